/*
 * Sends ACRA crash reports as a URL-encoded form post through a ServerBase request. send builds a
 * plain-text log with createCrashLog and adds the installation ID, user email and user comment
 * when the report has them. It picks the URL key by whether the stack trace starts with the
 * EventLog.CaughtException class name. Any exception while building or sending, and any error
 * response afterwards, reaches ACRA as a ReportSenderException.
 */
package com.handmark.debug;

import android.os.Build;

import com.handmark.app.SportcasterApp;
import com.handmark.data.EventLog;
import com.handmark.server.ServerBase;
import com.cysario.sclib.R;

import java.net.URLEncoder;
import java.util.Date;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class HockeySender implements ReportSender {

	private static final String TAG = HockeySender.class.getSimpleName();

	private static final String BASE_URL = "https://rink.hockeyapp.net/api/2/apps/";
	private static final String CRASHES_PATH = "/crashes";
	
	/*
	 * (non-Javadoc)
	 * @see org.acra.sender.ReportSender#send(org.acra.collector.CrashReportData)
	 */
	@Override
	public void send(CrashReportData report) throws ReportSenderException {
		ServerBase request;
		try {
			boolean caughtException = false;
			String exception = report.getProperty(ReportField.STACK_TRACE);
			// Only a trace whose text begins with the EventLog.CaughtException class name sets
			// caughtException, which later switches the URL key.
			if (exception != null)
			{
				String className = EventLog.CaughtException.class.getName();
				caughtException = exception.startsWith(className);
			}
				
			StringBuilder params = new StringBuilder();
			String log = createCrashLog(report);
			// The raw log always comes first, and every field but the comment appends its own '&'.
			// With install ID "abc" and no email or comment, the body is raw=…&userID=abc&.
			params.append("raw=").append(URLEncoder.encode(log, "UTF-8"));
			params.append('&');

			String installID = report.get(ReportField.INSTALLATION_ID);
			if (installID != null)
			{
				params.append("userID=").append(URLEncoder.encode(installID, "UTF-8"));
				params.append('&');
			}
			
			String email = report.get(ReportField.USER_EMAIL);
			if (email != null)
			{
				params.append("contact=").append(URLEncoder.encode(email, "UTF-8"));
				params.append('&');
			}

			String comment = report.get(ReportField.USER_COMMENT);
			if (comment != null)
			{
				params.append("description=").append(URLEncoder.encode(comment, "UTF-8"));
			}
			
			StringBuilder sbUrl = new StringBuilder();
			sbUrl.append(BASE_URL);
			if (caughtException)
			{
				// With key K the URL is BASE_URL + K + "/crashes". Caught exceptions take K from
				// the app's string resource; all other reports use the form key from ACRA's
				// configuration.
				String key = SportcasterApp.getAppContext().getString(R.string.hockey_app_caught_exceptions);
				sbUrl.append(key);
			}
			else
			{
				String key = ACRA.getConfig().formKey();
				sbUrl.append(key);
			}
			sbUrl.append(CRASHES_PATH);
			
			// The anonymous subclass makes constructPost return mPostParams as the body and
			// reports this class's TAG.
			request = new ServerBase(sbUrl.toString(), params.toString())
			{
			    @Override
			    protected String constructPost()
			    {
			        return mPostParams;
			    }

				@Override
				protected String TAG() {
					return TAG;
				}
			};
			// run() is called directly, so the post happens on the thread that ACRA calls send on,
			// before the response check below.
			request.run();
		} catch (Exception e) {
			// Every failure is printed and passed on to ACRA as a ReportSenderException.
			e.printStackTrace();
			throw new ReportSenderException("Error while sending crash report", e);
		}
		// run() does not throw on a network or server error, so ACRA is told here to keep the report.
		if (request.isResponseError()) {
			throw new ReportSenderException("Crash report not sent, response code " + request.getResponseCode());
		}
	}

	/**
	 * The log holds header lines for package, version code, Android version, manufacturer, model
	 * and date, then a blank line and the stack trace. The manufacturer comes from Build on the
	 * sending device, and the date is the time of sending rather than a value from the report.
	 */
	private String createCrashLog(CrashReportData report)
	{
		Date now = new Date();
		
		StringBuilder log = new StringBuilder();
        log.append("Package: ").append(report.get(ReportField.PACKAGE_NAME)).append('\n');
        log.append("Version: ").append(report.get(ReportField.APP_VERSION_CODE)).append('\n');
        log.append("Android: ").append(report.get(ReportField.ANDROID_VERSION)).append('\n');
        log.append("Manufacturer: ").append(Build.MANUFACTURER).append('\n');
        log.append("Model: ").append(report.get(ReportField.PHONE_MODEL)).append('\n');
        log.append("Date: ").append(now).append('\n');
        log.append('\n');
        log.append(report.get(ReportField.STACK_TRACE));

		return log.toString();
	}

}
