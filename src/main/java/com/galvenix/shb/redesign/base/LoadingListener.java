/*
 * Callback told whenever a loading state turns on or off.
 */
package com.galvenix.shb.redesign.base;

public interface LoadingListener {
  public void onLoadingChanged(boolean isLoading);
}
