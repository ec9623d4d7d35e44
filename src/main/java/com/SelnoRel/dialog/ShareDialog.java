/*
 * Bottom share sheet showing a grid of share targets built from parallel icon and title arrays,
 * with a cancel text below it. onCreate builds the adapter data, inflates the layout and passes
 * grid taps to the caller's listener. It then places the cancel view using the screen width and
 * the first item's icon width, and stretches the window to the full display width. The constructor
 * casts its context to Activity, so it must be given one.
 */
package com.SelnoRel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends Dialog {

	 private ArrayList shareItems = new ArrayList();

	 /**
	  * shareIcons and shareTitles are matched by index. buildShareItems loops over shareIcons, so
	  * the titles array needs at least as many entries.
	  */
	 private int[] shareIcons = { R.drawable.qqkongjian , R.drawable.qqhaoyou, R.drawable.share_we_friends, R.drawable.share_weixin  };

	 private int[] shareTitles = { R.string.share_qq_kongjian , R.string.share_qq_haoyou, 
			 R.string.share_weixin_quan,  R.string.share_weixin  };
	 
	 private Activity activity;
	 
	 private AdapterView.OnItemClickListener itemClickListener;

	 
	public ShareDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.activity = (Activity) context;
		this.itemClickListener = itemClickListener;
	}

	public static int dpToPx(Context context, int dp)
	  {
	    // Rounds half away from zero. At density 1.5, 45 dp gives 0.5 + 67.5 = 68, and -3 dp gives
	    // -0.5 - 4.5 = -5.
	    return (int)((dp >= 0 ? 1 : -1) * 0.5F + dp * context.getResources().getDisplayMetrics().density);
	  }

	  public static Rect getScreenRect(Context context)
	  {
	    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int width = display.getWidth();
	    int height = display.getHeight();
	    return new Rect(0, 0, width, height);
	  }

	  private ArrayList<Map<String,Object>> buildShareItems()
	  {
	    for (int i = 0;  i < shareIcons.length;  i++) {
	      HashMap<String,Object> image = new HashMap<String,Object>();
	      image.put("pic", Integer.valueOf(this.shareIcons[i]));
	      image.put("title", this.activity.getResources().getString(this.shareTitles[i]));
	      shareItems.add(image);
	    }
	    return shareItems;
	  }
	  
	  private void layoutCancelButton(Rect rect, ImageView imageView)
	  {
	    // Side margin is width/6 minus half the icon width minus 2 px. For example, a 1080 px
	    // screen with a 90 px icon gives 180 - 45 - 2 = 133 px on each side.
	    int margin = rect.width() / 6 - imageView.getLayoutParams().width / 2 - 2;

	    TextView cancelTextView = (TextView)findViewById(R.id.tv_cancel);
	    // -1 is MATCH_PARENT. Rule 3 is RelativeLayout.BELOW, which places the cancel view under
	    // the grid with a 28 dp top gap.
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, dpToPx(this.activity, 45));
	    params.addRule(3, R.id.gv_share);
	    params.setMargins(margin, dpToPx(this.activity, 28), margin, 0);
	    cancelTextView.setLayoutParams(params);
	    cancelTextView.setOnClickListener(new ShareDismissListener(this));
	  }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState){
		    super.onCreate(savedInstanceState);
		    // 1 is Window.FEATURE_NO_TITLE; it is requested before setContentView, as Android
		    // requires.
		    requestWindowFeature(1);
		    Window window = getWindow();
		    
		    Display display = window.getWindowManager().getDefaultDisplay();
		    SimpleAdapter adapter = new SimpleAdapter(this.activity, buildShareItems(), R.layout.share_item, new String[] { "pic", "title" }, new int[] { R.id.iv_icon, R.id.tv_title });

		    setContentView(R.layout.dialog);
		    Rect rect = getScreenRect(this.activity);
		    // One item view is inflated outside the grid only to read its icon's width for the
		    // cancel margins.
		    View view = adapter.getView(0, null, null);
		    
		    ImageView imageView = (ImageView)view.findViewById(R.id.iv_icon);
		    
		    GridView gridView = (GridView)findViewById(R.id.gv_share);
		    
		    gridView.setOnItemClickListener(itemClickListener);
		    gridView.setAdapter(adapter);
		    layoutCancelButton(rect, imageView);

		    window.setBackgroundDrawableResource(android.R.color.white);
		    // 80 is Gravity.BOTTOM.
		    window.setGravity(80);

		    setCancelable(true);
		    setCanceledOnTouchOutside(true);
		    // Window size is set last: it spans the whole display width, and the height wraps the
		    // content.
		    WindowManager.LayoutParams params = window.getAttributes();
		    params.width = display.getWidth();
		    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		    window.setAttributes(params);
		  }	  
	 
}
