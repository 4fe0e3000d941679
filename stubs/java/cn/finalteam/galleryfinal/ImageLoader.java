// Stand-in for GalleryFinal: the image loader the app hands in (the folder picker shows no images).
package cn.finalteam.galleryfinal;

/**
 * No methods, unlike GalleryFinal's, which declares image display.
 */
public interface ImageLoader {
}
