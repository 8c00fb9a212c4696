/* Stand-in for Play services' Person (Play services' sign-in parts are served by no registry). */
package com.google.android.gms.plus.model.people;

public interface Person {
	int getGender();

	String getDisplayName();

	String getId();

	String getUrl();

	String getLanguage();

	Name getName();

	Image getImage();

	interface Name {
		String getFormatted();
	}

	interface Image {
		String getUrl();
	}
}
