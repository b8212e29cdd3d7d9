/*
 * Shows the delivery address for a single order, or a placeholder inviting the user to add one,
 * and opens the address screens on tap. setData passes a non-null address to CheckoutState2, fills
 * the address and contact lines, and switches between the two containers through showAddress. The
 * editable flag and addressId, set through their setters, decide on tap whether
 * EditAddressActivity or AddressListActivity is started. Taps on the row and on either container
 * all take this route. Call the setters before the user can tap, since the handlers read them at
 * click time.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.address.EditAddressActivity;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.redesign.base.selection.CheckoutState2;

/**
 * 单次订单的地址
 */
public class SingleOrderAddressHolder extends BaseRVAdapter.BaseViewHolder<MAddressBean> {

    /**
     * False by default, so a holder whose setEditable was never called opens the address list.
     */
    private boolean editable = false; //地址是否可编辑
    /**
     * Passed to both address screens as is; it is still null if setAddressId was never called.
     */
    private String addressId;         //地址id

    public SingleOrderAddressHolder() {}

    public SingleOrderAddressHolder(ViewGroup parent) {
        super(parent, R.layout.item_single_order_address_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SingleOrderAddressHolder(parent);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void setData(MAddressBean data) {
        super.setData(data);
        // Null data shows the add-address placeholder and leaves the text views and CheckoutState2
        // as they were.
        if (this.data == null) {
            showAddress(false);
        } else {
            showAddress(true);
            // Each displayed address is also handed to CheckoutState2.getInstance().setAddress, so
            // the last address this holder shows is the last one passed there.
            CheckoutState2.getInstance().setAddress(this.data);
            StringBuilder builder = new StringBuilder();
            // Parts are joined with no separator, e.g. city A, country B, chosen address C and
            // detail D give ABCD; a null part appears as the text null.
            builder.append(data.getCity())
                    .append(data.getCountry())
                    .append(data.getChooseAddress())
                    .append(data.getAddressDetail());
            mTvAddress.setText(builder.toString());
            // One builder is reused for the contact line, e.g. contact name N with phone 123 gives
            // N:123.
            builder.delete(0, builder.length()); //清除原字符串
            builder.append(data.getContactName()).append(":").append(data.getContactPhone());
            mTvPhoneNum.setText(builder.toString());
        }

        // Set on every call, including null data, so the whole row opens the address screens even
        // when only the placeholder shows.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (editable) {
                    // item.getActivity() supplies the starting context, so the holder must be
                    // bound to an item before any tap; the final 1 is passed unchanged to both
                    // screens.
                    EditAddressActivity.startForSingleOrder(item.getActivity(), addressId, 1);
                } else {
                    AddressListActivity.launchWithCodesForSingleOrder(
                            item.getActivity(), "", addressId, "shoppingCartTag", 1);
                }
            }
        });
    }

    /**
     * 判断是否显示地址
     * @param hasAddress true：非空，false：空
     */
    public void showAddress(boolean hasAddress) {
        // After each call, exactly one of the two containers is visible.
        if (hasAddress) {
            mRlToAddAddressContainer.setVisibility(View.GONE);
            mRlAddressContainer.setVisibility(View.VISIBLE);
        } else {
            mRlToAddAddressContainer.setVisibility(View.VISIBLE);
            mRlAddressContainer.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @Bind(R.id.rl_address_container)
    RelativeLayout mRlAddressContainer;
    @Bind(R.id.iv_add_address)
    ImageView mIvAddAddress;
    @Bind(R.id.rl_to_add_address_container)
    RelativeLayout mRlToAddAddressContainer;
    /**
     * Both ids fall through to one branch, so tapping the shown address or the add placeholder
     * does the same as tapping the row; any other id does nothing.
     */
    @OnClick({ R.id.rl_address_container, R.id.rl_to_add_address_container })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address_container:
            case R.id.rl_to_add_address_container:
                if (editable) {
                    EditAddressActivity.startForSingleOrder(item.getActivity(), addressId, 1);
                } else {
                    AddressListActivity.launchWithCodesForSingleOrder(
                            item.getActivity(), "", addressId, "shoppingCartTag", 1);
                }
                break;
        }
    }
}
