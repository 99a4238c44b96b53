/*
 * Renders a soccer lineup list in which Player items get their own row and every other item falls
 * back to SoccerActionsAdapter. Each player row shows a home or away stroke, the player's name,
 * uniform number and position, and one icon per player action. getView stores the Player as the
 * row's tag, and the shared click listener reads that tag back to open the player profile.
 * getFieldItems collects the event's type-1 actions for the team of the first Player in the list.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.playerprofile.ui.PlayerProfileHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * Used for team soccer game's lineup (and substitutions).
 */
@SuppressWarnings("WeakerAccess")
class LineupAdapter extends SoccerActionsAdapter {
    /**
     * get the tag of view, the tag's type must be {@link Player}.
     */
    private View.OnClickListener clickPlayerListener = view -> {
        // Only rows drawn by getView carry a Player tag, so taps on any other row do nothing here.
        Object tag = view.getTag();
        if (tag instanceof Player) {
            Player player = (Player) tag;
            // A player with an empty team-idref is logged and no profile page is opened.
            if (player.getPropertyValue("team-idref").length() == 0) {
                Diagnostics.e(TAG(), "mOnClickListener.onClick(), team_idref.length() == 0");
                return;
            }
            // The league from the shared event helper goes along with the player's id and name.
            PlayerProfileHelper.INSTANCE.launchPlayerProfilePage(view.getContext(),
                    player.getCBSId(), player.getFullName(), eventInfoHelper.getLeague());
        }
    };

    LineupAdapter(GameDetailsEventInfoHelper eventInfoHelper, int theme) {
        super(eventInfoHelper, theme);
    }

    @Override
    public String TAG() {
        return LineupAdapter.class.getSimpleName();
    }

    @Override
    protected boolean showSoccerField() {
        return false;
    }

