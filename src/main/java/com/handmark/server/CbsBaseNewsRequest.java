/*
 * Base for news requests. Subclasses supply a NewsParser through getParser and fill mTempCache and
 * mLeague, and the parser turns the response (unzipped when needed) into that cache.
 * processResponseHeaders keeps the ETag only in mETag and does not write it to preferences.
 * If-None-Match is therefore sent only when mETag was already set on this object, for example by
 * an earlier response. The cache bytes are saved only when mSaveCache is true, and it defaults to
 * false.
 */
package com.handmark.server;

import com.handmark.data.NewsCache;
import com.handmark.data.news.NewsErrorContainer;
import com.handmark.data.news.NewsErrorException;
import com.handmark.data.news.NewsParser;
import com.handmark.debug.Diagnostics;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public abstract class CbsBaseNewsRequest extends ServerBase
{
    protected NewsCache mTempCache;
    protected String mLeague;
    protected boolean mSaveCache = false;

    protected abstract NewsParser getParser();
    
    public CbsBaseNewsRequest()
    {
    }
    
    public CbsBaseNewsRequest(HttpRequestListener listener)
    {
        super(listener);
    }

    public CbsBaseNewsRequest(String url, String data)
    {
        super(url, data);
    }

    public NewsCache getCache()
    {
        return mTempCache;
    }

	@Override
	public void addCustomConnectionInfo(HttpURLConnection connection) {
        if (mETag != null && mETag.length() > 0) {
        	if (Diagnostics.getInstance().isEnabled(4)) {
        		Diagnostics.e(TAG(), "If-None-Match=" + mETag);
        	}
        	connection.setRequestProperty("If-None-Match", mETag);
        }
        super.addCustomConnectionInfo(connection);
	}

	@Override
	protected void processResponseHeaders(Map<String, List<String>> headers) {
		if (headers != null && headers.containsKey("ETag")) {
			List<String> values = headers.get("ETag");
			if (values != null && values.size() > 0) {
				String etag = values.get(0);
				if (Diagnostics.getInstance().isEnabled(4)) {
					Diagnostics.e(TAG(), "etag=" + etag);
				}
				mETag = etag;
			}
		}
	}

	public String getLeague()
    {
        return mLeague;
    }

    public boolean ProcessResponse() throws EOFException
    {
        InputStream is = null;
        try
        {
            is = new ByteArrayInputStream(data);
            if (mResponseGzipped)
                is = new GZIPInputStream(is);
            // No charset is given, so the reader decodes with the platform default charset.
            getParser().getNewCache(new InputStreamReader(is), mTempCache);
            
            // None of the constructors here sets mTempCache, so it may still be null at this
            // point.
            if ((mTempCache != null) && mSaveCache)
            	mTempCache.save(data);
        }
        catch (NewsErrorException e)
        {
            // The server's error message is logged when the container carries one, otherwise a
            // generic text is logged.
            NewsErrorContainer container = e.getNewsErrorContainer();
            String msg;
            if (container != null && container.error != null)
                msg = "ERROR: message=" + container.error.message;
            else
                msg = "Unknown error returned from server";
            Diagnostics.e(TAG(), msg);
        }
        catch (Throwable t)
        {
            Diagnostics.w(TAG(), "unable to parse response " + t);
            t.printStackTrace();
        }
        finally
        {
            try { is.close(); } catch (IOException ex) { }
        }
        // Returns true in every case, including server errors and parse failures.
        return true;
    }
}
