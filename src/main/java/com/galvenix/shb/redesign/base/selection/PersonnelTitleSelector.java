/*
 * Keeps one chosen personnel title highlighted across every bound title view. bindTitle tags a
 * view with its title data once. setSelectedTitle stores the choice and repaints all bound views:
 * the view whose extra id matches is drawn selected, and the others have their select flag
 * cleared. The chosen title is static and the view list belongs to one eagerly created instance,
 * so both are shared across screens until unbindViews removes views.
 */
package com.galvenix.shb.redesign.base.selection;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.redesign.base.model.MClickTitleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 人员职称选择器
 * 管理人员职称选择的状态，支持单选
 */
public class PersonnelTitleSelector
{
    /**
     * 当前选中的职称数据
     */
    private static MClickTitleData selectedTitle;

    /**
     * 单例实例
     */
    static PersonnelTitleSelector instance = new PersonnelTitleSelector();

    /**
     * 已绑定的视图列表
     */
    private List<View> boundViews;

    public PersonnelTitleSelector()
    {
        // The bound view list is synchronized, so each add, remove or contains call on it is
        // atomic.
        boundViews = Collections.synchronizedList(new ArrayList<View>());
    }

    public static PersonnelTitleSelector getInstance()
    {
        return instance;
    }

    /**
     * 设置当前选中的职称，并刷新所有已绑定的视图
     *
     * @param data 职称数据
     */
    public static void setSelectedTitle(MClickTitleData data)
    {
        // Passing null deselects every bound view, because isSameTitle is then false for all of
        // them.
        selectedTitle = data;
        refreshTitles();
    }

    private static MClickTitleData getTitleData(View view)
    {
        // The tag must be the MClickTitleData stored by bindTitle.
        return (MClickTitleData)view.getTag(R.string.key_data);
    }

    private static void refreshTitles()
    {
        // Every bound view is repainted on each change, so the previous choice is cleared in the
        // same pass that draws the new one.
        for (View view : getInstance().boundViews)
        {
            MClickTitleData data = getTitleData(view);
            updateTitleView(isSameTitle(data), view, data);
        }
    }

    private static boolean isSameTitle(MClickTitleData data)
    {
        // Matching is by extra id, so a different object with the same id counts as selected. Each
        // bound data's extra id must be non-null.
        return selectedTitle != null && selectedTitle.getExtraID().equals(data.getExtraID());
    }

    private static void updateTitleView(boolean isSelected, View view, MClickTitleData data)
    {
        RelativeLayout rl_container = (RelativeLayout)view.findViewById(R.id.ll_personnel_comment_title);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_item_personnel_comment_title);
        ImageView iv_selected = (ImageView)view.findViewById(R.id.iv_select_personnel_duihao);
        Resources res = App.getInstance().getResources();

        if (isSelected)
        {
            // Only the chosen title's flag is set. Views that become unselected clear their
            // data's flag.
            selectedTitle.setSelect(true);
            rl_container.setSelected(true);
            iv_selected.setVisibility(View.VISIBLE);
            tv_title.setTextColor(res.getColor(R.color.gjb_appoint_color));
        }
        else
        {
            data.setSelect(false);
            tv_title.setTextColor(res.getColor(R.color.gjb_text_gray));
            rl_container.setSelected(false);
            iv_selected.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定职称和视图的关联
     *
     * @param view 视图
     * @param data 职称数据
     */
    public static void bindTitle(View view, MClickTitleData data)
    {
        // 避免重复绑定同一view
        if (!getInstance().boundViews.contains(view))
        {
            // The tag is written only on first binding, so a reused view keeps the title data it
            // was first bound with.
            view.setTag(R.string.key_data, data);
            getInstance().boundViews.add(view);
        }
    }

    /**
     * 解除视图与选择状态的绑定
     *
     * @param views 视图集合
     */
    public static void unbindViews(View... views)
    {
        if (views != null)
        {
            for (View v : views)
            {
                // A null array is ignored, and views that were never bound are skipped by remove.
                getInstance().boundViews.remove(v);
            }
        }
    }
}
