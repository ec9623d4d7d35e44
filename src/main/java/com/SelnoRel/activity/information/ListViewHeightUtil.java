/*
 * Measures every adapter row with unspecified size specs and sets the ListView's layout height to
 * their sum plus fixed padding.
 */
package com.SelnoRel.activity.information;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 根据所有子项所占的总高度设置ListView的高度
 */
public class ListViewHeightUtil {
	public static void fitListViewHeight(ListView listView) {
		// 未设置适配器时不做处理
		if (listView.getAdapter() != null) {
			int totalHeight = 100;
			ListAdapter listAdapter = listView.getAdapter();
			for (int i = 0; i < listAdapter.getCount(); i++) {
				final View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight() + 10; // 统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three rows of 50 px with a 2 px divider give 100 + 3 × 60 = 280, plus 2 × 2
			// and 200, for 484. With an empty adapter the result is 300 minus one divider height.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 200;
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}
}
