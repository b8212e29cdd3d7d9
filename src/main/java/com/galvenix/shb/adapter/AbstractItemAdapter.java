/*
 * Base list adapter that leaves row binding to subclasses. getView first gets a recycled or new
 * ViewHolder for layoutId and reports the position to the position listener when one is set. It
 * then calls the subclass's convert with the item at that position. Next it tells the holder
 * listener, when set, whether the last row or another row was bound, and returns the holder's root
 * view.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public abstract class AbstractItemAdapter<T> extends BaseAdapter
{
    protected Context context;//环境上下文对象
    protected LayoutInflater inflater; //布局加载器对象
    protected List<T> items; //数据源
    protected final int layoutId; //条目布局文件的资源id
    private OnHolderListener listener;
    private OnPositionListener positionListener;

    public int getCount() {
        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    //初始化
    public AbstractItemAdapter(Context context, List<T> items, int layoutId)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = getHolder(position, convertView, parent);
        //通知当前位置
        if (positionListener != null)
        {
            positionListener.onPosition(position);
        }
        //由子类绑定条目数据
        convert(holder, this.getItem(position), position);
        if (listener != null)
        {
            // The last row is the one at items.size() - 1: with five items only position 4
            // triggers onLastBound, and every other position triggers onItemBound.
            if (position == items.size() - 1)
                listener.onLastBound(holder);
            else
                listener.onItemBound(holder);
        }
        return holder.getRootView();
    }

    public interface OnPositionListener
    {
        void onPosition(int position);
    }

    public interface OnHolderListener
    {
        public void onLastBound(ViewHolder holder);
        public void onItemBound(ViewHolder holder);
    }

    private ViewHolder getHolder(int position, View convertView, ViewGroup parent)
    {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }

    /**
     * Subclasses fill the holder's views from item here; a recycled holder still shows the
     * previous row's values until they are overwritten.
     */
    public abstract void convert(ViewHolder holder, T item, int position);
}
