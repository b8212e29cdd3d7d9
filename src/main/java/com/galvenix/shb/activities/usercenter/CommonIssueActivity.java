/*
 * A help screen that runs in one of three modes picked by the "commonType" intent extra: 1 browses
 * common questions, 2 adds a feedback form above the list, and 3 lists the user's own questions.
 * Three tabs set questionType. Each tab click restores the tab visuals, sets page back to 1 and
 * reloads through loadIssues in modes 1 and 2, or loadMyIssues in mode 3. Both loaders share
 * listCallback, which shows exactly one of the loading, failure, empty or list layouts. The
 * feedback form checks the text length that the TextWatcher keeps in textLength, then posts
 * through submitIssue.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.CommonIssueListAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.CommonIssueList;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 内容：常见问题
 *
 * 1:常见问题
 * 2:问题反馈
 * 3:我的提问
 */

public class CommonIssueActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.rlv_common_list)
    private RecyclerView recyclerView;
    @ViewInject(R.id.et_common_context)
    private EditText contentEdit;
    @ViewInject(R.id.tv_common_textnum)
    private TextView textNumText;
    @ViewInject(R.id.tv_common_serve)
    private TextView serveText;
    @ViewInject(R.id.tv_common_goods)
    private TextView goodsText;
    @ViewInject(R.id.tv_common_app)
    private TextView appText;
    @ViewInject(R.id.view_common_serve)
    private View serveIndicator;
    @ViewInject(R.id.view_common_goods)
    private View goodsIndicator;
    @ViewInject(R.id.view_common_app)
    private View appIndicator;
    @ViewInject(R.id.ll_common_questions)
    private LinearLayout questionsLayout;
    @ViewInject(R.id.ll_common_questions_more)
    private LinearLayout moreLayout;
    @ViewInject(R.id.sv_common_sucess)
    private ScrollView successScroll;
    @ViewInject(R.id.rl_common_fail)
    private RelativeLayout failLayout;
    @ViewInject(R.id.rl_common_loading)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.ll_common_question)
    private LinearLayout questionLayout;
    @ViewInject(R.id.rl_common_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;

    /**
     * Built once in initViews around issueList; showIssues refills that same list and then
     * notifies this adapter.
     */
    private CommonIssueListAdapter adapter;
    private List<CommonIssueList.CommonIssueBean> issueList;

    /**
     * Stays 1 when the intent has no extra, so a bare launch behaves like startCommonIssue.
     */
    private int commonType = 1;// 1:常见问题 2:问题反馈 3:我的提问
    /**
     * Sent as the "questionType" request parameter and to submitIssue; the tab handlers are the
     * only code that changes it after creation.
     */
    private int questionType =20010001;//查询问题类型 20010001服务 20010002商品 20010003 APP
    /**
     * Updated on every edit by the TextWatcher and read by submitClick, so it always matches the
     * current field length.
     */
    private int textLength = 0;
    /**
     * Reset to 1 by each tab click and advanced by showIssues after every successful load;
     * againClick retries with whatever value it holds.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_issue);
        x.view().inject(this);

        // Must run before initTitle and initViews, because both branch on commonType.
        readIntent();
        initTitle();
        initViews();
    }

    /**
     * 初始化头部控件
     */
    private void initTitle() {
        titleView.setType(0);
        if (commonType == 1) {
            titleView.setTitle("常见问题");
        } else if (commonType == 2) {
            titleView.setTitle("问题反馈");
        } else {
            titleView.setTitle("我的提问");
        }

        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // Back in the title bar simply closes this screen; no state is saved.
                finish();
            }
            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 获取常见问题类型
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 1; when getIntent returns null the field keeps its initial 1.
            commonType = intent.getIntExtra("commonType", 1);
        }
    }

    /**
     * 初始化主界面控件
     */
    private void initViews() {

        issueList = new ArrayList<>();

        //默认选择第一个标签
        serveText.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
        serveIndicator.setVisibility(View.VISIBLE);

        adapter = new CommonIssueListAdapter(this,issueList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character, spaces included, and refreshes the counter on each
                // change; typing the 100th character shows "100/100" and the toast. The toast
                // repeats on every further change at or above 100, because nothing here blocks
                // more input; submitClick rejects anything over 100.
                textLength = s.toString().length();
                if (textLength >= 100) {
                    ToastUtils.showShort("您最多可以输入100个字");
                    textNumText.setText(textLength + "/100");
                } else {
                    textNumText.setText(textLength + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only mode 2 shows the ask and "more" layouts; modes 1 and 2 load the same list endpoint,
        // while mode 3 uses loadMyIssues.
        if (commonType == 1) { //常见问题
            questionsLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            loadIssues(questionType,page);
        } else if (commonType == 2) { //问题反馈
            questionsLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);

            loadIssues(questionType,page);
        } else {//我的提问
            questionsLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            page = 1;
            loadMyIssues(questionType,page);
        }
    }


    @Event(R.id.view_common_serve)
    private void serveClick(View view) {
        // Clears all three tabs and the question and empty layouts first, so only the clicked tab
        // stays highlighted and no stale empty view shows during the load.
        resetTabs();
        serveText.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
        serveIndicator.setVisibility(View.VISIBLE);
        questionType = 20010001;
        page = 1;
        if (commonType == 3) {
            loadMyIssues(questionType,page);
        } else {
            loadIssues(questionType,page);
        }
    }

    @Event(R.id.view_common_goods)
    private void goodsClick(View view) {
        resetTabs();
        goodsText.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
        goodsIndicator.setVisibility(View.VISIBLE);
        questionType = 20010002;
        page = 1;
        if (commonType == 3) {
            loadMyIssues(questionType,page);
        } else {
            loadIssues(questionType,page);
        }
    }

    @Event(R.id.view_common_app)
    private void appClick(View view) {
        resetTabs();
        appText.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
        appIndicator.setVisibility(View.VISIBLE);
        questionType = 20010003;
        page = 1;
        if (commonType == 3) {
            loadMyIssues(questionType,page);
        } else {
            loadIssues(questionType,page);
        }
    }

    @Event(R.id.bt_common_again_load)
    private void againClick(View view) {
        // Shown from the failure layout; it repeats the last request type with the current
        // questionType and page.
        if (commonType == 3) {
            loadMyIssues(questionType,page);
        } else {
            loadIssues(questionType,page);
        }
    }

    @Event(R.id.tv_common_questions)
    private void questionClick(View view) {
        // Only a logged-in user reaches the feedback mode; otherwise the login screen opens on top
        // of this one.
        if (UserSession.isLogin()) {
            startFeedback(this);
        } else {
            ToastUtils.showShort("您还未登录，请登录后再操作！");
            LoginActivity.start(this);
        }
    }

    @Event(R.id.tv_common_check_my)
    private void checkMyClick(View view) {
        startMyQuestions(this);
    }

    @Event(R.id.ll_common_questions_more)
    private void moreClick(View view) {
        // Opens a new instance in mode 1 on top of this one rather than switching the current
        // screen's mode.
        startCommonIssue(this);
    }

    @Event(R.id.tv_common_submit)
    private void submitClick(View view) {
        // The emptiness check trims the text, while the range check uses the full textLength; both
        // ends are inclusive, e.g. 9 characters is rejected and 10 or 100 is accepted.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            ToastUtils.showShort("请填写您要提交的问题");
        } else if (textLength > 100 || textLength < 10) {
            ToastUtils.showShort("请输入10-100字的问题描述");
        } else {
            submitIssue(questionType);
        }
    }

    /**
     * 重置所有标签的状态
     */
    private void resetTabs() {
        serveText.setTextColor(getResources().getColor(R.color.shb_common_text_blank));
        goodsText.setTextColor(getResources().getColor(R.color.shb_common_text_blank));
        appText.setTextColor(getResources().getColor(R.color.shb_common_text_blank));

        appIndicator.setVisibility(View.GONE);
        serveIndicator.setVisibility(View.GONE);
        goodsIndicator.setVisibility(View.GONE);

        questionLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

    }


    /**
     * 获取常见问题列表
     * @param questionType
     * @param pageNo
     */
    private void loadIssues(int questionType,int pageNo) {
        // Builds the paged query with 20 rows per page; the callback is registered before the
        // loading layout is shown, and all results arrive in listCallback.
        TreeMap<String, Object> maps = new TreeMap();
        maps.put("oauthCode",UserSession.getOauthCode());
        maps.put("questionType", questionType);
        maps.put("needPage", true);
        maps.put("curPage", pageNo);
        maps.put("pageCount", 20);


        ServiceApi.questionList(maps,listCallback);

        loadingLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        successScroll.setVisibility(View.GONE);
    }

    /**
     * 获取我的提问信息
     * @param questionType
     * @param pageNo
     */
    private void loadMyIssues(int questionType,int pageNo) {
        // Same parameters as loadIssues, but sent through askList; the shared listCallback handles
        // both kinds of reply.
        TreeMap<String, Object> maps = new TreeMap();
        maps.put("oauthCode",UserSession.getOauthCode());
        maps.put("questionType", questionType);
        maps.put("needPage", true);
        maps.put("curPage", pageNo);
        maps.put("pageCount", 20);

        ServiceApi.askList(maps,listCallback);

        loadingLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        successScroll.setVisibility(View.GONE);
    }

    Callback.CommonCallback<String> listCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty body, a reply whose code is not "0", an error and a cancel all end in
            // initEvent, which shows the failure layout.
            if (TextUtils.isEmpty(result)) {
                initEvent();
                return;
            }
            LogUtil.i("result" + result);

            CommonIssueList list = new Gson().fromJson(result, CommonIssueList.class);
            if (null != list && "0".equals(list.getCode())) {
                // An empty result shows the empty layout in modes 1 and 3; mode 2 still goes
                // through showIssues so the feedback form stays visible with an empty list.
                if (AppUtils.isEmptyList(list.getData()) && commonType != 2) {
                    initListener();
                } else {
                    showIssues(list.getData());
                }
            } else {
                initEvent();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            initEvent();
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * 显示问题列表信息
     */
    protected void showIssues(List<CommonIssueList.CommonIssueBean> resultList) {

        super.onDataLoaded(resultList);
        // Clears before adding, so each load replaces the list instead of appending, even though
        // page is advanced afterwards.
        issueList.clear();
        issueList.addAll(resultList);
        adapter.notifyDataSetChanged();

        page++;

        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successScroll.setVisibility(View.VISIBLE);
        // The ask-a-question entry shows under the list only in mode 1; modes 2 and 3 hide it
        // here.
        if (commonType == 1) {//常见问题
            questionLayout.setVisibility(View.VISIBLE);
        } else {
            questionLayout.setVisibility(View.GONE);
        }
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        successScroll.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);

        ToastUtils.showShort("数据请求失败，请稍后再试！");
    }

    @Override
    protected void initListener() {
        super.initListener();
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successScroll.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("暂时没有提问");
        questionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 提交问题
     * @param questionType
     */
    private void submitIssue(int questionType) {
        // The content sent is the trimmed text, tagged with the currently selected tab's question
        // type.
        TreeMap<String, Object> maps = new TreeMap();
        maps.put("oauthCode", UserSession.getOauthCode());
        maps.put("questionContent",contentEdit.getText().toString().trim());
        maps.put("questionType", questionType);

        ServiceApi.insertQuestion(maps,submitCallback);
        // The progress dialog shown here is dismissed in submitCallback.onFinished, whatever the
        // outcome.
        ProgressDlg.show(this,"问题提交中...");
    }

    Callback.CommonCallback<String> submitCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("提交失败");
                return;
            }
            LogUtil.i("result:" + result);

            Return value = new Gson().fromJson(result,Return.class);
            // Code "0" opens a new instance in mode 3 to show the user's questions, "-4" sends the
            // user to login, and any other reply shows the server message.
            if (null != value && "0".equals(value.getCode())) {
                ToastUtils.showSuccessToast(CommonIssueActivity.this,"提交成功");
                startMyQuestions(CommonIssueActivity.this);
            } else if (value != null && "-4".equals(value.getCode())) {
                ToastUtils.showShort("请登录！");
                LoginActivity.start(CommonIssueActivity.this);
            } else {
                ToastUtils.showShort(value != null ? value.getMsg() : "提交失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("提交失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            ToastUtils.showShort("提交失败");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(CommonIssueActivity.this);
        }
    };


    /**
     * Each launcher differs only in the commonType extra: 1 here, 2 in startFeedback, 3 in
     * startMyQuestions.
     */
    public static void startCommonIssue(Context context) {
        Intent intent = new Intent(context, CommonIssueActivity.class);
        intent.putExtra("commonType",1);
        context.startActivity(intent);
    }

    public static void startFeedback(Context context) {
        Intent intent = new Intent(context, CommonIssueActivity.class);
        intent.putExtra("commonType",2);
        context.startActivity(intent);
    }

    public static void startMyQuestions(Context context) {
        Intent intent = new Intent(context, CommonIssueActivity.class);
        intent.putExtra("commonType",3);
        context.startActivity(intent);
    }

}
