/*
 * Keeps single-choice date highlighting in step across on-screen views for three independent date
 * types. bindView tags each view with its data and type and registers it. setSelectedDate stores
 * the chosen date for a type, repaints every registered view of that type by comparing ids, and
 * passes the choice to OrderDateManager. The chosen dates are static and the view lists belong to
 * one eagerly created instance, so every screen shares them until clearAll or unbindViews removes
 * views. Type 3 views also recolor a free label and a week label, while types 1 and 2 share
 * updateView.
 */
package com.galvenix.shb.redesign.base.selection;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.jpush.PushLog;
import com.galvenix.shb.redesign.base.OrderDateManager;
import com.galvenix.shb.redesign.base.model.MOrderDateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单日期选择器（单例）
 * 管理订单日期选择的状态，支持按类型 type1、type2、type3 管理
 */
public class OrderDateSelector
{
    /**
     * 单例实例
     */
    static OrderDateSelector instance = new OrderDateSelector();

    /**
     * type3 类型日期列表
     */
    private List<View> viewsType3;

    /**
     * type2 类型日期列表
     */
    private List<View> viewsType2;

    /**
     * type1 类型日期列表
     */
    private List<View> viewsType1;

    /**
     * type3 类型选中的日期
     */
    private static MOrderDateData selectedDateType3;

    /**
     * type2 类型选中的日期
     */
    private static MOrderDateData selectedDateType2;

    /**
     * type1 类型选中的日期
     */
    private static MOrderDateData selectedDateType1;

    public OrderDateSelector()
    {
        // Each date type has its own synchronized list of bound views.
        viewsType3 = Collections.synchronizedList(new ArrayList<View>());
        viewsType2 = Collections.synchronizedList(new ArrayList<View>());
        viewsType1 = Collections.synchronizedList(new ArrayList<View>());
    }

    public static OrderDateSelector getInstance()
    {
        return instance;
    }

    /**
     * 刷新 type3 类型的日期视图
     */
    public static void refreshType3()
    {
        // Each bound type 3 view is repainted. The view whose data id equals the chosen date is
        // drawn selected and the others unselected. Each view's tag must hold an MOrderDateData.
        for (View view : getInstance().viewsType3)
        {
            BaseModel baseModel = getViewModel(view);
            updateType3View(isSameDate(3, baseModel), view, (MOrderDateData)baseModel);
        }

        if (selectedDateType3 != null)
        {
            // OrderDateManager is told only when a date is chosen. A null choice just repaints the
            // views as unselected.
            OrderDateManager.getInstance().updateSelection(3, selectedDateType3);
        }
    }

    /**
     * 刷新 type2 类型的日期视图
     */
    public static void refreshType2()
    {
        for (View view : getInstance().viewsType2)
        {
            BaseModel baseModel = getViewModel(view);
            updateView(isSameDate(2, baseModel), view, 2, (MOrderDateData)baseModel);
        }

        if (selectedDateType2 != null)
        {
            OrderDateManager.getInstance().updateSelection(2, selectedDateType2);
        }
    }

    /**
     * 刷新 type1 类型的日期视图
     */
    public static void refreshType1()
    {
        for (View view : getInstance().viewsType1)
        {
            BaseModel baseModel = getViewModel(view);
            updateView(isSameDate(1, baseModel), view, 1, (MOrderDateData)baseModel);
        }

        if (selectedDateType1 != null)
        {
            OrderDateManager.getInstance().updateSelection(1, selectedDateType1);
        }
    }

    /**
     * 设置选中的日期
     *
     * @param type 日期类型
     * @param data 日期数据
     */
    public static void setSelectedDate(int type, MOrderDateData data)
    {
        // The choice is stored before refreshing because the refresh compares every view against
        // it. Types other than 1 to 3 do nothing. The elapsed thread time is logged afterwards.
        long startTime = SystemClock.currentThreadTimeMillis();

        switch (type)
        {
        case 1:
            selectedDateType1 = data;
            refreshType1();
            break;
        case 2:
            selectedDateType2 = data;
            refreshType2();
            break;
        case 3:
            selectedDateType3 = data;
            refreshType3();
            break;
        }

        PushLog.debug("TimeTest:  ", SystemClock.currentThreadTimeMillis() - startTime + "");
    }

