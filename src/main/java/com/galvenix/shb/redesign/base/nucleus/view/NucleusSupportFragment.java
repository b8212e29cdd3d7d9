/*
 * Support Fragment base that builds its presenter by reflection from @RequiresPresenter and hands
 * it the lifecycle. onCreate creates the presenter and restores its state from a nested Bundle,
 * onSaveInstanceState saves it back under the same key, onResume attaches the fragment as view,
 * onPause detaches it, and onDestroy ends it. All hooks after onCreate do nothing when there is no
 * presenter.
 */
package com.galvenix.shb.redesign.base.nucleus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvenix.shb.redesign.base.nucleus.factory.RequiresPresenter;
import com.galvenix.shb.redesign.base.nucleus.presenter.Presenter;

/**
 * Support Fragment that creates the presenter named by @RequiresPresenter and passes it the
 * fragment's lifecycle: create/save with the state, the view while resumed, destroy at the end.
 */
public abstract class NucleusSupportFragment<P extends Presenter> extends Fragment {

    /**
     * Key of the nested Bundle that holds the presenter's own state inside the fragment's state.
     */
    private static final String PRESENTER_KEY = "presenter";

    /**
     * Filled lazily by getPresenter; stays null for fragments without the annotation.
     */
    private P presenter;

    /**
     * Null when the class has no @RequiresPresenter.
     */
    public P getPresenter() {
        // Builds the presenter once; later calls return the same instance.
        if (presenter == null) {
            RequiresPresenter annotation = getClass().getAnnotation(RequiresPresenter.class);
            if (annotation != null) {
                try {
                    // newInstance needs an accessible no-arg constructor; the cast to P is
                    // unchecked, so a wrong class in the annotation fails only where the presenter
                    // is used.
                    presenter = (P) annotation.value().newInstance();
                } catch (Exception e) {
                    // Reflection errors are rethrown unchecked, so a bad annotation crashes here,
                    // not later.
                    throw new RuntimeException(e);
                }
            }
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling getPresenter here is what fills the field, so the later hooks can read presenter
        // directly.
        if (getPresenter() != null) {
            // On a first start there is no saved state and create gets null; after recreation it
            // gets the Bundle saved under PRESENTER_KEY.
            presenter.create(savedInstanceState == null ? null : savedInstanceState.getBundle(PRESENTER_KEY));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            // The presenter writes to its own Bundle, so its keys can't clash with the fragment's.
            Bundle state = new Bundle();
            presenter.save(state);
            outState.putBundle(PRESENTER_KEY, state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The view is attached only while resumed, so results can wait in the presenter while
            // the fragment is paused.
            presenter.takeView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Detaching on pause keeps the presenter from touching a fragment that is not in the
            // foreground.
            presenter.dropView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Ends the presenter with the fragment.
            presenter.destroy();
        }
    }
}
