/*
 * Session that, when an account is given, sets that account's OAuth token and secret on the
 * inherited twitService; a null account sets no authorization.
 */
package com.handmark.data;

import android.content.Context;

import com.handmark.tweetcaster.data.Account;
import com.handmark.tweetcaster.data.SessionBase;
import com.handmark.tweetcaster.data.SessionCache;

public class SessionSport extends SessionBase {

	public SessionSport(Context context, SessionCache cache, Account acc) {
		super(cache);
		if (acc != null) {
			twitService.setOauthAuthorization(acc.oauthToken, acc.oauthSecret);
		}
	}

}
