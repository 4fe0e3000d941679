/*
 * Loads images into views through Glide's request builder: plain, with placeholder and error
 * drawables, cropped to a circle, with rounded corners, as GIFs, or as a layout background. Every
 * helper starts a new request bound to the given context or activity and ends with into(), so the
 * image arrives asynchronously. Rounding is done by the nested RoundTransform, which each helper
 * creates fresh. A negative radius means circle, and the rounded-corner helpers run CenterCrop
 * first so the corners are cut on the already cropped bitmap.
 */
package com.zalnebex.cxcz.utils.Glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalnebex.cxcz.nutils.CommonUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Glide 图片加载：普通、圆形、圆角（半径为 dp）、GIF
 */
public class GlideUtil {

    public static void ShowImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void ShowImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** 加载中和失败都显示 defaultRes */
    public static void ShowImage(Context context, String url, ImageView imageView, int defaultRes) {
        // The same drawable is used for both states, so a failed load looks the same as one still
        // loading.
        ShowImage(context, url, imageView, defaultRes, defaultRes);
    }

    public static void ShowImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    public static void ShowCircleImg(Context context, String url, ImageView imageView) {
        // -1 asks RoundTransform for a circle; no CenterCrop runs here, so RoundTransform itself
        // cuts the centered square out of the source.
        Glide.with(context).load(url).bitmapTransform(new RoundTransform(context, -1, false)).into(imageView);
    }

    public static void ShowCircleImg(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .bitmapTransform(new RoundTransform(context, -1, false)).into(imageView);
    }

    public static void ShowRoundCornerImg(Context context, String url, ImageView imageView, int radiusDp) {
        // Order matters: CenterCrop fits the bitmap to the view first, then RoundTransform rounds
        // the corners of that result.
        Glide.with(context).load(url).bitmapTransform(new CenterCrop(context), new RoundTransform(context, radiusDp, false))
                .into(imageView);
    }

    public static void ShowRoundCornerImg(Context context, String url, ImageView imageView, int radiusDp, int defaultRes) {
        ShowRoundCornerImgWithDefault(context, url, imageView, radiusDp, defaultRes, defaultRes);
    }

    public static void ShowRoundCornerImgWithDefault(Context context, String url, ImageView imageView, int radiusDp,
                                                     int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, radiusDp, false)).into(imageView);
    }

    /** 只有上边两个角是圆角 */
    public static void showRoundTopCornerImg(Context context, String url, ImageView imageView, int radiusDp) {
        Glide.with(context).load(url).bitmapTransform(new CenterCrop(context), new RoundTransform(context, radiusDp, true))
                .into(imageView);
    }

    public static void loadGif(Activity activity, String url, GifImageView imageView) {
        Glide.with(activity).load(url).asGif().into(imageView);
    }

    public static void loadGifWithErrorPic(Context context, String url, GifImageView imageView, int errorRes) {
        Glide.with(context).load(url).asGif().error(errorRes).into(imageView);
    }

    /** 图片资源作为布局背景 */
    public static void showBackGroundImgRes(Activity activity, int resId, final LinearLayout layout) {
        // A SimpleTarget receives the decoded drawable instead of an ImageView, which lets it be
        // set as the LinearLayout's background.
        Glide.with(activity).load(resId).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                layout.setBackground(resource);
            }
        });
    }

    /** 圆角（radiusDp 为 -1 时裁成圆形），topOnly 时下边两个角保持直角 */
    private static class RoundTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, or -1 for circle mode.
         */
        private final float radius;
        private final boolean topOnly;

        RoundTransform(Context context, int radiusDp, boolean topOnly) {
            super(context);
            // Any negative dp value becomes -1 (circle); otherwise the dp radius is turned into
            // pixels by CommonUtils.dip2px.
            this.radius = radiusDp < 0 ? -1 : CommonUtils.dip2px(context, radiusDp);
            this.topOnly = topOnly;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth();
            int h = source.getHeight();
            int x = 0;
            int y = 0;
            float r = radius;
            // Circle mode takes the largest centered square. For a 300x200 source, size is 200, x
            // = 50, y = 0 and r = 100.
            if (r < 0) {
                int size = Math.min(w, h);
                x = (w - size) / 2;
                y = (h - size) / 2;
                w = size;
                h = size;
                r = size / 2f;
            }
            // The output size comes from the source or its square, not from outWidth/outHeight. A
            // free pooled bitmap of that size is reused; otherwise a new one is allocated.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Shifts the shader so the square's top-left (x, y) in the source maps to the output's
            // origin. This is skipped when there is no offset.
            if (x != 0 || y != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            // Drawing the rounded rect with the bitmap shader paints source pixels only inside the
            // rounded shape.
            canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            if (topOnly) {
                // Top-only mode repaints the bottom strip of height r as a plain rectangle with
                // the same shader, which squares off the two lower corners.
                canvas.drawRect(0, h - r, w, h, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so it must differ whenever radius or topOnly
            // differ. For example, a 10 px top-only transform yields "RoundTransform10.0true".
            return "RoundTransform" + radius + topOnly;
        }
    }
}
