/*
 * A college football player whose stat layout is registered lazily inside getStatGroupCount. Each
 * processStats call passes a heading label, the guid, a number and an ordered int array, and the
 * count then comes from the superclass. guid 0 picks a tablet or phone set without headings, while
 * guids 1 and 2 use OFFENSE, DEFENSE and SPECIAL TEAMS headings.
 */
package com.handmark.data.sports.football;

import com.handmark.data.Configuration;

import org.xml.sax.Attributes;

public class FootballPlayerCollege extends FootballPlayer {

	public FootballPlayerCollege()
	{
		
	}
	public FootballPlayerCollege(Attributes atts)
	{
		super(atts);
	}
	@Override
    public int getStatGroupCount(int guid)
    {
        // Registration happens only while mStatGroups is null; otherwise the call goes straight to
        // the superclass count.
        if(mStatGroups == null)
        {
        	if(guid == 0)
        	{
        		// The tablet or phone choice is made at call time through
        		// Configuration.isTabletLayout(). Several tablet arrays are longer, for example
        		// 403 gets 120, 121, 123, 124 on a tablet but 120, 121, 124 on a phone.
        		if(Configuration.isTabletLayout())
        		{
		        	processStats("", guid, 401, new int[] { 1, 3, 8, 7 });
		            processStats("", guid, 403, new int[] { 120, 121, 123, 124 });
		            processStats("", guid, 402, new int[] { 21, 22, 23, 24 });
		            processStats("", guid, 408, new int[] { 41, 48, 42, 44 });
		            processStats("", guid, 409, new int[] { 55, 56, 58, 59 });
		            processStats("", guid, 410, new int[] { 50, 54, 52, 53 });
		            // Group 404 is identical in both layouts.
		            processStats("", guid, 404, new int[] { 31, 93, 34 });
        		}
        		else
        		{
		        	processStats("", guid, 401, new int[] { 1, 3, 8, 7 });
		            processStats("", guid, 403, new int[] { 120, 121, 124 });
		            processStats("", guid, 402, new int[] { 21, 22, 24, 25 });
		            processStats("", guid, 408, new int[] { 41, 42, 44 });
		            processStats("", guid, 409, new int[] { 55, 57, 58, 59 });
		            processStats("", guid, 410, new int[] { 50, 51, 52 });
		            processStats("", guid, 404, new int[] { 31, 93, 34 });
        		}
        	}
        	else if(guid == 1)
        	{
	            // The guid 1 and guid 2 sets are identical except for the first 401 array, where
	            // guid 2 inserts 7 before 11.
	            processStats("OFFENSE", guid,  401, new int[] { 1, 3, 8, 11 } );
	            processStats("OFFENSE", guid,  402, new int[] { 21, 22, 23, 25, 24 } );
	            processStats("OFFENSE", guid,  403, new int[] { 120, 121, 122, 125, 124 } );
	            processStats("DEFENSE", guid,  404, new int[] { 31, 33, 32, 93, 110 } );
	            processStats("DEFENSE", guid,  405, new int[] { 34, 90, 35, 36, 37 } );
	            processStats("SPECIAL TEAMS", guid,  406, new int[] { 101, 100, 103, 104, 107 } );
	            processStats("SPECIAL TEAMS", guid, 407, new int[] { 74, 76, 78, 80, 82 } );
	            processStats("SPECIAL TEAMS", guid,   408, new int[] { 41, 42, 44 } );
	            processStats("SPECIAL TEAMS", guid,   410, new int[] { 50, 54, 51, 52, 53 } );
	            processStats("SPECIAL TEAMS", guid,   409, new int[] { 55, 56, 57, 58, 59 } );
        	}
        	else if(guid == 2)
        	{
	            processStats("OFFENSE", guid,  401, new int[] { 1, 3, 8, 7, 11 } );
	            processStats("OFFENSE", guid,  402, new int[] { 21, 22, 23, 25, 24 } );
	            processStats("OFFENSE", guid,  403, new int[] { 120, 121, 122, 125, 124 } );
	            processStats("DEFENSE", guid,  404, new int[] { 31, 33, 32, 93, 110 } );
	            processStats("DEFENSE", guid,  405, new int[] { 34, 90, 35, 36, 37 } );
	            processStats("SPECIAL TEAMS", guid,  406, new int[] { 101, 100, 103, 104, 107 } );
	            processStats("SPECIAL TEAMS", guid, 407, new int[] { 74, 76, 78, 80, 82 } );
	            processStats("SPECIAL TEAMS", guid,   408, new int[] { 41, 42, 44 } );
	            processStats("SPECIAL TEAMS", guid,   410, new int[] { 50, 54, 51, 52, 53 } );
	            processStats("SPECIAL TEAMS", guid,   409, new int[] { 55, 56, 57, 58, 59 } );
           	}
        }
       
    	// Any guid other than 0, 1 or 2 registers nothing here before the superclass is asked.
    	return super.getStatGroupCount(guid);
    }	
}
