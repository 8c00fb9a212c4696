/*
 * Turns touches on the preview into pan, pinch-zoom and rotation of the layout's shared image
 * matrix. mode is 0 when idle, 1 while one finger drags and 2 during a pinch. Each move rebuilds
 * the matrix from savedMatrix, captured at the gesture's start, so changes never compound. Every
 * event is consumed so that the view keeps receiving the gesture.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class CropTouchListener implements View.OnTouchListener {

	final CropImageLayout layout;
	private Matrix savedMatrix;

	private int mode;
	private PointF start;
	private PointF mid;
	private float oldDistance;
	private float startAngle;
	private float rotation;
	private float[] down;
	private float[] matrixValues;

	CropTouchListener(CropImageLayout layou) {
		layout = layou;
		savedMatrix = new Matrix();
		mode = 0;
		start = new PointF();
		mid = new PointF();
		oldDistance = 1.0f;
		startAngle = 0;
		rotation = 0;
		down = null;
		matrixValues = new float[9];
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (layout.previewImage.getScaleType() != ImageView.ScaleType.MATRIX) {
				layout.previewImage.setScaleType(ImageView.ScaleType.MATRIX);
			}
			layout.matrix = layout.previewImage.getImageMatrix();
			savedMatrix.set(layout.matrix);
			start.set(event.getX(), event.getY());
			// A drag translates by the offset from start: a finger that goes down at (100, 100)
			// and is now at (130, 90) gives a shift of (30, -10).
			mode = 1;
			down = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// Fingers 10 pixels apart or closer leave mode unchanged, since this starting distance
			// divides later scales.
			if (oldDistance > 10.0f) {
				savedMatrix.set(layout.matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2.0f,
						(event.getY(0) + event.getY(1)) / 2.0f);
				mode = 2;
			}
			down = new float[4];
			down[0] = event.getX(0);
			down[1] = event.getX(1);
			down[2] = event.getY(0);
			down[3] = event.getY(1);
			startAngle = calcRotation(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Lifting any finger ends all motion until the next ACTION_DOWN, so a pinch does not
			// fall back into a drag.
			mode = 0;
			down = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				layout.matrix.set(savedMatrix);
				float dx = event.getX() - start.x;
				float dy = event.getY() - start.y;
				layout.matrix.postTranslate(dx, dy);
			} else if (mode == 2) {
				float d = spacing(event);
				if (d > 10.0f) {
					layout.matrix.set(savedMatrix);
					// Scale is the current spacing over the starting spacing: fingers 100 apart
					// growing to 150 apart give 1.5 about the midpoint.
					float scale = d / oldDistance;
					layout.matrix.postScale(scale, scale, mid.x, mid.y);
				}
				if (down != null) {
					rotation = calcRotation(event);
					float r = rotation - startAngle;

					for (int i = 0; i < matrixValues.length; i++) {
						matrixValues[i] = 0.0f;
					}
					layout.matrix.getValues(matrixValues);
					float transX = matrixValues[Matrix.MTRANS_X];
					float transY = matrixValues[Matrix.MTRANS_Y];
					float scaleX = matrixValues[Matrix.MSCALE_X];
					float scaleY = matrixValues[Matrix.MSCALE_Y];
					float viewCenterX = layout.previewImage.getDrawable()
							.getIntrinsicWidth() / 2;
					float viewCenterY = layout.previewImage.getDrawable()
							.getIntrinsicHeight() / 2;
					// The pivot is the image centre mapped by translation and scale: an intrinsic
					// size of 200x100 at scale 2 with translation (10, 20) gives (210, 120).
					// Integer halving drops the odd pixel.
					transX += viewCenterX * scaleX;
					transY += viewCenterY * scaleY;
					layout.matrix.postRotate(r, transX, transY);
				}
			}
			Log.d("CropImageLayout", "onTouch{" + "matrix="
					+ String.valueOf(layout.matrix) + "}");

			layout.previewImage.setImageMatrix(layout.matrix);
			layout.previewImage.invalidate();
			layout.previewImage.requestLayout();
			break;
		default:
			break;
		}
		return true;
	}

	@SuppressLint("FloatMath")
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private static float calcRotation(MotionEvent event) {
		double dx = event.getX(0) - event.getX(1);
		double dy = event.getY(0) - event.getY(1);
		double radians = Math.atan2(dy, dx);
		// Gives the angle of the line between the first two pointers in degrees, from -180 to 180;
		// the rotation applied is the change since the second finger went down.
		return (float) Math.toDegrees(radians);
	}

}
