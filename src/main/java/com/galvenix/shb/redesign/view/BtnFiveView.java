/*
 * Five-tab selector built from a RadioGroup that setBtnFiveViewType inflates, with an image
 * indicator that slides to the checked button and optional text and background recoloring. User
 * taps arrive through onCheckedChanged and code selections through setPosition; both animate,
 * recolor and report the tab to the PositionListener. indicatorLeft and lastCheckedId carry the
 * indicator offset and checked id between changes, as the next animation's start and the target
 * for reverting a refused tab 2. setBtnFiveViewType must run before setPosition or any tap, and
 * setOnBtnActed before the first selection, since both paths use the buttons and listener
 * directly.
 */
package com.galvenix.shb.redesign.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.shb.R;

@SuppressLint({"NewApi", "ResourceAsColor"})
public class BtnFiveView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    String tag = "BtnFourView";

    RadioGroup radioGroup;
    RadioButton leftButton, midRightButton, midLeftButton, rightButton, fifthButton;
    ImageView img;
    int index = 0;

    // Pixel offset the indicator is currently drawn at, which every TranslateAnimation uses as its
    // start; it is refreshed from the checked button after each change.
    private float indicatorLeft;
    // Holds the full display width in pixels, not one item's width; a slot is itemWidth /
    // itemCount wide.
    private int itemWidth;
    // Number of radio group children, and so the number of slots; it stays 0 until setupButtons
    // runs.
    private int itemCount = 0;

    private boolean animated = true;
    // Id checked before the current change, used to restore the check when onTab2Selected refuses;
    // it is NO_ID if nothing was checked.
    private int lastCheckedId = View.NO_ID;
    // Recoloring in both selection paths runs only while these are true, with text and background
    // gated separately.
    private boolean textColorSwitch = false, backgroundSwitch = false;

    private final LayoutInflater inflater;

    Context context;
    // Both pairs are read in the constructor from the same two resources, gray for normal and
    // orange for selected; type 1 later replaces the text pair.
    int normalBgColor, selectedBgColor, normalTextColor, selectedTextColor;
    TextView tvLine;
    TextView tvGrayLine;

    public BtnFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater is fetched once here and kept for setBtnFiveViewType.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        normalBgColor = this.context.getResources().getColor(R.color.gjb_text_gray);
        selectedBgColor = this.context.getResources().getColor(R.color.text_orange);
        normalTextColor = this.context.getResources().getColor(R.color.gjb_text_gray);
        selectedTextColor = this.context.getResources().getColor(R.color.text_orange);
    }

    /**
     * @param type type为1 白色文字并显示分隔线；type为2 隐藏指示图并显示灰线
     */
    public void setBtnFiveViewType(int type) {
        // Each call inflates and appends a further copy of the layout, and the button fields are
        // rebound to that newest copy. Layout params are set after inflation because inflating
        // without a parent discards the root's layout attributes.
        View view = inflater.inflate(R.layout.view_five_btn, null);
        addView(view);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setupButtons(view, type);
    }


    private void setupButtons(View view, int type) {
        leftButton = (RadioButton) view.findViewById(R.id.btn_left);
        midRightButton = (RadioButton) view.findViewById(R.id.btn_midright);
        midLeftButton = (RadioButton) view.findViewById(R.id.btn_midleft);
        rightButton = (RadioButton) view.findViewById(R.id.btn_right);
        fifthButton = (RadioButton) view.findViewById(R.id.btn_five);

        leftButton.setTextColor(normalTextColor);
        midLeftButton.setTextColor(normalTextColor);
        midRightButton.setTextColor(normalTextColor);
        rightButton.setTextColor(normalTextColor);
        fifthButton.setTextColor(normalTextColor);

        // img and the two line views are looked up on this whole view rather than on the inflated
        // one, so the first match in the tree is used.
        img = (ImageView) findViewById(R.id.img1);

        radioGroup = (RadioGroup) view.findViewById(R.id.btn_rg);
        // The indicator slides across the screen width, one fifth per button.
        itemCount = radioGroup.getChildCount();
        // Display width, not this view's width, so slot offsets assume the view spans the screen.
        // For example, 1080 pixels with 5 buttons gives slots at 0, 216, 432, 648 and 864.
        itemWidth = getResources().getDisplayMetrics().widthPixels;
        tvGrayLine = (TextView) findViewById(R.id.tv_gray_line);
        tvLine = (TextView) findViewById(R.id.tv_line);
        // Type 1 swaps the text colors and repaints the buttons with the new normal color. The
        // selected color shows only through the recoloring branches, and those run only while
        // textColorSwitch is true.
        if (type == 1) {
            normalTextColor = context.getResources().getColor(R.color.white);
            selectedTextColor = context.getResources().getColor(R.color.text_orange);
            leftButton.setTextColor(normalTextColor);
            midLeftButton.setTextColor(normalTextColor);
            midRightButton.setTextColor(normalTextColor);
            rightButton.setTextColor(normalTextColor);
            fifthButton.setTextColor(normalTextColor);
            radioGroup.setBackgroundColor(getResources().getColor(R.color.custom_group_rl_bg));
            // Padding values are raw pixels, not density-independent units.
            radioGroup.setPadding(0, 10, 0, 10);
            tvLine.setVisibility(View.VISIBLE);
            tvGrayLine.setVisibility(View.GONE);
        }

        // Type 2 hides the indicator, but animations are still started on the hidden image. Types
        // other than 1 and 2 keep the constructor colors and leave the line views as the layout
        // defines them.
        if (type == 2) {
            img.setVisibility(View.GONE);
            tvGrayLine.setVisibility(View.VISIBLE);
            radioGroup.setPadding(0, 20, 0, 20);
        }
        // Records the button checked in the layout, or NO_ID, as the starting point for a tab 2
        // revert.
        lastCheckedId = radioGroup.getCheckedRadioButtonId();
        radioGroup.setOnCheckedChangeListener(this);
    }


    // Selects position 0–4 from code. Other values check nothing and fire no callback. The radio
    // group callback is detached while checking, so the matching onTabNSelected runs once, below.
    // Here the result of onTab2Selected is ignored and the styling always applies.
    public void setPosition(int position) {

        // Needs setBtnFiveViewType first, since radioGroup and the buttons are null until then.
        radioGroup.setOnCheckedChangeListener(null);
        switch (position) {
            case 0:
                leftButton.setChecked(true);
                break;

            case 1:
                midLeftButton.setChecked(true);
                break;

            case 2:
                midRightButton.setChecked(true);
                break;

            case 3:
                rightButton.setChecked(true);
                break;
            case 4:
                fifthButton.setChecked(true);
                break;
        }
        radioGroup.setOnCheckedChangeListener(this);
        lastCheckedId = radioGroup.getCheckedRadioButtonId();
        // Read after the check, so it already equals the target slot, and the translation starts
        // and ends there. With 1080 pixels and 5 items, position 3 animates from 648 to 648,
        // placing the indicator without a visible slide.
        indicatorLeft = getCurrentCheckedRadioLeft();
        if (animated) {
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation tranAnimation = new TranslateAnimation(
                    indicatorLeft, itemWidth * position / itemCount, 0, 0);
            animationSet.addAnimation(tranAnimation);
            // Fill before and after keep the image drawn at the end offset once the 100 ms run
            // ends. Its layout position never moves, so each start offset must come from
            // indicatorLeft.
            animationSet.setFillBefore(true);
            animationSet.setFillAfter(true);
            animationSet.setDuration(100);
            img.startAnimation(animationSet);
        }

        // Each case mirrors the matching onCheckedChanged branch, with positions 0 to 4 standing
        // for left, mid-left, mid-right, right and fifth. With both switches false, only the
        // listener call has an effect.
        switch (position) {
            case 0:
                if (textColorSwitch) {
                    leftButton.setTextColor(selectedTextColor);
                    midLeftButton.setTextColor(normalTextColor);
                    midRightButton.setTextColor(normalTextColor);
                    rightButton.setTextColor(normalTextColor);
                    fifthButton.setTextColor(normalTextColor);
                }
                if (backgroundSwitch) {
                    leftButton.setBackgroundColor(selectedBgColor);
                    midLeftButton.setBackgroundColor(normalBgColor);
                    midRightButton.setBackgroundColor(normalBgColor);
                    rightButton.setBackgroundColor(normalBgColor);
                    fifthButton.setBackgroundColor(normalBgColor);
                }
                listener.onTab0Selected();
                break;

            case 1:
                if (textColorSwitch) {
                    leftButton.setTextColor(normalTextColor);
                    midLeftButton.setTextColor(selectedTextColor);
                    midRightButton.setTextColor(normalTextColor);
                    rightButton.setTextColor(normalTextColor);
                    fifthButton.setTextColor(normalTextColor);
                }
                if (backgroundSwitch) {
                    leftButton.setBackgroundColor(normalBgColor);
                    midLeftButton.setBackgroundColor(selectedBgColor);
                    midRightButton.setBackgroundColor(normalBgColor);
                    rightButton.setBackgroundColor(normalBgColor);
                    fifthButton.setBackgroundColor(normalBgColor);
                }
                listener.onTab1Selected();
                break;

            case 2:
                if (textColorSwitch) {
                    leftButton.setTextColor(normalTextColor);
                    midLeftButton.setTextColor(normalTextColor);
                    midRightButton.setTextColor(selectedTextColor);
                    rightButton.setTextColor(normalTextColor);
                    fifthButton.setTextColor(normalTextColor);
                }
                if (backgroundSwitch) {
                    leftButton.setBackgroundColor(normalBgColor);
                    midLeftButton.setBackgroundColor(normalBgColor);
                    midRightButton.setBackgroundColor(selectedBgColor);
                    rightButton.setBackgroundColor(normalBgColor);
                    fifthButton.setBackgroundColor(normalBgColor);
                }
                listener.onTab2Selected();
                break;

            case 3:
                if (textColorSwitch) {
                    leftButton.setTextColor(normalTextColor);
                    midLeftButton.setTextColor(normalTextColor);
                    midRightButton.setTextColor(normalTextColor);
                    rightButton.setTextColor(selectedTextColor);
                    fifthButton.setTextColor(normalTextColor);
                }
                if (backgroundSwitch) {
                    leftButton.setBackgroundColor(normalBgColor);
                    midLeftButton.setBackgroundColor(normalBgColor);
                    midRightButton.setBackgroundColor(normalBgColor);
                    rightButton.setBackgroundColor(selectedBgColor);
                    fifthButton.setBackgroundColor(normalBgColor);
                }
                listener.onTab3Selected();
                break;
            case 4:
                if (textColorSwitch) {
                    leftButton.setTextColor(normalTextColor);
                    midLeftButton.setTextColor(normalTextColor);
                    midRightButton.setTextColor(normalTextColor);
                    rightButton.setTextColor(normalTextColor);
                    fifthButton.setTextColor(selectedTextColor);
                }
                if (backgroundSwitch) {
                    leftButton.setBackgroundColor(normalBgColor);
                    midLeftButton.setBackgroundColor(normalBgColor);
                    midRightButton.setBackgroundColor(normalBgColor);
                    rightButton.setBackgroundColor(normalBgColor);
                    fifthButton.setBackgroundColor(selectedBgColor);
                }
                listener.onTab4Selected();
                break;
        }
        // Read again after the callback, which may change the checked button.
        indicatorLeft = getCurrentCheckedRadioLeft();
    }

    // Only one listener is kept, and a later call replaces the earlier one.
    public void setOnBtnActed(PositionListener listener) {
        this.listener = listener;
    }

    PositionListener listener;

    // One callback per tab index, from 0 for the left button through 4 for the fifth. Only
    // onTab2Selected returns a value: on a tap, true lets the switch to tab 2 go ahead and false
    // reverts it.
    public interface PositionListener {
        void onTab0Selected();

        void onTab1Selected();

        boolean onTab2Selected();

        void onTab3Selected();

        void onTab4Selected();

    }

    // Runs for user taps. Each branch moves the indicator from indicatorLeft
    // to index * itemWidth / itemCount, recolors when the switches allow it, then notifies the
    // listener.
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Built up front, but started only in the branch for the checked id and only when animated
        // is true.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation tranAnimation;
        if (checkedId == R.id.btn_left) {
            if (animated) {
                // The left button's slot starts at offset 0.
                tranAnimation = new TranslateAnimation(indicatorLeft, 0, 0, 0);
                animationSet.addAnimation(tranAnimation);
                animationSet.setFillBefore(true);
                animationSet.setFillAfter(true);
                animationSet.setDuration(100);
                img.startAnimation(animationSet);
            }
            if (textColorSwitch) {
                leftButton.setTextColor(selectedTextColor);
                midLeftButton.setTextColor(normalTextColor);
                midRightButton.setTextColor(normalTextColor);
                rightButton.setTextColor(normalTextColor);
                fifthButton.setTextColor(normalTextColor);
            }
            if (backgroundSwitch) {
                leftButton.setBackgroundColor(selectedBgColor);
                midLeftButton.setBackgroundColor(normalBgColor);
                midRightButton.setBackgroundColor(normalBgColor);
                rightButton.setBackgroundColor(normalBgColor);
                fifthButton.setBackgroundColor(normalBgColor);
            }
            listener.onTab0Selected();
        } else if (checkedId == R.id.btn_midleft) {
            if (animated) {
                tranAnimation = new TranslateAnimation(indicatorLeft, itemWidth / itemCount, 0, 0);
                animationSet.addAnimation(tranAnimation);
                animationSet.setFillBefore(true);
                animationSet.setFillAfter(true);
                animationSet.setDuration(100);
                img.startAnimation(animationSet);
            }
            if (textColorSwitch) {
                leftButton.setTextColor(normalTextColor);
                midLeftButton.setTextColor(selectedTextColor);
                midRightButton.setTextColor(normalTextColor);
                rightButton.setTextColor(normalTextColor);
                fifthButton.setTextColor(normalTextColor);
            }
            if (backgroundSwitch) {
                leftButton.setBackgroundColor(normalBgColor);
                midLeftButton.setBackgroundColor(selectedBgColor);
                midRightButton.setBackgroundColor(normalBgColor);
                rightButton.setBackgroundColor(normalBgColor);
                fifthButton.setBackgroundColor(normalBgColor);
            }
            listener.onTab1Selected();
        } else if (checkedId == R.id.btn_midright) {
            // A false return skips the visual update and puts the check back on the previously
            // checked button, and indicatorLeft below is computed from it.
            boolean canChange = listener.onTab2Selected();
            // By the time the listener has answered, the group already shows tab 2 as checked;
            // only the indicator and colors wait for the answer.
            if (canChange) {
                if (animated) {
                    tranAnimation = new TranslateAnimation(indicatorLeft,
                            itemWidth * 2 / itemCount, 0, 0);
                    animationSet.addAnimation(tranAnimation);
                    animationSet.setFillBefore(true);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    img.startAnimation(animationSet);
                }
                if (textColorSwitch) {
                    leftButton.setTextColor(normalTextColor);
                    midLeftButton.setTextColor(normalTextColor);
                    midRightButton.setTextColor(selectedTextColor);
                    rightButton.setTextColor(normalTextColor);
                    fifthButton.setTextColor(normalTextColor);
                }
                if (backgroundSwitch) {
                    leftButton.setBackgroundColor(normalBgColor);
                    midLeftButton.setBackgroundColor(normalBgColor);
                    midRightButton.setBackgroundColor(selectedBgColor);
                    rightButton.setBackgroundColor(normalBgColor);
                    fifthButton.setBackgroundColor(normalBgColor);
                }

            } else {
                // Detaching around check keeps the revert from re-entering this method and asking
                // onTab2Selected again. If lastCheckedId is NO_ID, check clears the group and no
                // button stays checked.
                group.setOnCheckedChangeListener(null);
                group.check(lastCheckedId);
                group.setOnCheckedChangeListener(this);
            }
        } else if (checkedId == R.id.btn_right) {
            if (animated) {
                tranAnimation = new TranslateAnimation(indicatorLeft,
                        itemWidth * 3 / itemCount, 0, 0);
                animationSet.addAnimation(tranAnimation);
                animationSet.setFillBefore(true);
                animationSet.setFillAfter(true);
                animationSet.setDuration(100);
                img.startAnimation(animationSet);
            }

            if (textColorSwitch) {
                leftButton.setTextColor(normalTextColor);
                midLeftButton.setTextColor(normalTextColor);
                midRightButton.setTextColor(normalTextColor);
                rightButton.setTextColor(selectedTextColor);
                fifthButton.setTextColor(normalTextColor);
            }
            if (backgroundSwitch) {
                leftButton.setBackgroundColor(normalBgColor);
                midLeftButton.setBackgroundColor(normalBgColor);
                midRightButton.setBackgroundColor(normalBgColor);
                rightButton.setBackgroundColor(selectedBgColor);
                fifthButton.setBackgroundColor(normalBgColor);
            }
            listener.onTab3Selected();
        } else if (checkedId == R.id.btn_five) {
            if (animated) {
                tranAnimation = new TranslateAnimation(indicatorLeft,
                        itemWidth * 4 / itemCount, 0, 0);
                animationSet.addAnimation(tranAnimation);
                animationSet.setFillBefore(true);
                animationSet.setFillAfter(true);
                animationSet.setDuration(100);
                img.startAnimation(animationSet);
            }
            if (textColorSwitch) {
                leftButton.setTextColor(normalTextColor);
                midLeftButton.setTextColor(normalTextColor);
                midRightButton.setTextColor(normalTextColor);
                rightButton.setTextColor(normalTextColor);
                fifthButton.setTextColor(selectedTextColor);
            }
            if (backgroundSwitch) {
                leftButton.setBackgroundColor(normalBgColor);
                midLeftButton.setBackgroundColor(normalBgColor);
                midRightButton.setBackgroundColor(normalBgColor);
                rightButton.setBackgroundColor(normalBgColor);
                fifthButton.setBackgroundColor(selectedBgColor);
            }
            listener.onTab4Selected();
        }
        // An id that matches no branch, such as NO_ID after a clear, changes nothing but this
        // stored state.
        indicatorLeft = getCurrentCheckedRadioLeft();
        // After a refused tab 2 this is the restored id, so a later revert targets the same
        // button.
        lastCheckedId = group.getCheckedRadioButtonId();
    }

    // Maps the checked button to its slot's left offset in pixels, index * itemWidth / itemCount.
    // For example, the fourth button with 1080 pixels and 5 items gives 648.
    private float getCurrentCheckedRadioLeft() {
        // itemCount is 0 until setBtnFiveViewType, so avoid an integer division by zero
        if (itemCount == 0) {
            return 0;
        }
        if (leftButton.isChecked()) {
            return 0;
        } else if (midLeftButton.isChecked()) {
            return itemWidth / itemCount;
        } else if (midRightButton.isChecked()) {
            return itemWidth * 2 / itemCount;
        } else if (rightButton.isChecked()) {
            return itemWidth * 3 / itemCount;
        } else if (fifthButton.isChecked()) {
            return itemWidth * 4 / itemCount;
        }
        // No checked button maps to the same offset as the left button.
        return 0;
    }

}
