/*
 * Shows one full-width picture from the first content entry and makes the whole container open
 * that entry. Unlike the drawee-based siblings, it loads the image into a plain ImageView through
 * ImageLoadUtils. bind also applies the module's vertical margins.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ZDTView extends RelativeLayout {

    @ViewInject(R.id.ll_zdt)
    LinearLayout zdtLayout;
    @ViewInject(R.id.iv_zdt)
    ImageView zdtImage;

    public ZDTView(Context context) {
        super(context);
        inflate(getContext(), R.layout.redesign_item_zdt, this);
        x.view().inject(this);
    }

    public void bind(final Context context, final HomeBean.ModuleList list) {

        // Margins change only when both intervals are non-empty; each interval must parse as an
        // integer, or parseInt throws.
        if (!StringUtils.isEmpty(list.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(list.getStyle().getUNDERMODULEINTERVAL())) {
            StringUtils.setMargins(zdtLayout, 0, Integer.parseInt(list.getStyle().getONMODULEINTERVAL()), 0, Integer.parseInt(list.getStyle().getUNDERMODULEINTERVAL()));//Y的间距
        }
        // An empty URL leaves the ImageView with whatever it showed before.
        if (!TextUtils.isEmpty(list.getContent().get(0).getIMGURL())) {
            ImageLoadUtils.loadImage(list.getContent().get(0).getIMGURL(), zdtImage);
        }

        // The listener sits on the container, not the image, and reads entry 0 of the captured
        // list at click time, passing type 1.
        zdtLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleJumper.jump(context, list.getContent().get(0), 1);
            }
        });
    }
}
