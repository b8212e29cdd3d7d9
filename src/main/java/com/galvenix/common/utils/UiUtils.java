/*
 * Static UI helpers for the screen size and dp conversion from the system display metrics, showing
 * and hiding the soft keyboard, and recursive release of Recyclable views. They also reset the
 * transform and text colours of reused views and trim decimal input in an EditText to two places.
 * The metrics come from Resources.getSystem, so they are not tied to any activity or app
 * resources. Each keyboard helper works through the focused or given view's context and its
 * InputMethodManager.
 */
package com.galvenix.common.utils;

import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ResultReceiver;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.common.baseListView.Recyclable;

public final class UiUtils {
    public static int defaultDensity;
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public static int dpToPx(final float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 0.6dp at density 3 is 1.8, which
        // becomes 2 px, and 12dp at density 1.5 is 18.0, which stays 18 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5f);
    }


    public static void setBackgroundCompat(View view, final Drawable drawable) {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void showKeyboard(Activity activity) {
        // Nothing happens when no view in the activity has focus, since there is nothing for the
        // keyboard to type into.
        if(activity!=null && activity.getCurrentFocus()!=null) {
            showKeyboard(activity.getCurrentFocus());
        }
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, null);
    }

    public static void showKeyboard(View view, ResultReceiver resultReceiver) {
        view.getContext().getResources().getConfiguration();

        final InputMethodManager imm = (InputMethodManager) view
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it; when a receiver is given, the
        // input method manager reports the outcome to it.
        if (resultReceiver != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, resultReceiver);
        else
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

    public static void hideKeyboard(Activity activity){
        if(activity!=null && activity.getCurrentFocus()!=null){
            UiUtils.hideKeyboard(activity.getCurrentFocus());
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null)
            return;
        final Context context = view.getContext();
        if (context == null)
            return;
        // A view that is not attached to a window has no token to hide the keyboard from, so the
        // method returns early.
        if (view.getWindowToken() == null)
            return;
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS still leaves a keyboard that was shown with SHOW_FORCED.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Releases the group first and then each child, recursing into nested groups, so every view in
     * the tree is visited once, depth first. A null group is ignored.
     */
    public static void releaseViews(final ViewGroup viewGroup) {
        if (viewGroup == null) return;
        releaseView(viewGroup);
        for (int i = 0, m = viewGroup.getChildCount(); i < m; i++) {
            final View child = viewGroup.getChildAt(i);
            if (child == null)
                continue;
            if (child instanceof ViewGroup)
                releaseViews((ViewGroup) child);
            else
                releaseView(child);
        }
    }

    private static void releaseView(final View view){
        // A Recyclable held as the view's tag is recycled with any exception printed. A view that
        // itself implements Recyclable is recycled without that guard, so an exception from it
        // propagates out of the walk.
        if (view.getTag() instanceof Recyclable) {
            final Recyclable recyclable = (Recyclable) view.getTag();
            try {
                recyclable.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(view instanceof Recyclable){
            ((Recyclable)view).recycle();
        }
    }

    static PropertyValuesHolder rotateForward = PropertyValuesHolder.ofFloat("rotation", 0f, 180f);
    static PropertyValuesHolder rotateBackward = PropertyValuesHolder.ofFloat("rotation", 180f, 360f);


    /**
     * Returns a reused view to an untransformed state: opaque, unscaled, untranslated and
     * unrotated, with its pivot at the centre of its last measured size and no interpolator on its
     * animator. The pivot uses integer division, so a height of 101 px gives a pivot of 50.
     */
    public static void resetViewProperties(final View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null);
    }

    /**
     * The first call keeps the view's text colours, under the view's own id as tag key, so the
     * view needs an id. Each later call puts them back, so a recycled row drops a colour that a
     * bind for another item set.
     */
    public static void resetTextColors(TextView view) {
        Object kept = view.getTag(view.getId());
        if (kept == null) {
            view.setTag(view.getId(), view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) kept);
        }
    }

    /**
     * 处理EditText控件输入金额限制（2位小数）
     *
     * @param etPrice  EditText控件
     * @param editable editable
     */
    public static void limitDecimalInput(EditText etPrice, String editable) {
        //判断是否有".", 小数点位数限制
        if (editable.contains(".") && (editable.length() - 1 - editable.indexOf(".")) > 2) {
            //截取字符表示保留两位小数
            editable = editable.subSequence(0, editable.indexOf(".") + 3).toString();
            // A string with more than two digits after the point is cut to the point's index plus
            // 3; for example, "12.345" becomes "12.34" with the cursor at its end.
            etPrice.setText(editable);
            etPrice.setSelection(editable.length());  //设置光标的位置
        }

        //如果只输入了小数点，则在前面补0
        if (editable.trim().equals(".")) {
            // A lone point becomes "0." with the cursor after it; the next check then sees "0."
            // and keeps it.
            editable = "0" + editable;
            etPrice.setText(editable);
            etPrice.setSelection(2);
        }

        //如果第一个数字为0,第二个数不为小数点则不允许输入
        if (editable.startsWith("0") && editable.trim().length() > 1) {
            // A leading zero may only be followed by a point: "05" is cut back to "0" with the
            // cursor after it, "0.5" is kept, and a bare "0" is never checked.
            if (!editable.substring(1, 2).equals(".")) {
                etPrice.setText(editable.subSequence(0, 1));
                etPrice.setSelection(1);
            }
        }
    }
}
