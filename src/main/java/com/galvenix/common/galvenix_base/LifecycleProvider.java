package com.galvenix.common.galvenix_base;

import rx.Observable;

/**
 * Implemented by components that expose a lifecycle() value of type Observable.
 */
public interface LifecycleProvider {

    Observable lifecycle();

}
