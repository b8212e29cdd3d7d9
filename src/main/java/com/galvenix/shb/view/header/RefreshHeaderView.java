/*
 * Pull-to-refresh header for SwipeToLoadLayout that shows an animated GIF behind an image and a
 * status label. The label follows the drag, refresh and finish states. The GIF file and speed are
 * chosen once at construction, based on whether the Context is a WhiteRefreshHost. onPrepare binds
 * the views and starts the GIF, onMove changes the label at the threshold for 50, and onComplete
 * stops the animation.
 */
package com.galvenix.shb.view.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WhiteRefreshHost;
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.galvenix.shb.R;
import com.galvenix.shb.tools.DensityUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class RefreshHeaderView extends RelativeLayout implements SwipeRefreshTrigger, SwipeTrigger {
    /**
     * Stays null if GIF decoding throws, and startGif and stopGif check for that.
     */
    private GifDrawable refreshGif;
    private ImageView refreshIcon;
    private TextView statusText;
    private Context context;
    /**
     * Does not check isPlaying, so each onPrepare calls start even if the GIF is already running.
     */
    private void startGif(){
        if (null != refreshGif){
            refreshGif.start();
        }
    }
    private void stopGif(){
        if (null != refreshGif){
            refreshGif.stop();
        }
    }

    public RefreshHeaderView(Context context) {
        super(context);
        this.context = context;
        initGif();
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initGif();
    }

    private void initGif(){
        try {
            // A WhiteRefreshHost context gets the white GIF at 2.5x speed. Any other context,
            // including null, gets the default GIF at normal speed.
            if (null != context && context instanceof WhiteRefreshHost){
                refreshGif = new GifDrawable(getResources(), R.drawable.gjb_pull_to_refresh_gif_white);
                refreshGif.setSpeed(2.5f);
            }else {
                refreshGif = new GifDrawable(getResources(), R.drawable.gjb_pull_to_refresh_gif);
                refreshGif.setSpeed(1f);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initGif();
    }

    /**
     * Uses setBackground on API 16 and later, and the deprecated setBackgroundDrawable below that.
     * The annotation suppresses the deprecation warning.
     */
    @SuppressWarnings("deprecation")
    public void setBackgroundCompat(View view, Drawable drawable){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            view.setBackground(drawable);
        }else{
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onPrepare() {
        // Views are resolved only here. onRelease, onRefresh, onMove, onComplete and onReset use
        // statusText, so they must run after this.
        refreshIcon = (ImageView) findViewById(R.id.ivRefresh);
        statusText = (TextView) findViewById(R.id.header_tv);
        // The GIF is set as the image view's background, so any image set on the view draws over
        // it.
        setBackgroundCompat(refreshIcon, refreshGif);
        startGif();
    }

    @Override
    public void onRelease() {
        statusText.setText("下拉刷新");
    }

    @Override
    public void onRefresh() {
        statusText.setText("正在刷新");
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete) {
        // Compares the signed yScrolled, so only a positive pull at or past the threshold shows
        // the release prompt. The footer compares the absolute value instead.
        if (yScrolled >= DensityUtils.dip2px(context, 50)){
            statusText.setText("松开刷新");
        }else {
            statusText.setText("下拉刷新");
        }
    }

    @Override
    public void onComplete() {
        statusText.setText("刷新完成");
        stopGif();
    }

    @Override
    public void onReset() {
        // Clears the text but leaves the GIF state alone. The GIF is stopped in onComplete().
        statusText.setText("");
    }
}
