/*
 * Universal Image Loader displayer that shows each loaded bitmap rounded or round, optionally
 * greyed, at a fixed size or the image's own size. The rounding itself is done by
 * ImageLoaderUtils.createRoundedBitmap.
 */
package cn.zenlenix.driver.utils.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 头像显示：把图片裁成圆角（半径<0时为圆形）后显示，圆角由ImageLoaderUtils处理
 */
public class WSHeadDisplayer implements BitmapDisplayer {

    private final boolean isPost;
    private final int roundRadius;
    private final int width;
    private final int height;

    public WSHeadDisplayer() {
        // -1 selects a circle whose radius is half the shorter side.
        this(-1);
    }

    public WSHeadDisplayer(int roundRadius) {
        this(false, roundRadius, 0, 0);
    }

    /**
     * @param isPost 是否做灰度处理
     * @param width 宽度，<=0时取原图宽度
     * @param height 高度，<=0时取原图高度
     */
    public WSHeadDisplayer(boolean isPost, int roundRadius, int width, int height) {
        this.isPost = isPost;
        this.roundRadius = roundRadius;
        this.width = width;
        this.height = height;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The fixed size applies only when both width and height are positive; with 100 and 0,
        // both fall back to the bitmap's own size. Example: a 120x80 source with radius -1 gives w
        // 120, h 80 and radius 40.
        int w = width > 0 && height > 0 ? width : bitmap.getWidth();
        int h = width > 0 && height > 0 ? height : bitmap.getHeight();
        int radius = roundRadius < 0 ? Math.min(w, h) / 2 : roundRadius;
        // 圆角处理会回收传入的图片，而原图可能还在内存缓存中，所以传入副本
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        imageAware.setImageBitmap(ImageLoaderUtils.createRoundedBitmap(copy, w, h, radius, radius, isPost));
    }
}
