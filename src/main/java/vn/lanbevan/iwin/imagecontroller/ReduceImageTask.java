package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decodes image bytes, scales them by a power-of-two sample size and re-encodes them in format.
 */
public final class ReduceImageTask extends BaseFileTask
{

// ======
// FIELDS
// ======

private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
private byte [] inData;
private byte [] outData;

// ====================================================
// CONSTRUCTOR WITH 4 PARAMTERS: activity, callback: ResultListener, format, inData: array of byte
// ====================================================

public ReduceImageTask(Activity activity, ResultListener callback, Bitmap.CompressFormat format,
   byte [] inData)
{
   super(activity, callback);
   this.format = format;
   this.inData = inData;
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
   Log.d("ReduceImageTask", "{inData=" + this.inData + " ,format=" + this.format + "}");
   // A null input or format fails with both values recorded in message.
   if (this.inData == null || this.format == null)
   {
      this.message = "{inData=" + this.inData + " ,format=" + this.format + "}";
   }
   else
   {
      this.outData = null;
      ByteArrayOutputStream outputStream = null;
      Bitmap sourceImageBitmap = null;
      // OutOfMemoryError is caught as well, since a large decode can throw it and it is not an
      // Exception.
      try
      {
         BitmapFactory.Options option = new BitmapFactory.Options();
         //get the dimensions of the bitmap
         option.inJustDecodeBounds = true;
         //read only the image bounds
         BitmapFactory.decodeByteArray(this.inData, 0, this.inData.length, option);

         // With maxImageSize at 1, i is the full pixel count, height times width.
         int maxImageSize = 1;
         int k = 1;
         // Example: 4000 by 3000 is 12,000,000 pixels. Quartering twice gives 750,000, so k is
         // 4. Images at or below 1,048,576 pixels keep k at 1.
         long i = option.outHeight * option.outWidth / maxImageSize;
         //double the sample size until the pixel count is at most 1048576
         while (i > 1048576)
         {
            k *= 2;
            i /= 4;
         }
         //Set bitmap options to scale the image decode target
         option.inJustDecodeBounds = false;
         // k is always a power of two, so each side shrinks by exactly that factor.
         option.inSampleSize = k;

         //Decode the bitmap with inSampleSize set
         sourceImageBitmap = BitmapFactory.decodeByteArray(this.inData, 0, this.inData.length, option);
         if (sourceImageBitmap != null)
         {
            //Compress into memory with quality 100%
            outputStream = new ByteArrayOutputStream();

            // For a lossless format such as PNG the quality value is ignored.
            result = sourceImageBitmap.compress(this.format, 100, outputStream);
         }
      }
      catch (Exception e)
      {
         this.message = e.toString();
      }
      catch (OutOfMemoryError e)
      {
         this.message = e.toString();
      }
      finally
      {
         // outData is taken only on success, when outputStream is set, and message becomes
         // SUCCESS.
         if (result == true)
         {
            this.outData = outputStream.toByteArray();
            this.message = "SUCCESS";
         }
         if (outputStream != null)
         {
            try
            {
               outputStream.close();
            }
            catch (IOException e)
            {
            }
         }
         // The bitmap is recycled once its bytes are copied out, on success or failure.
         if (sourceImageBitmap != null)
         {
            sourceImageBitmap.recycle();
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
   Log.d("ReduceImageTask", "{result=" + result + " ,reason=" + this.message + " ,outData=" + this.outData + "}");
   if (this.callback != null)
   {
      // callback gets outData, null on failure, and is cleared so it fires at most once.
      this.callback.onResult((Boolean) result, this.outData);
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
