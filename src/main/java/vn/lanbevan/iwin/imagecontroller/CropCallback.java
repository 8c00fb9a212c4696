/*
 * Handles the bytes read back from the crop result. On success it rewrites them to the crop path
 * when that path lies under the pictures directory, then hands the same bytes to the listener on
 * the libGDX thread and forgets both URIs. On failure it cancels.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.IOException;

final class CropCallback implements ResultListener
{

// ======
// FIELDS
// ======

final ImageController controller;

// ====================================================
// CONSTRUCTOR WITH 1 PARAMTER: controller: ImageController
// ====================================================

CropCallback(ImageController controller)
{
   super();
   this.controller = controller;

}

// ================
// PUBLIC OPERATION
// ================

// ****************************************
// INHERIT OPERATION onResult(result: boolean, data: Object): void
// ****************************************

@Override
public final void onResult(boolean result, Object data)
{
   if (result && data != null)
   {
      String path = this.controller.cropUri.getPath();
      if (path != null && CropCallback.isInside(
         ImageController.getPicturesDirectory(this.controller.activity), new File(path)))
      {
         SaveImageTask task = new SaveImageTask(this.controller.activity, null, path, (byte[])data);
         task.execute();
      }
      Log.d(ImageController.TAG, "k\u1ebft th\u00fac ! crop th\u00e0nh c\u00f4ng");
      Gdx.app.postRunnable(new CropResultRunnable(this, data));
      this.controller.clearUris();
   }
   else
   {
      this.controller.cancel();
   }
}

/**
 * Canonical paths resolve .. segments before the comparison, and the added separator stops a
 * sibling from matching: with base /x/Pictures, /x/Pictures/a.png is inside but
 * /x/PicturesOld/a.png is not.
 */
private static boolean isInside(File base, File file)
{
   try
   {
      String basePath = base.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(basePath);
   }
   catch (IOException e)
   {
      return false;
   }
}
}
