/*
 * Flattens one team's depth chart from a DepthChartCache into section headers and player rows for
 * a list. setCache looks up the team and picks a fixed, ordered set of position keys from the
 * league number and the tab name. For each key the team has, it adds an upper-cased header
 * followed by that position's items. getView draws headers through SubSectionHeader and builds
 * player rows in code. Each row is tagged with its SportsObject so the shared click listener can
 * open PlayerProfile for that player.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.DepthChartCache;
import com.handmark.data.sports.DepthPosition;
import com.handmark.data.sports.DepthTeam;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.utils.SubSectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;

public class DepthChartItemsAdapter extends AbsBaseAdapter 
	{
	private String mTeamid;
	private String mTab;
	private int mLeagueInt;
	
	/**
	 * The team id, tab and league number are assigned before setCache, because setCache reads all
	 * three.
	 */
	public DepthChartItemsAdapter( DepthChartCache cache, String teamid, String tab )
		{
		mTeamid = teamid;
		mTab = tab;
		mLeagueInt = Constants.leagueFromCode( cache.getLeague( ) );
		setCache( cache );
		}

	@Override
	public String TAG( )
		{
		return "DepthChartItemsAdapter";
		}
	
	/**
	 * Lifecycle hooks with no work here.
	 */
	public void onResume()
		{
		}
	
	public void onPause( )
		{
		}
	
	public void setCache( DepthChartCache cache )
		{
		// If the team isn't in the cache, the current items stay as they are and no refresh is
		// sent.
		DepthTeam team = cache.getTeam( mTeamid );
		if( team != null )
			{
			mItems.clear( );
			ArrayList<DepthPosition> positions = new ArrayList<DepthPosition>( );
	
			// The order of the addPosition calls is the display order. A league number other than
			// 0, 2, 3 and 4 leaves an empty list. For league 3, any tab other than "fielders" gets
			// SP, CL and RP. Leagues 4 and 2 ignore the tab.
			if( mLeagueInt == 0 )
				{
				if( mTab.equals( "offense" ) )
					{
					addPosition( "QB", team, positions );
					addPosition( "RB", team, positions );
					addPosition( "RB1", team, positions );
					addPosition( "RB2", team, positions );
					addPosition( "FB", team, positions );
					addPosition( "LTE", team, positions );
					addPosition( "LWR", team, positions );
					addPosition( "RWR", team, positions );
					addPosition( "LT", team, positions );
					addPosition( "LG", team, positions );
					addPosition( "C", team, positions );
					addPosition( "RG", team, positions );
					addPosition( "RT", team, positions );
					}
				else if( mTab.equals( "defense" ) )
					{
					addPosition( "LDE", team, positions );
					addPosition( "LDT", team, positions );
					addPosition( "NT", team, positions );
					addPosition( "RDT", team, positions );
					addPosition( "RDE", team, positions );
					addPosition( "LOLB", team, positions );
					addPosition( "LILB", team, positions );
					addPosition( "MLB", team, positions );
					addPosition( "RILB", team, positions );
					addPosition( "ROLB", team, positions );
					addPosition( "FS", team, positions );
					addPosition( "SS", team, positions );
					addPosition( "LCB", team, positions );
					addPosition( "RCB", team, positions );
					}
				else if( mTab.equals( "special" ) )
					{
					addPosition( "K", team, positions );
					addPosition( "P", team, positions );
					addPosition( "KR", team, positions );
					addPosition( "PR", team, positions );
					addPosition( "LS", team, positions );
					addPosition( "H", team, positions );
					}
				}
			else if( mLeagueInt == 3 )
				{
				if( mTab.equals( "fielders" ) )
					{
					addPosition( "C", team, positions );
					addPosition( "1B", team, positions );
					addPosition( "2B", team, positions );
					addPosition( "3B", team, positions );
					addPosition( "SS", team, positions );
					addPosition( "LF", team, positions );
					addPosition( "CF", team, positions );
					addPosition( "RF", team, positions );
					addPosition( "DH", team, positions );
					}
				else
					{
					addPosition( "SP", team, positions );
					addPosition( "CL", team, positions );
					addPosition( "RP", team, positions );
					}
				}
			else if( mLeagueInt == 4 )
				{
				addPosition( "PG", team, positions );
				addPosition( "SG", team, positions );
				addPosition( "SF", team, positions );
				addPosition( "PF", team, positions ); 
				addPosition( "C", team, positions );
				}
			else if( mLeagueInt == 2 )
				{
				addPosition( "LW", team, positions );
				addPosition( "C", team, positions );
				addPosition( "RW", team, positions );
				addPosition( "D", team, positions );
				addPosition( "G", team, positions );
				}
			
			// Each position adds one header plus one row per item. For example, a position holding
			// three players adds four entries.
			for(DepthPosition p : positions )
				{
				mItems.add( new Header( p.getDesc( ).toUpperCase( ) ) );
				int count = p.size( );
				for( int i=0; i<count; i++ )
					mItems.add( p.getItem( i ) );
				}

			notifyDataSetChanged( );
			}
		}
	/**
	 * Skips keys that the team has no position for, so charts with missing positions still build.
	 */
	private void addPosition( String key, DepthTeam team, ArrayList<DepthPosition> positions )
		{
		DepthPosition p = team.getPosition( key );
		if( p != null ) positions.add( p );
		}

	/**
	 * Shared by every player row. It reads the SportsObject that getView stored as the row's tag.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener( )
	{
		public void onClick( View v )
		{
			if( v.getTag( ) instanceof SportsObject )
			{
				SportsObject item = (SportsObject)v.getTag( );
				// Sends the player id and the league description, which comes from mLeagueInt.
				Intent intent = new Intent( v.getContext( ), PlayerProfile.class );
				intent.putExtra( "player_id", item.getPropertyValue( "player_id" ) );
				intent.putExtra( "league", Constants.leagueDescFromId( mLeagueInt ) );
				// Also packs a Player built from the row's name fields into a Bundle; the full
				// name joins first and last with a space, so Jo and Doe give "Jo Doe".
				Player player = new Player();
		    	player.setProperty( "cbs-id", item.getPropertyValue( "player_id" ) );
		    	player.setProperty( "first", item.getPropertyValue( "first_name" ) );
		    	player.setProperty( "last", item.getPropertyValue( "last_name" ) );
		    	player.setProperty( "full", new StringBuilder( ).append( item.getPropertyValue( "first_name" ) ).append( " " ).append( item.getPropertyValue( "last_name" ) ).toString( ) );
		    	Bundle bundle = new Bundle( );
		    	bundle.putParcelable( "player", player );
		    	intent.putExtra( "player", bundle );
				v.getContext( ).startActivity( intent );
			}
		}
	};
	
	/**
	 * Headers draw themselves, player rows are built or recycled here, and any other item type
	 * falls back to the base adapter.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
		{
		View view = null;
		Object item = getItem( position );
		if( item instanceof Header )
			view = ((Header)item).getView( convertView, parent );
		else if( item instanceof SportsObject )
			{
			// 10101 marks a recyclable player row
			if( convertView == null || convertView.getId( ) != 10101 )
				{
				Context context = parent.getContext( );
				
				// Builds a 36-dip row: a RelativeLayout inside a FrameLayout, holding a full-size
				// text view with 16 dip of left padding and 16 sp text.
				FrameLayout framelayout = new FrameLayout( context );
				RelativeLayout relativeLayout = new RelativeLayout( context );
				framelayout.addView( relativeLayout, new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, Utils.getDIP( 36 ) ) ); 
				
				TextView text = new TextView( context );
				text.setPadding( Utils.getDIP( 16 ), 0, 0, 0);
				text.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
				text.setId( R.id.text );
				text.setGravity( Gravity.CENTER_VERTICAL );
				text.setTypeface( Configuration.getProximaNovaRegFont( ) );
				relativeLayout.addView( text, new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );

				// These are one-pixel lines pinned to the top and bottom edges, coloured later by
				// ThemeHelper.
				RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, 1  );
				tlp.addRule( RelativeLayout.ALIGN_PARENT_TOP );
				ImageView iv = new ImageView( context );
				iv.setId( R.id.top_stroke );
				relativeLayout.addView( iv, tlp );
				
				RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, 1  );
				blp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
				iv = new ImageView( context );
				iv.setId( R.id.bottom_stroke );
				relativeLayout.addView( iv, blp );

				view = framelayout;
				view.setOnClickListener( onClickListener );
				// This id is what later calls check before reusing the view as convertView.
				view.setId( 10101 );
				}
			else
				view = convertView;
			
			SportsObject player = (SportsObject)item;
			int rank = player.getPropertyValueInt( "rank" );

			StringBuilder sb = new StringBuilder( );
			// Ranks after the first are indented by three spaces, so rank 1 reads "1. Jo Doe" and
			// rank 2 reads "   2. Jo Doe".
			if( rank > 1 ) sb.append( "   " );
			sb.append( rank ).append( ". " ).append( player.getPropertyValue( "first_name" ) );
			sb.append( " " ).append( player.getPropertyValue( "last_name" ) );
			TextView text = (TextView)view.findViewById( R.id.text );
			// Theme colours and the selector are applied on every bind, for both new and recycled
			// rows.
			ThemeHelper.setPrimaryTextColor( text );
			text.setText( sb );
			ThemeHelper.setTopStrokeBackgroundColor( view.findViewById( R.id.top_stroke ) );
			ThemeHelper.setBottomStrokeBackgroundColor( view.findViewById( R.id.bottom_stroke ) );
			ThemeHelper.setSelectorBackground( view );
			// The tag is what onClickListener reads to know which player was tapped.
			view.setTag( player );
			}
		else 
			view = super.getView( position, convertView, parent );
		
		return view;
		}
	
	
	/**
	 * Section header for one position; mItems holds it ahead of that position's player items.
	 */
	class Header extends SubSectionHeader
		{
		String text;
		
		public Header( String text )
			{
			super( text );
			}
		}
	}
