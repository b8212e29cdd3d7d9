/*
 * Sends a delete or cancel request for one order id through ServiceApi and reacts to the JSON
 * reply. Each request is a TreeMap carrying the current session's oauthCode and the id given to
 * the constructor. The matching callback parses the reply with Gson into a ReturnObject, and its
 * code picks the outcome. A delete that succeeds finishes the host Activity, while a cancel that
 * succeeds notifies the CancelListener, so setCancelListener has to be called before cancel.
 */
package com.galvenix.shb.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.ReturnObject;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class DeleteCancelHelper {


    /**
     * Order id sent as the "id" parameter by both delete and cancel.
     */
    private Long id;
    private CancelListener cancelListener;

    /**
     * Must be an Activity if a delete can succeed, because the success branch casts it to Activity
     * in order to finish it.
     */
    private Context context;

    public void setCancelListener(CancelListener listener){
        this.cancelListener = listener;
    }

    public DeleteCancelHelper(Long id, Context context){
        this.id = id;
        this.context = context;
    }

    /**
     * 删除，成功后关闭当前页面
     */
    public void delete(){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        ServiceApi.deleteOrderAgain(params, deleteCallback);
    }

    Callback.CommonCallback<String> deleteCallback = new Callback.CommonCallback<String>(){
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty reply returns quietly: no toast is shown, the page is not finished and no
            // listener is called.
            if(TextUtils.isEmpty(result)) {
                return;
            }

            ReturnObject ro = new Gson().fromJson(result, ReturnObject.class);
            if(ro != null){
                // Code "0" closes the page and "-1" shows the server's own msg. Any other code,
                // like a null parse result, shows the fixed failure toast.
                if ("0".equals(ro.getCode())) {
                    ((Activity) context).finish();
                } else if ("-1".equals(ro.getCode())) {
                    ToastUtils.showShort(ro.getMsg());
                } else {
                    ToastUtils.showShort("删除失败，请联系管理员！");
                }
            }else{
                ToastUtils.showShort("删除失败，请联系管理员！");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
           // Network or server errors are only logged, so the user sees no toast and the page
           // stays open.
           LogUtil.e("result: error:" + ex.toString());

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    public interface CancelListener{
        void onCancel();
    }

    /**
     * 取消订单
     */
    public void cancel(String cancelText){
        // Built like the delete request, plus the user's cancel reason under "cancelText".
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        params.put("cancelText", cancelText);
        ServiceApi.cancelOrderXin(params, cancelCallback);
    }
    Callback.CommonCallback<String> cancelCallback = new Callback.CommonCallback<String>(){
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if(TextUtils.isEmpty(result)) {
                return;
            }

            ReturnObject ro = new Gson().fromJson(result, ReturnObject.class);
            if(ro != null){
                // Same code handling as delete, except that success goes to the listener instead
                // of finishing the page.
                if ("0".equals(ro.getCode())) {
                    // Needs a listener set through setCancelListener before cancel is called.
                    cancelListener.onCancel();
                } else if ("-1".equals(ro.getCode())) {
                    ToastUtils.showShort(ro.getMsg());
                } else {
                    ToastUtils.showShort("取消失败，请联系管理员！");
                }
            }else{
                ToastUtils.showShort("取消失败，请联系管理员！");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
           LogUtil.e("result: error:" + ex.toString());

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };



}
