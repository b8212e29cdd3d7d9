/*
 * Shows the company's qualification certificates as a two-column grid of images, and opens a
 * full-screen photo viewer when one is tapped. createListRequest loads the list in one request
 * keyed by the stored "terminal" preference. On a response with code "0", collectAboutUs numbers
 * the items and rebuilds photoUrls before the list is handed back. A tap reaches call(), which
 * forwards to openPhotoViewer; that method sends the whole photoUrls list and the tapped item's
 * position, so the viewer can page through every certificate.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PhotoViewActivity;
import com.galvenix.shb.redesign.base.holder.AboutUsImgHolder;
import com.galvenix.shb.redesign.base.model.MAboutUs;
import com.galvenix.shb.redesign.base.model.ResponseAboutUs;
import com.galvenix.shb.redesign.base.api.UserService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 关于我们更多资质
 */
public class AboutUsListImageFragment extends ElvisBaseListFragment<MAboutUs> implements
        AboutUsImgHolder.AboutUsSelectAction{

    /**
     * Filled in response order by collectAboutUs, so entries here line up with the position stored
     * on each item. Both lists are refilled on every load.
     */
    private List<String> abbreviations;
    private ArrayList<String> photoUrls;

    @Override
    public void call(MAboutUs o) {
        // Entry point for a tap on a grid cell, through the AboutUsSelectAction interface this
        // fragment implements.
        openPhotoViewer(o);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Guards against a toolbar the base class did not create for these flags.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.enterprise_qualification));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The certificate request sends no page index or size, so there is only ever one page to
        // load.
        setLoadMoreEnabled(false);
        // collectAboutUs clears these lists on every response, so they must exist before the first
        // one arrives.
        abbreviations = new ArrayList<String>();
        photoUrls = new ArrayList<String>();
    }

    @Override
    protected Observable<List<MAboutUs>> createListRequest() {

        // Uses the stored terminal preference, or an empty string when none is stored.
        return getAboutUsApi().queryCertificate(PreferenceUtils.getString("terminal", ""))
                .compose(RxUtils.<ResponseAboutUs>ioToMainTransformer())
                .map(new Func1<ResponseAboutUs, List<MAboutUs>>() {
                    @Override
                    public List<MAboutUs> call(ResponseAboutUs responseAboutUs) {
                        return extractList(responseAboutUs);
                    }

                    public List<MAboutUs> extractList(ResponseAboutUs response) {
                        // A null list marks a failed load. photoUrls is not cleared in that case,
                        // so it keeps the previous load's URLs.
                        if (response == null ||
                                !"0".equals(response.getCode())) {
                            return null;
                        }
                        // Runs before the data is returned, so every item already carries its
                        // position when the adapter binds it.
                        collectAboutUs(response);
                        return response.getData();
                    }
                });

    }


    /**
     * Stamps each item with its index and refills the URL lists. Item i's position is therefore
     * its index in photoUrls.
     */
    private void collectAboutUs(ResponseAboutUs response) {
        abbreviations.clear();
        photoUrls.clear();
        // With null or empty data both lists end up empty and no positions are set.
        if (CollectionUtils.isEmpty(response.getData()))
            return;
        for (int i = 0; i < response.getData().size(); i++) {
            MAboutUs mAboutUs = response.getData().get(i);
            // Sets the position on the same object as mAboutUs. With three items the positions are
            // 0, 1 and 2, matching photoUrls indices 0 to 2.
            response.getData().get(i).setPosition(i);
            abbreviations.add(mAboutUs.getAbbreviation());
            photoUrls.add(mAboutUs.getNormalPhoto());
        }

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans give two images per row.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MAboutUs.class, new AboutUsImgHolder());
    }

    private UserService getAboutUsApi() {
        return ApiClient.createService(UserService.class);
    }


    @Override
    protected int getToolbarFlags() {
        return 5;
    }


    /**
     * init_position indexes into photo_list. Tapping the third item, whose position is 2, opens
     * the viewer on photoUrls.get(2).
     */
    public void openPhotoViewer(MAboutUs ma) {
        Intent intent = new Intent(getActivity(),
                PhotoViewActivity.class);
        intent.putStringArrayListExtra("photo_list", photoUrls);
        intent.putExtra("init_position",
                ma.getPosition());
        getActivity().startActivity(intent);
    }
}
