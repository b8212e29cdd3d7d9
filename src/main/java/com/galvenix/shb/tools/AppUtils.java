/*
 * Static helpers used across the app: text and list emptiness checks, a network check, a click
 * debounce, image loading that resizes the view to the image's aspect ratio once it arrives, and
 * month-number to name mapping. The only state the methods share is the static lastClickTime,
 * which only isRapidRepeat reads and writes, so every caller in the app shares a single debounce
 * window.
 */
package com.galvenix.shb.tools;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

public class AppUtils {

    public static boolean enabled;
    /**
     * 上一次点击的时间
     */
    private static long lastClickTime;

    /**
     * True for null, for text that is empty or whitespace once trimmed, and for the literal text
     * null after trimming, so "  null " counts as blank.
     */
    public static boolean isBlank( String text ) {
        return text == null || "".equals( text.trim() ) || "null".equals( text.trim() );
    }

    /**
     * 判断传入的列表对象是否为空
     * @param list 源列表
     * @param <T> 不明确的范型
     * @return boolean 判断结果
     */
    public static < T > boolean isEmptyList( List< T > list ) {
        // A null list and a list with no elements both count as empty.
        if( null == list || 0 == list.size() ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when context is null or there is no active network; otherwise it reports the
     * active network's availability flag. The context must supply a ConnectivityManager under
     * CONNECTIVITY_SERVICE.
     */
    public static boolean isNetworkAvailable( Context context ) {
        if( context != null ) {
            NetworkInfo activeInfo = ( ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE ) ).getActiveNetworkInfo();
            if( activeInfo != null ) {
                return activeInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断是否快速重复点击
     * 与上一次点击的时间间隔小于指定值，则认为是重复点击
     * @param minClickDelay 重复点击的时间间隔
     * @return 重复点击为true，否则为false
     */
    public static boolean isRapidRepeat( int minClickDelay ) {
        // 传入的参数小于100毫秒时，使用默认值800毫秒
        if( minClickDelay < 100 ) {
            minClickDelay = 800;
        }
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // The interval must be strictly positive, so an identical or earlier timestamp counts as a
        // new accepted click. With the default 800 ms, a tap 500 ms after an accepted one returns
        // true and leaves lastClickTime alone, so the window runs from the last accepted click,
        // not from the last tap.
        if( 0 < timeInterval && timeInterval < minClickDelay ) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Loads url through a Fresco controller; when the final image arrives, the view width is fixed
     * at maxWidth and its height follows the image ratio. The view's current LayoutParams object
     * is captured here and changed later, so the view must already have layout params when this is
     * called.
     */
    public static void loadImageWithAspect( final SimpleDraweeView draweeView, String url, final int maxWidth ) {

        final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();

        // 图片加载完成后按原图宽高比调整控件高度
        BaseControllerListener controllerListener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet( String id, @Nullable Object imageInfo, @Nullable Animatable anim ) {
                resizeView( id, ( ImageInfo ) imageInfo, anim );
            }

            @Override
            public void onIntermediateImageSet( String id, @Nullable Object imageInfo ) {
                logIntermediate( id, ( ImageInfo ) imageInfo );
            }

            public void resizeView( String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim ) {
                // With no image info, the view keeps its current size.
                if( imageInfo == null ) {
                    return;
                }
                int imageHeight = imageInfo.getHeight();
                int imageWidth = imageInfo.getWidth();
                layoutParams.width = maxWidth;
                // The height keeps the image ratio: a 400x300 image with maxWidth 800 gives
                // 800*300/400 = 600. The product maxWidth*imageHeight is computed in int before
                // the float cast.
                layoutParams.height = ( int ) ( ( float ) ( maxWidth * imageHeight ) / ( float ) imageWidth );
                draweeView.setLayoutParams( layoutParams );
            }

            public void logIntermediate( String id, @Nullable ImageInfo imageInfo ) {
                Log.d( "SELECTOR_TAG", "Intermediate image received" );
            }

            @Override
            public void onFailure( String id, Throwable throwable ) {
                // A failure is only printed, and the view keeps whatever size it had.
                throwable.printStackTrace();
            }
        };
        draweeView.setController( Fresco.newDraweeControllerBuilder()
                .setControllerListener( controllerListener )
                .setUri( Uri.parse( url ) ).build() );
    }

    /**
     * Maps 1 to 12 to the Chinese month name; any other value, such as 0 or 13, returns the empty
     * string.
     */
    public static String getMonthName( int month ) {
        String monthStr = "";
        switch( month ) {
            case 1:
                monthStr = "一月";
                break;
            case 2:
                monthStr = "二月";
                break;
            case 3:
                monthStr = "三月";
                break;
            case 4:
                monthStr = "四月";
                break;
            case 5:
                monthStr = "五月";
                break;
            case 6:
                monthStr = "六月";
                break;
            case 7:
                monthStr = "七月";
                break;
            case 8:
                monthStr = "八月";
                break;
            case 9:
                monthStr = "九月";
                break;
            case 10:
                monthStr = "十月";
                break;
            case 11:
                monthStr = "十一月";
                break;
            case 12:
                monthStr = "十二月";
                break;
        }
        return monthStr;
    }
}
