/*
 * Shares two Universal Image Loader option sets: both show the ic_img_no_url drawable for empty or
 * failed URIs, decode as RGB_565 and cache in memory and on disk.
 */
package com.example.shopsuzhouseller.util;

import android.graphics.Bitmap;

import com.example.shopsuzhouseller.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderUtil {

	public static DisplayImageOptions mHallIconLoaderOptions = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.ic_img_no_url).showImageOnLoading(R.drawable.ic_img_no_url).bitmapConfig(Bitmap.Config.RGB_565)
	.showImageOnFail(R.drawable.ic_img_no_url).cacheInMemory(true).cacheOnDisk(true)
	.displayer(new SimpleBitmapDisplayer()).build();


	/**
	 * Same as the set above except that no loading placeholder is set.
	 */
	public static DisplayImageOptions mHallIconLoaderOptionsPcenter = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.ic_img_no_url)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnFail(R.drawable.ic_img_no_url).cacheInMemory(true).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer()).build();

}
