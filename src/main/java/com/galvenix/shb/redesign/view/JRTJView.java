/*
 * Shows a module's first item as one tappable image; a click hands that item, with the sourceType
 * given at construction, to ModuleJumper.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description 今日推荐
 */
public class JRTJView extends RelativeLayout {
    private int sourceType;//跳转标识
    @ViewInject(R.id.iv_jrtj)
    SimpleDraweeView imageView ;
    @ViewInject(R.id.ll_jrtj)
    LinearLayout container ;
    public JRTJView(Context context,int souceType) {
        super(context);
        this.sourceType=souceType;
        inflate(getContext(), R.layout.redesign_item_jrtj, this);
        // Fills the annotated imageView and container from the inflated layout, so it must follow
        // inflate.
        x.view().inject(this);
    }

    public void bindData(final Context context, final HomeBean.ModuleList moduleList) {
        // Both intervals must be set and be integer strings; they become the container's top and
        // bottom margins, so the gap sits outside the block.
        if (!StringUtils.isEmpty(moduleList.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(moduleList.getStyle().getUNDERMODULEINTERVAL())){
            StringUtils.setMargins(container,0, Integer.parseInt(moduleList.getStyle().getONMODULEINTERVAL()),0,Integer.parseInt(moduleList.getStyle().getUNDERMODULEINTERVAL()));
        }
        // Only item 0 is used, so the list must be non-empty. With no image URL the image view
        // keeps what the layout gives it, but the click listener is still set.
        if (!TextUtils.isEmpty(moduleList.getContent().get(0).getIMGURL())){
            imageView.setImageURI(Uri.parse(moduleList.getContent().get(0).getIMGURL()));
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0 is read at click time from the same list bound here.
                ModuleJumper.jump(context,moduleList.getContent().get(0),sourceType);
            }
        });
    }
}
