/*
 * Gives the college basketball team two fixed lists of stat ids: one for the team stat list and
 * one for the overall list. Each call builds and returns a new array.
 */
package com.cydevia.data.sports.basketball;

import org.xml.sax.Attributes;

public class BasketballScTeamCollege extends BasketballScTeam
{
	public BasketballScTeamCollege( int id )
	{
		super( id );
	}
	
	public BasketballScTeamCollege( int id, Attributes attrs )
	{
		super( id, attrs );
	}
	
	public int[] getStatIdList()
	{
		// Ids come back in the order written here, not sorted; 212 comes before 211.
		return (new int[] { 201, 203, 204, 206, 207, 209, 210, 212, 211, 230, 232, 234, 236, 240 } );
	}
	
	public int[] getOverallIdList()
	{
		return (new int[] { 250, 256, 
				201, 202, 203, 	// field goals
				207, 208, 209,	// free throws
				204, 205, 206, 210, 213, 212, 
				215, 211, 214, 
				220, 223,
				230, 231, 232, 233, 234, 235,
				239, 238, 236, 237,
				270, 271,	
				278, 
				272, 273, 
				275, 276,
				280, 281, 282, });
	}
}
