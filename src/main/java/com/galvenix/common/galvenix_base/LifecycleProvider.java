package com.galvenix.common.galvenix_base;

import rx.d_2;

/**
 * Implemented by components that expose a lifecycle() value of type d_2.
 */
public interface LifecycleProvider {

    d_2 lifecycle();

}
