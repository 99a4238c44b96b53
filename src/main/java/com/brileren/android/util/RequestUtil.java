/*
 * Performs blocking HTTP GET and POST calls on connections wrapped by Firebase Performance
 * instrumentation, and trims JSON responses down to chosen property paths. The async methods
 * submit get or post to a caller-supplied executor. They report the parsed JSON body, or any
 * exception, through an AsyncCallback. Both blocking calls apply the timeouts from Constants and
 * treat any status other than 200 as an IOException.
 */
package com.brileren.android.util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.brileren.android.core.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {

    private final Constants constants;


    public RequestUtil () {
        this.constants = new Constants();
    }


    /**
     * Connect and read timeouts come from Constants. Without them the blocking calls could wait
     * indefinitely.
     */
    private void setRequestTimeout (HttpURLConnection con) {
        con.setConnectTimeout(constants.REQUEST_CONNECTION_TIMEOUT_MS);
        con.setReadTimeout(constants.REQUEST_TIMEOUT_MS);
    }


    private void setRequestHeaders (HttpURLConnection con, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            con.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }


    /**
     * Returns the response body with line terminators removed, since readLine drops them; lines
     * are joined directly. The reader uses the platform default charset. The connection is
     * disconnected in finally, whether the call returns or throws.
     */
    public String get (URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            con.setRequestMethod("GET");
            setRequestTimeout(con);
            setRequestHeaders(con, headers);

            int status = con.getResponseCode();
            // Only 200 counts as success. Other 2xx codes such as 204 also throw.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP request status code " + status);
            }

            StringBuilder content = new StringBuilder();
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    content.append(line);
                }
            }
            return content.toString();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }


    /**
     * Writes the JSON parameters as UTF-8 before asking for the status. setDoOutput must be set
     * first, because getOutputStream requires it. Response handling then matches get.
     */
    public String post (URL url, Map<String, String> headers, JSONObject params) throws IOException {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            setRequestTimeout(con);
            setRequestHeaders(con, headers);

            try (OutputStream outputStream = con.getOutputStream()) {
                byte[] input = params.toString().getBytes(StandardCharsets.UTF_8);
                outputStream.write(input, 0, input.length);
            }

            int status = con.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP request status code " + status);
            }

            StringBuilder content = new StringBuilder();
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    content.append(line);
                }
            }
            return content.toString();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }


    /**
     * Copies only the listed dot-separated paths into a new object. For example, paths ["a.b","c"]
     * applied to {"a":{"b":1,"x":2},"c":3,"d":4} give {"a":{"b":1},"c":3}. Paths that share a
     * prefix reuse the same nested object. Each token is trimmed.
     */
    public JSONObject filterJSONResponse (JSONObject jsonResponse, List<String> propertyPaths) throws JSONException {
        JSONObject filteredObj = new JSONObject();

        for (String propertyPath : propertyPaths) {
            JSONObject sourceRef = jsonResponse;
            JSONObject filterRef = filteredObj;
            String[] pathTokens = propertyPath.split("\\.");

            for (int i = 0; i < pathTokens.length; i++) {
                String token = pathTokens[i].trim();
                // A missing token stops that path. Intermediate objects already created remain, so
                // "a.z" adds an empty "a" object when "a" exists but "z" does not.
                if (sourceRef.has(token)) {
                    if (i == pathTokens.length - 1) {
                        filterRef.put(token, sourceRef.get(token));
                    } else {
                        if (!filterRef.has(token)) {
                            filterRef.put(token, new JSONObject());
                        }
                        filterRef = filterRef.getJSONObject(token);
                        // Throws JSONException when an intermediate value is not an object.
                        sourceRef = sourceRef.getJSONObject(token);
                    }
                } else {
                    break;
                }
            }
        }

        return filteredObj;
    }


    /**
     * Adds an Accept header to the caller's own map before submitting. The callback runs on an
     * executor thread. An HTTP error, a parse failure, or an exception thrown by onSuccess itself
     * is passed to onFailure. The returned Future lets the caller wait for or cancel the task.
     */
    public Future<?> asyncGetJSON (URL url, Map<String,String> headers, ExecutorService executorService,
            AsyncCallback<JSONObject> callback) {
        headers.put("Accept", "application/json");

        return executorService.submit(() -> {
            try {
                String responseStr = get(url, headers);
                JSONObject responseJson = new JSONObject(responseStr);
                callback.onSuccess(responseJson);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }


    /**
     * Same pattern as asyncGetJSON, also setting the Content-Type to JSON on the caller's map
     * before the POST is submitted.
     */
    public Future<?> asyncPostJSON (URL url, Map<String,String> headers, JSONObject payload,
            ExecutorService executorService, AsyncCallback<JSONObject> callback) {
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");

        return executorService.submit(() -> {
            try {
                String responseStr = post(url, headers, payload);
                JSONObject responseJson = new JSONObject(responseStr);
                callback.onSuccess(responseJson);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

}
