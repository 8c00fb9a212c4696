/*
 * Reads every byte behind a content or file URI on a background thread and reports the outcome to
 * a ResultListener on the main thread. doWork fills data and message; onPostExecute then passes
 * the Boolean result with data, which stays null unless the whole stream was read.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ReadFileTask extends BaseFileTask
{

// ======
// FIELDS
// ======

private byte [] data;
private Uri uri;

// ====================================================
// CONSTRUCTOR WITH 3 PARAMTERS: activity, callback: ResultListener, uri: Uri
// ====================================================

public ReadFileTask(Activity activity, ResultListener callback, Uri uri)
{
   super(activity, callback);
   this.uri = uri;
}

// ================
// PUBLIC OPERATION
// ================

// ***************************
// INHERIT OPERATION doWork(): Boolean
// ***************************

@Override
protected final Boolean doWork()
{
   boolean result = false;
   Log.d("ReadFileTask", "uri=" + this.uri);
   // A null URI fails without touching the resolver, and the reason is kept in message.
   if (this.uri == null)
   {
      this.message = "uri null";
   }
   else
   {
      InputStream inputStream = null;
      try
      {
         inputStream = this.activity.getContentResolver().
            openInputStream(this.uri);
         if (inputStream != null)
         {
            // read the fileInputStream until its end into a buffer, then copy it into data
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte [] chunk = new byte [8192];
            int count;
            // Reads repeat until the stream ends. result is true if nothing threw.
            while ((count = inputStream.read(chunk)) != -1)
            {
               buffer.write(chunk, 0, count);
            }
            // data is set only after the loop ends, so a read that throws midway leaves it null
            // and result false.
            this.data = buffer.toByteArray();
            result = true;
            this.message = "SUCCESS";
         }
         else
         {
            this.message = "can not openInputStream";
         }
      }
      catch (Exception e)
      {
         this.message = e.toString();
      }
      catch (OutOfMemoryError e)
      {
         // OutOfMemoryError is not an Exception, so a large image needs this separate catch to
         // come back as a failure instead of ending the task.
         this.message = e.toString();
      }
      finally
      {
         if (inputStream != null)
         {
            try
            {
               inputStream.close();
            }
            catch (IOException e)
            {
               // A failed close overwrites message but leaves result as it was.
               this.message = e.toString();
            }
         }
      }
   }
   return result;
}

// ************************************************************
// INHERIT OPERATION onPostExecute(result: Object): void
// ************************************************************

@Override
protected final void onPostExecute(Object result)
{
   super.onPostExecute(result);
   Log.d("ReadFileTask", "{result=" + result + " ,reason=" + this.message + " ,data=" + this.data + "}");
   if (this.callback != null)
   {
      this.callback.onResult((Boolean) result, this.data);
      // The callback is cleared after one call, so it fires at most once per task and the task
      // holds no reference to it afterwards.
      this.callback = null;
   }

}

// ************************************************************
// INHERIT OPERATION doInBackground(params: Object []): Object
// ************************************************************

@Override
protected final Object doInBackground(Object [] params)
{
   return this.doWork();
}
}
