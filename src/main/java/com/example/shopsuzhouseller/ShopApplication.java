/*
 * Sets up process-wide services when the application starts, before any activity runs: the image
 * loader with default settings, and push only when the saved push switch is on. SettingActivity
 * writes the same switch and starts or stops push when the user flips it.
 */
package com.example.shopsuzhouseller;

import android.app.Application;

import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.mirator.jpush.JPush;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 初始化图片加载，推送开关打开时启动推送
 */
public class ShopApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// The image loader singleton must be initialised before any screen asks it to load an
		// image, which is why it runs here.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		if (SharePreferenceUtil.getInstance(this).getJpushSwich()) {
			JPush.initJPush(this);
		}
	}
}
