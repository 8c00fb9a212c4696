/*
 * Base for the image tasks: doInBackground runs doWork off the main thread, and subclasses
 * override doWork and use activity, callback and message, which they fill with the reason for the
 * outcome.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.os.AsyncTask;

public class BaseFileTask extends AsyncTask
{

@Override
protected Object doInBackground(Object[] p1)
{
   return doWork();
}

// ======
// FIELDS
// ======

protected Activity activity;
protected ResultListener callback;
protected String message;

// ================================================
// CONSTRUCTOR WITH 2 PARAMTERS: activity, callback: ResultListener
// ================================================

public BaseFileTask(Activity activity, ResultListener callback)
{
   super();
   this.activity = activity;
   this.callback = callback;
}

// =================
// PROTECTED OPERATION
// =================

protected Boolean doWork()
{
   boolean result = false;

   // Without an override the task reports false.
   return result;
}
}
