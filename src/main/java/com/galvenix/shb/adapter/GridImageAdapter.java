/*
 * Backs a photo-picking grid with one tile per chosen LocalMedia and, while fewer than
 * maxSelectNum are chosen, a trailing add tile. getItemCount and getItemViewType agree that the
 * add tile sits at index medias.size(). bindHolder either draws the camera icon, which calls the
 * add-picture listener, or shows the picture with a delete button. Deleting removes the item from
 * medias in place and notifies the grid, and both binding and deleting post IntHolder events on
 * the default EventBus.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.listener.IntHolder;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 图片选择的Adapter
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    private final int TYPE_CAMERA = 1;
    private final int TYPE_PICTURE = 2;
    protected LayoutInflater inflater;
    /**
     * setMedias replaces this reference without copying, so deletions made here also change the
     * caller's list.
     */
    protected List<LocalMedia> medias = new ArrayList<>();
    protected int maxSelectNum = 9;
    private OnAddPicClickListener addPicListener;

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        int animationType = getItemViewType(position);
        if (animationType == TYPE_CAMERA) {
            holder.image.setImageResource(R.mipmap.photo_pic);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicListener.onAddPicClick();
                }
            });
            // INVISIBLE keeps the delete area's space in the layout while hiding it on the add
            // tile.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            // Posted on every bind of a picture tile, so it repeats whenever tiles are rebound or
            // scrolled back in.
            EventBus.getDefault().post(new IntHolder(221));
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the live position at click time, because the bound position goes stale
                    // once earlier tiles are deleted; NO_POSITION skips the removal.
                    int position = holder.getAdapterPosition();
                    if (position == 0) {
                        EventBus.getDefault().post(new IntHolder(222));
                    }
                    if (position != RecyclerView.NO_POSITION) {
                        // A full list had no add tile, so removing one picture keeps the count:
                        // with maxSelectNum 9 and 9 pictures the count is 9 before and 8 + 1 = 9
                        // after. No removal is notified then, and the range change below rebinds
                        // the shifted tiles and the new add tile.
                        boolean wasFull = medias.size() == maxSelectNum;
                        medias.remove(position);
                        if (!wasFull) {
                            notifyItemRemoved(position);
                        }
                        // Rebinds the tiles after the removed one so their positions and the
                        // add-tile slot follow the shift, up to the last cell.
                        notifyItemRangeChanged(position, getItemCount() - position);
                    }
                }
            });
            LocalMedia media = medias.get(position);
            String path = "";
            // Picks the file to show: a cut-only image uses the cut path, any compressed image
            // uses the compressed path, and any other image uses the original path.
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
            // 图片
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                File file = new File(compressPath);
                // Logs the compressed size in whole kilobytes by integer division, for example
                // 2500 bytes logs as 2k.
                Log.i("compress image result:", file.length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            ImageLoaderHelper.display(path, holder.image);
            // The item click handler is attached only when a listener was set before this bind.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Example: maxSelectNum 9 and 3 pictures give 4 tiles, the last being the add tile; 9
        // pictures give 9 tiles and no add tile.
        if (medias.size() < maxSelectNum) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    private boolean isAddPosition(int position) {
        // Both branches of the conditional give medias.size(), so the add tile is the cell right
        // after the last picture; when the list is full that index is past the end and never
        // matches.
        return position == (medias.size() == 0 ? 0 : medias.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    public GridImageAdapter(Context context, OnAddPicClickListener addPicListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicListener = addPicListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
        }
    }

    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
