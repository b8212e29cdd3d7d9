package com.galvenix.shb.base;

/**
 * Simple Interface class that allows the Fragments to be notified when the
 * back button is pressed in the parent Activity
 */
public interface BackHandledInterface{
	/**
	 * All Activities holding BackHandledFragment's must implement this method
	 * Normally setting the currently selected fragment in the activity
	 *  
	 * @param selectedFragment
	 */
	public abstract void setSelectedFragment(BackHandledFragment selectedFragment);
}
