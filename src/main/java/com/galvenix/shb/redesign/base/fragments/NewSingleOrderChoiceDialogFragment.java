/*
 * Shows a dialog where the user picks a service date, an optional duration and a start time for a
 * single order. When the user confirms, it writes the chosen text into CheckoutState2 and notifies
 * the host activity. Current selections live in the OrderDateManager singleton, which this
 * fragment listens to from initViews until onDestroyView. Each date or duration pick rebuilds a
 * key from year, date and duration, and service times are fetched again only when that key
 * changes; the response fills the day, duration and start-time adapters. Closing plays fade and
 * slide-out animations, and only when the slide ends does it dismiss and clear the manager's
 * selections.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.EMBaseDialogFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.OrderDateManager;
import com.galvenix.shb.redesign.base.api.SingleOrderApi;
import com.galvenix.shb.redesign.base.holder.Callback2;
import com.galvenix.shb.redesign.base.holder.SingleOrderDateHolder;
import com.galvenix.shb.redesign.base.holder.SingleOrderDurationHolder;
import com.galvenix.shb.redesign.base.holder.SingleOrderTimeHolder;
import com.galvenix.shb.redesign.base.model.MConfirmOrderItem;
import com.galvenix.shb.redesign.base.model.MOrderDateData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MSingleOrderDate;
import com.galvenix.shb.redesign.base.model.MSingleOrderDuration;
import com.galvenix.shb.redesign.base.model.MSingleOrderExtra;
import com.galvenix.shb.redesign.base.model.MSingleOrderResponseData;
import com.galvenix.shb.redesign.base.model.MStartTime;
import com.galvenix.shb.redesign.base.model.ResponseSingleOrderTime;
import com.galvenix.shb.redesign.base.selection.CheckoutState2;
import com.galvenix.shb.redesign.base.selection.OrderDateSelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for the date and duration holders, and as the Callback2 whose execute
 * refreshes the start-time grid.
 */
