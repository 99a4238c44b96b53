/*
 * Parses an upload service's XML reply with SAX, passing each parse event to the subclass's
 * DefaultHandler callbacks, which fill the UploadFileResponse created for this call. A reply that
 * sets an error code becomes an UploadFileException, and a parsed response is returned only when
 * no error code was set.
 */
package com.handmark.services.fileHosting;

import com.cydevia.utils.Helper;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

abstract public class ResponseParser extends DefaultHandler {
	protected UploadFileResponse mResponse;

	public UploadFileResponse parseResponse(InputStream iStream) throws IOException, UploadFileException {

		// A new response object is made on each call, so fields from an earlier parse never carry
		// over. The subclass callbacks write into this shared field while parse runs.
		this.mResponse = new UploadFileResponse();

		try {

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();

			// do not resolve external entities; ignore parsers that don't support these features
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}

			InputSource inputSource = new InputSource(iStream);
			xr.setContentHandler(this);
			// Parsing blocks until the whole stream is read, invoking this object's handler
			// methods along the way.
			xr.parse(inputSource);

		} catch (SAXException saxe) {
			throw new UploadFileException(saxe);
		} catch (ParserConfigurationException e) {
			throw new UploadFileException(e);
		} finally {
			// The stream is closed on every exit path, including parse and configuration failures.
			Helper.closeStream(iStream);
		}

		// A recorded error code fails the whole call even if other fields were parsed, and code
		// and message are joined with a space.
		if (mResponse.mErrorCode != null)
			throw new UploadFileException(mResponse.mErrorCode + " " + mResponse.mErrorMessage);

		return this.mResponse;
	}

}
