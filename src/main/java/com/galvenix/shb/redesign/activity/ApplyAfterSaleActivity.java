/*
 * Runs the after-sale application screen: it takes an order type and order detail from its
 * launching intent, shows the order's items through one of three adapters, and collects a status
 * choice, a return reason, a refund account, a remark of up to 300 characters and up to four
 * photos. onCreate binds views and then initialises in a fixed order, since adapter choice and
 * labels depend on orderType and the lists must exist before they are filled. Pickers started from
 * here report back through onActivityResult, which updates the shared selectedMedia and
 * selectedBank fields. Submitting checks the required choices, asks for confirmation in a dialog,
 * then posts all fields to the server and closes with RESULT_OK when the reply code is "0".
 */
package com.galvenix.shb.redesign.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BankListActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.BankList;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.redesign.adapter.AfterSaleCertificateAdapter;
import com.galvenix.shb.redesign.adapter.GoodsAfterSaleAdapter;
import com.galvenix.shb.redesign.adapter.ServiceOrderDetailAdapter;
import com.galvenix.shb.redesign.adapter.SingleOrderDetailAdapter;
import com.galvenix.shb.redesign.base.fragments.EMBaseDialog;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailData;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailItem;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderItemVoData;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.tools.NoScrollLinearLayoutManager;
import com.galvenix.shb.tools.TextFormatUtils;
import com.galvenix.shb.view.RecyclerViewDivider;
import com.galvenix.shb.view.ReturnReasonDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.util.LogUtil;

/**
 * The view fields below are assigned by the generated binder through ButterKnife.bind, so they
 * must stay non-private.
 */
