/*
 * Shows a server-supplied list of notification alerts, each with a checkbox whose state is kept in
 * simple preferences under the alert's tag, or under its type when the tag is empty. onCreateView
 * reads the arguments, builds the list and queues mUpdateAlerts, which fetches alertsUrl and hands
 * the parsed alerts to the adapter. Clicking a row flips that preference and redraws the list.
 * onPause joins every tagged alert as name:tag for the push tags stored under appId, and sends the
 * checked untagged alerts to userSubUrl.
 */
package com.handmark.sportcaster.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevia.fantasy.AuthenticatedNotificationPrefs;
import com.cydevia.fantasy.BasicNotificationsRequest;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.NotificationsFragment;
import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsObject;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class WebAppNotificationsFragment extends NotificationsFragment {
    /**
     * Bundle keys read in onCreateView; any may be missing, leaving the matching field null.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_ALERTS_URL = "alertsUrl";
    public static final String ARG_USER_SUB_URL = "userSubUrl";
    public static final String ARG_OMNITURE_TAG = "omnitureTag";
    public static final String ARG_APP_ID = "appId";

    private String alertsUrl;
    private String title;
    private String userSubUrl;
    private String omnitureTag;
    private String appId;
    /**
     * Built only when an omnitureTag argument is present; otherwise it stays null.
     */
    private OmnitureData omnitureData;
    private ListView mListview;
    private WebAppNotificationsAdapter mAdapter;

    @Override
    public String TAG() {
        return "WebAppNotificationsFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them the URLs and appId stay null and the title falls
        // back to "Notifications".
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE);
            alertsUrl = args.getString(ARG_ALERTS_URL);
            userSubUrl = args.getString(ARG_USER_SUB_URL);
            omnitureTag = args.getString(ARG_OMNITURE_TAG);
            appId = args.getString(ARG_APP_ID);
            // If an omnitureTag was included, construct an OmnitureData and track the state.
            if (omnitureTag != null) {
                omnitureData = OmnitureData.newInstance(omnitureTag, null);
                // newInstance may return null, so the state is tracked only on a real instance.
                if (omnitureData != null) {
                    omnitureData.trackState();
                }
            }
        }
        if (TextUtils.isEmpty(title)) {
            title = "Notifications";
        }
        // theView is not declared in this class, so it is inherited from the fragment's superclass
        // chain.
        theView = inflater.inflate(R.layout.league_fragment, container, false);

        // Must run before the block below, because it is what sets mListview; title is already
        // resolved, so the title bar gets the final text.
        layoutFragment(theView);

        // If the layout has no teams_listview, no adapter is made and mAdapter stays null, which
        // both onPause and the fetch callback check.
        if (mListview != null) {
            mListview.setVisibility(View.VISIBLE);
            Utils.updateListViewTheme(mListview, false, false);
            if (Configuration.isTabletLayout()) {
                setTabletMargins(mListview);
            }

            // The adapter starts empty and gets rows only when mUpdateAlerts delivers alerts.
            mAdapter = new WebAppNotificationsAdapter();
            mAdapter.setListView(mListview);
        }

        if (Configuration.isTabletLayout()) {
            ThemeHelper.setBackgroundColor(theView);
        } else {
            ThemeHelper.setCardBackgroundColor(theView);
        }

        // The fetch is queued each time the view is created, so a recreated view reloads the list.
        RunnableManager.getInstance().pushRequest(mUpdateAlerts);

        return theView;
    }

    /**
     * Does nothing for a null view; otherwise it looks up mListview and sets the title bar text
     * from title.
     */
    protected void layoutFragment(View screen) {
        if (screen != null) {
            super.layoutFragment(screen);
            hideTitlebarSpinner();
            enableOverflow(false);
            mListview = (ListView) screen.findViewById(R.id.teams_listview);
            setTitlebarText(title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is saved when the view never got an adapter.
        if (mAdapter != null) {
            // collect the urban airship sub items in one string, and the enabled user sub alerts in a list.
            StringBuilder urbanAirshipAlerts = new StringBuilder();
            ArrayList<SportsObject> enabledUserSubItems = new ArrayList<>();
            // Spacer rows fail the instanceof check below and are skipped.
            for (int i = 0; i < mAdapter.getCount(); ++i) {
                Object item = mAdapter.getItem(i);
                if (item instanceof AlertItem) {
                    AlertItem alertItem = (AlertItem)item;
                    // An empty tag sends the alert to the user-subscription branch; for example an
                    // alert with tag "" and type "x" is added only when preference "x" is true.
                    if (alertItem.alert.getPropertyValue("tag").length() > 0) {
                        if (urbanAirshipAlerts.length() > 0) {
                            urbanAirshipAlerts.append(",");
                        }
                        // this returns name:tag, so the name of the notification is added along with the tag.
                        urbanAirshipAlerts.append(alertItem.getNotificationItem());
                    } else  if (Preferences.getSimplePref(alertItem.alert.getPropertyValue("type"), false)) {
                        enabledUserSubItems.add(alertItem.alert);
                    }
                }
            }
            // Set the comma separated string in the preferences.
            if (urbanAirshipAlerts.length() > 0) {
                // Skipped when no alert carries a tag, so previously stored tags are left as they
                // were.
                AuthenticatedNotificationPrefs.add(appId, urbanAirshipAlerts.toString());
                Preferences.updateUrbanAirshipTags(getActivity());
            }
            // Run a request to update any usersub items
            RunnableManager.getInstance().pushRequest(new BasicNotificationsRequest(null, userSubUrl, enabledUserSubItems));

        }
    }

    /**
     * Runs the BasicNotificationsRequest directly with run(), so the fetch happens on whichever
     * thread executes this Runnable; the listener receives that request as server.
     */
    Runnable mUpdateAlerts = new Runnable() {
        @Override
        public void run() {
            HttpRequestListener listener = new HttpRequestListener(){
                @Override
                public void onStartProgress(final ServerBase server) {
                }

                @Override
                public void onFinishedProgress(final ServerBase server,int response) {
                    // Results are dropped once the fragment is detached; progress is hidden for
                    // any response, but the list only changes on 200.
                    if (getActivity() != null) {
                        hideUpdateProgress();
                        if (response == 200) {
                            // The adapter update is handed to SportCaster.postRunnable instead of
                            // running inside the listener.
                            SportCaster.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAdapter != null) {
                                        // The cast holds because server is the request built below
                                        // with this listener.
                                        BasicNotificationsRequest req = (BasicNotificationsRequest) server;
                                        mAdapter.setAlerts(req.getAlerts());
                                    }
                                }
                            });
                        }
                    }
                }
            };

            BasicNotificationsRequest req = new BasicNotificationsRequest(listener, alertsUrl);
            req.run();
        }
    };

    /**
     * Holds Spacer and AlertItem objects in mItems; getView dispatches on each object's type.
     */
    class WebAppNotificationsAdapter extends AbsBaseAdapter {

        public WebAppNotificationsAdapter() {
        }

        @Override
        public String TAG() {
            return "WebAppNotificationsAdapter";
        }

        /**
         * Replaces all rows; on tablets the alerts get a spacer at each end, so three alerts give
         * five rows. Each new AlertItem also writes its default preference if none exists.
         */
        public void setAlerts(ArrayList<SportsObject> alerts) {
            mItems.clear();
            if (Configuration.isTabletLayout()) {
                // spacer at the top of the list
                mItems.add(new Spacer());
            }
            for (SportsObject s : alerts) {
                mItems.add(new AlertItem(s));
            }
            if (Configuration.isTabletLayout()) {
                // spacer below the list
                mItems.add(new Spacer());
            }
            notifyDataSetChanged();
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        /**
         * No row is selectable through the list; taps are handled by onClickAlert, which each row
         * view carries.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if (item instanceof AlertItem) {
                return ((AlertItem)item).getView(convertView, parent);
            } else if (item instanceof Header) {
                return ((Header)item).getView(convertView, parent);
            } else if (item instanceof Spacer) {
                return ((Spacer)item).getView(convertView, parent);
            }
            // Any other object falls back to the base adapter's view.
            return super.getView(position, convertView, parent);
        }
    }

    class Header extends SectionHeader
    {
        public Header(String title)
        {
            super(title, true);
        }

        @Override
        public View getView(View convertView, ViewGroup parent) {
            View view = super.getView(convertView, parent);
            // mIsTabletDevice comes from SectionHeader; only tablets get the FantasyHelper
            // background.
            if (mIsTabletDevice) {
                FantasyHelper.setSelectWinnerBackground(view);
            }
            return view;
        }
    }

    /**
     * Each Spacer creates its ImageView once and returns that same view on every call, ignoring
     * convertView; the 16 dip top padding gives it its height.
     */
    class Spacer {
        private ImageView filler;
        public Spacer() {
        }
        public View getView(View convertView, ViewGroup parent) {
            if (filler == null) {
                filler = new ImageView(parent.getContext());
                filler.setPadding(0, Utils.getDIP(16), 0, 0);
            }
            return filler;
        }
    }


    /**
     * A single alert row. Alerts with a tag are collected as name:tag in onPause and stored
     * for the push tags; the others are sent as user subscriptions when enabled.
     */
    class AlertItem {
        View view;
        SportsObject alert;
        /**
         * Seeding the default here means the checkbox and onPause read a stored value from the
         * first bind on.
         */
        public AlertItem(SportsObject alert) {
            this.alert = alert;
            setDefaultCheckedValue();
        }

        /**
         * Example: name "Scores" and tag "s" give "Scores:s".
         */
        public String getNotificationItem() {
            return (alert.getPropertyValue("name") + ":" + alert.getPropertyValue("tag"));
        }

        public View getView(View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a settings_list_item; any other view, such
            // as a Spacer's ImageView, is replaced by a fresh inflation.
            if (convertView == null || convertView.getId() != R.id.settings_list_item) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item, parent, false);
                convertView.setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
            convertView.setOnClickListener(onClickAlert);

            TextView textView = (TextView) convertView.findViewById(R.id.text);
            if (textView != null) {
                textView.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setPrimaryTextColor(textView);
                textView.setText(alert.getPropertyValue("name"));
            }

            TextView subtextView = (TextView)convertView.findViewById(R.id.subtext);
            if (subtextView != null) {
                subtextView.setVisibility(View.GONE);
            }

            CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
            if (cb != null) {
                // The checked state is re-read from preferences on each bind, so a click that
                // flips the preference appears after notifyDataSetChanged.
                cb.setChecked(Preferences.getSimplePref(getTag(), false));
                cb.setVisibility(View.VISIBLE);
            }

            // onClickAlert reads the alert back from this view tag.
            convertView.setTag(alert);
            return convertView;
        }

        /**
         * Uses the same key rule as onClickAlert and onPause: the tag, or the type when the tag is
         * empty.
         */
        private String getTag() {
            String tag = alert.getPropertyValue("tag");
            if (tag.length() == 0) {
                tag = alert.getPropertyValue("type");
            }
            return tag;
        }

        /**
         * Writes a default only when the key is absent, so a stored choice survives later loads;
         * only a default of exactly "1" checks the box, and an empty or missing default gives
         * false.
         */
        private void setDefaultCheckedValue() {
            String tag = getTag();
            if (!Preferences.doesPrefKeyExist(tag)) {
                boolean defaultChecked = false;
                if (!TextUtils.isEmpty(alert.getPropertyValue("default"))) {
                    defaultChecked = alert.getPropertyValue("default").equals("1");
                }
                Preferences.setSimplePref(tag, defaultChecked);
            }
        }
    }

    /**
     * Flips the stored preference without touching the CheckBox; notifyDataSetChanged re-binds the
     * rows, and getView then shows the new state.
     */
    View.OnClickListener onClickAlert = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object item = v.getTag();
            if (item instanceof SportsObject) {
                SportsObject alert = (SportsObject)item;
                String tag = alert.getPropertyValue("tag");
                if (tag.length() == 0) {
                    tag = alert.getPropertyValue("type");
                }
                boolean value = !Preferences.getSimplePref(tag, false);
                Preferences.setSimplePref(tag, value);
                mAdapter.notifyDataSetChanged();
            }
        }
    };


}
