/*
 * Shared settings: the update-check address and the back-icon flag.
 */
package com.hylappbase.base.utils;

public class Constants {
	/** 查询最新版本的地址，登录后设置，UpdateMgr 读取 */
	public static String UPDATE_VERSION;
	/** 标题栏左侧显示返回图标，点击关闭界面 */
	public static final int HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG = 1;
}
