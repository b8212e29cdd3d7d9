/*
 * Keeps one selected coupon across all bound coupon item views and restyles them when the choice
 * changes. bindView tags each view with its coupon under R.string.key_data and adds it to a shared
 * list. selectCoupon records the coupon, then walks every bound view and compares the tag's extra
 * ID with the selection to show or hide the check mark and switch the text colors. unbindViews
 * takes views out of the list so later selections no longer touch them.
 */
package com.galvenix.shb.redesign.base.selection;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.redesign.base.model.MCouponSalaryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品的优惠券的选择绑定view管理器
 */

public class CouponSelectionManager {
    /**
     * Each view appears at most once, because bindView checks contains before adding.
     */
    private List<View> views = Collections.synchronizedList(new ArrayList<View>());
    private static MCouponSalaryInfo selectedCoupon;
    private static CouponSelectionManager instance = new CouponSelectionManager();

    public static CouponSelectionManager getInstance() {
        return instance;
    }

    /**
     * 选择优惠券
     */
    public static void selectCoupon(MCouponSalaryInfo mCouponSalaryInfo){
        selectedCoupon = mCouponSalaryInfo;
        // bindView does not style a view, so a view bound after this call keeps its look until
        // selectCoupon runs again.
        refreshViews();
    }

    /**
     * 判断是否选择了的优惠券
     */
    private static boolean isSelectedCoupon(MCouponSalaryInfo mCouponSalaryInfoitem){
        // Matches by extra ID rather than by object, so another instance carrying the same extra
        // ID counts as selected. A null selection means every view is shown unselected.
        return  selectedCoupon != null && selectedCoupon.getExtraID().equals(mCouponSalaryInfoitem.getExtraID());
    }

    /**
     * 刷新优惠券的选择状态
     */
    private static void refreshViews(){
        // Each view's coupon is read back from its tag rather than kept in a parallel list.
        for(View view : getInstance().views){
            MCouponSalaryInfo couponItem = getCouponInfo(view);
            updateItemView(isSelectedCoupon(couponItem),view, couponItem);
        }
    }

    /**
     * 更新是否选择状态
     */
    private static void updateItemView(boolean shouldSelected,View view,MCouponSalaryInfo mCouponSalaryInfo ){
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.select_amount);
        TextView paymentAmount = (TextView)view.findViewById(R.id.payment_amount);
        TextView specialPrice = (TextView) view.findViewById(R.id.special_price);
        ImageView select = (ImageView) view.findViewById(R.id.img_select_item_true);
        Resources resources = App.getInstance().getResources();
        if(shouldSelected){
            // Only the selected coupon's flag is set here. The else branch clears the flag of the
            // view's coupon.
            selectedCoupon.setSelect(true);
            relativeLayout.setSelected(true);
            select.setVisibility(View.VISIBLE);
            paymentAmount.setTextColor(resources.getColor(R.color.gjb_appoint_color));
            specialPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
        }else {
            // A view bound with a null coupon reaches this branch only when no coupon is selected,
            // so its flag update is skipped.
            if(mCouponSalaryInfo != null){
                mCouponSalaryInfo.setSelect(false);
            }
            relativeLayout.setSelected(false);
            paymentAmount.setTextColor(resources.getColor(R.color.gjb_mebao_black));
            specialPrice.setTextColor(resources.getColor(R.color.gjb_annotation_text));
            select.setVisibility(View.GONE);
        }
    }

    /**
     * 根据view 取到优惠券的item
     */
    private static MCouponSalaryInfo getCouponInfo(View view){
        // Uses the same tag key that bindView writes.
        return (MCouponSalaryInfo) view.getTag(R.string.key_data);
    }

    /**
     * 绑定view到管理器中
     */
    public static void bindView(View view,MCouponSalaryInfo mCouponSalaryInfo){
        // The tag is written only on the first bind, so binding an already listed view again keeps
        // its first coupon until unbindViews removes it.
        if(!getInstance().views.contains(view)){
            view.setTag(R.string.key_data,mCouponSalaryInfo);
            getInstance().views.add(view);
        }
    }

    /**
     * 解除绑定view
     */
    public static void unbindViews(View...views){
        // A null array is tolerated, and views that were never bound are simply not found by
        // remove.
        if(views != null){
            for(View view : views){
                getInstance().views.remove(view);
            }
        }
    }
}
