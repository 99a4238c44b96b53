/*
 * Decides from the "ygemini" code whether native ads are on for a placement.
 */
package com.handmark.sportcaster;

import com.handmark.data.CodesCache;
import com.handmark.data.ScCode;

public class GeminiAdSection {

    /**
     * Ads stay on unless the code exists, its "list" property is "inactive" and its placement
     * contains li. The check is a substring match: with placement "nfl,nba", both "nba" and "nb"
     * are disabled.
     */
    public static  boolean isEnabled(String li) {
        boolean ygemini_active = true;
        ScCode codeGemini =  CodesCache.getInstance().getCodeByCode("ygemini");
        if(codeGemini != null) {
            boolean inactive = "inactive".equals(codeGemini.getPropertyValue("list"));
            String placement = codeGemini.getPlacement();
            boolean listed = placement.contains(li);
            // only disabled when marked inactive for a listed placement
            if( inactive && listed )
                ygemini_active = false;
        }
        return ygemini_active;
    }
}
