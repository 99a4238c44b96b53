/*
 * Runs one HTTP request on a worker thread, with retries, and leaves the status code and raw
 * response bytes for subclasses to parse. run loops over Process. Process calls onStart, builds
 * the URL and body through the overridable constructUrl and constructPost, and sends them with
 * doRequest. It then calls ProcessResponse when bytes came back, and onFinished with the status.
 * doRequest sets mResponseCode, fills data, and stores ETag and Last-Modified values in
 * Preferences under keys derived from key(). Failures become synthetic status codes, which run
 * uses to decide whether to retry.
 */
package com.handmark.server;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.cydevia.utils.Base64;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

/**
 * Subclasses supply TAG and override constructUrl, constructPost, ProcessResponse and
 * ProcessFailure to shape the request and consume the result.
 */
abstract public class ServerBase implements Runnable {
	private static final String GZIP = "gzip";
	private static final String ACCEPT_ENCODING = "Accept-Encoding";
	private static final String GET = "GET";
	private static final String POST = "POST";
	private static final String CONTENT_TYPE = "Content-Type";
	/**
	 * Both timeouts are in milliseconds, so 60 seconds each, and are passed to the connection's
	 * connect and read timeouts.
	 */
	private static final int HTTP_CONNECT_TIMEOUT = 60000;
	private static final int HTTP_READ_TIMEOUT = 60000;
	public static final String PREF_LAST_MODIFIED_PREFIX = "lastModified";
	protected HttpRequestListener mListener = null;
	protected int mReadTimeOut = HTTP_READ_TIMEOUT;
	protected int mConnectTimeOut = HTTP_CONNECT_TIMEOUT;
	/**
	 * Number of extra attempts after the first. run makes mRetryCount + 1 tries, so 0 means a
	 * single attempt.
	 */
	protected int mRetryCount = 0;
	/**
	 * Volatile because cancelRequest may run on another thread while run loops. It is checked
	 * between tries and in onFinished.
	 */
	protected volatile boolean mCancelled = false;
	/**
	 * When false, a reply with no body counts as a failure in Process and is given status 204,
	 * which run retries.
	 */
	protected boolean mZeroBytesAllowed = true;
	public boolean mUseSecureConnection = false;
	protected int mResponseCode = 0;
	protected int mTotalBytes = 0;
	protected String mETag;
	/**
	 * Chooses POST or GET, but doRequest still falls back to GET whenever the body is null.
	 */
	protected boolean mDo_post = true;
	protected boolean isPUT = false;
	protected boolean mAppendClient = true;
	protected boolean mGzipEncoded = true;
	protected boolean mDoBasicAuth = true;
	protected boolean useLastModifiedCaching = false;
	protected boolean useEtagCaching = false;
	protected boolean mResponseGzipped = false;
	protected boolean mDumpHeaders = false;
	protected String mUrl = null;
	protected String mPostParams = null;	
	/**
	 * Sent as Content-Type on every request, GET included, unless set to an empty string.
	 */
	protected String mContentType = "application/x-www-form-urlencoded;charset=utf-8";
	
	protected boolean isError = false;
	protected String mResponse = null;
	/**
	 * doRequest assigns this only when totalSize > 0, so a later request that returns nothing
	 * leaves the previous body in place.
	 */
	public byte[] data;
	
	abstract protected String TAG();

	public static final String X_SPORTCASTER_VERSION = "88";
	
	public ServerBase() {
	}
	
	public ServerBase(HttpRequestListener listener) {
		mListener = listener;
	}
	
	/**
	 * A non-empty post selects POST. A null or empty one selects GET.
	 */
	public ServerBase(String url, String post) {
		mUrl = url;
		if(post != null && post.length() > 0) {
			mPostParams = post;
			mDo_post = true;
		}
		else
			mDo_post = false;
	}
	
