/*
 * Loads a league's pick list for one team, lets the user edit it, and submits it. onCreateBefore
 * inflates the layout into the root FrameLayout, then refresh runs an OpmPicksRequest on a
 * background thread, and its listener returns to the UI thread to build a MakePicksRecyclerAdapter
 * or show the empty text. Each picksChanged broadcast recomputes the picks-made counter and its
 * valid or invalid background from that adapter. savePicks posts the adapter's payload with
 * SubmitPickListRequest, then broadcasts picksSaved on success or shows an error dialog. The
 * shared adapter field stays null until a load returns at least one pick.
 */
package com.handmark.sportcaster.viewcontroller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydevia.fantasy.OpmPicksBody;
import com.cydevia.fantasy.OpmPicksRequest;
import com.cydevia.fantasy.SubmitPickListRequest;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.PicksItemTouchHelperCallback;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.MakePicksRecyclerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;

import java.io.UnsupportedEncodingException;

public class OpmMakePicksController extends BaseController implements OmnitureData.OmnitureDataProvider {
	static final String TAG = "OpmMakePicksController";
	
	/**
	 * picksChanged is the only action this controller listens for; picksSaved and picksLoaded are
	 * only sent, on the application context.
	 */
	public static final String ACTION_PICKS_CHANGED = "picksChanged";
	public static final String ACTION_PICKS_SAVED = "picksSaved";
	public static final String ACTION_PICKS_LOADED = "picksLoaded";

	/**
	 * Set to true on the UI thread when either the load or the save request finishes.
	 */
	private boolean isLoaded = false;
	
	// Data section...
	private String mLeagueId;
	private String mTeamId;
	
	private MakePicksRecyclerAdapter recyclerAdapter;
	private ItemTouchHelper mItemTouchHelper;
	
	private OmnitureData omnitureData;

	// View section...
	private View make_picks_fragment;
	private ProgressBar loading;
	private View content_layout;
	private TextView no_picks_text;
    private View picks_remaining_layout;
    private View picksRemainingContainer;
	private TextView picks_remaining_text;
	private TextView tiebreakerStatusText;
	private TextView warning_text;
	private RecyclerView recyclerView;
	
	// 
	// Constructor...
	// 
	public OpmMakePicksController(BaseActivity activity, String league_id, String team_id) {
		super(activity);

		mLeagueId = league_id;
		mTeamId = team_id;
	}
	
	
	/**
	 * Returns null before any load has produced a non-empty pick list.
	 */
	public String getPeriod()
	{
		return recyclerAdapter != null ? recyclerAdapter.mPeriod : null;
	}
	

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		
		// The layout is only built for a FrameLayout root; otherwise the view fields stay null and
		// no load starts.
		if (mRootView instanceof FrameLayout) {
		
			// Phones are locked to portrait, while tablet layouts keep their orientation.
			if (!Configuration.isTabletLayout()) 
			{
				 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			
			FrameLayout frame = (FrameLayout) mRootView;
			// Clearing the frame first means repeated calls leave exactly one inflated layout in
			// it.
			frame.removeAllViews();
			View view = LayoutInflater.from(frame.getContext()).inflate(R.layout.opm_make_picks_fragment, null);
			frame.addView(view);
			
			loading = (ProgressBar) findViewById(R.id.progress);

			make_picks_fragment = findViewById(R.id.make_picks_fragment);
			
			content_layout = findViewById(R.id.content_layout);
			
			no_picks_text = (TextView) findViewById(R.id.no_picks_text);
			
	        picks_remaining_layout = findViewById(R.id.picks_remaining_layout);
	        
	        picksRemainingContainer = findViewById(R.id.picks_remaining_container);
	        
			picks_remaining_text = (TextView) findViewById(R.id.picks_remaining_text);
			
			tiebreakerStatusText = (TextView) findViewById(R.id.tiebreaker_status_text);
			
			warning_text = (TextView) findViewById(R.id.warning_text);
			
			recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			// A vertical, non-reversed list, with spacing and divider decorations from the adapter
			// class.
			recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
			recyclerView.addItemDecoration(new MakePicksRecyclerAdapter.VerticalSpaceItemDecoration());
			recyclerView.addItemDecoration(new  MakePicksRecyclerAdapter.DividerItemDecoration(mActivity));
			
			//
			onThemeChanged();
			refresh();
			onTrackState();
			
		}
	}


	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	/**
	 * The analytics record is created once, then reused on later calls.
	 */
	private void onTrackState() {
		if(omnitureData == null) {
			omnitureData = OmnitureData.newInstance("opm make picks", null);
		}
		omnitureData.trackState();
	}

