package vn.lanbevan.iwin;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.util.Log;

import com.badlogic.gdx.Gdx;

import vn.me.engine.platform.Contact2;
import vn.me.engine.ui.ValueCallback;

final class ContactLoadTask implements Runnable {

	final ValueCallback callback;
	final ContactLoader owner;

	ContactLoadTask(ContactLoader owner, ValueCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR) {
			/** Lấy contacts trong sim **/
			if (owner.contacts.size == 0) {
				Cursor cur = null;
				try {
					Uri simUri = Uri.parse("content://icc/adn");
					cur = owner.activity.getContentResolver().query(simUri, null, null, null, null);
					Log.i("SimContact", "total: " + cur.getCount());
					// luu tru danh sach sdt da lay trong sim, de kiem tra xem danh ba co trung voi sdt
					while (cur.moveToNext()) {
						Contact2 contact = new Contact2();
						String name = cur.getString(cur.getColumnIndex("name"));
						String phoneNo = cur.getString(cur.getColumnIndex("number"));
						phoneNo = phoneNo.replaceAll("\\D", "");
						phoneNo = phoneNo.replaceAll("&", "");
						contact.setName(name.replace("|", ""));
						contact.addPhone(phoneNo);
						if (owner.isNumberKnown(phoneNo) == false) {
							owner.contacts.add(contact);
						}
					}
				} catch (Exception e) {
					Log.e("getAllContactsInSim", e.toString() + e.getMessage());
				} finally {
					if (cur != null) {
						cur.close();
					}
				}

				owner.loadPhoneContacts();
				/**
				 *  Sắp xếp lại danh sách liên lạc
				 */
				if (owner.contacts.size > 0) {
					owner.contacts.sort(ContactLoader.comparator);
				}
				// bỏ qua phần tử null
				for (Contact2 contact : owner.contacts) {
					if (contact != null) {
						owner.sortedContacts.add(contact);
					}
				}
			}
		} else {
			// kiểu lấy contacts cũ (dưới API 5)
			String[] projection = new String[] { Contacts.People._ID, Contacts.People.NAME, Contacts.People.NUMBER,
					Contacts.People.PRIMARY_EMAIL_ID };
			Cursor cur = owner.activity.getContentResolver().query(Contacts.People.CONTENT_URI, projection, null, null, Contacts.People.NAME);
			Log.i("Contacts old API", "total: " + cur.getCount());
			while (cur.moveToNext()) {
				Contact2 contact = new Contact2();
				// lấy tên người
				String name = cur.getString(cur.getColumnIndex(Contacts.People.NAME));
				// lấy số điện thoại
				String phoneNo = cur.getString(cur.getColumnIndex(Contacts.People.NUMBER));
				contact.setName(name);
				contact.addPhone(phoneNo);
				if (owner.isNumberKnown(phoneNo) == false) {
					owner.contacts.add(contact);
				}
			}
			cur.close();
			// Sắp xếp lại danh sách liên lạc
			owner.contacts.sort(ContactLoader.comparator);
			// bỏ qua phần tử null
			for (Contact2 contact : owner.contacts) {
				if (contact != null) {
					owner.sortedContacts.add(contact);
				}
			}
		}
		if (callback != null) {
			Gdx.app.postRunnable(new DeferredCallbackRunnable(this));
		}
	}
}
