/*
 * Shows one picture from the first content entry and makes it open that entry. The constructor
 * inflates the layout and injects the views. bind applies the module's vertical margins, loads the
 * image through its URI, and attaches a click listener that calls ModuleJumper with type 2.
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

public class ZPBZView extends RelativeLayout {

    @ViewInject(R.id.ll_zpbz)
    LinearLayout zpbzLayout;
    @ViewInject(R.id.iv_zpbz)
    SimpleDraweeView zpbzImage;

    public ZPBZView(Context context) {
        super(context);
        inflate(getContext(), R.layout.redesign_item_zpbz, this);
        x.view().inject(this);
    }

    public void bind(final Context context, final HomeBean.ModuleList list) {

        if (!StringUtils.isEmpty(list.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(list.getStyle().getUNDERMODULEINTERVAL())) {
            // Both intervals must be present and parse as integers; with one of them empty, the
            // margins from the layout stay as they are.
            StringUtils.setMargins(zpbzLayout, 0, Integer.parseInt(list.getStyle().getONMODULEINTERVAL()), 0, Integer.parseInt(list.getStyle().getUNDERMODULEINTERVAL()));//Y的间距
        }
        if (!TextUtils.isEmpty(list.getContent().get(0).getIMGURL())) {
            zpbzImage.setImageURI(Uri.parse(list.getContent().get(0).getIMGURL()));
        }
        // Only the image is clickable here, not the container, and each bind replaces the previous
        // listener with one that captures the new list.
        zpbzImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleJumper.jump(context, list.getContent().get(0), 2);
            }
        });
    }
}
