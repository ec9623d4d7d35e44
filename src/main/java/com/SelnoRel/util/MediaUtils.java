/*
 * Checks whether the device's external audio library has a track whose display name, without its
 * extension, matches a given name.
 */
package com.SelnoRel.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class MediaUtils {
	public static String defaultPath = "";
	public static String[] audioProjection = {
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ARTIST_ID,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.TRACK
	};
	
	public static boolean hasAudioNamed(Context context,String fileName){
		boolean hasAudioNamed = false;
		// Reads rows until the first match and closes the cursor either way; a null cursor gives
		// false.
		Cursor audioCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, null, null, null);
		if(audioCursor!=null){
			while(audioCursor.moveToNext()){
				String name = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
				// Only the stored name is lowercased after its last extension is removed, so
				// "Song.Mp3" becomes "song"; fileName must already be lowercase to match.
				String namePrefix = name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
				if(fileName.equals(namePrefix.toLowerCase())){
					//相同
					hasAudioNamed = true;
					break;
				}
			}
			
		}
		if(audioCursor!=null)
			audioCursor.close();
		return hasAudioNamed;
	}

}
