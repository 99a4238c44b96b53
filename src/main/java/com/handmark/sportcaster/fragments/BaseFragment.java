/*
 * Abstract base for fragments that drive an activity-level title bar, search bar, overflow
 * popover, banner ad and broadcast receiver, with empty hooks that subclasses override. onResume
 * drives the flow: layoutFragment finds the shared views in the activity and attaches listeners,
 * then the cached title is reapplied, the ad unit id is read from the arguments, and resumeAd
 * requests or tears down the ad. Title bar views, the search field and watcher, mAdView and a
 * nested progress counter are shared between lifecycle callbacks and click handlers. Subclasses
 * call doRegisterReceiver themselves, and onDestroyView unregisters it, so it must be called again
 * for each new view.
 */
package com.handmark.sportcaster.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.data.AppSettings;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.PopupWindow;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.TitleSpinnerAdapter;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ad listener callbacks are empty for subclasses to override, while getAdUnitId and
 * onSetTargetParams supply the ad unit and session targeting used by the ad library.
 */
public abstract class BaseFragment extends Fragment implements AdView.AdViewListener, AdUnitIdProvider, OmnitureData.OmnitureDataProvider
{
    /**
     * When non-null, getView returns this instead of Fragment.getView; onDestroyView resets it to
     * null.
     */
    protected View theView;
    protected AdView mAdView;
    /**
     * Argument key read in onResume; a leading slash is stripped, so "/sports/nfl" becomes the
     * mAdUnitId "sports/nfl".
     */
    public static final String EXTRA_AD_UNIT_ID = "ad-unit-id";
    /**
     * These three layouts are found through the activity, not the fragment view, so they are views
     * in the host activity's layout.
     */
    private View layoutTitlebar;
    private View layoutContextual;
    private View layoutSearch;
    protected EditText eSearch;
    /**
     * Kept so the same watcher can be removed in onPause and before a new one is added in
     * layoutFragment; otherwise each resume would stack another watcher on the field.
     */
    private TextWatcher mSearchWatcher;
    /**
     * Cached by setTitlebarText so onResume can put the title back on the activity's shared title
     * bar.
     */
    private CharSequence mTitleText;
    private View mImgOverflow;
    private View mImgRefresh;
    private View mImgSearch;
    private TextView mTvAddTeams;
    protected String mAdUnitId;
    /**
     * These flags are evaluated once when the instance is built; since onCreate retains the
     * instance, they keep their first values across configuration changes unless a subclass
     * reassigns them.
     */
    protected boolean mIsMediumPhone = Configuration.isMediumPhone();
    protected boolean mIsLargeDevice = Configuration.isLargeLayout();
    protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();
    protected boolean mIsTabletDevice = (mIsLargeDevice || mIsXLargeDevice);
    protected boolean mIsPortrait = Configuration.isPortrait();
    /**
     * Set by enableRefresh and reported by isRefreshAvailable.
     */
    protected boolean mRefreshAvailable = false;
    /**
     * Computed in onCreate; when true the overflow icon is hidden and the popover is anchored to
     * the fragment's root view instead.
     */
    protected boolean mHasPermanentMenuKey = false;

    /**
     * Guards register and unregister so each runs only once per pair, since unregistering a
     * receiver that is not registered throws.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Routes the theme-change action to onThemeChanged and every other action (the rate-limit
     * action and any added by setReceiverFilters) to onBroadcastReceived.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            if (intent.getAction().equals("com.handmark.sportcaster.THEME_CHANGED"))
            {
                BaseFragment.this.onThemeChanged();
            }
            else
            {
                BaseFragment.this.onBroadcastReceived(context, intent);
            }
        }
    };
    /**
     * Non-null only while a popover built by showOverflow exists; its dismiss listener and onPause
     * set it back to null.
     */
    protected QuickActionPopover mOverflow;
    /**
     * Gates the parameterless showOverflow, so a menu-key press opens nothing until a subclass
     * calls enableOverflow(true).
     */
    private boolean overflowEnabled = false;
    /**
     * Counts outstanding showUpdateProgress(true) calls; the refresh icon starts spinning on the 0
     * to 1 step and stops when the count returns to 0.
     */
    private int nUpdateDepth = 0;
    /**
     * Static, so the progress updates of every BaseFragment instance serialize on one lock.
     */
    private static final Object csLock = new Object();

