/* Stand-in for Facebook SDK 3's SessionState (the SDK is served by no registry). */
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED;
}
