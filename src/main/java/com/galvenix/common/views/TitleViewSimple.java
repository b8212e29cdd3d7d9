/*
 * A title bar built from child views with fixed ids. A numeric layout type chooses which of those
 * children are shown. Every public setter first runs bindViews, which looks the children up,
 * registers this view as their click listener and applies the visibility set for the current type;
 * the setter then overrides text, colour or visibility. Clicks go through onClick, which sends
 * each id group to one of several listener interfaces. setType has to come before the setters,
 * because the type is read only while binding.
 */
package com.galvenix.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.R;

public class TitleViewSimple extends RelativeLayout implements View.OnClickListener {

    /**
     * These references stay null until bindViews runs. The constructors do no binding, so the
     * child views with these ids must already be in the hierarchy when the first setter is called.
     */
    private Button titleButton, rightSettingButton, rightButton, leftButton;
    private RelativeLayout cityLayout, leftLayout, rightSettingLayout, rightLayout, stringLayout;
    private TextView cityText, stringText, rightText;
    private RelativeLayout searchLayout;
    private ImageView titleImage, titleArrowsImage;
    /**
     * These listeners are package-visible and are only read in onClick. Each one is null until it
     * is set, and onClick checks for that.
     */
    OnTitleActionListener titleActionListener;
    OnTitleScreenClickListener titleScreenClickListener;
    OnStringClickListener stringClickListener;
    OnRightSettingClickListener rightSettingListener;
    OnRightTvClickListener rightTvClickListener;
    /**
     * This defaults to 1, the mode that hides every child bindViews toggles. A setter called
     * without setType therefore leaves the title button hidden.
     */
    private int type = 1;

    public TitleViewSimple(Context context) {
        super(context);
    }

    public TitleViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleViewSimple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * resid must be a colour resource id. Real resource ids are positive, so 0 skips the recolour.
     * An empty or null title keeps the current text.
     */
    public void setTitleAndColor(String title, int resid) {
        bindViews();
        if (!TextUtils.isEmpty(title)) {
            titleButton.setText(title);
        }
        if (resid > 0)
            titleButton.setTextColor(getResources().getColor(resid));
    }

    /**
     * This works like setTitleAndColor, and resid_back, when positive, also sets a background
     * drawable on the left button.
     */
    public void setTitleAndBackground(String title, int resid, int resid_back) {
        bindViews();
        if (!TextUtils.isEmpty(title)) {
            titleButton.setText(title);
        }
        if (resid > 0)
            titleButton.setTextColor(getResources().getColor(resid));
        if (resid_back > 0)
            leftButton.setBackgroundResource(resid_back);
    }

    /**
     * Unlike the other setters, this binds only when cityText is still null. Repeat calls
     * therefore do not reapply the type's visibilities.
     */
    public void setTitleCity(String city) {
        if (cityText == null) bindViews();
        if (!TextUtils.isEmpty(city)) {
            cityText.setText(city);
        }
    }

