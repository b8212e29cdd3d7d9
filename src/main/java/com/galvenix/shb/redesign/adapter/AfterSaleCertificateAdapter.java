/*
 * Shows picked after-sale proof images as tiles, plus one trailing add tile while fewer than
 * maxCount images are held. Both tile kinds use one layout, and onBindViewHolder switches the
 * caption, delete button and click handlers by view type. A tap on the add tile goes to the
 * AddClickListener. An image tile's delete button removes its media from the shared list and
 * rebinds the tiles after it, and a tap on an image goes to the optional item listener.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AfterSaleCertificateAdapter extends RecyclerView.Adapter<AfterSaleCertificateAdapter.ViewHolder>{
    /**
     * Held by reference: setLocalMedias stores the caller's list, and deletions remove items from
     * that same list.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    /**
     * Default 4; the add tile shows only while fewer images than this are held.
     */
    private int maxCount = 4;
    private LayoutInflater inflater;
    private AddClickListener addClickListener;
    public AfterSaleCertificateAdapter(Context context, AddClickListener addClickListener) {
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * Neither setter notifies the adapter, so a change only appears once the caller triggers a
     * refresh.
     */
    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
    }
    public void setLocalMedias(List<LocalMedia> localMedias){
        this.localMedias = localMedias;
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 4: three images give 4 items (three images plus the add tile);
        // four images also give 4 items, with no add tile.
        if (localMedias.size() < maxCount) {
            return localMedias.size() + 1;
        }else{
            return localMedias.size();
        }
    }

    // 1: 添加图片条目, 2: 已选图片条目
    @Override
    public int getItemViewType(int position) {
            if(isAddPosition(position)){
                return 1;
            }else {
                return 2;
            }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_after_sale_certificate,parent,false);
        return new ViewHolder(view);
    }

    /**
     * The add tile is the slot right after the last image, so its position equals the list size;
     * with an empty list that is position 0, the only item.
     */
    private boolean isAddPosition(int position) {
        int size=localMedias.size();
        return position ==(size == 0 ? 0 : size);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  int position) {
        if(getItemViewType(position)== 1) {
            holder.certificateImage.setImageResource(R.mipmap.ic_certificate_photo);
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addClickListener.onAddClick();
                }
            });
            holder.certificateText.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.GONE);
        }else {
            holder.certificateText.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        // When the list was full there was no add tile, so removing one image
                        // leaves the item count unchanged and the last slot becomes the add tile.
                        // Example with maxCount 4 and four images, deleting index 1: the count
                        // stays 4, no removal is posted, and positions 1 to 3 are rebound, with 3
                        // now the add tile.
                        boolean wasFull = localMedias.size() == maxCount;
                        localMedias.remove(index);
                        if (!wasFull) {
                            notifyItemRemoved(index);
                        }
                        // Rebinds every slot from the removed index to the end so shifted media
                        // and the add tile match the list. Example with two images plus the add
                        // tile, deleting index 0: one removal, then positions 0 and 1 are rebound.
                        notifyItemRangeChanged(index, getItemCount() - index);
                    }
                }
            });
            LocalMedia media = localMedias.get(position);
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Logs the compressed file size in whole kilobytes; integer division drops the
                // remainder, so a 1500-byte file logs 1k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            ImageLoaderHelper.display(path,holder.certificateImage);
            // The item listener is attached only if it was set before this bind, and it reports
            // the position at tap time.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }
    protected GridImageAdapter.OnItemClickListener itemClickListener;
    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }



    public interface AddClickListener {
        void onAddClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView certificateImage;
        TextView certificateText;
        RelativeLayout addLayout;
        LinearLayout deleteLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            certificateImage = (ImageView) itemView.findViewById(R.id.img_certificate);
            certificateText = (TextView) itemView.findViewById(R.id.tv_certificate);
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rl_certificate);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
        }
    }
}
