/*
 * Builds and draws a soccer scoring summary from its own row list, mLocalItems, rather than the
 * base adapter's items. getCount and getItem read only that list. refreshFieldContent rebuilds the
 * list from mItems, so the count is 0 until it has run. The list has a "SCORING" section that
 * pairs home and away scores row by row, followed by a "SUMMARY" section with one row per action
 * that has an icon. getView draws each row's home and away halves through updateSide. selectItem
 * records which summary row matches a chosen action, and getView and updateSide highlight that
 * row.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.data.sports.SportsAction;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.utils.SectionHeader;
import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * Used to display Scoring actions for team soccer game.
 */
@SuppressWarnings("WeakerAccess")
class ScoringActionsAdapter extends SoccerActionsAdapter {
    private static final String TAG = "ScoringActionsAdapter";
    /**
     * Cleared and refilled as a whole on each refreshFieldContent.
     */
    private final ArrayList<Object> mLocalItems = new ArrayList<>();

    ScoringActionsAdapter(GameDetailsEventInfoHelper eventInfoHelper, int theme) {
        super(eventInfoHelper, theme);
    }

    @Override
    public String TAG() {
        return TAG;
    }

    @Override
    public int getCount() {
        return mLocalItems.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position yields null, and getView hands null on to the base adapter.
        return (position >= 0 && position < mLocalItems.size()) ? mLocalItems.get(position) : null;
    }

    @Override
    protected void selectItem(SportsAction action) {
        // Only rows with an icon and exactly one side set can match. Paired scoring rows are
        // always skipped because their resid is 0. The first row whose action equals the argument
        // is taken, and if none matches, lastSelectedPosition is left unchanged.
        boolean bUpdated = false;
        int position = 0, lastpos = 0;

        for (Object item : mLocalItems) {
            if (item instanceof  ScoringItem) {
                ScoringItem scoringItem = (ScoringItem) item;
                if (scoringItem.resid != 0) {
                    if ((scoringItem.aAction != null) && (scoringItem.hAction == null)) {
                        if (scoringItem.aAction.equals(action)) {
                            lastpos = position;
                            if (lastSelectedPosition != lastpos) {
                                bUpdated = true;
                            }
                            lastSelectedPosition = lastpos;
                            break;
                        }
                    } else if ((scoringItem.aAction == null) && (scoringItem.hAction != null)) {
                        if (scoringItem.hAction.equals(action)) {
                            lastpos = position;
                            if (lastSelectedPosition != lastpos) {
                                bUpdated = true;
                            }
                            lastSelectedPosition = lastpos;
                            break;
                        }
                    }
                }
            }
            // position also counts header rows, so it matches the positions getView receives.
            position++;
        }

        // The list is redrawn only when the selected position actually moves.
        if (bUpdated){
            notifyDataSetChanged();
        }
    }

