package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase;

import java.util.List;

/**
 * Nucleus view 的接口
 */
public interface NucleusDataView<R> {

    //取到当前展示的数据列表
    List getData();

    /**
     * 当数据加载成功调用
     *
     * @param page 页码
     * @param r 需要展示的Data
     */
    void onDataLoaded(int page, R r);

    /**
     * @param throwable 当加载错误时调用
     */
    void onLoadError(Throwable throwable);
}
