/*
 * Turns a numeric action id into a push tag or alias request and hands it to PushDispatcher. Each
 * dispatch first increments the shared static PushDispatcher.requestSeq, so every request gets a
 * number one higher than the last. After a dispatch it installs the custom notification layout.
 * Tags come from a comma-separated city-name preference that is validated item by item, and the
 * alias comes from the session's oauth code. A missing or invalid value shows a toast and aborts
 * the action without dispatching.
 */
package com.galvenix.shb.jpush;

import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.session.UserSession;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送管理类
 *
 */
public class PushTagManager {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static PushTagManager instance;

    private PushTagManager() {

    }

    public static PushTagManager getInstance() {
        if (instance == null) {
            instance = new PushTagManager();
        }
        return instance;
    }

    /**
     * Ids 1 to 10 are handled, and any other id returns with no effect. Example: id 4 reads the
     * tags and dispatches them as type 3. Id 10 marks an alias request of type 3, but only id 8
     * assigns an alias value, so ids 9 and 10 send a null alias.
     */
    public void handleAction(int id) {

        String alias = null;
        Set<String> tags = null;
        // Id 8 sets no type of its own and keeps this default of 2.
        int requestType = 2;
        boolean isAlias = false;

        // 0.根据传入的id，决策做什么处理
        switch (id) {
            // Returns before the common path, so id 1 does not apply the notification builder.
            case 1:
                sendDefaultTags();
                return;
            case 2:
                // readTags shows its own toast before returning null, so this only needs to stop.
                if ((tags = readTags()) == null)
                    return;
                // Id 2 sends two requests. sendSelectedTags reads the tags again and dispatches
                // them as type 2, then the common path below dispatches the same tags as type 1
                // under the next sequence number.
                sendSelectedTags();
                requestType = 1;
                break;
            case 3:
                if ((tags = readTags()) == null) {
                    return;
                }
                requestType = 2;
                break;
            case 4:
                if ((tags = readTags()) == null) {
                    return;
                }
                requestType = 3;
                break;
            case 5:
                requestType = 5;
                break;
            case 6:
                requestType = 4;
                break;
            case 7:
                if ((tags = readTags()) == null) {
                    return;
                }
                requestType = 6;
                break;
            case 8:
                // Appending an empty string turns the code into text, so a null code becomes
                // "null" and passes the emptiness check.
                alias = UserSession.getOauthCode() + "";
                if (TextUtils.isEmpty(alias)) {
                    return;
                }
                isAlias = true;
                break;
            case 9:
                requestType = 5;
                isAlias = true;
                break;
            case 10:
                requestType = 3;
                isAlias = true;
                break;
            default:
                return;

        }
        // 1. 初始化一个消息推送请求
        PushDispatcher.PushRequest mRequet = new PushDispatcher.PushRequest();

        // 2. 该请求属于哪一个序列
        mRequet.type = requestType;

        // 3. 初始化这个请求的序号
        PushDispatcher.requestSeq += 1;

        // 4. 如果是alias请求，则配置好alias
        if (isAlias) {
            mRequet.alias = alias;
            mRequet.isAlias = true;
        } else {
            // 5. 不是alias请求，则配置标签
            mRequet.tags = tags;
            // Ids 5 and 6 reach here without reading tags, so their requests carry null tags.
            mRequet.isAlias = false;
        }
        // 6. 派发这个请求
        PushDispatcher.getInstance().dispatch(App.getInstance(), PushDispatcher.requestSeq, mRequet);

        // 7. 设置消息接收后的展示形式
        applyNotificationBuilder();
    }

    /**
     * 设置消息接收后的展示形式
     */
    private void applyNotificationBuilder() {
        // Builds the notification from the custom layout and its icon, title and text view ids. It
        // is registered both as builder 2 and as the default builder, and it is reapplied after
        // every dispatch from handleAction and sendSelectedTags.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(App.getInstance(),
                R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.mipmap.icon;
        builder.layoutIconDrawable = R.mipmap.icon;
        JPushInterface.setPushNotificationBuilder(2, builder);
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 派发默认的推送请求
     */
    private void sendDefaultTags() {
        // Uses the dispatch variant that takes the session's mobile value instead of a
        // PushRequest.
        PushDispatcher.requestSeq += 1;
        PushDispatcher.getInstance().dispatch(App.getInstance(), PushDispatcher.requestSeq, UserSession.getMobile());
    }

    /**
     * 发送设置的tags
     */
    private void sendSelectedTags() {
        // Re-reads the preference, so an invalid value shows a toast here as well.
        Set<String> set = readTags();
        if (set == null) {
            return;
        }
        // 初始化一个消息推送请求
        PushDispatcher.PushRequest mRequet = new PushDispatcher.PushRequest();
        // 该请求属于哪一个序列
        mRequet.type = 2;
        // 初始化这个请求的序号
        PushDispatcher.requestSeq += 1;
        // 不包含alias，则必须包含tag
        mRequet.tags = set;
        // 是否包含alias标记，由于这个时候是tag
        mRequet.isAlias = false;
        // 派发这个请求
        PushDispatcher.getInstance().dispatch(App.getInstance(), PushDispatcher.requestSeq, mRequet);
        // 设置消息接收后的展示形式
        applyNotificationBuilder();
    }

    /**
     * 读取标签们
     */
    private Set<String> readTags() {
        // Example: "A,B,A" yields the ordered set {A, B}, because the LinkedHashSet drops the
        // duplicate and keeps insertion order.
        String keys = CityPrefs.getCityName();
        if (TextUtils.isEmpty(keys)) {
            Toast.makeText(App.getInstance(), R.string.error_tag_empty, Toast.LENGTH_SHORT).show();
            return null;
        }

        String[] sArray = keys.split(",");
        Set<String> tags = new LinkedHashSet<>();

        for (String sTagItme : sArray) {
            // One invalid item rejects the whole list, so a partial set is never returned.
            if (!TagValidator.isValid(sTagItme)) {
                Toast.makeText(App.getInstance(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
                return null;
            }
            tags.add(sTagItme);
        }

        // Example: a stored value of "," splits into no items, because trailing empty strings are
        // dropped, and this leaves the set empty.
        if (tags.isEmpty()) {
            Toast.makeText(App.getInstance(), R.string.error_tag_empty, Toast.LENGTH_SHORT).show();
            return null;
        }
        return tags;
    }

}
