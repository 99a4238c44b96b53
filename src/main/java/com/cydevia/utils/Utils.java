/*
 * Static helpers used across the app for network state, date and time text, period and ordinal
 * labels, lenient number and date parsing, unwrapping a Context, hashing, colour parsing and list
 * theming. Most text helpers read localized strings through a passed Context or through
 * SportCaster.getInstance(). Time helpers read Calendar fields in the device's default time zone.
 * The Parse* helpers catch format errors, log them through Diagnostics and fall back to 0, a
 * caller default or MinimumDate. Shared state is kept in static fields: the lazily cached display
 * density and three SimpleDateFormat instances reused by the timestamp parsers.
 */
package com.cydevia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cydevia.debug.Diagnostics;
import com.cydevia.sportcaster.SportCaster;
import com.cysario.sclib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Tag passed to every Diagnostics call in this class.
     */
    private static final String TAG = "Utils";

	/**
	 * @return true if the device currently has a connection to any type of
	 *         network.
	 */
	public static boolean isNetworkConnected() {
		// The application object from SportCaster.getInstance() serves as the Context here, so
		// this needs no caller-supplied Context.
		ConnectivityManager connec = (ConnectivityManager) SportCaster.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when no network is active, and isConnected() is
		// false while a network is still connecting, so both checks are needed before reporting
		// true.
		if ((activeNetwork != null) && (activeNetwork.isConnected())) {
			return true;
		} else {
			return false;
		}
	}

    @Deprecated
	public static boolean isToday(long dt) {
		// Compares against the current wall-clock time using the same calendar-day rule as
		// isSameDay(long, long), in the default time zone.
		return isSameDay(System.currentTimeMillis(), dt);
	}

	public static String getDayOfWeek(final long dt) {
		// Calendar.getInstance() uses the default time zone and locale, so the weekday reflects
		// local time at dt rather than UTC.
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dt);
		String DoW = "";
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				DoW = SportCaster.getInstance().getString(R.string.sunday);
				break;
			case Calendar.MONDAY:
				DoW = SportCaster.getInstance().getString(R.string.monday);
				break;
			case Calendar.TUESDAY:
				DoW = SportCaster.getInstance().getString(R.string.tuesday);
				break;
			case Calendar.WEDNESDAY:
				DoW = SportCaster.getInstance().getString(R.string.wednesday);
				break;
			case Calendar.THURSDAY:
				DoW = SportCaster.getInstance().getString(R.string.thursday);
				break;
			case Calendar.FRIDAY:
				DoW = SportCaster.getInstance().getString(R.string.friday);
				break;
			case Calendar.SATURDAY:
				DoW = SportCaster.getInstance().getString(R.string.saturday);
				break;
			default:
				break;
		}
		// The empty default is returned only if DAY_OF_WEEK falls outside SUNDAY..SATURDAY, which
		// the seven cases otherwise cover.
		return DoW;
	}

	@Deprecated
	public static boolean isSameDay(long dt1, long dt2) {
		// One Calendar is reused for both instants; the day and year of dt1 must be read before
		// setTimeInMillis(dt2) overwrites it.
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dt1);
		int doy1 = cal.get(Calendar.DAY_OF_YEAR);
		int year1 = cal.get(Calendar.YEAR);
		cal.setTimeInMillis(dt2);
		int doy2 = cal.get(Calendar.DAY_OF_YEAR);
		int year2 = cal.get(Calendar.YEAR);
		// Both day-of-year and year must match, since the same day-of-year recurs every year.
		return ((doy1 == doy2) && (year1 == year2));
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Each Calendar keeps its own time zone, so two Calendars in different zones can compare
		// as different days for the same instant.
		int doy1 = cal1.get(Calendar.DAY_OF_YEAR);
		int year1 = cal1.get(Calendar.YEAR);
		int doy2 = cal2.get(Calendar.DAY_OF_YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		return ((doy1 == doy2) && (year1 == year2));
	}

	/**
	 * Hour without padding and minute padded to two digits, e.g. 9 and 5 give "9:05".
	 */
	private static final String gTimePattern = "%d:%02d";

	public static String formatTime(Context context, long dt, boolean includeTz) {
        // A null context is logged and yields "" instead of a NullPointerException on
        // getResources().
        if (context == null) {
            Diagnostics.e(TAG, "formatTime(), context == null");
            return "";
        }

        Resources res = context.getResources();

		// parse
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dt);

		int amPm   = cal.get(Calendar.AM_PM);
		// A nonzero DST offset at dt is used later to choose the daylight-saving name of the time
		// zone.
		int offset = cal.get(Calendar.DST_OFFSET);
		// Calendar.HOUR runs 0..11, so 13:05 gives h = 1 with AM_PM = PM, producing "1:05" plus
		// the PM string.
		int h      = cal.get(Calendar.HOUR);
		int m      = cal.get(Calendar.MINUTE);

		// Noon and midnight both report HOUR 0; mapping to 12 gives the usual 12-hour display.
		if (h == 0) { h = 12;}
		String AM = res.getString(amPm == Calendar.AM ? R.string.am : R.string.pm);
		// Locale.US keeps the digits ASCII whatever the device locale is.
		StringBuilder sb = new StringBuilder(String.format(Locale.US, gTimePattern, h, m));
		sb.append(' ').append(AM);

		if (includeTz) {
			// Display name of the default zone, the same zone Calendar.getInstance() used above;
			// the daylight variant is picked when offset > 0.
			final String TZ = TimeZone.getDefault().getDisplayName((offset > 0), TimeZone.SHORT);

			sb.append(' ').append(TZ);
		}

		return sb.toString();
	}

	/**
	 * Returns a correctly formatted string that tells us how long ago a timestamp occurred.
     *
	 * @param timestamp
	 *            timeStamp in seconds
	 * @return elapsed time description
	 */
	public static String getElapsedTime(final long timestamp) {
		// Non-detailed form: anything a day or older is shown as a calendar date.
		return getElapsedTime(timestamp, false);
	}

	/**
	 * Returns a correctly formatted string that tells us how long ago a timestamp occurred.
     *
	 * @param timestamp
     *            timeStamp in seconds
	 * @param detailed true to show days ago, false to show the date for anything older than a day
	 * @return elapsed time description
	 */
	public static String getElapsedTime(final long timestamp, boolean detailed) {
		String time = "";
		// Timestamps are in seconds, so the current time is brought to seconds before subtracting.
		final long now = System.currentTimeMillis() / 1000L;
		// Zero, negative and future timestamps return "".
		if ((timestamp > 0) && (now >= timestamp)) {
			final Context context = SportCaster.getInstance();

			final TimeUnit units = TimeUnit.SECONDS;
			final long elapsed = now - timestamp;

			// Thresholds are in seconds: under 60 shows "moments", under 3600 minutes, under 86400
			// hours. TimeUnit conversions truncate, so 150 s gives "2" minutes and 7199 s gives
			// "1" hour.
			if (elapsed < 60L) {
				final String amount = context.getString(R.string.time_ago_moments);
				// time_ago_x takes an amount and a unit label; the moments case passes an empty
				// label.
				time = context.getString(R.string.time_ago_x, amount, "");
			} else if (elapsed < 3600L) {
				final String amount = String.valueOf(units.toMinutes(elapsed));
				final String label = context.getString(R.string.time_ago_min);
				time = context.getString(R.string.time_ago_x, amount, label);
			} else if (elapsed < 86400L) {
				final String amount = String.valueOf(units.toHours(elapsed));
				final String label = context.getString(R.string.time_ago_hour);
				time = context.getString(R.string.time_ago_x, amount, label);
			} else {
			    if (detailed) {
                    // Whole days, truncated: 90000 s gives "1".
                    final String amount = String.valueOf(units.toDays(elapsed));
                    final String label = context.getString(R.string.time_ago_day);
                    time = context.getString(R.string.time_ago_x, amount, label);
                } else {
                    // A new formatter per call, in the default locale, so month names follow
                    // device language.
                    final SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
                    // toMillis converts the seconds timestamp to the milliseconds that format
                    // expects.
                    time = sdf.format(units.toMillis(timestamp));
                }
			}
		}
		return time;
	}

    // Receives Calendar.MONTH values, not DAY_OF_WEEK values.
    private static String getMonthAbbrDesc(Context context, int month) {
        // Null context is logged and gives "" so formatDateLong can still append it.
        if (context == null) {
            Diagnostics.e(TAG, "getMonthAbbrDesc(), context == null");
            return "";
        }

        String DoW;
        Resources res = context.getResources();
        // Calendar month constants are zero-based (JANUARY is 0); any value outside 0..11 yields
        // "".
        switch (month) {
            case Calendar.JANUARY:
                DoW = res.getString(R.string.january_abbr);
                break;
            case Calendar.FEBRUARY:
                DoW = res.getString(R.string.february_abbr);
                break;
            case Calendar.MARCH:
                DoW = res.getString(R.string.march_abbr);
                break;
            case Calendar.APRIL:
                DoW = res.getString(R.string.april_abbr);
                break;
            case Calendar.MAY:
                DoW = res.getString(R.string.may_abbr);
                break;
            case Calendar.JUNE:
                DoW = res.getString(R.string.june_abbr);
                break;
            case Calendar.JULY:
                DoW = res.getString(R.string.july_abbr);
                break;
            case Calendar.AUGUST:
                DoW = res.getString(R.string.august_abbr);
                break;
            case Calendar.SEPTEMBER:
                DoW = res.getString(R.string.september_abbr);
                break;
            case Calendar.OCTOBER:
                DoW = res.getString(R.string.october_abbr);
                break;
            case Calendar.NOVEMBER:
                DoW = res.getString(R.string.november_abbr);
                break;
            case Calendar.DECEMBER:
                DoW = res.getString(R.string.december_abbr);
                break;
            default:
                DoW = "";
                break;
        }
        return DoW;
    }

    public static String getMonthDesc(Context context, int month) {
        // Same null handling and month numbering as getMonthAbbrDesc, but with full month names.
        if (context == null) {
            Diagnostics.e(TAG, "getMonthDesc(), context == null");
            return "";
        }
        String DoW;
        Resources res = context.getResources();
        switch (month) {
            case Calendar.JANUARY:
                DoW = res.getString(R.string.january);
                break;
            case Calendar.FEBRUARY:
                DoW = res.getString(R.string.february);
                break;
            case Calendar.MARCH:
                DoW = res.getString(R.string.march);
                break;
            case Calendar.APRIL:
                DoW = res.getString(R.string.april);
                break;
            case Calendar.MAY:
                DoW = res.getString(R.string.may);
                break;
            case Calendar.JUNE:
                DoW = res.getString(R.string.june);
                break;
            case Calendar.JULY:
                DoW = res.getString(R.string.july);
                break;
            case Calendar.AUGUST:
                DoW = res.getString(R.string.august);
                break;
            case Calendar.SEPTEMBER:
                DoW = res.getString(R.string.september);
                break;
            case Calendar.OCTOBER:
                DoW = res.getString(R.string.october);
                break;
            case Calendar.NOVEMBER:
                DoW = res.getString(R.string.november);
                break;
            case Calendar.DECEMBER:
                DoW = res.getString(R.string.december);
                break;
            default:
                DoW = "";
                break;
        }
        return DoW;
    }

	public static String formatDateShortest(Context context, long dt, boolean includeDow) {
        // A zero time is treated as "no date" and checked before context, so it returns "" without
        // logging.
        if (dt == 0) {
            return "";
        }
        if (context == null) {
            Diagnostics.e(TAG, "formatDateShortest(), context == null");
            return "";
        }

		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dt);

		StringBuilder sb = new StringBuilder();

		if (includeDow) {
	        Resources res = context.getResources();
	        String DoW = "";
			switch (cal.get(Calendar.DAY_OF_WEEK)) {
				case Calendar.SUNDAY:
					DoW = res.getString(R.string.sunday_abbr);
					break;
				case Calendar.MONDAY:
					DoW = res.getString(R.string.monday_abbr);
					break;
				case Calendar.TUESDAY:
					DoW = res.getString(R.string.tuesday_abbr);
					break;
				case Calendar.WEDNESDAY:
					DoW = res.getString(R.string.wednesday_abbr);
					break;
				case Calendar.THURSDAY:
					DoW = res.getString(R.string.thursday_abbr);
					break;
				case Calendar.FRIDAY:
					DoW = res.getString(R.string.friday_abbr);
					break;
				case Calendar.SATURDAY:
					DoW = res.getString(R.string.saturday_abbr);
					break;
				default:
					break;
			}
			sb.append(DoW).append(' ');
		}
		// MONTH is zero-based, so 1 is added; month index 2 with DATE 7 gives "3/7". Neither part
		// is zero-padded and no year is shown.
		sb.append(1 + cal.get(Calendar.MONTH)).append('/').append(cal.get(Calendar.DATE));
		return sb.toString();
	}

	public static String formatDateLong(Context context, long dt, boolean bIncludeYear, boolean includeDow, boolean fullmonth) {
        if (dt == 0) {
            return "";
        }
        if (context == null) {
            Diagnostics.e(TAG, "formatDateLong(), context == null");
            return "";
        }

        Resources res = context.getResources();

        String DoW = "";

		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dt);
		// The weekday name is resolved even when includeDow is false; it is only appended when
		// requested.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				DoW = res.getString(R.string.sunday);
				break;
			case Calendar.MONDAY:
				DoW = res.getString(R.string.monday);
				break;
			case Calendar.TUESDAY:
				DoW = res.getString(R.string.tuesday);
				break;
			case Calendar.WEDNESDAY:
				DoW = res.getString(R.string.wednesday);
				break;
			case Calendar.THURSDAY:
				DoW = res.getString(R.string.thursday);
				break;
			case Calendar.FRIDAY:
				DoW = res.getString(R.string.friday);
				break;
			case Calendar.SATURDAY:
				DoW = res.getString(R.string.saturday);
				break;
			default:
				break;
		}

        StringBuilder sb = new StringBuilder();
        if (includeDow) {
        	sb.append(DoW).append(", ");
        }

        if (fullmonth) {
            // Month text comes from the helpers above, so a null context would already have
            // returned early here.
            sb.append(getMonthDesc(context, cal.get(Calendar.MONTH)));
        } else {
            sb.append(getMonthAbbrDesc(context, cal.get(Calendar.MONTH)));
        }
		// Output shape, e.g. with all flags set: weekday, comma, full month, day, comma, year.
		sb.append(' ').append(cal.get(Calendar.DATE));

        if (bIncludeYear) {
        	sb.append(", ").append(cal.get(Calendar.YEAR));
        }
		return sb.toString();
	}

	public static String formatPeriodShort(String per, int regulation_periods) {
	    // Text that is empty, null or not an integer parses to 0, which the int overload turns
	    // into "".
	    return formatPeriodShort(ParseInteger(per), regulation_periods);
	}

	public static String formatPeriodShort(int per, int regulation_periods) {

        StringBuilder sb = new StringBuilder();
	    // Periods of 0 or below produce an empty label.
	    if (per > 0) {
			// Extra periods get overtime labels only when regulation is under 9; with 9 or more
			// every period uses the ordinal branch, so period 10 of 9 gives "10TH".
			if ((per > regulation_periods) && (regulation_periods < 9)) {
				// Three-period games: period 4 is "OT", 5 is "SO", anything higher is the bare
				// number, e.g. 6 gives "6".
				if (regulation_periods == 3) {
				    if (per == 4) {
                        sb.append("OT");
                    } else if (per == 5) {
                        sb.append("SO");
                    } else {
                        sb.append(per);
                    }
				} else {
					// Other formats count overtimes past regulation: with 4 regulation periods, 5
					// gives "OT" and 6 gives "2OT".
					final int OT = per - regulation_periods;
					if (OT > 1) { sb.append(OT); }
					sb.append("OT");
				}
			} else {
			    // Regulation periods get an uppercase ordinal suffix; 11 to 13 fall to "TH" like
			    // any value above 3.
			    if (per == 1) { sb.append(per).append("ST"); }
			    else if (per == 2) { sb.append(per).append("ND"); }
			    else if (per == 3) { sb.append(per).append("RD"); }
			    else sb.append(per).append("TH");
			}
		}
		return sb.toString();
	}

	public static String determinePostfix(String strValue) {
		// Null, empty or non-numeric text parses to 0 and ends as "th"; that also keeps endsWith
		// from running on null.
		int intValue = ParseInteger(strValue);
		if (intValue == 1) {
			return "st";
		} else if (intValue == 2) {
			return "nd";
		} else if (intValue == 3) {
			return "rd";
		} else if (intValue > 19 && (intValue % 100 < 11 || intValue % 100 > 13)) {
			if (strValue.endsWith("1")) {
				return "st";
			} else if (strValue.endsWith("2")) {
				return "nd";
			} else if (strValue.endsWith("3")) {
				return "rd";
			}
		}
		return "th";
	}

    /**
     * Null until first use; then holds the system display density.
     */
    private static Double mScale = null;

    private static double getScale(){
        if (mScale == null){
            // Resources.getSystem() gives the system display metrics and needs no app Context.
            mScale = (double) Resources.getSystem().getDisplayMetrics().density;
        }
        return mScale;
    }

    public static int getDIP(double px){
        // Density times px rounded to nearest: density 1.5 and 3 give 4.5, rounded to 5.
        return (int) Math.round(getScale() * px);
    }

    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = SportCaster.getInstance().getResources().getDisplayMetrics();
        // applyDimension multiplies dp by density and the cast truncates, so density 1.5 and 3 dp
        // give 4, unlike getDIP, which rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

	public static int ParseInteger(String strValue) {
		int intValue = 0;
		try {
			// Null or empty text skips parsing and returns 0. Text with spaces, decimals or values
			// beyond int range throws inside parseInt, is logged and also gives 0.
			if ((strValue != null) && (strValue.length() > 0)) {
				intValue = Integer.parseInt(strValue);
			}
		} catch (NumberFormatException ex) {
			Diagnostics.w(TAG, ex);
		}
		return intValue;
	}

	public static int ParseInteger(String strValue, int valueDefault) {
		int intValue = valueDefault;
		try {
			// Same as ParseInteger above but returns valueDefault for null, empty or unparsable
			// text.
			if ((strValue != null) && (strValue.equals("") == false)) {
				intValue = Integer.parseInt(strValue);
			}
		} catch (NumberFormatException ex) {
			Diagnostics.w(TAG, ex);
		}
		return intValue;
	}

	public static long ParseLong(String strValue) {
		long longValue = 0;
		try {
			// Null, empty or unparsable text yields 0L; only NumberFormatException is caught.
			if ((strValue != null) && (strValue.equals("") == false)) {
				longValue = Long.parseLong(strValue);
			}
		} catch (NumberFormatException ex) {
			Diagnostics.w(TAG, ex);
		}
		return longValue;
	}

	public static float ParseFloat(String strValue) {
		float floatValue = 0;
		try {
			// Null, empty or unparsable text yields 0f.
			if ((strValue != null) && (strValue.equals("") == false)) {
				floatValue = Float.parseFloat(strValue);
			}
		} catch (NumberFormatException ex) {
			Diagnostics.w(TAG, ex);
		}
		return floatValue;
	}

	/**
	 * Epoch instant returned by the date parsers when parsing fails or input is null or empty; the
	 * same instance is returned each time.
	 */
	public static final Date MinimumDate = new Date(0);

    @Deprecated
	public static Date ParseTimestamp(String strValue) {
		Date dateValue = MinimumDate;
		try {
			if ((strValue != null) && (strValue.equals("") == false)) {
				// A 10-character value is taken as a date only; longer values must carry time and
				// a numeric offset such as "+0500", which is what the Z pattern expects.
				if (strValue.length() == 10) { // yyyy-MM-dd
					dateValue = gFormatDate.parse(strValue);
				} else {
					dateValue = gFormatTS.parse(strValue);
				}
			}
		}  catch (ParseException e) {
			try {
				// Second attempt with a normalized time zone offset.
				strValue = strValue.replaceAll(":(\\d\\d)$", "$1"); // remove colon before time zone offset
				// A three-digit offset gets a leading zero, e.g. "+530" becomes "+0530".
				strValue = strValue.replaceAll("([-+])(\\d\\d\\d)$", "${1}0${2}"); // pad to ISO standard
				dateValue = gFormatTS.parse(strValue);
			} catch (Exception ex) {
				// If the retry also fails, the original ParseException is logged and MinimumDate
				// is kept.
				Diagnostics.w(TAG, e);
			}
		} catch (RuntimeException ex) {
			Diagnostics.w(TAG, ex);
		}
		return dateValue;
	}

	public static Date ParseDateTime2(String strValue) {
		Date dateValue = MinimumDate;
		try {
			if ((strValue != null) && (strValue.equals("") == false)) {
				// Expects an English weekday and month (Locale.US) with a zone name, e.g. "Mon, 07
				// Mar ..." then time and zone; failure gives MinimumDate.
				dateValue = gFormatDateTime2.parse(strValue);
			}
		}  catch (ParseException e) {
			Diagnostics.w(TAG, e);
		}
		return dateValue;
	}

	public static Activity getActivityFromContext(Context context) {
        // Walks down ContextWrapper base contexts until an Activity is found. A null context or a
        // chain that ends without one, such as the application context, returns null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Nullable
    public static LifecycleOwner getLifecycleOwner(Context context) {
        // Same unwrapping as getActivityFromContext, stopping at the first context that implements
        // LifecycleOwner.
        if (context == null) {
            return null;
        }

        if (context instanceof LifecycleOwner) {
            return (LifecycleOwner) context;
        } else if (context instanceof ContextWrapper) {
            return getLifecycleOwner(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Shared by ParseTimestamp; the Z pattern parses RFC 822 offsets like "-0700".
     */
    private static final SimpleDateFormat gFormatTS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    private static final SimpleDateFormat gFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Locale.US lets the English day and month names parse on any device language.
     */
    private static final SimpleDateFormat gFormatDateTime2 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);


    public static String urlDecode(String urlEncodedString) {
        // Null input is returned as null, and a failed decode returns the input unchanged.
        String urlDecodedString = urlEncodedString;

        if (urlEncodedString != null) {
            try {
                // Decodes %XX escapes as UTF-8 bytes and turns '+' into a space.
                urlDecodedString = URLDecoder.decode(urlEncodedString, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
        }

        return urlDecodedString;
    }

    /**
     * Simple MD5 encode.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash depends on it for
            // non-ASCII text.
            digest.update(s.getBytes());
            final byte messageDigest[] = digest.digest();

            // Create Hex String
            final StringBuilder hexString = new StringBuilder();
            for (final byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0..255, e.g. byte -1 becomes "ff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Single-digit values are padded, e.g. 0x0A gives "0a", so the result is always
                // two hex chars per byte, 32 in total.
                while (h.length() < 2) {
                    h = "0" + h;
                }

                hexString.append(h);
            }
            return hexString.toString();

        } catch (final NoSuchAlgorithmException e) {
            Diagnostics.e(TAG, e);
        }
        return "";
    }

    public static int getColorFromHexString(final String hexColor, final int backupColor) {
        int color = backupColor;
        try {
            if (hexColor != null) {
                // Plain hex without "#" or "0x"; e.g. "FF8800" becomes 0xFF8800. Eight digits from
                // "80000000" up exceed int range and fall back to backupColor.
                final int hex = Integer.parseInt(hexColor, 16);
                // Alpha is forced to 255, so any alpha digits in the input are discarded and the
                // colour is fully opaque.
                color = Color.argb(255, Color.red(hex), Color.green(hex), Color.blue(hex));
            }
        } catch (final NumberFormatException ignored) {}
        return color;
    }

    @Nullable
    public static Integer getNullableColorFromHexString(final String hexColor) {
        try {
            // Null or non-hex text throws NumberFormatException here, which becomes a null result.
            final int hex = Integer.parseInt(hexColor, 16);
            return Color.argb(255, Color.red(hex), Color.green(hex), Color.blue(hex));
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    /**
     * simple method for forming a color object for a line
     * currently will just set the alpha to 255, turning anywhere from 00 - FF into FF, fully opaque
     */
    public static int getColorForLine(int inputColor) {
        return Color.argb(255, Color.red(inputColor), Color.green(inputColor), Color.blue(inputColor));
    }

    /**
     * help with parsing INT or Boolean values
     * ie equivocating "1" to true, anything else to false
     */
    public static boolean isTrue(String value) {
        // Only the exact string "1" counts; "true", " 1" and null are false.
        return "1".equals(value);
    }

    public static boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    private static boolean isIndexInArrayRange(final int indexInArray, final int arrayLength) {
        // Valid indices are 0..length-1; negative indices and length itself are out of range.
        return indexInArray >= 0 && indexInArray < arrayLength;
    }

    private static <T> boolean isIndexInList(List<T> listOfItems, int indexInList) {
        return isIndexInArrayRange(indexInList, listOfItems.size());
    }

    public static <T> T defaultIfNotInList(List<T> listOfItems, int indexInList, T defaultItem) {
        // An index outside the list's range returns defaultItem instead of throwing
        // IndexOutOfBoundsException.
        if(!isIndexInList(listOfItems, indexInList))
            return defaultItem;
        else
            return listOfItems.get(indexInList);
    }

    /**
     * Used with matches(), so the whole string must be digits: "0" and "007" pass, "-1", "+1" and
     * "" fail.
     */
    public static final Pattern POSITIVE_INTEGER = Pattern.compile("[0-9]+");
    /**
     * Optional sign, optional digits, optional point, then at least one digit: "-.5" and "3.25"
     * match, "3." does not.
     */
    public static final Pattern REAL_NUMBER      = Pattern.compile("^[-+]?[0-9]*\\.?[0-9]+$");

    public static int defaultIfNotInteger(String value, int defaultIfNotInteger) {
       // Null or non-digit text returns the caller's default, e.g. "12a" gives
       // defaultIfNotInteger.
       if(value != null && POSITIVE_INTEGER.matcher(value).matches()) {
           return Integer.parseInt(value);
       }
        return defaultIfNotInteger;
    }

    public static String formatToFriendlyStartDateTime(String aStartTimeInSeconds) {
        // Only digit-only text continues; the value is seconds since the epoch, hence the 1000
        // multiplier.
        if(TextUtils.isEmpty(aStartTimeInSeconds) || !Utils.POSITIVE_INTEGER.matcher(aStartTimeInSeconds).matches()) return "";

        long longDate = Utils.ParseLong(aStartTimeInSeconds);

        Date date = new Date(longDate * 1000L);

        // Output shape is abbreviated weekday, month and two-digit day, a bar, then hour:minute
        // with the AM/PM marker joined on, e.g. "7:05PM".
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE, MMM dd | h:mmaa", Locale.US);
        return simpledateformat.format(date);
    }

    public static String ordinalValueOf(String strWholeNumber) {
        String ordinalString = "";
        try {
            // parseInt throws NumberFormatException for null as well as non-numeric text, so both
            // end as "" after logging.
            int value = Integer.parseInt(strWholeNumber);
            ordinalString = ordinalValueOf(value);
        } catch (NumberFormatException e) {
            Diagnostics.e(TAG, "Could not parse integer value of: " + strWholeNumber);
        }

        return ordinalString;
    }

    /**
     * Returns the number followed by its English ordinal suffix.
     */
    public static String ordinalValueOf(int wholeNumber) {
        StringBuilder builder = new StringBuilder();
        builder.append(wholeNumber);

        // Negative numbers give a negative remainder, so -1 gets "th".
        final int lastDigit = wholeNumber % 10;
        final int lastTwoDigits = wholeNumber % 100;

        // Teens keep "th": 11 gives "11th", 21 gives "21st", 112 gives "112th".
        if (lastDigit == 1 && lastTwoDigits != 11) {
            builder.append("st");
        } else if (lastDigit == 2 && lastTwoDigits != 12) {
            builder.append("nd");
        } else if (lastDigit == 3 && lastTwoDigits != 13) {
            builder.append("rd");
        } else {
            builder.append("th");
        }

        return builder.toString();
    }

    public static void launchExternalLink(final String link, final Context context) {
        // Opens the link with whatever app handles ACTION_VIEW for the URI.
        final Uri uriFromUrlString = Uri.parse(link);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uriFromUrlString);

        try {
            // Only ActivityNotFoundException is caught; when no app handles the URI it is logged
            // and nothing opens.
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Diagnostics.w(TAG, "No Activity found for external link "
                    + link
                    + " possible invalid link provided");
        }
    }

    /**
     * "Mar 7", or "Mon, Mar 7" with includeDow, in English; "" for a zero time.
     */
    public static String formatDateShort(Context context, long dt, boolean includeDow) {
        if (dt == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (includeDow) {
            // A new formatter per call with Locale.US, so weekday and month names stay English on
            // any device.
            sb.append(new SimpleDateFormat("EEE", Locale.US).format(new Date(dt))).append(", ");
        }
        sb.append(new SimpleDateFormat("MMM d", Locale.US).format(new Date(dt)));
        return sb.toString();
    }

    /**
     * A number as three decimals without a leading zero, e.g. "0.3125" gives ".313"; text that is not a
     * number comes back unchanged.
     */
    public static String formatFloatToThreeDecimal(String value) {
        try {
            // The pattern keeps three decimals and drops the leading zero, e.g. 12.3456 gives
            // "12.346". The separator follows the default locale, and any exception, including
            // null input, returns the input as is.
            return new DecimalFormat(".000").format(Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    public static boolean isSameMonth(long dt1, long dt2) {
        // Year and zero-based month must both match in the default time zone; the same month in
        // different years is not the same month.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(dt1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(dt2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * Themes a list: background and cache colour hint from ThemeHelper, a 1dp divider in the divider
     * colour when bDivider is set, none otherwise. bRefresh redraws the rows already shown.
     */
    public static void updateListViewTheme(ListView listView, boolean bRefresh, boolean bDivider) {
        if (listView == null) {
            return;
        }
        int background = ThemeHelper.getColor(ThemeHelper.BACKGROUND);
        listView.setBackgroundColor(background);
        // Matching the cache colour hint to the background keeps scrolled edges drawn in the theme
        // colour.
        listView.setCacheColorHint(background);
        if (bDivider) {
            listView.setDivider(new ColorDrawable(ThemeHelper.getColor(ThemeHelper.DIVIDER)));
            // getDIP(1) rounds density times 1; the max keeps the divider at least one pixel when
            // that rounds to 0.
            listView.setDividerHeight(Math.max(1, getDIP(1)));
        } else {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        if (bRefresh) {
            // invalidateViews redraws rows already on screen so they pick up the new theme without
            // a data change.
            listView.invalidateViews();
        }
    }
}
