/*
 * Builds one page of the share grid as a vertical stack of rows, each a horizontal strip of
 * equally weighted cells. bind stores the row count and the page's items, then layoutRows adds
 * exactly rowCount rows and fills only those the items reach, padding the last filled row with
 * blank cells so columns line up. Each item is either a Platform, whose icon and label are looked
 * up from resources named after it, or a ShareItem carrying its own icon, label and listener.
 * Every real cell is tagged with its item.
 */
package com.SelnoRel.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.R;

class PlatformPageView extends LinearLayout
{

    private PlatformPagerAdapter adapter;
    private Object items[];
    private android.view.View.OnClickListener listener;
    /**
     * Rows to draw, set by bind; it can exceed the rows the items fill.
     */
    private int rowCount;

    public PlatformPageView(PlatformPagerAdapter pagerAdapter)
    {
        super(pagerAdapter.grid.getContext());
        adapter = pagerAdapter;
        listener = pagerAdapter.listener;
    }

    /**
     * Decodes the drawable named "logo_" followed by the platform name; a null platform or name
     * gives a null bitmap.
     */
    private Bitmap loadIcon(Platform platform)
    {
        Bitmap bitmap = null;
        if(platform != null)
        {
            String name = platform.getName();
            if(name != null)
            {
                int res = R.getBitmapRes(getContext(), (new StringBuilder("logo_")).append(platform.getName()).toString());
                bitmap = BitmapFactory.decodeResource(getResources(), res);
            }
        }
        return bitmap;
    }

    /**
     * Returns "" for a null platform or name, the string resource keyed by the name when one
     * exists, and null when the lookup does not return a positive id.
     */
    private String platformLabel(Platform platform)
    {
        String s;
        if(platform == null)
        {
            s = "";
        } else
        {
            String name = platform.getName();
            s = "";
            if(name != null)
            {
                int res = R.getStringRes(getContext(), platform.getName());
                s = null;
                if(res > 0)
                    s = getContext().getString(res);
            }
        }
        return s;
    }

    /**
     * Builds a vertical cell with the icon above a single-line label. For a ShareItem the item's
     * own listener replaces clickListener; Platform cells keep the listener passed in.
     */
    private LinearLayout createCell(int index, android.view.View.OnClickListener clickListener, Context context)
    {
        Bitmap bitmap;
        String s;
        LinearLayout linearlayout;
        int padding;
        ImageView imageview;
        android.widget.LinearLayout.LayoutParams iconParams;
        TextView textview;
        android.widget.LinearLayout.LayoutParams labelParams;
        if((items[index] instanceof Platform))
        {
            bitmap = loadIcon((Platform)items[index]);
            s = platformLabel((Platform)items[index]);
        } else
        {
            bitmap = ((ShareItem)items[index]).icon;
            s = ((ShareItem)items[index]).label;
            clickListener = ((ShareItem)items[index]).listener;
        }
        linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(1);
        imageview = new ImageView(context);
        // One 5 dp value serves as icon padding, icon margins and label side and bottom margins.
        padding = R.dipToPx(context, 5);
        imageview.setPadding(padding, padding, padding, padding);
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        iconParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        iconParams.setMargins(padding, padding, padding, padding);
        iconParams.gravity = 1;
        imageview.setLayoutParams(iconParams);
        imageview.setImageBitmap(bitmap);
        linearlayout.addView(imageview);
        textview = new TextView(context);
        // -1 is opaque white as an ARGB int; size unit 1 means dip.
        textview.setTextColor(-1);
        textview.setTextSize(1, 14F);
        textview.setSingleLine();
        textview.setIncludeFontPadding(false);
        labelParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        labelParams.gravity = 1;
        // Weight 1 lets the label take the cell's leftover height under the icon.
        labelParams.weight = 1.0F;
        labelParams.setMargins(padding, 0, padding, padding);
        textview.setLayoutParams(labelParams);
        textview.setText(s);
        linearlayout.addView(textview);
        linearlayout.setOnClickListener(clickListener);
        return linearlayout;
    }

    /**
     * Computes how many rows the items need by ceiling division, e.g. 7 items in 4 columns gives
     * fullRows 1, remainder 3, usedRows 2. With rowCount 3, row 0 holds items 0 to 3, row 1 holds
     * items 4 to 6 plus one blank cell, and row 2 stays empty.
     */
    private void layoutRows()
    {
        int count;
        int columns;
        int fullRows;
        int remainder;
        int usedRows;
        android.widget.LinearLayout.LayoutParams layoutparams;
        int padding;
        int row;
        char extra;
        if(items == null)
            count = 0;
        else
            count = items.length;
        // columnCount must be positive, since it divides count below.
        columns = adapter.grid.columnCount;
        fullRows = count / columns;
        remainder = count % columns;
        // extra is 0 or 1, so adding it rounds the row count up when a partial row exists.
        extra = '\0';
        if(remainder > 0)
            extra = '\001';
        usedRows = fullRows + extra;
        // One params object with match-parent size and weight 1 is shared by rows and cells, so
        // rows split the page height evenly and cells split the row width evenly.
        layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        layoutparams.weight = 1.0F;
        padding = R.dipToPx(getContext(), 5);
        setPadding(0, padding, 0, padding);
        setOrientation(1);
        row = 0;
        // The loop ends only through the return once row reaches rowCount.
        do
        {
            int totalRows = rowCount;
            if(row >= totalRows)
                return;
            LinearLayout linearlayout = new LinearLayout(getContext());
            linearlayout.setLayoutParams(layoutparams);
            linearlayout.setPadding(padding, 0, padding, 0);
            addView(linearlayout);
            // Rows at or past usedRows are added empty, keeping row heights equal to a page that
            // fills every row.
            if(row < usedRows)
                for(int column = 0; column < columns; column++)
                {
                    int index = row * columns + column;
                    // Past the last item a blank cell keeps the column width the same as in full
                    // rows.
                    if(index >= count)
                    {
                        LinearLayout emptyCell = new LinearLayout(getContext());
                        emptyCell.setLayoutParams(layoutparams);
                        linearlayout.addView(emptyCell);
                    } else
                    {
                        LinearLayout cell = createCell(index, listener, getContext());
                        cell.setTag(items[index]);
                        cell.setLayoutParams(layoutparams);
                        linearlayout.addView(cell);
                    }
                }

            row++;
        } while(true);
    }

    /**
     * Call once per page: layoutRows only adds views, so a second call would stack new rows under
     * the old ones.
     */
    public void bind(int rows, Object pageItems[])
    {
        rowCount = rows;
        items = pageItems;
        layoutRows();
    }
}
