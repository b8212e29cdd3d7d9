/*
 * Loads the member's first page of tickets from CardTicketService, using the oauth code and the
 * saved city code. Each MTicketData in the reply is wrapped as a
 * CouponsListBean.DataBean.ResultBean and shown through MemberPacksAdapter. The adapter starts
 * empty and is filled only by a reply with code "0" and a non-null list. A failed request only
 * shows a toast.
 */
package com.galvenix.shb.activities.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.MemberPacksAdapter;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.CouponsListBean;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.session.UserSession;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员礼包（支付成功页进入，无参数）：载入会员的可用代金券，以 MemberPacksAdapter 列出
 */
public class MemberPacksActivity extends BaseActivity {

    /**
     * Both views are filled by x.view().inject in onCreate, and are null before that call.
     */
    @ViewInject(R.id.title_member_packs)
    private TitleViewSimple titleView;
    @ViewInject(R.id.rv_member_packs)
    private RecyclerView packsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_packs);
        x.view().inject(this);
        titleView.setType(0);
        titleView.setTitle(getString(R.string.vip_title_name));
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        packsView.setLayoutManager(new LinearLayoutManager(this));
        // Final so the anonymous subscriber below can reach it. It starts with an empty list, so
        // the screen shows no rows until a usable reply arrives.
        final MemberPacksAdapter adapter = new MemberPacksAdapter(R.layout.item_member_packs, new ArrayList<CouponsListBean.DataBean.ResultBean>());
        packsView.setAdapter(adapter);
        // 礼包中的代金券：会员的可用代金券（与优惠券列表同一接口，第一页）
        ApiClient.createService(CardTicketService.class).getTicketsByProductCodes(UserSession.getOauthCode(), null, 1, 1, 10, null, CityPrefs.getCityCode())
                .compose(RxUtils.<ResponseTickets>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseTickets>() {
                    @Override
                    public void onSuccess(ResponseTickets response) {
                        // A null reply, a non-"0" code, missing data or a missing list all leave
                        // the list empty with no toast; only onFailure tells the user anything.
                        if (response == null || !"0".equals(response.getCode()) || response.getData() == null
                                || response.getData().getList() == null) return;
                        List<CouponsListBean.DataBean.ResultBean> packs = new ArrayList<>();
                        for (MTicketData ticket : response.getData().getList()) {
                            // Each ticket is converted into the row type the adapter binds,
                            // keeping the order of the reply.
                            packs.add(new CouponsListBean.DataBean.ResultBean(ticket));
                        }
                        // The complete list is handed to the adapter in one call, after all
                        // conversions are done.
                        adapter.setNewData(packs);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Shown when the request itself fails, as opposed to a reply with a bad
                        // code.
                        ToastUtils.showShort("加载失败，请稍后再试！");
                    }
                });
    }
}
