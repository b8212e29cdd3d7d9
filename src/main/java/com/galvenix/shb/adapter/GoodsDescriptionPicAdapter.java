/*
 * Pages through product description pictures given as URI strings, loading each into a
 * SimpleDraweeView inflated from item_viewpage_content. With no pictures it still reports one
 * page.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvenix.shb.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GoodsDescriptionPicAdapter extends PagerAdapter {
    private Context context;
    private List<String> pictures;
    private View currentView;

    public GoodsDescriptionPicAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // An empty list gives one page instead of zero; for that page instantiateItem returns a
        // view it never adds to the container.
        return pictures.size() > 0 ? pictures.size() : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pictures.size() > 0) {
            currentView = View.inflate(context, R.layout.item_viewpage_content, null);
            SimpleDraweeView porImg = (SimpleDraweeView) currentView.findViewById(R.id.image);
            // When pictures exist the count equals the list size, so the modulo leaves the
            // position as it is; for example, 3 pictures and position 2 give index 2.
            porImg.setImageURI(Uri.parse(pictures.get(position % pictures.size())));
            container.addView(currentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            currentView = View.inflate(context, R.layout.item_viewpage_content, null);
        }
        return currentView;
    }
}
