/*
 * Keeps cookies in memory for the life of the process through a single lazily created instance.
 * Cookies from each response are stored by domain and name. On each request, every stored cookie
 * is checked against the URL, and expired ones are pruned as they are found. Both operations
 * synchronize on the cookie map.
 */
package com.zalravio.android.avia.player.player.core.network;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

final public class AviaOkHttpCookieJar implements CookieJar {

    static private AviaOkHttpCookieJar thisInstance = null;

    /**
     * Maps domain to cookie name to cookie. A later cookie with the same domain and name replaces
     * the earlier one, even if its path differs.
     */
    private final Map<String, Map<String, Cookie>> cookieMap = new HashMap<>();
    private final List<Cookie> emptyList = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AviaOkHttpCookieJar getInstance() {
        if (thisInstance == null) {
            thisInstance = new AviaOkHttpCookieJar();
        }

        return thisInstance;
    }


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The request URL is not used; each cookie is filed under its own domain attribute.
        if( !cookies.isEmpty() ) {
            synchronized (cookieMap) {
                for( Cookie cookie: cookies ) {
                    Map<String, Cookie> cookieList = cookieMap.get(cookie.domain());
                    if( cookieList == null ) {
                        cookieList = new HashMap<>();
                        cookieMap.put(cookie.domain(), cookieList);
                    }

                    cookieList.put(cookie.name(), cookie);
                    AviaLog.d("Saving Cookie: " + cookie.name());
                }
            }
        }

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        synchronized (cookieMap) {
            if (!cookieMap.isEmpty()) {
                List<Cookie> cookies = new ArrayList<>();
                long now = AviaTime.now();

                // Every stored domain is scanned rather than only the URL's host; cookie.matches
                // decides whether a cookie applies to this URL.
                for( String domain: cookieMap.keySet() ) {
                    if( cookieMap.get(domain) != null ) {
                        Map<String, Cookie> cookieList = cookieMap.get(domain);
                        if( cookieList != null )
                        {
                            for (Iterator<String> iterator = cookieList.keySet().iterator(); iterator.hasNext(); ) {
                                Cookie cookie = cookieList.get(iterator.next());

                                if (cookie != null) {
                                    long expiresAt = cookie.expiresAt();
                                    // A negative expiry is treated as never expiring. Otherwise a
                                    // cookie is kept until its expiry time passes and is removed
                                    // the first time a load finds it expired, whether or not it
                                    // matches the URL.
                                    if (expiresAt < 0) {
                                        if (cookie.matches(url)) {
                                            cookies.add(cookie);
                                        }
                                    } else if (expiresAt >= now) {
                                        if (cookie.matches(url)) {
                                            cookies.add(cookie);
                                        }
                                    } else {
                                        // drop expired cookie
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                }

                for( Cookie cookie: cookies) {
                    AviaLog.d("Reading Cookie: " + cookie.name());
                }

                return cookies;
            }
        }

        // Returned only when nothing has been saved yet; the same list instance is returned each
        // time.
        return emptyList;
    }
}
