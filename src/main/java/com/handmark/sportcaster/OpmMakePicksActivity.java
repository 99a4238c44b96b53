/*
 * Hosts the weekly pick-entry page. It lays out the shared page, hands the content frame to an
 * OpmMakePicksController, and reacts to three broadcasts. picksChanged re-checks whether Save may
 * be enabled and marks the page as having unsaved edits. picksLoaded puts the week into the title.
 * picksSaved disables Save, animates in a confirmation and schedules the activity to close half a
 * second later. While edits are pending, both the title-bar back button and the system back key
 * ask for confirmation first. The saved flag survives recreation through the instance bundle, so a
 * restored or resumed page that was already saved closes itself again.
 */
package com.handmark.sportcaster;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.sportcaster.viewcontroller.OpmMakePicksController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;
import com.handmark.utils.ThemeHelper;

public class OpmMakePicksActivity extends BaseViewContollerContainer {

    /**
     * Key for the boolean in savedInstanceState that tells whether the picks have been saved.
     */
	private static final String BUNDLE_KEY_PICKS_HAVE_BEEN_SAVED = "picks_have_been_saved";

    /**
     * The number of milliseconds to wait after the picks were saved before automatically closing this
     * activity.
     */
	private static final int PICKS_SAVED_DELAY_MILLIS = 500;

    /**
     * Set on each picksChanged and cleared once picks are saved or the user confirms leaving.
     * While true, back navigation shows the leave dialog instead of closing.
     */
    private boolean showLeaveMakePicksDialog;

	/**
	 * True after a picksSaved broadcast. It is stored in the instance state so a recreated
	 * activity can schedule its close again.
	 */
	private boolean picksHaveBeenSaved;

    /**
     * Created at the end of onCreateBefore; it posts and cancels the delayed close.
     */
    private Handler handler;

    private Runnable finishActivityRunnable = new Runnable() {
        public void run() {
            finish();
        }
    };

    private TextView picksSavedMessage;

    private Button saveButton;

