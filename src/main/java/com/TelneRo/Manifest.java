/*
 * Holds the app-scoped cloud-to-device messaging permission name as a constant.
 */
package com.TelneRo;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.TelneRo.permission.C2D_MESSAGE";
    }
}
