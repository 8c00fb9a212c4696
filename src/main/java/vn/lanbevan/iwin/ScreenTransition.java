/*
 * Six transition kinds: from each of four edges, none, and zoom.
 */
package vn.lanbevan.iwin;

public enum ScreenTransition {
	fromLeft, fromRight, fromTop, fromBottom, none, zoom
}
