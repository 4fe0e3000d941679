/*
 * Static shortcuts that open a view over a given duration, or close it, through the shared
 * DropAnim instance.
 */
package com.zalnebex.cxcz.nutils;

import android.view.View;

public class ViewAnimationUtils {

    public static void expand(View v, int duration) {

        DropAnim amin = DropAnim.getInstance();
        amin.animateOpen(v, duration);
    }

    public static void collapse(View v) {

        DropAnim amin = DropAnim.getInstance();
        amin.animateClose(v);
    }
}
