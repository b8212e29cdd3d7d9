/*
 * Shows one comment row per entry of either the replies list or the appraises list, never a mix.
 * Whenever replies is non-empty it drives the count, the items and the binding; otherwise
 * appraises does. getView reuses rows through a CommentHolder kept in the row's tag. It then fills
 * the date, an optional star rating, the comment text, a photo grid backed by its own PhotoAdapter
 * and a reply line, hiding each view whose data is blank or empty.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.CommentBean;
import com.galvenix.shb.bean.CommentReply;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.view.MyGridView;

import java.util.List;

public class CommentAdapter extends BaseAdapter
{
    private Context context;
    private List<CommentBean.DataBean.AppraiseBean> appraises;
    private List<CommentReply.DataBean.ListBean> replies;
    private PhotoAdapter photoAdapter;

    public CommentAdapter(Context context, List<CommentBean.DataBean.AppraiseBean> appraises, List<CommentReply.DataBean.ListBean> replies)
    {
        this.context = context;
        this.appraises = appraises;
        this.replies = replies;
    }

    /**
     * With three replies and ten appraises the count is three; with no replies it is the appraises
     * size, or zero when that list is null.
     */
    public int getCount()
    {
        if (!AppUtils.isEmptyList(replies))
        {
            return replies == null ? 0 : replies.size();
        } else
        {
            return appraises == null ? 0 : appraises.size();
        }

    }

    /**
     * Picks its list by the same rule as getCount, so a position below the count indexes the list
     * that was counted.
     */
    public Object getItem(int position)
    {
        if (!AppUtils.isEmptyList(replies))
        {
            return replies == null ? null : replies.get(position);
        } else
        {
            return appraises == null ? null : appraises.get(position);
        }

    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommentHolder holder = null;
        // A new row inflates item_comment_service and looks up its views once, storing them in the
        // tag; a recycled row reads them back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_service, parent, false);
            holder = new CommentHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.tvb_date);
            holder.replyOneView = (TextView) convertView.findViewById(R.id.tv_reone);
            holder.replyTwoView = (TextView) convertView.findViewById(R.id.tv_retwo);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rbv_comment);
            holder.picGrid = (MyGridView) convertView.findViewById(R.id.gv_pic);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // Binding uses replies when non-empty and otherwise appraises, the same list choice
        // as getCount.
        if (AppUtils.isEmptyList(replies) && !AppUtils.isEmptyList(appraises))
        {


            // Every field below is read through appraises.get(position), which holds because
            // position is below the appraises size that getCount reported.
            if (!AppUtils.isBlank(appraises.get(position).getCreateTime()))
            {//创建时间
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(appraises.get(position).getCreateTime());
            } else
            {
                holder.dateView.setVisibility(View.GONE);
            }
            // isFisrt 1 hides the rating bar and 2 shows it with the star level as a float; the
            // star level is only read in the second case.
            if (appraises.get(position).getIsFisrt() == 1)
            {
                holder.ratingBar.setVisibility(View.GONE);
            } else if (appraises.get(position).getIsFisrt() == 2)
            {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(appraises.get(position).getStarLevel().floatValue());
            }
            if (!AppUtils.isBlank(appraises.get(position).getOrdContent()))
            {//评论内容
                holder.replyOneView.setVisibility(View.VISIBLE);
                holder.replyOneView.setText(appraises.get(position).getOrdContent());
            } else
            {
                holder.replyOneView.setVisibility(View.GONE);
            }
            // Each bind gives the grid a fresh PhotoAdapter over this entry's images, so a
            // recycled row shows this entry's pictures rather than the previous one's.
            if (!AppUtils.isEmptyList(appraises.get(position).getImgs())) {//评论图片
                holder.picGrid.setVisibility(View.VISIBLE);


                photoAdapter = new PhotoAdapter(context, appraises.get(position).getImgs());
                holder.picGrid.setAdapter(new PhotoAdapter(context, appraises.get(position).getImgs()));

            } else
            {
                holder.picGrid.setVisibility(View.GONE);
            }
            if (!AppUtils.isBlank(appraises.get(position).getReplyStr()))
            {//回复
                holder.replyTwoView.setVisibility(View.VISIBLE);
                // Appraise replies get the fixed 管家回复： label in front, while reply entries below
                // show their reply text as it stands.
                holder.replyTwoView.setText("管家回复：" + appraises.get(position).getReplyStr());
            } else
            {
                holder.replyTwoView.setVisibility(View.GONE);
            }

        } else if (!AppUtils.isEmptyList(replies))
        {
            if (!AppUtils.isBlank(replies.get(position).getCreateTime()))
            {//创建时间
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(replies.get(position).getCreateTime());
            } else
            {
                holder.dateView.setVisibility(View.GONE);
            }
            if (replies.get(position).getIsFisrt() == 1)
            {
                holder.ratingBar.setVisibility(View.GONE);
            } else if (replies.get(position).getIsFisrt() == 2)
            {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(replies.get(position).getStarLevel().floatValue());
            }
            if (!AppUtils.isBlank(replies.get(position).getOrdContent()))
            {//评论内容
                holder.replyOneView.setVisibility(View.VISIBLE);
                holder.replyOneView.setText(replies.get(position).getOrdContent());
            } else
            {
                holder.replyOneView.setVisibility(View.GONE);
            }
            if (!AppUtils.isEmptyList(replies.get(position).getImgs())) {//评论图片
                holder.picGrid.setVisibility(View.VISIBLE);
                holder.picGrid.setAdapter(new PhotoAdapter(context, replies.get(position).getImgs()));
            } else
            {
                holder.picGrid.setVisibility(View.GONE);
            }
            if (!AppUtils.isBlank(replies.get(position).getReplyStr()))
            {//回复
                holder.replyTwoView.setVisibility(View.VISIBLE);
                holder.replyTwoView.setText(replies.get(position).getReplyStr());
            } else
            {
                holder.replyTwoView.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * Caches the five row views found at inflation; its private fields are read directly by the
     * enclosing adapter, which Java allows for nested classes.
     */
    public static class CommentHolder
    {
        private TextView dateView;//时间
        private TextView replyOneView;//评论内容
        private MyGridView picGrid;//图片
        private TextView replyTwoView;//回复
        private RatingBar ratingBar;
    }
}
