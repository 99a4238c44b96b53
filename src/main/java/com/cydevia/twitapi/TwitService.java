/*
 * Each public call adds "name=value" pairs to a list; addParam percent-encodes the value and drops
 * nulls. The call then hands the list to one of three thin URL builders, which all end in
 * doRequest. doRequest sends one connection per call and turns HTTP and parsing failures into
 * TwitException types. Status and search results are rewritten after parsing so that shortened
 * links show their full addresses. The token pair set on an instance signs all of that instance's
 * later calls, while the static consumer fields are shared by every instance.
 */
package com.cydevia.twitapi;

import com.cydevia.api.Api;
import com.cydevia.utils.Helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client of the Twitter REST API (v1.1): each call builds its parameters, signs the request with
 * OAuth 1.0 (the account's token once setOauthAuthorization has run) and reads the JSON answer
 * into the API classes of this package. The host is the app's host setting (com.cydevia.api.Api).
 */
public class TwitService
{
	/**
	 * The app's consumer credentials; none ship with the code, so they are empty until set.
	 */
	public static String consumer_key = "";
	/**
	 * Its encoded value is the first half of the HMAC key that mac() builds for every signature.
	 */
	public static String consumer_secret = "";

	/**
	 * Thirty seconds, applied to both the connect timeout and the read timeout.
	 */
	private static final int HTTP_TIMEOUT = 30000;

	/**
	 * Both fields stay null until setOauthAuthorization runs. A null token is passed to the header
	 * builder as it is, and a null secret gives an HMAC key that ends in "&".
	 */
	private String oauthToken;
	private String oauthSecret;

	/**
	 * Later calls on this instance use the new pair. Nothing resets it back to null.
	 */
	public void setOauthAuthorization(String token, String secret) {
		oauthToken = token;
		oauthSecret = secret;
	}

	// ----- users

	public TwitUser verifyCredentials() throws TwitException {
		return (TwitUser) doRequest_REST_GET("/account/verify_credentials.json", new ArrayList<String>(), TwitUser.class);
	}

	/**
	 * The Authorization header a third party needs to check this account's credentials
	 * (OAuth Echo) against request_url.
	 */
	public String getVerifyCredentialsSignature(String request_url) {
		// Any exception, including one from mac(), makes this return null, so callers must check
		// the result for null.
		try {
			// The request URL is signed with no parameters.
			return new OAuth(new TwitterConsumerData(consumer_key, consumer_secret, null))
					.createOauthAuthorizationHeader("GET", request_url, null, oauthToken, mac());
		} catch (Exception e) {
			return null;
		}
	}

	public TwitUser getUser(String user_id, String screen_name) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		// addParam skips null values, so the caller may give user_id, screen_name or both.
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		param.add("include_entities=1");
		return (TwitUser) doRequest_REST_GET("/users/show.json", param, TwitUser.class);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<TwitUser> lookUpUsers(List<String> ids) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		// The ids are joined and then encoded as one value. For example, ["12", "34"] becomes
		// "12,34" and is sent as "user_id=12%2C34".
		param.add("user_id=" + encodeParam(join(ids)));
		return (ArrayList<TwitUser>) doRequest_REST_GET("/users/lookup.json", param, TwitUser.class);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<TwitUser> searchUsers(String query, int page, int count) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "q", query);
		// Page and count are ints and are appended without encoding, since digits need none.
		param.add("page=" + page);
		param.add("count=" + count);
		return (ArrayList<TwitUser>) doRequest_REST_GET("/users/search.json", param, TwitUser.class);
	}

	public TwitUserList suggestedUsers(String slug, String cursor) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "cursor", cursor);
		// The slug is encoded into the path itself, so it is signed as part of the URL, not as a
		// parameter.
		return (TwitUserList) doRequest_REST_GET("/users/suggestions/" + encodeParam(slug) + ".json", param, TwitUserList.class);
	}

	public TwitUserList recommendations() throws TwitException {
		return (TwitUserList) doRequest_REST_GET("/users/suggestions.json", new ArrayList<String>(), TwitUserList.class);
	}

	public TwitObjectList getFriendIds(String user_id, String screen_name, String cursor) throws TwitException {
		return getIds("/friends/ids.json", user_id, screen_name, cursor);
	}

	public TwitObjectList getFollowersIds(String user_id, String screen_name, String cursor) throws TwitException {
		return getIds("/followers/ids.json", user_id, screen_name, cursor);
	}

	private TwitObjectList getIds(String path, String user_id, String screen_name, String cursor) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		addParam(param, "cursor", cursor);
		// This pair is added to every ids request, after the optional cursor.
		param.add("stringify_ids=true");
		return (TwitObjectList) doRequest_REST_GET(path, param, TwitObjectList.class);
	}

	public TwitUser createFriendship(String user_id, String screen_name, String follow) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		addParam(param, "follow", follow);
		return (TwitUser) doRequest_REST_POST("/friendships/create.json", param, TwitUser.class);
	}

	public TwitUser destroyFriendship(String user_id, String screen_name) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		return (TwitUser) doRequest_REST_POST("/friendships/destroy.json", param, TwitUser.class);
	}

	public TwitRelationshipResponse showFriendship(String source_id, String target_id) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "source_id", source_id);
		addParam(param, "target_id", target_id);
		return (TwitRelationshipResponse) doRequest_REST_GET("/friendships/show.json", param, TwitRelationshipResponse.class);
	}

	// ----- lists

	public TwitUserList getListMembers(String owner_screen_name, String slug, String cursor) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "owner_screen_name", owner_screen_name);
		addParam(param, "slug", slug);
		addParam(param, "cursor", cursor);
		return (TwitUserList) doRequest_REST_GET("/lists/members.json", param, TwitUserList.class);
	}

	/**
	 * secondary_id is the list owner's screen name and primary_id the list's slug.
	 */
	public ArrayList<TwitStatus> getListStatuses(String secondary_id, String primary_id, String sinceid, String maxid, String count, String page) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "owner_screen_name", secondary_id);
		addParam(param, "slug", primary_id);
		return getStatuses("/lists/statuses.json", param, sinceid, maxid, count, page);
	}

	// ----- statuses

	public ArrayList<TwitStatus> getUserTimeline(String user_id, String screen_name, String sinceid, String maxid, String count, String page) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		return getStatuses("/statuses/user_timeline.json", param, sinceid, maxid, count, page);
	}

	public ArrayList<TwitStatus> getFavorites(String user_id, String screen_name, String sinceid, String maxid, String count, String page) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		return getStatuses("/favorites/list.json", param, sinceid, maxid, count, page);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<TwitStatus> getStatuses(String path, ArrayList<String> param, String sinceid, String maxid, String count, String page) throws TwitException {
		addParam(param, "since_id", sinceid);
		addParam(param, "max_id", maxid);
		addParam(param, "count", count);
		addParam(param, "page", page);
		param.add("include_rts=1");
		param.add("include_entities=1");
		ArrayList<TwitStatus> response = (ArrayList<TwitStatus>) doRequest_REST_GET(path, param, TwitStatus.class);
		// A JSON null answer becomes an empty list, so callers of these timeline methods do not
		// get null from this step.
		if (response == null)
			return new ArrayList<TwitStatus>();
		// Each status and its retweeted status has its links expanded before the list is returned.
		for (TwitStatus t : response)
			expandStatus(t);
		return response;
	}

	public TwitStatus statusShow(String id) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		param.add("include_entities=1");
		// expandStatus passes a null result through unchanged.
		return expandStatus((TwitStatus) doRequest_REST_GET("/statuses/show/" + encodeParam(id) + ".json", param, TwitStatus.class));
	}

	public TwitStatus statusUpdate(String text, String in_reply_to_status_id, String lat, String lon) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "status", text);
		addParam(param, "in_reply_to_status_id", in_reply_to_status_id);
		addParam(param, "lat", lat);
		// The longitude goes out under the parameter name "long".
		addParam(param, "long", lon);
		return (TwitStatus) doRequest_REST_POST("/statuses/update.json", param, TwitStatus.class);
	}

	/**
	 * body is a multipart/form-data message (status, media[] and the optional fields).
	 */
	public TwitStatus postTweetWithPhoto(byte[] body) throws TwitException {
		// This builds the full URL itself, with the /1.1 prefix. The empty parameter list and the
		// non-null body make doRequest sign no parameters and send the body unchanged.
		return (TwitStatus) doRequest("POST", Api.getHost() + "/1.1/statuses/update_with_media.json", new ArrayList<String>(), body, TwitStatus.class);
	}

	public TwitStatus statusDestroy(String id) throws TwitException {
		return (TwitStatus) doRequest_REST_POST("/statuses/destroy/" + encodeParam(id) + ".json", new ArrayList<String>(), TwitStatus.class);
	}

	public TwitStatus statusRetweet(String id) throws TwitException {
		// The retweet result is expanded like a fetched status.
		return expandStatus((TwitStatus) doRequest_REST_POST("/statuses/retweet/" + encodeParam(id) + ".json", new ArrayList<String>(), TwitStatus.class));
	}

	public TwitStatus setFavorite(String id) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "id", id);
		return (TwitStatus) doRequest_REST_POST("/favorites/create.json", param, TwitStatus.class);
	}

	public TwitStatus destroyFavorite(String id) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "id", id);
		return (TwitStatus) doRequest_REST_POST("/favorites/destroy.json", param, TwitStatus.class);
	}

	public TwitMessage newMessage(String user_id, String screen_name, String text) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "user_id", user_id);
		addParam(param, "screen_name", screen_name);
		addParam(param, "text", text);
		return (TwitMessage) doRequest_REST_POST("/direct_messages/new.json", param, TwitMessage.class);
	}

	// ----- search

	public TwitSearchItemList search(String query, String geocode, Integer page, int rpp) throws TwitException {
		ArrayList<String> param = new ArrayList<String>();
		addParam(param, "q", query);
		addParam(param, "geocode", geocode);
		if (page != null)
			param.add("page=" + page);
		param.add("count=" + rpp);
		param.add("include_entities=1");
		// This builds the same host + "/1.1" + path URL as a REST GET.
		TwitSearchItemList sr = (TwitSearchItemList) doRequest_SEARCH_GET("/search/tweets.json", param, TwitSearchItemList.class);
		if (sr != null && sr.results != null) {
			for (TwitSearchItem si : sr.results) {
				// XML entities are decoded first, and the links are then replaced in the decoded
				// text. The source is decoded but not expanded.
				si.text = expandUrlsAndMedia(Decoder.xmlUnescape(si.text), si.entities);
				si.source = Decoder.xmlUnescape(si.source);
			}
		}
		return sr;
	}

	// ----- plumbing

	private TwitStatus expandStatus(TwitStatus t) {
		// Only one level of retweet is expanded.
		if (t != null) {
			t.text = expandUrlsAndMedia(t.text, t.entities);
			if (t.retweeted_status != null)
				t.retweeted_status.text = expandUrlsAndMedia(t.retweeted_status.text, t.retweeted_status.entities);
		}
		return t;
	}

	/**
	 * Replaces each shortened link of the text by its expanded address.
	 */
	protected String expandUrlsAndMedia(String text, TwitStatus.TwitEntities entities) {
		// Null text, or null entities, returns the text unchanged.
		if (text == null || entities == null)
			return text;
		if (entities.urls != null) {
			// String.replace changes every occurrence. URL entities are handled first and media
			// entities second, and entries missing either address are skipped.
			for (TwitStatus.TwitUrl u : entities.urls) {
				if (u.url != null && u.expanded_url != null)
					text = text.replace(u.url, u.expanded_url);
			}
		}
		if (entities.media != null) {
			for (TwitStatus.TwitMedia m : entities.media) {
				if (m.url != null && m.expanded_url != null)
					text = text.replace(m.url, m.expanded_url);
			}
		}
		return text;
	}

	/**
	 * The GET and POST builders differ only in the method. Both prefix the path with the host and
	 * "/1.1".
	 */
	protected Object doRequest_REST_GET(String path, ArrayList<String> params, Class<?> cls) throws TwitException {
		return doRequest("GET", Api.getHost() + "/1.1" + path, params, null, cls);
	}

	protected Object doRequest_REST_POST(String path, ArrayList<String> params, Class<?> cls) throws TwitException {
		return doRequest("POST", Api.getHost() + "/1.1" + path, params, null, cls);
	}

	protected Object doRequest_SEARCH_GET(String path, ArrayList<String> params, Class<?> cls) throws TwitException {
		return doRequest("GET", Api.getHost() + "/1.1" + path, params, null, cls);
	}

	/**
	 * Sends one signed request. GET parameters go in the query, POST parameters in a form body,
	 * unless multipart is given: then that is the body and the parameters are not signed.
	 */
	private Object doRequest(String method, String url, ArrayList<String> params, byte[] multipart, Class<?> cls) throws TwitException {
		HttpURLConnection urlc = null;
		try {
			// The parameters are joined once. The result becomes the query of a GET or the form
			// body of a POST.
			String query = paramsToString(params);
			// An empty query adds no "?". For example, ["q=a", "count=5"] gives url?q=a&count=5.
			String target = ("GET".equals(method) && query.length() > 0) ? url + "?" + query : url;
			urlc = (HttpURLConnection) new URL(target).openConnection();
			urlc.setConnectTimeout(HTTP_TIMEOUT);
			urlc.setReadTimeout(HTTP_TIMEOUT);
			urlc.setUseCaches(false);
			urlc.setRequestMethod(method);
			// The header is signed over url without the query string. The parameters are signed
			// separately, and none are signed when a multipart body is sent.
			OAuth oauth = new OAuth(new TwitterConsumerData(consumer_key, consumer_secret, null));
			urlc.setRequestProperty("Authorization", oauth.createOauthAuthorizationHeader(method, url,
					multipart == null ? params : null, oauthToken, mac()));
			Helper.addConnectionClose(urlc);
			if ("POST".equals(method)) {
				urlc.setDoOutput(true);
				byte[] body;
				if (multipart != null) {
					// The boundary is read back from the body itself by multipartBoundary.
					urlc.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + multipartBoundary(multipart));
					body = multipart;
				} else {
					urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// The form body is the same encoded "a=b&c=d" string that GET would use as its
					// query.
					body = query.getBytes("UTF-8");
				}
				urlc.getOutputStream().write(body);
			}
			int rcode = urlc.getResponseCode();
			// -1 means the response was not valid HTTP. The IOException thrown here becomes a
			// network error in the catch below.
			if (rcode == -1)
				throw new IOException("Network request failed");
			// 429 and 420 become a rate-limit error that carries the three header values. A
			// missing reset header gives 0, and a non-numeric one throws NumberFormatException,
			// which ends up wrapped as a plain TwitException.
			if (rcode == 429 || rcode == 420) {
				String reset = urlc.getHeaderField("x-rate-limit-reset");
				throw new TwitExceptionRateLimitError(rcode, errorMessage(urlc),
						urlc.getHeaderField("x-rate-limit-remaining"), urlc.getHeaderField("x-rate-limit-limit"),
						reset == null ? 0 : Long.parseLong(reset));
			}
			// Every other status that is not 200, 201 and 204 included, is a protocol error with
			// the code and a message from errorMessage.
			if (rcode != HttpURLConnection.HTTP_OK)
				throw new TwitExceptionProtocolError(rcode, errorMessage(urlc));
			InputStream is = urlc.getInputStream();
			try {
				// Json.read gives an ArrayList for a JSON array, one instance for an object, and
				// null for JSON null.
				return Json.read(is, cls);
			} finally {
				is.close();
			}
		} catch (TwitException e) {
			throw e;
		} catch (IOException e) {
			throw new TwitExceptionNetworkError(e);
		} catch (Exception e) {
			throw new TwitException(e);
		} finally {
			// The connection is disconnected on success and on every failure path.
			if (urlc != null)
				urlc.disconnect();
		}
	}

	/**
	 * The first error message of the answer's errors list, else the HTTP message.
	 */
	private static String errorMessage(HttpURLConnection urlc) {
		// The whole error stream is read and parsed. The first message of the errors list wins,
		// then the single error field, then the HTTP response message. Any exception during this
		// gives an empty string.
		try {
			InputStream es = urlc.getErrorStream();
			if (es != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// The loop stops at the first read that returns 0 or -1.
				while ((n = es.read(buf)) > 0)
					bos.write(buf, 0, n);
				es.close();
				TwitErrors errors = (TwitErrors) Json.read(bos.toString("UTF-8"), TwitErrors.class);
				if (errors != null && errors.errors != null && !errors.errors.isEmpty() && errors.errors.get(0).message != null)
					return errors.errors.get(0).message;
				if (errors != null && errors.error != null)
					return errors.error;
			}
			return urlc.getResponseMessage();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The boundary of a multipart message is its first line, less the leading "--".
	 */
	private static String multipartBoundary(byte[] multipart) throws UnsupportedEncodingException {
		// Only the first 200 bytes are examined. ISO-8859-1 maps each byte to one char, so the
		// indexes match the bytes. For example, "--abc123\r\n..." gives "abc123"; with no CRLF in
		// that span, the whole head is used.
		String head = new String(multipart, 0, Math.min(multipart.length, 200), "ISO-8859-1");
		int eol = head.indexOf("\r\n");
		String first = eol < 0 ? head : head.substring(0, eol);
		return first.startsWith("--") ? first.substring(2) : first;
	}

	/**
	 * A new Mac is built for each signature. The key is encoded consumer secret + "&" + encoded
	 * token secret, with nothing after the "&" when there is no token secret.
	 */
	private Mac mac() throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		String key = encodeParam(consumer_secret) + "&" + (oauthSecret == null ? "" : encodeParam(oauthSecret));
		// The key is made of percent-encoded text, which is ASCII, so the default charset of
		// getBytes does not change its bytes.
		mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
		return mac;
	}

	/**
	 * A null value adds nothing, while an empty string still adds "name=".
	 */
	private static void addParam(ArrayList<String> param, String name, String value) {
		if (value != null)
			param.add(name + "=" + encodeParam(value));
	}

	/**
	 * For example, ["1", "2", "3"] gives "1,2,3", and an empty list gives an empty string.
	 */
	private static String join(List<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(id);
		}
		return sb.toString();
	}

	/**
	 * The pairs are joined with '&' in the order they were added. They are already encoded, so
	 * nothing is escaped here.
	 */
	private static String paramsToString(ArrayList<String> params) {
		StringBuilder sb = new StringBuilder();
		for (String p : params) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(p);
		}
		return sb.toString();
	}

	/**
	 * Both path segments and values go through this, so they are encoded the same way, with null
	 * becoming an empty string.
	 */
	protected static String encodeParam(String param) {
		return ParamEncoder.encode(param);
	}
}
