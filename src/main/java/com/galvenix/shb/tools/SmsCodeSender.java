/*
 * Requests an SMS verification code for one phone number. Once the server confirms, it turns the
 * send button into a countdown that keeps the button disabled until the time runs out. sendCode
 * validates the phone and sends the request; the result arrives in smsCallback, which starts the
 * countdown only on code 0. All inputs are fixed at construction.
 */
package com.galvenix.shb.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.bean.ReturnObject;
import com.google.gson.Gson;

import java.math.BigDecimal;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class SmsCodeSender {

    private TextView sendButton;
    private long countdownMillis;
    private String phone;
    private Context context;
    private int smsType;

    /**
     * An empty body returns without any message. A non-zero code shows the server message, or a
     * default failure toast, and leaves the button usable. onFinished dismisses the current
     * progress dialog for context when the request ends.
     */
    Callback.CommonCallback< String > smsCallback = new Callback.CommonCallback< String > () {
        @Override
        public void onSuccess( String result ) {
            if( TextUtils.isEmpty( result ) ) return;

            LogUtil.i( "result:" + result );
            ReturnObject ret = new Gson().fromJson( result, ReturnObject.class );
            if( ret != null && ret.getCode().equals( "0" ) ) {
                ToastUtils.showShort( "验证码发送成功！" );
                startCountdown();
            } else {
                if( ret != null && !TextUtils.isEmpty( ret.getMsg() ) ) ToastUtils.showShort( ret.getMsg() );
                else ToastUtils.showShort( "验证码发送失败,请稍后再试！" );
            }
        }

        @Override
        public void onError( Throwable ex, boolean isOnCallback ) {
            ToastUtils.showShort( "验证码发送失败,请稍后再试！" );
        }

        @Override
        public void onCancelled( CancelledException cex ) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent( context );
        }
    };

    public SmsCodeSender( Context context, TextView sendButton, long countdownMillis, String phone, int smsType ) {
        this.context = context;
        this.sendButton = sendButton;
        this.countdownMillis = countdownMillis;
        this.phone = phone;
        this.smsType = smsType;
    }

    public void sendCode() {
        if( validatePhone() ) {
            ApiRequests.requestSmsCode( context, phone, smsType, smsCallback );
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Ticks every second for countdownMillis. Each tick disables the button and applies the
        // gray style; onFinish restores the orange style, enables the button again and resets its
        // label.
        CountDownTimer timer = new CountDownTimer( countdownMillis, 1000 ) {
            @Override
            public void onTick( long l ) {
                sendButton.setClickable( false );
                sendButton.setTextColor( context.getResources().getColor( R.color.gjb_text_gray ) );
                sendButton.setBackgroundResource( R.drawable.frame_grean );
                // Integer division truncates before BigDecimal sees the value, so 59600 ms left
                // shows 59s and the rounding step has nothing to round.
                BigDecimal decimal = new BigDecimal( l / 1000 );
                sendButton.setText( decimal.setScale( 0, BigDecimal.ROUND_HALF_UP ) + "s" );
            }

            @Override
            public void onFinish() {
                sendButton.setBackgroundResource( R.drawable.frame_orange );
                sendButton.setTextColor( context.getResources().getColor( R.color.gjb_text_orange ) );
                sendButton.setClickable( true );
                sendButton.setText( "获取验证码" );
            }
        };
        timer.start();
    }

    /**
     * An empty phone and a failed pattern check show different toasts; either one stops sendCode
     * before any request is made.
     */
    private boolean validatePhone() {
        if( TextUtils.isEmpty( phone ) ) {
            ToastUtils.showShort( "请输入手机号" );
            return false;
        } else if( !Validator.isPhoneNumber( phone ) ) {
            ToastUtils.showShort( "号码不存在" );
            return false;
        }
        return true;
    }
}
