/*
 * Merges a news page response into NewsListFragment. Code 1 clears or keeps newsList depending on
 * request type and source, updates page and appends the parsed items. Any other code shows the
 * server's msg or a default text. Plain messages are shown as a toast, and every path ends in
 * finishLoading.
 */
package com.SelnoRel.information;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsListResponseCallback
        implements MessageCallback
{
    final NewsListFragment owner;
    private final String requestType;

    NewsListResponseCallback(NewsListFragment fragment, String type)
    {
        owner = fragment;
        requestType = type;
    }

    public void showMessage(String message)
    {
        Toast.makeText(owner.getActivity(),message, Toast.LENGTH_SHORT).show();
        owner.finishLoading();
        owner.loadingBar.setVisibility(View.GONE);
    }

    public void showProgressMessage(String response, int source)
    {
        // Default text, shown after a parse failure or when the server's msg is empty.
        String msg = "数据加载失败";
        try
        {
            JSONObject jo = new JSONObject(response);
            int i = jo.getInt("code");
            if (i == 1)
            {
                // Refresh always clears; a non-loadMore response clears only when it came from the
                // network, so a cached first load is appended.
                if ((!requestType.equals("loadMore") && source == HttpRequester.TYPE_NETWORK)
                        || requestType.equals("refresh"))
                    owner.newsList.clear();
                JSONObject jsonObject = jo.getJSONObject("data");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // An empty loadMore page leaves page as it is, so the next pull-up asks for the
                // same page again. A non-empty one advances it, for example from 2 to 3, and any
                // other type resets it to 1.
                if ((("loadMore".equals(requestType))&& (jsonArray.length() == 0)))
                {
                    Toast.makeText(owner.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                else if ("loadMore".equals(requestType))
                {
                    NewsListFragment fragment = owner;
                    fragment.page = (1 + fragment.page);
                }
                else
                {
                    owner.page = 1;
                }
                owner.newsList.addAll(MatchJsonParser.parseNewsList(jsonArray));
            }
            else
            {
                if ("".equals(jo.getString("msg")))
                    msg = "数据加载失败";
                else
                    msg = jo.getString("msg");
                Toast.makeText(owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
            // refreshList runs for error codes too, so the first response still attaches the
            // adapter and its empty view.
            owner.refreshList();
            owner.finishLoading();
        }
        catch (Exception e)
        {
            // A malformed response or a missing field lands here and shows msg; the finally block
            // still closes the loading indicators.
            e.printStackTrace();
            Toast.makeText(owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        finally
        {

            owner.finishLoading();
        }
    }
}
