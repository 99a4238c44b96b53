/*
 * Registers this client with a device over HTTP and captures the session cookie the device sends
 * back. buildRequestBody wraps the base request in an actRegister call whose params are a client
 * identity object and a one-element WOL setting array. handleSuccess scans the response headers
 * for Set-Cookie, stores the extracted value in authCookie and reports true. On a 401 with an
 * error body, handleFailure checks the body's id and first error code, reports any mismatch
 * through reportError, then reports false. Each step first defers to the base class and stops
 * early once cancelled is set.
 */
package tv.belsario.repackaged;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Logger;

public class AuthCookieHandler extends BaseHttpHandler {

	private final String TAG = "s1";

	@Override
	protected HashMap<String, String> getRequestParams() {
		return getBaseParams();
	}

	@Override
	protected JSONObject buildRequestBody() {
		
		JSONObject requestJson;
		try
		{
			requestJson = super.buildRequestBody();
			
			// A cancelled request gets the base body back as is, without the register params.
			if (cancelled) 
			{ 
				return requestJson; 
			}
			
			// param objects to represent e.g.
			// [{function: "WOL",value: "no"}]
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clientid", "Media Remote");
			jsonObject.put("nickname", "Media Remote");
			jsonObject.put("level", 	"private");
			
			JSONObject jsonObjectWOL = new JSONObject();
			jsonObjectWOL.put("function", "WOL");
			jsonObjectWOL.put("value", "no");
			
			JSONArray jsonArrayWOL = new JSONArray();
			jsonArrayWOL.put(0, jsonObjectWOL);
			
			JSONArray jsonArrayParams = new JSONArray();
			jsonArrayParams.put(0, jsonObject);
			// Index order matters: the identity object is param 0 and the WOL array is param 1.
			jsonArrayParams.put(1, jsonArrayWOL);
			
			requestJson = wrapRequest(requestJson, "actRegister", jsonArrayParams);
		}
		catch (JSONException e)
		{
			Logger.w(TAG, "JSONException = " + e.toString());
			this.reportError(e);
			// Returning null marks the body as not buildable; the error has already been reported.
			return null;
		}

		return requestJson;
	}
	
	@Override
	public void handleSuccess(int statusCode, Header[] headers, byte[] httpResponse)
	{
		super.handleSuccess(statusCode, headers, httpResponse);
		
		// With null headers no cookie can be found, so the callback is not invoked.
		if (cancelled || headers == null)
		{
			return;
		}

		for (Header h : headers){
			Logger.v(TAG, "header name=" + h.getName() + " value=" + h.getValue());
			// Only the first Set-Cookie header counts: the loop returns right after reporting
			// success, so the callback fires once.
			if (h.getName().equalsIgnoreCase("Set-Cookie")) {
				authCookie = extractCookie(h.getValue());
				Logger.v(TAG, "onSuccess: found AuthCookie =" + authCookie);
				callback.onSuccess(true);
				return;
			}
		}
	}

	@Override
	public void handleFailure(int statusCode, Header[] headers, byte[] httpResponse, Throwable error)
	{
		super.handleFailure(statusCode, headers, httpResponse, error);
		
		if (cancelled)
		{
			return;
		}

		// Only 401 responses are handled as a register answer; other failures end after the base
		// class handling.
		if (statusCode != 401)
		{
			return ;
		}

		try 
		{
			if(errorBody!=null)
			{			
				JSONObject json = new JSONObject(errorBody);
				Logger.v(TAG, "Error =" + errorBody);

				// A mismatched id is reported, but processing goes on, so the callback below still
				// runs.
				if (this.transactionId != json.getInt("id"))
				{
					Logger.v(TAG, "Not our transaction ID!");
					String msg = "Wrong ID";
					this.reportError(new Exception(msg));
				}
				else
				{
					Logger.v(TAG, "Found my transaction ID!");
				}

				JSONArray jsonArrayText = json.getJSONArray("error");
				// The first element of the error array is read as the numeric code; a body such as
				// {"id":7,"error":[401]} yields 401.
				int errorInt = jsonArrayText.getInt(0);

				if (401 != errorInt)
				{
					Logger.v(TAG, "Didn't find error code 401 but got error=" + errorInt);
					String msg2 = "Unkown Error Code " + errorInt;
					this.reportError(new Exception(msg2));
				}
				else
				{
					Logger.v(TAG, "Found error code 401!");
				}

				// Reached whenever the 401 body parses, whatever the two checks above found, and
				// reports false.
				callback.onSuccess(false);
			}
		}
		catch (JSONException e)
		{
			// A body that is not valid JSON, or that lacks id or error, is only reported; the
			// callback is not called.
			this.reportError(e);
		}
	}
}
