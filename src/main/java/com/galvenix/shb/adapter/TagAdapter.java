/*
 * Shows a list of name/value tags as text labels, styling each label by its value. Value "0" uses
 * the frame_grean background with black text, "1" uses frame_orange with orange text, and "2" uses
 * frame_full_orange with white text.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

/**
 * 人员标签adapter
 */

public class TagAdapter extends BaseAdapter {
    private final List<NameValueBean> tags;
    private final Context context;

    public TagAdapter(Context context, List<NameValueBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        if (AppUtils.isEmptyList(tags)) {
            return 0;
        }
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, and convertView is not reused. Passing a null parent means
        // the root layout parameters from the XML are not applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_personnel_tags, null);
        TextView view = (TextView) convertView.findViewById(R.id.tv_tag);
        view.setClickable(false);
        NameValueBean nameValueBean = tags.get(position);
        // Concatenating with "" turns a null name into the text "null".
        view.setText(nameValueBean.getName() + "");
        String value = nameValueBean.getValue();
        // Any other value, including null, keeps the layout's own background and text color.
        if ("0".equals(value)){
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_grean));
            view.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
        }else if ("1".equals(value)){
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_orange));
            view.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
        }else if ("2".equals(value)){
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_full_orange));
            view.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
