/*
 * Lists the child entries of one service category, with the category's banner image put in front
 * as a header row when the banner has an image. The data does not come from the network:
 * createListRequest only wraps the children already held in the category. For this reason the
 * category must be set, through newInstance or setCategory, before the request runs.
 * registerItemTypes maps String items to the header holder and child entries to the category
 * holder, which is why the banner is inserted as its image string.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.text.TextUtils;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.shb.redesign.base.holder.RecyclerViewHeaderImgHolder;
import com.galvenix.shb.redesign.base.holder.ServiceCategoryHolder;
import com.galvenix.shb.redesign.base.model.serviceCategory.MCategoryChildrenData;
import com.galvenix.shb.redesign.base.model.serviceCategory.MCategoryData;

import java.util.List;

import rx.Observable;

public class ServiceCategoryListFragment extends
		ElvisBaseListFragment<MCategoryChildrenData> {
	private MCategoryData category;
    
	public void setCategory(MCategoryData category) {
		this.category = category;
	}

	public static ServiceCategoryListFragment newInstance(
			MCategoryData category) {
		ServiceCategoryListFragment fra = new ServiceCategoryListFragment();
		fra.setCategory(category);
		return fra;
	}

	@Override
	protected Observable<List<MCategoryChildrenData>> createListRequest() {
		// category is used without a null check, so the request fails if no category was set.
		return Observable.just(category.getChildren());
	}

	@Override
	public void registerItemTypes() {
		adapter
				.registerItemType(String.class, new RecyclerViewHeaderImgHolder())
				.registerItemType(MCategoryChildrenData.class,
						new ServiceCategoryHolder());
	}

	@Override
	protected void showData(List t) {
		// The banner image is put in front of the list as a header item
		if (category != null && category.getBanner() != null && !TextUtils.isEmpty(category.getBanner().getImage())) {
			// This expects at least one item in t. The instanceof check stops the banner from
			// being added a second time when the same list comes through again.
			Object obj = t.get(0);
			if (!(obj instanceof String)) {
				t.add(0,category.getBanner().getImage());
			}
		}
		switchStatus("success", swipeLayout);
		// Items are replaced only when loading the first page. Later pages change nothing here.
		if (adapter != null && pageIndex == 1) {
			adapter.setItems(t);
		}
	}
}
