/*
 * Builds the rows of a game detail list from a mixed list of items. getView checks each item's
 * runtime type and either inflates and fills a layout itself (player stat rows, stat group
 * headers, team stat pairs, play-by-play actions, native ads) or lets the item build its own view.
 * setTeams should run before team-dependent rows are drawn, because it stores the two teams, their
 * line colors and the sport code. Those values feed the stat names and the league sent on a player
 * click. Tapping a player row goes through mOnClickListener to onClickPlayer, which opens the
 * player profile screen.
 */
package com.handmark.sportcaster.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdNative;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.InjuredPlayer;
import com.handmark.data.sports.KeyPlayers;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GeminiAdCache;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ui.gametracker.GeminiAdRV;
import com.handmark.utils.GameInfoSummary;
import com.handmark.utils.SeasonLeadersItem;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.SpannableItem;
import com.handmark.utils.StatGroupHeader;
import com.handmark.utils.SubSectionHeader;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.TeamComparisonItem;
import com.handmark.utils.ThemeHelper;

import java.util.ArrayList;

public class GameInfoAdapter extends AbsBaseAdapter {
	/**
	 * Both colors stay 0 until setTeams finds a non-empty color property for that team; -1 in
	 * mLeagueInt means no sport code has been read yet.
	 */
	protected int mAwayColorInt = 0;
	protected int mHomeColorInt = 0;
	protected int mLeagueInt = -1;
	protected Team mAwayTeam;
	protected Team mHomeTeam;
    /**
     * Read once at construction; a width under 500 switches player names to the short form in
     * getView.
     */
    protected int mScreenWidth;
	/**
	 * One cache per adapter, keyed "gametracker", so an ad that has loaded is handed back to ad
	 * rows when they are bound again.
	 */
	private GeminiAdCache geminiAdCache = new GeminiAdCache();

    public GameInfoAdapter()
    {
        super();
        mScreenWidth = Configuration.getScreenWidth();
    }

