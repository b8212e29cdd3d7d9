/*
 * Pages through photo URLs in a ViewPager, creating a new PhotoView for each page. Each view is
 * added to the container at full size and gets its image from ImageLoaderHelper. instantiateItem
 * returns the view itself as the page key, which is why isViewFromObject compares by identity and
 * destroyItem can remove the key directly.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvenix.common.utils.ImageLoaderHelper;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

/**
 * @描述 viewPager适配器
 *
 */
public class PhotoPagerAdapter extends PagerAdapter {

	private ArrayList<String> photoUrls;
	private boolean zoomable;
	private Context context;
	private ImageView photoView;
	
	
	public PhotoPagerAdapter(Context context, ArrayList<String> photoUrls, boolean zoomable) {
		this.context = context;
		this.photoUrls = photoUrls;
		this.zoomable = zoomable;
	}
	
	@Override
	public int getCount() {
		// photoUrls must not be null, since size() is called on it without a check.
		return photoUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		return createPage(view, position);
	}

	public View createPage(ViewGroup container, int position) {
		photoView = new PhotoView(context);
		// PagerAdapter leaves adding the page view to instantiateItem, so the view must be added
		// to the container here.
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoaderHelper.display(photoUrls.get(position),
				photoView);

		return photoView;
	}
	
	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		// object is the view returned by createPage, so this removal undoes the addView made when
		// the page was created.
		view.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
}
