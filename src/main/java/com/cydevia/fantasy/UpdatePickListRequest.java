/*
 * Sends an updated bracket pick list to the fantasy API as a POST and reads back only error
 * messages. The constructor stores the league id, bracket number and request body. constructUrl,
 * constructPost and ProcessResponse override ServerBase hooks that supply the address, the body,
 * and the handling of the response bytes held in data. ProcessResponse runs one SAX pass over the
 * XML reply and passes the text of a msg element to setErrorResponse once an exceptions element
 * has been seen.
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

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Posts an updated bracket pick list for a mayhem league.
 */

public class UpdatePickListRequest extends ServerBase {
    private static final String TAG = "UpdatePickListRequest";

    String mLeagueId = "";
    String mNumber = "";

    public UpdatePickListRequest(HttpRequestListener httpRequestListener, String leagueId, String num, String post) {
        super(httpRequestListener);
        mPostParams = post;
        mDoBasicAuth = false;
        mLeagueId = leagueId;
        mNumber = num;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

    @Override
    protected String constructUrl() {
        StringBuilder sb = new StringBuilder(Configuration.getCbsApiEndpoint());
    	sb.append("/fantasy/league/brackets/pick-list?version=3.0");
        // A null or empty league id or bracket number leaves its parameter out. For example,
        // leagueId "" with num "2" yields
        // ...pick-list?version=3.0&SPORT=mayhem&bracket_number=2&response_format=XML...
        if (mLeagueId != null && mLeagueId.length() > 0) {
            sb.append("&league_id=");
            sb.append(mLeagueId);
        }
    	sb.append("&SPORT=mayhem");
        if (mNumber != null && mNumber.length() > 0) {
            sb.append("&bracket_number=");
            sb.append(mNumber);
        }
    	sb.append("&response_format=XML&access_token=");
    	sb.append(FantasyHelper.getAccessToken());
    	sb.append("&appsrc=");
        sb.append(Configuration.isTabletLayout() ? "at" : "ap");
        // vc is a fixed value and does not depend on any field.
        sb.append("&vc=").append("88");
        return sb.toString();
    }

    @Override
    protected String constructPost() {
        return mPostParams;
    }

    @Override
    public boolean ProcessResponse() throws EOFException {
        try {
            InputStream inputStream = new ByteArrayInputStream(data);
            // The response is read from memory either way; it is decompressed only when the base
            // class flagged it as gzipped.
            if (mResponseGzipped)
                inputStream = new GZIPInputStream(inputStream);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Keep external entities out of the parsed response
            try {
                // Turning off both external-entity features stops the parser from loading entities
                // named in the reply. A parser that rejects these features still parses the reply,
                // just without this setting.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // the parser does not support these features
            }
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();

            reader.setContentHandler(new DefaultHandler() {
                // sb stays null until the first msg start tag, so text before it is dropped. Each
                // msg start tag begins a fresh buffer.
                StringBuilder sb = null;
                boolean exceptionsFound = false;
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if ("msg".equals(localName))
                        sb = new StringBuilder();
                    else if ("exceptions".equals(localName))
                        exceptionsFound = true;
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    // Only a msg that closes after an exceptions start tag is reported, and every
                    // such msg calls setErrorResponse again.
                    if (exceptionsFound && "msg".equals(localName) && sb != null)
                        setErrorResponse(sb.toString());
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    if (sb != null)
                        sb.append(ch, start, length);
                }
            });

            reader.parse(new InputSource(inputStream));
        } catch (Exception e) {
            // Any failure here, such as malformed XML or a corrupt gzip body, is only logged; this
            // method sets no error state.
            Diagnostics.w(TAG, "unable to parse response "+e);
            e.printStackTrace();
        }

        // The response is always reported as handled, so errors surface only through
        // setErrorResponse.
        return true;
    }
}
