/*
 * Shows the settings screen: help, feedback, a complaint phone line, cache clearing, update
 * checking and logout. initViews hides the logout row for guests and fills in the cache size and
 * version once; cacheClick refreshes the size after clearing. The update check runs at once when
 * storage permissions are held. Otherwise it runs after BaseActivity's permission request reports
 * a grant through onStorageGranted. Logout posts the oauth code and, on a non-empty reply, clears
 * the session and notifies other screens through EventBus.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.download.DeviceInfo;
import com.galvenix.shb.redesign.download.UpdateChecker;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.CacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc 安全设置
 */
public class SettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_safety_cache)
    private TextView cacheText;
    @ViewInject(R.id.tv_safety_version)
    private TextView versionText;
    @ViewInject(R.id.ll_safety_exit)
    private LinearLayout exitLayout;
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        x.view().inject(this);
        initTitle();
        initViews();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("设置");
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

    /**
     * Reads login state once, here in onCreate. The version row gets a "V" prefix, so a version
     * name of "2.3.1" shows as "V2.3.1".
     */
    private void initViews() {
        //判断是否已经登录
        if (!UserSession.isLogin()) {
            // Guests never see the logout row.
            exitLayout.setVisibility(View.GONE);
        }
        //显示缓存大小
        try {
            // getCacheSize may throw. The exception is caught, so the text keeps its layout value
            // and the screen still opens.
            String cacheSize = CacheManager.getCacheSize(SettingActivity.this);
            cacheText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示当前版本号
        versionText.setText("V" + DeviceInfo.getVersionName(this));
    }

    /**
     * @desc 常见问题
     */
    @Event(R.id.ll_safety_common)
    private void safetyCommonClick(View view) {
        Intent intent = new Intent(this, CommonIssueActivity.class);
        // CommonIssueActivity serves both this row and the feedback row; commonType 1 here and 2
        // there tells them apart.
        intent.putExtra("commonType", 1);
        startActivity(intent);
    }

    /**
     * @desc 意见反馈
     */
    @Event(R.id.ll_safety_feedback)
    private void feedbackClick(View view) {
        // Feedback requires a session. Guests get a toast and the login screen instead.
        if (UserSession.isLogin()) {
            Intent intent = new Intent(this, CommonIssueActivity.class);
            intent.putExtra("commonType", 2);
            startActivity(intent);
        } else {
            ToastUtils.showShort("请登录后再操作");
            LoginActivity.start(this);
        }
    }

    /**
     * @desc 投诉建议
     */
    @Event(R.id.ll_safety_complaint)
    private void complaintClick(View view) {
        // The number highlighted in the dialog is the same one dialed by the positive button.
        new MessageDialog(this).build().setMsgSpan("55501",
                R.color.text_orange, 0, 5).setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. Any exception, such
                // as no app handling the intent, is caught and reported by toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "55501");
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("没有权限");
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * @desc 清除缓存
     */
    @Event(R.id.ll_safety_cache)
    private void cacheClick(View view) {
        new MessageDialog(this).build().setMsg("清除缓存将不可恢复，是否继续？")
                .setPositiveButton("继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The size is read again after clearing so the row shows what remains.
                        CacheManager.clearCache(SettingActivity.this);
                        try {
                            String cacheSize = CacheManager.getCacheSize(SettingActivity.this);
                            cacheText.setText(cacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * @desc 检查更新
     */
    @Event(R.id.ll_safety_update)
    private void updataClick(View view) {
        // With permissions held, the check starts directly. Otherwise request code 1 goes to
        // BaseActivity, and the check resumes in onStorageGranted.
        if (hasPermissions(AppKeys.STORAGE_PERMISSIONS)) {
            UpdateChecker.check(SettingActivity.this, false);
        } else {
            requestPermission(1, AppKeys.STORAGE_PERMISSIONS);
        }
    }

    @Override
    public void onStorageGranted() {
        UpdateChecker.check(SettingActivity.this, false);
    }

    /**
     * @desc 退出登录
     */
    @Event(R.id.ll_safety_exit)
    private void exitClick(View view) {
        //友盟统计
        MobclickAgent.onEvent(activity, "log_off");
        //退出登录
        logout();
    }

    /**
     * Sends only the oauth code. The reply alone decides, in logoutCallback, whether local state
     * is cleared.
     */
    private void logout() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.logout(params, logoutCallback);
    }

    org.xutils.common.Callback.CommonCallback<String> logoutCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // Local state is cleared only when the server returns a non-empty body. onError and
            // onCancelled keep the session, so on failure the user stays logged in.
            if (TextUtils.isEmpty(result))
                return;
            // After logging, the steps run in order: the session is cleared, the stored
            // "getHongBao" value is reset to an empty string, and LOGIN_OUT is posted. The event
            // is therefore posted only after the session is cleared.
            LogUtil.i("result:" + result);
            //清空登录session
            UserSession.clear();
            //清除红包弹出标识
            PreferenceUtils.putString("getHongBao", "");
            //发送退出通知
            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.LOGIN_OUT));
            // The screen closes only on this path.
            ToastUtils.showShort("退出登录");
            finish();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The session is left as it was, so the user can retry.
            ToastUtils.showShort("退出登录失败，请稍后重试");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };
}
