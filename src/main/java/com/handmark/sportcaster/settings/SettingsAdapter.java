/*
 * Builds and draws the rows of a settings list and turns taps on those rows into preference
 * changes or screen launches. The constructor fills cbProperties, stores the activity and mode,
 * then calls updateAvailableItems, which rebuilds mItems as either a short set of
 * team-notification checkboxes (bInitial) or the full menu of ScCode rows under SectionHeader
 * titles. getView picks a layout by item type and tags each view with its item. handleClick reads
 * that tag back to flip a boolean preference, open the ringtone picker or start the debug screen.
 * cbProperties is the shared list that makes a row a checkbox in both getView and handleClick.
 */
package com.handmark.sportcaster.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyHelper;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.tweetcaster.data.Account;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class SettingsAdapter extends AbsBaseAdapter {
    /**
     * Codes carried by the ScCode rows built below; getView and handleClick compare a row's code
     * against some of them to choose how it is drawn and what a tap does.
     */
    static final String CODE_MY_TEAMS = "favorites";
    static final String CODE_LEAGUES = "leagues";
    static final String CODE_CONFERENCES = "conferences";
    static final String CODE_SCORES_LAYOUT = "scorestheme";
    static final String CODE_THEME = "apptheme";
    static final String CODE_ALERTS = "notifications";
    static final String CODE_CBS_SPORTS_NETWORK_PROVIDER = "CBSSNProvider";
    static final String CODE_TV_CHANNEL_PROVIDER = "tv-listings";
    static final String CODE_TWITTER_SIGNIN = "twitter-signin";
    static final String CODE_CBS_SPORTS_SIGNIN = "cydevia-signin";
    static final String CODE_ABOUT = "about";
    static final String CODE_SEND_FEEDBACK = "feedback";
    static final String CODE_BRACKET_RULES = "bracketrules";
    static final String CODE_NOTIFICATIONS_ALERTSETTINGS = "alertsettings";
    static final String CODE_NOTIFICATIONS_ENABLED = "notif-enabled";
    static final String CODE_NOTIFICATIONS_TOPSTORIES = "notif-topstories";
    private static final String CODE_DEBUG = "debug";
    protected SettingsActivity settingsActivity;
    /**
     * Preference keys shown as checkbox rows: any ScCode whose code is in this list gets a visible
     * checkbox bound to the boolean preference with that same key, and a tap toggles it.
     */
    protected final ArrayList<String> cbProperties = new ArrayList<String>();
    /**
     * When true, only the team-notification checkboxes are listed, and taps skip the push-tag
     * update and the enabled-change rebuild in handleClick.
     */
    private boolean bInitial = false;

    /**
     * Runs neither init nor updateAvailableItems, so cbProperties stays empty and settingsActivity
     * stays null after this constructor.
     */
    protected SettingsAdapter() {
    }

    /**
     * init runs first so cbProperties is ready for the first getView; settingsActivity and
     * bInitial must be set before updateAvailableItems, which reads both.
     */
    public SettingsAdapter(SettingsActivity settingsActivity, boolean bInitial) {
        init();
        this.settingsActivity = settingsActivity;
        this.bInitial = bInitial;
        updateAvailableItems(false);
    }

    /**
     * "notif-enabled" is in the list so that toggling it reaches the branch in handleClick that
     * rebuilds the menu and sends the change broadcast.
     */
    protected void init() {
        cbProperties.add("notif-lights");
        cbProperties.add("notif-vibrate");
        cbProperties.add("notif-topstories");
        cbProperties.add("notif-game-start");
        cbProperties.add("notif-game-end");
        cbProperties.add("notif-game-score-change");
        cbProperties.add("notif-period-change");
        cbProperties.add("notif-overtime");
        cbProperties.add("notif-team-news");
        cbProperties.add("notif-enabled");
    }

    @Override
    public String TAG() {
        return "SettingsAdapter";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }


    @Override
    public void updateAvailableItems(boolean bRefresh) {
        // Clearing first makes each call a full rebuild, so repeated calls never stack duplicate
        // rows.
        mItems.clear();
        if (bInitial) {
            // suppressDiv true hides the header's divider stroke in SectionHeader.getView.
            mItems.add(new SectionHeader("FOR MY TEAMS, NOTIFY FOR:", true));
            mItems.add(new ScCode("Team News", "notif-team-news"));
            mItems.add(new ScCode("Event Start", "notif-game-start"));
            mItems.add(new ScCode("Event End", "notif-game-end"));
            mItems.add(new ScCode("Score Change", "notif-game-score-change"));
            mItems.add(new ScCode("Period Change", "notif-period-change"));
            mItems.add(new ScCode("Overtime", "notif-overtime"));
        } else {
            mItems.add(new ScCode("Sign in", CODE_CBS_SPORTS_SIGNIN));
            // The handle row appears only with a current session and a non-null first account; it
            // is labelled "@" plus that account's screen name.
            if (SportCaster.getKernel().getCurrentSession() != null) {
                Account account = SportCaster.getKernel().accountManager.get(0);
                if (account != null) {
                    mItems.add(new ScCode("@" + account.user.screen_name, CODE_TWITTER_SIGNIN));
                }
            }
            mItems.add(new SectionHeader("My CBS Sports"));
            // The Alerts row is listed only when push messaging is supported on this device.
            if (Configuration.supportsC2DM(settingsActivity))
                mItems.add(new ScCode("Alerts", CODE_ALERTS));
            mItems.add(new ScCode("My Teams", CODE_MY_TEAMS));
            mItems.add(new ScCode("Favorite Sports", CODE_LEAGUES));
            mItems.add(new ScCode("NCAA Conferences", CODE_CONFERENCES));
            // Scores Layout is offered on phones only; tablets never see the row.
            if (!mIsTabletDevice)
                mItems.add(new ScCode("Scores Layout", CODE_SCORES_LAYOUT));
            mItems.add(new ScCode("Color Theme", CODE_THEME));
            mItems.add(new SectionHeader("Video"));
            // Both video rows are added only when the configured country is "US" or "CA";
            // elsewhere the Video header is followed directly by Help.
            if (Configuration.getCountry().equals("US") || Configuration.getCountry().equals("CA")) {
                mItems.add(new ScCode("CBS Sports Network", CODE_CBS_SPORTS_NETWORK_PROVIDER));
                mItems.add(new ScCode("TV Channel Provider", CODE_TV_CHANNEL_PROVIDER));
            }

            mItems.add(new SectionHeader("Help"));
            mItems.add(new ScCode("About", CODE_ABOUT));
            mItems.add(new ScCode("Send Feedback", CODE_SEND_FEEDBACK));
            mItems.add(new ScCode("Bracket Rules", CODE_BRACKET_RULES));
            // The debug row is listed only behind this diagnostics check; handleClick checks
            // diagnostics again before opening it.
            if (Diagnostics.getInstance().isEnabled(4))
                mItems.add(new ScCode("DEBUG OPTIONS", CODE_DEBUG));
        }
    }

    /**
     * Title row drawn with its own layout; text, subtext or both may be null, and a null part is
     * hidden rather than left blank.
     */
    public static class SectionHeader {
        @Nullable
        private String text;
        @Nullable
        private String subtext;
        private boolean suppressDiv = false;

        public SectionHeader(@Nullable String text, @Nullable String subtext) {
            this.text = text;
            this.subtext = subtext;
            this.suppressDiv = false;
        }

        public SectionHeader(@Nullable String text) {
            this(text, null);
        }

        public SectionHeader(@Nullable String text, boolean suppressDiv) {
            this(text, null);
            this.suppressDiv = suppressDiv;
        }

        /**
         * The view's id is set to the layout resource id after inflating, so a recycled view from
         * another row type fails the id test and a fresh header is inflated instead.
         */
        public View getView(View convertView, ViewGroup parent) {
            int layoutid = R.layout.settings_section_header;
            if (convertView == null || convertView.getId() != layoutid) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(layoutid, null);
                convertView.setId(layoutid);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setTypeface(Configuration.getProximaNovaSboldFont());
            ThemeHelper.setTertiaryTextColor(textView);

            TextView subtextView = (TextView) convertView.findViewById(R.id.subtext);
            subtextView.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setTertiaryTextColor(subtextView);

            // The stroke view is optional in the layout; when present it is either hidden or shown
            // in theme colour index 3.
            View stroke = convertView.findViewById(R.id.stroke);
            if (stroke != null) {
                if (suppressDiv) {
                    stroke.setVisibility(View.GONE);
                } else {
                    stroke.setBackgroundColor(ThemeHelper.getColor(3));
                    stroke.setVisibility(View.VISIBLE);
                }
            }

            ViewGroup textContainer = (ViewGroup) convertView.findViewById(R.id.text_container);

            // A null title hides its whole container as well, so a header can show subtext alone.
            if (text != null) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                textContainer.setVisibility(View.VISIBLE);
            } else {
                textView.setText(null);
                textView.setVisibility(View.GONE);
                textContainer.setVisibility(View.GONE);
            }
            if (subtext != null) {
                subtextView.setText(subtext);
                subtextView.setVisibility(View.VISIBLE);
            } else {
                subtextView.setText(null);
                subtextView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Plain text row drawn with text_list_item; getView never tags it as clickable because
     * isEnabled returns false for it.
     */
    private static class TextItem {
        private String text;

        public TextItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

    }

    static class SoundItem {
        /**
         * The current tone is preselected only when the "notif-sounds" preference is on; otherwise
         * the picker opens with a null existing URI.
         */
        void selectRingtone(Activity activity) {
            String ringtone = null;
            if (Preferences.getNotification(SportcasterApp.getAppContext(), "notif-sounds"))
                ringtone = Preferences.getRingtone(SportcasterApp.getAppContext());
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
            if (ringtone != null)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtone));
            else
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);

            // The picker starts only if some activity can handle the intent; its result comes back
            // to the activity's onActivityResult under request code 1000.
            if (intent.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivityForResult(intent, 1000);
        }

        /**
         * Returns the saved tone's title, "Silent" when sounds are off or no tone is saved, and an
         * empty string when the saved URI cannot be loaded as a Ringtone.
         */
        public String description() {
            String description = "";
            if (Preferences.getNotification(SportcasterApp.getAppContext(), "notif-sounds")) {
                String ringtone = Preferences.getRingtone(SportcasterApp.getAppContext());
                if (ringtone != null) {
                    Uri uri = Uri.parse(ringtone);
                    Ringtone sound = RingtoneManager.getRingtone(Configuration.getApplicationContext(), uri);
                    if (sound != null)
                        description = sound.getTitle(Configuration.getApplicationContext());
                } else
                    description = "Silent";

            } else
                description = "Silent";

            return description;
        }
    }

    @Override
    public boolean handleClick(int position, View v) {
        // The tag was set by getView to the row's item, so the row type is recovered from the view
        // alone without using position.
        Object item = v.getTag();
        if (item instanceof SoundItem) {
            SoundItem code = (SoundItem) item;
            code.selectRingtone(Utils.getActivityFromContext(v.getContext()));
        } else if (item instanceof ScCode) {
            final ScCode code = (ScCode) item;
            if (cbProperties.contains(code.getCode())) {
                // Flips the stored value, falling back to the key's default when it was never set;
                // a stored true becomes false, is saved, and the box is unticked to match.
                boolean bChecked = !Preferences.getSimplePref(code.getCode(), Preferences.getPrefDefault(code.getCode()));
                Preferences.setSimplePref(code.getCode(), bChecked);
                CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
                cb.setChecked(bChecked);

                // In the full menu, any checkbox change refreshes the push tags; turning
                // notifications on or off also rebuilds the rows and broadcasts the change.
                if (!bInitial) {
                    if (Configuration.supportsC2DM(v.getContext())) {
                        Preferences.updateUrbanAirshipTags(v.getContext());
                    }
                    if (code.getCode().equals(CODE_NOTIFICATIONS_ENABLED)) {
                        updateAvailableItems(true);
                        notifyDataSetChanged();
                        v.getContext().sendBroadcast(new Intent("actionNotificationsChanged"));
                    }
                }
                // Codes starting with "bp" additionally broadcast the debug intent after being
                // toggled.
                if (code.getCode().startsWith("bp"))
                    v.getContext().sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_DEBUG"));
            } else {
                // Non-checkbox rows only act here for the debug row, which opens SettingsActivity
                // with type 99; the other rows are handled elsewhere, since this returns false.
                if (Diagnostics.getInstance().isEnabled()) {
                    if (CODE_DEBUG.equals(code.getCode())) {
                        Intent intent = new Intent(v.getContext(), SettingsActivity.class);
                        intent.putExtra("type", 99);
                        v.getContext().startActivity(intent);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returning false makes the list ask isEnabled per position, so headers and text rows are not
     * clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public boolean isEnabled(int position) {
        Object item = getItem(position);
        return item instanceof ScCode || item instanceof SoundItem;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof ScCode) {
            // A convertView is reused only when its id equals settings_list_item; anything else,
            // including a recycled header, is replaced by a fresh inflation.
            if (convertView == null || convertView.getId() != R.id.settings_list_item) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, parent, false);
            }
            // Font, colour, subtext, checkbox and both logos are reset on every call because a
            // recycled view may still carry the state of a different row, such as the sign-in
            // row's custom text colour.
            TextView text = (TextView) convertView.findViewById(R.id.text);
            if (text != null) {
                text.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setPrimaryTextColor(text);
            }
            TextView subText = (TextView) convertView.findViewById(R.id.subtext);
            if (subText != null) {
                ThemeHelper.setTertiaryTextColor(subText);
                subText.setVisibility(View.GONE);
                subText.setText(null);
            }
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
            cb.setVisibility(View.GONE);

            ImageView cbsLogo = (ImageView) convertView.findViewById(R.id.cbs_logo);
            cbsLogo.setVisibility(View.GONE);
            cbsLogo.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.ic_cbs_eye_dark : R.drawable.ic_cbs_eye_light);

            ImageView twitterLogo = (ImageView) convertView.findViewById(R.id.twitter_logo);
            twitterLogo.setVisibility(View.GONE);
            int color = ThemeHelper.getColor(1);
            twitterLogo.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

            final ScCode code = (ScCode) item;

            // a name of the form "title|subtitle" fills both text lines
            int idx = code.getName().indexOf('|');
            // For a name "A|B", idx is 1, so the title gets "A" and the now-visible subtext gets
            // "B".
            if (idx != -1) {
                if (text != null)
                    text.setText(code.getName().substring(0, idx));
                if (subText != null) {
                    subText.setText(code.getName().substring(idx + 1));
                    subText.setVisibility(View.VISIBLE);
                }
            } else if (text != null)
                text.setText(code.getName());

            // Logged out, the sign-in row shows the log-in string in its own colour; logged in, it
            // shows the username with the CBS logo.
            if (code.getCode().equals(CODE_CBS_SPORTS_SIGNIN) && text != null) {
                if (!FantasyHelper.isLoggedIn()) {
                    int color2 = ContextCompat.getColor(convertView.getContext(), R.color.settings_log_in_text);
                    text.setTextColor(color2);
                    text.setText(convertView.getContext().getString(R.string.settings_log_in));
                } else {
                    text.setText(FantasyHelper.getUsername());
                    cbsLogo.setVisibility(View.VISIBLE);
                }
                text.setTypeface(Configuration.getProximaNovaSboldFont());
            } else if (code.getCode().equals(CODE_TWITTER_SIGNIN) && text != null) {
                text.setText(code.getName());
                text.setTypeface(Configuration.getProximaNovaSboldFont());
                twitterLogo.setVisibility(View.VISIBLE);
            } else if (cbProperties.contains(code.getCode())) {
                // The checkbox reflects the stored preference, using the same default as
                // handleClick so both agree before the key is first written.
                cb.setTag(code);
                cb.setChecked(Preferences.getSimplePref(code.getCode(), Preferences.getPrefDefault(code.getCode())));
                cb.setVisibility(View.VISIBLE);
            } else if (code.getCode().equals("mybrackets-current-round") || code.getCode().equals("mybrackets-process-round")) {
                if (text != null)
                    text.setText(code.getName());
            }
        } else if (item instanceof SoundItem) {
            final SoundItem soundItem = (SoundItem) item;
            if (convertView == null || convertView.getId() != R.id.settings_list_item) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.text);
            if (tv != null) {
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setPrimaryTextColor(tv);
                tv.setText("Sound");
            }
            convertView.setTag(soundItem);
        } else if (item instanceof TextItem) {
            final TextItem textitem = (TextItem) item;
            if (convertView == null || convertView.getId() != R.id.text_list_item) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_list_item, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.text);
            if (tv != null) {
                tv.setText(textitem.getText());
            }
        } else if (item instanceof SectionHeader) {
            SectionHeader header = (SectionHeader) item;
            convertView = header.getView(convertView, parent);
        } else
            convertView = super.getView(position, convertView, parent);

        // This tag is what handleClick and isEnabled-driven taps rely on to identify the row.
        if (convertView != null)
            convertView.setTag(item);

        return convertView;
    }
}