    @Override
    protected void refreshFieldContent(View header) {
        // The base refresh runs first, before mItems is read here.
        super.refreshFieldContent(header);
        ArrayList<SportsAction> hscores = new ArrayList<>();
        ArrayList<SportsAction> ascores = new ArrayList<>();
        ArrayList<Object> items = new ArrayList<>();
        boolean summary = false;
        for (Object item : mItems) {
            if (item instanceof SportsAction) {
                SportsAction action = (SportsAction) item;
                ScoringItem scoringItem = new ScoringItem();
                // getView has no period of its own, so period 5 is the only signal this method
                // treats as a shootout.
                boolean isShootout = (action.getPeriodValue() == 5);
                switch (action.getActionType()) {
                    case 1:
                        if (action.getPropertyValue("score-type").toLowerCase().equals("own goal")) {
                            // The sp-attr label is written onto the action itself and stays there;
                            // updateSide later reads it as the row's suffix.
                            action.setProperty("sp-attr", "(OG)");
                            scoringItem.resid = R.drawable.own_goal_40;
                            scoringItem.isOwngoal = true;
                        } else if (action.getPropertyValue("score-type").toLowerCase().equals("goal")) {
                            scoringItem.resid = R.drawable.goal_40;
                        }
                        // The comment checks run after the score-type checks, so they override
                        // both the icon and the label. A penalty own goal ends with "(PK)" and the
                        // penalty icon, while isOwngoal stays true.
                        if (action.getPropertyValue("comment").toLowerCase().equals("penalty kick - good")) {
                            action.setProperty("sp-attr", "(PK)");
                            scoringItem.resid = R.drawable.pk_goal_40;
                        } else if (action.getPropertyValue("comment").toLowerCase().equals("shootout goal")) {
                            action.setProperty("sp-attr", "(SO)");
                            scoringItem.resid = R.drawable.pk_goal_40;
                        }
                        scoringItem.isScore = true;
                        break;
                    case 2:
                        // Outside a shootout, a type-2 action keeps resid 0 and is dropped. In a
                        // shootout, an attempt result containing "goal" gets the goal icon and any
                        // other result gets the missed icon. Made and missed attempts alike are
                        // flagged as scores.
                        if (isShootout) {
                            if (action.getPropertyValue("score-attempt-result").toLowerCase().contains("goal")) {
                                scoringItem.resid = R.drawable.goal_40;
                            } else {
                                scoringItem.resid = R.drawable.pk_missed_40;
                            }
                            scoringItem.isScore = true;
                        }
                        break;
                    case 4:
                        scoringItem.resid = R.drawable.sub_in_40;
                        break;
                    case 6:
                        if (action.getPropertyValue("penalty-type").toLowerCase().equals("red-card")) {
                            scoringItem.resid = R.drawable.red_card_40;
                        } else if (action.getPropertyValue("penalty-type").toLowerCase().equals("yellow-card")) {
                            scoringItem.resid = R.drawable.yellow_card_40;
                        }
                        // isPenalty makes updateSide show recipient-full instead of player-full.
                        scoringItem.isPenalty = true;
                        break;
                    case 5:
                        scoringItem.resid = R.drawable.sub_out_40;
                        break;
                }

                // Actions without an icon produce no row at all.
                if (scoringItem.resid != 0) {
                    // The "SUMMARY" header is added once, before the first kept row.
                    if (!summary) {
                        items.add(new SectionHeader("SUMMARY"));
                        summary = true;
                    }
                    // Any team id other than the home id is treated as away. Own goals are
                    // credited to the other side's score list, so a home own goal sets hAction but
                    // goes into ascores.
                    if (action.getPropertyValue("team-idref").equals(eventInfoHelper.getHomeTeamId())) {
                        scoringItem.hAction = action;
                        if (scoringItem.isScore) {
                            if (scoringItem.isOwngoal) {
                                ascores.add(action);
                            } else {
                                hscores.add(action);
                            }
                        }
                    } else {
                        scoringItem.aAction = action;
                        if (scoringItem.isScore) {
                            if (scoringItem.isOwngoal) {
                                hscores.add(action);
                            } else {
                                ascores.add(action);
                            }
                        }
                    }
                    items.add(scoringItem);
                }
            }
        }

        // Row n pairs the nth home score with the nth away score. With 2 home and 1 away scores
        // there are 2 rows, and the second holds only hAction.
        int max = Math.max(hscores.size(), ascores.size());
        if (max > 0) {
            // Index 0 puts "SCORING" ahead of the "SUMMARY" section.
            items.add(0, new SectionHeader("SCORING"));
        }

        // Scoring rows go right after the "SCORING" header
        for (int pos = 0; pos < max; pos++) {
            ScoringItem scoringItem = new ScoringItem();
            if (pos < hscores.size()) {
                scoringItem.hAction = hscores.get(pos);
            }
            if (pos < ascores.size()) {
                scoringItem.aAction = ascores.get(pos);
            }
            // pos + 1 keeps the paired rows in order directly after the "SCORING" header. These
            // rows have resid 0 and no flags.
            items.add(pos + 1, scoringItem);
        }

        mLocalItems.clear();
        mLocalItems.addAll(items);
    }

