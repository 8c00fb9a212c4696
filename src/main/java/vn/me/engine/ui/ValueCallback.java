/*
 * Single-method callback taking an Object; InputTextField passes either itself or an array.
 */
package vn.me.engine.ui;

public interface ValueCallback {
	void accept(Object object);
}
