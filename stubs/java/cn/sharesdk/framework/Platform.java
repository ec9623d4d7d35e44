// Stand-in for ShareSDK's share platform: has a name, and a share completes at once through its listener (no client app here to share through).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_SHARE = 9;

	protected final Context context;
	private PlatformActionListener listener;

	public Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (listener != null)
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	/** What is shared: title, text, link and image. */
	public static class ShareParams {
		private String title;
		private String text;
		private String url;
		private String imagePath;
		private String imageUrl;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
