/*
 * Checks the user's payment password and reports the result through a CheckPayPwdCallback. When
 * the session has no password, verifyPayPassword offers to set one up; otherwise it opens the
 * password dialog. The entered text is encoded and sent with the session token to the pay API. A
 * correct password calls onSuccess and a request failure calls onError. A wrong password shows a
 * dialog that can restart the whole flow or open the password change screen.
 */
package com.galvenix.shb.redesign.base;

import android.text.TextUtils;
import android.view.View;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.UpdatePayPasswordActivity;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.dialog.PayPasswordDialog;
import com.galvenix.shb.redesign.CheckPayPwdCallback;
import com.galvenix.shb.redesign.base.model.ResponseCheckPayPwd;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.session.UserSession;

public class PayPwdVerifier {

    /**
     * Shared instance that holds no state; each flow carries its view and callback through
     * parameters.
     */
    private static PayPwdVerifier instance;

    private PayPwdVerifier() {
    }

    public static PayPwdVerifier getInstance() {
        if (instance == null) {
            instance = new PayPwdVerifier();
        }
        return instance;
    }


    /**
     * 验证支付密码
     *
     * @param activityView
     */
    public void verifyPayPassword(final BaseActivityView activityView, final CheckPayPwdCallback callback) {
        // Without a stored pay password the callback is never called; the user is only offered the
        // set-up screen.
        if (UserSession.hasPayPwd()) {
            // 显示支付密码输入弹框
            showInputDialog(activityView, callback);

        } else {
            // 显示设置支付密码弹框
            MessageDialog dialog = new MessageDialog(activityView.getActivity());
            dialog.build()
                    .setMsgSpan(activityView.getString(R.string.set_pay_pwd_note), R.color.gjb_text_black, 0, 21)
                    .setPositiveButton(activityView.getString(R.string.go_to_set), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpdatePayPasswordActivity.start(activityView.getActivity());
                        }
                    })
                    .setNegativeButton(activityView.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        }
    }

    /**
     * 展示输入支付密码的键盘弹框
     *
     * @param activityView
     */
    private void showInputDialog(final BaseActivityView activityView, final CheckPayPwdCallback callback) {
        // Each entered password goes straight to submitPayPassword; the keyboard is raised after
        // the dialog is shown.
        PayPasswordDialog dialog = new PayPasswordDialog(activityView.getActivity(), R.style.inputDialog, new PayPasswordDialog.OnPasswordEnteredListener() {
            @Override
            public void onPasswordEntered(String pwd) {
                submitPayPassword(activityView, pwd, callback);
            }

        });
        dialog.show();
        UiUtils.showKeyboard(activityView.getActivity());
    }

    private void submitPayPassword(final BaseActivityView activityView, String password, final CheckPayPwdCallback callback) {
        // An empty entry shows a message and ends the flow without calling the callback.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showSuccessToast(activityView.getActivity(), activityView.getString(R.string.pwd_can_not_empty));
            return;
        }

        // Only the encoded form is sent to the server.
        String pwd = PasswordEncoder.encode(password);

        // 检查支付密码是否正确
        String token = UserSession.getOauthCode();
        PayApi api = ApiClient.createService(PayApi.class);
        api.proofPayPassword(token, pwd).compose(RxUtils.<ResponseCheckPayPwd>ioToMainTransformer()).subscribe(new ElvisGenericBase<ResponseCheckPayPwd>() {
            @Override
            public void onSuccess(ResponseCheckPayPwd response) {
                // Code 0 with data true succeeds. Code 0 with data false, or code -1 with data
                // false, shows the wrong-password dialog. A null response or any other code ends
                // with no callback.
                if (response != null) {
                    if ("0".equals(response.getCode())) {
                        if (response.getData()) {
                            // 成功
                            callback.onSuccess(response);
                        } else {
                            // 弹框显示密码错误
                            showWrongPasswordDialog(activityView, callback);
                        }
                    } else if ("-1".equals(response.getCode())) {
                        // 密码错误
                        if (!response.getData()) {
                            // 弹框显示密码错误
                            showWrongPasswordDialog(activityView, callback);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures reported by the request go to onError, and no dialog is shown.
                callback.onError(e);
            }
        });
    }

    /**
     * Re-input calls verifyPayPassword again, which rechecks whether a password exists before
     * showing the input dialog. Choosing to change the password leaves the callback uncalled.
     */
    private void showWrongPasswordDialog(final BaseActivityView activityView, final CheckPayPwdCallback callback) {
        MessageDialog dialog = new MessageDialog(activityView.getActivity());
        dialog.build()
                .setMsgSpan(activityView.getString(R.string.pwd_wrong), R.color.gjb_text_black, 0, 8)
                .setPositiveButton(activityView.getString(R.string.re_input), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 重新弹出支付密码弹框
                        verifyPayPassword(activityView, callback);
                    }
                })
                .setNegativeButton(activityView.getString(R.string.change_pwd), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到修改支付密码页面
                        UpdatePayPasswordActivity.start(activityView.getActivity());
                    }
                })
                .show();
    }

}
