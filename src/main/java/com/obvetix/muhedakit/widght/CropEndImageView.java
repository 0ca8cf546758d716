/*
 * ImageView that sizes itself to its drawable's aspect ratio. It derives the height from the
 * measured width, or derives the width from the height when the width is wrap_content and the
 * height is not. Without a drawable it measures like a plain ImageView.
 */
package com.obvetix.muhedakit.widght;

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
      int layoutWidth = getLayoutParams().width;
      int layoutHeight = getLayoutParams().height;
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Default width-driven size: a width of 300 with a 200x100 drawable gives a height of
      // ceil(300*100/200)=150.
      int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
      // The inner OR is already true once the width is WRAP_CONTENT, so this tests only the width.
      if(layoutWidth==ViewGroup.LayoutParams.WRAP_CONTENT&&(layoutWidth==ViewGroup.LayoutParams.WRAP_CONTENT||layoutHeight==ViewGroup.LayoutParams.WRAP_CONTENT)){
        if(layoutHeight!=ViewGroup.LayoutParams.WRAP_CONTENT){
          height = MeasureSpec.getSize(heightMeasureSpec);
          // Height-driven case: a height of 120 with a 200x100 drawable gives a width of
          // ceil(120*200/100)=240. If both sides are wrap_content, the width-driven size computed
          // above is kept.
          width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight());
        }
      }else{
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
      }
      setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
