/*
 * Builds NewsItem objects from an RSS feed through SAX callbacks and hands each finished item to
 * the listener given at construction. An item tag opens a new item. Inside it, title, description,
 * defaultThumbnailUrl and pubDate text is buffered and stored under the element's name. A content
 * tag of type video/mp4 supplies the video link and duration.
 */
package com.handmark.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssItemHandler extends DefaultHandler {
	private NewsItem curItem;
    private ParsedContentListener mListener = null;
    private StringBuilder sbToken = null;
    /**
     * Source of item ids. The first item gets "1", and numbering continues for as long as this
     * handler lives.
     */
    private int nextId = 0;

    public RssItemHandler(ParsedContentListener listener)
    {
    	mListener = listener;
    }
    
	@Override
	public void startElement(String uri, final String name, String qName, Attributes atts) {				
		if (curItem != null) {						
			if (name.equals("title")) {
				sbToken = new StringBuilder();
			}
			else if (name.equals("description")) {
				sbToken = new StringBuilder();
			}
			else if (name.equals("defaultThumbnailUrl")) {
				sbToken = new StringBuilder();
			}
			else if (name.equals("pubDate")) {
				sbToken = new StringBuilder();
			}
			else if (name.equals("content")) {				
				String type = atts.getValue("type");
				if (type != null && type.equals("video/mp4"))
				{
					String url = atts.getValue("url");
					// An absent or empty url leaves the item without a video link, and duration is
					// then not set either.
					if (url!=null && url.length()>0)
					{
						curItem.setProperty("videolink", url);
						curItem.setProperty("duration", atts.getValue("duration"));
					}
				}
			}
		}
		else if (name.equals("item")) {
			curItem = new NewsItem(Integer.toString(++nextId));
			curItem.setVideoItemOn();
		} 
	}    
	@Override
	public void endElement(String uri, final String name, String qName) throws SAXException {
		if (curItem!=null)
		{
			// Only buffered elements with non-empty text become properties. The item tag never
			// opens a buffer, so its end reaches the listener branch.
			if (sbToken != null && sbToken.length()>0)
				curItem.setProperty(name, sbToken.toString());
			else if (name.equals("item"))
			{
				mListener.onContentParsed(curItem);
				curItem = null;		
			}
		}
		// Cleared after every end tag so that text between elements is not added to the next
		// property.
		sbToken = null;
	}
    
	@Override
	public void characters(char[] ch, int start, int length) { 
		if (sbToken != null) sbToken.append(ch, start, length);        
	}				   		
}
