/*
 * Hosts the finances page for one league and team. onCreateBefore lays out the shared page and
 * reads league_id, team_id and league_name from the launching intent. It then hands the content
 * frame to an OpmFinancesController, which does the loading and drawing. The activity keeps only
 * the title-bar controls. The filter button opens a popup listing the controller's filterValues
 * and passes the chosen value back through changeFilter. The refresh button defers to the
 * controller, and analytics come from the controller when it provides them.
 */
package com.handmark.sportcaster;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.ActionItem;
import com.cydevia.quickaction.PopupWindow;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.viewcontroller.OpmFinancesController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;

public class OpmFinancesActivity extends BaseViewContollerContainer {

	/**
	 * The filter popup currently open, or null when none is showing. The item listener uses it to
	 * dismiss the popup before applying a choice.
	 */
	private QuickActionPopover filterPopup;

	@Override
	public OmnitureData getOmnitureData() {
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider) mViewController).getOmnitureData() : null;
	}

	@Override
	protected String TAG() {
		return "OpmFinancesActivity";
	}

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
    	setContentView(R.layout.opm_page_activity);
		ViewGroup titleBar = (ViewGroup) findViewById(R.id.titlebar_layout);
    	// On API 19 and later the status bar is made translucent. The title bar's height and top
    	// padding both grow by the status-bar height, so its content still sits below the bar. Any
    	// failure is logged and leaves the bar as laid out.
    	if (Build.VERSION.SDK_INT >= 19) {
			try {
				Window win = getWindow();
				WindowManager.LayoutParams winParams = win.getAttributes();
				winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				win.setAttributes(winParams);
				ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
				int topPad = (int)getResources().getDimension(R.dimen.transluclent_status_bar_height);
				lp.height += topPad;
				titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + topPad, titleBar.getPaddingRight(), 
																									titleBar.getPaddingBottom());
				titleBar.setLayoutParams(lp);
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
    	}
        // The layout is set and adjusted before base setup runs, and the controller is built only
        // after that and after the intent extras are read.
        super.onCreateBefore(savedInstanceState);
		String league_id = getIntent().getStringExtra("league_id");
		String team_id = getIntent().getStringExtra("team_id");
		String league_name = getIntent().getStringExtra("league_name");
		TextView tv_league_name = (TextView) titleBar.findViewById(R.id.league_name);
		tv_league_name.setText(league_name);
    	setTitlebarText("FINANCES");
		View ab_filter = titleBar.findViewById(R.id.ab_filter);
		ab_filter.setVisibility(View.VISIBLE);
		ab_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterPopup(v);
			}
		});
		
	    // The controller is given the content frame before its own create step runs.
	    mViewController = new OpmFinancesController(this, league_id, team_id);
	    mViewController.setRootView(findViewById(R.id.view_frame));
	    mViewController.onCreateBefore(savedInstanceState);
	}
    
	@Override
	protected void onClickRefresh(View v) {
		if (mViewController != null) mViewController.refresh(null);
	}
	
	/**
	 * Builds a new popup anchored at the tapped view, with one themed item per controller filter
	 * value, each tagged with its own string. It is shown only when at least one item was added.
	 * Without a view or a controller nothing happens.
	 */
	private void showFilterPopup(View v) {
		if (v != null) {
			filterPopup = new QuickActionPopover(v, R.layout.quickaction_popup_day);
			filterPopup.setAnimStyle(1);
			if (mViewController != null) {
				for (String item : ((OpmFinancesController)mViewController).filterValues) {
					ActionItem actionItem = new ThemedActionItem(item);
					actionItem.setTag(item);
					actionItem.setOnClickListener(filterIteClickListener);
		    		filterPopup.addActionItem(actionItem);
		    	}
		    	filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override public void onDismiss() {
						filterPopup = null;
					}
				});
		    	if (filterPopup.getActionItemCount() > 0) filterPopup.show();
			}
		}
	}

	/**
	 * Closes the popup first, then reads the item's tag and forwards it to the controller. Items
	 * without a tag are ignored.
	 */
	private View.OnClickListener filterIteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (filterPopup != null) filterPopup.dismiss();
			String value = (String)v.getTag();
			if (value != null && mViewController != null) {
				((OpmFinancesController)mViewController).changeFilter(value);
			}
		}
	};
	
    @Override
    protected String onSetAdPlacementId() {
	    return "opmfinances";
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
	}
}
