// Stand-in for Umeng share's UMImage: an image to share, from a bitmap or a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Nothing given is kept, unlike Umeng's UMImage.
 */
public class UMImage {
    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public enum CompressStyle {
        SCALE
    }
}
