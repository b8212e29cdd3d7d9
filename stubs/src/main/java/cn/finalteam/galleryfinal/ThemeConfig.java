// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.ThemeConfig): only the default theme is used.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
