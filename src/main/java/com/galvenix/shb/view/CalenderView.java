/*
 * Month calendar with a strip of month tabs, driven by a schedule bean. setPersonnelSchedule fills
 * a set of blocked day strings, builds one tab per status entry, and limits the calendar to that
 * many months starting from the current one. Scrolling the calendar selects the tab whose index
 * equals the month distance from today's month. Selecting a tab steps the calendar forward or back
 * by the gap, so monthOffset is the state both directions share. Tapped days go to the
 * DateSelectListener.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.PersonnelScheduleBean;
import com.galvenix.shb.tools.TimeCounter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @describe 日历控件
 */

public class CalenderView extends LinearLayout {
    @ViewInject(R.id.mcv_calendar)
    private MaterialCalendarView calendarView;
    @ViewInject(R.id.tab_calender_title)
    private TabLayout tabLayout;
    /**
     * Months between the system's current month and the month on screen; it doubles as the index
     * of the matching tab.
     */
    private long monthOffset;

    /**
     * Static so that DisabledDateFilter, a static nested class, can read the first status entry;
     * every CalenderView instance shares it, and the last setPersonnelSchedule or reset call wins.
     */
    private static PersonnelScheduleBean personnelSchedule;
    /**
     * Day strings, in the format TimeCounter.formatCompactDate produces, that the filters disable;
     * each filter copies the set, so later changes do not reach a filter already built.
     */
    private HashSet<String> disabledDays = new HashSet<>();
    private DateSelectListener dateSelectListener;

    public CalenderView(Context context) {
        super(context);
        initView(context);
    }

