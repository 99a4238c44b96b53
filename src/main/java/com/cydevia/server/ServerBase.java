/*
 * Runs one HTTP request on a worker thread and hands the raw response to subclass hooks. run
 * repeats Process up to mRetryCount+1 times. Each Process builds the URL and body through
 * constructUrl and constructPost and sends them with doRequest over HttpURLConnection; it then
 * calls ProcessResponse when any body bytes arrived, or records the failure in mResponseCode and
 * isError. Subclasses read the body from data and set timeouts, headers and caching flags before
 * run starts. Optional ETag and Last-Modified caching stores validators in Preferences under keys
 * built from key(), the URL plus post string, and sends them back as conditional request headers.
 */
package com.cydevia.server;

import android.net.TrafficStats;

import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Base64;
import com.cydevia.utils.Preferences;
import com.cydevia.utils.Utils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public abstract class ServerBase implements Runnable {
    public static final String PREF_LAST_MODIFIED_PREFIX = "lastModified";
    /**
     * Sent as the x-sportcaster-version header, but only together with the basic Authorization
     * header when mDoBasicAuth is set.
     */
    public static final String X_SPORTCASTER_VERSION = "120";
    private static final String ACCEPT_ENCODING = "Accept-Encoding";

    private static final String GZIP = "gzip";
    private static final String CONTENT_TYPE = "Content-Type";

    protected static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String POST = "POST";
    private static final String PUT = "PUT";
    private static final String GET = "GET";

    protected HttpRequestListener mListener = null;
    /**
     * Extra attempts after the first: run makes mRetryCount+1 attempts, so 0 means one try and 2
     * means up to three; cancelRequest sets -1, which makes a later run skip the request entirely.
     */
    protected int mRetryCount = 0;
    /**
     * When true, Process treats an empty body as success and skips ProcessResponse; when false an
     * empty body is an error that run may retry.
     */
    protected boolean mZeroBytesAllowed = true;
    protected int mResponseCode = 0; // let caller know what the response was
    /**
     * Only a starting value: doRequest sends a GET whenever the post string it gets is null,
     * whatever this field says.
     */
    protected boolean mDo_post = true;
    /**
     * Turns the body-carrying request from POST into PUT; it has no effect once doRequest has
     * settled on GET.
     */
    protected boolean isPUT = false;
    protected boolean mGzipEncoded = true;
    protected boolean mDoBasicAuth = true;
    protected boolean useLastModifiedCaching = false;
    /**
     * Set from the Content-Encoding header of each response with a body; doRequest copies the
     * bytes into data as received without decompressing them, so this tells a reader of data
     * whether they are gzip.
     */
    protected boolean mResponseGzipped = false; // whether we ended up getting a gzipped response
    protected String mUrl = null;
    protected String mPostParams = null;
    protected String mContentType = "application/x-www-form-urlencoded;charset=utf-8";
    protected boolean isError = false;
    protected String mResponse = null;

    /**
     * Raw body of the latest response that had any bytes, error bodies included; it is replaced
     * only when a new body is non-empty, so after an empty response it still holds the previous
     * one.
     */
    public byte[] data;

    /**
     * Both timeouts are applied to each connection in doRequest; a timeout surfaces as
     * SocketTimeoutException, which Process maps to 408 so run retries.
     */
    int mReadTimeOut = 60000;      //(milliseconds) 60 seconds for I/O to complete
    int mConnectTimeOut = 60000;    //(milliseconds) 60 seconds for connection to get established


    public ServerBase() { }

    public ServerBase(HttpRequestListener progress) {
        mListener = progress;
    }

    /**
     * A null or empty postParams marks the request as a GET by clearing mDo_post; otherwise the
     * string is kept as the body.
     */
    public ServerBase(String url, String postParams){
        mUrl = url;
        if (postParams != null && postParams.length() > 0){
            mPostParams = postParams;
            mDo_post = true;
        }
        else {
            mDo_post = false;
        }
    }

    // One chunk of the response body as it is read from the stream
    private class Buffer {
        /**
         * Allocated at 8192 bytes by doRequest; only the first bytes entries hold data because a
         * read can return fewer.
         */
        byte[] buffer = null;
        public int bytes = 0;
    }
    /**
     * Last ETag seen or loaded from Preferences; null means not loaded yet, which getETag uses to
     * read it lazily.
     */
    protected String mETag;
    /**
     * When set, doRequest stores the response ETag and sends If-None-Match with the stored one if
     * it was saved today.
     */
    protected boolean useEtagCaching=false;

    protected abstract String TAG();

    /**
     * Appends name=value, prefixing '&' unless the builder is empty or ends with '?', and
     * URL-encodes the value as UTF-8, turning spaces into '+'. For example, starting from p? and
     * adding (q, a b) then (n, x) gives p?q=a+b&n=x.
     */
    protected void addParam(StringBuilder url, String name, String value){
        StringBuilder param = new StringBuilder();
        if (url.length()>0 && url.charAt(url.length()-1)!='?')
            param.append('&');
        param.append(name);
        param.append('=');
        try {
            param.append(URLEncoder.encode(value, "UTF8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url.append(param);
    }

    /**
     * Same joining rule as the String overload, but the number is appended unencoded since digits
     * and '-' need no escaping.
     */
    void addParam(StringBuilder url, String name, int value){ StringBuilder param = new StringBuilder();
        if (url.length()>0 && url.charAt(url.length()-1)!='?')
            param.append("&");
        param.append(name);
        param.append("=");
        param.append(value);
        url.append(param);
    }

    /**
     * Clears both the stored ETag and the in-memory copy, so the next request sends no
     * If-None-Match.
     */
    public void clearETag() {
        Preferences.setSimplePref(getEtagKey(), null);
        mETag = null;
    }

    /**
     * A null builder leaves any earlier mResponse in place but still flags the request as failed.
     */
    public void setErrorResponse(StringBuilder response) {
        if(response != null) {
            mResponse = response.toString();
        }
        isError = true;
    }

    public void setErrorResponse(String response) {
        mResponse = response;
        isError = true;
    }

    /**
     * Loads the stored ETag once and keeps it in mETag; returns an empty string when none was
     * stored.
     */
    public String getETag() {
        if(mETag == null) {
            String etagKey = getEtagKey();
            mETag = Preferences.getSimplePref(etagKey,"");
        }
        return mETag;
    }

    public void setReadTimeout(int readTimeout) {
        mReadTimeOut = readTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        mConnectTimeOut = connectTimeout;
    }

    public void setProgress(HttpRequestListener observer) {
        mListener = observer;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    /**
     * Setting -1 makes a run that starts afterwards do zero attempts; an attempt already under way
     * is not interrupted, because run reads the count only when its loop begins. The listener is
     * told at once that the request finished with code -1.
     */
    void cancelRequest() {
        mRetryCount = -1;
        if (mListener != null) mListener.onFinishedProgress(this, -1);
    }

    /**
     * The sports data server of the environment chosen in the debug settings (production unless
     * changed).
     */
    public static String getServerEndpoint() {
        return com.handmark.data.Configuration.getServerEndpoint();
    }

    /**
     * Default URL is mUrl as set by the constructor, or an empty string, in which case doRequest
     * makes no connection and returns 0.
     */
    protected String constructUrl() {
        return (mUrl == null || mUrl.length() <= 0) ? "" : mUrl;
    }

    /**
     * Provides unique key for this request instance. Useful as an identifier
     * for things like server.equals(object) and server.hashCode().
     * Apsilute care should be taken while overriding this.
     * @return
     */
    public String key() {
        // Rewrites mUrl and mPostParams with freshly constructed values as a side effect, so
        // equals, which compares those fields directly, sees the same values hashCode was built
        // from. With the default constructPost the post part is null and StringBuilder appends the
        // text null, so a URL u gives the key unull.
        mUrl = constructUrl();
        mPostParams = constructPost();
        StringBuilder sb = new StringBuilder(mUrl).append(mPostParams) ;
        return sb.toString();
    }
    /**
     * Override this if POST is used in the HTTP request.
     * @return
     */
    protected String constructPost() {
        return null;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public boolean equals(Object request) {
        // Compares the current mUrl and mPostParams fields without calling key(), so two requests
        // match only once their fields hold the constructed values, for example after key() or
        // doRequest has set them.
        if (!(request instanceof ServerBase)) {
            return false;
        }
        ServerBase req = (ServerBase) request;
        return (req.mUrl != null ? req.mUrl.equals(this.mUrl) : this.mUrl == null) &&
                (req.mPostParams != null ? req.mPostParams.equals(this.mPostParams) : this.mPostParams == null);
    }

    // Override to parse the server's response.
    public boolean ProcessResponse() throws EOFException {
        return false;
    }

    // Override to process the server's error information.
    public void ProcessFailure() {
    }

    /**
     * A successful Process ends the loop. After a failure, 408 (timeout) and 204 (empty body) are
     * logged and retried, and 406, which Process sets for an SSL handshake failure, calls
     * ProcessFailure and retries. Any other failure calls ProcessFailure once and stops. With
     * mRetryCount 1, two timeouts give two attempts and then one ProcessFailure call after the
     * loop.
     */
    public void run() {
        try {
            for (int i = mRetryCount+1; i > 0 ; --i) {
                if ( Process(mDo_post) == true )
                    return;
                // Unsuccessful, so check the response code
                if ( mResponseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                    Diagnostics.w(TAG(), "Request timed out.");
                }
                else
                if ( mResponseCode == HttpURLConnection.HTTP_NO_CONTENT ) {
                    Diagnostics.w(TAG(), "No content returned.");
                }
                else
                if ( mResponseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE ) {
                    ProcessFailure();
                }
                else {
                    ProcessFailure();
                    return;
                }
            }
            // Every attempt timed out or returned no content.
            if (mResponseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT || mResponseCode == HttpURLConnection.HTTP_NO_CONTENT)
                ProcessFailure();
        } catch (EOFException e) {
            Diagnostics.e(TAG(), e);
        }
    }
    /**
     * Joins lines with their terminators dropped, so a body a\nb reads as ab.
     */
    protected static String readAll(BufferedReader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line = null;
        for (; (line = rd.readLine()) != null; sb.append(line)) ;
        return sb.toString();
    }


    /**
     * Returns true when the body had any bytes, whatever the status code, so a 500 with an error
     * body still counts as success and reaches ProcessResponse; isResponseError tells such cases
     * apart. Exceptions become codes: timeout 408, bad URL 500, SSL handshake 406, other I/O 503.
     * Out-of-memory and other exceptions only set isError and keep the previous code.
     */
    public boolean Process(boolean isPost) throws EOFException {
        boolean res = false;
        try {
            this.onStart();
            String url = constructUrl();
            String post = constructPost();
            // isPost may be overridden inside doRequest, since a null post string always means
            // GET.
            mTotalBytes = doRequest(url, isPost, post);
            Diagnostics.d(TAG(), "bytes returned=" + mTotalBytes);
            if (mTotalBytes > 0) {
                ProcessResponse();
                res = true;
            }
            else {
                if (mZeroBytesAllowed) {
                    res = true;
                }
                else {
                    // An empty body with no status or a 400 is recast as 204 so run retries it;
                    // other codes, say a 404 with no body, keep their value and make run call
                    // ProcessFailure and stop.
                    if (mResponseCode <= 0 || mResponseCode==HttpURLConnection.HTTP_BAD_REQUEST) {
                        mResponseCode = HttpURLConnection.HTTP_NO_CONTENT;
                    }
                    isError = true;
                }
            }
        }
        catch (SocketTimeoutException timeout) {
            mResponseCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
            Diagnostics.w(TAG(), "mResponseCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT");
            isError = true;
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            mResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
            Diagnostics.w(TAG(), "mResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR");
            isError = true;
        }
        catch (SSLHandshakeException sslhue) {
            mResponseCode = HttpURLConnection.HTTP_NOT_ACCEPTABLE;
            Diagnostics.w(TAG(), sslhue);
            isError = true;
        }
        catch (IOException e) {
            mResponseCode = HttpURLConnection.HTTP_UNAVAILABLE;
            Diagnostics.w(TAG(), "mResponseCode = HttpURLConnection.HTTP_UNAVAILABLE");
            Diagnostics.w(TAG(), e);
            isError = true;
        }
        catch (OutOfMemoryError err) {
            Diagnostics.w(TAG(), err);
            isError = true;
        }
        catch (Exception err) {
            Diagnostics.w(TAG(), err);
            isError = true;
        }
        // Reached after success and after each caught exception, so the listener gets a finish
        // callback with the final code to pair with onStart.
        onFinished(mResponseCode);
        return res;
    }

    /**
     * Body size of the latest attempt, reset to 0 by onStart and reported by getTotalBytes.
     */
    private int mTotalBytes = 0;
    public int doRequest(String urlParam, boolean isPost, String postParams) throws IOException {
        // An empty urlParam keeps the mUrl already set; if there is still no URL the method
        // returns 0 without connecting.
        if(urlParam != null && urlParam.length() > 0) mUrl = urlParam;
        int totalRead = 0;
        if(mUrl != null && mUrl.length() != 0) {

            // A null post string forces GET and leaves mPostParams empty rather than null, so the
            // length checks below do not fail.
            if (postParams != null)
                mPostParams = postParams;
            else {
                mPostParams = "";
                isPost = false;
            }

            if (Diagnostics.getInstance().isEnabled(4))
                Diagnostics.d(TAG(), mUrl + ((mPostParams.length() > 0) ? ("?" + (isPUT ? PUT : "")) : "") + mPostParams);

            URL url;
            // Only reached with a non-null post string when the caller passed isPost false; the
            // string is appended to the URL as is, so it must carry its own '?' or '&', e.g. u
            // plus ?a=1 gives u?a=1.
            if (isPost == false && postParams != null) {
                url = new URL(mUrl + postParams);
            } else {
                url = new URL(mUrl);
            }
            // Wraps the connection for Firebase Performance network tracing, then tags this
            // thread's socket traffic for Android's per-app network statistics, clearing any
            // earlier tag first.
            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            TrafficStats.clearThreadStatsTag();
            TrafficStats.setThreadStatsTag(4096);

            ((HttpURLConnection) conn).setConnectTimeout(mConnectTimeOut);
            ((HttpURLConnection) conn).setReadTimeout(mReadTimeOut);

            conn.setDoInput(true);
            // The platform HTTP cache is bypassed; conditional caching here relies only on the
            // ETag and Last-Modified headers added below.
            conn.setUseCaches(false);
            if (mGzipEncoded)
                conn.setRequestProperty(ACCEPT_ENCODING, GZIP);

            if (mContentType.length() > 0)
                conn.setRequestProperty(CONTENT_TYPE, mContentType);

            // Built-in headers go first, so values given through addHeader replace them when names
            // match, since setRequestProperty overwrites.
            addCustomConnectionInfo((HttpURLConnection)conn);

            if(!headers.isEmpty()) {
                for(String key: headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }

            try {
                if (isPost){ //Posting data...
                    ((HttpURLConnection) conn).setDoOutput(true);
                    ((HttpURLConnection) conn).setRequestMethod(isPUT ? PUT : POST);
                    OutputStream os = ((HttpURLConnection) conn).getOutputStream();
                    try {
                        // String.getBytes uses the platform default charset, UTF-8 on Android,
                        // which matches the charset in the default Content-Type.
                        os.write(mPostParams.getBytes());
                    } finally {
                        os.close();
                    }
                } else {
                    ((HttpURLConnection) conn).setDoOutput(false);
                    ((HttpURLConnection)conn).setRequestMethod(GET);
                }

                // getResponseCode sends the request and waits for the status; on failure the
                // connection is closed here and the exception goes on to Process to be mapped.
                mResponseCode = ((HttpURLConnection) conn).getResponseCode();
            } catch (IOException e) {
                ((HttpURLConnection) conn).disconnect();
                throw e;
            }
            InputStream in;

            // Only 200 and 201 read the normal stream; every other status, 304 included, reads the
            // error stream, which is null when there is no body, so such a response yields 0
            // bytes.
            if (mResponseCode == HttpURLConnection.HTTP_OK || mResponseCode == HttpURLConnection.HTTP_CREATED) {
                in = conn.getInputStream();
            } else {
                if (mResponseCode == 304)
                    Diagnostics.d(TAG(), "\tmResponseCode=" + mResponseCode);
                else
                    Diagnostics.w(TAG(), "\tmResponseCode=" + mResponseCode);

                in = ((HttpURLConnection) conn).getErrorStream();
            }

            BufferedInputStream buffIn = null;
            if (in != null) {
                // Headers are inspected only when a body stream exists, so ETag and Last-Modified
                // values on a response without one are not stored.
                processResponseHeaders(conn.getHeaderFields());

                String enc = conn.getContentEncoding();
                mResponseGzipped = enc != null && enc.equalsIgnoreCase(GZIP);
                List<Buffer> inBufferList = new ArrayList<Buffer>();
                try {
                    buffIn = new BufferedInputStream(in, 8192);

                    // Reads in 8192-byte chunks until read returns -1, keeping each filled chunk
                    // with its count because a read may return fewer bytes than asked.
                    int bytes = 8192;
                    while (bytes != -1) {
                        byte[] buffer = new byte[8192];
                        bytes = buffIn.read(buffer, 0, 8192);
                        if (bytes > 0) {
                            Buffer b = new Buffer();
                            b.buffer = buffer;
                            b.bytes = bytes;
                            totalRead += bytes;
                            inBufferList.add(b);
                        }
                    }
                } finally {
                    if (buffIn != null)
                        buffIn.close();

                    ((HttpURLConnection) conn).disconnect();
                }

                // Copies the chunks into one array of exactly totalRead bytes and drops each chunk
                // once copied; e.g. reads of 8192 and 100 bytes give an 8292-byte data.
                if (totalRead > 0) {
                    data = new byte[totalRead];
                    int index = 0;
                    for (int i = 0; i < inBufferList.size(); i++) {
                        Buffer buffer = inBufferList.get(i);
                        for (int j = 0; j < buffer.bytes && index < totalRead; j++, index++) {
                            data[index] = buffer.buffer[j];
                        }
                        buffer.buffer = null;
                    }
                }
            } else {
                ((HttpURLConnection) conn).disconnect();
            }
        }
        // Zero when there was no URL, no body stream, or an empty body.
        return totalRead;
    }

    /**
     * Method for handling header information.  This method looks at headers for last modified and etags for caching.
     * ETAGS are only good for one day.
     * @param headerFields
     */
    protected void processResponseHeaders(Map<String, List<String>> headerFields) {
        // Stores the first Last-Modified value under lastModified plus key(), which
        // addCustomConnectionInfo reads back for If-Modified-Since on the next request with the
        // same key.
        if (useLastModifiedCaching && headerFields != null && headerFields.containsKey("Last-Modified")) {
            List<String> list = headerFields.get("Last-Modified");
            if (list != null && list.size() > 0) {
                Preferences.setSimplePref(PREF_LAST_MODIFIED_PREFIX + key(), list.get(0));
            }
        }
        // Stores the first ETag value and the time it was saved, under etag- plus key() and
        // last-etag- plus key(); the saved time is what limits reuse to the same day.
        if (useEtagCaching && headerFields != null && headerFields.containsKey("ETag")) {
            List<String> list = headerFields.get("ETag");
            if(list != null && list.size() > 0) {
                String etag = list.get(0);
                if(Diagnostics.getInstance().isEnabled(4)) Diagnostics.e(TAG(), "etag=" + etag);
                String etagKey = getEtagKey();
                Preferences.setSimplePref(etagKey, etag);
                Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
                mETag = etag;
            }
        }
    }

    /**
     * Adds a request property that can be used by subclasses.
     */
    protected void addHeader(String field, String value) {
        // Headers must be added before run; doRequest applies them to every attempt after the
        // built-in ones.
        headers.put(field, value);
    }
    private Map<String, String> headers = new HashMap<String, String>();

    /**
     * The Authorization header is the Base64 of the fixed user:password literal behind a lowercase
     * basic scheme. If-None-Match is sent only when a stored ETag exists and Utils.isToday accepts
     * its save time. If-Modified-Since is sent when the stored Last-Modified string parses to a
     * non-zero time.
     */
    protected void addCustomConnectionInfo(HttpURLConnection connection) {
        if (mDoBasicAuth) {
            String origString = "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD";
            String authString = "basic " + Base64.encode(origString.getBytes());
            connection.setRequestProperty("Authorization", authString);
            connection.setRequestProperty("x-sportcaster-version", X_SPORTCASTER_VERSION);
        }
        if (useEtagCaching) {
            String etagKey = getEtagKey();
            mETag = Preferences.getSimplePref(etagKey,"");
            long etagLastChecked = Preferences.getSimplePref("last-" + etagKey,0L);
            if(mETag.length()>0 && Utils.isToday(etagLastChecked)) {
                if (Diagnostics.getInstance().isEnabled(4))
                    Diagnostics.e(TAG(), "If-None-Match=" + mETag);
                connection.setRequestProperty("If-None-Match", mETag);
            }
        }
        if (useLastModifiedCaching) {
            String lastModifiedString = Preferences.getSimplePref(PREF_LAST_MODIFIED_PREFIX + key(), "");
            long lastModified = Utils.ParseDateTime2(lastModifiedString).getTime();
            if (lastModified != 0) {
                connection.setIfModifiedSince(lastModified);
            }
        }
    }

    /**
     * Ties the stored ETag to the URL and post string, so requests that differ only in parameters
     * are cached separately.
     */
    protected String getEtagKey() {
        return "etag-" + key();
    }

    /**
     * Called at the start of each attempt, so a retry begins with no byte count and no error flag;
     * mResponseCode is not reset and keeps its previous value when no connection is made.
     */
    private void onStart() {
        mTotalBytes = 0;
        isError = false;
        if (mListener != null) mListener.onStartProgress(this);
    }
    /**
     * Listener exceptions are rethrown while Diagnostics is enabled and only logged otherwise.
     */
    protected void onFinished(final int code) {
        try {
            if (mListener != null) mListener.onFinishedProgress(this, code);
        } catch (Exception ex) {

            if (Diagnostics.getInstance().isEnabled())
                throw ex;

            Diagnostics.e(TAG(), ex);
        }
    }

    public String getResponeString() {
        return mResponse == null ? "" : mResponse;
    }

    public void disableGzipEncoding() {
        mGzipEncoded = false;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public int getTotalBytes() {
        return mTotalBytes;
    }

    /**
     * True after a failed attempt or for any status of 400 or more, so a 404 whose body Process
     * accepted still reports an error.
     */
    public boolean isResponseError() {
        return isError || mResponseCode >= HttpURLConnection.HTTP_BAD_REQUEST;
    }


}
