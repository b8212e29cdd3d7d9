/*
 * Abstract subscriber base that adds nothing to ResponseSubscriber beyond fixing its response type
 * T.
 */
package com.galvenix.shb.redesign.base.ElvisBase;

import com.galvenix.common.network.ResponseSubscriber;

public abstract class ElvisGenericBase<T> extends ResponseSubscriber<T> {
}