    /**
     * 更新 type3 类型视图的选中状态
     */
    private static void updateType3View(boolean isSelected, View view, MOrderDateData data)
    {
        RelativeLayout rl_container = (RelativeLayout) view.findViewById(R.id.rl_date_container);
        TextView tv_week_num = (TextView) view.findViewById(R.id.tv_week_num);
        TextView tv_date_num = (TextView) view.findViewById(R.id.tv_date_num);
        ImageView iv_selected = (ImageView) view.findViewById(R.id.iv_item_selected);
        TextView tv_is_free = (TextView) view.findViewById(R.id.tv_is_free);
        Resources res = App.getInstance().getResources();

        if (isSelected)
        {
            // This branch means isSameDate found a chosen date, so selectedDateType3 is non-null
            // here. Because the flag lives on the chosen data object, a second refresh with the
            // same choice returns early and leaves matching views as they are.
            boolean isSelectedBefore = selectedDateType3.isSelected();

            if (isSelectedBefore)
            {
                return;
            }

            // isSelectedBefore is false past the return, so each ternary below picks the selected
            // look.
            selectedDateType3.setSelected(!isSelectedBefore);
            rl_container.setSelected(!isSelectedBefore);
            iv_selected.setVisibility(isSelectedBefore ? View.GONE : View.VISIBLE);
            tv_date_num.setTextColor(isSelectedBefore ? res.getColor(R.color.gjb_text_gray) : res.getColor(R.color.gjb_appoint_color));
            tv_week_num.setTextColor(isSelectedBefore ? res.getColor(R.color.gjb_text_gray) : res.getColor(R.color.gjb_appoint_color));
        }
        else
        {
            // Clickable dates get gray text and the others a lighter gray. This branch does not
            // clear the data's own selected flag.
            if (data.isCanClick())
            {
                tv_date_num.setTextColor(res.getColor(R.color.gjb_text_gray));
                tv_is_free.setTextColor(res.getColor(R.color.gjb_text_gray));
                tv_week_num.setTextColor(res.getColor(R.color.gjb_text_gray));
            }
            else
            {
                tv_date_num.setTextColor(res.getColor(R.color.light_gray));
                tv_is_free.setTextColor(res.getColor(R.color.light_gray));
                tv_week_num.setTextColor(res.getColor(R.color.light_gray));
            }

            rl_container.setSelected(false);
            iv_selected.setVisibility(View.GONE);
        }
    }

