/*
 * Logging facade whose four level methods take a tag and a message and discard both.
 */
package com.galvenix.shb.jpush;

/**
 * 日志显示，当前不输出任何内容
 */
public class PushLog {

    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }
}
