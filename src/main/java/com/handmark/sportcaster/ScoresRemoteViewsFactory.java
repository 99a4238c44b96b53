/*
 * Supplies the rows of a scrolling scores widget list. onDataSetChanged loads today's events
 * cursor for the widget's selection and hint from WidgetDataCache. It then packs cursor positions
 * into list, one long[] per row: event positions for the panes of one row, with -1 marking an
 * empty slot, a single position for a full-width event, or a single date value for a day header.
 * getCount and getViewAt read list, laying out each position through FourByTwoScores, and add one
 * footer row after the last entry. The cursor is held here and closed on each reload and in
 * onDestroy.
 */
package com.handmark.sportcaster;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.WidgetDataCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class ScoresRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory
{
	private static String TAG = "ScoresRemoteViewsFactory";
	private static final SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, MMMM d");

	private Context mContext;
    private Cursor mCursor;
    private ArrayList<long[]> list = new ArrayList<long[]>();
    private int mAppWidgetId;
    
    public ScoresRemoteViewsFactory(Context context, Intent intent)
    {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    	ThemeHelper.updateTheme(context);
    }

    @Override
    public int getCount()
    {
    	Diagnostics.d(TAG, "getCount=" + list.size());
    	// One extra row is added for the footer, which getViewAt returns at position list.size();
    	// an empty list shows no rows at all, not even the footer. For example, 3 planned rows
    	// give 4.
    	return list.size() > 0 ? list.size() + 1 : 0;
    }

    @Override
    public long getItemId(int position)
    {
    	return (long)position;        
    }
  
    @Override
    public RemoteViews getLoadingView()
    {
    	Diagnostics.d(TAG, "getLoadingView()");
    	// Returning null lets the widget framework show its default loading view.
    	return null;
    }

    @Override
    public RemoteViews getViewAt(int position)
    {
    	Diagnostics.d(TAG, "getViewAt() position=" + position);

    	RemoteViews result;

        boolean bDarkTheme = (Preferences.getScoresWidgetTheme(mContext) == 1) ? true : false;
        boolean bIsFullWidth = (Preferences.getScoresLayoutTheme(mContext) == 2) ? true : false;

    	if (position >= 0 && position < list.size())
        {
            result = new RemoteViews(mContext.getPackageName(), R.layout.widget_scores_list_item_joined);
            
            WidgetDataCache dCache = WidgetDataCache.getInstance();
            String hint = dCache.getHint(mAppWidgetId);
            
            long[] data = list.get(position);

            int nextpane = R.id.pane_1;
            
            if (data.length == 1)
            {
            	// a single value above 1000 is a date for a header row, not a cursor position
            	if (data[0] > 1000)
            	{	
               		result = new RemoteViews(mContext.getPackageName(), R.layout.widget_list_header);
               		
           			String headerText;
           			// sdfDate is static and shared by every factory, and SimpleDateFormat is not
           			// thread-safe, so formatting is serialized on it. The result is the weekday,
           			// month name and day in upper case.
           			synchronized (sdfDate)
           			{
           				headerText = sdfDate.format(data[0]);
           			}
           			result.setTextViewText(R.id.text, headerText.toUpperCase());

           			return result;
            	}
            	else
            	{
                	// A lone event position gets the full-width item layout instead of the joined
                	// one.
                	result = new RemoteViews(mContext.getPackageName(), R.layout.widget_scores_list_item_full);
            	}
            }
            else
            {
            	result = new RemoteViews(mContext.getPackageName(), R.layout.widget_scores_list_item_joined);
            }
            
			// Each slot first clears the pane it would fill. A -1 slot fails moveToPosition, so
			// that pane stays cleared and nextpane does not advance. layoutPane returns the id of
			// the pane the next event should fill.
			for (int i = 0 ; i < data.length; i++)
			{
	            FourByTwoScores.clearPane(result, nextpane, true);

				if (mCursor.moveToPosition((int)data[i]))
				{
					nextpane = FourByTwoScores.layoutPane(mContext, result, nextpane, mCursor, bDarkTheme, bIsFullWidth, true, mAppWidgetId, false, hint);
				}
			}
        }
    	else
    	{
	   		// Any position outside list, which in practice is list.size(), is the footer row.
	   		result = new RemoteViews(mContext.getPackageName(), R.layout.widget_scores_footer);
    	}
    	
    	return result;
    }
    
    @Override
    public int getViewTypeCount()
    {
    	// Must be at least the number of distinct layouts getViewAt returns: joined, full, header
    	// and footer.
    	return 5;
    }

    @Override
    public boolean hasStableIds()
    {
    	return true;
    }

    @Override
    public void onCreate()
    {
    	//called when creating your factory first time
    }

    @Override
    public void onDataSetChanged()
    {
    	Diagnostics.d(TAG, "onDataSetChanged()");

    	// The previous cursor is closed before it is replaced, so the positions stored in list
    	// below always refer to the new cursor.
    	if (mCursor != null)
	    {
    		mCursor.close();
	    }

    	// These device-size flags are static on FourByTwoScores and are refreshed on every reload,
    	// before initialize and layoutPane use them.
    	FourByTwoScores.mIsLargeDevice = Configuration.isLargeLayout();
    	FourByTwoScores.mIsXLargeDevice = Configuration.isXLargeLayout();
    	FourByTwoScores.mIsTabletDevice = FourByTwoScores.mIsLargeDevice || FourByTwoScores.mIsXLargeDevice;
    	FourByTwoScores.mIsMediumPhone = Configuration.isMediumPhone();
    	FourByTwoScores.mIsPortrait = Configuration.isPortrait();
    	
	    WidgetDataCache dCache = WidgetDataCache.getInstance();
   		String selection = dCache.getSelection(mAppWidgetId);
   		String hint = dCache.getHint(mAppWidgetId);
   		
		// For these personal hints, the stored selection is replaced by one recomputed through
		// ScoresUpdateService.getSelection.
		if (hint.equals("myteams") || hint.equals("myleagues") || hint.equals("live") || hint.equals("myconfs_cfb") || hint.equals("myconfs_cbk") || hint.equals("watchlist"))
		{
    		selection = ScoresUpdateService.getSelection(mContext, hint, null);
		}

	    mCursor = EventsCache.getTodayCursor(selection, hint);

        boolean bDarkTheme = (Preferences.getScoresWidgetTheme(mContext) == 1) ? true : false;
        boolean bIsFullWidth = (Preferences.getScoresLayoutTheme(mContext) == 2) ? true : false; 
        boolean bShowHeaders = true;
        
		int leagueint = Constants.leagueFromCode(selection);
		
		// Day headers are dropped for motor racing and for league 29 selections.
		if (Constants.isMotorRacing(leagueint))
		{
			bShowHeaders = false;
		}
		else if (leagueint == 29)
		{
			bShowHeaders = false;
		}
		
	    FourByTwoScores.initColumnIndexes(mCursor);
        FourByTwoScores.initialize(mContext, bDarkTheme);
        
        list.clear();
        
        // Rows hold two event panes by default, or one when the layout preference equals 2 (full
        // width).
        int columns_count = 2;
        
        if (bIsFullWidth)
        {
        	columns_count = 1;
        }

		int columnLeague = mCursor.getColumnIndex("league");
        int columnLocalDate = mCursor.getColumnIndex("local_date");
        
		// dtOld starts at Utils.MinimumDate, so the first row always counts as a new day and gets
		// a header when headers are on.
		if (mCursor.moveToPosition(0))
		{
			long dtOld = Utils.MinimumDate.getTime();
			int leftpos = -1;
			int centerpos = -1;
			int rightpos = -1;
			int farrightpos = -1;
			
			do
			{
				int league = mCursor.getInt(columnLeague);
		
				long date = mCursor.getLong(columnLocalDate);
				boolean bSameDay = Utils.isSameDay(date, dtOld);
				
				dtOld = date;
		            
				if (columns_count == 4)
				{
					if (!bSameDay)
					{
						if (leftpos != -1)
						{
			            	list.add(new long[] { leftpos, centerpos, -1, -1});
			            	
			            	centerpos = -1;
						}
		            	
		        		if (bShowHeaders)
		        		{
		        			list.add(new long[] { date });
		        		}
		            }
			    	
    				if (leftpos != -1 && bSameDay)
    				{
    					if (centerpos != -1 && bSameDay)
    					{
    						if (rightpos != -1 && bSameDay)
    						{
    							farrightpos = mCursor.getPosition();
				    	    
    							if (Constants.isMotorRacing(league) || league == 29)
    							{
        							list.add(new long[] { leftpos, centerpos, rightpos, -1});
        							list.add(new long[] { farrightpos });	    								
    							}
    							else
    							{
    								list.add(new long[] { leftpos, centerpos, rightpos, farrightpos });
    							}
    							
    							leftpos = centerpos = rightpos = farrightpos = -1;
    						}
    						else
    						{
    							rightpos = mCursor.getPosition();

    							if (Constants.isMotorRacing(league) || league == 29)
    							{
        							list.add(new long[] { leftpos, centerpos, -1, -1});
        							list.add(new long[] { rightpos });
        							
        							leftpos = centerpos = rightpos = farrightpos = -1;
    							}
    							else
    							{
    								if (mCursor.isLast())
    								{
    									list.add(new long[] { leftpos, centerpos, rightpos, -1 });
    								}
    							}
    						}
        				}
    					else
    					{
    						centerpos = mCursor.getPosition();
				    	    
    						if (Constants.isMotorRacing(league) || league == 29)
    						{
    							list.add(new long[] { leftpos, -1, -1, -1});
    							list.add(new long[] { centerpos });	    								

    							leftpos = centerpos = rightpos = farrightpos = -1;
    						}
    						else
    						{
    							if (mCursor.isLast())
    							{
    								list.add(new long[] { leftpos, centerpos, -1, -1 });
    							}
    						}
    					}
    				}
    				else
    				{
    					leftpos = mCursor.getPosition();
    	    	    	    
    					if (Constants.isMotorRacing(league) || league == 29)
    					{
							list.add(new long[] { leftpos });
							
							leftpos = -1;
						}
    					else
    					{
    						if (mCursor.isLast())
    						{
								list.add(new long[] { leftpos, -1, -1, -1 });
    						}
    					}
    				}
		    	}
				else if (columns_count == 3)
		    	{
					if (!bSameDay)
					{
						if (leftpos != -1)
						{
			            	list.add(new long[] { leftpos, centerpos, -1});
			            	
			            	centerpos = rightpos = farrightpos = -1;
						}
	            		
		        		if (bShowHeaders)
		        		{
		        			list.add(new long[] { date });
		        		}
		            }
			    	
    				if (leftpos != -1 && bSameDay)
    				{
    					if (centerpos != -1 && bSameDay)
    					{
    						rightpos = mCursor.getPosition();
				    	    
    						if (Constants.isMotorRacing(league) || league == 29)
    						{
    							list.add(new long[] { leftpos, centerpos, -1});
    							list.add(new long[] { rightpos });
    							
    							leftpos = centerpos = rightpos = farrightpos = -1;
    						}
    						else
    						{
    							list.add(new long[] { leftpos, centerpos, rightpos});
    							
    							leftpos = centerpos = rightpos = farrightpos = -1;							        							
    						}
    					}
    					else
    					{
    						centerpos = mCursor.getPosition();
				    	    
    						if (Constants.isMotorRacing(league) || league == 29)
    						{
    							list.add(new long[] { leftpos, -1, -1});
    							list.add(new long[] { centerpos });	    								
    							
    							leftpos = centerpos = rightpos = farrightpos = -1;
    						}
    						else
    						{
    							if (mCursor.isLast())
    							{
    								list.add(new long[] { leftpos, centerpos, -1 });
    							}
    						}
    					}
    				}
    				else
    				{
    					leftpos = mCursor.getPosition();
    	    	    	    
    					if (Constants.isMotorRacing(league) || league == 29)
    					{
							list.add(new long[] { leftpos });
							
							leftpos = centerpos = rightpos = farrightpos = -1;
						}
    					else
    					{
    						if (mCursor.isLast())
    						{
								list.add(new long[] { leftpos, -1, -1 });
    						}
    					}
    				}
    			}
				else if (columns_count == 2)
    			{
    				// Two-column packing: a pending left event waits for a partner from the same
    				// day. A day change flushes it as a half row {left, -1} before the new header
    				// is added.
    				if (!bSameDay)
    				{
    		            if (leftpos != -1)
    		            {
    		            	list.add(new long[] { leftpos, -1 });
    		            	
    						centerpos = rightpos = farrightpos = -1;
    		            }
    		            			
    	        		if (bShowHeaders)
    	        		{
    	        			list.add(new long[] { date });
    	        		}
    	            }
    		    	
    				if (leftpos != -1 && bSameDay)
    				{
				    // A second event on the same day closes the pair. Motor racing and league 29
				    // events never share a row: the pending left event is emitted as a half row,
				    // and this one becomes its own full-width row.
				    rightpos = mCursor.getPosition();
    	    	    
				    if (Constants.isMotorRacing(league) || league == 29)
					{
						list.add(new long[] { leftpos, -1});
						list.add(new long[] { rightpos });
						
						leftpos = centerpos = rightpos = farrightpos = -1;
					}
				    else
				    {
						list.add(new long[] { leftpos, rightpos});
						
						leftpos = centerpos = rightpos = farrightpos = -1;							        							
					}
    				}
    				else
    				{
    					// Otherwise this event opens a new row. Racing events are emitted alone at
    					// once, and a last event with no partner becomes {left, -1}. Example:
    					// three same-day events at positions 0, 1 and 2 give {date}, {0, 1}, {2,
    					// -1}, so getCount returns 4.
    					leftpos = mCursor.getPosition();
    	    	        				
    					if (Constants.isMotorRacing(league) || league == 29)
    					{
							list.add(new long[] { leftpos });
							
							leftpos = centerpos = rightpos = farrightpos = -1;
						}
    					else if (mCursor.isLast())
    					{
    						list.add(new long[] { leftpos, -1 });
    					}
    				}   			}
    			else
    			{
    				// Full-width layout: every event is its own single-position row, with a header
    				// before it whenever the day changes.
    				if (!bSameDay && bShowHeaders)
    				{
    					list.add(new long[] { date });
    				}
	    	        list.add(new long[] { mCursor.getPosition() });
				
			        leftpos = -1;
    			}
			} while (mCursor.moveToNext());
		}
    }

    @Override
    public void onDestroy()
    {
    	Diagnostics.d(TAG, "onDestroy()");

    	// Closes the cursor only if a reload opened one; list is left as it is.
    	if (mCursor != null)
	    {
    		mCursor.close();
	    }
    }
}
