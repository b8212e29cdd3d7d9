/*
 * Callback interface taking a FlowTagLayout, a child View and that child's integer position.
 */
package com.galvenix.shb.tools;

import android.view.View;

import com.galvenix.shb.view.FlowTagLayout;

public interface OnFlowTagClickListener {
    public void onTagClick(FlowTagLayout parent, View view, int position);
}
