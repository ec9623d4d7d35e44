/*
 * Handles news list responses for HeadlinesFragment. On code 1 it clears or keeps newsList, moves
 * pageIndex and appends the parsed page; other codes add nothing. The list is then redrawn, and
 * the popup and pull-to-refresh state are closed on every path, including parse failures.
 */
package com.SelnoRel.information;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsResponseCallback
        implements MessageCallback
{
    final HeadlinesFragment owner;
    private final String requestType;

    NewsResponseCallback(HeadlinesFragment fragment, String type)
    {
        owner = fragment;
        requestType = type;
    }

    public void showMessage(String message)
    {
        // Only the offline notice is shown as a toast; other plain messages are not displayed, but
        // loading still ends.
        if ("当前处于离线状态".equals(message))
            Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
        owner.dismissPopup();
        owner.pullListView.onRefreshComplete();
    }

    public void showProgressMessage(String response, int source)
    {
        try
        {
            JSONObject jo = new JSONObject(response);
            int i = jo.getInt("code");
            if (i == 1)
            {
                // Refresh always clears and loadMore never does; any other type clears only for
                // network data, so a cached first load is appended.
                if (!requestType.equals("loadMore")
                        && (source == HttpRequester.TYPE_NETWORK || requestType.equals("refresh")))
                    owner.newsList.clear();
                JSONObject data = jo.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                // An empty loadMore page leaves pageIndex unchanged; a non-empty one advances it,
                // for example from 1 to 2, and any other type resets it to 1.
                if ((("loadMore".equals(requestType)) && (list.length() == 0)))
                {
                    Toast.makeText(owner.getActivity(), "没有更多数据", Toast.LENGTH_SHORT)
                            .show();
                }
                else if ("loadMore".equals(requestType))
                {
                    HeadlinesFragment fragment = owner;
                    fragment.pageIndex = (1 + fragment.pageIndex);
                }
                else
                {
                    owner.pageIndex = 1;
                }
                owner.newsList.addAll(MatchJsonParser.parseNewsList(list));
            }
            // Runs whatever the code was, so the first response also attaches the adapter and
            // hides the loading bar.
            owner.refreshNewsList();
            owner.pullListView.onRefreshComplete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            owner.dismissPopup();
            owner.pullListView.onRefreshComplete();
        }
    }
}
