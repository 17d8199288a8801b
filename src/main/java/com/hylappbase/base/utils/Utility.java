/*
 * isEmpty treats only null and zero length as empty, so "  " counts as not empty.
 */
package com.hylappbase.base.utils;

public class Utility {
	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
