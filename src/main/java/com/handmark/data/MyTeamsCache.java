/*
 * Keeps the user's followed teams and drivers as one shared map from item id to MyTeam, saved to a
 * cache file. getInstance builds the single instance and fills it from that file. addTeam and
 * removeTeam change the map and start a background write, while getTeam also creates entries for
 * ids ending in nascar or f1 without writing. Each MyTeam holds the last seen event key, status,
 * period and score, and its notify methods compare new values with these to decide whether the
 * matching alert preference allows a notification. csLock guards the map and the singleton, and
 * ioLock keeps file reads and writes from overlapping.
 */
package com.handmark.data;

import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.CacheFileTool;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MyTeamsCache implements ISerializable 
{
	private static final String TAG = "MyTeamsCache";
	/**
	 * Guards teamsMap and _SingleInstance; the serializers take it too, so a write sees one
	 * consistent view of the map.
	 */
	private static final Object csLock = new Object();
	/**
	 * Held for the whole of a file load or save, so two background saves never write the cache
	 * file at the same time.
	 */
	private static final Object ioLock = new Object();
	private static MyTeamsCache _SingleInstance = null;
	/**
	 * Keyed by item id of the form team-leaguecode, as split in addTeam and MyTeam; each value's
	 * itemid equals its key.
	 */
	protected HashMap<String,MyTeam> teamsMap = new HashMap<String,MyTeam>();	
	/**
	 * The first call reads the cache file on the calling thread while holding csLock, so
	 * concurrent first calls wait for the load instead of creating a second instance.
	 */
	public static MyTeamsCache getInstance()
	{
		synchronized (csLock) 
		{
			if(_SingleInstance == null)
			{
				_SingleInstance = new MyTeamsCache();
				_SingleInstance.LoadFromCache();
			}
		}
		return _SingleInstance;
	}

	/**
	 * Joins the keys with commas in the map's iteration order, so keys "a-x" and "b-y" give
	 * "a-x,b-y" or "b-y,a-x"; an empty map gives an empty string.
	 */
	public String getItemIds()
	{
		Set<String> keys = teamsMap.keySet();
		Iterator<String> itr = keys.iterator();
		StringBuilder sb = new StringBuilder();
		while(itr.hasNext())
		{
			String key = itr.next();
			if (sb.length() > 0)
				sb.append(',');
			
			sb.append(key);
		}
		
		return sb.toString();
	}
	
	/**
	 * Iterates over a shallow copy of the map, so later adds or removes do not disturb a caller
	 * walking the keys.
	 */
	public Iterator<String> getKeys()
	{
		HashMap<String,MyTeam> tempMap = (HashMap<String, com.handmark.data.MyTeamsCache.MyTeam>) teamsMap.clone();
		return tempMap.keySet().iterator();
	}
	
	/**
	 * Returns the existing entry unchanged for a known id; only a new id is stored, saved and
	 * reported to analytics.
	 */
	public MyTeam addTeam(String itemid, OmnitureData omnitureData)
	{
		synchronized (csLock) 
		{
			MyTeam team = null;
			
			if(!teamsMap.containsKey(itemid))
			{
				team = new MyTeam(itemid);
				teamsMap.put(itemid, team);
				save();
				
				if (omnitureData != null) {
					// Only an id with exactly one dash gets a team lookup: for "123-abc" the team
					// key is "123" and the league code is "abc", and the database team's cbs-id
					// property, when non-empty, replaces the key sent to tracking.
					String[] itemParts = itemid.split("-");
					if (itemParts.length == 2) {
						Team addingTeam = Kernel.dbCacheManager.getTeam(itemParts[0], Constants.leagueFromCode(itemParts[1]));
						String name = "";
						String id = itemParts[0];
						if (addingTeam != null) {
							name = addingTeam.getFullName();
							String cbsId = addingTeam.getPropertyValue("cbs-id");
							if (cbsId.length() > 0) {
								id = cbsId;
							}
						}
						
						omnitureData.trackAction("trackMyTeamAdd", id, name, Constants.omnitureChannelFromLeague(itemParts[1]));
					} else {
						omnitureData.trackAction("trackMyTeamAdd");
					}
				}
			}
			else
			{
				team = teamsMap.get(itemid);	
			}
			
			return team;
		}
	}
	
	/**
	 * Removing an unknown id does nothing: no save and no tracking.
	 */
	public void removeTeam(String itemid, OmnitureData omnitureData)
	{
		synchronized (csLock) 
		{
			if(teamsMap.containsKey(itemid))
			{
				teamsMap.remove(itemid);
				save();
				
				if (omnitureData != null) {
					omnitureData.trackAction("trackMyTeamRemove");
				} else if (Diagnostics.getInstance().isEnabled()) {
					Diagnostics.e(TAG, "removeTeam called with null omnitureData");
					Thread.dumpStack();
				}
			}
		}
	}
	
	/**
	 * Returns null for unknown ids, except ids ending in nascar or f1, which get a new entry kept
	 * in memory; that entry is not saved here and reaches the file only with a later save of the
	 * whole map.
	 */
	public MyTeam getTeam(String itemid)
	{
		synchronized (csLock) 
		{
			MyTeam team = null;
			
			if(teamsMap.containsKey(itemid))
			{
				team = teamsMap.get(itemid);
			}
			else if (itemid.endsWith("nascar") || itemid.endsWith("f1")) {
			    // motor racing entries are created on demand so their alerts can be tracked
			    team = new MyTeam(itemid);
			    teamsMap.put(itemid, team);
			}
			
			return team;
		}
	}
	
	public int size()
	{
		return teamsMap.size();
	}
	
	/**
	 * Matches league as a plain suffix of each item id, not as a parsed league code; an empty map
	 * gives false.
	 */
	public boolean hasDriverForLeague(String league)
	{
		synchronized (csLock)
		{
			Set<String> keys = teamsMap.keySet();
			Iterator<String> itr = keys.iterator();
			while(itr.hasNext())
			{
				String key = itr.next();
				MyTeam team = teamsMap.get(key);
				if (team.itemid.endsWith(league))
					return true;
			}
			
			return false;
		}
	}
	
	public boolean hasTeamForLeague(String league)
	{
		return hasDriverForLeague(league);
	}
	
	/**
	 * True when some entry whose id ends with league has the notification preference itemid plus
	 * alert set; the motor racing path of MyTeam uses it, so one driver's setting covers the whole
	 * league.
	 */
	public boolean hasDriverForAlert(String league, String alert)
	{
		synchronized (csLock)
		{
			Set<String> keys = teamsMap.keySet();
			Iterator<String> itr = keys.iterator();
			while(itr.hasNext())
			{
				String key = itr.next();
				MyTeam team = teamsMap.get(key);
				if (team.itemid.endsWith(league))
				{
					if (Preferences.getNotification(SportcasterApp.getAppContext(), team.itemid + alert))
					{
						return true;
					}
				}
			}
			
			return false;
		}
		
	}
	
	/**
	 * Per-entry alert state; league is derived from the id and never serialized, so Deserialize
	 * recomputes it.
	 */
	public static class MyTeam
	{
		boolean isovertime = false;
		String event_key = "";
		String event_status = "";
		String period = "";
		String score = "";
		public String itemid;
		public int    league;
		
		/**
		 * Used only by MyTeamsCache.Deserialize, which fills every field from the stream.
		 */
		private MyTeam()
		{
			
		}
		
		public MyTeam(String itemid)
		{
			this.itemid = itemid;
			// For "123-abc" values[1] is "abc"; an id without a dash gets league -1, and with
			// several dashes only the second part counts.
			String[] values = itemid.split("-");
			if(values.length > 1)
			{
				league = Constants.leagueFromCode(values[1]);
			}
			else
				league = -1; 
		}
			
		/**
		 * Reacts only to a stored status of 1 followed by a cur_status of 2. The stored status
		 * changes only through updateStatus, so calling this before updateStatus compares against
		 * the previous status. An empty stored status, as after updateEventKey, never triggers.
		 */
		public boolean notifyGameStarted(String cur_status)
		{
			if(event_status.length() > 0)
			{
				Diagnostics.d(TAG, "itemid=" + itemid + " game start - event_status=" + event_status + "  cur_status=" + cur_status);
				int status = Utils.ParseInteger(event_status);
				int cstatus = Utils.ParseInteger(cur_status);
				if(status == 1 && cstatus == 2)
				{
					// Motor racing and league 29 look for any followed entry in that league with
					// the alert on; other leagues check this entry's own team alert preference.
					if(Constants.isMotorRacing(league) || league == 29)
					{
						return MyTeamsCache.getInstance().hasDriverForAlert(Constants.leagueDescFromId(league),"-game-start");
					}
					else
					{
						return Preferences.getTeamAlerts(SportcasterApp.getAppContext(), itemid + "-game-start");
					}
				}
			}
			
			return false;
		}
		
		/**
		 * Fires when cur_status becomes 3 from any other non-empty stored status, such as 2 to 3;
		 * a stored 3 followed by 3 does not repeat the alert.
		 */
		public boolean notifyGameEnded(String cur_status)
		{	
			if(event_status.length() > 0)
			{
				Diagnostics.d(TAG, "itemid=" + itemid + " game end - event_status=" + event_status + "  cur_status=" + cur_status);
				int status = Utils.ParseInteger(event_status);
				int cstatus = Utils.ParseInteger(cur_status);
				if(status != 3 && cstatus == 3)
				{
					if(Constants.isMotorRacing(league) || league == 29)
					{
						return MyTeamsCache.getInstance().hasDriverForAlert(Constants.leagueDescFromId(league),"-game-end");
				    }
					else
					{
						return Preferences.getTeamAlerts(SportcasterApp.getAppContext(), itemid + "-game-end");
					}
				}
			}
			
			return false;
		}
		
		/**
		 * The first period seen for an event, or a stored "0", is only recorded; a stored "2" and
		 * a cur_period of "3" checks the period-change preference. After the check, period becomes
		 * cur_period.
		 */
		public boolean notifyPeriodChanged(String cur_period)
		{
			if ((Constants.isMotorRacing(league)) || (league == 29))
			{
				return false;
			}
			
			boolean ret = false;
			
			if(period.length() > 0)
			{
				if(!period.equals("0"))
				{
					Diagnostics.d(TAG, "itemid=" + itemid + " period change - period=" + period + "  cur_period=" + cur_period);
					if(!period.equals(cur_period))
					{
						ret = Preferences.getTeamAlerts(SportcasterApp.getAppContext(), itemid + "-period-change");
					}
				}
			}
			
			period = cur_period;
			
			return ret;
		}
		
		/**
		 * Skipped for motor racing and for leagues 5, 4 and 29. The first score seen, or a stored
		 * "-", is only recorded, so no alert fires on the initial value.
		 */
		public boolean notifyScoreChanged(String cur_score)
		{
			if ((Constants.isMotorRacing(league)) || 
                            (league == 5) ||
                            (league == 4) ||
                            (league == 29))
			{
				return false;
			}
			
			boolean ret = false;

			if(score.length() > 0)
			{
				if(!score.equals("-"))
				{
					Diagnostics.d(TAG, "itemid=" + itemid + " score change - score=" + score + "  cur_score=" + cur_score);
					if(!score.equals(cur_score))
					{
						ret = Preferences.getTeamAlerts(SportcasterApp.getAppContext(), itemid + "-game-score-change");
					}
				}
			}
			
			score = cur_score;
			
			return ret;
		}
		
		/**
		 * Fires at most once per event, because isovertime stays set until updateEventKey clears
		 * it. Regulation is 4 periods, 2 for soccer and league 5, 9 for league 3 and 3 for league
		 * 2; a cur_period of "5" in a four-period league gives 5 > 4 and checks the overtime
		 * preference.
		 */
		public boolean notifyOvertime(String cur_period)
		{
			if ((Constants.isMotorRacing(league)) || (league == 29))
			{
				return false;
			}
			
			boolean ret = false;
			
			if(!isovertime)
			{
				// Needs a period already recorded by notifyPeriodChanged; this method never sets
				// period.
				if(period.length() > 0)
				{
					int regulation_periods = 4;
					int per = Utils.ParseInteger(cur_period);

					if (Constants.isSoccerLeague(league) || (league == 5))
					{
						regulation_periods = 2;
					}
					else if (league == 3)
					{
						regulation_periods = 9;
					}
					else if (league == 2)
					{
						regulation_periods = 3;
					}

					Diagnostics.d(TAG, "itemid=" + itemid + " overtime - regulation_periods=" + regulation_periods + "  cur_period=" + cur_period);
					if(per > regulation_periods)
					{
						ret = Preferences.getTeamAlerts(SportcasterApp.getAppContext(), itemid + "-overtime");
						isovertime = true;
					}
				}			
			}

			return ret;
		}
		
		/**
		 * A new event key clears all per-event state, so the first status, period and score of the
		 * next game are treated as baselines.
		 */
		public void updateEventKey(String key)
		{
			if(!key.equals(event_key))
			{
				event_key = key;
				isovertime = false;
				event_status = "";
				period = "";
				score = "";
			}
		}
		
		public void updateStatus(String cur_status)
		{
			event_status = cur_status;
		}
		
		/**
		 * Writes a leading version 1, then the five strings and the overtime flag; Deserialize
		 * reads them back in this exact order.
		 */
		public boolean Serialize(DataOutputStream writer) throws IOException 
		{
			writer.writeInt(1); //version
			writer.writeUTF(itemid);
			writer.writeUTF(event_key);
			writer.writeUTF(event_status);
			writer.writeUTF(period);
			writer.writeUTF(score);
			writer.writeBoolean(isovertime);			
			return true;
		}
		
		public boolean Deserialize(DataInputStream reader, int version) throws IOException 
		{
			// Reads the per-entry version written by Serialize before the fields.
			version = reader.readInt();
			itemid = reader.readUTF();
			event_key = reader.readUTF();
			event_status = reader.readUTF();
			period = reader.readUTF();
			score = reader.readUTF();
			isovertime = reader.readBoolean();			
			
			String[] values = itemid.split("-");
			if(values.length > 1)
			{
				league = Constants.leagueFromCode(values[1]);
			}
			else
				league = -1;
				
			return true;
		}

	}
		
	/**
	 * Runs on the calling thread under ioLock and fills teamsMap through Deserialize.
	 */
	private void LoadFromCache()
	{
		synchronized (ioLock) 
		{
			long ts = System.currentTimeMillis();
			CacheFileTool helper = new CacheFileTool("my_teams_cache", SportcasterApp.getAppContext(), false);
			helper.Load(this);
			if(Diagnostics.getInstance().isEnabled(4))
			{
				long ds = System.currentTimeMillis() - ts;
				Diagnostics.e(TAG, "read finished in " + ds + "ms");
			}
		}
	}
	
	/**
	 * Each call starts a new thread. The write waits for ioLock and then csLock, so when it is
	 * called inside a csLock block it runs only after that block exits.
	 */
	public void save()
	{
	    new Thread(saveRunnable).start();
	}
	
	private Runnable saveRunnable = new Runnable() {
		
		@Override
		public void run() {
			synchronized (ioLock) 
			{
				long ts = System.currentTimeMillis();
				CacheFileTool helper = new CacheFileTool("my_teams_cache", SportcasterApp.getAppContext(), false);
				helper.Save(MyTeamsCache.this);				
				if(Diagnostics.getInstance().isEnabled(4))
				{
					long ds = System.currentTimeMillis() - ts;
					Diagnostics.e(TAG, "write finished in " + ds + "ms");
				}
			}
		}
	};
	
	/**
	 * Writes the entry count followed by each MyTeam record, with the count and the records taken
	 * from the same locked view of the map.
	 */
	@Override
	public boolean Serialize(DataOutputStream writer) throws IOException 
	{
		synchronized(csLock)
		{
			Set<String> items = teamsMap.keySet();
			Iterator<String> itr = items.iterator();
			writer.writeInt(items.size());
			while(itr.hasNext())
			{
				String key = itr.next();
				MyTeam team = teamsMap.get(key);
				team.Serialize(writer);
			}
			return true;
		}
	}

	/**
	 * Adds entries to the existing map, keyed by the id read from each record.
	 */
	@Override
	public boolean Deserialize(DataInputStream reader, int version) throws IOException 
	{
		synchronized (csLock)
		{
			int n = reader.readInt();
			for(int i=0; i<n; i++)
			{
				MyTeam team = new MyTeam();
				team.Deserialize(reader, version);
				teamsMap.put(team.itemid, team);
			}
			return true;
		}
	}	
}
