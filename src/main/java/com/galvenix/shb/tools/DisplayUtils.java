/*
 * Reads the default display's metrics through the window service, building a fresh DisplayMetrics
 * on each call, so results follow the current display state. The context must supply a
 * WindowManager under WINDOW_SERVICE.
 */
package com.galvenix.shb.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * 获取屏幕尺寸与密度，格式为 宽X高:密度
     */
    public static String getScreenSize( Context context ) {
        WindowManager wm = ( WindowManager ) context.getSystemService( Context.WINDOW_SERVICE );
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( mDisplayMetrics );
        // A 1080 by 1920 screen at density 3.0 gives 1080X1920:3.0; density is a float, so it
        // always prints with a decimal part.
        return mDisplayMetrics.widthPixels + "X" + mDisplayMetrics.heightPixels + ":" + mDisplayMetrics.density;
    }

    /**
     * Description: 获得屏幕宽度
     */
    public static int getScreenWidth( Context ctx ) {
        WindowManager wm = ( WindowManager ) ctx.getSystemService( Context.WINDOW_SERVICE );
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( dm );
        return dm.widthPixels;
    }

    /**
     * Description: 获得屏幕高度
     */
    public static int getScreenHeight( Context ctx ) {
        WindowManager wm = ( WindowManager ) ctx.getSystemService( Context.WINDOW_SERVICE );
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( dm );
        return dm.heightPixels;
    }
}
