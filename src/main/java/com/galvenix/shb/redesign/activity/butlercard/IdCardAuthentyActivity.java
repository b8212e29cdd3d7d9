/*
 * Collects a buyer's name and identity number before a gift card purchase. start packs the card
 * and gift count into the intent, and initViews reads them back. The confirm click runs local
 * checks and then calls the gift card API. Result code "0" opens the pay screen with the returned
 * data, while "-4" clears the session and opens login; either way this screen finishes. A
 * FINISH_ACTIVITY event also closes it.
 */
package com.galvenix.shb.redesign.activity.butlercard;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.redesign.api.GiftCardApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.BuyGiftCardPayActivity;
import com.galvenix.shb.redesign.model.ResponseBuyGiftCard;
import com.galvenix.shb.redesign.tools.IdCardValidator;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;

public class IdCardAuthentyActivity extends EMBaseActivity {
    @Bind(R.id.et_id_card_name)
    EditText mEtIdCardName;
    @Bind(R.id.et_id_card_identity)
    EditText mEtIdCardIdentity;
    @Bind(R.id.tv_id_card_confirm)
    TextView mTvIdCardConfirm;
    private String userName;
    private String identityNumber;
    /**
     * Card and quantity come only from the launching intent. Both feed the buyGiftCard request,
     * and the card is also passed on to the pay screen.
     */
    private CardsBean cardBean;
    private int giftNum;

    @Override
    protected int getLayoutId() {
        return R.layout.actiity_id_card_authenty;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps the soft keyboard closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitleText(getString(R.string.id_card_authentication), getResources().getColor(R.color.black));
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // giftNum falls back to 0 when the extra is absent, and cardBean stays null in that
            // case.
            giftNum = intent.getIntExtra("giftNum", 0);
            cardBean = (CardsBean) intent.getSerializableExtra("cardBean");
        }
    }

    private GiftCardApi getCardApi() {
        return ApiClient.createService(GiftCardApi.class);
    }

    /**
     * Inputs are trimmed first, so whitespace-only text counts as blank. The checks run in order:
     * blank name, then blank identity number, then the validator. The first failure shows its
     * toast and stops, so only input passing all three reaches the network call.
     */
    private void verifyAndSubmit() {
        userName = mEtIdCardName.getText().toString().trim();
        identityNumber = mEtIdCardIdentity.getText().toString().trim();
        if (AppUtils.isBlank(userName)) {
            ToastUtils.showShort(R.string.user_name_not_empty);
            ProgressDlg.dismissCurrent(this);
        } else if (AppUtils.isBlank(identityNumber)) {
            ProgressDlg.dismissCurrent(this);
            ToastUtils.showShort(R.string.id_card_not_empty);
        } else {
            IdCardValidator validator = new IdCardValidator(identityNumber);
            // A non-zero error code means the validator rejected the number, and its own message
            // is shown as is.
            if (validator.getErrorCode() != 0) {
                ToastUtils.showShort(validator.getErrorMessage());
            } else {
                submitAuthentication(userName, identityNumber);
            }
        }
    }

    private void submitAuthentication(String userName, String identityNumber) {
        setSubtitleRes(R.string.id_card_verity_loading);
        getCardApi().buyGiftCard(UserSession.getOauthCode(),
                cardBean.getId(), giftNum, UserSession.getMobile(),
                userName, identityNumber)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseBuyGiftCard>() {
                    @Override
                    public void onSuccess(ResponseBuyGiftCard rsq) {
                        hideLoading();
                        if (rsq != null) {
                            // Only codes "0" and "-4" act. Any other code just hides the loading
                            // state and leaves the user on this form.
                            if ("0".equals(rsq.getCode())) {
                                BuyGiftCardPayActivity.start(getActivity(), UserSession.getMobile(),
                                        cardBean, rsq.getData());
                                // Finishing takes this form off the back stack, so leaving the pay
                                // screen does not return here.
                                finish();
                            } else if ("-4".equals(rsq.getCode())) {
                                // session no longer valid: clear it and ask the user to log in again
                                UserSession.clear();
                                showToast(R.string.re_login_note);
                                LoginActivity.start(getActivity());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideLoading();
                        // Any failure delivered here shows a fixed message and leaves the entered
                        // text in place for another try.
                        showToast("加载失败，请稍后再试！");
                    }
                });
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        super.onEventBusData(entity);
        // Only FINISH_ACTIVITY is handled here; other event types get only the base class handling
        // called above.
        switch (entity.getEventBusType()) {
            case FINISH_ACTIVITY:
                finish();
                break;
        }
    }

    @OnClick(R.id.tv_id_card_confirm)
    public void onViewClicked() {
        verifyAndSubmit();
    }

    /**
     * The extra keys must match those read in readIntent, where the bean is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, int num, CardsBean bean) {
        Intent intent = new Intent(context, IdCardAuthentyActivity.class);
        intent.putExtra("giftNum", num);
        intent.putExtra("cardBean", bean);
        context.startActivity(intent);
    }
}
