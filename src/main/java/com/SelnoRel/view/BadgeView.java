package com.SelnoRel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * TextView badge laid over an anchor view by wrapping the anchor in a FrameLayout.
 */
public class BadgeView extends TextView {

	// the view to which the badge is attached
	private View anchorView;

	// BadgeView instance variables
	private Context context;
	private boolean visible;
	private int badgePosition;
	private int badgeColor;
	private int badgeMarginH;
	private int badgeMarginV;

	private int tabIndex;

	// Default attribute constants
	private static final int DEFAULT_BADGE_COLOR = Color
			.parseColor("#CCFF0000");

	// The animations used to show and hide the badge
	private static Animation inAnimation;
	/**
	 * Both animations are static and rebuilt by every instance's initialize, so all badges share
	 * the latest pair.
	 */
	private static Animation outAnimation;

	private ShapeDrawable badgeBg;

	// Constructor
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null, 0);
	}

	/**
	 * A null target shows the badge at once with no wrapping. tabIndex is used only when target is
	 * a TabWidget.
	 */
	public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
		super(context, attrs, defStyle);
		initialize(context, target, tabIndex);
	}

	private int dipToPx(int dips) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dips, getResources().getDisplayMetrics());
	}

	private void initialize(Context context, View target, int tabIndex) {
		this.context = context;
		this.anchorView = target;
		this.tabIndex = tabIndex;

		// 2 = top right
		this.badgePosition = 2;
		this.badgeMarginH = dipToPx(5);
		// Vertical margin equals the horizontal one, 5dp.
		this.badgeMarginV = badgeMarginH;
		this.badgeColor = DEFAULT_BADGE_COLOR;

		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dipToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);

		inAnimation = new AlphaAnimation(0, 1);
		inAnimation.setInterpolator(new DecelerateInterpolator());
		inAnimation.setDuration(200);
		
		outAnimation = new AlphaAnimation(1, 0);
		outAnimation.setInterpolator(new AccelerateInterpolator());
		outAnimation.setDuration(200);

		this.visible = false;

		// anchor the badge to the view
		if (this.anchorView != null) {
			wrapTarget(this.anchorView);
		} else {
			// Without an anchor the badge shows now. With one it stays GONE until show() is
			// called.
			show();
		}
	}

	/**
	 * make the target view relative to a wrapper so the badge can be overlaid
	 * on the wrapper without disturbing the view's position in its own parent
	 */
	private void wrapTarget(View target) {
		// gather references to target's parents
		ViewGroup.LayoutParams lparam = target.getLayoutParams();
		ViewParent parentObject = target.getParent();
		FrameLayout container = new FrameLayout(context);

		// For a TabWidget the wrapper is added inside the chosen tab view, and the target is not
		// moved.
		if (target instanceof TabWidget) {
			// target the indexed tab
			this.anchorView = ((TabWidget) target).getChildTabViewAt(tabIndex);
			// add the wrapper to the tab view
			((ViewGroup) this.anchorView).addView(container,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			setVisibility(View.GONE);
			// add the badge to the wrapper
			container.addView(this);
		} else {
			// The target must already sit in a ViewGroup parent, or this cast or the next call
			// throws.
			ViewGroup parent = (ViewGroup) parentObject;
			// The index is read before removal so the container takes the target's slot and its
			// LayoutParams. The target then gets default FrameLayout params.
			int index = parent.indexOfChild(target);
			// remove target from its parent
			parent.removeView(target);

			// add the container to its parent in target's place
			parent.addView(container, index, lparam);

			// add target to the container
			container.addView(target);

			// hide the badge
			setVisibility(View.GONE);
			// add the badge to the container
			container.addView(this);

			parent.invalidate();
		}
	}

	private void showWithAnimation(boolean animate, Animation anim) {
		// A background set elsewhere is kept. The rounded one is built once and reused.
		if (getBackground() == null) {
			if (this.badgeBg == null) {
				this.badgeBg = createBackground();
			}
			setBackgroundDrawable(this.badgeBg);
		}
		// Layout params are replaced on every show, overriding any set from outside.
		applyLayoutParams();
		if (animate) {
			this.startAnimation(anim);
		}
		this.setVisibility(View.VISIBLE);
		visible = true;
	}

	private ShapeDrawable createBackground() {
		// All eight radii are 8dp, so all four corners are equally rounded.
		int radius = dipToPx(8);
		float[] outerRadii = new float[] { radius, radius, radius, radius,
				radius, radius, radius, radius };

		RoundRectShape roundRect = new RoundRectShape(outerRadii, null, null);
		ShapeDrawable bg = new ShapeDrawable(roundRect);
		bg.getPaint().setColor(badgeColor);
		return bg;
	}

	private void applyLayoutParams() {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			switch (this.badgePosition) {
			case 1: // top left
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
				break;
			case 2: // top right
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
				break;
			case 3: // bottom left
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
				break;
			case 4: // bottom right
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
				break;
			case 5: // center
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, 0, 0, 0);
				break;
			default:
				break;
			}
			setLayoutParams(lp);
	}

	/** Make the badge visible in the UI. */
	public void show() {
		showWithAnimation(false, null);
	}

	/**
	 * Reports only the badge's own flag, not ancestor visibility or window attachment.
	 */
	@Override
	public boolean isShown() {
		return visible;
	}

}
