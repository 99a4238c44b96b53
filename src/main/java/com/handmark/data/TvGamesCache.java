/*
 * Holds the games listed for the user's TV provider, parsed from XML by a SAX handler and read by
 * index, by cbs-id, or grouped into per-day buckets. getInstance lazily builds a process-wide
 * instance and fills it from the saved file. update queues a network request; when it succeeds,
 * the cache it produced replaces that instance and a broadcast goes out. The handler builds
 * ProviderGame objects with their teams and stations, and hands the list to mItems only at
 * endDocument. getAvailableDays walks mItems in list order, so its buckets follow the order the
 * feed supplies.
 */
package com.handmark.data;

import android.content.Context;
import android.content.Intent;

import com.handmark.data.sports.SportsObject;
import com.handmark.server.AreYouWatchingThisGames;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TvGamesCache extends DataCache {
    public static final String ACTION_GAMES_UPDATED = "gamesUpdated";

    private static final Object mLock = new Object();
    private static TvGamesCache _SingleInstance = null;

    /**
     * Returns a new instance that is neither stored in _SingleInstance nor filled from the saved
     * file.
     */
    public static TvGamesCache getTempInstance() {
        return new TvGamesCache();
    }

    /**
     * The lock ensures concurrent first calls create and load only one instance. update() swaps
     * the instance under the same lock, so a caller always gets one whole instance.
     */
    public static TvGamesCache getInstance() {
        synchronized (mLock) {
            if (_SingleInstance == null) {
                _SingleInstance = new TvGamesCache();
                _SingleInstance.LoadFromCache();
            }
            return _SingleInstance;
        }
    }

    /**
     * The default is null, so with no stored provider preference no request is made. Failed
     * responses are ignored by the listener, so the current instance and its items stay as they
     * were.
     */
    public static void update() {
        final String defaultProvider = null;
        String strProvider = Preferences.getSimplePref("tv-provider-id", defaultProvider);
        if (null != strProvider) {
            RunnableManager.getInstance().pushRequest(new AreYouWatchingThisGames(new HttpRequestListener() {
                @Override
                public void onStartProgress(ServerBase request) {
                }

                @Override
                public void onFinishedProgress(ServerBase request, int code) {
                    if (!request.isResponseError()) {
                        synchronized (mLock) {
                            // Callers that kept a reference to the previous instance keep seeing
                            // its list until they call getInstance again, for example after
                            // receiving ACTION_GAMES_UPDATED.
                            _SingleInstance = (TvGamesCache) ((AreYouWatchingThisGames) request).getCache();
                            Configuration.getApplicationContext().sendBroadcast(new Intent(ACTION_GAMES_UPDATED));
                        }
                    }
                }
            }, strProvider));
        }
    }

    private TvGamesCache() {

    }

    /**
     * Replaced as a whole at endDocument; size, getItem, getProviderGame and getAvailableDays all
     * read it in parse order.
     */
    private ArrayList<ProviderGame> mItems = new ArrayList<ProviderGame>();

    /**
     * Works as a small state machine: curGame, curTeam and curStation record how deep the parse
     * is, and each StringBuilder is non-null only while the text of its element is being
     * collected. The builders are reset at every end tag outside news, so only the text of the
     * innermost leaf element is captured.
     */
    class xmlHandler extends DefaultHandler {
        boolean isTeams = false;
        boolean inNews;
        ProviderGame curGame;
        SportsObject curStation;
        SportsObject curTeam;
        StringBuilder sbToken;
        StringBuilder sbDate;
        StringBuilder sbCity;
        StringBuilder sbName;
        StringBuilder sbEnd;
        StringBuilder sbLocation;
        StringBuilder sbCompetition;
        StringBuilder sbInitials;
        ArrayList<ProviderGame> items = new ArrayList<ProviderGame>();

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            // Inside a station every child element opens sbToken, and at endElement that child's
            // element name becomes the property key on the station.
            if (curStation != null) {
                sbToken = new StringBuilder();
            } else if (curGame != null) {
                if (name.equals("station"))
                    curStation = new SportsObject();

                // teams sets a flag that gates team, so a team element that is not under teams
                // creates no team object.
                if (name.equals("news"))
                    inNews = true;
                else if (name.equals("teams")) {
                    isTeams = true;
                } else if (isTeams && name.equals("team")) {
                    curTeam = new SportsObject();
                    String id = atts.getValue("id");
                    if (id != null)
                        curTeam.setProperty("id", id);
                    curGame.teams.add(curTeam);
                }
                // city, name and initials are collected only inside a team; the same element names
                // directly under a game are ignored.
                if (curTeam != null) {
                    if (name.equals("city"))
                        sbCity = new StringBuilder();
                    if (name.equals("name"))
                        sbName = new StringBuilder();
                    if (name.equals("initials"))
                        sbInitials = new StringBuilder();
                }
                if (name.equals("date")) {
                    sbDate = new StringBuilder();
                }
                if (name.equals("end")) {
                    sbEnd = new StringBuilder();
                }
                if (name.equals("location")) {
                    sbLocation = new StringBuilder();
                }
                if (name.equals("competition")) {
                    sbCompetition = new StringBuilder();
                }
            } else {
                // At top level only game elements matter. A game without an id attribute still
                // becomes curGame so its children parse, but it is never added to items.
                if (name.equals("game")) {
                    curGame = new ProviderGame();
                    String id = atts.getValue("id");
                    if (id != null) {
                        curGame.setProperty("id", id);
                        curGame.setProperty("cbs-id", atts.getValue("cbsID"));
                        items.add(curGame);
                    }
                    String sport = atts.getValue("sport");
                    if (sport != null) {
                        curGame.setProperty("sport", sport);
                    }
                }
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            // While inside news, every end tag other than news itself is skipped, including the
            // builder reset at the bottom of this method.
            if (inNews) {
                if (name.equals("news"))
                    inNews = false;
            } else {
                if (name.equals("game")) {
                    curGame = null;
                } else if (name.equals("station")) {
                    // addStation keeps only the first station seen for each channel value.
                    curGame.addStation(curStation);
                    curStation = null;
                } else if (curStation != null) {
                    if ((sbToken != null) && (sbToken.length() > 0))
                        curStation.setProperty(name, sbToken.toString());
                } else if (name.equals("teams")) {
                    isTeams = false;
                } else if (name.equals("team")) {
                    curTeam = null;
                } else if (curTeam != null) {
                    // Each team field is set only from non-empty text, so a blank element leaves
                    // any earlier value unchanged.
                    if ((sbCity != null) && (sbCity.length() > 0))
                        curTeam.setProperty("city", sbCity.toString());
                    if ((sbName != null) && (sbName.length() > 0))
                        curTeam.setProperty("name", sbName.toString());
                    if ((sbInitials != null) && (sbInitials.length() > 0))
                        curTeam.setProperty("initials", sbInitials.toString());
                } else if (curGame != null) {
                    if ((sbDate != null) && (sbDate.length() > 0)) {
                        curGame.setProperty("date", sbDate.toString());
                    }
                    if ((sbEnd != null) && (sbEnd.length() > 0)) {
                        curGame.setProperty("end", sbEnd.toString());
                    }
                    if ((sbLocation != null) && (sbLocation.length() > 0)) {
                        curGame.setProperty("location", sbLocation.toString());
                    }
                    if ((sbCompetition != null) && (sbCompetition.length() > 0)) {
                        curGame.setProperty("competition", sbCompetition.toString());
                    }
                }
                // Cleared after each end tag, so characters() appends only to the builder of the
                // element that is open now.
                sbCity = null;
                sbName = null;
                sbDate = null;
                sbToken = null;
                sbEnd = null;
                sbLocation = null;
                sbCompetition = null;
                sbInitials = null;
            }
        }

        /**
         * SAX may deliver one element's text in several calls, so text is appended rather than
         * assigned.
         */
        @Override
        public void characters(char[] ch, int start, int length) {
            if (sbToken != null)
                sbToken.append(ch, start, length);
            if (sbDate != null)
                sbDate.append(ch, start, length);
            if (sbCity != null)
                sbCity.append(ch, start, length);
            if (sbName != null)
                sbName.append(ch, start, length);
            if (sbEnd != null)
                sbEnd.append(ch, start, length);
            if (sbLocation != null)
                sbLocation.append(ch, start, length);
            if (sbCompetition != null)
                sbCompetition.append(ch, start, length);
            if (sbInitials != null)
                sbInitials.append(ch, start, length);
        }

        /**
         * Assigning the list only here means readers see either the old list or the complete new
         * one, never a half-built one.
         */
        @Override
        public void endDocument() throws SAXException {
            mItems = items;
        }

    }

    public class ProviderGame extends SportsObject {
        public long startTime;
        public final ArrayList<SportsObject> stations = new ArrayList<SportsObject>();
        public ArrayList<SportsObject> teams = new ArrayList<SportsObject>();

        /**
         * Ignores null and drops a station whose channel equals one already stored. For example,
         * two stations that both have channel "5" leave one entry.
         */
        public void addStation(SportsObject station) {
            if (station != null) {
                String channel = station.getPropertyValue("channel");
                // first see if we already have this channel
                for (SportsObject item : stations) {
                    if (item.getPropertyValue("channel").equals(channel))
                        return;
                }
                stations.add(station);
            }
        }
    }

    @Override
    protected String getFilename() {
        return "tv-provider-games.dat";
    }

    @Override
    protected String TAG() {
        return "TvGamesCache";
    }

    /**
     * Registers this instance as the shared one only when a shared instance already exists. A temp
     * instance saved before getInstance has run is therefore not registered.
     */
    @Override
    protected void onSaveInstance() {
        synchronized (mLock) {
            if (_SingleInstance != null)
                _SingleInstance = this;
        }
    }

    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }

    @Override
    public void onContentParsed(Object parser) {
    }

    public void clear() {
        mItems.clear();
    }

    public int size() {
        return mItems.size();
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public ProviderGame getItem(int position) {
        return ((position >= 0) && (position < mItems.size())) ? mItems.get(position) : null;
    }

    /**
     * A null or empty id returns null without scanning; otherwise the first match in list order
     * wins.
     */
    public ProviderGame getProviderGame(String cbsID) {
        if (cbsID != null && cbsID.length() > 0) {
            for (ProviderGame game : mItems) {
                if (game.getPropertyValue("cbs-id").equals(cbsID))
                    return game;
            }
        }
        return null;
    }

    /**
     * Groups consecutive items by weekday into ScCode entries carrying the start index, count and
     * dateLong. Grouping starts at the first item on today's weekday or in the future, and stops
     * when today's weekday comes round again after another day. Example: on a Monday, with items
     * dated Sun, Mon, Mon and Tue, the Sunday item is skipped. That gives a TODAY bucket with
     * start=1 and count=2, then a Tue bucket with start=3 and count=1.
     */
    public ArrayList<ScCode> getAvailableDays() {
        Context context = Configuration.getApplicationContext();
        ArrayList<ScCode> days = new ArrayList<ScCode>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        boolean bFoundToday = false;
        boolean bPastToday = false;
        String strToday = "";
        String curDay = "";
        int start = 0;
        int count = 0;
        // These names are compared with Utils.formatWeek output below, so they must be the exact
        // strings that method returns.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                strToday = "Sunday";
                break;
            case Calendar.MONDAY:
                strToday = "Monday";
                break;
            case Calendar.TUESDAY:
                strToday = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                strToday = "Wednesday";
                break;
            case Calendar.THURSDAY:
                strToday = "Thursday";
                break;
            case Calendar.FRIDAY:
                strToday = "Friday";
                break;
            case Calendar.SATURDAY:
                strToday = "Saturday";
                break;
        }
        ScCode code = null;
        for (SportsObject item : mItems) {
            String date_str = item.getPropertyValue("date");
            Date date = Utils.ParseDateTime2(date_str);
            String day = Utils.formatWeek(date);
            // The first qualifying item either falls on today's weekday name or lies anywhere in
            // the future.
            if (!bFoundToday) {
                if (day.equals(strToday))
                    bFoundToday = true;
                else if (date.getTime() > System.currentTimeMillis())// not upcoming tonight, see if the first of
                                                                     // upcoming days
                    bFoundToday = true;
            } else if (bPastToday && day.equals(strToday)) {
                // Seeing today's weekday again after a later day means the week has wrapped, so
                // the open bucket is closed and the scan stops.
                if (null != code) {
                    code.setProperty("count", Integer.toString(count));
                    code = null;
                }
                break;
            }
            if (bFoundToday && !curDay.equals(day)) {
                if (null != code) {
                    code.setProperty("count", Integer.toString(count));
                }
                String label;
                // TODAY is used only when the weekday matches and the date really is today, so the
                // same weekday a week later gets a date label instead.
                if (day.equals(strToday) && Utils.isToday(date))
                    label = "TODAY";
                else
                    label = Utils.formatDateShort(context, date, true);
                code = new ScCode(label, day.toLowerCase());
                code.setProperty("start", Integer.toString(start));
                code.setProperty("dateLong", String.valueOf(date.getTime()));
                days.add(code);
                // Set when the second bucket opens, which arms the week-wrap check above.
                if (curDay.length() > 0)
                    bPastToday = true;
                curDay = day;
                count = 0;
            }
            // start also counts skipped items, so each bucket's start is an absolute position
            // usable with getItem.
            start++;
            count++;
        }
        // Closes the last bucket, whose count has not been written because no later day followed
        // it.
        if (null != code) {
            code.setProperty("count", Integer.toString(count));
        }
        return days;
    }

}
