/*
 * File-backed bitmap cache under a root path chosen from the external storage state. Each file
 * name is the URL without its last four characters, plus width and height, hashed through
 * DateUtil.md5, with the URL's last three characters as the extension. saveBitmap writes through
 * BitmapSaver and getCachedBitmap reads the file back with BitmapFactory. rootPath is static and
 * reset by every constructor call.
 */
package com.SelnoRel.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.SelnoRel.util.BitmapSaver;
import com.SelnoRel.util.DateUtil;

import com.angel.devil.image.HeadDisplayOptions;

import java.io.File;

public class ImageCache implements HeadDisplayOptions{

    public static String imageDir = "/SampleApp/Cache/image/";
    private int version = 1;
    public static String rootPath;

    public ImageCache(){
    	initRootPath();
    }
    
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public Bitmap getCachedBitmap(String url, int width, int height){
        Bitmap ret = null;
        // Null, empty or three-character-or-shorter URLs return null. For example, image.png at
        // 300x200 gives ext png, name image and hash input image300200.
        if (!"".equals(url) && url != null && url.length() > 3){
            String ext = url.substring(url.length() - 3, url.length());
            String name = url.substring(0, url.length() - 4);
            String cacheDir = imageDir ;
            String path = rootPath + cacheDir + DateUtil.md5(name + width + height) + "." + ext;
            File f = new File(path);
            if (f.exists()){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inPurgeable = true;
                options.inInputShareable = true;
                ret = BitmapFactory.decodeFile(path, options);
            }
        }
        return ret;
    }
    
    public void initRootPath(){
    	if (isSdCardMounted()){
        	rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    	}else{
        	// Without mounted external storage, the system root directory is used instead.
        	rootPath = Environment.getRootDirectory().getAbsolutePath();
    	}
    }

    @Override
    public boolean saveBitmap(String url, Bitmap bitmap, int width, int height){
        boolean ret = false;
        try{
            // A null URL, or one under four characters, throws here, and the catch turns that into
            // a false return.
            String ext = url.substring(url.length() - 3, url.length());
            String name = url.substring(0, url.length() - 4);
            File f = new File(rootPath + imageDir);
            if (!f.exists())
                f.mkdirs();
            BitmapSaver.saveBitmap(bitmap, rootPath + imageDir,
                    DateUtil.md5(name + width + height), ext);
            // Returns true once BitmapSaver.saveBitmap has returned without throwing.
            ret = true;
        } catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

}
