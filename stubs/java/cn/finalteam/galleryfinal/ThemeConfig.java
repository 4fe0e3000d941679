// Stand-in for GalleryFinal: picker theme (the folder picker has no screen to theme).
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
