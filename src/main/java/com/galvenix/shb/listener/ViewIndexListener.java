/*
 * Callback for a click, passing the clicked view and its position.
 */
package com.galvenix.shb.listener;

import android.view.View;

public interface ViewIndexListener {

    void  onItemClick(View v, int position);
}
