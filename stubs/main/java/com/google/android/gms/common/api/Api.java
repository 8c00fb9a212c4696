/* Stand-in for Play services' Api token (Play services' sign-in parts are served by no registry). */
package com.google.android.gms.common.api;

public final class Api {
	final String name;

	public Api(String name) {
		this.name = name;
	}
}
