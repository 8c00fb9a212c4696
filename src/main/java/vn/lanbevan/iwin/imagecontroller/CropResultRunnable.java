/*
 * Delivers a crop's image bytes to the listener stored on the controller, running on the libGDX
 * thread where CropCallback posts it.
 */
package vn.lanbevan.iwin.imagecontroller;

final class CropResultRunnable implements Runnable
{
   // ======
   // FIELDS
   // ======

   final CropCallback parent;
   final Object result;

   // ====================================================
   // CONSTRUCTOR WITH 2 PARAMTERS: parent, result: Object
   // ====================================================

   CropResultRunnable(CropCallback parent, Object result)
   {
      super();
      this.parent = parent;
      this.result = result;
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
      // The listener is read when run executes, so one replaced by a later startCapture or
      // startPick call gets the bytes.
      if(this.parent.controller.listener != null)
      {
         this.parent.controller.listener.accept(this.result);
      }
   }
}
