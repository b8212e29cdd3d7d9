/*
 * Opens the screen for a home pop-up menu item by switching on the item's integer jump type. Web
 * types start the JS bridge web view with the item's URL. Several types start a fixed activity
 * with only the context. Two category types forward a category code from the plus parameter, and
 * two types do nothing. A null context returns before the item is read.
 */
package com.galvenix.shb.redesign.base;

import android.content.Context;

import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.bean.ResponseHomePopBean;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.activities.FAGoodsTabActivity;
import com.galvenix.shb.redesign.base.activities.HouseKeepingRecommendActivity;
import com.galvenix.shb.redesign.base.activities.SeckillCountDownActivity;
import com.galvenix.shb.redesign.base.activities.SelectGiftCardActivity;
import com.galvenix.shb.redesign.base.activities.ServiceTabsActivity;
import com.galvenix.shb.session.UserSession;

public class HomePopJumper {


    /**
     * The item must be non-null, since its jump type is read without a check.
     */
    public static void jump(Context context, ResponseHomePopBean.MMenuData mMenuData) {

        if (context == null) return;

        int jumpCode = mMenuData.getJumpType();

        switch (jumpCode) {
            case 0://普通h5
                JsBridgeWebViewActivity.start(context, mMenuData.getJumpUrl());
                break;
            case 1://礼品
                SelectGiftCardActivity.start(context);
                break;
            case 2://会员卡
                BuyVipDetailActivity.start(context);
                break;
            // Types 3 and 4 fall through to the same break, so tapping such an item leaves the
            // user where they are.
            case 3://不跳转
            case 4:
                break;
            case 5://阿姨推荐
                HouseKeepingRecommendActivity.startHouseKeepingRecommend(context);
                break;
            case 6://定制
                CustomizationTabActivity.start(context);
                break;
            case 7:
                // Types 7 and 8 open no screen when the item has no plus parameter.
                if(mMenuData.getPlusParameter() != null) {
                    ServiceTabsActivity.start(context, mMenuData.getPlusParameter().getCategoryCode());
                }
                break;
            case 8:
                if(mMenuData.getPlusParameter() != null) {
                    FAGoodsTabActivity.start(context, mMenuData.getPlusParameter().getCategoryCode());
                }
                break;
            case 9://秒杀
                SeckillCountDownActivity.start(context);
                break;
            case 10://h5 带授权码
                // The session oauth code is appended after a literal "!oauthCode=" separator, so a
                // URL "u" with code "c" becomes "u!oauthCode=c".
                JsBridgeWebViewActivity.start(context, mMenuData.getJumpUrl()+"!oauthCode="+ UserSession.getOauthCode());
                break;
            // Any unlisted type, for example 11, opens the item's URL just as type 0 does.
            default:
                JsBridgeWebViewActivity.start(context, mMenuData.getJumpUrl());
                break;
        }
    }
}
