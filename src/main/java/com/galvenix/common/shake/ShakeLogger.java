/*
 * Info, debug and warning log calls that take any number of strings; each body is empty, so
 * nothing is printed.
 */
package com.galvenix.common.shake;

/**
 * Description: 控制Log打印的输出
 */

public class ShakeLogger {

    public static void logInfo(String... methodContext) {
    }

    public static void logDebug(String... methodContext) {
    }

    public static void logWarning(String... methodContext) {
    }
}
