// Device stand-in (test scope): the phone's contacts provider (authority com.android.contacts), holding the
// contacts a script's `contact NAME NUMBER` step saves: each contact with one phone number, answered as the
// contacts list (Contacts.CONTENT_URI) and as phone rows (Phone.CONTENT_URI, by contact or by row id).
package vn.lanbevan.iwin.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

public final class ContactsProviderStandIn extends ContentProvider {
    /** The saved contacts: name and number; a contact's id is its place in the list, from 1. */
    static final List<String[]> CONTACTS = new ArrayList<String[]>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean phones = uri.toString().startsWith(Phone.CONTENT_URI.toString());
        MatrixCursor rows = phones ? new MatrixCursor(new String[]{Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER})
                : new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
        for (int i = 0; i < CONTACTS.size(); i++) {
            String id = String.valueOf(i + 1);
            // a phone row is asked for by its contact or by its own id (each contact has one row, of the same id)
            if (selectionArgs != null && selectionArgs.length > 0 && !selectionArgs[0].equals(id)) continue;
            rows.addRow(phones ? new Object[]{id, id, CONTACTS.get(i)[0], CONTACTS.get(i)[1]} : new Object[]{id, CONTACTS.get(i)[0], "1"});
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("contacts are saved by the script");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
