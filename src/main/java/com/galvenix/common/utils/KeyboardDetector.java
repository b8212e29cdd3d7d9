/*
 * Detects the soft keyboard by watching global layout passes of a view and comparing the root
 * view's height with the visible window frame. keyboardShown holds the last state, so the listener
 * hears only changes and not every layout pass. Each attach or addLayoutListener call registers
 * another observer that shares this state and listener.
 */
package com.galvenix.common.utils;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardDetector {

    boolean keyboardShown = false;

    private KeyboardListener listener;

    /**
     * Attaches keyboard detector to the fragment's view
     */
    public void attachTo(Fragment fragment) {
        // The fragment's view must already exist, so call this after the view is created.
        addLayoutListener(fragment.getView());
    }

    /**
     * Attaches keyboard detector to the activity's content view
     */
    public void attachTo(FragmentActivity activity) {
        addLayoutListener(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Watches layout changes of the view to detect soft keyboard visibility
     */
    public KeyboardDetector addLayoutListener(final View nestedView) {
        nestedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                nestedView.getWindowVisibleDisplayFrame(r);

                // The gap between root height and visible height decides the state: root 1920 with
                // a visible frame of 0..1100 gives 820, above the 200-pixel threshold, so the
                // keyboard counts as shown; a gap of 200 or less counts as hidden.
                int heightDiff = nestedView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 200) {
                    if (!keyboardShown) {
                        keyboardShown = true;
                        if(listener != null) {
                            listener.onKeyboardVisibilityChanged(true);
                        }
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;
                        if(listener != null) {
                            listener.onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            }
        });
        return this;
    }

    /**
     * Can be set before or after attaching; with a null listener the state still updates but
     * nobody is told.
     */
    public KeyboardDetector setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

}