    /**
     * Used as the log tag in every Diagnostics call here.
     */
    public abstract String TAG();
    public abstract String getFragmentName();
    
    /**
     * Closes through the Navigator when the host activity is one, otherwise finishes the activity;
     * with no activity nothing happens, and exceptions are logged rather than thrown.
     */
    protected void finish()
    {
        try
        {
            FragmentActivity activity = getActivity();
            if (activity instanceof Navigator)
                ((Navigator)activity).closeFragment(this);
            else if (activity != null)
                activity.finish();
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The retained instance keeps fields such as mAdUnitId, mTitleText and the receiver flag
        // across activity recreation, while views are built anew.
        setRetainInstance(true);

        // API 14 and up ask the device; API 10 and below are assumed to have a hardware menu key;
        // API 11 to 13 keep false, so on API 12 the overflow icon stays available.
        if (Build.VERSION.SDK_INT >= 14)
            mHasPermanentMenuKey = ViewConfiguration.get(getActivity()).hasPermanentMenuKey();
        else if (Build.VERSION.SDK_INT <= 10 )
            mHasPermanentMenuKey = true;
    }

    @Override
    public void onDestroyView()
    {
        // The ad and the receiver are released with the view, so broadcasts stop until
        // doRegisterReceiver is called again.
        if (mAdView != null)
            mAdView.destroy();
        doUnregisterReceiver();
        super.onDestroyView();
        // Reset after super so that later getView calls fall back to Fragment.getView.
        theView = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Nothing is bound until the fragment has a view; a resume before onCreateView skips all
        // of it.
        if (getView() != null)
        {
            // Rebinding on every resume points the title bar, search and ad fields at the views of
            // the current activity, which may be a new one after recreation.
            layoutFragment(getView());
            if ((getTitlebarHeader() != null) ) {
                // The title is only reapplied if one was set before; setTitlebarText caches it
                // again as it applies it.
                if (mTitleText != null)
                    setTitlebarText(mTitleText);
                updateTitleLayout(getTitlebarHeader());
                onSetLeagueIcon((ImageView) getTitlebarHeader()
                        .findViewById(R.id.back_icon));
            }
            // A missing or empty argument leaves the previous mAdUnitId in place rather than
            // clearing it.
            Bundle extras = getArguments();
            if (extras != null)
            {
                String s = extras.getString(EXTRA_AD_UNIT_ID);
                if ((s != null) && (s.length() > 0))
                {
                    if (s.startsWith("/"))
                        s = s.substring(1);
                    mAdUnitId = s;
                }
            }

            // Runs after mAdUnitId is updated so the placement id computed by onSetAdPlacementId
            // reflects the current arguments.
            resumeAd();
        }
    }

    @Override
    public void onPause()
    {
        // Detaching the watcher stops text changes while paused from scheduling filter updates;
        // layoutFragment attaches a new one on the next resume.
        if (eSearch != null && mSearchWatcher != null)
            eSearch.removeTextChangedListener(mSearchWatcher);
        if (mAdView != null)
            mAdView.pause();
        // The popover is dismissed and dropped so it does not outlive the paused screen; the
        // dismiss listener may also null the field, which is harmless.
        if (mOverflow != null)
        {
            mOverflow.dismiss();
            mOverflow = null;
        }
        super.onPause();
    }

    /**
     * For non-purchasers the placement is refreshed and a new ad requested; for purchasers the ad
     * is paused, destroyed and nulled so later ad calls see no view. Returns early when detached
     * or when no ad view exists.
     */
    protected void resumeAd()
    {
        if (getActivity() == null || mAdView == null)
            return;
        
        if (!BillingUtils.isPurchased(getActivity()))
        {
            mAdView.setPlacementId(onSetAdPlacementId());
            mAdView.requestNewAd();
        }
        else
        {
            mAdView.pause();
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * Elevation needs API 21; on older devices this does nothing.
     */
    public void setTitleBarElevation(float codeElevation)
    {
        if (Build.VERSION.SDK_INT >= 21) {
            View titleBar = getTitlebarHeader();
            if (titleBar != null)
                titleBar.setElevation(codeElevation);
        }
     }


    /**
     * Builds a filter for the rate-limit and theme actions, lets the subclass add actions through
     * setReceiverFilters, then registers once; it is a no-op when already registered or detached.
     */
    protected void doRegisterReceiver()
    {
        if (!mReceiverRegistered && getActivity() != null)
        {
            IntentFilter intentFilter = new IntentFilter("twitterRateLimited");
            intentFilter.addAction("com.handmark.sportcaster.THEME_CHANGED");
            setReceiverFilters(intentFilter);
            getActivity().registerReceiver(mReceiver, intentFilter);
            mReceiverRegistered = true;
        }
    }

    /**
     * Does nothing when detached, leaving the flag set; a failed unregister is logged and the flag
     * is still cleared so a later register can proceed.
     */
    protected void doUnregisterReceiver()
    {
        if (mReceiverRegistered && getActivity() != null)
        {
            try
            {
                getActivity().unregisterReceiver(mReceiver);
            }
            catch (Exception e)
            {
                Diagnostics.e("BaseFragment", e);
            }
            mReceiverRegistered = false;
        }
    }

    /**
     * The ad is hidden and a new one requested for the new configuration; nothing here makes the
     * ad view visible again.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mAdView != null)
            mAdView.setVisibility(View.GONE);
        resumeAd();
    }

    /**
     * Hook for subclasses to add actions to the receiver's filter before it is registered.
     */
    protected void setReceiverFilters(IntentFilter intentFilter)
    {
    }

    /**
     * Hook for any received action other than the theme change.
     */
    protected void onBroadcastReceived(final Context context, final Intent intent)
    {
    }

    protected void onThemeChanged()
    {
    }

    @Override
    public void onAdRequested(AdView adview)
    {
    }

    @Override
    public void onAdReceived(AdView adview)
    {
    }

    @Override
    public void onAdRequestFailed(AdView adview, int errorcode, String errormessage)
    {
    }

    /**
     * The session id from preferences is always put (it can be null); the ad unit is added only
     * when the caller has not set ADUNITID and mAdUnitId is non-empty, and it is added in prefixed
     * form.
     */
    @Override
    public void onSetTargetParams(AdView adview, HashMap<String, String> params)
    {
        params.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
        if ((params.get("ADUNITID") == null) && (mAdUnitId != null) && (mAdUnitId.length() > 0))
            params.put("ADUNITID", getAdUnitId(false));
    }

    // Returns adUnitId with or without adunit prefix
    @Override
    public String getAdUnitId(boolean rawFormat)
    {
        // With mAdUnitId "sports/nfl", rawFormat true returns "sports/nfl" and false returns the
        // siteIdPrefix setting followed by "sports/nfl"; a null id gives null either way.
        return rawFormat ? mAdUnitId : mAdUnitId != null ? AdsConfig.getPref("siteIdPrefix") + mAdUnitId : null;
    }

    // Called just before ad is requested
    protected String onSetAdPlacementId()
    {
        // Any non-empty ad unit id maps to the "home" placement; without one the placement is
        // null.
        return (mAdUnitId != null && mAdUnitId.length() > 0) ? "home" : null;
    }

    /**
     * A null screen skips all binding.
     */
    protected void layoutFragment(View screen)
    {
        if (screen == null)
            return;

        ThemeHelper.setBackgroundColor(screen);
        // Purchasers never look up the ad view, so mAdView keeps whatever it held, which is null
        // once resumeAd has torn it down.
        if (!BillingUtils.isPurchased(getActivity()))
            mAdView = (AdView)screen.findViewById(R.id.adview);

        if (mAdView != null)
        {
            mAdView.setBackgroundColor(Color.TRANSPARENT);
            mAdView.setLineSeparatorColor(Color.TRANSPARENT);
            // The Twitter id is handed to the ad library through a static setter, not to this ad
            // view alone.
            AdView.setTwitterId(screen.getContext(), AppSettings.getInstance().getTwitterId());
            mAdView.setPlacementId(onSetAdPlacementId());
            mAdView.setListener(this);

            // use a software layer on API 19
            if (android.os.Build.VERSION.SDK_INT == 19)
                mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The title bar, contextual header and search layout all come from the activity, so none
        // of them are bound while detached.
        if (getActivity() != null)
        {
            layoutTitlebar = getActivity().findViewById(R.id.titlebar_layout);
            if (layoutTitlebar != null)
            {
                TextView tv = (TextView)layoutTitlebar.findViewById(R.id.title);
                if (tv != null)
                    tv.setTypeface(Configuration.getProximaNovaRegFont());

                View back = layoutTitlebar.findViewById(R.id.back);
                if (back != null)
                    back.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            onClickBack(v);
                        }
                    });

                // With a hardware menu key the icon is hidden and the key path uses
                // showOverflow(); otherwise a click opens the popover anchored to the icon, and
                // errors are logged.
                mImgOverflow = layoutTitlebar.findViewById(R.id.ab_overflow);
                if (mImgOverflow != null)
                {
                    if (mHasPermanentMenuKey)
                        mImgOverflow.setVisibility(View.GONE);
                    else
                    {
                        mImgOverflow.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                try
                                {
                                    showOverflow(v);
                                }
                                catch (Exception e)
                                {
                                    Diagnostics.e(TAG(), e);
                                }
                            }
                        });
                    }
                }

                mImgRefresh = layoutTitlebar.findViewById(R.id.ab_refresh);
                if (mImgRefresh != null)
                {
                    mImgRefresh.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            onClickRefresh(v);
                        }
                    });

                    mImgRefresh.setOnLongClickListener(new View.OnLongClickListener()
                    {
                        @Override
                        public boolean onLongClick(View v)
                        {

                            // The long press shows a tooltip and returns true to consume the
                            // press, so no click follows it.
                            QuickActionTip tip = new QuickActionTip(v, "Refresh");
                            tip.show();
                            return true;
                        }
                    });
                }

                mImgSearch = layoutTitlebar.findViewById(R.id.ab_search);
                if (mImgSearch != null)
                {
                    mImgSearch.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            onClickSearch();
                        }
                    });
                    mImgSearch.setOnLongClickListener(new View.OnLongClickListener()
                    {
                        @Override
                        public boolean onLongClick(View v)
                        {
                            QuickActionTip tip = new QuickActionTip(v, "Search");
                            tip.show();
                            return true;
                        }
                    });
                }

                mTvAddTeams = (TextView) layoutTitlebar.findViewById(R.id.tv_add_teams);
                if (mTvAddTeams != null)
                {
                    mTvAddTeams.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            BaseFragment.this.onAddTeams();
                        }
                    });

                }
            }

            layoutContextual = getActivity().findViewById(R.id.contextual_header);
            if (layoutContextual != null)
            {
                TextView tv = (TextView)layoutContextual.findViewById(R.id.title);
                if (tv != null)
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
            }

            layoutSearch = getActivity().findViewById(R.id.search_layout);
            if (layoutSearch != null)
            {
                View view = layoutSearch.findViewById(R.id.search_back);
                if (view != null)
                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            BaseFragment.this.onClickSearchBack(v);

                        }
                    });

                // The search field is expected whenever search_layout exists, and its key listener
                // hides the keyboard on Search or Enter.
                eSearch = (EditText)layoutSearch.findViewById(R.id.search);
                eSearch.setOnKeyListener(mSearchKeyListener);
                // The old watcher is removed before a new one is made, because the field may be
                // the same view across resumes.
                if (mSearchWatcher != null)
                    eSearch.removeTextChangedListener(mSearchWatcher);
                mSearchWatcher = new TextWatcher()
                {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        // Debounces typing: each non-empty change cancels the pending task and
                        // schedules it 500 ms later, so typing "abc" quickly filters once with
                        // "abc". Emptying the field cancels the pending task and clears the filter
                        // with null at once.
                        if (s.length() > 0)
                        {
                            layoutSearch.findViewById(R.id.clear).setVisibility(View.VISIBLE);
                            SportCaster.removeRunnable(mUpdateTimeTask);
                            SportCaster.postRunnable(mUpdateTimeTask, 500);
                        }
                        else
                        {
                            layoutSearch.findViewById(R.id.clear).setVisibility(View.GONE);
                            SportCaster.removeRunnable(mUpdateTimeTask);
                            onSearchFilterChanged(null);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {
                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {

                    }
                };
                eSearch.addTextChangedListener(mSearchWatcher);
                // The clear button resets the text and hides any no-results message.
                layoutSearch.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onClearSearch();
                    }
                });
            }
        }
    }

    public boolean isAdViewVisible()
    {
        return ((mAdView != null) && (mAdView.getVisibility() == View.VISIBLE));
    }

    /**
     * Returns the layout height, which can be a negative layout constant such as WRAP_CONTENT (-2)
     * rather than measured pixels; 0 when there is no ad view or its params are missing.
     */
    public int getAdHeight()
    {
        int nReturn = 0;
        try
        {
            if (mAdView != null && mAdView.getLayoutParams() != null)
            {
                nReturn = mAdView.getLayoutParams().height;
            }
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
        return nReturn;
    }

    /*
    * Called when the back key is pressed.
    * This implementation returns true if ad is in full screen mode
    */
    public boolean onBackKeyPressed()
    {
        return ((mAdView != null) && mAdView.isFullScreen());
    }

    public boolean onSearchKeyPressed()
    {
        return false;
    }

    public boolean supportsBackStack()
    {
        return true;
    }

    /**
     * Only a GONE ad slides in, so an INVISIBLE one stays hidden; hideAdView likewise acts only on
     * a VISIBLE ad.
     */
    public void showAdView()
    {
        if ((mAdView != null) && (mAdView.getVisibility() == View.GONE))
            AnimationUtils.slideInUp(mAdView, null, 0);
    }

    public void hideAdView()
    {
        if ((mAdView != null) && (mAdView.getVisibility() == View.VISIBLE))
            AnimationUtils.slideOutDown(mAdView, null, 0);
    }

    /**
     * Focus and the forced keyboard wait for the slide-in to end, so the field is on screen when
     * it takes focus; nothing happens without a search layout.
     */
    public void showSearch()
    {

        if ((layoutSearch != null) && (eSearch != null))
        {
            AnimationUtils.slideInFromRight(layoutSearch, new SimpleAnimationListener()
            {
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    eSearch.requestFocus(View.FOCUS_DOWN);
                    InputMethodManager keyboard = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.showSoftInput(eSearch, 0x02); // SHOW_FORCED
                }

            }, 0);
        }
    }

    /**
     * Returns true only when a visible search bar was dismissed, letting a caller tell whether
     * anything was closed. The filter is cleared with null, then onClearSearch empties the text,
     * which makes an attached watcher report null once more.
     */
    public boolean hideSearch()
    {
        boolean bRet = false;
        if ((layoutSearch != null) && (layoutSearch.getVisibility() == View.VISIBLE))
        {
            AnimationUtils.slideOutToRight(layoutSearch, null, 0);
            onSearchFilterChanged(null);
            onClearSearch();
            bRet = true;
        }

        return bRet;
    }

    /**
     * Prefers the no_results view and falls back to the generic message view.
     */
    public void hideNoSearchResults()
    {
        View screen = getView();
        TextView message = null;
        if (screen != null)
        {
            message = (TextView) screen.findViewById(R.id.no_results);
            if (message == null)
                message = (TextView)screen.findViewById(R.id.message);
            if (message != null)
                message.setVisibility(View.GONE);
        }
    }

    protected void onSearchFilterChanged(String filter)
    {
    }

    /**
     * Reads the field's text when it runs, not when it was scheduled, so the filter gets the
     * latest text.
     */
    private Runnable mUpdateTimeTask = new Runnable()
                                      {
                                          public void run()
                                          {
                                              BaseFragment.this.onSearchFilterChanged(eSearch.getText().toString());
                                          }
                                      };

    /**
     * Hides the keyboard on Search or Enter and returns false so the key still reaches default
     * handling; it checks only the key code, so both down and up events trigger it.
     */
    private View.OnKeyListener mSearchKeyListener = new View.OnKeyListener()
                                                    {
                                                        @Override
                                                        public boolean onKey(View v, int keyCode, KeyEvent event)
                                                        {
                                                            if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                                                            {
                                                                InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                if (inputManager.isActive())
                                                                    inputManager.hideSoftInputFromWindow(eSearch.getWindowToken(), 0);
                                                            }
                                                            return false;
                                                        }
                                                    };

    /**
     * Emptying the text also fires the search watcher, which clears the filter.
     */
    protected void onClearSearch()
    {
        hideNoSearchResults();

        if (eSearch != null)
            eSearch.setText("");
    }

    public View getTitlebarHeader()
    {
        return layoutTitlebar;
    }

    public String getTitlebarText()
    {
        return mTitleText.toString();
    }

    /**
     * Spannable titles may wrap across lines while plain text stays on one line; the text is
     * cached only when the title view exists.
     */
    public void setTitlebarText(CharSequence text)
    {
        if (getTitlebarHeader() != null)
        {
            TextView tv = (TextView)getTitlebarHeader().findViewById(R.id.title);
            if (tv != null)
            {
                if (text instanceof SpannableStringBuilder)
                    tv.setSingleLine(false);
                else
                    tv.setSingleLine(true);

                mTitleText = text;
                tv.setText(text);
            }
        }
    }

    /**
     * Swaps the plain title for the spinner; hideTitlebarSpinner does the reverse.
     */
    protected void showTitlebarSpinner()
    {
        if (getTitlebarHeader() != null)
        {
            View view = getTitlebarHeader().findViewById(R.id.title_spinner);
            if (view != null)
                view.setVisibility(View.VISIBLE);
            view = getTitlebarHeader().findViewById(R.id.title);
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    /**
     * The starting position is stored in the spinner's tag so the selection the spinner reports
     * for it is ignored. With pos 2, a callback for 2 is dropped; the user picking 0 sets the tag
     * to 0 and notifies the listener with 0. Any Throwable, including a missing title bar, is
     * printed and logged.
     */
    protected void fillTitlebarSpinner(ArrayList<String> items, int pos, final TitleSpinnerAdapter.OnSelectedListener selectedListener)
    {
        try
        {

            Spinner spinner = (Spinner)getTitlebarHeader().findViewById(R.id.title_spinner);
            if (spinner != null && items != null)
            {
                TitleSpinnerAdapter spinner_ArrayAdapter = new TitleSpinnerAdapter(getActivity(), R.layout.title_spinner_item, items);
                spinner_ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinner_ArrayAdapter);
                spinner.setSelection(pos);
                spinner.setTag(R.id.pos, pos);
                AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        Spinner spinner = (Spinner)parent;
                        Integer old_pos = (Integer)spinner.getTag(R.id.pos);
                        if (old_pos == null || old_pos.intValue() != position)
                        {
                            spinner.setTag(R.id.pos, position);
                            if (selectedListener != null)
                                selectedListener.onSelected(view, position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                };
                spinner.setOnItemSelectedListener(spinnerListener);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Diagnostics.e(TAG(), e);
        }
    }

    protected void hideTitlebarSpinner()
    {
        if (getTitlebarHeader() != null)
        {
            View view = getTitlebarHeader().findViewById(R.id.title_spinner);
            if (view != null)
                view.setVisibility(View.GONE);
            view = getTitlebarHeader().findViewById(R.id.title);
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
    }

    protected View getContextualHeader()
    {
        return layoutContextual;
    }

    /**
     * The typeface is set again on each call as well as on the text.
     */
    protected void setContextualTitle(String title)
    {
        if (getContextualHeader() != null)
        {
            TextView tv = (TextView)getContextualHeader().findViewById(R.id.contextual_title);
            if (tv != null)
            {
                tv.setText(title);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
            }
        }
    }

    protected void updateTitleLayout(View layoutTitleBar)
    { }

    protected void onSetLeagueIcon(ImageView view)
    {
    }

    /**
     * The default back action opens the navigator menu when the host activity is a Navigator;
     * subclasses may override it.
     */
    protected void onClickBack(View v)
    {
        try
        {
            if (getActivity() instanceof Navigator)
                ((Navigator)getActivity()).showNavigatorMenu();
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * The keyboard is hidden using the clicked view's window token, after the search bar starts
     * sliding out.
     */
    protected void onClickSearchBack(View v)
    {
        try
        {
            hideSearch();
            InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive() && v != null)
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }

    protected void onClickRefresh(View v)
    {
    }

    protected void onClickSearch()
    {
        try
        {
            showSearch();
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }

    public void onAddTeams()
    {
    }

    public void enableAddTeam(boolean enable)
    {
        if (mTvAddTeams != null)
        {
            mTvAddTeams.setVisibility(enable?View.VISIBLE:View.GONE);
        }
    }

    /**
     * The flag is stored even with a hardware menu key, where the icon stays hidden but
     * showOverflow() still opens the popover.
     */
    public void enableOverflow(boolean enable)
    {
        if (mImgOverflow == null)
            return;

        if (!mHasPermanentMenuKey)
            mImgOverflow.setVisibility(enable ? View.VISIBLE : View.GONE);
        overflowEnabled = enable;
    }

    /**
     * When enabling while the progress indicator is visible, the icon's visibility is left alone
     * so it does not appear during a refresh; the flag is updated regardless.
     */
    public void enableRefresh(boolean enable)
    {
        mRefreshAvailable = enable;
        if (mImgRefresh != null)
        {
            if (enable && getTitlebarHeader() != null)
            {
                View progress = getTitlebarHeader().findViewById(R.id.ab_progress);
                if (progress != null && progress.getVisibility() == View.VISIBLE)
                    return;
            }
            mImgRefresh.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public void enableSearch(boolean enable)
    {
        if (mImgSearch != null)
            mImgSearch.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the found icon, or null when there is no title bar or no such id, so callers can
     * configure it further.
     */
    public View enableIcon(int id, boolean enable)
    {
        View icon = null;
        if (getTitlebarHeader() != null)
        {
            icon = getTitlebarHeader().findViewById(id);
            if (icon != null)
                icon.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
        return icon;
    }

    /**
     * Entry point for a hardware menu key; it only opens the popover after enableOverflow(true).
     */
    public void showOverflow()
    {
        if (overflowEnabled)
            showOverflow(mImgOverflow);
    }

    /**
     * A new popover is built on each call; the subclass fills it through onAddOverflowItems and it
     * is shown only if at least one item was added. With a hardware key it anchors to the fragment
     * view, at a 240 dip width and aligned to the bottom.
     */
    public void showOverflow(View v)
    {
        if (v == null)
            return;

        try
        {
            View anchorView = mHasPermanentMenuKey ? getView() : v;
            mOverflow = new QuickActionPopover(anchorView, R.layout.quickaction_popup_day);
            onAddOverflowItems(mOverflow);
            if (mHasPermanentMenuKey)
            {
                mOverflow.setAnimStyle(3);
                mOverflow.setRequiredDimensions(Utils.getDIP(240), 0);
                mOverflow.setAlignBottom();
            }
            else
            {
                mOverflow.setAnimStyle(7);
                mOverflow.setAlignTop();
            }

            mOverflow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    mOverflow = null;
                }
            });
            if (mOverflow.getActionItemCount() > 0)
                mOverflow.show();
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG(), e);
        }
    }

    protected void onAddOverflowItems(QuickActionPopover qap)
    { }

    /**
     * Uses getView, so a fragment without a view only logs and changes nothing.
     */
    public void showUpdateProgress(boolean show)
    {
        showUpdateProgress(getView(), show);
    }

    /**
     * The depth is reset before posting, so the posted false call takes it to -1, clamps to 0 and
     * stops the spinner whatever the nesting.
     */
    public void hideUpdateProgress()
    {
        nUpdateDepth = 0;
        showUpdateProgress(getView(), false);
    }

    /**
     * The screen is only checked for null; the change itself is posted and applies later, in
     * posting order, under the shared lock.
     */
    public void showUpdateProgress(final View screen, final boolean show)
    {
        if (screen == null) {
            Diagnostics.e(TAG(), "showUpdateProgress, screen == null");
            return;
        }

        SportCaster.postRunnable(new Runnable() {

            @Override
            public void run() {
                synchronized (csLock) {
                    try {
                        if (getTitlebarHeader() != null) {
                            if (show) {
                                // Only the first of nested calls starts the spin: two true calls
                                // give depth 2, the first false leaves 1 and the spin continues,
                                // and the second false stops it.
                                if (nUpdateDepth == 0) {
                                    boolean materialDesign = (Build.VERSION.SDK_INT >= 21);
                                    View refresh = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
                                    if (refresh != null) {
                                        if (Build.VERSION.SDK_INT >= 11) {
                                            // An animator kept in the tag is cancelled before
                                            // being replaced, so two animators never drive the
                                            // same rotation.
                                            if (refresh.getTag() instanceof ObjectAnimator)
                                                ((ObjectAnimator) refresh.getTag()).cancel();
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(refresh, "rotation", 0f, 360f);
                                            animator.setRepeatCount(ValueAnimator.INFINITE);
                                            animator.setInterpolator(new LinearInterpolator());
                                            // One turn takes 750 ms on API 21 and up, 500 ms
                                            // below.
                                            animator.setDuration(materialDesign ? 750 : 500).start();
                                            refresh.setTag(animator);
                                        }
                                        else {
                                            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
                                            refresh.startAnimation(anim);
                                        }
                                    }
                                }
                                nUpdateDepth += 1;
                            }
                            else {
                                // Extra false calls clamp at 0 instead of going negative, so a
                                // later true still starts the spin.
                                nUpdateDepth -= 1;
                                if (nUpdateDepth < 0)
                                    nUpdateDepth = 0;

                                if (nUpdateDepth == 0) {
                                    View refresh = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
                                    if (refresh != null) {
                                        if (Build.VERSION.SDK_INT >= 11) {
                                            Object tag = refresh.getTag();
                                            if (tag instanceof ObjectAnimator) {
                                                ((ObjectAnimator)tag).setRepeatCount(0);
                                                refresh.setTag(null);
                                            }
                                        }
                                        else
                                            refresh.clearAnimation();
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        Diagnostics.e(TAG(), e);
                    }
                }
            }
        });
    }

    /*
     * Returns theView when it is set; otherwise falls back to
     * Fragment.getView() and logs when that is null as well.
     */
    @Override
    public View getView()
    {
        View v;
        if (theView != null) {
            v = theView;
        }
        else {
            v = super.getView();
            if (v == null) {
                Diagnostics.v(TAG(), "getView() == null");
                // Prints the current stack to standard error so the caller that asked for a
                // missing view can be found.
                Thread.dumpStack();
            }
        }
        return v;
    }

    /**
     * Reports the last value passed to enableRefresh, even when the icon is absent.
     */
    public boolean isRefreshAvailable()
    {
        return mRefreshAvailable;
    }
}
