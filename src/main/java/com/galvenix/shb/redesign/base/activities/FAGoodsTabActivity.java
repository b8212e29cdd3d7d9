/*
 * Hosts FAGoodsTabFragment as the content of a plain activity screen. start passes the category
 * code as an intent extra under the key "categoryCode", so whatever reads it must use that same
 * key.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.fragment.FAGoodsTabFragment;

/**
 * des: 服务物品 Tab管理
 */
public class FAGoodsTabActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new FAGoodsTabFragment();
    }

    /**
     * 启动静态工厂方法
     *
     * @param context context
     */
    public static void start(Context context, String categoryCode) {
        Intent intent = new Intent(context, FAGoodsTabActivity.class);
        intent.putExtra("categoryCode", categoryCode);
        context.startActivity(intent);
    }
}
