/*
 * Turns tweets into display text and user actions. getAge builds a short relative age string.
 * doLinkify rewrites a TextView's plain text into colored, clickable spans for mentions, links and
 * hashtags that directly follow a mention, and reports whether the first account's own screen name
 * is mentioned. Reply, favorite, retweet and quote-retweet actions come in two forms. One form
 * reads a cached tweet row by id through Kernel's DB cache manager; the other reads NewsItem
 * properties. Server-side actions go through the kernel's current session and return early when
 * there is none. Clicking a mention span ends in onProfileOpen, and clicking a link span opens a
 * viewer for it.
 */
package com.cydevia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.data.NewsItem;
import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.WebViewActivity;
import com.cydevia.sportcaster.adapters.AbsBaseAdapter;
import com.cydevia.tweetcaster.NewTwitActivity;
import com.cydevia.tweetcaster.data.Account;
import com.cydevia.tweetcaster.data.Kernel;
import com.cydevia.tweetcaster.data.SessionBase;
import com.cydevia.tweetcaster.data.SessionPrivate;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.ui.tweets.IListTweets;
import com.cydevia.widget.SimpleClickableSpan;
import com.cysario.sclib.R;

import java.util.List;

/**
 * Everything here is static and the only field is the log tag, so all shared state lives in the
 * kernel, its session and the tweet cache.
 */
public class TweetHelper {
    /**
     * Used as the log tag when onProfileOpen cannot find an activity for a profile URL.
     */
    private static final String TAG = "TweetHelper";

    /**
     * A negative time yields an empty string; otherwise the largest nonzero unit under a day is
     * used, and anything a day or older falls back to a formatted date.
     */
    public static String getAge(long since) {
        if (since < 0) {
            return "";
        }
        long ms = System.currentTimeMillis() - since;
        // A timestamp slightly in the future, for example from clock skew between device and
        // server, is clamped so it reads "0s" instead of a negative age.
        if (ms < 0) {
            ms = 0;
        }
        
        long _secs = ms / 1000;
        long _mins = _secs / 60;
        long _hrs = _mins / 60;
        long _days = _hrs / 24;
        
        // Each unit is an integer division of the one before, so only whole units count: 59999 ms
        // gives 59 secs and 0 mins, so "59s"; 90000 ms gives 1 min, so "1m"; 3 h 59 m gives "3h".
        if (_days == 0) {
            if (_hrs == 0) {
                if (_mins == 0) {
                    return _secs + "s";
                } else {
                    return _mins + "m";
                }
            } else {
                return _hrs + "h";
            }
        } else {
            // The date is formatted with the application instance as its context, so this works
            // without a caller-supplied Context.
            return Utils.formatDateLong(SportCaster.getInstance(), since, false, false, false);
        }
    }
     
    public static boolean doLinkify(TextView v, String context, boolean isSelected) {
        boolean mentioned = false;
        try {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // toString drops any spans already on the view, so calling this twice rebuilds from
            // plain text and does not stack spans.
            String text = v.getText().toString();

            mentioned = doLinkifyString(text, sb, false, context, isSelected);
            v.setText(sb);
            return mentioned;
        } catch (Throwable t) {
            t.printStackTrace();
            return mentioned;
        }
    }

