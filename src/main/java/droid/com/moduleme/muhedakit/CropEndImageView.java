/*
 * Sizes an ImageView to its drawable's aspect ratio. Without a drawable it measures like a plain
 * ImageView. With one, it takes one side from the incoming measure spec and derives the other from
 * the drawable's intrinsic width-to-height ratio, rounding up. It then reports both sides with
 * EXACTLY mode.
 */
package droid.com.moduleme.muhedakit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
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
        Drawable drawable = getDrawable();

        // With no drawable there is no ratio to keep, so the normal ImageView measurement is used.
        if (drawable == null) {
            //没有设置资源文件跳过测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Reads the declared layout size rather than the spec mode, so layout params must
            // already be attached when this view is measured.
            int lpWidth = getLayoutParams().width; //android:layout_width
            int lpHeight= getLayoutParams().height;//android:layout_height
            int calWidth,calHeight;    //计算后的宽高

            // Because the first test already requires a wrap_content width, this branch is taken
            // exactly when the width is wrap_content, whatever the height is.
            if (lpWidth == LayoutParams.WRAP_CONTENT
                    && (lpWidth == LayoutParams.WRAP_CONTENT || lpHeight == LayoutParams.WRAP_CONTENT)) {
                if (lpHeight != LayoutParams.WRAP_CONTENT) {
                    //宽度是wrap_content，高度不是：使用设置的高度，按图片比例计算宽度
                    calHeight = MeasureSpec.getSize(heightMeasureSpec);
                    // Example: a height spec size of 300 and a 200x100 drawable give
                    // ceil(300*200/100) = 600 wide.
                    calWidth = (int) Math.ceil((float) calHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight());
                } else {
                    //宽高都是wrap_content：使用测量宽度，按图片比例计算高度
                    calWidth = MeasureSpec.getSize(widthMeasureSpec);
                    // Example: a width spec size of 1080 and a 400x200 drawable give
                    // ceil(1080*200/400) = 540 high.
                    calHeight= (int) Math.ceil((float) calWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
            } else {
                //宽度不是wrap_content：使用测量宽度，按图片比例计算高度
                calWidth = MeasureSpec.getSize(widthMeasureSpec);
                calHeight= (int) Math.ceil((float) calWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            }

            // Both computed sides are reported together, so the view keeps the drawable's
            // proportions.
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(calWidth,MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(calHeight,MeasureSpec.EXACTLY)
            );
        }
    }
}
