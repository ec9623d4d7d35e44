/*
 * Parses the post detail reply from the server and fills both the shared likeState model and the
 * screen's views with it. Fields missing from the JSON fall back to defaults such as empty text, 0
 * or -1, so a sparse reply still renders. It also sets the static membership flag that later like
 * and comment taps check, and shows up to four post images. Loading is hidden whether parsing
 * succeeds or fails.
 */
package com.SelnoRel.activity.information;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class PostLoadCallback implements MessageCallback{
	final PostDetailActivity activity;

	PostLoadCallback(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void showProgressMessage(String msg, int length) {
		try{
			JSONObject jsonObject = new JSONObject(msg);

			activity.likeState.setTitle(jsonObject.optString("Title", ""));
			activity.likeState.setContent(jsonObject.optString("Content", ""));
			activity.likeState.setCreateTime(jsonObject.optString("CreateTime", ""));
			activity.likeState.setZanCount(jsonObject.optInt("ZanCount", 0));
			activity.likeState.setCommentCount(jsonObject.optInt("CommentCount",0));
			activity.likeState.setNickName(jsonObject.optString("NickName", ""));
			activity.likeState.setCreateUserId(jsonObject.optInt("CreateUserID", 0));
			activity.likeState.setPhotoFile(jsonObject.optString("PhotoFile", ""));
			activity.likeState.setUsersLevelId(jsonObject.optInt("UsersLevelID", 0));
			activity.likeState.setIsAdminZan(jsonObject.optInt("IsAdminZan",-1));
			activity.likeState.setCollectState(jsonObject.optInt("UserCollect",0));
			//添加点赞的状态
			activity.likeState.setUserZan(jsonObject.optInt("UserZan",-1));
			//帖子类型
			activity.likeState.setPostTypeId(jsonObject.optInt("PostTypeID",-1));
			// postTypeId is copied out of likeState, so it gets the default -1 when PostTypeID is
			// absent.
			activity.postTypeId = activity.likeState.getPostTypeId();
			System.out.println("用户>>>>>>>"+activity.likeState.getUserZan());
			//添加加载的图片
			activity.likeState.setPhotoFileName(jsonObject.optString("PhotoFileName", ""));
			String pictureUrls = jsonObject.optString("PhotoFileName", "");
			//显示加载的数据
			activity.avatarView.setImageUrl(jsonObject.optString("PhotoFile", ""));
			activity.timeView.setText(jsonObject.optString("CreateTime", ""));
			activity.nameView.setText(jsonObject.optString("NickName", ""));
			//作者名字颜色变化
			if(jsonObject.optInt("UsersLevelID", 0)==9){
				// Only level id 9 sets the 0xffff6668 colour here; other levels keep the name
				// view's current colour.
				activity.nameView.setTextColor(0xffff6668);
			}
			activity.contentView.setText(jsonObject.optString("Content", ""));
			//标题颜色显示
			if(jsonObject.optInt("IsAdminZan",-1)==1){
				activity.titleView2.setTextColor(0xffff6668);
			}
			activity.titleView2.setText(jsonObject.optString("Title", ""));
			// likeCount and commentCount are cached on the activity, and CommentSubmitCallback
			// adds to commentCount after a successful comment.
			activity.likeCount = jsonObject.optInt("ZanCount", 0);
			activity.commentCount = jsonObject.optInt("CommentCount",0);
			// pageCounter and collectState both take UserCollect with a default of -1, while
			// likeState above uses 0 for the same field.
			activity.pageCounter= jsonObject.optInt("UserCollect", -1);
			//是否收藏
			activity.collectState = jsonObject.optInt("UserCollect", -1);
			System.out.println("收藏"+activity.collectState);
			//是否加入圈子
			PostDetailActivity.adapterSeed=jsonObject.optInt("IsMember", -1);
			// The adapterSeed just set is static. A value of 0 makes like and comment taps prompt
			// a join, while a missing IsMember gives -1, which skips that prompt.
			System.out.println("是否加入圈子"+ PostDetailActivity.adapterSeed);
			activity.commentCountView.setText(activity.commentCount + "");
			activity.likeCountView.setText(activity.likeCount + "");
			activity.postTitleView.setText("   "+jsonObject.optString("Title", ""));
			// vipIconMap maps level ids to drawable ids; a level with no entry hides the icon but
			// keeps its space.
			if(PostDetailActivity.vipIconMap.get(jsonObject.optInt("UsersLevelID", 0)) == null){
				activity.vipIcon.setVisibility(View.INVISIBLE);
			}
			else{
				activity.vipIcon.setImageResource((Integer) PostDetailActivity.vipIconMap.get(jsonObject.optInt("UsersLevelID", 0)));
				activity.vipIcon.setVisibility(View.VISIBLE);
			}
			//显示加载的图片路径
			if(!pictureUrls.equals("")){
				// PhotoFileName is a comma-separated list, so "a.jpg,b.jpg" fills postImage1 and
				// postImage2 with resourceUrl in front. Entries past the fourth match no case and
				// are skipped. The raw paths stay in imageUrls for the full-size view.
				activity.imageUrls= pictureUrls.split(",");
				for(int i = 0; i < activity.imageUrls.length; i++){
					switch(i){
					case 0:
						System.out.println("图片一显示");
						activity.postImage1.setVisibility(View.VISIBLE);
						activity.postImage1.setImageUrl(AppConfig.resourceUrl + activity.imageUrls[0]);
						break;
					case 1:
						System.out.println("图片二显示");
						activity.postImage2.setVisibility(View.VISIBLE);
						activity.postImage2.setImageUrl(AppConfig.resourceUrl + activity.imageUrls[1]);
						break;
					case 2:
						System.out.println("图片三显示");
						activity.postImage3.setVisibility(View.VISIBLE);
						activity.postImage3.setImageUrl(AppConfig.resourceUrl + activity.imageUrls[2]);
						break;
					case 3:
						System.out.println("图片四显示");
						activity.postImage4.setVisibility(View.VISIBLE);
						activity.postImage4.setImageUrl(AppConfig.resourceUrl + activity.imageUrls[3]);
						break;
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
		}
		finally{
			// Runs after success and after any exception, so the loading view is always hidden.
			activity.hideLoading();
		}
	}

	@Override
	public void showMessage(String msg) {
		// A failed request shows a network hint and hides loading, leaving the views and likeState
		// untouched.
		Toast.makeText(activity.getApplicationContext(), "数据加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.hideLoading();
	}

}