    /**
     * Single pass over the text that copies characters into sb and, with the mode and tokenBgnPos
     * state, marks where each token starts in sb (not in text, because URL prefixes are skipped).
     * Each token is styled when a non-token character closes it or when the text ends. With
     * ignoreSubspanns only colors and bold are applied and no click handlers are attached.
     */
    private static boolean doLinkifyString(String text, SpannableStringBuilder sb, boolean ignoreSubspanns, final String context, boolean isSelected) {
        int etalon = 0;
        char c = 0;
        boolean addSymbol;
        int length = text.length();
        
        int tokenBgnPos = -1;
        // isToken and mode change together: mode is nonzero exactly while isToken is true.
        int mode = 0;// 0 - nothing, 1 - @, 2 - #, 3 - http
        boolean isToken = false;
        boolean isMentioned = false;
        int color = isSelected ? Color.WHITE : ThemeHelper.getColor(4);
        // The mention check compares against the first account's name; with no account, login
        // stays empty and can never match, since every mention token starts with '@'.
        Account acc = SportCaster.getKernel().accountManager.get(0);
        String login = acc != null ? acc.user.screen_name : "";
        if (login.length() > 0) 
            login = "@" + login;
        
        // The loop index is advanced inside the body when a URL prefix is skipped, so i is not
        // simply one step per character.
        for (int i = etalon; i < length; ++i) {
            c = text.charAt(i);
            addSymbol = true;
            
            if (!isToken) {
                if (c == '@') {
                    // The start is taken before the '@' is appended, so the token range in sb
                    // includes the '@' itself.
                    tokenBgnPos = sb.length();
                    mode = 1;
                    isToken = true;
                } else if (c == 'h') {
                    // skip the scheme and an optional "www." so only the rest of the url is shown
                    if ((i+6) < length && 
                        text.charAt(i+5) == '/' &&
                        text.charAt(i+6) == '/') {
                        tokenBgnPos = sb.length();
                        addSymbol = false;
                        mode = 3;
                        isToken = true;

                        if ((i+10) < length &&
                            text.charAt(i+7) == 'w' &&
                            text.charAt(i+8) == 'w' && 
                            text.charAt(i+9) == 'w' &&
                            text.charAt(i+10) == '.') {
                            i += 4;
                        }                       
                        i += 6;
                    } else if ((i+7) < length && 
                        text.charAt(i+6) == '/' &&
                        text.charAt(i+7) == '/') {
                        tokenBgnPos = sb.length();
                        addSymbol = false;
                        mode = 3;
                        isToken = true;

                        if ((i+11) < length &&
                            text.charAt(i+8) == 'w' &&
                            text.charAt(i+9) == 'w' && 
                            text.charAt(i+10) == 'w' &&
                            text.charAt(i+11) == '.') {
                            i += 4;
                        }                       
                        i += 7;
                    }              
                }
            } else {
                // A link runs until one of these characters; any other character, including '@',
                // stays part of the link.
                if (mode == 3 && (c == ' ' || c == '\"' || c == ')' || c == '”' || c == ',' || c == '\n')) {
                    int end = sb.length();                    
                    String url = sb.subSequence(tokenBgnPos, end).toString();
                    // A link that ends with "..." keeps only one of the three dots in the stored
                    // click target.
                    if (url.endsWith(("..."))) {
                        url = url.substring(0, url.length()-2);
                    }
                    // Long links are shortened in the visible text only: a 40-character link keeps
                    // its first 30 characters plus "...", so 33 are shown, while the click target
                    // keeps the full link.
                    if (url.length() > 33) {
                        sb.delete(tokenBgnPos +30, end);
                        sb.append("...");
                    }
                    end = sb.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    sb.setSpan(span, tokenBgnPos, end, 0);
                    if (!ignoreSubspanns) {
                        // The link is stored without its scheme, so the click handler has to add
                        // one or pass it on as is.
                        SimpleClickableSpan wendersLink = new SimpleClickableSpan(url) {
                            @Override
                            public void onClick(View widget) {
                                Context context = widget.getContext();
                                String url = getTag();
                                if (url.contains("youtube.com") || url.contains("youtu.be")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://" + url));
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        context.startActivity(intent);
                                    }
                                } else {
                                    WebViewActivity.Companion.launchActivity(context, url, null, null, false, true);
                                }
                            }
                        };
                        sb.setSpan(wendersLink, tokenBgnPos, sb.length(), 0);
                    }
                    // The closing character is not part of the link; it still falls through to the
                    // append below.
                    isToken = false;
                    mode = 0;
                }
                
                // Hashtags are colored only, with no bold and no click handler, and a lone "#"
                // with no word characters gets no span.
                if (mode == 2) {
                    if (!((c >= '0' && c <= '9') ||
                            (c >= 'A' && c <= 'Z') ||
                            (c >= 'a' && c <= 'z') ||
                            (c == '_'))) {
                        int end = sb.length();
                        if ((end - tokenBgnPos) > 1) {
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            sb.setSpan(span, tokenBgnPos, end, 0);
                        }
                        mode = 0;
                        isToken = false;
                    }
                }

                // Mentions continue over ASCII letters, digits and underscore; the first other
                // character closes them.
                if (mode == 1) {
                    if ((c >= '0' && c <= '9') || 
                            (c >= 'A' && c <= 'Z') ||
                            (c >= 'a' && c <= 'z') ||
                            (c == '_')) {
                        // still inside the profile name
                    } else {
                        // append trigger/profile end
                        int end = sb.length();
                        String token = sb.subSequence(tokenBgnPos, end).toString();
                        // The check is an exact, case-sensitive match including the '@'.
                        if (token.equals(login)) {
                            isMentioned = true;
                        }
                        // A bare "@" with nothing after it is left unstyled.
                        if ((end - tokenBgnPos) > 1) {
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            sb.setSpan(span, tokenBgnPos, end, 0);
                            StyleSpan bspan = new StyleSpan(Typeface.BOLD);
                            sb.setSpan(bspan, tokenBgnPos, end, 0);
                            if (!ignoreSubspanns) {
                                SimpleClickableSpan wendersLink = new SimpleClickableSpan(sb.subSequence(tokenBgnPos, end).toString()) {
                                    @Override
                                    public void onClick(View widget) {
                                        String token = getTag();
                                        // The stored tag starts with '@', which is removed before
                                        // building the profile URL.
                                        token = token.substring(1);
                                        onProfileOpen(widget.getContext(), token);
                                    }
                                };
                                sb.setSpan(wendersLink, tokenBgnPos, end, 0);
                            }
                        }
                        // look for more
                        if (c == '@') {
                            // A closing '@' or '#' starts the next token immediately, so "@a@b"
                            // gives two mentions. This is the only place hashtag mode begins, so a
                            // '#' anywhere else is plain text.
                            tokenBgnPos = sb.length();
                            mode = 1;
                        } else if (c == '#') {
                            tokenBgnPos = sb.length();
                            mode = 2;
                        } else {
                            mode = 0;
                            isToken = false;
                        }
                    }
                } 
            }
           
            // Every character is copied except the skipped URL prefix, so sb offsets differ from
            // text offsets only after links.
            if (addSymbol) {
                sb.append(c);
            }
        }

