/*
 * List adapter that turns a StandingsCache into rows and sends row taps to detail screens. At each
 * branch point it asks PrimpyUtil whether the league is flagged. Unflagged leagues use
 * PufiAdapterCacheHelper and PufiListAdapterHelper, and flagged leagues use the Primpy helpers,
 * both to build mItems and to draw each row. The helpers receive this adapter, so they can read
 * league, conference and the click flag through its getters. A tap is handled according to the
 * type of the tapped view's tag: a conference code, a Participant or an ILeagueTeam.
 */
package com.handmark.data.standings.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.data.StandingsCache;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.Team;
import com.handmark.data.standings.adapters.helpers.primpy.PrimpyAdapterCacheHelper;
import com.handmark.data.standings.adapters.helpers.primpy.PrimpyListAdapterHelper;
import com.handmark.data.standings.adapters.helpers.pufi.PufiAdapterCacheHelper;
import com.handmark.data.standings.adapters.helpers.pufi.PufiListAdapterHelper;
import com.handmark.data.standings.models.teams.ILeagueTeam;
import com.handmark.data.standings.utils.PrimpyUtil;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.fragments.StandingsFragment;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

public class LeagueStandingsListAdapter extends AbsBaseAdapter implements View.OnClickListener {

    private static final String TAG = "LeagueStndngsLstAdptr";
    
    private final String mLeague;
    private final int mLeagueInt;
    private final String mConference;
    private boolean mOnClickDisabled;

    public LeagueStandingsListAdapter(StandingsCache cache, String league, 
            String conference) {
        mLeague = league;
        // Numeric league id, which onClick uses to choose the motor racing, league 29 and league
        // 33 behavior.
        mLeagueInt = Constants.leagueFromCode(league);
        mConference = conference;
        mOnClickDisabled = false;

        // The adapter is filled at construction; loading new data needs another call to
        // buildAdapterFromCache.
        buildAdapterFromCache(cache);
    }

    @Override
    public String TAG() {
        return TAG;
    }
    
    @Override
    public void onResume() {
        //no-op
    }

    @Override
    public void onPause() {
        //no-op
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        // A new helper is created for every row request. This flag check matches the one in
        // buildAdapterFromCache, so each row is drawn by the same helper family that built the
        // items.
        if (!PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
            PufiListAdapterHelper pufiAdapterHelper
                    = new PufiListAdapterHelper();
            v = pufiAdapterHelper.getView(this, position, convertView, parent);
        } else {
            PrimpyListAdapterHelper primpyAdapterHelper
                    = new PrimpyListAdapterHelper(mLeague);
            v = primpyAdapterHelper.getView(this, position, convertView, parent);
        }
        return v;
    }

    public String getLeague() {
        return mLeague;
    }

    public String getConference() {
        return mConference;
    }

    public int getLeagueInt() {
        return mLeagueInt;
    }

    public boolean isOnClickDisabled() {
        return mOnClickDisabled;
    }

    public void setOnClickDisabled(boolean disable) {
        this.mOnClickDisabled = disable;
    }

    public void buildAdapterFromCache(StandingsCache cache) {
        // Clearing first makes each call a full rebuild. With a null or empty cache the list ends
        // up empty, and observers are still notified.
        mItems.clear();

        if (!PrimpyUtil.isLeaguePrimpyReady(mLeague)) {
            if(cache != null && cache.size() > 0) {
                PufiAdapterCacheHelper cacheHelper
                        = new PufiAdapterCacheHelper(this, mLeague, mConference);
                mItems.addAll(cacheHelper.buildAdapterFromCache(cache));
            }
        } else {
            if (cache != null && cache.size() > 0) {
                PrimpyAdapterCacheHelper cacheHelper
                        = new PrimpyAdapterCacheHelper(this, mLeague, mConference);
                mItems.addAll(cacheHelper.buildAdapterFromCache(cache));
            }
        }

        notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v) {
        // The tag decides where the tap goes; a tag of any other type, or no tag at all, makes the
        // tap do nothing.
        Context context = v.getContext();
        Object obj = v.getTag();
        if (obj instanceof ScCode) {
            // A conference tag opens a nested standings screen in FragmentActivity, which receives
            // the fragment class name and its argument bundle.
            Intent intent = new Intent(v.getContext(), FragmentActivity.class);
            intent.putExtra("classname", StandingsFragment.class.getName());
            Bundle args = new Bundle();
            args.putString("league", mLeague);
            args.putParcelable("conference", (ScCode)obj);
            intent.putExtra("arguments", args);
            context.startActivity(intent);
        } else if (obj instanceof com.handmark.data.sports.Participant) {
            com.handmark.data.sports.Participant participant = (com.handmark.data.sports.Participant)obj;
            //motor racing and league 29 open a player profile
            if(Constants.isMotorRacing(mLeagueInt) 
            || mLeagueInt == 29) {
                // The participant's ID string is converted with Utils.ParseInteger and looked up
                // in the database cache for this league; if no player comes back, the tap does
                // nothing.
                Player p = Kernel.getDBCacheManager().getParticipant(
                        Utils.ParseInteger(participant.getID()), mLeagueInt);
                if(p != null) {
                    Intent intent = new Intent(v.getContext(), PlayerProfile.class);
                    intent.putExtra("player_id", p.getID());
                    intent.putExtra("screen_name", p.getPropertyValue("sc:tgl"));
                    intent.putExtra("league", mLeague);
                
                    // The player object travels wrapped in its own Bundle under the "player"
                    // extra.
                    Bundle w = new Bundle();
                    w.putParcelable("player", p);
                    intent.putExtra("player", w);
                
                    context.startActivity(intent);
                }
            } else {
                // The recent-item key joins the ID and the league code with a dash, so ID "12" in
                // league "L" gives "12-L".
                String teamRecent = participant.getID() + "-" + mLeague;
                Preferences.addScheduleRecentItem(v.getContext(), teamRecent);
                Intent intent = new Intent(v.getContext(), TeamActivity.class);
                // This name is only a fallback; for a Team it is overwritten below by the team
                // name under the same key.
                intent.putExtra("name", participant.getPropertyValue("full"));
                intent.putExtra("id", participant.getID());
                
                if (participant instanceof Team) {
                    Team team = (Team)participant;
                    intent.putExtra("name", team.getTeamName());
                    // Only league 33 also passes the whole Team object.
                    if(mLeagueInt == 33) {
                        intent.putExtra("team", team);
                    }
                }
                
                context.startActivity(intent);
            }
        } else if (obj instanceof ILeagueTeam) {
            ILeagueTeam team = (ILeagueTeam)obj;
            // Team models carry a numeric ID, which is turned into a string here to build the same
            // ID-dash-league recent key as the participant branch.
            String id = String.valueOf(team.getTeamId());
            String teamRecent = id + "-" + mLeague;
            Preferences.addScheduleRecentItem(v.getContext(), teamRecent);
            Intent intent = new Intent(v.getContext(), TeamActivity.class);
            intent.putExtra("name", team.getMediumName());
            intent.putExtra("id", team.getTeamId());
            context.startActivity(intent);
        }
    }
}
