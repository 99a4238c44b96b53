/*
 * Runs the pick-making screen for one league and team. It swaps its own layout into the root
 * FrameLayout and fetches picks on a worker thread through OpmPicksRequest. It hands the parsed
 * body to a MakePicksRecyclerAdapter that shows the games. Pick changes arrive as the
 * ACTION_PICKS_CHANGED broadcast, which rechecks whether saving is allowed and redraws the
 * picks-remaining banner. Saving sends the adapter's payload in a SubmitPickListRequest; on
 * success it fills and shows the child betslip fragment, and a dirty flag lets tryDismiss ask
 * before leaving.
 */
package com.cydevia.fantasy.opm.makepicks;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.SubmitPickListRequest;
import com.cydevia.fantasy.opm.lobby.OpmHomeFragment;
import com.cydevia.fantasy.opm.matchupanalysis.OpmMatchupAnalysisActivity;
import com.cydevia.fantasy.opm.model.OpmGame;
import com.cydevia.fantasy.opm.model.OpmPicksBody;
import com.cydevia.fantasy.opm.model.OpmPicksList;
import com.cydevia.server.HttpRequestListener;
import com.cydevia.server.ServerBase;
import com.cydevia.sportcaster.PicksItemTouchHelperCallback;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.viewcontroller.BaseController;
import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class OpmMakePicksController extends BaseController {
	private static final String TAG = OpmMakePicksController.class.getSimpleName();

	public static final String AD_UNIT_SUFFIX = "nfl/opm/picks";
	public static final String AD_UNIT_INTERSTITIAL_SUFFIX = "nfl/opm/picks/interstitial";
	/**
	 * Host fragment. Its child fragment manager holds the betslip, and it starts matchup analysis
	 * so the result comes back to it.
	 */
	private final Fragment mFragment;

	// Passed in when creating the controller
	private final String mLeagueId;
	private final String mTeamId;

	private ProgressBar loading;
	private View make_picks_fragment, content_layout, picks_remaining_layout, picksRemainingContainer;
	private TextView no_picks_text, picks_remaining_text, tiebreakerStatusText;

	private RecyclerView recyclerView;
	/**
	 * A new adapter is built on each non-empty load, and it stays null until then. That is why
	 * getPeriod, canSave, updatePick and updatePicksRemainingsText all check for null.
	 */
	private MakePicksRecyclerAdapter recyclerAdapter;
	private TextView saveButton;
	private TextView picksSavedMessage;
    /**
     * Set by every pick-change broadcast and cleared by a successful save; tryDismiss reads it to
     * decide whether to confirm leaving.
     */
    private boolean showLeaveMakePicksDialog;

	/**
	 * Filled with the saved games and picks and shown only after a successful submit.
	 */
	private OpmBetslipFragment betslipFragment;

    /**
     * Sent after each load, whatever its outcome, so other receivers can react. This controller
     * listens only for ACTION_PICKS_CHANGED.
     */
    private static final String ACTION_PICKS_LOADED = "picksLoaded";
	/**
	 * Package-private so that other classes in this package can broadcast a pick change to this
	 * controller.
	 */
	static final String ACTION_PICKS_CHANGED = "picksChanged";

	/* ---------------------------------------------------------------------------------------------------- */
	public OpmMakePicksController(FragmentActivity activity, Fragment fragment, String league_id, String team_id) {
		super(activity);
		mLeagueId = league_id;
		mTeamId = team_id;
		mFragment = fragment;

		// The fragment is looked up by tag first, so one restored by the child fragment manager is
		// reused instead of a second one being added.
		betslipFragment = (OpmBetslipFragment) fragment.getChildFragmentManager().findFragmentByTag("OpmBetslipFragment");
		if (betslipFragment == null) {
			betslipFragment = OpmBetslipFragment.Companion.newInstance();
			fragment.getChildFragmentManager().beginTransaction().add(betslipFragment, "OpmBetslipFragment").commit();
		}
	}

	private String getPeriod() {
		// Null before the first successful load, and passed to the analysis intent as it is.
		return recyclerAdapter != null ? recyclerAdapter.mPeriod : null;
	}

	/* ---------------------------------------------------------------------------------------------------- */
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// Only a FrameLayout root is handled. Otherwise no views are bound and no fetch starts, so
		// every view field stays null.
		if (!(mRootView instanceof FrameLayout)) {
			return;
		}

		FrameLayout rootLayout = (FrameLayout) mRootView;
		// Clearing first keeps a repeated call from stacking a second copy of the layout.
		rootLayout.removeAllViews();
		View fragmentLayout = LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.opm_make_picks_fragment, rootLayout, false);
		rootLayout.addView(fragmentLayout);

		loading = (ProgressBar) findViewById(R.id.progress);
		make_picks_fragment = findViewById(R.id.make_picks_fragment);
		content_layout = findViewById(R.id.content_layout);

		no_picks_text = (TextView) findViewById(R.id.no_picks_text);
		picks_remaining_layout = findViewById(R.id.picks_remaining_layout);
		picksRemainingContainer = findViewById(R.id.picks_remaining_container);
		picks_remaining_text = (TextView) findViewById(R.id.picks_remaining_text);
		tiebreakerStatusText = (TextView) findViewById(R.id.tiebreaker_status_text);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		MakePicksRecyclerAdapter.VerticalSpaceItemDecoration verticalSpaceItemDecoration = new MakePicksRecyclerAdapter.VerticalSpaceItemDecoration();
		recyclerView.addItemDecoration(verticalSpaceItemDecoration);
		MakePicksRecyclerAdapter.DividerItemDecoration dividerItemDecoration = new MakePicksRecyclerAdapter.DividerItemDecoration(mActivity);
		recyclerView.addItemDecoration(dividerItemDecoration);

		ThemeHelper.setBackgroundColor(make_picks_fragment);
		ThemeHelper.setTertiaryTextColor(no_picks_text);

        // On a repeat call, an adapter from an earlier load may still exist. The newly found
        // RecyclerView gets an adapter only when displayPicks runs after the fetch below.
        if (recyclerAdapter != null) {
			recyclerAdapter.notifyDataSetChanged();

        }

		saveButton = (TextView) findViewById(R.id.opm_save_button);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				savePicks();
			}
		});
		// Stays disabled until a pick-change broadcast finds the adapter's canSave flag set.
		saveButton.setEnabled(false);

		picksSavedMessage = (TextView) findViewById(R.id.opm_picks_saved_message);

		// The fetch starts last, so that every view the result callback touches is already bound.
		refresh();
	}

	/**
	 * Enables drag reordering through a callback bound to the current adapter. It is called only
	 * when that adapter reports usesWeights.
	 */
	private void initItemTouchHelper() {
		ItemTouchHelper.Callback callback = new PicksItemTouchHelperCallback(recyclerAdapter);
		ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
		touchHelper.attachToRecyclerView(recyclerView);
	}

	/* ---------------------------------------------------------------------------------------------------- */
	private void refresh() {
		// An exception while starting the request is logged and swallowed.
		try {
			getPicks();
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/* ---------------------------------------------------------------------------------------------------- */
	private void getPicks() {
		// The success code is ignored. displayPicks decides from the parsed body alone, so a
		// failed request ends in the no-picks text.
		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase request) {
			}

			@Override
			public void onFinishedProgress(final ServerBase request, int success) {
				// All UI work is skipped when the activity is gone or finishing, because its views
				// would belong to a closed screen.
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}

				mActivity.runOnUiThread(() -> {
					loading.setVisibility(View.GONE);
					// Notify the broadcast receivers of this event
					SportCaster.getInstance().sendBroadcast(new Intent(ACTION_PICKS_LOADED));
					// getPicks is null when parsing failed early, and displayPicks treats that as
					// the empty case.
					displayPicks(((OpmPicksRequest) request).getPicks());
				});
			}
		};
		loading.setVisibility(View.VISIBLE);
		// Each refresh runs the request as a Runnable on a new thread, so the network call stays
		// off the UI thread.
		Thread thread = new Thread(new OpmPicksRequest(listener, mLeagueId));
		thread.start();
	}

	/* ---------------------------------------------------------------------------------------------------- */
	private void displayPicks(OpmPicksBody body) {
		try {
			// A null body, a null list or zero pick lists all take the empty case. The first
			// server exception message is shown when one exists; otherwise a generic API error
			// string is shown.
			if (body == null || body.picks == null || body.picks.size() <= 0) {
				picks_remaining_layout.setVisibility(View.GONE);
				content_layout.setVisibility(View.GONE);

				no_picks_text.setVisibility(View.VISIBLE);
				if (body != null && body.picksError != null && body.picksError.errorMsg != null && body.picksError.errorMsg.exceptions != null && body.picksError.errorMsg.exceptions.size() > 0) {
					no_picks_text.setText(body.picksError.errorMsg.exceptions.get(0).msg);
				}
				else {
					no_picks_text.setText(getContext().getString(R.string.opm_picks_api_error));
				}
			} else {
				picks_remaining_layout.setVisibility(View.VISIBLE);
				content_layout.setVisibility(View.VISIBLE);
                // Any earlier adapter is replaced, and the adapter receives this controller so it
                // can call back.
                recyclerAdapter = new MakePicksRecyclerAdapter(body, mTeamId, this);
				// This must be set before setAdapter, because RecyclerView refuses to change
				// stable-id mode once observers are registered.
				recyclerAdapter.setHasStableIds(true);
				recyclerView.setAdapter(recyclerAdapter);
				if (recyclerAdapter.usesWeights) {
					initItemTouchHelper();
				}
				updatePicksRemainingsText();
			}
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/**
	 * Survivor leagues hide the count and the tiebreaker status. Other leagues show made/total,
	 * show the tiebreaker status only when isMNF, and colour the container by validity.
	 */
	private void updatePicksRemainingsText() {
		if (recyclerAdapter == null) {
			return;
		}
		if (recyclerAdapter.mIsSurvivor) {
			// INVISIBLE keeps the text's space in the layout. The container background is left as
			// it was for survivor leagues.
			picks_remaining_text.setVisibility(View.INVISIBLE);
			tiebreakerStatusText.setVisibility(View.GONE);
			return;
		}

		int picksMade = recyclerAdapter.getPicksMadeCount();
		int picksTotal = recyclerAdapter.getPicksTotalCount();

		if (picks_remaining_text != null) {
			picks_remaining_text.setVisibility(View.VISIBLE);
			String text = getContext().getResources().getString(R.string.opm_picks_remaining_text, picksMade, picksTotal);
			picks_remaining_text.setText(text);
		}

		if (tiebreakerStatusText != null) {
			tiebreakerStatusText.setVisibility(recyclerAdapter.isMNF ? View.VISIBLE : View.GONE);
			tiebreakerStatusText.setText(recyclerAdapter.isMNFValueSet() ? R.string.opm_picks_tiebreaker_set_text : R.string.opm_picks_tiebreaker_not_set_text);
		}

		if (picksRemainingContainer != null) {
			// picks not made are invalid
			// mnf not set when isMNF are invalid as well
			boolean invalid = picksMade < picksTotal || (recyclerAdapter.isMNF && !recyclerAdapter.isMNFValueSet());

			// For example, 12 of 14 made is invalid. 14 of 14 with isMNF true and no tiebreaker
			// value is still invalid, and 14 of 14 with the value set is valid.
			picksRemainingContainer.setBackgroundResource(invalid
					? R.color.opm_picks_made_invalid_background
					: R.color.opm_picks_made_valid_background);
		}
	}

	/* ---------------------------------------------------------------------------------------------------- */
	@Override
	public void setReceiverFilters(IntentFilter filter) {
		// Registers only the pick-change action.
		if (filter == null) return;
		filter.addAction(ACTION_PICKS_CHANGED);
	}

	/* ---------------------------------------------------------------------------------------------------- */
	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		if (intent == null) return;
		String action = intent.getAction();

		// TextUtils.equals also copes with a null action.
		if (TextUtils.equals(action, ACTION_PICKS_CHANGED)) {
			// betslip pick selected
			checkCanSave();
			updatePicksRemainingsText();
		}
	}

	/**
	 * Forwards a selection to the adapter; it is ignored before the first load.
	 */
	public void updatePick(String gameId, int selectedIdx) {
		if (recyclerAdapter != null) {
			recyclerAdapter.updatePick(gameId, selectedIdx);
		}
	}

	/**
	 * Every change marks the screen dirty, even one that leaves nothing saveable.
	 */
	private void checkCanSave() {
		saveButton.setEnabled(canSave());
		showLeaveMakePicksDialog = true;
	}

	/**
	 * Runs only after a successful submit. It disables saving until the next change, fades in the
	 * saved message, clears the dirty flag and tells the league home that picks were made.
	 */
	private void updateSaved() {
		saveButton.setEnabled(false);
		// fade in message
		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.opm_picks_saved_message_in);
		set.setTarget(picksSavedMessage);
		set.start();

		showLeaveMakePicksDialog = false;

		getActivity().sendBroadcast(OpmHomeFragment.leagueModifiedIntent(this.mLeagueId, "made_picks", "1"));
	}

	private boolean canSave() {
		return recyclerAdapter != null && recyclerAdapter.canSave;
	}

	/* ---------------------------------------------------------------------------------------------------- */
	private void savePicks() {
		try {
			// The button is enabled only after canSave found an adapter. Any exception while
			// building the payload or starting the request is logged.
			submitPicks(recyclerAdapter.getPayloadForSave());
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/* ---------------------------------------------------------------------------------------------------- */
	private void submitPicks(String picks) {
		// Success is read from the request's own success flag, not from the callback's code.
		HttpRequestListener listener = new HttpRequestListener() {
			@Override
			public void onStartProgress(ServerBase request) {
			}

			@Override
			public void onFinishedProgress(final ServerBase request, int success) {
				if (mActivity == null || mActivity.isFinishing()) {
					return;
				}

				mActivity.runOnUiThread(() -> {
                    loading.setVisibility(View.GONE);
                    final SubmitPickListRequest submitPickListRequest = (SubmitPickListRequest) request;
                    if (submitPickListRequest.success) {
						// The banner is redrawn first, then updateSaved clears the dirty flag
						// before the betslip opens.
						updatePicksRemainingsText();
						updateSaved();
                        final List<OpmPicksList> pickLists = submitPickListRequest.pickLists;
                        ArrayList betslipPicks;
                        // The first returned pick list feeds the betslip; when there is none, an
                        // empty list is shown.
                        if (pickLists != null && pickLists.size() > 0) {
                            betslipPicks = pickLists.get(0).picks;
                        } else {
                            betslipPicks = new ArrayList<>();
                        }
                        List<OpmGame> games = recyclerAdapter.getGames();
                        boolean usesSpreads = recyclerAdapter.usesSpreads;
                        boolean usesWeights = recyclerAdapter.usesWeights;

                        betslipFragment.setInfo(games, betslipPicks, usesSpreads, usesWeights);
                        betslipFragment.show();
					}
					else {
                        // Shows the server's error text, or blank text when there is none.
                        showErrorDialog(submitPickListRequest.error);
					}
				});
			}
		};
		loading.setVisibility(View.VISIBLE);
		Thread thread = new Thread(new SubmitPickListRequest(listener, mLeagueId, picks));
		thread.start();
	}

	/* ---------------------------------------------------------------------------------------------------- */
	private void showErrorDialog(String error) {
		try {
			// A null error becomes an empty description, so setText never receives null.
			String desc = error != null ? error : "";
			final Dialog dialog = new Dialog(getContext());
			dialog.setContentView(R.layout.dialog_incomplete);

			// Set the card background
			ThemeHelper.setCardBackgroundColor(dialog.findViewById(R.id.root_view));

			TextView title = (TextView) dialog.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(title);
			title.setText(SportCaster.getInstance().getString(R.string.opm_save_picks_error));

			TextView text = (TextView) dialog.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(text);
			text.setText(desc);

			TextView ok = (TextView) dialog.findViewById(R.id.ok);
			ThemeHelper.setAccentTextColor(ok);
			ok.setTypeface(Configuration.getProximaNovaBoldFont());
			ok.setText(SportCaster.getInstance().getString(R.string.label_ok));
			ok.setOnClickListener(v -> {dialog.dismiss();});

			TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
			// This is a one-button dialog, so the shared layout's cancel button is hidden.
			cancel.setVisibility(View.GONE);

			dialog.show();
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
	}

	/**
	 * With unsaved changes, it asks for confirmation and runs dismissListener only on Yes.
	 * Otherwise it calls the listener at once with a null dialog and which 0, so listeners must
	 * accept a null DialogInterface.
	 */
	public void tryDismiss(DialogInterface.OnClickListener dismissListener) {
        if (showLeaveMakePicksDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.opm_make_picks_leave_dialog_title);
            builder.setMessage(R.string.opm_make_picks_leave_dialog_message);
            builder.setPositiveButton(R.string.yes, dismissListener);
            // No only closes the prompt and leaves the screen open.
            builder.setNeutralButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss());
            builder.show();
        } else {
            dismissListener.onClick(null, 0);
        }
    }

	void launchMatchupAnalysis(String gameId, int selectedPick) {
		Intent intent = OpmMatchupAnalysisActivity.getIntent(getActivity(), mLeagueId, getPeriod(), gameId, selectedPick);
		// Started from the host fragment, so that fragment's onActivityResult gets the result
		// under request code 8734.
		mFragment.startActivityForResult(intent, 8734);
	}

}
