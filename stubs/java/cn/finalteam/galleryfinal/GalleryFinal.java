// Stand-in for GalleryFinal: "picks" the first image (by name) in the folder named by the system
// property galleryfinal.dir; with no such folder or no image in it, nothing is picked.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** The folder picker needs no configuration. */
    public static void init(CoreConfig config) {
    }

    /**
     * The callback runs inside this call; GalleryFinal calls it only after its picker screen
     * closes.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        pick(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        pick(requestCode, callback);
    }

    private static void pick(int requestCode, OnHanlderResultCallback callback) {
        String dir = System.getProperty("galleryfinal.dir");
        File[] images = dir == null ? null : new File(dir).listFiles(
                f -> f.isFile() && f.getName().matches("(?i).*\\.(jpe?g|png|gif|webp|bmp)"));
        if (images == null || images.length == 0) {
            callback.onHanlderFailure(requestCode, "no photo picked");
            return;
        }
        Arrays.sort(images);
        callback.onHanlderSuccess(requestCode,
                Collections.singletonList(new PhotoInfo(images[0].getAbsolutePath())));
    }
}
