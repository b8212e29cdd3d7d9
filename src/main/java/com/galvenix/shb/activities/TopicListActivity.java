/*
 * Hosts a TopicListFragment as the content of an EMBaseActivity shell, and launch starts it with a
 * plain Intent carrying no extras.
 */
package com.galvenix.shb.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.TopicListFragment;

public class TopicListActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        // A fresh fragment instance is returned on each call.
        return new TopicListFragment();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TopicListActivity.class);
        context.startActivity(intent);
    }
}
