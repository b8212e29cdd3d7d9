/*
 * Presenter that serves fake paged MTestData lists to TestNucleusListFragment. createSource reads
 * cacheManager.getPage(): pages 1 to 3 each yield 20 items noted test_data_0 through test_data_19,
 * and any other page yields an empty list. loadCount counts createSource calls, and the third call
 * made on page 1 returns an empty list instead; the fragment resets the count on load-more.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase;

import com.galvenix.shb.redesign.base.ElvisBase.test.MTestData;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.a.AbstractListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TestDataPresenter
        extends AbstractListPresenter<TestNucleusListFragment, List<MTestData>> {

    /**
     * Protected so TestNucleusListFragment, in the same package, can reset it to 0.
     */
    protected int loadCount = 0;

    @Override
    public Observable<List<MTestData>> createSource() {
        loadCount++;
        List<MTestData> list = new ArrayList<>();
        // Example on page 1: calls 1 and 2 return 20 items, call 3 returns an empty list, call 4
        // returns 20 again, since only a count of exactly 3 empties it.
        if (cacheManager.getPage() == 1) {
            for (int i = 0; i < 20; i++) {
                MTestData mTestData = new MTestData();
                mTestData.setTestNote("test_data_" + i);
                list.add(mTestData);
            }
            if (loadCount == 3) {
                // The list is built first and then cleared, so the empty result is a list of size
                // 0, not null.
                list.clear();
                return Observable.just(list);
            } else {
                return Observable.just(list);
            }
        } else if (cacheManager.getPage() == 2) {
            for (int i = 0; i < 20; i++) {
                MTestData mTestData = new MTestData();
                mTestData.setTestNote("test_data_" + i);
                list.add(mTestData);
            }
            return Observable.just(list);
        } else if (cacheManager.getPage() == 3) {
            for (int i = 0; i < 20; i++) {
                MTestData mTestData = new MTestData();
                mTestData.setTestNote("test_data_" + i);
                list.add(mTestData);
            }
            return Observable.just(list);
        } else {
            // Any page other than 1, 2 or 3, including 0 or negative, gets an empty list.
            return Observable.just(new ArrayList<MTestData>());
        }
    }
}
