/*
 * Shows the wallet section as a horizontal list of label tiles, each rendered by
 * MineBalanceItemHolder. bindItem must run before setData: it creates the adapter and the
 * horizontal layout manager from the host item. setData then attaches both to the RecyclerView,
 * registers the tile type and supplies the items. Logged-in users get the server labels with the
 * profit label removed; logged-out users get a fixed default set.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 我的钱包
 */

public class MineSettingBalanceHolder extends SuperViewHolder<ResponseUserLogin.UserData> {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;


    //RecyclerView的adapter
    private BaseRVAdapter adapter;
    private LinearLayoutManager layoutManager;

    public MineSettingBalanceHolder() {

    }

    public MineSettingBalanceHolder(ViewGroup parent) {
        super(parent, R.layout.holder_setting_blance_info_layout);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        // The null checks make repeated bindItem calls keep the first adapter and layout manager,
        // which were built from the first item passed in.
        if (adapter == null)
            adapter = new BaseRVAdapter(this.item);

        if (layoutManager == null)
            layoutManager = new LinearLayoutManager(this.item.getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new MineSettingBalanceHolder(parent);
    }

    @Override
    public void setData(ResponseUserLogin.UserData userData) {
        super.setData(userData);
        if (null == this.data) {
            return;
        }

        if (layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }

        if (null != adapter) {
            //recyclerview的设置
            mRecyclerView.setAdapter(adapter);
            // The prototype holder tells the adapter how to build a tile for each LabelsEntity
            // item.
            adapter.registerItemType(ResponseUserLogin.UserData.LabelsEntity.class, new MineBalanceItemHolder());
        }

        if (UserSession.isLogin()) {
            // When the label list counts as empty, setItems is skipped and the adapter keeps
            // whatever items it had before.
            if (!CollectionUtils.isEmpty(this.data.getLabels())) {
                adapter.setItems(getLabelsWithoutProfit());
            }
        } else {
            //默认值
            adapter.setItems(buildDefaultLabels());
        }


    }

    /**
     * 删除收益标签
     */
    private List<ResponseUserLogin.UserData.LabelsEntity> getLabelsWithoutProfit() {
        // remove is applied to the list that getLabels returned, not to a new list, and that same
        // list is returned.
        List<ResponseUserLogin.UserData.LabelsEntity> labelsList = this.data.getLabels();
        if (!CollectionUtils.isEmpty(labelsList)) {
            int index = -1;
            // Only the first label with key profit is removed, because the loop stops at the first
            // match. For keys [balance, profit, Card], index becomes 1 and the result is [balance,
            // Card].
            for (int i = 0; i < labelsList.size(); i++) {
                if ("profit".equals(labelsList.get(i).getKey())) {
                    index = i;
                    break;
                }
            }
            if (index != -1)
                labelsList.remove(index);
        }

        return labelsList;
    }

    private List<ResponseUserLogin.UserData.LabelsEntity> buildDefaultLabels() {
        // Logged-out tiles show zero amounts, with 0.00 for balance and 0 for the others. Names
        // come from string resources, and the keys must match the switch in MineBalanceItemHolder
        // for taps to do anything.
        List<ResponseUserLogin.UserData.LabelsEntity> items = new ArrayList<>();
        ResponseUserLogin.UserData.LabelsEntity label1 = new ResponseUserLogin.UserData.LabelsEntity();
        label1.setAmount("0.00");
        label1.setKey("balance");
        label1.setName(getString(R.string.left_money));
        items.add(label1);


        ResponseUserLogin.UserData.LabelsEntity label2 = new ResponseUserLogin.UserData.LabelsEntity();
        label2.setAmount("0");
        label2.setName(getString(R.string.housekeeping_card));
        label2.setKey("Card");
        items.add(label2);


        ResponseUserLogin.UserData.LabelsEntity label3 = new ResponseUserLogin.UserData.LabelsEntity();
        label3.setAmount("0");
        label3.setName(getString(R.string.coupon));
        label3.setKey("coupon");
        items.add(label3);


        ResponseUserLogin.UserData.LabelsEntity label4 = new ResponseUserLogin.UserData.LabelsEntity();
        label4.setAmount("0.00");
        label4.setName(getString(R.string.earning));
        label4.setKey("profit");


        ResponseUserLogin.UserData.LabelsEntity label5 = new ResponseUserLogin.UserData.LabelsEntity();
        label5.setAmount("0");
        label5.setName(getString(R.string.partner));
        label5.setKey("partner");
        items.add(label5);

        return items;
    }
}
