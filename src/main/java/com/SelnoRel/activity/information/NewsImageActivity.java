/*
 * Shows one image full screen in a zoomable PhotoView, with back and save buttons. The image path
 * comes from the "path" extra, and loadImage hands the work to an ImageDownloadThread that is
 * given this activity. handler is a NewsImageHandler created on the UI thread. compressAndDecode
 * re-encodes a stream to keep its byte size down, and onDestroy recycles whatever bitmap is held.
 */
package com.SelnoRel.activity.information;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;

import com.SelnoRel.PhotoView.PhotoView;
import com.SelnoRel.activity.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class NewsImageActivity extends Activity{
	
	PhotoView photoView;
	String imagePath;
	Bitmap bitmap;
	// HANDLER TO GET MESSAGE FROM THREAD....
	Handler handler = new NewsImageHandler(this);

	private Button backButton;
	private Button saveButton;// 保存本地
	
	/**
	 * 根据路径返回压缩的类型
	 */
	public Bitmap.CompressFormat getCompressFormat(String path) {
		String str1 = "PNG";
		// Compares the last three characters case-sensitively: "a.PNG" gives PNG, "a.png" gives
		// JPEG. A path shorter than three characters throws.
		if (str1.equals(path.substring(path.length() - 3, path.length()))) {
			return Bitmap.CompressFormat.PNG;
		} else {
			return Bitmap.CompressFormat.JPEG;
		}
	}

	/**
	 * 解码并压缩图片
	 */
	public Bitmap compressAndDecode(InputStream inputStream, float height,
			float width, String fileName) {
		// The stream must hold a decodable image; decodeStream returns null otherwise, and the
		// compress call below would fail.
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int sampleSize = 1;
		
		System.err.println(fileName);
		
		// 先以80的质量压缩，如果大于500k，改用20的质量压缩
		bitmap.compress(getCompressFormat(fileName), 80, bos);
		// Integer kilobytes: 513,024 bytes is 501 KB and gets recompressed, while 512,999 bytes is
		// 500 KB and is kept.
		if (bos.toByteArray().length / 1024 > 500) {
			// Reset before the second compress, otherwise the new bytes would be appended to the
			// first ones.
			bos.reset();
			bitmap.compress(getCompressFormat(fileName), 20, bos);
		}

		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode reads the size without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		options.inJustDecodeBounds = false;
		// The ratio of the longer side to its limit: outWidth 2000 with width 480 gives 4. Square
		// images keep 1.
		if (outWidth > outHeight && outWidth > width) {
			sampleSize = (int) (options.outWidth / width);
		} else if (outWidth < outHeight && outHeight > height) {
			sampleSize = (int) (options.outHeight / height);
		}

		options.inSampleSize = 1;
		ByteArrayInputStream bis0 = new ByteArrayInputStream(bos.toByteArray());

		// The original is recycled once the bytes hold the image; the returned bitmap is decoded
		// from those compressed bytes.
		bitmap.recycle();
		bitmap = BitmapFactory.decodeStream(bis0, null, options);
		System.gc();
		return bitmap;
	}
	
	/**
	 * 加载图片
	 */
	public void loadImage(){		// 初始化与值设置
		if(this.getIntent() != null && this.getIntent().getExtras() != null){
			// imagePath is null if the extra is missing.
			this.imagePath = this.getIntent().getExtras().getString("path");
			// 启动线程加载图片
			new ImageDownloadThread(this, this).start();			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);	// 不显示标题栏
        setContentView(R.layout.layout_newsimage);
        photoView = (PhotoView) findViewById(R.id.photoView1);
        
        backButton = (Button)findViewById(R.id.btn_newsImg_back);
		saveButton = (Button)findViewById(R.id.btn_newsImg_save);
		
		backButton.setOnClickListener(new NewsImageCloseListener(this));
		saveButton.setOnClickListener(new NewsImageSaveListener(this));
        this.loadImage();
	}
	
	@Override 
    protected void onDestroy(){  
         super.onDestroy();
         try{  
            photoView = null;
            // The isRecycled check avoids recycling the same bitmap twice.
            if(bitmap != null && !bitmap.isRecycled()){
            	bitmap.recycle();
            	System.gc();
            }
            bitmap = null;
         }catch (Exception e){  
             e.printStackTrace();  
         }    
     }  
}
