/*
 * Formats tweet text and timestamps for display and launches tweet actions: reply, favorite,
 * retweet, retweet with comment, compose, open profile and open link. doLinkifyString walks the
 * text one character at a time, copying it into a SpannableStringBuilder and attaching color, bold
 * and click spans to @mentions, hashtags and links; doLinkify runs it over a TextView's own text.
 * Most actions come in two forms: one reads the tweet and its author from the Kernel DB cache by
 * tweet id and launches from the TimelineCursorAdapter's activity, the other reads properties of a
 * NewsItem. Favorite and retweet go through the kernel's current session and do nothing when there
 * is none.
 */
package com.handmark.utils;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.handmark.app.SportcasterApp;
import com.handmark.data.NewsItem;
import com.handmark.sportcaster.Profile;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.TimelineCursorAdapter;
import com.handmark.tweetcaster.NewTwitActivity;
import com.handmark.tweetcaster.data.Account;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.tweetcaster.data.SessionBase;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.widget.SimpleClickableSpan;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class TweetHelper
{
    /**
     * Returns a short age for the epoch-millisecond time dt: the largest whole unit of seconds,
     * minutes or hours with an s, m or h suffix while under a day, else a long date string. Each
     * unit is floored by integer division; for example a time 5,400,000 ms old gives 5400 s, 90
     * min, 1 h and 0 days, so "1h".
     */
    public static String getAge(long dt)
    {
        String age;
        if (dt < 0)
        {
            // A negative dt has no age to show, so the result is empty.
            age = "";
        }
        else
        {
            long diff = System.currentTimeMillis() - dt;
            // A time in the future is clamped so it reads as "0s" rather than a negative count.
            if (diff < 0)
                diff = 0;
            long seconds = diff / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            if (days == 0)
            {
                if (hours == 0)
                {
                    if (minutes == 0)
                        age = seconds + "s";
                    else
                        age = minutes + "m";
                }
                else
                    age = hours + "h";
            }
            else
                age = Utils.formatDateLong(
                        SportcasterApp.getAppContext(),
                        dt, false, false, false);
        }
        return age;
    }

    /**
     * Same as the full overload with no_hyperlinks false, so mentions and links also get click
     * spans.
     */
    public static boolean doLinkify(final TextView text, String league, boolean selected)
    {
        return doLinkify(text, false, league, selected);
    }

    /**
     * Replaces the TextView's current text with the styled copy and returns whether it mentions
     * the signed-in user. Any Throwable is printed and swallowed, and the value computed so far is
     * returned; since setText is the last step, a failure before it leaves the view's text
     * unchanged.
     */
    public static boolean doLinkify(final TextView text, final boolean no_hyperlinks, String league, boolean selected)
    {
        boolean mentioned = false;
        try
        {
            final Context context = text.getContext();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String s = text.getText().toString();

            mentioned = doLinkifyString(s, sb, context, no_hyperlinks, league, selected);
            text.setText(sb);
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
        return mentioned;
    }

    public static ArrayList<String> parseMentions(String s)
    {
        ArrayList<String> mentions = new ArrayList<>();
        boolean inmatch = false;
        final int len = s.length();
        int start = 0;
        for (int i = 0; i < len; ++i)
        {
            char ch = s.charAt(i);
            if (!inmatch)
            {
                if ((ch == '@'))
                {
                    inmatch = true;
                    start = i;
                    continue;
                }
            }
            else if (!((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch == '_')))
            {
                // The character that ends a match is not looked at again as a new start, so "@a@b"
                // yields only "@a".
                if ((i - start) > 1)
                    mentions.add(s.substring(start, i));
                inmatch = false;
            }
        }

        // A name that runs to the end of s has no terminator, so it is closed here.
        if (inmatch && (len - start) > 1)
            mentions.add(s.substring(start));

        return mentions;
    }

    public static boolean doLinkifyString(final String s, final SpannableStringBuilder sb,
                                          final Context context, final boolean no_hyperlinks, final String league, boolean selected)
    {
        boolean mentioned = false;
        final int len = s.length();

        boolean inMatch = false;
        boolean pmatch = false;
        boolean lmatch = false;
        boolean hmatch = false;
        int start = 0;
        int linkColor;
        // Links are white on a selected row, otherwise theme color 4.
        if(selected){
            linkColor = Color.WHITE;
        }else{
            linkColor = ThemeHelper.getColor(4);
        }
        String me = "";
        // Only the account at index 0 is used to detect mentions of the user; the "@" is prefixed
        // so it compares against sb tokens, which include their '@'.
        Account my_account = SportCaster.getKernel().accountManager.get(0);
        if (my_account != null)
            me = my_account.user.screen_name;
        final int me_len = me.length();
        if (me_len > 0)
            me = "@" + me;

        for (int i = 0; i < len; ++i)
        {
            char ch = s.charAt(i);
            boolean append = true;
            if (inMatch == false)
            {
                // append stays true, so the '@' itself is copied and sits at start inside the
                // token.
                if ((ch == '@'))
                {
                    pmatch = inMatch = true;
                    start = sb.length();
                }
                else if (ch == 'h')
                {
                    if ((((i + 6) < len) &&
                            (s.charAt(i + 5) == '/') &&
                            (s.charAt(i + 6) == '/')))
                    {
                        append = false;
                        lmatch = inMatch = true;
                        start = sb.length();
                        i += 6;
                        //skip http://www.
                        if (((i + 4) < len) && (s.charAt(i + 1) == 'w') &&
                                (s.charAt(i + 2) == 'w') &&
                                (s.charAt(i + 3) == 'w') &&
                                (s.charAt(i + 4) == '.'))
                        {
                            i += 4;
                        }
                    }
                    else if (((i + 7) < len) &&
                            (s.charAt(i + 6) == '/') &&
                            (s.charAt(i + 7) == '/'))
                    {
                        append = false;
                        lmatch = inMatch = true;
                        start = sb.length();
                        i += 7;
                        //skip https://www.
                        if (((i + 4) < len) && (s.charAt(i + 1) == 'w') &&
                                (s.charAt(i + 2) == 'w') &&
                                (s.charAt(i + 3) == 'w') &&
                                (s.charAt(i + 4) == '.'))
                        {
                            i += 4;
                        }
                    }
                }
            }
            else if (pmatch)
            {
                // A mention ends at the first character outside [0-9A-Za-z_]; that character is
                // copied after the span is set, so it stays outside the span.
                if (!((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch == '_')))
                {
                    final int sblen = sb.length();
                    if(sb.subSequence(start, sblen).toString().equals(me))
                        mentioned = true;

                    // A bare '@' (one character) gets no styling.
                    if ((sblen - start) > 1)
                    {
                        sb.setSpan(new ForegroundColorSpan(linkColor), start, sblen, 0);
                        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sblen, 0);
                        if (!no_hyperlinks)
                        {
                            // The click tag holds "@name"; onClick drops the '@' with substring(1)
                            // before opening the profile.
                            final SimpleClickableSpan clickable = new SimpleClickableSpan(sb.subSequence(start, sblen).toString())
                            {
                                @Override
                                public void onClick(View widget)
                                {
                                    String mentionid = getTag().substring(1);
                                    onProfileOpen(widget.getContext(), mentionid, league);
                                }
                            };
                            sb.setSpan(clickable, start, sblen, 0);
                        }
                    }
                    pmatch = false;
                    inMatch = false;
                    // Check if we are re-starting
                    if ((ch == '@'))
                    {
                        pmatch = true;
                        inMatch = true;
                        start = sb.length();
                    }
                    else if (ch == '#')
                    {
                        hmatch = true;
                        inMatch = true;
                        start = sb.length();
                    }
                }
            }
            else if (lmatch)
            {
                // Link terminators are space, '"', ')', the right double quotation mark (U+201D)
                // ',' and a line break.
                if (ch == ' ' || ch == '"' || ch == ')' || ch == 8221 || ch == ',' || ch == '\n')
                {
                    int sblen = sb.length();
                    String url = sb.subSequence(start, sblen).toString();
                    if (url.endsWith("..."))
                        url = url.substring(0, url.length() - 2);
                    // Display text longer than 33 characters is cut to its first 30 plus "...", 33
                    // in all, while the click tag keeps url as captured before the cut.
                    if (url.length() > 33)
                    {
                        sb.delete(start + 30, sblen);
                        sb.append("...");
                    }
                    // Recomputed because the delete and append changed the builder's length.
                    sblen = sb.length();
                    sb.setSpan(new ForegroundColorSpan(linkColor), start, sblen, 0);
                    if (!no_hyperlinks)
                    {
                        final SimpleClickableSpan clickable = new SimpleClickableSpan(url)
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                final Context context = widget.getContext();
                                final String url = getTag();
                                if (url.contains("youtube.com") || url.contains("youtu.be"))
                                {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://" + url));
                                    if (intent.resolveActivity(context.getPackageManager()) != null)
                                        context.startActivity(intent);
                                }
                                else
                                {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("league", league);
                                    context.startActivity(intent);
                                }
                            }
                        };
                        sb.setSpan(clickable, start, sb.length(), 0);
                    }
                    lmatch = false;
                    inMatch = false;
                }
            }
            else if (hmatch)
            {
                // A hashtag ends at the first non-word character and gets color only, with no bold
                // and no click.
                if (!((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch == '_')))
                {
                    if ((sb.length() - start) > 1)
                        sb.setSpan(new ForegroundColorSpan(linkColor), start, sb.length(), 0);
                    hmatch = false;
                    inMatch = false;
                }
            }

            if (append)
                sb.append(ch);
        }

        // Text ended inside a mention or hashtag with no terminator, so the token is closed here
        // the same way the loop would.
        if (pmatch || hmatch)
        {
            if(pmatch){
                if(sb.subSequence(start, sb.length()).toString().equals(me)){
                    mentioned = true;
                }
            }
            // Just finish match
            final int sblen = sb.length();
            if ((sblen - start) > 1)
            {
                sb.setSpan(new ForegroundColorSpan(linkColor), start, sblen, 0);
                if (pmatch)
                {
                    sb.setSpan(new StyleSpan(Typeface.BOLD), start, sblen, 0);
                    if (!no_hyperlinks)
                    {
                        final SimpleClickableSpan clickable = new SimpleClickableSpan(sb.subSequence(start, sb.length()).toString())
                        {
                            @Override
                            public void onClick(View widget)
                            {
                                String mentionid = getTag().substring(1);
                                onProfileOpen(widget.getContext(), mentionid, league);
                            }
                        };
                        sb.setSpan(clickable, start, sblen, 0);
                    }
                }
            }
        }

        // A link that runs to the end of the text is closed the same way as one ended by a
        // terminator.
        if (lmatch)
        {
            // Just finish match
            int sblen = sb.length();
            String url = sb.subSequence(start, sblen).toString();
            if (url.endsWith("..."))
                url = url.substring(0, url.length() - 2);
            if (url.length() > 33)
            {
                sb.delete(start + 30, sblen);
                sb.append("...");
            }
            sblen = sb.length();
            sb.setSpan(new ForegroundColorSpan(linkColor), start, sblen, 0);
            if (!no_hyperlinks)
            {
                final SimpleClickableSpan clickable = new SimpleClickableSpan(url)
                {
                    @Override
                    public void onClick(View widget)
                    {
                        final Context context = widget.getContext();
                        final String url = getTag();
                        if (url.contains("youtube.com") || url.contains("youtu.be"))
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://" + url));
                            if (intent.resolveActivity(context.getPackageManager()) != null)
                                context.startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("league", league);
                            context.startActivity(intent);
                        }
                    }
                };
                sb.setSpan(clickable, start, sb.length(), 0);
            }
        }
        return mentioned;
    }

    /**
     * Opens NewTwitActivity as a reply to the cached tweet. "to" holds the author's screen name
     * from the user cache, or the tweet row's own screen_name column when the user is not cached;
     * with all_replys, names from Kernel.extractProfiles on the text are appended, space
     * separated. Returns false when adapter is null or the tweet is not cached.
     */
    public static boolean onReply(final TimelineCursorAdapter adapter, final long tweet_id, boolean all_replys)
    {
        boolean handled = false;
        if (adapter != null)
        {
            String screen_names = "";
            String id = "";

            Cursor c = Kernel.getDBCacheManager().getTweet(tweet_id);
            if (c.moveToFirst())
            {
                long user_id = c.getLong(c.getColumnIndex("user"));
                Cursor u = Kernel.getDBCacheManager().getUser(user_id);
                if (u.moveToFirst())
                    screen_names = u.getString(u.getColumnIndex("screen_name"));
                else
                    screen_names = c.getString(c.getColumnIndex("screen_name"));
                u.close();

                if (all_replys)
                {
                    String text = c.getString(c.getColumnIndex("text"));
                    ArrayList<String> supported_profiles = Kernel.extractProfiles(text);
                    for (String np : supported_profiles)
                        screen_names += " " + np;
                }

                // The string tweet_id column, not the numeric key, is sent as the in-reply-to id.
                id = c.getString(c.getColumnIndex("tweet_id"));

                Intent intent = new Intent(adapter.activity, NewTwitActivity.class);
                intent.putExtra("com.handmark.tweetcaster.to", screen_names);
                intent.putExtra("com.handmark.tweetcaster.type", "reply");
                intent.putExtra("com.handmark.tweetcaster.in_reply_to_status_id", id);
                adapter.activity.startActivity(intent);
                handled = true;
            }
            c.close();
        }
        return handled;
    }

    /**
     * Takes the names from the "twitter" property and the id from "twitter_str_id"; returns true
     * whenever context is non-null.
     */
    public static boolean onReply(final Context context, NewsItem tweet, boolean all_replys)
    {
        boolean handled = false;
        if (context == null)
            return handled;

        String screen_names = tweet.getPropertyValue("twitter");
        if (all_replys)
        {
            String text = tweet.getPropertyValue("text");
            ArrayList<String> supported_profiles = Kernel.extractProfiles(text);
            for (String np : supported_profiles)
                screen_names += " " + np;
        }

        String id = tweet.getPropertyValue("twitter_str_id");

        Intent intent = new Intent(context, NewTwitActivity.class);
        intent.putExtra("com.handmark.tweetcaster.to", screen_names);
        intent.putExtra("com.handmark.tweetcaster.type", "reply");
        intent.putExtra("com.handmark.tweetcaster.in_reply_to_status_id", id);
        context.startActivity(intent);
        handled = true;
        return handled;
    }

    /**
     * Sends the favorite or unfavorite through the current session with no callback, and writes
     * favorited as 1 or 0 into the cached tweet row right away without waiting for a result.
     * Returns false only when adapter or session is null.
     */
    public static boolean onFavorite(final TimelineCursorAdapter adapter, final long tweet_id, final boolean favorite)
    {
        boolean handled = false;
        if ((adapter != null) && (SportCaster.getKernel().getCurrentSession() != null))
        {
            ContentValues values = new ContentValues();
            if (favorite){
                SportCaster.getKernel().getCurrentSession().setFavorite("" + tweet_id, adapter.activity, null);
                values.put("favorited", 1);
            }
            else{
                SportCaster.getKernel().getCurrentSession().destroyFavorite("" + tweet_id, adapter.activity, null);
                values.put("favorited", 0);
            }
            Kernel.getDBCacheManager().updateTweet(tweet_id, values);
            // Refreshes the list so it shows the new favorited value.
            adapter.updateSelection();
            handled = true;
        }
        return handled;
    }

    /**
     * Stores favorited as the string "true" or "false" on the item, then redraws the adapter.
     */
    public static void onFavorite(Context context, final AbsBaseAdapter adapter, final NewsItem tweet, final boolean favorite)
    {
        if ((adapter != null) && (SportCaster.getKernel().getCurrentSession() != null))
        {
            String id = tweet.getPropertyValue("twitter_str_id");
            if (favorite)
            {
                SportCaster.getKernel().getCurrentSession().setFavorite(id, Utils.getActivityFromContext(context), null);
                tweet.setProperty("favorited", "true");
            }
            else
            {
                SportCaster.getKernel().getCurrentSession().destroyFavorite(id, Utils.getActivityFromContext(context), null);
                tweet.setProperty("favorited", "false");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retweets a cached tweet unless its author's row has protected_ equal to 1, in which case a
     * dialog is shown and false is returned. A missing user row lets the retweet go ahead. The
     * result is true once the request is sent; the cursor requery and toast happen in the
     * callback, only on success.
     */
    public static boolean onRetweet(final TimelineCursorAdapter adapter, final long tweet_id)
    {
        boolean handled = false;
        if ((adapter != null) && (SportCaster.getKernel().getCurrentSession() != null))
        {
            Cursor c = Kernel.getDBCacheManager().getTweet(tweet_id);
            if (c.moveToFirst())
            {
                long user_id = c.getLong(
                        c.getColumnIndex("user"));
                Cursor u = Kernel.getDBCacheManager().getUser(user_id);
                if (u.moveToFirst())
                {
                    int protections =
                            u.getInt(
                                    u.getColumnIndex("protected_"));
                    // u is closed before the check; c is closed in the branch because the early
                    // return skips the close at the end.
                    u.close();
                    if (protections == 1)
                    {
                        c.close();
                        retweetProtectedDialog(adapter.activity);
                        return handled;
                    }
                }
                else
                    u.close();

                final String id = c.getString(
                        c.getColumnIndex("tweet_id"));
                SessionBase.TwitSerivceCallbackResultData<TwitStatus> res =
                        new SessionBase.TwitSerivceCallbackResultData<TwitStatus>()
                        {
                            @Override
                            public void ready(SessionBase.TwitSerivceResultData<TwitStatus> result)
                            {
                                if (result.success)
                                {
                                    adapter.cursor.requery();
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(adapter.activity, R.string.toast_retweet_sent,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        };

                SportCaster.getKernel().getCurrentSession().retweet(
                        id, adapter.activity, res);
                handled = true;
            }
            c.close();
        }
        return handled;
    }

    /**
     * Has no protected-author check; on success it sets "retweeted" to "true" on the item and
     * redraws.
     */
    public static void onRetweet(final Context context, final AbsBaseAdapter adapter, final NewsItem tweet)
    {
        if (SportCaster.getKernel().getCurrentSession() != null)
        {
            SessionBase.TwitSerivceCallbackResultData<TwitStatus> res =
                    new SessionBase.TwitSerivceCallbackResultData<TwitStatus>()
                    {
                        @Override
                        public void ready(SessionBase.TwitSerivceResultData<TwitStatus> result)
                        {
                            if (result.success)
                            {
                                tweet.setProperty("retweeted", "true");
                                adapter.notifyDataSetChanged();
                                Toast.makeText(context, R.string.toast_retweet_sent,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    };

            SportCaster.getKernel().getCurrentSession().retweet(
                    tweet.getPropertyValue("twitter_str_id"), Utils.getActivityFromContext(context), res);
        }
    }

    /**
     * Applies the same protected_ check as onRetweet, taking the screen name from the user row or,
     * if that is missing, from the tweet row, then hands off to the compose overload.
     */
    public static boolean onRetweetWithComment(final TimelineCursorAdapter adapter, final long tweet_id)
    {
        boolean handled = false;
        if (adapter != null)
        {
            String screen_name = "";
            String text = "";

            Cursor c = Kernel.getDBCacheManager().getTweet(tweet_id);
            if (c.moveToFirst())
            {
                long user_id = c.getLong(
                        c.getColumnIndex("user"));
                Cursor u = Kernel.getDBCacheManager().getUser(user_id);
                if (u.moveToFirst())
                {
                    screen_name = u.getString(
                            u.getColumnIndex("screen_name"));
                    int protections =
                            u.getInt(
                                    u.getColumnIndex("protected_"));
                    u.close();
                    if (protections == 1)
                    {
                        c.close();
                        retweetProtectedDialog(adapter.activity);
                        return handled;
                    }
                }
                else
                {
                    screen_name = c.getString(
                            c.getColumnIndex("screen_name"));
                    u.close();
                }

                text = c.getString(
                        c.getColumnIndex("text"));
                onRetweetWithComment(adapter.activity, screen_name, text);
                handled = true;
            }
            c.close();
        }
        return handled;
    }

    public static void onRetweetWithComment(final Context context, String screen_name, String text)
    {
        String retweet_text = " RT @" + screen_name + ": " + text;
        Intent intent = new Intent(context, NewTwitActivity.class);
        intent.putExtra(
                "com.handmark.tweetcaster.retweet", retweet_text);
        context.startActivity(intent);
    }

    /**
     * Shows a one-button OK dialog; an Activity is needed as the dialog's context.
     */
    private static void retweetProtectedDialog(Activity context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.retweet_protected)
                .setPositiveButton(R.string.label_ok, null);
        builder.create().show();
    }

    /**
     * screen_name is expected without the '@', as the mention click spans pass it.
     */
    public static void onProfileOpen(Context context, String screen_name, String league)
    {
        Intent intent = new Intent(context, Profile.class);
        intent.putExtra("com.handmark.sportcaster.screen_name", screen_name);
        intent.putExtra("league", league);
        context.startActivity(intent);
    }

    public static void onUrlOpen(Context context, final String url)
    {
        final String url2 = !url.startsWith("http") ? "http://" + url : url;

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url2);
        context.startActivity(intent);
    }

    /**
     * The hashtag extra is added only when non-null and non-empty.
     */
    public static void onCompose(TimelineCursorAdapter adapter, String fans_hashtag)
    {
        if (adapter != null)
        {
            Intent intent = new Intent(adapter.activity, NewTwitActivity.class);
            if (fans_hashtag != null && !fans_hashtag.equals("")){
                intent.putExtra("com.handmark.sportcaster.fans_hashtag", fans_hashtag);
            }
            adapter.activity.startActivity(intent);

        }
    }
}
