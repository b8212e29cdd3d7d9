/*
 * Lists PoiInfo search results from the Baidu Maps SDK, each row showing the place name and
 * address. Each row's click listener forwards the row's tagged position to a ViewIndexListener,
 * and the caller uses that position to pick the PoiInfo from its own list.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.galvenix.shb.R;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddressMapAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference; a tapped position indexes into this same list.
     */
    private List<PoiInfo> poiList;
    /**
     * While this is null, row taps are ignored.
     */
    private  ViewIndexListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressMapViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public AddressMapAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    public AddressMapViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_map, parent, false);
        AddressMapViewHolder viewHolder = new AddressMapViewHolder(view);
        // The position comes from the view tag that bindItem sets, not from the holder's adapter
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    /**
     * A blank name or address clears the text, so a recycled view shows nothing from its last row.
     */
    public void bindItem(AddressMapViewHolder holder, int position) {
        if (!AppUtils.isBlank(poiList.get(position).name)) {
            holder.nameText.setText(poiList.get(position).name);
        } else {
            holder.nameText.setText("");
        }
        if (!AppUtils.isBlank(poiList.get(position).address)) {
            // Appending "" yields a String for setText.
            holder.detailText.setText(poiList.get(position).address+ "");
        } else {
            holder.detailText.setText("");
        }

        // Set on every bind so that a recycled row reports its current position.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {  // 数据条数
        // Returns 0 for a null or empty list.
        if(AppUtils.isEmptyList(poiList)){
            return 0;
        }
        return poiList.size();
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener!=null){
            itemClickListener.onItemClick(v,(Integer)v.getTag());
        }
    }
    /**
     * May be set before or after rows exist, because the click listener reads this field at tap
     * time.
     */
    public  void setOnItemClickListener(ViewIndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    class AddressMapViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_item_address_map)
        private TextView nameText;
        @ViewInject(R.id.tv_item_address_map_detail)
        private TextView detailText;

        public AddressMapViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
