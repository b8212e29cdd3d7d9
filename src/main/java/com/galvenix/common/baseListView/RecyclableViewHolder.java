/*
 * Marker type adding a DATA parameter to Recyclable; it declares nothing else.
 */
package com.galvenix.common.baseListView;

public interface RecyclableViewHolder<DATA> extends Recyclable {
}
