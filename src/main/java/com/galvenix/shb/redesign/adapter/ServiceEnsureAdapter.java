/*
 * Shows the label list of a service detail's continuity section as rows, each with an icon, a
 * title and a remark. The RecyclerView callbacks hand off to createEnsureViewHolder and
 * bindEnsureViewHolder, and the view type is ignored because there is one layout. The row count
 * and every bound row read serviceDetail.getContinuity().getLabelList() again on each call, so
 * they always reflect the list held by the detail object at that moment.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ServiceEnsureAdapter extends RecyclerView.Adapter{

    private Context context;
    private MServiceDetailData serviceDetail;
    /**
     * Its fields are filled by xUtils view injection from the annotated ids, so they stay null
     * until the constructor's inject call has run.
     */
    class EnsureViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.iv_ensure)
        private SimpleDraweeView icon;
        @ViewInject(R.id.tv_item_title)
        private TextView title;
        @ViewInject(R.id.tv_item_content)
        private TextView content;

        public EnsureViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns EnsureViewHolder instances.
        bindEnsureViewHolder((EnsureViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEnsureViewHolder(parent,viewType);
    }

    public ServiceEnsureAdapter(Context context, MServiceDetailData serviceDetail){
        this.context = context;
        this.serviceDetail = serviceDetail;
    }

    /**
     * Replaced on every holder creation, so it refers only to the most recently inflated row.
     */
    private EnsureViewHolder currentHolder;
    public EnsureViewHolder createEnsureViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_ensure, parent, false);
        currentHolder = new EnsureViewHolder(view);

        return currentHolder;
    }

    public void bindEnsureViewHolder(EnsureViewHolder holder, int position) {
        // Tags the row view with the position it was bound at, so code that has only the view can
        // find its list index.
        holder.itemView.setTag(position);
        // The icon string is parsed as a URI and loaded by Fresco's SimpleDraweeView; position
        // runs from 0 to getItemCount() minus 1.
        holder.icon.setImageURI(Uri.parse(serviceDetail.getContinuity().getLabelList().get(position).getIcon()));
        holder.title.setText(serviceDetail.getContinuity().getLabelList().get(position).getDictName());
        holder.content.setText(serviceDetail.getContinuity().getLabelList().get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        return serviceDetail.getContinuity().getLabelList().size();
    }

}
