/*
 * Collects a placeholder resource, a corner radius and a head size, and turns them into
 * DisplayImageOptions. At build time the placeholder is resolved into drawables through
 * ImageLoaderUtils.createRoundedDrawable, which rounds, sizes and grays it, and a nonzero radius
 * adds a WSHeadDisplayer. The setters must run before build, because nothing is resolved earlier.
 */
package cn.zenlenix.driver.utils.imageloader;

import android.graphics.drawable.Drawable;

import cn.zenlenix.driver.JDApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class WSImageDisplayOpts{
	private int stubResId;
	private int errorResId;
	private int loadingResId;
	private Drawable stubDrawable;
	private Drawable errorDrawable;
	private Drawable loadingDrawable;
	private int headBorderWidth;
	private int headBorderHeight;

	// 圆角半径， 0为不要圆角
	private int roundRadius;
	
	private boolean generateDrawables = true;
	private BitmapDisplayer bitmapDisplayer;

	/**
	 * The one resource stands for the empty, error and loading states.
	 */
	public WSImageDisplayOpts(int resId, int roundRadius) {
		this.stubResId = resId;
		this.errorResId = resId;
		this.loadingResId = resId;
		this.roundRadius = roundRadius;
	}

	/**
	 * A positive resId takes precedence over the drawable. With generateDrawables, a width and
	 * height of 0 keep the resource's own size, and the radius is used for both axes. A
	 * non-positive resId falls back to the drawable, or to null.
	 */
	private Drawable resolveDrawable(int resId, Drawable drawable) {
		Drawable d = drawable;
		if (resId <= 0 && drawable != null) {
			// use the given drawable directly
			d = drawable;
		} else if (resId > 0) {
			if (generateDrawables) {
				d = ImageLoaderUtils.createRoundedDrawable(resId, headBorderWidth, headBorderHeight, roundRadius, roundRadius);
			} else {
				d = JDApplication.getInstance().getResources().getDrawable(resId);
			}
		} else {
			d = null;
		}
		return d;
	}
	
	public Drawable getStubDrawable() {
		return resolveDrawable(stubResId, loadingDrawable);
	}

	public WSImageDisplayOpts setHeadBorderWidth(int width){
		this.headBorderWidth = width;
		return this;
	}
	
	public Drawable getLoadingDrawable() {
		return resolveDrawable(loadingResId, stubDrawable);
	}

	public WSImageDisplayOpts setHeadBorderHeight(int height){
		this.headBorderHeight = height;
		return this;
	}
	
	public Drawable getErrorDrawable() {
		return resolveDrawable(errorResId, errorDrawable);
	}
	
	

	public DisplayImageOptions.Builder buildOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(getStubDrawable())
						.showImageOnLoading(getLoadingDrawable())
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.showImageOnFail(getErrorDrawable());
		// An explicit bitmapDisplayer, when set, replaces the rounded WSHeadDisplayer.
		if(roundRadius != 0){
			if(bitmapDisplayer == null) {
				builder.displayer(new WSHeadDisplayer(true, roundRadius, headBorderWidth, headBorderHeight));
			} 
		}
		if (bitmapDisplayer != null) {
			builder.displayer(bitmapDisplayer);
		}
		return builder;
	}

	public DisplayImageOptions build() {
		return buildOptions().build();
	}
}
