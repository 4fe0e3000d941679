/*
 * Draws a map scale bar: a label such as "200m" centred over a horizontal line, with a tick at
 * each end. refreshScaleView reads the camera zoom and centre latitude from an AMap and picks a
 * round distance from level. It then stores the bar length in lineWidth and the label in text, and
 * asks for a new layout and a redraw. onMeasure sizes the view from those fields and from the text
 * bounds last measured in onDraw, and onDraw draws along the bottom of the measured height.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public final class MapScaleView extends View {
    private static final float TICK_OFFSET = 0.9F;
    private static final int maxWidth = 150;
    private Paint linePaint;
    private Paint textPaint;
    private Rect rect;
    private String text;
    private int lineWidth;
    private float dp1;
    private int viewHeight;
    private IPoint point;
    /**
     * Round scale distances in metres, indexed by integer zoom, from 10000 km at zoom 0 down to 5
     * m at zoom 20; it has 21 entries, one per index from 0 to 20.
     */
    private final int[] level;

    public MapScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.text = "";
        this.lineWidth = 50;
        this.dp1 = 0.0F;
        this.level = new int[]{10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};
        this.init(context);
    }

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // rect starts 0 wide and 10 high, so a measure before the first draw sizes the view from
        // these values.
        this.rect = new Rect(0, 0, 0, 10);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(Color.BLACK);
        this.linePaint.setStrokeWidth(4.5F);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(22.5F);
        // Whole pixels per dp, used for the 3 dp height of the end ticks.
        this.dp1 = getDp1(context);
        this.point = new IPoint();
    }

    public void destroy() {
        this.linePaint = null;
        this.textPaint = null;
        this.rect = null;
        this.text = null;
        this.point = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first refresh (text is ""), after destroy (text is null) or
        // for a bar of length 0.
        if (this.text != null && !this.text.equals("") && this.lineWidth != 0) {
            this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.rect);
            int textTop = this.viewHeight - this.rect.height() + 5;
            canvas.drawText(this.text, (float)((this.lineWidth - this.rect.width()) / 2), (float)textTop, this.textPaint);
            int lineOffset = 1;
            // lineTop works out to textTop + height - 5 = viewHeight, so the bar sits on the
            // view's bottom edge with ticks rising 3 dp above it. The label is centred by halving
            // the width difference: an 80 px bar and a 40 px label put the text at x 20.
            int lineTop = textTop + (this.rect.height() - 5);
            canvas.drawLine((float)lineOffset, (float)lineTop - this.dp1 * 3.0F, (float)lineOffset, (float)lineTop + TICK_OFFSET, this.linePaint);
            canvas.drawLine((float)lineOffset, (float)(lineTop - 1), (float)this.lineWidth, (float)(lineTop - 1), this.linePaint);
            canvas.drawLine((float)this.lineWidth, (float)lineTop - this.dp1 * 3.0F, (float)this.lineWidth, (float)lineTop + TICK_OFFSET, this.linePaint);
        }
    }

    public void refreshScaleView(AMap aMap) {
        if (aMap != null) {
            // If any AMap call throws, the trace is printed and the previous bar and label stay in
            // place.
            try {

                float zoom = aMap.getCameraPosition().zoom;
                aMap.getP20MapCenter(this.point);

                if (this.point == null) {
                    return;
                }

                // The centre arrives as zoom-20 pixel coordinates and is turned back into latitude
                // (center.y). Ground resolution is cos(lat)·2π·6378137 / (256·2^zoom) metres per
                // pixel. At the equator and zoom 15 that is about 4.78 m/px, so level[15] = 200 m
                // gives a 41 px bar labelled "200m".
                DPoint center = VirtualEarthProjection.pixelsToLatLong(this.point.x, this.point.y, 20);
                double perPixelsMeters = (float) (Math.cos(center.y * Math.PI / 180.0D) * 2.0D * Math.PI * 6378137.0D / (Math.pow(2.0D, zoom) * 256.0D));
                double metersPerPoint = perPixelsMeters * 1.0F;

                // The lookup truncates a fractional zoom while metersPerPoint keeps it. At zoom
                // 15.9 on the equator, level[15] is still 200 m but the bar grows to about 78 px.
                int metersOnScale = this.level[(int)zoom];
                int width = (int)(metersOnScale / metersPerPoint);
                String unit = formatDistance(this.level[(int)zoom]);

                // Steps to shorter round distances until the bar fits in maxWidth px; zoom stops at 19, so
                // the index never passes 20.
                while(width > maxWidth && zoom < 19.0F) {
                    ++zoom;
                    width = (int)(this.level[(int)zoom] / metersPerPoint);
                    unit = formatDistance(this.level[(int)zoom]);
                }

                this.lineWidth = width;
                this.text = unit;
                center.recycle();
                // requestLayout is needed because onMeasure wraps the width to lineWidth;
                // invalidate alone would keep the old width.
                this.requestLayout();
                this.invalidate();
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = size;
        // Unless the width is exact, it wraps the bar or the label plus 2 px.
        if (mode != MeasureSpec.EXACTLY) {
            widthSize = Math.max(this.lineWidth, this.rect.width()) + 2;
            if (mode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(widthSize, size);
            }
        }

        this.viewHeight = this.getHeightSize(heightMeasureSpec);
        this.setMeasuredDimension(widthSize, this.viewHeight);
    }

    /**
     * EXACTLY uses the given height. AT_MOST ignores its limit and returns label height + 5 + 3 dp
     * + 0.9, truncated: 10 + 5 + 6 + 0.9 gives 21 when dp1 is 2. UNSPECIFIED takes the larger of
     * that value and the spec size.
     */
    private int getHeightSize(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        switch(mode) {
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max((int)((float)this.rect.height() + 5.0F + this.dp1 * 3.0F + TICK_OFFSET), MeasureSpec.getSize(measureSpec));
                break;
            case MeasureSpec.AT_MOST:
                result = (int)((float)this.rect.height() + 5.0F + this.dp1 * 3.0F + TICK_OFFSET);
        }

        return result;
    }


    /**
     * Values from 1000 up become whole kilometres by integer division, so 2000 gives "2km" and
     * 30000 gives "30km"; smaller values stay in metres, e.g. "25m".
     */
    public static String formatDistance(int length) {
        return length < 1000 ? length + "m" : length / 1000 + "km";
    }

    /**
     * The current label: "" before the first refresh and null after destroy.
     */
    public String getScalKm() {
        return this.text;
    }

    /**
     * Rounds the density half up to a whole number: 2.75 becomes 3 and 1.5 becomes 2.
     */
    public static int getDp1(Context context) {
        return (int)(context.getResources().getDisplayMetrics().density * 1.0F + 0.5F);
    }
}
