/*
 * Wraps one inflated row. The constructor tags the root with the holder so get can return it for a
 * recycled view. findView caches child lookups by id in a SparseArray, so each found id is
 * searched only once.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder
{
    private final SparseArray<View> views;
    private View root;
    private int position;
    private ViewHolder(Context context, ViewGroup container, int layoutRes, int position)
    {
        this.position = position;
        this.views = new SparseArray<>();
        this.root = LayoutInflater.from(context).inflate(layoutRes, container, false);
        root.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutRes, int position)
    {
        // A recycled convertView must have come from this class, since its tag is cast back to
        // ViewHolder.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutRes, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getRootView() {
        return root;
    }

    @SuppressWarnings ("unchecked")
    public <T extends View> T findView(int id)
    {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence val)
    {
        TextView tv = findView(id);
        // An id missing from the layout makes setText do nothing, while setVisibility below calls
        // through and needs the id to exist.
        if (tv != null)
            tv.setText(val);
        return this;
    }



    public void setVisibility(int id, int visibility)
    {
        View view = this.findView(id);
        view.setVisibility(visibility);

    }
}
