package vn.quaratra.models;

/**
 * The kinds of account a user can log in with.
 */
public enum AccountType {
	/**
	 * Constant names are lower case, and name() returns them exactly as written.
	 */
	iwin, facebook, google
}
