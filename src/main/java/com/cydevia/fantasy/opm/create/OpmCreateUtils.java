/*
 * Helpers for the setup screens. Each screen collects its choices in a result Intent, prefills
 * that Intent from the launching Intent's extras, and hands it back to the caller with setResult
 * and finish. Radio groups and edit texts write their current value into this shared data Intent
 * on every change, then work out again whether the continue button is enabled, so
 * setupContinueButton must get the same Intent and key names. Big buttons return a single
 * name/value pair as soon as they are tapped. recapLabel and recapValue turn settings keys and raw
 * stored values into display text for a summary.
 */
package com.cydevia.fantasy.opm.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.opm.OpmBigButton;
import com.cydevia.fantasy.opm.OpmConstants;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class OpmCreateUtils {

    /**
     * Makes the layout's my_toolbar the action bar and gives it the title and an up arrow; the
     * null check skips both if no action bar ends up installed.
     */
    public static void setupToolbar(final CommonBaseActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Wires one big button as a one-tap choice, and marks it with a green check when the launching
     * Intent already holds this value under the same name.
     */
    static void setupBigButton(final CommonBaseActivity activity, final int containerId, final String name, final String value) {
        OpmBigButton button = activity.findViewById(containerId);
        // Tapping the button returns a fresh Intent with only this one extra, so other values in
        // the launching Intent are not echoed back.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(name, value);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        // For example, with name "games" and value "nfl", this button is marked only when the
        // incoming "games" extra is exactly "nfl".
        if (activity.getIntent().getStringExtra(name) != null && activity.getIntent().getStringExtra(name).equals(value)) {
            TextView titleView = button.findViewById(tv.belsario.R.id.title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.opm_green_check, 0);
            titleView.setCompoundDrawablePadding(Utils.getDIP(16.0));
            // The drawable is loaded again only to read its intrinsic width; if it cannot be
            // loaded the method returns with the check shown but the padding unchanged.
            Drawable icon = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.opm_green_check, null);
            if (icon == null) {
                return;
            }
            // The left padding equals the check icon's width plus the same 16dp gap used on the
            // right, which balances the drawable's width on the other side.
            titleView.setPadding(icon.getIntrinsicWidth() + Utils.getDIP(16.0), 0, 0, 0);
        }
    }

    /**
     * Binds a radio group whose buttons carry their stored values as String tags; names lists
     * every key the continue button needs, and the extra listener runs after the built-in
     * handling.
     */
    static void setupRadioGroup(final CommonBaseActivity activity, final Intent data, int containerId, final String name, final String[] names, final RadioGroup.OnCheckedChangeListener additionalOnCheckChangedListener) {
        final RadioGroup radioGroup = activity.findViewById(containerId);
        String dataExtra = activity.getIntent().getStringExtra(name);
        // An incoming value that matches no button's tag is ignored and not copied into data, so
        // the continue button then depends on the launching Intent alone.
        if (dataExtra != null && radioGroup.findViewWithTag(dataExtra) != null) {
            radioGroup.check(radioGroup.findViewWithTag(dataExtra).getId());
            data.putExtra(name, dataExtra);
        }
        // The listener is attached after the pre-check above, so pre-selecting a button never
        // triggers updateContinueButton or the additional listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View selectedRadioButton = radioGroup.findViewById(checkedId);
                // A button with no tag stores null here, which updateContinueButton treats the
                // same as an unset value.
                data.putExtra(name, (String) selectedRadioButton.getTag());
                updateContinueButton(activity, data, names);
                if (additionalOnCheckChangedListener != null) {
                    additionalOnCheckChangedListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    /**
     * Single-key overload: the continue button is gated only on this group's own key, and there is
     * no extra listener.
     */
    static void setupRadioGroup(final CommonBaseActivity activity, final Intent data, int containerId, final String name) {
        setupRadioGroup(activity, data, containerId, name, new String[] {name}, null);
    }

    /**
     * Binds an edit text to the extra called name, prefilling it from the launching Intent.
     */
    static void setupEditText(final CommonBaseActivity activity, final Intent data, int containerId, final String name, final String[] names) {
        final EditText editText = activity.findViewById(containerId);
        String dataExtra = activity.getIntent().getStringExtra(name);
        // setText runs before the watcher is added, so the prefill writes data directly instead of
        // through afterTextChanged.
        if (dataExtra != null) {
            editText.setText(dataExtra);
            data.putExtra(name, dataExtra);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the whole value for this key; clearing the field stores
                // "", which counts as unset.
                data.putExtra(name, editText.getText().toString());
                updateContinueButton(activity, data, names);
            }
        });
    }

    /**
     * Enables the continue button only if each listed key has a non-empty value either in data or
     * in the launching Intent; an empty names array leaves it enabled.
     */
    private static void updateContinueButton(final CommonBaseActivity activity, Intent data, final String[] names) {
        TextView continueButton = activity.findViewById(R.id.continue_btn);
        boolean enable = true;
        for (String name : names) {
            // Example: names {"weights"}, data has no "weights" and the launching Intent has
            // "custom", so the key counts as set and the button stays enabled.
            if ((data.getStringExtra(name) == null || data.getStringExtra(name).equals("")) &&
                    (activity.getIntent().getStringExtra(name) == null || activity.getIntent().getStringExtra(name).equals(""))) {
                enable = false;
            }
        }
        continueButton.setEnabled(enable);
    }

    /**
     * Sets the button's first enabled state and makes a tap return data as RESULT_OK; only the
     * keys listed in names are checked.
     */
    static void setupContinueButton(final CommonBaseActivity activity, final Intent data, final String... names) {
        updateContinueButton(activity, data, names);
        TextView continueButton = activity.findViewById(R.id.continue_btn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data holds only extras written by the setup helpers, that is prefilled or
                // changed values, not the whole launching Intent.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }

    /**
     * Maps a settings key to its localized label; the week and season forms of each prize share
     * one place label.
     */
    public static String recapLabel(OpmConstants.SettingsKey key) {
        // Strings come from the SportCaster instance used as the Context, so no Activity is
        // needed.
        Context context = SportCaster.getInstance();
        switch (key) {
            case games:
                return context.getString(R.string.opm_setup_games_label);
            case system:
                return context.getString(R.string.opm_setup_system_label);
            case weights:
                return context.getString(R.string.opm_setup_weights_label);
            case must_pick_games:
                return context.getString(R.string.opm_setup_must_pick_games_label);
            case duration_winners:
                return context.getString(R.string.opm_setup_duration_winners_label);
            case spread:
                return context.getString(R.string.opm_setup_spread_label);
            case tiebreaker:
                return context.getString(R.string.opm_setup_tiebreaker_label);
            case use_pick_percentages:
                return context.getString(R.string.opm_setup_use_pick_percentages_label);
            case deadline:
                return context.getString(R.string.opm_setup_deadline_label);
            case custom_day:
                return context.getString(R.string.opm_setup_custom_day_label);
            case custom_hour:
                return context.getString(R.string.opm_setup_custom_hour_label);
            case restart:
                return context.getString(R.string.opm_setup_restart_label);
            case ties_are_wins:
                return context.getString(R.string.opm_setup_ties_are_wins_label);
            case continue_if_all_players_out:
                return context.getString(R.string.opm_setup_continue_if_all_players_out_label);
            case include_postseason:
                return context.getString(R.string.opm_setup_include_postseason_label);
            case no_picks_score_lowest_score:
                return context.getString(R.string.opm_setup_no_picks_score_lowest_score_label);
            case ties_pick_percentages:
                return context.getString(R.string.opm_setup_ties_pick_percentages_label);
            case entry_fee:
                return context.getString(R.string.opm_setup_entry_fee_label);
            case entry_fee_type:
                return context.getString(R.string.opm_setup_entry_fee_type_label);
            case weekly_prize_header:
                return context.getString(R.string.opm_setup_weekly_prize_header_label);
            case overall_prize_header:
                return context.getString(R.string.opm_setup_overall_prize_header_label);
            case prize_1_week:
            case prize_1_season:
                return context.getString(R.string.opm_setup_1st_place_label);
            case prize_2_week:
            case prize_2_season:
                return context.getString(R.string.opm_setup_2nd_place_label);
            case prize_3_week:
            case prize_3_season:
                return context.getString(R.string.opm_setup_3rd_place_label);
            case prize_4_week:
            case prize_4_season:
                return context.getString(R.string.opm_setup_4th_place_label);
            case prize_5_week:
            case prize_5_season:
                return context.getString(R.string.opm_setup_5th_place_label);
            case prize_6_week:
            case prize_6_season:
                return context.getString(R.string.opm_setup_6th_place_label);
            case prize_Last_week:
            case prize_Last_season:
                return context.getString(R.string.opm_setup_last_place_label);
        }
        // Any key without a case above falls back to its enum constant name.
        return key.toString();
    }

    /**
     * Turns a raw stored value into display text. Key-specific rules run first; values they do not
     * match fall through to the generic table at the end.
     */
    public static String recapValue(String value, OpmConstants.SettingsKey key, FantasySettingsResponse.Body.Settings settings, Context context) {
        // Short-circuit order means settings.scoring.games is read only when the key is weights
        // and the value is from_min; for other game sets from_min falls through to "Start from
        // min".
        if (OpmConstants.SettingsKey.weights.equals(key) && "from_min".equals(value) &&  settings.scoring.games.value.equals("ncaa")) {
            return "Full-scale";
        }
        if (OpmConstants.SettingsKey.spread.equals(key) && "none".equals(value)) {
            return "Straight Up";
        }
        // For these three flags any value other than "1", including null, shows the second text.
        if (OpmConstants.SettingsKey.restart.equals(key)) {
            return "1".equals(value) ? "Start another contest" : "End the season";
        }
        if (OpmConstants.SettingsKey.ties_are_wins.equals(key)) {
            return "1".equals(value) ? "Win" : "Loss";
        }
        if (OpmConstants.SettingsKey.continue_if_all_players_out.equals(key)) {
            return "1".equals(value) ? "Carry over until there's a clear winner" : "End in a tie";
        }
        // use_pick_percentages values other than "1" or "0" fall through to the generic table.
        if (OpmConstants.SettingsKey.use_pick_percentages.equals(key) && "1".equals(value)) {
            return "Show";
        }
        if (OpmConstants.SettingsKey.use_pick_percentages.equals(key) && "0".equals(value)) {
            return "Don't Show";
        }
        // An unlisted day code leaves the switch and falls through to the generic table, which
        // shows it unchanged.
        if (OpmConstants.SettingsKey.custom_day.equals(key) && value != null) {
            switch (value) {
                case "thu":
                    return context.getString(R.string.thursday);
                case "fri":
                    return context.getString(R.string.friday);
                case "sat":
                    return context.getString(R.string.saturday);
                case "sun":
                    return context.getString(R.string.sunday);
                case "wed":
                    return context.getString(R.string.wednesday);
            }
        }
        if (OpmConstants.SettingsKey.custom_hour.equals(key) && value != null) {
            // value is a 24-hour HHMM time
            int intHour = Integer.parseInt(value);
            // Example: "1330" gives hour 13 % 12 = 1, minutes 30 and PM, so "1:30 PM ET"; "0000"
            // gives hour 0, shown as "12:00 AM ET". A non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            int hour = (intHour / 100) % 12;
            int minutes = intHour % 100;
            String amPm = (intHour < 1200) ? " AM ET" : " PM ET";
            StringBuilder builder = new StringBuilder();
            Object hr = (hour == 0) ? "12" : hour;
            builder.append(hr.toString());
            // Minutes are not printed as given: any value above zero shows ":30", and zero shows
            // ":00".
            builder.append(minutes > 0 ? ":30" : ":00");
            builder.append(amPm);
            return builder.toString();
        }
        if (OpmConstants.SettingsKey.include_postseason.equals(key)) {
            return Utils.isTrue(value) ? "Included" : "Not Included";
        }
        // Reached for keys not handled above, or for custom_day and custom_hour with null values.
        if (value == null) {
            return "None";
        }
        switch (value) {
            case "from_min":
                return "Start from min";
            case "from_max":
                return "Start from max";
            case "suicide":
                return "Survivor";
            case "weekly":
                return "Weekly";
            case "nfl":
                return "All NFL Games";
            case "nfl,ncaa":
                return "NFL + College";
            case "ncaa":
                return "College Games";
            case "one_hour_week":
                return "1 hour before first game of the week";
            case "one_hour_day":
                return "1 hour before first game of the day";
            case "five_min_week":
                return "5 mins before first game of the week";
            case "lowest_correct":
                return "Lowest Score";
            case "lowest_correct_minus_one":
                return "Lowest Score Minus 1";
            case "zero":
                return "Zero Points";
            case "mnf":
                return "Monday Night Football Total Score";
            case "total":
                return "Total Points";
            case "custom":
                return "Custom";
            case "first":
                return "Early Bird";
            case "five_min_day":
                return "5 mins before first game of the day";
            case "five_min_game_time":
                return "5 mins before each game";
            case "vegas":
                return "Vegas Style";
            case "all":
                return "All Games";
            case "pickem":
                return "Pick'em";
            case "one_time":
                return "One-time";
            case "0":
                return "No";
            case "1":
                return "Yes";
            case "none":
                return "None";
        }
        // Unlisted values, such as numeric game counts or fee amounts, are shown unchanged.
        return value;
    }
}
