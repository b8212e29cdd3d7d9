/*
 * Two static converters copy price, stock, activity timing and unit fields into a new
 * MSeckillItemData. One reads from a product and the other from a continuity record; fields a
 * converter does not set keep MSeckillItemData's defaults.
 */
package com.galvenix.shb.redesign.base;

import com.galvenix.shb.redesign.base.model.MContinuityData;
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;

public class SeckillItemFactory {

    /**
     * Stock comes from the product's inventory and the unit from its least unit; data must be
     * non-null.
     */
    public static MSeckillItemData fromFAProduct(MFAProduct data) {
        MSeckillItemData item = new MSeckillItemData();
        item.setIsProdServe(data.getProdServer());
        item.setPrice(data.getMarketPrice());
        item.setActivityPrice(data.getActivityPrice());
        item.setActivityBeginTime(data.getActivityBeginTime());
        item.setActivityTimeCountdown(data.getActivityTimeCountdown());
        item.setActivityTimeTip(data.getActivityTimeTip());
        item.setInventory(data.getInventory());
        item.setUnit(data.getLeastUnit());

        return item;
    }

    /**
     * Here stock is the subscribe count and the unit is the min unit; both converters use the
     * market price as the price.
     */
    public static MSeckillItemData fromContinuity(MContinuityData data) {
        MSeckillItemData item = new MSeckillItemData();
        item.setPrice(data.getMarketPrice());
        item.setInventory(data.getSubscribeCount());

        item.setIsProdServe(data.getIsProdServe());
        item.setActivityPrice(data.getActivityPrice());
        item.setActivityBeginTime(data.getActivityBeginTime());
        item.setActivityTimeCountdown(data.getActivityTimeCountdown());
        item.setActivityTimeTip(data.getActivityTimeTip());
        item.setUnit(data.getMinUnit());

        return item;
    }

}
