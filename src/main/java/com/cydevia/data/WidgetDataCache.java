/*
 * Keeps per-widget settings in memory, keyed by app-widget id, and mirrors each entry to simple
 * preferences under keys of the form "<id>-<field>". The single instance fills its map on first
 * use, and again on a manual refresh, from the widget ids the system reports for this app's own
 * providers. Those ids are then read back from preferences, so stored values for ids the system no
 * longer reports are not loaded. Each setter changes the in-memory entry and then rewrites all of
 * that entry's keys. Getters fall back to "", 0 or false for unknown ids. Refresh calls are routed
 * to the widget class named in the entry.
 */
package com.cydevia.data;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.Preferences;
import com.handmark.sportcaster.FourByTwoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Small cache to keep around info about a widget
 */
public class WidgetDataCache {
    public static final int REFRESH_NONE = 0;
    public static final int REFRESH_AUTO = 1;
    public static final int REFRESH_MANUAL = 2;

    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    protected static WidgetDataCache _SingleInstance;
    private static final Object csLock = new Object();
    /**
     * Maps widget id to its settings; most accessors lock on this map rather than on the instance.
     */
    private final SparseArray<WidgetData> items = new SparseArray<>();

    private WidgetDataCache() {}

	/**
	 * The first call builds the instance and loads entries from the system's widget ids before
	 * returning it; later calls return the same object without reloading.
	 */
	public static WidgetDataCache getInstance() {
		if (null == _SingleInstance) {
			_SingleInstance = new WidgetDataCache();
			_SingleInstance.loadFromCache();
		}
		return _SingleInstance;
	}
	
	/**
	 * Counts the entries currently in the map, whether they were loaded from the system list or
	 * added through setWidgetData.
	 */
	public int getTotalWidgetCount() {
		return items.size();
	}	

	/**
	 * On a manual refresh, loadFromCache replaces each system-reported entry with a fresh copy
	 * read from preferences before the loop runs. It only puts entries, so ids already in the map
	 * but no longer reported stay in it.
	 */
	public void updateAllWidgets(Context context, boolean bManualRefresh) {
		if (bManualRefresh) loadFromCache();

		synchronized (items) {
			for (int i = 0; i < items.size(); i++) {
				WidgetData wd = items.valueAt(i);
				// Entries that are not yet configured are skipped, so a widget still being set up
				// gets no refresh.
				if (wd != null && wd.isConfigured)
					updateWidget(context, items.keyAt(i), wd, bManualRefresh);
			}
		}
	}

	public void updateWidget(Context context, int widgetId, boolean bManualRefresh) {
		WidgetData wd = items.get(widgetId);
		// An unknown id does nothing; no entry is created.
		if (null != wd) updateWidget(context, widgetId, wd, bManualRefresh);
	}	
	private void updateWidget(Context context, int widgetId, WidgetData wd, boolean bManualRefresh) {
		// Dispatch is by the stored fully qualified class name; a class name that matches no
		// handled widget class results in no update.
		if (FourByTwoNews.class.getName().equals(wd.className))
			FourByTwoNews.updateWidget(context, widgetId, bManualRefresh);
	}	
	