    /**
     * The right button's visibility is set after bindViews, so it overrides the type. For example,
     * with type 0 and rightText "" the type makes the button VISIBLE and the else branch then
     * makes it GONE. Passing 0 for either colour id leaves that colour unchanged.
     */
    public void setTitleAndRightText(String title, String rightText, int rightResid, int titleResid) {
        bindViews();
        if (!TextUtils.isEmpty(title)) {
            titleButton.setText(title);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (rightResid > 0)
            rightButton.setTextColor(getResources().getColor(rightResid));
        if (titleResid > 0)
            titleButton.setTextColor(getResources().getColor(titleResid));
    }

    /**
     * 设置不同的link进行不同的布局显示
     */
    public void setType(int type) {
        // The type is only stored here. It takes effect at the next bindViews, which every setter
        // except setTitleCity and setRightEnable always runs.
        this.type = type;
    }

    /**
     * This runs again on every setter call. Each run looks the children up anew, re-registers the
     * click listener and resets visibilities for the current type, so any manual visibility change
     * made between calls is overwritten.
     */
    private void bindViews() {
        cityLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_city);
        cityText = (TextView) findViewById(R.id.tv_toolbar_city);
        leftLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_left);
        rightSettingLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_right_setting);
        rightLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_right);
        stringLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_string);
        titleButton = (Button) findViewById(R.id.btn_toolbar_title);
        titleImage = (ImageView) findViewById(R.id.iv_toolbar_title);
        rightSettingButton = (Button) findViewById(R.id.btn_toolbar_right_setting);
        rightButton = (Button) findViewById(R.id.btn_toolbar_right);
        leftButton = (Button) findViewById(R.id.btn_toolbar_left);
        stringText = (TextView) findViewById(R.id.tv_toolbar_string);
        titleArrowsImage = (ImageView) findViewById(R.id.iv_toolbar_title_arrows);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_serach);
        rightText = (TextView) findViewById(R.id.tv_toolbar_right);
        // The layouts and the buttons inside them both route to onClick. onClick maps each pair to
        // the same callback, so a tap on either one reaches the same listener.
        cityLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        rightSettingLayout.setOnClickListener(this);
        rightSettingButton.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        stringLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // This covers the children listed in each case. titleImage is changed only by type 6, and
        // searchLayout is shown only by type 6.
        switch (type) {
            // Types 0, 2 and 5 set identical visibilities: the left and right areas and the title
            // are shown, and the rest is hidden.
            case 0://显示左边返回按钮，中间为标题，右边显示按钮
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(VISIBLE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(GONE);
                break;
            // This hides every child the switch touches, including the title button. It is also
            // the default type.
            case 1://主页面模式，不显示城市
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(GONE);
                titleButton.setVisibility(GONE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(GONE);
                break;
            case 2://二级界面，带有左右的设置按钮，左边返回，显示标题，右边进行各点不同的设置（修改密码，筛选，保存）
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(VISIBLE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(GONE);
                break;
            // Only the title button is visible.
            case 3://居中显示标题
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(GONE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(GONE);
                break;
            // This is the same as type 0 except that the left area is hidden.
            case 4://分享显示
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(GONE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(GONE);
                break;
            case 5://居中显示删除
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(VISIBLE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(GONE);
                break;
            // Only this type shows the city area and the search area, and it hides the title
            // image.
            case 6:
                cityLayout.setVisibility(VISIBLE);
                cityText.setVisibility(VISIBLE);
                leftLayout.setVisibility(GONE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                titleArrowsImage.setVisibility(GONE);
                searchLayout.setVisibility(VISIBLE);
                titleImage.setVisibility(GONE);
                break;
            // This is type 0 plus the title arrow image.
            case 7:
                cityLayout.setVisibility(GONE);
                cityText.setVisibility(GONE);
                leftLayout.setVisibility(VISIBLE);
                titleButton.setVisibility(VISIBLE);
                rightSettingLayout.setVisibility(GONE);
                rightSettingButton.setVisibility(GONE);
                rightLayout.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                titleArrowsImage.setVisibility(VISIBLE);
                searchLayout.setVisibility(GONE);
                break;
            // An unknown type still binds the views and registers the listeners, but it leaves
            // every visibility as the layout defined it.
            default:
                break;
        }
    }

    /**
     * The views are bound only when the right button is still null, so the type's visibilities are
     * not reapplied on later calls.
     */
    public void setRightEnable(boolean enabled) {
        if (rightButton == null) bindViews();
        rightButton.setEnabled(enabled);
    }

    public void setTitle(String title) {
        bindViews();
        if (!TextUtils.isEmpty(title)) {
            titleButton.setVisibility(GONE);
        }
        titleButton.setVisibility(VISIBLE);
        titleButton.setText(title);
    }

    /**
     * This listener acts as a gate for all clicks: onClick returns before dispatch when it is
     * null.
     */
    public void setOnTitleActed(OnTitleActionListener titleActionListener) {
        this.titleActionListener = titleActionListener;
    }

    /**
     * This is called when the title button is tapped, but only if a title action listener is also
     * set.
     */
    public void setOnTitleScreeClick(OnTitleScreenClickListener titleScreenClickListener) {
        this.titleScreenClickListener = titleScreenClickListener;
    }

    /**
     * This is fired by taps on the string layout, under the same condition that a title action
     * listener is set.
     */
    public void setOnStringClickListener(OnStringClickListener stringClickListener){
        this.stringClickListener=stringClickListener;
    }

    /**
     * This is fired by taps on the right text view, again only when a title action listener is
     * present.
     */
    public void setOnRightTvClickListener(OnRightTvClickListener rightTvClickListener){
        this.rightTvClickListener=rightTvClickListener;
    }

    @Override
    public void onClick(View v) {
        // Because of this early return, the string, title and right-text listeners also stay
        // silent until setOnTitleActed has been called.
        if (titleActionListener == null) return;
        // library R.id values are not constants, so no switch here
        int id = v.getId();
        // The city area counts as a left tap, so modes that show the city (type 6) report it
        // through onLeftClick.
        if (id == R.id.rl_toolbar_city || id == R.id.rl_toolbar_left || id == R.id.btn_toolbar_left) {
            titleActionListener.onLeftClick();
        } else if (id == R.id.rl_toolbar_right || id == R.id.btn_toolbar_right) {
            titleActionListener.onRightClick();
        } else if (id == R.id.rl_toolbar_right_setting || id == R.id.btn_toolbar_right_setting) {
            if(rightSettingListener!=null)
                rightSettingListener.onSettingClick();
        } else if (id == R.id.rl_toolbar_string) {
            if(stringClickListener!=null)
                stringClickListener.onStringClick();
        } else if (id == R.id.btn_toolbar_title) {
            if(titleScreenClickListener!=null)
                titleScreenClickListener.onScreenClick();
        } else if (id == R.id.tv_toolbar_right) {
            if(rightTvClickListener!=null)
                rightTvClickListener.onRightTvClick();
        }
    }

    /**
     * Left and right taps are required callbacks, and the left callback covers the city area as
     * well.
     */
    public interface OnTitleActionListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * This is the callback for taps on the title button.
     */
    public interface OnTitleScreenClickListener {
        void onScreenClick();
    }


    /**
     * This callback is fired by the right setting layout or button. Every type hides both of them.
     */
    public interface OnRightSettingClickListener {
        void onSettingClick();
    }
    /**
     * This is the callback for the string layout.
     */
    public interface OnStringClickListener {
        void onStringClick();
    }
    /**
     * This is the callback for the right text view, which is separate from the right button.
     */
    public interface OnRightTvClickListener{
        void onRightTvClick();
    }
}
