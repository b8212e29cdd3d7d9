/*
 * Implemented by components that can reload their content on request.
 */
package com.galvenix.shb.redesign.base;

public interface Reloadable {
  public void reload();
}
