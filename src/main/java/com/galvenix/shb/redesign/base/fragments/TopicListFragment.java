/*
 * Shows a paged list of topic news for the city stored in CityPrefs. The base list fragment calls
 * createListRequest with its pageIndex and pageSize. The response is moved to the main thread and
 * unwrapped to its item list. Each MTopicNews item is drawn by the TopicNewsHolder registered in
 * registerItemTypes.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.redesign.base.holder.TopicNewsHolder;
import com.galvenix.shb.redesign.base.model.MTopicNews;
import com.galvenix.shb.redesign.base.model.ResponseTopicList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TopicListFragment extends ElvisBaseListFragment<MTopicNews> {


    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (toolbar != null) {
            // Fixed title, set only when the base class has created a toolbar.
            toolbar.setTitle("暖居头条");
        }
    }

    @Override
    protected Observable<List<MTopicNews>> createListRequest() {
        return getTopicApi().queryNews(CityPrefs.getCityCode(), true, pageIndex, pageSize)
                .compose(RxUtils.<ResponseTopicList>ioToMainTransformer())
                .map(new Func1<ResponseTopicList, List<MTopicNews>>() {
                    @Override
                    public List<MTopicNews> call(ResponseTopicList listResponse) {
                        // A null response or any code other than "0" maps to a null list, which
                        // the base list class receives in place of items.
                        if (listResponse != null && "0".equals(listResponse.getCode())) {
                            return listResponse.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MTopicNews.class, new TopicNewsHolder());
    }

    private UserService getTopicApi() {
        return ApiClient.createService(UserService.class);
    }
}
