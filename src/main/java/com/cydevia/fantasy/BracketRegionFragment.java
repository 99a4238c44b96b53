/*
 * Shows one bracket region, or all regions together, as a fantasy bracket screen with a
 * view/edit/save cycle for the user's picks. A controller picked in layoutFragment draws the picks
 * from a PickListCache. Edit mode swaps that cache for a pending copy, stores a preference flag so
 * editing survives view recreation, and tells other screens through broadcasts. Saving posts the
 * copy through updatePicks, and on success edit mode ends and the stored cache is used again.
 * Overflow dialogs request auto-filled or imported picks from the server and apply them to the
 * pending copy.
 */
package com.cydevia.fantasy;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.DialogMessage;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.ProfileBitmapView;
import com.cysario.adlib.AdsConfig;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Implements DialogInterface.OnClickListener so that the discard confirmation shown from
 * onBackKeyPressed, which targets this fragment, reports its button press to onClick below.
 */
public class BracketRegionFragment extends BaseFragment implements DialogInterface.OnClickListener {
	private static final String TAG = "BracketRegionFragment";

	/**
	 * Preference flag that is true while editing. onCreateView and layoutFragment read it so a
	 * recreated view resumes editing on the pending pick cache.
	 */
	public static final String PREF_BRF_EDIT_MODE = "brfEditMode";

	/**
	 * Broadcast actions. This fragment registers for started, done and close itself, so its own
	 * started and done broadcasts come back to onBroadcastReceived.
	 */
	public static final String ACTION_EDIT_STARTED_BRF = "brfactionEditStarted";
	public static final String ACTION_EDIT_CANCEL_BRF = "brfactionEditCancel";
	public static final String ACTION_EDIT_DONE_BRF = "brfactionEditDone";
	public static final String ACTION_CLOSE_BRF = "closeBRF";

	private boolean mDoSelection = false;
	private boolean mCreateNew = false;
	private boolean mIsNewBracket = false;
	private String mRegion;
	private String mRound;
	private ScCode mCode;
	/**
	 * isEditMode tells whether pickListCache is the pending editable copy. pendingChanges turns
	 * true on every pick broadcast and decides whether leaving edit mode asks before discarding.
	 */
	private boolean isEditMode = false;
	private boolean pendingChanges = false;
	protected BaseController mViewController;

	/**
	 * pickListCache holds either the stored instance or, in edit mode, the pending copy. Each
	 * switch between them is pushed to the controller through updateControllerCache.
	 */
	private FantasyTeam fantasyTeam;
	private PickListCache pickListCache;
	private ImageView backView;
	private View abEdit;
	private View abSave;
	private View abShare;
	private View indicatorView;
	/**
	 * Number (1-5) of the highlighted region dot. 0 means none has been shown yet, which delays
	 * the first fade-in and always triggers the first position animation.
	 */
	private int currentActiveRegion = 0;

	/* (non-Javadoc) Empty constructor */
	public BracketRegionFragment() {
		Diagnostics.w(TAG(), "BracketRegionFragment empty constructor used");
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		mRegion = args.getString("region");
		mRound = args.getString("round");
		mCode = args.getParcelable("codeitem");
		mIsNewBracket = args.getBoolean("isNew");
		fantasyTeam = args.getParcelable("fantasyTeam");
		// The "selection" string yields two flags: "true" sets only mDoSelection, "create" sets
		// only mCreateNew, and any other value clears both. A missing value leaves the defaults.
		String doSelection = args.getString("selection");
		if (doSelection != null) {
			mDoSelection = "true".equals(doSelection);
			mCreateNew = "create".equals(doSelection);
		}
	}

	/**
	 * True for a bracket opened with the "create" selection or passed with isNew. It selects the
	 * SUBMIT label, automatic edit mode, and save rules that let an empty bracket be submitted.
	 */
	private boolean isNewBracketFlow() {
		return mCreateNew || mIsNewBracket;
	}

	@Override
	public String getFragmentName() {
		return "BracketRegionFragment";
	}

	@Override
	public OmnitureData getOmnitureData() {
		// Hands back the controller's data when the controller implements the provider interface,
		// otherwise null.
		return mViewController instanceof OmnitureData.OmnitureDataProvider ? ((OmnitureData.OmnitureDataProvider) mViewController).getOmnitureData() : null;
	}

	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Diagnostics.v(TAG, "onCreateView");

		// Restores the keys written by onSaveInstanceState. fantasyTeam and mIsNewBracket are not
		// among them and keep whatever setArguments gave.
		if (savedInstanceState != null) {
			mRegion = savedInstanceState.getString("region");
			mRound = savedInstanceState.getString("round");
			mDoSelection = savedInstanceState.getBoolean("doselection");
			mCode = savedInstanceState.getParcelable("codeitem");
			isEditMode = savedInstanceState.getBoolean("isEditMode");
			mCreateNew = savedInstanceState.getBoolean("mCreateNew");
			pendingChanges = savedInstanceState.getBoolean("pendingChanges");
		}
		
		if (Preferences.getSimplePref(PREF_BRF_EDIT_MODE, false)) {
			// A stored edit flag means editing was under way, so the pending copy is reused and
			// unsaved picks carry over.
			pickListCache = PickListCache.getPendingCache();
			
			// Edit mode was saved but the pending cache is gone, so fall back to the stored picks.
			if (pickListCache == null) {
				Diagnostics.w(TAG, "null pending cache when expecting edit mode, reset mode");
				Preferences.setSimplePref(PREF_BRF_EDIT_MODE, false);
				pickListCache = PickListCache.getInstance();
			} else {
				isEditMode = true;
			}
		} else
			pickListCache = PickListCache.getInstance();

		theView = inflater.inflate(R.layout.mybrackets_region_fragment, container, false);
		indicatorView = theView.findViewById(R.id.mybrackets_region_indicator);
		// The region indicator stays hidden until onBracketRegionUpdated fades it in.
		indicatorView.setVisibility(View.GONE);

