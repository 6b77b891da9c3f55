/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.gartania.toucw;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gartania.toucw.permission.JPUSH_MESSAGE";
    }
}
