/*
 * Feeds an ElvisBaseListFragment ten fixed MSeckillItemData items, with ids seckill_num_0 through
 * seckill_num_9, titles the toolbar and renders items with TestTextHolder.
 */
package com.galvenix.shb.redesign.base.ElvisBase.test;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * @describe 基础EM列表框架测试
 */

public class TestElvisBaseListFragment extends ElvisBaseListFragment<MSeckillItemData>{

    @Override
    protected Observable<List<MSeckillItemData>> createListRequest() {
        List<MSeckillItemData> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MSeckillItemData data = new MSeckillItemData();
            data.setId("seckill_num_"+i);
            datas.add(data);
        }
        return Observable.just(datas);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle("测试BaseListFragment");
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    public void registerItemTypes() {
        // The argument-less holder acts as the factory for this item type.
        adapter.registerItemType(MSeckillItemData.class,new TestTextHolder());
    }
}
