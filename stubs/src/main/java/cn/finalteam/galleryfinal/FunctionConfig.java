// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.FunctionConfig): the picker options the app sets.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    int mutiSelectMaxSize;
    boolean enableCamera, enableEdit, enableCrop, enableRotate, cropSquare, enablePreview;

    public static class Builder {
        private final FunctionConfig c = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int n) { c.mutiSelectMaxSize = n; return this; }
        public Builder setEnableCamera(boolean b) { c.enableCamera = b; return this; }
        public Builder setEnableEdit(boolean b) { c.enableEdit = b; return this; }
        public Builder setEnableCrop(boolean b) { c.enableCrop = b; return this; }
        public Builder setEnableRotate(boolean b) { c.enableRotate = b; return this; }
        public Builder setCropSquare(boolean b) { c.cropSquare = b; return this; }
        public Builder setEnablePreview(boolean b) { c.enablePreview = b; return this; }

        /**
         * Returns the one instance this builder fills, so setters called after build still change
         * it, unlike GalleryFinal, whose build makes a new config.
         */
        public FunctionConfig build() {
            return c;
        }
    }
}
