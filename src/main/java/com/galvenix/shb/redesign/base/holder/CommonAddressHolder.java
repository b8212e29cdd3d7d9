/*
 * Shows one address row in a list. When data is null, setData shows the prompt layout; otherwise
 * it fills the address and contact lines. It also attaches a click handler that opens either the
 * add-address screen or the address list. editMode and the selected-address codes are plain fields
 * read when the row is clicked, so setEditMode and setSelectedAddress take effect even if they are
 * called after setData.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.address.EditAddressActivity;
import com.galvenix.shb.bean.MAddressBean;

/**
 * @description: {通用-地址选择}
 * @file.name: CommonAddressHolder
 */
public class CommonAddressHolder extends SuperViewHolder<MAddressBean> {


    /**
     * Package-private rather than private so that CommonAddressHolder$$ViewBinder, in this
     * package, can assign them directly.
     */
    @Bind(R.id.ll_confirm_address)
    LinearLayout mLlConfirmAddress;
    @Bind(R.id.iv_add_address)
    ImageView mIvAddAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @Bind(R.id.rl_address_container)
    RelativeLayout mRlAddressContainer;
    @Bind(R.id.iv_confirm_right)
    ImageView mIvConfirmRight;
    @Bind(R.id.ll_address_info)
    LinearLayout mLlAddressInfo;


    private boolean editMode=false;
    /**
     * Codes passed to the address list; they are only sent when hasSelectedAddress is true, and an
     * empty string goes in their place otherwise.
     */
    private String selectedAddress;
    private boolean hasSelectedAddress = false;

    /**
     * Builds a holder with no inflated view; create(parent) is what returns one backed by
     * holder_common_address_select_layout.
     */
    public CommonAddressHolder() {
    }

    public CommonAddressHolder(ViewGroup parent) {
        super(parent, R.layout.holder_common_address_select_layout);
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CommonAddressHolder(parent);
    }

    public void setSelectedAddress(String codes, boolean hasSelectedAddress) {
        this.selectedAddress = codes;
        this.hasSelectedAddress = hasSelectedAddress;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setData(MAddressBean data) {
        super.setData(data);
        if (this.data == null) {
            setAddressVisible(false);
        } else {
            setAddressVisible(true);
            // The parts are joined with no separator, so city "A", country "B", chosen "C" and
            // detail "12" give "ABC12".
            String cityAddress = this.data.getCity()
                    + this.data.getCountry()
                    + this.data.getChooseAddress()
                    + this.data.getAddressDetail();
            mTvAddress.setText(cityAddress);
            String customer = this.data.getContactName()
                    + ":" + this.data.getContactPhone();
            mTvPhoneNum.setText(customer);
        }

        // Set on every call, including for null data, so the whole row stays clickable while the
        // prompt is showing.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (editMode) {
                    // 跳转新增地址
                    EditAddressActivity.startAddAddress(item.getActivity());
                } else {
                    // 跳转选择地址列表,店铺或者商品code为空,用于标记来源
                    AddressListActivity.launchWithCodes(item.getActivity(),
                            hasSelectedAddress ? selectedAddress : ""
                            , "", "shoppingCartTag");
                }
            }
        });
    }

    /**
     * Keeps ll_confirm_address and rl_address_container mutually exclusive, so that exactly one of
     * them is VISIBLE.
     */
    public void setAddressVisible(boolean visible) {
        if (visible) {
            mLlConfirmAddress.setVisibility(View.GONE);
            mRlAddressContainer.setVisibility(View.VISIBLE);
        } else {
            mLlConfirmAddress.setVisibility(View.VISIBLE);
            mRlAddressContainer.setVisibility(View.GONE);
        }
    }



}
