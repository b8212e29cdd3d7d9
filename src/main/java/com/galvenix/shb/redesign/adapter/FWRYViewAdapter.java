/*
 * Binds a list of home-module content entries into RecyclerView rows. Each row shows a name,
 * avatar, salary text, a joined tag line, an optional grid of work pictures and a specialty text,
 * and tapping the row passes the entry to ModuleJumper.jumpTo with 1. onCreateViewHolder and
 * onBindViewHolder only delegate to newViewHolder and bindItem, and the holder's view fields are
 * filled by xUtils injection in its constructor. The levelTags field is reused as scratch space on
 * every bind.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FWRYViewAdapter extends RecyclerView.Adapter{
    private Context context;
    protected List<HomeBean.ModuleList.ContentList> items;
    /**
     * Shared across all rows; bindItem resets it to an empty string first so one row's tags never
     * carry into the next.
     */
    private String levelTags;

    public FWRYViewAdapter(Context context, List<HomeBean.ModuleList.ContentList> items) {
        this.context = context;
        this.items = items;
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.redesign_adapter_fwry, parent, false));
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // The divider is set in both branches because a recycled holder may still carry the GONE
        // state from an earlier first row.
        if (position == 0) {
            // if this is the first item,hide the mDivider
            holder.mDivider.setVisibility(View.GONE);
        }else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }
        levelTags = "";
        if (!StringUtils.isEmpty(items.get(position).getNAME())){
            holder.nameView.setText(items.get(position).getNAME());
        }else {
            // Text fields are cleared rather than left alone, so a recycled row does not keep the
            // previous entry's value.
            holder.nameView.setText("");
        }
        if (!StringUtils.isEmpty(items.get(position).getIMG_URL())){
            ImageLoadUtils.displayImage(items.get(position).getIMG_URL(),holder.avatar);
        }
        if (!StringUtils.isEmpty(items.get(position).getSALARY_EXPECTATION())){
            holder.moneyView.setText(items.get(position).getSALARY_EXPECTATION());
        }else {
            holder.moneyView.setText("");
        }
        // Builds the tag line in the order level, experience, origin, adding a "|" only when an
        // earlier part exists; for example LEVELNAME "A,B", EXPERICE "3", ORIGIN "X" gives
        // "A|B|3年经验|X", while only ORIGIN "X" gives "X" and all empty leaves "".
        if (!StringUtils.isEmpty(items.get(position).getLEVELNAME())){
            levelTags = items.get(position).getLEVELNAME().replace(",","|");
        }
        if (!StringUtils.isEmpty(items.get(position).getEXPERICE())){
            if (StringUtils.isEmpty(items.get(position).getLEVELNAME())){
                levelTags = items.get(position).getEXPERICE()+"年经验";
            }else {
                levelTags = levelTags+"|"+items.get(position).getEXPERICE()+"年经验";
            }
        }
        if (!StringUtils.isEmpty(items.get(position).getORIGIN())){
            // Origin is the first part only when both experience and level are empty; otherwise it
            // needs a leading separator.
            if (StringUtils.isEmpty(items.get(position).getEXPERICE())&&StringUtils.isEmpty(items.get(position).getLEVELNAME())){
                levelTags = items.get(position).getORIGIN();
            }else {
                levelTags = levelTags+"|"+items.get(position).getORIGIN();
            }
        }
        holder.infoView.setText(levelTags);
        if (!StringUtils.isEmpty(items.get(position).getWORKPIC())){
            holder.gridLayout.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList<>();
            // WORKPIC is a comma-separated list of image addresses, so "a.jpg,b.jpg" becomes two
            // grid entries, and a new WorkPicAdapter is built on each bind.
            String[] arr = items.get(position).getWORKPIC().split(",");
            for (int i = 0;i<arr.length;i++){
                imgList.add(arr[i]);
            }
            holder.picGrid.setAdapter(new WorkPicAdapter(context,imgList));
        }else{
            holder.gridLayout.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(items.get(position).getSPECIALTY())){
            holder.contentView.setText(items.get(position).getSPECIALTY());
        }else {
            holder.contentView.setText("");
        }

        // The listener is replaced on each bind and reads items at the captured position when it
        // is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleJumper.jumpTo(context,items.get(position),1);

            }
        });


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast succeeds because onCreateViewHolder always creates holders through
        // newViewHolder, which returns MyViewHolder.
        bindItem(((MyViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list directly; a null list would throw here.
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.v_line)
        private View  mDivider;
        @ViewInject(R.id.iv_fwry_tx)
        private CircleImageView avatar;
        @ViewInject(R.id.tv_fwry_name)
        private TextView nameView;
        @ViewInject(R.id.tv_fwry_info)
        private TextView infoView;
        @ViewInject(R.id.tv_fwry_money)
        private TextView moneyView;
        @ViewInject(R.id.gv_fwry)
        private GridView picGrid;
        @ViewInject(R.id.ll_fwry_grideview)
        private LinearLayout gridLayout;
        @ViewInject(R.id.tv_fwry_content)
        private TextView contentView;

        public MyViewHolder(View view) {
            super(view);
            // Injection fills every @ViewInject field by id from the inflated row, and it has to
            // run before bindItem reads those fields.
            x.view().inject(this, view);
        }
    }
}
