/*
 * Shows the user's favourited articles in a RecyclerView and lets each row be unfavourited after a
 * confirm dialog. onCreateViewHolder inflates a row whose views xUtils injects, and
 * onBindViewHolder fills it from the shared article list and wires its delete and item-click
 * listeners. Confirming a delete sends a request whose reply goes to a RowReplyCallback built
 * around cancelCallback. Its locate() stores the article's current index in deletePosition, and
 * removeItem removes that index from the same list. Every bind posts message 14 with false to the
 * host handler, and removing the last article posts 14 with true.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.bean.BooleanDataBean;
import com.galvenix.shb.bean.CollectionArticleList;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.ThrottledClickListener;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectionArticleAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied, so removeItem shrinks the caller's list as well.
     */
    private List<CollectionArticleList.CollectionArticle> articles;
    private ArticleViewHolder lastViewHolder;
    /**
     * Written by locate() in a delete reply and read by removeItem to choose the article to drop.
     */
    private int deletePosition;
    /**
     * Receives message 14 with a boxed Boolean as obj: false from bindItem, true from removeItem
     * once the list is empty.
     */
    private Handler handler;

    public CollectionArticleAdapter(Context context, List<CollectionArticleList.CollectionArticle> articles, Handler handler){
        this.context = context;
        this.articles = articles;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The int RecyclerView passes here is the view type; inflateViewHolder calls it position
        // and does not use it.
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ArticleViewHolder) viewHolder, i);
    }

    public ArticleViewHolder inflateViewHolder(ViewGroup parent , int position) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_collectiong_article, parent, false);
        lastViewHolder = new ArticleViewHolder(convertView);
        return lastViewHolder;
    }

    /**
     * Binds one row. Title and image are cleared when blank. The like and favourite
     * counts are always written, so zero shows as "0".
     */
    public void bindItem(final ArticleViewHolder viewHolder , final int position) {
        if (AppUtils.isBlank(articles.get(position).getTitle())){
            viewHolder.titleView.setText("");
        } else{
            viewHolder.titleView.setText(articles.get(position).getTitle());
        }
        if (AppUtils.isBlank(articles.get(position).getShareImage())){
            viewHolder.coverImage.setImageURI(null);
        } else{
            viewHolder.coverImage.setImageURI(Uri.parse(articles.get(position).getShareImage()));
        }
        viewHolder.likeCountView.setText(articles.get(position).getLikeNum()+"");
        viewHolder.favoCountView.setText(articles.get(position).getFavoNum()+"");
        bindDeleteButton(viewHolder,position);
        // tell the host screen that the list is not empty
        if (articles.size()>0){
            // Posted each time any row is bound, so the host gets it repeatedly, and again for
            // every row rebound after notifyDataSetChanged.
            handler.sendMessage(handler.obtainMessage(14,false));
        }
        // Called on every bind so a reused holder gets a listener that reads its own current
        // layout position.
        setItemClickListener(viewHolder);
    }

    /**
     * The position is captured when the row is bound. The confirm button captures that row's
     * article, and when its reply arrives the article's current index is put into deletePosition
     * before the shared callback reads it.
     */
    private void bindDeleteButton(ArticleViewHolder viewHolder , final int position){
        viewHolder.deleteButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View view) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.build()
                        .setCancelable(false)
                        .setMsg("确认取消收藏吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Read when confirm is pressed, using the position captured at
                                // bind; the notifyDataSetChanged in removeItem rebinds rows, which
                                // gives the remaining rows listeners with fresh positions.
                                final CollectionArticleList.CollectionArticle article = articles.get(position);
                                ApiRequests.authorizeProductForPersonnel(UserSession.getOauthCode(),3 ,article.getId()+"", null, new RowReplyCallback(cancelCallback) {
                                    @Override
                                    int locate() {
                                        // indexOf matches by equals and returns the first match,
                                        // so the stored index reflects removals made after this
                                        // row was bound.
                                        return deletePosition = articles.indexOf(article);
                                    }
                                });
                            }
                        })
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });

    }

    Callback.CommonCallback<String> cancelCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result..." + result);
            if (AppUtils.isBlank(result)) {
                showError();
                return;
            }
            // Decision order: a blank body, a null bean or any code other than "0" shows the error
            // toast; code "0" with data true removes the row and toasts success; code "0" with
            // data false changes nothing and shows no toast.
            BooleanDataBean booleanDataBean = new Gson().fromJson(result, BooleanDataBean.class);
            if (booleanDataBean == null || !"0".equals(booleanDataBean.getCode())) {
                showError();
            }else if (booleanDataBean.getData()){
                removeItem();
                ToastUtils.showSuccessToast(context, (booleanDataBean.getData()) ? "操作成功" : "操作失败，请稍后重试");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network or server failures show the same toast as a bad code and leave the list as
            // it is.
            showError();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    private void removeItem(){
        // List.remove(int) removes by index and shifts every later article down by one.
        articles.remove(deletePosition);
        // Rebinds every visible row, which also replaces the positions their delete listeners
        // captured.
        notifyDataSetChanged();
        // tell the host screen that the list became empty
        if (deletePosition==0&&articles.size()==0){
            handler.sendMessage(handler.obtainMessage(14,true));
        }
    }

    private void showError(){
        ToastUtils.showSuccessToast(context, "操作失败，请稍后重试");
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.article_iv)
        private RoundAngleImageView coverImage;
        @ViewInject(R.id.article_tv_title)
        private TextView titleView;
        @ViewInject(R.id.collection_tv_like)
        private TextView likeCountView;
        @ViewInject(R.id.collection_tv_collect)
        private TextView favoCountView;
        @ViewInject(R.id.article_iv_delete)
        private ImageView deleteButton;

        public ArticleViewHolder(View convertView) {
            super(convertView);
            x.view().inject(this, convertView);
        }
    }

    /**
     * Installs a click listener only when one is already set; rows bound before
     * setOnItemClickListener get none until they are bound again.
     */
    protected void setItemClickListener(final ArticleViewHolder holder) {
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read at click time rather than at bind time, so a click after a removal
                    // reports the row's current place in the layout.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
    }

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return articles==null? 0 : articles.size();
    }
}
