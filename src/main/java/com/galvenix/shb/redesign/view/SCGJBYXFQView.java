/*
 * Shows a module's items as a grid of activity entries whose column count comes from the module
 * style. bindData sets the grid background from item 0 and the outer margins from the style
 * intervals. It then fills the grid through ActivityListAdapter and sends each clicked item to
 * ModuleJumper with a fixed source value of 2.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.adapter.ActivityListAdapter;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;
import com.galvenix.shb.view.MyGridView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description 商城-更加必要需求分区
 */
public class SCGJBYXFQView extends RelativeLayout {

    @ViewInject(R.id.myGridView)
    private MyGridView gridView;

    @ViewInject(R.id.rl_fjbyxfq)
    private LinearLayout container;
    public SCGJBYXFQView(Context context) {
        super(context);
        inflate(getContext(), R.layout.redesign_item_sc_gjbyxfq, this);
        // xUtils fills gridView and container from the layout just inflated, so this must follow
        // inflate.
        x.view().inject(this);
    }

    public void bindData(final Context context, final HomeBean.ModuleList moduleList) {
        // Item 0 supplies the background, so the content list must be non-empty; Glide sets the
        // drawable on the grid asynchronously.
        if (!StringUtils.isEmpty(moduleList.getContent().get(0).getBACKGROUNDIMG())){
            Glide.with(context).load(moduleList.getContent().get(0).getBACKGROUNDIMG()).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    applyBackground((Drawable) resource, transition);
                }
                public void applyBackground(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    gridView.setBackgroundDrawable(resource);
                }
            });
        }
        if (!StringUtils.isEmpty(moduleList.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(moduleList.getStyle().getUNDERMODULEINTERVAL())){
            // Both interval strings must parse as integers; they set the container's top and
            // bottom margins.
            StringUtils.setMargins(container,0, Integer.parseInt(moduleList.getStyle().getONMODULEINTERVAL()),0,Integer.parseInt(moduleList.getStyle().getUNDERMODULEINTERVAL()));
        }
        // Styles 1, 2 and 3 give that many columns. Any other value leaves the column count
        // defined by the layout, e.g. style 4 changes nothing.
        int style = moduleList.getStyle().getACTIVITYLISTSTYLE();
        if (style==1){
            gridView.setNumColumns(1);
        }else if (style==2){
            gridView.setNumColumns(2);
        }else if (style==3){
            gridView.setNumColumns(3);
        }
        gridView.setAdapter(new ActivityListAdapter(getContext(), moduleList.getContent()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is used directly as an index into the content list, the same list given to
            // the adapter.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳页
                ModuleJumper.jump(context,moduleList.getContent().get(position),2);
            }
        });
    }
}