        // Closes a mention or hashtag that runs to the end of the text, with the same styling,
        // self-mention check and click handler as inside the loop.
        if (mode == 1 || mode == 2) {
            // append trigger/profile end
            if (mode==1) {
                String token = sb.subSequence(tokenBgnPos, sb.length()).toString();
                if (token.equals(login)) {
                    isMentioned = true;
                }
            }
            int end = sb.length();
            if ((end - tokenBgnPos) > 1) {
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                sb.setSpan(span, tokenBgnPos, end, 0);
                if (mode==1) {
                    StyleSpan bspan = new StyleSpan(Typeface.BOLD);
                    sb.setSpan(bspan, tokenBgnPos, end, 0);
                    if (!ignoreSubspanns) {
                        SimpleClickableSpan wendersLink = new SimpleClickableSpan(sb.subSequence(tokenBgnPos, sb.length()).toString()) {
                            @Override
                            public void onClick(View widget) {
                                String token = getTag();
                                token = token.substring(1);
                                onProfileOpen(widget.getContext(), token);
                            }
                        };
                        sb.setSpan(wendersLink, tokenBgnPos, end, 0);
                    }
                }
            }
        }
        // Closes a link that runs to the end of the text with the same shortening and click
        // handling as inside the loop.
        if (mode == 3) {
            int end = sb.length();                    
            String url = sb.subSequence(tokenBgnPos, end).toString();
            if (url.endsWith(("..."))) {
                url = url.substring(0, url.length()-2);
            }
            if (url.length() > 33) {
                sb.delete(tokenBgnPos +30, end);
                sb.append("...");
            }
            end = sb.length();
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            sb.setSpan(span, tokenBgnPos, end, 0);
            if (!ignoreSubspanns) {
                SimpleClickableSpan wendersLink = new SimpleClickableSpan(url) {
                    @Override
                    public void onClick(View widget) {
                        Context context = widget.getContext();
                        String url = getTag();
                        if (url.contains("youtube.com") || url.contains("youtu.be")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://" + url));
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            }
                        } else {
                            WebViewActivity.Companion.launchActivity(context, url, null, null, false, true);
                        }
                    }
                };
                sb.setSpan(wendersLink, tokenBgnPos, sb.length(), 0);
            }
        }

        // True when at least one mention token matched the account's own @name.
        return isMentioned;
    }

    /**
     * Opens the compose screen as a reply to a cached tweet and returns false when there is no
     * context or no cached row for the id. Both cursors are closed on every path.
     */
    public static boolean onReply(Context context, long tweetId, boolean reply_all) {
        if (context == null) return false;

        Cursor tweet = Kernel.getDBCacheManager().getTweet(tweetId);
        if (!tweet.moveToFirst()) {
            tweet.close();
            return false;
        }
        
        // The author's screen name comes from the cached user row when present, and from the tweet
        // row's own screen_name column otherwise.
        Cursor profile = Kernel.getDBCacheManager().getUser(tweet.getLong(tweet.getColumnIndex("user")));
        String name; 
        if (profile.moveToFirst()) 
            name = profile.getString(profile.getColumnIndex("screen_name"));
        else 
            name = tweet.getString(tweet.getColumnIndex("screen_name"));           
        profile.close();
        
        // For reply-all, every name extracted from the tweet text is added after the author,
        // separated by spaces.
        if (reply_all) {
            String message = tweet.getString(tweet.getColumnIndex("text"));
            List<String> mentions = Kernel.extractProfiles(message);
            for (String userName : mentions) {
                name = name + " " + userName;
            }
        }
        // The tweet id is read as a string before the cursor is closed, since it is passed on as
        // the in-reply-to id.
        String replyId = tweet.getString(tweet.getColumnIndex("tweet_id"));
        tweet.close();
        
        Intent intent = new Intent(context, NewTwitActivity.class);
        intent.putExtra("com.handmark.tweetcaster.to", name);
        intent.putExtra("com.handmark.tweetcaster.type", "reply");
        intent.putExtra("com.handmark.tweetcaster.in_reply_to_status_id", replyId);
        context.startActivity(intent);
        
        return true;
    }
    
    /**
     * Same reply flow as the id-based version, but all values come from NewsItem properties, so no
     * cache lookup or cursor handling is needed.
     */
    public static boolean onReply(Context context, NewsItem tweet, boolean reply_all) {
        if (context == null) return false;

        String name = tweet.getPropertyValue("twitter");

        if (reply_all) {
            String message = tweet.getPropertyValue("text");
            List<String> mentions = Kernel.extractProfiles(message);
            for (String userName : mentions) {
                name = name + " " + userName;
            }
        }
        String replyId = tweet.getPropertyValue("twitter_str_id");

        Intent intent = new Intent(context, NewTwitActivity.class);
        intent.putExtra("com.handmark.tweetcaster.to", name);
        intent.putExtra("com.handmark.tweetcaster.type", "reply");
        intent.putExtra("com.handmark.tweetcaster.in_reply_to_status_id", replyId);
        context.startActivity(intent);

        return true;
    }
    
    /**
     * Sends the favorite or unfavorite request with a null callback, then writes the favorited
     * flag to the cached row straight away. The cache therefore reflects the request, not the
     * server's answer. Returns false only when the context or current session is missing.
     */
    public static boolean onFavorite(Activity context, long tweetId, boolean favorite) {
        if (context == null) return false;
        SessionPrivate session = SportCaster.getKernel().getCurrentSession();
        if (session == null) return false;

        ContentValues values = new ContentValues();
        if (favorite){
            session.setFavorite(String.valueOf(tweetId), context, null);
            values.put("favorited", 1);
        } else {
            session.destroyFavorite(String.valueOf(tweetId), context, null);
            values.put("favorited", 0);
        }
        Kernel.getDBCacheManager().updateTweet(tweetId, values);
        
        return true;
    }

    /**
     * NewsItem form of onFavorite: the item's favorited property is set to the string "true" or
     * "false" right after the request, and the adapter is refreshed so the list redraws.
     */
    public static void onFavorite(Context context, AbsBaseAdapter adapter, NewsItem tweet, boolean favorite) {
        if (adapter == null) return;
        SessionPrivate session = SportCaster.getKernel().getCurrentSession();
        if (session == null) return;

        String tweetId = tweet.getPropertyValue("twitter_str_id");

        if (favorite){
            session.setFavorite(tweetId, Utils.getActivityFromContext(context), null);
            tweet.setProperty("favorited", "true");
        } else {
            session.destroyFavorite(tweetId, Utils.getActivityFromContext(context), null);
            tweet.setProperty("favorited", "false");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true once the retweet request is sent, before any result. It returns false if the
     * adapter, session or cached tweet is missing, or if the author's account is protected.
     */
    public static boolean onRetweet(final IListTweets adapter, long tweetId) {
        if (adapter == null) return false;
        SessionPrivate session = SportCaster.getKernel().getCurrentSession();
        if (session == null) return false;

        Cursor tweet = Kernel.getDBCacheManager().getTweet(tweetId);
        if (!tweet.moveToFirst()) {
            tweet.close();
            return false;
        }
        
        Cursor profile = Kernel.getDBCacheManager().getUser(tweet.getLong(tweet.getColumnIndex("user")));
        // A protected author blocks the retweet with a dialog; when the user row is not cached,
        // the check is skipped and the retweet goes ahead.
        if (profile.moveToFirst()) {
            int isProtected = profile.getInt(profile.getColumnIndex("protected_"));
            profile.close();
            if (isProtected == 1) {
                tweet.close();
                retweetProtectedDialog(adapter.getActivity());
                return false;
            }
        } else {
            profile.close();
        }

        String tweetId2 = tweet.getString(tweet.getColumnIndex("tweet_id"));
        tweet.close();
    
        // On success the adapter's cursor is requeried before notifying, so the list re-reads the
        // cache instead of redrawing stale rows; failures are silent.
        SessionBase.TwitSerivceCallbackResultData<TwitStatus> callback = new SessionBase.TwitSerivceCallbackResultData<TwitStatus>() {
            @SuppressWarnings("synthetic-access")
            @Override
            public void ready(SessionBase.TwitSerivceResultData<TwitStatus> result) {
                if (result.success) {
                    Cursor cursor = adapter.getCursor();
                    cursor.requery();
                    adapter.notifyDataSetChanged();
                    
                    Toast.makeText(adapter.getActivity(), R.string.toast_retweet_sent, Toast.LENGTH_LONG).show();
                }
            }
        };
        session.retweet(tweetId2, adapter.getActivity(), callback);      

        return true;
    }

    /**
     * NewsItem form of onRetweet: there is no protected-account check, and on success the item's
     * retweeted property is set to "true" before the adapter refreshes.
     */
    public static void onRetweet(final Context context, final AbsBaseAdapter adapter,
            final NewsItem tweet) {

        SessionPrivate session = SportCaster.getKernel().getCurrentSession();
        if (session == null) return;
    
        SessionBase.TwitSerivceCallbackResultData<TwitStatus> callback = new SessionBase.TwitSerivceCallbackResultData<TwitStatus>() {
            @SuppressWarnings("synthetic-access")
            @Override
            public void ready(SessionBase.TwitSerivceResultData<TwitStatus> result) {
                if (result.success) {
                    tweet.setProperty("retweeted", "true");
                    adapter.notifyDataSetChanged();

                    Toast.makeText(context, R.string.toast_retweet_sent, Toast.LENGTH_LONG).show();
                }
            }
        };
        session.retweet(tweet.getPropertyValue("twitter_str_id"), Utils.getActivityFromContext(context), callback);
    }

    /**
     * Reads the author name and text from the cache and hands them to the compose-based quote
     * retweet. The same protected-account rule as onRetweet applies.
     */
    public static boolean onRetweetWithComment(final IListTweets adapter, long tweetId) {
        if (adapter == null) return false;

        Cursor tweet = Kernel.getDBCacheManager().getTweet(tweetId);
        if (!tweet.moveToFirst()) {
            tweet.close();
            return false;
        }
        
        String name;
        Cursor profile = Kernel.getDBCacheManager().getUser(tweet.getLong(tweet.getColumnIndex("user")));
        if (profile.moveToFirst()) {
            name = profile.getString(profile.getColumnIndex("screen_name"));
            int isProtected = profile.getInt(profile.getColumnIndex("protected_"));
            profile.close();
            if (isProtected == 1) {
                tweet.close();
                retweetProtectedDialog(adapter.getActivity());
                return false;
            }
        } else { 
            name = tweet.getString(tweet.getColumnIndex("screen_name"));
            profile.close();
        }
        String message = tweet.getString(tweet.getColumnIndex("text"));
        tweet.close();

        onRetweetWithComment(adapter.getActivity(), name, message);
                    
        return true;
    }

    public static void onRetweetWithComment(Context context, String name, String message) {
        message = " RT @" + name + ": " + message;

        Intent intent = new Intent(context, NewTwitActivity.class);
        intent.putExtra("com.handmark.tweetcaster.retweet", message);
        context.startActivity( intent );
    }

    /**
     * The OK button has no listener, so it only closes the dialog.
     */
    private static void retweetProtectedDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.retweet_protected);
        builder.setPositiveButton(R.string.label_ok, null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the web profile for a screen name given without '@'. If no activity can handle the
     * intent, a warning is logged instead of crashing.
     */
    public static void onProfileOpen(Context context, String twittName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + twittName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Diagnostics.w(TAG, "Unable to handle url $url");
        }
    }
}
