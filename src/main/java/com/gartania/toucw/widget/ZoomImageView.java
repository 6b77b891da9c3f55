/*
 * Shows a picture scaled to fit and centred, with pinch and double-tap zoom up to four times the
 * fitted scale. When zoomed, a drag pans the picture. One Matrix holds the whole transform. fit
 * resets it when the drawable or size changes, gestures adjust it, and keepInView re-centres or
 * closes edge gaps after each change.
 */
package com.gartania.toucw.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture, zooms it by pinching or double-tapping and pans it when zoomed.
 */
public class ZoomImageView extends ImageView {
	private static final float MAX_ZOOM = 4f;
	private final Matrix matrix = new Matrix();
	/**
	 * Scratch buffer for reading the matrix, so getScale allocates nothing.
	 */
	private final float[] values = new float[9];
	/**
	 * The fitted scale, which is the lower zoom limit.
	 */
	private float minScale = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// When zoomed, the factor minScale/scale returns the picture to its fitted size.
				// Otherwise it doubles, within the clamp in zoom.
				zoom(isZoomed() ? minScale / getScale() : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX and distanceY are the previous position minus the current one, so they
				// are negated to follow the finger.
				matrix.postTranslate(-distanceX, -distanceY);
				keepInView();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Scales the picture to fit the view and centres it. */
	private void fit() {
		Drawable d = getDrawable();
		// matrix is still null if this runs from within the ImageView constructor, because field
		// initialisers have not run yet.
		if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// Example: a 1080×1920 view and a 2000×1000 image give min(0.54, 1.92) = 0.54. The image
		// is then 1080×540, moved down by (1920-540)/2 = 690.
		minScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix.setScale(minScale, minScale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * minScale) / 2, (getHeight() - d.getIntrinsicHeight() * minScale) / 2);
		setImageMatrix(matrix);
	}

	private float getScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private boolean isZoomed() {
		// The 1% margin keeps float drift near minScale from counting as zoomed.
		return getScale() > minScale * 1.01f;
	}

	private void zoom(float factor, float x, float y) {
		// Example: with minScale 0.5 and scale 1.8, a factor of 1.5 gives 2.7, which is capped at
		// 2.0.
		float scale = Math.max(minScale, Math.min(minScale * MAX_ZOOM, getScale() * factor));
		// The factor is recomputed from the clamped scale, so postScale lands exactly on it
		// (2.0/1.8 ≈ 1.11 above).
		factor = scale / getScale();
		matrix.postScale(factor, factor, x, y);
		keepInView();
	}

	/** Centres the picture where it is smaller than the view, and leaves no gap at an edge where it is larger. */
	private void keepInView() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		// When the picture is narrower than the view it is centred. When wider, it moves only
		// enough to close a gap at the left or right edge.
		float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
				: Math.max(getWidth() - rect.right, Math.min(0, -rect.left));
		float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
				: Math.max(getHeight() - rect.bottom, Math.min(0, -rect.top));
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// A zoomed picture keeps the swipe for panning; otherwise a parent pager may take it.
		getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
		// Every event is consumed so both detectors see whole gestures.
		return true;
	}
}
