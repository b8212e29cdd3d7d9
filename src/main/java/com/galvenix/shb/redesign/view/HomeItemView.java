/*
 * Shows all items of a module in a single, unpaged grid with a chosen column count. The
 * constructor inflates the layout and lets xUtils fill the annotated gridView field. bindData then
 * styles that grid, fills it through ModuleItemAdapter and wires up clicks. Each click first
 * records an analytics event for the first eight positions, then hands the clicked item, with the
 * sourceType given at construction, to ModuleJumper.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.adapter.ModuleItemAdapter;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.view.MyGridView;
import com.galvenix.shb.tools.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeItemView  extends RelativeLayout {

    /**
     * Passed unchanged to every ModuleJumper.jump call made from this view.
     */
    private int sourceType;//跳转标识
    @ViewInject(R.id.myGridView)
    private MyGridView gridView;

    //构造函数
    public HomeItemView(Context context,int sourcetypes) {
        super(context);
        this.sourceType=sourcetypes;
        inflate(getContext(), R.layout.redesign_item_homerlv, this);
        // Must run after inflate, because injection looks up the annotated ids in the inflated
        // views; until it runs, gridView is null.
        x.view().inject(this);
    }

    /**
     * 根据bean和contentlist动态绑定
     * @param context
     * @param moduleList
     * @param hortizontalnum 每行个数
     * @param dividerwidth
     */
    public void bindData(final Context context, final HomeBean.ModuleList moduleList, int hortizontalnum,final int dividerwidth) {
        // Item 0 supplies the background, so the content list must not be empty; Glide applies the
        // image to the grid asynchronously once it has loaded.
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
        // The column count comes straight from the caller, e.g. 4 puts items 0 to 3 in the first
        // row.
        gridView.setNumColumns(hortizontalnum);
        gridView.setAdapter(new ModuleItemAdapter(getContext(),moduleList.getContent()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Each branch matches one position from 0 to 7, also requires the list to reach that
            // position, and sends its own event id to the analytics agent. A click at position 8
            // or later records no event but still jumps.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //变例
                if(moduleList.getContent().size()>=1&&position==0){
                    MobclickAgent.onEvent(context, "home_page_variable_first");
                }
                if(moduleList.getContent().size()>=2&&position==1){
                    MobclickAgent.onEvent(context, "home_page_variable_two");
                }
                if(moduleList.getContent().size()>=3&&position==2){
                    MobclickAgent.onEvent(context, "home_page_variable_three");
                }
                if(moduleList.getContent().size()>=4&&position==3){
                    MobclickAgent.onEvent(context, "home_page_variable_four");
                }
                if(moduleList.getContent().size()>=5&&position==4){
                    MobclickAgent.onEvent(context, "home_page_variable_five");
                }
                if(moduleList.getContent().size()>=6&&position==5){
                    MobclickAgent.onEvent(context, "home_page_variable_six");
                }
                if(moduleList.getContent().size()>=7&&position==6){
                    MobclickAgent.onEvent(context, "home_page_variable_seven");
                }
                if(moduleList.getContent().size()>=8&&position==7){
                    MobclickAgent.onEvent(context, "home_page_variable_eight");
                }

                // Any event is sent before the jump; position is used directly as an index into
                // the content list.
                ModuleJumper.jump(context,moduleList.getContent().get(position),sourceType);
            }
        });
    }

}
