/*
 * Sender and receiver must use the same constant for an extra to be found.
 */
package com.hylappbase.utils;

/**
 * 界面之间传递数据所用的 extra 名称
 */
public class IntentBundleKey {
	public static final String PRODUCT = "product";
	public static final String REDIRECT_TYPE = "redirect_type";
	public static final String PRODUCT_TITLE = "product_title";
}
