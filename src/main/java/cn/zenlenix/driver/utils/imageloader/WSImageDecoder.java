/*
 * Post-decode step for the image loader that builds one matrix from an exact target scale, a
 * horizontal flip and the given rotation, then applies it with Bitmap.createBitmap. When the view
 * crops, only a centered region with the target's aspect ratio is transformed, so the output
 * already matches the view's shape; otherwise the whole bitmap is transformed. The decoded bitmap
 * is recycled whenever a new one is returned.
 */
package cn.zenlenix.driver.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.L;

public class WSImageDecoder extends BaseImageDecoder {

	public WSImageDecoder(boolean loggingEnabled) {
		super(loggingEnabled);
	}

	@Override
    protected Bitmap considerExactScaleAndOrientatiton(Bitmap bitmap, ImageDecodingInfo imageDecodingInfo,
    		int rotation, boolean flipHorizontal) {
        Matrix m = new Matrix();
		ImageScaleType scaleType = imageDecodingInfo.getImageScaleType();
		// Only the EXACTLY scale types resize here; for the others, the subsampled size from
		// decoding is kept.
		if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
			ImageSize imageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight(), rotation);
			float scale = ImageSizeUtils.computeImageScale(imageSize, imageDecodingInfo.getTargetSize(), imageDecodingInfo.getViewScaleType(),
					scaleType == ImageScaleType.EXACTLY_STRETCHED);
			if (Float.compare(scale, 1f) != 0) {
				m.setScale(scale, scale);

				if (loggingEnabled) {
					L.d("Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]", imageSize,
							imageSize.scale(scale), scale, imageDecodingInfo.getImageKey());
				}
			}
		}

		// postScale and postRotate apply after the scale, so the order is scale, then flip, then
		// rotate.
		if (flipHorizontal) {
			m.postScale(-1, 1);

			if (loggingEnabled) {
				L.d("Flip image horizontally [%s]", imageDecodingInfo.getImageKey());
			}
		}

		if (rotation != 0) {
			m.postRotate(rotation);

			if (loggingEnabled) {
				L.d("Rotate image on %1$d° [%2$s]", rotation, imageDecodingInfo.getImageKey());
			}
		}
		
        Bitmap finBitmap = null;
        if (imageDecodingInfo.getViewScaleType() == ViewScaleType.CROP) {
			float targetAspect = (float) imageDecodingInfo.getTargetSize().getWidth() / (float) imageDecodingInfo.getTargetSize().getHeight();
			// The crop is taken before the rotation, so a quarter turn swaps the target's sides.
			if (rotation % 180 != 0) {
				targetAspect = 1 / targetAspect;
			}
			float bitmapAspect = (float) bitmap.getWidth() / (float) bitmap.getHeight();
			
			// A wider bitmap loses width: 800x400 against target aspect 1 keeps a 400-wide strip
			// starting at x 200. A taller one loses height: 400x400 against aspect 2 keeps 200
			// rows starting at y 100.
			if (bitmapAspect > targetAspect) {
				int w = (int)(targetAspect * bitmap.getHeight());
				int dx = bitmap.getWidth() - w;
				int dy = 0;
				finBitmap = Bitmap.createBitmap(bitmap, dx / 2, dy, w,
						bitmap.getHeight(), m, true);
			} else { 
				int h=  (int)(bitmap.getWidth() / targetAspect );
				int dx = 0;
				int dy = bitmap.getHeight() - h;
				finBitmap = Bitmap.createBitmap(bitmap, dx , dy/2, bitmap.getWidth(), 
						h, m, true);
			}
			
			if(loggingEnabled){
				L.d("Image: %1$s create with width %2$d and height %3$d",imageDecodingInfo.getImageUri(),finBitmap.getWidth(),finBitmap.getHeight());
			}
        } else {
        	finBitmap = Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }

        // createBitmap can hand back its source unchanged, and recycling it then would break the
        // returned bitmap.
        if (finBitmap != bitmap) {
			bitmap.recycle();
		}
        
        return finBitmap;
    }
	
}
