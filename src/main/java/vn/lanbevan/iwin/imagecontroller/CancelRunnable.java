/*
 * Posted by ImageController.cancel onto the libGDX thread, it tells the caller's listener that no
 * image came back by passing null.
 */
package vn.lanbevan.iwin.imagecontroller;

final class CancelRunnable implements Runnable
{
   // ======
   // FIELDS
   // ======

   final ImageController controller;

   // ====================================================
   // CONSTRUCTOR WITH 1 PARAMTER: controller: ImageController
   // ====================================================

   CancelRunnable(ImageController controller)
   {
      super();
      this.controller = controller;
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
      // The listener stays null until startCapture or startPick stores one, so a cancel before
      // either does nothing.
      if(this.controller.listener != null)
      {
         this.controller.listener.accept(null);
      }
   }
}
