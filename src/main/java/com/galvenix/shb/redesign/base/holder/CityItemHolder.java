/*
 * Shows one city name in a grid cell and reports the chosen city on tap. Each item is a single
 * string holding a name and a code separated by a comma. bindItem decides whether a tap returns
 * the city to the calling activity as a result or goes to the host's OnCitySelectListener.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.DetailSelectCityActivity;

public class CityItemHolder extends BaseRVAdapter.BaseViewHolder {
	@Bind(R.id.tv_city)TextView mTvCity;

	public interface  OnCitySelectListener{
		public void onCityItemSelected(String cityName,String cityCode);
	}

	private OnCitySelectListener listener;

	private boolean fromDetailPage;

	public CityItemHolder(){
		super();
	}

	public CityItemHolder(ViewGroup parent) {
		super(parent, R.layout.select_city_gridview);
	}

	@Override
	public void bindItem(BaseActivityView item) {
		super.bindItem(item);
		if (item != null && item instanceof OnCitySelectListener) {
			listener = (OnCitySelectListener) item;
		}
		if (item != null && item instanceof DetailSelectCityActivity){
			// Once set, this flag is never cleared here, so the host seen at binding decides the
			// click path.
			fromDetailPage = true;
		}
	}

	@Override
	public SuperViewHolder create(ViewGroup parent) {
		return new CityItemHolder(parent);
	}

	@Override
	public void setData(Object o) {
		bindCity((String)o);
	}

	public void bindCity(String city){
		super.setData(city);
		if (TextUtils.isEmpty(city)){
			return;
		}
		// Requires a comma in the string. For "Foo,12" the name is "Foo" and the code "12", since
		// the code is everything after the first comma.
		final String cityName= city.substring(0,city.indexOf(","));
		if (!TextUtils.isEmpty(city)){
			mTvCity.setText(cityName);
		}
		final String cityCode = city.substring(city.indexOf(",") + 1);
		itemView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (fromDetailPage){
					Intent intent = new Intent();
					intent.putExtra("city_select_code",cityCode);
					intent.putExtra("city_select_name",cityName);
					// Result code 1001 carries the code and name extras back to the screen that
					// started this activity.
					item.getActivity().setResult(1001,intent);
					item.getActivity().finish();
				}else {
					listener.onCityItemSelected(cityName,cityCode);
				}
			}
		});
	}
}