	/**
	 * Adds '&' unless the builder is empty or ends in '?', then key=value with the value
	 * URL-encoded. For example, "a?" with key k and value "x y" gives "a?k=x+y". If encoding
	 * fails, "key=" has already been appended with no value.
	 */
	public void addParam(StringBuilder url, String key, String value){
		if(url.length() > 0 && url.charAt(url.length()-1) != '?')
			url.append('&');
		url.append(key);
		url.append('=');
		try {
			url.append(URLEncoder.encode(value, "UTF8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same separator rule. The int is appended in decimal without encoding.
	 */
	public void addParam(StringBuilder url, String key, int value){
		if(url.length() > 0 && url.charAt(url.length()-1) != '?')
			url.append('&');
		url.append(key);
		url.append('=');
		url.append(value);
	}

	public void disableGzipEncoding() {
		mGzipEncoded = false;
	}
	
	public void setProgress(HttpRequestListener listener) {
		mListener = listener;
	}

	/**
	 * Uses the same "etag-" + key() key that getEtagKey builds, so the next request sends no
	 * If-None-Match. Calling key() also rebuilds mUrl and mPostParams.
	 */
	public void clearETag() {
		Preferences.setSimplePref("etag-" + key(), null);
		mETag = null;
	}

	/**
	 * Any status of 400 or above counts as an error even when isError is false.
	 */
	public boolean isResponseError() {
		return (isError || (mResponseCode >= 400));
	}

	public String getResponeString() {
		return (mResponse != null) ? mResponse : "";
	}

	public void setResponeString(StringBuilder response) {
		if(response != null)
			mResponse = response.toString();
	}
	
	public void setErrorResponse(StringBuilder response) {
		if(response != null)
			mResponse = response.toString();
		isError = true;
	}
	
	public void setErrorResponse(String err) {
		mResponse = err;
		isError = true;
	}
	
	public void setRetryCount(int retry) {
		mRetryCount = retry;
	}

	public void setConnectTimeout(int timeout) {
		mConnectTimeOut = timeout;
	}
	
	public void setReadTimeout(int timeout) {
		mReadTimeOut = timeout;
	}
	
	public int getResponseCode() {
		return mResponseCode;
	}
	
	/**
	 * Loads from Preferences only while mETag is null. An empty stored value is cached as "", so
	 * it is not reloaded.
	 */
	public String getETag() {
		if (mETag == null)
			mETag = Preferences.getSimplePref("etag-" + key(), "");
		return mETag;
	}

	public int getTotalBytes() {
		return mTotalBytes;
	}
	
	/**
	 * Overwrites mUrl and mPostParams with freshly built values. A null post adds the text "null"
	 * through string concatenation.
	 */
	public String key() {
		mUrl = constructUrl();
		mPostParams = constructPost();
		return mUrl + mPostParams;
	}
	
	public int hashCode() {
		return key().hashCode();
	}
	
	/**
	 * Compares the stored mUrl and mPostParams as they stand, with null matching only null,
	 * whereas hashCode rebuilds them through key() first.
	 */
	public boolean equals(Object req) {
		boolean result = false;
		
		if(req instanceof ServerBase) {
			ServerBase request = (ServerBase)req;
			boolean eqUrl, eqPost;
			
			if(request.mUrl != null && mUrl != null)
				eqUrl = request.mUrl.equals(mUrl);
			else
				eqUrl = (request.mUrl == mUrl);
			
			if(request.mPostParams != null && mPostParams != null)
				eqPost = request.mPostParams.equals(mPostParams);
			else
				eqPost = (request.mPostParams == mPostParams);
			
			result = (eqUrl && eqPost);
		}
		
		return result;
	}
	
	public void run() {
		try {
			// executing in thread!
			int tries = mRetryCount + 1;
			boolean bSuccess = false;
			// Stops on success, on cancellation, or when tries reach zero. With mRetryCount 2,
			// three straight 408 results run Process three times.
			while(tries > 0 && !bSuccess && !mCancelled) {
				bSuccess = Process(mDo_post);
				if(!bSuccess) {
					// retry failure for request timeouts, 204 responses, and 406 responses
					if(mResponseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
						Diagnostics.w(TAG(), "Request timed out.");
						tries--;
					}
					else if(mResponseCode == HttpURLConnection.HTTP_NO_CONTENT) {
						Diagnostics.w(TAG(), "No content returned.");
						tries--;
					}
					else if(mResponseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
						ProcessFailure();
						tries--;
					}
					else {
						ProcessFailure();
						break;
					}
				}
			}
			// Timeouts and 204 skip ProcessFailure inside the loop, so it is called here once,
			// after the last try.
			if(!bSuccess && !mCancelled && (mResponseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT || mResponseCode == HttpURLConnection.HTTP_NO_CONTENT))
				ProcessFailure();
		} catch (EOFException e) {
			Diagnostics.e(TAG(), e);
		} 
	}
	
	/**
	 * run reads mRetryCount only before its loop, so mid-request it is mCancelled that stops
	 * further tries. The listener gets -1 at once, and onFinished then skips its normal callback.
	 */
	public void cancelRequest() {
		mRetryCount = -1;
		mCancelled = true;
		if(mListener != null)
			mListener.onFinishedProgress(this, -1);
	}

	/**
	 * Process ignores the return value.
	 */
	public boolean ProcessResponse() throws EOFException {
		return false;
	}
	
	public void ProcessFailure() {
	}
	
	public int getCallId() {
		return 0;
	}
	
	public static String getServerEndpoint() {
		return Configuration.getServerEndpoint();
	}
	
	protected String constructUrl() {
		return (mUrl != null && mUrl.length() > 0) ? mUrl : "";
	}
	
	protected String constructPost() {
		return null;
	}
	
	/**
	 * Returns false with a synthetic status: 408 for a socket timeout, 500 for a bad URL, 406 for
	 * a TLS handshake failure, and 503 for other I/O errors. Out-of-memory errors and other
	 * exceptions keep whatever code doRequest set. onFinished runs after all these cases because
	 * each is caught.
	 */
	public boolean Process(boolean do_post) throws EOFException {
		boolean bReturn = true;
		
		try {
			onStart();

			String url = constructUrl();
			String post = constructPost();
			mTotalBytes = doRequest(url, do_post, post);
			
			Diagnostics.d(TAG(), "bytes returned=" + mTotalBytes);
			
			// A positive byte count alone triggers parsing, whatever the status, so error-stream
			// bodies reach ProcessResponse too. An EOFException from it is an IOException and is
			// reported as 503.
			if(mTotalBytes > 0) {
				ProcessResponse();
			}
			else if(!mZeroBytesAllowed){
				// A missing status (0 or less) or a 400 becomes 204 so that run retries. Other
				// codes are kept as they are.
				if(mResponseCode <= 0 || mResponseCode == HttpURLConnection.HTTP_BAD_REQUEST)
					mResponseCode = HttpURLConnection.HTTP_NO_CONTENT;
				bReturn = false;
				isError = true;
			}
		} catch (SocketTimeoutException e) {
			mResponseCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
			Diagnostics.w(TAG(), "mResponseCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT");
			bReturn = false;
			isError = true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			mResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
			Diagnostics.w(TAG(), "mResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR");
			bReturn = false;
			isError = true;
		} catch (SSLHandshakeException e) {
			mResponseCode = HttpURLConnection.HTTP_NOT_ACCEPTABLE;
			Diagnostics.w(TAG(), e);
			bReturn = false;
			isError = true;
		} catch (IOException e) {
			mResponseCode = HttpURLConnection.HTTP_UNAVAILABLE;
			Diagnostics.w(TAG(), "mResponseCode = HttpURLConnection.HTTP_UNAVAILABLE");
			Diagnostics.w(TAG(), e);
			bReturn = false;
			isError = true;
		} catch (OutOfMemoryError e) {
			Diagnostics.w(TAG(), e);
			bReturn = false;
			isError = true;
		} catch (Exception e) {
			Diagnostics.w(TAG(), e);
			bReturn = false;
			isError = true;
		}
		onFinished(mResponseCode);
		return bReturn;
	}

	/**
	 * Returns 0 without connecting when both url and mUrl are empty. A null post forces GET and
	 * leaves mPostParams as "".
	 */
	public int doRequest(String url, boolean do_post, String post) throws IOException {
		URL urlConn;
		URLConnection urlConnection = null;
		int totalSize = 0, length = 0;
		
		if(url != null && url.length() > 0)
			mUrl = url;
			
		if(mUrl == null || mUrl.length() == 0)
			return 0;
		
		if(post != null) {
			mPostParams = post;
		}
		else {
			mPostParams = "";
			do_post = false;
		}

		if(Diagnostics.getInstance().isEnabled(4))
			Diagnostics.d(TAG(), mUrl + ((mPostParams.length() > 0) ? ("?" + (isPUT ? "PUT" : "") ): "") + mPostParams);

			// When do_post is false but post is non-null, post is appended to the URL as-is, so it
			// must carry its own '?' or '&'.
			if (!do_post && post != null)
				urlConn = new URL(mUrl + post);
			else
				urlConn = new URL(mUrl);
			
			// Each cast below requires the URL to open an HttpURLConnection, that is, http or
			// https.
			urlConnection = urlConn.openConnection();
			((HttpURLConnection)urlConnection).setConnectTimeout(mConnectTimeOut);
			((HttpURLConnection)urlConnection).setReadTimeout(mReadTimeOut);
			((HttpURLConnection)urlConnection).setDoInput(true);
			((HttpURLConnection)urlConnection).setUseCaches(false);
			if(mGzipEncoded)
				((HttpURLConnection)urlConnection).setRequestProperty(ACCEPT_ENCODING, GZIP);
			if(mContentType.length() > 0)
				((HttpURLConnection)urlConnection).setRequestProperty(CONTENT_TYPE, mContentType);
			
			addCustomConnectionInfo((HttpURLConnection)urlConnection);
						
			// If writing the body or reading the status throws, the connection is disconnected
			// before the exception is rethrown.
			try {
			if(do_post && post != null) {
					((HttpURLConnection)urlConnection).setDoOutput(true);
					((HttpURLConnection)urlConnection).setRequestMethod(isPUT ? "PUT" : POST);
					OutputStream os = ( (HttpURLConnection) urlConnection).getOutputStream();
					try {
						os.write(post.getBytes());
					} finally {
						os.close();
					}
			}
			else {
				((HttpURLConnection)urlConnection).setDoOutput(false);
				((HttpURLConnection)urlConnection).setRequestMethod(GET);
			}
			
			mResponseCode = ((HttpURLConnection)urlConnection).getResponseCode();
			} catch (IOException e) {
				((HttpURLConnection)urlConnection).disconnect();
				throw e;
			}
			InputStream is = null;
			
			// Only 200 and 201 read the normal stream. Other codes read the error stream, which
			// can be null, and then 0 is returned.
			if(mResponseCode == HttpURLConnection.HTTP_OK || mResponseCode == HttpURLConnection.HTTP_CREATED)
				is = ( (HttpURLConnection) urlConnection).getInputStream();
			else {
				Diagnostics.w(TAG(), "\tmResponseCode=" + mResponseCode);
				is = ( (HttpURLConnection) urlConnection).getErrorStream();
			}
			
			if(is != null) {
				BufferedInputStream in = null;
				int bufSize = 8192;
				List<Buffer> buffers = null;
				
				// Cache headers are recorded for any response with a stream, error responses
				// included.
				processResponseHeaders(( (HttpURLConnection) urlConnection).getHeaderFields());
				
				// Only records the flag. The bytes below are stored exactly as received.
				mResponseGzipped = GZIP.equalsIgnoreCase( ( (HttpURLConnection) urlConnection).getContentEncoding());
								
				try {
					in = new BufferedInputStream(is, bufSize);
					buffers = new ArrayList<Buffer>();
					// Reads until read returns -1, into a fresh 8192-byte array each time. Each
					// chunk keeps its own count, because a read may fill less than the array, and
					// zero-length reads are skipped.
					while(length != -1) {
						byte[] buf = new byte[bufSize];
						if((length = in.read(buf, 0, buf.length)) > 0) {
							Buffer b = new Buffer();
							b.buffer = buf;
							b.bytes = length;
							totalSize+=length;
							buffers.add(b);
						}
					}
				} catch (OutOfMemoryError e) {
					Utils.tryMemoryRecovery();
					e.printStackTrace();
					throw e;
				} finally {
					if(in != null)
						in.close();
					( (HttpURLConnection) urlConnection).disconnect();
				}

				// Copies the chunks into one exact-size array. For example, reads of 8192 and 100
				// bytes give a 8292-byte data array. Each chunk is dropped after copying to lower
				// peak memory.
				if(totalSize > 0 && buffers != null) {
					try {
						data = new byte[totalSize];
						int pos = 0;
						for(int b=0;b<buffers.size();b++) {
							Buffer buf = buffers.get(b);
							for(int x=0;x<buf.bytes && pos < totalSize;x++) {
								data[pos++] = buf.buffer[x];
							}
							buf.buffer = null;
						}
					} catch (OutOfMemoryError e) {
						Utils.tryMemoryRecovery();
						e.printStackTrace();
						throw e;
					}
				}
				if(mDumpHeaders) {
					dumpHeaders(( (HttpURLConnection) urlConnection).getHeaderFields()); 
				}
			} else {
				((HttpURLConnection)urlConnection).disconnect();
			}
		
		return totalSize;
	}
	
	/**
	 * With mDoBasicAuth set, sends the Authorization and version headers. A stored ETag is sent as
	 * If-None-Match only when the timestamp saved with it falls today, per Utils.isToday. A stored
	 * Last-Modified is sent as If-Modified-Since unless it parses to 0.
	 */
	protected void addCustomConnectionInfo(HttpURLConnection urlConnection) {
		if(mDoBasicAuth) {
			urlConnection.setRequestProperty("Authorization", "basic " + Base64.encode("USERNAME:PASSWORD".getBytes()));
			urlConnection.setRequestProperty("x-sportcaster-version", X_SPORTCASTER_VERSION);
		}
		
		if(useEtagCaching) {
			String etagKey = getEtagKey();
			mETag = Preferences.getSimplePref(etagKey, "");
			if(mETag.length() > 0) {
				String etagLastKey = "last-" + etagKey;
				long lastrequest = Preferences.getSimplePref(etagLastKey, 0L);
				
				if(Utils.isToday(lastrequest)) {
					if(Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG(), "If-None-Match=" + mETag);
					urlConnection.setRequestProperty("If-None-Match",mETag);
				}
			}
		}
		
		if(useLastModifiedCaching) {
			long lastModLong = Utils.ParseDateTime2(Preferences.getSimplePref(PREF_LAST_MODIFIED_PREFIX + key(), "")).getTime();
			if(lastModLong != 0){
				urlConnection.setIfModifiedSince(lastModLong);
			}
		}
	}

	/**
	 * Stores the first Last-Modified and the first ETag value, looked up by these exact header
	 * names. The ETag is saved with the current time, which addCustomConnectionInfo checks on the
	 * next request. Each key() call here also rebuilds mUrl and mPostParams.
	 */
	protected void processResponseHeaders(Map<String, List<String>> headers) {
		if(useLastModifiedCaching)
		{
			if(headers != null 
					&&	headers.containsKey("Last-Modified"))
			{
				List<String> headersList = headers.get("Last-Modified");
				if(headersList != null && headersList.size()>0){
					String headerValue = headersList.get(0);
					Preferences.setSimplePref(PREF_LAST_MODIFIED_PREFIX + key(), headerValue);
				}
			}
		}
		
		if(useEtagCaching) {
			if(headers != null && headers.containsKey("ETag")) {
				List<String> values = headers.get("ETag");
				if(values != null && values.size() > 0) {
					String etag = values.get(0);
					if(Diagnostics.getInstance().isEnabled(4))
						Diagnostics.e(TAG(), "etag=" + etag);
					String etagKey = getEtagKey();
					Preferences.setSimplePref(etagKey , etag);
					Preferences.setSimplePref("last-" + etagKey, System.currentTimeMillis());
					mETag = etag;
				}
			}
		}
	}
	
	protected String getEtagKey() {
		return "etag-" + key();
	}
	
	/**
	 * Logs every header name with its value list, only at diagnostics level 4.
	 */
	protected void dumpHeaders(Map<String, List<String>> headers) {
		if(Diagnostics.getInstance().isEnabled(4))
		{ 
			Diagnostics.e(TAG(), "dumpHeaders");
			Set<String> set = headers.keySet();
			for(Iterator<String> itr = set.iterator();itr.hasNext(); ) {
				String name = itr.next();
				Diagnostics.e(TAG(), name + "=" + headers.get(name));
			}
		}
	}

	/**
	 * Resets the per-attempt byte count and error flag before every try. Listener exceptions are
	 * printed so they cannot fail the request.
	 */
	protected void onStart() {
		try {
			mTotalBytes = 0;
			isError = false;
			if(mListener != null)
				mListener.onStartProgress(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onFinished(int completionCode) {
		try {
			// Skipped after cancellation, because cancelRequest has already reported -1.
			if(mListener != null && !mCancelled)
				mListener.onFinishedProgress(this, completionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Joins the lines with no separator, so the line breaks are lost.
	 */
	static protected String readAll(BufferedReader rd) throws IOException {
	    StringBuilder sb = new StringBuilder();
	    String inputLine = null;
	    while ((inputLine = rd.readLine()) != null)
	        sb.append(inputLine);
	    return sb.toString();
	  }
	
	/**
	 * Holds one read chunk. bytes is how many leading entries of buffer hold data.
	 */
	private class Buffer {
		public byte[] buffer = null;
		public int bytes = 0;
		public Buffer() {
		}
	}

}