    @Override
    protected ArrayList<Object> getFieldItems() {
        // Only the first Player found decides the team. If no item is a Player, the returned list
        // stays empty.
        ArrayList<Object> list = new ArrayList<>();
        // Take the team id from the first player item.
        Player player = null;
        for (int pos = 0; pos < getCount(); pos++) {
            Object item = getItem(pos);
            if (item instanceof Player) {
                player = (Player) item;
                break;
            }
        }

        if (player != null) {
            final String currentTeamId = player.getPropertyValue("team-idref");
            // Walks every event action and skips null ones. It keeps only type-1 actions whose
            // team-idref equals that team's id; with team "A", a type-1 action from team "B" is
            // left out.
            final int max = eventInfoHelper.getEvent().getEventActionsCount();
            for (int i = 0; i < max; i++) {
                SportsAction action = eventInfoHelper.getEvent().getEventAction(i);
                if (action != null) {
                    if (action.getActionType() == 1 &&
                            action.getPropertyValue("team-idref").equals(currentTeamId)) {
                        list.add(action);
                    }
                }
            }
        }

        return list;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View getView(final int position, View view, final ViewGroup parent) {
        Object objectItem = getItem(position);
        if (objectItem instanceof Player) {
            final Player player = (Player) objectItem;
            // A recycled view is reused only if it came from the lineup layout, because the base
            // adapter's rows use other layouts. The click listener and team stroke colors are set
            // once, at inflation.
            if (view == null || view.getId() != R.id.game_details_lineup_item) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_details_lineup_item, parent, false);
                view.setOnClickListener(clickPlayerListener);
                view.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
                view.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
            }

            // Any team id other than the away id, including an empty one, shows the home stroke.
            if (player.getPropertyValue("team-idref").equals(awayTeamId)) {
                view.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
                view.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
            }

            ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.bottom_stroke));
            ThemeHelper.setSelectorBackground(view);

            // The tag must be set for clickPlayerListener to find the Player.
            view.setTag(objectItem);

            TextView name = view.findViewById(com.handmark.sportcaster.R.id.name);
            ThemeHelper.setPrimaryTextColor(name);
            name.setText(player.getFullName());

            TextView uniformNumber = view.findViewById(R.id.number);
            uniformNumber.setText(player.getPropertyValue("uniform-number"));
            ThemeHelper.setSecondaryTextColor(uniformNumber);

            TextView positionView = view.findViewById(R.id.position);
            // The ", " prefix separates the position from the uniform number shown before it.
            positionView.setText(", " + player.getPositionDesc(view.getContext(), player.getPlayerPosition()));
            ThemeHelper.setSecondaryTextColor(positionView);

            LinearLayout actions = view.findViewById(R.id.actions_layout);
            // A recycled row still holds the previous player's icons, so they are cleared before
            // the new ones are added.
            actions.removeAllViews();
            for (int i = 0, count = player.getEventActionsCount(); i < count; i++) {
                SportsAction lineupAction = player.getEventAction(i);

                int type = lineupAction.getActionType();
                int resid = 0;

                // Each action maps to at most one icon, using the 40 variant on extra-large
                // devices and the 20 variant otherwise. Property comparisons are lowercased, so
                // they ignore case.
                switch (type) {
                    case 1:
                        if (lineupAction.getPropertyValue("score-type").toLowerCase().equals("own goal")) {
                            resid = mIsXLargeDevice ? R.drawable.own_goal_40 : R.drawable.own_goal_20;
                        } else if (lineupAction.getPropertyValue("score-type").toLowerCase().equals("goal")) {
                            resid = mIsXLargeDevice ? R.drawable.goal_40 : R.drawable.goal_20;
                        }

                        // This check runs after the score-type check, so a penalty or shootout
                        // comment replaces the goal icon. Score-type "goal" with comment "Penalty
                        // Kick - Good" ends with pk_goal.
                        if (lineupAction.getPropertyValue("comment").toLowerCase().equals("penalty kick - good")) {
                            resid = mIsXLargeDevice ? R.drawable.pk_goal_40 : R.drawable.pk_goal_20;
                        } else if (lineupAction.getPropertyValue("comment").toLowerCase().equals("shootout goal")) {
                            resid = mIsXLargeDevice ? R.drawable.pk_goal_40 : R.drawable.pk_goal_20;
                        }
                        break;
                    case 2:
                        // Type-2 actions get the missed-penalty icon only in period 5 and no icon
                        // in other periods.
                        if (lineupAction.getPeriodValue() == 5) {
                            resid = mIsXLargeDevice ? R.drawable.pk_missed_40 : R.drawable.pk_missed_20;
                        }
                        break;
                    case 4:
                        resid = mIsXLargeDevice ? R.drawable.sub_in_40 : R.drawable.sub_in_20;
                        break;
                    case 6:
                        if (lineupAction.getPropertyValue("penalty-type").toLowerCase().equals("red-card")) {
                            resid = mIsXLargeDevice ? R.drawable.red_card_40 : R.drawable.red_card_20;
                        } else if (lineupAction.getPropertyValue("penalty-type").toLowerCase().equals("yellow-card")) {
                            resid = mIsXLargeDevice ? R.drawable.yellow_card_40 : R.drawable.yellow_card_20;
                        }
                        break;
                    case 5:
                        resid = mIsXLargeDevice ? R.drawable.sub_out_40 : R.drawable.sub_out_20;
                        break;
                }

                // resid stays 0 for unlisted types or unmatched property values, and then no icon
                // is added.
                if (resid != 0) {
                    ImageView iconView = new ImageView(view.getContext());
                    iconView.setImageResource(resid);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Adds a 10 dp gap after each icon so that consecutive icons don't touch.
                    params.rightMargin = Utils.getDIP(10.0);
                    actions.addView(iconView, params);
                }
            }
        } else {
            // Headers and any other non-Player items are drawn by the base adapter.
            view = super.getView(position, view, parent);
        }

        return view;
    }
}