	/**
	 * Clears and then adds, so the list shows exactly the given items and nothing left over from
	 * the previous set; ArrayList.addAll throws on a null list.
	 */
	public void refresh(ArrayList<Object> items) {
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Either team may be null; fields for a null team are not reset, so they keep their earlier
	 * values. A color that is not valid hex makes Integer.parseInt throw NumberFormatException.
	 * The home team's sport code is used only when mLeagueInt is still -1 after the away team is
	 * handled.
	 */
	public void setTeams(Team aTeam, Team hTeam) {
		mAwayTeam = aTeam;
		mHomeTeam = hTeam;
		
		if (aTeam != null) {
			String color = aTeam.getPropertyValue("sc:tco");
			if (color.length() != 0) {
				mAwayColorInt = getColorForLine(Integer.parseInt(color, 16));
			}
			mLeagueInt = aTeam.getSportCode();
		}
		if (hTeam != null) {
			String color = hTeam.getPropertyValue("sc:tco");
			if (color.length() != 0) {
				mHomeColorInt = getColorForLine(Integer.parseInt(color, 16));
			}
			if (mLeagueInt == -1) {
				mLeagueInt = hTeam.getSportCode();
			}			
		}
		
	}
	
	/**
	 * Keeps the RGB bits and forces full alpha; a six-digit hex such as "1E90FF" parses to
	 * 0x001E90FF (alpha 0, transparent) and comes back as 0xFF1E90FF.
	 */
	protected int getColorForLine(int color) {
		
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		return Color.argb(255, r, g, b);		
	}
	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public String TAG() {
		return "GameInfoAdapter";
	}

    /**
     * Every row reports itself disabled, so the list does not handle row selection; player rows
     * still react through the click listener set on their view in getView.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object o = getItem(position);
        if(o instanceof Player.StatGroup) {
            Player.StatGroup item = (Player.StatGroup) o;
    	    // The view id is set to the layout id on inflation, so a recycled view is reused only
    	    // if it came from the same layout.
    	    if(null == convertView || convertView.getId() != item.layout_id ) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(item.layout_id,null);
                convertView.setId(item.layout_id);
            }
            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            final int count = layout.getChildCount();
            // Child 0 holds the player name and child i shows stats.get(i-1); with 3 stats and 5
            // children, children 1 to 3 are filled and children 4 and 5 are left unchanged.
            for(int i = 0; i < count; i++) {
                TextView v = (TextView) layout.getChildAt(i);
                ThemeHelper.setSecondaryTextColor(v);

                if(0 == i) {
                    v.setTypeface(Configuration.getProximaNovaBoldFont());

                // On narrow screens, first name Sam and last name Lee become "S Lee"; an empty
                // first name falls back to the full player name.
                if(mScreenWidth < 500){
                    String fName = item.getFirstName();
                    if(fName.length() > 0){
                        StringBuilder s = new StringBuilder();
                        s.append(fName.charAt(0));
                        s.append(' ');
                        s.append(item.getLastName());
                        v.setText(s);
                    }else {
                        v.setText(item.getPlayerName());
                    }
                }else {
                    v.setText(item.getPlayerName());
                }
                }
                else if(item.stats.size() >= i) {
                    SportsStat stat = item.stats.get(i-1);
                    v.setTypeface(Configuration.getProximaNovaRegFont());

                    v.setText(stat.value);
                }
            }
            // The Player tag is what onClickPlayer reads. Rows without a player clear the listener
            // and tag because a recycled view may still carry those from an earlier player row.
            final Player p = item.getPlayer();
            if(null != p){
                ThemeHelper.setSelectorBackground(convertView);
                convertView.setOnClickListener(mOnClickListener);
                convertView.setTag(p);
            } else {
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
                convertView.setTag(null);
            }
        } else if (o instanceof StatGroupHeader) {

            // TableHeader takes care of inflating or reusing the view. labels is indexed by child
            // position, so it needs at least as many entries as the layout has children.
            StatGroupHeader item = (StatGroupHeader) o;
            TableHeader header = new TableHeader(item.layout_id);
            convertView = header.getView(convertView,parent);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            final int count = layout.getChildCount();
            for(int i = 0; i < count; i++) {
                TextView v = (TextView) layout.getChildAt(i);

                if(item.labels != null) {
                    v.setText(item.labels[i]);
                    adjustStatGroupHeader(v, i, (count - 1));
                }
            }


        } else if (o instanceof SportsTeamStat) {
        	// The stat name font is set only when the view is inflated; views reused from this
        	// layout keep it.
        	if(null == convertView || convertView.getId() != R.layout.game_details_stat_team_item) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.game_details_stat_team_item, null);
                convertView.setId(R.layout.game_details_stat_team_item);
                TextView v = (TextView)convertView.findViewById(R.id.stat_name);
                v.setTypeface(Configuration.getProximaNovaBoldFont());
            }
            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        	SportsTeamStat st = (SportsTeamStat)o;
        	
        	// The away column shows opponentvalue and the home column shows value; bold styling
        	// applies to both sides together.
        	TextView tv = (TextView)convertView.findViewById(R.id.away_stat);
        	tv.setText(st.opponentvalue);
        	if (st.bold) {
                ThemeHelper.setPrimaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
        	}
        	else {
                ThemeHelper.setSecondaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
        	}
        	
        	tv = (TextView)convertView.findViewById(R.id.home_stat);
        	tv.setText(st.value);
        	if (st.bold) {
                ThemeHelper.setPrimaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaBoldFont());
        	}
        	else {
                ThemeHelper.setSecondaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
        	}
        	
        	tv = (TextView)convertView.findViewById(R.id.stat_name);
            // The stat label comes from the home team's description of st.key; without a home team
            // the label keeps whatever text the view already had.
            if (mHomeTeam != null) {
                String statname = mHomeTeam.getStatDesc(st.key);
                ThemeHelper.setTertiaryTextColor(tv);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                tv.setText(statname.toUpperCase());
            }

        } else if (o instanceof SportsAction) {
            final SportsAction sa = (SportsAction)o;
            // The score view is hidden once at inflation, so only the comment and time are shown
            // on this play-by-play layout.
            if(null == convertView || convertView.getId() != R.layout.nba_pbp_item) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.nba_pbp_item, null);
                View v = convertView.findViewById(R.id.score);
                v.setVisibility(View.GONE);
                convertView.setId(R.layout.nba_pbp_item);
            }
            TextView tv = (TextView)convertView.findViewById(R.id.comment);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(sa.getActionDesc());
            tv = (TextView)convertView.findViewById(R.id.time);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(sa.getTimeRemaining());
            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            ThemeHelper.setCardBackgroundColor(convertView);
            // At this point tv is the time view, so the time gets the primary color and the
            // comment the secondary one.
            ThemeHelper.setPrimaryTextColor(tv);
            ThemeHelper.setSecondaryTextColor(((TextView)convertView.findViewById(R.id.comment)));
        } else if (o instanceof KeyPlayers) {
            // These item types build or reuse their own view from convertView.
            convertView = ((KeyPlayers)o).getView(convertView, parent);

        } else if (o instanceof InjuredPlayer) {
            convertView = ((InjuredPlayer)o).getView(convertView, parent);

        } else if (o instanceof TeamComparisonItem) {
            convertView = ((TeamComparisonItem)o).getView(convertView, parent);

        } else if (o instanceof SeasonLeadersItem) {
            convertView = ((SeasonLeadersItem)o).getView(convertView, parent);

        } else if (o instanceof SectionHeader) {
            convertView = ((SectionHeader)o).getView(convertView, parent);

        } else if (o instanceof SubSectionHeader) {
            convertView = ((SubSectionHeader) o).getView(convertView, parent);

        } else if (o instanceof SpannableItem) {
            convertView = ((SpannableItem) o).getView(convertView, parent);

        } else if (o instanceof GameInfoSummary) {
            convertView = ((GameInfoSummary)o).getView(convertView, parent);
        } else if (o instanceof GeminiAdRV) {

            // A new ad view gets a ViewHolder tag at creation, and bindToHolder later reads that
            // tag from the view.
            if (null == convertView || convertView.getId() != R.id.gemini_layout) {
                convertView = GeminiAdRV.createViewForHolder(parent);
                convertView.setTag(new GeminiAdRV.ViewHolder(convertView));
            }
            GeminiAdRV geminiAdRv = (GeminiAdRV) o;
            // Any cached ad is attached before binding. When an ad finishes loading, the listener
            // stores its native ad in the cache and redraws the list, so the row binds again with
            // it.
            geminiAdRv.setCachedAd(geminiAdCache.get("gametracker"));
            GeminiAdRV.GeminiAdRVReadyListener geminiReadyListener = new GeminiAdRV.GeminiAdRVReadyListener() {
                @Override
                public void onReady() {
                    FlurryAdNative flurryAdNative = geminiAdRv.getAdNative();
                    if (flurryAdNative != null) {
                        geminiAdCache.put(flurryAdNative, "gametracker");
                    }
                    notifyDataSetChanged();
                }
            };
            geminiAdRv.setGeminiAdRVReadyListener(geminiReadyListener);
            ((GeminiAdRV) o).bindToHolder((GeminiAdRV.ViewHolder) convertView.getTag());
        } else {
            // Item types not handled above fall back to the base adapter.
            convertView = super.getView(position, convertView, parent);
        }
    	return convertView;
    }
    /**
     * Empty hook, called for each header label with its index and the index of the last label, so
     * a subclass can restyle header cells.
     */
    protected void adjustStatGroupHeader(TextView v, int pos, int last) {

    }

    /**
     * Delegates to onClickPlayer so a subclass can change what a player tap does.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickPlayer(v);
        }
    };

    /**
     * Tags that are not a Player are ignored. A player without a team-idref is logged and nothing
     * opens. Otherwise the profile is started with the id, team ref and screen name. It also gets
     * the league name from mLeagueInt, so this depends on setTeams having set the sport code. The
     * Player itself goes inside a Bundle under "player".
     */
    protected void onClickPlayer(View v) {
        final Object o = v.getTag();
        if(o instanceof Player) {
            final Player p = (Player)o;
            final String team_idref = p.getPropertyValue("team-idref");
            if(team_idref.length() == 0) {
                Diagnostics.e(TAG(), "mOnClickListener.onClick(), team_idref.length() == 0");
                return;
            }
            Intent intent = new Intent(v.getContext(), PlayerProfile.class);
            intent.putExtra("player_id", p.getID());
            intent.putExtra("team-idref", team_idref);
            intent.putExtra("screen_name", p.getScreenName());
            intent.putExtra("league", Constants.leagueDescFromId(mLeagueInt));
            Bundle extra = new Bundle();
            extra.putParcelable("player", p);
            intent.putExtra("player",extra);
            v.getContext().startActivity(intent);
        }
    }
}
