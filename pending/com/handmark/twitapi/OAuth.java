/*
 * Runs the two HTTP exchanges of an OAuth 1.0 sign-in against the fixed API host.
 * oauthRequestToken obtains a request token and secret, getAuthorizeUrl turns that token into a
 * browser URL, and oauthAccessToken trades the token, its secret and the user's PIN for access
 * credentials. Both exchanges open a POST connection and sign it through
 * createOauthAuthorizationHeader, using an HMAC-SHA1 Mac keyed from the consumer secret plus any
 * token secret. Each writes its one form parameter as the body and parses the single response line
 * of name=value pairs. IO failures become TwitExceptionNetworkError, and other failures are
 * wrapped as TwitException.
 */
package com.handmark.twitapi;

import com.handmark.utils.Base64;
import com.handmark.utils.Helper;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OAuth {
	/**
	 * Lowercased where used, because the same string is both connected to and placed in the
	 * signature base string.
	 */
	private final static String BASE_URL = "https://api.twitter.com";
	/**
	 * Connect and read timeouts in milliseconds, 30 seconds each.
	 */
	private static final int HTTP_CONNECT_TIMEOUT = 30000;
	private static final int HTTP_READ_TIMEOUT = 30000;	
	 
	/**
	 * Key, secret and callback URL, read by both token requests and by the header builder.
	 */
	TwitterConsumerData consumer;	 
	 
	public OAuth(TwitterConsumerData consumer_path) {
		this.consumer = consumer_path;
	}
	 
	
	
	/**
	 * Returns a two-slot array: index 0 holds the request token and index 1 its secret.
	 */
	public String[] oauthRequestToken() throws TwitException {		
		HttpURLConnection con = null;
		String[] rs;
		
		try
		{
			Mac oauth_hmac_x = Mac.getInstance("HmacSHA1");
			// With no token secret yet, the key is the encoded consumer secret plus a bare '&';
			// for example, secret s gives key "s&".
			oauth_hmac_x.init(new SecretKeySpec((encodeParam(consumer.secret)+"&").getBytes(), "HmacSHA1"));
			
			String url = BASE_URL.toLowerCase() + "/oauth/request_token"; 
			 
			URL uri = new URL(url);				
			con = (HttpURLConnection) uri.openConnection();
			con.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
            con.setReadTimeout(HTTP_READ_TIMEOUT);
            con.setDoOutput(true);
	         
            con.setUseCaches(false);
            con.setAllowUserInteraction(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    	            
            ArrayList<String> params = new ArrayList<String>();
            params.add("oauth_callback=" + encodeParam(consumer.success_url));
            // The header must be set before getOutputStream, because that call connects and
            // request properties can no longer change afterwards.
            con.setRequestProperty("Authorization", createOauthAuthorizationHeader("POST", url, params, null, oauth_hmac_x));
            Helper.addConnectionClose(con);       
             
            // The body is the single oauth_callback pair that was also signed; the header builder
            // leaves it out of the header because it is in params.
            con.getOutputStream().write(params.get(0).getBytes());
  
            final int rc = con.getResponseCode();
            // getResponseCode yields -1 when the reply is not valid HTTP.
            if(rc == -1)
            	throw new IOException("Network request failed");
            if(rc != HttpURLConnection.HTTP_OK)
            {            	                
            	throw new TwitExceptionProtocolError(rc, con.getResponseMessage());    
            }
	         
            DataInputStream dos = new DataInputStream(con.getInputStream());        
            // The reply is one line such as oauth_token=a&oauth_token_secret=b&..., which is split
            // into pairs.
            String[] xrs = dos.readLine().split("\\&");
            rs = new String[2];
	         
            for(int i=0; i<xrs.length; i++) {
            	// 12 and 19 are the lengths of the "oauth_token=" and "oauth_token_secret="
            	// prefixes. The first prefix cannot match the secret pair, because that pair's
            	// twelfth character is '_' rather than '='. Any other pairs are ignored.
            	if(xrs[i].startsWith("oauth_token="))
            		rs[0] = URLDecoder.decode(xrs[i].substring(12),"utf-8");
            	else
            		if(xrs[i].startsWith("oauth_token_secret="))
            			rs[1] = URLDecoder.decode(xrs[i].substring(19),"utf-8");
            }
            // Both slots must be filled; a reply lacking either one raises "No token".
            if(rs[0] == null || rs[1] == null)
            	throw new TwitException("No token");            
		}		
		catch(IOException ex) {
			throw new TwitExceptionNetworkError(ex);
		}				
		catch(Exception ex) {
			throw new TwitException(ex);
		}		
		finally {
			// Runs on success and on every thrown path, so the connection is released either way.
			if(con != null) con.disconnect();
		}
		return rs;
	}	
	
	
	/**
	 * Returns four slots: token, token secret, user_id and screen_name. Each is left null when the
	 * reply lacks it.
	 */
	public String[] oauthAccessToken(String token, String token_secret, String pin) throws TwitException {	   
	     
		ArrayList<String> params = new ArrayList<String>();
	    params.add("oauth_verifier=" + encodeParam(pin));
	    String url = BASE_URL.toLowerCase() + "/oauth/access_token";           
	    HttpURLConnection con = null;
	    String[] rs;
     
	    try {
	    	Mac oauth_hmac_x = Mac.getInstance("HmacSHA1");
	    	// The signing key is the encoded consumer secret, then '&', then the encoded
	    	// request-token secret.
	    	oauth_hmac_x.init(new SecretKeySpec((encodeParam(consumer.secret)+"&"+encodeParam(token_secret)).getBytes(),"HmacSHA1"));		
	    	URL uri = new URL(url);
			con = (HttpURLConnection) uri.openConnection();
			con.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
			con.setReadTimeout(HTTP_READ_TIMEOUT);
		    con.setDoOutput(true);
		     
		    con.setUseCaches(false);
		    con.setAllowUserInteraction(false);		    
		    con.setRequestMethod("POST");	     
		    // Passing the token adds oauth_token to both the signed parameters and the header.
		    con.setRequestProperty("Authorization", createOauthAuthorizationHeader("POST", url, params, token, oauth_hmac_x));
		    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");	     
		    Helper.addConnectionClose(con);
	     
	       // The body is only the oauth_verifier pair, which the header builder signs but omits
	       // from the header.
	       con.getOutputStream().write(params.get(0).getBytes());		     
	       final int rc = con.getResponseCode();
	       if(rc == -1)
           	throw new IOException("Network request failed");
	       if(rc != HttpURLConnection.HTTP_OK)
           {           	
	    	   throw new TwitExceptionProtocolError(rc, con.getResponseMessage());
           }
         
	       DataInputStream dos = new DataInputStream(con.getInputStream());        
	       String[] xrs = dos.readLine().split("\\&");
	       rs = new String[4];
	       for(int i=0; i<xrs.length; i++) {
	          if(xrs[i].startsWith("oauth_token="))
	             rs[0] = URLDecoder.decode(xrs[i].substring(12), "UTF-8");
	          else
	             if(xrs[i].startsWith("oauth_token_secret="))
	                rs[1] = URLDecoder.decode(xrs[i].substring(19), "UTF-8");
	             else 
	            	if(xrs[i].startsWith("user_id=")) 
	            	   rs[2]=  URLDecoder.decode(xrs[i].substring(8), "UTF-8");	            	 
	            	 else
	            		if(xrs[i].startsWith("screen_name=")) 
	            		   rs[3] = URLDecoder.decode(xrs[i].substring(12), "UTF-8");	            		
	       }        
	    }
		catch(IOException ex) {
			throw new TwitExceptionNetworkError(ex);
		}				
		catch(Exception ex) {
			throw new TwitException(ex);
		}
	    finally {
			if(con != null) con.disconnect();
		}
	     
	    return rs;
	}
	 	
	 
	/**
	 * Collects the protocol parameters, adds oauth_token when given and then the request's own
	 * params, and sorts them. It signs METHOD&encoded url&encoded joined params with the already
	 * keyed Mac. It then lists every non-request parameter plus oauth_signature as name="value"
	 * pairs. Being synchronized, calls on one instance run one at a time.
	 */
	synchronized String createOauthAuthorizationHeader(String method, String url, ArrayList<String> params, String oauth_token, Mac oauth_hmac) {        	    
	    ArrayList <String>xparams = new ArrayList<String> ();
	    xparams.add("oauth_consumer_key=" + encodeParam(consumer.key));
	    // The nonce comes from the nanosecond clock; the timestamp is in whole seconds since the
	    // epoch.
	    xparams.add("oauth_nonce=" + System.nanoTime());
	    xparams.add("oauth_signature_method=" + encodeParam("HMAC-SHA1"));
	    xparams.add("oauth_timestamp=" + (System.currentTimeMillis()/1000));
	    xparams.add("oauth_version=" + encodeParam("1.0"));
	 
	    if (oauth_token != null){
	    	xparams.add("oauth_token=" + encodeParam(oauth_token));
	    }
	    if (params!=null)
	    	xparams.addAll(params);
	 
	    // Sorting the "name=value" strings orders the parameters for the base string, which the
	    // server rebuilds the same way to check the signature.
	    Collections.sort(xparams);
	    String prms = paramsToString(xparams);  
	    String base = method + "&" + encodeParam(url) + "&" + encodeParam(prms);
	     
	    // doFinal signs the base string and resets the Mac for its next use.
	    byte[] rawHmac = oauth_hmac.doFinal(base.getBytes());
	    // Added after signing, so the signature is not part of what it signs. It is encoded
	    // because Base64 output can contain '+', '/' and '='.
	    xparams.add("oauth_signature=" + encodeParam(new String(Base64.encode(rawHmac))));
	    String oauth = "OAuth ";
	    for(int i=0; i<xparams.size(); i++) {
	       String prm = xparams.get(i);
	       // Request params travel in the body, so they are skipped here; a null params list keeps
	       // every entry.
	       if(params == null || !params.contains(prm)) {
	          // Splitting at the first '=' keeps any later '=' inside the value.
	          int z = prm.indexOf("=");
	          // "OAuth " holds no '=' until the first pair is added, so only later pairs get the
	          // ", " separator, as in OAuth a="1", b="2".
	          if(oauth.contains("="))
	             oauth += ", ";
	          oauth += prm.substring(0, z) + "=\"" + prm.substring(z+1) + "\"";
	       }
	    }
	    return oauth;
	}

	private String encodeParam(String value) {
		return ParamEncoder.encode(value);
	}

	/**
	 * Puts '&' only between entries; an empty list gives an empty string.
	 */
	private static String paramsToString(ArrayList<String> params) {
	    String params_str = "";
	    for(String p : params) {
	       if(!params_str.equals(""))
	          params_str += "&";
	       params_str += p;        
	    }        
	    return params_str;        
	}
	
	/**
	 * Builds the authorization URL for a request token.
	 * 
	 * @param token
	 *            - token for authentication
	 * @return String - authUrl
	 */
	public static String getAuthorizeUrl(String token) {
		// Uses its own host literal rather than BASE_URL, and appends force_login=true after the
		// encoded token.
		String xToken = "https://api.twitter.com/oauth/authorize?oauth_token="
				+ ParamEncoder.encode(token) + "&force_login=true";
		return xToken;
	}
}
