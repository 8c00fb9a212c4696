/*
 * Receives the bytes ReadFileTask read from the camera's output URI and writes a copy into the
 * pictures directory under a name prefixed with capture_. The copy is fire-and-forget:
 * SaveImageTask gets no callback, so only the log sees its outcome.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import vn.lanbevan.iwin.MainActivity;

final class CaptureResultCallback implements ResultListener
{
   // ======
   // FIELDS
   // ======

   final ImageController controller;

   // ====================================================
   // CONSTRUCTOR WITH 1 PARAMTER: controller: ImageController
   // ====================================================

   CaptureResultCallback(ImageController controller)
   {
      super();
      this.controller = controller;
   }

   // ================
   // PUBLIC OPERATION
   // ================

   // *************************************************************************
   // INHERIT OPERATION onResult(result: boolean, data: Object): void
   // *************************************************************************

   @Override
   public final void onResult(boolean result, Object data)
   {
      // A failed read arrives as false with null data, and then nothing is saved.
      if (result && data != null)
      {
         MainActivity activity = this.controller.activity;
         Activity that = this.controller.activity;
         Cursor cursor = that.managedQuery(this.controller.imageUri,
            new String[] { MediaStore.Images.ImageColumns.DISPLAY_NAME }, null, null, null);
         String displayNamel;

         // With a row, the display name gets .png appended unless it already ends that way, so
         // photo.jpg becomes photo.jpg.png and is saved as capture_photo.jpg.png; with no cursor
         // or no row, the current time in milliseconds names the file instead.
         if (cursor != null && cursor.moveToFirst())
         {
            displayNamel = new File(cursor.getString(0)).getName();
            if (!displayNamel.endsWith(".png"))
               displayNamel += ".png";
         }
         else
         {
            displayNamel = System.currentTimeMillis() + ".png";
         }
         Log.d(ImageController.TAG, "image fileName=" + displayNamel);
         String fileName = "capture_" + displayNamel;
         File file = new File(ImageController.getPicturesDirectory(that), fileName);
         if (file.exists())
         {
            file.delete();
         }
         SaveImageTask saveTask = new SaveImageTask(activity, null, file.getPath(), (byte[])data);
         saveTask.execute();
      }
   }
}
