/*
 * Callback interface taking a FlowTagLayout and a list of selected integer positions.
 */
package com.galvenix.shb.tools;

import com.galvenix.shb.view.FlowTagLayout;

import java.util.List;

public interface OnFlowTagSelectedListener {
    void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList);
}
