package vn.lanbevan.iwin.imagecontroller;

/**
 * Completion callback for the file tasks. data may be null, and SaveImageTask always passes null.
 */
public interface ResultListener
{
   // ******************************************************
   // OPERATION onResult(result: boolean, data: Object): void
   // ******************************************************

   void onResult(boolean result, Object data);
}
