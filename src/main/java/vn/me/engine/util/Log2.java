package vn.me.engine.util;

import vn.me.engine.platform.Platform;

public final class Log2 {

    /**
     * logging an exception provides explanation of error
     */
    public static void logException(String header, Exception e) {
        String ret = "";
        // Each stack frame is logged as its own error line tagged "StackTrace"; Platform.logger
        // must be set before any call.
        Platform.logger.error(header, e.getMessage() + e.toString());
        StackTraceElement[] stack = e.getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            ret += stack[i].toString() + " - ";
            Platform.logger.error("StackTrace", stack[i].toString());
        }
        ret = header + " - " + e.getMessage() + " - " + ret;
    }

    /**
     * logging the log message, pass in a header and a message
     */
    public static void logInfo(String header, String msg) {
        Platform.logger.info(header, msg);
    }

    /**
     * logging the error message, pass in a header and a message
     */
    public static void logError(String header, String msg) {
        Platform.logger.error(header, msg);
    }

}
