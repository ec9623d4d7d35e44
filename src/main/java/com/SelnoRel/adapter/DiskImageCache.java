/*
 * Hands bitmaps to BitmapSaver to be stored in a fixed cache folder on external storage, or under
 * the system root directory when no SD card is mounted. It decodes them back from a path built the
 * same way. Both directions name the file by the MD5 of the URL minus its extension, followed by
 * width and height, and keep the URL's last three characters as the extension. A bitmap read back
 * from disk is also put into the owning BannerAdapter's memory cache for the banner at the stored
 * position.
 */
package com.SelnoRel.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Banner;
import com.SelnoRel.util.BitmapSaver;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;

import java.io.File;

class DiskImageCache implements HeadDisplayOptions{
	private String relativeDir;
	private String rootPath;

	@Override
	public boolean saveBitmap(String imageUrl,Bitmap bitmap,int width,int height){
		initRoot();
		
		boolean result=false;
		try{
			// Assumes a dot plus a three-letter extension: for img/b.png at 100x60 the format is
			// png and the hashed text is img/b10060. A URL shorter than four characters throws
			// here and ends as false.
			String format=imageUrl.substring(imageUrl.length()-3,imageUrl.length());
			String parsedImageUrl=imageUrl.substring(0, imageUrl.length()-4);
			File f=new File(rootPath+relativeDir);
			if(!f.exists()){
				f.mkdirs();
			}
			BitmapSaver.saveBitmap(bitmap, rootPath+relativeDir, DateUtil.md5(parsedImageUrl+width+height), format);
			result=true;
			return result;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public Bitmap getCachedBitmap(String imageUrl,int width,int height){
		initRoot();
		
		String format=imageUrl.substring(imageUrl.length()-3,imageUrl.length());
		String parsedImageUrl=imageUrl.substring(0, imageUrl.length()-4);
		String fullPath=rootPath+relativeDir+DateUtil.md5(parsedImageUrl+width+height)+"."+format;
		Bitmap bitmap=null;
		if(new File(fullPath).exists()){
			BitmapFactory.Options o	=new BitmapFactory.Options();
			o.inSampleSize=1;

			o.inJustDecodeBounds = false;
			o.inPreferredConfig	=Bitmap.Config.ARGB_8888;
			o.inPurgeable = true;
	        o.inInputShareable= true; 
	        if((bitmap=BitmapFactory.decodeFile(fullPath,o))!=null){
				// The memory-cache key comes from the banner at the constructor's position, not
				// from imageUrl.
				owner.imageCache.put(AppConfig.resourceUrl+((Banner) owner.banners.get(position)).getImagePath(), bitmap);
	        };
		}
		return bitmap;
	}
	
	DiskImageCache(BannerAdapter owner,int position){
		this.owner=owner;
		this.position=position;
		this.relativeDir="/SelnoRel/Cache/image/";
		this.rootPath=null;
	}
	
	public void initRoot(){
		// Resolved once, on first use.
		if(this.rootPath==null){
	        if(isSdCardMounted()){
	        	rootPath=Environment.getExternalStorageDirectory().getAbsolutePath();
	        }else{
	        	rootPath=Environment.getRootDirectory().getAbsolutePath();
	        }
		}
	}
	
	public boolean isSdCardMounted(){
    	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {	//判断是否有SD卡，且可用
    		return true;
    	}
    	return false;
	}

	final BannerAdapter owner;
	private final int position;
	
}
