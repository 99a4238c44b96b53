package com.handmark.data;

import com.cydevia.api.Api;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.Team;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Poll rankings for one league and identifier; teams and properties come from SportsmlHandler.
 */
public class PollsCache extends DataCache
{	
	protected String mLeague;
	protected String mIdentifier;
	protected String mFilename;

	private ArrayList<Team> teamsList = new ArrayList<>();
	private final HashMap<String, SportsProperty> propertyMap = new HashMap<>();
	private final ArrayList<SportsProperty> propertyList = new ArrayList<>();
	
	/**
	 * setCurrentIdentifier must be called before loading, saving or parsing, since the league and
	 * file name come from it.
	 */
	protected PollsCache()
	{
		//does not call LoadFromCache(), since some fields must be set before that
	}
	
	//calling function is responsible for creating the instance and its content, making it non-static
	//this is used when an instance of PollsCache is needed for temporary use
	public static PollsCache getTempInstance()
	{
		return (new PollsCache());
	}
	
	protected String TAG() { return "PollsCache"; }
	
	@Override
	protected String getFilename() { return mFilename; }
	
	@Override
	public DefaultHandler getParser() { return (new SportsmlHandler(Constants.leagueFromCode(mLeague), this, 3)); }

	@Override
	public void onContentParsed(Object result) 
	{
		if (result instanceof Team)
			addTeam((Team) result);
		else if (result instanceof SportsProperty)
			addProperty((SportsProperty) result);
	}
	
	public void setCurrentIdentifier(String identifier, String league)
	{
		mLeague = league;
		mIdentifier = identifier;
		// For example, league "x" and identifier "1" give poll-x-1.dat.
		mFilename = "poll-" + league + "-" + identifier + ".dat";
	}

	public int size() { return (teamsList.size()); }

	public void addTeam(Team team)
	{ 
		if (team != null)
			teamsList.add(team); 
	}

	public Team getTeam(int position)
	{
		return (((0 <= position) && (teamsList.size() > position)) ? teamsList.get(position) : null);
	}

	public void addProperty(SportsProperty property)
	{
		if (property != null)
		{
			// A later property with the same formal name replaces the map entry, while the list
			// keeps both.
			propertyMap.put(property.mformal_name, property);
			propertyList.add(property);
		}
	}

	public SportsProperty getProperty(String formalName)
	{
		return (propertyMap.containsKey(formalName) ? propertyMap.get(formalName) : null);
	}
	
	//cached bytes are not parsed when polls come from Primpy
	@Override
	protected void onParseLoadedBytes(byte[] data) throws ParserConfigurationException, SAXException, IOException
	{
		// When Api.isPollsFromPrimpy is true for the league, stored bytes are not parsed, so the
		// cache stays empty after loading.
		if (!Api.isPollsFromPrimpy(Constants.leagueFromCode(mLeague)))
		{
			super.onParseLoadedBytes(data);
		}
	}
}
