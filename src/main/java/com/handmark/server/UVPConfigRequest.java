/*
 * Requests a video player configuration XML document, choosing a qa or production version
 * parameter from a preference, and stores selected values from it as simple preferences.
 * ProcessResponse unzips the body when needed and streams it through a SAX handler, MyParser,
 * which tracks the enclosing module element and a classes flag to decide which param or property
 * elements to save. Each value is written under one of the public PREF_ keys as soon as its
 * element starts, so a parse that fails partway can still have stored earlier values. Parse
 * failures are logged and the request still reports success.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class UVPConfigRequest extends ServerBase
{
	/**
	 * Preference keys written by MyParser; code reading the stored configuration values must use
	 * these same names.
	 */
	public static final String PREF_CLASS_SMIL_URL = "uvp_classSmilUrl";
	public static final String PREF_AD_TAG_OVERRIDE = "uvp_adTagOverride";

	public static final String PREF_SITE_CATALYST_ACCOUNT = "uvp_siteAccount";
	public static final String PREF_SITE_CATALYST_BRAND = "uvp_siteBrand";
	public static final String PREF_SITE_CATALYST_EDITION = "uvp_siteEdition";
	public static final String PREF_SITE_CATALYST_SITE_TYPE = "uvp_siteType";
	public static final String PREF_SITE_CATALYST_VISITOR_NAMESPACE = "uvp_siteNameSpace";
	public static final String PREF_SITE_CATALYST_PARTNERID = "uvp_sitePartnerId";
	public static final String PREF_SITE_CATALYST_MARKETING_CLOUD_ID_KEY = "uvp_marketingCloudId";
	public static final String PREF_SITE_CATALYST_ADOBE_PUB_ID_KEY = "uvp_adobePubKey";
	public static final String PREF_SITE_CATALYST_SERVER = "uvp_siteServer";
	public static final String PREF_SITE_CATALYST_VISITOR_NAMESPACE_KEY = "uvp_visitorNameSpace";
	public static final String PREF_SITE_CATALYST_SITE_CODE = "uvp_siteCode";

	private static final String PROD_VERSION = "v3";
	private static final String TAG = "UVPConfigRequest";
	private static final String UVP_CONFIG_URL = Api.getHost() + "/data/video/player/getConfig?cfg=uvp_base,uvp_mobile_app,uvp_telvinex";

	public UVPConfigRequest()
	{
		super(null);
		mDoBasicAuth = false;
		useLastModifiedCaching = true;
	}

	@Override
	public String constructUrl()
	{
		StringBuilder url = new StringBuilder(UVP_CONFIG_URL);
		// The QA preference flag, false by default, switches the ver parameter from v3 to qa on
		// the fixed config URL.
		if (Preferences.getSimplePref("useCbsQA", false))
		{
			addParam(url, "ver", "qa");
		}
		else
		{
			addParam(url, "ver", PROD_VERSION);
		}
		return url.toString();
	}

	@Override
	public boolean ProcessResponse() throws EOFException
	{
		try
		{
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			InputStream is;
			if (mResponseGzipped)
				is = new GZIPInputStream(bis);
			else
				is = bis;
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// never load external entities
			xr.setEntityResolver(new EntityResolver()
			{
				@Override
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader(""));
				}
			});
			MyParser ovHandler = new MyParser();
			xr.setContentHandler(ovHandler);
			InputSource src = new InputSource(is);
			// Parsing writes preferences as it goes; nothing is kept on this object.
			xr.parse(src);
		}
		catch (Throwable e)
		{
			Diagnostics.w(TAG, "unable to parse response " + e);
			e.printStackTrace();
		}
		// Returning true even after an exception means a malformed body is not reported as a
		// failed request.
		return true;
	}

	@Override
	protected String TAG()
	{
		return TAG;
	}

	/**
	 * moduleName holds the name attribute of the module element being read and inClasses marks
	 * that a classes element is open; together they decide how later param and property elements
	 * are handled.
	 */
	private static final class MyParser extends DefaultHandler
	{

		String moduleName;
		boolean inClasses;

		@Override
		public void startElement(String nsuri, String name, String localName, Attributes atts)
		{
			// Element names are compared using the second callback argument. The two module-name
			// branches come first, so inside those modules classes and property elements are
			// ignored; inside any other module they are still checked.
			if ("module".equals(name))
				moduleName = atts.getValue("name");
			else if ("InternationalAdTagOverride".equals(moduleName))
			{
				if ("param".equals(name))
				{
					String paramName = atts.getValue("name");
					if ("LocationCheckURL".equals(paramName))
						Preferences.setSimplePref(PREF_AD_TAG_OVERRIDE, atts.getValue("value"));
				}
			}
			else if ("SiteCatalyst".equals(moduleName))
			{
				if ("param".equals(name))
				{
					String paramName = atts.getValue("name");
					// Each known param name maps to one preference key; unknown names are skipped,
					// and a repeated name overwrites the earlier value. The visitorNamespace and
					// heartbeatVisitorNamespace params go to two distinct keys.
					if ("account".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_ACCOUNT, atts.getValue("value"));
					else if ("brand".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_BRAND, atts.getValue("value"));
					else if ("edition".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_EDITION, atts.getValue("value"));
					else if ("siteType".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_SITE_TYPE, atts.getValue("value"));
					else if ("visitorNamespace".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_VISITOR_NAMESPACE, atts.getValue("value"));
					else if ("partnerID".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_PARTNERID, atts.getValue("value"));
					else if ("heartbeatTrackingServer".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_SERVER, atts.getValue("value"));
					else if ("heartbeatAdobePublisherId".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_ADOBE_PUB_ID_KEY, atts.getValue("value"));
					else if ("heartbeatVisitorMarketingCloudOrgId".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_MARKETING_CLOUD_ID_KEY, atts.getValue("value"));
					else if ("heartbeatVisitorNamespace".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_VISITOR_NAMESPACE_KEY, atts.getValue("value"));
					else if ("siteCode".equals(paramName))
						Preferences.setSimplePref(PREF_SITE_CATALYST_SITE_CODE, atts.getValue("value"));
				}
			}
			else if ("classes".equals(name))
				inClasses = true;
			else if (inClasses && "property".equals(name))
			{
				String propertyName = atts.getValue("name");
				// Only the MultiBitrateURL property under classes is kept.
				if ("MultiBitrateURL".equals(propertyName))
					Preferences.setSimplePref(PREF_CLASS_SMIL_URL, atts.getValue("value"));
			}
		}

		@Override
		public void endElement(String nsuri, String name, String localName) throws SAXException
		{
			// Closing a module clears its name so params after it are not attributed to it;
			// closing classes ends property collection.
			if ("module".equals(name))
				moduleName = null;
			else if ("classes".equals(name))
				inClasses = false;
		}
	}
}
