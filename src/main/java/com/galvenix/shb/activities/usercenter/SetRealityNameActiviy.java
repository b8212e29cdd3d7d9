/*
 * Edits the user's real name. The entered name is sent with the session's oauthCode to the user
 * info update service; on success the local session copy is updated and the screen closes.
 * submitClick guards against an empty field, submitUpdate shows a progress dialog and sends the
 * request, and updateCallback reports the result and dismisses the dialog in onFinished.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.UserInfo;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SetRealityNameActiviy extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.et_set_reality_name)
    private EditText nameInput;

    public static void start(Context context) {
        Intent it = new Intent(context, SetRealityNameActiviy.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reality_name);
        x.view().inject(this);
        initTitle();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("填写真实姓名");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Event(R.id.btn_set_reality_save)
    private void submitClick(View v) {
        // The emptiness check uses the untrimmed text, while submitUpdate and the success path use
        // the trimmed value.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            nameInput.setError("请输入真实姓名");
        } else {
            submitUpdate();
        }
    }

    private void submitUpdate() {
        // The dialog opened here is closed only in updateCallback.onFinished.
        ProgressDlg.show(this, "请稍后...");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("realName", nameInput.getText().toString().trim());
        ServiceApi.updateUserInfo(params, updateCallback);
    }

    Callback.CommonCallback<String> updateCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty body ends without a toast, though onFinished still closes the dialog.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
            // Success needs code "0" and a non-null data object. The session name is then set from
            // the field's trimmed text as it reads when the callback runs.
            if (null != userInfo && "0".equals(userInfo.getCode()) && userInfo.getData() != null) {
                ToastUtils.showShort("修改成功");
                UserSession.setRealName(nameInput.getText().toString().trim());
                finish();
            } else {
                ToastUtils.showShort("修改失败");
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Request errors get the same failure toast as an unsuccessful response.
            ToastUtils.showShort("修改失败");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };

}
