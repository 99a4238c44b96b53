/*
 * Queues authenticated Twitter API commands for one account on the inherited task list. Each
 * command's run() calls twitService, and ready() reads result.success to decide whether to update
 * sessionCache, so ready() depends on run() having finished. Returned users and statuses usually
 * go through sessionCache.prepareUser/prepareStatus, and that cached copy is handed back as
 * result.data. Favourite toggles change the cached status before the request and undo the change
 * in ready() on failure. Photo posts build a multipart body from a content Uri inside the queued
 * task.
 */
package com.cydevia.tweetcaster.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.cydevia.debug.Diagnostics;
import com.cydevia.twitapi.TwitException;
import com.cydevia.twitapi.TwitRelationshipResponse;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;
import com.cydevia.utils.Helper;
import com.cydevia.utils.MultipartMessage;

import java.io.InputStream;
import java.util.HashSet;

public class SessionPrivate extends SessionBase {
	
	
	/**
	 * Cached form of the account's own user, prepared once at construction.
	 */
	public final TwitUser user;
	public final CursorDataList<TwitUser> friends;
	
	/**
	 * Sets the OAuth token and secret on the service first, so any command queued afterwards runs
	 * as this account.
	 */
	SessionPrivate(SessionCache sessionCache, Account account) {
		super(sessionCache);

		twitService.setOauthAuthorization(account.oauthToken, account.oauthSecret);
		try {
			// A non-numeric id is caught and logged, and account_id keeps whatever value it had
			// before.
			account_id = Long.parseLong(account.user.id);
		} catch (Exception e) {
			Diagnostics.e("SessionPrivate", e);
		}
		
		user = sessionCache.prepareUser(account.user, false);
		// Friend list of the account's own user, obtained through the inherited getUserFriends.
		friends = getUserFriends(account.user.id, account.user.screen_name);
	}
	
	
	
