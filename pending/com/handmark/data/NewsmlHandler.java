/*
 * Builds NewsItem objects from NewsML-style XML fed through SAX callbacks and hands each finished
 * item to the listener given to the constructor. A NewsComponent with a Duid attribute opens an
 * item. Elements inside it either set properties directly from attributes or start a text buffer
 * that characters() fills. endElement() stores that buffer under the element's name, or as article
 * text for DataContent. Nested NewsComponent elements are counted so that only the outer one's
 * close tag delivers the item and clears curItem.
 */
package com.handmark.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NewsmlHandler extends DefaultHandler {

	private NewsItem curItem;
	private String curHREF;
	/**
	 * Counts NewsComponent elements opened inside the current item; each inner close tag
	 * decrements it, and only a close at depth 0 delivers the item.
	 */
	private int mNestedDepth = 0;
	private ParsedContentListener mListener = null;
	private StringBuilder sbToken = null;
	
	public NewsmlHandler(ParsedContentListener listener) {
		mListener = listener;
	}
	
	public void startElement(String uri, String name, String qName,
			Attributes atts) {
		if (curItem != null) {
			//look for role
			if (name.equals("Role")) {
				String formalname = atts.getValue("FormalName");
				if (formalname != null)
					curItem.setProperty("role", formalname);
				
			} else if (name.equals("ContentItem")) {
				// The Href is held until a later MediaType element decides its use: Text makes it
				// the weblink and Photo the body image. Any other media type leaves it unused.
				curHREF = atts.getValue("Href");
			} else if (name.equals("MediaType")) {
				if (curHREF != null) {
					String formalname = atts.getValue("FormalName");
					if (formalname.equals("Text")) {
						curItem.setProperty("weblink", curHREF);
					}
					else if (formalname.equals("Photo")) {
						curItem.setProperty("bodyimg", curHREF);
					}
				}
			} else if (name.equals("HeadLine")) {
				sbToken = new StringBuilder();
			} else if (name.equals("SubHeadLine")) {
				sbToken = new StringBuilder();
			} else if (name.equals("ByLine")) {
				sbToken = new StringBuilder();
			} else if (name.equals("ByLineTitle")) {
				sbToken = new StringBuilder();
			} else if (name.equals("DateLine")) {
				sbToken = new StringBuilder();
			} else if (name.equals("DataContent")) {
				sbToken = new StringBuilder();
			} else if (name.equals("NewsComponent")) {
				mNestedDepth++;
			}
		} else {
			// A NewsComponent without a Duid starts no item, so its children are skipped until a
			// later component has one.
			if (name.equals("NewsComponent")) {
				String duid = atts.getValue("Duid");
				if (duid != null) {
					curItem = new NewsItem(duid);
				}
			}
		}
	}
	
	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		if (curItem != null) {	
			// A non-empty buffer is consumed by the first end tag after its start element and
			// stored under that tag's name; empty text stores nothing.
			if ((sbToken != null) && (sbToken.length() > 0)) {
				if (name.equals("DataContent")) {
					curItem.setArticleText(sbToken);
				} else
					curItem.setProperty(name, sbToken.toString());
			} else {
				if (name.equals("NewsComponent")) {
					if (mNestedDepth > 0) {
						mNestedDepth--;
					} else {
						mListener.onContentParsed(curItem);
						curItem = null;
					}
				}
			}
		}
		
		// Resetting on every end tag means whitespace or text between collected elements is never
		// appended, and each buffer is stored at most once.
		sbToken = null;
	}
	
	public void characters(char[] ch, int start, int length) {
		if (sbToken != null)
			sbToken.append(ch, start, length);
	}
}
