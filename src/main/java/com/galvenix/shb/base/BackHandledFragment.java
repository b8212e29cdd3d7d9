package com.galvenix.shb.base;

import android.os.Bundle;

/**
 * Abstract base class for fragments, that allow to override the back button of
 * the smartphone. Every fragment has to be derived from this class
 */
public abstract class BackHandledFragment extends BaseFragment {
	protected BackHandledInterface backHandledInterface;

	public abstract boolean onBackPressed();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fails at creation when the host activity lacks BackHandledInterface, so onStart can call
		// it without a check.
		if(!(getActivity() instanceof BackHandledInterface)){
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		}else{
			this.backHandledInterface = (BackHandledInterface) getActivity();
		}
	}

	// Register this fragment at the activity, when the fragment get focus
	@Override
	public void onStart() {
		// This runs on every start, so the fragment started last is the one last passed to
		// setSelectedFragment.
		super.onStart();
		// Mark this fragment as the selected Fragment
		backHandledInterface.setSelectedFragment(this);
	}
}
