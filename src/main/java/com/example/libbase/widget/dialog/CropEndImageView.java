/*
 * An ImageView whose measured size follows the drawable's aspect ratio. One side comes from the
 * measure spec and the other is scaled from the drawable's intrinsic size and rounded up. Without
 * a drawable it measures like a plain ImageView.
 */
package com.example.libbase.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *  按图片的宽高比例测量 View 的尺寸。
 */
public class CropEndImageView extends AppCompatImageView {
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
        // 只调整图片宽高
        Drawable d = this.getDrawable();
        if (d != null) {
            // These are the layout-params width and height (WRAP_CONTENT, MATCH_PARENT or a pixel
            // size), not MeasureSpec modes.
            int widthMode = this.getLayoutParams().width;
            int heightMode = this.getLayoutParams().height;

            int width;
            int height;
            // The second clause always holds once the first does, so this branch is taken whenever
            // the layout width is wrap_content.
            if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT || heightMode ==
                            ViewGroup.LayoutParams.WRAP_CONTENT)) {
                // With a fixed or match_parent height, the height comes from the spec and the
                // width is scaled. For example, height 300 with a 400x200 drawable gives width
                // ceil(300*400/200) = 600.
                if (heightMode != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = MeasureSpec.getSize(heightMeasureSpec);
                    width = (int) Math.ceil(
                            ((float) height * (float) d.getIntrinsicWidth()) / (float) d.getIntrinsicHeight());
                } else {
                    // Both sides are wrap_content, so the spec width drives the size.
                    width = MeasureSpec.getSize(widthMeasureSpec);
                    height = (int) Math.ceil(
                            ((float) width * (float) d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth());
                }
            } else {
                // With a fixed or match_parent width, the height is scaled. For example, width
                // 1080 with a 1920x1080 drawable gives height ceil(1080*1080/1920) = ceil(607.5) =
                // 608.
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) Math.ceil(
                        ((float) width * (float) d.getIntrinsicHeight()) / (float) d.getIntrinsicWidth());
            }
            this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(width,
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
