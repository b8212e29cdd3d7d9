package com.galvenix.shb.activities.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.MemberPacksAdapter;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.CouponsListBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 会员礼包（支付成功页进入，无参数）：以 MemberPacksAdapter 列出礼包中的代金券
 */
public class MemberPacksActivity extends BaseActivity {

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
        packsView.setAdapter(new MemberPacksAdapter(R.layout.item_member_packs, new ArrayList<CouponsListBean.DataBean.ResultBean>()));
    }
}
