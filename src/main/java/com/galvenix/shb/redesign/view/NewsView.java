/*
 * Builds a one-line rotating news ticker from a module's items. bindData applies spacing and
 * background from the module style or item 0 and feeds up to five item texts to the
 * AutoScrollTextView. It shows an optional more link configured by item 0, then starts or stops
 * scrolling by item 0's flag. A tap on a ticker line jumps to the item at that position. A tap on
 * the link routes item 0 through ContentRouter. Both use a fixed source value of 1.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.redesign.ContentRouter;
import com.galvenix.shb.tools.StringUtils;
import com.galvenix.shb.view.AutoScrollTextView;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description 滚动新闻类view
 */
public class NewsView extends RelativeLayout {

    @ViewInject(R.id.rel_news)
    private RelativeLayout newsContainer;
    @ViewInject(R.id.iv_news_img)
    private ImageView iconView;
    @ViewInject(R.id.tv_news_title)
    private AutoScrollTextView newsTextView;
    @ViewInject(R.id.ll_news_more)
    private LinearLayout moreContainer;
    @ViewInject(R.id.tv_news_more)
    private TextView moreText;
    /**
     * Holds the ticker lines; it is kept as a field and cleared on each bind, so rebinding
     * replaces the lines rather than adding to them.
     */
    private ArrayList<String> newsTexts = new ArrayList<>();

    public NewsView(Context context) {
        super(context);
        inflate(getContext(), R.layout.redesign_item_news, this);
        x.view().inject(this);
    }

    public void bindData(final Context context, final HomeBean.ModuleList moduleList, String newtype) {
        //边距等级设置
        if (!StringUtils.isEmpty(moduleList.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(moduleList.getStyle().getUNDERMODULEINTERVAL())){
            // The intervals must be integer strings; they set the top and bottom margins of the
            // news block.
            StringUtils.setMargins(newsContainer,0, Integer.parseInt(moduleList.getStyle().getONMODULEINTERVAL()),0,Integer.parseInt(moduleList.getStyle().getUNDERMODULEINTERVAL()));
        }
        // When content is null, nothing beyond the margins is bound; otherwise item 0 is read
        // throughout, so the list must not be empty.
        if (moduleList.getContent() != null) {
        newsTexts.clear();
        // Caps the ticker at five lines: 7 items give texts 0 to 4, and 3 items give all three.
        if (moduleList.getContent().size() <= 5) {//最多放5条新闻
            for (int i = 0; i < moduleList.getContent().size(); i++) {
                newsTexts.add(moduleList.getContent().get(i).getCONTENT());
            }
        } else {
            for (int i = 0; i < 5; i++) {
                newsTexts.add(moduleList.getContent().get(i).getCONTENT());
            }
        }
        if (!TextUtils.isEmpty(moduleList.getContent().get(0).getICONMESSAGEURL())) {
            ImageLoadUtils.loadImage(moduleList.getContent().get(0).getICONMESSAGEURL(), iconView);
        } else {
            iconView.setImageResource(R.mipmap.redesign_small_bell);
        }
        // A style background colour wins over item 0's background image, which is loaded only when
        // no colour is set. Every colour string here must be in a form Color.parseColor accepts,
        // or it throws.
        if (!StringUtils.isEmpty(moduleList.getStyle().getBACKGROUNDCOLOR())){
            newsContainer.setBackgroundColor(Color.parseColor(moduleList.getStyle().getBACKGROUNDCOLOR()));
        }else {
            if (!StringUtils.isEmpty(moduleList.getContent().get(0).getBACKGROUNDIMG())) {
                Glide.with(context).load(moduleList.getContent().get(0).getBACKGROUNDIMG()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        applyBackground((Drawable) resource, transition);
                    }

                    public void applyBackground(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        newsContainer.setBackgroundDrawable(resource);
                    }
                });
            }
        }
        //新闻尾标签
        if (moduleList.getContent().get(0).getISBUTTONMORE() == 1) {
            // Only the value 1 shows the link; any other value hides it. The link's text colour
            // changes only when item 0 supplies one.
            moreContainer.setVisibility(VISIBLE);
            moreText.setText(moduleList.getContent().get(0).getISMORETARGETFONT());
            if (!StringUtils.isEmpty(moduleList.getContent().get(0).getISMORECOLOR())){
                moreText.setTextColor(Color.parseColor(moduleList.getContent().get(0).getISMORECOLOR()));//颜色
            }
        } else {
            moreContainer.setVisibility(GONE);
        }
        newsTextView.setTextList(newsTexts);
        if (!StringUtils.isEmpty(moduleList.getStyle().getWORDSCOLOR())){
            newsTextView.setTextColor(Color.parseColor(moduleList.getStyle().getWORDSCOLOR()));
        }
        // Only the value 1 turns rotation on; any other value calls stopScroll.
        if (moduleList.getContent().get(0).getNEWSISROLL() == 1) {//是否轮播
            newsTextView.startScroll();
        } else {
            newsTextView.stopScroll();
        }
        newsTextView.setOnItemClickListener(new AutoScrollTextView.OnItemClickListener() {
            // position indexes the ticker lines, which were copied in order from index 0, so it is
            // also the matching index in the content list.
            @Override
            public void onItemClick(int position) {
                //跳页
                ModuleJumper.jump(context, moduleList.getContent().get(position), 1);
            }
        });
        moreContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always routes item 0, whichever ticker line is showing.
                ContentRouter.route(context, moduleList.getContent().get(0), 1);
            }
        });
    }
    }
}
