/*
 * Shows a list of image address strings, one image row each, and loads each non-blank entry by
 * parsing it into a Uri. The row count is zero whenever AppUtils.isEmptyList reports the list
 * empty. imageUrls is protected, so subclasses can read or replace it.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.shb.R;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class SdvAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * 通过传入list填充数据
     */
    protected List<String> imageUrls ;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent,viewType) ;
    }

    public ImageViewHolder createHolder(ViewGroup parent,int viewType){
        // Uses the inflater made once in the constructor rather than creating one per row.
        View view = inflater.inflate(R.layout.item_sdv,parent,false);
        return new ImageViewHolder(view) ;
    }

    public void bindImageHolder(ImageViewHolder holder,int position){
        // A null entry becomes the text "null" through the concatenation. A blank entry sets
        // nothing, so the view keeps whatever image it had.
        if(AppUtils.isBlank(""+imageUrls.get(position))){

        }else {
            // The same concatenated text is parsed, so the Uri matches the string that was
            // checked.
            Uri uri = Uri.parse(""+imageUrls.get(position)) ;
            holder.image.setImageURI(uri);
        }
    }


    @Override
    public int getItemCount() {

        if(AppUtils.isEmptyList(imageUrls)){
            return 0 ;
        }else {
            return imageUrls.size() ;
        }
    }

    private LayoutInflater inflater ;

    public SdvAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls ;
        inflater = LayoutInflater.from(context);

    }

}
