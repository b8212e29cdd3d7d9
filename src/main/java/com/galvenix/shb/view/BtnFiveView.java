/*
 * Builds a row of up to five radio tabs from view_five_button, with an indicator image under the
 * checked tab that can slide between tab offsets and optional text and background recoloring. The
 * order of use is: setBtnFiveViewType binds the views, setTexts hides tabs with empty text and
 * sizes the indicator to screen width divided by the visible count, then setStyleFlags and
 * setOnBtnActed set behavior. User taps and setPosition reach onCheckedChanged, which animates,
 * recolors and calls the matching TabListener method. The third tab's callback returns a flag that
 * decides whether its styling is applied.
 */
package com.galvenix.shb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.shb.R;

import org.xutils.common.util.LogUtil;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class BtnFiveView extends LinearLayout implements
RadioGroup.OnCheckedChangeListener{
	// Pixel offset of the indicator's last target, used as the start point of the next slide
	// animation.
	private float checkedLeft;
	private final LayoutInflater inflater;
	RadioGroup radioGroup;
	RadioButton leftButton,midLeftButton,midRightButton,rightButton,fiveButton;
	ImageView indicatorView;
	Context context;
	TextView lineView, grayLineView;
	TabListener listener;
	String leftText,midLeftText,midRightText,rightText,fiveText;
	// Screen width in pixels, set by setTexts and used as the full width of the tab row.
	private int displayWidth;
	String tag = "BtnFourView";
	// When nonzero, setTexts uses it as the indicator height instead of the layout's height.
	int fixedHeight = 0;
	// Count of tabs with non-empty text from setTexts; it divides the width for every offset and
	// stays 0 until setTexts runs.
	private int visibleCount = 0;
	private boolean animate = false;
	private boolean showTextColor = false;
	private boolean showBackground = false;
	int grayBackground;
	int appointBackground;
	// Inactive and active text colors; level 1 in setupViews replaces grayText with white.
	int grayText;
	int appointText;

	public BtnFiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;

		grayBackground = this.context.getResources().getColor(R.color.gjb_text_gray);
		appointBackground = this.context.getResources().getColor(R.color.gjb_appoint_color);
		grayText = this.context.getResources().getColor(R.color.gjb_text_gray);
		appointText = this.context.getResources().getColor(R.color.gjb_appoint_color);

	}

	/**
	 * 
	 * @param level
	 *            1白色文字样式，2隐藏指示器并显示灰线
	 */
	public void setBtnFiveViewType(int level) {
		View view = null;
		// Inflating with a null parent drops the root's layout attributes, so match_parent by
		// wrap_content is set explicitly after adding. Each call adds another copy of the layout.
		view = inflater.inflate(R.layout.view_five_button, null);

		addView(view);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Must run before setTexts, setPosition or performClickAt, which all use the buttons bound
		// here.
		setupViews(view, level);
	}

	private void setupViews(View view, int level) {
		leftButton = (RadioButton) view.findViewById(R.id.btn_left);
		midRightButton = (RadioButton) view.findViewById(R.id.btn_midright);

		midLeftButton = (RadioButton) view.findViewById(R.id.btn_midleft);
		rightButton = (RadioButton) view.findViewById(R.id.btn_right);
		fiveButton = (RadioButton) view.findViewById(R.id.btn_five);

		// Buttons start with the gray color before the level check, so under level 1 the white
		// inactive color only shows after a selection recolors them.
		leftButton.setTextColor(grayText);
		midLeftButton.setTextColor(grayText);
		midRightButton.setTextColor(grayText);
		rightButton.setTextColor(grayText);
		fiveButton.setTextColor(grayText);
		// Looked up from this layout rather than the inflated view; the inflated view is already a
		// child, so its ids are found either way.
		indicatorView = (ImageView) findViewById(R.id.img1);
		radioGroup = (RadioGroup) view.findViewById(R.id.btn_rg);
		grayLineView = (TextView) findViewById(R.id.tv_gray_line);
		lineView = (TextView) findViewById(R.id.tv_line);

		// level 1 switches to white inactive text and shows tv_line. level 2 hides the indicator
		// and shows the gray line. Any other value keeps the layout's defaults.
		if (level != 1) {
		} else {
			grayText = context.getResources().getColor(
					R.color.white);
			appointText = context.getResources().getColor(
					R.color.gjb_appoint_color);
			radioGroup.setBackgroundColor(getResources().getColor(R.color.custom_group_rl_bg));
			// Padding values are pixels.
			radioGroup.setPadding(0, 10, 0, 10);
			lineView.setVisibility(View.VISIBLE);
			grayLineView.setVisibility(View.GONE);
		}
		if (level == 2) {
			indicatorView.setVisibility(View.GONE);
			grayLineView.setVisibility(View.VISIBLE);
			radioGroup.setPadding(0, 20, 0, 20);
		}

		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 设置各个按钮显示的字
	 * 
	 * @param btnTextName1
	 * @param btnTextName2
	 * @param btnTextName3
	 */
	public void setTexts(String btnTextName1, String btnTextName2,
			String btnTextName3, String btnTextName4,String btnTextName5) {
		leftText = btnTextName1;
		midLeftText = btnTextName2;
		midRightText = btnTextName3;
		rightText = btnTextName4;
		fiveText = btnTextName5;

		// Reset so a repeated call counts again from zero.
		visibleCount = 0;
		LogUtil.e("left:" + btnTextName1);

		// 第一个按钮显示的条件:非空
		if (btnTextName1 != null && !btnTextName1.equals("")) {
			visibleCount += 1;
			LogUtil.e("left:111111111");
			LogUtil.e("left:222222222" + btnTextName1);
			leftButton.setText(btnTextName1);
		} else {
			leftButton.setVisibility(View.GONE);
		}
		// 第二个按钮显示的条件:非空
		if (btnTextName2 != null && !btnTextName2.equals("")) {
			visibleCount += 1;
			midLeftButton.setText(btnTextName2);
		} else {
			midLeftButton.setVisibility(View.GONE);
		}

		// 第三个按钮显示的条件:非空
		if (btnTextName3 != null && !btnTextName3.equals("")) {
			visibleCount += 1;
			midRightButton.setText(btnTextName3);
		} else {
			midRightButton.setVisibility(View.GONE);
		}

		// 第四个按钮显示的条件:非空
		if (btnTextName4 != null && !btnTextName4.equals("")) {
			visibleCount += 1;
			rightButton.setText(btnTextName4);
		} else {
			rightButton.setVisibility(View.GONE);
		}
		
		// 第五个按钮显示的条件:非空
		if (btnTextName5 != null && !btnTextName5.equals("")) {
			visibleCount += 1;
			fiveButton.setText(btnTextName5);
		} else {
			fiveButton.setVisibility(View.GONE);
		}


		// 获取屏幕宽度
		displayWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		LinearLayout.LayoutParams imgParams = (LayoutParams) indicatorView
				.getLayoutParams();
		// For example, 1080 px and 3 visible tabs give a 360 px indicator. If all five texts are
		// empty, visibleCount is 0 and this integer division throws ArithmeticException.
		imgParams.width = displayWidth / visibleCount;
		if (fixedHeight != 0) {
			imgParams.height = fixedHeight;
		}
		indicatorView.setLayoutParams(imgParams);
	}

	public void setStyleFlags(boolean animate, boolean showTextColor,
			boolean showBackground) {
		// animate turns on the indicator slide, showTextColor the text recolor, and showBackground
		// the background recolor; all three must be set before a selection for it to use them.
		this.animate = animate;
		this.showTextColor = showTextColor;
		this.showBackground = showBackground;
	}

	public void setPosition(int position) {
		// setChecked notifies onCheckedChanged when the checked button changes, and that already
		// animates, recolors and calls the listener, so the code below runs only when the checked
		// button stays the same. Values outside 0 to 4 check nothing.
		int previousCheckedId = radioGroup.getCheckedRadioButtonId();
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
			fiveButton.setChecked(true);
			break;

		}
		if (radioGroup.getCheckedRadioButtonId() != previousCheckedId) {
			return;
		}
		checkedLeft = getCurrentCheckedRadioLeft();

		if (animate) {
			// A translation from checkedLeft to itself keeps the indicator held at the current
			// tab's offset, since fillAfter keeps it there after the 100 ms run.
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation tAnimation = new TranslateAnimation(checkedLeft,
					checkedLeft, 0, 0);
			animationSet.addAnimation(tAnimation);
			animationSet.setFillBefore(true);
			animationSet.setFillAfter(true);
			animationSet.setDuration(100);
			indicatorView.startAnimation(animationSet);

		}

		// Repeats the recolor and callback that onCheckedChanged would have done, because
		// re-checking the same button fires no change event.
		switch (position) {
		case 0:
			if (showTextColor) {
				leftButton.setTextColor(appointText);
				midLeftButton
						.setTextColor(grayText);
				midRightButton
						.setTextColor(grayText);
				rightButton
						.setTextColor(grayText);
				fiveButton
				.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(appointBackground);
				midLeftButton
						.setBackgroundColor(grayBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton
						.setBackgroundColor(grayBackground);
				fiveButton
				.setBackgroundColor(grayBackground);
			}
			listener.onFirstTab();
			break;
		case 1:

			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton.setTextColor(appointText);
				midRightButton
						.setTextColor(grayText);
				rightButton
						.setTextColor(grayText);
				fiveButton
				.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton.setBackgroundColor(appointBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton
						.setBackgroundColor(grayBackground);
				fiveButton
				.setBackgroundColor(grayBackground);
			}
			listener.onSecondTab();
			break;
		case 2:
			// A false return from onThirdTab leaves the colors and backgrounds untouched.
			if (!listener.onThirdTab()) {
				break;
			}
			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton
						.setTextColor(grayText);
				midRightButton
						.setTextColor(appointText);
				rightButton
						.setTextColor(grayText);
				fiveButton
				.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton
						.setBackgroundColor(grayBackground);
				midRightButton
						.setBackgroundColor(appointBackground);
				rightButton
						.setBackgroundColor(grayBackground);
				fiveButton
				.setBackgroundColor(grayBackground);
			}
			break;
			
		case 3:

			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton.setTextColor(grayText);
				midRightButton.setTextColor(grayText);
				rightButton.setTextColor(appointText);
				fiveButton.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton.setBackgroundColor(grayBackground);
				midRightButton.setBackgroundColor(grayBackground);
				rightButton.setBackgroundColor(appointBackground);
				fiveButton.setBackgroundColor(grayBackground);
			}
			listener.onFourthTab();
			break;

		case 4:

			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton.setTextColor(grayText);
				midRightButton
						.setTextColor(grayText);
				rightButton
						.setTextColor(grayText);
				fiveButton
						.setTextColor(appointText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton.setBackgroundColor(grayBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton
						.setBackgroundColor(grayBackground);
				fiveButton.setBackgroundColor(appointBackground);
			}
			listener.onFifthTab();
			break;
		}

		checkedLeft = getCurrentCheckedRadioLeft();

	}

	// Needed before any selection, because onCheckedChanged and setPosition call the listener
	// without a null check.
	public void setOnBtnActed(TabListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);
		if (checkedId == R.id.btn_left) {
			if (animate) {
				// The first tab is always first in order, so its target offset is 0.
				TranslateAnimation tAnimation = new TranslateAnimation(
						checkedLeft, 0, 0, 0);
				animationSet.addAnimation(tAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				indicatorView.startAnimation(animationSet);
			}
			if (showTextColor) {
				leftButton.setTextColor(appointText);
				midLeftButton
						.setTextColor(grayText);
				midRightButton
						.setTextColor(grayText);
				rightButton
						.setTextColor(grayText);
				fiveButton
				.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(appointBackground);
				midLeftButton
						.setBackgroundColor(grayBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton
						.setBackgroundColor(grayBackground);
				fiveButton
						.setBackgroundColor(grayBackground);
			}
			listener.onFirstTab();

		} else if (checkedId == R.id.btn_midleft) {
			if (animate) {
				// The target is displayWidth times the tab's visible index divided by
				// visibleCount: with 1080 px and all five tabs visible this gives 216, and with
				// the left tab hidden it gives 0.
				TranslateAnimation tAnimation = new TranslateAnimation(
						checkedLeft, (displayWidth * visibleIndexOf(midLeftButton)) / visibleCount, 0, 0);
				animationSet.addAnimation(tAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				indicatorView.startAnimation(animationSet);
			}
			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton.setTextColor(appointText);
				midRightButton.setTextColor( grayText);
				rightButton.setTextColor(grayText);
				fiveButton.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton.setBackgroundColor(appointBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton.setBackgroundColor( grayBackground);
				fiveButton.setBackgroundColor(grayBackground);
			}
			listener.onSecondTab();
		} else if (checkedId == R.id.btn_midright) {
			// The listener runs first and its result decides whether the third tab slides and
			// recolors; the radio button stays checked either way.
			if (listener.onThirdTab()) {
				if (animate) {
					TranslateAnimation tAnimation = new TranslateAnimation(
							checkedLeft, (displayWidth * visibleIndexOf(midRightButton)) / visibleCount, 0, 0);
					animationSet.addAnimation(tAnimation);
					animationSet.setFillBefore(true);
					animationSet.setFillAfter(true);
					animationSet.setDuration(100);
					indicatorView.startAnimation(animationSet);
				}
				if (showTextColor) {
					leftButton.setTextColor(grayText);
					midLeftButton.setTextColor(grayText);
					midRightButton
							.setTextColor(appointText);
					rightButton
							.setTextColor(grayText);
					fiveButton
					.setTextColor(grayText);
					
				}
				if (showBackground) {
					leftButton.setBackgroundColor( grayBackground);
					midLeftButton.setBackgroundColor(grayBackground);
					midRightButton
							.setBackgroundColor(appointBackground);
					rightButton
							.setBackgroundColor(grayBackground);
					fiveButton
							.setBackgroundColor(grayBackground);
				}
			}
		} else if (checkedId == R.id.btn_right) {
			if (animate) {
				TranslateAnimation tAnimation = new TranslateAnimation(
						checkedLeft, (displayWidth * visibleIndexOf(rightButton)) / visibleCount, 0, 0);
				animationSet.addAnimation(tAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				indicatorView.startAnimation(animationSet);
			}
			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton.setTextColor(grayText);
				midRightButton
						.setTextColor(grayText);
				rightButton
						.setTextColor(appointText);
				fiveButton
				.setTextColor(grayText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton.setBackgroundColor(grayBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton
						.setBackgroundColor(appointBackground);
				fiveButton
						.setBackgroundColor(grayBackground);
			}
			listener.onFourthTab();
		}else if (checkedId == R.id.btn_five) {
			if (animate) {
				TranslateAnimation tAnimation = new TranslateAnimation(
						checkedLeft, (displayWidth * visibleIndexOf(fiveButton)) / visibleCount, 0, 0);
				animationSet.addAnimation(tAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				indicatorView.startAnimation(animationSet);
			}
			if (showTextColor) {
				leftButton.setTextColor(grayText);
				midLeftButton.setTextColor(grayText);
				midRightButton
						.setTextColor(grayText);
				rightButton
						.setTextColor(grayText);
				fiveButton
				.setTextColor(appointText);
			}
			if (showBackground) {
				leftButton.setBackgroundColor(grayBackground);
				midLeftButton.setBackgroundColor(grayBackground);
				midRightButton
						.setBackgroundColor(grayBackground);
				rightButton
						.setBackgroundColor(grayBackground);
				fiveButton
						.setBackgroundColor(appointBackground);
			}
			listener.onFifthTab();
		}
		// Recomputed from whichever button is now checked, so the next slide starts from here.
		checkedLeft = getCurrentCheckedRadioLeft();
	}

	/**
	 * 获取当前选中项左边位置
	 */
	private float getCurrentCheckedRadioLeft() {
		// Offsets use each tab's position among the visible tabs with integer division. For
		// example, 1080 px and 4 visible tabs give 0, 270, 540 and 810. No checked button gives 0.
		if (leftButton.isChecked()) {
			return 0;
		} else if (midLeftButton.isChecked()) {
			return (displayWidth * visibleIndexOf(midLeftButton)) / visibleCount;
		} else if (midRightButton.isChecked()) {
			return (displayWidth * visibleIndexOf(midRightButton)) / visibleCount;
		} else if (rightButton.isChecked()) {
			return (displayWidth * visibleIndexOf(rightButton)) / visibleCount;
		} else if (fiveButton.isChecked()) {
			return (displayWidth * visibleIndexOf(fiveButton)) / visibleCount;

		} else {
			return 0;
		}
	}

	// Counts the buttons that are not GONE before the given one, in left-to-right order. For
	// example, with the left tab hidden, midRightButton gets 1.
	private int visibleIndexOf(RadioButton button) {
		RadioButton[] buttons = { leftButton, midLeftButton, midRightButton, rightButton, fiveButton };
		int index = 0;
		for (RadioButton b : buttons) {
			if (b == button) {
				break;
			}
			if (b.getVisibility() != View.GONE) {
				index++;
			}
		}
		return index;
	}

	public void performClickAt(int position) {
		// A click on an unchecked button checks it and reaches onCheckedChanged. A click on the
		// button already checked changes nothing and fires no event, unlike setPosition. Other
		// positions do nothing.
		switch (position) {
		case 0:
			leftButton.performClick();
			break;
		case 1:
			midLeftButton.performClick();
			break;
		case 2:
			midRightButton.performClick();
			break;
		case 3:
			rightButton.performClick();
			break;
		case 4:
			fiveButton.performClick();
			break;
		}
	}

	// onThirdTab returns true to let the third tab's animation and recoloring go ahead, and false
	// to skip them.
	public interface TabListener {
		void onFirstTab();

		void onSecondTab();

		boolean onThirdTab();

		void onFourthTab();
		
		void onFifthTab();

	}
}
