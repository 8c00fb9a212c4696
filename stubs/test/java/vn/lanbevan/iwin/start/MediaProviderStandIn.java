// Device stand-in (test scope): the phone's media provider (authority "media"), only as far as the program's camera
// and gallery use it: Android hands a camera's file:// output to it to be scanned (MediaStore.scanFile, for programs
// that target SDK 29 or lower) and gets a content Uri back; the camera and gallery stand-ins (Device.answer) reach
// the pictures through those Uris, and the program reads a gallery picture through openFile.
package vn.lanbevan.iwin.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public final class MediaProviderStandIn extends ContentProvider {
    /** The scanned pictures; a picture's id is its place in the list, from 1. */
    static final List<File> FILES = new ArrayList<File>();

    /** Adds a picture's file to the media, returning its content Uri. */
    static Uri scan(File file) {
        FILES.add(file);
        return Uri.parse("content://media/external/images/media/" + FILES.size());
    }

    /** The file of a picture's Uri: a content Uri of these media, or a file Uri. */
    static File file(Uri uri) {
        return "file".equals(uri.getScheme()) ? new File(uri.getPath()) : FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) return null;
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, scan(new File(arg)));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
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
