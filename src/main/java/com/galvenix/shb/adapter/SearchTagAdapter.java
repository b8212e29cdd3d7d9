/*
 * Holds search tag strings for an AdapterView and inflates a fresh row on every getView call,
 * ignoring convertView. Each row carries its tag text as the view tag, so a click handler can read
 * the tag back from the clicked view. addTags appends in order; addTag inserts at the front and
 * skips tags already present; clearTags empties the list without notifying.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.shb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热词的适配器
 */


public class SearchTagAdapter extends BaseAdapter {
    private final List<String> tags;
    private final Context context;

    public SearchTagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when addTag inserts at the front.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1、声明View的容器
        View tagView;
        // 2、初始化资源文件
        tagView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        // 3、找到控件的资源Id
        TextView tagTextView = (TextView) tagView.findViewById(R.id.tv_tag);
        // 4、设置值
        String tag = tags.get(position);
        tagTextView.setText(tag);
        // Storing the text on the row lets a listener get the tag from the view alone, without
        // indexing the list.
        tagView.setTag(tag);
        return tagView;
    }

    public void addTags(List<String> tags) {
        // Appends without checking for duplicates, unlike addTag.
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    //添加数据
    public void addTag(String tag) {
        if (tags != null) {
            // Duplicates are found with equals. The list is still refreshed when nothing was
            // added.
            if (!tags.contains(tag)) {
                tags.add(0, tag);
            }
            notifyDataSetChanged();
        }
    }

    public void clearTags() {
        // No refresh is triggered, so the caller must call notifyDataSetChanged or add tags
        // afterwards for the view to update.
        tags.clear();
    }
}
