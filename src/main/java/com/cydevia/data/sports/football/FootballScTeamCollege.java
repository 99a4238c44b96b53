package com.cydevia.data.sports.football;

import com.cydevia.data.sports.Player;

import org.xml.sax.Attributes;

public class FootballScTeamCollege extends FootballScTeam
{
	public FootballScTeamCollege( int id ) { super( id ); }	
	public FootballScTeamCollege( int id, Attributes attrs ) { super( id, attrs ); }
	
	/**
	 * College teams create FootballPlayerCollege players so their stat groups use the college
	 * lists.
	 */
	@Override
	protected Player createPlayer( )
	{
		return( new FootballPlayerCollege() );
	}
	
	/**
	 * A new array each call; callers may change it freely.
	 */
	public int[] getStatIdList()
	{
		// stats order on team page
		return ( new int[] {
				552,
				401,
				402,
				403,
				404,
				405,
				408,
				420,
				421,
				422,
				430,
				431,
				433,
				441,
				444,
				446,
				462,
				525,
				480,
				481,
				482,
				576,
				575,
				540,
				448,
				519,
				503,
				510,
				514,
				518,
				523,
				} );
	}
	
	/**
	 * Ids are grouped as the trailing comments show; a new array is returned each call.
	 */
	public int[] getOverallIdList()
	{
		return ( new int[] {
				420, 421, 422, 554,		// scoring
				440, 444, 446, 443,		// punting group
				449, 448, 451, 450,		// passing+rushing  def
				430, 431, 433, 434, 432,// return (kick & pnt) & FGs
				462, 463,				// team#
				480, 482, 481, 484,		// Team Points
				470, 495, 460,			// Team Passing
				523, 522, 521,			// Team Defense
				503, 501, 500,			// Team Turnover
				517, 518, 515, 516,		// Opposing Drives
				513, 514, 511, 512,		// Team First Downs
				401, 403, 402, 404,		// Player Passing
				407, 405,				// Player Return 
				410, 408,				// Player Kicking
				540, 536, 530, 525,		// Player Defense
				524, 570				// Team Offense
				} );
	}
}
