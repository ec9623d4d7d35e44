/*
 * Writes an Android Bitmap to a file in a given directory at quality 75, but only when external
 * storage reports mounted; otherwise both save methods do nothing. saveBitmap chooses PNG or JPEG
 * through toCompressFormat and uses the given type as the file extension. saveJpeg always writes
 * JPEG data with a .jpg extension. Errors are printed and not thrown, so callers get no signal of
 * success.
 */
package com.SelnoRel.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {

    /**
     * The match ignores case, so "png" and "Png" give PNG; any other type, such as "jpg" or
     * "webp", gives JPEG. A null type throws NullPointerException.
     */
    public static CompressFormat toCompressFormat(String imageType) {
        final CompressFormat logoType = "PNG".equals(imageType.toUpperCase()) ? CompressFormat.PNG
                : CompressFormat.JPEG;
        return logoType;
    }

    public static void saveJpeg(Bitmap bitmap, String destPath, String savePrefix) {
        if (isExternalStorageMounted()) {
            CompressFormat logoType = CompressFormat.JPEG;

            File destDir = new File(destPath);
            if (!destDir.exists()) {
                // mkdirs also creates missing parents. If it fails, opening the stream below
                // throws FileNotFoundException, which is caught.
                destDir.mkdirs(); 
            }
            File saveFile = new File(destPath, savePrefix + "." + "jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(saveFile);
                // A null bitmap or a failed compress leaves an empty file in place, because the
                // file is deleted only in the catch blocks.
                if (bitmap != null && bitmap.compress(logoType, 75, fos)) {
                    fos.flush();
                }
            } catch (FileNotFoundException e) {
                saveFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                saveFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static void saveBitmap(Bitmap bitmap, String destPath, String savePrefix,String imageType) {
        if (isExternalStorageMounted()) {
            CompressFormat logoType = toCompressFormat(imageType);

            File destDir = new File(destPath);
            if (!destDir.exists()) {
                destDir.mkdirs(); 
            }
            // The extension is the type exactly as passed, so "jpeg" writes name.jpeg holding JPEG
            // data, and "PNG" writes name.PNG.
            File saveFile = new File(destPath, savePrefix + "." + imageType);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(saveFile);
                if (bitmap != null && bitmap.compress(logoType, 75, fos)) {
                    fos.flush();
                }
            } catch (FileNotFoundException e) {
                saveFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                saveFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }
}