    /**
     * Fills one half of a row. A null action blanks all three texts. The row at
     * lastSelectedPosition gets white text.
     */
    private void updateSide(int pos, View parent, SportsAction action, boolean isRecipient) {
        TextView comment = parent.findViewById(R.id.comment);
        TextView clock = parent.findViewById(tv.belsario.R.id.time);

        TextView sp_attr = parent.findViewById(R.id.sp_attr);
        if (action != null) {
            clock.setText(action.getPropertyValue("minutes-elapsed"));
            if (isRecipient) {
                comment.setText(action.getPropertyValue("recipient-full"));
            } else {
                comment.setText(action.getPropertyValue("player-full"));
            }
            sp_attr.setText(action.getPropertyValue("sp-attr"));
            int commentColor = ThemeHelper.getColor(3);
            int clockColor   = ThemeHelper.getColor(1);
            int attrColor    = ThemeHelper.getColor(3);
            if (pos == lastSelectedPosition) {
                commentColor = clockColor = attrColor = Color.WHITE;
            }
            comment.setTextColor(commentColor);
            sp_attr.setTextColor(attrColor);
            clock.setTextColor(clockColor);
        } else {
            comment.setText("");
            clock.setText("");
            sp_attr.setText("");
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(final int position, View view, final ViewGroup parent) {
        Object objectItem = getItem(position);
        if (objectItem instanceof ScoringItem) {
            final ScoringItem scoringItem = (ScoringItem) objectItem;
            // A recycled view is reused only if it came from the score-row layout. Team stroke
            // colors are set once, at inflation.
            if (view == null || view.getId() != R.id.soccer_pbp_score_item) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.soccer_pbp_score_item, parent, false);
                view.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
                view.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
            }

            ImageView icon = view.findViewById(tv.belsario.R.id.icon);
            // Paired scoring rows have resid 0, so their icon slot stays hidden but keeps its
            // space.
            if (scoringItem.resid != 0) {
                icon.setImageResource(scoringItem.resid);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }

            boolean clickable = false;

            View hAction = view.findViewById(R.id.content_home);
            updateSide(position, hAction, scoringItem.hAction, scoringItem.isPenalty);

            if (scoringItem.hAction != null) {
                view.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
                hAction.setVisibility(View.VISIBLE);
            } else {
                // An own-goal row with no home action keeps the home stroke visible even though
                // the home content is hidden.
                if (scoringItem.isOwngoal) {
                    view.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
                    updateSide(position, hAction, scoringItem.aAction, scoringItem.isPenalty);
                } else {
                    view.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
                }
                hAction.setVisibility(View.INVISIBLE);
            }

            View aAction = view.findViewById(R.id.content_away);
            updateSide(position, aAction, scoringItem.aAction, scoringItem.isPenalty);

            if (scoringItem.aAction != null) {
                view.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
                aAction.setVisibility(View.VISIBLE);
            } else {
                if (scoringItem.isOwngoal) {
                    view.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
                    updateSide(position, aAction, scoringItem.hAction, scoringItem.isPenalty);
                } else {
                    view.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
                }
                aAction.setVisibility(View.INVISIBLE);
            }

            // A row with exactly one side is tied to that action for clicks. When it is the
            // selected row, its background takes that team's color.
            if (scoringItem.hAction != null && scoringItem.aAction == null) {
                updateViewClickAction(view, scoringItem.hAction);
                if (position == lastSelectedPosition){
                    view.setBackgroundColor(homeColorInt);
                }
                clickable = true;
            }

            if (scoringItem.hAction == null && scoringItem.aAction != null) {
                updateViewClickAction(view, scoringItem.aAction);
                if (position == lastSelectedPosition){
                    view.setBackgroundColor(awayColorInt);
                }
                clickable = true;
            }

            // Paired rows with two sides, and rows with neither side, get the non-shot click
            // listener and a transparent background.
            if (!clickable) {
                view.setOnClickListener(mOnClickNonShotItem);
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.bottom_stroke));
        } else {
            // Section headers and out-of-range positions are drawn by the base adapter.
            view = super.getView(position, view, parent);
        }

        return view;
    }
}
