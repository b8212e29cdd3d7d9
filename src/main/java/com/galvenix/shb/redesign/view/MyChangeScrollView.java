/*
 * A ScrollView that fades a title view's background from transparent to white as the content
 * scrolls toward an anchor view. onOverScrolled computes the fade from the scroll offset against
 * the anchor's top plus 78 pixels. Each scroll is also forwarded to an optional listener.
 * titleView and anchorView must both be set through the setup methods before the first scroll.
 */
package com.galvenix.shb.redesign.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * @Description 滑动监听具体实现，方法为自定义ScrollView继承原ScrollView，截取滑动距离，并且对传入的titleView设置滑动过程中的透明度
 */
@SuppressLint("NewApi")
public class MyChangeScrollView extends ScrollView {
	/**
	 * Optional receiver of the scroll offsets; onOverScrolled packs them into its onScroll
	 * arguments.
	 */
	private AbsListView.OnScrollListener scrollListener;
	// 设置滑动过程中背景色的变化范围
	private View titleView;
	// 设置滑动开始改变背景色的变化的起始点
	private View anchorView;
	// 是否显示滑动过程中背景色透明度
	private boolean slowlyChange = true;

	public MyChangeScrollView(Context context) {
		super(context);
	}

	public MyChangeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 设置是否显示滑动过程中背景色透明度，没有要求的话可以不用设置
	 * 
	 * @param slowlyChange
	 */
	public void setShouldSlowlyChange(boolean slowlyChange) {
		this.slowlyChange = slowlyChange;
	}

	/**
	 * 设置滑动过程中背景色变化的实现view
	 * 
	 * @param titleView
	 */
	public void setupTitleView(View titleView) {
		this.titleView = titleView;
	}

	/**
	 * 设置滑动过程中背景色变化的起始点
	 * 
	 * @param anchorView
	 */
	public void setupByWhichView(View anchorView) {
		this.anchorView = anchorView;
	}

	/**
	 * scrollview伸展过程中回调该方法才可以制造背景色渐变的效果
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// The threshold is anchorView.getTop() + 78. With a top of 322 it is 400, and at or past
		// that offset the title is solid white.
		if (scrollY >= anchorView.getTop()+ 78) {
			titleView.setBackgroundColor(Color.WHITE);
		} else {
			// A negative offset leaves the colour as it was. With slowlyChange off, the title
			// stays transparent until the threshold is reached.
			if (scrollY >= 0) {
				if (slowlyChange == false){
					titleView.setBackgroundColor(Color.TRANSPARENT);
				}else {
					// Alpha grows linearly: scrollY 200 against a threshold of 400 gives 0.5, so
					// alpha is 127 over white.
					float alphaPercect = scrollY * 1.0f / (anchorView.getTop()+ 78);
					int alpha = (int) (alphaPercect * 0xFF);
					int color = Color.argb(alpha, 255, 255, 255);
					Log.i("scrollview", "scrollY=="+scrollY+".."+anchorView.getMeasuredHeight()+"alpha="+alpha);		
					titleView.setBackgroundColor(color);
				}
			}
		}
		if (scrollListener != null) {
			// The listener's count parameters receive scrollX, scrollY and scrollY again, and its
			// AbsListView argument is null.
			scrollListener.onScroll(null, scrollX, scrollY, scrollY);
		}
	}
}
