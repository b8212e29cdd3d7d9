/*
 * Shows the comment entry of a service detail page and forwards taps on its click frame to the
 * host activity. The bindItem method takes the activity as the listener when it implements
 * CommentsClickListener. The setData method then attaches the debounced click handler.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;

public class ServiceDetailCommentHolder extends
        ServiceDetailBaseHolder<MServiceDetailData> {

    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @Bind(R.id.tv_comment_all)
    TextView mTvCommentAll;
    @Bind(R.id.iv_comment_right)
    ImageView mIvCommentRight;
    @Bind(R.id.fl_click_continer)
    FrameLayout mFlClickContiner;
    @Bind(R.id.ll_comment)
    LinearLayout mLlComment;
    @Bind(R.id.view_line1)
    View mViewLine1;

    /**
     * Stays null unless the bound activity implements CommentsClickListener.
     */
    private CommentsClickListener listener;


    public ServiceDetailCommentHolder() {
    }

    public ServiceDetailCommentHolder(ViewGroup parent) {
        super(parent, R.layout.holder_service_detail_comment_layout);
    }

    /**
     * This must run before a click for the tap to reach the activity.
     */
    @Override
    public void bindItem(BaseActivityView activityView) {
        super.bindItem(activityView);
        if (activityView != null && activityView instanceof CommentsClickListener) {
            listener = (CommentsClickListener) activityView;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceDetailCommentHolder(parent);
    }


    /**
     * The item data is only stored by the base setData. This method sets no texts and just
     * reattaches the handler on each bind.
     */
    @Override
    public void setData(MServiceDetailData data) {
        super.setData(data);
        mFlClickContiner.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The null check makes taps do nothing when the activity is not a
                // CommentsClickListener.
                if (listener != null) {
                    listener.onCommentsClick();
                }
            }
        });
    }

    /**
     * Implemented by the host activity to open the full comment list or react to the tap.
     */
    public interface CommentsClickListener {
        void onCommentsClick();
    }
}
