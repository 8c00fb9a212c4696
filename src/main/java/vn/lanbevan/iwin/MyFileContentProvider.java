/*
 * Gives content-URI access to one file, newImage.jpg in the app's files directory, which is
 * created when the provider starts. Every URI under contentUri opens that same file read-write,
 * and getType maps a .jpg or .jpeg suffix to a MIME type. Query, insert, update and delete all
 * throw.
 */
package vn.lanbevan.iwin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class MyFileContentProvider extends ContentProvider
{

	public static final Uri contentUri = Uri.parse("content://vn.lanbevan.iwin/");

	/**
	 * Maps each suffix to its MIME type for getType. Matching is case-sensitive, so a URI ending
	 * in ".JPG" gets null.
	 */
	private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();

	static
	{
		mimeTypes.put(".jpg", "image/jpeg");
		mimeTypes.put(".jpeg", "image/jpeg");
	}

	@Override
	public boolean onCreate()
	{
		try
		{
			 // Creates the empty file in advance so openFile finds it; if creation throws,
			 // onCreate returns false.
			 File file = new File(getContext().getFilesDir(), "newImage.jpg");
			 if(!file.exists())
			 {
				 file.createNewFile();
			 }
			getContext().getContentResolver().notifyChange(contentUri, null);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public String getType(Uri uri)
	{
		String test = uri.toString();
		// For example, a URI ending in "/newImage.jpg" matches ".jpg" and yields "image/jpeg".
		for (String extension : mimeTypes.keySet())
		{
			if (test.endsWith(extension))
			{
				return mimeTypes.get(extension);
			}
		}
		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException
	{
		// The URI only appears in the exception message; every request opens this same file.
		File file = new File(getContext().getFilesDir(), "newImage.jpg");
		if (!file.exists())
		{
			throw new FileNotFoundException(uri.getPath());
		}
		
		// Read-write whatever mode the caller passes.
		int imode = ParcelFileDescriptor.MODE_READ_WRITE;

		return ParcelFileDescriptor.open(file, imode);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		throw new RuntimeException("Operation not supported");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new RuntimeException("Operation not supported");
	}

}
