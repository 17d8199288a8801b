/*
 * Wraps android.util.Log with one static switch per level, so debug, info and error output can be
 * turned off together through changeFlag. Every message gets the same fixed prefix, and the Class
 * overloads use the class's simple name as the tag.
 */
package com.example.shopsuzhouseller.util;

import android.util.Log;

import java.util.Calendar;

public class wz_LogUtil {

	/**
	 * These are static and shared across the process; all start true, so logging stays on until
	 * changeFlag(false) is called.
	 */
	private static boolean D = true;
	private static boolean I = true;
	private static boolean E = true;
	
	public static void d(String tag, String msg){
		if (D)
			Log.d(tag, "-------- devlog ---------" +msg);
	}
	public static void d(Class<?> _class, String msg){
		if (D)
		Log.d(_class.getSimpleName(), "-------- devlog ---------" +msg);
	}	
	public static void i(String tag, String msg){
		if (I)
			Log.i(tag, "-------- devlog ---------" +msg);
	}
	public static void i(Class<?> _class, String msg){
		if (I)
		Log.i(_class.getSimpleName(), "-------- devlog ---------" +msg);
	}	
	public static void e(String tag, String msg){
		if (E)
			Log.e(tag, "-------- devlog ---------" +msg);
	}
	public static void e(Class<?> _class, String msg){
		if (E)
		Log.e(_class.getSimpleName(), "-------- devlog ---------" +msg);
	}
	
		
	public static void changeFlag(boolean temp_flag){
		D = temp_flag;
		I = temp_flag;
		E = temp_flag;
	}
	
	private static long prepareLog(String msg) {
		Calendar cal = Calendar.getInstance();
		return cal.getTimeInMillis();
	}
}
