/*
 * Checks that AsyncImageView first shows its default drawable and later swaps in the picture
 * served at the given URL. Backend runs around each test, and external storage is reported as
 * mounted before the image is requested.
 */
package com.SelnoRel.core;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.view.AsyncImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The image loader shows the default image, then the image the server stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	@Test
	public void showsTheServedImageInPlaceOfTheDefault() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AsyncImageView view = new AsyncImageView(activity);
		view.setDefaultImage(R.drawable.default_news_img);
		view.setDisplayOptions(new ImageCache());
		view.setImageUrl(AppConfig.resourceUrl + "UpLoadFiles/news/1.png");
		// Read right after setImageUrl, before the fetch returns, so it holds the default image;
		// the wait ends once the view holds any other drawable object.
		Drawable shownFirst = view.getDrawable();
		Bitmap defaultImage = ((BitmapDrawable) shownFirst).getBitmap();
		Backend.await(() -> view.getDrawable() != shownFirst);
		// Comparing bitmap contents rather than drawable identity shows the new drawable is not
		// the default image wrapped again.
		assertFalse(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(defaultImage));
	}
}
