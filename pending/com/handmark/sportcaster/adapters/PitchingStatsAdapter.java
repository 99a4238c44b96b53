/*
 * Supplies the pitching statistics for a sort list by filling the inherited mItems list with
 * colon-separated entries, each holding an abbreviation, a readable label and a number. A few rate
 * entries carry a fourth field, R. Nothing here parses the fields.
 */
package com.handmark.sportcaster.adapters;

public class PitchingStatsAdapter extends SortStatsAdapter {

	/**
	 * The whole list is built once, in this constructor, and the order of the add calls is the
	 * order of the entries, so a new stat is added at the point where it should appear.
	 */
	public PitchingStatsAdapter(){
		// NAME comes first and carries 0 rather than a stat number like the entries below it.
		mItems.add("NAME:Sort by Last Name:0");
		mItems.add("IP:Innings Pitched:38");
		mItems.add("W:Wins:31");
		mItems.add("L:Losses:30");
		mItems.add("SV:Saves:29");
		// ERA, like WHIP, AVG, SLG and P/IP below, has the extra R field; every other entry has
		// exactly three fields.
		mItems.add("ERA:Earned Run Average:34:R");
		mItems.add("WHIP:Walks and Hits Per Inning:22:R");
		mItems.add("SO:Strikeouts:12");
		mItems.add("BB:Walks:13");
		mItems.add("H:Hits:17");
		mItems.add("R:Runs Allowed:40");
		mItems.add("ER:Earned Runs:35");
		mItems.add("GP:Games Pitched:51");
		mItems.add("GS:Games Started:72");
		mItems.add("QS:Quality Starts:61");
		mItems.add("CG:Complete Games:52");
		mItems.add("SHO:Shutouts:53");
		mItems.add("SV:Saves:29");
		mItems.add("BS:Blown Saves:55");
		mItems.add("SVO:Save Opportunities:54");
		mItems.add("HLD:Holds:56");
		mItems.add("IR:Inherited Runners:27");
		mItems.add("IRS:Inherited Runners Stranded:26");
		mItems.add("AVG:Batting Average Against:28:R");
		mItems.add("OBP:On-Base Percentage Against:48");
		mItems.add("SLG:Slugging Percentage Against:49:R");
		mItems.add("2B:Doubles Allowed:47");
		mItems.add("3B:Triples Allowed:46");
		mItems.add("HR:Home Runs Allowed:39");
		mItems.add("HR/9:Home Runs Per 9 Innings:58");
		mItems.add("IBB:Intentional Base on Balls:60");
		mItems.add("GIDP:Grounded Into Double Play:41");
		mItems.add("SB:Stolen Bases Allowed:25");
		mItems.add("CS:Caught Stealing:44");
		mItems.add("PK:Pick-offs:33");
		mItems.add("BK:Balks:32");
		mItems.add("WP:Wild Pitches:36");
		mItems.add("PIT:Total Pitches:37");
		mItems.add("P/GS:Pitches Per Start:63");
		mItems.add("P/IP:Pitches Per Inning:62:R");
		mItems.add("K/9:Strikeouts Per 9 Innings:59");
		mItems.add("GB:Ground Balls Allowed:24");
		mItems.add("FB:Fly Balls Allowed:23");
		mItems.add("G/F:Ground Ball to Fly Ball Ratio:42");
		mItems.add("SUP:Run Support:43");
	}
}
