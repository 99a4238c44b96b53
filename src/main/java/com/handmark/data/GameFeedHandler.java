/*
 * A SAX handler that turns each story element into a NewsItem. The text of each child element is
 * stored on the item through setProperty under the element's local name. When the story element
 * closes, the finished item goes to the listener and the handler is ready for the next story.
 */
package com.handmark.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// ---------------------------------------------------------------------------
// Parsing handler for the individual game stories
// ---------------------------------------------------------------------------

public class GameFeedHandler extends DefaultHandler
{
	private NewsItem curItem;                          // news story we're editing
	private ParsedContentListener mListener = null;    // notified when a story has been parsed out

	/**
	 * Non-null only from the start of a child element inside a story until the next end tag.
	 */
	private StringBuilder sbToken = null;
	
	public GameFeedHandler(ParsedContentListener listener) 
	{
		mListener = listener;
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts)
	{		
		if (curItem != null)
		{
			// collect the text of this child element
			sbToken = new StringBuilder();
		}
		else if (name.equals("story"))
			curItem = new NewsItem();
	}
	
	@Override
    public void endElement(String uri, String name, String qName) throws SAXException 
    {
		if (curItem != null)
		{
			// A child with no text is not stored. The story's own end tag arrives with a null
			// buffer, which is what routes it to the listener.
			if (sbToken != null && sbToken.length() > 0)
			{
				curItem.setProperty(name, sbToken.toString());
			}
			else if (name.equals("story"))
			{
				mListener.onContentParsed(curItem);
				curItem = null;
			}
			
		}
		// Cleared after every end tag, so text between elements is never collected.
		sbToken = null;		
    }	
	
	@Override
	public void characters (char ch[], int start, int length) 
	{
		// SAX may deliver one element's text in several chunks, so each chunk is appended.
		if (sbToken != null)
			sbToken.append(ch, start, length);		
	}
}
