/*
 * Contract for an activity-backed view that presenters call to set the title and subtitle from
 * text or string resources, read strings and resources, start activities and hide loading, beyond
 * the lifecycle provider it extends.
 */
package com.galvenix.common.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

import com.galvenix.common.galvenix_base.LifecycleProvider;

public interface BaseActivityView extends LifecycleProvider {

    void setTitle(CharSequence title);


    void setSubtitle(CharSequence subtitle);


    void setTitleRes(@StringRes int titleRes);


    void setSubtitleRes(@StringRes int subtitleRes);


    FragmentActivity getActivity();


    String getString(int stringRes);


    String getString(int stringRes, Object... formatArgs);


    void startActivity(Intent intent);


    Resources getResources();

    void hideLoading();
}
