/*
 * Keeps per-widget settings in memory in a SparseArray keyed by app widget id. Each field is
 * persisted as its own preference named "<id>-<field>", and the id list is one pipe-joined
 * "widgetIds" preference. loadFromCache rebuilds the array from those preferences, or, when the id
 * list is absent, loads the binary file through CacheFileTool. There Deserialize copies each
 * record into preferences, so later loads take the preference path. Setters change the in-memory
 * record and then rewrite its preferences, getters return fixed defaults for unknown ids, and the
 * update methods push refreshes to configured widgets through SportcasterApp.
 */
package com.handmark.data;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.SparseArray;

import com.handmark.app.SportcasterApp;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.CacheFileTool;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WidgetDataCache implements ISerializable {
    private static final String TAG = "WidgetDataCache";

    private static final String FILENAME = "widgetdatacache.dat";
    /**
     * Held only around the file load in loadFromCache.
     */
    private static Object csLock = new Object();
    protected static WidgetDataCache _SingleInstance = null;

    /**
     * Non-static inner class, so every record belongs to an outer WidgetDataCache; its
     * constructors are package-private.
     */
    public class WidgetData {
        
        public boolean isConfigured;
        public boolean notifications;
        public String selection;
        public String description;
        public String className;
        public String hint;
        public boolean isInitial;
        public int count;
        /**
         * save writes no key for this flag, so it lives only in memory and comes back false
         * whenever records are rebuilt from preferences.
         */
        public boolean serverUpdating;
        public String startitemid;
        public int cursorPosition;
        
        /**
         * Defaults for a widget with no stored settings; count and cursorPosition stay 0.
         * isInitial starts true here, while the preference-reading constructor defaults it to
         * false.
         */
        WidgetData() {
            this.isConfigured = false;
            this.notifications = false;
            this.selection = "";
            this.description = "";
            this.className = "";
            this.hint = "";
            this.isInitial = true;
            this.serverUpdating = false;
            this.startitemid = "";
        }
        
        /**
         * Reads each field from the preference "<_key>-<field>", so key "42" reads "42-count" and
         * so on. The buffer is cut back to the key length after each name so suffixes never pile
         * up. A missing preference gives 0, false or "".
         */
        WidgetData(String _key) {
            StringBuilder sb = new StringBuilder(_key);
            int keyLength = sb.length();
            
            sb.append("-cursorPosition");
            this.cursorPosition = Preferences.getSimplePref(sb.toString(), 0);
            sb.setLength(keyLength);
            
            sb.append("-configured");
            this.isConfigured = Preferences.getSimplePref(sb.toString(), false);
            sb.setLength(keyLength);
            
            sb.append("-notifications");
            this.notifications = Preferences.getSimplePref(sb.toString(), false);
            sb.setLength(keyLength);
            
            sb.append("-selection");
            this.selection = Preferences.getSimplePref(sb.toString(), "");
            sb.setLength(keyLength);
            
            sb.append("-description");
            this.description = Preferences.getSimplePref(sb.toString(), "");
            sb.setLength(keyLength);
            
            sb.append("-className");
            this.className = Preferences.getSimplePref(sb.toString(), "");
            sb.setLength(keyLength);
            
            sb.append("-hint");
            this.hint = Preferences.getSimplePref(sb.toString(), "");
            sb.setLength(keyLength);
            
            sb.append("-isInitial");
            this.isInitial = Preferences.getSimplePref(sb.toString(), false);
            sb.setLength(keyLength);
            
            sb.append("-count");
            this.count = Preferences.getSimplePref(sb.toString(), 0);
            sb.setLength(keyLength);
            
            sb.append("-startitemid");
            this.startitemid = Preferences.getSimplePref(sb.toString(), "");
            sb.setLength(keyLength);
        }
        
        /**
         * Writes the same key names the String constructor reads, with the id turned into text, so
         * a record saved under 42 loads back from "42".
         */
        void save(int _key) {
            StringBuilder sb = new StringBuilder(String.valueOf(_key));
            
            
            int keyLength = sb.length();
            
            sb.append("-cursorPosition");
            Preferences.setSimplePref(sb.toString(), this.cursorPosition);
            sb.setLength(keyLength);
            
            sb.append("-configured");
            Preferences.setSimplePref(sb.toString(), this.isConfigured);
            sb.setLength(keyLength);
            
            sb.append("-notifications");
            Preferences.setSimplePref(sb.toString(), this.notifications);
            sb.setLength(keyLength);
            
            sb.append("-selection");
            Preferences.setSimplePref(sb.toString(), this.selection);
            sb.setLength(keyLength);
            
            sb.append("-description");
            Preferences.setSimplePref(sb.toString(), this.description);
            sb.setLength(keyLength);
            
            sb.append("-className");
            Preferences.setSimplePref(sb.toString(), this.className);
            sb.setLength(keyLength);
            
            sb.append("-hint");
            Preferences.setSimplePref(sb.toString(), this.hint);
            sb.setLength(keyLength);
            
            sb.append("-isInitial");
            Preferences.setSimplePref(sb.toString(), this.isInitial);
            sb.setLength(keyLength);
            
            sb.append("-count");
            Preferences.setSimplePref(sb.toString(), this.count);
            sb.setLength(keyLength);
            
            sb.append("-startitemid");
            Preferences.setSimplePref(sb.toString(), this.startitemid);
            sb.setLength(keyLength);
        }
        
        /**
         * Overwrites every key of the record with 0, false or null rather than its current values.
         */
        void delete(int _key) {
            StringBuilder sb = new StringBuilder(String.valueOf(_key));
            int keyLength = sb.length();
            
            sb.append("-cursorPosition");
            Preferences.setSimplePref(sb.toString(), 0);
            sb.setLength(keyLength);
            
            sb.append("-configured");
            Preferences.setSimplePref(sb.toString(), false);
            sb.setLength(keyLength);
            
            sb.append("-notifications");
            Preferences.setSimplePref(sb.toString(), false);
            sb.setLength(keyLength);
            
            sb.append("-selection");
            Preferences.setSimplePref(sb.toString(), null);
            sb.setLength(keyLength);
            
            sb.append("-description");
            Preferences.setSimplePref(sb.toString(), null);
            sb.setLength(keyLength);
            
            sb.append("-className");
            Preferences.setSimplePref(sb.toString(), null);
            sb.setLength(keyLength);
            
            sb.append("-hint");
            Preferences.setSimplePref(sb.toString(), null);
            sb.setLength(keyLength);
            
            sb.append("-isInitial");
            Preferences.setSimplePref(sb.toString(), false);
            sb.setLength(keyLength);
            
            sb.append("-count");
            Preferences.setSimplePref(sb.toString(), 0);
            sb.setLength(keyLength);
            
            sb.append("-startitemid");
            Preferences.setSimplePref(sb.toString(), null);
            sb.setLength(keyLength);
        }
    };

    /**
     * Keys are widget ids; every access below synchronizes on this array itself.
     */
    private SparseArray<WidgetData> items = new SparseArray<WidgetData>();

    // /////////////////////////////////////////////////////////////////////////
    // SINGLETON SUPPORT
    // /////////////////////////////////////////////////////////////////////////
    private WidgetDataCache() {
    }

    /**
     * The first call builds the instance and loads it; no lock is taken here.
     */
    public static WidgetDataCache getInstance() {
        if (_SingleInstance == null) {
            _SingleInstance = new WidgetDataCache();
            _SingleInstance.loadFromCache();
        }
        
        return _SingleInstance;
    }

    /**
     * Joins ids in the array's ascending key order, so widgets added as 17 then 3 give "3|17",
     * which loadFromCache later splits on '|'.
     */
    private void saveWidgetIds() {
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0 ; i < this.items.size() ; i++) {
            if (sb.length() > 0)
                sb.append('|');
            sb.append(this.items.keyAt(i));
        }

        Preferences.setSimplePref("widgetIds", sb.toString());
        Diagnostics.v(TAG, "save widgetIds:" + sb.toString());
    }
    
    public void updateAllWidgets(boolean bManualRefresh) {
        if (bManualRefresh) {
            // A manual refresh rereads stored settings first; entries already in the array are
            // overwritten by id, not removed.
            this.loadFromCache();
        }

        synchronized (this.items) {
            try {
                Context context = SportcasterApp.getAppContext();
                // 2 for a manual refresh and 0 otherwise; the team and watchlist updaters below
                // also pass 2.
                int updateType = bManualRefresh ? 1 + 1 : 0;
                
                int configured = 0;
                for (int i = 0 ; i < this.items.size() ; i++) {
                    WidgetData wd = this.items.valueAt(i);
                    if (wd != null && wd.isConfigured) {
                        SportcasterApp.updateAppWidget(items.keyAt(i), updateType);
                        configured++;
                    }
                }
                
                // The widget service starts only when at least one widget was configured, but the
                // scores-list notification below runs either way.
                if (configured > 0) SportcasterApp.startWidgetService(context);
                
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                ComponentName cn = new ComponentName(context, SportcasterApp.getFourByTwoScoresClass());
                // Tells every placed widget of the four-by-two scores class that its scores_list
                // collection changed. Any exception in this block is logged, and updates already
                // sent stand.
                mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.scores_list);
            }
            catch (Exception ex) {
                Diagnostics.e(TAG, ex);
            }
        }
    }
    
    public void updateMyTeamsWidgets() {
        synchronized(items) {
            for (int i = 0 ; i < items.size() ; i++) {
                WidgetData wd = items.valueAt(i);
                // Only configured widgets whose hint is exactly "myteams" are refreshed; the
                // watchlist method below does the same for "watchlist".
                if (wd != null && wd.isConfigured && wd.hint.equals("myteams"))
                    SportcasterApp.updateAppWidget(items.keyAt(i), 1 + 1);
            }
        }
    }
    
    public void updateMyWatchlistWidgets() {
        synchronized (items) {
            for (int i = 0 ; i < items.size() ; i++) {
                WidgetData wd = this.items.valueAt(i);
                if (wd != null && wd.isConfigured && wd.hint.equals("watchlist"))
                    SportcasterApp.updateAppWidget(items.keyAt(i), 1 + 1);
            }
        }
    }
    
    /**
     * Removes the entry and blanks its preferences, then rewrites the id list even when the id was
     * not present.
     */
    public void removeConfig(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            if (wd != null) {
                this.items.remove(widgetId);
                wd.delete(widgetId);
            }
            saveWidgetIds();
        }
    }
    
    /**
     * Like the other getters, an unknown id yields a default instead of failing: "" here, null
     * from getStartingItemId and getClassName, and 0 or false for numbers and flags.
     */
    public String getSelection(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.selection : "";
        }
    }
    
    public String getHint(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.hint : "";
        }
    }
    
    public String getDescription(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.description : "";
        }
    }
    
    public boolean isConfigured(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.isConfigured : false;
        }
    }
    
    /**
     * Setters change only an existing record and then rewrite all of its preferences; for an
     * unknown id they do nothing.
     */
    public void setPosition(int widgetId, int cursorPosition) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            if (wd != null) {
                wd.cursorPosition = cursorPosition;
                wd.save(widgetId);
            }
        }
    }
    
    public int getPosition(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.cursorPosition : 0;
        }
    }
    
    public void setCount(int widgetId, int count) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            if (wd != null) {
                wd.count = count;
                wd.save(widgetId);
            }
        }
    }
    
    public void setStartingItemId(int widgetId, String startingItemId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            if (wd != null) {
                wd.startitemid = startingItemId;
                wd.save(widgetId);
            }
        }
    }
    
    public String getStartingItemId(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.startitemid : null;
        }
    }
    
    public int getCount(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.count : 0;
        }
    }
    
    public String getClassName(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.className : null;
        }
    }
    
    public void setServerUpdating(int widgetId, boolean serverUpdating) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            if (wd != null) {
                wd.serverUpdating = serverUpdating;
                wd.save(widgetId);
            }
        }
    }
    
    public boolean getServerUpdating(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.serverUpdating : false;
        }
    }
    
    public void setIsInitial(int widgetId, boolean isInitial) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            if (wd != null) {
                wd.isInitial = isInitial;
                wd.save(widgetId);
            }
        }
    }
    
    public boolean getIsInitial(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd.isInitial : false;
        }
    }

    
    /**
     * For an unknown id a new default record is returned but not stored; changes to it persist
     * only once it is passed to setWidgetData.
     */
    public WidgetData getWidgetData(int widgetId) {
        synchronized (this.items) {
            WidgetData wd = this.items.get(widgetId);
            return wd != null ? wd : new WidgetData();
        }
    }
    
    /**
     * Stores the record under the lock, then writes its fields and the id list outside it.
     */
    public void setWidgetData(int widgetId, WidgetData configData) {
        synchronized (this.items) {
            this.items.put(widgetId, configData);
        }
        
        configData.save(widgetId);
        saveWidgetIds();
    }


    protected boolean loadFromCache() {
        boolean completed = false;
        // The id list picks the source: when present, records come from preferences, otherwise the
        // file is tried.
        String stored = Preferences.getSimplePref("widgetIds", null);
        
        if (stored != null) {
            Diagnostics.v(TAG, "idsPref:" + stored);
            if (stored != null) {
                String[] array = stored.split("\\|");
                synchronized (this.items) {
                    for (String k : array) {
                        // Each piece of the list serves as the preference prefix exactly as
                        // written, and its parsed value as the array key.
                        WidgetData wd = new WidgetData(k);
                        this.items.put(Utils.ParseInteger(k), wd);
                    }
                }
            }
            // The preference path reports success once the id list exists.
            completed = true;
        }
        else {
            synchronized (WidgetDataCache.csLock) {
                CacheFileTool config = new CacheFileTool(FILENAME, SportcasterApp.getAppContext(), false);
                // The result is CacheFileTool.Load's, with this object passed as the ISerializable
                // to read into.
                completed = config.Load(this);
            }
        }
        
        return completed;
    }
    
    // ISerializable
    @Override
    public boolean Deserialize(DataInputStream reader, int version) throws IOException {
        // The version argument is only logged; the int read first from the stream picks the
        // format, and records are read only when it is 1.
        Diagnostics.v(TAG, "Deserialize:" + version);
        try {
            int readerVer = reader.readInt();
            if (readerVer == 1) {
                int len = reader.readInt();
                WidgetData wd;
                synchronized (this.items) {
                    this.items.clear();
                    for (int i = 0 ; i < len ; i++) {
                        int key = reader.readInt();
                        Diagnostics.i(TAG, "Reading widgetId: " + key + " - " + (1+i) + " of " + len);
                        wd = new WidgetData();
                        // Record layout after the id: cursorPosition int, configured boolean,
                        // className UTF, isInitial boolean, startitemid UTF, notifications
                        // boolean, then selection, description and hint as UTF. count is not
                        // stored and stays 0.
                        wd.cursorPosition = reader.readInt();
                        wd.isConfigured = reader.readBoolean();
                        wd.className = reader.readUTF();
                        wd.isInitial = reader.readBoolean();
                        wd.startitemid = reader.readUTF();
                        wd.notifications = reader.readBoolean();
                        wd.selection = reader.readUTF();
                        wd.description = reader.readUTF();
                        wd.hint = reader.readUTF();
                        this.items.put(key, wd);
                        // Each record is copied into preferences, and the id list is written after
                        // the loop, so the next loadFromCache finds "widgetIds" and skips the
                        // file.
                        wd.save(key);
                    }
                    saveWidgetIds();
                }
            }
        }
        catch (Throwable e) {
            // Any failure, a truncated stream included, is printed and true is still returned;
            // records put before the failure stay in the array.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean Serialize(DataOutputStream writer) throws IOException {
        try {
            // currently only serializable for loading old data
            int version = 2;
            // Deserialize reads records only for version 1, so a file holding just this 2 loads as
            // no widgets.
            writer.writeInt(version);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }
}
