/*
 * Binds the view fields of EvaluationOrderActivity to its layout and clears them again, using
 * ButterKnife's ViewBinder contract. bind looks up each id through the Finder and casts the view
 * to the field's declared type. unbind sets the same fields back to null. The two methods must
 * cover the same set of fields, and each id and field name here must match the @Bind annotations
 * on the activity, or binding fails at runtime.
 */
package com.galvenix.shb.redesign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.library.ratingbar.RatingBarView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter is bounded by EvaluationOrderActivity, so the binder can also fill the same
 * fields on a subclass of the activity.
 */
public class EvaluationOrderActivity$$ViewBinder<T extends EvaluationOrderActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, and castView fails with the same description if the view is of another class, so
        // a layout change that drops or retypes a view breaks binding immediately.
        target.title = (TitleViewSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.btSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'"), R.id.bt_submit, "field 'btSubmit'");
        target.tv_evaluation_sub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluation_sub, "field 'tv_evaluation_sub'"), R.id.tv_evaluation_sub, "field 'tv_evaluation_sub'");
        target.rbvServiceRating = (RatingBarView) finder.castView((View) finder.findRequiredView(source, R.id.rbv_service_rating, "field 'rbvServiceRating'"), R.id.rbv_service_rating, "field 'rbvServiceRating'");
        target.rbvExpressionScore = (RatingBarView) finder.castView((View) finder.findRequiredView(source, R.id.rbv_expression_score,
                "field 'rbvExpressionScore'"), R.id.rbv_expression_score, "field 'rbvExpressionScore'");
        target.rbvLanguageRating = (RatingBarView) finder.castView((View) finder.findRequiredView(source, R.id.rbv_language_rating, "field 'rbvLanguageRating'"), R.id.rbv_language_rating,
                "field 'rbvLanguageRating'");
        target.etEvaluateContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_evaluate_content, "field 'etEvaluateContent'"), R.id.et_evaluate_content,
                "field 'etEvaluateContent'");
        target.tvCurrentWordNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_word_num, "field 'tvCurrentWordNum'"), R.id.tv_current_word_num,
                "field 'tvCurrentWordNum'");
        target.tvServicePersonName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_person_name, "field 'tvServicePersonName'"), R.id.tv_service_person_name,
                "field 'tvServicePersonName'");
        // The field name and the id differ here and for rvImgGrid below; the id in R decides which
        // view is bound, not the field name.
        target.servicePersonAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_item_person_pic, "field 'servicePersonAvatar'"),
                R.id.sdv_item_person_pic, "field 'servicePersonAvatar'");
        target.rlSelectMultimedia = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_select_multimedia, "field 'rlSelectMultimedia'"),
                R.id.rl_select_multimedia, "field 'rlSelectMultimedia'");
        target.rvImgGrid = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'rvImgGrid'"), R.id.recyclerView, "field 'rvImgGrid'");
        target.llEvaluationRating = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.evaluation_rating, "field 'llEvaluationRating'"),
                R.id.evaluation_rating, "field 'llEvaluationRating'");
        target.layout_fail = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'"), R.id.layout_fail, "field 'layout_fail'");
        target.layout_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'"), R.id.layout_loading,
                "field 'layout_loading'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing each reference lets the views be garbage collected once the activity's window
        // is gone, even if something still holds the activity.
        target.title = null;
        target.btSubmit = null;
        target.tv_evaluation_sub = null;
        target.rbvServiceRating = null;
        target.rbvExpressionScore = null;
        target.rbvLanguageRating = null;
        target.etEvaluateContent = null;
        target.tvCurrentWordNum = null;
        target.tvServicePersonName = null;
        target.servicePersonAvatar = null;
        target.rlSelectMultimedia = null;
        target.rvImgGrid = null;
        target.llEvaluationRating = null;
        target.layout_fail = null;
        target.layout_loading = null;
    }
}
