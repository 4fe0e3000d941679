/*
 * Shrinks an image file so its long side fits a limit and writes it as JPEG, optionally lowering
 * quality to fit a size cap; also reads an image's dimensions without decoding its pixels.
 */
package com.zalnebex.cxcz.nutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class ImageCompressUtils {

    /**
     * 缩放到长边不超过 maxSide，存为 jpg（须在子线程）
     *
     * @param compress 为 true 时逐步降低质量，直到不超过 maxKb
     */
    public static void compressImageWithSize(String srcPath, int maxSide, boolean compress, String desPath, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Picks the largest power-of-two sample that keeps the long side at or above maxSide; e.g.
        // 4000x3000 with maxSide 1080 stops at sample 2, since 4000/4 = 1000 would fall below.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The sampled bitmap can still be larger than maxSide (2000 in the example), so it is
        // scaled by 1080/2000 = 0.54 to 1080x810.
        if (longSide > maxSide) {
            float scale = (float) maxSide / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 and stops at 10 even if the output is still above
        // maxKb*1024 bytes; with compress false the quality-100 result is written as it is.
        while (compress && out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(desPath)) {
            out.writeTo(fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 图片宽高 {width, height} */
    public static int[] getBitmapWithHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read, so no pixel memory is allocated.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