		// Inflate the custom header icons into the action bar
		final Activity activity = getActivity();
		if (activity != null) {
			// The header buttons are inflated into the activity's action bar container, not this
			// fragment's view, and layoutFragment looks them up in that container.
			LinearLayout customIconsContainer = (LinearLayout) activity.findViewById(R.id.ab_custom_icons_container);
			inflater.inflate(R.layout.bracket_fragment_custom_header, customIconsContainer, true);
		}

		// Layout runs before the receiver is registered, so the controller and header buttons
		// exist when the first broadcast arrives.
		layoutFragment(theView);
		doRegisterReceiver();
		return theView;
	}

	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		// The pick action is also broadcast by onRequestAutofill after applying picks, so it
		// reaches this fragment and marks pendingChanges.
		filter.addAction("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK");
		filter.addAction(BracketRegionFragment.ACTION_EDIT_DONE_BRF);
		filter.addAction(BracketRegionFragment.ACTION_EDIT_STARTED_BRF);
		filter.addAction(BracketRegionFragment.ACTION_CLOSE_BRF);
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		Diagnostics.v(TAG(), "onBroadcastReceived " + intent);
		if (intent == null)
			return;

		// The isEditMode checks keep this fragment's own started and done broadcasts from acting
		// twice: onStartEditMode and onEndEditMode set the flag before sending, so the echo finds
		// it already matching.
		String action = intent.getAction();
		if ("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK".equals(action)) {
			// Any pick marks unsaved changes and enters edit mode if needed, so later changes go
			// to the pending copy rather than the stored picks.
			pendingChanges = true;
			if (!isEditMode)
				onStartEditMode();

		} else if ((ACTION_EDIT_DONE_BRF.equals(action) || ACTION_EDIT_CANCEL_BRF.equals(action)) && isEditMode) {
			onEndEditMode();
			
		} else if (ACTION_EDIT_STARTED_BRF.equals(action) && !isEditMode)
			onStartEditMode();
		
		else if (ACTION_CLOSE_BRF.equals(action)) {
			finish();
		}
	}

	@Override
	protected void onAddOverflowItems(final QuickActionPopover qa) {
		// The popover is given a required width of 140dip; the height argument is 0.
		qa.setRequiredDimensions(Utils.getDIP(140), 0);

		FantasyTeamsCache fantasyTeamsCache = FantasyTeamsCache.getInstance();
		// Import is offered only when the count of brackets of these two types is above 1.
		int bracketsCount = fantasyTeamsCache.getBracketCount("opm", "opc");
		if (bracketsCount > 1) {
			ThemedActionItem menuItem = new ThemedActionItem("Import picks");
			qa.addActionItem(menuItem);
			menuItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v != null) showImportPicksDialog();
					qa.dismiss();
				}
			});
		}

		ThemedActionItem menuItem = new ThemedActionItem("Auto-fill picks");
		qa.addActionItem(menuItem);
		menuItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) showAutofillPicksDialog();
				qa.dismiss();
			}
		});

		// Clear is listed only when at least one pick has been made.
		if (pickListCache != null && pickListCache.getPicksMadeCount() > 0) {
			menuItem = new ThemedActionItem("Clear picks");
			qa.addActionItem(menuItem);				
			menuItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Edit mode starts first so clearAllPicks empties the pending copy, and the
					// stored picks stay as they were until a save.
					if (!isEditMode)
						onStartEditMode();
					
					pickListCache.clearAllPicks();
					updateControllerCache(pickListCache);
					qa.dismiss();
				}
			});
		}

		// Debug-only menu
		if (Diagnostics.getInstance().isEnabled() && pickListCache != null && !pickListCache.isLocked() && !isNewBracketFlow()) {
			// Delete appears only with diagnostics enabled, on an unlocked bracket outside the
			// new-bracket flow. It posts a delete payload for this league and bracket number.
			menuItem = new ThemedActionItem("Delete");
			qa.addActionItem(menuItem);
			menuItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UpdatePickListRequest request = new UpdatePickListRequest(
							new HttpRequestListener() {
								@Override
								public void onStartProgress(ServerBase ps) {
								}

								@Override
								public void onFinishedProgress(final ServerBase ps,
										final int completionCode) {
									// On success the user's teams are requested again and the host
									// activity is closed. On error the server text and completion
									// code are toasted on the main thread.
									if (!ps.isResponseError()) {
										RunnableManager.getInstance()
												.pushRequest(
														new FantasyUserTeamsRequest(null));		// re-get from server.
										Activity activity = getActivity();
										if (activity != null)
											activity.finish();
									} else {
										Diagnostics.e(TAG, new String(ps.data));
										SportCaster.postRunnable(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(getActivity(), ps.getResponeString() + '(' + completionCode + ')', Toast.LENGTH_LONG).show();
											}
										});
									}
								}
							}, pickListCache.getLeagueId(), pickListCache.getBracketNumber(), "payload={\"action\":\"delete\"}");
					RunnableManager.getInstance().pushRequest(request);
					qa.dismiss();
					// The fragment finishes right after queuing the request, without waiting for
					// the response.
					finish();
				}
			});
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreateView.
		outState.putString("region", mRegion);
		outState.putString("round", mRound);
		outState.putBoolean("doselection", mDoSelection);
		outState.putParcelable("codeitem", mCode);
		outState.putBoolean("isEditMode", isEditMode);
		outState.putBoolean("mCreateNew", mCreateNew);
		outState.putBoolean("pendingChanges", pendingChanges);
	}

	@Override
	public void onDestroyView() {

		// The controller is torn down before the base view teardown.
		if (mViewController != null)
			mViewController.onDestroy();

		super.onDestroyView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mViewController != null) {
			mViewController.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void layoutFragment(View screen) {
		// All layout work sits in one try block, so an exception at any step is logged and the
		// remaining setup is skipped.
		try {
			super.layoutFragment(screen);

			// Portrait only on phones
			if (com.handmark.data.Configuration.getSwDp() < 600) {
				// A smallest width under 600dp is locked to portrait.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// Header wiring and controller creation happen only on the first layout. Later calls
			// only resume the existing controller.
			if (mViewController == null) {
				backView = (ImageView) getTitlebarHeader().findViewById(R.id.back_icon);
				
				LinearLayout customIconsContainer = (LinearLayout) getActivity().findViewById(R.id.ab_custom_icons_container);
				if (customIconsContainer != null) {
					abSave = customIconsContainer.findViewById(R.id.ab_save);
					abSave.setOnClickListener(onClickSave);				
					abSave.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							QuickActionTip tip = new QuickActionTip(v, "Save picks");
							tip.show();
							return true;
						}
					});

					TextView saveLabel = (TextView) abSave.findViewById(R.id.save_label);
					saveLabel.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
					// New brackets label the save button SUBMIT, and onSave treats them
					// differently.
					if (isNewBracketFlow())
						saveLabel.setText("SUBMIT");
					
					abEdit = customIconsContainer.findViewById(R.id.ab_edit);
					abEdit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onStartEditMode();
						}
					});
					abEdit.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							QuickActionTip tip = new QuickActionTip(v, "Edit picks");
							tip.show();
							return true;
						}
					});

					abShare = customIconsContainer.findViewById(R.id.ab_share);
					abShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// Share downloads the champion image, then passes the team picked
								// for game "5-6-1" together with the file name. Any failure is
								// only logged.
								String fileName = FantasyHelper.downloadChampionImage(pickListCache);
								FantasyHelper.shareChampion(v.getContext(), pickListCache.getPickedTeamNameFromGame("5-6-1"), fileName);
								
							} catch (Exception ex) {
								Diagnostics.e("showDialogComplete", ex);
							}
						}
					});
					abShare.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							QuickActionTip tip = new QuickActionTip(v, getString(R.string.bracket_region_share_ok).toUpperCase(Locale.getDefault()));
							tip.show();
							return true;
						}
					});
				}
				
				// "all" builds the all-regions controller without needing a team. Any other region
				// needs fantasyTeam and finishes the fragment when it is missing.
				if ("all".equals(mRegion)) {
					mViewController = new V2AllRegionsController(this, mCode, fantasyTeam, mCreateNew);
				}
				else {
					if (fantasyTeam == null) {
						Diagnostics.e(TAG, "Unable to locate team for this bracket!");
						finish();
						return;
					}
					StringBuilder sb = new StringBuilder(fantasyTeam.getPropertyValue("name"));
					
					String bracket_number = fantasyTeam.getBracketNumber();
					// Title example: name "Hoops" with bracket number "3" gives "Hoops (3)". An
					// empty number or "1" adds nothing.
					if (!bracket_number.isEmpty() && !"1".equals(bracket_number)) {
						sb.append(" (");
						sb.append(bracket_number);
						sb.append(')');
					}
					setTitlebarText(sb.toString());
					
					mViewController = new V2RegionController(this, mCode, fantasyTeam, mRegion);
				}
				
				// The controller needs its root view before onCreateBefore, onCreateAfter and
				// onResume run in that order.
				mViewController.setRootView(screen.findViewById(R.id.view_frame));
				mViewController.onCreateBefore(null);
				mViewController.onCreateAfter(null);

				mViewController.onResume();
				
				// New brackets go straight into edit mode. Existing ones only show the edit
				// button, and only when their picks are unlocked.
				if (isNewBracketFlow())
					onStartEditMode();

				else if (pickListCache != null && !pickListCache.isLocked())
					abEdit.setVisibility(View.VISIBLE);
			} else {
				mViewController.onResume();
			}
			
			// Re-enters edit mode after recreation. onStartEditMode returns early when the
			// activity is gone or the cache is locked.
			if (Preferences.getSimplePref(PREF_BRF_EDIT_MODE, false))
				onStartEditMode();
			
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	// Shows the region indicator with the given region (1-5) highlighted.
	public void onBracketRegionUpdated(int region) {
		// Region numbers outside 1-5, or a missing indicator, are ignored.
		if (indicatorView == null || region <1 || region > 5)
			return;

		// A pending fade-out is cancelled, so only the one posted at the end of this call remains.
		SportCaster.removeRunnable(fadeOutIndicator);
		
		if (indicatorView.getVisibility() != View.VISIBLE) {
			
			// Delay the first fade in only
			AnimationUtils.fadeIn(indicatorView, null, currentActiveRegion == 0 ? 500 : 0, 250);
		}
		
		if (region != currentActiveRegion) {
			// Index i in this array is region i+1. The touched dot gets the "on" drawable for the
			// current theme and every other dot gets "off".
			int[] regions = { R.id.region1_indicator, R.id.region2_indicator, R.id.region3_indicator, R.id.region4_indicator, R.id.region5_indicator };
			View targetView = null;
			boolean darkTheme = ThemeHelper.isDarkTheme();
			
			// First, update the view that has been touched and clear the others, based on theme.
			for (int i=0; i < regions.length; i++) {
				View v = indicatorView.findViewById(regions[i]);
				if (i+1 == region) {
					v.setBackgroundResource(darkTheme ? R.drawable.indicator_on_dark : R.drawable.indicator_on);
					targetView = v;
				} else
					v.setBackgroundResource(darkTheme ? R.drawable.indicator_off_dark : R.drawable.indicator_off);
			}
			
			if (targetView != null) {
				final int duration = 200;
				final int indicatorGroupSize = Utils.getDIP(35);
				final int margin = Utils.getDIP(16);
				
				// Next animate the entire view container if necessary (to keep touched view away from the right side)
				boolean currentlyLeft = currentActiveRegion == 2 || currentActiveRegion == 1;
				boolean currentlyRight = currentActiveRegion == 3 || currentActiveRegion == 4;
				boolean endLeft = region == 2 || region == 1;
				boolean endRight = region == 3 || region == 4;
				
				if ((currentlyLeft && endLeft) || (currentlyRight && endRight))
					;	// Not necessary
				else {
					// The right-align rule is cleared before animating x, so the position from
					// then on comes only from the animations below.
					RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
					rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
					// Example with a 1080px screen, 35dip = 105px and 16dip = 48px: region 5 moves
					// to (1080-105)/2 = 487, regions 1-2 move to 1080-48-105 = 927, and regions
					// 3-4 move to 48.
					if (region == 5) {
						// Middle region, keep the indicator centered
						ObjectAnimator.ofFloat(indicatorView, "x", indicatorView.getX(), (com.handmark.data.Configuration.getScreenWidth() - indicatorGroupSize) / 2).setDuration(duration).start();
					} else if (endLeft) {
						// left aligned, go from current location to right aligned x
						ObjectAnimator.ofFloat(indicatorView, "x", indicatorView.getX(), com.handmark.data.Configuration.getScreenWidth() - margin - indicatorGroupSize).setDuration(duration).start();
					} else if (endRight) {
						ObjectAnimator.ofFloat(indicatorView, "x", indicatorView.getX(), margin).setDuration(duration).start();
					}
				}
			}
			currentActiveRegion = region;
		}
		// The indicator fades out 2000 ms after the latest update; each new update restarts this
		// delay.
		SportCaster.postRunnable(fadeOutIndicator, 2000);
	}

	private Runnable fadeOutIndicator = new Runnable() {
		@Override
		public void run() {
			if (indicatorView != null)
				AnimationUtils.fadeOut(indicatorView, null, 0, 300);
		}
	};

	/**
	 * Switches to the editable copy, turns the header to save mode, enables overflow and hides
	 * ads, then broadcasts that editing started.
	 */
	private void onStartEditMode() {
		try {
			Activity activity = getActivity();
			// No live activity, a missing cache or locked picks leave edit mode off.
			if (activity == null || activity.isFinishing() || pickListCache == null || pickListCache.isLocked())
				return;

			isEditMode = true;
			Preferences.setSimplePref(PREF_BRF_EDIT_MODE, true);
			// An existing pending copy is reused so earlier unsaved picks are kept. Otherwise the
			// stored instance is cloned and registered, so edits never reach it before a save.
			pickListCache = PickListCache.getPendingCache();
			if (pickListCache == null) {
				pickListCache = PickListCache.getInstance().clone();
				PickListCache.setPendingCache(pickListCache);
			}
			updateControllerCache(pickListCache);
			abSave.setVisibility(View.VISIBLE);
			abEdit.setVisibility(View.GONE);
			abShare.setVisibility(View.GONE);
			enableOverflow(true);
			hideAdView();

			// Only the all-regions view swaps the back icon for a cancel icon while editing.
			if ("all".equals(mRegion))
				backView.setImageResource(R.drawable.ic_ab_cancel);

			activity.sendBroadcast(new Intent(BracketRegionFragment.ACTION_EDIT_STARTED_BRF));

		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/**
	 * Leaves edit mode, restores the stored pick list and resets the titlebar icons.
	 */
	private void onEndEditMode() {
		try {
			Activity activity = getActivity();
			if (activity == null || activity.isFinishing())
				return;

			// Clears both flags and the preference, then points the controller back at the stored
			// instance before dropping the pending copy. The picks shown after this are the last
			// saved ones.
			isEditMode = false;
			pendingChanges = false;
			Preferences.setSimplePref(PREF_BRF_EDIT_MODE, false);
			pickListCache = PickListCache.getInstance();
			updateControllerCache(pickListCache);
			PickListCache.setPendingCache(null);
			
			abSave.setVisibility(View.GONE);
			abEdit.setVisibility(View.VISIBLE);
			// Share is shown only when no picks remain to be made.
			abShare.setVisibility(pickListCache.getPicksRemainingCount() == 0 ? View.VISIBLE : View.GONE);
			enableOverflow(false);
			showAdView();
			backView.setImageResource(R.drawable.ic_ab_back);

			activity.sendBroadcast(new Intent(BracketRegionFragment.ACTION_EDIT_DONE_BRF));
			
		} catch (Exception ex) {
			Diagnostics.e(TAG(), ex);
		}
	}
	
	/**
	 * Only the two region controller types take a new cache. Any other controller, or none, is
	 * left alone.
	 */
	private void updateControllerCache(PickListCache cache) {
		if (mViewController != null) {
			if (mViewController instanceof V2AllRegionsController)
				((V2AllRegionsController) mViewController).setCache(cache);
			else if (mViewController instanceof V2RegionController)
				((V2RegionController) mViewController).setCache(cache);
		}
	}

	public void onPickListUpdated() {
		final Activity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			// Work is posted to the main thread because the header views are changed here.
			SportCaster.postRunnable(new Runnable() {
				@Override
				public void run() {
					try {
						pickListCache = PickListCache.getInstance();
						if (pickListCache == null) {
							Diagnostics.e(TAG, "onPickListUpdated, but no instance available?");
							finish();

						} else {
							// Editing is allowed only for an unlocked, non-empty pick list.
							// Otherwise save is hidden and overflow disabled even in edit mode.
							boolean allowEdit = !pickListCache.isLocked() && pickListCache.size() > 0;
							if (!allowEdit) {
								abSave.setVisibility(View.GONE);
								enableOverflow(false);
							}
							abEdit.setVisibility(!isEditMode && allowEdit ? View.VISIBLE : View.GONE);
							abShare.setVisibility(allowEdit && pickListCache.getPicksRemainingCount() == 0 && !isEditMode ? View.VISIBLE : View.GONE);
							// In the new-bracket flow, each update with editable picks shows the
							// new-bracket dialog, which targets this fragment.
							if (isNewBracketFlow() && allowEdit) {
								DialogNewBracket dialog = new DialogNewBracket();
								dialog.setTargetFragment(BracketRegionFragment.this, 0);
								dialog.show(getFragmentManager(), null);
							}
						}
					} catch (Exception ex) {
						Diagnostics.e(TAG, ex);
					}
				}
			});
		}
	}

	/**
	 * The header save button always does a normal save, with the completeness and tiebreaker
	 * checks.
	 */
	private View.OnClickListener onClickSave = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (v != null)
				onSave(v.getContext(), false);
		}
	};

	/**
	 * Builds a dialog listing the user's other brackets. Tapping a row imports that bracket's
	 * picks through onRequestAutofill.
	 */
	public void showImportPicksDialog() {
		try {
			final Activity activity = getActivity();
			final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_import_picks, null);
			final Dialog winDialog = new Dialog(activity, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView) view.findViewById(com.urbanairship.R.id.text);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			ThemeHelper.setPrimaryTextColor(tv);

			// First, bucket up the brackets as this dialog presentation shows one type, then the next.
			ArrayList<FantasyTeam> challengeBrackets = new ArrayList<FantasyTeam>();
			ArrayList<FantasyTeam> managerBrackets = new ArrayList<FantasyTeam>();

			FantasyTeamsCache cache = FantasyTeamsCache.getInstance();
			for (int i = 0; i < cache.size(); i++) {
				FantasyTeam t = cache.getTeam(i);
				String type = t.getPropertyValue("type");
				
				// The current team is left out when it has only one bracket, unless a new bracket
				// is being created.
				if (t.equals(fantasyTeam) && t.getBracketCount() == 1 && !mCreateNew)
					continue;
				
				if ("opc".equals(type))
					challengeBrackets.add(t);
				else if ("opm".equals(type))
					managerBrackets.add(t);
			}
			
			LayoutInflater inflater = LayoutInflater.from(activity);
			LinearLayout container = (LinearLayout) view.findViewById(R.id.content_container);

			// Show Bracket Challenge entries first.
			if (!challengeBrackets.isEmpty()) {
				tv = new TextView(activity, null, R.style.MyDialogText);
				// The section header text starts with the year read from app config.
				tv.setText(AdsConfig.getAppConfigPref("appConfigYear") + " Bracket Challenge");
				tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
				tv.setTextSize(14);
				ThemeHelper.setTertiaryTextColor(tv);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(Utils.getDIP(24), 0, Utils.getDIP(16), Utils.getDIP(24));
				container.addView(tv, lp);

				StringBuilder sb = new StringBuilder();
				
				for (final FantasyTeam team : challengeBrackets) {
					// One row per bracket of each team. The champion logo is shown when
					// champion_pick is set; otherwise the logo is hidden and a placeholder
					// background shown.
					for (int i = 0; i < team.getBracketCount(); i++) {
						final SportsObject bracket = team.getBracket(i);
						String bracketNumStr = bracket.getPropertyValue("number");
						
						// Skip the bracket currently being edited.
						if (team.equals(fantasyTeam) && pickListCache.getBracketNumber().equals(bracketNumStr))
							continue;

						View row = inflater.inflate(R.layout.bracket_import_dialog_row, container, false);
						TextView label = (TextView) row.findViewById(com.urbanairship.R.id.text);
						ProfileBitmapView winner = (ProfileBitmapView) row.findViewById(R.id.profilebv_icon);

						String champ = bracket.getPropertyValue("champion_pick");
						if (!champ.isEmpty()) {
							String url = TeamHelper.getTeamLogoUrl(activity, "cbk", null, champ);
							ImageLoader.displayLogo(new ProfileBitmapView.ImageCallback(url, winner), winner, "cbk");
						} else {
							winner.setVisibility(View.GONE);
							View iconContainer = row.findViewById(R.id.icon_container);
							iconContainer.setBackgroundResource(R.drawable.na);
						}

						ThemeHelper.setPrimaryTextColor(label);
						label.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
						sb.append(team.getPropertyValue("name"));
						final int bracketNumber = Utils.ParseInteger(bracketNumStr);
						// Example label: team "Hoops" with bracket number 2 reads "Hoops (2)".
						// Number 1, or a number that fails to parse into a value above 1, shows
						// only the name.
						if (bracketNumber > 1)
							sb.append(" (").append(String.valueOf(bracketNumber)).append(')');
						row.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Both booleans are false, so this is an import of the chosen
								// league and bracket number rather than an auto-fill.
								onRequestAutofill(false, false, null, team.getLeagueId(), String.valueOf(bracketNumber));
								winDialog.dismiss();
							}
						});
						label.setText(sb);
						container.addView(row);
						// The shared builder is emptied so the next row's label starts fresh.
						sb.setLength(0);
					}
				}

				// Show a divider between the Manager and Challenge entries, but only if there are some manager entries.
				if (!managerBrackets.isEmpty()) {
					// A divider separates the sections only when manager entries follow.
					View divider = new View(activity);
					divider.setBackgroundColor(ThemeHelper.getColor(13));
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));
					lp1.setMargins(0, 0, 0, Utils.getDIP(16));
					container.addView(divider, lp1);
				}
			}
			
			// Then the manager entries
			StringBuilder sb = new StringBuilder();
			
			// Each manager league gets its league_name header followed by its bracket rows, built
			// the same way as the challenge rows.
			for (int i = 0; i < managerBrackets.size(); i++) {
				final FantasyTeam team = managerBrackets.get(i);
				tv = new TextView(activity, null, R.style.MyDialogText);
				tv.setText(team.getPropertyValue("league_name"));
				tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
				tv.setTextSize(14);
				ThemeHelper.setTertiaryTextColor(tv);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(Utils.getDIP(24), 0, Utils.getDIP(16), 0);
				container.addView(tv, lp);
				for (int j = 0; j < team.getBracketCount(); j++) {
					final SportsObject bracket = team.getBracket(j);
					String bracketNumStr = bracket.getPropertyValue("number");
					
					// Skip the bracket currently being edited.
					if (team.equals(fantasyTeam) && pickListCache.getBracketNumber().equals(bracketNumStr))
						continue;

					View row = inflater.inflate(R.layout.bracket_import_dialog_row, container, false);
					TextView label = (TextView) row.findViewById(com.urbanairship.R.id.text);
					ProfileBitmapView winner = (ProfileBitmapView) row.findViewById(R.id.profilebv_icon);

					String champ = bracket.getPropertyValue("champion_pick");
					if (!champ.isEmpty()) {
						String url = TeamHelper.getTeamLogoUrl(activity, "cbk", null, champ);
						ImageLoader.displayLogo(new ProfileBitmapView.ImageCallback(url, winner), winner, "cbk");
					} else {
						winner.setVisibility(View.GONE);
						View iconContainer = row.findViewById(R.id.icon_container);
						iconContainer.setBackgroundResource(R.drawable.na);
					}

					ThemeHelper.setPrimaryTextColor(label);
					label.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
					sb.append(team.getPropertyValue("name"));
					final int bracketNumber = Utils.ParseInteger(bracketNumStr);
					if (bracketNumber > 1)
						sb.append(" (").append(String.valueOf(bracketNumber)).append(')');
					label.setText(sb);
					container.addView(row);

					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onRequestAutofill(false, false, null, team.getLeagueId(), String.valueOf(bracketNumber));
							winDialog.dismiss();
						}
					});
					sb.setLength(0);
				}

				// Dividers go between manager leagues but not after the last one.
				if (i < managerBrackets.size() - 1) {
					View divider = new View(activity);
					divider.setBackgroundColor(ThemeHelper.getColor(13));
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));
					lp1.setMargins(0, 0, 0, Utils.getDIP(16));
					container.addView(divider, lp1);
				}
			}

			winDialog.setContentView(view);
			winDialog.show();

		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/**
	 * Builds the auto-fill dialog: a radio list of common types, then one section per named group,
	 * all from the stored PickListCache.
	 */
	public void showAutofillPicksDialog() {
		try {
			final Activity activity = getActivity();
			final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_import_picks, null);
			final Dialog winDialog = new Dialog(activity, R.style.MyDialogTheme);

			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			TextView tv = (TextView) view.findViewById(com.urbanairship.R.id.text);
			tv.setText("Auto-fill");
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			ThemeHelper.setPrimaryTextColor(tv);

			LayoutInflater inflater = LayoutInflater.from(activity);
			LinearLayout container = (LinearLayout) view.findViewById(R.id.content_container);
			ArrayList<SportsObject> types = PickListCache.getInstance().getAutofillTypes();

			// These are the "Common" auto-pick types. 
			if (!types.isEmpty()) {
				
				RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(final RadioGroup group, int checkedId) {
						try {
							// Button ids equal their child index (see below), so
							// getChildAt(checkedId) returns the checked button, whose tag is the
							// type id.
							final String typeId = (String) group.getChildAt(checkedId).getTag();
							onRequestAutofill(true, false, typeId, null, null);
							winDialog.dismiss();
						} catch (Exception ex) {
							Diagnostics.e(TAG, ex);
						}
					}
				};
				
				RadioGroup group = new RadioGroup(activity);
				group.setOnCheckedChangeListener(listener);
				group.setPadding(Utils.getDIP(24), 0, Utils.getDIP(16),	Utils.getDIP(16));
				container.addView(group);

				for (int i = 0; i < types.size(); i++) {
					SportsObject autoFillItem = types.get(i);
					final String autoFillId = autoFillItem.getID();
					RadioButton rb = (RadioButton)	inflater.inflate(R.layout.radio_button, group, false);
					rb.setTag(autoFillId);
					// The id is the child count before adding, giving 0, 1, 2 and so on. This
					// keeps each id equal to the button's index in the group.
					rb.setId(group.getChildCount());
					ThemeHelper.setPrimaryTextColor(rb);
					
					rb.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
					rb.setTextSize(16);
	 				SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append(autoFillItem.getPropertyValue("name"));
					// pos marks where the description starts, so only the newline and description
					// take the secondary color and the 14dip size, while the name keeps 16.
					int pos = ssb.length();
					ssb.append('\n').append(autoFillItem.getPropertyValue("description"));
					ssb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ssb.setSpan(new AbsoluteSizeSpan(14, true), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					rb.setText(ssb);
					group.addView(rb);
				}
			}

			// Grouped ("expert") autofill selections
			Map<String, ArrayList<SportsObject>> groupTypes = PickListCache.getInstance().getGroupAutofillTypes();
			// Each named group becomes its own divider, header and radio list. A null or empty map
			// adds nothing.
			if (groupTypes != null && !groupTypes.isEmpty()) {
				for (String groupName : groupTypes.keySet()) {

					addAutoPickGroup(container, winDialog, groupName, groupTypes.get(groupName));
				}
			}
			
			winDialog.setContentView(view);
			winDialog.show();

		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}
	
	/**
	 * Adds a divider, a header and a radio list for one expert group. Choosing an item requests an
	 * expert auto-fill with that item's id.
	 */
	private void addAutoPickGroup(ViewGroup container, final Dialog winDialog, String groupName, ArrayList<SportsObject> groupItems) {
		if (groupItems == null || groupItems.isEmpty()) {
			Diagnostics.w(TAG, "Skipping empty Autofill group type: " + groupName);
			return;
		}
		Context context = container.getContext();

		// First, show divider.
		View divider = new View(context);
		divider.setBackgroundColor(ThemeHelper.getColor(13));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDIP(1));
		lp.setMargins(0, 0, 0, Utils.getDIP(16));
		container.addView(divider, lp);

		// Now the section header
		TextView tv = new TextView(context, null, R.style.MyDialogText);
		tv.setText(groupName);
		tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
		tv.setTextSize(14);
		ThemeHelper.setTertiaryTextColor(tv);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(Utils.getDIP(24), 0, Utils.getDIP(16), Utils.getDIP(16));
		container.addView(tv, lp1);

		if (!groupItems.isEmpty()) {
			RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final RadioGroup group, int checkedId) {
					try {
						final String expertId = (String) group.getChildAt(checkedId).getTag();
						// isExpert is true here, so the request carries the expert flag and the
						// item id as its type.
						onRequestAutofill(true, true, expertId, null, null);
						winDialog.dismiss();
					} catch (Exception ex) {
						Diagnostics.e(TAG, ex);
					}
				}
			};
			addRadioGroupForSpecialType(groupItems, listener, container);
		}
	}

	/**
	 * Same id scheme as the common list: each button's id equals its child index, which the
	 * listener depends on.
	 */
	private static void addRadioGroupForSpecialType(ArrayList<SportsObject> groupAutoFillTypes, RadioGroup.OnCheckedChangeListener listener, ViewGroup container) {
		Context context = container.getContext();
		RadioGroup group = new RadioGroup(context);
		group.setOnCheckedChangeListener(listener);
		group.setPadding(Utils.getDIP(24), 0, Utils.getDIP(16), Utils.getDIP(16));
		container.addView(group);

		for (int i = 0; i < groupAutoFillTypes.size(); i++) {
			SportsObject autoFillItem = groupAutoFillTypes.get(i);
			final String expertId = autoFillItem.getID();
			RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button, group, false);
			rb.setTag(expertId);
			rb.setId(group.getChildCount());
			ThemeHelper.setPrimaryTextColor(rb);
			
			rb.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			rb.setTextSize(16);
 				SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(autoFillItem.getPropertyValue("name"));
			int pos = ssb.length();
			ssb.append('\n').append(autoFillItem.getPropertyValue("description"));
			ssb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new AbsoluteSizeSpan(14, true), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			rb.setText(ssb);
			group.addView(rb);
		}
	}

	/**
	 * With isAutofill true, it requests picks of the given type for the current league. Otherwise
	 * it imports picks from leagueId and bracketNum. Either way the picks are applied to the
	 * pending copy on the main thread.
	 */
	private void onRequestAutofill(final boolean isAutofill, boolean isExpert, String type, String leagueId, String bracketNum) {
		HttpRequestListener listener = new HttpRequestListener() {

			@Override
			public void onFinishedProgress(final ServerBase ps, int completionCode) {
				SportCaster.postRunnable(new Runnable() {
					@Override
					public void run() {
						// An empty error text is replaced by "Network not connected." when
						// offline, or else by the response code.
						if (ps.isResponseError()) {
							String message = ps.getResponeString();
							if (message == null || message.isEmpty()) {
								if (!Utils.isNetworkConnected())
									message = "Network not connected.";
								else
									message = String.valueOf(ps.getResponseCode());
							}
							Utils.showMessage(getActivity(), "Unable to load auto-pics: " + message);
						} else {
							ArrayList<SportsObject> picks = ((AutofillPickListRequest) ps).getPicks();
							
							// Enter edit mode before applying the picks.
							if (!isEditMode)
								onStartEditMode();
							
							// Edit mode has just replaced pickListCache with the pending copy, so
							// the returned picks never touch the stored instance.
							if (pickListCache != null) {
								for (SportsObject aPick : picks) {
									if (isAutofill)
										pickListCache.makeAutopick(aPick.getID(), aPick.getPropertyValue("pick"));
									else {
										String pick = aPick.getPropertyValue("pick");
										// In an import, an empty pick clears that game, so the
										// result mirrors the source bracket. Auto-fill picks go
										// through makeAutopick instead.
										if (pick.isEmpty())
											pickListCache.clearPick(pickListCache.getGame(aPick.getID()), "");
										else
											pickListCache.makePick(aPick.getID(), pick);
									}
								}

								// The pick broadcast comes back to this fragment and sets
								// pendingChanges, so leaving afterwards asks before discarding.
								SportCaster.appInstance.sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_BRACKET_PICK"));
								updateControllerCache(pickListCache);
							}
						}
					}
				});
			}

			@Override
			public void onStartProgress(ServerBase ps) {
			}
		};

		// Auto-fill uses the current cache's league id with the expert flag and type. Import uses
		// the league and bracket number from the chosen row.
		if (isAutofill)
			RunnableManager.getInstance().pushRequest(new AutofillPickListRequest(listener, pickListCache.getLeagueId(), isExpert, type));
		else
			RunnableManager.getInstance().pushRequest(new AutofillPickListRequest(listener, leagueId, bracketNum));
	}

	@Override
	protected String onSetAdPlacementId() {
		// Edit mode yields an empty placement id. Otherwise "opc" teams get the challenge
		// placement, and other teams or a missing team get the manager placement.
		return isEditMode ? "" : fantasyTeam == null ? "bracketmanager" : "opc".equals(fantasyTeam.getPropertyValue("type")) ? "bracketchallenge" : "bracketmanager";
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		// The cancel icon appears only while editing an existing bracket in the all-regions view.
		// Every other case shows back.
		if (isNewBracketFlow() || !isEditMode || !"all".equals(mRegion))
			iv.setImageResource(R.drawable.ic_ab_back);
		else
			iv.setImageResource(R.drawable.ic_ab_cancel);
	}

	@Override
	protected void onClickBack(View v) {
		// Outside all-regions edit mode, back simply finishes. A new bracket with picks is saved
		// instead, and the save callback ends edit mode once the save succeeds. An empty new
		// bracket finishes and still ends edit mode.
		if ("all".equals(mRegion) && isEditMode) {
			if (isNewBracketFlow()) {
				if (pickListCache.getPicksMadeCount() > 0) {
					// The save callback ends edit mode once the save succeeds.
					onSave(v.getContext(), false);
					return;
				} else
					finish();
				
			} else {
				// Discards edits by pointing back at the stored instance before onEndEditMode
				// drops the pending copy.
				if (pendingChanges) {
					// Revert the pending changes to the stored picks.
					pickListCache = PickListCache.getInstance();
					updateControllerCache(pickListCache);
				}
			}
			onEndEditMode();
			
		} else
			finish();
	}
	
	@Override
	public boolean onBackKeyPressed() {
		// A new bracket with picks is saved, and the key still goes on to the base handler. An
		// empty new bracket falls to the base handler.
		if ("all".equals(mRegion) && isEditMode) {
			if (isNewBracketFlow()) {
				if (pickListCache.getPicksMadeCount() > 0)
					onSave(getActivity(), false);
				else
					return super.onBackKeyPressed();
				
			} else {
				// Ask the user to confirm if some changes have been made
				if (pendingChanges) {
					// Unsaved changes ask for confirmation. The answer arrives in onClick, and
					// returning true keeps the screen open meanwhile.
					DialogMessage msg = new DialogMessage();
					msg.setTargetFragment(this, 0);
					Bundle args = new Bundle();
					args.putString("extraMessage", "Discard your pick selections?");
					args.putString("extraPositive", "DISCARD");
					args.putString("extraNegative", "CANCEL");
					args.putBoolean("extraTouchCancel", false);
					msg.setArguments(args);
					msg.show(getFragmentManager(), null);
					return true;
				}
				onEndEditMode();	// This will undo the pending changes cache.
			}
		}
		return super.onBackKeyPressed();
	}

	// From the DialogMessage, for the DISCARD CANCEL button layout
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only DISCARD, pressed while still editing with pending changes, reverts to the stored
		// picks, ends edit mode and closes. CANCEL only dismisses.
		dialog.dismiss();

		if (isEditMode && pendingChanges && which == DialogInterface.BUTTON_POSITIVE) {
			// Need to revert any pending changes by getting the current cache
			pickListCache = PickListCache.getInstance();
			updateControllerCache(pickListCache);
			onEndEditMode();
			finish();
		}
	}

	/**
	 * Saves only an editable copy or a new bracket. With forceSubmit false it first checks
	 * completeness and the tiebreaker, opening showDialogIncomplete and returning when one fails.
	 */
	private void onSave(final Context context, final boolean forceSubmit) {
		try {
			if (pickListCache == null || context == null)
				return;

			// Only an editable copy or a new bracket can be saved.
			if (!pickListCache.isEditCopy() && !isNewBracketFlow())
				return;

			// An empty new bracket is submitted without the completeness checks.
			if (!forceSubmit && (!isNewBracketFlow() || pickListCache.getPicksMadeCount() != 0)) {
				// The checks run for an existing bracket and for a new bracket with at least one
				// pick. A forced submit or an empty new bracket skips them.
				if (pickListCache.showIncompleteDialog()) {
					showDialogIncomplete(context, false, false);
					return;
				} else if (pickListCache.requiresTieBreaker()) {
					// A required tiebreaker with null or empty points opens the dialog in
					// tiebreaker mode, with saveAfter set so the save is retried.
					String pts = pickListCache.getTieBreakerPoints();
					if (pts == null || pts.isEmpty()) {
						showDialogIncomplete(context, true, true);
						return;
					}
				}
			}

			// The result is handled on the main thread because it changes dialogs, toasts and
			// header views.
			pickListCache.updatePicks(fantasyTeam, new HttpRequestListener() {
				@Override
				public void onStartProgress(ServerBase ps) {
				}

				@Override
				public void onFinishedProgress(final ServerBase ps, int completionCode) {
					SportCaster.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								if (!ps.isResponseError()) {
									// A forced submit skips the completion dialog.
									if (!forceSubmit)
										FantasyHelper.checkShowCompleteDialog(context, pickListCache, getTitlebarText());
									else
										Toast.makeText(context, "Picks saved!", Toast.LENGTH_LONG).show();
									
									// On success the cache records the save, edit mode ends (which
									// drops the pending copy), and the user's teams are requested
									// again.
									pickListCache.onSaveInstance();
									onEndEditMode();
									RunnableManager.getInstance().pushRequest(new FantasyUserTeamsRequest(null));

								} else {
									// Same fallback as for auto-fill: an empty error text becomes
									// the offline notice or the response code.
									String message = ps.getResponeString();
									if (message == null || message.isEmpty()) {
										if (!Utils.isNetworkConnected())
											message = "Network not connected.";
										else
											message = String.valueOf(ps.getResponseCode());
									}
									Utils.showMessage(getActivity(), "Unable to save pics: " + message);
								}
							} catch (Exception ex) {
								Diagnostics.e(TAG, ex);
							}
						}
					});
				}
			});

		} catch (Exception ex) {
			Diagnostics.e(TAG(), ex);
		}
	}

	/**
	 * The cancel button either just closes or, for a missing tiebreaker, opens the tiebreaker
	 * dialog. The ok button always forces a submit without the checks.
	 */
	private void showDialogIncomplete(final Context context, final boolean missingTiebreaker, final boolean saveAfter) {
		try {
			final View view = LayoutInflater.from(context).inflate(R.layout.dialog_incomplete, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);
			
			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			
			TextView tv = (TextView) view.findViewById(R.id.title);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv);

			tv = (TextView) view.findViewById(com.urbanairship.R.id.text);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaRegFont());
			ThemeHelper.setPrimaryTextColor(tv);
			if (missingTiebreaker) {
				tv.setText("Missing tiebreaker");
			} else {
				StringBuilder sb = new StringBuilder("You are missing ");
				int count = pickListCache.getPicksRemainingCount();
				// Example: 1 remaining reads "You are missing 1 pick.", 3 remaining reads "You are
				// missing 3 picks."
				if (count == 1)
					sb.append("1 pick.");
				else
					sb.append(String.valueOf(count)).append(" picks.");
				tv.setText(sb);
			}
			tv = (TextView) view.findViewById(R.id.cancel);
			ThemeHelper.setAccentTextColor(tv);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			if (missingTiebreaker)
				tv.setText("SET TIEBREAKER");

			// With saveAfter, setting the tiebreaker runs a normal save again, so all the checks
			// repeat.
			final Runnable afterTiebreakerSet = saveAfter ? new Runnable() {
				@Override
				public void run() {
					onSave(context, false);
				}
			} : null;
			
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (missingTiebreaker)
						FantasyHelper.showDialogTiebreaker(v.getContext(), pickListCache, afterTiebreakerSet);
						
					winDialog.dismiss();
				}
			});
			tv = (TextView) view.findViewById(R.id.ok);
			ThemeHelper.setAccentTextColor(tv);
			tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A forced save skips the checks and ends with a "Picks saved!" toast instead
					// of the complete dialog.
					onSave(v.getContext(), true);
					winDialog.dismiss();
				}
			});

			winDialog.setContentView(view);
			winDialog.show();

		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}
}
