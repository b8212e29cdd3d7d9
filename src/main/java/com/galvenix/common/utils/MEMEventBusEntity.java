/*
 * Event object posted on the default greenrobot EventBus, carrying an EventType, an optional tag,
 * an optional map of extra values keyed by int, and an int flag. The static post helpers build and
 * post an entity in one call. postNetChange sends NETWORK_CHANGE with the NetworkInfo as its tag,
 * and postDelay posts after a delay through RxUtils.
 */
package com.galvenix.common.utils;

import android.net.NetworkInfo;

import com.galvenix.common.common_model.BaseModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Description: EventBus Model
 */

public class MEMEventBusEntity extends BaseModel {

    public enum EventType {
        NETWORK_CHANGE,
        NULL,
        UPDATE_ADDRESS_LIST
    }

    private EventType mEventBusType;
    private Object tag;
    private HashMap<Integer,Object> tags;
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static void postNetChange(NetworkInfo tag) {
        MEMEventBusEntity entity = new MEMEventBusEntity(EventType.NETWORK_CHANGE);
        entity.setTag(tag);
        entity.post();
    }

    public MEMEventBusEntity(EventType eventType) {
        mEventBusType = eventType;
    }

    public EventType getEventBusType() {
        // A null type, as from new MEMEventBusEntity(null), is replaced and stored as NULL, so
        // subscribers can switch on the result without a NullPointerException.
        if (mEventBusType == null) {
            mEventBusType = EventType.NULL;
        }
        return mEventBusType;
 }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void put(int flag, Object tag){
        // The map is created on the first put; get returns null both for an unknown key and when
        // nothing was ever put.
        if(tags==null){
            tags = new HashMap<>();
        }
        tags.put(flag,tag);
    }

    public Object get(int flag){
        if(tags==null){
            return null;
        }
        return tags.get(flag);
    }

    public static void post(EventType eventControl) {
        EventBus.getDefault().post(new MEMEventBusEntity(eventControl));
    }

    private static void postEvent(EventType eventControl, Object data) {
        EventBus.getDefault().post(new MEMEventBusEntity(eventControl));
    }

    public static void postDelay(final EventType eventControl, int delay) {
        // The value RxUtils hands to the lambda is not attached, so the delayed event carries only
        // its type.
        RxUtils.delay(data -> postEvent(eventControl, data), delay);
    }

    public static void post(EventType eventControl, Object htmlText) {
        MEMEventBusEntity entity = new MEMEventBusEntity(eventControl);
        entity.setTag(htmlText);
        EventBus.getDefault().post(entity);
    }
    public static void post(MEMEventBusEntity entity) {
        EventBus.getDefault().post(entity);
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
