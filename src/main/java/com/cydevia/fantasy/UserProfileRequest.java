/*
 * Requests profile data from the API's general profile endpoint in XML form and reads two values
 * from the reply with a SAX parser. The constructor fixes the POST body and an Authorization
 * header, and constructUrl and constructPost supply the request pieces to ServerBase.
 * ProcessResponse then works on the raw bytes held in data. A parsed mi_id is stored through
 * FantasyHelper, while msg text becomes the error response only once an exceptions element has
 * been seen.
 */
package com.cydevia.fantasy;

import com.cydevia.api.Api;
import com.cydevia.common.utils.KeyStore;
import com.cydevia.debug.Diagnostics;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;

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

public class UserProfileRequest extends ServerBase {
    
    private static final String TAG = "UserProfileRequest";
    
    public UserProfileRequest(HttpRequestListener listener) {
        super(listener);
        // Basic auth is off; the request instead carries client credentials in the POST body and
        // the access token as its Authorization header.
        mDoBasicAuth = false;
        mPostParams = "client_id=cysario&client_secret=" + KeyStore.INSTANCE.getOauthClientKey();
        addHeader("Authorization", FantasyHelper.getAccessToken());
    }

    protected String constructUrl() {
        StringBuilder requestURL = new StringBuilder(Api.getCbsApiBaseEndpointUrl());
        requestURL.append("/general/profile/data");
        requestURL.append("?");
        requestURL.append("response_format=XML");
        return requestURL.toString();
    }
    
    protected String constructPost() {
        return mPostParams;
    }
    
    /**
     * Unzips data when mResponseGzipped is set, then streams it through a SAX handler. Any
     * exception, such as malformed XML or a bad gzip stream, is logged and swallowed, so the
     * method returns true in every case. Callers see server-reported errors only through
     * setErrorResponse.
     */
    public boolean ProcessResponse() throws EOFException {
        try{
            InputStream input = new ByteArrayInputStream(data);
            if(mResponseGzipped)
                input = new GZIPInputStream(input);
            
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLReader xr = parser.getXMLReader();
            // Do not resolve external entities from the server response
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xr.setContentHandler(new DefaultHandler(){
                // Non-null only after an mi_id or msg start tag, so characters collects text just
                // for those two elements; endElement clears it on every closing tag.
                StringBuilder buffer = null;
                // Set to true at the first exceptions element and never reset, so any later msg is
                // treated as an error message; a msg seen before it is ignored.
                boolean exceptionsFound = false;
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if("mi_id".equals(localName) ) {
                        buffer = new StringBuilder();
                    } else if("msg".equals(localName) ) {
                        buffer = new StringBuilder();
                    } else if("exceptions".equals(localName) ) {
                        exceptionsFound = true;
                    }
                }

                public void endElement(String uri, String localName, String qName) throws SAXException {
                    // Example: <mi_id>42</mi_id> stores "42"; an empty mi_id element stores "".
                    if("mi_id".equals(localName) && buffer != null) {
                        FantasyHelper.setMiId(buffer.toString());
                    } else if(exceptionsFound && "msg".equals(localName) && buffer != null){
                        setErrorResponse(buffer.toString());
                    }
                    buffer = null;
                }

                public void characters(char[] ch,
                        int start,
                        int length) {
                    if(buffer != null)
                        buffer.append(ch, start, length);
                }
            });
            xr.parse(new InputSource(input));

        }
        catch (Exception e)
        {
            Diagnostics.w(TAG, "unable to parse response " + e);
            e.printStackTrace();
        }

        return true;
    }
    protected String TAG() {
        return TAG;
    }
}
