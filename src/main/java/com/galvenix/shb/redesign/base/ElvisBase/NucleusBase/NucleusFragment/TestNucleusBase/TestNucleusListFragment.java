/*
 * List fragment driven by TestDataPresenter: onViewBound asks the presenter to refresh,
 * onListReady maps MTestData rows to TestTextHolder, and the toolbar gets a fixed title.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase;

import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.ElvisNucleusBaseListFragment;
import com.galvenix.shb.redesign.base.ElvisBase.test.MTestData;
import com.galvenix.shb.redesign.base.ElvisBase.test.TestTextHolder;
import com.galvenix.shb.redesign.base.nucleus.factory.RequiresPresenter;

import java.util.List;

@RequiresPresenter(TestDataPresenter.class)
public class TestNucleusListFragment
        extends ElvisNucleusBaseListFragment<TestDataPresenter, List> {


    @Override
    public void requestLoadMore() {
        super.requestLoadMore();
        // Resetting restarts the count, so a page-1 load returns its empty list only on the third
        // createSource call after this point.
        getPresenter().loadCount = 0;
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle("Test NucluesListFragment");
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        getPresenter().refresh();
    }


    @Override
    public void onListReady() {
        adapter.registerItemType(MTestData.class, new TestTextHolder());
    }

    @Override
    protected int getToolbarFlags() {
        return 13;
    }

}
