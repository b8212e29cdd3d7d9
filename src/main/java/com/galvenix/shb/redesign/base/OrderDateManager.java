/*
 * Holds the state of an appointment picker: the date, duration and start-time lists built from
 * server data, plus the chosen date, year and duration. A single shared instance keeps the
 * selected indices between calls. buildDateItems and buildDurationItems therefore mark the item at
 * the previously chosen index and record its text. The select methods change those indices, either
 * by position or by matching an item's positional id. updateSelection rewrites the selected flags
 * within one list, and the find methods read the flags back. Start times keep no index; each
 * rebuild selects the first bookable slot.
 */
package com.galvenix.shb.redesign.base;

import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.redesign.base.holder.Callback2;
import com.galvenix.shb.redesign.base.model.MOrderDateData;
import com.galvenix.shb.redesign.base.model.MSingleOrderDate;
import com.galvenix.shb.redesign.base.model.MSingleOrderDuration;
import com.galvenix.shb.redesign.base.model.MStartTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理器
 */

public class OrderDateManager {

    /**
     * Each build method replaces its list rather than updating it; each list is null until its
     * build method has run.
     */
    private List<MOrderDateData> dateItems;
    private List<MOrderDateData> durationItems;
    private List<MOrderDateData> startTimeItems;
    /**
     * Indices into dateItems and durationItems. They start at 0 and survive rebuilds, so a rebuilt
     * list reselects the same position.
     */
    private int selectedDateIndex;
    private int selectedDurationIndex;

    private String selectedDate; // (如选日)12日
    private String selectedDuration; // (如选2小时)2小时
    private String selectedYear; // 年份

    /**
     * updateSelection calls this only for start-time changes, and it must be set before such a
     * call.
     */
    private Callback2 selectionListener;

    public void setSelectionListener(Callback2 selectionListener) {
        this.selectionListener = selectionListener;
    }

    private static OrderDateManager instance;

    private OrderDateManager() {
    }

    /**
     * The instance is created on the first call and reused afterwards, so selections persist for
     * as long as the class stays loaded.
     */
    public static OrderDateManager getInstance() {

        if (instance == null) {
            instance = new OrderDateManager();
        }
        return instance;
    }


    /**
     * 根据后台获取的数据，重新构建日期列表
     *
     * @param dateList
     */
    public List<MOrderDateData> buildDateItems(List<MSingleOrderDate> dateList) {

        // A null dateList yields an empty list; the previous list is discarded either way.
        dateItems = new ArrayList<>();

        if (dateList != null) {
            for (int i = 0; i < dateList.size(); i++) {
                MSingleOrderDate orderItem = dateList.get(i);
                MOrderDateData item = new MOrderDateData();
                item.setExtra(orderItem);

                // Ids are positional: item i of every rebuild gets the same id, which lets
                // selectDateItem map an item back to its index.
                item.setId("test_date_id_" + i);
                // With year yyyy and date MM/dd, this field gets yyyy/MM/dd and the server-format
                // field below gets yyyy-MM-dd.
                item.setAll_time_stamp(orderItem.getYear() + "/" + orderItem.getDate());
                item.setWeek_num(orderItem.getWeek());
                item.setTestText(orderItem.getDate());
                if (orderItem.getStatus() == 1) {
                    item.setCanClick(true);

                } else {
                    item.setCanClick(false);
                }
                item.setServer_style_date_format(orderItem.getYear() + "-" + orderItem.getDate().replace("/", "-"));
                // The item at the stored index is selected whether or not it is bookable, and its
                // date and year become the current selection. An index past the end of the list
                // selects nothing and keeps the old text.
                if (i == selectedDateIndex) {
                    item.setSelected(true);
                    setSelectedDate(orderItem.getDate());
                    setSelectedYear(orderItem.getYear());
                } else {
                    item.setSelected(false);
                }

                dateItems.add(item);
            }
        }

        return dateItems;
    }

    public void selectDateItem(MOrderDateData item) {
        // A null item resets the index to the first entry without changing the selected text.
        if (item == null) {
            selectedDateIndex = 0;
            return;
        }
        if (dateItems == null) {
            return;
        }
        // Matches by id; when nothing matches, the index stays as it was. The item's id must be
        // non-null.
        for (int i = 0; i < dateItems.size(); i++) {
            String itemId = dateItems.get(i).getId();
            if (item != null) {
                if (item.getId().equals(itemId)) {
                    selectedDateIndex = i;
                }
            }
        }
    }

    /**
     * The position is stored even when the list is empty. Otherwise it must be a valid index, and
     * that item's text becomes the selected duration.
     */
    public void selectDuration(int position) {
        selectedDurationIndex = position;
        if (CollectionUtils.isEmpty(durationItems)) {
            return;
        }
        MOrderDateData durationItem = durationItems.get(selectedDurationIndex);
        setSelectedDuration(durationItem.getTestText());
    }

    /**
     * Works like selectDuration but for the date list; the selected year is not updated here.
     */
    public void selectDate(int position) {
        selectedDateIndex = position;
        if (CollectionUtils.isEmpty(dateItems)) {
            return;
        }
        MOrderDateData dateItem = dateItems.get(selectedDateIndex);
        setSelectedDate(dateItem.getTestText());
    }

    /**
     * Requires that buildDateItems has run and that the stored index is within the list.
     */
    public MOrderDateData getSelectedDateItem() {
        return dateItems.get(selectedDateIndex);
    }

