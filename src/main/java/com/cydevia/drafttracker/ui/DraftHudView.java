/*
 * Shows a heads-up strip of live draft events. Callers queue Transition requests with pushRequest,
 * which drops duplicates and posts mRunNextTransition when no request is current; that runnable
 * pops and runs them one at a time. createHudUpdate inflates a card from a HudUpdateSpec, fills
 * its title, next, status, logo and detail text, and animates it in over the current primary view.
 * When the animation ends, the old view is removed after a delay and the new card becomes primary.
 * An animated card is redrawn without animation two seconds later, and that settled card, or a
 * failed build, advances the queue. On resume the queue is cut back to the latest on-clock
 * request.
 */
package com.cydevia.drafttracker.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.database.SportsDatabase;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.ui.model.DraftViewUpdate;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cydevia.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class DraftHudView extends FrameLayout implements LifecycleObserver {

    private static final String TAG = DraftHudView.class.getSimpleName();
    /**
     * Delay in milliseconds, used both before removing replaced views and before redrawing an
     * animated card in its settled colors.
     */
    private static final int HUD_ANIMATION_DURATION = 2000;

    /**
     * Chainable description of one HUD update. The copy constructor lets the delayed redraw turn
     * off animateIn without changing the spec of the card already on screen.
     */
    public static class HudUpdateSpec {
        DraftViewUpdate viewUpdate;
        boolean animateIn;
        boolean bOnClock;
        boolean bPickIn;
        boolean bSelection;

        /**
         * Text shown after "Next: " on the card, or null to leave that line empty.
         */
        String nextPick;

        HudUpdateSpec() {
        }

        /**
         * Copies each field one by one; the viewUpdate reference is shared with the source, not
         * duplicated.
         */
        HudUpdateSpec(HudUpdateSpec hudUpdateSpec) {
            this.viewUpdate = hudUpdateSpec.viewUpdate;
            this.animateIn = hudUpdateSpec.animateIn;
            this.bOnClock = hudUpdateSpec.bOnClock;
            this.bPickIn = hudUpdateSpec.bPickIn;
            this.bSelection = hudUpdateSpec.bSelection;

            this.nextPick = hudUpdateSpec.nextPick;
        }

        public HudUpdateSpec setViewUpdate(final DraftViewUpdate draftViewUpdate) {
            viewUpdate = draftViewUpdate;
            return this;
        }

        public HudUpdateSpec setAnimateIn(final boolean animateIn) {
            this.animateIn = animateIn;
            return this;
        }

        public HudUpdateSpec setbOnClock(final boolean bOnClock) {
            this.bOnClock = bOnClock;
            return this;
        }

        public HudUpdateSpec setbPickIn(final boolean bPickIn) {
            this.bPickIn = bPickIn;
            return this;
        }

        public HudUpdateSpec setbSelection(final boolean bSelection) {
            this.bSelection = bSelection;
            return this;
        }

        public HudUpdateSpec setNextPick(final String nextPickTeam) {
            this.nextPick = nextPickTeam;
            return this;
        }

        @Override
        public String toString() {
            return "createHudUpdate. bOnClock=" + bOnClock + " bPickIn=" + bPickIn + " bSelection=" + bSelection + " animateIn=" + animateIn
                    + " nextPick=" + nextPick;
        }
    }

    /**
     * Receives the pick number of the card that was tapped.
     */
    public interface HudUpdateViewClickedListener {
        void onHudClicked(int pick);
    }

    private String draftLeague;
    private HudUpdateViewClickedListener updateViewClickedListener;
    private View hudClosableView;
    private View hudPrimaryView;

    /**
     * Pending transitions in arrival order; every read and write of this list happens inside
     * synchronized (mHudRequests).
     */
    private final List<Transition> mHudRequests = new ArrayList<>();
    /**
     * The transition now running. While it is non-null, pushRequest only queues, and starting the
     * next transition is left to mRunNextTransition.
     */
    private Transition curRequest;
    /**
     * Pops the oldest queued transition and runs it. When the queue is empty it stores null, which
     * lets the next pushRequest post this runnable again.
     */
    private Runnable mRunNextTransition = new Runnable() {
        public void run() {
            Diagnostics.d(TAG, "mRunNextTransition.run()");
            curRequest = popRequest();
            if (curRequest != null) {
                curRequest.run();
            }
            Diagnostics.d(TAG, "hudContainer size=" + getChildCount());
        }
    };

    public DraftHudView(Context context) {
        super(context);
        init(context);
    }

    public DraftHudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraftHudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Registers as a lifecycle observer so resumeRequests runs on ON_RESUME. If the context yields
     * no lifecycle owner, the queue is never trimmed on resume.
     */
    void init(final Context ctx) {
        final LifecycleOwner lifecycleOwner = Utils.getLifecycleOwner(ctx);
        if (null != lifecycleOwner) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * @param clickListener hud interaction
     */
    public void setHudClickListener(final HudUpdateViewClickedListener clickListener) {
        updateViewClickedListener = clickListener;
    }

    /**
     * The given view becomes the current primary card, which the next createHudUpdate replaces.
     */
    public void addHudPrimaryView(final View notOnClockView) {
        hudPrimaryView = notOnClockView;
        addView(hudPrimaryView);
    }

    public void setLeagueString(final String league) {
        draftLeague = league;
    }

    /**
     * Rebuilds the queue when the host resumes. The list is scanned from the newest end for the
     * last on-clock transition; that entry and everything after it are kept in order, and older
     * entries are dropped. For example, [pickA, clock1, pickB, clock2, pickC] keeps [clock2,
     * pickC]. With no on-clock entry the queue ends up empty. curRequest is cleared first, so the
     * first re-push posts mRunNextTransition.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resumeRequests() {
        curRequest = null;
        final ArrayList<Transition> variables = new ArrayList<>();
        synchronized (mHudRequests) {
            if (!mHudRequests.isEmpty()) {
                // time to pluck the most recent on clock
                for (int i = mHudRequests.size() - 1; i >= 0; i--) {
                    final Transition transition = mHudRequests.get(i);
                    if (transition.isOnClock()) {
                        // The inner loop reuses i and walks forward from the match to the end of
                        // the list before the break.
                        while (i < mHudRequests.size()) {
                            variables.add(mHudRequests.get(i++));
                        }
                        break;
                    }
                }
                mHudRequests.clear();
            }
        }
        // Re-pushing happens outside the lock because pushRequest takes the lock itself; its
        // duplicate check then runs against the list that was just cleared.
        for (final Transition transition : variables) {
            pushRequest(transition);
        }
    }

    /**
     * Builds one card from the spec and swaps it in for the current primary view. Any exception
     * while filling the card, for example from a null viewUpdate, is caught and logged below.
     */
    public void createHudUpdate(final HudUpdateSpec updateSpec) {

        Diagnostics.e(TAG, updateSpec.toString());

        Context context = getContext();
        if (context == null) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.draft_hud_update, this, false/*attachToRoot*/);

        try {
            final DraftViewUpdate res = updateSpec.viewUpdate;
            final int round = res.getRound();
            final int pick = res.getPick();
            final String comment = res.getComment();
            final String teamAbbr = res.getTeamAbbr();

            // if this is an animation from previous content,
            // set a semantic background color based on what is coming in
            if (updateSpec.animateIn) {
                // When several flags are set, on clock wins over pick in, and pick in wins over
                // selection.
                if (updateSpec.bOnClock) {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                } else if (updateSpec.bPickIn) {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                } else if (updateSpec.bSelection) {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.sky_blue));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            /*
            Title
             */
            final SpannableStringBuilder ssTitle = new SpannableStringBuilder();
            // For round 2, pick 45 the title reads "ROUND 2, PICK 45", and the bold span below
            // covers exactly that text.
            ssTitle.append("ROUND ");
            ssTitle.append(Integer.toString(round));
            ssTitle.append(", PICK ");
            ssTitle.append(Integer.toString(pick));

            ssTitle.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, 0/*textSizeDip*/, null/*textColor*/, null/*linkColor*/), 0/*start*/, ssTitle.length()/*end*/, 0/*flags*/);

            // The literal string "null" is treated like a missing comment, so it is never shown.
            if (comment != null && !comment.equals("null")) {
                final int commentStart = ssTitle.length();
                ssTitle.append(" ");
                ssTitle.append(comment);

                // The comment is dimmed only on a settled card; an animated card keeps it white
                // with the rest of the title.
                if (!updateSpec.animateIn) {
                    ssTitle.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), commentStart, ssTitle.length(), 0/*flags*/);
                }
            }

            final TextView title = view.findViewById(tv.belsario.R.id.title);

            // Animated cards draw all text white over the colored background, while settled cards
            // use theme colors.
            if (updateSpec.animateIn) {
                title.setTextColor(Color.WHITE);
            } else {
                ThemeHelper.setPrimaryTextColor(title);
            }

            title.setText(ssTitle);

            /*
            Next
             */
            final String nextPick = updateSpec.nextPick;
            final TextView next = view.findViewById(R.id.next);
            // A next pick of "ABC" reads "Next: ABC"; with no next pick the line is set to no
            // text.
            if (nextPick != null) {
                if (updateSpec.animateIn) {
                    next.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setPrimaryTextColor(next);
                }

                final SpannableStringBuilder ssNext = new SpannableStringBuilder();

                ssNext.append("Next: ");
                ssNext.append(nextPick);

                next.setText(ssNext);
            } else {
                next.setText(null);
            }

            /*
            Status
             */
            final TextView status = view.findViewById(R.id.status);

            final SpannableStringBuilder ssStatus = new SpannableStringBuilder();
            // The status is two lines: a fixed caption, then one word in 16dip bold. It reads "On
            // the / CLOCK", "Pick is / IN" or "Pick by / <team abbreviation>", checked in that
            // order of priority.
            if (updateSpec.bOnClock) {
                if (updateSpec.animateIn) {
                    status.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setLiveTextColor(status);
                }

                ssStatus.append("On the\n");
                int tempStart = ssStatus.length();
                ssStatus.append("CLOCK");
                ssStatus.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null/*text color*/, null/*link color*/), tempStart, ssStatus.length(), 0);
            } else if (updateSpec.bPickIn) {
                if (updateSpec.animateIn) {
                    status.setTextColor(Color.WHITE);
                } else {
                    status.setTextColor(Color.rgb(76, 217, 100));
                }

                ssStatus.append("Pick is\n");
                int tempStart = ssStatus.length();
                ssStatus.append("IN");
                ssStatus.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null/*text color*/, null/*link color*/), tempStart, ssStatus.length(), 0);
            } else {
                if (updateSpec.animateIn) {
                    status.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setAccentTextColor(status);
                }

                ssStatus.append("Pick by\n");
                int tempStart = ssStatus.length();
                // A null abbreviation leaves the second line empty instead of printing "null".
                ssStatus.append(teamAbbr != null ? teamAbbr : "");
                ssStatus.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null/*text color*/, null/*link color*/), tempStart, ssStatus.length(), 0);
            }

            status.setText(ssStatus);

              /*
            Team logo
             */
            if (teamAbbr != null) {
                final ImageView logo = view.findViewById(R.id.logo);
                final String logoUrl = TeamLogoHelper.getTeamLogoUrlSync(draftLeague, teamAbbr);

                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(draftLeague), logo, logoUrl);
            }

            /*
            player/team details
             */
            if (updateSpec.bSelection) {
                // player
                final String playerFirstName = res.getFirstName();
                final String playerLastName = res.getLastName();
                final String schoolName = res.getSchoolName();
                final String playerPosition = res.getPosition();

                // Selection cards show the player as first name in regular and last name in bold,
                // both 18dip, then a second line with position and school.
                final TextView text = view.findViewById(tv.belsario.R.id.text);

                if (updateSpec.animateIn) {
                    text.setTextColor(Color.WHITE);
                } else {
                    ThemeHelper.setPrimaryTextColor(text);
                }

                final SpannableStringBuilder ssPlayer = new SpannableStringBuilder();
                ssPlayer.append(playerFirstName);
                ssPlayer.append(" ");

                ssPlayer.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(18), null/*text color*/, null/*link color*/), 0/*start*/, ssPlayer.length()/*end*/, 0);


                int tempStart = ssPlayer.length();
                ssPlayer.append(playerLastName);

                ssPlayer.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(18), null/*text color*/, null/*link color*/), tempStart, ssPlayer.length(), 0);

                ssPlayer.append("\n");

                // This offset is where the position begins, so the dim span covers both the
                // position and the school.
                final int schoolNameStart = ssPlayer.length();

                ssPlayer.append(playerPosition);
                ssPlayer.append(", ");
                ssPlayer.append(schoolName);

                if (!updateSpec.animateIn) {
                    ssPlayer.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), schoolNameStart, ssPlayer.length(), 0/*flags*/);
                }

                text.setText(ssPlayer);
            } else {
                // team
                final Team team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsAbbrev(teamAbbr, Constants.leagueFromCode(draftLeague));

                // Non-selection cards look up the team by abbreviation in the league decoded from
                // draftLeague. When no team matches, the text view keeps whatever the layout gave
                // it.
                if (team != null) {
                    final TextView text = view.findViewById(tv.belsario.R.id.text);
                    if (updateSpec.animateIn) {
                        text.setTextColor(Color.WHITE);
                    } else {
                        ThemeHelper.setPrimaryTextColor(text);
                    }

                    final SpannableStringBuilder ssTeam = new SpannableStringBuilder();
                    ssTeam.append(team.getCity());

                    ssTeam.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(18), null/*text color*/, null/*link color*/), 0/*start*/, ssTeam.length()/*end*/, 0);

                    ssTeam.append(" ");

                    final int tempStart = ssTeam.length();

                    ssTeam.append(team.getNickName());

                    ssTeam.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(18), null/*text color*/, null/*link color*/), tempStart, ssTeam.length(), 0);

                    final String needs = res.getNeeds();
                    // The "Needs:" line is appended only when the update carries needs, and it is
                    // dimmed only on a settled card.
                    if (needs != null) {
                        final int needsStart = ssTeam.length();

                        ssTeam.append("\nNeeds: ");
                        ssTeam.append(needs);

                        if (!updateSpec.animateIn) {
                            ssTeam.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), needsStart, ssTeam.length(), 0/*flags*/);
                        }
                    }

                    text.setText(ssTeam);
                }
            }

            // The click handler is attached only if a listener is set when the card is built. It
            // reads the field at tap time and passes this card's pick.
            if (updateViewClickedListener != null) {
                view.setOnClickListener(v -> updateViewClickedListener.onHudClicked(pick));
            }

            // Captured before addView, so the animation callbacks remove the card that was primary
            // when this one was built, even if hudPrimaryView changes in the meantime.
            final View curView = hudPrimaryView;

            addView(view);
            Diagnostics.d(TAG, "hudContainer size=" + getChildCount());

            // Only an animated on-clock card with an existing primary view slides. The new card
            // fades in over 500 ms and slides up while the old one slides out. This branch never
            // posts mRunNextTransition itself; it relies on the delayed settled redraw, which
            // takes the fade branch, to advance the queue.
            if (updateSpec.animateIn && updateSpec.bOnClock && curView != null) {
                AnimationUtils.fadeIn(view, null, 0, 500);
                AnimationUtils.slideInUp(view, null, 0);
                AnimationUtils.slideOutUp(curView, new SimpleAnimationListener() {
                    public void onAnimationEnd(final Animation animation) {
                        removeHudView(curView);

                        hudPrimaryView = view;

                        removeHudView(hudClosableView);

                        // After 2000 ms the same update is rebuilt with animateIn false, which
                        // draws the settled colors.
                        postDelayed(() -> {
                            final HudUpdateSpec changedSpec = new HudUpdateSpec(updateSpec);
                            changedSpec.animateIn = false;
                            createHudUpdate(changedSpec);
                        }, HUD_ANIMATION_DURATION);
                    }
                }, 0/*startDelay*/);
            } else {
                // Every other case fades the card in over 500 ms.
                AnimationUtils.fadeIn(view, new SimpleAnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        removeHudView(curView);

                        hudPrimaryView = view;

                        removeHudView(hudClosableView);

                        // An animated card schedules its settled redraw, while a settled card ends
                        // the transition and posts the next queued one.
                        if (updateSpec.animateIn) {
                            postDelayed(() -> {
                                final HudUpdateSpec changedSpec = new HudUpdateSpec(updateSpec);
                                changedSpec.animateIn = false;
                                createHudUpdate(changedSpec);
                            }, HUD_ANIMATION_DURATION);
                        } else {
                            post(mRunNextTransition);
                        }
                    }
                }, 0/*startDelay*/, 500/*duration*/);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
            // Posting the next transition here keeps a card that failed to build from blocking the
            // queue.
            post(mRunNextTransition);
        }
    }

    /**
     * Reads back the team after the next label by dropping as many leading characters as the label
     * resource has. For example, a label of length 6 and a text of length 9 give the last three
     * characters. Returns null when there is no next view or the text is no longer than the label.
     */
    public String getNextTeamDisplayed() {
        final TextView nextTextView = findViewById(R.id.next);
        if (nextTextView == null) {
            return null;
        }
        final int prefixLength = getContext().getString(R.string.hud_next_label).length();
        final int currentNextLength = nextTextView.getText().length();
        if (currentNextLength > prefixLength) {
            return nextTextView.getText().subSequence(prefixLength, currentNextLength).toString();
        }
        return null;
    }

    /**
     * Writes the label resource plus the abbreviation into the first next view found among the
     * children, bypassing the transition queue.
     */
    public void setNextTeam(final String nextTeamAbbrev) {
        Diagnostics.i(TAG, "updating next team outside of draftViewUpdate");
        final TextView next = findViewById(R.id.next);
        if (next == null) {
            return;
        }
        next.setText(getContext().getString(R.string.hud_next_label) + nextTeamAbbrev);
    }

    /**
     * Removal waits HUD_ANIMATION_DURATION so the outgoing animation can finish. hudClosableView
     * is cleared on every call, even when view is null.
     */
    private void removeHudView(final View view) {
        if (view != null) {
            postDelayed(() -> {
                removeView(view);
                Diagnostics.d(TAG, "hudContainer size=" + getChildCount());
            }, HUD_ANIMATION_DURATION);
        }
        hudClosableView = null;
    }

    /**
     * Adds a transition unless an equal one, by Transition.equals, is already queued. The runner
     * is posted only when nothing is current.
     */
    public void pushRequest(final Transition request) {
        synchronized (mHudRequests) {
            for (Transition item : mHudRequests) {
                if (item.equals(request)) {
                    Diagnostics.w(TAG, "pushRequest, DUPLICATE req=" + request);
                    return;
                }
            }
            Diagnostics.i(TAG, "pushRequest, adding req=" + request);
            mHudRequests.add(request);
            if (curRequest == null) {
                Diagnostics.d(TAG, "curRequest == null, start next transition");
                post(mRunNextTransition);
            } else {
                Diagnostics.i(TAG, "curRequest != null, mHudRequests.size()==" + mHudRequests.size());
            }
        }
    }

    /**
     * Takes from the front, so transitions run in the order they were pushed.
     */
    private Transition popRequest() {
        synchronized (mHudRequests) {
            if (mHudRequests.size() > 0) {
                return mHudRequests.remove(0);
            }
            return null;
        }
    }
}
