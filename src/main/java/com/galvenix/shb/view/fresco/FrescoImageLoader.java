/*
 * Adapts Fresco to the GalleryFinal ImageLoader interface, so gallery images load from local files
 * into GFImageView. The constructor initializes Fresco with the chosen bitmap format. Each
 * displayImage call builds a new drawee hierarchy and holder and connects the image view's attach,
 * detach, verify and draw hooks to that holder. It then gives the holder a controller for a file
 * URI request resized to the requested size.
 */
package com.galvenix.shb.view.fresco;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco图片加载包装类
 */
public class FrescoImageLoader implements ImageLoader {
    private Context context;
    public FrescoImageLoader(Context context) {
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        this(context, Bitmap.Config.RGB_565);
    }

    public FrescoImageLoader(Context context, Bitmap.Config config) {
        this.context = context;
        // Constructing the loader initializes Fresco, with a pipeline config that sets only the
        // bitmap format.
        Fresco.initialize(context,ImagePipelineConfig
                .newBuilder(context)
                .setBitmapsConfig(config)
                .build());
    }

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, final Drawable defaultDrawable, int width, int height) {
        Resources resources = context.getResources();
        // The default drawable is both the placeholder while loading and the failure image, with a
        // 300 ms fade and a progress bar between them.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(300)
                .setPlaceholderImage(defaultDrawable)
                .setFailureImage(defaultDrawable)
                .setProgressBarImage(new ProgressBarDrawable())
                .build();

        final DraweeHolder holder = DraweeHolder.create(hierarchy,context);

        // GFImageView is not a Drawee view, so the holder learns about attach and detach only
        // through these callbacks.
        imageView.setOnImageViewListener(new GFImageView.OnImageViewListener() {
            @Override
            public void onDetach() {
                holder.onDetach();
            }

            @Override
            public void onAttach() {
                holder.onAttach();
            }

            @Override
            public boolean verifyDrawable(Drawable drawable) {
                // Accepts only the hierarchy's top-level drawable, so invalidations from that
                // drawable redraw this view.
                return drawable == ((GenericDraweeHierarchy) holder.getHierarchy()).getTopLevelDrawable();
            }

            @Override
            public void onDraw(Canvas canvas) {
                Drawable drawable = ((GenericDraweeHierarchy) holder.getHierarchy()).getTopLevelDrawable();
                // Until the hierarchy has a top-level drawable, the default drawable is shown
                // instead.
                if (drawable == null) {
                    imageView.setImageDrawable(defaultDrawable);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }

        });

        // The path is wrapped in a file-scheme URI, so only local files load. ResizeOptions asks
        // the pipeline to decode at about width by height.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("file").path(path).build())
                .setResizeOptions(new ResizeOptions(width,height))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.getController())
                .setImageRequest(imageRequest)
                .build();

        holder.setController(controller);
    }
}
