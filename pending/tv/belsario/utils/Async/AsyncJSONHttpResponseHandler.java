package tv.belsario.utils.Async;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Used to intercept and handle HTTP responses, specifically designed to
 * receive {@link JSONObject} responses.
 * 
 * <p>
 * 
 * This class is designed to be passed to get, post, put and delete requests
 * with the {@link #onSuccess(int, Header[], JSONObject)} or
 * {@link #onSuccess(int, Header[], JSONArray)} methods anonymously overridden.
 * 
 */
public class AsyncJSONHttpResponseHandler extends
		AsyncTextHttpResponseHandler {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	/**
	 * Fired when a request returns successfully and contains a json object at
	 * the base of the response string. Override to handle in your own code.
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the request
	 * @param response
	 *            the parsed json object found in the server response (if any)
	 */
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
	}

	/**
	 * This is the JSONArray version of the Success handler. You may override
	 * this in the (likely rare) case where your code expects
     * a JSONArray responses
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the request
	 * @param response
	 *            the parsed json array found in the server response (if any)
	 */
	public void onSuccess(int statusCode, Header[] headers,
			JSONArray response) {
	}

	/**
	 * Fired when a request fails and contains a json object at the base of the
	 * response string. Override to handle in your own code.
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the request
	 * @param throwable
	 *            the underlying cause of the failure
	 * @param errorResponse
	 *            the json object found in the server response (if any)
	 */
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
	}

	/**
	 * This is the JSONArray version of the Failure handler. You may provide
	 * an implementation for this in the (likely rare) case where your code expects
     * a JSONArray responses
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the request
	 * @param throwable
	 *            the underlying cause of the failure
	 * @param errorResponse
	 *            the json array found in the server response (if any)
	 */
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		// 204 No Content
		if (statusCode != 204) {
			// A 204 has no body to parse and is handled in the else branch.
			try {
				Object parsedResponse = parseResponse(responseBody);
				// A null body, or a null decoded string, reaches the JSONObject overload as null.
				if (parsedResponse == null) {
					onSuccess(statusCode, headers, (JSONObject) null);
				} else if (parsedResponse instanceof JSONObject) {
					onSuccess(statusCode, headers, (JSONObject) parsedResponse);
				} else if (parsedResponse instanceof JSONArray) {
					onSuccess(statusCode, headers, (JSONArray) parsedResponse);
				} else if (parsedResponse instanceof String) {
					// Bare text and quoted strings go to the String overload, which does nothing
					// unless overridden.
					onSuccess(statusCode, headers, (String) parsedResponse);
				} else {
					// Any other parsed type is reported as a failure, even though the status code
					// was successful.
					onFailure(statusCode, headers, new JSONException(
							"Unexpected response type "
									+ parsedResponse.getClass().getName()),
							(JSONObject) null);
				}
			} catch (JSONException e) {
				// Bracketed text that is not valid JSON ends here, with the success status code
				// still passed along.
				onFailure(statusCode, headers, e, (JSONObject) null);
			}
		} else {
			// An empty JSONObject rather than null, so 204 handlers can read the object without a
			// null check.
			onSuccess(statusCode, headers, new JSONObject());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable throwable) {
		// Without a body, only the throwable reaches the JSONObject failure overload.
		if (responseBody != null) {
			try {
				Object parsedResponse = parseResponse(responseBody);
				if (parsedResponse == null) {
					// The String overload takes its arguments as (String, Throwable), the reverse
					// of the JSON overloads.
					onFailure(statusCode, headers, (String) null, throwable);
				} else if (parsedResponse instanceof JSONObject) {
					onFailure(statusCode, headers, throwable,
							(JSONObject) parsedResponse);
				} else if (parsedResponse instanceof JSONArray) {
					onFailure(statusCode, headers, throwable,
							(JSONArray) parsedResponse);
				} else if (parsedResponse instanceof String) {
					onFailure(statusCode, headers, (String) parsedResponse,
							throwable);
				} else {
					// The original throwable is dropped here and replaced by the type error.
					onFailure(statusCode, headers, new JSONException(
							"Unexpected response type "
									+ parsedResponse.getClass().getName()),
							(JSONObject) null);
				}
			} catch (JSONException e) {
				// Parse errors also replace the original throwable.
				onFailure(statusCode, headers, e, (JSONObject) null);
			}
		} else {
			onFailure(statusCode, headers, throwable, (JSONObject) null);
		}
	}

	/**
	 * Returns Object of type {@link JSONObject}, {@link JSONArray},
	 * {@link String} or null.
	 * 
	 * @param responseBody
	 *            response bytes to be assembled in String and parsed as JSON
	 * @return {@link JSONObject}, {@link JSONArray}, {@link String} or null
	 */
	protected Object parseResponse(byte[] responseBody)
			throws JSONException {
		if (null == responseBody)
			return null;
		Object result = null;
		String jsonString = getResponseString(responseBody, getCharset());
		if (jsonString != null) {
			// Trimming lets bodies such as "  {\"a\":1}\n" pass the bracket checks below.
			jsonString = jsonString.trim();
			if (jsonString.startsWith("{") && jsonString.endsWith("}")
					|| jsonString.startsWith("[") && jsonString.endsWith("]")) {
				// Only text wrapped in matching braces or brackets is tokenized, so nextValue
				// yields an object or array.
				result = new JSONTokener(jsonString).nextValue();
			} else if (jsonString.startsWith("\"") && jsonString.endsWith("\"")) {
				// Outer quotes are stripped without unescaping, so "\"ok\"" becomes ok.
				result = jsonString.substring(1, jsonString.length() - 1);
			}
		}

		// Anything else is returned as the trimmed text, so "OK" gives "OK" and an empty body
		// gives "".
		if (result == null) {
			result = jsonString;
		}
		return result;
	}
}
