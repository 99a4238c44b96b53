/*
 * A lazily created singleton that sends leveled log lines to android.util.Log, and only while the
 * player is in debug mode. Each public level method first checks the level against the category
 * filter. It then packs the level letter, tag, message and caller into one separator-joined
 * string, and writeLogEntry splits that string back into fields to choose the Log call. Only error
 * looks up the calling method. The other levels write ".." instead, because CALLSTACK_FOR_ALL is
 * false.
 */
package com.galsavio.android.uvp.player.logger;

import android.util.Log;

import com.galsavio.android.uvp.player.core.util.Util;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages all logging with the Player
 */
public final class LogManager {

	private static final String TAG = LogManager.class.getCanonicalName();
	private static final boolean CALLSTACK_FOR_ALL = false;
	private static final String SEP = "\u001F";
	/**
	 * These level numbers are the keys of logCategories. They are separate from android.util.Log's
	 * own priority constants.
	 */
	public static final int VERBOSE = 0;
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
	public static final int DEBUG = 4;

	private static LogManager logManager = null;
	/**
	 * Keys and values are the same level number, so the map acts as a set of the enabled levels.
	 */
	private final Map<Integer, Integer> logCategories = new HashMap<Integer, Integer>();

	private LogManager() {

	}

	public static LogManager getInstance() {
		// The lazy creation is done under the class lock, so two threads calling this at the same
		// time cannot create two instances.
		synchronized (LogManager.class) {
			if (null == logManager) {
				logManager = new LogManager();
			}
		}
		return logManager;
	}

	/**
	 * Clearing the map enables every level again, because an empty filter lets all levels through.
	 */
	public void reset() {
		this.logCategories.clear();
	}

	public void addCategory(Integer... categories) {
		for (Integer category : categories) {
			this.logCategories.put(category, category);
		}
	}

	public void removeCategory(Integer... categories) {
		for (Integer category : categories) {
			this.logCategories.remove(category);
		}
	}

	private boolean isInCategory(int category) {
		// An empty filter accepts every level. Example: after addCategory(ERROR), only error
		// passes, while debug, warn, info and verbose are dropped until reset or removeCategory
		// empties the map.
		return (0 == this.logCategories.size() || this.logCategories.containsKey(category));
	}

	public void debug(String tag, String message) {
		if (UVPAPI.getInstance().isDebugMode()) {
			if (isInCategory(DEBUG)) {
				String callerMethod = CALLSTACK_FOR_ALL ? Util.getCallerMethod() : "..";
				String logEntry = Util.concatenate("D", SEP, tag, SEP, message, SEP, callerMethod);
				writeLogEntry(logEntry);
			}
		}
	}

	public void error(String tag, String message) {
		if (UVPAPI.getInstance().isDebugMode()) {
			if (isInCategory(ERROR)) {
				// Error is the only level that always records the calling method, whatever
				// CALLSTACK_FOR_ALL is set to.
				String logEntry = Util.concatenate("E", SEP, tag, SEP, message, SEP, Util.getCallerMethod());
				writeLogEntry(logEntry);
			}
		}
	}

	public void warn(String tag, String message) {
		if (UVPAPI.getInstance().isDebugMode()) {
			if (isInCategory(WARN)) {
				String callerMethod = CALLSTACK_FOR_ALL ? Util.getCallerMethod() : "..";
				String logEntry = Util.concatenate("W", SEP, tag, SEP, message, SEP, callerMethod);
				writeLogEntry(logEntry);
			}
		}
	}

	public void info(String tag, String message) {
		if (UVPAPI.getInstance().isDebugMode()) {
			if (isInCategory(INFO)) {
				String callerMethod = CALLSTACK_FOR_ALL ? Util.getCallerMethod() : "..";
				String logEntry = Util.concatenate("I", SEP, tag, SEP, message, SEP, callerMethod);
				writeLogEntry(logEntry);
			}
		}
	}

	public void verbose(String tag, String message) {
		if (UVPAPI.getInstance().isDebugMode()) {
			if (isInCategory(VERBOSE)) {
				String callerMethod = CALLSTACK_FOR_ALL ? Util.getCallerMethod() : "..";
				String logEntry = Util.concatenate("V", SEP, tag, SEP, message, SEP, callerMethod);
				writeLogEntry(logEntry);
			}
		}
	}

	private void writeLogEntry(String logEntry) {

		if (UVPAPI.getInstance().isDebugMode()) {
			// The entry is split back on the unit separator into level, tag, message and caller,
			// so a '|' in a tag or message stays in its field.
			String[] entry = logEntry.split(SEP);
			// The first field is the level letter set by the public methods. The remaining fields
			// are the tag, the message and the caller, which becomes the "message @caller" text.
			switch (entry[0]) {
				case "D":
					Log.d(entry[1], Util.concatenate(entry[2], " @", entry[3]));
					break;
				case "E":
					Log.e(entry[1], Util.concatenate(entry[2], " @", entry[3]));
					break;
				case "W":
					Log.w(entry[1], Util.concatenate(entry[2], " @", entry[3]));
					break;
				case "I":
					Log.i(entry[1], Util.concatenate(entry[2], " @", entry[3]));
					break;
				case "V":
					Log.v(entry[1], Util.concatenate(entry[2], " @", entry[3]));
					break;
			}
		}

	}
}
