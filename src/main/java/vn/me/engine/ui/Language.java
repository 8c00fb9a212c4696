/*
 * Supported UI languages, each carrying a code equal to its constant's name.
 */
package vn.me.engine.ui;

public enum Language {
	vi("vi"),
	en("en");

	private final String code;
	Language(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
