/*
 * Keeps the TV program guide: a list of programs parsed from XML, loaded from the saved file by
 * getInstance and replaced through update. On top of that list it finds the program on now, the
 * one just before it, and the next one to start. Each result is cached in a field, and
 * onSaveInstance clears those fields. getLiveItem also removes programs from the front of mItems,
 * which shifts indexes; liveVideoItemIndex and getLastEndedProgram depend on that. In the lookups,
 * a leagueType of 97 skips the league check, and so does 95 in the live lookup.
 */
package com.handmark.data;

import android.content.Context;
import android.content.Intent;

import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.AreYouWatchingThisPrograms;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TvGuideCache extends DataCache {
    public static final String ACTION_PROGRAMS_UPDATED = "guideUpdated";

    private static final Object mLock = new Object();
    private static TvGuideCache _SingleInstance = null;

    /**
     * Returns a new instance that is neither shared nor loaded from the saved file.
     */
    public static TvGuideCache getTempInstance() {
        return new TvGuideCache();
    }

    public static TvGuideCache getInstance() {
        synchronized (mLock) {
            if (_SingleInstance == null) {
                _SingleInstance = new TvGuideCache();
                _SingleInstance.LoadFromCache();
            }
            return _SingleInstance;
        }
    }

    /**
     * With no stored provider preference, a fixed provider id is used when AdobePassHelper reports
     * a sign-in. Otherwise no request is made.
     */
    public static void update() {
        String defaultProvider = AdobePassHelper.isSignedIn() ? "DITV" : null;
        String strProvider = Preferences.getSimplePref("tv-provider-id", defaultProvider);
        if (null != strProvider) {
            RunnableManager.getInstance().pushRequest(new AreYouWatchingThisPrograms(new HttpRequestListener() {
                @Override
                public void onStartProgress(ServerBase request) {
                }

                @Override
                public void onFinishedProgress(ServerBase request, int code) {
                    if (!request.isResponseError()) {
                        synchronized (mLock) {
                            // The broadcast is sent only after the new instance is in place, so
                            // receivers that call getInstance get the new list.
                            _SingleInstance = (TvGuideCache) ((AreYouWatchingThisPrograms) request).getCache();
                            Configuration.getApplicationContext().sendBroadcast(new Intent(ACTION_PROGRAMS_UPDATED));
                        }
                    }
                }
            }, strProvider));
        }
    }

    private TvGuideCache() {

    }

    /**
     * Programs in document order. Each lookup below takes the first program that matches in this
     * order.
     */
    private ArrayList<SportsObject> mItems = new ArrayList<SportsObject>();

    /**
     * Each program element becomes one SportsObject: cbsID and sport come from its attributes, and
     * each child's text is stored under the child's element name.
     */
    class xmlHandler extends DefaultHandler {
        SportsObject curShow;
        StringBuilder sbToken;
        ArrayList<SportsObject> items = new ArrayList<SportsObject>();

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            // Every element opened inside a program starts a fresh token, so nested children keep
            // only their innermost text.
            if (curShow != null) {
                sbToken = new StringBuilder();
            } else {
                if (name.equals("program")) {
                    curShow = new SportsObject();
                    curShow.setProperty("cbsID", atts.getValue("cbsID"));
                    curShow.setProperty("sport", atts.getValue("sport"));
                }
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            // A non-empty token means a child element just closed. The program end tag never has a
            // token, because it opens none and each child end clears it, so that tag falls to the
            // branch that adds the program.
            if ((sbToken != null) && (sbToken.length() > 0)) {
                if (curShow != null) {
                    curShow.setProperty(name, sbToken.toString());
                }
            } else if (name.equals("program")) {
                if (curShow != null) {
                    items.add(curShow);
                }
                curShow = null;
            }
            // Cleared after every end tag so the next child starts with no text.
            sbToken = null;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (sbToken != null)
                sbToken.append(ch, start, length);
        }

        @Override
        public void endDocument() {
            // Assigned only at the end of the document, so readers never see a partly built list.
            mItems = items;
        }
    }

    @Override
    protected String getFilename() {
        return "tv-guide.dat";
    }

    @Override
    protected String TAG() {
        return "TvGuideCache";
    }

    /**
     * Registers this instance only when a shared instance already exists. It also drops the cached
     * live, last-ended and upcoming results and the live index, so later lookups recompute them
     * from this instance's list.
     */
    @Override
    protected void onSaveInstance() {
        synchronized (mLock) {
            if (_SingleInstance != null) {
                _SingleInstance = this;
                cachedLiveVideoItem = null;
                liveVideoItemIndex = -1;
                cachedLastEndedProgram = null;
                cachedUpcomingProgram = null;
            }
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

    @Override
    public void save(byte[] mXmlBuffer) {
        // getLiveItem may prune mItems and fill the caches before the data is written; when
        // nothing is live and diagnostics are on, the item count and next start time are logged.
        LiveVideoItem item = getLiveItem();
        if (null == item && Diagnostics.getInstance().isEnabled() && null != mItems)
            Diagnostics.e(TAG(), "On save, unable to find the live item out of " + mItems.size() + " next Live item starts @" + new Date(nextLiveItemStart));
        super.save(mXmlBuffer);
    }

    public int size() {
        return mItems.size();
    }

    public SportsObject getItem(int position) {
        return ((position >= 0) && (position < mItems.size())) ? mItems.get(position) : null;
    }

    /**
     * Uses the same day grouping as the games cache but reads the start property. The first bucket
     * opens only on an item whose weekday name is today's, so a list with no program on today's
     * weekday gives an empty result.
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
        for (int i = 0; i < mItems.size(); i++) {
            SportsObject item = mItems.get(i);
            String date_str = item.getPropertyValue("start");
            Date date = Utils.ParseDateTime2(date_str);
            String day = Utils.formatWeek(date);
            if (!bFoundToday) {
                if (day.equals(strToday))
                    bFoundToday = true;
            } else if (bPastToday && day.equals(strToday)) {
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
                if (day.equals(strToday) && Utils.isToday(date))
                    label = "TODAY";
                else
                    label = Utils.formatDateShort(context, date, true);
                code = new ScCode(label, day.toLowerCase());
                code.setProperty("start", Integer.toString(start));
                code.setProperty("dateLong", String.valueOf(date.getTime()));
                days.add(code);
                if (curDay.length() > 0)
                    bPastToday = true;
                curDay = day;
                count = 0;
            }
            start++;
            count++;
        }
        if (null != code) {
            code.setProperty("count", Integer.toString(count));
        }
        return days;
    }

    /**
     * The first program found starting after now; it is reused until it goes live or ends.
     */
    LiveVideoItem cachedUpcomingProgram;

    /**
     * 97 skips the league check, so any league matches.
     */
    public LiveVideoItem getUpcomingGame() {
        return getUpcomingGame(97, null);
    }

    public LiveVideoItem getUpcomingGame(String cbsId) {
        return getUpcomingGame(97, cbsId);
    }

    /**
     * A cached program that is neither live nor ended is returned only when its game_id is
     * non-empty and matches cbsId and the league; otherwise null comes back without a rescan. On a
     * fresh scan the first future program is cached even when it fails the filter.
     */
    public LiveVideoItem getUpcomingGame(int leagueType, String cbsId) {
        LiveVideoItem program = null;
        if (null != cachedUpcomingProgram) {
            if (cachedUpcomingProgram.isLive() || cachedUpcomingProgram.isEnded()) {
                cachedUpcomingProgram = null;
            } else {
                String game_id = cachedUpcomingProgram.getPropertyValue("game_id");
                if (game_id.length() > 0) {
                    if (null == cbsId || cbsId.equals(game_id))
                        if (leagueType == 97 || leagueType == Utils.ParseInteger(cachedUpcomingProgram.getPropertyValue("leagueInt")))
                            return cachedUpcomingProgram;
                }
                return null;
            }
        }

        for (int i = 0; i < mItems.size(); i++) {
            SportsObject _item = mItems.get(i);
            String date_str = _item.getPropertyValue("start");
            Date date = Utils.ParseDateTime2(date_str);
            if (null != date && (date.getTime() > System.currentTimeMillis())) {
                cachedUpcomingProgram = new LiveVideoItem(_item);
                String game_id = _item.getPropertyValue("cbsID");
                if (game_id.length() > 0) {
                    if (null == cbsId || cbsId.equals(game_id))
                        if (leagueType == 97 || leagueType == Utils.ParseInteger(cachedUpcomingProgram.getPropertyValue("leagueInt")))
                            program = cachedUpcomingProgram;
                }
                // The scan stops at the first future program whether or not it passed the filter.
                break;
            }
        }
        return program;
    }

    LiveVideoItem cachedLastEndedProgram;

    public LiveVideoItem getLastEndedGame() {
        LiveVideoItem program = getLastEndedProgram(null);
        // Results with an empty game_id are dropped, so only programs tied to a game come back.
        if (null == program || 0 >= program.getPropertyValue("game_id").length())
            program = null;
        return program;
    }

    /**
     * Returns the program just before the live one, at liveVideoItemIndex - 1. The cached copy is
     * reused only while its stored index still equals that position.
     */
    public LiveVideoItem getLastEndedProgram(String cbsId) {
        LiveVideoItem program = null;
        // get the last item before Live
        if (null != cachedLastEndedProgram && (Utils.ParseInteger(cachedLastEndedProgram.getPropertyValue("index")) == (liveVideoItemIndex - 1))) {
            if (null == cbsId || cbsId.equals(cachedLastEndedProgram.getPropertyValue("game_id")))
                return cachedLastEndedProgram;
        } else {
            // A negative index means the live program has not been located yet, so getLiveItem
            // runs to set it.
            if (0 > liveVideoItemIndex)
                getLiveItem();
            // Requires a program before the live one. When the live item sits at index 0, as it
            // does after pruning, the result is null.
            if (0 < liveVideoItemIndex && liveVideoItemIndex < mItems.size()) {
                SportsObject _item = mItems.get(liveVideoItemIndex - 1);
                cachedLastEndedProgram = new LiveVideoItem(_item);
                // The index is stored on the item so the cache check above can tell whether it is
                // still the one just before the live program.
                cachedLastEndedProgram.setProperty("index", String.valueOf(liveVideoItemIndex - 1));
                if (null == cbsId || cbsId.equals(cachedLastEndedProgram.getPropertyValue("game_id")))
                    return cachedLastEndedProgram;
            }
        }
        return program;
    }

    public LiveVideoItem getLiveGameItem(int leagueType) {
        LiveVideoItem program = getLiveItem(leagueType, null);
        // Results with an empty game_id are dropped, so only games are returned.
        if (null == program || 0 >= program.getPropertyValue("game_id").length())
            program = null;
        return program;
    }

    LiveVideoItem cachedLiveVideoItem;
    /**
     * -1 means the live program's position is not known yet.
     */
    int liveVideoItemIndex = -1;
    /**
     * Start time of the next program found while nothing was live. Until then, calls without a
     * cached item return null without scanning.
     */
    long nextLiveItemStart = 0;

    public LiveVideoItem getLiveItem() {
        return getLiveItem(97, null);
    }

    public LiveVideoItem getLiveItem(String cbsId) {
        return getLiveItem(97, cbsId);
    }

    /**
     * Returns the cached live program while it is still live and passes the filters. Otherwise it
     * scans for the first program whose end is after now. If that program has not started, its
     * start time is recorded and the scan stops. If it has started, it becomes the cached live
     * item.
     */
    public synchronized LiveVideoItem getLiveItem(int leagueType, String cbsId) {
        if (null != cachedLiveVideoItem) {
            if (cachedLiveVideoItem.isLive()) {
                if (null == cbsId || cbsId.equals(cachedLiveVideoItem.getPropertyValue("game_id")))
                    if (leagueType == 97 || leagueType == 95 || leagueType == Utils.ParseInteger(cachedLiveVideoItem.getPropertyValue("leagueInt")))
                        return cachedLiveVideoItem;
                // The cached program is still live but fails the filter, so null is returned
                // without rescanning.
                return null;
            }
            // The cached program is no longer live, so it is dropped and the list is scanned
            // again.
            cachedLiveVideoItem = null;
        } else if (System.currentTimeMillis() < nextLiveItemStart) {
            return null;
        }

        long now = System.currentTimeMillis();
        for (int i = 0; i < mItems.size(); i++) {
            SportsObject item = mItems.get(i);
            String end_str = item.getPropertyValue("end");
            Date end = Utils.ParseDateTime2(end_str);
            if (null != end) {
                if (now < end.getTime()) {
                    // is now between start and end
                    String str = item.getPropertyValue("start");
                    Date start = Utils.ParseDateTime2(str);
                    // A missing start counts as not started. Pruning to i - 2 keeps two programs
                    // before the upcoming one; for example, at i = 5 three items go and the
                    // upcoming program moves to index 2.
                    if (null == start || (start.getTime() >= now)) {
                        if (i > 1)
                            pruneOldItems(i - 2);
                        if (null != start)
                            nextLiveItemStart = start.getTime();
                        break;
                    }
                    // Cleared so that, once this item stops being live, the next call scans again
                    // instead of waiting.
                    nextLiveItemStart = 0;
                    cachedLiveVideoItem = new LiveVideoItem(item);
                    liveVideoItemIndex = i;
                    // For i above 1 every earlier program is removed and the live one moves to
                    // index 0. For i of 0 or 1 the list is kept and the index stays i.
                    if (i > 1) {
                        pruneOldItems(i);
                        liveVideoItemIndex = 0;
                    }
                    // Sent each time a live program is newly found by a scan, not when a cached
                    // one is returned.
                    Configuration.getApplicationContext().sendBroadcast(new Intent(ACTION_PROGRAMS_UPDATED));
                    if (null == cbsId || cbsId.equals(item.getPropertyValue("cbsID")))
                        if (leagueType == 97 || leagueType == 95 || leagueType == Utils.ParseInteger(cachedLiveVideoItem.getPropertyValue("leagueInt")))
                            return cachedLiveVideoItem;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list without the first i items instead of editing mItems in place, so code
     * still holding the old list keeps it unchanged.
     */
    private void pruneOldItems(int i) {
        Diagnostics.v(TAG(), "pruneOldItems " + i);
        ArrayList<SportsObject> prunedItems = new ArrayList<SportsObject>(mItems.size());
        prunedItems.addAll(mItems);
        for (int j = 0; j < i; j++) {
            prunedItems.remove(0);
        }
        mItems = prunedItems;
    }

}
