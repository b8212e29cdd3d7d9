package com.galvenix.shb.redesign.base.nucleus.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a reference to the current view and forwards lifecycle calls
 * (create, save, take view, drop view, destroy) to overridable hooks.
 */

public class Presenter<View> {

    public interface OnDestroyListener {
        void onDestroy();
    }

    /**
     * Copy-on-write, so a listener can add or remove listeners inside onDestroy without breaking
     * the loop in destroy.
     */
    private CopyOnWriteArrayList<OnDestroyListener> destroyListeners = new CopyOnWriteArrayList<>();

    @Nullable
    private View view;

    public void addOnDestroyListener(OnDestroyListener onDestroyListener) {
        destroyListeners.add(onDestroyListener);
    }

    public void removeOnDestroyListener(OnDestroyListener onDestroyListener) {
        destroyListeners.remove(onDestroyListener);
    }

    /**
     * Retuns a view associated with the current {@link Presenter}.
     * Can return {@code null}, if {@link Presenter} has no associated view.
     *
     * @return View or <code>null</code>
     */
    @Nullable
    public View getView() {
        return view;
    }

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void destroy() {
        // Listeners run in the order they were added, before the presenter's own onDestroy hook.
        for (OnDestroyListener onDestroyListener : destroyListeners) {
            onDestroyListener.onDestroy();
        }

        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void takeView(View view) {
        // The view is stored first so onTakeView can already read it through getView.
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        // onDropView runs while the view is still set. The view is cleared only afterwards.
        onDropView();
        this.view = null;
    }

    /** @see Presenter#create(Bundle) */
    protected void onCreate(@Nullable Bundle savedState) {
    }

    /** @see Presenter#save(Bundle) */
    protected void onSave(Bundle state) {
    }

    /** @see Presenter#takeView(Object) */
    protected void onTakeView(View view) {
    }

    /** @see Presenter#dropView() */
    protected void onDropView() {
    }

    /** @see Presenter#destroy() */
    protected void onDestroy() {
    }
}
