/*
 * Holds the SimpleDraweeView found once by id in a RecyclerView row, so binding code can set its
 * image without another lookup.
 */
package com.galvenix.shb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvenix.shb.R;
import com.facebook.drawee.view.SimpleDraweeView;

class ImageViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
    }
}
