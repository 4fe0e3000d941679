// Stand-in for aboomy Banner: a row of dots, the current page's dot stretched by the selected
// ratio and in the selector colour. Sizes are in dp; one dot shape for every style.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    RelativeLayout.LayoutParams params;
    private float spacing;
    private float radius;
    private float selectedRatio = 1;
    private int color;
    private int selectorColor;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    public IndicatorView setIndicatorSpacing(int dp) {
        spacing = dp * density;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorRadius(float dp) {
        radius = dp * density;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = ratio;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        return this;
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = count == 0 ? 0 : (count - 1) * (2 * radius + spacing) + 2 * radius * selectedRatio;
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(2 * radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        for (int i = 0; i < count; i++) {
            float w = 2 * radius * (i == current ? selectedRatio : 1);
            paint.setColor(i == current ? selectorColor : color);
            canvas.drawRoundRect(x, 0, x + w, 2 * radius, radius, radius, paint);
            x += w + spacing;
        }
    }
}
