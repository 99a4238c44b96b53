/*
 * Holds a list of TV provider records parsed from XML, in one shared instance behind a lock or in
 * throwaway instances. The parser from getParser adds a SportsObject to mItems for each provider
 * element that has an id attribute. It copies msoID and the text of each child element as
 * properties. Callers read the list through size and getItem.
 */
package com.handmark.data;

import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TvProviderCache extends DataCache {

    /**
     * Guards both the creation of the shared instance and its replacement in onSaveInstance.
     */
    private static final Object mLock = new Object();
    
    private static TvProviderCache _SingleInstance = null;
    private final ArrayList<SportsObject> mItems = new ArrayList<SportsObject>();

    // /////////////////////////////////////////////////////////////////////////
    // SINGLETON SUPPORT
    // /////////////////////////////////////////////////////////////////////////
    private TvProviderCache() {
    }
    
    /**
     * Returns a fresh instance that skips LoadFromCache and is never stored as the shared one, so
     * its list starts empty.
     */
    public static TvProviderCache getTempInstance() {
        return new TvProviderCache();
    }

    /**
     * Only the first call creates the instance and runs LoadFromCache on it.
     */
    public static TvProviderCache getInstance() {
        synchronized (mLock) {
            if (_SingleInstance == null) {
                _SingleInstance = new TvProviderCache();
                _SingleInstance.LoadFromCache();
            }

            return _SingleInstance;
        }
    }

    @Override
    protected String TAG() {
        return "TvProviderCache";
    }

    @Override
    protected String getFilename() {
        return "tv-providers.dat";
    }

    @Override
    protected void onSaveInstance() {
        // Swaps in this instance only when a shared one already exists.
        synchronized (mLock) {
            if (_SingleInstance != null)
                _SingleInstance = this;
        }
    }
    
    @Override
    public DefaultHandler getParser() {
        return new xmlHandler();
    }
    
    @Override
    public void onContentParsed(Object result) {
    }
    
    public void clear() {
        this.mItems.clear();
    }
    
    public int size() {
        return this.mItems.size();
    }
    
    /**
     * Out-of-range indexes give null instead of an exception.
     */
    public SportsObject getItem(int index) {
        return index >= 0 && index < this.mItems.size() ? this.mItems.get(index) : null;
    }
    
    /**
     * While curItem is set, each child element's text is gathered into sbToken and stored, when
     * that element ends, as a property named after it.
     */
    class xmlHandler extends DefaultHandler {
        SportsObject curItem;
        String name;
        StringBuilder sbToken;

        @Override
        public void characters(char[] ch, int start, int length) {
            if (sbToken != null) {
                sbToken.append(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String name, String qName) throws SAXException {
            if (name.equals("provider")) {
                curItem = null;
            }
            else if (curItem != null && sbToken != null && sbToken.length() > 0) {
                curItem.setProperty(name, sbToken.toString());
            }
            // Cleared after every end tag so text outside elements is not added to the next
            // property.
            sbToken = null;
        }

        @Override
        public void startElement(String uri, String name, String qName, Attributes atts) {
            if (curItem != null) {
                this.name = name;
                sbToken = new StringBuilder();
            }
            else if (name.equals("provider")) {
                curItem = new SportsObject();
                
                String mso = atts.getValue("msoID");
                if (mso != null && mso.length() > 0) {
                    curItem.setProperty("msoID", mso);
                }
                
                String id = atts.getValue("id");
                // A provider with no id is still parsed into curItem but never added to mItems;
                // for id="7" msoID="" the item gets only id "7".
                if (id != null) {
                    curItem.setProperty("id", id);
                    mItems.add(curItem);
                }
            }
        }
        
    }

}
