/*
 * Turns a home page content entry into navigation. The entry's jump name picks the target screen,
 * and its target value supplies the ID, keyword or URL passed along. A null entry, an empty jump
 * name or an unknown name does nothing, and NOT_TAKEN and PERSONNEL_LIST are matched but also do
 * nothing. PARTNER opens a URL carrying the user's oauth code only for a logged in user and
 * otherwise sends the user to login. The two share names build a URL from the target value and
 * pass the entry's share model to shareHomeContent.
 */
package com.galvenix.shb.redesign.base.selection;

import android.content.Context;
import android.text.TextUtils;

import com.galvenix.common.network.ApiConfig;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.TopicListActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.usercenter.MoneyRechargeActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.activities.webview.TopiclWebViewActivity;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.activities.EMVideoPlayerActivity;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.FAGoodsTabActivity;
import com.galvenix.shb.redesign.base.activities.HouseKeepingRecommendActivity;
import com.galvenix.shb.redesign.base.activities.SeckillCountDownActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.base.activities.ServiceTabsActivity;
import com.galvenix.shb.redesign.base.model.MBaseShareModel;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MVideoInfo;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.ShareUtils;

import java.util.List;

public class HomeJumpHelper {

    /**
     * The switch on a String compares with equals, so jump names must match exactly, including
     * case.
     */
    public static void openHomeContent(Context context, MHomeContent mHomeContent) {
        if (mHomeContent == null) return;
        String modelJumpName = mHomeContent.getModelJumpName();
        if(TextUtils.isEmpty(modelJumpName)) return;
        String targetValue = mHomeContent.getTargetValue();
        switch (modelJumpName) {
            case "SERVICE_CATEGORY": // -- 服务分类 --
                ServiceTabsActivity.start(context, targetValue);
                break;
            case "HOUSEKEEPER_RECOMMEND_LIST": //特定工种推荐
                HouseKeepingRecommendActivity.startHouseKeepingRecommend(context);
                break;
            case "INFORMATION_LIST": //资讯
                TopicListActivity.launch(context);
                break;
            case "PRODUCT_LIST": // 特定商品列表
                FAGoodsTabActivity.start(context, targetValue);
                break;
            case "GOODS_CATEGORY": // 商品分类
                // Opens the same goods tab screen as PRODUCT_LIST, but passes an empty string
                // instead of the target value.
                FAGoodsTabActivity.start(context, "");
                break;
            case "PRODUCT_DETAILS": //商品详情
                FADetailActivity.start(context, targetValue, "");
                break;
            case "CATEGORY_DETAILS":
                // CATEGORY_DETAILS puts the target value in the first argument, while
                // SERVICE_DETAILS below puts it in the fourth, so the same screen opens by
                // category or by service.
                ServiceDetailActivity.start(context, targetValue, 0, "", "");
                break;
            case "SERVICE_DETAILS": //服务详情
                ServiceDetailActivity.start(context, "", 0, targetValue, "");
                break;
            case "CATEGORY_LIST":
                ServiceTabsActivity.start(context, "");
                break;
            case "NOT_TAKEN":
                break;
            case "FLASH_SALE_LIST": //秒杀列表
                SeckillCountDownActivity.start(context);
                break;
            case "BECOME_MEMBER": //开通会员
                BuyVipDetailActivity.start(context);
                break;
            case "PERSONNEL_LIST": // 师资
                break;
            case "ACCOUNT_RECHARGE": // 余额充值
                MoneyRechargeActivity.start(context);
                break;
            case "URL": // -- URL --
                JsBridgeWebViewActivity.start(context, targetValue);
                break;
            case "LUXURY_CUSTOM": //高端定制
                CustomizationTabActivity.start(context);
                break;
            case "PARTNER": // -- 合作商 --
                // The ApiConfig base is joined directly to "oauthCode=", so it must already end
                // with a query separator. The URL is built before the login check and is used only
                // on the logged in path.
                String partnerUrl = ApiConfig.getPartnerUrl() + "oauthCode=" + UserSession.getOauthCode();
                if(UserSession.isLogin()){
                    JsBridgeWebViewActivity.start(context, partnerUrl);
                }else{
                    ToastUtils.showShort("您还没登录，请先登录 ");
                    LoginActivity.start(context);
                }
                break;
            case "VIDEO":
                MVideoInfo videoInfo = mHomeContent.getVideoInfo();
                // An entry without video info is ignored.
                if (videoInfo != null){
                    EMVideoPlayerActivity.startVideoPlayer(context,videoInfo);
                }
                break;
            case "HOME_SHARE_WITH_LOGIN": //分享
                // The parameters go after a hash fragment: a target value "p" with oauth code "c"
                // becomes "p#/?recommendOauthCode=c&orderPushType=2".
                String urlLogin = targetValue + "#/?recommendOauthCode="+ UserSession.getOauthCode() +"&orderPushType=2";
                MBaseShareModel shareModelLogin = mHomeContent.getHomeShare();
                shareHomeContent(context,shareModelLogin,urlLogin);
                break;
            case "HOME_SHARE_WITH_LOGOUT": //分享
                // Same form as the logged in case but without the oauth code, for example
                // "p#/?orderPushType=2".
                String urlLogout = targetValue + "#/?orderPushType=2";
                MBaseShareModel shareModelLogout = mHomeContent.getHomeShare();
                shareHomeContent(context,shareModelLogout,urlLogout);
                break;
            case "NEWS_DETAIL":
                int clickPosition = mHomeContent.getClickPosition();
                List<MCommonKeyValueData> keyValues = mHomeContent.getKeyValues();
                // An empty or missing list ends the whole method.
                if(CollectionUtils.isEmpty(keyValues))return;
                // A clickPosition of -1 means no item was picked. Any other value must lie inside
                // keyValues, or get throws.
                if(clickPosition != -1 && keyValues.get(clickPosition) != null){
                    // The entry's ID string is parsed as a long, so a non-numeric ID throws
                    // NumberFormatException.
                    TopiclWebViewActivity.start(context, Long.valueOf(Long.parseLong(keyValues.get(clickPosition).getId())), -1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The local named shareUrl holds the product image, not the link. The built url fills every
     * link argument of shareWebPage, and the app name comes from resources.
     */
    private static void shareHomeContent(Context context,MBaseShareModel shareModel,String url){
        String shareUrl = shareModel.getSharingProductImg();
        ShareUtils.shareWebPage(context, shareModel.getSharingProductTitle(),
                url, shareUrl,
                shareModel.getSharingProductWords(), url, context.getString(R.string.app_name), url);
    }

}
