/*
 * Callback contract with one no-argument action, run through execute.
 */
package com.galvenix.shb.redesign.base.holder;

public interface Callback2 {
    void execute();
}
