/*
 * Drives a load-more footer for SwipeToLoadLayout. It plays a GIF as the background of an image
 * and changes a status label as the user drags up, releases, loads and finishes. The GIF is
 * decoded in initGif during construction, and the child views are looked up in onPrepare. Every
 * later callback therefore depends on onPrepare having run first. startGif and stopGif check the
 * playing state, so repeated calls from onPrepare, onRelease, onComplete and onReset do not
 * restart or re-stop the animation.
 */
package com.galvenix.shb.view.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.galvenix.shb.R;
import com.galvenix.shb.tools.DensityUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {
    private TextView loadMoreText;
    private ImageView successIcon;
    private ProgressBar progressBar;
    private ImageView refreshIcon;
    private Context context;

    /**
     * Null if decoding fails in initGif. startGif and stopGif check for that.
     */
    private GifDrawable loadingGif;
    private void startGif(){
        if (null != loadingGif && !loadingGif.isPlaying()){
            loadingGif.start();
        }
    }
    private void stopGif(){
        if (null != loadingGif && loadingGif.isPlaying()){
            loadingGif.stop();
        }
    }

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
        this.context = context;
        initGif();
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initGif();
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initGif();
    }

    private void initGif(){
        try {
            loadingGif = new GifDrawable(getResources(), R.drawable.gjb_common_loading);
            // Plays the loading GIF at twice its encoded speed.
            loadingGif.setSpeed(2f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses setBackground on API 16 and later, and the deprecated setBackgroundDrawable below that.
     */
    public void setBackgroundCompat(View view, Drawable drawable){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            view.setBackground(drawable);
        }else{
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onPrepare() {
        loadMoreText = ((TextView) findViewById(R.id.tvLoadMore));
        successIcon = ((ImageView) findViewById(R.id.ivSuccess));
        progressBar = ((ProgressBar) findViewById(R.id.progressbar));
        refreshIcon = ((ImageView) findViewById(R.id.iv_up_refresh));
        // Hides the success icon and the progress bar, so only the animated GIF image shows during
        // the drag.
        successIcon.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        refreshIcon.setVisibility(VISIBLE);
        setBackgroundCompat(refreshIcon, loadingGif);
        startGif();
    }

    @Override
    public void onRelease() {
        loadMoreText.setText("上拉加载");
        startGif();
    }

    @Override
    public void onLoadMore() {
        loadMoreText.setText("加载中...");
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete) {
        // Compares the size of the scroll, so the sign of yScrolled does not matter. At or past
        // the threshold DensityUtils returns for 50, the label asks the user to release.
        if (Math.abs(yScrolled) >= DensityUtils.dip2px(context, 50)){
            loadMoreText.setText("松开加载");
        }else {
            loadMoreText.setText("上拉加载");
        }
    }

    @Override
    public void onComplete() {
        loadMoreText.setText("加载完成");
        stopGif();
    }

    @Override
    public void onReset() {
        stopGif();
    }
}
