/*
 * Handles the banner list response. On code 1 it clears or keeps bannerList, appends the parsed
 * data.list, turns auto-scroll back on and rebuilds the banner views. Other codes and parse errors
 * leave the banners as they were, and plain messages are ignored.
 */
package com.SelnoRel.information;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerResponseCallback
        implements MessageCallback
{
    final HeadlinesFragment owner;
    private final String requestType;

    BannerResponseCallback(HeadlinesFragment fragment, String type)
    {
        owner = fragment;
        requestType = type;
    }

    public void showMessage(String message)
    {
    }

    public void showProgressMessage(String response, int source)
    {
        try
        {
            JSONObject jo = new JSONObject(response);
            int i = jo.getInt("code");
            if (i == 1)
            {
                // "refresh" always clears and "loadMore" never does; any other type clears only
                // for network data, so a cached first-load response is appended to what is already
                // there.
                if (!requestType.equals("loadMore")
                        && (source == HttpRequester.TYPE_NETWORK || requestType.equals("refresh")))
                    owner.bannerList.clear();
                JSONObject data = jo.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                owner.bannerList.addAll(MatchJsonParser.parseBannerList(list));
                owner.autoScrollEnabled = true;
                // Any exception thrown while rebuilding the views is also caught below and only
                // printed.
                owner.refreshBanners();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
