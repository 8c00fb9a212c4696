/*
 * Callback with an accept path and a reject path, each given an Object.
 */
package vn.me.engine.ui;

public interface DualCallback {
	void onAccept(Object object);
	void onReject(Object object);
}
