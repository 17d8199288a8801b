/*
 * Exposes the JPush message permission name as a string constant.
 */
package com.mirator.jpush;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.mirator.jpush.permission.JPUSH_MESSAGE";
	}
	}
