/*
 * Styles the pull-to-refresh header after it is inflated. It sets the text colour from the theme,
 * the text size from the screen size class, a bold font, and the top and bottom stroke
 * backgrounds.
 */
package com.handmark.widget;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.pulltorefresh.library.IProvideLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.utils.ThemeHelper;
import com.cysario.sclib.R;

public class SimpleLayoutProvider implements IProvideLayout 
{

	@Override
	public void onFinalizeLayout(PullToRefreshBase.Mode direction, View view) 
	{
		int clr_text;
		// White text on the dark theme, near-black (26, 26, 26) otherwise.
		if (ThemeHelper.isDarkTheme())
			clr_text = Color.rgb(255, 255, 255);
		else
			clr_text = Color.rgb(26, 26, 26);
		
		TextView tv = (TextView)view.findViewById(R.id.pull_to_refresh_text);
		// The header may lack the text view; the stroke styling below still runs.
		if (tv != null)
		{
			// 22 dip on xlarge layouts, 18 on large and 17 on others.
			if (Configuration.isXLargeLayout())
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			else if (Configuration.isLargeLayout())
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			else
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setTextColor(clr_text);
		}
			
		ThemeHelper.setTopStrokeBackgroundColor(view.findViewById(R.id.top_stroke));
		ThemeHelper.setBottomStrokeBackgroundColor(view.findViewById(R.id.bottom_stroke));
	}

	@Override
	public int getLayoutId(PullToRefreshBase.Mode direction) 
	{		
		// Same layout for every direction; TvScrollView's provider overrides this.
		return R.layout.pull_to_refresh_header_scrollview_top;
	}

}
