/*
 * Screen with only a title bar. It is opened by a plain startActivity from the given context, and
 * the left title action closes it.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 邀请好友（“我的”页进入），只有标题栏
 */
public class InviteFriendActivity extends BaseActivity {

    @ViewInject(R.id.title_invite_friend)
    private TitleViewSimple titleView;

    /**
     * No task flags are added here, unlike LoginActivity.start, which adds FLAG_ACTIVITY_NEW_TASK
     * for non-Activity contexts.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Must run after setContentView, because the @ViewInject field is looked up in the
        // inflated layout; titleView is null before this call.
        x.view().inject(this);
        titleView.setType(0);
        titleView.setTitle(getString(R.string.invite_friend));
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            // The right title action does nothing on this screen.
            @Override
            public void onRightClick() {
            }
        });
    }
}
