/*
 * Holds string constants for three permission names, grouped in a nested permission class so code
 * can refer to them by name.
 */
package com.cysario.sclib;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.handmark.sportcaster.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.handmark.sportcaster.permission.RECEIVE_ADM_MESSAGE";
        public static final String UA_DATA = "com.handmark.sportcaster.permission.UA_DATA";
    }
}
