/*
 * List adapter for a league's or conference's standings; it fills its items from a StandingsCache
 * and renders rows. Both item building and row rendering switch on
 * PrimpyUtil.isLeaguePrimpyReady(mLeague), picking the Primpy helpers when it is true and the Pufi
 * helpers otherwise. Both helpers take this adapter as an argument. As a click listener it
 * dispatches on the clicked view's tag type, opening conference standings, a player profile or a
 * team screen. The showProjected flag is handed to the Primpy row helper on every getView, so
 * changing it only needs a redraw.
 */
package com.cydevia.ui.standings.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cydevia.api.standings.StandingsCache;
import com.cydevia.api.standings.models.teams.ILeagueTeam;
import com.cydevia.ui.standings.adapters.helpers.primpy.PrimpyAdapterCacheHelper;
import com.cydevia.ui.standings.adapters.helpers.primpy.PrimpyListAdapterHelper;
import com.cydevia.ui.standings.adapters.helpers.pufi.PufiAdapterCacheHelper;
import com.cydevia.ui.standings.adapters.helpers.pufi.PufiListAdapterHelper;
import com.cydevia.ui.standings.fragments.StandingsFragment;
import com.cydevia.utils.standings.PrimpyUtil;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

public class LeagueStandingsListAdapter extends AbsBaseAdapter implements View.OnClickListener
{
	@Override
	public String TAG() { return TAG; }
	private static final String TAG = "LeagueStndngsLstAdptr";

	private final String mLeague;
	private final int mLeagueInt;
	private final String mConference;
	private boolean mOnClickDisabled;
	private boolean showProjected = false;

	/**
	 * Example: a phone in portrait that is not an HP TouchPad gives false, while a portrait tablet
	 * with a smallest width of 720dp gives true.
	 */
	public static boolean isVisibleExtraColumns()
	{
		// Extra columns when neither HP TouchPad nor portrait, or on tablet layouts
		// that are HP TouchPads or at least 600dp wide
		return !(Configuration.isHpTouchPad() || Configuration.isPortrait()) ||
				(Configuration.isTabletLayout() && (Configuration.isHpTouchPad() || Configuration.getSwDp() >= 600));
	}

	@Override
	public void onResume()
	{

	}

	@Override
	public void onPause()
	{

	}

	@Override
	public int getCount()
	{
		return super.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		if (!PrimpyUtil.

				isLeaguePrimpyReady(mLeague)) {
			PufiListAdapterHelper pufiAdapterHelper = new PufiListAdapterHelper();
			view = pufiAdapterHelper.getView(this, position, convertView, parent);
		} else {
			PrimpyListAdapterHelper primpyAdapterHelper = new PrimpyListAdapterHelper(mLeague, showProjected);
			view = primpyAdapterHelper.getView(this, position, convertView, parent);
		}

		return view;

	}

	public String getLeague()
	{
		return mLeague;
	}

	public  String getConference() { return mConference; }

	public int getLeagueInt()
	{
		return mLeagueInt;
	}

	public boolean isOnClickDisabled()
	{
		return mOnClickDisabled;
	}

	public void setOnClickDisabled(boolean onClickDisabled)
	{
		mOnClickDisabled = onClickDisabled;
	}


	/**
	 * mLeague and mLeagueInt must be set before buildAdapterFromCache, because the helpers and the
	 * readiness check read the league.
	 */
	public LeagueStandingsListAdapter(StandingsCache cache, String league, String conference)
	{
		mLeague = league;
		mLeagueInt = Constants.leagueFromCode(league);
		mConference = conference;
		mOnClickDisabled = false;
		buildAdapterFromCache(cache);
	}

