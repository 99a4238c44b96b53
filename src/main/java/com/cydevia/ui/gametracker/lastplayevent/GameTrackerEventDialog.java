/*
 * Shows a full-screen, transparent dialog for a single game event, built from a model passed in
 * the fragment's arguments. Once the view exists, the model fills the scores, period, title,
 * description and team and player images, and an ad request starts while the root stays invisible.
 * A received ad reveals the root and runs a fade-in and a slide-in; when the slide ends, a
 * main-thread handler ticks once per second, counting the display duration down, swapping the
 * countdown text for a close icon at the threshold and dismissing at zero. A failed ad request, a
 * pause or a tap on the icon dismisses it early, and dismissal stops the ticking.
 */
package com.cydevia.ui.gametracker.lastplayevent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevia.api.gametracker.models.LastPlayEventModel;
import com.cydevia.ui.gametracker.lastplayevent.utils.LastPlayEventUtil;
import com.cydevia.utils.image.CircleTransform;
import com.cydevia.utils.url.PlayerImageUrl;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;
import com.cysario.sclib.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;

public class GameTrackerEventDialog extends DialogFragment {

    private static final String TAG = GameTrackerEventDialog.class.getSimpleName();

    /**
     * Starting offsets in pixels: the main container begins far to the left and the ad far below,
     * and both animate back to zero translation.
     */
    private static final float ANIMATION_MAIN_START_X_AXIS = -5000;
    private static final float ANIMATION_ADVIEW_START_Y_AXIS = 5000;
    /**
     * In milliseconds: the fade runs alone for 750, while the slide waits 350 and then runs 1200,
     * so it ends about 1550 after the ad arrives, which is when the countdown starts.
     */
    private static final long ANIMATION_FADE_IN_DURATION = 750L;
    private static final long ANIMATION_START_DELAY = 350L;
    private static final long ANIMATION_SLIDE_IN_DURATION = 1200L;
    /**
     * Bundle key under which newInstance stores the parcelled model and onViewCreated reads it
     * back.
     */
    private static final String EXTRA_KEY_EVENT_MODEL = "com.cydevia.ui.gametracker.lastplayevent.EVENT_MODEL";

    // Views
    private View mRootView, mMainBodyBorderGapLeft, mMainBodyBorderGapRight,
            mLeftScoreVertBorder, mRightScoreVertBorder, mMainContainer;
    /**
     * Its listener controls the whole flow: a received ad reveals and animates the dialog, and a
     * failed request dismisses it.
     */
    private AdView mAdContainer;
    private TextView mLeftScore, mRightScore, mPeriodTime, mTitle, mDescription, mClosingText;
    private LinearLayout mScoreContainerLeft, mScoreContainerRight;
    private ImageView mLeftLogo, mRightLogo, mClosingIcon, mPlayer;

    // Timer
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Both the tick period and the unit that the countdown text rounds up to, so the text shows
     * whole seconds.
     */
    private static final long TIMER_INCREMENT_IN_MILLIS = 1000L; // 1 sec

    // Fields
    private long mEventDismissThreshold;
    /**
     * Remaining milliseconds, starting at the event type's display duration and lowered by
     * timerRunnable on each tick.
     */
    private long mEventDisplayDuration;
    /**
     * Owned by this fragment because bindPlayerLogo builds its own instance to attach a failure
     * listener; it is shut down when replaced or when the view is destroyed.
     */
    private Picasso mPlayerPicasso;

