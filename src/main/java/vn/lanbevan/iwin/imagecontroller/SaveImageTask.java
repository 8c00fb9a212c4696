/*
 * Writes a byte array to a file path on a background thread, replacing any file already there, and
 * tells an optional ResultListener on the main thread whether it worked. message keeps the reason
 * for the log line in onPostExecute.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import vn.me.engine.util.StringUtils;

public final class SaveImageTask extends BaseFileTask
{

// ======
// FIELDS
// ======

private String path;
private byte [] data;

public SaveImageTask(Activity activity, ResultListener callback, String path, byte [] data)
{
   super(activity, callback);
   this.path = path;
   this.data = data;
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
   Log.d("SaveImageTask", "{data=" + this.data + " ,path=" + this.path + "}");
   // Null data, or a path that StringUtils.isEmpty reports as empty, fails before any file is
   // opened.
   if (this.data == null || StringUtils.isEmpty(this.path))
   {
      this.message = "{data=" + this.data + " ,path=" + this.path + "}";
   }
   else
   {
      FileOutputStream fis = null;
      BufferedOutputStream bufferedOutputStream = null;
      try
      {
         File file = new File(this.path);
         if (file.exists())
         {
            // Any earlier file at the path is deleted, and the stream then creates it anew.
            file.delete();
         }
         fis = new FileOutputStream(file);
         bufferedOutputStream = new BufferedOutputStream(fis);
         bufferedOutputStream.write(this.data);
         bufferedOutputStream.flush();
         // result turns true only after write and flush both return, so the bytes have reached fis
         // before the finally block closes it ahead of the buffered stream.
         result = true;
         this.message = "SUCCESS";
      }
      catch (Exception e)
      {
         this.message = e.toString();
      }
      finally
      {
         //Clean resources
         if (fis != null)
         {
            try
            {
               fis.close();
            }
            catch (IOException fe)
            {
               // A close failure replaces message, but result stays as set above.
               this.message = fe.toString();
            }
         }
         if (bufferedOutputStream != null)
         {
            try
            {
               bufferedOutputStream.close();
            }
            catch (IOException e)
            {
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
   Log.d("SaveImageTask", "{result=" + result + " ,reason=" + this.message + "}");
   if (this.callback != null)
   {
      // Only the result goes back, with no data. CaptureResultCallback and CropCallback pass a
      // null callback, so for them this step is skipped.
      this.callback.onResult((Boolean) result, null);
      this.callback = null;
   }
}

@Override
protected final Object doInBackground(Object [] params)
{
   return this.doWork();
}
}