    public CalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }


    private void initView(Context context) {
        // attachToRoot is true, so the layout becomes this view's child; the injection that
        // follows fills calendarView and tabLayout, which every later call needs.
        View view = LayoutInflater.from(context).inflate(R.layout.view_calender, this, true);
        x.view().inject(this, view);
        calendarView.setTopbarVisible(false);
        calendarView.setTileHeight(100);
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                //计算当前显示日历月份和系统月份的偏移

                monthOffset = TimeCounter.monthsBetween(TimeCounter.formatDate(Calendar.getInstance().getTime(), "yyyy-MM"), date.getDate());
                // Tabs are zero-based from the current month, so an offset of 2 selects the third
                // tab; an offset outside the tab range gives null and no tab changes.
                TabLayout.Tab tab = tabLayout.getTabAt((int) monthOffset);
                if (tab != null)
                    tab.select();


            }
        });
        //点击日期事件
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Passes the tapped day's Date to the listener from setOnDateSelectListener, which
                // must be set before any day is tapped.
                dateSelectListener.onDateSelected(date.getDate());
            }
        });
        //月份按钮滑动事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The number of goToPrevious() or goToNext() calls is the absolute gap between monthOffset and the
            // selected tab; the branches only choose which one is called.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //计算日历选中月份和Tab选中月份的偏移值
                int offset = (int) Math.abs(monthOffset - tabLayout.getSelectedTabPosition());
                //大于0说明选中月份在系统月份右，需要往左滑动
                if (monthOffset > tabLayout.getSelectedTabPosition() || monthOffset == tabLayout.getSelectedTabPosition()) {
                    // Example: the calendar is at offset 3 and tab 1 is chosen, so offset is 2 and
                    // goToPrevious runs twice; when the two are equal, offset is 0 and nothing
                    // moves.
                    for (int i = 0; i < offset; i++) {
                        calendarView.goToPrevious();
                    }
                    //负值需要往右滑动
                } else if (monthOffset < tabLayout.getSelectedTabPosition() || monthOffset == tabLayout.getSelectedTabPosition()) {
                    // Mirror case: the calendar is at offset 0 and tab 2 is chosen, so goToNext
                    // runs twice.
                    for (int i = 0; i < offset; i++) {
                        calendarView.goToNext();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * updateDisabledDays must fill disabledDays before setMonthNumber copies it into a new filter.
     * The bean needs at least one status entry with at least one month entry, because
     * TodayDecorator reads that first entry.
     */
    public void setPersonnelSchedule(PersonnelScheduleBean personnelSchedule) {
        this.personnelSchedule = personnelSchedule;
        updateDisabledDays();
        setTabLayoutShow(personnelSchedule.getData().getStatus());
        setMonthNumber(personnelSchedule.getData().getStatus().size());
    }

    /**
     * 初始化对象
     */
    public void reset() {
        // Clears the tabs, decorators and day set so the next setPersonnelSchedule starts empty;
        // otherwise the old decorators and blocked days would remain.
        tabLayout.removeAllTabs();
        calendarView.removeDecorators();
        personnelSchedule = new PersonnelScheduleBean();
        disabledDays = new HashSet<>();
        monthOffset=0;
    }

    /**
     * @method 设置Tab月份标题
     */
    private void setTabLayoutShow(List<PersonnelScheduleBean.DataBean.StatusBean> list) {
        //清空原来的tab
        tabLayout.removeAllTabs();
        // If the loop fails part way, the tabs added so far stay, and the error is only printed.
        try {
            for (int i = 0; i < list.size(); i++) {
                //动态设置tab
                tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getMonth() + "\n" + list.get(i).getStatus()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setMonthNumber(int monthNumber) {
        calendarView.addDecorator(new TodayDecorator());
        calendarView.addDecorator(new DisabledDateFilter(disabledDays));
        Calendar calendar = Calendar.getInstance();
        // Start of the range is the first day of the current month; the time of day stays as now.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), 1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, calendar1.get(Calendar.YEAR));
        // Calendar is lenient, so months past December roll into the next year and day 0 becomes
        // the last day of the month before. With March as the current month and monthNumber 3,
        // MONTH becomes June and day 0 gives May 31, so the range is exactly three months.
        calendar1.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) + monthNumber);
        calendar1.set(Calendar.DAY_OF_MONTH, 0);

        calendarView.state()
                .edit()
                .setMinimumDate(calendar.getTime())
                .setMaximumDate(calendar1.getTime())
                .commit();
    }

    private void updateDisabledDays() {
        // Walks every day entry of every status entry. Status "1" makes a day selectable and any
        // other value blocks it; when a day appears twice, the later entry decides.
        for (int i = 0; i < personnelSchedule.getData().getStatus().size(); i++) {
            List<PersonnelScheduleBean.DataBean.StatusBean.MonthsBean> s = personnelSchedule.getData().getStatus().get(i).getMonths();

            for (PersonnelScheduleBean.DataBean.StatusBean.MonthsBean ss : s) {
                if (!ss.getStatus().equals("1")) {
                    disabledDays.add(ss.getDay());
                } else {
                    disabledDays.remove(ss.getDay());

                }

            }
        }
        // This filter holds a snapshot of the set; setMonthNumber later adds another filter built
        // from the same set.
        calendarView.addDecorator(new DisabledDateFilter(disabledDays));
    }

    /**
     * 今天的日期装饰器
     */
    private class TodayDecorator implements DayViewDecorator {
        private final Drawable drawable;
        private final CalendarDay today;

        public TodayDecorator() {
            today = CalendarDay.today();
            // Today's icon is chosen once, from the status of the first day entry of the first
            // status entry.
            if (personnelSchedule.getData().getStatus().get(0).getMonths().get(0).getStatus().equals("1")) {
                drawable = getResources().getDrawable(R.drawable.ic_today_select);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_today_noselect);
            }
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Shrinks the day number to zero size, so only the background drawable shows on today.
            view.addSpan(new RelativeSizeSpan(0.00f));
            view.setBackgroundDrawable(drawable);

        }
    }

    /**
     * 禁用日期过滤器
     */
    private static class DisabledDateFilter implements DayViewDecorator {

        private HashSet<String> disabledDays;

        public DisabledDateFilter(HashSet<String> days) {
            // Copying the set keeps the days exactly as they were when this filter was built.
            this.disabledDays = new HashSet<>(days);

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            String calenderDay = TimeCounter.formatCompactDate(day.getDate());
            LogUtil.i("calendar:" + calenderDay);

            //如果每次进来时是当前月，禁用当前月之前的时间，否则，需要每次修改所有时间
            if (day.getYear() == personnelSchedule.getData().getStatus().get(0).getYear() && (day.getMonth() + 1 + "月").equals(personnelSchedule.getData().getStatus().get(0).getMonth()) && day.getDay() < CalendarDay.today().getDay()) {
                return true;
            } else
                return disabledDays.contains(calenderDay);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            facade.setDaysDisabled(true);
        }
    }

    /**
     * 日期选择监听
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }
}
