/*
 * Drawn over the camera preview: the area outside CameraManager's framing rectangle is darkened.
 * Inside it, the view shows either a captured result bitmap or corner brackets, a moving scan line
 * and candidate points. While no bitmap is set, each draw schedules a redraw of the frame area 10
 * ms later, which keeps the animation going. Points passed to addPossibleResultPoint are drawn
 * full size on the next draw and at half size and alpha on the one after.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import engineer.jsp.rmtonline.util.CameraManager;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 * 
 */
public final class ViewfinderView extends View {

	private static final int OPAQUE_ALPHA = 255;
	/**
	 * Delay before the frame area is redrawn.
	 */
	private static final long ANIMATION_DELAY_MS = 10L;
	/**
	 * Raw pixels, not scaled by density, unlike cornerLength.
	 */
	private static final int CORNER_THICKNESS = 10;
	private static final int SCANNER_INSET = 5;
	private static final int SCANNER_STEP = 5;
	private static final int POSSIBLE_POINT_RADIUS = 6;
	/**
	 * Static, so every constructor overwrites the value shared by all instances.
	 */
	private static float density;

	private Context context;
	private Paint paint;
	/**
	 * Makes the first draw that has a frame start the scan line at frame.top.
	 */
	private boolean scanStarted;
	private int scanTop;
	private int scannerY;
	/**
	 * In dp. With density 2, cornerLength is 40 px.
	 */
	private static final int CORNER_LEN = 20;
	private int cornerLength;
	private Bitmap resultBitmap;
	private final int resultColor;
	private final int pointColor;
	private final int maskColor;
	/**
	 * Points gathered since the last draw. previousPoints holds the batch drawn last time, shown
	 * faded once more.
	 */
	private Collection<ResultPoint> possiblePoints;
	private Collection<ResultPoint> previousPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Initialize these once for performance rather than calling them every
		// time in onDraw().
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		cornerLength = (int) (CORNER_LEN * density);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(ResourceHelper.getColorId(this.context,
				"viewfinder_mask"));
		resultColor = resources.getColor(ResourceHelper.getColorId(
				this.context, "result_view"));
		pointColor = resources.getColor(ResourceHelper.getColorId(
				this.context, "possible_result_points"));
		possiblePoints = new HashSet<ResultPoint>(5);
	}

	public final void addPossibleResultPoint(ResultPoint point) {
		possiblePoints.add(point);
	}

	/**
	 * onDraw then shows the bitmap at the frame's top-left and stops scheduling redraws.
	 */
	public final void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	/**
	 * Clearing the bitmap lets onDraw schedule redraws again, which restarts the animation.
	 */
	public final void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// With no framing rectangle, nothing is drawn and no redraw is scheduled.
		Rect frame = CameraManager.getInstance().getFramingRect();
		if (frame != null) {
			if (!scanStarted) {
				scanStarted = true;
				scannerY = frame.top;
			}
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			paint.setColor(resultBitmap != null ? resultColor : maskColor);
			// Four bands (above, left, right, below) leave the frame open, from frame.left to
			// frame.right and frame.top to frame.bottom inclusive.
			canvas.drawRect(0.0f, 0.0f, (float) width, (float) frame.top,
					paint);
			canvas.drawRect(0.0f, (float) frame.top, (float) frame.left,
					(float) (frame.bottom + 1), paint);
			canvas.drawRect((float) (frame.right + 1), (float) frame.top,
					(float) width, (float) (frame.bottom + 1), paint);
			canvas.drawRect(0.0f, (float) (frame.bottom + 1), (float) width,
					(float) height, paint);
			if (resultBitmap != null) {
				paint.setAlpha(OPAQUE_ALPHA);
				canvas.drawBitmap(resultBitmap, (float) frame.left,
						(float) frame.top, paint);
			} else {
				paint.setColor(context.getResources().getColor(ResourceHelper
						.getColorId(context, "main_top_title_color")));
				// Each corner gets a cornerLength-by-10 horizontal bar and a 10-by-cornerLength
				// vertical bar, forming an L.
				canvas.drawRect((float) frame.left, (float) frame.top,
						(float) (frame.left + cornerLength),
						(float) (frame.top + CORNER_THICKNESS), paint);
				canvas.drawRect((float) frame.left, (float) frame.top,
						(float) (frame.left + CORNER_THICKNESS),
						(float) (frame.top + cornerLength), paint);
				canvas.drawRect((float) (frame.right - cornerLength),
						(float) frame.top, (float) frame.right,
						(float) (frame.top + CORNER_THICKNESS), paint);
				canvas.drawRect((float) (frame.right - CORNER_THICKNESS),
						(float) frame.top, (float) frame.right,
						(float) (frame.top + cornerLength), paint);
				canvas.drawRect((float) frame.left,
						(float) (frame.bottom - CORNER_THICKNESS),
						(float) (frame.left + cornerLength),
						(float) frame.bottom, paint);
				canvas.drawRect((float) frame.left,
						(float) (frame.bottom - cornerLength),
						(float) (frame.left + CORNER_THICKNESS),
						(float) frame.bottom, paint);
				canvas.drawRect((float) (frame.right - cornerLength),
						(float) (frame.bottom - CORNER_THICKNESS),
						(float) frame.right, (float) frame.bottom, paint);
				canvas.drawRect((float) (frame.right - CORNER_THICKNESS),
						(float) (frame.bottom - cornerLength),
						(float) frame.right, (float) frame.bottom, paint);
				// Moves 5 px per draw and wraps to the top on reaching the bottom.
				scannerY += SCANNER_STEP;
				if (scannerY >= frame.bottom) {
					scannerY = frame.top;
				}
				// Half-height is 5/2 + 5%2 = 3, so the line is 6 px tall and inset 5 px from each
				// side.
				canvas.drawRect(
						(float) (frame.left + SCANNER_INSET),
						(float) (scannerY - (SCANNER_STEP / 2) - (SCANNER_STEP % 2)),
						(float) (frame.right - SCANNER_INSET),
						(float) (scannerY + (SCANNER_STEP / 2) + (SCANNER_STEP % 2)), paint);
				// Points added after this draw land in a fresh set. The current batch becomes
				// previousPoints, and when nothing new arrived, previousPoints is cleared, so a
				// batch is shown faded exactly once.
				Collection<ResultPoint> currentPossible = possiblePoints;
				Collection<ResultPoint> previousPossible = previousPoints;
				if (currentPossible.isEmpty()) {
					previousPoints = null;
				} else {
					possiblePoints = new HashSet<ResultPoint>(5);
					previousPoints = currentPossible;
					paint.setAlpha(OPAQUE_ALPHA);
					paint.setColor(pointColor);
					ResultPoint point;
					for (ResultPoint resultPoint : currentPossible) {
						point = resultPoint;
						// Point coordinates are relative to the frame's top-left corner.
						canvas.drawCircle(
								(float) frame.left + point.getX(),
								point.getY() + (float) frame.top,
								(float) POSSIBLE_POINT_RADIUS, paint);
					}
				}
				if (previousPossible != null) {
					paint.setAlpha(OPAQUE_ALPHA / 2);
					paint.setColor(pointColor);
					for (ResultPoint resultPoint2 : previousPossible) {
						ResultPoint point = resultPoint2;
						canvas.drawCircle(
								(float) frame.left + point.getX(),
								point.getY() + (float) frame.top,
								(float) (POSSIBLE_POINT_RADIUS / 2), paint);
					}
				}
				// Only the frame area is invalidated. The loop stops once a result bitmap is set
				// or no frame is available.
				postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
			}
		}
	}

}
