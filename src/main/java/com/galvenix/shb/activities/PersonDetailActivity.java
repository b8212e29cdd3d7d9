/*
 * Shows one service person's detail screen and lets the user collect the person, book a service,
 * or pick the person for an interview. onCreate reads the launch extras, sets up the tabs and
 * loads the banner pictures, whose callback reveals the page. Schedule picking is a loop:
 * requestSchedule sends the person id, startDate, hour and chosen weekdays, and scheduleCallback
 * passes the parsed data to showScheduleDialog or bindScheduleView. The pickers there mutate
 * shared fields (selectedWeeks, selectedWeekNames, hourCode, quantumCode, notEveryDay) and often
 * request again. The booking buttons then read startDate, days, hourCode, quantumCode and
 * weekLabel to launch ConfirmServiceActivity.
 */
package com.galvenix.shb.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.service.ConfirmServiceActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.adapter.PersonnelScheduleHoursAdapter;
import com.galvenix.shb.adapter.PersonnelScheduleQuantemsAdapter;
import com.galvenix.shb.adapter.PersonnelScheduleWeekAdapter;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.BooleanDataBean;
import com.galvenix.shb.bean.DGdetailsBean;
import com.galvenix.shb.bean.PersonnelPicBean;
import com.galvenix.shb.fragment.PersonnelInfoFragment;
import com.galvenix.shb.fragment.PersonnelScheduleFragment;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.fragments.ServiceDetailCommentFragment;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.view.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements the app bar offset listener so the title bar can switch between a transparent and a
 * white background as the header collapses.
 */