public class NewSingleOrderChoiceDialogFragment extends EMBaseDialogFragment implements SingleOrderDateHolder.DateSelectListener,
        SingleOrderDurationHolder.DurationSelectListener, Callback2
{
    private RecyclerView daysList;
    private RecyclerView timesList;
    private RecyclerView startTimesList;
    private BaseRVAdapter dayAdapter;
    private BaseRVAdapter timeAdapter;
    private BaseRVAdapter startTimeAdapter;
    private RelativeLayout contentContainer;
    private RelativeLayout commitContainer;
    private View background;
    private ImageView closeButton;
    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * Host activity callback, assigned in onAttach only when the activity implements
     * FragmentAction; the commit click calls it before dismissing.
     */
    private FragmentAction callback;
    /**
     * date, time and year are the three parts of the request key; time holds the selected duration
     * text, not a clock time.
     */
    private String date;
    private String time;
    private String year;
    private LinearLayout failLayout;
    private TextView failAgainButton;
    private RelativeLayout failContentContainer;
    private MSingleOrderExtra extra;
    /**
     * Static, so it is shared by every instance; showDialog writes it before showing, and
     * initAdapters and the commit click read it.
     */
    private static boolean durationEnabled;
    /**
     * Key of the most recent request. onDateSelected and onDurationSelected compare against it so
     * that picking the same selection again sends no request.
     */
    private String lastRequestKey;
    /**
     * True from initViews until the first onDateSelected; while it is true, the response handler
     * preselects the first clickable date instead of only refreshing the day list.
     */
    private boolean initializing = false;
    /**
     * startTimeAutoSelected and autoSelectCount mark a first load whose first clickable date is
     * not at index 0; the count lets the follow-up onDateSelected run only for the first such
     * auto-selection.
     */
    private boolean startTimeAutoSelected = false;
    private int autoSelectCount = 0;
    private RelativeLayout durationContainer;

    /**
     * Action1 entry point. Anything other than an MOrderDateData passed here fails the cast.
     */
    @Override
    public void call(MOrderDateData item)
    {
        onDateSelected(item);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (activity instanceof FragmentAction)
        {
            callback = (FragmentAction) activity;
        }
    }

    @Override
    protected void initViews()
    {
        initializing = true;
        // Must run before requestTimeData, which toasts and returns when extra is still null.
        loadProduct();
        // Registers for selection callbacks; onDestroyView sets the listener back to null.
        OrderDateManager.getInstance().setSelectionListener(this);
        showLoading(true);
        contentContainer = (RelativeLayout) findView(R.id.rl_content_container);
        durationContainer = (RelativeLayout) findView(R.id.rl_choice_duration_container);
        background = findView(R.id.v_background);
        closeButton = (ImageView) findView(R.id.iv_close_dialog);
        commitContainer = (RelativeLayout) findView(R.id.rl_commit_order_container);
        failLayout = (LinearLayout) findView(R.id.ll_fail_layout);
        failAgainButton = (TextView) findView(R.id.public_fail_again);
        failContentContainer = (RelativeLayout) findView(R.id.rl_fail_content_container);
        // initAdapters sets durationContainer visibility, so it has to follow the findView that
        // assigns that container.
        initAdapters();
        // Slides the panel up from one full own-height below its place while the background fades
        // in, both over 500 ms.
        slideIn(failContentContainer, 500);
        fadeIn(background, 500);
        setListeners();
        commitContainer.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                MOrderDateData selectedDate = OrderDateManager.getInstance().findSelectedDateItem();
                MOrderDateData selectedDuration = OrderDateManager.getInstance().findSelectedDurationItem();
                MOrderDateData selectedStartTime = OrderDateManager.getInstance().findSelectedStartTime();
                if (selectedDate == null)
                {
                    showToast(R.string.select_right_date);
                    return;
                }
                if (selectedStartTime == null)
                {
                    showToast(R.string.select_right_start_time);
                    return;
                }
                // A duration is required only when durationEnabled is set; a date and a start time
                // are always required.
                if (durationEnabled && selectedDuration == null)
                {
                    showToast(R.string.select_right_duration);
                    return;
                }
                if (durationEnabled && selectedDuration != null)
                {
                    CheckoutState2.getInstance().setUnitCount(selectedDuration.getTestText());
                }
                // Builds "DATE (WEEK)  START   N" plus the hours string, with two spaces before
                // the start and three before the duration; when duration is disabled, the text
                // ends with the three trailing spaces.
                CheckoutState2.getInstance().setServiceTimeText(selectedDate.getTestText() + " (" + selectedDate.getWeek_num() + ")  " + selectedStartTime
                        .getTestText() + "   " + (selectedDuration != null && durationEnabled ? selectedDuration.getTestText() + getString(R.string.hours) : ""));
                // The host is notified before the dismiss animation starts, so it reads
                // CheckoutState2 after the fields above have been set.
                callback.call();
                dismissWithAnimation();
            }
        });
        // Seeds the key from the manager's existing selection, so re-picking that same date on
        // first load does not send a second request.
        date = OrderDateManager.getInstance().getSelectedDate();
        time = OrderDateManager.getInstance().getSelectedDuration();
        year = OrderDateManager.getInstance().getSelectedYear();
        lastRequestKey = buildRequestKey();
        requestTimeData();
    }

    private void setListeners()
    {
        failAgainButton.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                // Retry repeats the request with whatever the manager currently holds as selected
                // date and duration.
                requestTimeData();
            }
        });
        // Consume touches so they do not reach the background, which closes the dialog
        contentContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
        closeButton.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                dismissWithAnimation();
            }
        });
        // Tapping the dimmed background closes with the same animation as the close button and
        // back press.
        background.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                dismissWithAnimation();
            }
        });
    }

    private void loadProduct()
    {
        MProduct product = CheckoutState2.getInstance().getProduct();
        if (product != null)
        {
            // The product's extra must be an MSingleOrderExtra, or the cast throws
            // ClassCastException; with no product, extra stays null.
            extra = (MSingleOrderExtra) product.getExtra();
        }
    }

    private String buildRequestKey()
    {
        // Plain string concatenation turns nulls into the text "null": year "Y", date "D" and no
        // duration give "Y D null".
        return year + " " + date + " " + time;
    }

    private void dismissWithAnimation()
    {
        // Both animations run 300 ms; the dialog is dismissed only in slideOut's onAnimationEnd,
        // so it stays on screen until the slide finishes.
        fadeOut(background, 300);
        slideOut(failContentContainer, 300, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                dismissAllowingStateLoss();
                // Clears the local key parts and the manager's date, duration and year selections,
                // so the next dialog starts with nothing chosen.
                year = null;
                date = null;
                time = null;
                OrderDateManager.getInstance().setSelectedDate(null);
                OrderDateManager.getInstance().setSelectedDuration(null);
                OrderDateManager.getInstance().setSelectedYear(null);
                OrderDateManager.getInstance().selectDurationItem(null);
                OrderDateManager.getInstance().selectDateItem(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Overrides back press so it runs the exit animation instead of closing the dialog at
        // once.
        return new Dialog(getActivity(), getTheme())
        {
            @Override
            public void onBackPressed()
            {
                dismissWithAnimation();
            }
        };
    }

    public void fadeIn(View view, int duration)
    {
        // A null view or negative duration is ignored. The previous fade-in is cancelled before
        // being replaced, and fillAfter keeps the final alpha once it ends.
        if (view == null || duration < 0)
        {
            return;
        }
        if (showAnimation != null)
        {
            showAnimation.cancel();
        }
        showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(duration);
        showAnimation.setFillAfter(true);
        view.startAnimation(showAnimation);
    }

    public void fadeOut(View view, int duration)
    {
        if (view == null || duration < 0)
        {
            return;
        }
        if (hideAnimation != null)
        {
            hideAnimation.cancel();
        }
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(duration);
        hideAnimation.setFillAfter(true);
        view.startAnimation(hideAnimation);
    }

    public void slideIn(View view, int duration)
    {
        if (view == null || duration < 0)
        {
            return;
        }
        if (slideInAnimation != null)
        {
            slideInAnimation.cancel();
        }
        // Moves on the Y axis from 1.0 of the view's own height to 0, meaning it enters from
        // below.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        slideInAnimation.setDuration(duration);
        slideInAnimation.setFillAfter(true);
        view.startAnimation(slideInAnimation);
    }

    public void slideOut(View view, int duration, Animation.AnimationListener listener)
    {
        if (view == null || duration < 0)
        {
            return;
        }
        if (slideOutAnimation != null)
        {
            slideOutAnimation.cancel();
        }
        // Moves from 0 to 1.0 of the view's own height; fillAfter keeps the panel pushed down
        // until the listener dismisses the dialog.
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f);
        slideOutAnimation.setDuration(duration);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setAnimationListener(listener);
        view.startAnimation(slideOutAnimation);
    }

    private void initAdapters()
    {
        daysList = (RecyclerView) findView(R.id.rv_days);
        timesList = (RecyclerView) findView(R.id.rv_times);
        startTimesList = (RecyclerView) findView(R.id.rv_start_times);
        dayAdapter = new BaseRVAdapter(this);
        timeAdapter = new BaseRVAdapter(this);
        startTimeAdapter = new BaseRVAdapter(this);
        daysList.setLayoutManager(createHorizontalLayoutManager());
        timesList.setLayoutManager(createHorizontalLayoutManager());
        // Start times sit in a four-column grid; days and durations scroll horizontally.
        startTimesList.setLayoutManager(createGridLayoutManager(4));
        // All three adapters hold MOrderDateData items; only the holder registered per adapter
        // differs.
        dayAdapter.registerItemType(MOrderDateData.class, new SingleOrderDateHolder());
        timeAdapter.registerItemType(MOrderDateData.class, new SingleOrderDurationHolder());
        startTimeAdapter.registerItemType(MOrderDateData.class, new SingleOrderTimeHolder());
        daysList.setAdapter(dayAdapter);
        timesList.setAdapter(timeAdapter);
        startTimesList.setAdapter(startTimeAdapter);
        if (durationEnabled)
        {
            durationContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            durationContainer.setVisibility(View.GONE);
        }
    }

    private void requestTimeData()
    {
        if (extra == null)
        {
            showToast(R.string.appointment_fail);
            return;
        }
        String selectedDate = OrderDateManager.getInstance().getSelectedDate();
        String selectedDuration = OrderDateManager.getInstance().getSelectedDuration();
        MAddressBean address = CheckoutState2.getInstance().getAddress();
        List<MConfirmOrderItem> items = CheckoutState2.getInstance().getItems();
        Map<String, String> params = new HashMap<>();
        // Unset date or duration is sent as an empty string, so the first request still carries
        // both keys.
        params.put("time", TextUtils.isEmpty(selectedDuration) ? "" : selectedDuration);
        params.put("productCode", extra.getProductCode());
        params.put("date", TextUtils.isEmpty(selectedDate) ? "" : selectedDate);
        params.put("addressId", address.getId());
        // Each confirm item with a non-empty param name adds its numeric value; because this is a
        // HashMap, a name that matches an earlier key replaces that value.
        if (!CollectionUtils.isEmpty(items))
        {
            for (int i = 0; i < items.size(); i++)
            {
                MConfirmOrderItem mConfirmOrderItem = items.get(i);
                String paramName = mConfirmOrderItem.getParamName();
                if (!TextUtils.isEmpty(paramName))
                {
                    params.put(paramName, mConfirmOrderItem.getNumValue());
                }
            }
        }
        setSubtitleRes(R.string.loading);
        getOrderApi().loadServiceTime(params).compose(RxUtils.<ResponseSingleOrderTime>ioToMainTransformer()).subscribe(new ElvisGenericBase<ResponseSingleOrderTime>()
        {
            @Override
            public void onSuccess(ResponseSingleOrderTime response)
            {
                hideLoading();
                // A non-"0" code or missing data only hides loading; the fail layout is not shown
                // and the lists keep their previous contents.
                if (response == null || response.getData() == null || !"0".equals(response.getCode()))
                {
                    return;
                }
                failLayout.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                MSingleOrderResponseData data = response.getData();
                List<MSingleOrderDate> dateList = data.getDate();
                // Items are built from the date list on every response, whether or not this is the
                // first load.
                List<MOrderDateData> dateItems = OrderDateManager.getInstance().buildDateItems(dateList);
                if (initializing)
                {
                    if (!CollectionUtils.isEmpty(dateList))
                    {
                        // On first load, preselect the first date that can be chosen
                        for (int i = 0; i < dateItems.size(); i++)
                        {
                            MOrderDateData orderDateData = dateItems.get(i);
                            if (!orderDateData.isCanClick())
                            {
                                continue;
                            }
                            OrderDateManager.getInstance().setSelectedDate(orderDateData.getTestText());
                            // If the first clickable date is at index 0, the day list is filled
                            // directly. Otherwise the manager is asked to select index i, and the
                            // day list is not set in this branch.
                            if (i == 0)
                            {
                                dayAdapter.setItems(dateItems);
                                startTimeAutoSelected = false;
                            }
                            else
                            {
                                startTimeAutoSelected = true;
                                autoSelectCount++;
                                OrderDateManager.getInstance().selectDate(i);
                            }
                            break;
                        }
                        // Example: on the first load the first clickable date is at index 2, so
                        // autoSelectCount becomes 1 and onDateSelected runs for the manager's
                        // selected item, ending initialization and requesting times for that date
                        // if its key changed.
                        if (startTimeAutoSelected && autoSelectCount == 1)
                        {
                            onDateSelected(OrderDateManager.getInstance().getSelectedDateItem());
                        }
                    }
                }
                else
                {
                    // After initialization, responses only replace the day list.
                    dayAdapter.setItems(dateItems);
                }
                List<MSingleOrderDuration> timeList = data.getTimeList();
                // An empty duration list or empty start-time list leaves that adapter's previous
                // items in place.
                if (!CollectionUtils.isEmpty(timeList))
                {
                    List<MOrderDateData> mOrderDateData = OrderDateManager.getInstance().buildDurationItems(timeList);
                    timeAdapter.setItems(mOrderDateData);
                }
                List<MStartTime> timeStatus = data.getTimeStatus();
                if (!CollectionUtils.isEmpty(timeStatus))
                {
                    List<MOrderDateData> startTimeItems = OrderDateManager.getInstance().buildStartTimeItems(timeStatus);
                    startTimeAdapter.setItems(startTimeItems);
                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                hideLoading();
                failLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the content's space in the layout while the
                // retry view is shown.
                contentContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    public LinearLayoutManager createHorizontalLayoutManager()
    {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    public GridLayoutManager createGridLayoutManager(int spanCount)
    {
        return new GridLayoutManager(getContext(), spanCount);
    }

    /**
     * Sets the shared static flag before show, so it applies to the new dialog and to any instance
     * that reads it afterwards.
     */
    public static void showDialog(FragmentManager fragmentManager, boolean isDurationEnabled)
    {
        NewSingleOrderChoiceDialogFragment dialogFragment = new NewSingleOrderChoiceDialogFragment();
        durationEnabled = isDurationEnabled;
        dialogFragment.show(fragmentManager, "");
    }

    @Override
    public void onDestroyView()
    {
        // Stops running animations, clears OrderDateSelector, and unregisters from
        // OrderDateManager so it no longer calls back into this fragment.
        super.onDestroyView();
        if (background != null)
        {
            background.clearAnimation();
        }
        if (contentContainer != null)
        {
            contentContainer.clearAnimation();
        }
        OrderDateSelector.getInstance().clearAll();
        OrderDateManager.getInstance().setSelectionListener(null);
    }

    @Override
    public void onDateSelected(MOrderDateData date)
    {
        // Any date pick ends the initializing phase, so later responses only refresh the day list.
        initializing = false;
        OrderDateManager.getInstance().selectDateItem(date);
        // Changing the date resets the duration selection to index 0.
        OrderDateManager.getInstance().selectDuration(0);
        OrderDateManager.getInstance().setSelectedDate(date.getTestText());
        if (date == null || date.getExtra() == null)
        {
            return;
        }
        Object extra = date.getExtra();
        if (!(extra instanceof MSingleOrderDate))
        {
            return;
        }
        MSingleOrderDate singleOrderDate = (MSingleOrderDate) extra;
        this.year = singleOrderDate.getYear();
        this.date = singleOrderDate.getDate();
        String requestKey = buildRequestKey();
        // The key is stored only after a request is started; picking an unchanged year, date and
        // duration sends nothing.
        if (!requestKey.equals(this.lastRequestKey))
        {
            requestTimeData();
            this.lastRequestKey = requestKey;
        }
    }

    @Override
    public void onDurationSelected(MOrderDateData duration)
    {
        OrderDateManager.getInstance().selectDurationItem(duration);
        OrderDateManager.getInstance().setSelectedDuration(duration.getTestText());
        if (duration == null || TextUtils.isEmpty(duration.getTestText()))
        {
            return;
        }
        // The key's duration part is updated only for a non-empty duration text.
        this.time = duration.getTestText();
        String requestKey = buildRequestKey();
        if (!requestKey.equals(this.lastRequestKey))
        {
            requestTimeData();
            this.lastRequestKey = requestKey;
        }
    }

    private SingleOrderApi getOrderApi()
    {
        return ApiClient.createService(SingleOrderApi.class);
    }

    @Override
    public void execute()
    {
        // Guarded because the adapter exists only once initAdapters has run.
        if (startTimeAdapter != null)
        {
            startTimeAdapter.refresh();
        }
    }

    @Override
    protected boolean isCancelOnOutsideClick()
    {
        // Outside touches do not cancel the dialog; the background view handles closing through
        // the animated path.
        return false;
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.fragment_order_choice_dialog_layout;
    }
}
