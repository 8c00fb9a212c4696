/*
 * Drives picking or photographing an image, cropping it and handing the result to a ValueCallback.
 * startCapture or startPick stores the listener and launches an activity; MainActivity must pass
 * results to onActivityResult, which sends the chosen URI to showCropIntent and handles request
 * code 1002 as the crop result. The cropped file is read on a background task, and the listener
 * gets its bytes, or null on cancel, through Gdx.app.postRunnable. imageUri and cropUri are shared
 * with the package's callbacks and are cleared once a crop finishes or is cancelled.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

import java.io.File;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.MainActivity;

public final class ImageController
{

final static String TAG = "ImageController";

public ImageController(MainActivity activity)
{
   super();
   this.activity = activity;
}

MainActivity activity;

private boolean keepImage = true;

Uri imageUri;
Uri cropUri;

ValueCallback listener;

// ===============
// STATIC OPERATIONS
// =================

public static File getPicturesDirectory(Activity activity)
{
   File dicectory;
   // Uses the shared Pictures directory when external storage is mounted, and otherwise a Pictures
   // folder under the app's private files. It creates the directory if it is missing, so callers
   // can write straight into it.
   String state = Environment.getExternalStorageState();
   if (state.equals(Environment.MEDIA_MOUNTED))
   {
      dicectory = Environment.getExternalStoragePublicDirectory(
         Environment.DIRECTORY_PICTURES);
   }
   else
   {
      // noneSD storage
      dicectory = new File(activity.getFilesDir(),
         Environment.DIRECTORY_PICTURES);
   }
   if (!dicectory.exists())
   {
      dicectory.mkdirs();
   }
   return dicectory;
}

// ================
// PUBLIC OPERATION
// ================

public final void startCapture(ValueCallback listener)
{
   this.listener = listener;
   this.keepImage = true;
   File file = new File(ImageController.getPicturesDirectory(
      this.activity), "capture_" + String.valueOf(
      System.currentTimeMillis()) + ".png");
   // The camera writes its full image to this file URI, which saveCaptureImage later reads back.
   this.imageUri = Uri.fromFile(file);
   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
   intent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
   // request code of the camera capture
   this.activity.startActivityForResult(intent, 1000);
}

public final void startPick(ValueCallback listener)
{
   this.listener = listener;
   this.keepImage = true;
   Intent intent = new Intent(Intent.ACTION_PICK);
   intent.setType("image/*");
   // request code of the gallery pick
   this.activity.startActivityForResult(intent, 1001);
}

public final void onActivityResult(int requestCode, int resultCode, Intent data)
{
   switch(requestCode)
   {
      // camera capture
      case 1000:
         if (resultCode == Activity.RESULT_OK)
         {
            // The read and copy run asynchronously, so the crop screen starts without waiting for
            // them.
            this.saveCaptureImage();

            if (this.keepImage)
            {
               this.deliverResult();
            }
            else
            {
               this.cancel();
            }
         }
         else
         {
            Toast.makeText(this.activity, "ch\u01b0a ch\u1ee5p h\u00ecnh", Toast.LENGTH_SHORT).show();
         }
         break;

      // gallery pick
      case 1001:
         if (resultCode == Activity.RESULT_OK)
         {
            // The gallery returns its own content URI, which replaces any earlier one.
            this.imageUri = data.getData();

            if (this.keepImage)
            {
               this.deliverResult();
            }
            else
            {
               this.cancel();
            }
         }
         else
         {
            Toast.makeText(this.activity, "ch\u01b0a ch\u1ecdn h\u00ecnh", Toast.LENGTH_SHORT).show();
         }
         break;

      // crop result
      case 1002:
         this.cropUri = data.getData();
         if (resultCode == Activity.RESULT_OK)
         {
            // The bytes reach CropCallback after the read finishes; a failed read there leads to
            // cancel.
            ImageController.readUriAsync(this.activity, this.cropUri, new CropCallback(this));
         }
         else
         {
            this.cancel();
         }
         break;

      default:
         break;
   }
}

// ======================
// PUBLIC-PACKAGE OPERATION
// ====================

final void cancel()
{
   Log.d(ImageController.TAG, "k\u1ebft th\u00fac ! cancel kh\u00f4ng l\u01b0u h\u00ecnh");
   Gdx.app.postRunnable(new CancelRunnable(this));
   this.clearUris();
}

final void clearUris()
{
   // Called after a crop finishes or is cancelled, so a later flow starts with no stale URIs.
   this.imageUri = null;
   this.cropUri = null;
}

private static void readUriAsync(Activity activity, Uri uri, ResultListener caller)
{
   ReadFileTask task = new ReadFileTask(activity, caller, uri);
   task.execute();
}

// =================================
// PRIVATE OPERATION
// =================

private void deliverResult()
{
   // showCropIntent receives the URI wrapped as an Intent's data.
   Intent data = new Intent();
   data.setData(this.imageUri);
   this.activity.showCropIntent(data);
}

private void saveCaptureImage()
{
   Log.d(ImageController.TAG, "saveCaptureImage");
   ImageController.readUriAsync(this.activity, this.imageUri, new CaptureResultCallback(this));
}
}
