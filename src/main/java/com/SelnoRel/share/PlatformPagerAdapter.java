/*
 * Pager adapter that pages the grid's platforms, minus those whose names are keys of
 * hiddenPlatforms, followed by the grid's custom items, in pages of pageSize items. The page array
 * is sized in the constructor, and getView builds each page on first request and caches it. Page 0
 * fixes the row count that every later page reuses, so a short last page keeps the same row
 * height. onScreenChange marks the indicator for the visible page.
 */
package com.SelnoRel.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import m.framework.ui.widget.viewpager.ViewPagerAdapter;

class PlatformPagerAdapter extends ViewPagerAdapter
{

    PlatformGridView grid;
    private List items;
    android.view.View.OnClickListener listener;
    private PlatformPageView pages[];
    private int rowCount;

    /**
     * Page count is the ceiling of items over pageSize, e.g. 10 items with pageSize 8 gives 1 + 1
     * = 2 pages; pageSize must be non-zero.
     */
    public PlatformPagerAdapter(PlatformGridView gridView)
    {
        grid = gridView;
        items = new ArrayList();
        Platform platforms[] = gridView.platforms;
        HashMap hidden = gridView.hiddenPlatforms;
        if(platforms != null)
        {
            // Filtering runs only when hiddenPlatforms has entries; otherwise the platform array
            // is used as is.
            if(hidden != null && hidden.size() > 0)
            {
                ArrayList visible = new ArrayList();
                int length = platforms.length;
                for(int index = 0; index < length; index++)
                {
                    Platform platform = platforms[index];
                    if(!hidden.containsKey(platform.getName()))
                        visible.add(platform);
                }

                Platform filtered[] = new Platform[visible.size()];
                for(int index = 0; index < filtered.length; index++)
                    filtered[index] = (Platform)visible.get(index);

                platforms = filtered;
            }
            items.addAll(Arrays.asList(platforms));
        }
        ArrayList customItems = gridView.customItems;
        if(customItems != null)
            items.addAll(customItems);
        // The grid itself is the click listener handed to Platform cells.
        listener = gridView;
        pages = null;
        if(items != null)
        {
            int size = items.size();
            int perPage = gridView.pageSize;
            pages = new PlatformPageView[size / perPage + (size % perPage > 0 ? 1 : 0)];
        }
    }

    @Override
    public int getCount()
    {
        int count;
        if(pages == null)
            count = 0;
        else
            count = pages.length;
        return count;
    }

    /**
     * Takes the slice of items for this page, trimmed at the end of the list: with 10 items and
     * pageSize 8, position 1 starts at 8 and holds 2 items.
     */
    @Override
    public View getView(int position, ViewGroup parent)
    {
        if(pages[position] == null)
        {
            int start = grid.pageSize * position;
            int pageItems = grid.pageSize;
            int total = 0;
            if(items != null)
                total = items.size();
            if(start + pageItems > total)
                pageItems = total - start;
            Object pageData[] = new Object[pageItems];
            for(int index = 0; index < pageItems; index++)
                pageData[index] = items.get(start + index);

            // Page 0 must be built before any other page, since only it sets rowCount; until then
            // rowCount is 0 and a page would get no rows. Example: 8 items in 4 columns gives (8 +
            // 3) / 4 = 2 rows.
            if(position == 0)
            {
                int columns = grid.columnCount;
                int rounded = (pageData.length + columns) - 1;
                rowCount = rounded / columns;
            }
            pages[position] = new PlatformPageView(this);
            pages[position].bind(rowCount, pageData);
        }
        return pages[position];
    }

    /**
     * Resets every indicator to the normal bitmap, then marks the current one; currentScreen must
     * be a valid index into indicators.
     */
    @Override
    public void onScreenChange(int currentScreen, int lastScreen)
    {
        ImageView indicators[] = grid.indicators;
        for(int index = 0; index < indicators.length; index++)
            indicators[index].setImageBitmap(grid.indicatorNormal);

        indicators[currentScreen].setImageBitmap(grid.indicatorSelected);
    }
}
