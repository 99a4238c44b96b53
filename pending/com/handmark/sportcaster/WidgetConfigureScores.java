/*
 * Configures a scores home-screen widget whose id arrives in the launching intent. It builds a
 * list made of a theme row, a section header and the available leagues, and shows it in a ListView
 * through ConfigAdapter, which shares that list with the click listener. Tapping a league that has
 * conferences expands or collapses its conference rows in place. Tapping any other league or
 * conference writes the choice into the widget's cached data, returns RESULT_OK with the widget
 * id, asks the update service to refresh, and closes. The theme row opens a dialog that stores
 * light or dark in preferences and restyles the list, and ClassName decides which widget class is
 * recorded.
 */
package com.handmark.sportcaster;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.EventLog;
import com.handmark.data.MyTeamsCache;
import com.handmark.data.ScCode;
import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;

public class WidgetConfigureScores extends BaseActivity {
    /**
     * Assigned on the first initDropdown; once it is non-null, onResume stops rebuilding the list,
     * and the theme dialog uses it to redraw rows.
     */
    BaseAdapter mAdapter;
    /**
     * Starts invalid so getIntExtra falls back to it when the extra is absent, which makes the
     * activity finish.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Becomes true after the first completed selection; any later selection in the same instance
     * also moves the task to the back.
     */
    private boolean widgetConfigured = false;
    /**
     * True only when the stored widget theme preference is 1; both updateListViewTheme and the
     * adapter's getView read it for colors.
     */
    private boolean mDarkTheme = false;
    /**
     * Recorded as the widget's className on selection; subclasses reassign it in their own
     * initializer, which runs after this field initializer, so the subclass value wins.
     */
    protected String ClassName = FourByTwoScores.class.getName();

    {
        // Instance initializer, so the layout id is set during construction, before onCreate runs.
        setActivityLayoutId(R.layout.widget_configure);
    }

    @Override
    public OmnitureData getOmnitureData() {
        return null;
    }

    @Override
    protected String TAG() {
        return "WidgetConfigureScores";
    }

