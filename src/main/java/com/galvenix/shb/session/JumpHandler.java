/*
 * Turns a jump description into navigation: the numeric jump type picks a screen to open, a tab to
 * select or a dialog to show, using fields from the bean's params. When a jump needs login and no
 * user is signed in, the login screen opens instead and the type is ignored. Types 7 and 13 do
 * nothing, and any type outside 1 to 16 only writes a log line. Types 1, 2, 3, 12, 15 and 16 read
 * params without a null check, so the caller must supply them; only type 14 and the default branch
 * test params for null.
 */
package com.galvenix.shb.session;

import android.content.Context;
import android.util.Log;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.PersonnelListActivity;
import com.galvenix.shb.activities.QuickServiceIntroduceActivity;
import com.galvenix.shb.activities.TopicListActivity;
import com.galvenix.shb.activities.order.QuickOrderIntroduceActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.usercenter.MoneyRechargeActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.dialog.PicDialog;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.HouseKeepingRecommendActivity;
import com.galvenix.shb.redesign.base.activities.SelectGiftCardActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.base.model.serviceCategory.MJumpTypeData;

public class JumpHandler {

    static public void handleJump(Context context, MJumpTypeData bean) {
        int type = bean.getJumpType();
        Log.e("bean.getJumpType()====", bean.getJumpType() + "");
        // needLogin must equal 1 to require sign-in; any other value lets the jump run whether or
        // not a user is signed in.
        if (bean.getNeedLogin() == 1 && !UserSession.isLogin()) {
            LoginActivity.start(context);
        } else {
            // Every branch ends with break, so cases never fall through into one another.
            switch (type) {
                //按sku跳转
                case 1:
                    FADetailActivity.start(context, bean.getParams().getSkuCode(),"");
                    break;
                //按品类跳转
                case 2:
                    // Type 2 opens no screen: it switches the main screen to tab 1 only while a
                    // MainActivity instance exists, and stores the category code under the
                    // categoryCode preference.
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().selectTab(1);
                    }
                    if (bean != null && bean.getParams().getCategoryCode() != null) {
                        PreferenceUtils.putString("categoryCode", bean.getParams().getCategoryCode());
                    }
                    break;
                //按URL跳转
                case 3:
                    JsBridgeWebViewActivity.start(context, bean.getParams().getUrl());
                    break;
                //跳转充值页面
                case 4:
                    MoneyRechargeActivity.start(context);
                    break;
                //购买会员页面
                case 5:
                    BuyVipDetailActivity.start(context);
                    break;
                //礼品卡选择页
                case 6:
                    SelectGiftCardActivity.start(context);
                    break;
                // Type 7 is accepted but performs no action.
                case 7:
                    break;
                //定制页面
                case 8:
                    CustomizationTabActivity.start(context);
                    break;
                //家政推荐
                case 9:
                    HouseKeepingRecommendActivity.startHouseKeepingRecommend(context);
                    break;
                //图片推广
                case 10:
                    // Type 10 ignores params entirely and shows a picture dialog with a fixed
                    // image resource.
                    PicDialog picDialog = new PicDialog(context);
                    picDialog.showDialog(picDialog);
                    picDialog.setPicResource(R.mipmap.bg_dialog_empty);
                    break;
                //文章跳转
                case 11:
                    TopicListActivity.launch(context);
                    break;
                //按品类名称跳转
                case 12:
                    Log.e("getCategoryCode====", bean.getParams().getCategoryCode() + "");
                    ServiceDetailActivity.start(context, bean.getParams().getCategoryCode(), 0, bean.getParams().getProductCode(),"");
                    break;
                case 13:
                    break;
                case 14:
                    // Type 14 opens the quick-order introduction only when params exist, passing
                    // the current city code from CityPrefs along with the params fields.
                    if (bean.getParams() != null) {
                        QuickOrderIntroduceActivity.start(context, bean.getParams().getCateName(), bean.getParams().isShowHhr(),
                                bean.getParams().getHhrOrderUrl(), bean.getParams().getDesCribUrl(), bean.getParams().getCategoryCode(), CityPrefs.getCityCode());
                    }
                    break;
                case 15:
                    QuickServiceIntroduceActivity.start(context, bean.getParams().getProductCode(), bean.getParams().getCateName());
                    break;
                case 16:
                    PersonnelListActivity.start(context, bean.getParams().getProductCode(), bean.getParams().getDesCribUrl(), bean.getParams().getHhrOrderUrl());
                    break;
                // Unknown types land here, including zero, negative values and anything above 16;
                // nothing opens.
                default:

                    Log.e("getCategoryCode====", (bean.getParams() != null ? bean.getParams().getCategoryCode() : null) + "");
                    break;
            }
        }
    }


}
