/*
 * Fills one grid cell per picture URI string, loading it into a SimpleDraweeView. Every cell opens
 * PhotoViewActivity with the whole picture list, so a tap on any thumbnail hands over all of them
 * under the photo_list extra.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.PhotoViewActivity;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class PhotoAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Reassigned on every getView call; it only holds the holder of the cell being bound.
     */
    private PhotoHolder holder;
    protected List<String> pics;

    public PhotoAdapter(Context context, List<String> pics)
    {
        this.context = context;
        this.pics = pics;
    }

    public int getCount() {return pics == null ? 0 : pics.size();}

    public Object getItem(int position) {return pics.get(position);}

    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_pic, parent, false);
            holder = new PhotoHolder();
            // xUtils fills the @ViewInject field of the new holder from the inflated cell, so
            // image is set before it is used below.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        if (!AppUtils.isEmptyList(pics))
        {
            holder.image.setImageURI(pics.get(position));
        }

        holder.image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // The cast needs pics to be an ArrayList at runtime; the click is the point where
                // another List type would throw ClassCastException.
                intent.putStringArrayListExtra("photo_list", (ArrayList<String>) pics);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class PhotoHolder
    {
        @ViewInject(R.id.item_iv_one)
        private SimpleDraweeView image;
    }
}
