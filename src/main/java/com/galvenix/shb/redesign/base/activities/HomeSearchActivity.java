/*
 * Runs a search screen with a toolbar text box above two areas: a scroll view of tags and a frame
 * holding a result fragment, only one of which shows at a time. initViews builds the hidden
 * fragment, then the tag holder, the input listeners and the tag click listeners, in that order. A
 * keyword from the keyboard's search key, a tag tap or the fragment's onSearch callback ends in
 * showSearchResult, while back returns to the tags. onRetry loads hot keys and feeds them to both
 * the tag holder and the fragment.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.ResponseSearchHotKey;
import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.shb.redesign.base.api.SearchApi;
import com.galvenix.shb.redesign.base.fragments.HomeSearchResultFragment;
import com.galvenix.shb.redesign.base.holder.HotSearchHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.SearchHistory;

public class HomeSearchActivity extends EMBaseActivity implements HomeSearchResultFragment.OnSearchListener {

    @Bind(R.id.btn_toolbar_left)
    TextView mBtnToolbarLeft;
    @Bind(R.id.rl_toolbar_left)
    RelativeLayout mRlToolbarLeft;
    @Bind(R.id.iv_serach)
    ImageView mIvSerach;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.iv_serach_clear)
    ImageView mIvSerachClear;
    @Bind(R.id.rl_edit_box)
    RelativeLayout mRlEditBox;
    @Bind(R.id.tv_cancle)
    TextView mTvCancle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @Bind(R.id.sv_tag_views)
    ScrollView mSvTagViews;
    @Bind(R.id.fl_search_result_fragment_container)
    FrameLayout mFlSearchResultFragmentContainer;

    /**
     * Created in initSearchResultFragment. showSearchResult, showHotTags and onBackPressed
     * dereference it without a check, so they may only run after initViews.
     */
    private HomeSearchResultFragment searchResultFragment;
    /**
     * Stays null until initHotTags runs, which is why the tag listeners, the search key handler
     * and onRetry all check it before use.
     */
    private HotSearchHolder hotSearchHolder;

    @Override
    protected void onPreCreate() {
        // Fades the screen in on entry; the matching fade-out is set in onActivityFinish.
        overridePendingTransition(R.anim.abc_fade_in, 0);
    }

    @Override
    protected void onActivityFinish() {
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    /**
     * 播放进入动画
     */
    private void playEnterAnimations() {
        getWindow().setSoftInputMode(50);
        Animation searchBarUp = AnimationUtils.loadAnimation(this, R.anim.activity_show);
        // Both animations last 500 ms, so the toolbar slide and the tag fade finish together.
        searchBarUp.setDuration(500);
        mRlToolbar.startAnimation(searchBarUp);

        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.activity_fade_in);
        animationIn.setDuration(500);
        mSvTagViews.startAnimation(animationIn);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // 动画
        playEnterAnimations();

        // The fragment must exist before the showHotTags call inside this method hides it.
        initSearchResultFragment();
        initHotTags();
        setupSearchInput();
        // Must follow initHotTags. Called earlier, its null check would skip everything and tag
        // taps would do nothing.
        bindHotSearchHolder();
    }

    private void bindHotSearchHolder() {
        // Both kinds of tag route to searchKeyword, so a tap fills the box, records the keyword
        // and opens the results.
        if (hotSearchHolder != null) {
            hotSearchHolder.refreshTags();
            hotSearchHolder.setOnFlowTagClickListener(new HotSearchHolder.HotKeySelectListener() {
                @Override
                public void onTagSelected(String key, View tagView, int position) {
                    searchKeyword(key);
                }
            });
            hotSearchHolder.setOnCloudTagClickListener(new HotSearchHolder.OnCloudTagClickListener() {
                @Override
                public void onTagClick(String key) {
                    searchKeyword(key);
                }
            });
        }
    }

    private void setupSearchInput() {
        mIvSerachClear.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, which hides this
                // clear icon again.
                mEtInput.setText("");
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the box: it is hidden when the box is empty and shown as
                // soon as one character is present.
                if (TextUtils.isEmpty(s)) {
                    mIvSerachClear.setVisibility(View.GONE);
                } else {
                    mIvSerachClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before the check, so input of only spaces counts as
                    // empty and gets the toast instead of a search.
                    String keyword = mEtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // The keyword is already in the box here, so history and tag are added
                        // directly rather than through fillSearchInput.
                        SearchHistory.getInstance().addHistory(keyword);
                        if (hotSearchHolder != null) {
                            hotSearchHolder.addSearchTag(keyword);
                        }
                        UiUtils.hideKeyboard(getActivity());
                        // 搜索结果页面
                        performSearch(keyword);
                    } else {
                        showToast("搜索内容不能为空");
                    }
                }
                // Returning false reports the action as not consumed, even after a search has
                // started.
                return false;
            }
        });
    }

    private void initSearchResultFragment() {
        // The inherited title view is hidden because this screen uses its own toolbar layout.
        titleView.setVisibility(View.GONE);
        searchResultFragment = new HomeSearchResultFragment();
        searchResultFragment.setOnSearchListener(this);//这样，在搜索结果界面点击关键字时，HomeSearchActivity中的上面搜索框也同步变化
        // The add is committed before showHotTags commits a hide, so the fragment is attached but
        // starts hidden and the tag panel shows first.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search_result_fragment_container, searchResultFragment).commitAllowingStateLoss();

        showHotTags();
    }

    private void initHotTags() {
        if (hotSearchHolder == null) {
            // The holder is built only once; later calls reuse it and only reattach its view.
            hotSearchHolder = new HotSearchHolder(mSvTagViews);
            hotSearchHolder.bindItem(this);
            hotSearchHolder.hideMoreService();
        }
        // A ScrollView accepts a single direct child, so any earlier child is removed before the
        // holder's view is added.
        if (mSvTagViews.getChildCount() > 0) {
            mSvTagViews.removeAllViews();
        }
        mSvTagViews.addView(hotSearchHolder.itemView);
    }

    private void showSearchResult(String keyword) {
        // Shows the fragment, hands it the keyword and then hides the tag panel. This is the only
        // place where the results become visible.
        getSupportFragmentManager().beginTransaction().show(searchResultFragment).commit();
        searchResultFragment.setKeyword(keyword);
        mSvTagViews.setVisibility(View.GONE);
    }

    private void showHotTags() {
        // Hides the result fragment and reveals the tag panel. The screen starts in this state and
        // returns to it on back.
        getSupportFragmentManager().beginTransaction().hide(searchResultFragment).commit();
        mSvTagViews.setVisibility(View.VISIBLE);
    }

    private void performSearch(String keyword) {
        // The search key and searchKeyword both end here; onSearch calls showSearchResult
        // directly.
        showSearchResult(keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onRetry() {
        // Requests hot keys with the session's oauth code. The observable passes through
        // RxUtils.ioToMainTransformer before the subscriber, which updates views, runs.
        createHotKeyService().querySearchHotKey(UserSession.getOauthCode())
                .compose(RxUtils.<ResponseSearchHotKey>ioToMainTransformer())
                .subscribe(new ResponseSubscriber<ResponseSearchHotKey>() {
                    @Override
                    public void onSuccess(ResponseSearchHotKey responseSearchHotKey) {
                        // Only a non-null response with code "0" is applied. Any other code leaves
                        // the tags as they were, without hiding the hot section as a failure does.
                        if (responseSearchHotKey != null && "0".equals(responseSearchHotKey.getCode())) {
                            if (hotSearchHolder != null) {
                                hotSearchHolder.bindData(responseSearchHotKey);
                                //把热门搜索绑定到搜索结果面板
                                searchResultFragment.showHotKeys(responseSearchHotKey);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (hotSearchHolder != null) {
                            // A failed request hides the hot search section instead of leaving it
                            // empty.
                            hotSearchHolder.hideHotSearch();
                        }
                    }
                });
    }

    @OnClick({R.id.rl_toolbar_left, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // The left button goes through onBackPressed, so from the results it first returns to the
        // tags. Cancel finishes the activity at once, even while results are showing.
        switch (view.getId()) {
            case R.id.rl_toolbar_left:
                onBackPressed();
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in two steps. With results visible, the first press hides them and shows the
        // tags; only a press with the fragment hidden leaves the screen.
        if (searchResultFragment.isVisible()) {
            showHotTags();
        } else {
            super.onBackPressed();
        }
    }

    //-------Public Start--------------
    public static void startHomeSearch(Context context) {
        // Starts the screen with no extras, since initViews builds all of its state.
        context.startActivity(new Intent(context, HomeSearchActivity.class));
    }

    private SearchApi createHotKeyService() {
        // Builds a new SearchApi service through ApiClient on every call.
        return ApiClient.createService(SearchApi.class);
    }
    //-------Public End--------------

    //---------Listeners Start----------

    /**
     * 适用于点击热门，历史，联想的关键字后触发的搜索
     * <br/>这3种情况要手动填入内容
     */
    public void searchKeyword(String keyword) {
        // Fills the box first, so the input already shows the tapped keyword when the results
        // appear.
        fillSearchInput(keyword);
        performSearch(keyword);
    }

    /**
     * 由搜索结果页回调触发，填充输入框并显示搜索结果
     */
    @Override
    public void onSearch(String keyword) {
        // Calls showSearchResult directly, which is all performSearch does, so the outcome matches
        // searchKeyword.
        fillSearchInput(keyword);
        showSearchResult(keyword);
    }

    /**
     * 相当于主动改了一下输入框
     */
    private void fillSearchInput(String keyword) {
        // Every call records the keyword in history and adds it as a tag, whatever its source,
        // including callbacks from the result page.
        mEtInput.setText(keyword);//会触发清除按钮显示
        SearchHistory.getInstance().addHistory(keyword); //添加历史
        mIvSerachClear.setVisibility(View.VISIBLE);//如果不在textchange中的话，就要显式设置
        //添加一个搜索标签
        if (hotSearchHolder != null) {
            hotSearchHolder.addSearchTag(keyword);
        }
    }
    //---------Listeners End----------
}
