/*
 * Shows one label of the service detail's promise list as an icon and a name. create builds a
 * holder inflated from item_goods_ensure, whose fields are filled by the matching view binder.
 * setData copies the label's icon URL and dictionary name into those views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MLabel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 服务详情  ---> 安心承诺item
 */
public class ServiceDetailPromiseItemHolder extends SuperViewHolder<MLabel> {

    @Bind(R.id.sdvitem_ensure)
    SimpleDraweeView mSdvitemEnsure;
    @Bind(R.id.tvitem_ensure)
    TextView mTvitemEnsure;
    @Bind(R.id.home_ll_bevip)
    LinearLayout mHomeLlBevip;
    @Bind(R.id.rl_ensure_item)
    RelativeLayout mRlEnsureItem;

    /**
     * This constructor takes no parent and names no layout; create is what yields a holder built
     * on item_goods_ensure.
     */
    public ServiceDetailPromiseItemHolder() {}

    public ServiceDetailPromiseItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_goods_ensure);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceDetailPromiseItemHolder(parent);
    }

    @Override
    public void setData(MLabel data) {
        super.setData(data);
        // Null data stops here. Each value is applied only when non-empty, so an empty icon or
        // name leaves the view showing whatever the previous setData on this holder put there.
        if (this.data == null) return;
        if (!TextUtils.isEmpty(this.data.getIcon())) {
            ImageLoaderHelper.display(this.data.getIcon(), mSdvitemEnsure);
        }
        if (!TextUtils.isEmpty(this.data.getDictName())) {
            mTvitemEnsure.setText(this.data.getDictName());
        }
    }
}
