/*
 * Shrinks and fades ViewPager pages as they move away from the centre, reaching 0.8 scale and 0.6
 * alpha at an offset of 0.2 and holding those values beyond it.
 */
package com.galvenix.shb.redesign.base.views;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    @Override public void transformPage(View page, float position){
        if(position<-1){
            //view在屏幕外
            page.setAlpha(0.6f);
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        }else if(position<=1){
            //偏移超过0.2后保持最小缩放0.8、透明度0.6
            if(position<0){
                // Clamping at -0.2 gives alpha 2*(-0.2)+1 = 0.6 and scale 0.8, the same values
                // used for pages off screen.
                if(position<-0.2f){
                    position=-0.2f;
                }
                page.setAlpha(2*position+1);
                float scaleFactor=position+1;
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            }else{
                if(position>0.2){
                    position=0.2f;
                }
                // For example, a position of 0.1 gives alpha 0.8 and scale 0.9.
                page.setAlpha(1-2*position);
                float scaleFactor=1-position;
                page.setScaleY(scaleFactor);
                page.setScaleX(scaleFactor);
            }

        }else{
            //view在屏幕外
            page.setAlpha(0.6f);
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        }

    }
}
