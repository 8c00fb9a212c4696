/*
 * Measures normally, then sets the width equal to the measured height, so a view measured at 300
 * by 120 becomes 120 by 120.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int measuredHeight = getMeasuredHeight();
		setMeasuredDimension(measuredHeight, measuredHeight);

		// Writing the square size into the layout params as well means later measures from the
		// parent request it too.
		ViewGroup.LayoutParams lp = getLayoutParams();
		getLayoutParams().width = measuredHeight;
		lp.height = measuredHeight;
	}
}