    @Override
    public void onCreateBefore( Bundle savedInstanceState ) {
        super.onCreateBefore(savedInstanceState);
        ThemeHelper.updateTheme(this);
        
        // A missing extra yields the INVALID default, so the activity closes instead of
        // configuring nothing.
        mAppWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                mAppWidgetId );
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        } else {
            setTitlebarText("Configure");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the list colors follow the current preference.
        mDarkTheme = (Preferences.getScoresWidgetTheme(this) == 1) ;
        // Cancelled is the default result, so leaving without a selection reports the
        // configuration as cancelled to the widget host.
        setResult(RESULT_CANCELED);
        mAppWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                mAppWidgetId);
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        } else if (mAdapter == null) {
            initDropdown();
        }
    }

    
    @Override
    protected void onSetLeagueIcon(ImageView iv) {
        // Always the app icon, since no single league applies on this screen.
        iv.setImageResource(R.drawable.icon);
        
    }
    
    /**
     * Returns the rows for the list: the theme row at index 0, a section header at index 1, and
     * leagues from index 2 onward.
     */
    protected ArrayList<Object> updateAvailableItems()
    {
        ArrayList<ScCode> list = CodesCache.getInstance().getLeagues("scores", true);
        try
        {
            // Inserts shift later items, so with cached leagues [A,B,C] the list becomes
            // [Home,A,NCAA Football,NCAA Basketball,B,C]. A list with fewer than two leagues makes
            // add(2) throw, and the remaining inserts are skipped.
            list.add(0, new ScCode("Home", "myleagues"));
            list.add(2, new ScCode("My Conferences (NCAA Football)", "myconfs_cfb"));
            list.add(3, new ScCode("My Conferences (NCAA Basketball)", "myconfs_cbk"));
        }
        catch (Exception e)
        {
            // Logged only, so the list is still built from whatever entries were inserted before
            // the failure.
            Diagnostics.e(TAG(), e);
        }
        
        ArrayList<Object> adapterlist = new ArrayList<Object>();

        adapterlist.add(new ScCode("Theme","theme"));
        adapterlist.add(new SectionHeader("CHOOSE LEAGUE"));
        
        
        for (ScCode code: list)
        {
            // Rows with code "home" are dropped; the inserted Home row uses "myleagues" and
            // therefore stays.
            if (!code.getCode().equals("home"))
            {
                //Only allow high school football if a team is set for it
                if(!code.getCode().equals("hsfb") || MyTeamsCache.getInstance().hasTeamForLeague("hsfb")){
                    adapterlist.add(code);
                }
                //adding option to choose a conference
                if (code.getCode().equals("cbk") || code.getCode().equals("cfb")) 
                {
                    // For cbk and cfb, the league becomes expandable and starts collapsed when at
                    // least one conference exists. The flags are stored as the strings "1" and
                    // "0".
                    ArrayList<ScCode> confs = CodesCache.getInstance().getConferences(code.getCode(), "scores", true);
                    if (confs.size() > 0)
                    {
                        code.setProperty("expandable", "1");
                        code.setProperty("expanded", "0");
                    }
                }
            }
        }    
        return adapterlist;
    }
    
    private void initDropdown() {
        
        // Final because the click listener adds and removes conference rows in this same list,
        // which the adapter also holds.
        final ArrayList<Object> adapterlist = updateAvailableItems();
        
        ListView listview = (ListView) findViewById(R.id.listview);
        updateListViewTheme(listview, true, true);

        final ConfigAdapter aDropdown = new ConfigAdapter(adapterlist);        
        
        listview.setAdapter(aDropdown);
        // Kept so onResume skips a rebuild and the theme dialog can call notifyDataSetChanged.
        mAdapter = aDropdown;
       
        
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Out-of-range positions return null and section headers are not ScCode, so
                    // both fall through without action.
                    Object item = aDropdown.getItem(position);
                    if (item instanceof ScCode)
                    {
                    ScCode code = (ScCode)item;
                    if (code.getCode().equals("theme")) 
                    {
                        showThemeDialog();
                    }
                    else
                    {
                        //an expandable league toggles its list of conferences
                        boolean expandable = code.getPropertyValue("expandable").equals("1");
                        if (expandable)
                        {
                            if (code.getPropertyValue("expanded").equals("1"))
                            {
                                code.setProperty("expanded", "0");
                                
                                //collapse it
                                int deleteposition = position + 1;
                                while (deleteposition < adapterlist.size())
                                {
                                    ScCode confcode = (ScCode)adapterlist.get(deleteposition);
                                    if (!confcode.isConference()) break;
                                    
                                    adapterlist.remove(confcode);
                                }
                            }
                            else
                            {
                                // Conferences are fetched again on every expand and inserted in
                                // order directly below the league.
                                ArrayList<ScCode> confs = CodesCache.getInstance().getConferences(code.getCode(), "scores", true);
                                int insertposition = position + 1;  
                                code.setProperty("expanded", "1");
                                
                                //expand
                                for (ScCode c: confs) adapterlist.add(insertposition++, c);
                            }
                            // Redraws the rows so the arrow icon and the inserted or removed
                            // conferences appear.
                            aDropdown.notifyDataSetChanged();
                        }
                        else
                        {
                            
                            //-----------Start of 4x1 and 4x2 widget---------------------------
                            StringBuilder leaguepref = new StringBuilder();

                            String description = code.getName();
                            // A conference is stored as "parent:conference", e.g. conference X
                            // under cfb gives "cfb:X"; a league stores only its own code.
                            if (code.isConference()) 
                            {
                                ScCode parentcode = code.getParentCode();
                                if (parentcode == null) {
                                    Diagnostics.e(TAG(),"failed to find parent-id="+code.getParentId());
                                    // Without a parent, nothing is saved and the activity stays
                                    // open.
                                    return;
                                }
                                leaguepref.append(parentcode.getCode()).append(':').append(code.getCode());
                            } 
                            else
                            {
                                leaguepref.append(code.getCode());
                            }
                            
                            WidgetDataCache cache = WidgetDataCache.getInstance();
                            WidgetDataCache.WidgetData widgetData = cache.getWidgetData(mAppWidgetId);
                            // For the news widget class the hint is "news"; every other branch
                            // sets the hint to the selection string itself.
                            if(ClassName.equals(FourByTwoNews.class.getName()))
                                widgetData.hint="news";
                            else if(leaguepref.toString().equals("myleagues"))
                                widgetData.hint = "myleagues";
                            else if(leaguepref.toString().equals("myteams"))
                                widgetData.hint = "myteams";
                            else if(leaguepref.toString().equals("live"))
                                widgetData.hint = "live";
                            else if(leaguepref.toString().equals("myconfs_cbk"))
                                widgetData.hint = "myconfs_cbk";
                            else if(leaguepref.toString().equals("myconfs_cfb"))
                                widgetData.hint = "myconfs_cfb";
                            else
                                widgetData.hint = leaguepref.toString();
                            widgetData.selection = leaguepref.toString();
                            widgetData.description = description;
                            // Resets the widget's cursor position and count so the new selection
                            // starts from the beginning.
                            widgetData.cursorPosition = 0;
                            widgetData.count = 0;
                            widgetData.serverUpdating = false;
                            widgetData.isConfigured = true;
                            widgetData.className = ClassName;
                            // Writes the updated data back under this widget's id.
                            cache.setWidgetData(mAppWidgetId, widgetData);
                            
                            // RESULT_OK with the widget id tells the host to keep the widget.
                            setConfigureResult(RESULT_OK);
                            
                            // Marks this widget for refresh, then starts the update service to
                            // perform it.
                            WidgetUpdateService.requestRefresh(mAppWidgetId);
                            WidgetConfigureScores.this.startService(new Intent(SportcasterApp.getAppContext(), WidgetUpdateService.class));
                            
                            if (widgetConfigured) 
                                moveTaskToBack(true);

                            widgetConfigured = true;
                            
                            //-----------End of 4x1 and 4x2 widget---------------------------
                            if (!EventLog.isSessionStarted(WidgetConfigureScores.this)) EventLog.startSession(WidgetConfigureScores.this);
                            
                            finish();
                        }
                    }
                }
            }
        }); // set the listener
    }

    /**
     * The result carries the widget id, which the widget host expects in both the OK and cancelled
     * cases.
     */
    public void setConfigureResult(int resultCode) {
        Intent data = new Intent();
        data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(resultCode,data);
    }

    /* Theme Dialog */
    private void showThemeDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.theme_dialog, null);
        final AlertDialog winDialog = new AlertDialog.Builder(this).create();
        // Zero spacing, so the inflated layout fills the dialog.
        winDialog.setView(view, 0, 0, 0, 0);
        winDialog.show();
        // Preselects the current choice: stored value 1 means dark, and any other value shows
        // light.
        if(Preferences.getScoresWidgetTheme(this) == 1){            
            ((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.dark_btn);
        }
        else{
            ((RadioGroup)view.findViewById(R.id.radio_group)).check(R.id.light_btn);            
        }
        ((RadioGroup)view.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Stores 1 for dark and 2 for light, then restyles open widgets and this list.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.dark_btn){
                    Preferences.setScoresWidgetTheme(WidgetConfigureScores.this, 1);
                }
                else{
                    Preferences.setScoresWidgetTheme(WidgetConfigureScores.this, 2);
                }
                // Redraws every existing widget so each one picks up the new theme.
                WidgetDataCache.getInstance().updateAllWidgets(false);
                // Recomputed before restyling so updateListViewTheme and getView see the new
                // value.
                mDarkTheme = (Preferences.getScoresWidgetTheme(WidgetConfigureScores.this) == 1);
                ListView lv = (ListView) findViewById(R.id.listview);
                updateListViewTheme(lv, true, true);
                mAdapter.notifyDataSetChanged();
                // One choice closes the dialog.
                winDialog.dismiss();
            }
        });
    }    
    
    /**
     * Applies dark or light colors to the list. Without setDivider, dividers are hidden and the
     * selector is emptied; a null list is ignored.
     */
    private void updateListViewTheme(ListView listview, boolean setDivider, boolean setBackground){
        if(null != listview){
            // A zero (transparent) cache color hint keeps the list background from being replaced
            // by a solid color while scrolling.
            listview.setCacheColorHint(0);
            if(mDarkTheme){
                if(setBackground) listview.setBackgroundColor(Color.rgb(24,24,24));
                if(setDivider){
                    listview.setDivider(listview.getResources().getDrawable(R.drawable.tv_items_divider_dk));
                    listview.setDividerHeight(2);
                    listview.setSelector(R.drawable.list_selector_holo_dark);
                }
                else{
                    listview.setDividerHeight(0);
                    listview.setSelector(R.drawable.empty);                    
                }
            }
            else{
                if(setBackground) listview.setBackgroundColor(Color.rgb(242,242,242));
                if(setDivider){
                    listview.setDivider(listview.getResources().getDrawable(R.drawable.tv_items_divider_lt));
                    listview.setDividerHeight(2);
                    listview.setSelector(R.drawable.list_selector_holo_light);
                }
                else{
                    listview.setDividerHeight(0);
                    listview.setSelector(R.drawable.empty);                    
                }
            }
        }
    }
