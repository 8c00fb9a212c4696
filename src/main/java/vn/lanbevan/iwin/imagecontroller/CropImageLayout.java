/*
 * Shows an image for the user to frame, then saves the framed view as a small square picture.
 * setData2 resets the preview and starts a ReadFileTask, whose callback chain reduces and saves
 * the bytes while each task is tracked in runningTasks. Drag, pinch and rotate go through
 * CropTouchListener, which edits the shared matrix, and the buttons zoom, reset, cancel or save.
 * Save scales the view's drawing cache to an outputSize square and writes it under external
 * storage's Pictures folder. Save and cancel both report to cropListener, with null when there is
 * no result, and a visible progress bar doubles as the loading flag that blocks the buttons.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ZoomButton;

import com.gamevn.tienlen.xam.phom.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import vn.me.engine.ui.ValueCallback;

@SuppressLint("DefaultLocale")
public class CropImageLayout extends LinearLayout implements
		View.OnClickListener {

	// Optional intent extras: output_size, output_type

	ImageView previewImage;
	private Button saveButton;
	private Button cancelButton;
	private ImageButton autoFixButton;
	private ZoomButton zoomInButton;
	private ZoomButton zoomOutButton;
	private ProgressBar progressBar;

	Uri sourceUri;
	/**
	 * Image matrix shared with CropTouchListener; it is re-read from previewImage before each
	 * change so that both edit the view's current matrix.
	 */
	Matrix matrix;

	/**
	 * Smaller screen dimension, used as the zoom pivot: on a 720x1280 screen, zoom centres on
	 * (360, 360).
	 */
	private int cropSize;
	private int outputSize = 128;
	String outputType = "PNG";
	private Uri outputUri;
	private ValueCallback cropListener;

	/**
	 * Cancel stops the tasks still listed here, and CropResultCallback and ReduceResultCallback
	 * add their follow-up tasks to it.
	 */
	ArrayList<BaseFileTask> runningTasks = new ArrayList<BaseFileTask>();

	public CropImageLayout(Context context) {
		super(context);

		initViews();
	}

	public CropImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public final void setCropListener(ValueCallback listener) {
		cropListener = listener;
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.crop_image_layout, this);

		previewImage = (ImageView) findViewById(R.id.image_preview);
		saveButton = (Button) findViewById(R.id.btn_save);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		autoFixButton = (ImageButton) findViewById(R.id.btn_auto_fix);
		zoomInButton = (ZoomButton) findViewById(R.id.btn_zoom_in);
		zoomOutButton = (ZoomButton) findViewById(R.id.btn_zoom_out);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		autoFixButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		zoomInButton.setZoomSpeed(200);
		zoomOutButton.setZoomSpeed(200);
		matrix = previewImage.getImageMatrix();

		DisplayMetrics dMetrics = getContext().getResources().getDisplayMetrics();
		int screenWidth = dMetrics.widthPixels;
		int screenHeight = dMetrics.heightPixels;
		cropSize = screenWidth < screenHeight ? screenWidth : screenHeight;

		previewImage.setOnTouchListener(new CropTouchListener(this));
	}

	public final void setData2(Activity activity, Intent intent) {
		Log.d("CropImageLayout", "setData(" + intent.toString() + ")");

		// Clearing the image and resetting the matrix drops the previous picture's pan and zoom
		// before the new one loads.
		previewImage.setImageResource(android.R.color.transparent);
		matrix = previewImage.getImageMatrix();
		matrix.reset();
		previewImage.setImageMatrix(matrix);
		previewImage.invalidate();
		previewImage.requestLayout();

		showProgress();

		sourceUri = intent.getData();
		if (intent.hasExtra("output_size")) {
			// outputSize and outputType keep their last values when an intent omits the extra, and
			// an output_type other than PNG or JPG becomes PNG.
			outputSize = intent.getIntExtra("output_size", 128);
		}
		if (intent.hasExtra("output_type")) {
			outputType = intent.getStringExtra("output_type");
			if (!(outputType.equals("PNG") || outputType.equals("JPG"))) {
				outputType = "PNG";
			}
		}

		ReadFileTask task = new ReadFileTask(activity, new CropResultCallback(
				this, activity), sourceUri);
		task.execute();
		runningTasks.add(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_auto_fix:
			autoFix();
			break;
		case R.id.btn_cancel:
			// Tasks are cancelled only while loading; either way, clearResult then hides the
			// progress and reports a null Uri.
			if (isLoading()) {
				Log.d("CropImageLayout", "currentTasks="
						+ runningTasks.toString());
				for (BaseFileTask taskItem : runningTasks) {
					if (taskItem != null && !taskItem.isCancelled()) {
						taskItem.cancel(false);
					}
				}
				runningTasks.clear();
			}
			clearResult();
			break;
		case R.id.btn_save:
			if (!isLoading()) {
				showProgress();

				previewImage.setDrawingCacheEnabled(true);
				previewImage.buildDrawingCache(true);

				FileOutputStream out = null;
				boolean ok = false;
				String sourcePath = sourceUri.getPath();
				// The name joins the source file name, the current millis and the output
				// extension: /x/a.jpg saved as PNG gives crop_a.jpg<millis>.png.
				String filename = "crop_"
						+ sourcePath.substring(sourcePath
								.lastIndexOf(File.separator) + 1)
						+ System.currentTimeMillis() + '.'
						+ outputType.toLowerCase();
				File thumbFile = new File(Environment
						.getExternalStorageDirectory(), "Pictures"
						+ File.separator + filename);
				Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;
				if (outputType.equals("JPG")) {
					fmt = Bitmap.CompressFormat.JPEG;
				}
				try {
					out = new FileOutputStream(thumbFile);
					// The whole preview, as drawn, is scaled to outputSize by outputSize without
					// filtering, so a non-square view is stretched.
					Bitmap scale = Bitmap.createScaledBitmap(
							previewImage.getDrawingCache(true), outputSize,
							outputSize, false);
					// Quality 100 matters only for JPEG, because PNG ignores it.
					scale.compress(fmt, 100, out);
					ok = true;
					outputUri = Uri.fromFile(thumbFile);
				} catch (Exception e) {
					Log.e("CropImageLayout", "cropImage: " + e.toString());
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							Log.e("CropImageLayout",
									"cropImage: " + e.toString());
						}
					}
					previewImage.setDrawingCacheEnabled(false);
					// On any failure the Uri from an earlier save is dropped, and the listener is
					// called in finally whether or not the write succeeded.
					if (!ok) {
						outputUri = null;
					}
					hideProgress();

					if (cropListener != null) {
						cropListener.accept(outputUri);
					}
				}
			}
			break;
		case R.id.btn_zoom_in:
			if (!isLoading()) {
				if (previewImage.getScaleType() != ImageView.ScaleType.MATRIX) {
					previewImage.setScaleType(ImageView.ScaleType.MATRIX);
				}
				matrix = previewImage.getImageMatrix();
				// Each click multiplies the scale by 1.05 about the pivot, so two clicks give
				// 1.1025. Switching to MATRIX first makes the view honour the image matrix.
				matrix.postScale(1.05f, 1.05f, 0.5f * cropSize, 0.5f * cropSize);
				previewImage.setImageMatrix(matrix);
				previewImage.invalidate();
				previewImage.requestLayout();

				Log.d("CropImageLayout", "zoomIn{matrix=" + matrix.toString()
						+ "}");
			}
			break;
		case R.id.btn_zoom_out:
			if (!isLoading()) {
				if (previewImage.getScaleType() != ImageView.ScaleType.MATRIX) {
					previewImage.setScaleType(ImageView.ScaleType.MATRIX);
				}
				matrix = previewImage.getImageMatrix();
				// Each click scales by 0.95, so a zoom in followed by a zoom out leaves 0.9975,
				// not 1.
				matrix.postScale(0.95f, 0.95f, 0.5f * cropSize, 0.5f * cropSize);
				previewImage.setImageMatrix(matrix);
				previewImage.invalidate();
				previewImage.requestLayout();

				Log.d("CropImageLayout", "zoomOut{matrix=" + matrix.toString()
						+ "}");
			}
			break;
		}
	}

	/**
	 * Discards manual framing by resetting the matrix and returning to FIT_CENTER; it does nothing
	 * while loading or when the image is already fitted.
	 */
	final void autoFix() {
		if (!isLoading()
				&& previewImage.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
			// reset matrix
			matrix.reset();
			previewImage.setImageMatrix(matrix);
			previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}

	final void clearResult() {
		hideProgress();
		outputUri = null;
		if (cropListener != null) {
			cropListener.accept(outputUri); // callback with null uri
		}
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * The progress bar's visibility is the only loading state, so every path that ends loading
	 * must call hideProgress.
	 */
	private boolean isLoading() {
		return progressBar.getVisibility() == View.VISIBLE;
	}
	
	
	
	
}
