/*
 * Runs the three-legged OAuth 1.0 flow against the host from Api.getHost(). oauthRequestToken
 * posts a signed request for a temporary token, getAuthorizeUrl builds the browser URL for that
 * token, and oauthAccessToken trades the token, its secret and the verifier for lasting
 * credentials. Both POST methods build an HMAC-SHA1 Mac keyed from the consumer secret and pass it
 * to createOauthAuthorizationHeader, which signs the sorted parameters and formats the
 * Authorization header. Each call opens and disconnects its own connection, and the only shared
 * state is the consumer data and the static host.
 */
package com.cydevia.twitapi;

import com.cydevia.api.Api;
import com.cydevia.utils.Base64;
import com.cydevia.utils.Helper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OAuth
{
	/**
	 * Api.getHost() is read once, when the class loads.
	 */
	private static final String BASE_URL = Api.getHost();
	TwitterConsumerData consumer;
	private static final int HTTP_READ_TIMEOUT = 30000;
	private static final int HTTP_CONNECT_TIMEOUT = 30000;
	
	
	public OAuth(TwitterConsumerData consumer)
	{
		this.consumer = consumer;
	}

	/*
	 * OAuth steps:
	 * 1) Get request token
	 * 2) Authorize, get PIN
	 * 3) Get access token using PIN
	 */

	//return string[2] = {token, token_secret}
	public String [] oauthRequestToken()
	throws TwitException 
	{
		// Returns {token, token_secret}; either a missing part or a failed request ends in a
		// TwitException.
		HttpURLConnection urlc = null;
		
		try {
			SecretKeySpec secret;
			Mac mac;
			String url, oauth_header;
			ArrayList<String> params;

			mac = Mac.getInstance("HmacSHA1");
			// There is no token secret yet, so the key is the encoded consumer secret followed by
			// a bare "&", with the token-secret half left empty.
			secret = new SecretKeySpec((encodeParam(consumer.secret) + "&").getBytes(), "HmacSHA1");
			mac.init(secret);

			// The lowercased URL is both opened and signed, so the two match; getAuthorizeUrl uses
			// the host unchanged.
			url = BASE_URL.toLowerCase() + "/oauth/request_token";
			urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
			urlc.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
			urlc.setReadTimeout(HTTP_READ_TIMEOUT);
			urlc.setDoOutput(true);
			urlc.setUseCaches(false);
			urlc.setAllowUserInteraction(false);
			urlc.setRequestMethod("POST");
			urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			params = new ArrayList<String>();
			// The callback is signed and sent as the body, but as an extra parameter it is left
			// out of the header.
			params.add("oauth_callback=" + encodeParam(consumer.success_url));
			oauth_header = createOauthAuthorizationHeader("POST", url, params, null, mac);
			urlc.setRequestProperty("Authorization", oauth_header);			
			Helper.addConnectionClose(urlc);

			// All request properties must be set before this call, because opening the output
			// stream connects.
			urlc.getOutputStream().write(params.get(0).getBytes());

			int rcode = urlc.getResponseCode();
			// getResponseCode gives -1 when no status code can be read, and that case is reported
			// as a network failure.
			if (rcode == -1)
				throw new IOException("Network request failed");
			
			if (rcode != HttpURLConnection.HTTP_OK)
				throw new TwitExceptionProtocolError(rcode, urlc.getResponseMessage());
				
			//Read the response
			DataInputStream dis = new DataInputStream(urlc.getInputStream());
			// Only the first body line is read, as pairs such as
			// oauth_token=abc&oauth_token_secret=xyz.
			String token_params[] = dis.readLine().split("\\&");
			String[] ret = new String[2];
			for(int i=0; i<token_params.length; i++)
			{
				// "oauth_token_secret=" never matches this prefix, since "_" follows
				// "oauth_token", so the branches cannot be confused; substring(12) skips
				// "oauth_token=" and substring(19) skips "oauth_token_secret=".
				if(token_params[i].startsWith("oauth_token="))
					ret[0] = java.net.URLDecoder.decode(token_params[i].substring(12), "utf-8"); 
				else if(token_params[i].startsWith("oauth_token_secret="))
					ret[1] = java.net.URLDecoder.decode(token_params[i].substring(19), "utf-8"); 
			}
			// The exception thrown here is caught by the Exception handler below and wrapped again
			// with the same message.
			if((ret[0] ==null) || (ret[1] ==null))
				throw new TwitException("No token");
			
			return ret;
		} 
		catch (IOException e) {
			// Covers timeouts, the -1 response code and stream failures.
			throw new TwitExceptionNetworkError(e);
		}
		catch (Exception e) {
			throw new TwitException(e);
		}
		finally {
			// Runs on both success and failure, so the connection is released either way.
			if(urlc!=null)
				urlc.disconnect();
		}
	}
	
	//String[4] = {token, token_secret, user_id, screen_name}
	public String[] oauthAccessToken(String token, String token_secret, String pin) 
	throws TwitException {
		// Returns {token, token_secret, user_id, screen_name}; unlike the request step, absent
		// fields stay null and nothing is thrown.
		String oauth_header;
		ArrayList<String> params = new ArrayList<String>();
		String url;
		Mac mac;
		SecretKeySpec secret;
		HttpURLConnection urlc=null;
        
		try {
            // The verifier is the only extra parameter: it is signed, sent as the body and kept
            // out of the header.
            params.add("oauth_verifier=" + encodeParam(pin));

        	url = BASE_URL.toLowerCase() + "/oauth/access_token";
        	
        	//prepare the mac
     		mac = Mac.getInstance("HmacSHA1");
     		// The key now joins both encoded secrets: consumer secret cs and token secret ts give
     		// cs&ts.
     		secret = new SecretKeySpec((encodeParam(consumer.secret)
     				+ "&" + encodeParam(token_secret)).getBytes(), "HmacSHA1");
			mac.init(secret);
        	//and make the request
					
     		urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
			urlc.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
			urlc.setReadTimeout(HTTP_READ_TIMEOUT);
			urlc.setDoOutput(true);
			urlc.setUseCaches(false);
			urlc.setAllowUserInteraction(false);
			urlc.setRequestMethod("POST");
			// The request token is signed as oauth_token.
			oauth_header = createOauthAuthorizationHeader("POST", url, params, token, mac);
			urlc.setRequestProperty("Authorization", oauth_header);
			urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			Helper.addConnectionClose(urlc);

			urlc.getOutputStream().write(params.get(0).getBytes());

			int rcode = urlc.getResponseCode();

			if (rcode == -1) {
				throw new IOException("Network request failed");
			} else if (rcode != HttpURLConnection.HTTP_OK) {
				throw new TwitExceptionProtocolError(rcode, urlc.getResponseMessage());
			}

			DataInputStream dis = new DataInputStream(urlc.getInputStream());
			String token_params[] = dis.readLine().split("\\&");
			String[] ret = new String[4];
			for(int i=0; i<token_params.length; i++)
			{
				// Prefix lengths are 12 for oauth_token= and screen_name=, 19 for
				// oauth_token_secret= and 8 for user_id=.
				if(token_params[i].startsWith("oauth_token="))
					ret[0] = java.net.URLDecoder.decode(token_params[i].substring(12), "UTF-8"); 
				else if(token_params[i].startsWith("oauth_token_secret="))
					ret[1] = java.net.URLDecoder.decode(token_params[i].substring(19), "UTF-8"); 
				else if(token_params[i].startsWith("user_id="))
					ret[2] = java.net.URLDecoder.decode(token_params[i].substring(8), "UTF-8"); 
				else if(token_params[i].startsWith("screen_name="))
					ret[3] = java.net.URLDecoder.decode(token_params[i].substring(12), "UTF-8"); 
			}
			return ret;
		}
		catch (IOException e) {
			throw new TwitExceptionNetworkError(e);
		}
		catch (Exception e) {
			throw new TwitException(e);
		}	
		finally {
			if(urlc!=null)
				urlc.disconnect();
		}		
	}

	/*
	 * Creates the string for the Authorization Header for a OAuth request
	 * 1) Optionally pass in the access token - for use after access token obtained
	 * 2) Optionally pass in the extra parameters - used only when obtaining access token
	 */
	synchronized String createOauthAuthorizationHeader(
			String method,
			String url,
			ArrayList<String> extra_params,
			String oauth_token,
			Mac oauth_hmac) {

		String base_str, nonce, oauth_params_string;
		long timestamp;
		// The caller must pass a Mac already initialised with the signing key, and extra_params
		// are signed but not put in the header.
		String result = "OAuth ";
		ArrayList<String> oauth_params = new ArrayList<String>();
		byte[] signature;

		oauth_params.add("oauth_consumer_key=" + encodeParam(consumer.key));

		// The nonce is nanoTime written as a decimal string, and the timestamp is whole seconds
		// since the epoch.
		nonce = "" + System.nanoTime();
		oauth_params.add("oauth_nonce=" + nonce);

		oauth_params.add("oauth_signature_method=" + encodeParam("HMAC-SHA1"));

		timestamp = System.currentTimeMillis() / 1000;
		oauth_params.add("oauth_timestamp=" + timestamp);

		oauth_params.add("oauth_version=" + encodeParam("1.0"));

		if(oauth_token!=null)
			oauth_params.add("oauth_token=" + encodeParam(oauth_token));

		if (extra_params != null)
			oauth_params.addAll(extra_params);

		// Sorting the whole name=value strings puts them in name order for the signature base;
		// values were already encoded before the sort.
		Collections.sort(oauth_params);

		oauth_params_string = paramsToString(oauth_params);

		// The base is METHOD&url&params with url and the joined params encoded, so the already
		// encoded pairs are encoded a second time.
		base_str = method
				+ "&" + encodeParam(url)
				+ "&" + encodeParam(oauth_params_string);
		signature = oauth_hmac.doFinal(base_str.getBytes());
		// The signature is added after sorting, so it is always the last header entry.
		oauth_params.add("oauth_signature=" + encodeParam(new String(Base64.encode(signature))));



		// Extra parameters are skipped here because they travel in the body, and each other pair
		// becomes name="value".
		for (int i=0; i<oauth_params.size(); i++) {
			String p = oauth_params.get(i);
			if (extra_params == null || !extra_params.contains(p)) {
				int ind = p.indexOf("=");
				// "OAuth " contains no "=", so no comma goes before the first pair, giving OAuth
				// a="1", b="2".
				if (result.contains("="))
					result += ", ";
				result += p.substring(0, ind) + "=" + "\"" + p.substring(ind+1) + "\"";
			}
		}

		return result;
	}


	private String encodeParam(String param) {
		return ParamEncoder.encode(param);
	}



	/**
	 * Joins the pairs with "&" in list order; an empty list gives "".
	 */
	private static String paramsToString(ArrayList<String> params) {
		String s = "";
		for(String p:params) {
			if (!s.equals(""))
				s += "&";
			s += p;
		}
		return s;
	}
	
	/**
	 * Static and unsigned; uses BASE_URL as given, not lowercased, and always adds
	 * force_login=true.
	 */
	public static String getAuthorizeUrl(String requestToken){
		String result = BASE_URL + "/oauth/authorize?oauth_token=" + ParamEncoder.encode(requestToken);
		result += "&force_login=true";
		return result;
	}
	
}
