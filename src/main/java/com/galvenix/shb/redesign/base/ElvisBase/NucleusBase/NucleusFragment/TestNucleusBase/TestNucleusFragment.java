/*
 * Test fragment that shows the customization refresh layout and fetches cart products through
 * CustomizationPresenter. super.onCreateView inflates the layout returned by getLayoutRes, then
 * ButterKnife fills the twelve @Bind fields; onDestroyView clears them again. onViewBound
 * subscribes to loadProducts and only logs the product list or the error through ShakeLogger.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.ElvisNucleusBaseFragment;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.nucleus.factory.RequiresPresenter;

import java.util.List;

@RequiresPresenter(CustomizationPresenter.class)
public class TestNucleusFragment extends ElvisNucleusBaseFragment<CustomizationPresenter> {


    /**
     * Package-private so the binder can assign it directly.
     */
    @Bind(R.id.view_bg)
    View mViewBg;
    @Bind(R.id.ivRefresh)
    ImageView mIvRefresh;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.header_tv_title)
    TextView mHeaderTvTitle;
    @Bind(R.id.header_tv)
    TextView mHeaderTv;
    @Bind(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    @Bind(R.id.ivSuccess)
    ImageView mIvSuccess;
    @Bind(R.id.iv_up_refresh)
    ImageView mIvUpRefresh;
    @Bind(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.status_container)
    FrameLayout mStatusContainer;



    @Override
    protected void onViewBound() {
        super.onViewBound();
        // loadProducts returns a new Observable each time, so every onViewBound call sends a new
        // request.
        getPresenter().loadProducts().subscribe(new ElvisGenericBase<List<MCustomizationProduct>>() {
            @Override
            public void onSuccess(List<MCustomizationProduct> mCustomizationProducts) {
                ShakeLogger.logDebug("testNucleusFragment: " + mCustomizationProducts.toString());
            }

            @Override
            public void onFailure(Throwable e) {
                ShakeLogger.logDebug("testNucleusFragment: " + e.toString());
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs every @Bind id to be present in the inflated layout, or it throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls all bound fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id bound above.
        return R.layout.fragment_customization_refresh_layout;
    }
}
