package com.galvenix.shb.listener;

/**
 * Display format choices; each constant's own comment names its format.
 */
public enum DisplayType {

    NUMBER,//数字格式
    TEXT,//文本格式
    TEXTVISIBLE,//文本格式，对输入不可见
    TEXTWEB //映射文本格式
}