public class ApplyAfterSaleActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleViewSimple title;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.grid_recyclerView)
    RecyclerView rvGridCertificate;
    @Bind(R.id.recyclerView)
    RecyclerView goodsRecyclerView;
    @Bind(R.id.ll_expand_more)
    LinearLayout llExpandMore;
    @Bind(R.id.tv_confirm_load_more)
    TextView tvExpandMore;
    @Bind(R.id.iv_load_more)
    ImageView imgExpandMore;
    @Bind(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_left_status)
    RelativeLayout rlLeftStatus;
    @Bind(R.id.tv_left_status)
    TextView tvLeftStatus;
    @Bind(R.id.img_left_status)
    ImageView imgLeftStatus;
    @Bind(R.id.rl_right_status)
    RelativeLayout rlRightStatus;
    @Bind(R.id.tv_right_status)
    TextView tvRightStatus;
    @Bind(R.id.img_right_status)
    ImageView imgRightStatus;
    @Bind(R.id.tv_reason_for_return)
    TextView tvReasonForReturn;
    @Bind(R.id.tv_accounts_receivable)
    TextView tvAccountsReceivable;
    @Bind(R.id.et_refund_instructions)
    EditText etRefundInstructions;
    @Bind(R.id.tv_current_word_num)
    TextView tvCurrentWordNum;


    //已选的图片
    private List<LocalMedia> selectedMedia;
    /**
     * Receives photoListener, whose onAddClick opens the photo picker.
     */
    private AfterSaleCertificateAdapter certificateAdapter;
    /**
     * Only one of these three adapters is attached to goodsRecyclerView, chosen by orderType in
     * initRecyclerViews.
     */
    private GoodsAfterSaleAdapter goodsAdapter;
    private ServiceOrderDetailAdapter serviceOrderAdapter;
    private SingleOrderDetailAdapter singleOrderAdapter;
    /**
     * Read from the "type" extra, defaulting to 1: 1 and 2 use service wording with the
     * single-order or service adapter, 3 uses goods wording with the expandable goods list; any
     * other value leaves goodsRecyclerView without an adapter.
     */
    private int orderType;
    /**
     * Backing list owned by goodsAdapter; holds either the first four of allGoodsItems or all of
     * them, depending on isExpanded.
     */
    private List<MOrderDetailItem> visibleGoodsItems;//可见的goodslist
    private List<MOrderItemVoData> serviceItems;
    private List<MOrderDetailItem> singleItems;
    //服务人员状态
    private int personnelStatus;
    //所有的goods
    private List<MOrderDetailItem> allGoodsItems;
    /**
     * Starts false, so refreshGoodsList fills the collapsed view; only expandMore flips it.
     */
    private boolean isExpanded;//是否展开
    private MOrderDetailData orderDetail;//订单详情
    /**
     * Stays null until a bank comes back from the bank list screen, and confirmSubmit stops while
     * it is null.
     */
    private BankList.BankBean selectedBank;//选择的银行
    /**
     * Length of the remark in chars, refreshed on every edit by the watcher in initWordCounter.
     */
    private int wordCount;//当前输入的字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale);
        // Binding must follow setContentView so the views exist, and precede the init calls below,
        // which all use the bound fields.
        ButterKnife.bind(ApplyAfterSaleActivity.this);
        // Runs first because initRecyclerViews and initStatusViews branch on orderType and
        // refreshGoodsList reads orderDetail.
        loadIntentData();
        initTitleBar();
        initRecyclerViews();
        initStatusViews();
        // Must run after initRecyclerViews, which creates the lists and adapters this fills.
        refreshGoodsList();
        initWordCounter();
    }


    private void loadIntentData() {
        orderType = getIntent().getIntExtra("type", 1);
        // May be null, in which case refreshGoodsList shows no items; initStatusViews reads its
        // order info for types 1 and 2, so those types need it non-null.
        orderDetail = (MOrderDetailData) getIntent().getSerializableExtra("orderDetail");
    }

    private void initTitleBar() {
        rlToolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        title.setType(0);
        title.setTitleAndBackground("申请售后",R.color.white,R.mipmap.back_white);
        // The left button closes the screen without setting a result; the right button has no
        // action.
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                ApplyAfterSaleActivity.this.finish();

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initRecyclerViews() {
        selectedMedia = new ArrayList<>();
        certificateAdapter = new AfterSaleCertificateAdapter(activity, photoListener);
        // Four columns, matching the four-photo limit set on the adapter and on the picker.
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        rvGridCertificate.setLayoutManager(mgr);
        // The adapter gets the same list instance as the field; onActivityResult later replaces it
        // on both.
        certificateAdapter.setLocalMedias(selectedMedia);
        certificateAdapter.setMaxCount(4);
        rvGridCertificate.setAdapter(certificateAdapter);

        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(activity);
        manager.setScrollEnabled(false);
        goodsRecyclerView.setLayoutManager(manager);
        goodsRecyclerView.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(activity, 10), getResources().getColor(R.color.white)));

        visibleGoodsItems = new ArrayList<>();
        allGoodsItems = new ArrayList<>();
        goodsAdapter = new GoodsAfterSaleAdapter(R.layout.item_service_order_detail, visibleGoodsItems);
        serviceItems = new ArrayList<>();
        serviceOrderAdapter = new ServiceOrderDetailAdapter(R.layout.item_service_order_detail, serviceItems);
        singleItems = new ArrayList<>();
        singleOrderAdapter = new SingleOrderDetailAdapter(R.layout.item_service_order_detail, singleItems);
        // The adapter is picked once here, so refreshGoodsList must fill the list of the same
        // branch for changes to show.
        if (orderType == 1) {
            goodsRecyclerView.setAdapter(singleOrderAdapter);
        } else if (orderType == 2) {
            goodsRecyclerView.setAdapter(serviceOrderAdapter);
        } else if (orderType == 3) {
            goodsRecyclerView.setAdapter(goodsAdapter);
        }
    }

    private void initStatusViews() {
        // Types 1 and 2 show the order's category name and hide the expand row; type 3 shows the
        // expand row, which refreshGoodsList hides again when there are four or fewer items. Other
        // types keep the layout's own text.
        if (orderType == 1 || orderType == 2) {
            tvGoodsName.setText(TextFormatUtils.emptyIfNull(orderDetail.getOrderInfo().getCategoryName()));
            tvStatus.setText("服务状态");
            tvLeftStatus.setText("服务人员已服务");
            tvRightStatus.setText("服务人员未服务");
            llSelectAll.setVisibility(View.GONE);
            llExpandMore.setVisibility(View.GONE);
        } else if (orderType == 3) {
            tvGoodsName.setText("选择需申请售后的商品");
            tvStatus.setText("货物状态");
            tvLeftStatus.setText("已收到货");
            tvRightStatus.setText("未到货");
            llSelectAll.setVisibility(View.GONE);
            llExpandMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新商品列表
     */
    private void refreshGoodsList() {
        // Clears before refilling so a repeat call does not duplicate rows.
        serviceItems.clear();
        allGoodsItems.clear();
        visibleGoodsItems.clear();
        // With no detail or no item container, the lists stay empty and no adapter is notified.
        if (orderDetail == null || orderDetail.getItemVo() == null) {
            return;
        }
        if (orderType == 1) {
            singleItems.addAll(orderDetail.getItemVo().getItems());
            singleOrderAdapter.notifyDataSetChanged();
        } else if (orderType == 2) {
            // An empty or missing interview list returns before serviceOrderAdapter is notified.
            if (CollectionUtils.isEmpty(orderDetail.getItemVo().getInterviews()))
                return;
            serviceItems.addAll(orderDetail.getItemVo().getInterviews());
            serviceOrderAdapter.notifyDataSetChanged();
        } else if (orderType == 3) {
            allGoodsItems.addAll(orderDetail.getItemVo().getItems());
            // Worked case: with 6 items and isExpanded false, the first 4 are shown and the expand
            // row appears; with 3 items, all 3 are shown and the row is hidden.
            if (!isExpanded) {
                if (allGoodsItems.size() <= 4) {
                    llExpandMore.setVisibility(View.GONE);
                    for (int i = 0; i < allGoodsItems.size(); i++) {
                        visibleGoodsItems.add(allGoodsItems.get(i));
                    }
                } else {
                    llExpandMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 4; i++) {
                        visibleGoodsItems.add(allGoodsItems.get(i));
                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    private void initWordCounter() {
        etRefundInstructions.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts chars of the whole text, not words, so the 300 limit is in chars.
                wordCount = etRefundInstructions.getText().toString().length();

                selectionStart = etRefundInstructions.getSelectionStart();
                selectionEnd = etRefundInstructions.getSelectionEnd();
                // Worked case: with 300 chars and the cursor at the end, typing one more gives
                // length 301 and selection 301..301; deleting 300 to 301 removes that char, and
                // setText fires this watcher again, which now finds 300 and takes the else branch.
                if (wordCount > 300) {
                    ToastUtils.showShort("您最多可以输入300个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    etRefundInstructions.setText(s);
                    etRefundInstructions.setSelection(300);
                    tvCurrentWordNum.setText(etRefundInstructions.getText().toString().length() + "/300字");

                } else {
                    // Shows count over limit, for example 12/300字.
                    tvCurrentWordNum.setText(wordCount + "/300字");

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result replaces the whole selection rather than appending, since the picker
        // was opened with the current photos preselected.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            certificateAdapter.setLocalMedias(selectedMedia);
            certificateAdapter.notifyDataSetChanged();
        }
        // The bank is accepted only for this exact request and result code pair, and shown as bank
        // name and card number on two lines.
        if (requestCode == 140 && resultCode == 151) {
            selectedBank = (BankList.BankBean) data.getSerializableExtra("bankBean");
            tvAccountsReceivable.setText(selectedBank.getBankName() + "\n" + selectedBank.getBankCard());
        }
    }


    /**
     * ctx must be an Activity, since it is cast to start for a result; the caller gets RESULT_OK
     * under request code 222 after a successful submission.
     */
    public static void start(Context ctx, int type, MOrderDetailData orderDetailData) {
        Intent intent = new Intent(ctx, ApplyAfterSaleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderDetail", orderDetailData);
        ((Activity) ctx).startActivityForResult(intent, 222);
    }

    /**
     * Toggles isExpanded and rebuilds visibleGoodsItems from allGoodsItems: collapsed shows the
     * first min(4, n) items, expanded shows all. With 7 items the first click shows 7 and the next
     * shows 4.
     */
    @OnClick(R.id.ll_expand_more)
    public void expandMore(View view) {
        visibleGoodsItems.clear();
        if (isExpanded) {
            isExpanded = false;
        } else {
            isExpanded = true;
        }
        if (!isExpanded) {
            if (allGoodsItems.size() <= 4) {
                for (int i = 0; i < allGoodsItems.size(); i++) {
                    visibleGoodsItems.add(allGoodsItems.get(i));
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    visibleGoodsItems.add(allGoodsItems.get(i));
                }
            }
        } else {
            visibleGoodsItems.addAll(allGoodsItems);
        }
        goodsAdapter.notifyDataSetChanged();
    }
    /**
     * Each tap builds a new dialog for the current orderType; a picked reason goes into
     * tvReasonForReturn, which confirmSubmit checks and submitAfterSale sends.
     */
    @OnClick(R.id.rl_reason_for_return)
    public void selectReasonForReturn(View view){
        ReturnReasonDialog reasonDialog=new ReturnReasonDialog(this,R.style.push_animation_dialog_style);
        reasonDialog.setOrderType(orderType);
        reasonDialog.setOnItemClickListener(new ReturnReasonDialog.ReasonSelectListener() {

            @Override
            public void onReasonSelected(String reason) {
                tvReasonForReturn.setText(reason);
                reasonDialog.dismiss();
            }

            @Override
            public void onCancel() {reasonDialog.dismiss();}
        });
        reasonDialog.show();
    }
    /**
     * The chosen bank comes back through onActivityResult, which fills selectedBank.
     */
    @OnClick(R.id.rl_accounts_receivable)
    public void selectAccountsReceivable(View view) {
        BankListActivity.launchForResult(this, 3);
    }
    /**
     * Only opens the confirmation; the request itself is sent from the dialog's button.
     */
    @OnClick(R.id.bt_submit_after_sale)
    public void applyAfterSale(View view){
        confirmSubmit();
    }

    /**
     * Makes the two rows mutually exclusive and records 1 for left or 2 for right in
     * personnelStatus; 0 means neither has been picked yet.
     */
    @OnClick({R.id.rl_left_status, R.id.rl_right_status})
    public void selectStatus(View view) {
        switch (view.getId()) {
            case R.id.rl_left_status:
                rlLeftStatus.setSelected(true);
                imgLeftStatus.setVisibility(View.VISIBLE);
                rlRightStatus.setSelected(false);
                imgRightStatus.setVisibility(View.GONE);
                personnelStatus=1;
                break;
            case R.id.rl_right_status:
                rlLeftStatus.setSelected(false);
                imgLeftStatus.setVisibility(View.GONE);
                rlRightStatus.setSelected(true);
                imgRightStatus.setVisibility(View.VISIBLE);
                personnelStatus=2;
                break;
        }
    }
    /**
     * Created on the first submit attempt and reused later, when only its title is reset.
     */
    private EMBaseDialog dialog;
    /**
     * 确认提交
     */
    private void confirmSubmit() {
        //判断状态是否已选
        if (personnelStatus == 0) {
            // The toast wording follows orderType; for any other type no toast shows, but
            // submission still stops.
            if (orderType == 1 || orderType == 2) {
                ToastUtils.showShort("请选择服务状态！");
            }else if(orderType == 3){
                ToastUtils.showShort("请选择货物状态！");
            }
            return;
        }
        //判断退款原因
        if(TextUtils.isEmpty(tvReasonForReturn.getText().toString().trim())){
            ToastUtils.showShort("请选择退款原因！");
            return;
        }
        //判断是否选择银行卡
        if(selectedBank==null){
            ToastUtils.showShort("请选择退款账户！");
            return;
        }
        // The click listener reads this field, so it dismisses whichever dialog is stored there,
        // and submitAfterSale runs before the dismiss.
        if(dialog==null){
            dialog = EMBaseDialog.newInstance(getString(R.string.fa_sale_return_string), new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    submitAfterSale();
                    dialog.dismissAllowingStateLoss();
                }
            });
        }else {
            dialog.setTitle(getString(R.string.fa_sale_return_string));
        }

        dialog.show(getSupportFragmentManager(),"");

    }
    /**
     * Collects the request in a TreeMap, so parameters are held sorted by key. Each selected photo
     * goes in as a file under _file0, _file1 and so on, up to _file3 with the four-photo limit.
     * The progress dialog opens after the call is dispatched and submitCallback closes it.
     */
    private void submitAfterSale() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("orderId", orderDetail.getOrderInfo().getId());
        map.put("personnelStatus", personnelStatus);
        map.put("reason", tvReasonForReturn.getText().toString().trim());
        map.put("afterSalesRemark", etRefundInstructions.getText().toString().trim());
        for (int i = 0; i < selectedMedia.size(); i++) {
            // Uses the crop output path; photoListener opens the picker with cropping enabled.
            map.put("_file"+ i, new File(selectedMedia.get(i).getCutPath()));
        }
        map.put("bankId", selectedBank.getId());
        ServiceApi.afterSaleOrder(map, submitCallback);
        ProgressDlg.show(this, "提交中...");
    }

    /**
     * onFinished closes the progress dialog, and onSuccess and onError also close it themselves.
     */
    org.xutils.common.Callback.CommonCallback<String> submitCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            ToastUtils.showShort("提交失败，请联系管理员！");
            ProgressDlg.dismissCurrent(activity);
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }

        @Override
        public void onSuccess(String result) {
            LogUtil.i("ApplyAfterSale：result:" + result);
            // A blank reply calls initEvent and returns with no toast.
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            // The code is compared as text, so only an exact "0" finishes the screen with
            // RESULT_OK; "-1" shows the server's message, "-2" a network hint, and other codes a
            // generic failure, all leaving the form open.
            Return ret = new Gson().fromJson(result, Return.class);
            if ("0".equals(ret.getCode())) {
                ToastUtils.showShort("成功");
                setResult(Activity.RESULT_OK);
                finish();
            }else if ("-1".equals(ret.getCode())) {
                ToastUtils.showShort(ret.getMsg());
            } else if ("-2".equals(ret.getCode())) {
                ToastUtils.showShort("呀，网络正在开小差，快去检查");
            } else {
                ToastUtils.showShort("提交失败，请联系管理员！");
            }
            ProgressDlg.dismissCurrent(activity);
        }
    };
    /**
     * Opens the gallery for up to four images with camera capture and cropping on and GIFs off;
     * passing selectedMedia preselects the current photos, and the result returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private AfterSaleCertificateAdapter.AddClickListener photoListener = new AfterSaleCertificateAdapter.AddClickListener() {
        @Override
        public void onAddClick() {
            PictureSelector.create(ApplyAfterSaleActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(4)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE
                    )
                    .previewImage(true)
                    .isCamera(true)
                    .isGif(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .enableCrop(true)
                    .selectionMedia(selectedMedia)
                    .glideOverride(200, 200)
                    .forResult(PictureConfig.CHOOSE_REQUEST, "");
        }
    };
    /**
     * Logs the reply, calls initEvent on a blank one and shows a success toast for code "0";
     * errors, cancellation and other codes give no feedback.
     */
    org.xutils.common.Callback.CommonCallback<String> uploadCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String result) {
            LogUtil.i("uploadImg：result:" + result);
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            Return ret = new Gson().fromJson(result, Return.class);
            if ("0".equals(ret.getCode())) {
                ToastUtils.showShort("成功");
            }
        }
    };
}
