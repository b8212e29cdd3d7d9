/*
 * Builds signed form requests and posts them to the app's backend through the xUtils HTTP client.
 * fillDeviceParams saves device and client details into preferences. send later reads those
 * details back, merges them into the caller's parameter map, computes a sign value over the result
 * with generateSign, and posts every entry. Each endpoint method only chooses a URL, from
 * ApiConfig.siteHost plus a path or from ApiConfig.baseUrl plus the dispatcher path, and hands the
 * map and callback to send. The only shared state is the handle of the most recently started
 * request, which cancelRequest uses.
 */
package com.galvenix.shb.api;

import android.content.Context;
import android.os.Build;

import com.galvenix.common.network.ApiConfig;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.redesign.download.DeviceInfo;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DisplayUtils;
import com.galvenix.shb.tools.TimeCounter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All members are static, so callers use the class directly and never need an instance.
 */
public class ServiceApi {


    /**
     * Holds only the handle returned by the latest send call, and each new request replaces it.
     * Earlier requests that are still in flight can no longer be cancelled through this class.
     * Nothing here clears it after a request finishes, so it may point to a completed request.
     */
    private static Callback.Cancelable currentRequest;

    /**
     * Posts the map to url as form parameters and returns at once; results arrive later through
     * commonCallback, whose type parameter T is the result type xUtils delivers. The caller's map
     * is changed in place. Nine device keys and sign are written into it, replacing any values the
     * caller stored under those names, so a map reused for a later call already carries them.
     */
    public static<T> void send(String url, TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        // A fresh RequestParams is built on every call, so cache settings and parameters never
        // leak from one request to the next.
        RequestParams params = new RequestParams(url);
        /*
         * uuid:设备号
         * version_os:操作系统版本号
         * createTime_:时间戳
         * clientVersion:版本号
         * deviceName:设备名称
         * sign:签名
         * screen:屏幕尺寸
         * client:操作类型
         */

        params.setCacheDirName("dir");  //设置缓存目录
        params.setCacheSize(1024);      //缓存目录大小
        params.setCacheMaxAge(1000 * 60 * 60 * 3);   //缓存3小时

        params.setSaveFilePath("filePath");

        params.setMethod(HttpMethod.POST);
        // With a null map a new empty one is used instead, so the request carries only the device
        // keys and sign.
        if (map == null) { //避免空指针异常
            map = new TreeMap<>();
        }
        // Each value falls back to an empty string when fillDeviceParams has not stored it yet. In
        // that case the request is still sent, with those empty values included in the signature.
        map.put("uuid", PreferenceUtils.getString("uuid", ""));
        map.put("version_os", PreferenceUtils.getString("version_os", ""));
        map.put("createTime_", PreferenceUtils.getString("createTime_", ""));
        map.put("clientVersion", PreferenceUtils.getString("clientVersion", ""));
        map.put("deviceName", PreferenceUtils.getString("deviceName", ""));
        map.put("screen", PreferenceUtils.getString("screen", ""));
        map.put("client", PreferenceUtils.getString("client", ""));

        map.put("terminal", PreferenceUtils.getString("terminal", ""));
        map.put("ip",PreferenceUtils.getString("ip",""));
        // sign has to be computed last, after every other key is in the map, because generateSign
        // reads the map as it stands. A key added after this line would be posted without being
        // covered by the signature. generateSign skips keys containing "sign", so an older sign
        // entry never feeds into the new value.
        map.put("sign",generateSign(map));
        //具体发送数据
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Entries are added in the TreeMap's iteration order. Values go in as Objects, so
            // non-string values are handed to RequestParams as they are.
            params.addParameter(entry.getKey(), entry.getValue());
        }
        // The full parameter list, including sign and the device values, is logged only when
        // AppUtils.enabled is true.
        if (AppUtils.enabled) {
            LogUtil.i(params.toString());
        }
        // Only this new handle is kept. A request started by an earlier send is not cancelled
        // here.
        currentRequest = x.http().post(params, commonCallback);
    }


    /**
     * Cancels only the request started by the most recent send, and does nothing to the network if
     * send has never run. The two isCancelled logs record the state before and after the cancel
     * call.
     */
    public static<T> void cancelRequest() {
        if (currentRequest != null) {
            LogUtil.i(currentRequest.isCancelled() + "");
            currentRequest.cancel();
            LogUtil.i(currentRequest.isCancelled() + "");
        }
        LogUtil.i("handler is null");
    }

    /**
     * Must run before send is relied on, because send only reads these values back from
     * preferences. The values are snapshots taken at the time of this call. createTime_ in
     * particular holds the time of this call, not of each later request.
     */
    public static void fillDeviceParams(Context context){

        PreferenceUtils.putString("uuid",DeviceInfo.getUuid(context));
        PreferenceUtils.putString("version_os",DeviceInfo.getOsVersion());
        try {
            // If formatting throws ParseException, the stack trace is printed and createTime_
            // keeps whatever preferences held before. If nothing was stored, send uses an empty
            // string.
            PreferenceUtils.putString("createTime_",TimeCounter.formatCompactDate(TimeCounter.currentDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        PreferenceUtils.putString("clientVersion",DeviceInfo.getVersionName(context));
        PreferenceUtils.putString("deviceName",DeviceInfo.getDeviceName());
        PreferenceUtils.putString("screen",DisplayUtils.getScreenSize(context));
        // client and terminal are fixed constants written on every call rather than values read
        // from the device.
        PreferenceUtils.putString("client","android");
        PreferenceUtils.putString("ip",DeviceInfo.getIpAddress(context));
        PreferenceUtils.putString("terminal","20020001");

        PreferenceUtils.putString("clientType", Build.MODEL);

    }

    /**
     * Builds the signature input from the map's values, not its keys. Eligible keys are sorted,
     * their values are appended in that order after a fixed prefix with no separators, and the
     * resulting string is passed to PasswordEncoder.encode. Example: for {b=2, a=1, _t=9,
     * fileUrl=x, sign=s}, the keys _t, fileUrl and sign are skipped, and the input is the prefix
     * followed by "12".
     */
    public static String generateSign(TreeMap<String,Object> map){
        List<String> keys = new ArrayList<>();
        for (String key : map.keySet()) {
            // A key is skipped when it starts with an underscore, contains "sign" or "file"
            // anywhere (matching is case-sensitive), or equals "headPhoto". Every key must be
            // non-empty, because subSequence(0, 1) throws StringIndexOutOfBoundsException on an
            // empty key. A trailing underscore does not exclude a key, so createTime_ is signed.
            if (key.subSequence(0, 1).equals("_") || key.contains("sign")||key.contains("file")||key.equals("headPhoto")) {
                continue;
            }
            keys.add(key);
        }
        // Arrays.sort uses natural String order whatever comparator the TreeMap was built with.
        // The signed order is therefore code-unit order: uppercase before lowercase, so "Zone"
        // comes before "age". The backend must use the same order for the signatures to match.
        String arr[] = new String[keys.size()];
        keys.toArray(arr);
        Arrays.sort(arr);

        // Fixed prefix that begins every signature input; changing it changes every sign value
        // this class produces.
        String stingParm = "SIGN_KEY_PLACEHOLDER";
        for (String param : arr) {
            Object value = map.get(param);
            // Null values are skipped, so a key mapped to null signs the same as an absent key.
            if (value == null) {
                continue;
            }
            // Values are joined through toString with no separator. The number 5 and the string
            // "5" therefore give the same input, and so do the value pairs "1","23" and "12","3"
            // under the same two keys.
            stingParm += value.toString();
        }
        return PasswordEncoder.encode(stingParm);
    }

    //Address ================================
    public static <T> void queryAddress(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        // Every endpoint method from here on follows this form. It appends a fixed path to
        // ApiConfig.siteHost at call time and passes the map and callback to send unchanged. Each
        // one therefore gets send's device keys, signing and single-handle tracking.
        send(ApiConfig.siteHost+"/appMgr/address/queryAddressN", map, commonCallback);
    }

    public static <T> void insertAddress(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/address/insertAddress", map, commonCallback);
    }

    public static <T> void updateAddress(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/address/updateAddress", map, commonCallback);
    }

    public static <T> void deleteAddress(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/address/delAddress", map, commonCallback);
    }

    public static <T> void updateAddressDefault(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/address/updateAddressDefault", map, commonCallback);
    }
    public static <T> void insertBankcard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/bankcard/insertBankcard", map, commonCallback);
    }

    public static <T> void bankcardTypeList(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/bankcard/typeList", map, commonCallback);
    }
    public static <T> void editBankcard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/bankcard/editCard", map, commonCallback);
    }
    public static <T> void setDefaultCard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/bankcard/toDefCard", map, commonCallback);
    }
    public static <T> void queryBankcard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/bankcard/queryBankcard", map, commonCallback);
    }

    public static <T> void deleteBankcard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/bankcard/deleteBankcard", map, commonCallback);
    }
    public static <T> void insertUser(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/insertUser", map, commonCallback);
    }

    public static <T> void updateUserInfo(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        // The result type T is chosen by the caller through the callback; nothing in these
        // wrappers checks the response.
        send(ApiConfig.siteHost+"/appMgr/user/updateUserInfor", map, commonCallback);
    }


    public static <T> void login(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/login", map, commonCallback);
    }


    public static <T> void logout(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/logout", map, commonCallback);
    }


    public static <T> void verifyLogin(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/veriflogin", map, commonCallback);
    }


    public static <T> void updateUserName(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/updateUserName", map, commonCallback);
    }

    public static <T> void queryServeRecord(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/personnel/queryServeRecord", map, commonCallback);
    }

    public static <T> void loadPersonnelById(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/personnel/loadPersonnelById", map, commonCallback);
    }

    public static <T> void interview(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/interview", map, commonCallback);
    }

    public static <T> void favoritesList(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/favorites/favoritesList", map, commonCallback);
    }

    public static <T> void loadNews(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/infor/loadNews", map, commonCallback);
    }

    public static <T> void deleteFavorites(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/favorites/delFavorites", map, commonCallback);
    }

    public static <T> void insertFavorites(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/favorites/insertFavorites", map, commonCallback);
    }

    public static <T> void queryPersonnelProduct(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/personnel/queryPersonnelProductN", map, commonCallback);
    }


    public static <T> void queryCombosBySolution(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/combos/queryCombosBySolution", map, commonCallback);
    }

    public static <T> void loadProductByCode(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/loadProductByCode", map, commonCallback);
    }

    public static <T> void describePage(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/describe/describePage", map, commonCallback);
    }

    public static <T> void questionList(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/question/questionList", map, commonCallback);
    }

    public static <T> void insertQuestion(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/question/insertQuestion", map, commonCallback);
    }

    public static <T> void askList(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/question/askList", map, commonCallback);
    }

    public static <T> void verifyMobileCode(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/verifyMobileCode", map, commonCallback);
    }

    public static <T> void verifyPayPwd(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/verifyPayPwd", map, commonCallback);
    }

    public static <T> void updateLoginPwd(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/updateLoginPWD", map, commonCallback);
    }

    public static <T> void updateMobile(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/updateMobile", map, commonCallback);
    }

    public static <T> void updatePayPwd(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/updatePayPWD", map, commonCallback);
    }

    public static <T> void verifyMobileCodeToken(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/verifyMobileCodeToken", map, commonCallback);
    }

    public static <T> void insertLike(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/favorites/insertLike", map, commonCallback);
    }

    public static <T> void deleteLike(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/favorites/delLike", map, commonCallback);
    }

    public static <T> void queryInExp(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/account/queryInExp", map, commonCallback);
    }

    public static <T> void verifyBigCust(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/verifyBigCust", map, commonCallback);
    }

    public static <T> void queryGiftcard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/card/queryGiftcard", map, commonCallback);
    }

    public static <T> void updateRemark(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/card/updateRemark", map, commonCallback);
    }

    public static <T> void loadSolution(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/loadSolution", map, commonCallback);
    }

    public static <T> void queryDecreasePlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/queryDecreasePlan", map, commonCallback);
    }

    public static <T> void queryPlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/queryPlan", map, commonCallback);
    }

    public static <T> void loadPlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/loadPlan", map, commonCallback);
    }

    public static <T> void queryMyPlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/queryMyPlan", map, commonCallback);
    }

    public static <T> void updateSolution(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/updateSolution", map, commonCallback);
    }

    public static <T> void updatePlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/updatePlan", map, commonCallback);
    }

    public static <T> void deleteSolution(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/delSolution", map, commonCallback);
    }

    public static <T> void addPlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/addPlan", map, commonCallback);
    }

    public static <T> void decreasePlan(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/decreasePlan", map, commonCallback);
    }

    public static <T> void updateOrder(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/updateOrder", map, commonCallback);
    }

    public static <T> void updateSolutionAddress(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/updateAddress", map, commonCallback);
    }

    public static <T> void startService(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/solution/startService", map, commonCallback);
    }

    public static <T> void recharge(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/account/recharge", map, commonCallback);
    }

    public static <T> void updateGiftcard(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/card/updateGiftcard", map, commonCallback);
    }

    public static <T> void updateVoucher(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/card/updateVocher", map, commonCallback);
    }

    public static <T> void loadOrderPayInfo(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/loadOrderPayInfo", map, commonCallback);
    }

    public static <T> void payFee(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/payFee", map, commonCallback);
    }

    public static <T> void cancelOrder(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/cancelOrder", map, commonCallback);
    }

    public static <T> void confirmOrder(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/confirm", map, commonCallback);
    }

    public static <T> void deleteOrder(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        // Posts to the same path as deleteOrderAgain further down; both methods build an identical
        // request.
        send(ApiConfig.siteHost+"/appMgr/order/delOrder", map, commonCallback);
    }

    public static <T> void loadAfter(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/loadAfter", map, commonCallback);
    }

    public static <T> void loadPayFee(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/loadPayFee", map, commonCallback);
    }

    public static <T> void quickOrder(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/quick", map, commonCallback);
    }

    public static <T> void queryQuickOrderInfo(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/queryQuickOrderInfo", map, commonCallback);
    }

    public static <T> void singlePageUrl(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/singlePage/singlePageUrl", map, commonCallback);
    }

    public static <T> void verificationCode(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/user/verificationCode", map, commonCallback);
    }

    public static <T> void saveUser(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/push/saveUser", map, commonCallback);
    }

    public static <T> void alipay(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/alipay", map, commonCallback);
    }

    public static <T> void perOrderList(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/perOrder/list", map, commonCallback);
    }

    public static <T> void perOrderSchedule(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/perOrder/schedule", map, commonCallback);
    }

    public static <T> void insertComment(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/orderComment/insertComment", map, commonCallback);
    }

    public static <T> void queryOrderPerson(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/orderComment/queryOrderPerson", map, commonCallback);
    }

    public static <T> void loadCharge(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/orderComment/loadCharge", map, commonCallback);
    }

    public static <T> void zDGdetails(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/perOrder/zDGdetails", map, commonCallback);
    }

    public static <T> void perOrderPics(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/perOrder/pics", map, commonCallback);
    }

    public static <T> void onceService(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/perOrder/onceService", map, commonCallback);
    }

    public static <T> void quickForPerson(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/order/quickForPerson", map, commonCallback);
    }

    public static <T> void queryOnceServerPrice(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {

        send(ApiConfig.siteHost+"/appMgr/product/queryOnceServerPrice", map, commonCallback);
    }
    public static <T> void postToRootPath(TreeMap<String,Object> map,Callback.CommonCallback<T> commonCallback){
        // Uses ApiConfig.baseUrl plus ApiConfig.getDispatcherPath() instead of siteHost, so the
        // target depends on the dispatcher path returned at call time. postToRootPathSecond and
        // postToRootPathThird build the same URL, so all three send identical requests for the
        // same map.
        send(ApiConfig.baseUrl+ApiConfig.getDispatcherPath(),map,commonCallback);
    }
    public static <T> void postToRootPathSecond(TreeMap<String,Object> map,Callback.CommonCallback<T> commonCallback){
        send(ApiConfig.baseUrl+ApiConfig.getDispatcherPath(),map,commonCallback);
    }
    public static <T> void postToRootPathThird(TreeMap<String,Object> map,Callback.CommonCallback<T> commonCallback){
        send(ApiConfig.baseUrl+ApiConfig.getDispatcherPath(),map,commonCallback);
    }
    public static <T> void orderRestrictAudition(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/order/orderRestrictAudition", map, commonCallback);
    }
    public static <T> void deleteOrderAgain(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        // Same path as deleteOrder, so the server cannot tell which of the two methods sent the
        // request.
        send(ApiConfig.siteHost+"/appMgr/order/delOrder", map, commonCallback);
    }
    public static <T> void  cancelOrderXin(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/order/cancelOrderXin", map, commonCallback);
    }
    public static <T> void afterSaleOrder(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        send(ApiConfig.siteHost+"/appMgr/order/afterSaleOrder", map, commonCallback);
    }
    //推广信息调用
    public static <T> void insertGeneralize(TreeMap<String, Object> map, Callback.CommonCallback<T> commonCallback) {
        // The path contains noSign, but send still adds the device keys and the sign value here,
        // as it does for every other endpoint.
        send(ApiConfig.siteHost+"/appMgr/generalize/noSign/insertGeneralize", map, commonCallback);
    }
}
