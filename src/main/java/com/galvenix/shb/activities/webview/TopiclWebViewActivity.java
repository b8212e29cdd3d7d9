/*
 * Displays an article, identified by the topicid extra, in a BridgeWebView and offers share,
 * collect and like actions for it. onCreate reads the id, sets up the views and requests the
 * detail. detailCallback either binds the reply, loading its content URL and recording the collect
 * and like states and the share fields, or hides the web view behind a no-source message. Collect
 * and like taps require a login; they set a pending flag and call the add or remove API chosen by
 * the current state. The shared actionCallback uses those pending flags to tell which action a
 * reply belongs to, then flips that state and its icon.
 */
package com.galvenix.shb.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.bean.TopicDetail;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.ShareUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopiclWebViewActivity extends BaseActivity implements View.OnClickListener {

	private BridgeWebView webView;

	@ViewInject(R.id.title)
	private TitleViewSimple titleView;
	@ViewInject(R.id.no_source)
	private TextView noSourceText;
	@ViewInject(R.id.topic_iv_share)
	private ImageView shareIcon;
	@ViewInject(R.id.topic_iv_collection)
	private ImageView collectionIcon;
	@ViewInject(R.id.topic_iv_like)
	private ImageView likeIcon;

	//分享参数
	private String shareTitle = "";
	private String shareImage = "";
	private String shareDescrib = "";
	private String shareUrl = "";

	/**
	 * collected and liked mirror the server state from the detail reply. onClick uses them to
	 * choose between add and remove, and actionCallback flips them after a successful reply.
	 */
	private boolean collected = false;
	//是否正在执行收藏动作
	private boolean collectionPending = false;

	private boolean liked = false;
	//是否正在执行点赞动作
	private boolean likePending = false;

	private Long topicId;

	/**
	 * topicId goes into the intent as a Long object, and readTopicId reads it back with
	 * getLongExtra.
	 */
	public static void start(Context context, Long topicId, int type){
		Intent intent = new Intent(context, TopiclWebViewActivity.class);
		intent.putExtra("topicid", topicId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicwebview);
		// Injection must come before initViews, which sets click listeners on the injected icons.
		x.view().inject(this);
		readTopicId();
		initViews();
		loadTopic();
	}

	private void readTopicId() {
		Intent intent = getIntent();
		// A missing id gives 0, which is still sent to loadNews.
		topicId = intent.getLongExtra("topicid", 0);
	}

	private void initViews() {
		initTitle("");
		webView = (BridgeWebView) findViewById(R.id.webView);
		webView.setWebChromeClient(new WebChromeClient() {

		});
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		shareIcon.setOnClickListener(this);
		collectionIcon.setOnClickListener(this);
		likeIcon.setOnClickListener(this);
	}

	/**
	 * 读取文章详情
	 */
	private void requestTopicDetail(Long topicId) {
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("", topicId);
		params.put("oauthCode", UserSession.getOauthCode());
		ServiceApi.loadNews(params, detailCallback);
	}

	/**
	 * 绑定数据
	 * @param detail
	 */
	private void bindTopicDetail(TopicDetail detail){
		TopicDetail.DataBean data = detail.getData();
		// Status "1" means collected and isLike "1" means liked. A blank value leaves the icon as
		// laid out and the flag false, so the first tap then sends an add request.
		if (!AppUtils.isBlank(data.getStatus())) {
			collectionIcon.setImageResource(data.getStatus().equals("1") ? R.mipmap.share_collectioned : R.mipmap.share_collection);
			collected = data.getStatus().equals("1");
		}
		if (!AppUtils.isBlank(data.getIsLike())) {
			likeIcon.setImageResource(data.getIsLike().equals("1") ? R.mipmap.share_liked : R.mipmap.share_like);
			liked = data.getIsLike().equals("1");
		}
		if (!AppUtils.isBlank(data.getContent())) {
			// content holds a URL, not markup, so the web view fetches the page itself.
			webView.loadUrl(data.getContent());
			webView.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView webView, int newProgress) {
					super.onProgressChanged(webView, newProgress);
				}
			});
		}

		// The share fields are copied even when null; they are read only when the share icon is
		// tapped.
		shareDescrib = data.getShareDescrib();
		shareImage = data.getShareImage();
		shareTitle = data.getShareTitle();
		shareUrl = data.getShareUrl();
	}

	CommonCallback<String> detailCallback = new CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			// A blank body, a non-"0" code, missing data or a transport error all end in the same
			// state: web view hidden and no-source text shown.
			if (AppUtils.isBlank(result)) {
				webView.setVisibility(View.GONE);
				noSourceText.setVisibility(View.VISIBLE);
			} else {
				LogUtil.d("result:" + result);
				Gson gson = new Gson();
				final TopicDetail topicDetail = gson.fromJson(result, TopicDetail.class);
				if (topicDetail != null && ("0").equals(topicDetail.getCode()) && topicDetail.getData() != null) {
					bindTopicDetail(topicDetail);
				} else {
					webView.setVisibility(View.GONE);
					noSourceText.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			webView.setVisibility(View.GONE);
			noSourceText.setVisibility(View.VISIBLE);
		}

		@Override
		public void onCancelled(CancelledException cex) {

		}

		@Override
		public void onFinished() {

		}
	};
	CommonCallback<String> actionCallback = new CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			if (TextUtils.isEmpty(result)) {
				return;
			}
			LogUtil.i("result:" + result);
			Gson gson = new Gson();
			Return response = gson.fromJson(result, Return.class);
			if (response != null && ("0").equals(response.getCode())) {
				// Collect is handled before like. Worked example: collected is false, the user
				// taps collect, collectionPending becomes true, and the reply has code "0". The
				// icon then becomes share_collectioned, collected becomes true, the flag clears,
				// and an IntHolder(25) event tells EventBus subscribers that the collection
				// changed.
				if (collectionPending) {
					//发送收藏状态变化事件
					EventBus.getDefault().post(new IntHolder(25));

					collectionIcon.setImageResource(collectionPending && !collected ? R.mipmap.share_collectioned : R.mipmap.share_collection);
					ToastUtils.showShort(("0").equals(response.getCode()) ? "" : "");
					collected = !collected;
					collectionPending = false;
				}

				if (likePending) {
					// The icon is chosen from the state before the flip: with liked false it
					// becomes share_liked, and then liked becomes true.
					likeIcon.setImageResource(likePending && !collectionPending && !liked ? R.mipmap.share_liked : R.mipmap.share_like);
					ToastUtils.showShort(("0").equals(response.getCode()) ? "" : "");
					liked = !liked;
					likePending = false;
				}
			} else {
				// On a failed reply or an error, both flags clear and the states and icons stay as
				// they were.
				ToastUtils.showShort("");
				likePending = false;
				collectionPending = false;
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			ToastUtils.showShort("");
			likePending = false;
			collectionPending = false;
		}

		@Override
		public void onCancelled(CancelledException cex) {

		}

		@Override
		public void onFinished() {

		}
	};

	private void loadTopic() {
		requestTopicDetail(topicId);
	}

	/**
	 * 标题等部分初始化
	 */
	private void initTitle(String title) {
		titleView.setType(0);
		titleView.setTitle(title);
		titleView.setRightEnable(false);
		titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {

			}
		});
	}

	@Override
	public void onClick(View view) {
		// The pending flag is set before the request is sent, so actionCallback can match the
		// reply to this action.
		switch (view.getId()){
			case R.id.topic_iv_collection:
				if (UserSession.isLogin()) {
					collectionPending = true;
					if(collected){
						// When already collected, the remove call is sent; otherwise
						// authorizeProduct adds the collection. Both pass 3 and the id as text.
						ApiRequests.authorizeProductForPersonnel(UserSession.getOauthCode(),3,topicId + "",null,actionCallback);
					} else{
						ApiRequests.authorizeProduct(UserSession.getOauthCode(), 3, topicId + "", actionCallback);
					}
				} else {
					// Without a login, the login screen opens, no flag is set and the state stays
					// unchanged.
					LoginActivity.start(activity);
				}
				break;
			case R.id.topic_iv_like:
				if (UserSession.isLogin()) {
					likePending = true;
					if(liked){
						//已点赞则取消点赞
						ApiRequests.cancelLikeTarget(UserSession.getOauthCode(),"",topicId,actionCallback);
					}else {
						//未点赞则点赞
						ApiRequests.likeTarget(UserSession.getOauthCode(),"",topicId,actionCallback);
					}
				} else {
					LoginActivity.start(activity);
				}
				break;
			case R.id.topic_iv_share:
				// Sends the fields saved by bindTopicDetail; before the detail arrives, they still
				// hold their initial values.
				ShareUtils.share(this, shareTitle, shareUrl, shareImage, shareDescrib, shareUrl,"", shareUrl);
				break;
		}
	}
}
