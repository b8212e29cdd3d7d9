/*
 * Callback told when a progress indicator should show or hide.
 */
package com.galvenix.shb.redesign.base;

public interface ProgressListener {
  public void onProgressVisibleChanged(boolean visible);
}
