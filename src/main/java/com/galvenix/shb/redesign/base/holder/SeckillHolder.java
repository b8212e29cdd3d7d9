/*
 * Row holder for a flash-sale item: it inflates item_seckill_holder_layout and, on setData, fills
 * the image, name with spec, activity price, struck-through original price, an optional time tip
 * and a button whose text and background depend on getType, then sets the countdown to the item's
 * end time. A row click opens a detail screen chosen by getIsProdServe and passes the item's city
 * code, or the stored one when that is empty. getCvCountdownView hands the bound countdown view to
 * callers.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.BigDecimalUtils;

public class SeckillHolder extends BaseRVAdapter.BaseViewHolder<MSeckillItemData> {
    @Bind(R.id.ral_goods_img)
    RoundAngleImageView mRalGoodsImg;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_origin_price)
    TextView mTvOriginPrice;
    @Bind(R.id.tv_opera_submit)
    TextView mTvOperaSubmit;
    @Bind(R.id.rl_goods_info)
    RelativeLayout mRlGoodsInfo;
    @Bind(R.id.tv_seckill_note)
    TextView mTvSeckillNote;
    @Bind(R.id.cv_countdownView)
    CountdownView mCvCountdownView;
    @Bind(R.id.ll_count_down_container)
    LinearLayout mLlCountDownContainer;

    public SeckillHolder() {
    }

    public SeckillHolder(ViewGroup parent) {
        super(parent, R.layout.item_seckill_holder_layout);
    }
    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SeckillHolder(parent);
    }

    @Override
    public void setData(MSeckillItemData itemData) {
        super.setData(itemData);
        // A null item returns early, leaving views, countdown and click listener as the previous
        // bind set them.
        if (data == null) {
            return;
        }
        ImageLoaderHelper.display(data.getProductImgMain(), mRalGoodsImg);
        // Remaining milliseconds: an end time 60000 ms after now gives 60000 and a one-minute
        // countdown, while an end time already past gives a negative value and setCountdown resets
        // the view to zero.
        setCountdown(data.getEndTimeLong() - System.currentTimeMillis());
        if (!TextUtils.isEmpty(data.getProductName())) {
            // Name and spec are joined with no separator; an empty name leaves the earlier text in
            // place.
            mTvGoodsName.setText(data.getProductName() + data.getSpecValue());
        }
        if (!TextUtils.isEmpty(data.getActivityPrice())) {
            // The price string is formatted by BigDecimalUtils and inserted into the rmb_num
            // string; an empty price clears the text so a reused row shows no earlier price.
            mTvPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(data.getActivityPrice())));
        } else {
            mTvPrice.setText("");
        }
        if (!TextUtils.isEmpty(data.getPrice())) {
            mTvOriginPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(data.getPrice())));
            // Adds strike-through to the paint's existing flags.
            mTvOriginPrice.getPaint().setFlags(mTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横杠
        } else {
            // Only the text is cleared; the strike-through flag added above stays on the paint.
            mTvOriginPrice.setText("");
        }
        if (!TextUtils.isEmpty(data.getActivityTimeTip())) {
            mTvSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(data.getActivityTimeTip());
        } else {
            mTvSeckillNote.setVisibility(View.GONE);
        }
        // 根据 type 设置按钮文字和背景
        if(data.getType() == 1){
            // Type 1 gets the buy-now text and orange gradient and type 2 gets the browse text and
            // black background; any other type keeps whatever text and background the button
            // already had.
            mTvOperaSubmit.setText(R.string.buy_right_now);
            mTvOperaSubmit.setBackground(item.getResources().getDrawable(R.drawable.bg_orange_submit_gradient_with_corner));
        }else if(data.getType() == 2){
            mTvOperaSubmit.setText(R.string.go_browser);
            mTvOperaSubmit.setBackground(item.getResources().getDrawable(R.drawable.bg_black_submit_with_corner));
        }

        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Data is read at click time: 1 and 4 open ServiceDetailActivity, while 3 and 7
                // open FADetailActivity. Any other value, 2 included, does nothing here.
                switch (data.getIsProdServe()){
                    case 1:
                    case 4:
                        ServiceDetailActivity.start(item.getActivity(), data.getCategoryCode(),data.getIsProdServe(),data.getProductCode(),resolveCityCode());
                        break;
                    case 3:
                    case 7:
                        FADetailActivity.start(item.getActivity(),data.getProductCode(),resolveCityCode());
                        break;
                }
            }
        });
    }
   public void setCountdown(long interval) {
        // Only a positive interval starts the countdown; zero or a negative value stops it and
        // resets the display to zero.
        if (interval > 0) {
            mCvCountdownView.start(interval);
        } else {
            mCvCountdownView.stop();
            mCvCountdownView.resetToZero();
        }
    }

    /**
     * Returns the bound countdown view, which is null before binding or after unbind.
     */
    public CountdownView getCvCountdownView() {
        return mCvCountdownView;
    }

    private String resolveCityCode() {
        // Uses the item's own city code and falls back to CityPrefs.getCityCode() when that code
        // is null or empty.
        return TextUtils.isEmpty(data.getCityCode()) ? CityPrefs.getCityCode() : data.getCityCode();
    }
}
