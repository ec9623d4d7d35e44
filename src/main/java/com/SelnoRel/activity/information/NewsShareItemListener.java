/*
 * Builds a share link and a local cached image path for the current news item. It then hands both,
 * with the title and content, to shareManager or shareHelper according to the tapped position.
 */
package com.SelnoRel.activity.information;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.SelnoRel.config.AppConfig;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;

/**
 * Share menu: item 0 Qzone, 1 QQ, 2 WeChat Moments, 3 WeChat; other items only show a
 * toast.
 */
class NewsShareItemListener implements AdapterView.OnItemClickListener {

    final NewsDetailActivity owner;

    NewsShareItemListener(NewsDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.i("TAG", "分享按钮");
        // The link carries the news id as ObjectId, and AcType is 0.
        String url = AppConfig.baseUrl
                + "/api/Service.aspx?appid=YOUR_APP_ID&cmd=redirect_to_webpage&ObjectId="
                + owner.news.getNewsId() + "&AcType=" + 0;
        String download = "";
        // download stays empty when the news has no image path or the path cannot be built.
        if (!"".equals(owner.news.getImagePath())) {
            try {
                String imgPath = AppConfig.baseUrl + owner.news.getImagePath();
                // Drops the last four characters, a dot and a three-letter extension. So
                // "/a/b.jpg" hashes as baseUrl + "/a/b" followed by width and height, and the
                // cached file is that md5 plus ".jpg".
                String tmp = imgPath.substring(0, imgPath.length() - 4);
                download = ImageCache.rootPath
                        + ImageCache.imageDir
                        + DateUtil.md5(tmp + owner.news.imageWidth
                        + owner.news.imageHeight)
                        + "."
                        + owner.news
                        .getImagePath()
                        .substring(
                                owner.news
                                        .getImagePath()
                                        .length() - 3,
                                owner.news
                                        .getImagePath()
                                        .length());
            } catch (Exception e) {
                // A path shorter than four characters makes substring throw; the catch leaves
                // download empty and sharing goes on without an image.
                e.printStackTrace();
            }

        }
        // These fields are set before the position check, so they change even when the tapped item
        // only shows a toast.
        owner.shareManager.shareType = 0;
        owner.shareManager.showidType = owner.news.getNewsId();
        if (position == 1) {
            owner.shareManager.shareToQq(owner.news.getTitle(), owner.news.getContent(),
                    url, download, owner);
            owner.hideLoadingDialog();
        } else if (position == 0) {
            owner.shareManager.shareToQzone(owner.news.getTitle(), owner.news.getContent(), url,
                    download, owner);
            owner.hideLoadingDialog();
        } else if (position == 3) {
            // Positions 3 and 2 differ only in the platform name passed to shareHelper. Each share
            // branch calls hideLoadingDialog; the toast branch does not.
            owner.shareHelper.share(false, Wechat.NAME, false,
                    owner, download, owner.news.getTitle(),
                    owner.news.getContent(), url, 0, owner.news.getNewsId());
            owner.hideLoadingDialog();
        } else if (position == 2) {
            owner.shareHelper.share(false, WechatMoments.NAME, false,
                    owner, download, owner.news.getTitle(),
                    owner.news.getContent(), url, 0, owner.news.getNewsId());
            owner.hideLoadingDialog();
        } else {
            Toast.makeText(owner, "还没开发", 3).show();
        }

    }
}
