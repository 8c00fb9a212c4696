/* Stand-in for Play services' Scope (Play services' sign-in parts are served by no registry). */
package com.google.android.gms.common.api;

public final class Scope {
	final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}
}
