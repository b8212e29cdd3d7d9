/*
 * Finds the title text, the selection mark and the root layout in the title row and writes them
 * into the holder's fields, failing at bind time if an id is missing or has the wrong type. unbind
 * sets the same three fields back to null so the holder drops its view references.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class ServiceDetailCommentTitleHolder$$ViewBinder<T extends ServiceDetailCommentTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The three lookups are independent; the local is overwritten before each read.
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_personnel_comment_title, "field 'mTvItemPersonnelCommentTitle'");
        target.mTvItemPersonnelCommentTitle = finder.castView(view, R.id.tv_item_personnel_comment_title, "field 'mTvItemPersonnelCommentTitle'");
        view = finder.findRequiredView(source, R.id.iv_select_personnel_duihao, "field 'mIvSelectPersonnelDuihao'");
        target.mIvSelectPersonnelDuihao = finder.castView(view, R.id.iv_select_personnel_duihao, "field 'mIvSelectPersonnelDuihao'");
        view = finder.findRequiredView(source, R.id.ll_personnel_comment_title, "field 'mLlPersonnelCommentTitle'");
        target.mLlPersonnelCommentTitle = finder.castView(view, R.id.ll_personnel_comment_title, "field 'mLlPersonnelCommentTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvItemPersonnelCommentTitle = null;
        target.mIvSelectPersonnelDuihao = null;
        target.mLlPersonnelCommentTitle = null;
    }
}
