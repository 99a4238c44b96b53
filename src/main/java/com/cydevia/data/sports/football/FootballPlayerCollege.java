/*
 * College football player that fills its stat groups on demand inside getStatGroupCount, then lets
 * the base class give the count. The group index picks which processStats calls run. Group 0,
 * marked team leaders, uses an empty section name. Groups 1 and 2 sort each stat list under
 * OFFENSE, DEFENSE or SPECIAL TEAMS. Each call passes a group id and an array of stat ids,
 * labelled by the trailing comments.
 */
package com.cydevia.data.sports.football;

import org.xml.sax.Attributes;

public class FootballPlayerCollege extends FootballPlayer
{
	public FootballPlayerCollege() { super(); };
	
	public FootballPlayerCollege( Attributes attrs ) { super( attrs ); }
	
	@Override
	public int getStatGroupCount( int groupIdx )
	{
		// This null check is the only guard, so the lists are processed on a call that finds
		// mStatGroups null, for the index asked for in that call.
		if ( mStatGroups == null )
		{
			if ( groupIdx == 0 ) // team leaders
			{
				// Group 0 uses shorter lists than groups 1 and 2, and lists receiving before
				// rushing.
				processStats( "", groupIdx, 401, new int[] { 1, 3, 8,  7 } );		// passing
				processStats( "", groupIdx, 403, new int[] { 120, 121, 124 } );		// receiving	
				processStats( "", groupIdx, 402, new int[] {  21,  22, 24, 25 } );	// rushing	
				processStats( "", groupIdx, 408, new int[] { 41, 42, 44 } );		// tackles	
				processStats( "", groupIdx, 409, new int[] { 55, 57, 58, 59 } );	// punting		
				processStats( "", groupIdx, 410, new int[] { 50, 51, 52 } );		// kicking	
				processStats( "", groupIdx, 404, new int[] { 31, 93,  34 } );		// interceptions
			}
			else if ( groupIdx == 1 )
			{
				// Groups 1 and 2 differ only in passing: group 2 adds 7 before 11. Keep the other
				// lists the same in both when editing.
				processStats( "OFFENSE", groupIdx, 401, new int[] { 1, 3, 8, 11 } );// passing	
				processStats( "OFFENSE", groupIdx, 402, new int[] { 21, 22, 23, 25, 24 } );	// rushing	
				processStats( "OFFENSE", groupIdx, 403, new int[] { 120, 121, 122, 125, 124 } );// receiving	
				processStats( "DEFENSE", groupIdx, 404, new int[] { 31, 33, 32, 93, 110 } );	// interceptions
				processStats( "DEFENSE", groupIdx, 405, new int[] { 34, 90, 35, 36, 37 } );		// returns	
				processStats( "SPECIAL TEAMS", groupIdx, 406, new int[] { 101, 100, 103, 104, 107 } );	// punt returns
				processStats( "SPECIAL TEAMS", groupIdx, 407, new int[] { 74, 76, 78, 80, 82 } );	// kick returns
				processStats( "SPECIAL TEAMS", groupIdx, 408, new int[] { 41, 42, 44 } );			// tackles		
				processStats( "SPECIAL TEAMS", groupIdx, 410, new int[] { 50, 54, 51, 52, 53 } );	// kicking	
				processStats( "SPECIAL TEAMS", groupIdx, 409, new int[] { 55, 56, 57, 58, 59 } );	// punting	
			}
			else if ( groupIdx == 2 ) // combined
			{
				processStats( "OFFENSE", groupIdx, 401, new int[] { 1, 3, 8, 7, 11 } );	// passing	
				processStats( "OFFENSE", groupIdx, 402, new int[] { 21, 22, 23, 25, 24 } );	// rushing	
				processStats( "OFFENSE", groupIdx, 403, new int[] { 120, 121, 122, 125, 124 } );// receiving	
				processStats( "DEFENSE", groupIdx, 404, new int[] { 31, 33, 32, 93, 110 } );	// interceptions
				processStats( "DEFENSE", groupIdx, 405, new int[] { 34, 90, 35, 36, 37 } );		// returns
				processStats( "SPECIAL TEAMS", groupIdx, 406, new int[] { 101, 100, 103, 104, 107 } );	// punt returns
				processStats( "SPECIAL TEAMS", groupIdx, 407, new int[] { 74, 76, 78, 80, 82 } );	// kick returns
				processStats( "SPECIAL TEAMS", groupIdx, 408, new int[] { 41, 42, 44 } );			// tackles		
				processStats( "SPECIAL TEAMS", groupIdx, 410, new int[] { 50, 54, 51, 52, 53 } );	// kicking	
				processStats( "SPECIAL TEAMS", groupIdx, 409, new int[] { 55, 56, 57, 58, 59 } );	// punting	
			}	
		}		

		// Any other index, or a call after mStatGroups is set, goes straight to the base count.
		return( super.getStatGroupCount( groupIdx ) );
	}
}
