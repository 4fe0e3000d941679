/*
 * An image view that fits its image into the view and then lets two fingers zoom it from 1× to 4×
 * around the pinch point and one finger drag it while zoomed. All transforms build up in one
 * Matrix: fitImage resets it whenever the drawable or the view size changes, and applyMatrix
 * clamps it again after every zoom or drag. This keeps the image centered when it is smaller than
 * the view and leaves no gap when it is larger. A single tap is passed on as a normal click.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可双指缩放、放大后可拖动的图片，单击触发点击事件
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** 相对于适应屏幕大小的缩放倍数 */
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix takes effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the accumulated zoom, then applies only the ratio between the new and old
                // zoom. A scale of 3.5 and a factor of 1.5 give newScale 4 and an applied factor
                // of about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored at the fitted size. distanceX and distanceY are the previous
                // position minus the current one, so negating them moves the image with the
                // finger.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits whenever a new image is set.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * 图片等比缩放到完整显示并居中
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // matrix is checked because setImageDrawable can run from the superclass constructor,
        // before this class's field initializers have run. A zero width means the view is not laid
        // out yet, and a drawable without an intrinsic size cannot be fitted.
        if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. A 1000×500 image in a 500×500 view gives s
        // = 0.5, a 500×250 result moved down by 125 to center it.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
        // The fitted state is defined as zoom 1.
        scale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * 限制平移范围：图片比View小时居中，比View大时不留空白
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            // Maps the image bounds through the matrix to get its current on-screen rectangle,
            // then shifts it by the correction from offset on each axis.
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    /**
     * Returns the shift along one axis: when the content length fits within size, the shift that
     * centers it; otherwise the shift that closes a gap at the start or the end. For start 50, end
     * 950 and size 500, the content is too big and start > 0, so the result is −50.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event: the scale detector drives pinch zooming, and the gesture
        // detector handles drags and taps.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时自己处理拖动，外层ViewPager不翻页
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Consumes every event so the detectors receive the whole gesture.
        return true;
    }
}