	/**
	 * Always clears the old items first, so a null or empty cache leaves the list empty. It still
	 * calls notifyDataSetChanged, so the view shows that empty list.
	 */
	public void buildAdapterFromCache(StandingsCache cache)
	{
		mItems.clear();
		if(!PrimpyUtil.isLeaguePrimpyReady(mLeague))
		{
			if (cache != null && cache.size() > 0) {
				PufiAdapterCacheHelper cacheHelper = new PufiAdapterCacheHelper(this, mLeague, mConference);
				mItems.addAll(cacheHelper.buildAdapterFromCache(cache));
			}
		}
		else
		{
			if (cache != null && cache.size() > 0) {
				PrimpyAdapterCacheHelper cacheHelper = new PrimpyAdapterCacheHelper(this, mLeague, mConference);
				mItems.addAll(cacheHelper.buildAdapterFromCache(cache));
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v)
	{
		Context context = v.getContext();
		Object tag = v.getTag();

		if (tag instanceof ScCode)
		{
			// Opens StandingsFragment inside FragmentActivity, passing the league and the tapped
			// ScCode as the conference in the "arguments" bundle.
			Intent intent = new Intent(v.getContext(), FragmentActivity.class);
			intent.putExtra("classname", StandingsFragment.class.getName());
			Bundle bundle = new Bundle();
			bundle.putString("league", mLeague);
			bundle.putParcelable("conference", (ScCode) tag);
			intent.putExtra("arguments", bundle);
			context.startActivity(intent);
		}
		else if (tag instanceof Participant)
		{
			Participant p = (Participant) tag;
			// Motor racing leagues and league id 29 open a player profile, looked up by the parsed
			// participant id; if no player is cached, the tap is ignored.
			if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29) {
				DBCacheManager dbCache = Kernel.getDBCacheManager();
				Player player = dbCache.getParticipant(Utils.ParseInteger(p.getID()), mLeagueInt);
				if (player != null) {
					Intent intent = new Intent(v.getContext(), PlayerProfile.class);
					intent.putExtra("player_id", player.getID());
					intent.putExtra("screen_name", player.getPropertyValue("sc:tgl"));
					intent.putExtra("league", mLeague);
					Bundle extras = new Bundle();
					// The Player goes in as a parcelable inside a nested Bundle stored under the
					// "player" extra.
					extras.putParcelable("player", player);
					intent.putExtra("player", extras);
					context.startActivity(intent);
				}
			} else {
				// Saves the team as a recent item keyed "id-league", for example "12-nfl" for team
				// 12 in league "nfl".
				String last = p.getID() + "-" + mLeague;
				Preferences.addScheduleRecentItem(v.getContext(), last);
				Intent intent = new Intent(v.getContext(), TeamActivity.class);
				intent.putExtra("name", p.getPropertyValue("full"));
				intent.putExtra("id", p.getID());
				if (p instanceof Team) {
					Team t = (Team) p;
					// For a Team this overwrites the "full" property name set above with the team
					// name; only league id 33 also passes the whole Team object.
					intent.putExtra("name", t.getTeamName());
					if (mLeagueInt == 33) {
						intent.putExtra("team", t);
					}
				}
				context.startActivity(intent);
			}
		}
		else if (tag instanceof ILeagueTeam)
		{
			ILeagueTeam team = (ILeagueTeam)tag;
			// The tag carries a team id that is used for a getTeamByCbsId lookup, so it is mapped
			// to the local team ID before being recorded and used.
			String statsTeamId = getStatsId(v.getContext(), team);
			if (!TextUtils.isEmpty(statsTeamId))
			{
				Preferences.addScheduleRecentItem(v.getContext(), statsTeamId + "-" + mLeague);
				Intent intent = new Intent(v.getContext(), TeamActivity.class);
				intent.putExtra("name", team.getMediumName());
				intent.putExtra("id", statsTeamId);
				context.startActivity(intent);
			}
		}
	}

	@Nullable
	private String getStatsId(Context context, ILeagueTeam leagueTeam)
	{
		DBCacheManager cache = DBCacheManager.instance(context);
		Team team = cache.getTeamByCbsId(leagueTeam.getTeamId(), Constants.leagueFromCode(mLeague));
		return team != null && !TextUtils.isEmpty(team.getID()) ? team.getID() : null;
	}

	/**
	 * Package-private; the redraw makes getView build Primpy rows with the new flag, while the
	 * items themselves are unchanged.
	 */
	void setShowProjected(boolean showProjected) {
		this.showProjected = showProjected;
		notifyDataSetChanged();
	}
}
