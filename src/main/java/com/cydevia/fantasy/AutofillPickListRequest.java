/*
 * Builds the bracket pick-list URL and parses the XML reply with a SAX handler into SportsObjects,
 * one per pick. Each one is keyed by game id and holds the chosen value in its "pick" property.
 * The two constructors choose the query: one sends a bracket number, the other a picks type or
 * expert id. A msg element that follows an exceptions element becomes the request's error
 * response. Any parse exception marks the request as an error and keeps the picks parsed so far.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  Fetches the list of picks for a bracket.
 */
public class AutofillPickListRequest extends ServerBase
{
    private final static String TAG = "AutofillPickListRequest";

    private String leagueId;
    private String picksId;
    private String bracketNumber;
    /**
     * Read only when picksId is set, where it switches the type parameter to experts.
     */
    boolean isExpert;
    
    /**
     * Filled during parsing; getPicks returns this same list, so read it after the request has
     * finished.
     */
    ArrayList<SportsObject> picks = new ArrayList<SportsObject>();
    
    /**
     * @param listener is called when server is done
     */
    public AutofillPickListRequest(HttpRequestListener listener, String leagueId, String bracketNumber)
    {
        super(listener);

        // Basic auth is turned off; the access token is sent as a query parameter instead.
        mDoBasicAuth = false;

        this.leagueId = leagueId;
        this.bracketNumber = bracketNumber;
    }

    /**
     * @param listener is called when server is done
     * @param isExpert if true, will fetch expert picks.
     */
    public AutofillPickListRequest(HttpRequestListener listener, 
                            String leagueId,
                            boolean isExpert, 
                            String picksId)
    {
        super(listener);

        mDoBasicAuth = false;

        this.leagueId = leagueId;
        this.isExpert = isExpert;
        this.picksId = picksId;
    }

    protected String TAG() { return TAG; }

    protected String constructUrl()
    {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());

        sb.append("/fantasy/league/brackets/pick-list?version=3.0");
        sb.append("&SPORT=mayhem");
        sb.append("&league_id=").append(leagueId);
        // With picksId "42", an expert request adds &type=experts&expert_id=42 and a non-expert
        // one adds &type=42.
        if (picksId != null)
        {
            sb.append("&type=");
            if (isExpert)
            {
                sb.append("experts");
                sb.append("&expert_id=");
            }
            sb.append(picksId);
        }
        
        // Only the first constructor sets bracketNumber, so only its requests send bracket_number.
        if (bracketNumber != null)
        {
            sb.append("&bracket_number=").append(bracketNumber);
        }
        sb.append("&response_format=XML&access_token=");
        sb.append(FantasyHelper.getAccessToken());
        sb.append("&appsrc=");
        sb.append(Configuration.isTabletLayout() ? "at" : "ap");
        sb.append("&vc=").append("88");
        
        return sb.toString();
    }
    
    public ArrayList<SportsObject> getPicks()
    {
        return picks;
    }
    
    public boolean ProcessResponse() throws EOFException
    {
        try 
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            InputStream is = bais;
            
            // data is the raw response body, and gzip replies are unwrapped first.
            if (mResponseGzipped)
            {
                is = new GZIPInputStream(is);
            }

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // never resolve external entities
            xr.setEntityResolver(new EntityResolver()
            {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    // Every external entity resolves to empty input, so the parser never fetches
                    // anything.
                    return new InputSource(new StringReader(""));
                }
            });
            
            xr.setContentHandler(new DefaultHandler() 
            {
                // Text collector that is non-null only while an element whose text is wanted is
                // open, and cleared after every end tag.
                StringBuilder sb = null;
                boolean exceptionsFound = false;
                String curGameId;
                String curPick;
                // inPicks marks the picks section, and inPick marks that the outer of two nested
                // pick elements is open, so the inner one's text can be captured.
                boolean inPicks = false;
                boolean inPick = false;
                
                public void startElement(String uri, String name, String qName, Attributes atts)
                {
                    if ("picks".equals(name))
                    {
                        inPicks = true;
                    }
                    else if (inPicks)
                    {
                        if ("game_id".equals(name))
                        {
                            sb = new StringBuilder();
                        }
                        else if ("pick".equals(name))
                        {
                            // Each entry is an outer pick wrapping an inner pick. The first start
                            // tag opens the entry, and the second starts collecting the picked
                            // value.
                            if (!inPick)
                            {
                                inPick = true;
                            }
                            else
                            {
                                sb = new StringBuilder();
                            }
                        }
                    }
                    else if ("msg".equals(name))
                    {
                        // msg text is collected anywhere outside picks, but it is used only once
                        // an exceptions element has been seen.
                        sb = new StringBuilder();
                    }
                    else if ("exceptions".equals(name))
                    {
                        exceptionsFound = true;
                    }
                }
                
                public void endElement(String uri, String name, String qName) throws SAXException
                {
                    if ("picks".equals(name))
                    {
                        inPicks = false;
                    }
                    else if (inPicks)
                    {
                        if ("game_id".equals(name))
                        {
                            curGameId = sb.toString();
                        }
                        else if ("pick".equals(name))
                        {
                            // sb is non-null only at the inner pick's end, because it was cleared
                            // at that end; this is how the outer end is told apart from the inner
                            // one.
                            if (sb != null)
                            {
                                curPick = sb.toString();
                            }
                            else
                            {
                                // Outer pick closed: for game_id 7 and an inner pick "DUKE", one
                                // SportsObject with id 7 and pick "DUKE" is added.
                                inPick = false;

                                // curGameId and curPick are reset after each entry. An entry
                                // missing either one is skipped.
                                if (curGameId != null && curPick != null)
                                {
                                    SportsObject pick = new SportsObject();
                                
                                    pick.setId(curGameId);
                                    pick.setProperty("pick", curPick);
                                    picks.add(pick);
                                }
                                else
                                {
                                    // The entry is skipped. This happens when an entry lacks its
                                    // game_id or its inner pick.
                                    Diagnostics.w(TAG, "null value found in parsing");
                                }
                                curGameId = null;
                                curPick = null;
                            }
                        }
                    }
                    else if (exceptionsFound && "msg".equals(name))
                    {
                        if (sb != null)
                        {
                            // Hands the server message to setErrorResponse, while the picks list
                            // stays as parsed.
                            setErrorResponse(sb.toString());
                        }
                    }

                    // Cleared after every end tag so that text between elements is not appended to
                    // the next value.
                    sb = null;
                }
                
                public void characters(char[] ch, int start, int length) 
                {
                    if (sb != null)
                    {
                        sb.append(ch, start, length);
                    }
                }
            });            
            
            // On a parse error, picks keeps whatever was parsed so far, and the request is marked
            // as an error.
            xr.parse(new InputSource(is));
        }
        catch(Exception ex)
        {
            Diagnostics.w(TAG, "unable to parse response " + ex);
            ex.printStackTrace();
            // Processing still returns true, and the failure is reported through isError.
            isError = true;
        }

        return true;
    }

}
