// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.CoreConfig): what GalleryFinal.init is given.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig themeConfig;
    final FunctionConfig functionConfig;

    private CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        themeConfig = b.themeConfig;
        functionConfig = b.functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig config) {
            functionConfig = config;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
