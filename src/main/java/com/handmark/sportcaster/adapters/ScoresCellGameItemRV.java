/*
 * Binds one scoreboard row from a database cursor into a card or grid cell, and redraws it when a
 * live score update arrives. updateView moves the shared cursor to this item's row. It then fills
 * in names, ranks, records, scores, betting lines and logos, and picks a pregame, in-progress,
 * final or other status layout from the event status type. onHandleTorqUpdate runs updateView
 * again with the update. For animated updates it flashes the cell green and the scoring side's
 * text yellow, and keeps the RecyclerView holder from being recycled until the flash ends.
 * ViewHolder caches the child views and two flags, isAnimating and isFlashing, which the render
 * code checks so it does not overwrite colors or possession icons while an animation runs.
 */
package com.handmark.sportcaster.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cydevia.view.animation.SimpleAnimatorListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no view references of its own. Each render receives a ViewHolder, and updateView stores
 * this item in the root view's tag, so an item can be rebound to whichever recycled cell the
 * adapter gives it.
 */
class ScoresCellGameItemRV extends BaseScoresItem {

	private static final String TAG = "ScoresCellGameItemRV";

	/**
	 * Placeholder drawable passed to ImageCallback for both logos. It stays 0 for league code 33
	 * because updateView sets it only for other leagues, and it does so before setupLogos reads
	 * it.
	 */
	private int noLogoResource;

	/**
	 * position is the cursor row that updateView moves to before each column read, since the
	 * cursor is shared with other items.
	 */
	ScoresCellGameItemRV(Cursor cursor, int position, int leagueShowingScores) {
		super(cursor, position, leagueShowingScores);
		noLogoResource = 0;
	}

