/*
 * A session that, when given an account, applies that account's OAuth token and secret to the
 * twitService it inherits.
 */
package com.cydevia.data;

import android.content.Context;

import com.cydevia.tweetcaster.data.Account;
import com.cydevia.tweetcaster.data.SessionBase;
import com.cydevia.tweetcaster.data.SessionCache;

public class SessionSport extends SessionBase {
	public SessionSport(Context context, SessionCache cache, Account account) {
		super(cache);
		// With a null account, twitService is left as the superclass set it.
		if (account != null) {
			twitService.setOauthAuthorization(account.oauthToken, account.oauthSecret);
		}
	}
}
