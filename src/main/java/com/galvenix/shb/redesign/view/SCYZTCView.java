/*
 * Shows two images side by side, one for each of the first two content entries, and makes each
 * image open its own entry. bind applies the module's vertical intervals as padding on the
 * container, keeps the content list, and loads both pictures. The view is its own click listener,
 * so onClick matches the tapped image id to index 0 or 1 and calls ModuleJumper with the fixed
 * type 2.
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

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SCYZTCView extends RelativeLayout implements View.OnClickListener {

    @ViewInject(R.id.ll_yztc)
    private LinearLayout yztcLayout;
    @ViewInject(R.id.iv_bmtc)
    private SimpleDraweeView bmtcImage;
    @ViewInject(R.id.iv_nstc)
    private SimpleDraweeView nstcImage;

    /**
     * Captured from the constructor; onClick uses this one, not the context passed to bind.
     */
    private Context context;
    /**
     * Filled by bind and read by onClick; the listeners are attached only in bind, so a click
     * never arrives before it is set.
     */
    private List<HomeBean.ModuleList.ContentList> contentList;

    public SCYZTCView(Context context) {
        super(context);
        inflate(context, R.layout.redesign_item_sc_yztc, this);
        this.context = context;
        x.view().inject(this);
    }

    public void bind(final Context context, final HomeBean.ModuleList list) {

        //间距
            if (!StringUtils.isEmpty(list.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(list.getStyle().getUNDERMODULEINTERVAL()))
                yztcLayout.setPadding(0, Integer.parseInt(list.getStyle().getONMODULEINTERVAL()), 0, Integer.parseInt(list.getStyle().getUNDERMODULEINTERVAL()));

        if (list == null || list.getContent() == null)
            return;
        contentList = list.getContent();
        // bind needs at least two content entries, because get(1) just below throws
        // IndexOutOfBoundsException when the list holds only one.
        if (!TextUtils.isEmpty(contentList.get(0).getIMGURL())) {
            bmtcImage.setImageURI(Uri.parse(contentList.get(0).getIMGURL()));
        }
        if (!TextUtils.isEmpty(contentList.get(1).getIMGURL())) {
            nstcImage.setImageURI(Uri.parse(contentList.get(1).getIMGURL()));
        }
        bmtcImage.setOnClickListener(this);
        nstcImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Dispatch is by view id, so the ids in this switch must match the two injected images.
        switch (v.getId()) {
            case R.id.iv_bmtc:
                ModuleJumper.jump(context, contentList.get(0), 2);
                break;
            case R.id.iv_nstc:
                ModuleJumper.jump(context, contentList.get(1), 2);
                break;
            default:
                break;
        }
    }
}
