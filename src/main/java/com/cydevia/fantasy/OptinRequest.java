/*
 * Fetches the opt-in content for creating a challenge team as XML and stores its links and texts
 * as simple preferences. When isRbr is set, the URL asks for a different league type and every
 * preference key gets the suffix "rbr". The nested handler keeps section flags that the
 * privacy_policy and rules start tags set. Any other start tag opens a text buffer that characters
 * fills and endElement turns into a preference, keyed by the element name and the current section.
 */
package com.cydevia.fantasy;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class OptinRequest extends ServerBase
{
	private static final String TAG = "OptinRequest";
	
	/**
	 * Changes both the requested league_type and the preference key suffix, so the two variants
	 * are stored side by side.
	 */
	private boolean isRbr = false;
	public OptinRequest(boolean isRbr, HttpRequestListener requestListener)
	{
		super(requestListener);
		mDoBasicAuth = false;
		// The request goes out as a GET, and constructPost supplies no body.
		mDo_post    = false;
		this.isRbr = isRbr;
	}

	@Override
	protected String TAG()
	{
		return TAG;
	}

	@Override
	protected String constructUrl() 
	{
		StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
		
	    sb.append("/fantasy/create-challenge-team?version=3.0&SPORT=mayhem&response_format=xml");
	    if(isRbr){
	    	 sb.append("&league_type=bpcr");
	    }
	    
		sb.append("&appsrc=").append(Configuration.isTabletLayout()? "at": "ap");
		sb.append("&vc=").append("88");
		return sb.toString();
	}

	@Override protected String constructPost()
    {
		return null;
	}

	/**
	 * Parses the XML response into the opt-in preferences, unless post parameters were set.
	 */
	@Override
	public boolean ProcessResponse()
			throws EOFException
	{
		// Parsing runs only when no post parameters are set. Otherwise nothing is stored, and true
		// is still returned.
		if( this.mPostParams == null || this.mPostParams.length()==0){
			try
			{
				// we need to convert to a stream so that we can support gzip encoded data
				ByteArrayInputStream stm = new ByteArrayInputStream(data);
				InputStream is = stm;

				if (mResponseGzipped)
				{
					is = new GZIPInputStream(stm);
				}
				// get a SAXParser. SAXParser is used to parse an XML document with event-driven parsing.
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// keep external entities from being resolved, where the parser allows it
				try
				{
					// If a parser rejects these features, the exception is swallowed and parsing
					// goes ahead with its defaults.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException ignored)
				{
				}
				// API calls xmlHandler for parsing.
				xr.setContentHandler(new xmlHandler());
				// Preferences are written as each element ends. A failure partway through keeps
				// the ones already written and is only logged.
				xr.parse(new InputSource(is));
			}
			catch (Exception e)
			{
				Diagnostics.w(TAG, "unable to parse response " + e);
				e.printStackTrace();
			}
		}
		return true;
	}

	class Alert
	{
		String name;
		String tag;
	}

	class xmlHandler extends DefaultHandler
	{
		/**
		 * Holds text only between the start and end of one element. It is null at other times, so
		 * container text is never collected.
		 */
		StringBuilder 		sbToken;
		/**
		 * The section flags are not reset when a section closes. A later "link" or "text" element
		 * still files under the last section entered.
		 */
		boolean bPrivacy =  false;
		boolean bRules = false;
		
		public void startElement(String uri, String name, String qName, Attributes atts)
		{

			if (name.equals("privacy_policy"))
			{
				bRules   = false;
				bPrivacy = true;
			}
			else if (name.equals("rules"))
			{
				bRules   = true;
				bPrivacy = false;
			}else
			{
				// Starting any element discards text gathered so far, so only a leaf element's own
				// text reaches endElement.
				sbToken = new StringBuilder();
			}
		}

		public void endElement(String uri, String name, String qName) throws SAXException
		{
			if (sbToken != null)
			{
				// For example, <rules><link>X</link></rules> with isRbr true stores
				// "opt_in_rules_linkrbr" = "X".
				if (name.equals("link"))
				{
					if(bPrivacy)
					{
						Preferences.setSimplePref("opt_in_privacy_link"+(isRbr?"rbr":""),sbToken.toString());
					}
					else if(bRules)
					{
						Preferences.setSimplePref("opt_in_rules_link"+(isRbr?"rbr":""),sbToken.toString());
					}
				}
				else if (name.equals("text"))
				{
					if( bPrivacy){
						Preferences.setSimplePref("opt_in_privacy_text"+(isRbr?"rbr":""),sbToken.toString());
					}
					else if(bRules)
					{
						Preferences.setSimplePref("opt_in_rules_text"+(isRbr?"rbr":""),sbToken.toString());
					}
					else
					{
						// A "text" element seen before either section opens is stored under the
						// general opt-in text key.
						Preferences.setSimplePref("opt_in_text"+(isRbr?"rbr":""),sbToken.toString());
					}
				}
				else if (name.equals("opt_in_by_default"))
				{
					Preferences.setSimplePref("opt_in_by_default"+(isRbr?"rbr":""),sbToken.toString());
				}
			}
			// Clearing the buffer after every end tag stops text between elements from being
			// attached to the next closing container.
			sbToken = null;
		}

		public void characters(char ch[], int start, int length)
		{
			if (sbToken != null)
				sbToken.append(ch, start, length);
		}
	}
}
