/*
 * Shows a grid of picked images, followed by an add tile while fewer than maxCount images are
 * picked. Tapping the add tile calls OnAddClickListener. Tapping an image's delete area remembers
 * its holder and opens a confirm dialog, whose right button removes that image, refreshes the rows
 * and reports the new count through OnDeleteListener. Each image shows its compressed path if
 * compressed, otherwise its cropped path if cropped, otherwise the original path. The list passed
 * to setMediaList is kept by reference, so deletions change the caller's list.
 */
package com.galvenix.shb.redesign.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.GridImageAdapter;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.view.AppointCancelDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPictureImageAdapter extends RecyclerView.Adapter<SelectPictureImageAdapter.ViewHolder> implements AppointCancelDialog.DialogListener {
    /**
     * Type 1 marks the add tile, type 2 an image.
     */
    private static final int IMAGE_ITEM_TYPE_ONE = 1;
    private static final int IMAGE_ITEM_TYPE_OTHER = 2;
    protected LayoutInflater inflater;
    private OnAddClickListener addClickListener;
    protected List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * With the default of 9, the add tile disappears once 9 images are picked.
     */
    protected int maxCount = 9;
    protected GridImageAdapter.OnItemClickListener itemClickListener;
    /**
     * Tile side in pixels: screen width less 45 dp, split into five equal parts.
     */
    private int imageSize = (UiUtils.getScreenWidth() - UiUtils.dpToPx(45.0F)) / 5;
    private AppointCancelDialog dialog;
    /**
     * Holder whose delete area was tapped last; confirming the dialog removes the item at its
     * current adapter position.
     */
    private ViewHolder pendingViewHolder;
    private OnDeleteListener deleteListener;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView imageView;
        LinearLayout deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundAngleImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
            imageView.getLayoutParams().height = imageSize;
            imageView.getLayoutParams().width = imageSize;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SelectPictureImageAdapter(Context context, OnAddClickListener addClickListener, OnDeleteListener deleteListener) {
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
        this.deleteListener = deleteListener;
        this.context = context;
    }

    @Override
    public void onLeftClick() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void onRightClick() {
        // Confirm button of the dialog; removes the image chosen by the last delete tap.
        deleteCurrentMedia();
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnDeleteListener {
        void onDelete(int size);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile while below maxCount; e.g. 3 of 9 images gives 4 items,
        // and 9 of 9 gives 9.
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddButtonPosition(position)) {
            return IMAGE_ITEM_TYPE_ONE;
        } else {
            return IMAGE_ITEM_TYPE_OTHER;
        }
    }

    private void showDeleteConfirm() {
        // The dialog is built and wired once, then reused for later deletions.
        if (dialog == null) {
            dialog = new AppointCancelDialog(context);
            dialog.setListener(this);
            dialog.setTitleText("确认删除图片？");
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.show();

        } else {
            dialog.show();
        }
    }

    public SelectPictureImageAdapter.ViewHolder createItemViewHolder(ViewGroup parent,
                                                                     int viewType) {
        View view = inflater.inflate(R.layout.holder_select_pic, parent, false);
        return new SelectPictureImageAdapter.ViewHolder(view);
    }

    private boolean isAddButtonPosition(int position) {
        // The add tile sits in the slot right after the last image; e.g. 3 images put it at
        // position 3, and an empty list puts it at 0.
        return position == (mediaList.size() == 0 ? 0 : mediaList.size());
    }

    public void bindItemViewHolder(final SelectPictureImageAdapter.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == IMAGE_ITEM_TYPE_ONE) {
            holder.imageView.setImageResource(R.mipmap.evaluate_add_picture);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored so the dialog callback knows which row to delete.
                    pendingViewHolder = holder;
                    showDeleteConfirm();
                }
            });
            LocalMedia media = mediaList.get(position);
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
                // Logs the compressed file size in whole kilobytes; e.g. 250,000 bytes logs 244k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            ImageLoaderHelper.display(path, holder.imageView);
            // The click listener is attached only if an item listener was set before binding. It
            // reads the holder's adapter position at click time, so it stays correct after
            // removals.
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

    private void deleteCurrentMedia() {
        if (pendingViewHolder != null) {
            int adapterPosition = pendingViewHolder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // When the list was full, no add tile was shown. After the removal the add tile
                // fills that slot, so the row count stays the same and no removal is announced.
                boolean wasFull = mediaList.size() == maxCount;
                mediaList.remove(adapterPosition);
                if (!wasFull) {
                    notifyItemRemoved(adapterPosition);
                }
                // Rebinds every row from the removed position to the end so images and the add
                // tile refresh; e.g. removing position 1 from 4 of 9 images leaves 3 images plus
                // the add tile, so rows 1 to 3 change.
                notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Reports the remaining image count once the dialog is closed.
                deleteListener.onDelete(mediaList.size());
            }
        }
    }

    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