	public void fireOnChange() {}
	
	
	/**
	 * Verifies the stored credentials, and on success refreshes the cached user with the returned
	 * profile; is_pd is passed straight through as the command's first flag.
	 */
	public final void check(boolean is_pd, Activity activity, TwitSerivceCallbackResultEmpty callback) {
		taskList.addTask(new TwitServiceCommandResultEmpty(is_pd, false, activity, callback) {


			TwitUser user;
			@Override
			public void run() throws TwitException {
				user = twitService.verifyCredentials();
			}

			@Override
			public void ready() {
				if (result.success) {
					// The prepared user is not put in the result, so the callback only learns
					// success or failure.
					sessionCache.prepareUser(user, true);
				}
			}
		});
	}
	
	
	public final void newStatus(final String text, final String lat, final String lon, final String in_reply_to_status_id, Activity activity, final TwitSerivceCallbackResultData<TwitStatus> callback) {
		
		taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(true, false, activity, callback) {
			TwitStatus twit;

		@Override
		public void run() throws TwitException {
			// The service takes the reply id before the coordinates, so the arguments are
			// reordered from this method's signature.
			twit = twitService.statusUpdate(text, in_reply_to_status_id, lat, lon );
		}

		@Override
		public void ready() {
			if (result.success) {
				// The callback receives the cached instance from prepareStatus, not the raw
				// response object.
				result.data = sessionCache.prepareStatus(twit, true);
			}
		}
		});
	}
	
	
	public final void removeStatus(final String id, Activity activity, final TwitSerivceCallbackResultEmpty callback) {
		taskList.addTask(new TwitServiceCommandResultEmpty(false, false, activity, callback) {


			@Override
			public void run() throws TwitException {
				// ready() is empty, so the deleted status is not removed from sessionCache here.
				twitService.statusDestroy(id);
			}

			@Override
			public void ready() {
			}
			});
		
	}
	
	
	public final void setFavorite(final String id, Activity activity, final TwitSerivceCallbackResultEmpty callback) {
		
		// mark the cached status right away; reverted in ready() if the request fails
		final TwitStatus s = sessionCache.getStatus(id);
		if (s != null) {
			// favorited is held as the string "true" or "false", not as a boolean.
			s.favorited = "true";
		}
		
		taskList.addTask(new TwitServiceCommandResultEmpty(false, false, activity, callback) {


			@Override
			public void run() throws TwitException {
				twitService.setFavorite(id);
			}

			@Override
			public void ready() {
				// If the status was not cached, s is null and there is nothing to revert.
				if (!result.success && s != null) {
					s.favorited = "false";
				}
			}
			});
	}
	
	
		
	/**
	 * The cached flag is cleared before the request runs, and ready() restores it if the request fails.
	 */
	public final void destroyFavorite(final String id, Activity activity, final TwitSerivceCallbackResultEmpty callback) {
		
		final TwitStatus s = sessionCache.getStatus(id);
		if (s != null) {
			s.favorited = "false";
		}
		
		taskList.addTask(new TwitServiceCommandResultEmpty(false, false, activity, callback) {


			@Override
			public void run() throws TwitException {
				twitService.destroyFavorite(id);
			}

			@Override
			public void ready() {
				// For example, if the request fails, a cached status set to "false" above goes
				// back to "true".
				if (!result.success && s != null) {
					s.favorited = "true";
				}
			}
			});
	}

	


	public final void newMessage(final String text, final String screen_name,
			Activity activity, final TwitSerivceCallbackResultEmpty callback) {
		
		taskList.addTask(new TwitServiceCommandResultEmpty(true, false, activity, callback) {

			@Override
			public void run() throws TwitException {
				// The first argument is passed as null, so the recipient is given only by screen
				// name.
				twitService.newMessage(null, screen_name, text);
			}

			@Override
			public void ready() {
			}
			});
		
	}

	
	
	public final void createFriendship(final String user_id, final String screen_name, boolean modal, Activity activity, final TwitSerivceCallbackResultData<TwitUser> callback) {
		
		taskList.addTask(new TwitServiceCommandResultData<TwitUser>(modal, false, activity, callback) {
		TwitUser user;

		@Override
		public void run() throws TwitException {
			user = twitService.createFriendship(user_id, screen_name, null);
		}

		@Override
		public void ready() {
			if (result.success) {
				// following is forced to "true" before caching, so the cached user shows the new
				// follow whatever the response says.
				user.following = "true";
				result.data = sessionCache.prepareUser(user, true);
			}
		}
		});
		
	}
	
	
	public final void destroyFriendship(String user_id, Activity activity, final TwitSerivceCallbackResultData<TwitUser> callback) {
		// This overload always passes true as the command's first flag.
		destroyFriendship(true, user_id, activity, callback);
	}
	public final void destroyFriendship(boolean blocking, final String user_id, Activity activity, final TwitSerivceCallbackResultData<TwitUser> callback) {
		
		taskList.addTask(new TwitServiceCommandResultData<TwitUser>(blocking, false, activity, callback) {
			TwitUser user;

		@Override
		public void run() throws TwitException {
			user = twitService.destroyFriendship(user_id, null);
		}

		@Override
		public void ready() {
			if (result.success) {
				// following is forced to "false" before caching, so the cached user shows the
				// unfollow.
				user.following = "false";
				result.data = sessionCache.prepareUser(user, true);
			}
		}
		});
		
	}

	
	
	
	public final void showFriendship(final String source_id, final String target_id, Activity activity, final TwitSerivceCallbackResultData<TwitRelationshipResponse> callback) {
		taskList.addTask(new TwitServiceCommandResultData<TwitRelationshipResponse>(false, false, activity, callback) {


			@Override
			public void run() throws TwitException {
				// The relationship is stored in result.data directly from run() and is not cached.
				result.data = twitService.showFriendship(source_id, target_id);
			}

			@Override
			public void ready() {}
			});
	}

	
	
	public final void retweet(final String twit_id, Activity activity, final TwitSerivceCallbackResultData<TwitStatus> callback) {
		
		taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(true, false, activity, callback) {
			TwitStatus twit;
			

		@Override
		public void run() throws TwitException {
			twit = twitService.statusRetweet(twit_id);
		}


		@Override
		public void ready() {
			if (result.success) {
				result.data = sessionCache.prepareStatus(twit, true);
			}
		}
		});
	}

	

	public final HashSet<String> getScreenNameList() {		
		return sessionCache.getScreenNameList();		
	}
	
	
	public final void newStatusWithPhoto(final String text, final String placeId, final String lat, final String lon, final String in_reply_to_status_id, final Uri attached_photo, final Context context, final TwitSerivceCallbackResultData<TwitStatus> callback) {
		
		// A non-Activity context, such as an application context, gives a null activity to the
		// command.
		final Activity activity = (context instanceof Activity) ? (Activity) context : null;
		
		// Without a photo, the plain newStatus path is used, and it queues its command with true
		// as the first flag.
		if (attached_photo == null) {
			newStatus(text, lat, lon, in_reply_to_status_id, activity, callback);		
			return;
		}
		
		taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(false, false, activity, callback) {

		@Override
		public void run() throws TwitException {
		
			// The photo is read and encoded inside run(), as part of the queued task.
			byte[] body = makeMultipart(text, attached_photo, context, placeId, lat, lon, in_reply_to_status_id);
			// The service response goes straight into result.data, without prepareStatus.
			result.data = twitService.postTweetWithPhoto(body);
			

		}


		@Override
		public void ready() {}
		});
		
	}
	
	
	
	/**
	 * Opens the photo through the content resolver and adds it as part "media[]" named
	 * "photo.jpg". It adds status, reply id, lat, long and place_id only when they are non-null.
	 * It returns the encoded bytes, or null if any step throws.
	 */
	private byte[] makeMultipart(String text, Uri attached_photo, Context context, String placeId, String lat, String lon, String in_reply_to_status_id) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(attached_photo);
			MultipartMessage mm = new MultipartMessage();
			
			mm.setParameter("media[]", "photo.jpg", in);
			if (text != null) mm.setParameter("status", text);
			if (in_reply_to_status_id != null) mm.setParameter("in_reply_to_status_id", in_reply_to_status_id);
			if (lat != null) mm.setParameter("lat", lat);
			// The longitude is sent under the key "long", not "lon".
			if (lon != null) mm.setParameter("long", lon);
			if (placeId != null) mm.setParameter("place_id", placeId);
			
			return mm.getData();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// This runs on success and failure alike; in is still null if openInputStream threw.
			Helper.closeStream(in);
		}
		return null;
	}
	
}
