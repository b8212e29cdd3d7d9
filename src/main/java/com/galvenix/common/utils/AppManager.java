/*
 * Keeps a lazily created singleton that owns a Handler and a list of weak references to open
 * Activities, plus a static list of registered objects. addActivity appends to the list and
 * removeActivity takes entries out. The last entry is treated as the top Activity. post and
 * postDelayed run work through the singleton's Handler.
 */
package com.galvenix.common.utils;

import android.app.Activity;
import android.os.Handler;

import com.galvenix.common.galvenix_base.EventMarker;
import com.galvenix.common.shake.ShakeLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 主要功能:App管理器
 */
public class AppManager {

    /**
     * register replaces the first entry whose class is the new object's class or a subclass of it,
     * then appends the new object.
     */
    private static List<Object> registeredObjects = new ArrayList<>();

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    private Handler handler;
    private static AppManager instance;

    public AppManager() {
        // A Handler built without a Looper binds to the calling thread's Looper, so the first
        // getInstance must run on a thread that has one.
        handler = new Handler();
    }

    public static void register(Object object) {
        for (Object registeredObject : registeredObjects) {
            if (isSameOrSuperclass(registeredObject.getClass(), object.getClass())) {
                // Breaking right after the removal ends the for-each before its iterator sees the
                // changed list and throws ConcurrentModificationException.
                registeredObjects.remove(registeredObject);
                break;
            }
        }
        registeredObjects.add(object);
    }

    /**
     * Walks host up its superclass chain, comparing class names with object. For example, host
     * ArrayList and object AbstractList match on the second step. Passing Object's null superclass
     * ends the walk with false.
     */
    public static boolean isSameOrSuperclass(Class host, Class object) {
        boolean result = false;

        if (host == null) {
            return result;
        }

        if (host.getName().equals(object.getName())) {
            result = true;
            return result;
        }

        return isSameOrSuperclass(host.getSuperclass(), object);
    }

    private LinkedList<WeakReference<Activity>> activities = new LinkedList();

    public static Activity getTopActivity() {
        LinkedList<WeakReference<Activity>> activityStack = getActivityStack();
        if (CollectionUtils.isEmpty(activityStack)) {
            return null;
        }
        // The referent may already have been collected, so this can return null even when the
        // stack is not empty.
        return activityStack.getLast().get();
    }

    /**
     * 添加指定Activity到堆栈
     */
    public static void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        List<WeakReference<Activity>> activities = getActivityStack();
        activities.add(new WeakReference<>(activity));
        ShakeLogger.logInfo("EM_activity: add " + activity + " " + activities.size());
    }

    public static boolean removeActivity(Activity activity) {
        boolean result = false;
        List<WeakReference<Activity>> activities = getActivityStack();
        // Activities that implement EventMarker are never removed and give false, so they stay for
        // findBaseActivity to find.
        if (activity != null && activity instanceof EventMarker) {
            return result;
        }
        if (activities != null) {
            for (int i = 0, N = activities.size(); i < N; i++) {
                // Cleared references never match because activity.equals(null) is false. Only the
                // first matching entry is removed.
                if (activities.get(i) != null && activity.equals(activities.get(i).get())) {
                    activities.remove(i);
                    result = true;
                    break;
                }
            }
        }

        ShakeLogger.logInfo("EM_activity: remove " + activity + " " + activities.size());
        return result;
    }

    public static EventMarker findBaseActivity() {
        List<WeakReference<Activity>> activityStack = getActivityStack();
        for (WeakReference<Activity> activityWeakReference : activityStack) {
            // Scans from the oldest entry, so it returns the earliest live EventMarker.
            if (activityWeakReference != null && activityWeakReference.get() instanceof EventMarker) {
                return (EventMarker) activityWeakReference.get();
            }
        }
        return null;
    }

    public static LinkedList<WeakReference<Activity>> getActivityStack() {
        return getInstance().activities;
    }

    public static void post(Runnable runnable) {
        getInstance().handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getInstance().handler.postDelayed(runnable, delayMillis);
    }
}
