/*
 * Collects device contacts that have phone numbers into a shared list, skipping numbers already
 * collected. A result request runs ContactLoadTask on the UI thread, which reads SIM contacts and
 * then calls loadPhoneContacts. It then sorts the list by name without regard to case and copies
 * its non-null entries into sortedContacts. Both lists live on this object and are filled in
 * place.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Comparator;

import vn.me.engine.platform.Contact2;
import vn.me.engine.platform.ResultCallback;
import vn.me.engine.ui.ValueCallback;

public final class ContactLoader implements ResultCallback {

	Activity activity;
	/**
	 * Working list that isNumberKnown scans; filled by ContactLoadTask and loadPhoneContacts.
	 */
	Array<Contact2> contacts = new Array<Contact2>();
	/**
	 * Null-free copy of contacts in name order, built by ContactLoadTask after sorting.
	 */
	ArrayList<Contact2> sortedContacts = new ArrayList<Contact2>();

	public ContactLoader(Activity context) {
		activity = context;
	}

	@Override
	public final void onResult(final ValueCallback callback) {
		// thực hiện ở main thread
		activity.runOnUiThread(new ContactLoadTask(this, callback));
	}

	/**
	 * Each contact row flagged with a phone number gets a second query for its phone rows by
	 * contact id, and the contact is kept only if at least one of its numbers was not already in
	 * contacts. A query or parse failure is logged and ends the scan, keeping what was added so
	 * far, and the outer cursor is closed either way.
	 */
	final void loadPhoneContacts() {
		Cursor c = null;
		try {
			ContentResolver cr = activity.getContentResolver();
			c = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
			Log.i("PhoneContact", "total: " + c.getCount());
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					Contact2 contact = new Contact2();
					String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
					contact.setName(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
					// lay so dien thoai
					if (Integer.parseInt(c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
						Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);

						try {
						while (pCur.moveToNext()) {
							String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							if (isNumberKnown(phoneNo) == false) {
								contact.addPhone(phoneNo);
							}
						}
						} finally {
							pCur.close();
						}
					}
					if (contact.getPhones() != null && contact.getPhones().size() > 0) {
						contacts.add(contact);
					}
				}
			}
		} catch (Exception ex) {
			Log.e("getAllContactsInPhone", ex.toString() + ex.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	final static class ContactComparator implements Comparator<Contact2> {

		@Override
		public int compare(Contact2 left, Contact2 right) {
			// Case-insensitive name order, so "anh" and "Anh" compare equal.
			return left.getName().compareToIgnoreCase(right.getName());
		}
	}

	final static ContactComparator comparator = new ContactComparator();

	/**
	 * Linear scan over every phone of every stored contact; a null number counts as known, so
	 * callers drop it.
	 */
	boolean isNumberKnown(String phoneNo) {
		if (phoneNo != null) {
			for (Contact2 contact : contacts) {
				if (contact != null && contact.getPhones() != null && contact.getPhones().size() > 0) {
					if (contact.getPhones().contains(phoneNo) == true)
						return true;
				}
			}
		} else
			return true;

		return false;
	}
}
