// Stand-in for AMap's BitmapDescriptor: a marker image, as a bitmap or a drawable resource id.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The image, drawing a resource (24dp when it has no size of its own) on first use. */
    public Bitmap getBitmap(Context context) {
        // Needs a Context here to draw the resource, whereas AMap's BitmapDescriptor.getBitmap
        // takes no argument.
        if (bitmap == null && resId != 0) {
            Drawable d = context.getResources().getDrawable(resId, null);
            int dp24 = (int) (24 * context.getResources().getDisplayMetrics().density);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : dp24;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : dp24;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
