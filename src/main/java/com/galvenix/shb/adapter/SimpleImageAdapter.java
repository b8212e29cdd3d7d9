/*
 * Shows one image per URL in a RecyclerView, with each image loaded by AppUtils and sized to the
 * screen width. onCreateViewHolder and onBindViewHolder delegate to the public createHolder and
 * bindHolder.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.shb.R;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Title: 简单图片显示器
 */
public class SimpleImageAdapter extends RecyclerView.Adapter<SimpleImageAdapter.ImageViewHolder> {

    private Context context;

    /**
     * Stays null with the one-argument constructor; getItemCount then reports zero, so bindHolder
     * is never reached.
     */
    private List<String> imageUrls;

    public SimpleImageAdapter(final Context context){
        this.context = context;
    }


    public SimpleImageAdapter(Context context, List<String> imageUrls) {
        super();
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.sdv_simple)
        private SimpleDraweeView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject field from the inflated item view.
            x.view().inject(this,itemView);

        }
    }



    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_simple_imageview,parent,false);


        ImageViewHolder holder = new ImageViewHolder(itemView);

        return holder;
    }


    public void bindHolder(ImageViewHolder holder, int position) {
        // Blank URLs skip loading, so a recycled holder keeps whatever image it showed before.
        if(!AppUtils.isBlank(imageUrls.get(position))){
            AppUtils.loadImageWithAspect(holder.image,imageUrls.get(position), DisplayUtils.getScreenWidth(context));
        }
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give zero items.
        if(AppUtils.isEmptyList(imageUrls)){
            return 0;
        }else{
            return imageUrls.size();
        }
    }
}