//  Loading the menu items
class ConfigAdapter extends AbsBaseAdapter 
{
    /**
     * The same list instance as initDropdown's adapterlist, so rows added or removed there show
     * after notifyDataSetChanged.
     */
    ArrayList<Object> codes;
    public ConfigAdapter(ArrayList<Object> codes)
    {
        this.codes = codes;
    }
    
    public String TAG() {
        return "ConfigAdapter";
    }

    public void onResume() {
        
    }

    public void onPause() {
        
    }

    public void onDestroy() {
        
    }
    
    private void setImageResource(ImageView view, int id)
    {
        try
        {
            view.setImageResource(id);
        }
        catch (OutOfMemoryError e){
            // On out-of-memory the image stays unchanged and a garbage collection is requested.
            System.gc();
        }
    }
    
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Only ScCode rows respond to taps; section headers do not.
     */
    public boolean isEnabled(int position) {
        return (getItem(position) instanceof ScCode);
    }
    
    public int getCount()
    {
        return codes.size();
    }

    public Object getItem(int position)
    {
        // Out-of-range positions return null instead of throwing.
        return (position < 0 || position >= codes.size())?null:codes.get(position);
    }
    
    /**
     * Builds the rows: ScCode rows use the settings item layout, section headers render
     * themselves, and anything else goes to the base adapter.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object item = getItem(position);
        if (item instanceof ScCode)
        {        
            // The layout id is used as the view id to mark a reusable settings row; a recycled
            // header view fails this check and is re-inflated.
            if (convertView == null || convertView.getId() != R.layout.settings_list_item) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.settings_list_item, null);
                convertView.setId(R.layout.settings_list_item);
            }
            if(mDarkTheme){
                TextView primary_view = (TextView) convertView.findViewById(R.id.text);
                if (null != primary_view) {
                    primary_view.setTypeface(Configuration.getProximaNovaRegFont());
                    primary_view.setTextColor(Color.rgb(242,242,242));
                }
                TextView secondary_View = (TextView) convertView.findViewById(R.id.subtext);
                if (null != secondary_View) {
                    secondary_View.setTextColor(Color.rgb(130,131,132));
                }
            }
            else{
                TextView primary_view = (TextView) convertView.findViewById(R.id.text);
                if (null != primary_view) {
                    primary_view.setTypeface(Configuration.getProximaNovaRegFont());
                    primary_view.setTextColor(Color.rgb(24,24,24));
                }
                TextView secondary_View = (TextView) convertView.findViewById(R.id.subtext);
                if (null != secondary_View) {
                    secondary_View.setTextColor(Color.rgb(97,97,97));
                }
            }
            // Subtext and checkbox start hidden; only the theme row shows the subtext again.
            convertView.findViewById(R.id.subtext).setVisibility(View.GONE);
            convertView.findViewById(R.id.checkbox).setVisibility(View.GONE); 

            ScCode code = (ScCode) item;
            ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
            // The icon stays hidden unless the row is expandable.
            iv.setVisibility(View.GONE); 
            
            TextView tv = (TextView) convertView.findViewById(R.id.text);
            tv.setText(code.getName());
            if(code.getCode().equals("theme")){
                // The subtext names the current theme.
                if(WidgetConfigureScores.this.mDarkTheme){
                    ((TextView)convertView.findViewById(R.id.subtext)).setText("Dark");
                }
                else{
                    ((TextView)convertView.findViewById(R.id.subtext)).setText("Light");
                }
                
                tv.setPadding(0, 0, 0, 0);
                tv.setText("Theme");
                convertView.findViewById(R.id.subtext).setVisibility(View.VISIBLE);
            }
            else if (code.getPropertyValue("expandable").equals("1"))
            {
                // An up arrow marks an expanded league and a down arrow a collapsed one, each in
                // the current theme's variant.
                if (code.getPropertyValue("expanded").equals("1"))
                {
                    if(WidgetConfigureScores.this.mDarkTheme)
                        setImageResource(iv, R.drawable.sc_up_dk);
                    else 
                        setImageResource(iv, R.drawable.sc_up_lt);
                }
                else
                {
                    if(WidgetConfigureScores.this.mDarkTheme)
                        setImageResource(iv, R.drawable.sc_down_dk);
                    else
                        setImageResource(iv, R.drawable.sc_down_lt);
                    }

                iv.setVisibility(View.VISIBLE); 
                // Not clickable, so the tap reaches the list row's click handler.
                iv.setClickable(false);
                tv.setPadding(0, 0, 0, 0);
            }
            else if (code.isConference())
            {
                // Conference rows are indented so they read as children of the league above them.
                tv.setPadding(Utils.getDIP(24), 0, 0, 0);
            }
            else tv.setPadding(0, 0, 0, 0);
        }
        else if (item instanceof SectionHeader)
        {
            SectionHeader header = (SectionHeader) item;
            convertView = header.getView(convertView, parent);
        }      
        else convertView = super.getView(position, convertView, parent);
            
        // The tag holds the row's item.
        convertView.setTag(item);
        return convertView;
    }
}

/**
 * Orders codes by getOrder ascending; equal orders compare as 0.
 */
class SortOrder implements Comparator<ScCode> 
{

    @Override
    public int compare(ScCode object1, ScCode object2) 
    {
        int order1 = object1.getOrder();
        int order2 = object2.getOrder();
        
        // Explicit comparisons avoid the overflow that subtracting two ints could cause.
        return (order1 < order2)?-1:(order1 > order2)?1:0;
    }
}
}
