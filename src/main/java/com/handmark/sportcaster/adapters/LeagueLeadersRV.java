/*
 * Drives a "league leaders" tile that cycles through stat categories from a JSON array, showing
 * the leading player or players of one category at a time. createViewForHolder inflates either a
 * card or a grid layout, generateHolder wraps it in a ViewHolder, and bindToHolder fills that
 * holder and schedules the rotateData runnable through SportCaster. Each run fades the text out,
 * rebinds the next category in onAnimationEnd, fades it back in and reschedules itself, so the
 * instance, its holder and the isPaused flag are shared across these callbacks. setPaused stops or
 * restarts the cycle, and a tap opens the full leaders screen at the category on display.
 */
package com.handmark.sportcaster.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.DailyLeadersFragment;
import com.handmark.utils.AdUnitIdProvider;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueLeadersRV {

    /**
     * Delay in milliseconds before a rotation runs; after a completed rotation the next one is
     * posted 500 ms later than this.
     */
    static final int ANIM_DELAY = 3000;
    private static final String TAG = "LeagueLeadersRV";
    /**
     * Index into leaderCategories of the category now on screen; bindToHolder advances it and the
     * click handler passes it on as "position".
     */
    int currentCategoryIndex = 0;
    /**
     * Holder from the most recent bindToHolder call, reused by onRotate and by the animation
     * callbacks.
     */
    private ViewHolder holder;
    private JSONArray leaderCategories;
    int leagueInt;
    /**
     * While true, no rotation is scheduled and a pending run removes itself instead of animating.
     */
    private boolean isPaused = false;

    public LeagueLeadersRV(JSONArray leaderCategories, int leagueInt) {
        this.leaderCategories = leaderCategories;
        this.leagueInt = leagueInt;
    }

    public void setPaused(boolean value) {
        // Returning early on an unchanged value keeps repeated unpause calls from posting the
        // runnable more than once.
        if (isPaused == value) {
            return;
        }
        isPaused = value;
        if (value) {
            SportCaster.removeRunnable(rotateData);
        } else {
            SportCaster.postRunnable(rotateData, ANIM_DELAY);
        }
    }

    /**
     * useCard selects the card layout, whose inner CardView gets a theme background color;
     * otherwise the grid layout gets a dark or light item background depending on the theme.
     */
    public static View createViewForHolder(ViewGroup parent, boolean useCard) {
        View v;
        if (useCard) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_league_leaders_card,
                    parent, false);
            CardView card = (CardView) v.findViewById(R.id.card);
            card.setCardBackgroundColor(ThemeHelper.getColor(11));
        } else {
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.scores_league_leaders_grid, parent, false);
            v.setBackgroundResource(ThemeHelper.isDarkTheme() ? R.drawable.bg_scores_item_midevent
                    : R.drawable.bg_scores_item_midevent_light);
        }
        return v;
    }

    /**
     * Returned as Object, so callers must cast it to ViewHolder before passing it to bindToHolder.
     */
    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Each call shows the category after currentCategoryIndex, so with the initial index 0 and
     * three categories the first bind shows index 1, then 2, then 0. Any exception is logged, and
     * if it happens before the scheduling step the runnable is not reposted and the click listener
     * is not set.
     */
    public void bindToHolder(ViewHolder holder) {
        try {
            this.holder = holder;
            if (leaderCategories != null && leaderCategories.length() > 0) {
                // rotate to the next category, wrapping around at the end
                int cat = currentCategoryIndex + 1;
                // Wraps to the first category; with a single category cat is always 0.
                if (cat >= leaderCategories.length()) {
                    cat = 0;
                }

                JSONObject leaderCategory = leaderCategories.getJSONObject(cat);
                // A category without a "player" array leaves the text and currentCategoryIndex
                // unchanged, so the next call tries the same index again.
                if (leaderCategory != null && leaderCategory.has("player")) {
                    JSONArray leaders = leaderCategory.getJSONArray("player");
                    int len = leaders.length();
                    // configure top result
                    if (len > 0) {
                        // Tolerates a layout that has no rank_1 view.
                        if (holder.rank1 != null) {
                            holder.rank1.setText("1.");
                        }
                        onBindRow(leaders.getJSONObject(0), holder.leader1, holder.points1);
                        // header
                        holder.statLabel.setText(leaderCategory.getString("label"));
                    }
                    // Only tablet layouts have second and third rows; on other layouts those
                    // holder fields are null and must not be touched here.
                    if (Configuration.isTabletLayout()) {
                        // Landscape tablets allow every player, but only three rows exist, so a
                        // list of five still shows three. In portrait a large layout keeps one row
                        // and other tablets keep two, e.g. five players in portrait on a non-large
                        // tablet show rows 1 and 2 and hide row 3.
                        int PLAYERS_TO_SHOW = len;
                        if (Configuration.isPortrait()) {
                            if (Configuration.isLargeLayout()) {
                                PLAYERS_TO_SHOW = Math.min(PLAYERS_TO_SHOW, 1);
                            } else {
                                PLAYERS_TO_SHOW = Math.min(PLAYERS_TO_SHOW, 2);
                            }
                        }

                        // configure 2nd results
                        if (PLAYERS_TO_SHOW > 1) {
                            // leader2 and points2 are made visible by onBindRow, so only the rank
                            // needs showing here.
                            holder.rank2.setVisibility(View.VISIBLE);
                            holder.rank2.setText("2.");
                            onBindRow(leaders.getJSONObject(1), holder.leader2, holder.points2);
                        } else {
                            // INVISIBLE rather than GONE keeps the row's space, so the tile does
                            // not change size between categories with different player counts.
                            holder.leader2.setVisibility(View.INVISIBLE);
                            holder.points2.setVisibility(View.INVISIBLE);
                            holder.rank2.setVisibility(View.INVISIBLE);
                        }
                        // configure 3rd result
                        if (PLAYERS_TO_SHOW > 2) {
                            holder.rank3.setVisibility(View.VISIBLE);
                            holder.rank3.setText("3.");
                            onBindRow(leaders.getJSONObject(2), holder.leader3, holder.points3);
                            holder.leader3.setVisibility(View.VISIBLE);
                            holder.points3.setVisibility(View.VISIBLE);
                        } else {
                            holder.leader3.setVisibility(View.INVISIBLE);
                            holder.points3.setVisibility(View.INVISIBLE);
                            holder.rank3.setVisibility(View.INVISIBLE);
                        }
                    }
                    // now set current category
                    currentCategoryIndex = cat;
                }
            }

            // Removing first replaces any pending run, so rebinding does not leave two rotations
            // queued.
            SportCaster.removeRunnable(rotateData);
            if (!isPaused) {
                SportCaster.postRunnable(rotateData, ANIM_DELAY);
            }
            holder.contentArea.setOnClickListener(onClickLeaders);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Builds "first last, TEAM" as one string and sets the stat text; failures are logged so one
     * bad row does not stop the others.
     */
    private void onBindRow(JSONObject leader, TextView tvLeader, TextView tvPoint) {
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb
                    .append(leader.getString("first_name"))
                    .append(' ')
                    .append(leader.getString("last_name"));

            // pos marks where the team part starts; with first "A", last "B" and team "XYZ" it is
            // 3 and the span covers characters 3 to 8, ", XYZ".
            int pos = ssb.length();
            ssb
                    .append(", ")
                    .append(leader.getString("team_abbr"));

            // Only the team suffix gets the regular font; the name keeps the semibold typeface set
            // on the view by ViewHolder.
            ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(),
                            0, 0, null, null), pos, ssb.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvLeader.setVisibility(View.VISIBLE);
            tvLeader.setText(ssb);
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(leader.getString("stat"));
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Opens FragmentActivity hosting DailyLeadersFragment, passing the whole category array as a
     * JSON string plus the league and current category index, so the detail screen can open on the
     * same category.
     */
    View.OnClickListener onClickLeaders = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent detail = new Intent(view.getContext(), FragmentActivity.class);
            detail.putExtra("classname", DailyLeadersFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putString("leadersPayload", leaderCategories.toString());
            bundle.putInt("leagueInt", leagueInt);
            bundle.putInt("position", currentCategoryIndex);

            // The ad unit id is added only when the hosting context provides one.
            if ((view.getContext() instanceof AdUnitIdProvider)) {
                bundle.putString("ad-unit-id",
                        ((AdUnitIdProvider) view.getContext()).getAdUnitId(true));
            }
            detail.putExtra("arguments", bundle);

            view.getContext().startActivity(detail);
        }
    };

    /**
     * Scheduled after a bind and after each completed rotation; when paused it cancels itself
     * rather than starting an animation.
     */
    Runnable rotateData = new Runnable() {
        @Override
        public void run() {
            Diagnostics.v(TAG, "rotateData - run; isPaused?" + isPaused + " " + this);
            if (!isPaused) {
                onRotate();
            } else {
                Diagnostics.v(TAG, "won't rerun!");
                SportCaster.removeRunnable(this);
            }
        }
    };

    /**
     * Does nothing before the first bind or when the holder has no content area. Tablets fade all
     * ten text views, other layouts only leader1, statLabel and points1, matching the views
     * bindToHolder fills for each layout.
     */
    private void onRotate() {
        Diagnostics.v(TAG, "onRotate");
        if (holder != null && holder.contentArea != null) {
            AnimatorSet fadeOutAnim;
            if (Configuration.isTabletLayout()) {
                fadeOutAnim = new AnimatorSet();
                fadeOutAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Rechecked because setPaused may have been called during the 800 ms
                        // fade-out; if paused, the text stays faded and nothing is rescheduled.
                        if (!isPaused) {
                            // Rebinding while the views are at alpha 0 swaps in the next category
                            // out of sight before the fade-in.
                            bindToHolder(holder);

                            AnimatorSet fadeInAnim = new AnimatorSet();
                            fadeInAnim.playTogether(
                                    ObjectAnimator.ofFloat(holder.statLabel, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.rank1, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.leader1, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.points1, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.rank2, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.leader2, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.points2, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.rank3, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.leader3, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.points3, "alpha", 0, 1)
                            );
                            fadeInAnim.setDuration(800);
                            fadeInAnim.start();

                            // bindToHolder has just posted a run at ANIM_DELAY; removing it and
                            // posting at ANIM_DELAY + 500 gives one pending run that starts 3500
                            // ms after the fade-out ends.
                            SportCaster.removeRunnable(rotateData);
                            SportCaster.postRunnable(rotateData, ANIM_DELAY + 500);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                fadeOutAnim.playTogether(
                        ObjectAnimator.ofFloat(holder.statLabel, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.rank1, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.leader1, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.points1, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.rank2, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.leader2, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.points2, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.rank3, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.leader3, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.points3, "alpha", 1, 0)
                );
                fadeOutAnim.setDuration(800);
            } else {
                // Non-tablet layouts have only row one, so only those three views are animated;
                // rank1 is left out.
                fadeOutAnim = new AnimatorSet();
                fadeOutAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!isPaused) {
                            bindToHolder(holder);

                            AnimatorSet fadeInAnim = new AnimatorSet();
                            fadeInAnim.playTogether(
                                    ObjectAnimator.ofFloat(holder.leader1, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.statLabel, "alpha", 0, 1),
                                    ObjectAnimator.ofFloat(holder.points1, "alpha", 0, 1)
                            );
                            fadeInAnim.setDuration(800);
                            fadeInAnim.start();

                            SportCaster.removeRunnable(rotateData);
                            SportCaster.postRunnable(rotateData, ANIM_DELAY + 500);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                fadeOutAnim.playTogether(
                        ObjectAnimator.ofFloat(holder.leader1, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.statLabel, "alpha", 1, 0),
                        ObjectAnimator.ofFloat(holder.points1, "alpha", 1, 0)
                );
                fadeOutAnim.setDuration(800);
            }
            // The fade-out starts here; the rest of the rotation continues in its onAnimationEnd
            // listener.
            fadeOutAnim.start();
        }
    }

    /**
     * Caches the tile's views and applies fonts and theme colors once at creation; bindToHolder
     * and onRotate read these fields directly.
     */
    public static class ViewHolder {
        View contentArea;
        TextView leadersLabel;
        TextView statLabel;
        TextView rank1;
        TextView leader1;
        TextView points1;
        TextView rank2;
        TextView leader2;
        TextView points2;
        TextView rank3;
        TextView leader3;
        TextView points3;
        View myView;

        ViewHolder(View v) {
            // contentArea receives the click listener, and its absence stops onRotate.
            this.contentArea = v.findViewById(R.id.leaders_content_area);
            this.leadersLabel = (TextView) v.findViewById(R.id.daily_leaders_label);
            this.statLabel = (TextView) v.findViewById(R.id.stat_label);
            this.rank1 = (TextView) v.findViewById(R.id.rank_1);
            this.leader1 = (TextView) v.findViewById(R.id.leader_1);
            this.points1 = (TextView) v.findViewById(R.id.points_1);

            // The second and third rows, and styling of rank1, exist only for tablet layouts;
            // elsewhere rank2 through points3 stay null.
            if (Configuration.isTabletLayout()) {
                // Ranks use the regular font in the tertiary color, while names and stats use
                // semibold in the primary color.
                this.rank1.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setTertiaryTextColor(this.rank1);
                this.rank2 = (TextView) v.findViewById(R.id.rank_2);
                this.leader2 = (TextView) v.findViewById(R.id.leader_2);
                this.points2 = (TextView) v.findViewById(R.id.points_2);
                this.rank3 = (TextView) v.findViewById(R.id.rank_3);
                this.leader3 = (TextView) v.findViewById(R.id.leader_3);
                this.points3 = (TextView) v.findViewById(R.id.points_3);
                this.rank2.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setTertiaryTextColor(this.rank2);
                this.leader2.setTypeface(Configuration.getProximaNovaSboldFont());
                ThemeHelper.setPrimaryTextColor(this.leader2);
                this.points2.setTypeface(Configuration.getProximaNovaSboldFont());
                ThemeHelper.setPrimaryTextColor(this.points2);
                this.rank3.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setTertiaryTextColor(this.rank3);
                this.leader3.setTypeface(Configuration.getProximaNovaSboldFont());
                ThemeHelper.setPrimaryTextColor(this.leader3);
                this.points3.setTypeface(Configuration.getProximaNovaSboldFont());
                ThemeHelper.setPrimaryTextColor(this.points3);
            }
            // Applied for every layout, so these views must exist in both the card and the grid
            // layouts.
            this.leadersLabel.setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setAccentTextColor(this.leadersLabel);
            this.statLabel.setTypeface(Configuration.getProximaNovaRegFont());
            this.leader1.setTypeface(Configuration.getProximaNovaSboldFont());
            ThemeHelper.setPrimaryTextColor(this.leader1);
            this.points1.setTypeface(Configuration.getProximaNovaSboldFont());
            ThemeHelper.setPrimaryTextColor(this.points1);

        }
    }
}
