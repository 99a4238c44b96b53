/*
 * Static helpers that extend com.cydevia.utils.Utils with date parsing and formatting, list
 * theming, connection checks, dialogs, store links, team-list refresh and bitmap decoding and
 * cropping. The parse helpers return a fallback (MinimumDate, 0 or an empty Spanned) instead of
 * throwing on null, empty or bad input, and they log parse failures. Several SimpleDateFormat
 * instances are shared statics. The parse path and formatWeek lock on the instance they use, and
 * most other formatters build a new one on each call.
 */
package com.handmark.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.widget.ListView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Constants;
import com.handmark.data.TeamListDbHandler;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.PufiTeamListRequest;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The older screens' helpers: the common ones come from com.cydevia.utils.Utils, this class adds
 * the date, parsing, list and bitmap helpers that only these screens call.
 */
public class Utils extends com.cydevia.utils.Utils {
    private static final String TAG = "Utils";

    /**
     * The "EEE" pattern in Locale.US gives English short day names, such as "Mon", whatever the
     * device language.
     */
    public static final SimpleDateFormat sdfDayOfWeek = new SimpleDateFormat("EEE", Locale.US);
    public static final SimpleDateFormat gFormatMD = new SimpleDateFormat("M/d", Locale.US);
    private static final SimpleDateFormat gFormatWeek = new SimpleDateFormat("EEEE", Locale.US);
    private static final SimpleDateFormat gFormatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final SimpleDateFormat gFormatTSZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    private static final SimpleDateFormat gFormatShortDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    static {
        // The pattern's 'Z' is only a literal, so this UTC zone is what makes ParseTimestampz read
        // the time as UTC.
        gFormatTSZ.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static void tryMemoryRecovery() {
        SportcasterApp.tryMemoryRecovery();
    }

    public static void updateListViewTheme(ListView listView, boolean bRefresh, boolean bDivider) {
        // Without the transparent flag, the list takes the theme background.
        updateListViewTheme(listView, bRefresh, bDivider, false);
    }

    /**
     * Themes a list: the background and cache colour hint follow the theme, the divider is a 1dp
     * line in the theme's divider colour when bDivider is set, and bTransparent leaves the list
     * without a background of its own. bRefresh redraws the rows already shown.
     */
    public static void updateListViewTheme(ListView listView, boolean bRefresh, boolean bDivider, boolean bTransparent) {
        if (listView == null) {
            return;
        }
        int background = ThemeHelper.getColor(ThemeHelper.BACKGROUND);
        if (bTransparent) {
            // Colour 0 is fully transparent. Setting the cache hint to the same value keeps the
            // list's scrolling cache from painting a solid colour behind the rows.
            listView.setBackgroundColor(0);
            listView.setCacheColorHint(0);
        } else {
            listView.setBackgroundColor(background);
            listView.setCacheColorHint(background);
        }
        if (bDivider) {
            listView.setDivider(new ColorDrawable(ThemeHelper.getColor(ThemeHelper.DIVIDER)));
            // The max with 1 keeps the divider at least one pixel tall, even when getDIP(1) rounds
            // down to 0.
            listView.setDividerHeight(Math.max(1, getDIP(1)));
        } else {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        if (bRefresh) {
            // invalidateViews redraws rows that are already on screen, which otherwise would keep
            // their old colours until they are recycled.
            listView.invalidateViews();
        }
    }

    public static Date ParseDateTime(String strValue) {
        return parse(gFormatDateTime, strValue);
    }

    public static Date ParseTimestampz(String strValue) {
        return parse(gFormatTSZ, strValue);
    }

    public static Date ParseDate(String strValue) {
        return ParseDate(strValue, false);
    }

    /**
     * Reads a yyyy-MM-dd date, as midnight UTC when bUtc is set, else as local midnight.
     */
    public static Date ParseDate(String strValue, boolean bUtc) {
        // A clone is used, so setting the time zone does not change the shared gFormatShortDate
        // for other callers.
        SimpleDateFormat sdf = (SimpleDateFormat) gFormatShortDate.clone();
        sdf.setTimeZone(bUtc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        return parse(sdf, strValue);
    }

    private static Date parse(SimpleDateFormat sdf, String strValue) {
        // Null, empty or unparsable text gives MinimumDate. A ParseException is logged, not
        // thrown.
        Date dateValue = MinimumDate;
        if (strValue != null && strValue.length() > 0) {
            try {
                // SimpleDateFormat is not thread-safe, so the shared formats are locked while they
                // parse.
                synchronized (sdf) {
                    dateValue = sdf.parse(strValue);
                }
            } catch (ParseException e) {
                Diagnostics.w(TAG, e);
            }
        }
        return dateValue;
    }

    public static double ParseDouble(String strValue) {
        // Null, empty or non-numeric text gives 0. For example, "abc" logs the exception and
        // returns 0.
        double value = 0;
        try {
            if (strValue != null && strValue.length() > 0) {
                value = Double.parseDouble(strValue);
            }
        } catch (NumberFormatException ex) {
            Diagnostics.w(TAG, ex);
        }
        return value;
    }

    public static Spanned ParseHTML(String html) {
        // A null argument is turned into an empty string, so callers always get a Spanned back.
        return Html.fromHtml(html == null ? "" : html);
    }

    public static String formatDateShort(Context context, long dt, boolean includeDow) {
        // A time of 0 stands for no date and gives an empty string.
        if (dt == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (includeDow) {
            sb.append(sdfDayOfWeek.format(new Date(dt))).append(", ");
        }
        // For example, the result looks like "Mon, Mar 7" with includeDow set, or "Mar 7" without
        // it.
        sb.append(new SimpleDateFormat("MMM d", Locale.US).format(new Date(dt)));
        return sb.toString();
    }

    public static boolean isToday(Date date) {
        return date != null && isToday(date.getTime());
    }

    public static String formatDateShort(Context context, Date date, boolean includeDow) {
        // The date must not be null here, because getTime is called on it directly.
        return formatDateShort(context, date.getTime(), includeDow);
    }

    /**
     * The long date with the day of the week and the full month, e.g. "Monday, March 7, 2016".
     */
    public static String formatDateLong(Context context, Date date, boolean bIncludeYear) {
        return formatDateLong(context, date.getTime(), bIncludeYear, true, true);
    }

    public static String formatTime(Context context, long dt) {
        return formatTime(context, dt, false);
    }

    public static String formatTime(Context context, Date date) {
        return formatTime(context, date.getTime(), false);
    }

    public static String formatDateSeparator(Context context, long dt) {
        if (dt == 0) {
            return "";
        }
        // For example, "Monday, March 7": the full weekday, the full month and the day, with an
        // empty string for 0.
        return new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date(dt));
    }

    public static String formatMonthYear(Context context, long dt) {
        return new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date(dt));
    }

    public static String formatTimeShortest(Context context, long dt) {
        // The time without a space or a leading zero in the hour, for example "7:05PM".
        return new SimpleDateFormat("h:mma", Locale.US).format(new Date(dt));
    }

    /**
     * The English name of the day, e.g. "Monday", as the callers compare it with such names.
     */
    public static String formatWeek(Date date) {
        synchronized (gFormatWeek) {
            return gFormatWeek.format(date);
        }
    }

    public static String formatFloatToThreeDecimal(String value) {
        try {
            // The ".000" pattern always gives three decimals and drops a zero integer part, so 0.3
            // gives ".300" and 12.5 gives "12.500". Null or non-numeric input is returned
            // unchanged.
            return new DecimalFormat(".000").format(Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    public static String toProperCase(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        boolean startOfWord = true;
        // Only whitespace starts a new word, so "hELLO wORLD" gives "Hello World", and punctuation
        // does not: "o'NEIL" gives "O'neil".
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                sb.append(c);
            } else if (startOfWord) {
                sb.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    public static boolean isSameMonth(long dt1, long dt2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(dt1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(dt2);
        // Both times are read in the default time zone, and the year is compared as well, so the
        // same month in different years does not match.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    public static boolean isThisMonth(long dt) {
        return isSameMonth(dt, System.currentTimeMillis());
    }

    public static boolean isThisWeek(long dt) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dt);
        // WEEK_OF_YEAR follows the default locale's first day of the week and its week-numbering
        // rules.
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.WEEK_OF_YEAR) == c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Before 6 a.m. local time.
     */
    public static boolean isEarlyMorning() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6;
    }

    /**
     * True when later's day comes after now's day (a later day or a later year).
     */
    public static boolean isAtLeastNextDay(Calendar now, Calendar later) {
        // Comparing the year first handles the turn of the year: the last day of one year against
        // the first day of the next gives true.
        return later.get(Calendar.YEAR) > now.get(Calendar.YEAR)
                || (later.get(Calendar.YEAR) == now.get(Calendar.YEAR) && later.get(Calendar.DAY_OF_YEAR) > now.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * True when earlier lies before the day before now's day.
     */
    public static boolean isMoreThanOneDayBack(Calendar now, Calendar earlier) {
        if (earlier == null) {
            return false;
        }
        // A clone is used, so the caller's now is left unchanged. For example, with now on day 70,
        // yesterday is day 69. An earlier date on day 68 gives true, and one on day 69 gives
        // false.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isAtLeastNextDay(earlier, yesterday);
    }

    /**
     * The local offset from UTC in hours, e.g. "-5" or "5.5", as the servers take it.
     */
    public static String getTimezoneOffset() {
        // The offset is in milliseconds and includes daylight saving at the current moment. For
        // example, -18000000 divides evenly by an hour and gives "-5", while 19800000 gives 5.5 as
        // a float.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        if (offset % 3600000 == 0) {
            return Integer.toString(offset / 3600000);
        }
        return Float.toString(offset / 3600000f);
    }

    /**
     * 0 without a connection, 1 on a slow mobile network, 2 on 4G, 3 on wifi or ethernet.
     */
    public static int getConnectionType(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than mobile counts as 3.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 3;
        }
        // Among mobile subtypes, only LTE counts as 2, and every other subtype gives 1.
        return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? 2 : 1;
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context gives false instead of throwing.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showMessage(Context context, String message) {
        showMessage(context, message, null);
    }

    /**
     * A dialog with the message and an OK button; onDismiss is told when it closes.
     */
    public static void showMessage(Context context, String message, DialogInterface.OnDismissListener onDismiss) {
        if (context == null) {
            return;
        }
        // The OK button has no listener of its own, and pressing it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        dialog.show();
    }

    public static void openStoreForApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app can handle the market URI, the same package page is opened through the
            // web store address.
            launchExternalLink("https://play.google.com/store/apps/details?id=" + packageName, context);
        }
    }

    /**
     * Refreshes the stored team lists of the pro and college leagues in the background.
     */
    public static void getTeamList(HttpRequestListener listener) {
        // Every league id from SPORT_AMERICAN_FOOTBALL to SPORT_BASKETBALL_COLLEGE_W that is a pro
        // or college league gets its own thread. Each request stores its result through a
        // TeamListDbHandler for that league.
        for (int league = Constants.SPORT_AMERICAN_FOOTBALL; league <= Constants.SPORT_BASKETBALL_COLLEGE_W; league++) {
            if (Constants.isProLeague(league) || Constants.isCollegeLeague(league)) {
                new Thread(new PufiTeamListRequest(listener, Constants.leagueDescFromId(league), new TeamListDbHandler(league))).start();
            }
        }
    }

    public static Bitmap decodePurgeableByteArray(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // Null data gives null. An OutOfMemoryError during decoding starts memory recovery and
            // also returns null, so callers must handle a missing bitmap.
            return BitmapFactory.decodeByteArray(data, 0, data.length, new BitmapFactory.Options());
        } catch (OutOfMemoryError e) {
            tryMemoryRecovery();
            return null;
        }
    }

    /**
     * The bitmap cut to a circle (the largest one that fits).
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        // The side of the circle is the shorter side. For example, a 200x100 bitmap gives a
        // 100x100 output.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The output is cleared to transparent, so everything outside the oval stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // SRC_IN keeps the bitmap's pixels only where the oval was drawn, which cuts the image to
        // the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source square is centred. In the 200x100 example, left is 50 and top is 0, so the
        // middle 100x100 is copied.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
