/*
 * Measures an ImageView so it keeps its drawable's aspect ratio. Normally it scales the height
 * from the given width, or it scales the width from the given height when only the layout width
 * wraps content.
 */
package com.example.libbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CropEndImageView extends ImageView {
	public CropEndImageView(Context context) {
		super(context);
	}

	public CropEndImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropEndImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Drawable d = getDrawable();

		if (d != null) {
			final int lpWidth = getLayoutParams().width;
			final int lpHeight = getLayoutParams().height;
			// keep the drawable's aspect ratio, sized from the width by default
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// For example, a 300 px width with a 200x100 drawable gives ceil(300*100/200) = 150.
			int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
			// The second test adds nothing once the first holds, so this branch runs only for a
			// WRAP_CONTENT layout width.
			if (lpWidth == ViewGroup.LayoutParams.WRAP_CONTENT
					&& (lpWidth == ViewGroup.LayoutParams.WRAP_CONTENT || lpHeight == ViewGroup.LayoutParams.WRAP_CONTENT)
					) {
				if (lpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
					height = MeasureSpec.getSize(heightMeasureSpec);
					// With a height of 100 and the same drawable, the width becomes
					// ceil(100*200/100) = 200.
					width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
				}
			}
			// Both sizes are reported as exact, with no clamping to the parent's limits.
			setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

		}else{
			// Without a drawable there is no ratio to keep, so standard ImageView measuring
			// applies.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
