/*
 * Stand-in for Play services' Plus (Play services' sign-in parts are served by no registry): the
 * current person is the local user the client signed in with, named after the account.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
	public static final Api API = new Api("Plus.API");
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final AccountApi AccountApi = new AccountApi();
	public static final PeopleApi PeopleApi = new PeopleApi();

	private Plus() {
	}

	public static final class AccountApi {
		public void clearDefaultAccount(GoogleApiClient client) {
			client.clearAccount();
		}

		public String getAccountName(GoogleApiClient client) {
			return client.getAccountName();
		}
	}

	public static final class PeopleApi {
		public Person getCurrentPerson(GoogleApiClient client) {
			final String account = client.getAccountName();
			if (account == null) return null;
			final String name = account.indexOf('@') > 0 ? account.substring(0, account.indexOf('@')) : account;
			// Built from the account name alone (the name is the part before '@', the id is the
			// hex of its hash, the URLs are empty), unlike Google+, which returns the signed-in
			// profile from its servers.
			return new Person() {
				public int getGender() {
					return 2;
				}

				public String getDisplayName() {
					return name;
				}

				public String getId() {
					return Integer.toHexString(account.hashCode());
				}

				public String getUrl() {
					return "";
				}

				public String getLanguage() {
					return java.util.Locale.getDefault().getLanguage();
				}

				public Name getName() {
					return new Name() {
						public String getFormatted() {
							return name;
						}
					};
				}

				public Image getImage() {
					return new Image() {
						public String getUrl() {
							return "";
						}
					};
				}
			};
		}
	}
}
