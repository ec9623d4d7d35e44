/*
 * Collects a picture, a name and an introduction for a new circle, then uploads them together.
 * Pictures arrive through onActivityResult. Code 1 expects a capture in cameraFile and sends it to
 * the system crop activity as code 3, whose bitmap is shown circular and written over cameraFile.
 * Code 2 reads tempPhotoFile and shows it with rounded corners. Either path leaves exactly one
 * ImageItem in selectedImages, which submitCircle hands to ImageUploadTask with the form fields.
 */
package com.SelnoRel.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.ImageUploadTask;
import com.SelnoRel.model.ImageItem;
import com.SelnoRel.dialog.YesOrNoDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CreateCircleActivity extends BaseActivity {

	ImageView confirmButton;
	ImageView backButton;
	private ImageView photoView;
	EditText introEdit;
	EditText nameEdit;
	int maxIntroLength = 60;
    PhotoSelector photoSelector;
	/**
	 * Named once, when the activity object is built, so every capture and crop in this session
	 * reuses the same file.
	 */
	File cameraFile = new File(Environment.getExternalStorageDirectory(),
			createImageName());
	YesOrNoDialog confirmDialog;
	Dialog progressDialog;
	Cropper cropper;
	/**
	 * Holds at most one ImageItem, the picture to upload.
	 */
	List selectedImages = new ArrayList();
	File tempPhotoFile;
	private ImageUploadTask uploadTask;

	/**
	 * Masks the centred square of side min(width, height) with a rounded rectangle whose radius is
	 * half that side, which draws a circle. For example, 400×300 gives left 50, right 350, top 0,
	 * bottom 300 and a radius of 150. The output keeps the full size, and the area outside the
	 * circle stays transparent.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Integer division runs before the float conversion, so a height of 301 gives a radius of
		// 150.
		float f = height / 2;
		int top;
		int left;
		int right;
		int bottom;
		if (width > height) {
			left = (width - height) / 2;
			top = 0;
			right = left + height;
			bottom = height;
		} else if (height > width) {
			top = (height - width) / 2;
			bottom = top + width;
			f = width / 2;
			left = 0;
			right = width;
		} else {
			bottom = height;
			right = width;
			top = 0;
			left = 0;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(left, top, right, bottom);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(-12434878);
		canvas.drawRoundRect(rectF, f, f, paint);
		// SRC_IN keeps bitmap pixels only where the mask was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Uses the same mask method over the whole bitmap, with corner radius pixels; onActivityResult
	 * passes 70.
	 */
	public static Bitmap roundBitmap(Bitmap bitmap, float pixels) {

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		System.out.println("pixels+++++++" + pixels);
		return output;

	}

	/**
	 * Reads the bitmap that the crop put under "data" because of return-data. The recorded path is
	 * cameraFile, which is then overwritten with that bitmap as JPEG at quality 100, so the upload
	 * sends the cropped picture.
	 */
	private void saveCroppedImage(Intent data) {

		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null && photo != null) {
				Bitmap circlePhoto = toCircleBitmap(photo);
				photoView.setImageBitmap(circlePhoto);
				ImageItem image = new ImageItem();
				image.setPath(cameraFile.getAbsolutePath());
				// Both branches leave only the new image in the list.
				if (selectedImages.size() == 0)
					this.selectedImages.add(image);
				else {
					selectedImages.clear();
					this.selectedImages.add(image);
				}
			}

			ByteArrayOutputStream stream = null;
			try {
				stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				FileOutputStream fileOut = new FileOutputStream(cameraFile);
				try {
					fileOut.write(byteArray);
				} finally {
					fileOut.close();
				}

				System.out.println(byteArray.toString());

			} catch (Exception e) {
				e.getStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}

	}

	/**
	 * Requests a 1:1 crop at 300×300. Request code 3 routes the result to saveCroppedImage.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 3);
	}

	private String createImageName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so names follow IMG_yyyyMMdd_HHmmss.jpg.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");// 以当前时间生成文件名
		String str = dateFormat.format(date) + ".jpg";
		return str;
	}

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		confirmButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_quren);

		photoView = (ImageView) findViewById(R.id.circle_image_paizhao);
		introEdit = (EditText) findViewById(R.id.circle_ed_jianjie);
		nameEdit = (EditText) findViewById(R.id.circle_ed_name);

		backButton.setOnClickListener(new CreateCircleSubmitListener(this));
		confirmButton.setOnClickListener(new CreateCircleSubmitListener(this));

	}

	public void bindTextWatchers() {
		introEdit.addTextChangedListener(new CircleIntroWatcher(this));
		nameEdit.addTextChangedListener(new CircleNameWatcher(this));
	}

	/**
	 * Without a logged-in user, this only opens LoginActivity, and the user must submit again
	 * afterwards.
	 */
	public void submitCircle() {
		if (MyApplication.userInfo == null) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
		} else {
			Map<String, Object> params = new DefaultParams();
			params.put("cmd", "add_quanzi");
			params.put("UsersID",
					new StringBuilder(String.valueOf(MyApplication.userInfo.getUserId())).toString());
			// Matches the single image kept in selectedImages.
			params.put("imagecount", "1");
			params.put("QuanZiName", this.nameEdit.getText().toString());// 进行需要的字段封装
			params.put("Description", this.introEdit.getText().toString());
			this.uploadTask = new ImageUploadTask(this, this.selectedImages, AppConfig.serviceUrl,
					new CreateCircleCallback(this), params);
			this.uploadTask.execute(new String[0]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Case 1 relies on cameraFile existing, not on resultCode.
			if (cameraFile.exists()) {
				cropImage(Uri.fromFile(cameraFile));
			}
			break;
		case 2:
			Bitmap bitmap = BitmapFactory.decodeFile(this.tempPhotoFile
					.getAbsolutePath());
			// decodeFile gives null when the file is missing or unreadable, and then nothing
			// changes.
			if (bitmap != null) {
				bitmap = roundBitmap(bitmap, 70);
				this.photoView.setImageBitmap(bitmap);
				ImageItem imageItem = new ImageItem();
				imageItem.setPath(this.tempPhotoFile
						.getAbsolutePath());
				if (this.selectedImages.size() == 0) {
					this.selectedImages.add(imageItem);
				} else {
					this.selectedImages.clear();
					this.selectedImages.add(imageItem);
				}
			}
			break;
		case 3:
			if (data != null) {
				saveCroppedImage(data);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_createcircle);
		initViews();
		bindTextWatchers();
		// The name uses the thread's CPU-time milliseconds from currentThreadTimeMillis.
		this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "tmp_pic_"
				+ SystemClock.currentThreadTimeMillis() + ".jpg");
		photoView.setOnClickListener(new CreateCircleClickListener(this));
	}

}