    @Override
	public OmnitureData getOmnitureData() {
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider) mViewController).getOmnitureData() : null;
	}

	@Override
	protected String TAG() {
		return "OpmMakePicksActivity";
	}

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
    	setContentView(R.layout.opm_page_activity);
		ViewGroup titleBar = (ViewGroup) findViewById(R.id.titlebar_layout);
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

        super.onCreateBefore(savedInstanceState);
		String league_id = getIntent().getStringExtra("league_id");
		String team_id = getIntent().getStringExtra("team_id");
		String league_name = getIntent().getStringExtra("league_name");
		TextView tv_league_name = (TextView) titleBar.findViewById(R.id.league_name);
		tv_league_name.setText(league_name);
    	// The title starts as MAKE PICKS here, and the week is appended when the picksLoaded
    	// broadcast calls updateTitle again.
    	updateTitle();

        mViewController = new OpmMakePicksController(this, league_id, team_id);
	    mViewController.setRootView(findViewById(R.id.view_frame));
	    mViewController.onCreateBefore(savedInstanceState);

        saveButton = (Button) findViewById(R.id.opm_save_button);
        saveButton.setTypeface(Configuration.getProximaNovaSboldFont());
        saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePicks();
			}
		});
		saveButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				QuickActionTip tip = new QuickActionTip(v, "Save");
				tip.show();
				return true;
			}
		});
		// Save starts disabled and is enabled only by checkCanSave, after the controller reports a
		// change it can save.
		saveButton.setEnabled(false);

        picksSavedMessage = (TextView) findViewById(R.id.opm_picks_saved_message);
        picksSavedMessage.setTypeface(Configuration.getProximaNovaSboldFont());

		handler = new Handler();
	}

	/**
	 * Appends the controller's period when it has one; for example, a period of 5 gives MAKE
	 * PICKS: WEEK 5.
	 */
	private void updateTitle() {
    	String title = "MAKE PICKS";
		if (mViewController != null && ((OpmMakePicksController) mViewController).getPeriod() != null) {
			title += ": WEEK " + ((OpmMakePicksController) mViewController).getPeriod();
		}
    	setTitlebarText(title);
	}

	/**
	 * Runs on every picksChanged. Even when the change leaves nothing saveable, the page is still
	 * treated as having edits for the back prompt.
	 */
	private void checkCanSave() {
		if (mViewController != null) {
			boolean canSave = ((OpmMakePicksController)mViewController).canSave();
			saveButton.setEnabled(canSave);
			showLeaveMakePicksDialog = true;
		}
	}

	/**
	 * canSave is checked again at click time, so nothing is saved while the controller reports the
	 * picks as not saveable.
	 */
	private void savePicks() {
		if (mViewController != null && ((OpmMakePicksController)mViewController).canSave()) {
			((OpmMakePicksController)mViewController).savePicks();
		}
	}

	@Override
	protected void onClickRefresh(View v) {
		if (mViewController != null) mViewController.refresh(null);
	}
	
    @Override
    protected String onSetAdPlacementId() {
	    return "opmmakepicks";
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
	}

	@Override
	public void setReceiverFilters(IntentFilter filter) {
		if (filter != null) {
			filter.addAction("picksChanged");
			filter.addAction("picksLoaded");
			filter.addAction("picksSaved");
		}
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// The actions are tested separately, and each broadcast carries a single action, so at
			// most one handler runs per broadcast.
			if (action.equals("picksChanged")) checkCanSave();
			if (action.equals("picksLoaded")) updateTitle();
            if (action.equals("picksSaved")) updateSaved();

		}
	}

    /**
     * Once the saved message starts animating, the flags are updated so back no longer prompts and
     * a later resume or restore knows to close. The close is then posted PICKS_SAVED_DELAY_MILLIS
     * later.
     */
    private void updateSaved() {
        // Disable the save button and animate in the saved message.
        saveButton.setEnabled(false);

        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.opm_picks_saved_message_in);
        animatorSet.setTarget(picksSavedMessage);
        animatorSet.start();

        picksHaveBeenSaved = true;
        showLeaveMakePicksDialog = false;

        finishActivity();
    }

    @Override
    protected void onClickBack(View v) {
        if (showLeaveMakePicksDialog) {
            showLeaveMakePicksDialog();
        } else {
            super.onClickBack(v);
        }
    }

    @Override
    public void onBackPressed() {
        if (showLeaveMakePicksDialog) {
            showLeaveMakePicksDialog();
        } else {
            super.onBackPressed();
        }
    }

	/**
	 * Builds the themed confirmation dialog by hand. YES dismisses it, clears the unsaved flag and
	 * calls onClickBack again, which now takes the normal back path; NO only dismisses. Errors
	 * while building are logged and no dialog is shown.
	 */
	private void showLeaveMakePicksDialog() {
        try {
            View view = View.inflate(this, R.layout.dialog_incomplete, null);
            final Dialog winDialog = new Dialog(this, R.style.MyDialogTheme);

            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

            TextView tv = (TextView) view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(R.string.opm_make_picks_leave_dialog_title);

            tv = (TextView) view.findViewById(R.id.text);
            ThemeHelper.setPrimaryTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(R.string.opm_make_picks_leave_dialog_message);

            tv = (TextView) view.findViewById(R.id.ok);
            ThemeHelper.setAccentTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            tv.setText("YES");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    winDialog.dismiss();
                    showLeaveMakePicksDialog = false;
                    onClickBack(null);
                }
            });

            tv = (TextView) view.findViewById(R.id.cancel);
            ThemeHelper.setAccentTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaBoldFont());
            tv.setText("NO");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    winDialog.dismiss();
                }
            });

            winDialog.setContentView(view);
            winDialog.show();
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending close. onResume schedules it again from the saved flag.
        handler.removeCallbacks(finishActivityRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page saved before it was paused closes after the same delay once visible again.
        // Removing any earlier post first keeps only one close pending.
        if (picksHaveBeenSaved) {
            handler.removeCallbacks(finishActivityRunnable);
            finishActivity();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Android calls this before onResume, which removes this post and posts it again, so only
        // one close stays queued.
        picksHaveBeenSaved = savedInstanceState.getBoolean(BUNDLE_KEY_PICKS_HAVE_BEEN_SAVED);

        // Close the activity again if the user saved the picks before closing app.
        if (picksHaveBeenSaved) {
            finishActivity();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_KEY_PICKS_HAVE_BEEN_SAVED, picksHaveBeenSaved);
    }

    /**
     * Returns whether the runnable was queued, and every caller here ignores that result.
     */
    private boolean finishActivity() {
        return handler.postDelayed(finishActivityRunnable, PICKS_SAVED_DELAY_MILLIS);
    }
}
