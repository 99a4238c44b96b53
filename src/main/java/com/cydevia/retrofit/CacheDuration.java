/*
 * Cache durations in seconds, plus negative sentinel values meaning force cache, force network or
 * use the server default.
 */
package com.cydevia.retrofit;

import java.util.concurrent.TimeUnit;

public interface CacheDuration {
    int FORCE_CACHE = -1;
    int FORCE_NETWORK = -2;
    int SERVER_DEFAULT = -3;

    /**
     * 3600 seconds; ONE_DAY below is 86400 seconds.
     */
    int ONE_HOUR = (int) TimeUnit.HOURS.toSeconds(1);
    int ONE_DAY = (int) TimeUnit.DAYS.toSeconds(1);
}