	// remove anything related to this config
	public void removeConfig(int widgetId) {
		// The map entry is removed first and its preference keys are reset afterwards. An id that
		// is not in the map leaves its preferences untouched.
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (null != wd) {
				items.remove(widgetId);
				wd.delete(widgetId);
			}
		}
	}

	public String getSelection(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (null != wd) return wd.selection;
			// Unknown ids give an empty string, never null from this path.
			return "";
		}
	}
	
	public String getHint(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (null != wd) return wd.hint;
			return "";
		}
	}	

	public String getDescription(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (null != wd) return wd.description;
			return "";
		}
	}	
	
	public boolean isConfigured(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if(wd != null)
				return wd.isConfigured;
		}
		// Reached when the id is unknown; an unknown widget counts as not configured.
		return false;
	}

	/**
	 * Stores the value, then rewrites all of the entry's preference keys, not just the cursor
	 * position.
	 */
	public void setPosition(int widgetId, int cexCursorPos) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (wd != null) {
				wd.cursorPosition = cexCursorPos;
				wd.save(widgetId);
			}
		}
	}	
	public int getPosition(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (wd != null) return wd.cursorPosition;
		}
		return 0;
	}	

	/**
	 * Despite the parameter name, the value is stored as the entry's count and then persisted.
	 */
	public void setCount(int widgetId, int cexCursorPos) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (wd != null) {
				wd.count = cexCursorPos;
				wd.save(widgetId);
			}
		}
	}	
	public int getCount(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (wd != null) return wd.count;
		}
		return 0;
	}	
	
	public void setServerUpdating(int widgetId, boolean cupdating) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (wd != null) {
				wd.serverUpdating = cupdating;
				wd.save(widgetId);
			}
		}
	}	
	public boolean getServerUpdating(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if(wd != null) {
				return wd.serverUpdating;
			}
		}
		return false;
	}	

	public void setIsInitial(int widgetId, boolean initial) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if (wd != null) {
				wd.isInitial = initial;
				wd.save(widgetId);
			}
		}
	}	
	public boolean getIsInitial(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			if(wd != null) {
				return wd.isInitial;
			}
		}
		return false;
	}
	
	public WidgetData getWidgetData(int widgetId) {
		synchronized (items) {
			WidgetData wd = items.get(widgetId);
			// An unknown id yields a new detached WidgetData that is not put in the map. Changes
			// to it persist only if it is passed to setWidgetData.
			if (wd == null) wd = new WidgetData();
			return wd;
		}
	}	
	
	public void setWidgetData(int widgetId, WidgetData wd) {
		synchronized (items) {
			// Replaces any existing entry for the id. The save below runs outside the lock.
			items.put(widgetId, wd);
		}	
		wd.save(widgetId);
	}	
	
	// initial load
    private void loadFromCache() {
		// Adds or overwrites entries but never removes any, so calling this again keeps entries
		// that are not in the system list.
		synchronized (items) {
			// will not waste space on the one's that are NOT in the system already, so load up all from prefs that are
			for (Integer i : getSystemWidgetIdList()) {
				// The decimal id is the key prefix used by save and delete; for example, id 42
				// reads "42-configured", "42-count", and so on.
				items.put(i, new WidgetData(String.valueOf(i)));
			}
		}
	}
    
	/**
	 * A non-static inner class, so every instance is tied to the cache and is created only from
	 * inside it. Each field below is stored under "<id>-<suffix>".
	 */
	public class WidgetData {
		public boolean isConfigured = false;
		public boolean notifications = false;
		
		public String selection = "";
		public String description = "";
		public String className = "";
		public String hint ="";
		boolean isInitial = true;
		public boolean serverUpdating = false;
		
		/**
		 * Persisted with the other fields but not exposed by any accessor of the cache.
		 */
		String startitemid = "";

		public int cursorPosition, count;

		WidgetData() {
		}

		public String getClassName() {
			return className;
		}
		
		WidgetData(String prefix) {
			// Builds each key on the same builder, truncating back to the prefix after each one;
			// for example, "17" becomes "17-cursorPosition", is cut back to "17", then becomes
			// "17-configured".
			StringBuilder sb = new StringBuilder(prefix);
			int mnStringLen = sb.length();
			sb.append("-cursorPosition");
			cursorPosition = Preferences.getSimplePref(sb.toString(), 0);
			sb.setLength(mnStringLen);
			sb.append("-configured");
			isConfigured = Preferences.getSimplePref(sb.toString(), false);
			sb.setLength(mnStringLen);
			sb.append("-notifications");
			notifications = Preferences.getSimplePref(sb.toString(), false);
			sb.setLength(mnStringLen);
			sb.append("-selection");
			selection = Preferences.getSimplePref(sb.toString(), "");
			sb.setLength(mnStringLen);
			sb.append("-description");
			description = Preferences.getSimplePref(sb.toString(), "");
			sb.setLength(mnStringLen);
			sb.append("-className");
			className = Preferences.getSimplePref(sb.toString(), "");
			sb.setLength(mnStringLen);
			sb.append("-hint");
			hint = Preferences.getSimplePref(sb.toString(), "");			
			sb.setLength(mnStringLen);
			sb.append("-isInitial");
			// With no stored value, isInitial becomes false here, not the field default of true.
			isInitial = Preferences.getSimplePref(sb.toString(), false);
			sb.setLength(mnStringLen);
			sb.append("-count");
			count = Preferences.getSimplePref(sb.toString(), 0);
			sb.setLength(mnStringLen);
			sb.append("-startitemid");
			startitemid = Preferences.getSimplePref(sb.toString(), "");
			sb.setLength(mnStringLen);
			
		}
		/**
		 * Key suffixes here must match the constructor's exactly, or a saved value will never be
		 * read back; note that isConfigured is stored under "-configured".
		 */
		void save(int widgetId) {
			StringBuilder sb = new StringBuilder(String.valueOf(widgetId));
			int mnStringLen = sb.length();
			sb.append("-cursorPosition");
			Preferences.setSimplePref(sb.toString(), cursorPosition);
			sb.setLength(mnStringLen);
			sb.append("-configured");
			Preferences.setSimplePref(sb.toString(), isConfigured);
			sb.setLength(mnStringLen);
			sb.append("-notifications");
			Preferences.setSimplePref(sb.toString(), notifications);
			sb.setLength(mnStringLen);			
			sb.append("-selection");
			Preferences.setSimplePref(sb.toString(), selection);
			sb.setLength(mnStringLen);
			sb.append("-description");
			Preferences.setSimplePref(sb.toString(), description);
			sb.setLength(mnStringLen);					
			sb.append("-className");
			Preferences.setSimplePref(sb.toString(), className);
			sb.setLength(mnStringLen);							
			sb.append("-hint");
			Preferences.setSimplePref(sb.toString(), hint);
			sb.setLength(mnStringLen);		
			sb.append("-isInitial");
			Preferences.setSimplePref(sb.toString(), isInitial);
			sb.setLength(mnStringLen);		
			sb.append("-count");
			Preferences.setSimplePref(sb.toString(), count);
			sb.setLength(mnStringLen);	
			sb.append("-startitemid");
			Preferences.setSimplePref(sb.toString(), startitemid);
			sb.setLength(mnStringLen);				
		}
		/**
		 * Writes 0 or false for the numeric and flag keys and passes null for the string keys,
		 * using the same suffixes as save.
		 */
		void delete(int widgetId) {
			StringBuilder sb = new StringBuilder(String.valueOf(widgetId));
			int mnStringLen = sb.length();
			sb.append("-cursorPosition");
			Preferences.setSimplePref(sb.toString(), 0);
			sb.setLength(mnStringLen);
			sb.append("-configured");
			Preferences.setSimplePref(sb.toString(), false);
			sb.setLength(mnStringLen);		
			sb.append("-notifications");
			Preferences.setSimplePref(sb.toString(), false);
			sb.setLength(mnStringLen);		
			sb.append("-selection");
			Preferences.setSimplePref(sb.toString(), null);
			sb.setLength(mnStringLen);
			sb.append("-description");
			Preferences.setSimplePref(sb.toString(), null);
			sb.setLength(mnStringLen);					
			sb.append("-className");
			Preferences.setSimplePref(sb.toString(), null);
			sb.setLength(mnStringLen);							
			sb.append("-hint");
			Preferences.setSimplePref(sb.toString(), null);
			sb.setLength(mnStringLen);		
			sb.append("-isInitial");
			Preferences.setSimplePref(sb.toString(), false);
			sb.setLength(mnStringLen);
			sb.append("-count");
			Preferences.setSimplePref(sb.toString(), 0);
			sb.setLength(mnStringLen);	
			sb.append("-startitemid");
			Preferences.setSimplePref(sb.toString(), null);
			sb.setLength(mnStringLen);				
		}
	}
	
	 // Widgets are supplied by the OS, so we are really unable to match what happens on the OS to what we have stored in prefs.
	 // e.g. a widget can get deleted behind our back, leaving stuff in prefs that is useless 
	 // so get the truth of which one's are there - only widgets provided by this app's package are considered.
	 private List<Integer> getSystemWidgetIdList() {
		// Asks the system for every installed widget provider, from all apps, using the
		// application instance as the context.
		final List<AppWidgetProviderInfo> providers = AppWidgetManager.getInstance(SportCaster.getInstance()).getInstalledProviders();
		List<AppWidgetProviderInfo> validProviders = new ArrayList<>();
		for (AppWidgetProviderInfo info : providers) {
			// The package comparison ignores case, and only this app's providers pass.
			if (info.provider.getPackageName().equalsIgnoreCase(SportCaster.getInstance().getPackageName())) {
				validProviders.add(info);
			}
		}
		 List<Integer> validWidgetIds = new ArrayList<>();
		 for (AppWidgetProviderInfo info : validProviders) {
			 // Collects the ids of every placed instance of each matching provider; a provider
			 // with no placed widgets adds nothing.
			 int [] widgetIdsForThisProvider = AppWidgetManager.getInstance(SportCaster.getInstance()).getAppWidgetIds(info.provider);
			 validWidgetIds.addAll(convertListFromArrayOfInts(widgetIdsForThisProvider));
		 }
		 
		 return validWidgetIds;
     }
	 /**
	  * Boxes each int so the ids can be appended to a List<Integer>; an empty array gives an empty
	  * list.
	  */
	 private List<Integer> convertListFromArrayOfInts(int [] convertArray) {
		List<Integer> useThisList = new ArrayList<>();
		for (int item : convertArray) {
			useThisList.add(item);
		}
		return useThisList;
	}
}
