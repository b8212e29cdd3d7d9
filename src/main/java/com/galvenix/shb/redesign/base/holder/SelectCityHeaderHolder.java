/*
 * Builds the header of a city-selection list. It shows the stored city name, the located city, and
 * a three-column grid of recently visited cities. The bindItem method runs with the hosting
 * activity and records whether that activity is a CityPickListener or a DetailSelectCityActivity.
 * The setData method then fills the views and hides the current-city section in detail mode.
 * Tapping the located city either returns it as an activity result or reports it to the listener.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.redesign.base.activities.DetailSelectCityActivity;
import com.galvenix.shb.redesign.base.model.MCityList;
import com.galvenix.shb.tools.StringUtil;

import java.io.Serializable;
import java.util.List;

public class SelectCityHeaderHolder extends
        BaseRVAdapter.BaseViewHolder<MCityList> {

    @Bind(R.id.btn_city_name)
    TextView mBtnCityName;
    @Bind(R.id.already_position_city)
    TextView mAlreadyPositionCity;
    @Bind(R.id.recent_visit_city)
    RecyclerView mRecentVisitCity;
    @Bind(R.id.ll_current_city_container)
    LinearLayout mLlCurrentCityContainer;
    @Bind(R.id.tv_had_locationed_city)
    TextView mTvHadLocationedCity;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.tv_recently_city_title)
    TextView mTvRecentlyCityTitle;

    /**
     * Created on first use and then reused, so rebinding does not build a new grid manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created on first use with the bound item and reused across setData calls.
     */
    private BaseRVAdapter cityAdapter;
    /**
     * Set only when the bound activity implements CityPickListener; otherwise it stays null.
     */
    private CityPickListener listener;
    /**
     * True only when the bound activity is a DetailSelectCityActivity. It selects both the hidden
     * layout and the click behaviour.
     */
    private boolean fromDetail;

    /**
     * This must run before setData, because setData and the click handler read listener and
     * fromDetail.
     */
    @Override
    public void bindItem(BaseActivityView activityView) {
        super.bindItem(activityView);
        if (activityView != null && activityView instanceof CityPickListener) {
            listener = (CityPickListener) activityView;
        }
        if (activityView != null && activityView instanceof DetailSelectCityActivity) {
            fromDetail = true;
        }
    }

    public SelectCityHeaderHolder() {
    }

    public SelectCityHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.select_city_headview);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SelectCityHeaderHolder(parent);
    }

    @Override
    public void setData(MCityList data) {
        // The current city is filled even when data is null. The recent cities are filled only
        // when data has a non-empty list, so an empty list keeps the previous grid.
        super.setData(data);
        setupCurrentCity();
        if (data != null) {
            if (!CollectionUtils.isEmpty(data.getRecentlyCities())) {
                setRecentCities(data.getRecentlyCities());
            }
        }
        // Detail mode hides the current-city container, both city labels and the divider. Any
        // other mode shows them all again, which resets a reused holder.
        if (fromDetail) {
            mLlCurrentCityContainer.setVisibility(View.GONE);
            mTvHadLocationedCity.setVisibility(View.GONE);
            mAlreadyPositionCity.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            mLlCurrentCityContainer.setVisibility(View.VISIBLE);
            mTvHadLocationedCity.setVisibility(View.VISIBLE);
            mAlreadyPositionCity.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button shows the saved city from CityPrefs. The located-city label shows App.city, or
     * the fixed fallback text when that value is empty.
     */
    private void setupCurrentCity() {
        mBtnCityName.setText(CityPrefs.getCityName());
        if (!StringUtil.isEmpty(App.city)) {
            mAlreadyPositionCity.setText(App.city + "");
        } else {
            mAlreadyPositionCity.setText("定位失败");
        }

        // App.city is read when the click happens, not when the label is set. In detail mode the
        // activity finishes with result code 1001 and carries the bound data and the city name as
        // extras.
        mAlreadyPositionCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromDetail) {
                    Intent intent = new Intent();
                    intent.putExtra("city_select_code", (Serializable) data);
                    intent.putExtra("city_select_name", App.city);
                    item.getActivity().setResult(1001, intent);
                    item.getActivity().finish();
                } else {
                    listener.onCitySelected(App.city, App.cityCode);
                }
            }
        });
    }

    /**
     * Lays the recent cities out three per row. For example, five names give two rows, of three
     * and of two.
     */
    private void setRecentCities(List<String> data) {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(item.getActivity(), 3);
        }
        if (cityAdapter == null) {
            cityAdapter = new BaseRVAdapter(item);
        }
        mRecentVisitCity.setLayoutManager(layoutManager);
        mRecentVisitCity.setAdapter(cityAdapter);
        // This registers the String item type on every call, before setItems, so the adapter can
        // build a CityItemHolder for each name.
        cityAdapter.registerItemType(String.class, new CityItemHolder());
        cityAdapter.setItems(data);
    }

    /**
     * The host activity implements this to receive the located city's name and code when it is
     * tapped.
     */
    public interface CityPickListener {
        void onCitySelected(String cityName, String cityCode);
    }
}
