package com.zalnebex.cxcz.utils.Glide;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 交给 GalleryFinal 的图片加载器（CoreConfig 需要一个实例）
 */
public class GlideImageLoader implements ImageLoader {
}
