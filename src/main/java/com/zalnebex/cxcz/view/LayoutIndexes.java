/*
 * A vertical A–Z index bar that draws 26 letters in rows of equal height and maps the touch
 * position to a letter. A touch down reports onStartSelect and then the letter under the finger,
 * moves report only when the letter changes, and up or cancel resets the selection and reports
 * onStopSelect. The selected field exists only to suppress repeated callbacks for the same letter.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * A-Z 字母索引条：按下开始选择，滑动时回调当前字母，抬起结束
 */
public class LayoutIndexes extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onIndexListener listener;
    /**
     * -1 means no letter is selected; it is reset on every up or cancel, so the first letter of
     * the next gesture is always reported.
     */
    private int selected = -1;

    public LayoutIndexes(Context context) {
        this(context, null);
    }

    public LayoutIndexes(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextSize(CommonUtils.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexListener(onIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 20 dp wide and 16 dp per letter high (26 × 16 = 416 dp), which the
        // parent's measure spec may override.
        setMeasuredDimension(resolveSize(CommonUtils.dip2px(getContext(), 20), widthMeasureSpec),
                resolveSize(LETTERS.length * CommonUtils.dip2px(getContext(), 16), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // Centers each letter in its row: the middle of the row minus half of (ascent +
            // descent) gives the baseline. With rows 40 px high, ascent −12 and descent 4, row 0
            // has baseline 0 + 20 + 4 = 24.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row and clamps it, so a finger dragged above or below the bar still gives A
        // or Z. With height 520, y = 130 gives 130 / 520 × 26 = 6.5, which truncates to index 6
        // (G); y = −10 gives −0.5, which truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartSelect();
                select(index);
                break;
            case MotionEvent.ACTION_MOVE:
                select(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                if (listener != null) listener.onStopSelect();
                break;
        }
        // Always consumes the event, so the view keeps receiving moves and the up event for the
        // whole gesture.
        return true;
    }

    /**
     * Reports a letter only when it differs from the last one reported in this gesture.
     */
    private void select(int index) {
        if (index != selected) {
            selected = index;
            if (listener != null) listener.onSelect(LETTERS[index]);
        }
    }

    public interface onIndexListener {
        void onStartSelect();

        void onStopSelect();

        void onSelect(String text);
    }
}
