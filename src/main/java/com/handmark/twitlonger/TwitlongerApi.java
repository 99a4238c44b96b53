package com.handmark.twitlonger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cydevia.api.Api;

/**
 * Client of the TwitLonger service: it stores a text too long for a tweet and answers with the
 * short text to tweet instead (the start of the message and a link to the whole). The service
 * is reached under the app's host setting (com.cydevia.api.Api); the application's key is a
 * setting (twitlonger.api.key).
 */
public final class TwitlongerApi {

    public static String application = "sportcaster";
    public static String apiKey = System.getProperty("twitlonger.api.key", "");

    private static final Pattern CONTENT = Pattern.compile("<content>(.*?)</content>", Pattern.DOTALL);

    private TwitlongerApi() {
    }

    /**
     * Posts the message for the user and gives back the text to tweet; throws when the service
     * can't be reached or answers without one.
     */
    public static String postLongTwit(String username, String message) throws IOException {
        String body = "application=" + URLEncoder.encode(application, "UTF-8")
                + "&api_key=" + URLEncoder.encode(apiKey, "UTF-8")
                + "&username=" + URLEncoder.encode(username, "UTF-8")
                + "&message=" + URLEncoder.encode(message, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(Api.getHost() + "/api_post").openConnection();
        try {
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("TwitLonger answered " + conn.getResponseCode());
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            is.close();
            Matcher m = CONTENT.matcher(bos.toString("UTF-8"));
            if (!m.find()) {
                throw new IOException("TwitLonger gave no content");
            }
            return m.group(1).trim();
        } finally {
            conn.disconnect();
        }
    }
}
