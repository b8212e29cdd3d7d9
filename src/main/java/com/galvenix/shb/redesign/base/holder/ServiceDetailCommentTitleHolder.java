package com.galvenix.shb.redesign.base.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MClickTitleData;
import com.galvenix.shb.redesign.base.selection.PersonnelTitleSelector;

import java.util.List;

/**
 * 服务详情评论Holder
 */

public class ServiceDetailCommentTitleHolder extends BaseRVAdapter.BaseViewHolder<MClickTitleData> {
    /**
     * 标题
     */
    @Bind(R.id.tv_item_personnel_comment_title)
    TextView mTvItemPersonnelCommentTitle;
    /**
     * 选中状态
     */
    @Bind(R.id.iv_select_personnel_duihao)
    ImageView mIvSelectPersonnelDuihao;
    /**
     * 根视图
     */
    @Bind(R.id.ll_personnel_comment_title)
    RelativeLayout mLlPersonnelCommentTitle;
    /**
     * Stays null unless the object passed to bindItem implements OnTitleClickListener; a click
     * then only updates the selector.
     */
    private OnTitleClickListener listener;

    public ServiceDetailCommentTitleHolder() {
    }

    public ServiceDetailCommentTitleHolder(ViewGroup group) {
        super(group, R.layout.item_personnel_comment_title);
        // Sizes the row for four per line: five 8dp gaps are taken off the screen width and the
        // rest is split four ways. For example, a 1080px screen at density 3 gives (1080 - 5 × 24)
        // / 4 = 240px.
        mLlPersonnelCommentTitle.getLayoutParams().width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(8.0F) * 5) / 4;
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        // Any item that does not implement the interface leaves the previously stored listener in
        // place.
        if (item != null && item instanceof OnTitleClickListener) {
            listener = (OnTitleClickListener) item;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup group) {
        return new ServiceDetailCommentTitleHolder(group);
    }

    @Override
    public void bindData(MClickTitleData data, @NonNull List<Object> payloads) {
        super.bindData(data, payloads);
        if (this.data == null) {
            return;
        }
        // bindTitle registers the root with the selector and recycle undoes it through
        // unbindViews, so the two calls must stay paired.
        PersonnelTitleSelector.bindTitle(mLlPersonnelCommentTitle, this.data);
        // The click reads this.data when tapped, not when bound, so it acts on whichever item the
        // holder shows at that moment; the selector is updated before the listener is told.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                PersonnelTitleSelector.setSelectedTitle(ServiceDetailCommentTitleHolder.this.data);
                if (listener != null) listener.onTitleClick(ServiceDetailCommentTitleHolder.this.data);
            }
        });

        // An empty payload list means a full bind, so both the selection state and the title are
        // applied. A first payload of 1 updates only the title text, leaving the colour, mark and
        // selected state as they were; any other value redraws the selection state. Only the first
        // element is read, and it must be an Integer or the cast throws ClassCastException.
        if(CollectionUtils.isEmpty(payloads)){
            updateSelectState(data);
        }else {
            int type = (int) payloads.get(0);
            if(type == 1){
                mTvItemPersonnelCommentTitle.setText(data.getTitle());
            }else {
                updateSelectState(data);
            }
        }

    }

    /**
     * Selected rows get the appoint colour, a visible mark and setSelected(true); unselected rows
     * get gray text and a hidden mark. The title is rewritten either way.
     */
    private void updateSelectState(MClickTitleData data) {
        if (this.data.isSelect()) {
            mTvItemPersonnelCommentTitle.setTextColor(item.getResources().getColor(R.color.gjb_appoint_color));
            mIvSelectPersonnelDuihao.setVisibility(View.VISIBLE);
        } else {
            mTvItemPersonnelCommentTitle.setTextColor(item.getResources().getColor(R.color.gjb_text_gray));
            mIvSelectPersonnelDuihao.setVisibility(View.GONE);
        }
        mTvItemPersonnelCommentTitle.setText(data.getTitle());
        mLlPersonnelCommentTitle.setSelected(this.data.isSelect());
    }

    @Override
    public void recycle() {
        super.recycle();
        // Releases what bindTitle registered with the selector before the holder is reused.
        PersonnelTitleSelector.unbindViews(mLlPersonnelCommentTitle);
    }

    /**
     * Implemented by the object given to bindItem to hear which title was tapped, after the
     * selector has marked it.
     */
    public interface OnTitleClickListener {
        void onTitleClick(MClickTitleData data);
    }
}
