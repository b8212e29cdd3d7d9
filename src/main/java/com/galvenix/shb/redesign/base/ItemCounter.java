/*
 * Lets a component report how many items it holds.
 */
package com.galvenix.shb.redesign.base;

public interface ItemCounter {
  public int getItemCount();
}
