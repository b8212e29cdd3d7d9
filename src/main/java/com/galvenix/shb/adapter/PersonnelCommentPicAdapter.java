/*
 * Binds each picture URL string from the list into a SimpleDraweeView cell. Tapping any cell opens
 * PhotoViewActivity and passes the whole list under "photo_list", not the index of the tapped
 * picture. The constructor's list serves both as the adapter data and as pictures.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PhotoViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PersonnelCommentPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    protected List<String> pictures;

    public PersonnelCommentPicAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_personnel_comment_pic, data);
        this.context = context;
        this.pictures = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView view = helper.getView(R.id.wrap_item_simple);
        view.setImageURI(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // The cast means the list given to the constructor must be an ArrayList for the
                // tap to build its intent.
                intent.putStringArrayListExtra("photo_list", (ArrayList<String>) pictures);
                context.startActivity(intent);
            }
        });
    }
}