	private void initItemTouchHelper(){
		ItemTouchHelper.Callback callback = new PicksItemTouchHelperCallback(recyclerAdapter);
		// The old helper is detached first, so after a reload only one drag handler, bound to the
		// current adapter, is attached to the list.
		if (mItemTouchHelper != null)
			mItemTouchHelper.attachToRecyclerView(null);
		mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(recyclerView);
	}


	@Override
	public void onThemeChanged() {
		
		// Set appropriate background color...
		ThemeHelper.setBackgroundColor(make_picks_fragment);
		
		ThemeHelper.setTertiaryTextColor(no_picks_text);

		
		// These changes demand adapter calls that repaints rows in order to change colors...
		if(recyclerAdapter != null)
			recyclerAdapter.notifyDataSetChanged();
	}

	
	/**
	 * Any exception thrown while starting the request is logged rather than passed to the caller.
	 */
	public void refresh() {
		try{
			getPicks();
		} catch(Exception e){
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Shows the spinner, runs the request on a new thread, and handles the result on the UI
	 * thread.
	 */
	private void getPicks() throws UnsupportedEncodingException {
		HttpRequestListener picksListener = new HttpRequestListener() {
			public void onStartProgress(ServerBase request) {
			}
			public void onFinishedProgress(ServerBase request,
					int iCompleteMode) {
				// When the activity is finishing, the result is dropped and the spinner is left as
				// it is.
				if (null != mActivity) {
					if (mActivity.isFinishing() == true)
						return;
				}
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							isLoaded = true;
							loading.setVisibility(View.GONE);
							SportcasterApp.getAppContext().sendBroadcast(new Intent(ACTION_PICKS_LOADED));
				            // The cast holds because this listener is only given to an
				            // OpmPicksRequest.
				            OpmPicksBody body = ((OpmPicksRequest)request).getPicks();
				            displayPicks(body);
						}
					});
			}
		};
		loading.setVisibility(View.VISIBLE);
		Thread uithread = new Thread(new OpmPicksRequest(picksListener, mLeagueId));
		uithread.start();
	}
	
	
	private void displayPicks(OpmPicksBody body)
	{
		try
		{
			// Only a non-null body with at least one pick creates an adapter. A null body, a null
			// list or an empty list shows no_picks_text and leaves the adapter field unchanged.
			if ((body != null)&&(body.picks != null)&&(body.picks.size() > 0))
			{
				picks_remaining_layout.setVisibility(View.VISIBLE);
				content_layout.setVisibility(View.VISIBLE);
				no_picks_text.setVisibility(View.GONE);
				// A new adapter replaces the old one on every successful load.
				recyclerAdapter = new MakePicksRecyclerAdapter(body, mTeamId);
				recyclerView.setAdapter(recyclerAdapter);
				
				// Drag-and-drop reordering is only attached when the adapter uses weights.
				if (recyclerAdapter.usesWeights)
					initItemTouchHelper();
				
				updatePicksRemainingsText();
			}
			else if (isLoaded == false)   // picks is empty
			{
				picks_remaining_layout.setVisibility(View.GONE);
				content_layout.setVisibility(View.GONE);
				no_picks_text.setVisibility(View.VISIBLE);
				
			}
			else
			{
				picks_remaining_layout.setVisibility(View.GONE);
				content_layout.setVisibility(View.GONE);
					no_picks_text.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception e){
			Diagnostics.e(TAG, e); 
		}
	}
	
	
	private void updatePicksRemainingsText() 
	{
		if (recyclerAdapter == null)
			return;
		
		// Survivor leagues hide the counter and the tiebreaker line. INVISIBLE keeps the counter's
		// space in the layout.
		if (recyclerAdapter.mIsSurvivor)
		{
	        picks_remaining_text.setVisibility(View.INVISIBLE);
	        tiebreakerStatusText.setVisibility(View.GONE);
		}
		else
		{
			int picksMadeCount = recyclerAdapter.getPicksMadeCount();
			
			int picksTotalCount = recyclerAdapter.getPicksTotalCount();
			
			if (picks_remaining_text != null)
			{
				picks_remaining_text.setVisibility(View.VISIBLE);
				// The format takes the made count, then the total, so 3 of 5 picks fills the
				// string with 3 and 5.
				String opmPicksRemainingText = getContext().getResources().getString(R.string.opm_picks_remaining_text,
						picksMadeCount, picksTotalCount);
				picks_remaining_text.setText(opmPicksRemainingText);
			}
			
			if (tiebreakerStatusText != null)
			{
				tiebreakerStatusText.setVisibility(recyclerAdapter.isMNF ? View.VISIBLE : View.GONE);
				tiebreakerStatusText.setText(recyclerAdapter.isMNFValueSet() ? 
						R.string.opm_picks_tiebreaker_set_text : R.string.opm_picks_tiebreaker_not_set_text);
			}
			
			// Picks are valid once all are made and, for MNF, the tiebreaker value is set
			if (picksRemainingContainer != null)
			{
				boolean picksInvalid = true;
				// Example: 5 of 5 made in an MNF league with no tiebreaker value gives invalid. 5
				// of 5 in a non-MNF league gives valid. 4 of 5 is invalid in either case.
				if (picksMadeCount >= picksTotalCount && (!recyclerAdapter.isMNF || recyclerAdapter.isMNFValueSet()))
					picksInvalid = false;
				picksRemainingContainer.setBackgroundResource(picksInvalid ?
						R.color.opm_picks_made_invalid_background : R.color.opm_picks_made_valid_background);
			}
		}
	}

	
	@Override
	public void setReceiverFilters(IntentFilter filter)
	{
		if (filter == null)
			return;
		
		filter.addAction(ACTION_PICKS_CHANGED);
	};
	
	@Override
	public void onBroadcastReceived(Context context, Intent intent)
	{
		if (intent == null)
			return;
		
		String action = intent.getAction();
		if (action.equals(ACTION_PICKS_CHANGED))
		{
			updatePicksRemainingsText();
		}
	};
	
	
	// Determine whether the picks can be saved...  
	public boolean canSave()
	{
		// Returns false until an adapter exists.
		return recyclerAdapter != null ? recyclerAdapter.canSave : false;
	}
	
	
	
	/**
	 * With no adapter yet, the exception from the payload call is caught and logged, so nothing is
	 * sent.
	 */
	public void savePicks()
	{
		try
		{
			String payloadStr = recyclerAdapter.getPayloadForSave();

			submitPicks(payloadStr);
		}
		catch(Exception e)
		{
			Diagnostics.e(TAG, e); 
		}
	}
	
	
	private void submitPicks(String payload) throws UnsupportedEncodingException {
		// Fully qualified names are used because the imported HttpRequestListener and ServerBase
		// are the com.handmark.server types, and this request uses the com.cydevia.server ones.
		com.cydevia.server.HttpRequestListener picksListener = new com.cydevia.server.HttpRequestListener() {
			public void onStartProgress(com.cydevia.server.ServerBase request) {
			}
			public void onFinishedProgress(com.cydevia.server.ServerBase request,
					int iCompleteMode) {
				if (null != mActivity) {
					if (mActivity.isFinishing() == true)
						return;
				}
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						isLoaded = true;
						loading.setVisibility(View.GONE);
						
						// On success, picksSaved is broadcast. Otherwise the request's error text
						// is shown in a dialog.
						if (((SubmitPickListRequest)request).success)
						SportcasterApp.getAppContext().sendBroadcast(new Intent(ACTION_PICKS_SAVED));
						else
							showErrorDialog(((SubmitPickListRequest)request).error);
					}
				});
			}
		};
		loading.setVisibility(View.VISIBLE);
		Thread uithread = new Thread(new SubmitPickListRequest(picksListener, mLeagueId, payload));
		uithread.start();		
	}

	
	/**
	 * Builds a themed one-button dialog from the dialog_incomplete layout and hides its cancel
	 * button. Any failure while building it is only logged.
	 */
	private void showErrorDialog(String errorMsg)
	{
		try
		{
			View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_incomplete, null);
			final Dialog winDialog = new Dialog(getContext(), R.style.MyDialogTheme);
			
			View root_view = dialogView.findViewById(R.id.root_view);
			ThemeHelper.setCardBackgroundColor(root_view);
			
			TextView title = (TextView) dialogView.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(title);
            title.setTypeface(Configuration.getProximaNovaRegFont());
            title.setText("Error!");
			
			TextView msg = (TextView) dialogView.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(msg);
            msg.setTypeface(Configuration.getProximaNovaRegFont());
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of throwing.
            msg.setText("" + errorMsg);
            
            TextView ok = (TextView) dialogView.findViewById(R.id.ok);
            ThemeHelper.setAccentTextColor(ok);
            ok.setTypeface(Configuration.getProximaNovaBoldFont());
            ok.setText("OK");
            ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}
			});
			
            ((TextView)dialogView.findViewById(R.id.cancel)).setVisibility(View.GONE);
            
            
			winDialog.setContentView(dialogView);
			winDialog.show();			
		}
		
		catch(Exception e){
			Diagnostics.e(TAG, e); 
	    }
	}

	
}
