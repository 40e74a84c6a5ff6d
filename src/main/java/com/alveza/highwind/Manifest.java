/*
 * Holds a custom permission name as a string constant.
 */
package com.alveza.highwind;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alveza.highwind.permission.C2D_MESSAGE";
    }
}
