/*
 * Supplies home-page data to the shared home list by querying the home service with the saved city
 * code and a fixed code string.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.redesign.base.model.ResponseHomeData;

import rx.Observable;

public class RedesignHomeListFragment extends HomeBaseListFragment
{
    @Override
    public Observable<ResponseHomeData> fetchHomeData()
    {
        return createHomeService().queryHomepageInfo(CityPrefs.getCityCode(), "204700040001");
    }
}
