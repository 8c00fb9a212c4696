/*
 * Tagged info and error log sink, reached through Platform.logger by Log2.
 */
package vn.me.engine.platform;

public interface Logger {

    void info(String tag, String message);

    void error(String tag, String message);
}
