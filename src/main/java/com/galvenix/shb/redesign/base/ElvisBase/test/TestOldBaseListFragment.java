/*
 * Feeds EMBaseListFragment fake pages of MTestData, with the layout holder_test_text_layout and no
 * item binding. Pages 1 to 3 each yield twenty items noted test_data_0 to test_data_19. A counter
 * makes the third first-page load in a row come back as an empty list.
 */
package com.galvenix.shb.redesign.base.ElvisBase.test;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.common.galvenix_base.EMBaseListFragment;
import com.galvenix.shb.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * @describe 基本分页控件测试
 */

public class TestOldBaseListFragment extends EMBaseListFragment<MTestData> {

    /**
     * Counts first-page loads since the last load of a later page, since any pageIndex above 1
     * resets it to 0; for example, loads of pages 1, 1, 1 give counts 1, 2, 3, and the third
     * returns an empty list.
     */
    private int firstPageLoadCount = 0;

    @Override
    protected int getItemLayoutId() {
        return R.layout.holder_test_text_layout;
    }

    @Override
    protected Observable<List<MTestData>> createDataObservable() {
        firstPageLoadCount ++;
        if(pageIndex > 1){
            firstPageLoadCount = 0;
        }
        List<MTestData> listDatas = new ArrayList<>();
        if(pageIndex == 1) {
            for (int i = 0; i < 20; i++) {
                MTestData data = new MTestData();
                data.setTestNote("test_data_" + i);
                listDatas.add(data);
            }
            if(firstPageLoadCount == 3){
                listDatas.clear();
               return Observable.just(listDatas);
            }
            return Observable.just(listDatas);
        }
        else if(pageIndex == 2){
            for (int i = 0; i < 20; i++) {
                MTestData data = new MTestData();
                data.setTestNote("test_data_" + i);
                listDatas.add(data);
            }
            return Observable.just(listDatas);
        }
        else if(pageIndex == 3){
            for (int i = 0; i < 20; i++) {
                MTestData data = new MTestData();
                data.setTestNote("test_data_" + i);
                listDatas.add(data);
            }
            return Observable.just(listDatas);
        }

        // A pageIndex outside 1 to 3 emits a single null instead of a list.
        return Observable.just(null);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MTestData item) {

    }
}
