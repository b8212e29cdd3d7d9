/*
 * Contract for objects that release per-use state when recycle is called.
 */
package com.galvenix.common.baseListView;

public interface Recyclable {
    void recycle();
}
