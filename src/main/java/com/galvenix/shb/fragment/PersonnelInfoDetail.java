/*
 * Shows one personnel record fetched from the server and lets the user toggle it as a favorite.
 * When the lazy base class calls loadData, requestDetail sends the id, product code and session
 * oauth code. detailCallback then either parses the JSON into PersonnelData and hands it to
 * bindData, or switches to the error layout. Three container layouts act as loading, error and
 * success states, switched by showLoading, showError and bindData. The collected flag is shared by
 * bindData, the collection click and collectCallback, and the host activity receives the record's
 * count through IntCallback.
 */
package com.galvenix.shb.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.SimpleImageAdapter;
import com.galvenix.shb.adapter.TagAdapter;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.BooleanDataBean;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.bean.PersonnelData;
import com.galvenix.shb.listener.IntCallback;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.view.TagCloudView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PersonnelInfoDetail extends LazyFragment {
    /**
     * Each of showLoading, showError and bindData makes exactly one of successLayout, failLayout
     * and loadingLayout visible and hides the other two.
     */
    @ViewInject(R.id.layout_success)
    private LinearLayout successLayout;
    @ViewInject(R.id.layout_fail)
    private RelativeLayout failLayout;
    @ViewInject(R.id.layout_loading)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.sdv_item_person_pic)
    private SimpleDraweeView headPic;
    @ViewInject(R.id.tag_personnlel_info_level)
    private TagCloudView levelTags;
    @ViewInject(R.id.tv_item_person_name)
    private TextView nameText;
    @ViewInject(R.id.tv_person_exp_year)
    private TextView expYearText;
    @ViewInject(R.id.tv_item_person_age)
    private TextView ageText;
    @ViewInject(R.id.tv_item_person_city)
    private TextView cityText;
    @ViewInject(R.id.tv_item_person_edu)
    private TextView eduText;
    @ViewInject(R.id.tv_item_person_language)
    private TextView languageText;
    @ViewInject(R.id.tv_item_person_sex)
    private TextView sexText;
    @ViewInject(R.id.tv_item_person_service_num)
    private TextView serviceNumText;
    @ViewInject(R.id.tv_item_person_exp_year)
    private TextView itemExpYearText;
    @ViewInject(R.id.ll_info_skill)
    private LinearLayout skillLayout;
    @ViewInject(R.id.tag_personnlel_info_skill)
    private TagCloudView skillTags;
    @ViewInject(R.id.gv_schedule)
    private GridView scheduleGrid;
    @ViewInject(R.id.ll_info_speciality)
    private LinearLayout specialityLayout;
    @ViewInject(R.id.tv_item_person_specialty)
    private TextView specialtyText;
    @ViewInject(R.id.ll_info_detail)
    private LinearLayout detailLayout;
    @ViewInject(R.id.icon_collect)
    private ImageView collectIcon;
    @ViewInject(R.id.rv_image_list)
    private RecyclerView imageList;


    private LinearLayoutManager layoutManager;

    private SimpleImageAdapter imageAdapter;
    private TagAdapter scheduleAdapter;

    private long personnelId;
    private String productCode;

    /**
     * imageUrls and scheduleItems are the same list instances handed to the adapters, so they are
     * refilled in place with clear and addAll. Assigning a new list would leave the adapters
     * showing the old one.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<NameValueBean> scheduleItems = new ArrayList<>();
    /**
     * Replaced with a fresh list on each bind, then passed to skillTags.
     */
    private List<String> skillNames = new ArrayList<>();
    /**
     * Mirrors whether the record is a favorite and decides which request addCollectionClick sends.
     * bindData sets it from isFavorites, each successful toggle flips it, and showCollectFailure
     * resets it to false.
     */
    private Boolean collected = false;

    /**
     * Set in onAttach from the host activity; bindData reports the record's count through it.
     */
    private IntCallback countCallback;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personnel_detail, container, false);
        // Injection must come before the adapter setup below, since it fills scheduleGrid,
        // imageList and the other view fields and wires the @Event click handlers.
        x.view().inject(this, root);

        scheduleAdapter = new TagAdapter(getActivity(), scheduleItems);
        scheduleGrid.setAdapter(scheduleAdapter);

        imageAdapter = new SimpleImageAdapter(getActivity(), imageUrls);
        // The anonymous manager returns false from canScrollVertically, so the image list does not
        // scroll vertically on its own.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imageList.setLayoutManager(layoutManager);
        imageList.setAdapter(imageAdapter);

        return root;
    }

    @Override
    protected void loadData() {
        // This only starts the request; the loading layout is shown right after, and
        // detailCallback later replaces it with the success or error layout.
        requestDetail();
        showLoading();
    }

    private void requestDetail() {
        // personnelId and productCode come from their setters and must be set before this runs.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", personnelId);
        map.put("productCode", productCode);
        map.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.loadPersonnelById(map, detailCallback);
    }

    Callback.CommonCallback<String> detailCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // A blank body, a null parse result, a code other than "0" or a null data section all
            // end in the error layout. Only code "0" with data reaches bindData.
            if (AppUtils.isBlank(result)) {
                showError();
                return;
            }
            PersonnelData data = new Gson().fromJson(result, PersonnelData.class);
            if (data == null || !"0".equals(data.getCode()) || data.getData() == null) {
                showError();
            } else {
                bindData(data.getData());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e("error.." + ex.toString());
            showError();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    @Event(R.id.layout_buy_vip)
    private void vipClick(View view) {
        BuyVipDetailActivity.start(getActivity());
    }

    private void bindData(PersonnelData.DataBean data) {
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // Each text field below is written only when the server value is non-empty, so a blank
        // value leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(data.getHeadPic())) {
            headPic.setImageURI(Uri.parse(data.getHeadPic()));
        }
        // These two views are hidden on every bind; expYearText carries the working life instead.
        serviceNumText.setVisibility(View.GONE);
        itemExpYearText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getWorkingLife())) {
            // The value gets a year suffix, so "5" shows as "5年"; age below likewise gets "岁".
            expYearText.setText(data.getWorkingLife() + "年");
        }

        // Levels appear as orange tags, and the whole tag view is hidden when the list is null or
        // empty.
        if (!AppUtils.isEmptyList(data.getWorkTypeLevelNameList())) {
            levelTags.setVisibility(View.VISIBLE);
            levelTags.setColoredTags(data.getWorkTypeLevelNameList(), R.color.gjb_orange_bg, R.color.gjb_text_orange);
        } else {
            levelTags.setVisibility(View.GONE);
        }

        if (!AppUtils.isBlank(data.getName())) {
            nameText.setText("" + data.getName());
        }
        if (!AppUtils.isBlank(data.getAge())) {
            ageText.setText(data.getAge() + "岁");
        }
        if (!AppUtils.isBlank(data.getSex())) {
            sexText.setText("" + data.getSex());
        }
        if (!AppUtils.isBlank(data.getOrigin())) {
            cityText.setText("" + data.getOrigin());
        }
        if (!AppUtils.isBlank(data.getMandarin())) {
            languageText.setText("" + data.getMandarin());
        }
        if (!AppUtils.isBlank(data.getEducation())) {
            eduText.setText("" + data.getEducation());
        }

        skillNames = new ArrayList<>();
        if (!AppUtils.isEmptyList(data.getSkills())) {
            skillNames.addAll(data.getSkills());
            skillTags.setTags(skillNames);
            skillLayout.setVisibility(View.VISIBLE);
        } else {
            skillLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getSpecialty())) {
            specialtyText.setText("" + data.getSpecialty());
            specialityLayout.setVisibility(View.VISIBLE);
        } else {
            specialityLayout.setVisibility(View.GONE);
        }

        // The schedule is refreshed through updateSchedule, which keeps the old entries when the
        // new list is empty.
        updateSchedule(data.getSchedule());

        collected = data.isFavorites();
        // The filled icon share_collectioned means collected, and share_collection means not
        // collected.
        collectIcon.setImageResource(collected ? R.mipmap.share_collectioned : R.mipmap.share_collection);

        List<String> details = data.getDetailPic();
        if (!AppUtils.isEmptyList(details)) {
            imageUrls.clear();
            imageUrls.addAll(details);
            imageAdapter.notifyDataSetChanged();
            detailLayout.setVisibility(View.VISIBLE);
        } else {
            detailLayout.setVisibility(View.GONE);
        }
        // Relies on onAttach having stored the host activity as countCallback; called on every
        // successful bind.
        countCallback.onValue(data.getCount());
    }

    @Event(R.id.layout_collection)
    private void addCollectionClick(View view) {
        // When collected is true the request goes through authorizeProductForPersonnel, otherwise
        // through authorizeProduct. Both send the session code, the constant 1 and the id as a
        // string, and both reply to collectCallback.
        if (collected) {
            ApiRequests.authorizeProductForPersonnel(UserSession.getOauthCode(), 1, "" + personnelId,
                    null, collectCallback);
        } else {
            ApiRequests.authorizeProduct(UserSession.getOauthCode(), 1, "" + personnelId, collectCallback);
        }

    }

    Callback.CommonCallback<String> collectCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result..." + result);
            if (AppUtils.isBlank(result)) {
                showCollectFailure();
                return;
            }
            BooleanDataBean data = new Gson().fromJson(result, BooleanDataBean.class);
            if (data == null || !"0".equals(data.getCode())) {
                showCollectFailure();
            } else {
                // let other screens know the favorites changed
                EventBus.getDefault().post(new IntHolder(23));
                // The toast text follows the boolean in the response data, while the icon and flag
                // below change whenever the code is "0".
                ToastUtils.showSuccessToast(collectIcon.getContext(), data.getData() ? "" +
                        "操作成功" : "操作失败");
                // The icon is picked from the old collected value before it is flipped. For
                // example, with collected true the icon becomes share_collection and collected
                // then becomes false.
                collectIcon.setImageDrawable(collectIcon.getResources().getDrawable(collected ? R.mipmap.share_collection :
                        R.mipmap.share_collectioned));
                collected = !collected;
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showCollectFailure();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Besides the toast, forces collected to false, so the next tap sends authorizeProduct.
     */
    private void showCollectFailure() {
        ToastUtils.showLong("操作失败，请稍后重试");
        collected = false;
    }

    private void showLoading() {
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    @Event(R.id.btn_fail_again)
    private void againClick(View view) {
        // Retry from the error layout repeats the same request with the current id and product
        // code and shows loading again.
        requestDetail();
        showLoading();
    }

    protected void showError() {
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * When items is null or empty the previous schedule is kept, but the adapter is still
     * notified.
     */
    private void updateSchedule(List<NameValueBean> items) {
        if (!AppUtils.isEmptyList(items)) {
            scheduleItems.clear();
            scheduleItems.addAll(items);
        }
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * Read by requestDetail, so it must be set before the fragment loads or retries.
     */
    public void setPersonnelId(long personnelId) {
        this.personnelId = personnelId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The host activity must implement IntCallback; otherwise this cast throws
            // ClassCastException.
            countCallback = (IntCallback) activity;
        }
    }

}
