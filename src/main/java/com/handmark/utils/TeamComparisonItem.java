/*
 * Binds one ComparisonItem into a row comparing two sides: lhs values fill the away columns, rhs
 * values the home columns, with the stat name shown too. Each side shows an optional rank in
 * parentheses with an ordinal suffix from determinePostfix, plus a stat value. The value is
 * formatted to three decimals for batting average and gets a suffix when it is itself a rank.
 * Views are reused when their id matches the row layout; fonts are set once at inflation, texts
 * and colors on every call.
 */
package com.handmark.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.ComparisonItem;
import com.handmark.data.Configuration;
import com.cysario.sclib.R;

public class TeamComparisonItem {

	ComparisonItem mItem;
	
	int mLhsColorInt;
	int mRhsColorInt;
	
	public TeamComparisonItem(ComparisonItem item) {
		this.mItem = item;
	}
	
	public void setSideColors(int lhsColorInt, int rhsColorInt) {
		this.mLhsColorInt = lhsColorInt;
		this.mRhsColorInt = rhsColorInt;
		
	}
	
	public View getView(View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		if (convertView == null || convertView.getId() != R.layout.game_details_team_comparison_item) {
            convertView = LayoutInflater.from(context).inflate(R.layout.game_details_team_comparison_item, null);
            convertView.setId(R.layout.game_details_team_comparison_item);
           
            TextView tv = (TextView)convertView.findViewById(R.id.away_rank);
        	tv.setTypeface(Configuration.getProximaNovaRegFont());
        	tv = (TextView)convertView.findViewById(R.id.away_stat);
        	tv.setTypeface(Configuration.getProximaNovaRegFont());
        	tv = (TextView)convertView.findViewById(R.id.home_rank);
        	tv.setTypeface(Configuration.getProximaNovaRegFont());
        	tv = (TextView)convertView.findViewById(R.id.home_stat);
        	tv.setTypeface(Configuration.getProximaNovaRegFont());
        	tv = (TextView)convertView.findViewById(R.id.stat_name);
        	tv.setTypeface(Configuration.getProximaNovaSboldFont());    
            
        }
				
		// handle theme for divider lines
        ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));   
        
        StringBuilder buf = new StringBuilder();
        
        // An exact, case-sensitive match on the description. Any other wording shows the raw
        // value.
        boolean isBatting = "BATTING AVERAGE".equals(mItem.rankTypeDesc);
        
        // create rank value
        if (mItem.lhsRank != null && mItem.lhsRank.length() > 0) {
	        // Example: lhsRank "3" shows "(3rd)". A null or empty rank hides the away rank view,
	        // so a recycled row never keeps an old rank.
	        buf.append("(");
	        buf.append(mItem.lhsRank);
	        buf.append(determinePostfix(mItem.lhsRank));
	        buf.append(")");
	        
	        TextView tv = (TextView)convertView.findViewById(R.id.away_rank);
	        tv.setText(buf);
	        ThemeHelper.setSecondaryTextColor(tv);
	        tv.setVisibility(View.VISIBLE);
        }
        else
        	convertView.findViewById(R.id.away_rank).setVisibility(View.GONE);
        
        buf = new StringBuilder();
        
        // When valueIsRank is true, the value gets a suffix as well: "12" becomes "12th".
        if (isBatting) 
        	buf.append(Utils.formatFloatToThreeDecimal(mItem.lhsStatValue));
        else
        	buf.append(mItem.lhsStatValue);
        if (mItem.valueIsRank) {
        	buf.append(determinePostfix(mItem.lhsStatValue));
        }
                
        // create stat value
        TextView tv = (TextView)convertView.findViewById(R.id.away_stat);
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setText(buf);
        
        //*** RHS ***/
        
        buf = new StringBuilder();
        
        // create rank value
        if (mItem.rhsRank != null && mItem.rhsRank.length() > 0) {	        
	        buf.append("(");
	        buf.append(mItem.rhsRank);
	        buf.append(determinePostfix(mItem.rhsRank));
	        buf.append(")");
	        
	        tv = (TextView)convertView.findViewById(R.id.home_rank);
	        tv.setText(buf);
	        ThemeHelper.setSecondaryTextColor(tv);
	        tv.setVisibility(View.VISIBLE);
        }
        else
        	convertView.findViewById(R.id.home_rank).setVisibility(View.GONE);
	
        buf = new StringBuilder();
        if (isBatting) 
        	buf.append(Utils.formatFloatToThreeDecimal(mItem.rhsStatValue));
        else        
        	buf.append(mItem.rhsStatValue);
        if (mItem.valueIsRank) {
        	buf.append(determinePostfix(mItem.rhsStatValue));
        }
        
        // create stat value
        tv = (TextView)convertView.findViewById(R.id.home_stat);
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setText(buf);
        
        tv = (TextView)convertView.findViewById(R.id.stat_name);
        ThemeHelper.setTertiaryTextColor(tv);
        tv.setText(mItem.rankTypeDesc);
        
        return convertView;
	}	
	
	/**
	 * Ordinal suffix for a numeric string. 1, 2 and 3 get st, nd and rd. 4 through 19 get th,
	 * which covers 11 to 13. Above 19, the last digit decides: 21 gives st, 42 nd, 33 rd, 20 th,
	 * except that values ending in 11, 12 or 13 (such as 111) stay th.
	 */
	String determinePostfix(String strValue) {
		// "th" stays for 0, for 4 through 19, and for anything the checks below skip, such as
		// negative values.
		String postfix = "th";
		int value = Utils.ParseInteger(strValue);
		
		// 1st or 1 st
		if (value == 1)
			postfix = "st";
		else if (value == 2)
			postfix = "nd";
		else if (value == 3)
			postfix = "rd";
		// check last digit of the string
		else if (value > 19 && (value % 100 < 11 || value % 100 > 13)) {
			// The suffix comes from the string's last character. Example: 102 passes the test
			// since 102 % 100 is 2, and it ends in "2", so it gets "nd". 112 fails the range test
			// and keeps "th".
			if (strValue.endsWith("1"))
				postfix = "st";
			else if (strValue.endsWith("2"))
				postfix = "nd";
			else if (strValue.endsWith("3"))
				postfix = "rd";			
		}
					
		return postfix;
	}
}
