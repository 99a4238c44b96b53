/*
 * Runs write and account-level operations for one signed-in account. Each public method queues a
 * command on taskList: run makes the call through twitService, and ready post-processes result,
 * mostly by passing returned users and statuses through sessionCache so callers receive the
 * canonical cached objects. Favorite changes alter the cached status before the request and undo
 * the change in ready on failure. A tweet with a photo sends a multipart body built from a content
 * URI; without a photo it falls back to a plain status update.
 */
package com.handmark.tweetcaster.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.handmark.debug.Diagnostics;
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
	 * The cached instance for the account's user, prepared without forcing, so an already cached
	 * copy is kept over the account's copy.
	 */
	public final TwitUser user;
	public final CursorDataList<TwitUser> friends;

	SessionPrivate(
			SessionCache sc,
			final Account account)
	{
		super(sc); // set twitService & sessionCache

		twitService.setOauthAuthorization(account.oauthToken, account.oauthSecret);

		// A non-numeric id is logged, and account_id keeps whatever value it already had.
		try{
			this.account_id = Long.parseLong(account.user.id);
		}catch(Exception ex){
			Diagnostics.e("SessionPrivate", ex);
		}

		this.user = sc.prepareUser(account.user, false);

		this.friends = getUserFriends(account.user.id, account.user.screen_name);
	}

	public final void check(
			final boolean is_pd, 
			final Activity activity, 
			final TwitSerivceCallbackResultEmpty callback)
	{
		taskList.addTask(new TwitServiceCommandResultEmpty(is_pd, false, activity, callback){
			TwitUser user;

			@Override
			public void run() throws TwitException {
				this.user = twitService.verifyCredentials();
			}

			@Override
			public void ready() {
				if (result.success){
					// On success the verified user is forced into the cache, which also saves the
					// accounts when it is this cache's tagged user.
					sessionCache.prepareUser(this.user, true);
				}
			}
		});
	}

	public final void newStatus(
			final String text, final String lat, final String lon, final String in_reply_to_status_id, 
			final Activity activity, 
			final TwitSerivceCallbackResultData<TwitStatus> callback)
	{
		taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(true, false, activity, callback){
			TwitStatus twit;

			@Override
			public void run() throws TwitException {
				twit = twitService.statusUpdate(
						text, 
						in_reply_to_status_id, 
						lat, lon);
			}

			@Override
			public void ready() {
				if (result.success) {
					// Forcing the new status into the cache also records it in the author's rids
					// and can refresh the nested author.
					result.data = sessionCache.prepareStatus(twit, true);
				}
			}
		});
	}

	public final void removeStatus(
			final String id, 
			final Activity activity, 
			final TwitSerivceCallbackResultEmpty callback)
	{
		taskList.addTask(new TwitServiceCommandResultEmpty(false, false, activity, callback){
			@Override
			public void run() throws TwitException {
				// ready does nothing, so the callback learns only whether the call succeeded, and
				// the cache is not touched.
				twitService.statusDestroy(id);
			}

			@Override
			public void ready() {
			}
		});
	}

	public final void setFavorite(
			final String id, 
			final Activity activity, 
			final TwitSerivceCallbackResultEmpty callback)
	{
		// The change only applies if the status is currently cached; favorited is stored as the
		// strings "true" and "false", and ready reverts it on failure.
		final TwitStatus s = sessionCache.getStatus(id);
		if (s != null)
			s.favorited = "true";

		taskList.addTask(new TwitServiceCommandResultEmpty(false, false, activity, callback){
			@Override
			public void run() throws TwitException {
				twitService.setFavorite(id);
			}

			@Override
			public void ready() {
				if (!result.success && s != null){
					s.favorited = "false";
				}
			}
		});
	}

	public final void destroyFavorite(
			final String id, 
			final Activity activity, 
			final TwitSerivceCallbackResultEmpty callback)
	{
		// The cached status is unmarked before the request completes, and ready restores it if
		// the request fails.
		final TwitStatus s = sessionCache.getStatus(id);
		if (s != null)
			s.favorited = "false";

		taskList.addTask(new TwitServiceCommandResultEmpty(false, false, activity, callback){
			@Override
			public void run() throws TwitException {
				twitService.destroyFavorite(id);
			}

			@Override
			public void ready() {
				if (!result.success && s != null){
					s.favorited = "true";
				}
			}
		});
	}

	public final void newMessage(
			final String text, final String screen_name,
			final Activity activity, 
			final TwitSerivceCallbackResultEmpty callback)
	{
		taskList.addTask(new TwitServiceCommandResultEmpty(true, false, activity, callback){
			@Override
			public void run() throws TwitException {
				twitService.newMessage(
						null, screen_name, text);
			}

			@Override
			public void ready() {
			}
		});
	}

	public final void createFriendship(
			final String user_id, final String screen_name, final boolean modal,
			final Activity activity, 
			final TwitSerivceCallbackResultData<TwitUser> callback)
	{
		// The modal flag takes the same constructor position that other methods fill with fixed
		// values.
		taskList.addTask(new TwitServiceCommandResultData<TwitUser>(modal, false, activity, callback){
			TwitUser user;

			@Override
			public void run() throws TwitException {
				this.user = 
						twitService.createFriendship(user_id, screen_name, null);
			}

			@Override
			public void ready() {
				if (result.success){
					// following is set before caching, so the forced copy marks the cached user as
					// followed.
					user.following = "true";
					result.data = sessionCache.prepareUser(user, true);
				}
			}
		});
	}

	public final void destroyFriendship(
			final String user_id, 
			final Activity activity,
			final TwitSerivceCallbackResultData<TwitUser> callback)
	{
		// This overload always passes true as the first flag.
		destroyFriendship(true, user_id, activity, callback);
	}

	public final void destroyFriendship(
			final boolean blocking,
			final String user_id, 
			final Activity activity,
			final TwitSerivceCallbackResultData<TwitUser> callback)
	{
		taskList.addTask(new TwitServiceCommandResultData<TwitUser>(blocking, false, activity, callback){
			TwitUser user;

			@Override
			public void run() throws TwitException {
				this.user = 
						twitService.destroyFriendship(user_id, null);
			}

			@Override
			public void ready() {
				if (result.success){
					// Setting following to "false" before the forced copy clears the follow mark
					// on the cached user.
					user.following = "false";
					result.data = sessionCache.prepareUser(user, true);
				}
			}
		});
	}

	public final void showFriendship(
			final String source_id, 
			final String target_id, 
			final Activity activity, 
			final TwitSerivceCallbackResultData<TwitRelationshipResponse> callback)
	{
		taskList.addTask(new TwitServiceCommandResultData<TwitRelationshipResponse>(false, false, activity, callback){
			@Override
			public void run() throws TwitException {
				// result.data is set directly in run and ready is empty, so relationship results
				// never pass through the cache.
				result.data = 
						twitService.showFriendship(source_id, target_id);
			}

			@Override
			public void ready() {
			}
		});
	}
	
	public final void retweet(
			final String twit_id, 
			final Activity activity,
			final TwitSerivceCallbackResultData<TwitStatus> callback)
	{
		taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(true, false, activity, callback){
			TwitStatus twit;

			@Override
			public void run() throws TwitException {
				this.twit = twitService.statusRetweet(twit_id);
			}

			@Override
			public void ready() {
				if (result.success){
					// The returned retweet is forced into the cache, like a new status.
					result.data = 
							sessionCache.prepareStatus(twit, true);
				}
			}
		});
	}

	public final HashSet<String> getScreenNameList(){
		return sessionCache.getScreenNameList();
	}

	public void fireOnChange() {
	}

	public final void newStatusWithPhoto(
			final String text, 
			final String placeId, 
			final String lat, final String lon, final String in_reply_to_status_id,
			final Uri attached_photo, 
			final Context context, 
			final TwitSerivceCallbackResultData<TwitStatus> callback)
	{
		// A plain Context yields a null activity for the command.
		final Activity a = (context instanceof Activity) ? (Activity)context : null;
		// Without a photo the call goes to newStatus, whose first flag is true and whose result is
		// cached; the photo path uses false and returns postTweetWithPhoto's result without a
		// cache pass.
		if (attached_photo == null){
			newStatus(text, lat, lon, in_reply_to_status_id, a, callback);
		}else{
			taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(false, false, a, callback){
				@Override
				public void run() throws TwitException {
					final byte[] image_data = makeMultipart(text, attached_photo, context, placeId, lat, lon, in_reply_to_status_id);
					result.data = twitService.postTweetWithPhoto(image_data);
				}

				@Override
				public void ready() {
				}
			});
		}
	}

	/**
	 * Reads the image from the content URI into a "media[]" part and adds each optional field only
	 * when it is non-null, sending lon under "long". Any exception is logged and null is returned,
	 * and the input stream is closed in every case.
	 */
	private byte[] makeMultipart(String text, Uri attached_photo, Context context, String placeId, String lat, String lon, String in_reply_to_status_id) {
		InputStream is = null;
		try {
			is = context.getContentResolver().openInputStream(attached_photo);
			MultipartMessage mm = new MultipartMessage();
			mm.setParameter("media[]", "photo.jpg", is);
			if (null != text) {
				mm.setParameter("status", text);
			}
			if (null != in_reply_to_status_id) {
				mm.setParameter("in_reply_to_status_id", in_reply_to_status_id);
			}
			if (null != lat) {
				mm.setParameter("lat", lat);
			}
			if (null != lon) {
				mm.setParameter("long", lon);
			}
			if (null != placeId) {
				mm.setParameter("place_id", placeId);
			}
			return mm.getData();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Helper.closeStream(is);
		}
		return null;
	}
}