    /**
     * Putting the model in the arguments rather than in a field lets it survive the fragment
     * manager re-creating the fragment.
     */
    public static GameTrackerEventDialog newInstance(@NonNull LastPlayEventModel model) {
        GameTrackerEventDialog fragment = new GameTrackerEventDialog();

        Bundle modelData = new Bundle();
        modelData.putParcelable(EXTRA_KEY_EVENT_MODEL, model);

        fragment.setArguments(modelData);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog_Transparent);
    }

    @Override
    public void onPause() {
        super.onPause();

        dismiss(); // dismiss when the user exits the app
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Set dialog to full screen
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // MATCH_PARENT on the window makes the transparent dialog cover the whole screen
            // instead of wrapping its content.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the modal.
        return inflater.inflate(R.layout.dialog_gametracker_last_play_event, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a model no views are bound and no ad is requested.
        if (getArguments() == null || getArguments().getParcelable(EXTRA_KEY_EVENT_MODEL) == null) {
            return; // should never get here
        }

        bindViews(view);
        LastPlayEventModel model = getArguments().getParcelable(EXTRA_KEY_EVENT_MODEL);
        // An empty event type also skips all setup, because the event type selects the duration,
        // the threshold and the ad placement type.
        if (model != null && !model.getEventType().isEmpty()) {
            LastPlayEventUtil.setLastDisplayedTime(model.getEventType());
            // Duration and threshold must be read before bindData, which prints the first
            // countdown value from mEventDisplayDuration.
            mEventDisplayDuration = LastPlayEventUtil.getDisplayDuration(model.getEventType());
            mEventDismissThreshold = LastPlayEventUtil.getDisplayThreshold(model.getEventType());
            setupViews(model);
            setFeaturedTeamView(model);
            bindData(model);
            loadImages(model);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Release the player image loader built in bindPlayerLogo
        if (mPlayerPicasso != null) {
            mPlayerPicasso.shutdown();
            // Clearing the field stops bindPlayerLogo from shutting down an instance that is
            // already shut down.
            mPlayerPicasso = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // timerRunnable reposts itself every second, so removing it here is what stops the ticks,
        // and with them further dismiss calls, once the dialog closes.
        super.onDismiss(dialog);

        // Stop the close timer
        timerHandler.removeCallbacks(timerRunnable);

        // Pause the ad view
        mAdContainer.pause();
    }

    /**
     * Every later setup step dereferences these fields, so this must run first.
     */
    private void bindViews(View parentView) {
        mRootView = parentView.findViewById(R.id.last_play_event_root);
        mMainContainer = parentView.findViewById(R.id.last_play_event_main_container);
        mAdContainer = (AdView) parentView.findViewById(R.id.last_play_event_ad_container);
        mScoreContainerLeft = (LinearLayout) parentView.findViewById(R.id.last_play_event_left_score_container);
        mScoreContainerRight = (LinearLayout) parentView.findViewById(R.id.last_play_event_right_score_container);
        mMainBodyBorderGapLeft = parentView.findViewById(R.id.last_play_event_main_body_top_border_gap_left);
        mMainBodyBorderGapRight = parentView.findViewById(R.id.last_play_event_main_body_top_border_gap_right);
        mRightScoreVertBorder = parentView.findViewById(R.id.last_play_event_right_score_container_vert_border);
        mLeftScoreVertBorder = parentView.findViewById(R.id.last_play_event_left_score_container_vert_border);
        mLeftScore = (TextView) parentView.findViewById(R.id.last_play_event_left_score);
        mRightScore = (TextView) parentView.findViewById(R.id.last_play_event_right_score);
        mPeriodTime = (TextView) parentView.findViewById(R.id.last_play_event_remaining_time);
        mTitle = (TextView) parentView.findViewById(R.id.last_play_event_title);
        mDescription = (TextView) parentView.findViewById(R.id.last_play_event_desc);
        mClosingText = (TextView) parentView.findViewById(R.id.last_play_event_closing);
        mClosingIcon = (ImageView) parentView.findViewById(R.id.last_play_event_closing_icon);
        mLeftLogo = (ImageView) parentView.findViewById(R.id.last_play_event_left_logo);
        mRightLogo = (ImageView) parentView.findViewById(R.id.last_play_event_right_logo);
        mPlayer = (ImageView) parentView.findViewById(R.id.last_play_event_player);
    }

    /**
     * Init views and various fields
     */
    private void setupViews(LastPlayEventModel model) {
        // Don't show any views until the ad has loaded for main container
        mRootView.setVisibility(View.INVISIBLE);

        // Only show the text closing timer until the time has elapsed. Hide closing icon.
        mClosingText.setVisibility(View.VISIBLE);
        mClosingIcon.setVisibility(View.GONE);

        // Set ad background color
        mAdContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Set the initial x-axis translation, to be animated
        mMainContainer.setTranslationX(ANIMATION_MAIN_START_X_AXIS);
        // Set the initial y-axis translation, to be animated
        mAdContainer.setTranslationY(ANIMATION_ADVIEW_START_Y_AXIS);

        // Setup the ad view
        if (mAdContainer != null) {
            // The mapped event type sets the placement type here and is also sent as the EVENT
            // target parameter in the listener.
            mAdContainer.setPlacementId("event");
            mAdContainer.setPlacementType(LastPlayEventUtil.getMappedEventType(model.getEventType()));
            mAdContainer.setListener(getAdViewListener(model));
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                mAdContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // The request is issued after the listener is set, so its received or failed callback
            // reaches this dialog.
            mAdContainer.requestNewAd();
        }

        // Init font types
        mLeftScore.setTypeface(Configuration.getProximaNovaSboldFont());
        mRightScore.setTypeface(Configuration.getProximaNovaSboldFont());
        mPeriodTime.setTypeface(Configuration.getProximaNovaSboldFont());
        mTitle.setTypeface(Configuration.getProximaNovaBoldFont());
        mDescription.setTypeface(Configuration.getProximaNovaRegFont());
        mClosingText.setTypeface(Configuration.getProximaNovaRegFont());
    }

    private AdView.AdViewListener getAdViewListener(final LastPlayEventModel model) {
        return new AdView.AdViewListener() {
            @Override
            public void onSetTargetParams(AdView adView, HashMap<String, String> targetparams) {
                // Fills the map the ad view passes in; the session id comes from preferences and
                // may be null if none was stored.
                targetparams.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
                targetparams.put("ADSIZES", "300x250");
                targetparams.put("ADUNITID", LastPlayEventUtil.generateAdUnitId(model.getLeagueName()));
                targetparams.put("EVENT", LastPlayEventUtil.getMappedEventType(model.getEventType()));
            }

            @Override
            public void onAdRequested(AdView adView) {
                // do nothing
            }

            @Override
            public void onAdReceived(AdView adView) {
                // The only place that makes the root visible and starts the animations, so neither
                // the animations nor the countdown run until an ad has arrived.
                mRootView.setVisibility(View.VISIBLE);
                runAnimations();
            }

            @Override
            public void onAdRequestFailed(AdView adView, int errorCode, String errorMessage) {
                // A failure closes the dialog before the root was ever shown.
                dismiss();
            }
        };
    }

    /**
     * Home scores sit on the right and away scores on the left, so a featured home team gets the
     * right-side border, gap and dark score text with a white left score, and a featured away team
     * gets the mirror. Any other value only logs, leaving the layout's defaults.
     */
    private void setFeaturedTeamView(LastPlayEventModel model) {
        Resources res = getActivity().getResources();
        // The padding is set after setBackgroundResource because setting a background can replace
        // the view's padding with the drawable's.
        int padding = res.getDimensionPixelSize(R.dimen.last_play_event_score_container_padding);

        if (LastPlayEvent.HOME.equals(model.getFeaturedTeam())) {
            mMainBodyBorderGapRight.setVisibility(View.VISIBLE);
            mMainBodyBorderGapLeft.setVisibility(View.GONE);

            mRightScoreVertBorder.setVisibility(View.VISIBLE);
            mLeftScoreVertBorder.setVisibility(View.GONE);

            mScoreContainerRight.setBackgroundResource(R.drawable.bg_last_play_event_score_right_border);
            mScoreContainerRight.setPadding(padding, padding, padding, padding);

            mRightScore.setTextColor(ContextCompat.getColor(getActivity(), R.color.last_play_event_black));
            mLeftScore.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if (LastPlayEvent.AWAY.equals(model.getFeaturedTeam())) {
            mMainBodyBorderGapRight.setVisibility(View.GONE);
            mMainBodyBorderGapLeft.setVisibility(View.VISIBLE);

            mRightScoreVertBorder.setVisibility(View.GONE);
            mLeftScoreVertBorder.setVisibility(View.VISIBLE);

            mScoreContainerLeft.setBackgroundResource(R.drawable.bg_last_play_event_score_left_border);
            mScoreContainerLeft.setPadding(padding, padding, padding, padding);

            mRightScore.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mLeftScore.setTextColor(ContextCompat.getColor(getActivity(), R.color.last_play_event_black));
        } else {
            Diagnostics.e(TAG, "There was no featured team type supplied");
        }
    }

    private void bindData(LastPlayEventModel model) {
        // Away goes on the left and home on the right, matching where loadImages puts the logos.
        mLeftScore.setText(model.getAwayTeamScore());
        mRightScore.setText(model.getHomeTeamScore());

        // Two lines: the period followed by its postfix from Utils, then the time remaining in the
        // period.
        mPeriodTime.setText(String.format("%s\n%s",
                model.getPeriod() + Utils.determinePostfix(model.getPeriod()),
                model.getTimeRemainingInPeriod()));

        // Generate the event title
        mTitle.setText(LastPlayEventUtil.generateEventTitle(model));
        mDescription.setText(model.getEventDescription());

        // Shows the full duration, rounded up to whole seconds, before the timer starts.
        setTimerText(mEventDisplayDuration);
    }

    private void loadImages(LastPlayEventModel model) {
        // The featured team's logo uses the light theme and the other the dark; if neither team is
        // featured, both are dark.
        String themeTypeHome = LastPlayEvent.HOME.equals(model.getFeaturedTeam()) ? "light" : "dark";
        String themeTypeAway = LastPlayEvent.AWAY.equals(model.getFeaturedTeam()) ? "light" : "dark";

        String homeUrl = TeamHelper.getTeamLogoUrl(getActivity(), model.getLeagueName(), null, model.getHomeTeamAbbreviation(), 250, themeTypeHome);
        bindTeamLogo(homeUrl, mRightLogo);

        String awayUrl = TeamHelper.getTeamLogoUrl(getActivity(), model.getLeagueName(), null, model.getAwayTeamAbbreviation(), 250, themeTypeAway);
        bindTeamLogo(awayUrl, mLeftLogo);

        // Fall back to the home logo unless the away team is featured
        if (!LastPlayEvent.AWAY.equals(model.getFeaturedTeam())) {
            awayUrl = homeUrl;
        }
        // The team URL passed here is loaded only when the player image fails.
        bindPlayerLogo(model, awayUrl);
    }

    private void bindTeamLogo(String teamUrl, ImageView logoView) {
        // With an empty URL nothing is loaded, and the view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(teamUrl)) {
            Picasso.with(getActivity()).load(teamUrl)
                    .placeholder(R.drawable.nologo_250)
                    .into(logoView);
        }
    }

    /**
     * A separate Picasso is built because the failure listener belongs to the builder, not the
     * request; on failure the team logo is loaded into the same player view through the shared
     * instance. If either URL is empty, no player image is loaded.
     */
    private void bindPlayerLogo(final LastPlayEventModel model, final String teamUrl) {
        String playerUrl = PlayerImageUrl.getPlayerImageUrl(model.getLeagueName(), model.getFeaturedPlayerID());

        if (!TextUtils.isEmpty(playerUrl) && !TextUtils.isEmpty(teamUrl)) {
            Picasso.Builder builder = new Picasso.Builder(getActivity());
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    bindTeamLogo(teamUrl, mPlayer);
                }
            });
            // Shutting down the old instance before replacing it keeps only one per fragment.
            if (mPlayerPicasso != null) {
                mPlayerPicasso.shutdown();
            }
            mPlayerPicasso = builder.build();
            mPlayerPicasso.load(playerUrl)
                    .placeholder(R.drawable.nologo_250)
                    .transform(new CircleTransform(85, 0))
                    .into(mPlayer);
        }
    }

    /**
     * Posting without delay makes the first tick run immediately; this is called from the end of
     * the slide-in.
     */
    private void startClosingTimer() {
        timerHandler.post(timerRunnable);
    }

    /**
     * Ticks can arrive after the activity is gone, and getResources needs an attached fragment, so
     * the text is skipped then.
     */
    private void setTimerText(long timeLeftInMillis) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String closingText = getResources().getString(R.string.last_play_event_closing_timer);
        long timeToDisplay = getTimeLeftCeil(timeLeftInMillis, TIMER_INCREMENT_IN_MILLIS);
        // The string takes a whole number of seconds; Locale.US fixes the digit format.
        mClosingText.setText(String.format(Locale.US, closingText, timeToDisplay));
    }

    /**
     * Integer ceiling division, for example 4500 and 1000 give (4500 + 999) / 1000 = 5, 4000 gives
     * 4, 1 gives 1 and 0 gives 0, so a nonzero remainder never shows as zero.
     */
    protected long getTimeLeftCeil(long timeLeftInMillis, long timerIncrementInMillis) {
        return (timeLeftInMillis + timerIncrementInMillis - 1) / timerIncrementInMillis;
    }

    private void showClosingIcon() {
        // The countdown text stays hidden from here on, while the timer keeps running until it
        // reaches zero or the dialog closes.
        mClosingText.setVisibility(View.GONE);
        mClosingIcon.setVisibility(View.VISIBLE);
        mClosingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Each tick lowers the time before updating the text. With a duration of 5000 and a threshold
     * of 2000, the ticks give 4000 with text 4, then 3000 with 3, then 2000 with 2, then 1000 with
     * the icon, then 0 with the icon, and the next tick dismisses. A duration of zero or less
     * dismisses on the first tick, and a threshold at or above the duration shows the icon at
     * once.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEventDisplayDuration > 0) {
                if (mEventDisplayDuration <= mEventDismissThreshold) {
                    showClosingIcon();
                    mEventDisplayDuration -= TIMER_INCREMENT_IN_MILLIS;
                } else {
                    mEventDisplayDuration -= TIMER_INCREMENT_IN_MILLIS;
                    setTimerText(mEventDisplayDuration);
                }
                // Keeps rescheduling until the time reaches zero; onDismiss removes any pending
                // tick.
                timerHandler.postDelayed(this, TIMER_INCREMENT_IN_MILLIS);
            } else {
                // When time has elapsed, dismiss view
                dismiss();
            }
        }
    };

    /**
     * The fade starts at once and runs alone, while the two slides wait for the set's start delay.
     */
    private void runAnimations() {
        // Animate the root view 0 - 1.0 to make entire modal fade in
        animateRootFadeIn();
        Animator moveMainViewAnimator = animateMainView();
        Animator moveAdViewAnimator = animateAdView();

        // Move both the views together at same time
        animateViewsTogether(moveMainViewAnimator, moveAdViewAnimator);
    }

    private void animateRootFadeIn() {
        // The root has just been made visible, and this ramp takes its alpha from 0 to 1, so it
        // fades in from fully transparent.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(ANIMATION_FADE_IN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mRootView.setAlpha(value);
            }
        });
        animator.start();
    }

    private Animator animateMainView() {
        // The duration and easing of this animator come from the AnimatorSet it is added to.
        ValueAnimator animator = ValueAnimator.ofFloat(ANIMATION_MAIN_START_X_AXIS, 0.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mMainContainer.setTranslationX(value);
            }
        });
        return animator;
    }

    private Animator animateAdView() {
        ValueAnimator animator = ValueAnimator.ofFloat(ANIMATION_ADVIEW_START_Y_AXIS, 0.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mAdContainer.setTranslationY(value);
            }
        });
        return animator;
    }

    private void animateViewsTogether(Animator ... animators) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Init animation properties
        animatorSet.setStartDelay(ANIMATION_START_DELAY);
        // A duration set on an AnimatorSet replaces the durations of its child animators, so both
        // slides take exactly this long.
        animatorSet.setDuration(ANIMATION_SLIDE_IN_DURATION);

        // Add all animations to run together
        animatorSet.playTogether(animators);

        // Init interpolator + listener
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        // onAnimationEnd also runs if the set is cancelled, so the countdown starts either way.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Start the countdown for when to close
                startClosingTimer();
            }
        });

        // Run animations
        animatorSet.start();
    }
}