public class PersonDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @ViewInject(R.id.rl_toolbar_title)
    private RelativeLayout titleLayout;
    @ViewInject(R.id.title_name)
    private TextView titleView;
    @ViewInject(R.id.rl_toolbar_back)
    private RelativeLayout backLayout;
    @ViewInject(R.id.ll_personnel_detail)
    private LinearLayout detailLayout;
    @ViewInject(R.id.btn_personnel_orders)
    private Button ordersButton;
    @ViewInject(R.id.abl_personnel_detail)
    private AppBarLayout appBarLayout;

    @ViewInject(R.id.bga_personnel_detail)
    private BGABanner bannerView;

    @ViewInject(R.id.tab_personnel_detail)
    private TabLayout tabLayout;
    @ViewInject(R.id.vp_personnel_detail)
    private ViewPager viewPager;//详情条目
    @ViewInject(R.id.bt_reservation_interview)
    private TextView interviewView;

    /**
     * Shows one of two collection drawables, swapped by collectCallback to match the collected
     * flag.
     */
    @ViewInject(R.id.imv_detail_collection)
    private ImageView collectionImage;@ViewInject(R.id.rl_reservation_service)
    private RelativeLayout reservationLayout;


    private PersonDetailFragmentAdapter pagerAdapter;

    /**
     * Non-null only while a schedule popup exists; its dismiss listener sets it back to null, and
     * showScheduleDialog checks it to choose between rebinding and building a new popup.
     */
    private CustomPopWindow popupWindow;
    /**
     * The inflated schedule layout, kept so later schedule responses can rebind the same views.
     */
    private View scheduleView;
    /**
     * Receives the schedule summary on submit; it must be set through setListener before submit,
     * because the submit handler calls it directly.
     */
    private ScheduleListener listener;
    /**
     * Codes of the chosen weekdays. selectedWeekNames holds the matching names, and every handler
     * adds or removes both together so the two lists stay parallel.
     */
    private List<String> selectedWeeks;
    private List<String> selectedWeekNames;
    /**
     * An empty string means no hour is chosen. It is cleared whenever the weekday set changes, and
     * quantumCode is cleared whenever the hour changes.
     */
    private String hourCode = "";
    private String quantumCode = "";
    /**
     * When true, scheduleCallback rebinds scheduleView directly instead of going through
     * showScheduleDialog.
     */
    private boolean reuseScheduleView = false;
    /**
     * Built from the selected weekday names only during submit, copied into weekLabel, then
     * cleared.
     */
    private String weekText = "";
    /**
     * False only after weekday item 0 has been toggled on; submit then expands the selection to
     * every other weekday.
     */
    private boolean notEveryDay = true;
    /**
     * The last submitted weekday text. It is passed to ConfirmServiceActivity only for personType
     * 2.
     */
    private String weekLabel = "";

    private String personId;
    /**
     * Read from the "type" extra and defaults to 1. The booking handlers branch on 2, on 1, and on
     * any other value.
     */
    private int personType;
    private String personName;
    private String headPic;
    private String workTypeLevelId;
    private String categoryCode;
    private List<String> tabTitles;
    private String title;
    private String productCode;
    private String startDate;
    /**
     * Set from outside through setDays; booking overwrites it with 365 for person types other than
     * 1 and 2.
     */
    private int days;
    private String selectedSummary;
    /**
     * Starts false, flips after each successful collect call, and is reset to false by
     * showOperationFailed.
     */
    private Boolean collected = false;
    /**
     * A non-empty value switches the screen into interview-pick mode: the schedule tab is dropped
     * and the interview button replaces the reservation layout.
     */
    private String fromSource;
    /**
     * A count kept as a string and parsed in the interview click handler.
     */
    private String selectedNum;

    public interface ScheduleListener {
        void onScheduleSelected(String scheduleSummary);
    }

    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }

    /**
     * The booking handlers refuse to proceed while this is empty, and requestSchedule sends it as
     * "startDate".
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * The extra keys here must match the ones readIntent reads; the title travels as "titleStr"
     * and the name as "name".
     */
    public static void start(Context context, String workTypeLevelId, String categoryCode, String personId, int type, String title, String productCode, String personName, String headPic) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("workTypeLevelId", workTypeLevelId);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("name", personName);
        intent.putExtra("headPic", headPic);
        intent.putExtra("personId", personId);
        intent.putExtra("type", type);
        intent.putExtra("titleStr", title);
        intent.putExtra("productCode", productCode);

        context.startActivity(intent);
    }

    /**
     * Casts context to Activity and uses request code 1001. The caller receives the picked
     * person's id under "selectId" with RESULT_OK.
     */
    public static void startForResult(Context context, String workTypeLevelId, String categoryCode, String personName,
                                      String headPic, String personId, int type, String title, String productCode, String fromSource, String selectedNum) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("workTypeLevelId", workTypeLevelId);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("name", personName);
        intent.putExtra("headPic", headPic);
        intent.putExtra("personId", personId);
        intent.putExtra("type", type);
        intent.putExtra("titleStr", title);
        intent.putExtra("productCode", productCode);
        intent.putExtra("fromSource", fromSource);
        intent.putExtra("selectedNum", selectedNum);

        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * Injection must come before readIntent and initViews because both use the injected views. The
     * EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_detail);
        x.view().inject(this);
        EventBusUtils.register(this);

        readIntent();
        initViews();
    }

    /**
     * Absent extras leave the string fields null, and "type" falls back to 1.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            personId = intent.getStringExtra("personId");
            personName = intent.getStringExtra("name");
            headPic = intent.getStringExtra("headPic");
            workTypeLevelId = intent.getStringExtra("workTypeLevelId");
            categoryCode = intent.getStringExtra("categoryCode");
            personType = intent.getIntExtra("type", 1);
            title = intent.getStringExtra("titleStr");
            productCode = intent.getStringExtra("productCode");
            fromSource = intent.getStringExtra("fromSource");
            selectedNum = intent.getStringExtra("selectedNum");
        }
    }

    /**
     * Finishes this screen when a FINISH_ACTIVITY event is posted anywhere in the app, and ignores
     * every other event type. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(MEventBusEntity entity) {
        switch (entity.getEventBusType()) {
            case FINISH_ACTIVITY:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * initTabs reads fromSource, so readIntent has to run first. The weekday lists are created
     * here, before any schedule handler can touch them.
     */
    private void initViews() {
        titleView.setText(title);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBarLayout.addOnOffsetChangedListener(this);
        //初始化tab与viewpager
        initTabs();
        selectedWeeks = new ArrayList<>();
        selectedWeekNames = new ArrayList<>();
        loadDetail();

        // In interview-pick mode, the button returns the person to the caller instead of opening
        // booking.
        if (!TextUtils.isEmpty(fromSource)){
            interviewView.setVisibility(View.VISIBLE);
            reservationLayout.setVisibility(View.GONE);
            interviewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedNum "4" parses to 4, so the id is returned and the screen closes.
                    // "5" or more shows the five-person limit toast and stays.
                    if (Integer.parseInt(selectedNum) < 5){
                        Intent intent = new Intent();
                        intent.putExtra("selectId",personId);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        ToastUtils.showShort("最多只能预约5位服务人员面试！");
                    }
                }
            });

        }

    }

    /**
     * Builds two or three titles. getCount returns tabTitles.size(), so the schedule page at
     * position 2 exists only when fromSource is empty. An offscreen limit of 3 keeps every page
     * alive.
     */
    private void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add("人员信息");
        tabTitles.add("用户评论");
        if (TextUtils.isEmpty(fromSource)){
            tabTitles.add("服务排期");
        }
        pagerAdapter = new PersonDetailFragmentAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Texts are applied after setupWithViewPager because that call creates the tabs from the
        // adapter.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void loadDetail() {
        // The dialog is dismissed by ProgressDlg.dismissCurrent in the picture callback.
        ProgressDlg.show(application, "请求中...", true);
        TreeMap<String, Object> params = new TreeMap<>();
        // Only the person id is sent; the response lists the banner picture URLs.
        params.put("id", personId);

        ServiceApi.perOrderPics(params, personPicCallback);


    }

    /**
     * On code "0", copies the returned URLs into a list, feeds them to the banner and makes the
     * detail layout visible.
     */
    CommonCallback<String> personPicCallback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            LogUtil.i("result:" + result);
            PersonnelPicBean bean = new Gson().fromJson(result, PersonnelPicBean.class);
            if (bean != null && bean.getCode().equals("0")) {
                List<String> data = new ArrayList<>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    data.add(bean.getData().get(i));
                }
                // fillBannerItem loads each URL into the item's sdv_item_img view, inflated from
                // item_ad_image by setData below.
                bannerView.setAdapter(new BGABanner.Adapter<SimpleDraweeView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, String model, int position) {
                        ImageLoaderHelper.display(model, (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_img));
                    }
                });
                bannerView.setData(R.layout.item_ad_image, data, null);
                detailLayout.setVisibility(View.VISIBLE);
            }
            ProgressDlg.dismissCurrent(application);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ProgressDlg.dismissCurrent(application);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * The offset is the app bar's vertical shift. Its absolute value is compared with the pixel
     * size DensityUtils.dip2px returns for 170, so the title stays transparent until the header
     * has scrolled at least that far, then turns white.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (Math.abs(offset) < DensityUtils.dip2px(application, 170)) {
            titleLayout.setBackgroundResource(R.color.transparent);
        } else {
            titleLayout.setBackgroundResource(R.color.white);
        }

    }

    /**
     * The collected flag picks the call: authorizeProductForPersonnel when the person is already
     * collected, authorizeProduct otherwise. Both report to collectCallback, and personId + ""
     * turns a null id into the text "null".
     */
    @Event(R.id.imv_detail_collection)
    private void detaiCollection(View view) {
        //收藏接口
        if (collected) {//已经收藏了去掉收藏
            ApiRequests.authorizeProductForPersonnel(UserSession.getOauthCode(), 1, personId + "", null, collectCallback);
        } else {
            ApiRequests.authorizeProduct(UserSession.getOauthCode(), 1, personId + "", collectCallback);
        }

    }

    @Event(R.id.imv_detail_share)
    private void detaiShare(View view) {
    }

    /**
     * Only a non-blank body with code "0" counts as success; a blank body, another code or a
     * network error ends in showOperationFailed.
     */
    CommonCallback<String> collectCallback = new CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showOperationFailed();
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result..." + result);
            if (AppUtils.isBlank(result)) {
                showOperationFailed();
                return;
            }
            BooleanDataBean dataBean = new Gson().fromJson(result, BooleanDataBean.class);
            if (dataBean != null && "0".equals(dataBean.getCode())) {
                // Posts IntHolder(23) so other subscribers can react to the change. The toast text
                // follows the returned boolean.
                EventBus.getDefault().post(new IntHolder(23));
                ToastUtils.showSuccessToast(activity, dataBean.getData() ? "操作成功" : "操作失败");
                // The icon is chosen from the state before the flip: not yet collected shows
                // share_collectioned, otherwise share_collection.
                collectionImage.setImageDrawable(!collected ? getResources().getDrawable(R.mipmap.share_collectioned) : getResources().getDrawable(R.mipmap.share_collection));
                collected = !collected;
            } else {
                showOperationFailed();
            }
        }
    };

    /**
     * Resetting collected to false means the next tap always calls authorizeProduct.
     */
    private void showOperationFailed() {
        ToastUtils.showLong("操作失败，请稍后重试");
        collected = false;
    }

    /**
     * 1元了解他
     */
    @Event(R.id.tv_oneyuan_about_him)
    private void tvOneYuanAboutHim(View view) {
        // Requires login first, then a start date; without one it jumps to page 2, the schedule
        // tab.
        if (UserSession.isLogin()) {
            if (TextUtils.isEmpty(startDate)) {
                ToastUtils.showShort("请设置服务排期");
                viewPager.setCurrentItem(2);
                return;
            }
            // Type 2 also needs an hour and a time slot, and parses hourCode as the int hour. Type
            // 1 sends hour 0 and an empty week label.
            if (personType == 2) {
                if (hourCode.isEmpty() || hourCode == null || quantumCode.isEmpty() || quantumCode == null) {
                    ToastUtils.showShort("请选择服务频次");
                    return;
                }
                ConfirmServiceActivity.launch(this, Long.parseLong(personId), Integer.parseInt(hourCode), weekLabel, "2",
                        startDate, 0, 0, personType, days, productCode, quantumCode, categoryCode, personName, headPic, "");
            } else if (personType == 1) {
                ConfirmServiceActivity.launch(this, Long.parseLong(personId), 0, "", "2",
                        startDate, 0, 0, personType, days, productCode, quantumCode, categoryCode, personName, headPic, "");
            } else {
                // Any other type is booked for 365 days, whatever was set through setDays.
                days = 365;
                ConfirmServiceActivity.launch(this, Long.parseLong(personId), 0, "", "2",
                        startDate, 0, 0, personType, days, productCode, quantumCode, categoryCode, personName, headPic, "");
            }
        } else {
            ToastUtils.showShort("请登录后再操作");
            LoginActivity.start(this);
        }
    }

    /**
     * 面试预约
     */
    @Event(R.id.bt_reservation_interview)
    private void aboutHim(View view) {
        if (UserSession.isLogin()) {
            if (TextUtils.isEmpty(startDate)) {
                ToastUtils.showShort("请设置服务排期");
                viewPager.setCurrentItem(2);
                return;
            }
            if (personType == 2) {
                if (hourCode.isEmpty() || hourCode == null || quantumCode.isEmpty() || quantumCode == null) {
                    ToastUtils.showShort("请选择服务频次");
                    return;
                }
                ConfirmServiceActivity.launch(this, Long.parseLong(personId), Integer.parseInt(hourCode), weekLabel, "2",
                        startDate, 0, 0, personType, days, productCode, quantumCode, categoryCode, personName, headPic, "appointment");
            } else if (personType == 1) {
                ConfirmServiceActivity.launch(this, Long.parseLong(personId), 0, "", "2",
                        startDate, 0, 0, personType, days, productCode, quantumCode, categoryCode, personName, headPic, "appointment");
            } else {
                days = 365;
                ConfirmServiceActivity.launch(this, Long.parseLong(personId), 0, "", "2",
                        startDate, 0, 0, personType, days, productCode, quantumCode, categoryCode, personName, headPic, "appointment");
            }
        } else {
            ToastUtils.showShort("请登录后再操作");
            LoginActivity.start(this);
        }
    }


    /**
     * A visible popup is only rebound with the new data. Otherwise the layout is inflated, bound
     * and shown full-width at the bottom, anchored on ordersButton, with a 0.4 background dim and
     * outside touches enabled.
     */
    private void showScheduleDialog(final DGdetailsBean.DataBean dataBean) {
        if (popupWindow != null) {
            bindScheduleView(scheduleView, dataBean);
            return;
        }
        scheduleView = LayoutInflater.from(PersonDetailActivity.this).inflate(R.layout.view_schedule_time, null);
        bindScheduleView(scheduleView, dataBean);
        popupWindow = new CustomPopWindow.PopupWindowBuilder(PersonDetailActivity.this)
                .setView(scheduleView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOutsideTouchable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(ordersButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each call builds new adapters from dataBean, so the pickers show the latest server response.
     * Earlier choices carry over through selectedWeeks and hourCode.
     */
    private void bindScheduleView(View scheduleView, final DGdetailsBean.DataBean dataBean) {
        //时间选择
        RecyclerView rvWeek = (RecyclerView) scheduleView.findViewById(R.id.rlv_view_week);
        RecyclerView rvHours = (RecyclerView) scheduleView.findViewById(R.id.rlv_view_hours);
        BGABanner quantumBanner = (BGABanner) scheduleView.findViewById(R.id.bga_view_banner);
        Button submin = (Button) scheduleView.findViewById(R.id.submin);

        final PersonnelScheduleWeekAdapter adapter = new PersonnelScheduleWeekAdapter(dataBean.getWeekDays(),
                R.drawable.select_personnel_week);
        rvWeek.setLayoutManager(new GridLayoutManager(PersonDetailActivity.this, 4));
        adapter.setSelectedCodes(selectedWeeks);
        rvWeek.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item 0 is special: toggling it also sets notEveryDay, false when added and true
                // when removed.
                if (position == 0) {
                    if (selectedWeeks.contains(dataBean.getWeekDays().get(position).getCodeX())) {
                        selectedWeeks.remove(dataBean.getWeekDays().get(position).getCodeX());
                        selectedWeekNames.remove(dataBean.getWeekDays().get(position).getName());
                        notEveryDay = true;
                    } else {
                        selectedWeeks.add(dataBean.getWeekDays().get(position).getCodeX());
                        selectedWeekNames.add(dataBean.getWeekDays().get(position).getName());
                        notEveryDay = false;
                    }
                } else {
                    // Other weekdays toggle the same way whatever notEveryDay holds.
                    if (notEveryDay) {
                        if (selectedWeeks.contains(dataBean.getWeekDays().get(position).getCodeX())) {
                            selectedWeeks.remove(dataBean.getWeekDays().get(position).getCodeX());
                            selectedWeekNames.remove(dataBean.getWeekDays().get(position).getName());
                        } else {
                            selectedWeeks.add(dataBean.getWeekDays().get(position).getCodeX());
                            selectedWeekNames.add(dataBean.getWeekDays().get(position).getName());
                        }
                    } else {
                        if (selectedWeeks.contains(dataBean.getWeekDays().get(position).getCodeX())) {
                            selectedWeeks.remove(dataBean.getWeekDays().get(position).getCodeX());
                            selectedWeekNames.remove(dataBean.getWeekDays().get(position).getName());
                        } else {
                            selectedWeeks.add(dataBean.getWeekDays().get(position).getCodeX());
                            selectedWeekNames.add(dataBean.getWeekDays().get(position).getName());
                        }
                    }
                }

                // Any weekday change drops the chosen hour and requests again with the new weeks,
                // so the hour and slot lists come from the current weekday set.
                hourCode = "";
                requestSchedule();
            }
        });

        //时长
        final PersonnelScheduleHoursAdapter hoursAdapter = new PersonnelScheduleHoursAdapter
                (dataBean.getHours(), R.drawable.select_personnel_quantums);
        rvHours.setLayoutManager(new GridLayoutManager(PersonDetailActivity.this, 4));
        hoursAdapter.setSelectedCode(hourCode);
        rvHours.setAdapter(hoursAdapter);
        hoursAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An hour needs at least one weekday. Picking one clears the slot and requests
                // again, and the response rebuilds the pickers with this hour highlighted.
                if (AppUtils.isEmptyList(selectedWeeks)) {
                    ToastUtils.showShort("请选择星期");
                    return;
                }
                hourCode = dataBean.getHours().get(position).getCodeX();
                quantumCode = "";
                requestSchedule();
            }
        });
        //排期
        final List<View> views = new ArrayList<>();
        for (final DGdetailsBean.DataBean.QuantumsBean quantum : dataBean.getQuantums()) {
            View list = LayoutInflater.from(PersonDetailActivity.this).inflate(R.layout.view_recyleview, null);
            RecyclerView rvQuantum = (RecyclerView) list.findViewById(R.id.rlv_view);
            final PersonnelScheduleQuantemsAdapter personnelScheduleQuantemsAdapter = new PersonnelScheduleQuantemsAdapter
                    (quantum.getModels(), R.drawable.select_personnel_week);
            rvQuantum.setLayoutManager(new GridLayoutManager(PersonDetailActivity.this, 4));
            rvQuantum.setAdapter(personnelScheduleQuantemsAdapter);
            personnelScheduleQuantemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AppUtils.isEmptyList(selectedWeeks)) {
                        ToastUtils.showShort("请选择星期");
                        return;
                    }
                    if (TextUtils.isEmpty(hourCode)) {
                        ToastUtils.showShort("请选择服务时长");
                        return;
                    }
                    // Stores the slot's name, not a code. Only this page's adapter is refreshed,
                    // so the highlight shows on the page that was tapped.
                    quantumCode = quantum.getModels().get(position).getName();
                    personnelScheduleQuantemsAdapter.setSelectedName(quantumCode);
                    personnelScheduleQuantemsAdapter.setNewData(quantum.getModels());
                }
            });
            views.add(list);
        }
        quantumBanner.setData(views);

        submin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit requires at least one weekday name, a non-empty hourCode and a non-empty
                // quantumCode.
                if (selectedWeekNames != null && selectedWeekNames.size() > 0 && !hourCode.isEmpty() && hourCode != null &&
                        !quantumCode.isEmpty() && quantumCode != null) {
                    // Names ["A","B"] with hour "2" and slot "Q" give the summary "AB2小时Q".
                    if (notEveryDay) {
                        for (int i = 0; i < selectedWeekNames.size(); i++) {
                            weekText = weekText + selectedWeekNames.get(i);
                        }
                    } else {
                        // In every-day mode the lists are rebuilt from all weekdays except the one
                        // named "每天", so the summary lists the real days.
                        selectedWeeks.clear();
                        selectedWeekNames.clear();
                        for (DGdetailsBean.DataBean.WeekDaysBean bean : dataBean.getWeekDays()) {
                            if (!TextUtils.equals(bean.getName(), "每天")) {
                                selectedWeeks.add(bean.getCodeX());
                                selectedWeekNames.add(bean.getName());
                            }
                        }
                        for (int i = 0; i < selectedWeekNames.size(); i++) {
                            weekText = weekText + selectedWeekNames.get(i);
                        }
                    }
                    selectedSummary = weekText + hourCode + "小时" + quantumCode;
                    listener.onScheduleSelected(selectedSummary);

                    // Weekday selections and the mode are reset, but hourCode and quantumCode stay
                    // set for the booking checks, and the week text survives as weekLabel.
                    selectedWeeks.clear();
                    selectedWeekNames.clear();
                    weekLabel = weekText;
                    weekText = "";
                    notEveryDay = true;
                    popupWindow.onDismiss();
                } else {
                    ToastUtils.showShort("请选择服务频次");
                }
            }
        });
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * "hour" is always sent, and is empty before an hour is picked. "weeks" is added only when at
     * least one weekday is chosen, as a JSON array such as ["1","3"].
     */
    public void requestSchedule() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", personId);
        params.put("startDate", startDate);
        params.put("hour", hourCode);
        if (selectedWeeks != null && selectedWeeks.size() > 0) {
            params.put("weeks", new Gson().toJson(selectedWeeks));
        }
        ServiceApi.zDGdetails(params, scheduleCallback);
    }


    /**
     * Only a code "0" response changes the UI. Errors are just logged, leaving any open popup as
     * it was.
     */
    CommonCallback<String> scheduleCallback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            LogUtil.i("result:" + result);
            DGdetailsBean bean = new Gson().fromJson(result, DGdetailsBean.class);
            if (bean != null && bean.getCode().equals("0")) {
                if (reuseScheduleView) {
                    bindScheduleView(scheduleView, bean.getData());
                } else {
                    showScheduleDialog(bean.getData());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ShakeLogger.logDebug(ex.toString());
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Page order is fixed: 0 info, 1 comments, 2 schedule. getCount decides whether page 2 exists.
     */
    protected class PersonDetailFragmentAdapter extends MyFragmentStatePagerAdapter {

        public PersonDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return PersonnelInfoFragment.newInstance(workTypeLevelId, productCode,personId);
            } else if (position == 1) {
                return ServiceDetailCommentFragment.newInstance();
            } else if (position == 2) {
                // The schedule page is constructed with this activity, the person id and the
                // person type.
                return new PersonnelScheduleFragment(PersonDetailActivity.this, personId,personType);
            }
            // Not reached while getCount stays at three or fewer pages.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An info fragment's video is paused whenever it is instantiated while not visible, for
            // example when the state pager restores it.
            Object obj = super.instantiateItem(container, position);

            if (null != obj && obj instanceof PersonnelInfoFragment) {
                PersonnelInfoFragment fragment = (PersonnelInfoFragment) obj;
                if (!fragment.isVisible()) {
                    fragment.pauseVideo();
                }
            }

            return obj;
        }

        /**
         * Follows tabTitles, so the pager and the tab strip always have the same number of pages.
         */
        @Override
        public int getCount() {
            return tabTitles.size();
        }

    }

}
