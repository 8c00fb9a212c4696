package vn.lanbevan.iwin.imagecontroller;

import android.net.Uri;

import java.io.File;

/**
 * Reports the outcome of saving to file back through owner.parent.layout.
 */
final class SavedImageCallback implements ResultListener
{
   // ======
   // FIELDS
   // ======

   final ReduceResultCallback owner;
   final File file;

   // ====================================================
   // CONSTRUCTOR WITH 2 PARAMTERS: owner, file: File
   // ====================================================

   SavedImageCallback(ReduceResultCallback owner, File file)
   {
      super();
      this.owner = owner;
      this.file = file;
   }

   // ================
   // PUBLIC OPERATION
   // ================

   // *************************************************************************
   // INHERIT OPERATION onResult(boolean result: boolean, data: Object): void
   // *************************************************************************

   @Override
   public final void onResult(boolean result, Object data)
   {
      // Removed from pending first, so the entry goes away on success and on failure alike.
      this.owner.parent.layout.runningTasks.remove(this);
      if (result)
      {
         this.owner.parent.layout.sourceUri = Uri.fromFile(this.file);
         // Posted with runOnUiThread so the view update runs on the UI thread, whatever thread
         // calls onResult.
         this.owner.parent.activity.runOnUiThread(new ShowImageRunnable(this));
      }
      else
      {
         // On failure sourceUri is nulled before clearResult, so no URI from this save remains.
         this.owner.parent.layout.sourceUri = null;
         this.owner.parent.layout.clearResult();
      }
   }
}
