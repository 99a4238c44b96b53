/*
 * Provides one shared HTTP client whose request methods each pass their arguments unchanged to a
 * wrapped IHttpClient and return that client's Future. getInstance builds the single instance
 * around an HttpUrlConnectionHttpClient on its first call and returns that same object afterwards.
 * The package-private constructor lets code in this package wrap a different IHttpClient instead.
 * No request logic, state or threading lives here, so the effect of forceRefresh, the difference
 * between get and getFast, and how bodies and headers are encoded all come from the wrapped
 * client.
 */
package tv.belsario.utils.Async;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Singleton HTTP client that delegates every request to an
 * {@link IHttpClient}.
 * 
 */
public class AsyncHttp implements IHttpClient {

	/**
	 * Assigned once in the constructor and never changed, and every override reads only this
	 * field, so using a different delegate needs a new AsyncHttp.
	 */
	private final IHttpClient mHttpClient;

	/**
	 * Package-private, so callers outside the package can only reach the instance made by
	 * getInstance.
	 */
	AsyncHttp(final IHttpClient iHttpClient) {
		mHttpClient = iHttpClient;
	}

	/**
	 * Null until the first getInstance call, then holds the shared instance for the rest of the
	 * process.
	 */
	private static AsyncHttp sInstance = null;
	
	/**
	 * Returns an AsyncHttp using the {@link HttpUrlConnectionHttpClient}
	 * as the utility behind the async operations
	 */
	public static AsyncHttp getInstance() {
		// The instance is created on the first call only, and every later call returns that same
		// object.
		if (sInstance == null) {
			sInstance = new AsyncHttp(new HttpUrlConnectionHttpClient());
		}
		return sInstance;
	}
			
	@Override
	public Future<?> get(String url, IAsyncHttpResponseHandler handler) {
		// Like every override below, this adds nothing of its own: the returned Future and the
		// handler callbacks are exactly those of the wrapped client.
		return mHttpClient.get(url, handler);
	}

	@Override
	public Future<?> get(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.get(url, params, handler);
	}

	@Override
	public Future<?> get(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler, boolean forceRefresh) {
		// The forceRefresh flag is not read here; it goes straight to the wrapped client, which
		// decides what it changes.
		return mHttpClient.get(url, params, handler, forceRefresh);
	}

	@Override
	public Future<?> getFast(String url, IAsyncHttpResponseHandler handler) {
		return mHttpClient.getFast(url, handler);
	}

	@Override
	public Future<?> getFast(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.getFast(url, params, handler);
	}

	@Override
	public Future<?> put(String url, IAsyncHttpResponseHandler handler) {
		return mHttpClient.put(url, handler);
	}

	@Override
	public Future<?> put(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.put(url, params, handler);
	}

	@Override
	public Future<?> putJSON(String url, JSONObject jsonObject,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.putJSON(url, jsonObject, handler);
	}

	@Override
	public Future<?> putJSON(String url, Map<String, String> params,
			JSONObject jsonObject, IAsyncHttpResponseHandler handler) {
		return mHttpClient.putJSON(url, params, jsonObject, handler);
	}

	@Override
	public Future<?> putJSON(String url, JSONObject jsonObject, 
			IAsyncHttpResponseHandler handler, boolean forceRefresh) {
		return mHttpClient.putJSON(url, jsonObject, handler, forceRefresh);
	}

	@Override
	public Future<?> putJSON(String url, Map<String, String> params,
			JSONObject jsonObject, IAsyncHttpResponseHandler handler,
			boolean forceRefresh) {
		return mHttpClient.putJSON(url, params, jsonObject, handler, forceRefresh);
	}

	@Override
	public Future<?> delete(String url, IAsyncHttpResponseHandler handler) {
		return mHttpClient.delete(url, handler);
	}

	@Override
	public Future<?> delete(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.delete(url, params, handler);
	}

	@Override
	public Future<?> post(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.post(url, params, handler);
	}

	@Override
	public Future<?> post(String url, Map<String, String> params, Map<String, String> headers, 
			IAsyncHttpResponseHandler handler) {
		// The params and headers maps are passed as two separate arguments, and how each is sent
		// is left to the wrapped client.
		return mHttpClient.post(url, params, headers, handler);
	}
	
	@Override
	public Future<?> postText(String url, Map<String, String> params,
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.postText(url, params, handler);
	}
	
	@Override
	public Future<?> postText(String url, Map<String, String> params, Map<String, String> headers, 
			IAsyncHttpResponseHandler handler) {
		return mHttpClient.postText(url, params, headers, handler);
	}

	@Override
	public Future<?> postJSON(String url, JSONObject jsonObject, IAsyncHttpResponseHandler handler) {
		return mHttpClient.postJSON(url, jsonObject, handler);
	}

	@Override
	public Future<?> postJSON(String url, Map<String, String> params,
			JSONObject jsonObject, IAsyncHttpResponseHandler handler) {
		return mHttpClient.postJSON(url, params, jsonObject, handler);
	}

	@Override
	public Future<?> postXML(String url, String xmlObject, IAsyncHttpResponseHandler handler) {
		// The XML body is a plain String that is handed on unchanged, with no parsing or checking
		// done here.
		return mHttpClient.postXML(url, xmlObject, handler);
	}

	@Override
	public Future<?> postXML(String url, Map<String, String> params,
			String xmlObject, IAsyncHttpResponseHandler handler) {
		return mHttpClient.postXML(url, params, xmlObject, handler);
	}
}
