/*
 * Binds a list of MAddressBean into address rows with set-default, edit and delete actions, and
 * sends the set-default and delete requests through ServiceApi. The mode string picks the layout:
 * when it is empty every row is actionable, and otherwise a row whose getValid() is not 1 is
 * greyed out and loses its actions. Both requests show a progress dialog that onFinished
 * dismisses, and both report through onRequestSuccess and onRequestFailure, which use 1 for
 * set-default and 2 for delete. On success an event is posted that carries addressId. The adapter
 * never changes the list itself; whoever owns the list must refresh it.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.PrefsHelper;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.EditAddressActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.redesign.base.activities.QuickContinueSingleOrderActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AddressUtils;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 地址列表适配器
 */
public class AddressListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, resolve colors, build dialogs and launch EditAddressActivity.
     */
    private Context context;
    /**
     * Held by reference; the row tags and the listeners index into this list at tap time.
     */
    private List<MAddressBean> addresses;
    /**
     * While this is null, row taps are ignored.
     */
    private ViewIndexListener itemClickListener = null;
    private AddressViewHolder currentHolder;
    /**
     * Set only by showDeleteDialog and read by onRequestSuccess and deleteCallback. A set-default
     * success therefore posts whatever id was last chosen for deletion, or null if none was
     * chosen.
     */
    private String addressId;
    /**
     * Empty or null selects the plain layout; any other text selects the layout that checks
     * validity.
     */
    private String mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public AddressListAdapter(Context context, List<MAddressBean> addresses, String mode) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
    }

    /**
     * The row listener reads the position from the view tag that bindItem sets, so a row reports
     * the position of its most recent bind.
     */
    public AddressViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        currentHolder = new AddressViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return currentHolder;
    }

    public void bindItem(AddressViewHolder holder, final int position) {
        // The id is captured at bind time for delete, while set-default and edit read
        // addresses.get(position) again when tapped.
        MAddressBean bean = addresses.get(position);
        final String id = bean.getId();
        if (TextUtils.isEmpty(mode)) {
            // Every listener, color and text is set again on each bind, because holders are
            // recycled and would otherwise keep a previous row's state.
            if (!AppUtils.isBlank(bean.getContactName())) {
                holder.nameText.setText(bean.getContactName() + "");
            } else {
                holder.nameText.setText("");
            }
            // Four parts are joined with no separator, and a null part becomes the text "null"
            // through string concatenation.
            holder.detailText.setText(bean.getCity() + bean.getCountry() + bean.getChooseAddress() + addresses.get(position).getAddressDetail());
            if (!AppUtils.isBlank(bean.getContactPhone())) {
                holder.phoneText.setText(bean.getContactPhone());
            } else {
                holder.phoneText.setText("");
            }
//        2为默认地址
            if (bean.getIsDefault() == 2) {
                // An already-default row drops its listener, so tapping it sends no request.
                holder.defaultLayout.setOnClickListener(null);
                holder.defaultIcon.setImageResource(R.mipmap.ic_cart_choice_true);// 已选中
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gjb_appoint_color));
                holder.detailText.setTextColor(context.getResources().getColor(R.color.gjb_appoint_color));
                holder.phoneText.setTextColor(context.getResources().getColor(R.color.gjb_appoint_color));
                holder.defaultText.setText("默认地址");
            } else {
                holder.defaultIcon.setImageResource(R.mipmap.ic_cart_choice_false);// 未选中
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
                holder.detailText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holder.phoneText.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
                holder.defaultText.setText("设为默认");
                // Set-default uses the item at this position when tapped; if the list changed
                // without a rebind, it may send a different id.
                holder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDefaultAddress(addresses.get(position).getId());
                    }
                });
            }
            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditAddressActivity.startForEdit(context, addresses.get(position));
                }
            });
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(id);
                }
            });
        } else {
            // Valid rows reset visibility and alpha to full, because a recycled holder may have
            // been greyed out by the branch below.
            if (addresses.get(position).getValid() == 1) {
                if (!AppUtils.isBlank(bean.getContactName())) {
                    holder.nameText.setText(bean.getContactName() + "");
                } else {
                    holder.nameText.setText("");
                }
                holder.detailText.setText(bean.getCity() + bean.getCountry() + bean.getChooseAddress() + addresses.get(position).getAddressDetail());
                if (!AppUtils.isBlank(bean.getContactPhone())) {
                    holder.phoneText.setText(bean.getContactPhone());
                } else {
                    holder.phoneText.setText("");
                }
                // Any getValid() value other than 1 is treated as invalid.
                holder.defaultLayout.setVisibility(View.VISIBLE);
                holder.validText.setVisibility(View.GONE);
                holder.editLayout.setAlpha(1f);
                holder.deleteLayout.setAlpha(1f);
                if (bean.getIsDefault() == 2) {
                    holder.defaultLayout.setOnClickListener(null);
                    holder.defaultIcon.setImageResource(R.mipmap.ic_cart_choice_true);// 已选中
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.gjb_appoint_color));
                    holder.detailText.setTextColor(context.getResources().getColor(R.color.gjb_appoint_color));
                    holder.phoneText.setTextColor(context.getResources().getColor(R.color.gjb_appoint_color));
                    holder.defaultText.setText("默认地址");
                } else {
                    holder.defaultIcon.setImageResource(R.mipmap.ic_cart_choice_false);// 未选中
                    holder.nameText.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
                    holder.detailText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                    holder.phoneText.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
                    holder.defaultText.setText("设为默认");
                    holder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDefaultAddress(addresses.get(position).getId());
                        }
                    });
                }
                holder.editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditAddressActivity.startForEdit(context, addresses.get(position));
                    }
                });
                holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(id);
                    }
                });

            } else {
                if (!AppUtils.isBlank(bean.getContactName())) {
                    holder.nameText.setText(bean.getContactName() + "");
                } else {
                    holder.nameText.setText("");
                }
                holder.detailText.setText(bean.getCity() + bean.getCountry() + bean.getChooseAddress() + addresses.get(position).getAddressDetail());
                if (!AppUtils.isBlank(bean.getContactPhone())) {
                    holder.phoneText.setText(bean.getContactPhone());
                } else {
                    holder.phoneText.setText("");
                }
                // The default toggle is hidden and the validity notice is shown. Edit and delete
                // get no listener and alpha 0.3, so invalid addresses can only be viewed.
                holder.defaultLayout.setVisibility(View.GONE);
                holder.validText.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gjb_text_darkgray));
                holder.detailText.setTextColor(context.getResources().getColor(R.color.gjb_text_darkgray));
                holder.phoneText.setTextColor(context.getResources().getColor(R.color.gjb_text_darkgray));
                holder.editLayout.setOnClickListener(null);
                holder.editLayout.setAlpha(0.3f);
                holder.deleteLayout.setOnClickListener(null);
                holder.deleteLayout.setAlpha(0.3f);
            }
        }
        // Set last, after every branch, so the row click in createItemView always finds an Integer
        // tag.
        holder.itemView.setTag(position);
    }

    /**
     * 删除
     */
    private void showDeleteDialog(final String id) {
        // Stored before the dialog appears, so deleteCallback and onRequestSuccess can read it
        // later. A null id becomes the text "null" here.
        addressId = "" + id;
        new MessageDialog(context).build()
                .setMsgSpan("确认删除该地址？", R.color.gjb_text_black, 0, 7)
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button sends a request; the negative button's listener
                        // is empty.
                        deleteAddress(id);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }


    @Override
    public int getItemCount() {  // 数据条数
        // Returns 0 for a null or empty list.
        if (AppUtils.isEmptyList(addresses)) {
            return 0;
        }
        return addresses.size();
    }

    public void setOnItemClickListener(ViewIndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void setDefaultAddress(String id) {
        // The request goes out before the dialog is shown; setDefaultCallback's onFinished
        // dismisses it.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("id", id);
        ServiceApi.updateAddressDefault(map, setDefaultCallback);
        ProgressDlg.show(context, "地址设置中...");
    }

    Callback.CommonCallback<String> setDefaultCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty body, a parse result other than code "0", an error or a cancel all end in
            // the set-default failure toast.
            if (TextUtils.isEmpty(result)) {
                onRequestFailure(1);
                return;
            }
            Return ret = new Gson().fromJson(result, Return.class);
            if (ret != null && "0".equals(ret.getCode())) {
                onRequestSuccess(1);

            } else {
                onRequestFailure(1);
                return;
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onRequestFailure(1);
            return;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            onRequestFailure(1);
            return;
        }

        @Override
        public void onFinished() {
            // Runs after success, error and cancel alike, so the dialog is closed on every
            // outcome.
            ProgressDlg.dismissCurrent(context);
        }
    };

    /**
     * 删除选中地址
     */
    private void deleteAddress(String id) {
        // Sends the id and oauthCode and shows a progress dialog with no message; deleteCallback
        // handles the reply.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.deleteAddress(map, deleteCallback);
        ProgressDlg.show(context, "");
    }

    Callback.CommonCallback<String> deleteCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            if (TextUtils.isEmpty(result)) {
                onRequestFailure(2);
                return;
            }
            Return ret = new Gson().fromJson(result, Return.class);
            if (ret != null && "0".equals(ret.getCode())) {
                // After a successful delete, if AddressUtils says the deleted id was the default,
                // the stored address object, default address and default phone used by
                // QuickContinueSingleOrderActivity are cleared.
                onRequestSuccess(2);
                if (AddressUtils.isDefaultAddress(addressId)) {
                    PrefsHelper.getInstance().putObject(QuickContinueSingleOrderActivity.addressBeanKey, null);
                    PrefsHelper.getInstance().putString(QuickContinueSingleOrderActivity.defaultAddressKey, null);
                    PrefsHelper.getInstance().putString(QuickContinueSingleOrderActivity.defaultPhoneKey, null);
                }
            } else {
                // Failure shows a toast only; the list and the stored preferences are left
                // unchanged.
                onRequestFailure(2);
                return;
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onRequestFailure(2);
            return;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            onRequestFailure(2);
            return;
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(context);
        }
    };

    private void onRequestSuccess(int type) {
        // Type 1 means set-default, and any other value is treated as delete. Both kinds post
        // REFRESH_ADDRESS_DATA_DELETE with addressId stored under key 101.
        if (type == 1) {
            ToastUtils.showShort("设置默认成功");
        } else {
            ToastUtils.showShort("删除成功");
        }
        MEventBusEntity entity = new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_ADDRESS_DATA_DELETE);
        entity.put(101, addressId);
        EventBusUtils.postEvent(entity);
    }

    private void onRequestFailure(int type) {
        // No event is posted on failure, so listeners refresh only after success.
        if (type == 1) {
            ToastUtils.showShort("设置默认失败");
        } else {
            ToastUtils.showShort("删除失败");
        }
    }

    /**
     * The fields are filled from itemView by xUtils injection in the constructor.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_item_address_name)
        private TextView nameText;
        @ViewInject(R.id.tv_item_address_phone)
        private TextView phoneText;
        @ViewInject(R.id.tv_item_address_detail)
        private TextView detailText;
        @ViewInject(R.id.ll_item_address_default)
        private LinearLayout defaultLayout;
        @ViewInject(R.id.iv_item_address_default)
        private ImageView defaultIcon;
        @ViewInject(R.id.ll_item_address_edit)
        private LinearLayout editLayout;
        @ViewInject(R.id.ll_item_address_delect)
        private LinearLayout deleteLayout;
        @ViewInject(R.id.tv_item_address_isdefault)
        private TextView defaultText;
        @ViewInject(R.id.tv_address_valid)
        private TextView validText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
