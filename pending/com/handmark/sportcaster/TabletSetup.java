/*
 * Runs a two-pane tablet screen for picking teams, built on Settings: a list of leagues on the
 * left and a list of teams on the right. When bFromfavs is false, resuming selects the first
 * league row, clicking a league rebuilds the right-hand TabletTeamsAdapter, and typing a search
 * text makes the right side a FilterableTeamsAdapter. That adapter's query filters on full_name
 * alone. When bFromfavs is true, left-list clicks go straight to the leagues adapter and the right
 * pane shows a SettingsAdapter. The left-pane width and the right-pane column count follow device
 * size and orientation, both at creation and on each configuration change.
 */
package com.handmark.sportcaster;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.data.Constants;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.adapters.TabletTeamsAdapter;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ListTipItem;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class TabletSetup extends Settings 
	{
	/**
	 * Log tag passed to Diagnostics in onResume and onSearchFilterChanged.
	 */
	@Override
	protected String TAG( ) 
		{
		return "TabletSetup";
		}

	/**
	 * The adapter that the right-hand list currently shows. It is swapped for a new instance when
	 * the league or the filter mode changes, and the right list's click listener reads it at click
	 * time.
	 */
	private AbsBaseAdapter mRhsAdapter;
	private ListView mRhsListView;
	
	/**
	 * Sets the layout that must supply lhs_pane, listview and rhs_listview, which onCreateBefore
	 * looks up.
	 */
	public TabletSetup()
		{
		setActivityLayoutId( R.layout.tablet_settings );
		}

	@Override
	public void onCreateBefore( Bundle savedInstanceState ) 
		{
		super.onCreateBefore( savedInstanceState );
		
		if( !bFromfavs ) enableBack( false );
		
		View lhsPane = findViewById( R.id.lhs_pane );
		if( lhsPane != null )
			{
			// The default is 280 dip. On an extra-large device it is 360 in portrait and 420 in
			// landscape. On other devices it is 360 in landscape and stays 280 in portrait.
			int width = Utils.getDIP( 280 );
			if( mIsXLargeDevice )
				if( mIsPortrait )
					width = Utils.getDIP( 360 );
				else
					width = Utils.getDIP( 420 );
			else
				if( !mIsPortrait )
					width = Utils.getDIP( 360 );

			lhsPane.getLayoutParams().width = width;
			}
		
		ListView listView = (ListView) findViewById( R.id.listview );
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener() 
			{
			public void onItemClick( AdapterView<?> parent, View v, int position, long id ) 
				{
				// Only league rows (ScCode tags) in the non-favorites flow rebuild the right pane;
				// any other row, or any row in the favorites flow, goes to the leagues adapter's
				// own click handling.
				if( v.getTag() instanceof ScCode )
					{
					ScCode code = (ScCode)v.getTag();
					if( !bFromfavs )
						{
						onClearSearch();
						hideSearch();
						// Teams show in one column in portrait and two in landscape; the same rule
						// is used in onResume, onConfigurationChanged and reCreateRhsAdapter.
						int columns = 2;
						if( mIsPortrait ) columns = 1;
						
						((SelectableLeaguesAdapter)mAdapter).selectLeague( code.getCode() );
						TabletTeamsAdapter adapter = new FilterableTeamsAdapter( code.getCode(), columns, omnitureData, true );
						adapter.setInitial( bInitial );
						mRhsAdapter = adapter;
						mRhsAdapter.setListView( mRhsListView );
						}
					else
						mAdapter.handleClick( position, v );	
					}
				else
					mAdapter.handleClick( position, v );
				}
			});

		mRhsListView = (ListView) findViewById( R.id.rhs_listview );
		mRhsListView.setOnItemClickListener( new AdapterView.OnItemClickListener() 
			{
			public void onItemClick( AdapterView<?> parent, View v, int position, long id ) 
				{
				// Reads mRhsAdapter when the click happens, so the click reaches whichever adapter
				// was installed last.
				mRhsAdapter.handleClick( position, v );
				}
			});
		Utils.updateListViewTheme( mRhsListView, false, false );
		ThemeHelper.setBackgroundColor( mRhsListView );
		}
	
	@Override
	public void onResume( ) 
		{
		super.onResume( );
		setTitlebarText( "Add Teams" );
		
		if( !bFromfavs )
			{
			if( mAdapter != null )
				{
				// Preselects the first league. If position 0 is a ListTipItem, position 1 is tried
				// instead. If neither yields an ScCode, an error is logged and the right pane is
				// left unset.
				Object item = mAdapter.getItem( 0 );
				if( item instanceof ListTipItem ) item = mAdapter.getItem( 1 );
				if( item instanceof ScCode )
					{
					ScCode code = (ScCode)item; 
					int columns = 2;
					if( mIsPortrait ) columns = 1;
					
					if( mAdapter instanceof SelectableLeaguesAdapter )
						((SelectableLeaguesAdapter)mAdapter).selectLeague( code.getCode() );
					TabletTeamsAdapter adapter = new FilterableTeamsAdapter( code.getCode(), columns, omnitureData, true );
					adapter.setInitial( bInitial );
					mRhsAdapter = adapter;
					mRhsAdapter.setListView( mRhsListView );
					}
				else
					Diagnostics.e( TAG( ), "Error, no items in adapter" );
				}
			}
		else
			{
			// In the favorites flow, search is turned off and the right pane shows settings rows
			// instead of teams.
			enableSearch( false );
			mRhsAdapter = new SettingsAdapter( bInitial );
			mRhsAdapter.setListView( mRhsListView );
			}
		}
	
	@Override
	public void onConfigurationChanged( Configuration newConfig ) 
		{
		super.onConfigurationChanged( newConfig );
		
		if( !bFromfavs )
			{
			// The right adapter is updated in place with the new column count rather than rebuilt.
			int columns = 2;
			if( mIsPortrait ) columns = 1;
			((TabletTeamsAdapter)mRhsAdapter).setColumns( columns );
			}

		// Reapplies the width rule from onCreateBefore, because orientation may have changed.
		View lhsPane = findViewById( R.id.lhs_pane );
		if( lhsPane != null )
			{
			int width = Utils.getDIP( 280 );
			if( mIsXLargeDevice )
				if( mIsPortrait )
					width = Utils.getDIP( 360 );
				else
					width = Utils.getDIP( 420 );
			else
				if( !mIsPortrait )
					width = Utils.getDIP( 360 );

			lhsPane.getLayoutParams().width = width;
			}
		}

	/**
	 * Makes mAdapter a SelectableLeaguesAdapter; the casts in the click listener and in
	 * onSearchFilterChanged depend on it.
	 */
	@Override
	protected LeaguesAdapter onGetLeaguesAdapter( boolean bBrowse, boolean bAlerts )
		{
		return new SelectableLeaguesAdapter( bBrowse, bAlerts );
		}
	
	@Override
	public void onSearchFilterChanged( String filter ) 
		{
		try
			{
			if( mRhsAdapter != null )
				{
				TabletTeamsAdapter adapter = (TabletTeamsAdapter)mRhsAdapter; 
				// An empty search highlights the current team list's league again. A non-empty
				// search clears that highlight. In either case the right adapter is rebuilt only
				// if its isFilterEnabled state doesn't match the branch, and the filter text is
				// then applied to whichever adapter is current.
				if( filter == null || filter.length( ) == 0 )
					{
					((SelectableLeaguesAdapter)mAdapter).selectLeague( adapter.getLeague( ) );
					if( mRhsAdapter.isFilterEnabled( ) )
						reCreateRhsAdapter( true );
					}
				else
					{
					((SelectableLeaguesAdapter)mAdapter).selectLeague( null );
					
					if( !mRhsAdapter.isFilterEnabled( ) )
						reCreateRhsAdapter( false );
					}
				mRhsAdapter.setFilter( filter );
				}

			}
		catch( Exception e )
			{
			Diagnostics.e( TAG( ), e );
			}
		}
	
	/**
	 * Keeps the current league, column rule and bInitial; only isAddTeams changes. The caller
	 * applies the filter to the new adapter right after.
	 */
	private void reCreateRhsAdapter( boolean isAddTeams )
		{
		if( mRhsAdapter != null && mRhsAdapter instanceof TabletTeamsAdapter )
			{
			int columns = 2;
			if( mIsPortrait ) columns = 1;
			String _league = ((TabletTeamsAdapter)mRhsAdapter).getLeague( );
			mRhsAdapter = new FilterableTeamsAdapter( _league, columns, omnitureData, isAddTeams );
			((FilterableTeamsAdapter)mRhsAdapter).setInitial( bInitial );
			mRhsAdapter.setListView( mRhsListView );
			}
		}

	class FilterableTeamsAdapter extends TabletTeamsAdapter
		{
		public FilterableTeamsAdapter(String league, int columns, OmnitureData data, boolean isAddTeams )
			{
			super( league, columns, data, isAddTeams );
			}

		/**
		 * Queries the team cache by name and turns each matching row into a String array of
		 * display name, abbreviation, id, league description and cbs abbreviation. The list is
		 * then passed to buildItemsArray.
		 */
		@Override
		protected ArrayList<Object> onFilterItems( String filter )
			{
			ArrayList<Object> filteredItems = new ArrayList<Object>( );
			Cursor cursor = null;
			try
				{
				// escape quotes so the filter text can't break out of the SQL literal
				String escaped = filter == null ? null : filter.replace( "'", "''" );
				// Example: the filter o'n becomes the selection full_name LIKE '%o''n%'.
				String selection = "full_name LIKE '%" + escaped + "%'";
				// Matches are sorted by city_name, ignoring case.
				cursor = Kernel.getDBCacheManager( ).getTeamListCursor( selection, "city_name COLLATE NOCASE" );
				if( cursor != null && cursor.moveToFirst() )
					{
					// Column indexes are resolved once, before the row loop.
					final int colCityName = cursor.getColumnIndex( "city_name" );
					final int colTeamName = cursor.getColumnIndex( "team_name" );
					final int colTeamAbbv = cursor.getColumnIndex( "abb" );
					final int colCbsAbbv = cursor.getColumnIndex( "cbs_abb" );
					final int colTeamId = cursor.getColumnIndex( "_id" );
					final int colLeague = cursor.getColumnIndex( "league" );
					do
						{
						int leagueint = cursor.getInt( colLeague ); 
						String[] item = new String[5];
						// Motor-racing leagues and league 29 show only the team name. Other
						// leagues join city and team with a slash, so Springfield and Hawks become
						// "Springfield/Hawks".
						if( Constants.isMotorRacing( leagueint ) || leagueint == 29 )
							item[0] = cursor.getString( colTeamName );
						else
							item[0] = new StringBuilder().append( cursor.getString( colCityName ) ).append( "/" ).append( cursor.getString( colTeamName ) ).toString();
						item[1] = cursor.getString( colTeamAbbv );
						item[2] = cursor.getString( colTeamId );
						item[3] = Constants.leagueDescFromId( leagueint );
						item[4] = cursor.getString( colCbsAbbv );
						filteredItems.add( item );
						}
					while( cursor.moveToNext( ) );
					}
				
				if( cursor != null )
					cursor.close( );
	
				// Switches the no-results indicator on or off according to whether any row
				// matched.
				if( filteredItems.size( ) == 0 )
					showNoSearchResults( );
				else
					hideNoSearchResults( );
				}
			catch( Exception e )
				{
				Diagnostics.e( "TabletSetup", e );
				}
			// Runs even after a caught exception, so any rows gathered before the failure are
			// still returned.
			return buildItemsArray( filteredItems );
			}
		}
	
	/**
	 * Leagues list that highlights a single row, chosen by league code rather than by position.
	 */
	class SelectableLeaguesAdapter extends LeaguesAdapter 
		{
		private int mSelectedPosition = -1;
		
		public SelectableLeaguesAdapter( boolean bBrowse, boolean bAlerts ) 
			{
			super( bBrowse, bAlerts, null );
			}
		
		public void selectLeague( String league )
			{
			// Resetting first means a null or unmatched code leaves no row highlighted. A scan
			// otherwise stops at the first ScCode whose code matches.
			mSelectedPosition = -1;
			if( league != null )
				for( int i=0; i<getCount(); i++ )
					{
					Object item = getItem( i );
					if( item instanceof ScCode )
						{
						ScCode code = (ScCode)item;
						if( code.getCode().equals( league ) )
							{
							mSelectedPosition = i;
							break;
							}
						}
					}
			
			// Redraws the list so getView paints the new highlight.
			notifyDataSetChanged();
			}
		
		@Override
		public View getView( int position, View convertView, ViewGroup parent )
			{
			View view = super.getView( position, convertView, parent );

			// Non-selected rows are set to transparent explicitly so a recycled view doesn't keep
			// an earlier highlight.
			int color = Color.TRANSPARENT;
			if( position == mSelectedPosition ) color = ThemeHelper.getColor( 0 );
				
			view.setBackgroundColor( color );

			return view;
			}
		}
	}
