// Stand-in for youth Banner 1.4.x (com.youth.banner.BannerConfig): the circle indicator style and the default page time.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int TIME = 2000;
}
