/*
 * Turns the tweet row at a cursor's current position into the plain fields that TweetViewHolder
 * binds. Column indexes are looked up once, from cached rows with id 1, and kept in static fields
 * shared by every instance. The constructor reads the tweet and its author. For a retweet it swaps
 * in the original tweet's text and author while keeping the retweeter's names, and it builds the
 * reply label, age text and a density-sized avatar URL. An exception is logged and leaves the
 * fields not yet set at their defaults.
 */
package com.cydevia.ui.tweets;

import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.tweetcaster.data.Kernel;
import com.cydevia.utils.TweetHelper;

class TweetViewModel {

    private static final String TAG = "TweetViewModel";

    private static int columnTText;
    private static int columnTUser;
    private static int columnTScreenName;
    private static int columnTRetweetedStatus;
    private static int columnTCreatedAt;
    private static int columnTInReplyToScreenName;
    private static int columnTInReplyToStatus;
    private static int columnTInReplyToUser;
    private static int columnTProfileImageUrl;
    private static int columnUUserName;
    private static int columnUScreenName;
    private static int columnUProfileImageUrl;
    private static int columnFavorited;
    private static boolean needsColumnLookups = true;

    String tweetMessage;
    String inReplyToScreenName;
    boolean inReplyTo;
    boolean isFavorited;
    String userName;
    String screenName;
    Cursor reTweetUser;
    String reTweetName;
    String reTweetScreenName;
    boolean isReTweet;
    String age;
    Spannable inReplyToUser;
    String profileUrl;
    int position;
    boolean reTweetedByMe;
    boolean reversed;

    TweetViewModel(Cursor cursor) {
        // The flag is cleared before the lookups, so a null sample cursor is not retried and its
        // indexes stay 0.
        if (needsColumnLookups) {
            needsColumnLookups = false;
            // The cursor passed in is read with these indexes, so it must share the column layout
            // of the cached tweet table.
            Cursor tCursor = Kernel.getDBCacheManager().getTweet(1L);
            if (tCursor != null) {
                columnTText = tCursor.getColumnIndex("text");
                columnTUser = tCursor.getColumnIndex("user");
                columnTScreenName = tCursor.getColumnIndex("screen_name");
                columnTRetweetedStatus = tCursor.getColumnIndex("retweeted_status");
                columnTCreatedAt = tCursor.getColumnIndex("created_at");
                columnTInReplyToScreenName = tCursor.getColumnIndex("in_reply_to_screen_name");
                columnTInReplyToStatus = tCursor.getColumnIndex("in_reply_to_status");
                columnTInReplyToUser = tCursor.getColumnIndex("in_reply_to_user");
                columnTProfileImageUrl = tCursor.getColumnIndex("profile_image_url");
                columnFavorited = tCursor.getColumnIndex("favorited");
                tCursor.close();
            }
            Cursor uCursor = Kernel.getDBCacheManager().getUser(1L);
            if (uCursor != null) {
                columnUUserName = uCursor.getColumnIndex("name");
                columnUScreenName = uCursor.getColumnIndex("screen_name");
                columnUProfileImageUrl = uCursor.getColumnIndex("profile_image_url");
                uCursor.close();
            }
        }

        try {
            tweetMessage = cursor.getString(columnTText);

            Cursor user = Kernel.getDBCacheManager().getUser(cursor.getLong(columnTUser));
            // haveuser decides the source of the names. With a user row, name and screen name come
            // from it. Without one, only the screen name comes from the tweet row and userName
            // stays null.
            final boolean haveuser = user.moveToFirst();
            String reply = cursor.getString(columnTInReplyToStatus);
            inReplyToScreenName = cursor.getString(columnTInReplyToScreenName);
            // A reply needs both the in-reply-to status and the screen name to be non-null.
            inReplyTo = (reply != null && inReplyToScreenName != null);
            isFavorited = (cursor.getInt(columnFavorited) == 1);
            if (haveuser) {
                userName = user.getString(columnUUserName);
                screenName = user.getString(columnUScreenName);
            } else {
                screenName = cursor.getString(columnTScreenName);
            }

            long retweet = cursor.getLong(columnTRetweetedStatus);
            // A retweeted_status of 0 skips retweet handling; other values are looked up as the
            // original tweet's id.
            if (retweet != 0) {
                Cursor tc = Kernel.getDBCacheManager().getTweet(retweet);
                if (tc.moveToFirst()) {
                    // The retweeter's cursor moves to reTweetUser, which the holder tests for
                    // non-null, and user becomes the original author's cursor.
                    reTweetUser = user;
                    long reuser2id = tc.getLong(columnTUser);
                    user = Kernel.getDBCacheManager().getUser(reuser2id);
                    if (user.moveToFirst()) {
                        tweetMessage = tc.getString(columnTText);
                        // The names read so far belong to the retweeter, so they move to the
                        // reTweet fields before the author's names replace them.
                        reTweetName = userName;
                        reTweetScreenName = screenName;
                        userName = user.getString(columnUUserName);
                        screenName = user.getString(columnUScreenName);
                        isReTweet = true;
                    } else {
                        // If the original author is missing, the retweeter's cursor goes back to
                        // user and reTweetUser is cleared. The tweet then shows as a plain tweet
                        // by the retweeter, and that cursor is closed once below.
                        Diagnostics.w(TAG, "failed to find retweet user id=" + reuser2id);
                        user.close();
                        user = reTweetUser;
                        reTweetUser = null;
                    }
                } else {
                    Diagnostics.w(TAG, "failed to find re-tweet id=" + retweet);
                }
                tc.close();
            }

            long createdAt = cursor.getLong(columnTCreatedAt);
            age = TweetHelper.getAge(createdAt);

            if (inReplyTo) {
                Cursor replyToUser = Kernel.getDBCacheManager().getUser(cursor.getLong(columnTInReplyToUser));
                SpannableStringBuilder sp = new SpannableStringBuilder();
                sp.append(" in reply to ");
                if (replyToUser.moveToFirst()) {
                    sp.append(replyToUser.getString(columnUUserName));
                } else {
                    // Without a user row, the label falls back to the screen name, for example "
                    // in reply to @bob".
                    sp.append('@').append(inReplyToScreenName);
                }
                inReplyToUser = sp;
                replyToUser.close();
            }

            // The choice follows the first lookup, or the original author's lookup for a retweet.
            // After a successful retweet swap, user is the original author's cursor.
            if (haveuser || isReTweet) {
                profileUrl = user.getString(columnUProfileImageUrl);
            } else {
                profileUrl = cursor.getString(columnTProfileImageUrl);
            }

            if (profileUrl != null) {
                if (Configuration.isHighDensity()) {
                    // High density is checked first: "pic_normal.jpg" becomes "pic_bigger.jpg".
                    // Extra-high, extra-extra-high or tablet layouts get "_reasonably_small."
                    // instead, and any other density keeps the URL as is.
                    profileUrl = profileUrl.replace("_normal." , "_bigger." );
                } else if (Configuration.isXHighDensity() || Configuration.isXXHighDensity() || Configuration.isTabletLayout()) {
                    profileUrl = profileUrl.replace("_normal.", "_reasonably_small.");
                }
            }
            // user is closed here, and reTweetUser is closed too when set. After this the holder
            // only compares reTweetUser with null.
            user.close();
            if (reTweetUser != null) {
                reTweetUser.close();
            }
            // The cursor position is kept so the holder can tag the clickable views with it.
            position = cursor.getPosition();

        } catch (Exception e) {
            Diagnostics.w(TAG, e);
        }
    }
}
