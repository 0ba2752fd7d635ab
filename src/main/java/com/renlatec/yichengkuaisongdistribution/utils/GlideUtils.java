/*
 * Loads images from a URL into ImageViews with Glide, showing ic_avatar while loading and on
 * failure; the round variant first crops the image through CircleTransform.
 */
package com.renlatec.yichengkuaisongdistribution.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renlatec.yichengkuaisongdistribution.R;

public class GlideUtils {
    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(imageView);
    }

    public static void loadRoundImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /** Cuts the picture to the largest centred circle. */
    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The square's side is the shorter edge; for example, a 300x200 picture gives a
            // 200x200 result.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // ARGB_8888 keeps an alpha channel, so the corners outside the circle stay
            // transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Centre and radius are both half the side, so the circle touches all four edges of
            // the square.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id into the cache key of transformed images, so every circle result
            // shares the same fixed id.
            return "circle";
        }
    }
}
