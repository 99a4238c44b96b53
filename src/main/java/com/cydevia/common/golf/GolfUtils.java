/*
 * Static helpers that turn golf tournament data into display strings: TV channel lists, flag image
 * URLs, purse and earnings amounts and tee times. It also includes a dialog that opens a
 * configured featured link and a Glide listener for flag images. The channel methods share one
 * pipeline: they collect distinct non-null call letters in first-seen order, cut the list to
 * count, rewrite "CBSS" as "CBSSN" and join with ", ". The TimeZone built by getTournamentTimeZone
 * has the type buildTeeTime takes for its zone argument.
 */
package com.cydevia.common.golf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cydevia.api.Api;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.golf.tv.GolfTvStation;
import com.cydevia.common.golf.tv.PrimpyMetaTvGolf;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.ArrowheadThemeUtils;
import com.cysario.sclib.R;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class GolfUtils {
    /**
     * Tag passed to Diagnostics for the parse warnings logged below.
     */
    private static final String TAG = "GolfUtils";

    /**
     * golfTv must be non-null. Returns "" when there is no national station list. With stations A,
     * B, A, C and count 2, the result is "A, B".
     */
    public static String getPreEventGolfChannels(final PrimpyMetaTvGolf golfTv, final int count){
        String channels = "";
        List<GolfTvStation> stations = golfTv.getNationalStationsForTournament();
        if (stations != null){
            List<String> callLetters = new ArrayList<>();
            for (GolfTvStation station : stations){
                if (station.getCallLetters() != null){
                    if (!callLetters.contains(station.getCallLetters())) {
                        callLetters.add(station.getCallLetters());
                    }
                }
            }
            // A negative count makes subList throw IndexOutOfBoundsException, since the size is
            // always greater than it.
            if (callLetters.size() > count) {
                callLetters = callLetters.subList(0, count);
            }

            // Runs after truncation, so the renamed entry still takes one slot. Only an element
            // that is exactly "CBSS" is replaced.
            Collections.replaceAll(callLetters, "CBSS", "CBSSN");
            channels = TextUtils.join(", ", callLetters);
        }
        return channels;
    }



    /**
     * Either the current round or all future rounds TV listings can be shown.
     */
    public static String getMidEventGolfChannels(final PrimpyMetaTvGolf golfTv, final Integer currentRound, final Integer lastRound, final boolean roundInProgress, final boolean roundSuspended, int count) {
        // Returns "" when currentRound is null. A round in progress or suspended uses that round's
        // stations. Otherwise it uses the union of rounds after currentRound up to lastRound, and
        // "" when there is no later round.
        String channels = "";
        if (currentRound != null) {
            List<GolfTvStation> stations;
            // The round is in progress so show the tv stations listed for the current round
            if (roundInProgress|| roundSuspended) {
                stations = golfTv.getTvStationsByRound(currentRound);
                if (stations != null) {
                    List<String> callLetters = new ArrayList<>();
                    for (GolfTvStation station : stations) {
                        if (station.getCallLetters() != null) {
                            if (!callLetters.contains(station.getCallLetters())) {
                                callLetters.add(station.getCallLetters());
                            }
                        }
                    }
                    if (callLetters.size() > count) {
                        callLetters = callLetters.subList(0, count);
                    }

                    Collections.replaceAll(callLetters, "CBSS", "CBSSN");
                    channels = TextUtils.join(", ", callLetters);
                }
            // The round is not in progress so show the tv stations listed for the all future rounds
            } else {
                // Future rounds are only shown if there are any; otherwise nothing is displayed.
                if (lastRound != null && currentRound < lastRound) {
                    List<String> callLetters = new ArrayList<>();

                    // Rounds are visited in ascending order, so a channel keeps the position of
                    // the earliest round listing it. Example: currentRound 2 and lastRound 4
                    // gather rounds 3 and 4.
                    for (int i = currentRound + 1; i <= lastRound; i++) {

                        stations = golfTv.getTvStationsByRound(i);
                        if (stations != null) {
                            for (GolfTvStation station : stations) {
                                if (station.getCallLetters() != null) {
                                    if (!callLetters.contains(station.getCallLetters())) {
                                        callLetters.add(station.getCallLetters());
                                    }
                                }
                            }
                        }
                    }
                    // Truncation is applied only after every future round has been gathered.
                    if (callLetters.size() > count) {
                        callLetters = callLetters.subList(0, count);
                    }

                    Collections.replaceAll(callLetters, "CBSS", "CBSSN");
                    channels = TextUtils.join(", ", callLetters);
                }
            }
        }
        return channels;
    }

    /**
     * country must be non-null. Upper-casing with Locale.US keeps the file name the same on any
     * device locale. For example, "usa" becomes the host followed by
     * "/images/flags/160x100/USA.png".
     */
    public static String buildFlagUrl(String country){
        String trimCountry = country.toUpperCase(Locale.US);
        return String.format(Api.getHost() + "/images/flags/160x100/%s.png", trimCountry);
    }

    /**
     * Builds a formatted purse
     */
    public static String buildPurse(final String purse){
        String retVal = null;
        if (!TextUtils.isEmpty(purse)) {
            try {
                // Every character that is not a digit or dot is removed first, so "$12,500,000"
                // parses as 12500000. A leading minus sign is dropped too. Text with no digits
                // leaves "", which throws and is logged.
                float p = Float.parseFloat(purse.replaceAll("[^\\d.]+", ""));
                // A zero or empty purse yields null rather than "$0".
                if (p != 0) {
                    retVal = new DecimalFormat("$#,###").format(p);
                }
            } catch (NumberFormatException e) {
                Diagnostics.w(TAG, "NumberFormatException parsing purse of " + purse);
            }
        }
        return retVal;
    }

    /**
     * Unlike buildPurse, only null is screened; an empty string reaches parseFloat, throws, and
     * also returns null. Zero returns null.
     */
    public static String buildEarnings(final String earnings){
        String retVal = null;
        if (earnings != null) {
            try {
                float earn = Float.parseFloat(earnings.replaceAll("[^\\d.]+", ""));
                if (earn != 0) {
                    // Amounts below one million are shown in thousands, others in millions, with
                    // one decimal. Example: 250000 gives "$250.0K". 1250000 gives 1.25, which
                    // HALF_DOWN rounds to "$1.2M".
                    if (earn < 1000000) {
                        DecimalFormat earnFormat = new DecimalFormat("$.0K");
                        earnFormat.setRoundingMode(RoundingMode.HALF_DOWN);
                        retVal = earnFormat.format(earn / 1000);
                    } else {
                        DecimalFormat earnFormat = new DecimalFormat("$.0M");
                        earnFormat.setRoundingMode(RoundingMode.HALF_DOWN);
                        retVal = earnFormat.format(earn / 1000000);
                    }
                }
            } catch (NumberFormatException e) {
                Diagnostics.w(TAG, "NumberFormatException parsing earnings of " + earnings);
            }
        }
        return retVal;
    }

    /**
     * Does nothing when no featured link is configured. The negative button only dismisses the
     * dialog. If no installed app can open the link, the exception is logged and nothing else
     * happens.
     */
    public static void showLiveFeaturedDialog(Context context){
        final String featuredUrl = AppConfigManager.INSTANCE.getGolfFeaturedLink();
        if (!TextUtils.isEmpty(featuredUrl)){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.watch_live);
            builder.setMessage(R.string.golf_you_must_download_pga_tour_live_app_to_watch);
            builder.setNegativeButton(R.string.no_thanks_label, null);
            builder.setPositiveButton(R.string.continue_label, (dialog, which) -> {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featuredUrl)));
                } catch (ActivityNotFoundException anfe){
                    Diagnostics.w(TAG, anfe);
                }
            });
            builder.show();
        }
    }

    public static String buildTeeTime(String teeTime, SimpleDateFormat roundTimeFormat, Date tournamentRoundDate, TimeZone teeTimeTz){
        String retVal = null;

        // Returns null when teeTime is blank or has no colon, when the zone or round date is null,
        // or when parsing fails.
        if (!TextUtils.isEmpty(teeTime) && teeTime.contains(":") && teeTimeTz != null && tournamentRoundDate != null){
            try {
                Calendar teeTimeCalendar = Calendar.getInstance();
                // Only the hour and minute of the parsed value are used; its date part is ignored.
                teeTimeCalendar.setTime(roundTimeFormat.parse(teeTime.trim()));

                Calendar roundCalendar = Calendar.getInstance();
                // The zone is set before the date, so the hour and minute set next are read as
                // wall-clock time in the tournament zone on the round's date.
                roundCalendar.setTimeZone(teeTimeTz);
                roundCalendar.setTime(tournamentRoundDate);
                roundCalendar.set(Calendar.HOUR_OF_DAY, teeTimeCalendar.get(Calendar.HOUR_OF_DAY));
                roundCalendar.set(Calendar.MINUTE, teeTimeCalendar.get(Calendar.MINUTE));
                // No zone is set on this format, so the tee time prints in the device's default
                // zone. Example: 8:30 in GMT-05:00 prints as "5:30am" on a device in GMT-08:00.
                DateFormat df = new SimpleDateFormat("h:mma", Locale.US);
                retVal = df.format(roundCalendar.getTime()).toLowerCase(Locale.US);
            } catch (ParseException e){
                Diagnostics.w(TAG, "unable to parse 'teeTime' value as time " + teeTime);
            }
        }
        return retVal;
    }

    /**
     * Builds a custom "GMT±hh:mm" ID. Example: -18000 seconds gives hours "-05" and minutes "00",
     * so "GMT-05:00". 19800 gives "+05" and 330 % 60 = 30, so "GMT+05:30".
     */
    public static TimeZone getTournamentTimeZone(final int secondsFromUtcTimezoneIDL) {
        String hours = String.format(Locale.US, "%+03d", TimeUnit.SECONDS.toHours(secondsFromUtcTimezoneIDL));
        // toHours truncates toward zero and the minute remainder keeps the sign, so abs is needed.
        // For -12600 this gives "-03" and 30, so "GMT-03:30".
        String minutes = String.format(Locale.US, "%02d", Math.abs(TimeUnit.SECONDS.toMinutes(secondsFromUtcTimezoneIDL) % 60));
        return TimeZone.getTimeZone("GMT" + hours + ":" + minutes);
    }

    /**
     * On failure the flag background is cleared. Returning true tells Glide the failure is
     * handled, so the target's own failure handling is skipped. On success, false lets Glide still
     * set the drawable, with the theme border colour behind it.
     */
    public static RequestListener<Drawable> getLeaderboardFlagRequestListener(final Context context, ImageView flag) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                flag.setBackground(null);
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                flag.setBackgroundColor(ArrowheadThemeUtils.INSTANCE.getColor(context,
                        R.attr.app_border_color));
                return false;
            }
        };
    }
}