    /**
     * Uses the same id matching as selectDateItem, but also returns early when the list is empty.
     */
    public void selectDurationItem(MOrderDateData item) {
        if (item == null) {
            selectedDurationIndex = 0;
            return;
        }

        if (CollectionUtils.isEmpty(durationItems)) {
            return;
        }
        for (int i = 0; i < durationItems.size(); i++) {
            String itemId = durationItems.get(i).getId();
            if (item != null) {
                if (item.getId().equals(itemId)) {
                    selectedDurationIndex = i;
                }
            }
        }
    }

    /**
     * 根据后台获取的数据，重新构建时间列表
     *
     * @param startTimeList
     */
    public List<MOrderDateData> buildStartTimeItems(List<MStartTime> startTimeList) {
        // Unlike the other builders, this one uses no stored index.
        startTimeItems = new ArrayList<>();

        if (startTimeList != null) {
            // 为了保证只有一项被选中，记录选中的个数
            int selectedNum = 0;
            for (int i = 0; i < startTimeList.size(); i++) {
                MStartTime timeItem = startTimeList.get(i);
                MOrderDateData item = new MOrderDateData();

                item.setId("test_start_time_id_" + i);
                item.setTestText(timeItem.getTime());
                // For statuses 0, 1, 1, the second item is selected and the third is clickable but
                // unselected. Non-bookable items never have setSelected called.
                if (timeItem.getStatus() == 1) {
                    selectedNum++;
                    item.setCanClick(true);
                    if (selectedNum == 1) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }

                } else {
                    item.setCanClick(false);
                }

                startTimeItems.add(item);
            }
        }

        return startTimeItems;
    }

    /**
     * 根据后台获取的数据，重新构建时长列表
     *
     * @param durationList
     */
    public List<MOrderDateData> buildDurationItems(List<MSingleOrderDuration> durationList) {

        // durationList must be non-null, and each time string must be non-empty, because its first
        // character is read.
        durationItems = new ArrayList<>();

        for (int i = 0; i < durationList.size(); i++) {
            MOrderDateData item = new MOrderDateData();
            MSingleOrderDuration orderDuration = durationList.get(i);

            item.setId("test_duration_id_" + i);
            // Only the first character is kept, so 2小时 becomes 2.
            String time = "" + orderDuration.getTime().charAt(0);
            item.setTestText(time);
            if (orderDuration.getStatus() == 1) {
                item.setCanClick(true);
                // Only a bookable item at the stored index is selected and recorded. A
                // non-bookable one there leaves selectedDuration unchanged.
                if (i == selectedDurationIndex) {
                    item.setSelected(true);
                    setSelectedDuration(time);
                } else {
                    item.setSelected(false);
                }

            } else {
                item.setCanClick(false);
            }
            durationItems.add(item);
        }

        return durationItems;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedDuration() {
        return selectedDuration;
    }

    public void setSelectedDuration(String selectedDuration) {
        this.selectedDuration = selectedDuration;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    /**
     * 匹配选择范围数据
     *
     * @param range 1: 开始时间列表, 2: 时长列表, 3: 日期列表
     * @param newItem
     */
    public void updateSelection(int range, MOrderDateData newItem) {
        // Each case gives the matching item newItem's selected flag and clears every other item,
        // so passing a deselected item clears the whole list. The target list must already have
        // been built.
        switch (range) {
            case 1:
                for (int i = 0; i < startTimeItems.size(); i++) {
                    if (newItem.equals(startTimeItems.get(i))) {
                        startTimeItems.get(i).setSelected(newItem.isSelected());
                        continue;
                    }
                    startTimeItems.get(i).setSelected(false);
                }
                // Only start-time changes notify the listener.
                selectionListener.execute();
                break;
            case 2:
                for (int i = 0; i < durationItems.size(); i++) {
                    if (newItem.equals(durationItems.get(i))) {
                        durationItems.get(i).setSelected(newItem.isSelected());
                        continue;
                    }
                    durationItems.get(i).setSelected(false);
                }
                break;
            case 3:
                for (int i = 0; i < dateItems.size(); i++) {
                    if (newItem.equals(dateItems.get(i))) {
                        dateItems.get(i).setSelected(newItem.isSelected());
                        continue;
                    }
                    dateItems.get(i).setSelected(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first selected date, or null when none is selected or the list is empty or not
     * yet built.
     */
    public MOrderDateData findSelectedDateItem() {
        if (!CollectionUtils.isEmpty(dateItems)) {
            for (int i = 0; i < dateItems.size(); i++) {
                MOrderDateData orderDateData = dateItems.get(i);
                if (orderDateData.isSelected()) {
                    return orderDateData;
                }
            }
        }
        return null;
    }

    public MOrderDateData findSelectedDurationItem() {
        if (!CollectionUtils.isEmpty(durationItems)) {
            for (int i = 0; i < durationItems.size(); i++) {
                MOrderDateData orderDateData = durationItems.get(i);
                if (orderDateData.isSelected()) {
                    return orderDateData;
                }
            }
        }
        return null;
    }

    /**
     * Also requires canClick, so a selected slot that is not bookable is skipped.
     */
    public MOrderDateData findSelectedStartTime() {
        if (!CollectionUtils.isEmpty(startTimeItems)) {
            for (int i = 0; i < startTimeItems.size(); i++) {
                MOrderDateData orderDateData = startTimeItems.get(i);
                if (orderDateData.isSelected() && orderDateData.isCanClick()) {
                    return orderDateData;
                }
            }
        }
        return null;
    }

}
