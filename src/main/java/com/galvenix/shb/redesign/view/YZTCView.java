/*
 * Shows up to six images, one for each content entry in order, with an optional order count on the
 * first. bind applies the module's margins, keeps the content list, shows or hides the count, and
 * loads each image whose entry exists. All six images share this view as their click listener.
 * onClick maps the tapped id back to an index, checks that the list is long enough, opens that
 * entry through ModuleJumper with type 1, and logs one analytics event for each position.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YZTCView extends RelativeLayout implements View.OnClickListener {

    @ViewInject(R.id.ll_yztc)
    private LinearLayout yztcLayout;
    @ViewInject(R.id.iv_zxtc)
    private SimpleDraweeView zxtcImage;
    @ViewInject(R.id.iv_bjzq)
    private SimpleDraweeView bjzqImage;
    @ViewInject(R.id.iv_myzq)
    private SimpleDraweeView myzqImage;
    @ViewInject(R.id.iv_phzq)
    private SimpleDraweeView phzqImage;
    @ViewInject(R.id.iv_bmzq)
    private SimpleDraweeView bmzqImage;
    @ViewInject(R.id.iv_bjfw)
    private SimpleDraweeView bjfwImage;
    /**
     * Shown only when the first content entry enables the order count.
     */
    @ViewInject(R.id.tv_zxtc_num)
    private TextView orderNumText;

    /**
     * The constructor's context; onClick uses it for both the jump and the analytics event.
     */
    private Context context;
    /**
     * Set by bind; onClick checks its size on every tap because it may hold fewer than six
     * entries.
     */
    private List<HomeBean.ModuleList.ContentList> contentList;

    public YZTCView(Context context) {
        super(context);
        inflate(context, R.layout.redesign_item_yztc, this);
        this.context = context;
        x.view().inject(this);
    }

    public void bind(final Context context, final HomeBean.ModuleList list) {

        if (!StringUtils.isEmpty(list.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(list.getStyle().getUNDERMODULEINTERVAL())) {
            StringUtils.setMargins(yztcLayout, 0, Integer.parseInt(list.getStyle().getONMODULEINTERVAL()), 0, Integer.parseInt(list.getStyle().getUNDERMODULEINTERVAL()));//Y的间距
        }

        if (list == null || list.getContent() == null)
            return;
        contentList = list.getContent();

        // A flag of exactly 1 shows the count, for example ORDERNUM 120 becomes "120" followed by
        // the fixed suffix; any other value hides the view entirely with GONE, so it takes no
        // space.
        if (contentList.get(0).getISORDERNUM() == 1) {
            orderNumText.setVisibility(View.VISIBLE);
            orderNumText.setText(contentList.get(0).getORDERNUM() + "人已订购");
        } else {
            orderNumText.setVisibility(View.GONE);
        }

        // Each index maps to one fixed image view, and indices above 5 are ignored. With four
        // entries the loop covers 0 to 3, so the last two images keep whatever they showed before,
        // possibly from an earlier bind.
        for (int i = 0; i < list.getContent().size(); i++) {

            if (i == 0) {
                if (!TextUtils.isEmpty(contentList.get(0).getIMGURL())) {
                    zxtcImage.setImageURI(Uri.parse(contentList.get(0).getIMGURL()));
                }
            }
            if (i == 1) {
                if (!TextUtils.isEmpty(contentList.get(1).getIMGURL())) {
                    bjzqImage.setImageURI(Uri.parse(contentList.get(1).getIMGURL()));
                }
            }
            if (i == 2) {
                if (!TextUtils.isEmpty(contentList.get(2).getIMGURL())) {
                    myzqImage.setImageURI(Uri.parse(contentList.get(2).getIMGURL()));
                }
            }
            if (i == 3) {
                if (!TextUtils.isEmpty(contentList.get(3).getIMGURL())) {
                    phzqImage.setImageURI(Uri.parse(contentList.get(3).getIMGURL()));
                }
            }
            if (i == 4) {
                if (!TextUtils.isEmpty(contentList.get(4).getIMGURL())) {
                    bmzqImage.setImageURI(Uri.parse(contentList.get(4).getIMGURL()));
                }
            }
            if (i == 5) {
                if (!TextUtils.isEmpty(contentList.get(5).getIMGURL())) {
                    bjfwImage.setImageURI(Uri.parse(contentList.get(5).getIMGURL()));
                }
            }
        }

        // All six listeners are attached whatever the list size, so onClick must guard each index
        // itself.
        zxtcImage.setOnClickListener(this);
        bjzqImage.setOnClickListener(this);
        myzqImage.setOnClickListener(this);
        phzqImage.setOnClickListener(this);
        bmzqImage.setOnClickListener(this);
        bjfwImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each case breaks when the list is too short. With four entries, a tap on bmzqImage sees
        // 4 <= 4 and does nothing, and no event is logged. An id that matches no case also does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_zxtc:
                if (contentList.size() <= 0) break;
                // The event is recorded after the jump and only when the guard passes, so event
                // counts track successful jumps.
                ModuleJumper.jump(context, contentList.get(0), 1);
                //友盟统计点击
                MobclickAgent.onEvent(context, "home_page_high_quality_first");
                break;
            case R.id.iv_bjzq:
                if (contentList.size() <= 1) break;
                ModuleJumper.jump(context, contentList.get(1), 1);
                MobclickAgent.onEvent(context, "home_page_high_quality_two");
                break;
            case R.id.iv_myzq:
                if (contentList.size() <= 2) break;
                ModuleJumper.jump(context, contentList.get(2), 1);
                MobclickAgent.onEvent(context, "home_page_high_quality_three");
                break;
            case R.id.iv_phzq:
                if (contentList.size() <= 3) break;
                ModuleJumper.jump(context, contentList.get(3), 1);
                MobclickAgent.onEvent(context, "home_page_high_quality_four");
                break;
            case R.id.iv_bmzq:
                if (contentList.size() <= 4) break;
                ModuleJumper.jump(context, contentList.get(4), 1);
                MobclickAgent.onEvent(context, "home_page_high_quality_five");
                break;
            case R.id.iv_bjfw:
                if (contentList.size() <= 5) break;
                ModuleJumper.jump(context, contentList.get(5), 1);
                MobclickAgent.onEvent(context, "home_page_high_quality_six");
                break;
        }
    }
}