	/**
	 * Chooses the card or grid layout through useCards(). Passing false lets the RecyclerView
	 * attach the view itself.
	 */
	public static View createViewForHolder(ViewGroup parent) {
		return useCards() ? LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_cell_game_card, parent, false) :
				LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_cell_game_grid, parent, false);
	}

	/**
	 * Returned as Object so the adapter can store it in MyViewHolder.rootHolder;
	 * onHandleTorqUpdate checks instanceof before casting it back.
	 */
	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	/**
	 * Ignores holders whose rootHolder belongs to another item type. The flash starts only when no
	 * flash is already running on this holder, so an update that arrives mid-flash redraws the
	 * values without stacking a second set of animators.
	 */
	@Override
	public void onHandleTorqUpdate(ScoresRecyclerAdapter.MyViewHolder outerHolder, TorqScoreboardUpdate updateType) {
		Diagnostics.v(TAG, "onHandleTorqUpdate " + position);
		if (outerHolder.rootHolder instanceof ViewHolder) {
			final ViewHolder viewHolder = (ViewHolder) outerHolder.rootHolder;
			if (updateType != null) {
				// Stores the outer holder in the update so startCellUpdateAnimation and the
				// possession slide can later call setIsRecyclable on it.
				updateType.tag = outerHolder;
			}
			// Passes a null click listener, so the listener attached by the last full bind stays
			// in place.
			updateView(viewHolder, bFullWidth, null, updateType);
			if (updateType != null && updateType.isAnimated(getLeagueInt()) && !viewHolder.isFlashing) {
				startCellUpdateAnimation(updateType);
			}
		}
	}

	/**
	 * A full bind passes no update, which makes updateView clear the recycled holder's leftovers
	 * from whatever event it showed before.
	 */
	public void bindToHolder(ViewHolder holder, boolean bFullWidth, View.OnClickListener clickListener) {
		updateView(holder, bFullWidth, clickListener, null);
	}
	
	/**
	 * Order matters. bFullWidth is stored first because several set* helpers read it. The text
	 * fields are filled before the status branch, which may overwrite downDistance and status.
	 */
	private void updateView(final ViewHolder holder, boolean bFullWidth, View.OnClickListener clickListener, TorqScoreboardUpdate updateType) {
		this.bFullWidth = bFullWidth;
		// Only a full bind resets the views. During a live update a reset would blank text and
		// logos mid-animation, and setupLogos is skipped then, so the logos would not return.
		if (updateType == null) {
			holder.resetViews();
		}

		// With a null or closed cursor only the click listener, the margins and the tag are
		// applied; the cell keeps whatever it showed.
		if (cursor != null && !cursor.isClosed()) {
			// Every getter below reads columns from the current cursor row, so this move must come
			// before any of them.
			cursor.moveToPosition(position);


			if (getLeagueInt() != 33)
				noLogoResource = R.drawable.nologo_90;

			setNetwork(holder.network, holder.cbsNetwork);

			setTeamNames(holder);

			setTeamRank(holder);

			setTeamRecords(holder);

			setTeamScores(holder);

			setWagering(holder);

			setCollegeLeagueIcon(holder);

			int league = getLeagueInt();

			// Logos load only on a full bind; live updates keep the bitmaps already shown.
			if (updateType == null) {
				setupLogos(holder, getLeague());
			}

			// Status type 2 goes to the pregame layout, 1 to the in-progress layout plus the
			// bottom-row text, and 0 to the final layout plus series text and winner marks. Any
			// other type falls to setEventStatusOther, which switches on the raw event status.
			int statusType = getEventStatusType();
			if (statusType == 2) {
				setEventStatusPregame(holder, league);
			} else if (statusType == 1) {
				setEventStatusMidGame(holder, league, updateType);
				setBottomRowRightText(holder);
			} else if (statusType == 0) {
				setEventStatusPostGame(holder, league, updateType);
				// Runs after setEventStatusPostGame, so when a series exists its text replaces the
				// event name that method may have put in downDistance.
				setPostGameDownDistanceField(holder);
				setPostGameWinners(holder);
			} else {
				setEventStatusOther(holder, getEventStatus());
			}

			checkLiveVideoEventItem(holder.liveVideo);

			// The background key joins the event-id column and the league string. For example,
			// event id 500 with league string L gives "500-L".
			String key = cursor.getString(cursor.getColumnIndex("event-id"))+"-"+getLeague();
			setViewBackground(holder.root, key, getFavorited(), statusType);
		}


		// The listener is replaced only when one is given; live updates pass null.
		if (clickListener != null) {
			holder.root.setOnClickListener(clickListener);
		}

		// Margins are recomputed on each render, because the screen width in dp can differ from
		// when the holder was built.
		holder.updateLineLayoutParams();

		// The root view's tag points at this item, so code holding only the view can reach the
		// bound item.
		holder.root.setTag(this);
	}

	/**
	 * Requires updateType.tag to hold the MyViewHolder set in onHandleTorqUpdate, or the casts
	 * fail. From here until outGreen ends, the holder is non-recyclable and both flags are true.
	 */
	private void startCellUpdateAnimation(final TorqScoreboardUpdate updateType) {
		final ScoresRecyclerAdapter.MyViewHolder outerHolder = (ScoresRecyclerAdapter.MyViewHolder) updateType.tag;
		outerHolder.setIsRecyclable(false);
		final ViewHolder vh = (ViewHolder) outerHolder.rootHolder;
		vh.isAnimating = true;
		vh.isFlashing = true;
		final ViewGroup cell = vh.root;

		// flip cell background color to dark green and back
		final boolean isCardView = cell instanceof CardView;
		final ArrayList<TextViewStateItem> whiteViews = new ArrayList<>();
		// Turns every other text view in the cell white and records its original color so the end
		// handler can restore it.
		locateTextViews(cell, whiteViews, updateType);

		// Cards start from theme color 17. Grid cells start from ARGB 0, which is fully
		// transparent, so the grid fades from clear to green and back to clear.
		final int startColor;
		if (isCardView) {
			startColor = ThemeHelper.getColor(17);
		} else {
			startColor = 0;
		}
		final int endColor = Color.rgb(0,138,0);

		TextView textViewScore;
		TextView textViewRank;
		TextView textViewNameTop;
		TextView textViewNameBottom;
		View possession = null;
		final int leagueInt = getLeagueInt();
		// Update type 1 highlights the home side; any other type highlights the away side.
		if (updateType.isType(1)) {
			// Possession icons are considered only for league codes 0 and 1.
			if (leagueInt == 0 || leagueInt == 1) {
				possession = vh.homePossession;
			}
			textViewScore = vh.homeTeamScore;
			textViewRank = vh.homeTeamRank;
			textViewNameTop = vh.homeTeam;
			textViewNameBottom = vh.homeNickname;
		} else {
			if (leagueInt == 0 || leagueInt == 1) {
				possession = vh.awayPossession;
			}
			textViewScore = vh.awayTeamScore;
			textViewRank = vh.awayTeamRank;
			textViewNameTop = vh.awayTeam;
			textViewNameBottom = vh.awayNickName;
		}

		// A visible possession icon is hidden during the flash and shown again at the end. An
		// invisible one is set to null so the end handler does not reveal it.
		if (possession != null) {
			if (possession.getVisibility() != View.VISIBLE) {
				possession = null;
			} else {
				possession.setVisibility(View.INVISIBLE);
			}
		}

		// The network logo is tinted white while the cell is green; the end handler clears the
		// filter.
		if (vh.cbsNetwork.getVisibility() == View.VISIBLE) {
			vh.cbsNetwork.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
		}

		// The colors are read before the yellow is applied so the end handler can restore them.
		// getDefaultColor returns the color for the default state only.
		final int startScoreColor = textViewScore.getTextColors().getDefaultColor();
		final int startNameColor = textViewNameTop.getTextColors().getDefaultColor();
		final int startRankColor = textViewRank.getTextColors().getDefaultColor();
		final int endTextColor = Color.rgb(255, 205, 0); // FFCD00 yellow

		// locateTextViews skips these views, so they turn yellow rather than white. The nickname
		// view is not skipped: it turns white there, then yellow here, and the whiteViews loop
		// later restores the color it had before either change.
		textViewScore.setTextColor(endTextColor);
		textViewRank.setTextColor(endTextColor);
		textViewNameTop.setTextColor(endTextColor);
		if (textViewNameBottom != null) {
			textViewNameBottom.setTextColor(endTextColor);
		}

		final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

		// ArgbEvaluator blends alpha, red, green and blue separately, giving a smooth fade between
		// the two ARGB ints.
		final ValueAnimator inGreen = ValueAnimator.ofObject(argbEvaluator, startColor, endColor);
		final ValueAnimator.AnimatorUpdateListener listener;
		if (isCardView) {
			listener = new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					((CardView) cell).setCardBackgroundColor((Integer) animator.getAnimatedValue());
				}
			};
		} else {
			listener = new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					vh.contentRoot.setBackgroundColor((Integer) animator.getAnimatedValue());
				}
			};
		}
		inGreen.setInterpolator(new AccelerateDecelerateInterpolator());
		inGreen.addUpdateListener(listener);

		// animate back to the start color
		final ValueAnimator outGreen = ValueAnimator.ofObject(argbEvaluator, endColor, startColor);
		final ValueAnimator.AnimatorUpdateListener outListener;
		if (isCardView) {
			outListener = new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					((CardView) cell).setCardBackgroundColor((Integer) animator.getAnimatedValue());
				}
			};
		} else {
			outListener = new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					vh.contentRoot.setBackgroundColor((Integer) animator.getAnimatedValue());
				}
			};
		}
		outGreen.addUpdateListener(outListener);

		outGreen.setInterpolator(new AccelerateInterpolator());
		// Math.max(0, 2000) is 2000, so the cell holds green for two seconds before fading back.
		outGreen.setStartDelay(Math.max(0, 2000));
		outGreen.addUpdateListener(listener);

		// Shows the scoring play's text during the flash. If last_play.score_on_play is "Yes", the
		// "short" description is shown, or the "medium" one in a full-width cell. Missing keys
		// skip this silently; a JSON type error is logged and the flash goes on.
		JSONObject update = updateType.getUpdateJSON();
		try {
			if (update.has("game_status")) {
				JSONObject statusUpdate = update.getJSONObject("game_status");
				if (statusUpdate.has("last_play")) {
					JSONObject lastPlay = statusUpdate.getJSONObject("last_play");
					if (lastPlay.has("score_on_play")) {
						String scoreOnPlay = lastPlay.getString("score_on_play");
						String descriptionTarget = "short";
						if (bFullWidth) {
							descriptionTarget = "medium";
						}
						if ("Yes".equals(scoreOnPlay) && lastPlay.has(descriptionTarget)) {
							String play = lastPlay.getString(descriptionTarget);
							Diagnostics.e(TAG, "found scoring play " + play);
							vh.downDistance.setText(play);
							vh.downDistance.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} catch (JSONException w) {
			Diagnostics.w(TAG, w);
		}

		final AnimatorSet set = new AnimatorSet();
		// The total timeline is 250 ms in, a 2000 ms hold, then 250 ms out.
		set.playSequentially(inGreen.setDuration(250), outGreen.setDuration(250));

		// Final copies are needed so the anonymous listener below can capture these values.
		final TextView score = textViewScore;
		final View fPossession = possession;
		final TextView nameTop = textViewNameTop;
		final TextView nameBottom = textViewNameBottom;
		final TextView rank = textViewRank;

		// The restore logic hangs on outGreen rather than on the set, so it runs when the
		// fade-back finishes.
		outGreen.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// return score color to white/black or blue as needed
				score.setTextColor(startScoreColor);
				nameTop.setTextColor(startNameColor);
				if (nameBottom != null) {
					nameBottom.setTextColor(startNameColor);
				}
				rank.setTextColor(startRankColor);
				if (fPossession != null) {
					fPossession.setVisibility(View.VISIBLE);
				}
				// Puts back each whitened view's saved color, including the highlighted side's
				// nickname. This runs after its color was set on the line above.
				for (int i = 0; i < whiteViews.size(); i++) {
					final TextViewStateItem item = whiteViews.get(i);
					int color = item.originalColor;
					item.view.setTextColor(color);
				}

				vh.cbsNetwork.clearColorFilter();

				// Clearing the flags and making the holder recyclable again lets later renders
				// change colors and lets another flash start.
				vh.isAnimating = false;
				vh.isFlashing = false;
				outerHolder.setIsRecyclable(true);

				// Once the flash ends, a pending next play replaces the scoring text: "Kickoff" is
				// shown as is and "ExtraPointAttempt" as "Extra Point Att.". Any other value
				// leaves the scoring text in place.
				try {
					JSONObject update = updateType.getUpdateJSON();
					if (update.has("game_status")) {
						JSONObject statusUpdate = update.getJSONObject("game_status");
						if (statusUpdate.has("field_position")) {
							JSONObject fieldPosition = statusUpdate.getJSONObject("field_position");
							if (fieldPosition.has("nextplay")) {
								String nextPlay = fieldPosition.getString("nextplay");
								if ("Kickoff".equals(nextPlay)) {
									vh.downDistance.setText(nextPlay);
								} else if ("ExtraPointAttempt".equals(nextPlay)) {
									vh.downDistance.setText("Extra Point Att.");
								}
							}
						}
					}
				} catch (JSONException w) {
					Diagnostics.w(TAG, w);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		set.start();
	}

	/**
	 * try to locate all TextViews that will be changing color
	 */
	private void locateTextViews(ViewGroup container, ArrayList<TextViewStateItem> whiteViews, TorqScoreboardUpdate updateType) {

		// These three ids belong to the highlighted side's rank, name and score, which the caller
		// colors yellow itself.
		ArrayList<Integer> idsToSkip = new ArrayList<>(3);
		if (updateType.isType(1)) {
			idsToSkip.add(R.id.home_team_rank);
			idsToSkip.add(R.id.home_team);
			idsToSkip.add(R.id.home_team_score);
		} else {
			idsToSkip.add(R.id.away_team_rank);
			idsToSkip.add(R.id.away_team);
			idsToSkip.add(R.id.away_team_score);
		}
		// Walks depth-first through nested groups. Every TextView found at any depth is whitened
		// unless its id is in idsToSkip.
		for (int i = 0; i < container.getChildCount(); i++) {
			final View child = container.getChildAt(i);
			if (child instanceof TextView) {
				final TextView tv = (TextView) child;
				final int id = child.getId();
				if (!idsToSkip.contains(id)) {
					final TextViewStateItem item = new TextViewStateItem();
					item.view = tv;
					// The color is saved before setTextColor below overwrites it.
					item.originalColor = tv.getTextColors().getDefaultColor();
					whiteViews.add(item);
					tv.setTextColor(Color.WHITE);
				}
			} else if (child instanceof ViewGroup) {
				locateTextViews((ViewGroup) child, whiteViews, updateType);
			}
		}
	}

	/**
	 * Fills the bottom-right text with the event name only in full-width cells and only if nothing
	 * is there yet. An icon placed earlier in updateView by setCollegeLeagueIcon therefore wins.
	 */
	private void setBottomRowRightText(ViewHolder vh) {

		if (bFullWidth) {
			if (vh.bottomRowRightText.getText().length() == 0)
				vh.bottomRowRightText.setText(getEventName());
		}
	}

	/**
	 * Applies only when leagueShowingScores is 97, 95 or 98 and the item's league code is 1 or 5.
	 * It shows an 18 dp grey league icon in the bottom-right text.
	 */
	private void setCollegeLeagueIcon(ViewHolder vh) {
		if ((leagueShowingScores == 97) ||
				(leagueShowingScores == 95) ||
				(leagueShowingScores == 98)) {

			int league = getLeagueInt();

			if (league == 1 || league == 5) {
				// The "#" is a single placeholder character that the ImageSpan draws over with the
				// icon.
				SpannableStringBuilder ssb = new SpannableStringBuilder("#");

				Drawable d = ContextCompat.getDrawable(vh.getContext(), Constants.leagueOverviewIconFromCode(Constants.leagueDescFromId(league)));
				// An ImageSpan needs the drawable's bounds set, or the icon has no size to draw.
				d.setBounds(0, 0, Utils.getDIP(18), Utils.getDIP(18));
				d.setColorFilter(new PorterDuffColorFilter(Color.rgb(181, 186, 191), PorterDuff.Mode.SRC_IN));

				ssb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BASELINE),
						0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				vh.bottomRowRightText.setText(ssb);
			}
		}

	}
	
	/**
	 * The status line shows the start time. For soccer leagues, if no series text was written, the
	 * aggregate result is shown if present. If series text was written, a non-empty event name
	 * replaces it. For other leagues the event name appears only when there is no series text.
	 */
	private void setEventStatusPregame(ViewHolder vh, int league_value) {

		String startEventName = getEventName();
		vh.status.setTextColor(ThemeHelper.isDarkTheme()? Color.WHITE:Color.BLACK);

		vh.status.setText(getEventStartTime());
		
		if (Constants.isSoccerLeague(league_value)) {
			if (!setPostGameDownDistanceField(vh)) {
				String agg_score_result = getAggResult();
				if (!TextUtils.isEmpty(agg_score_result)) {
					vh.downDistance.setText(agg_score_result);
					vh.downDistance.setVisibility(View.VISIBLE);
				}
			} else if( !TextUtils.isEmpty(startEventName)){
				vh.downDistance.setText(startEventName);				
				vh.downDistance.setVisibility(View.VISIBLE);
			}
		} else {
			if (!setPostGameDownDistanceField(vh)) {
				if (!TextUtils.isEmpty(startEventName)) {
					vh.downDistance.setText(startEventName);				
					vh.downDistance.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Event status 7 gets the plain theme text color. Other statuses get SKY_BLUE, except while an
	 * animation runs, so the flash colors are not overwritten. League codes not matched below
	 * leave the status text as it was.
	 */
	private void setEventStatusMidGame(ViewHolder vh, int league, TorqScoreboardUpdate updateType) {
		int eventStatus = getEventStatus();

		if (eventStatus == 7) {
			vh.status.setTextColor(ThemeHelper.isDarkTheme()? Color.WHITE:Color.BLACK);
		} else if (!vh.isAnimating) {
			vh.status.setTextColor(SKY_BLUE);
		}
		vh.status.setTypeface(Configuration.getProximaNovaSboldFont());
		
		int numPeriods = SportsEvent.getRegulationPeriodsByLeague(league);

		if (league == 3) {
			vh.status.setText(buildStatusBaseball(vh, numPeriods, eventStatus));
		} else if (Constants.isSoccerLeague(league)) {
			vh.status.setText(buildStatusSoccer(vh, eventStatus));
		} else if (league == 2) {
			vh.status.setText(buildStatusHockey(vh, numPeriods, eventStatus));
		} else if (league == 4 || league == 5) {	
			vh.status.setText(buildStatusBasketball(vh, numPeriods, eventStatus));
		} else if (league == 0 ||
				league == 1 ||
				league == 33) {
			vh.status.setText(buildStatusFootball(vh, league, updateType, numPeriods, eventStatus));
		}
	}

	/**
	 * Shows the count in downDistance only during the top or bottom half with a non-empty ball
	 * count. For example, balls "2", strikes "1" and outs "1" give "2-1, 1 OUT". The returned
	 * status is an optional "DELAY " prefix, then a half marker (up arrow, down arrow, MID or
	 * END), then the short inning label.
	 */
	private String buildStatusBaseball(ViewHolder vh, int numPeriods, int eventStatus) {

		StringBuilder sbInningAbbr = new StringBuilder();
		String half = getInningHalf();
		// A null half becomes "" because switching on a null String throws NullPointerException.
		if(half == null)
			half = "";
		else
			half = half.toLowerCase();
		String balls = getCountBalls();
		if(!TextUtils.isEmpty(balls)){
			if(half.equals("top") || half.equals("bottom")){
				// we have ball count
				sbInningAbbr.append(balls);
				sbInningAbbr.append('-');
				sbInningAbbr.append(getCountStrikes());
				sbInningAbbr.append(", ");
				sbInningAbbr.append(getOuts());
				sbInningAbbr.append(" OUT");
				vh.downDistance.setText(sbInningAbbr.toString());					
				vh.downDistance.setVisibility(View.VISIBLE);
			}
		}

		// upper/lower innings and half innings
		StringBuilder sb = new StringBuilder();
		if (eventStatus == 7) {
			sb.append("DELAY ");
		} 
		switch(half){
		case "top":
			sb.append("\u25b2 ");
			break;
		case "bottom":
			sb.append("\u25bc ");
			break;
		case "middle":
			sb.append("MID ");
			break;
		case "end":
			sb.append("END ");
			break;
		}
		sb.append(Utils.formatPeriodShort(getInningValue(),
				numPeriods).toUpperCase());

		return sb.toString();
	}

	/**
	 * Puts any aggregate result in downDistance. The status is "HT" for event status 8 and the
	 * time remaining otherwise, with "DELAYED " in front for status 7; for example, status 7 with
	 * time T gives "DELAYED T".
	 */
	private String buildStatusSoccer(ViewHolder vh, int eventStatus) {
		StringBuilder sb = new StringBuilder();
		String agg_score_result = getAggResult();
		if (!TextUtils.isEmpty(agg_score_result)) {
			vh.downDistance.setText(agg_score_result);
			vh.downDistance.setVisibility(View.VISIBLE);
		}
		if (eventStatus == 7) {
			sb.append("DELAYED ");
		}
		String time = getTimeRemaining();
		if (eventStatus == 8) {
			sb.append("HT");
		} else {
			sb.append(time);
		}
		
		return sb.toString();
	}
	
	/**
	 * Beyond period 3 in the post-season, shows the time and an overtime count with the 1 left
	 * out: period 4 gives "T OT" and period 5 gives "T 2OT". In the regular season, period 4 gives
	 * "T OT" and any later period gives "SO". Earlier periods show the end-of-period string at
	 * "0:00" or "00.0", and "PER T" otherwise.
	 */
	private String buildStatusHockey(ViewHolder vh, int numPeriods, int eventStatus) {
		StringBuilder sb = new StringBuilder();
		
		if (eventStatus == 7) {
			sb.append("DELAYED ");
		}

		final String remainingTime = getTimeRemaining();
		// The period string is parsed to an int here; the branches below compare that int.
		final int itemCurrentPeriodNumber = Utils.ParseInteger(getCurrentPeriod());

		if (itemCurrentPeriodNumber > 3) {
			String seasonType = getSeasonType();
			if (seasonType.equals("post-season")) {
				sb.append(remainingTime);
				sb.append(' ');
				int ot_period = itemCurrentPeriodNumber - 3;
				if(ot_period > 1)
					sb.append(ot_period);
				sb.append("OT");
			} else if (itemCurrentPeriodNumber == 4) {
				sb.append(remainingTime);
				sb.append(" OT");
			} else {
				sb.append("SO");
			}
		} else {
			String per = Utils.formatPeriodShort(getCurrentPeriod(),
					numPeriods).toUpperCase();

			if (remainingTime.equals("0:00") || remainingTime.equals("00.0")) {
				sb.append(vh.getContext().getString(R.string.format_period_end, per));
			} else {
				sb.append(per);
				sb.append(' ');			
				sb.append(remainingTime);
			}
		}
		// The away side is checked first, so if both strengths read "PowerPlay" only the away
		// abbreviation is shown, for example "ABC PP".
		String ppTeam = null;
		if ("PowerPlay".equals(getAwayStrength())) {
			ppTeam = getAwayAbbr();
		} else if ("PowerPlay".equals(getHomeStrength())) {
			ppTeam = getHomeAbbr();
		}
		if (ppTeam != null) {
			vh.downDistance.clearAnimation();
			vh.downDistance.setVisibility(View.VISIBLE);
			vh.downDistance.setText(ppTeam + " PP");
		}

		return sb.toString();
	}

	/**
	 * Treats "0.0", ":00" and "0:00" as an expired clock. That shows "HALFTIME" for event status 8
	 * and the end-of-period string otherwise. A running clock shows "PER T".
	 */
	private String buildStatusBasketball(ViewHolder vh, int numPeriods, int eventStatus) {
		StringBuilder sb = new StringBuilder();

		if (eventStatus == 7) {
			sb.append("DELAYED ");
		}

		String time = getTimeRemaining();
		if(time.equals("0.0") || time.equals(":00") || time.equals("0:00")){
			if (eventStatus == 8) {
				sb.append("HALFTIME");
			} else {
				String per = Utils.formatPeriodShort(getCurrentPeriod(),
						numPeriods).toUpperCase();
				sb.append(vh.getContext().getString(R.string.format_period_end, per));				
			}
		} else {
			String per = Utils.formatPeriodShort(getCurrentPeriod(),
					numPeriods).toUpperCase();
			sb.append(per);
			sb.append(' ');			
			sb.append(time);
		}

		return sb.toString();
	}

	/**
	 * Returns the clock text. Along the way it sets the possession icons and the down-and-distance
	 * line in downDistance.
	 */
	private String buildStatusFootball(ViewHolder vh, int league, final TorqScoreboardUpdate updateType, int numPeriods, int eventStatus) {

		int finalPeriod = Utils.ParseInteger(getCurrentPeriod());

		String possession = getPossession();

		String line = getFieldLine();

		String half = getFieldSide();

		if (!TextUtils.isEmpty(possession)) {
			// Possession is skipped entirely while an animation runs, so a running slide or flash
			// is not disturbed.
			if (!vh.isAnimating) {
				boolean homeTeamHalfField = false;
				if ("home".equals(half) && possession.equals(getAwayTeam())) {
					homeTeamHalfField = true;
				}
				boolean awayTeamHalfField = false;
				if ("away".equals(half) && possession.equals(getHomeTeam())) {
					awayTeamHalfField = true;
				}

				int possession_color_id = R.drawable.scores_possession_blue;
				// check if possession team on red zone
				int field_line = Utils.ParseInteger(line);
				// Red marks a team with the ball inside the opponent's 20. For example, half
				// "home", possession held by the away team and line "15" give red. Line "0" or a
				// line over 20 stays blue.
				if ((homeTeamHalfField || awayTeamHalfField) && (field_line > 0) && (field_line <= 20))
					possession_color_id = R.drawable.scores_possession_red;


				// light football icon for team with possession
				if (possession.equals(getHomeTeam())) {
					vh.homePossession.setImageResource(possession_color_id);
					// The slide runs only on a live update where the other side's icon was showing
					// and nothing else is animating. Otherwise the icons swap visibility at once.
					if (vh.awayPossession.getVisibility() == View.VISIBLE && updateType != null && !vh.isAnimating) {
						if (updateType.tag instanceof ScoresRecyclerAdapter.MyViewHolder) {
							((ScoresRecyclerAdapter.MyViewHolder) updateType.tag).setIsRecyclable(false);
						}

						vh.isAnimating = true;
						// The start position is saved because the sliding icon is moved back there
						// once it is hidden.
						final float x = vh.awayPossession.getX();
						final float y = vh.awayPossession.getY();
						vh.awayPossession.animate().x(vh.homePossession.getX()).y(vh.homePossession.getY()).setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {
							}

							@Override
							public void onAnimationEnd(Animator animator) {
								vh.awayPossession.setVisibility(View.INVISIBLE);
								vh.awayPossession.setX(x);
								vh.awayPossession.setY(y);
								String s = vh.status.getText().toString();
								// The status text is read when the slide ends. If it reads
								// halftime or contains FINAL, the icon for the new possessor stays
								// hidden.
								if (!"halftime".equalsIgnoreCase(s) & !s.contains("FINAL"))
									vh.homePossession.setVisibility(View.VISIBLE);

								if (updateType.tag instanceof ScoresRecyclerAdapter.MyViewHolder) {
									((ScoresRecyclerAdapter.MyViewHolder) updateType.tag).setIsRecyclable(true);
								}

								vh.isAnimating = false;
							}

							@Override
							public void onAnimationCancel(Animator animator) {
								vh.awayPossession.setVisibility(View.INVISIBLE);
								vh.awayPossession.setX(x);
								vh.awayPossession.setY(y);
								String s = vh.status.getText().toString();
								if (!"halftime".equalsIgnoreCase(s) & !s.contains("FINAL"))
									vh.homePossession.setVisibility(View.VISIBLE);

								if (updateType.tag instanceof ScoresRecyclerAdapter.MyViewHolder) {
									((ScoresRecyclerAdapter.MyViewHolder) updateType.tag).setIsRecyclable(true);
								}

								vh.isAnimating = false;
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}
						}).setDuration(1000).start();
					} else {
						vh.homePossession.setVisibility(View.VISIBLE);
						vh.awayPossession.setVisibility(View.INVISIBLE);
					}
				} else if (possession.equals(getAwayTeam())) {
					vh.awayPossession.setImageResource(possession_color_id);
					// Mirrors the home branch: the home icon slides to the away icon's place, then
					// returns hidden to its saved spot.
					if (vh.homePossession.getVisibility() == View.VISIBLE && updateType != null && !vh.isAnimating) {
						if (updateType.tag instanceof ScoresRecyclerAdapter.MyViewHolder) {
							((ScoresRecyclerAdapter.MyViewHolder) updateType.tag).setIsRecyclable(false);
						}

						vh.isAnimating = true;
						final float x = vh.homePossession.getX();
						final float y = vh.homePossession.getY();
						vh.homePossession.animate().x(vh.awayPossession.getX()).y(vh.awayPossession.getY()).setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {

							}

							@Override
							public void onAnimationEnd(Animator animator) {
								String s = vh.status.getText().toString();
								if (!"halftime".equalsIgnoreCase(s) & !s.contains("FINAL"))
									vh.awayPossession.setVisibility(View.VISIBLE);
								vh.homePossession.setVisibility(View.INVISIBLE);
								vh.homePossession.setX(x);
								vh.homePossession.setY(y);

								if (updateType.tag instanceof ScoresRecyclerAdapter.MyViewHolder) {
									((ScoresRecyclerAdapter.MyViewHolder) updateType.tag).setIsRecyclable(true);
								}

								vh.isAnimating = false;
							}

							@Override
							public void onAnimationCancel(Animator animator) {
								String s = vh.status.getText().toString();
								if (!"halftime".equalsIgnoreCase(s) & !s.contains("FINAL"))
									vh.awayPossession.setVisibility(View.VISIBLE);
								vh.homePossession.setVisibility(View.INVISIBLE);
								vh.homePossession.setX(x);
								vh.homePossession.setY(y);

								if (updateType.tag instanceof ScoresRecyclerAdapter.MyViewHolder) {
									((ScoresRecyclerAdapter.MyViewHolder) updateType.tag).setIsRecyclable(true);
								}

								vh.isAnimating = false;
							}

							@Override
							public void onAnimationRepeat(Animator animator) {

							}
						}).setDuration(1000).start();
					} else {
						vh.awayPossession.setVisibility(View.VISIBLE);
						vh.homePossession.setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		String down = getDown();
		// With no down, downDistance is set only from a live update whose next play is "Kickoff"
		// or "ExtraPointAttempt", shown raw. On a full bind it stays as resetViews left it.
		if (TextUtils.isEmpty(down) || Utils.ParseInteger(down) == 0) {
			if (updateType != null) {
				final JSONObject update = updateType.getUpdateJSON();
				try {
					if (update != null) {
						if (update.has("game_status")) {
							JSONObject statusUpdate = update.getJSONObject("game_status");
							if (statusUpdate.has("field_position")) {
								JSONObject fieldPosition = statusUpdate.getJSONObject("field_position");
								if (fieldPosition.has("nextplay")) {
									String nextPlay = fieldPosition.getString("nextplay");
									if ("Kickoff".equals(nextPlay)
											|| "ExtraPointAttempt".equals(nextPlay)) {
										Diagnostics.e(TAG, "found play " + nextPlay);
										vh.downDistance.setText(nextPlay);
										vh.downDistance.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					}
				} catch (JSONException w) {
					Diagnostics.w(TAG, w);
				}
			}
		} else {
			// For example, down "3", distance "7", side "home" and line "35" give "3rd & 7, HOME
			// 35", where HOME is the home abbreviation. A down outside 1 to 4 adds no prefix.
			StringBuilder sb = new StringBuilder();
			switch (down) {
				case "1":
					sb.append("1st & ");
					break;
				case "2":
					sb.append("2nd & ");
					break;
				case "3":
					sb.append("3rd & ");
					break;
				case "4":
					sb.append("4th & ");
					break;
			}
			String ydsToGo = getDistance();
			// An empty or "0" distance is shown as "G", and the side's abbreviation is always
			// added in that case.
			if (ydsToGo.length() == 0 || ydsToGo.equals("0") ) {
					ydsToGo = "G";
					
					sb.append(ydsToGo);
					sb.append(", ");
	
					if (half.equals("away")) {
						sb.append(getAwayAbbr());
						sb.append(" ");
					} else if (half.equals("home")) {
						sb.append(getHomeAbbr());
						sb.append(" ");
					}
			}
			else
			{
				sb.append(ydsToGo);
				sb.append(", ");

				// At the 50 no team abbreviation is added, giving text such as "1st & 10, 50".
				if(! line.equals("50"))
				{
					if (half.equals("away")) {
						sb.append(getAwayAbbr());
						sb.append(" ");
					} else if (half.equals("home")) {
						sb.append(getHomeAbbr());
						sb.append(" ");
					}					
				}
			}
			// The yard line is appended unless it is empty or "0".
			if(line.length() > 0 && ! line.equals("0")) {
				sb.append(line);
			}

			// For update type 16, the old text fades out and slides down by one view height. The
			// new text is then set as it fades in from half a height above. Both cancel handlers
			// put alpha and Y back so the view is not left offset.
			if (updateType != null && updateType.isType(16)) {
				vh.downDistance.clearAnimation();
				vh.downDistance.setVisibility(View.VISIBLE);
				// Height and Y are captured before animating so the return animation targets the
				// original position.
				final int height = vh.downDistance.getHeight();
				final float startY = vh.downDistance.getY();
				AnimatorSet inSet = new AnimatorSet();
				ObjectAnimator alphaOut = ObjectAnimator.ofFloat(vh.downDistance, View.ALPHA, 1f, 0f).setDuration(300);
				final ObjectAnimator translateOutDown = ObjectAnimator.ofFloat(vh.downDistance, View.Y, startY, height + startY).setDuration(600);
				final String fDownDistance = sb.toString();
				inSet.addListener(new SimpleAnimatorListener() {
					@Override
					public void onAnimationEnd(Animator animation) {
						AnimatorSet outSet = new AnimatorSet();
						ObjectAnimator alphaIn = ObjectAnimator.ofFloat(vh.downDistance, View.ALPHA, 0f, 1f).setDuration(300);
						ObjectAnimator translateInDown = ObjectAnimator.ofFloat(vh.downDistance, View.Y, startY - (height / 2), startY).setDuration(600);
						outSet.playTogether(alphaIn, translateInDown);
						outSet.addListener(new SimpleAnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
								vh.downDistance.setText(fDownDistance);
							}

							@Override
							public void onAnimationCancel(Animator animation) {
								vh.downDistance.setAlpha(1f);
								vh.downDistance.setY(startY);
							}
						});
						outSet.start();
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						vh.downDistance.setText(fDownDistance);
						vh.downDistance.setAlpha(1f);
						vh.downDistance.setY(startY);
					}
				});
				inSet.playTogether(alphaOut, translateOutDown);
				inSet.start();
			} else {
				vh.downDistance.setText(sb.toString());
				vh.downDistance.setVisibility(View.VISIBLE);
			}
		}
		
		// Beyond regulation in league code 1, only the overtime count is shown with no clock; for
		// example, 4 regulation periods and period 6 give "2OT". A "0:00" clock in period 2 for
		// codes 0 or 1 gives "HALFTIME" and hides both possession icons and the down line.
		// Otherwise the text is the end-of-period string or "PER T".
		StringBuilder sb = new StringBuilder();
		if (eventStatus == 7) {
			sb.append("DELAYED ");
		}		
		String remainingTime = getTimeRemaining();
		if (finalPeriod > numPeriods && league == 1) {
			int ot_period = finalPeriod - numPeriods;
			if(ot_period > 1)
				sb.append(ot_period);
			sb.append("OT");
		}
		else if (remainingTime.equals("0:00")) {
			if ((finalPeriod == 2) && (league == 0 || league == 1)) {
				sb.append("HALFTIME");				
				vh.awayPossession.setVisibility(View.INVISIBLE);
				vh.homePossession.setVisibility(View.INVISIBLE);
				vh.downDistance.setVisibility(View.INVISIBLE);
			} else {
				String per = Utils.formatPeriodShort(getCurrentPeriod(),
						numPeriods).toUpperCase();
				sb.append(vh.getContext().getString(R.string.format_period_end, per));				
			}
		} else {
			String per = Utils.formatPeriodShort(getCurrentPeriod(),
					numPeriods).toUpperCase();				
			sb.append(per);
			sb.append(' ');						
			sb.append(remainingTime);
		}
		
		return sb.toString();
	}


	/**
	 * The status starts as "FINAL" and gains a "/" suffix when the game ran past regulation
	 * periods. The status color is set to TERTIARY.
	 */
	private void setEventStatusPostGame(ViewHolder vh, int league_value, TorqScoreboardUpdate updateType) {

		StringBuilder statusstr = new StringBuilder("FINAL");
		int finalPeriod = Utils
				.ParseInteger(getCurrentPeriod());

		int numPeriods = SportsEvent
				.getRegulationPeriodsByLeague(league_value);

		String startEventName = getEventName();

		// On a live update, the in-play markers are hidden first so the final state does not keep
		// a possession icon or down line.
		if (updateType != null) {
			// clear possession and down and distance fields
			vh.homePossession.setVisibility(View.INVISIBLE);
			vh.awayPossession.setVisibility(View.INVISIBLE);
			vh.downDistance.setVisibility(View.INVISIBLE);
		}

		vh.status
				.setTextColor(TERTIARY);

		if (Constants.isSoccerLeague(league_value)) {
			String agg_score_result = getAggResult();
			if (!TextUtils.isEmpty(agg_score_result)) {
				vh.downDistance.setText(agg_score_result);
				vh.downDistance.setVisibility(View.VISIBLE);
			} else if (!TextUtils.isEmpty(startEventName)) {
				vh.downDistance.setText(startEventName);
				vh.downDistance.setVisibility(View.VISIBLE);
			}
		} else if (league_value == 2) {
			// period explain non-regulation time
			if (finalPeriod > numPeriods) {
				statusstr.append('/');
				String seasonType = getSeasonType();
				if (seasonType.equals("post-season")) {
					int ot_period = finalPeriod - 3;
					if(ot_period > 1)
						statusstr.append(ot_period);
					statusstr.append("OT");
				}
				else if(finalPeriod == 4)
					statusstr.append ("OT");
				else
					statusstr.append("SO");
			}
			if (!TextUtils.isEmpty(startEventName)) {
				vh.downDistance
				.setText(startEventName);
				vh.downDistance.setVisibility(View.VISIBLE);
			}
		} else {
			if (finalPeriod > numPeriods) {
				statusstr.append('/');
				
				// League code 0 always shows "FINAL/OT". Codes 1, 4 and 5 count overtimes, so 4
				// regulation periods and period 6 give "FINAL/2OT". Any other league shows the raw
				// period, for example "FINAL/10".
				if(league_value == 0)
					statusstr.append("OT");
				else if(league_value == 1 || league_value == 4 || league_value == 5){
					int ot_period = finalPeriod - numPeriods;
					if(ot_period > 1)
						statusstr.append(ot_period);
					statusstr.append("OT");
				}
				else
					statusstr.append(finalPeriod);
			}

			if (!TextUtils.isEmpty(startEventName)) {
				vh.downDistance
				.setText(startEventName);
				vh.downDistance.setVisibility(View.VISIBLE);
			}
		}

		vh.status.setText(statusstr.toString());
	}

	/**
	 * A tie hides both marks. Otherwise only the winner's mark is set visible; the other keeps
	 * whatever visibility it had.
	 */
	private void setPostGameWinners(ViewHolder vh) {
		if (getAwayScore() > getHomeScore()) {
			vh.awayWinIndicator.setVisibility(View.VISIBLE);
		} else if (getAwayScore() < getHomeScore()) {
			vh.homeWinIndicator.setVisibility(View.VISIBLE);
		} else {
			vh.awayWinIndicator.setVisibility(View.INVISIBLE);
			vh.homeWinIndicator.setVisibility(View.INVISIBLE);
		}
	}

	
	/**
	 * Betting lines show only for status type 2; for any other type both views are GONE. The money
	 * line shows only when non-empty, and the over/under whenever it is non-null.
	 */
	private void setWagering(ViewHolder vh) {
		if(getEventStatusType() == 2)
		{
			String moneyLine = getEventBettingLine();
			if (!TextUtils.isEmpty(moneyLine)) {
				vh.moneyLine.setVisibility(View.VISIBLE);
				vh.moneyLine.setText(moneyLine);
			}
			String moneyLineUnder = getOverUnder();
			if (moneyLineUnder != null) {
				vh.lineUnder.setVisibility(View.VISIBLE);
				if(! bFullWidth || (Configuration.isLargeLayout() && Configuration.isPortrait())) {
					// The compact form is used in narrow cells or large portrait layouts. For
					// example, "45.0 O/U" becomes "o45.0", then "o45".
					String shortLineUnder = "o" + moneyLineUnder.replace(" O/U", "");
					vh.lineUnder.setText(shortLineUnder.replace(".0", ""));
				}
				else {
					vh.lineUnder.setText(moneyLineUnder);
				}
			}
		} else {
			vh.moneyLine.setVisibility(View.GONE);
			vh.lineUnder.setVisibility(View.GONE);			
		}
	}
	
	
	/**
	 * Tablet layouts set sizes and fonts and show names with nicknames beneath, or without
	 * nicknames for soccer. Phone layouts show fuller names only in full-width cells and fall back
	 * to abbreviations.
	 */
	private void setTeamNames(ViewHolder vh) {
		String aTeamName;
		String hTeamName;
		String aNickname;
		String hNickname;
		if (Configuration.isTabletLayout()) {
			int league = getLeagueInt();
			vh.homeTeam.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			vh.awayTeam.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

			if (league == 33) {
				vh.homeTeam.setText(getHomeFull());
				hNickname = getHomeNickname().toUpperCase();

				vh.awayTeam.setText(getAwayFull());
				aNickname = getAwayNickname().toUpperCase();
			} else if (Constants.isSoccerLeague(league)) {
				//overview mode - full team/city name upper case, No nick name
				if (Configuration.isXLargeLayout()) {
					vh.homeTeam.setText(getHomeCity().toUpperCase()+" "+getHomeNickname().toUpperCase());
					vh.awayTeam.setText(getAwayCity().toUpperCase()+" "+getAwayNickname().toUpperCase());
				} else {
					vh.homeTeam.setText((getHomeTeamName().toUpperCase()));
					vh.awayTeam.setText((getAwayTeamName().toUpperCase()));

				}
				vh.homeTeam.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				vh.awayTeam.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				hNickname = aNickname = "";
			} else {
				//Overview - full city upper case, nickname below
				String nn = getAwayCity();
				// A cached Team's name takes precedence over the cursor's city when the cache has
				// one for this row.
				Team team = EventsCache.getAwayTeam(cursor);
				if (team != null) {
					nn = team.getTeamName();
				}
				vh.awayTeam.setText(nn.toUpperCase());
				aNickname = getAwayNickname();

				nn = getHomeCity();
				team = EventsCache.getHomeTeam(cursor);
				if (team != null) {
					nn = team.getTeamName();
				}
				vh.homeTeam.setText(nn.toUpperCase());
				hNickname = getHomeNickname();

				vh.homeTeam.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				vh.awayTeam.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				vh.homeNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				vh.awayNickName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

				vh.homeTeam.setTypeface(Configuration.getProximaNovaSboldFont());
				vh.awayTeam.setTypeface(Configuration.getProximaNovaSboldFont());
				vh.homeNickname.setTypeface(Configuration.getProximaNovaRegFont());
				vh.awayNickName.setTypeface(Configuration.getProximaNovaRegFont());
			}
			vh.awayNickName.setText(aNickname);
			ThemeHelper.setPrimaryTextColor(vh.awayTeam);
			ThemeHelper.setPrimaryTextColor(vh.awayNickName);
			ThemeHelper.setPrimaryTextColor(vh.homeTeam);
			ThemeHelper.setPrimaryTextColor(vh.homeNickname);
			vh.homeNickname.setText(hNickname);
		} else {
			aTeamName = null;
			hTeamName = null;
			if(bFullWidth){
				int league = getLeagueInt();
				if(Constants.isSoccerLeague(league)){
					aTeamName = getAwayTeamName();
					hTeamName = getHomeTeamName();
				}
				else if ( league == 1 || league == 5) {
					// For league codes 1 and 5 an empty team name falls back to the city.
					String aName = getAwayTeamName();
					String hName = getHomeTeamName();
					if ( aName == null || aName.length() == 0 )
						aName = getAwayCity();
					if( hName == null || hName.length() == 0 )
						hName = getHomeCity();
					aTeamName = aName;
					hTeamName = hName;
				}
				else {
					String aName = getAwayNickname();
					Team team = EventsCache.getAwayTeam(cursor);
					if(team != null)
						aName = team.getTeamName();
					aTeamName = aName;
					String hName = getHomeNickname();
					team = EventsCache.getHomeTeam(cursor);
					if(team != null)
						hName = team.getTeamName();
					hTeamName = hName;		
				}
			}
			
			// Only the away name is checked, so both sides switch to abbreviations together when
			// the full-width branch produced no away name.
			if(aTeamName == null){
				aTeamName = getAwayAbbr();
				hTeamName = getHomeAbbr();
			}
			
			vh.awayTeam.setText(aTeamName);	
			vh.homeTeam.setText(hTeamName);
			ThemeHelper.setPrimaryTextColor(vh.awayTeam);
			ThemeHelper.setPrimaryTextColor(vh.homeTeam);

		}		
	}	
	
	/**
	 * Each rank is shown only when non-empty. The other is set GONE, so its space collapses
	 * instead of leaving a blank gap.
	 */
	private void setTeamRank(ViewHolder vh) {
		String aRank = getAwayRank();
		String hRank = getHomeRank();

		boolean bARank = !TextUtils.isEmpty(aRank);
		boolean bHRank = !TextUtils.isEmpty(hRank);

		if ( bARank || bHRank ) {
			if (bARank) {
				ThemeHelper.setPrimaryTextColor(vh.awayTeamRank);
				vh.awayTeamRank.setText(aRank);
				vh.awayTeamRank.setVisibility(View.VISIBLE);
			}else {
				vh.awayTeamRank.setVisibility(View.GONE);

			}
			if (bHRank) {
				ThemeHelper.setPrimaryTextColor(vh.homeTeamRank);

				vh.homeTeamRank.setText(hRank);
				vh.homeTeamRank.setVisibility(View.VISIBLE);
			} else {
				vh.homeTeamRank.setVisibility(View.GONE);
			}
		} else {
			vh.awayTeamRank.setVisibility(View.GONE);
			vh.homeTeamRank.setVisibility(View.GONE);
		}
	}
		
	/**
	 * Records appear only in full-width cells and never for status type 1.
	 */
	private void setTeamRecords(ViewHolder vh) {

		if (!bFullWidth || getEventStatusType() == 1) {
			vh.awayTeamRecord.setVisibility(View.GONE);
			vh.homeTeamRecord.setVisibility(View.GONE);
		} else {
			String record = getAwayTeamRecord();
			vh.awayTeamRecord.setText(record);
			vh.awayTeamRecord.setVisibility(View.VISIBLE);
			record = getHomeRecord();
			vh.homeTeamRecord.setText(record);
			vh.homeTeamRecord.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * Status type 2 blanks both scores. Type 3 writes scores only once either side has scored, so
	 * 0-0 keeps the text left by the reset. For type 0 the leader turns SKY_BLUE; a tie keeps the
	 * theme color.
	 */
	private void setTeamScores(ViewHolder vh) {
		int awayScore = getAwayScore();
		int homeScore = getHomeScore();

		int type = getEventStatusType();
		if (type == 2) {
			vh.awayTeamScore.setText("");
			vh.homeTeamScore.setText("");
		} else {
			if (type != 3 || awayScore > 0 || homeScore > 0) {
				vh.awayTeamScore.setText(String.valueOf(awayScore));
				vh.homeTeamScore.setText(String.valueOf(homeScore));
			}

			// While animating, the flash colors are kept.
			if (!vh.isAnimating) {
				vh.awayTeamScore.setTextColor(ThemeHelper.isDarkTheme()? Color.WHITE:Color.BLACK);
				vh.homeTeamScore.setTextColor(ThemeHelper.isDarkTheme()? Color.WHITE:Color.BLACK);
			}

			if (type == 0) {
				if (awayScore > homeScore) {
					vh.awayTeamScore.setTextColor(SKY_BLUE);
				} else if (awayScore < homeScore) {
					vh.homeTeamScore.setTextColor(SKY_BLUE);
				}
			}
		}	
	}	

	/**
	 * An empty CBS abbreviation is turned into null before building the URL. The loader then gets
	 * the view, the league and the noLogoResource placeholder.
	 */
	private void setupLogos(ViewHolder vh, String league) {
		String away_team_abbr_cbs = getAwayAbbrCBS();

		if (away_team_abbr_cbs != null
				&& away_team_abbr_cbs.length() == 0) {
			away_team_abbr_cbs = null;
		}
		String url = TeamHelper.getTeamLogoUrl(null, league, getAwayTeam(), away_team_abbr_cbs);

		ImageLoader.displayLogo(new ImageCallback(url, vh.awayLogo,
				noLogoResource), vh.awayLogo, league, false);

		String home_team_abbr_cbs = getHomeAbbrCBS();
		if (home_team_abbr_cbs != null
				&& home_team_abbr_cbs.length() == 0) {
			home_team_abbr_cbs = null;
		}
		url = TeamHelper.getTeamLogoUrl(null, league, getHomeTeam(), home_team_abbr_cbs);
		ImageLoader.displayLogo(new ImageCallback(url, vh.homeLogo,
				noLogoResource), vh.homeLogo, league, false);

	}
	
	/**
	 * Builds series text such as event number "5" with the away side ahead 3 to 1, giving "Game 5:
	 * ABC Leads 3 - 1". A "clinched" streak gives "Wins" instead, and equal non-zero wins give
	 * "Series tied 2 - 2". Returns true whenever it wrote downDistance.
	 */
	private boolean setPostGameDownDistanceField(ViewHolder vh) {
		boolean hasText = false;
		
		int aSeriesWins = getAwaySeriesWins();
		int hSeriesWins = getHomeSeriesWins();
		String event_number = getEventNumber();
		
		if (!TextUtils.isEmpty(event_number) || (aSeriesWins > 0) || (hSeriesWins > 0)) {
			StringBuilder sb = new StringBuilder();
			
			if (!TextUtils.isEmpty(event_number)) {
				sb.append("Game ");
				sb.append(event_number);
			}
			
			if (aSeriesWins > hSeriesWins) { // away ahead
				String awayStreakType = getAwayStreakType();
				
				if(sb.length() > 0)
					sb.append(": ");				
				sb.append(getAwayAbbr());
				if(awayStreakType != null && awayStreakType.equals("clinched"))
					sb.append(" Wins ");
				else
					sb.append(" Leads ");
				sb.append(aSeriesWins);
				sb.append(" - ");
				sb.append(hSeriesWins);
				
			}
			else if (aSeriesWins < hSeriesWins) { // home ahead
				String homeStreakType = getHomeStreakType();
				
				if(sb.length() > 0)
					sb.append(": ");
				sb.append(getHomeAbbr());
				if(homeStreakType != null && homeStreakType.equals("clinched"))
					sb.append(" Wins ");
				else
					sb.append(" Leads ");
				sb.append(hSeriesWins);
				sb.append(" - ");
				sb.append(aSeriesWins);
			}
			else if (aSeriesWins != 0) { // tie
				if(sb.length() > 0)
					sb.append(": ");
				sb.append("Series tied ");
				sb.append(aSeriesWins);
				sb.append(" - ");
				sb.append(hSeriesWins);
			}

			vh.downDistance.setText(sb.toString());
			vh.downDistance.setVisibility(View.VISIBLE);
			hasText = true;
		}
		
		return hasText;
	}

	
	/**
	 * Only event statuses 4, 5, 6 and 10 get a label; any other value leaves the status text
	 * unchanged.
	 */
	private void setEventStatusOther(ViewHolder vh, int event_status_value) {

		vh.status
				.setTextColor(ThemeHelper.isDarkTheme()? Color.WHITE:Color.BLACK);
		switch (event_status_value) {
		case 4: // postponed
			vh.status.setText("POSTPONED");
			break;
		case 5: // rescheduled
			vh.status.setText("RESCHEDULED");
			break;
		case 6: // canceled
			vh.status.setText("CANCELED");
			break;
		case 10:
			vh.status.setText("SUSPENDED");
			break;
		}
	}
	
	
	/**
	 * Views are looked up by id from either the card or the grid layout. Only the nickname views
	 * are null-checked here; the rest are used without a check.
	 */
	public static class ViewHolder {

		TextView awayTeamScore;
		TextView awayTeamRecord;
		TextView homeTeamScore;
		TextView homeTeamRecord;
		TextView homeTeam;
		TextView awayTeam;
		TextView status;
		TextView awayTeamRank;
		TextView downDistance;
		TextView bottomRowRightText;
		TextView network;
		ImageView cbsNetwork;
		TextView homeTeamRank;
		TextView moneyLine;
		TextView lineUnder;
		TextView liveVideo;
		View contentRoot;
		ViewGroup root;
		ImageView homeLogo;
		ImageView awayLogo;
		ImageView homePossession;
		ImageView awayPossession;
		ImageView awayWinIndicator;
		ImageView homeWinIndicator;
		TextView awayNickName;
		TextView homeNickname;

		/**
		 * isAnimating is set by both the possession slide and the flash, and blocks color and
		 * possession writes. isFlashing is set only by the flash and stops a second flash from
		 * starting. resetViews clears isAnimating only.
		 */
		boolean isAnimating;
		boolean isFlashing;


		ViewHolder(View v) {
			// The cast requires the inflated root to be a ViewGroup.
			root = (ViewGroup) v;

			contentRoot = root.findViewById(R.id.team_content);

			status = ((TextView) v.findViewById(R.id.status));
			status.setTypeface(Configuration.getProximaNovaRegFont());
			network = ((TextView) v.findViewById(R.id.network));
			network.setTypeface(Configuration.getProximaNovaRegFont());
			cbsNetwork = ((ImageView) v.findViewById(R.id.cbs_network));
			awayTeamScore = ((TextView) v.findViewById(R.id.away_team_score));
			awayTeamScore.setTypeface(Configuration
					.getProximaNovaSboldFont());
			homeTeamScore = ((TextView) v.findViewById(R.id.home_team_score));
			homeTeamScore.setTypeface(Configuration
					.getProximaNovaSboldFont());
			downDistance = ((TextView) v.findViewById(R.id.down_distance));
			downDistance.setTypeface(Configuration
					.getProximaNovaSboldFont());
			downDistance
					.setTextColor(TERTIARY);
			awayTeamRank = ((TextView) v.findViewById(R.id.away_team_rank));
			awayTeamRank
					.setTypeface(Configuration.getProximaNovaRegFont());
			awayTeamRecord = ((TextView) v.findViewById(R.id.away_team_record));
			awayTeamRecord.setTypeface(Configuration
					.getProximaNovaRegFont());
			awayTeamRecord
					.setTextColor(ContextCompat.getColor(root.getContext(), R.color.text_tertiary));
			homeTeamRank = ((TextView) v.findViewById(R.id.home_team_rank));
			homeTeamRank
					.setTypeface(Configuration.getProximaNovaRegFont());
			awayTeam = ((TextView) v.findViewById(R.id.away_team));
			homeTeam = ((TextView) v.findViewById(R.id.home_team));

			if (Configuration.isTabletLayout()) {
				awayTeam.setTypeface(Configuration.getProximaNovaRegFont());
				homeTeam.setTypeface(Configuration.getProximaNovaRegFont());
			} else {
				homeTeam.setTypeface(Configuration.getProximaNovaSboldFont());
				awayTeam.setTypeface(Configuration.getProximaNovaSboldFont());
			}

			homeTeamRecord = ((TextView) v.findViewById(R.id.home_team_record));
			homeTeamRecord.setTypeface(Configuration
					.getProximaNovaRegFont());
			homeTeamRecord
					.setTextColor(ContextCompat.getColor(root.getContext(), R.color.text_tertiary));
			lineUnder = ((TextView) v.findViewById(R.id.lineunder));
			lineUnder.setTypeface(Configuration
					.getProximaNovaSboldFont());
			lineUnder
					.setTextColor(TERTIARY);
			moneyLine = ((TextView) v.findViewById(R.id.moneyline));
			moneyLine.setTypeface(Configuration
					.getProximaNovaSboldFont());
			moneyLine
					.setTextColor(TERTIARY);
			bottomRowRightText = ((TextView) v.findViewById(R.id.bottom_row_right_text));
			bottomRowRightText.setTypeface(Configuration.getProximaNovaRegFont());
			bottomRowRightText.setTextColor(TERTIARY);
			liveVideo = (TextView) v.findViewById(R.id.live_video);
			liveVideo.setTypeface(Configuration.getProximaNovaSboldFont());
			awayLogo = ((ImageView) v.findViewById(R.id.away_logo));
			homeLogo = ((ImageView) v.findViewById(R.id.home_logo));
			awayPossession = ((ImageView) v.findViewById(R.id.away_possession));
			homePossession = ((ImageView) v.findViewById(R.id.home_possession));
			awayWinIndicator = ((ImageView) v.findViewById(R.id.away_win_indicator));
			homeWinIndicator = ((ImageView) v.findViewById(R.id.home_win_indicator));
			homeNickname = ((TextView)v.findViewById(R.id.home_nickname));
			if (homeNickname != null) {
				homeNickname.setTypeface(Configuration.getProximaNovaSboldFont());
			}
			awayNickName = ((TextView)v.findViewById(R.id.away_nickname));
			if (awayNickName != null) {
				awayNickName.setTypeface(Configuration.getProximaNovaSboldFont());
			}

			// Card cells get the selector background on team_content. Grid cells apply the margins
			// now, while card cells get them from the first updateView.
			if (useCards()) {
				root.findViewById(R.id.team_content).setBackgroundResource(R.drawable.list_selector_holo_dark);
			} else {
				updateLineLayoutParams();
			}
		}

		/**
		 * Phone layouts only. Below 360 dp width, both betting views get a -8 dp bottom margin.
		 * Otherwise moneyLine gets 0 and lineUnder gets 3 dp. Margins are written only when they
		 * differ.
		 */
		void updateLineLayoutParams() {
			final int widthDP = Configuration.getWidthDp();
			final boolean lessThan360 = widthDP < 360;
			final int marbottom = lessThan360 ? -Utils.getDIP(8) : 0;
			if (!Configuration.isTabletLayout()) {
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) moneyLine.getLayoutParams();
				if (rlp.bottomMargin != marbottom) {
					rlp.setMargins(rlp.leftMargin, rlp.topMargin, rlp.rightMargin, marbottom);
				}
				final int marbottom1 = lessThan360 ? -Utils.getDIP(8) : Utils.getDIP(3);
				rlp = (RelativeLayout.LayoutParams) lineUnder.getLayoutParams();
				if (rlp.bottomMargin != marbottom1) {
					rlp.setMargins(rlp.leftMargin, rlp.topMargin, rlp.rightMargin, marbottom1);
				}
			}
		}

		/**
		 * Clears text and hides the optional markers before a full bind. The visibility of ranks,
		 * records and betting views is left to their own set* methods.
		 */
		void resetViews() {
			this.isAnimating = false;

			status.setText("");
			status.setTypeface(Configuration.getProximaNovaRegFont());
			network.setVisibility(View.GONE);
			cbsNetwork.setVisibility(View.GONE);
			awayTeamScore.setText("");
			homeTeamScore.setText("");
			downDistance.setText("");
			awayTeamRank.setText("");
			awayTeam.setText("");
			awayTeamRecord.setText("");
			homeTeamRank.setText("");
			homeTeam.setText("");
			homeTeamRecord.setText("");
			lineUnder.setText("");
			moneyLine.setText("");
			if (homeNickname != null) {
				homeNickname.setText("");
			}
			if (awayNickName != null) {
				awayNickName.setText("");
			}
			bottomRowRightText.setText("");
			liveVideo.setVisibility(View.GONE);
			awayLogo.setImageBitmap(null);
			homeLogo.setImageBitmap(null);
			awayPossession.setVisibility(View.INVISIBLE);
			homePossession.setVisibility(View.INVISIBLE);
			homeWinIndicator.setVisibility(View.INVISIBLE);
			awayWinIndicator.setVisibility(View.INVISIBLE);
		}

		/**
		 * Falls back to the activity context when no root view is set.
		 */
		Context getContext() {
			return root != null ? root.getContext() : Configuration.getActivityContext();
		}
	}

	/**
	 * Pairs a whitened text view with the color it had before the flash, so the end handler can
	 * restore it.
	 */
	private final static class TextViewStateItem {
		TextView view;
		int originalColor;
	}
}
