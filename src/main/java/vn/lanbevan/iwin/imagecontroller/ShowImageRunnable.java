package vn.lanbevan.iwin.imagecontroller;

/**
 * Shows the saved image on the UI thread, then finishes the crop result.
 */
final class ShowImageRunnable implements Runnable
{
   // ======
   // FIELDS
   // ======

   final SavedImageCallback callback;

   // ================================================
   // CONSTRUCTOR WITH 1 PARAMTER: callback: SavedImageCallback
   // ================================================

   ShowImageRunnable(SavedImageCallback callback)
   {
      super();
      this.callback = callback;

   }

   // ================
   // PUBLIC OPERATION
   // ================

   // ****************************************
   // INHERIT OPERATION run(): void
   // ****************************************

   @Override
   public final void run()
   {
      // sourceUri is read when run executes, not when it was posted. The view is updated before
      // hideProgress and autoFix run.
      this.callback.owner.parent.layout.previewImage.setImageURI(
         this.callback.owner.parent.layout.sourceUri);
      this.callback.owner.parent.layout.hideProgress();
      this.callback.owner.parent.layout.autoFix();
   }
}
