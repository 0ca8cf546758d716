package droid.com.moduleme.oldmuheda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image (the user's head portrait) that shows upload progress: while uploading, the part not
 * yet sent is dimmed and the percentage is written in the middle; setFinish clears the overlay.
 */
public class ProcessImageView extends ImageView {

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean uploading;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(Color.parseColor("#70000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Percent sent so far, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.uploading = true;
        postInvalidate();
    }

    public void setFinish() {
        this.uploading = false;
        this.progress = 100;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!uploading) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height - height * progress / 100f, overlayPaint);
        canvas.drawText(progress + "%", width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
