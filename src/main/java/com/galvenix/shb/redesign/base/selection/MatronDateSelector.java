/*
 * Tracks one selected date per date type and keeps the bound date views and the stored date lists
 * in step with it. bindView tags each view with its date and files it under the date's type.
 * selectDate records the date for its type, restyles every view of that type, then sets the select
 * flag on the matching entry of that type's stored list and clears it on the others. Views are
 * matched to the selection by ID and list entries by equals. clear drops the views and the date
 * lists but not the static selections.
 */
package com.galvenix.shb.redesign.base.selection;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.redesign.base.model.MMatronDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务日期选择
 */

public class MatronDateSelector {
    static MatronDateSelector instance = new MatronDateSelector();

    public static MatronDateSelector getInstance() {
        return instance;
    }

    /**
     * 按类型选择的日期
     */
    private static Map<String ,MMatronDate> selectedDates = new HashMap<>();
    /**
     * 日期的view列表
     */
    private Map<String ,List<View>> viewsByType = new HashMap<>();
    /**
     * 可选时间列表
     */
    private Map<String, List<MMatronDate>> datesByType = new HashMap<>();

    /**
     * Replaces any earlier selection for the same type, while other types keep theirs. The type
     * must already have registered views, since refreshViews iterates its list without a null
     * check.
     */
    public static void selectDate(MMatronDate date) {
        selectedDates.put(date.getType(), date);
        refreshViews(date.getType());
    }

    /**
     * 获取选择的时间信息
     */
    public MMatronDate getSelectedDate(String type) {
        return selectedDates.get(type);
    }

    public static void refreshViews(String type) {
        for (View view : getInstance().viewsByType.get(type)) {
            MMatronDate mMatronDate = getDate(view);
            updateDateView(isSelectedDate(mMatronDate), mMatronDate, view);
        }
        // Runs after the views are styled. It copies the selection into the list given to
        // setDatesByType, which must already exist for this type.
        if (selectedDates.get(type) != null) {
            getInstance().updateSelection(type, selectedDates.get(type));
        }

    }

    private static void updateDateView(boolean selected, MMatronDate date, View view) {
        RelativeLayout rlDateContainer = (RelativeLayout) view.findViewById(R.id.rl_date_container);
        TextView tvDateNum = (TextView) view.findViewById(R.id.tv_date_num);
        ImageView ivItemSelected = (ImageView) view.findViewById(R.id.iv_item_selected);
        String type = date.getType();
        Resources resources = App.getInstance().getResources();
        // The flag read here belongs to the stored selected date, not to this view's date.
        boolean wasSelected = selectedDates.get(type).isSelect();
        if (selected) {
            // Selecting the same date object twice returns here the second time, because the first
            // pass already set its flag to true.
            if (wasSelected) {
                return;
            }
            // Past the early return wasSelected is false, so the lines below always mark the view
            // selected: the flag is set, the check mark is shown and the highlight color is used.
            selectedDates.get(type).setSelect(!wasSelected);
            rlDateContainer.setSelected(!wasSelected);
            ivItemSelected.setVisibility(!wasSelected ? View.VISIBLE : View.GONE);
            tvDateNum.setTextColor(wasSelected ?
                    resources.getColor(R.color.gjb_text_gray) :
                    resources.getColor(R.color.gjb_appoint_color));
        } else {
            tvDateNum.setTextColor(resources.getColor(R.color.gjb_text_gray));
            rlDateContainer.setSelected(false);
            ivItemSelected.setVisibility(View.GONE);
        }
    }

    /**
     * 根据type判断是否选择了此item
     */
    private static boolean isSelectedDate(MMatronDate date) {
        String type = date.getType();
        // Compares IDs, so the stored selection must have a non-null ID.
        return selectedDates.get(type) != null && selectedDates.get(type).getId().equals(date.getId());
    }

    /**
     * 取到view的日期信息
     */
    private static MMatronDate getDate(View view) {
        return (MMatronDate) view.getTag(R.string.key_data);
    }

    /**
     * 绑定view
     */
    public static void bindView(View view, MMatronDate date) {
        view.setTag(R.string.key_data, date);
        registerView(view, date.getType());
    }

    private static void registerView(View view, String type) {
        List<View> viewList = getInstance().viewsByType.get(type);
        // An existing but empty list is also replaced by a new one.
        if (CollectionUtils.isEmpty(viewList)) {
            viewList = new ArrayList<>();
            getInstance().viewsByType.put(type, viewList);

        }
        // viewsByType.get(type) is the same list as viewList here, so a view already registered is
        // not added twice.
        if (!getInstance().viewsByType.get(type).contains(view)) {
            viewList.add(view);
        }
    }

    /**
     * 解绑
     */
    public void unbindView(View view, MMatronDate date) {
        String type = date.getType();
        // The view keeps its date tag after unbinding. Only its registration under the type is
        // removed.
        if(CollectionUtils.isEmpty(viewsByType.get(type))) return;
        viewsByType.get(type).remove(view);
    }

    /**
     * 清空
     */
    public void clear() {
        // selectedDates is not cleared, so the earlier choices survive and are applied on the next
        // refresh of each type.
        viewsByType.clear();
        datesByType.clear();
    }

    /**
     * 添加日期
     */
    public void setDatesByType(String type, List<MMatronDate> mMatronDateList) {
        datesByType.put(type, mMatronDateList);
    }

    /**
     * 获取所有日期
     */
    public List<MMatronDate> getDatesByType(String type) {
        return datesByType.get(type);
    }

    private void updateSelection(String type, MMatronDate date) {

        {
            Map<String, List<MMatronDate>> mHashMap = datesByType;
            if (mHashMap != null) {
                List<MMatronDate> mList = mHashMap.get(type);
                // For the list [A, B, C] and a selected B whose flag is true, this leaves A false,
                // B true and C false. A type with no stored list makes mList null and throws here.
                for (int i = 0; i < mList.size(); i++) {
                    if (date.equals(mList.get(i))) {
                        mList.get(i).setSelect(date.isSelect());
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
            }
        }


    }
}
