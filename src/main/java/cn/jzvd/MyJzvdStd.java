/*
 * Subclass of JzvdStd that adds nothing of its own: both constructors pass their arguments
 * straight to the parent.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 项目里的视频播放控件，使用 JzvdStd 的界面
 */
public class MyJzvdStd extends JzvdStd {
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
