/*
 * Sets up the Universal Image Loader singleton, holds shared display options for plain pictures
 * and head images, and makes rounded, grayscale bitmaps from drawable resources. getRoundedBitmap
 * decodes a resource, passes it through createRoundedBitmap and cropAndRound, and keeps the result
 * in the loader's memory cache under a key built from every argument. createRoundedDrawable wraps
 * that bitmap for views. The display and cache calls use the ImageLoader singleton that
 * initImageLoader configures, so initialization is expected to come first.
 */
package cn.zenlenix.driver.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.constants.GlobalConstants;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtils {
	private static final WSHeadDisplayer headDisplayer = new WSHeadDisplayer(0xFFFFFFFF);
	/**
	 * One placeholder drawable covers empty URIs, loading and failure, and results are cached both
	 * in memory and on disk.
	 */
	public static final DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.poi_default).showImageOnLoading(R.drawable.poi_default)
	.showImageOnFail(R.drawable.poi_default)
	.cacheOnDisk(true).cacheInMemory(true).build();

	/**
	 * The male default head is the placeholder in every state, and loaded images are shown through
	 * WSHeadDisplayer.
	 */
	public static final DisplayImageOptions headOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.default_head_male)
	.showImageForEmptyUri(R.drawable.default_head_male).showImageOnLoading(R.drawable.default_head_male)
	.displayer(new WSHeadDisplayer()).build();

	/**
	 * Same as headOptions except that the placeholder is the female default head.
	 */
	public static final DisplayImageOptions headOptionsAlt = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.default_head_female)
	.showImageForEmptyUri(R.drawable.default_head_female).showImageOnLoading(R.drawable.default_head_female)
	.displayer(new WSHeadDisplayer()).build();
	 
	
	
	public enum ImageType{
		ImageTypeDefault ,
	}

  
    /**
     * 获取圆角图片，图片始终设置为中心位置展示，传入的图片会被回收
     * @param bitmap
     * @param width 图片宽度，<=0时取原始图片宽度
     * @param height 图片高度，<=0时取原始图片高度
     * @param cornerRadius 圆角半径，<0时取宽度的一半
     * @param flipAngle 圆角纵向半径，<0时圆角半径取高度的一半
     * @return 圆角图片
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, int width, int height, int cornerRadius, int flipAngle){
    	// Passes isPost as true, so every bitmap made through this overload is desaturated to
    	// grayscale.
    	return createRoundedBitmap(bitmap, width, height, cornerRadius,flipAngle,true);
    }

    public static Bitmap createRoundedBitmap(Bitmap bitmap, int width, int height, int cornerRadius,int flipAngle, boolean isPost)
    {
    	if (bitmap == null) {
    		return null;
    	}
        
        float scale = 1.0f;
        // The requested size is used only when both dimensions are positive. If either is zero or
        // negative, both fall back to the input's own size, so width 80 with height 0 yields the
        // original width and height.
        if(width > 0 && height > 0){
        	if(bitmap.getWidth() < bitmap.getHeight()){
        		scale = (float)width / (float)(bitmap.getWidth());
        	}else{
        		scale = (float)height / (float)(bitmap.getHeight());
        	}
        }else{
        	width = bitmap.getWidth();
        	height = bitmap.getHeight();
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        // A negative radius becomes half the final width; for example, width 120 gives a
        // horizontal radius of 60.
        cornerRadius = cornerRadius < 0 ? width/2 : cornerRadius;
        // a negative flipAngle makes the vertical radius half the height
        return cropAndRound(m, bitmap, width, height, AspectFillX | RecycleInput, cornerRadius, flipAngle < 0 ? height/2 : flipAngle, isPost);
    }

    /**
     * Bit flags OR-ed into the options argument of cropAndRound: AspectFillX selects the
     * fill-and-center-crop path, and RecycleInput lets the method recycle the input bitmap.
     */
    private static final int AspectFillX = 0x01;
    private static final int RecycleInput = 0x02;
    /**
     * Returns an outWidth by outHeight bitmap whose corners are rounded with the given horizontal
     * and vertical radii. Without AspectFillX, an input smaller than the output on some axis is
     * centered unscaled behind a rounded mask. Otherwise the input is scaled to cover the output,
     * center-cropped and painted through a shader; isPost adds a zero-saturation filter in either
     * path.
     */
    private static Bitmap cropAndRound(Matrix matrix,	Bitmap in, int outWidth, int outHeight, int options,final int cornerRadius,final int cornerFlipAngle,boolean isPost) {
        boolean recycleInput = (options & RecycleInput) != 0;

        boolean aspectFillX = (options & AspectFillX) != 0;

        int deltaX = in.getWidth() - outWidth;
        int deltaY = in.getHeight() - outHeight;

        Bitmap out;
        if (!aspectFillX && (deltaX < 0 || deltaY < 0)) {
        	// Let's crop the bitmap
        	out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // Centering offsets into the input are clamped at zero on axes where the input is
            // smaller. For example, an 80x200 input into 100x100 gives dx 0 and dy 50, so src is
            // (0,50,80,150), shiftX is 10, shiftY is 0 and dst is (10,0,90,100).
            int dx = Math.max(0, deltaX / 2);
            int dy = Math.max(0, deltaY / 2);
            // output shall be drawn from
            final Rect src = new Rect(dx, dy, Math.min(outWidth, in.getWidth()) + dx, Math.min(outHeight, in.getHeight()) + dy);
            int shiftX = (outWidth - src.width()) / 2;
            int shiftY = (outHeight - src.height()) / 2;
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            final Rect dst = new Rect(shiftX, shiftY, outWidth - shiftX,outHeight - shiftY);
            // The rounded rectangle is drawn first as a mask. With SRC_IN, the bitmap drawn next
            // keeps only the pixels where the mask is opaque, so swapping the order would lose the
            // rounded corners.
            canvas.drawRoundRect(new RectF(dst), cornerRadius, cornerFlipAngle, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            if (isPost) {
              	//灰度处理
            	ColorMatrix cm = new ColorMatrix();
            	cm.setSaturation(0);
            	ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            	paint.setColorFilter(f);
           	}
            canvas.drawBitmap(in, src, dst, paint);
            if (recycleInput) {
                in.recycle();
            }

            canvas.setBitmap(null);
        } else {
            float fx = in.getWidth();
            float fy = in.getHeight();
            float sx = outWidth;
            float sy = outHeight;

            // The axis with the tighter ratio decides the scale, so the scaled image covers the
            // output and only the other axis overflows. For example, a 400x200 input into 100x100
            // has inAspect 2 over outAspect 1, so s = 100/200 = 0.5, giving 200x100, and the crop
            // below starts at x 50.
            float inAspect = (fx / fy);
            float outAspect = (sx / sy);
            
            // scale factors between 0.9 and 1.0 are skipped
            if(inAspect > outAspect){
            	float s = sy/fy;
            	// For s from 0.9 to 1.0 the input already covers the output on both axes, so the
            	// centered crop trims the small excess instead of resampling; s of exactly 1.0
            	// also lands here.
            	if(s < 0.9f || s > 1.0f){
                    matrix.setScale(s, s);
            	}else{
            		matrix = null;
            	}
            }else{
            	float s = sx/fx;
            	if(s < 0.9f || s > 1.0f){
                    matrix.setScale(s, s);
            	}else{
            		matrix = null;
            	}
            }

            Bitmap bitmap;
            if (matrix != null) {
            	bitmap = Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), matrix, true);
            }else{
            	bitmap = in;
            }

            if (recycleInput && bitmap != in) {
                in.recycle();
            }

            
            int extraWidth = Math.max(0, bitmap.getWidth() - outWidth);
            int extraHeight = Math.max(0, bitmap.getHeight() - outHeight);

            Bitmap cutBitmap = Bitmap.createBitmap(bitmap, extraWidth / 2, extraHeight / 2,
                    outWidth, outHeight);

            out = Bitmap.createBitmap(outWidth, outHeight,
            		cutBitmap.getConfig());

            Canvas canvas = new Canvas(out);
            Paint paint = new Paint();
            if (isPost) {
              	//灰度处理
            	ColorMatrix cm = new ColorMatrix();
            	cm.setSaturation(0);
            	ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            	paint.setColorFilter(f);
           	}
            paint.setAntiAlias(true);
            // CLAMP tiling with a cutBitmap the same size as out maps pixels one to one, so the
            // rounded rectangle is filled with the image itself.
            paint.setShader(new BitmapShader(cutBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, cutBitmap.getWidth(), cutBitmap.getHeight()), cornerRadius, cornerFlipAngle, paint);
            if (cutBitmap != bitmap && (recycleInput || bitmap != in)) {
                // Recycle any intermediate steps besides the final output
                // (which was already recycled if it was needed above):
                bitmap.recycle();
            }

            cutBitmap.recycle();
        }

        return out;
    }

    /**
     * Returns null when the resource cannot be decoded. Otherwise it wraps the cached bitmap from
     * getRoundedBitmap, which other callers with the same arguments also receive.
     */
    public static BitmapDrawable createRoundedDrawable(int resId, int width, int height, int cornerRadius, int flipAngle) {
        final Bitmap bitmap = getRoundedBitmap(resId, width, height, cornerRadius, flipAngle);
        if (bitmap != null) {
        	return new BitmapDrawable(JDApplication.getInstance().getResources(), bitmap);
        } else {
        	return null;
        }
    }

    /**
     * Only the first call configures the loader; later calls stop at the isInited check. The two
     * configurations differ only in debug logs and decoder logging, which are both on when
     * GlobalConstants.enabled is false. Both cap the disk cache at 524,288,000 bytes, name cache
     * files by MD5 and serve the newest requests first.
     */
    public static void initImageLoader(Context context) {  
        if (!ImageLoader.getInstance().isInited()) {
    	ImageLoaderConfiguration config = null;
    	if(!GlobalConstants.enabled){
     	   config = new ImageLoaderConfiguration.Builder(context)
             .threadPriority(Thread.NORM_PRIORITY - 2)
             .diskCacheSize(500 * 1024 * 1024)
             .writeDebugLogs()
             .imageDecoder(new WSImageDecoder(true))
             .diskCacheFileNameGenerator(new Md5FileNameGenerator())
             .tasksProcessingOrder(QueueProcessingType.LIFO)
             .build();
    	}else{
     	   config = new ImageLoaderConfiguration.Builder(context)
             .threadPriority(Thread.NORM_PRIORITY - 2)
             .diskCacheSize(500 * 1024 * 1024)
             .imageDecoder(new WSImageDecoder(false))
             .diskCacheFileNameGenerator(new Md5FileNameGenerator())
             .tasksProcessingOrder(QueueProcessingType.LIFO)
             .build();
    	}
        // Initialize ImageLoader with configuration.  
        	ImageLoader.getInstance().init(config);
        }
    }  
    
    /**
     * Uses headOptions, so the male default head shows for empty, loading and failed URLs.
     */
    public static void displayImage(ImageView imageView, String url) {
    	ImageLoader.getInstance().displayImage(url,imageView, headOptions);
    }

    public static void displayImage(ImageView imageView, String url, DisplayImageOptions options) {
    	displayImage(imageView, url, options, null);
    }

    public static void displayImage(ImageView imageView, String url, DisplayImageOptions options, ImageLoadingListener listener) {
    	ImageLoader.getInstance().displayImage(url,imageView, options, listener);
    }

    public static Bitmap getRoundedBitmap(int resId, int width, int height, int cornerRadius, int flipAngle) {
		String url = ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(resId) + "_" + width + "_" + height
				+ "_" + cornerRadius + "_" + flipAngle);

		Bitmap bmp = null;
		bmp = ImageLoader.getInstance().getMemoryCache().get(url);

		if (bmp == null) {
			// decodeResource yields null when the resource cannot be decoded, and nothing is
			// cached in that case.
			Bitmap plainBitmap = BitmapFactory.decodeResource(JDApplication.getInstance()
					.getResources(), resId);
			if (plainBitmap == null) {
				return null;
			}
			bmp = createRoundedBitmap(plainBitmap, width, height, cornerRadius, flipAngle);
			ImageLoader.getInstance().getMemoryCache().put(url, bmp);
		}
		return bmp;
	}

}
