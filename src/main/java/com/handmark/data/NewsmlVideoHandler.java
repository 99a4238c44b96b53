/*
 * Turns NewsML video feeds into LiveVideoItem objects passed to the listener from the constructor.
 * A top-level NewsComponent opens an item, and its Property elements and HeadLine/SubHeadLine text
 * become item properties. Each ContentItem inside it is gathered into a SportsObject. When the
 * ContentItem closes, it is added to the item's content list only if it is a playable variant for
 * this Android version and device class, or a 100x100 banner. When the NewsComponent closes, the
 * item is delivered if getVideoItem() returns non-null. Nested NewsComponent elements are not
 * tracked: the first NewsComponent end closes the item.
 */
package com.handmark.data;

import android.os.Build;

import com.handmark.data.sports.SportsObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NewsmlVideoHandler extends DefaultHandler {
	private LiveVideoItem curNewsComponent;
	private SportsObject curContentItem;
	private ParsedContentListener mListener = null;
	private StringBuilder sbToken;
	private boolean isTablet;

	public NewsmlVideoHandler(ParsedContentListener listener) {
		mListener = listener;
		sbToken = null;
		// The phone or tablet layout is read once per handler and used to match each content
		// item's device attribute.
		isTablet = Configuration.isTabletLayout();
	}

	public void startElement(String uri, String name, String qName, Attributes atts) {
		// An open ContentItem takes every Property and MediaType element until it closes, so these
		// never reach the enclosing component.
		if (curContentItem != null) {
			if (name.equals("Property")) {
				curContentItem.setProperty(atts.getValue("FormalName"), atts.getValue("Value"));
			} else if (name.equals("MediaType")) {
				curContentItem.setProperty("MediaType", atts.getValue("FormalName"));
			}
		} else if (curNewsComponent != null) {
			if (name.equals("Property")) {
				if (atts.getValue("FormalName") != null) {
					// A Display attribute is passed along as a third value. A Property without
					// FormalName can still supply a large_thumbnail.
					if (atts.getValue("Display") != null) {
						curNewsComponent.setProperty(atts.getValue("FormalName"), atts.getValue("Value"), atts.getValue("Display"));
					} else {
						curNewsComponent.setProperty(atts.getValue("FormalName"), atts.getValue("Value"));
					}
				} else if (atts.getValue("large_thumbnail") != null) {
					curNewsComponent.setProperty("large_thumbnail", atts.getValue("large_thumbnail"));
				}
			} else if (name.equals("ContentItem")) {
				curContentItem = new SportsObject();
				curContentItem.setProperty("Href", atts.getValue("Href"));
			}
			else if (name.equals("HeadLine")) {
				sbToken = new StringBuilder();
			} else if (name.equals("SubHeadLine")) {
				sbToken = new StringBuilder();
			}
		} else {
			if (name.equals("NewsComponent")) {
				curNewsComponent = new LiveVideoItem();
			}
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		if (curContentItem != null) {
			if (name.equals("ContentItem")) {
				String mediatype = curContentItem.getPropertyValue("MediaType");
				// Video-type items are kept only for platform "android" with a minimum-version no
				// higher than the running SDK, and a device of "all" or one matching the layout.
				// For example, "tablet" is kept only when isTablet is true.
				if (mediatype.equals("Video") || mediatype.equals("AltVideo") || mediatype.equals("PreRoll")) {
					if (curContentItem.getPropertyValue("platform").equals("android")) {
						int minSDKVersion = curContentItem.getPropertyValueInt("minimum-version");
						if (minSDKVersion <= Build.VERSION.SDK_INT) {
							String device = curContentItem.getPropertyValue("device");
							if (device.equals("all") || (isTablet && device.equals("tablet")) || (!isTablet && device.equals("phone"))) {
								curNewsComponent.contentitems.add(curContentItem);
							}
						}
					}
				}
				else if (curContentItem.getPropertyValue("MediaType").equals("Banner") 
						&& curContentItem.getPropertyValue("Size").equals("100x100")
				)
				{
					curNewsComponent.contentitems.add(curContentItem);
				}
				// The content item is cleared whether or not it was kept, so later elements go
				// back to the component.
				curContentItem = null;
			}
		} else if (curNewsComponent != null) {
			if (name.equals("NewsComponent")) {
				// Components for which getVideoItem() returns null are dropped without notifying
				// the listener.
				if (curNewsComponent.getVideoItem() != null) {
					mListener.onContentParsed(curNewsComponent);
				}
				curNewsComponent = null;
			} else if (sbToken != null) {
				// Any end tag closing while a buffer is active stores the text under that tag's
				// name, here HeadLine or SubHeadLine.
				curNewsComponent.setProperty(name, sbToken.toString());
			}
		}
		sbToken = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (sbToken != null) {
			sbToken.append(ch, start, length);
		}
	}
}
