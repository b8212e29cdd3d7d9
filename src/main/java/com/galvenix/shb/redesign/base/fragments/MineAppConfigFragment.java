/*
 * Runs a settings screen that shows the current cache size and app version and gives each row a
 * click action. The actions are: open the issue page in two modes, dial a number after a confirm
 * dialog, clear the cache, check for updates, log out, and open the about page. The base class
 * supplies the layout through getLayoutId, and the generated binder fills the annotated fields
 * before initView reads them. The update check shares request code 1 with
 * onRequestPermissionsResult. Logout runs a network call and, on a code "0" reply, clears the
 * session, broadcasts a logout event and closes the fragment.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.CommonIssueActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.AboutUsActivity;
import com.galvenix.shb.redesign.base.api.AccountService;
import com.galvenix.shb.redesign.download.DeviceInfo;
import com.galvenix.shb.redesign.download.UpdateChecker;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.CacheManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人App配置
 */

public class MineAppConfigFragment extends ElvisBaseFragment {

    /**
     * These fields are filled by the generated binder and are package-private so that it can
     * assign them; they are null outside bind and unbind.
     */
    @Bind(R.id.ll_safety_common)
    LinearLayout mLlSafetyCommon;
    @Bind(R.id.ll_safety_feedback)
    LinearLayout mLlSafetyFeedback;
    @Bind(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @Bind(R.id.ll_safety_complaint)
    LinearLayout mLlSafetyComplaint;
    @Bind(R.id.tv_safety_cache)
    TextView mTvSafetyCache;
    @Bind(R.id.ll_safety_cache)
    LinearLayout mLlSafetyCache;
    @Bind(R.id.tv_safety_version)
    TextView mTvSafetyVersion;
    @Bind(R.id.ll_safety_version)
    LinearLayout mLlSafetyVersion;
    @Bind(R.id.ll_safety_exit)
    LinearLayout mLlSafetyExit;

    @Override
    protected int getLayoutId() {
        // The layout must contain every ID bound below, or binding fails for the first one
        // missing.
        return R.layout.activity_setting;
    }


    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar can be null, and then the title is skipped instead of throwing.
        if (toolbar != null) {
            toolbar.setTitle("设置");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Login state is read only once here, so a login made while this screen is open does not
        // bring the exit row back until initView runs again.
        if (!UserSession.isLogin()) {
            mLlSafetyExit.setVisibility(View.GONE);
        }
        // If reading the cache size throws, the trace is printed and the text keeps what the
        // layout gave it.
        try {
            String totalCache = CacheManager.getCacheSize(getActivity());
            mTvSafetyCache.setText(totalCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version name gets a "V" prefix, so a version name 2.3.1 shows as "V2.3.1".
        mTvSafetyVersion.setText("V" + DeviceInfo.getVersionName(getActivity()));

        //常见入门
        mLlSafetyCommon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The commonType extra selects the mode of CommonIssueActivity: 1 for this row and
                // 2 for feedback.
                Intent i_about = new Intent(getActivity(), CommonIssueActivity.class);
                i_about.putExtra("commonType", 1);
                startActivity(i_about);
            }
        });

        //意见反馈
        mLlSafetyFeedback.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Feedback needs a logged-in user; otherwise the user sees a toast and the login
                // screen opens instead.
                if (UserSession.isLogin()) {
                    Intent i_about = new Intent(getActivity(), CommonIssueActivity.class);
                    i_about.putExtra("commonType", 2);
                    startActivity(i_about);
                } else {
                    ToastUtils.showShort("请登录后再操作");
                    LoginActivity.start(getActivity());
                }
            }
        });


        //投诉建议
        mLlSafetyComplaint.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                new MessageDialog(getActivity()).build()
                        .setMsgSpan("90123", R.color.text_orange, 0, 5)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and does not place the call itself.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + "90123");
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
        });

        //清除缓存
        mLlSafetyCache.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                new MessageDialog(getActivity()).build()
                        .setMsg("清除缓存将不可恢复，是否继续？")
                        .setPositiveButton("继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The size is read again right after clearing so that the row
                                // shows the new value; a failure in that read leaves the old text.
                                CacheManager.clearCache(getActivity());
                                try {
                                    String totalCache = CacheManager.getCacheSize(getActivity());
                                    mTvSafetyCache.setText(totalCache);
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
        });

        //检查版本
        mLlSafetyVersion.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Request code 1 must stay equal to the code checked in
                // onRequestPermissionsResult, or the update check never runs after the permission
                // is granted.
                if (hasPermissions(AppKeys.UPDATE_PERMISSIONS)) {
                    UpdateChecker.check(getActivity(), false);
                } else {
                    requestPermissionsIfNeeded(1, AppKeys.UPDATE_PERMISSIONS);
                }
            }
        });

        //退出登录
        mLlSafetyExit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                logout();
            }
        });

        //关于我们
        mLlAboutUs.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                AboutUsActivity.start(getActivity());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. A denial or an empty result array does nothing,
        // so the user has to tap the row again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            UpdateChecker.check(getActivity(), false);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The session's oauth code is sent with the request. ioToMainTransformer is applied so
        // that the toast, the view calls and finishFragment in the callbacks can run on the main
        // thread.
        getAccountService().logout(UserSession.getOauthCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only response code "0" counts as success. Any other code or a null
                        // response does nothing, and a failure only shows a message, so the session
                        // and this screen stay as they are.
                        if (response != null && "0".equals(response.getCode())) {
                            // The analytics event is sent first. The session is then cleared, the
                            // stored "getHongBao" value is reset to an empty string, and LOGIN_OUT
                            // is posted so that other subscribers can update. The fragment closes
                            // last.
                            MobclickAgent.onEvent(getActivity(), "log_off");
                            UserSession.clear();
                            PreferenceUtils.putString("getHongBao", "");
                            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.LOGIN_OUT));
                            ToastUtils.showShort("退出登录");
                            finishFragment();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("退出登录失败，请稍后重试");
                    }
                });
    }

    private AccountService getAccountService() {
        // A service is requested from ApiClient on every logout instead of being kept in a field.
        return ApiClient.createService(AccountService.class);
    }


}
