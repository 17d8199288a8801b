/*
 * Holds the app's custom permission name as a string constant.
 */
package com.example.shopsuzhouseller;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.example.shopsuzhouseller.permission.JPUSH_MESSAGE";
    }
}
