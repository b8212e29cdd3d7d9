package com.galvenix.shb.redesign.base;

/**
 * 单纯的标记类，不含有任何实现
 */
public interface PlainMarker {
}
