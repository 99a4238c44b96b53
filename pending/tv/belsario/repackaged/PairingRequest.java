/*
 * Registers this remote with a device using HTTP Basic credentials built from a pairing code.
 * buildHeaders and buildRequestBody supply the request, and the response handlers report through
 * the inherited callback: a Set-Cookie header stores the auth cookie and reports true, a 401 whose
 * error array starts with 401 reports false, and other parsed outcomes go to handleError. Each
 * handler returns early once the inherited cancelled flag is set, after the superclass handler has
 * run.
 */
package tv.belsario.repackaged;

import android.util.Base64;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Async.Header;
import tv.belsario.utils.Logger;

public class PairingRequest extends BaseHttpHandler {
   private final String TAG = "m2";

   private String pairingCode;

    public PairingRequest (String pairCode){
        pairingCode = pairCode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
        Logger.v(TAG, "Got success response");
        super.onSuccess(statusCode, headers, responseData);

        if (cancelled) return; // we don't want to do anything if cancelled

        // When headers is null, neither onSuccess(true) nor onSuccess(false) is sent.
        if (null != headers) {
            for (Header h : headers) {
                Logger.v(TAG, "header name=" + h.getName());
                // The first Set-Cookie header decides the result; later headers are not inspected,
                // and a response without one reports false.
                if (h.getName().equalsIgnoreCase("Set-Cookie")) {
                    String value = h.getValue();
                    authCookie = parseCookie(value);
                    Logger.v(TAG, "onSuccess: found AuthCookie");
                    callback.onSuccess(true);
                    return;
                }
            }
            callback.onSuccess(false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
        super.onFailure(statusCode, headers, bytes, error);

        if (cancelled) return; //we don't want to do anything if cancelled

        if ((statusCode == 401) && (errorResponse != null)) {
            try {
                JSONObject jobj = new JSONObject(errorResponse);
                Logger.v(TAG, "Error =" + errorResponse);

                if (transactionId != jobj.getInt("id")) {
                    Logger.v(TAG, "Not our transaction ID!");
                    handleError(new Exception("Wrong ID"));
                } else {
                    Logger.v(TAG,"Found my transaction ID!");
                }

                // The first element of the error array decides the outcome: 401 is reported as a
                // plain false result, and any other code is passed to handleError as an Exception.
                JSONArray errorArray = jobj.getJSONArray("error");
                int errorCode = errorArray.getInt(0);
                if (401 == errorCode) {
                    Logger.v(TAG, "Found error code 401!");
                    callback.onSuccess(false);
                } else {
                    Logger.v(TAG, "Didn't find error code 401 but got error="+errorCode);
                    String errorString = "Unkown Error Code "+errorCode;
                    handleError(new Exception(errorString));
                }
            } catch (JSONException e) {
                handleError(e);
            }
        }
    }

    @Override
    protected HashMap<String, String> buildHeaders () {
        // Basic credentials take the form user:password, so the pairing code follows an empty user
        // part; NO_WRAP keeps the Base64 text on one line, as a header value needs.
        String encodedMessage = Base64.encodeToString((":"+pairingCode).getBytes(), Base64.NO_WRAP);
        String authHeader =  "Basic " + encodedMessage;
        Logger.v(TAG, "Built Basic authHeader from pairing code");

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", authHeader);

        return headers;
    }

    @Override
    protected JSONObject buildRequestBody() {

        try {
            JSONObject json = super.buildRequestBody();

            // If cancelled, the base body is returned without the registration call wrapped around
            // it.
            if (cancelled) return json; //we don't want to do anything if cancelled

            JSONObject vigController = new JSONObject();
            vigController.put("clientid","Belsario Remote");
            vigController.put("nickname","Belsario Remote");
            vigController.put("level","private");

            JSONArray vigOptions = new JSONArray();
            JSONObject vigWOL = new JSONObject();
            vigWOL.put("function","WOL");
            vigWOL.put("value","no");
            vigOptions.put(0, vigWOL);

            // A two-element array: the controller description first, then the option list holding
            // one WOL entry set to no.
            JSONArray params = new JSONArray();
            params.put(0, vigController);
            params.put(1, vigOptions);

            json = wrapRequest(json, "actRegister", params);

            return json;
        } catch (JSONException json){
            Logger.w(TAG, "JSONException = " + json.toString());
            handleError(json);
        }

        // Reached only after a JSONException that has already been passed to handleError.
        return null;
    }
}
