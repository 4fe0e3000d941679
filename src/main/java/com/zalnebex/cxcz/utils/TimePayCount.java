/*
 * Countdown that shows the remaining payment time as minutes and seconds and ends at 00:00.
 */
package com.zalnebex.cxcz.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 订单剩余支付时间倒计时，显示 "剩余支付时间：mm:ss"
 */
public class TimePayCount extends CountDownTimer {
    private final TextView textView;

    public TimePayCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        // Example: 125999 ms → 125 s → "02:05". Minutes are not capped at 59.
        textView.setText(String.format("剩余支付时间：%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("剩余支付时间：00:00");
    }
}
