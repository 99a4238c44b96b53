/*
 * Integer constants that label whether a request was started by the user, the server or the app.
 */
package com.cydevia.retrofit;

public class NetworkUtils {

    public static final int USER_INITIATED = 4096;
    public static final int SERVER_INITIATED = 12288;
    public static final int APP_INITIATED = 8192;

}
