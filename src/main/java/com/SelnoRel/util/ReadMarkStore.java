/*
 * Tracks read item ids in a static map backed by markreadfile.txt in the external storage root.
 * The file holds one key-value pair per line, joined by "-". isMarked and markRead load the file
 * on first use. markRead changes only the in-memory map, and saveMarks appends whatever map it is
 * given.
 */
package com.SelnoRel.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReadMarkStore{
	private static String markFileName = "markreadfile.txt";
	private static String separator = "-";
	private static Map marks = null;
	
	public static void  loadMarks(){
		// Set before reading, so marks is an empty map, not null, when the file is missing or
		// unreadable.
		marks = new HashMap();
		try {
			BufferedReader read = new BufferedReader(new FileReader(new File(Environment.getExternalStorageDirectory(), markFileName)));
			String line;
			while ((line = read.readLine()) != null) {
				// A line "42-42" maps 42 to 42. A line without "-", or with non-numbers, throws
				// and ends the load, keeping the entries read so far.
				marks.put(Integer.parseInt(line.substring(0, line.indexOf(separator))), Integer.parseInt(line.substring(line.indexOf(separator) + 1).trim()));
			}
			read.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public static void markRead(Integer id){
		if (marks==null) {
			loadMarks();
		}
		if (marks.get(id)==null) {
			marks.put(id, id);
		}
		
	}
	/**
	 * 存储已读的 id 号
	 * 
	 * @param readItems
	 */
	public static void saveMarks(Map readItems) {

		Log.i("TGA", "执行写入操作");
		File file = new File(Environment.getExternalStorageDirectory(),markFileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (readItems != null) {
			try {

				String sp = separator;
				StringBuffer buffer = new StringBuffer();
				Iterator iterator = readItems.entrySet().iterator();
				// Append mode: saving the same ids twice writes duplicate lines. Loading collapses
				// them, because later puts overwrite earlier ones.
				FileWriter writer = new FileWriter(file, true);
				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry)iterator.next();
					buffer.append(entry.getKey()+sp+entry.getValue()).append("\r\n");
					Log.i("TGA", "写入数据"+entry.getValue());
				}
				writer.write(buffer.toString());
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static boolean isMarked(Integer id) {
		if (marks==null) {
			loadMarks();
		}
		return marks.get(id)!=null;
	}
}