    /**
     * 更新 type2 / type1 类型视图的选中状态
     */
    private static void updateView(boolean isSelected, View view, int type, MOrderDateData data)
    {
        RelativeLayout rl_container = (RelativeLayout) view.findViewById(R.id.rl_date_container);
        TextView tv_date_num = (TextView) view.findViewById(R.id.tv_date_num);
        ImageView iv_selected = (ImageView) view.findViewById(R.id.iv_item_selected);
        Resources res = App.getInstance().getResources();

        switch (type)
        {
        case 1:
            // Read before checking isSelected. A null selectedDateType1, as after
            // setSelectedDate(1, null) with bound views, counts as not selected before.
            boolean isSelectedBefore = selectedDateType1 != null && selectedDateType1.isSelected();

            if (isSelected)
            {
                if (isSelectedBefore)
                {
                    return;
                }

                // isSelected being true means isSameDate found selectedDateType1 non-null, so this
                // dereference has a value.
                selectedDateType1.setSelected(!isSelectedBefore);
                rl_container.setSelected(!isSelectedBefore);
                iv_selected.setVisibility(isSelectedBefore ? View.GONE : View.VISIBLE);
                tv_date_num.setTextColor(isSelectedBefore ? res.getColor(R.color.gjb_text_gray) : res.getColor(R.color.gjb_appoint_color));
            }
            else
            {
                if (data.isCanClick())
                {
                    tv_date_num.setTextColor(res.getColor(R.color.gjb_text_gray));
                }
                else
                {
                    tv_date_num.setTextColor(res.getColor(R.color.light_gray));
                }

                rl_container.setSelected(false);
                iv_selected.setVisibility(View.GONE);
            }
            break;

        case 2:
            // Same rule for type 2: a null selectedDateType2 counts as not selected before.
            isSelectedBefore = selectedDateType2 != null && selectedDateType2.isSelected();

            if (isSelected)
            {
                if (isSelectedBefore)
                {
                    return;
                }

                selectedDateType2.setSelected(!isSelectedBefore);
                rl_container.setSelected(!isSelectedBefore);
                iv_selected.setVisibility(isSelectedBefore ? View.GONE : View.VISIBLE);
                tv_date_num.setTextColor(isSelectedBefore ? res.getColor(R.color.gjb_text_gray) : res.getColor(R.color.gjb_appoint_color));
            }
            else
            {
                // As in type 1, clickable dates get gray text and the others a lighter gray, and
                // the data's selected flag is left unchanged.
                if (data.isCanClick())
                {
                    tv_date_num.setTextColor(res.getColor(R.color.gjb_text_gray));
                }
                else
                {
                    tv_date_num.setTextColor(res.getColor(R.color.light_gray));
                }

                rl_container.setSelected(false);
                iv_selected.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * 判断日期类型和日期是否相同
     *
     * @param type  日期类型
     * @param model 日期数据
     * @return true 表示相同
     */
    private static boolean isSameDate(int type, BaseModel model)
    {
        // Compares the chosen date's id with the view data's id, so the view's data must be
        // non-null. With no chosen date no view matches, and unknown types never match.
        switch (type)
        {
        case 1:
            return selectedDateType1 != null && selectedDateType1.getId().equals(model.getId());

        case 2:
            return selectedDateType2 != null && selectedDateType2.getId().equals(model.getId());

        case 3:
            return selectedDateType3 != null && selectedDateType3.getId().equals(model.getId());

        default:
            return false;
        }
    }

    /**
     * 绑定视图和数据的关联
     *
     * @param view 视图
     * @param data 日期数据
     * @param type 日期类型
     */
    public static void bindView(View view, BaseModel data, int type)
    {
        // The data and type are stored as view tags under resource keys. The refresh methods read
        // the data back through the same key.
        view.setTag(R.string.key_data, data);
        view.setTag(R.string.key_view_type, Integer.valueOf(type));
        registerView(view, type);
    }

    private static BaseModel getViewModel(View view)
    {
        // The tag must be the BaseModel stored by bindView, so the refresh methods can cast it to
        // MOrderDateData.
        return (BaseModel)view.getTag(R.string.key_data);
    }

    /**
     * 注册视图到对应类型的列表
     */
    private static void registerView(View view, int type)
    {
        // The contains check keeps each view at most once per type, so binding a reused view again
        // only replaces its tag data.
        switch (type)
        {
        case 1:
            if (!getInstance().viewsType1.contains(view))
            {
                getInstance().viewsType1.add(view);
            }
            break;

        case 2:
            if (!getInstance().viewsType2.contains(view))
            {
                getInstance().viewsType2.add(view);
            }
            break;

        case 3:
            if (!getInstance().viewsType3.contains(view))
            {
                getInstance().viewsType3.add(view);
            }
            break;
        }
    }

    /**
     * 解除视图与选择状态的绑定
     *
     * @param views 视图集合
     */
    public static void unbindViews(View... views)
    {
        // Each view is removed from all three lists, so callers need not know its type. A null
        // array is ignored.
        if (views != null)
        {
            for (View v : views)
            {
                getInstance().viewsType3.remove(v);
                getInstance().viewsType2.remove(v);
                getInstance().viewsType1.remove(v);
            }
        }
    }

    public void clearAll()
    {
        // After this, setSelectedDate repaints nothing until views are bound again.
        viewsType3.clear();
        viewsType2.clear();
        viewsType1.clear();
        // The selected data objects keep their isSelected flags: after the dialog is gone the host
        // reads the chosen date, duration and start time from those flags in OrderDateManager.
        selectedDateType3 = null;
        selectedDateType2 = null;
        selectedDateType1 = null;
    }
}
