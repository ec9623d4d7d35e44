// Stand-in for ShareSDK's pager adapter: the pages a pager shows, and word of a page change.
package m.framework.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {

	public abstract int getCount();

	public abstract View getView(int position, ViewGroup parent);

	public abstract void onScreenChange(int currentScreen, int lastScreen);
}
