/*
 * Empty abstract BaseModel subclass used as a shared parent type.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;

public abstract class EntityBase extends BaseModel {
}
