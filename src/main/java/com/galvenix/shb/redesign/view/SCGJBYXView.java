/*
 * Renders one module from its style and the first content entry. The constructor inflates the item
 * layout and injects the annotated child views. bind then applies the background colour, a
 * background image, vertical margins, the picture and an optional text label, and makes the label
 * route to that same first entry. The type given to the constructor is kept and passed on each
 * click, so one view class can route differently depending on who created it.
 */
package com.galvenix.shb.redesign.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ContentRouter;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SCGJBYXView extends RelativeLayout {

    @ViewInject(R.id.rl_gjbyx)
    RelativeLayout gjbyxLayout;
    @ViewInject(R.id.iv_gjbyx)
    SimpleDraweeView gjbyxImage;
    @ViewInject(R.id.tv_gjbyx)
    TextView gjbyxText;

    /**
     * Set once in the constructor and read only by the click listener, which hands it to
     * ContentRouter.route.
     */
    private int type;

    public SCGJBYXView(Context context, int type) {
        super(context);
        this.type = type;
        // Inflation must come before injection, because inject resolves the @ViewInject ids among
        // the children added here; in the other order the fields would stay null.
        inflate(getContext(), R.layout.redesign_item_sc_gjbyx, this);
        x.view().inject(this);
    }

    public void bind(final Context context, final HomeBean.ModuleList list) {

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse, so a malformed colour string fails the whole bind.
        if (!StringUtils.isEmpty(list.getStyle().getBACKGROUNDCOLOR()))
            gjbyxLayout.setBackgroundColor(Color.parseColor(list.getStyle().getBACKGROUNDCOLOR()));//背景色

        if (!StringUtils.isEmpty(list.getContent().get(0).getBACKGROUNDIMG()))
            StringUtils.setBackgroundImage((Activity) context, list.getContent().get(0).getBACKGROUNDIMG(), gjbyxLayout);

        // Margins change only when both intervals are present; "10" and "20" give a top margin of
        // 10 and a bottom margin of 20, and non-numeric text throws NumberFormatException.
        if (!StringUtils.isEmpty(list.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(list.getStyle().getUNDERMODULEINTERVAL())) {
            StringUtils.setMargins(gjbyxLayout, 0, Integer.parseInt(list.getStyle().getONMODULEINTERVAL()), 0, Integer.parseInt(list.getStyle().getUNDERMODULEINTERVAL()));//Y的间距
        }
        if (!TextUtils.isEmpty(list.getContent().get(0).getIMGURL())) {
            gjbyxImage.setImageURI(Uri.parse(list.getContent().get(0).getIMGURL()));
        }
        // Only a flag value of exactly 1 sets the label text and colour; any other value leaves
        // the label as the layout defines it, yet it still gets the click listener below.
        if (list.getContent().get(0).getISBUTTONMORE() == 1) {
            gjbyxText.setText(list.getContent().get(0).getISMORETARGETFONT());
            if (!TextUtils.isEmpty(list.getContent().get(0).getISMORECOLOR()))
                gjbyxText.setTextColor(Color.parseColor(list.getContent().get(0).getISMORECOLOR()));
        }
        // Each bind replaces the previous listener; the captured list is read again at click time,
        // so it routes to whatever entry 0 is then.
        gjbyxText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentRouter.route(context, list.getContent().get(0), type);
            }
        });
    }
}
