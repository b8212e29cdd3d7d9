/*
 * Marks an RxJava no-argument action as a fragment action type.
 */
package com.galvenix.shb.redesign.base.fragments;

public interface FragmentAction extends rx.functions.Action0 {
}
