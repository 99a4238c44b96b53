/*
 * Requests the game and pick list for one bracket in a league and parses it into a temporary
 * PickListCache keyed by league and bracket number. constructUrl picks one of two query shapes by
 * entry type. Challenge and round-by-round entries send bracket_number plus an optional team_key,
 * and every other type sends team_id as well. ProcessResponse parses the reply, calls
 * onSaveInstance on the cache, and passes on any error message the parser recorded. A parse
 * exception becomes the error response "Invalid server response".
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class GamePickListRequest extends ServerBase 
{
    private static final String TAG = "GamePickListRequest";
   private PickListCache mTempCache;
   private String mLeagueId;
   private String mTeamid;
   private String mNumber;
   private String mTeamKey;
   private String mType;

    public GamePickListRequest(HttpRequestListener listener, String leagueId, String number, String teamid, String type, String teamkey)
    {
        super(listener);
        mDo_post = false;
        mDoBasicAuth = false;
        // The cache is keyed only by league and bracket number; the team id, type and key only
        // shape the URL.
        mTempCache = PickListCache.getTempInstance(leagueId, number);
        mLeagueId = leagueId;
        mTeamid = teamid;
        mNumber = number;
        mTeamKey = teamkey;
        mType = type;
    }

    @Override
    protected String TAG()
    {
        return TAG;
    }

    public PickListCache getCache()
    {
        return mTempCache;
    }

    @Override
    protected String constructUrl()
    {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
        // mType must be non-null, since equals is called on it directly.
        if (this.mType.equals(FantasyTeam.BRACKET_CHALLENGE_TYPE) || this.mType.equals(FantasyTeam.BRACKET_CHALLENGE_RBR_TYPE))
        {
            sb.append("/fantasy/mobile/league/brackets/game-and-pick-list?version=3.0&league_id=LEAGUEID&SPORT=mayhem&bracket_number=NUMBER&response_format=xml&access_token=");
            sb.append(FantasyHelper.getAccessToken());
            // A null or empty key leaves team_key out of the query.
            if ((this.mTeamKey != null) && (this.mTeamKey.length() > 0))
            {
                sb.append("&team_key=");
                sb.append(this.mTeamKey);
            }
            sb.append("&appsrc=").append((Configuration.isTabletLayout() ? "at" : "ap"));
            sb.append("&vc=").append("88");
            // League 55 and number 2 give league_id=55 and bracket_number=2 in the query.
            return sb.toString().replace("LEAGUEID", this.mLeagueId).replace("NUMBER", this.mNumber);
        }
        // Any other type, such as the manager type, also identifies the entry by team_id.
        sb.append("/fantasy/mobile/league/brackets/game-and-pick-list?version=3.0&league_id=LEAGUEID&SPORT=mayhem&team_id=TEAMID&bracket_number=NUMBER&response_format=xml&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=").append((Configuration.isTabletLayout() ? "at" : "ap"));
        sb.append("&vc=").append("88");
        // All three replacements need non-null values; replace throws on a null mTeamid, mLeagueId
        // or mNumber.
        return sb.toString().replace("LEAGUEID", this.mLeagueId).replace("TEAMID", this.mTeamid).replace("NUMBER", this.mNumber);
    }

    @Override
    public boolean ProcessResponse() throws EOFException
    {
        try
        {
            InputStream is = new ByteArrayInputStream(this.data);
            if (mResponseGzipped)
            {
                is = new GZIPInputStream(is);
            }
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            DefaultHandler dh = this.mTempCache.getParser();
            xr.setContentHandler(dh);
            xr.parse(new InputSource(is));
            // Called directly on the temporary cache once parsing finishes; its effect is defined
            // by PickListCache.
            mTempCache.onSaveInstance();
            // A message recorded by the parser means the server reported an error even though the
            // XML itself parsed.
            if (this.mTempCache.errorMessage != null){
            	this.setErrorResponse(mTempCache.errorMessage);
            }
        }
        catch (Exception e)
        {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
            // Any exception, including a decompression error, becomes this generic error response.
            setErrorResponse("Invalid server response");
        }
        // Returned in both cases; a failure is carried by setErrorResponse instead of the return
        // value.
        return true;
    }
}
