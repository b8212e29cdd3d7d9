/*
 * Lists a card's expense records page by page. createListRequest asks CardTicketService for the
 * page at pageIndex and pageSize, using the session's auth code and cardId. registerItemTypes has
 * each MCardExpendse drawn by CardExpendseRecordHolder. setCardId and setMode are meant to be set
 * before the fragment is shown, because the request and the toolbar read them.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.redesign.base.holder.CardExpendseRecordHolder;
import com.galvenix.shb.redesign.base.model.MCardExpendse;
import com.galvenix.shb.redesign.base.model.ResponseCardExpendseRecord;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fragment：卡消费记录列表界面
 */
public class CardExpendseRecordListFragment extends ElvisBaseListFragment<MCardExpendse> {

    private String cardId;
    /**
     * Starts at -1, which no branch names, so an unset mode behaves like 101 and uses the base
     * toolbar.
     */
    private int mode = -1;

    public void setCardId(String cardId){
        this.cardId = cardId;
    }

    public void setMode(int launchMode){
        mode = launchMode;
    }

    @Override
    protected int getToolbarFlags() {
        // Mode 100 returns flags 5 and adds the expense record title. Mode 101, which
        // CardDetailInfoFragment sets when embedding this list, and any other value keep the base
        // flags.
        if(mode == 101){
            return super.getToolbarFlags();
        }else if (mode == 100){
            return 5;
        }else{
            return super.getToolbarFlags();
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if(mode == 100)
            toolbar.setTitle(getString(R.string.expendse_record));
    }

    @Override
    protected Observable<List<MCardExpendse>> createListRequest() {
        return getApiService().queryCostCard(UserSession.getOauthCode(), cardId, pageIndex, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .map(new Func1<ResponseCardExpendseRecord, List<MCardExpendse>>() {
                    @Override
                    public List<MCardExpendse> call(ResponseCardExpendseRecord response) {
                        // Only a response whose code is the string 0 yields its data. A null
                        // response or any other code maps to a null list rather than an error.
                        if(response != null && "0".equals(response.getCode())){
                            return response.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MCardExpendse.class, new CardExpendseRecordHolder());
    }

    private CardTicketService getApiService() {
        return ApiClient.createService(CardTicketService.class);
    }

}
