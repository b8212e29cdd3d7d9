/*
 * Shows the answers to one common issue as rows, each with the answer's creator and content. Rows
 * have no click handling, and the list is only read, never changed.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.CommonIssueList;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AnswerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so the adapter sees the caller's later changes once it is notified.
     */
    private List<CommonIssueList.CommonIssueBean.AnswersBean> answers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AnswerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public AnswerAdapter(Context context, List<CommonIssueList.CommonIssueBean.AnswersBean> answers) {
        this.context = context;
        this.answers = answers;
    }

    public AnswerViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_list, parent, false);
        return new AnswerViewHolder(view);
    }

    public void bindItem(AnswerViewHolder holder, int position) {
        if(answers.size()==0){
            holder.idLayout.setVisibility(View.GONE);
            holder.noText.setVisibility(View.VISIBLE);
            holder.contentText.setText("等待客服为您解答");
        }else{
            // Visibility is set on each bind because a recycled holder may carry state from a
            // previous row.
            holder.idLayout.setVisibility(View.VISIBLE);
            holder.noText.setVisibility(View.GONE);
            // getCreateBy() is concatenated with "", so a null value shows as the text "null".
            holder.idText.setText(answers.get(position).getCreateBy()+"");
            // Blank content is shown as an empty answer.
            if (!AppUtils.isBlank(answers.get(position).getAnswerContent())) {
                holder.contentText.setText(answers.get(position).getAnswerContent()+ "");
            } else {
                holder.contentText.setText("");
            }
        }
    }


    @Override
    public int getItemCount() {  // 数据条数
        // Returns 0 for a null or empty list.
        if(AppUtils.isEmptyList(answers)){
            return 0;
        }
        return answers.size();
    }


    class AnswerViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_item_answer_id)
        private TextView idText;
        @ViewInject(R.id.tv_item_answer_content)
        private TextView contentText;
        @ViewInject(R.id.ll_item_answer_id)
        private LinearLayout idLayout;
        @ViewInject(R.id.tv_item_answer_no)
        private TextView noText;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
