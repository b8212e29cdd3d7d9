/*
 * Event object posted through EventBusUtils, carrying an EventBusType, an optional single tag and
 * an optional int-keyed map of extra values. The static post helpers build an entity from a type
 * and an optional tag and post it immediately. postDelay instead schedules the post through
 * RxUtils.delay.
 */
package com.galvenix.common.galvenix_base;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;

import java.util.HashMap;

public class MEventBusEntity extends BaseModel {
    private int flag;
    private EventBusType mEventBusType;
    private Object tag;

    private HashMap<Integer,Object> tags;

    public MEventBusEntity(EventBusType mEventBusType) {
        this.mEventBusType = mEventBusType;
    }

    public EventBusType getEventBusType(){
        // A null type is replaced by NULL on first read, so receivers can switch on the result
        // without a null check.
        if(mEventBusType == null){
            mEventBusType = EventBusType.NULL;
        }
        return mEventBusType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void put(int key,Object obj){
        // The map is created on the first put. get returns null both before any put and for a
        // missing key.
        if(tags == null){
            tags = new HashMap<>();
        }
        tags.put(key, obj);
    }

    public Object get(int key){
        if(tags == null){
            return null;
        }
        return tags.get(key);
    }

    public static void post(EventBusType eventBusType){
        new MEventBusEntity(eventBusType).post();
    }

    private static void postInternal(EventBusType type,Object obj){
        new MEventBusEntity(type).post();
    }

    public static void postDelay(EventBusType type,int delay){
        // The delay value is passed straight to RxUtils.delay, and the posted event carries only
        // the type, with no tag.
        RxUtils.delay(o -> postInternal(type,o),delay);
    }


    public static void post(EventBusType type,Object o){
        MEventBusEntity event = new MEventBusEntity(type);
        event.setTag(o);
        event.post();
    }

    public static void post(MEventBusEntity event){
        EventBusUtils.postEvent(event);
    }

    public void post(){
        EventBusUtils.postEvent(this);
    }

    public enum EventBusType{
        NULL,
        REFRESH_CUSTOMIZATION_LIST,
        REFRESH_ADDRESS_DATA,
        REFRESH_ADDRESS_DATA_DELETE,

        CREATE_NEW_ADDRESS_FOR_SINGLE_ORDER,
        CREATE_NEW_ADDRESS_COMMON,

        ANDROID_AUTO_INSTALL_FOR_OREO,

        REFRESH_ORDER_DETAIL,


        REFRESH_CARD_LIST,
        REFRESH_COUPON_LIST,
        LOGIN_SUCCESS,
        LOGIN_OUT,
        UPDATE_USER_INFO,
        FINISH_ACTIVITY,
        REFRESH_CART_COUNT,
        UPDATE_CART_DATA,
        UPDATE_CART_WITH_DATA,
        ORDER_LIST_REFRESH,
        CHANGE_CART_PRODUCT_COUNT,

        AUTO_REFRESH_CART_DATA,
        REFRESH_SOLUTION_ORDER,
        API_JUMP_LOGIN,
        API_UPDATE_DIALOG,
        PAY_SUCCESS



    }

}
