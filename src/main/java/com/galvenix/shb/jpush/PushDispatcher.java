/*
 * Sends JPush alias, tag and mobile-number requests under a caller-given sequence number and
 * tracks them until a result arrives. dispatch stores the request in pending and then calls the
 * matching JPushInterface method. When JPush reports back, onTagResult, onCheckTagResult or
 * onAliasResult removes the entry with the message's sequence and logs the error code. One shared
 * instance comes from getInstance.
 */
package com.galvenix.shb.jpush;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.galvenix.common.shake.ShakeLogger;

import java.util.Set;

/**
 * 推送别名/标签请求派发: turns a PushRequest into the JPush call of its type (1 add, 2 set,
 * 3 delete, 4 clean, 5 get, 6 check) and keeps it by sequence until JPush reports the result.
 */
public class PushDispatcher {

    /**
     * Public counter available to callers; nothing in this class increments or reads it, and
     * dispatch takes its sequence as a parameter.
     */
    public static int requestSeq = 0;
    private static PushDispatcher instance;
    /**
     * Keyed by sequence. Values are either a PushRequest or a mobile-number String, and reusing a
     * sequence replaces the earlier entry.
     */
    private final SparseArray<Object> pending = new SparseArray<>();

    public static class PushRequest {
        public int type;
        public String alias;
        public boolean isAlias;
        public Set<String> tags;
    }

    /**
     * Created lazily on first call under the class lock, so concurrent first calls still get one
     * instance.
     */
    public static synchronized PushDispatcher getInstance() {
        if (instance == null) {
            instance = new PushDispatcher();
        }
        return instance;
    }

    public void dispatch(Context context, int sequence, PushRequest request) {
        // Stored before the JPush call, so the entry exists by the time a result for this sequence
        // comes back.
        pending.put(sequence, request);
        switch (request.type) {
            case 1:
                JPushInterface.addTags(context, sequence, request.tags);
                break;
            case 2:
                // For set, delete and get, isAlias chooses between the alias call and the tag
                // call.
                if (request.isAlias) JPushInterface.setAlias(context, sequence, request.alias);
                else JPushInterface.setTags(context, sequence, request.tags);
                break;
            case 3:
                if (request.isAlias) JPushInterface.deleteAlias(context, sequence);
                else JPushInterface.deleteTags(context, sequence, request.tags);
                break;
            case 4:
                JPushInterface.cleanTags(context, sequence);
                break;
            case 5:
                if (request.isAlias) JPushInterface.getAlias(context, sequence);
                else JPushInterface.getAllTags(context, sequence);
                break;
            case 6:
                // Checks only the first tag in the set's iteration order; a null or empty set
                // makes no call.
                if (request.tags != null && !request.tags.isEmpty()) {
                    JPushInterface.checkTagBindState(context, sequence, request.tags.iterator().next());
                }
                break;
            default:
                // An unknown type makes no JPush call, so the entry is removed again.
                pending.remove(sequence);
                break;
        }
    }

    /** Binds the mobile number to this device. */
    public void dispatch(Context context, int sequence, String mobile) {
        // Tracked in the same map, so its result is matched by sequence like the others.
        pending.put(sequence, mobile);
        JPushInterface.setMobileNumber(context, sequence, mobile);
    }

    public void onTagResult(Context context, JPushMessage message) {
        finish("tags", message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        finish("check tag", message);
    }

    public void onAliasResult(Context context, JPushMessage message) {
        finish("alias", message);
    }

    private void finish(String what, JPushMessage message) {
        // Removing a sequence that is not pending does nothing, so a repeated or unknown result is
        // harmless.
        pending.remove(message.getSequence());
        ShakeLogger.logDebug("PushDispatcher: ", what + " result " + message.getErrorCode() + " " + message);
    }
}
