/*
 * Fills a list with TV game rows taken from a range of a TvGamesCache, sorted by start time, and
 * lets the user expand one row, share it or toggle a calendar reminder for it. setCache copies the
 * range and precomputes start times. getView builds each row and writes derived title, names and
 * channel properties back onto the game, and the click listeners read those properties through
 * view tags. Reminder state lives in simple preferences keyed by adjusted start time and title, so
 * isReminderSet, setReminder and removeReminder must build the same key. The selected position is
 * shared between getView and the row click listener.
 */
package com.handmark.sportcaster.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.TvGamesCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TvGameItemsAdapter extends AbsBaseAdapter {

    /**
     * Position of the expanded row in the sorted list, or -1 when no row is expanded; it is reset
     * whenever the items are replaced so a stale index cannot expand an unrelated game.
     */
    private int selectedPos = -1;

    public TvGameItemsAdapter(TvGamesCache cache, ScCode code) {
        setCache(cache, code);
    }

    /**
     * Replaces the items with count games starting at index start of the cache, taking both bounds
     * from the code's properties, then sorts and refreshes. With start 10 and count 3, indices 10,
     * 11 and 12 are copied; a count of zero leaves the list empty. Each game gets its parsed start
     * time in startTime for sorting and a formatted "starttime" property that rows and the share
     * text display.
     */
    public void setCache(TvGamesCache cache, ScCode code) {
        int start = code.getPropertyValueInt("start");
        int count = code.getPropertyValueInt("count");
        Context context = Configuration.getApplicationContext();

        mItems.clear();
        selectedPos = -1;

        for (int i = start, len = start + count; i < len; i++) {
            TvGamesCache.ProviderGame item = cache.getItem(i);
            String starttime = item.getPropertyValue("date");
            // The date string is parsed to epoch milliseconds once here so the comparator compares
            // longs instead of reparsing strings.
            long dt = Utils.ParseDateTime2(starttime).getTime();
            item.startTime = dt;
            item.setProperty("starttime", Utils.formatTime(context, dt, false));

            mItems.add(cache.getItem(i));
        }

        // Sorts ascending by start time; games starting at the same moment are ordered by the
        // numeric channel of their first station, so channel 5 comes before channel 12. If either
        // game has no stations, or an item is not a ProviderGame, the pair compares as equal and
        // keeps its order because Collections.sort is stable.
        Collections.sort(mItems, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (lhs instanceof TvGamesCache.ProviderGame && rhs instanceof TvGamesCache.ProviderGame) {
                    TvGamesCache.ProviderGame tvA = (TvGamesCache.ProviderGame) lhs;
                    TvGamesCache.ProviderGame tvB = (TvGamesCache.ProviderGame) rhs;

                    if (tvA.startTime != tvB.startTime)
                        return tvA.startTime < tvB.startTime ? -1 : 1;

                    if (tvA.stations != null && tvA.stations.size() > 0 && tvB.stations != null && tvB.stations.size() > 0) {
                        int myFirstStationId = Utils.ParseInteger(tvA.stations.get(0).getPropertyValue("channel"));
                        int anotherFirstStationId = Utils.ParseInteger(tvB.stations.get(0).getPropertyValue("channel"));

                        return myFirstStationId < anotherFirstStationId ? -1 : myFirstStationId > anotherFirstStationId ? 1 : 0;
                    }
                }

                return 0;
            }
        });

        notifyDataSetChanged();
    }

    @Override
    public String TAG() {
        return "TvGuideItemsAdapter";
    }

    /**
     * No listeners or loaders are registered here, so there is nothing to start or stop with the
     * host lifecycle.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Rows holding a ProviderGame get the TV layout; any other item falls back to the base
     * adapter's view.
     */
    @SuppressLint({"DefaultLocale", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        Object item = getItem(position);
        boolean isSelected = position == selectedPos;
        if (item instanceof TvGamesCache.ProviderGame) {
            // A recycled view is only reused when its id shows it was inflated from this layout;
            // otherwise a fresh one is inflated and given the row click listener and fonts, which
            // are set once per inflation rather than on every bind.
            if (convertView == null || convertView.getId() != R.id.tvgames_list_item) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvgames_list_item, parent, false);
                convertView.setOnClickListener(onClickListener);
                ((TextView) convertView.findViewById(R.id.time)).setTypeface(Configuration.getProximaNovaRegFont());
                ((TextView) convertView.findViewById(R.id.title)).setTypeface(Configuration.getProximaNovaRegFont());
                ((TextView) convertView.findViewById(R.id.league)).setTypeface(Configuration.getProximaNovaRegFont());
                ((TextView) convertView.findViewById(R.id.time2)).setTypeface(Configuration.getProximaNovaRegFont());
                ((TextView) convertView.findViewById(R.id.title2)).setTypeface(Configuration.getProximaNovaBoldFont());
                ((TextView) convertView.findViewById(R.id.league2)).setTypeface(Configuration.getProximaNovaRegFont());
            }

            // Colors are reapplied on every bind so a recycled row follows the current theme.
            TextView time = (TextView) convertView.findViewById(R.id.time);
            ThemeHelper.setPrimaryTextColor(time);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(title);
            TextView league = (TextView) convertView.findViewById(R.id.league);
            ThemeHelper.setLeagueTextColor(league);
            TextView channel = (TextView) convertView.findViewById(R.id.channel);
            ThemeHelper.setTertiaryTextColor(channel);
            ImageView logo_icon = (ImageView) convertView.findViewById(R.id.logo_icon);

            TextView time2 = (TextView) convertView.findViewById(R.id.time2);
            TextView title2 = (TextView) convertView.findViewById(R.id.title2);
            TextView league2 = (TextView) convertView.findViewById(R.id.league2);
            TextView channel2 = (TextView) convertView.findViewById(R.id.channel2);
            ImageView league_icon = (ImageView) convertView.findViewById(R.id.league_icon);
            ImageView remind_icon = (ImageView) convertView.findViewById(R.id.remind_icon);
            // Listeners on the icons are reset each bind; the game they act on travels in the view
            // tag set further down.
            remind_icon.setOnClickListener(remindClickListener);
            ImageView share_icon = (ImageView) convertView.findViewById(R.id.share_icon);
            share_icon.setOnClickListener(shareClickListener);

            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            // The selected row swaps its compact content for the expanded one, which holds the
            // second set of texts and the league, remind and share icons.
            if (isSelected) {
                ThemeHelper.setSelectedItemBackground(convertView);
                convertView.findViewById(R.id.simple_view).setVisibility(View.GONE);
                convertView.findViewById(R.id.selected_view).setVisibility(View.VISIBLE);
            } else {
                ThemeHelper.setSelectorBackground(convertView);
                convertView.findViewById(R.id.simple_view).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.selected_view).setVisibility(View.GONE);
            }


            // With two teams, name1 holds full names and name2 the initials: city "Alpha", name
            // "Hawks", initials "AH" against "Beta", "Owls", "BO" yields "Alpha Hawks vs Beta
            // Owls" and "AH vs BO". Otherwise both use competition and location.
            String name2;
            String name1 = name2 = "";
            TvGamesCache.ProviderGame game = (TvGamesCache.ProviderGame) item;
            if (game.teams != null && game.teams.size() == 2) {
                SportsObject t1 = game.teams.get(0);
                SportsObject t2 = game.teams.get(1);
                if (!TextUtils.isEmpty(t1.getPropertyValue("city")))
                    name1 += t1.getPropertyValue("city") + " ";
                if (!TextUtils.isEmpty(t1.getPropertyValue("name")))
                    name1 += t1.getPropertyValue("name") + " ";
                if (!TextUtils.isEmpty(t1.getPropertyValue("initials")))
                    name2 += t1.getPropertyValue("initials") + " ";
                // "vs" is only added when the first team contributed text, so an empty first team
                // does not leave a leading "vs".
                if (name1.length() > 0)
                    name1 += "vs ";
                if (name2.length() > 0)
                    name2 += "vs ";
                if (!TextUtils.isEmpty(t2.getPropertyValue("city")))
                    name1 += t2.getPropertyValue("city") + " ";
                if (!TextUtils.isEmpty(t2.getPropertyValue("name")))
                    name1 += t2.getPropertyValue("name");
                if (!TextUtils.isEmpty(t2.getPropertyValue("initials")))
                    name2 += t2.getPropertyValue("initials");
            } else {
                if (!TextUtils.isEmpty(game.getPropertyValue("competition")))
                    name1 += game.getPropertyValue("competition") + " ";
                if (!TextUtils.isEmpty(game.getPropertyValue("location")))
                    name1 += game.getPropertyValue("location");
                name2 = name1;
            }

            // These derived values are stored on the game because the share listener and the
            // reminder key read "title", "names" and "channel" back from it rather than from the
            // views.
            game.setProperty("title", name1);
            game.setProperty("names", name2);

            String league_text = game.getPropertyValue("sport");
            String time_text = game.getPropertyValue("starttime");

            String logo_url;
            // Only the first station is shown; its call sign becomes the game's "channel" property
            // and appears with the channel number, so call sign "ABC" on channel "7" shows "ABC
            // (7)".
            if (game.stations != null && game.stations.size() > 0) {
                SportsObject station = game.stations.get(0);
                String channel_text = station.getPropertyValue("channel");
                String callsign_text = station.getPropertyValue("callsign");
                game.setProperty("channel", callsign_text);
                channel.setText(callsign_text + " (" + channel_text + ")");
                if (isSelected)
                    channel2.setText(callsign_text + " (" + channel_text + ")");

                String imageID = station.getPropertyValue("imageID");
                if (!TextUtils.isEmpty(imageID)) {
                    logo_url = "http://areyouwatchingthis.com/images/stations/" + imageID + "_l.gif";
                    // A cached bitmap is shown at once, and removeView drops any pending load
                    // still bound to this recycled image view so it cannot overwrite the bitmap
                    // later; otherwise the image loader fetches the logo asynchronously into the
                    // view.
                    Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(logo_url);
                    if (bitmap != null) {
                        ImageLoader.removeView(logo_icon);
                        logo_icon.setImageBitmap(bitmap);
                        logo_icon.setVisibility(View.VISIBLE);
                    } else {
                        Rect rc = null;
                        ImageLoader.displayImage(new ImageCallback(logo_url, logo_icon, rc), logo_icon);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the logo's space, so rows stay aligned.
                    logo_icon.setVisibility(View.INVISIBLE);
                }
            } else {
                // Clearing the texts and any pending logo load is needed because a recycled row
                // may still show another game's station.
                channel.setText("");
                channel2.setText("");
                ImageLoader.removeView(logo_icon);
                logo_icon.setVisibility(View.INVISIBLE);
            }
            title.setText(name1);
            league.setText(league_text.toUpperCase());
            time.setText(time_text);

            // The expanded texts, league icon and reminder state are only filled for the selected
            // row, since the expanded view is hidden otherwise.
            if (isSelected) {
                title2.setText(name1 + " (" + league_text.toUpperCase() + ")");
                league2.setText(league_text.toUpperCase());
                time2.setText(time_text);
                // Leagues without their own icon borrow a similar one
                String code;
                if ("ncaabw".equals(league_text))
                    code = "ncaab";
                else if ("soccer".equals(league_text))
                    code = "mls";
                else if ("aussiefootball".equals(league_text))
                    code = "nfl";
                else if ("cricket".equals(league_text))
                    code = "mlb";
                else if ("rugbyunion".equals(league_text))
                    code = "nfl";
                else if ("ncaah".equals(league_text))
                    code = "nhl";
                else if ("racing".equals(league_text))
                    code = "f1";
                else
                    code = league_text;
                league_icon.setImageResource(Constants.leagueOverviewIconFromCode(code));

                // The reminder icon reflects whether a stored calendar event URI exists under this
                // game's key.
                boolean isReminderSet = isReminderSet(game);
                remind_icon.setImageResource(isReminderSet ? R.drawable.ic_remind_on : R.drawable.ic_remind_of);
            }

            // The row keeps the game and its position as tags; the share and remind listeners read
            // the game tag and the row listener reads R.id.pos.
            share_icon.setTag(game);
            remind_icon.setTag(game);

            convertView.setTag(game);
            convertView.setTag(R.id.pos, position);

            v = convertView;
        } else {
            v = super.getView(position, convertView, parent);
        }
        return v;
    }

    /**
     * Reports a reminder when the preference keyed by adjusted start time and "title" holds a
     * value. The start is shifted by the device's current UTC offset minus New York's; for a
     * device at UTC+1 in winter, 3600000 minus -18000000 gives 21600000, six hours. The key
     * depends on "title", which getView writes, so the game must have been bound before the check.
     */
    private boolean isReminderSet(SportsObject game) {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        long offsetLOCAL = tz.getOffset(cal.getTimeInMillis());

        tz = TimeZone.getTimeZone("America/New_York");
        long offsetEST = tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());

        long diff = offsetLOCAL - offsetEST;
        long dtStart = Utils.ParseDateTime2(game.getPropertyValue("date")).getTime() + diff;

        String reminderId = Preferences.getSimplePref("reminder-tvgame-" + dtStart + "-" + game.getPropertyValue("title"), null);
        return reminderId != null;
    }

    @SuppressLint("InlinedApi")
    private void setReminder(Context context, SportsObject game) {
        try {
            if (context != null) {
                String[] projection = new String[]{
                        "_id",
                        "account_name"
                };

                ContentResolver cr = context.getContentResolver();

                // Queries the device calendars for id and account name; a query with no rows is
                // treated like a null cursor and nothing is inserted.
                Cursor cursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), projection, null, null, null);
                if (cursor != null && !cursor.moveToFirst()) {
                    cursor.close();
                    cursor = null;
                }

                if (cursor != null) {
                    String[] calNames = new String[cursor.getCount()];
                    int[] calIds = new int[cursor.getCount()];
                    try {
                        // Every row is read, but only the first calendar's id is used below for
                        // the event.
                        for (int i = 0; i < calNames.length; i++) {
                            calIds[i] = cursor.getInt(0);
                            calNames[i] = cursor.getString(1);
                            cursor.moveToNext();
                        }
                    } finally {
                        cursor.close();
                    }

                    TimeZone tz = TimeZone.getDefault();
                    Calendar cal = GregorianCalendar.getInstance(tz);
                    long offsetLOCAL = tz.getOffset(cal.getTimeInMillis());

                    tz = TimeZone.getTimeZone("America/New_York");
                    long offsetEST = tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());

                    // The same offset shift as isReminderSet is applied so the stored key matches
                    // the one it looks up.
                    long diff = offsetLOCAL - offsetEST;
                    long dtStart = Utils.ParseDateTime2(game.getPropertyValue("date")).getTime() + diff;
                    long dtEnd;
                    String end = game.getPropertyValue("end");
                    // Without an "end" value the event lasts one hour, 60 * 60 * 1000 = 3600000
                    // milliseconds past the start.
                    if (end != null && end.length() > 0)
                        dtEnd = Utils.ParseDateTime2(end).getTime() + diff;
                    else
                        dtEnd = Utils.ParseDateTime2(game.getPropertyValue("date")).getTime() + diff + 60 * 60 * 1000;

                    ContentValues values = new ContentValues();

                    values.put(Events.DTSTART, dtStart);
                    values.put(Events.DTEND, dtEnd);
                    values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    values.put(Events.TITLE, game.getPropertyValue("title"));
                    values.put(Events.CALENDAR_ID, calIds[0]);
                    values.put(Events.HAS_ALARM, true);

                    // The event URI is saved under the reminder key only when the insert returns
                    // one, and that is what isReminderSet and removeReminder later look up.
                    Uri uri = cr.insert(Events.CONTENT_URI, values);
                    if (uri != null) {
                        Preferences.setSimplePref("reminder-tvgame-" + dtStart + "-" + game.getPropertyValue("title"), uri.toString());

                        // The event id is the last segment of the returned URI and links the
                        // alert, whose zero minutes make it fire at the event's start.
                        long eventID = Long.parseLong(uri.getLastPathSegment());

                        ContentValues reminders = new ContentValues();

                        reminders.put(Reminders.EVENT_ID, eventID);
                        reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                        reminders.put(Reminders.MINUTES, 0);

                        cr.insert(Reminders.CONTENT_URI, reminders);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a denied calendar permission or an unparsable id, is logged and
            // the reminder is left unset.
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Rebuilds the same key as setReminder, deletes the stored event URI and clears the preference
     * only when the delete removed at least one row, so a failed delete leaves the icon on. Errors
     * are logged.
     */
    private void removeReminder(Context context, SportsObject game) {
        try {
            TimeZone tz = TimeZone.getDefault();
            Calendar cal = GregorianCalendar.getInstance(tz);
            long offsetLOCAL = tz.getOffset(cal.getTimeInMillis());

            tz = TimeZone.getTimeZone("America/New_York");
            long offsetEST = tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());

            long diff = offsetLOCAL - offsetEST;
            long dtStart = Utils.ParseDateTime2(game.getPropertyValue("date")).getTime() + diff;

            String reminderId = Preferences.getSimplePref("reminder-tvgame-" + dtStart + "-" + game.getPropertyValue("title"), null);
            Uri uri = Uri.parse(reminderId);
            if (uri != null) {
                ContentResolver cr = context.getContentResolver();

                if (cr.delete(uri, null, null) != 0)
                    Preferences.setSimplePref("reminder-tvgame-" + dtStart + "-" + game.getPropertyValue("title"), null);
            }
        } catch (Throwable e) {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * Toggles the reminder for the game stored in the icon's tag and refreshes the list so the
     * icon redraws.
     */
    View.OnClickListener remindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();
            if (tag != null) {
                final Context context = v.getContext();
                // Without calendar write access nothing is toggled now. On Android M and later,
                // when the context is a Navigator, a dialog explains the need, and OK stores the
                // toggle as the Navigator's onPermissionRequestedRunnable before requesting write
                // and read calendar permissions with request code 1000. Other contexts just
                // return.
                if (!Utils.hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Navigator) {
                        final Navigator nav = (Navigator) context;
                        AlertDialog.Builder dialog = new AlertDialog.Builder(nav);
                        dialog.setMessage("Setting a reminder requires access to your calendar.");
                        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                nav.onPermissionRequestedRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        TvGamesCache.ProviderGame game = (TvGamesCache.ProviderGame) tag;
                                        if (isReminderSet(game))
                                            removeReminder(context, game);
                                        else
                                            setReminder(context, game);

                                        notifyDataSetChanged();
                                    }
                                };
                                nav.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1000);
                            }
                        });
                        dialog.show();
                    }
                    return;
                }

                TvGamesCache.ProviderGame game = (TvGamesCache.ProviderGame) tag;
                if (isReminderSet(game))
                    removeReminder(context, game);
                else
                    setReminder(context, game);

                notifyDataSetChanged();
            }

        }
    };

    /**
     * Shares the game as plain text built from the "channel", "names" and "starttime" properties
     * set during binding, such as "Watch on ABC - AH vs BO 7:00 PM". The chooser opens only when
     * some activity can handle ACTION_SEND.
     */
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                TvGamesCache.ProviderGame game = (TvGamesCache.ProviderGame) tag;

                String channel = game.getPropertyValue("channel");
                String names = game.getPropertyValue("names");
                String start = game.getPropertyValue("starttime");

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Great game on " + game.getPropertyValue("channel"));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Watch on " + channel + " - " + names + " " + start);
                if (sharingIntent.resolveActivity(v.getContext().getPackageManager()) != null)
                    v.getContext().startActivity(Intent.createChooser(sharingIntent, "Share"));
            }

        }
    };

    /**
     * Tapping a row expands it, and tapping the expanded row again collapses it by resetting
     * selectedPos to -1; the refresh then redraws both rows.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Integer pos = (Integer) v.getTag(R.id.pos);
                if (pos != null) {
                    if (pos == selectedPos)
                        selectedPos = -1;
                    else
                        selectedPos = pos;
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
    };
}
