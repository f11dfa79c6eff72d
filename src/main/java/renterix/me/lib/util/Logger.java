/*
 * Thin wrapper over android.util.Log that drops every message whose level is not below minLevel.
 */
package renterix.me.lib.util;

import android.util.Log;

/**
 *
 * 用来登录调试信息
 *
 */
public final class Logger {

    /**
     * Fixed ranks compared against minLevel, from verbose at 0 up to error at 4.
     */
    private static int levelVerbose = 0;
    private static int levelDebug = 1;
    private static int levelInfo = 2;
    private static int levelWarn = 3;
    private static int levelError = 4;

    // 只有级别小于 minLevel 时才输出日志
    private static int minLevel = -1;

    public static void verbose(String tag, String message) {
        if (levelVerbose < minLevel) {
            Log.v(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (levelDebug < minLevel) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (levelInfo < minLevel) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (levelWarn < minLevel) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (levelError < minLevel) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable t) {
        if (levelError < minLevel) {
            Log.e(tag, message, t);
        }
    }
}
