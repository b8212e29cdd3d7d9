/*
 * Shows a list of common questions, each row holding its question text and a nested vertical list
 * of its answers. Rows are inflated from item_common_list, and xUtils injects their views into the
 * holder. Each bind reads the question at that position and hands its answers to a new
 * AnswerAdapter set on the row's inner RecyclerView.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.CommonIssueList;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonIssueListAdapter extends RecyclerView.Adapter<CommonIssueListAdapter.CommonIssueViewHolder> {
    private List<CommonIssueList.CommonIssueBean> issues;
    private Context context;
    /**
     * Holds only the AnswerAdapter made by the latest bind; each bind replaces it, so it does not
     * belong to any one row.
     */
    private AnswerAdapter answerAdapter;

    @Override
    public void onBindViewHolder(CommonIssueViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public CommonIssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommonIssueListAdapter(Context context, List<CommonIssueList.CommonIssueBean> issues) {
        this.context = context;
        this.issues = issues;
    }

    public CommonIssueViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_list, parent, false);
        return new CommonIssueViewHolder(view);
    }

    public void bindHolder(CommonIssueViewHolder holder, int position) {
        // A null question shows as an empty view.
        holder.questionText.setText(issues.get(position).getQuestionContent() == null ? "" : "" + issues.get(position).getQuestionContent());
        // A new adapter and layout manager are set on every bind because a recycled row's inner
        // list must switch to the new position's answers.
        answerAdapter = new AnswerAdapter(context, issues.get(position).getAnswers());
        holder.answerList.setLayoutManager(new LinearLayoutManager(context));
        holder.answerList.setAdapter(answerAdapter);
    }

    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList reports as empty gives zero rows.
        if (AppUtils.isEmptyList(issues)) {
            return 0;
        } else {
            return issues.size();
        }
    }

    class CommonIssueViewHolder extends RecyclerView.ViewHolder {
        public CommonIssueViewHolder(View view) {
            super(view);
            // Fills the @ViewInject fields below from the row view; without this call they stay
            // null.
            x.view().inject(this, view);
        }

        @ViewInject(R.id.tv_common_question)
        private TextView questionText;

        @ViewInject(R.id.rv_common_answer)
        private RecyclerView answerList;

    }

}
