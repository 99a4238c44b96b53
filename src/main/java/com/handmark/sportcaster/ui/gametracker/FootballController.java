/*
 * Draws the football game-tracker heads-up display (HUD) and builds the play, scoring-play and
 * drive lists that the football recycler adapters read. updateHudMidevent receives one update
 * object and passes it, in a fixed order, to the event status, score, possession,
 * down-and-distance and timeout helpers. A null update refreshes every part, while a typed
 * scoreboard update animates only the part it flags. A new score or a detected turnover tints the
 * HUD background and status bar, then animateHudCover shows a cover panel whose fade-out starts
 * the tint back to the theme color. Topic updates are applied to the FootballEvent in
 * onTorqTopicUpdated; play and drive updates rebuild the processed lists, and the getters also
 * rebuild them lazily when they are null.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.PlayByPlayAction;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqSportsObject;
import com.handmark.data.sports.football.FootballDrive;
import com.handmark.data.sports.football.FootballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimatorListener;
import com.handmark.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Football controller for the game tracker. It relies on inherited state, such as mEvent, hudView,
 * mLeagueInt, the home and away teams and their bitmaps, that every method here reads.
 */
public class FootballController extends BaseGameTrackerController	{
	private static final String TAG = "FootballController";
	@Override
	protected String TAG() {
		return TAG;
	}
	
	/**
	 * Set when the score tint-in starts and cleared when the tint-back ends or is cancelled. While
	 * it is set, updateEventStatus leaves the status text white instead of resetting it to the
	 * accent color.
	 */
	boolean inScoreAnimation = false;
	public FootballController(BaseActivity act) {
		super(act);
	}
	/**
	 * Holds only the score tint-in animator, so a later score or a null update can cancel it
	 * before building a new one.
	 */
	AnimatorSet animatorSetScoring;
	/**
	 * The cover panel's slide-and-fade sequence. A new cover cancels the previous one, and that
	 * cancel runs the old cover's hide-and-restore handler.
	 */
	AnimatorSet coverAnimatorSet;
	/**
	 * The possession-indicator slide. It is cancelled if still running when the next possession
	 * change arrives.
	 */
	AnimatorSet possessionAnimationSet;
	/**
	 * Set by updatePossessionInfo on every call. It is true only when the ball is on the home
	 * side, inside the 1 to 20 line, with the away id in possession.
	 */
	public boolean isHomeRedZone = false;
	public boolean isAwayRedZone = false;
	/**
	 * Set once a leaders topic has been applied; nothing here clears it.
	 */
	boolean hasTorqPlayerStats;
		
	@Override
	protected void updateHudMidevent(SportsEvent event, Team aTeam, Team hTeam, View hudview, TorqUpdateBase torqUpdate) {
		TextView away_score = (TextView) hudview.findViewById(R.id.away_score);
		TextView home_score = (TextView) hudview.findViewById(R.id.home_score);
		TextView eventStatus = (TextView) hudview.findViewById(R.id.event_status);
		ViewGroup customHudBottom = (ViewGroup) hudview.findViewById(R.id.custom_hud_bottom_container);
		
		// The football bottom row is inflated into the empty container only once. The generic
		// bottom-row text is hidden then, and the score animation later shows and hides that text
		// again.
		if(customHudBottom.getChildCount() == 0) {
			LayoutInflater.from(getContext()).inflate(R.layout.hud_nfl_bottom, customHudBottom, true);
			hudview.findViewById(R.id.bottom_row_text).setVisibility(View.GONE);
		}
		if (customHudBottom.getVisibility() == View.GONE) {
			customHudBottom.setVisibility(View.VISIBLE);
		}
		TextView downDistance = (TextView) hudview.findViewById(R.id.down_distance);

		// True only when the clock reads zero at the end of period 2. It blanks down and distance
		// for this refresh.
		boolean isHalftime = updateEventStatus(event, eventStatus, customHudBottom);
		updateHudScore(torqUpdate, aTeam, hTeam, away_score, home_score, downDistance, eventStatus);
		updatePossessionInfo(torqUpdate, hudview, aTeam, hTeam, event, downDistance);
		updateDownDistanceInfo(torqUpdate, event, aTeam, hTeam, downDistance, isHalftime);
		updateTimeoutInfo(hudview, aTeam, hTeam);
	}
	
	/**
	 * Builds the centered status label from mEvent's clock, period and status code, and returns
	 * whether it is halftime. Overtime is labelled only for league 1. For example, with 4
	 * regulation periods, period 5 gives "OT" and period 6 gives "2OT". Other leagues in overtime
	 * fall through to the period label.
	 */
	private boolean updateEventStatus(SportsEvent event, TextView eventStatus, ViewGroup customHudBottom) {

		String remaining = mEvent.getTimeRemaining();
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		int regulationPeriods = event.getRegulationPeriods();
		int finalPeriod = Utils.ParseInteger(mEvent.getPeriod());
		int eventStatusInt = mEvent.getEventStatus();

		boolean isHalftime = false;
		int gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		if (finalPeriod > regulationPeriods && mLeagueInt == 1) {
			int otPeriod = finalPeriod - regulationPeriods;
			if (otPeriod > 1) {
				ssb.append(String.valueOf(otPeriod));
			}
			ssb.append("OT");
		} else {
			boolean isPeriodEnd = false;
			// Both "0:00" and ":00" count as an expired clock. Blanking remaining keeps the clock
			// off the second line.
			if (remaining.equals("0:00") || remaining.equals(":00")) {
				if(finalPeriod == 2) {
					isHalftime = true;
				}
				isPeriodEnd = true;
				remaining = "";
			}
			// Halftime hides the whole football bottom row, including down and distance and the
			// timeout icons, and shows only "HALF".
			if(isHalftime) {
				ssb.append("HALF");
				gravity = Gravity.CENTER;
				customHudBottom.setVisibility(View.INVISIBLE);
			} else {
				// Status 7 prepends "DELAYED" and drops the clock. The period label is still
				// appended straight after it with no separator.
				if (eventStatusInt == 7) {
					ssb.append("DELAYED");
					remaining = "";
					gravity = Gravity.CENTER;
				}
				if(isPeriodEnd) {
					ssb.append("END ");
					gravity = Gravity.CENTER;
				}
				ssb.append(Utils.formatPeriodShort(mEvent.getPeriod(), regulationPeriods).toUpperCase());
			}			
			// The clock goes on its own line at 17 density-independent pixels. The span starts at
			// the newline, so the period label above keeps its normal size.
			if (remaining.length() > 0) {
				int pos = ssb.length();
				ssb.append('\n');
				ssb.append(remaining);
				ssb.setSpan(new AbsoluteSizeSpan(17, true), pos, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		eventStatus.setGravity(gravity);
		// During a score animation the status is white, so the accent color is applied only
		// outside it.
		if(!inScoreAnimation) {
			eventStatus.setTextColor(getContext().getResources().getColor(R.color.accent_dark));			
		}
		eventStatus.setText(ssb);
		return isHalftime;
	}

	/**
	 * Rewrites the down-and-distance line only for a null update or a scoreboard update of type
	 * 16; any other update leaves the text as it was. Example: down 3, distance "7", field line
	 * "35", side "home" gives "3RD & 7, " plus the home abbreviation plus " 35". A field line of
	 * "50" omits the team, giving "1ST & 10, 50".
	 */
	private void updateDownDistanceInfo(TorqUpdateBase torqUpdate, SportsEvent event, Team aTeam, Team hTeam, TextView downDistance, boolean isHalftime) {
		TorqScoreboardUpdate scoreboardUpdate = null;
		if(torqUpdate instanceof TorqScoreboardUpdate){
			scoreboardUpdate = ((TorqScoreboardUpdate)torqUpdate);
		}			
		boolean isDownDistanceAnimated = scoreboardUpdate!=null && scoreboardUpdate.isType(16);

		if(isHalftime) {
			downDistance.setText("");
		} else if(torqUpdate==null || isDownDistanceAnimated) {

			boolean setValue = false;
			int downInt = event.getDown();
			// String.valueOf never yields an empty string, so downInt being 0 is the real guard.
			// With no down, the existing text stays.
			String value = String.valueOf(downInt);

			if (value.length() > 0 && downInt!=0) {
				final StringBuilder sb = new StringBuilder();
				// Downs outside 1 to 4 add no prefix, and the distance part is still built.
				if (downInt == 1)
					sb.append("1ST & ");
				else if (downInt == 2)
					sb.append("2ND & ");
				else if (downInt == 3)
					sb.append("3RD & ");
				else if (downInt == 4)
					sb.append("4TH & ");

				String dist = event.getDistance();
				// An empty or "0" distance is treated as goal to go, for example "1ST & G, " then
				// the team abbreviation and the line.
				if (dist.length() > 0 && !dist.equals("0")) {
					sb.append(dist);
					sb.append(", ");
					String line = event.getFieldLine();
					// At midfield no side is named.
					if (!line.equals("50")) {
						value = event.getFieldSide();
						if (value.equals("away")) {
							sb.append(aTeam.getAbbreviatedName()); 
							sb.append(' ');
						}
						else if (value.equals("home")) {
							sb.append(hTeam.getAbbreviatedName()); 
							sb.append(' ');
						}
					}
					// Text is applied only when a non-empty, non-zero field line was appended.
					// Otherwise the previous text stays even though a down exists.
					if (line.length() > 0 && !line.equals("0")) {
						sb.append(line);
						setValue = true;
					}
				} else {
					// goal to go
					sb.append("G, ");
					value = event.getFieldSide();
					if (value.equals("away")) {
						sb.append(aTeam.getAbbreviatedName()); 
						sb.append(' ');
					}
					else if (value.equals("home")) {
						sb.append(hTeam.getAbbreviatedName()); 
						sb.append(' ');
					}
					String line = event.getFieldLine();
					if (line.length() > 0 && !line.equals("0")) {
						sb.append(line);
						setValue = true;
					}
				}

				if (setValue) {

					// Two-phase swap. The old text fades out over 500 ms while y moves from 0 to
					// the view height over 1000 ms; then the new text moves from minus the height
					// to 0 and fades in. Cancelling either phase jumps straight to the new text at
					// alpha 1 and y 0.
					if(isDownDistanceAnimated) {
						downDistance.clearAnimation();
						// Height is captured before the animation so both phases use the same
						// travel distance.
						final int height = downDistance.getHeight();
						AnimatorSet inSet = new AnimatorSet();
						ObjectAnimator alphaOut = ObjectAnimator.ofFloat(downDistance, "alpha", 1, 0).setDuration(500);
						ObjectAnimator translateOutDown = ObjectAnimator.ofFloat(downDistance, "y", 0, height).setDuration(1000);
		
						inSet.addListener(new SimpleAnimatorListener() {
							@Override public void onAnimationEnd(Animator animation) {
								AnimatorSet outSet = new AnimatorSet();
								ObjectAnimator alphaIn = ObjectAnimator.ofFloat(downDistance, "alpha", 0, 1).setDuration(500);
								ObjectAnimator translateInDown = ObjectAnimator.ofFloat(downDistance, "y", -height, 0).setDuration(1000);
								outSet.playTogether(alphaIn, translateInDown);
								outSet.addListener(new SimpleAnimatorListener() {
									@Override public void onAnimationStart(Animator animation) {
										// The new text is set as the in phase starts, so it
										// becomes visible as it slides down into place.
										downDistance.setText(sb.toString());
									}
									@Override public void onAnimationCancel(Animator animation) {
										downDistance.setAlpha(1);
										downDistance.setY(0);
									}
								});
								outSet.start();
							}
							@Override public void onAnimationCancel(Animator animation) {
								downDistance.setText(sb.toString());
								downDistance.setAlpha(1);
								downDistance.setY(0);
							}
						});
						inSet.playTogether(alphaOut, translateOutDown);
						inSet.start();
					} else {
						downDistance.setText(sb.toString());
					}
				}
			}
		}
	}
	/**
	 * Always writes both scores from the scoreboard topic values. Scoreboard update types 1 and 2
	 * mark a home or an away score change and start the scoring sequence. That sequence tints the
	 * HUD green over 300 ms, waits 3000 ms, shows the cover, and tints back when the cover fades.
	 */
	private void updateHudScore(TorqUpdateBase torqUpdate, Team aTeam, Team hTeam, final TextView away_score, final TextView home_score, final TextView downDistance, final TextView eventStatus) {
		Diagnostics.v(TAG, "updateScore "+torqUpdate);

		boolean isHomeScoreChange = false;
		boolean isAwayScoreChange = false;

		if(torqUpdate instanceof TorqScoreboardUpdate){
			isHomeScoreChange = torqUpdate.isType(1);
			isAwayScoreChange = torqUpdate.isType(2);
		}

		away_score.setText(getTeamsScoreFromScoreboardTopic(aTeam, false));
		home_score.setText(getTeamsScoreFromScoreboardTopic(hTeam, true));
		
		// A null update or a new score cancels any running tint-in; a null update starts nothing
		// new.
		if(torqUpdate==null || isHomeScoreChange || isAwayScoreChange) {
			if(animatorSetScoring != null) {	
				animatorSetScoring.cancel();
			}

			// if there was a new score, trigger the score change animation.
			if (isHomeScoreChange || isAwayScoreChange) {
				Diagnostics.v(TAG, "animate score change! away:"+away_score.getText()+ " home:"+home_score.getText());

				String longScoreDescription;
				String coverPlayerId;
				String coverTitle;
				String nextPlayText;
				
				int scoreGreen = Color.rgb(55, 136, 55);
				// The theme color is both the starting tint and the color restored on the status
				// bar at the end.
				final int cbsBlue = ThemeHelper.getColor(5);
				final View bgGroup = hudView.findViewById(R.id.hud_bg_group);
				final Drawable background = bgGroup.getBackground();
				// The background gets an SRC_IN color filter in the interpolated color. On Android
				// 5.0 (Lollipop) and later, the status bar follows the same color.
				ValueAnimator inAnim  = ValueAnimator.ofObject(new ArgbEvaluator(), cbsBlue,  scoreGreen);
				inAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override public void onAnimationUpdate(ValueAnimator animator) {
						background.setColorFilter(new PorterDuffColorFilter((Integer)animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getActivity().getWindow().setStatusBarColor((Integer)animator.getAnimatedValue());
						}
					}
				});
				final TextView view;
				// If both flags are set, the home score is the one highlighted.
				if(isHomeScoreChange) {
					view = home_score;			
				} else {
					view = away_score;
				}
				
				View customContainer = hudView.findViewById(R.id.custom_hud_bottom_container);
				View bottomRowText = hudView.findViewById(R.id.bottom_row_text);
				// Empty defaults mean a missing JSON field leaves a blank cover title, description
				// or player.
				coverTitle = longScoreDescription = coverPlayerId = "";
				// The football bottom row is hidden for the whole sequence. Only the out
				// animator's end or cancel handler shows it again.
				customContainer.setVisibility(View.INVISIBLE);
				try {
					// Details are read only from game_status.last_play when score_on_play is
					// exactly "Yes". Its "medium" text goes into the betting_info view in white.
					if(torqUpdate.getUpdateJSON()!=null && torqUpdate.getUpdateJSON().has("game_status")) {
						bottomRowText.setVisibility(View.VISIBLE);
						TextView scoreType = (TextView) hudView.findViewById(R.id.betting_info);
						JSONObject statusUpdate = torqUpdate.getUpdateJSON().getJSONObject("game_status");
						if(statusUpdate.has("last_play")) {
							JSONObject lastPlay = statusUpdate.getJSONObject("last_play");
							if(lastPlay.has("score_on_play")) {
								String scoreOnPlay = lastPlay.getString("score_on_play");
								if("Yes".equals(scoreOnPlay)) {
									if(lastPlay.has("medium")) {
										String play = lastPlay.getString("medium");
										scoreType.setText(play);
										scoreType.setTextColor(Color.WHITE);
										scoreType.setVisibility(View.VISIBLE);
									}
									if(lastPlay.has("description")) {
										longScoreDescription = lastPlay.getString("description");
									}

									// The last sub-action of the play is taken as the scoring
									// step, giving both the cover player and the title.
									PlayByPlayAction play = new PlayByPlayAction(lastPlay, 14);
									if(play.getSubActionCount()>0) {
										SportsAction scoreSubplay = play.getSubAction(play.getSubActionCount()-1);
										coverPlayerId = scoreSubplay.getPlayerId();
										String playType = scoreSubplay.getPlayType();
										String title = null;
										// CompletePass or Rush counts as a touchdown when the
										// play's down is not "0", and as a two-point conversion
										// when it is "0". Example: a Rush on down "3" by the away
										// team gives "TOUCHDOWN" plus the away tab name. Types not
										// listed leave coverTitle empty.
										if("PointAfterTouchdown".equals(playType)) {
											title = "POINT AFTER";
										}else if("Touchdown".equals(playType) || (
                                                ("CompletePass".equals(playType) || "Rush".equals(playType)) && (!play.getPropertyValue("down").equals("0")))) {
											title = "TOUCHDOWN";
										} else if("TwoPointConversion".equals(playType) || (
                                                ("CompletePass".equals(playType) || "Rush".equals(playType)) && (play.getPropertyValue("down").equals("0")))) {
											title = "2PT CONVERSION";
										} else if("TwoPointDefensiveConversion".equals(playType)) {
											title = "2PT DEF. ";
										} else if("FieldGoal".equals(playType)) {
											title = "FIELD GOAL";
										} else if("Safety".equals(playType) || "BlockedPunt".equals(playType)) {
											title = "SAFETY";
										} else if("BlockedPuntReturn".equals(playType) || "InterceptionReturn".equals(playType)) {
											title = "TOUCHDOWN";
										}
										if(title!=null) {
											coverTitle = title + " " + (isAwayScoreChange ? getTeamNameForTab(aTeam) : getTeamNameForTab(hTeam));
										}
										
									} else {
										// With no sub-actions the title stays empty and only the
										// player id comes from the play itself.
										coverPlayerId = play.getPlayerId();
									}
								}
							}
						}
						// Only "Kickoff" and "ExtraPointAttempt" produce text. Once the sequence
						// finishes, that text replaces down and distance until the next
						// down-and-distance refresh.
						nextPlayText = "";
						if(statusUpdate.has("field_position")) {
							JSONObject fieldPosition = statusUpdate.getJSONObject("field_position");
							if(fieldPosition.has("nextplay")) {		
								String nextPlay = fieldPosition.getString("nextplay");
								if("Kickoff".equals(nextPlay)) {
									nextPlayText = "Kickoff";

								} else if("ExtraPointAttempt".equals(nextPlay)) {
									nextPlayText = "Extra Point Att.";
								}
							}
						}
					} else {
						nextPlayText= "";
					}
				} catch (JSONException e) {
					Diagnostics.w(TAG, e);
					nextPlayText = "";
				}
				final String fCoverTitle = coverTitle;
				final String fLongDescription = longScoreDescription;
				final String fCoverPlayerId = coverPlayerId;
				final boolean fIsAwayScoreChange = isAwayScoreChange;
				final String fNextPlayText = nextPlayText;
				// Built here but not started here: animateHudCover starts it when the cover
				// finishes or is cancelled.
				ValueAnimator outAnim  = ValueAnimator.ofObject(new ArgbEvaluator(), scoreGreen,   cbsBlue);
				final ValueAnimator.AnimatorUpdateListener outListener = new ValueAnimator.AnimatorUpdateListener() {
					@Override public void onAnimationUpdate(ValueAnimator animator) {
						background.setColorFilter(new PorterDuffColorFilter((Integer)animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getActivity().getWindow().setStatusBarColor((Integer)animator.getAnimatedValue());
						}
					}
				};
				inAnim.addListener(new SimpleAnimatorListener() {
					@Override public void onAnimationStart(Animator animation) {
						// While the tint runs, the changed score turns yellow and the status turns
						// white.
						inScoreAnimation = true;
						view.setTextColor(Color.rgb(255, 205, 0));
						eventStatus.setTextColor(Color.WHITE);
						
					}
					@Override public void onAnimationEnd(Animator animation) {
						// Waits 3000 ms after the green tint completes, then shows the cover with
						// the scoring team's bitmap and turns the score text back to white.
						SportCaster.postRunnable(new Runnable() {
							@Override public void run() {
								animateHudCover(outAnim, fIsAwayScoreChange ? awayBitmap : homeBitmap, fCoverTitle, fLongDescription, fCoverPlayerId, GREEN,R.drawable.bg_hud_green);
								view.setTextColor(Color.WHITE);
							}
						}, Math.max(0, 3000));
					}
				});
				outAnim.addUpdateListener(outListener);
				// End and cancel do the same reset: clear the filter, restore the status bar, swap
				// the bottom rows back, set the next-play text, restore the status color and clear
				// inScoreAnimation.
				outAnim.addListener(new SimpleAnimatorListener() {
					@Override public void onAnimationEnd(Animator animation) {
						background.clearColorFilter();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getActivity().getWindow().setStatusBarColor(cbsBlue);
						}
						
						bottomRowText.setVisibility(View.GONE);
						customContainer.setVisibility(View.VISIBLE);

						downDistance.setText(fNextPlayText);
						
						eventStatus.setTextColor(getContext().getResources().getColor(R.color.accent_dark));
						
						inScoreAnimation = false;
					}
					@Override public void onAnimationCancel(Animator animation) {
						background.clearColorFilter();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							getActivity().getWindow().setStatusBarColor(cbsBlue);
						}
						bottomRowText.setVisibility(View.GONE);
						customContainer.setVisibility(View.VISIBLE);
						
						downDistance.setText(fNextPlayText);
						eventStatus.setTextColor(getContext().getResources().getColor(R.color.accent_dark));
						inScoreAnimation = false;
					}
				});

				// Only the 300 ms tint-in is in this set; the cover and the tint-back are separate
				// animators.
				animatorSetScoring = new AnimatorSet();
				animatorSetScoring.play(inAnim.setDuration(300));
				animatorSetScoring.start();
			}
		}
	}
	
	
	/**
	 * Shared by scoring and turnover. The watermark slides in from the screen's right edge over
	 * 600 ms. The profile, title and description then fade in over 400 ms. After a 3500 ms start
	 * delay the panel fades out over 300 ms, about 4400 ms in all, and then outAnim starts. End
	 * and cancel of the fade-out both hide the panel, reset its alpha, drop the bitmap and start
	 * outAnim.
	 */
	private void animateHudCover(Animator outAnim, Bitmap watermark, String coverTitle, final String coverDescription, String playerId, int coverSolidFill, int gradientOverlayResource) {
		Diagnostics.v(TAG, "animateHudCover playerId: "+playerId + " desc: "+coverDescription);
		
		final View coverGroup = hudView.findViewById(R.id.animation_cover_group);
		coverGroup.setBackgroundColor(coverSolidFill);
		final ImageView watermarkView =(ImageView)coverGroup.findViewById(R.id.cover_watermark);
		watermarkView.setImageBitmap(watermark);
		
		final TextView title = (TextView)coverGroup.findViewById(R.id.cover_title);
		// A null title leaves the previous title text in place.
		if(coverTitle!=null){
			title.setText(coverTitle.toUpperCase());
		}
		final TextView desc = (TextView)coverGroup.findViewById(R.id.cover_group_desc);
		desc.setText(coverDescription);

		View coverOverlay = coverGroup.findViewById(R.id.watermark_overlay);
		coverOverlay.setBackgroundResource(gradientOverlayResource);

		final CircleImageView profile = (CircleImageView)coverGroup.findViewById(R.id.player_image);
		profile.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.DST_OVER));

		// The profile image is loaded only for leagues other than 1. The image view is made
		// invisible below in every case and shown again by the fade-in after the slide.
		if(mLeagueInt != 1) {
			String url = ImageLoader.getPlayerProfileUrl(mLeagueInt, playerId);			
			ImageLoader.displayImage(new CircleImageView.ImageCallback(url, profile, false), profile);
		} else {
			profile.setVisibility(View.INVISIBLE);
		}
		
		desc.setAlpha(0);
		title.setAlpha(0);
		profile.setVisibility(View.INVISIBLE);
		if(coverAnimatorSet!=null) {
			coverAnimatorSet.cancel();
		}
		coverAnimatorSet = new AnimatorSet();
		coverGroup.setVisibility(View.VISIBLE);
		// The watermark's laid-out x is both the slide's end point and the value restored if the
		// slide is cancelled.
		final float watermarkX = watermarkView.getX();
		ObjectAnimator watermarkSlideAnim = ObjectAnimator.ofFloat(watermarkView, "x", Configuration.getScreenWidth(), watermarkX).setDuration(600);
		
		watermarkSlideAnim.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				AnimationUtils.fadeIn(profile, null, 0L, 400);
				final ValueAnimator fadeInAnim = ValueAnimator.ofFloat(0, 1);
				fadeInAnim.setDuration(400);
				fadeInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {	
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float val = (Float)animation.getAnimatedValue();
						desc.setAlpha(val);
						title.setAlpha(val);
					}
				});
				fadeInAnim.start();
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				watermarkView.setX(watermarkX);
				desc.setAlpha(1);
				title.setAlpha(1);
				profile.setVisibility(View.VISIBLE);
			}
		});
		// In the sequential set this delay starts after the slide, so the cover stays fully
		// visible for roughly 3.5 s while the 400 ms text fade runs.
		ValueAnimator myOutAnim = ValueAnimator.ofFloat(1, 0).setDuration(300);
		myOutAnim.setStartDelay(3500);
		myOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				coverGroup.setAlpha((Float)animation.getAnimatedValue());
			}
		});
		myOutAnim.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				watermarkView.setImageBitmap(null);
				coverGroup.setVisibility(View.GONE);
				coverGroup.setAlpha(1);
				if(outAnim!=null) {
					outAnim.start();
				}
			}
			
			@Override 
			public void onAnimationCancel(Animator animation) {
				watermarkView.setImageBitmap(null);
				coverGroup.setVisibility(View.GONE);
				coverGroup.setAlpha(1);
				if(outAnim!=null) {
					outAnim.start();
				}
			}
		});
		coverAnimatorSet.playSequentially(watermarkSlideAnim, myOutAnim);
		coverAnimatorSet.start();
	}

	/**
	 * Set by isTorqBasedTurnover and read by the turnover animation in updatePossessionInfo. The
	 * three strings are cleared back to null once the cover takes them or the tint is cancelled.
	 */
	String turnoverPlayDescription = null;
	String turnoverPlayerId = null;
	String turnoverType = null;
	boolean turnoverAwayTeam = false;
	
	/**
	 * Prefers the last entry of the event's score list, using its home_score or away_score
	 * property. An empty list or value falls back to the scoreboard topic total.
	 * onTorqTopicUpdated compares this value before and after applying scores.
	 */
	private String getTeamsScore(Team team, boolean isHomeTeam) {
		ArrayList<SportsObject> scores = ((FootballEvent)mEvent).getScores();
		String returnScore = null;
		
		if(scores!=null && scores.size() > 0){
			String s = isHomeTeam ? "home_score" : "away_score";
			SportsObject score = scores.get(scores.size()-1);
			returnScore = score.getPropertyValue(s);
		}
		if(returnScore==null || returnScore.length()==0){
			returnScore = getTeamsScoreFromScoreboardTopic(team, isHomeTeam);
		} 
		return returnScore;
	}
	
	/**
	 * Reads the "total" property of the event's home or away score object; the local name
	 * homeScore holds whichever side was asked for. A missing or empty total falls back to the
	 * team's own score.
	 */
	private String getTeamsScoreFromScoreboardTopic(Team team, boolean isHomeTeam) {
		String returnScore = null;

		TorqSportsObject homeScore;
		if (isHomeTeam) {
			homeScore = mEvent.homeScore;
		} else {
			homeScore = mEvent.awayScore;
		}
		
		if (homeScore != null) {
			returnScore = homeScore.getProperty("total");
		} 
		if (returnScore == null || returnScore.length() == 0) {
			returnScore = team.getScore();
		}
		return returnScore;
	}

	/**
	 * The event's timeout count wins, then the team's "timeouts" property, and an empty value
	 * hides all three icons. Icons fill from slot 3 backwards. For example, 2 timeouts turn off
	 * slot 1 and light slots 2 and 3. A count of 3 or more lights all three, and 0 or less lights
	 * none.
	 */
	private void updateTimeoutInfo(View hudview, Team aTeam, Team hTeam) {
		String strtimeouts = mEvent.getAwayTimeouts();

		if (strtimeouts == null || strtimeouts.length() == 0)
			strtimeouts = aTeam.getPropertyValue("timeouts");
		if (strtimeouts.length() == 0) {
			hudview.findViewById(R.id.away_timeout1).setVisibility(View.INVISIBLE);
			hudview.findViewById(R.id.away_timeout2).setVisibility(View.INVISIBLE);
			hudview.findViewById(R.id.away_timeout3).setVisibility(View.INVISIBLE);
			
		} else {
			hudview.findViewById(R.id.away_timeout1).setVisibility(View.VISIBLE);
			hudview.findViewById(R.id.away_timeout2).setVisibility(View.VISIBLE);
			hudview.findViewById(R.id.away_timeout3).setVisibility(View.VISIBLE);
		
			final int timeouts = Utils.ParseInteger(strtimeouts);
			if(timeouts > 2) {				
				((ImageView)hudview.findViewById(R.id.away_timeout1)).setImageResource(R.drawable.timeout_on);
			} else {
				((ImageView)hudview.findViewById(R.id.away_timeout1)).setImageResource(R.drawable.timeout_off);
			}
			if(timeouts > 1) {
				((ImageView)hudview.findViewById(R.id.away_timeout2)).setImageResource(R.drawable.timeout_on);
			} else {
				((ImageView)hudview.findViewById(R.id.away_timeout2)).setImageResource(R.drawable.timeout_off);
			}
			if(timeouts > 0) {
				((ImageView)hudview.findViewById(R.id.away_timeout3)).setImageResource(R.drawable.timeout_on);
			} else {
				((ImageView)hudview.findViewById(R.id.away_timeout3)).setImageResource(R.drawable.timeout_off);
			} 
		}
		strtimeouts = mEvent.getHomeTimeouts();
		if (strtimeouts == null || strtimeouts.length() == 0)
			strtimeouts = hTeam.getPropertyValue("timeouts");
		if (strtimeouts.length() == 0) {
			hudview.findViewById(R.id.home_timeout1).setVisibility(View.INVISIBLE);
			hudview.findViewById(R.id.home_timeout2).setVisibility(View.INVISIBLE);
			hudview.findViewById(R.id.home_timeout3).setVisibility(View.INVISIBLE);
		} else {
			hudview.findViewById(R.id.home_timeout1).setVisibility(View.VISIBLE);
			hudview.findViewById(R.id.home_timeout2).setVisibility(View.VISIBLE);
			hudview.findViewById(R.id.home_timeout3).setVisibility(View.VISIBLE);
		
			final int timeouts = Utils.ParseInteger(strtimeouts);
			if(timeouts > 2) {
				((ImageView)hudview.findViewById(R.id.home_timeout1)).setImageResource(R.drawable.timeout_on);
			} else {
				((ImageView)hudview.findViewById(R.id.home_timeout1)).setImageResource(R.drawable.timeout_off);
			}
			if(timeouts > 1) {
				((ImageView)hudview.findViewById(R.id.home_timeout2)).setImageResource(R.drawable.timeout_on);
			} else {
				((ImageView)hudview.findViewById(R.id.home_timeout2)).setImageResource(R.drawable.timeout_off);
			}
			if(timeouts > 0) {
				((ImageView)hudview.findViewById(R.id.home_timeout3)).setImageResource(R.drawable.timeout_on);
			} else {
				((ImageView)hudview.findViewById(R.id.home_timeout3)).setImageResource(R.drawable.timeout_off);
			} 
		}
	}

	private void updatePossessionInfo(TorqUpdateBase torqUpdate, View hudview, Team aTeam, Team hTeam, SportsEvent event, TextView downDistance) {
		TorqScoreboardUpdate scoreboardUpdate = null;
		if(torqUpdate instanceof TorqScoreboardUpdate){
			scoreboardUpdate = ((TorqScoreboardUpdate)torqUpdate);
		}
		String possession = event.getTeamInPossessionId();
		int fieldLineNum = Utils.ParseInteger(mEvent.getFieldLine());
		boolean homeTeamHalfField = "home".equals(mEvent.getFieldSide()) && possession != null && (possession.equals(getAwayTeamId()));
		boolean awayTeamHalfField = "away".equals(mEvent.getFieldSide()) && possession != null && (possession.equals(getHomeTeamId()));
		
		boolean isNowHomePossession = false;
		boolean isNowAwayPossession = false;		
		if (possession != null && possession.length() > 0) {
			if (possession.equals(hTeam.getID())) {
				isNowHomePossession = true;
			} else if (possession.equals(aTeam.getID())) {
				isNowAwayPossession = true;
			}
		}
		ImageView aPossession = (ImageView) hudview.findViewById(R.id.away_possession);
		ImageView hPossession = (ImageView) hudview.findViewById(R.id.home_possession);
		// Both icons are reset to the normal image on every call, so red shows only while the
		// red-zone test holds.
		hPossession.setImageResource(R.drawable.poss);
		aPossession.setImageResource(R.drawable.poss);
		if((!homeTeamHalfField && !awayTeamHalfField) || (fieldLineNum <= 0 || fieldLineNum > 20)) {
			isHomeRedZone = false;
			isAwayRedZone = false;
		} else {
			isHomeRedZone = homeTeamHalfField;
			isAwayRedZone = awayTeamHalfField;
			if(isNowAwayPossession) {
				aPossession.setImageResource(R.drawable.poss_red);
			} else if(isNowHomePossession) {
				hPossession.setImageResource(R.drawable.poss_red);
			}
		}
		
		// True when both icons are currently visible. In that case a type 32 update sets
		// visibility directly instead of sliding.
		boolean isFirstTime = hPossession.getVisibility()==View.VISIBLE && aPossession.getVisibility()==View.VISIBLE;
		boolean isPossessionAnimated = !isFirstTime && scoreboardUpdate!=null && scoreboardUpdate.isType(32);
		
		// A detected turnover takes priority. This branch leaves possession icon visibility
		// unchanged and instead tints red for 300 ms, shows the cover, and fades back to the theme
		// color.
		if(isTorqBasedTurnover(torqUpdate)) {
			final int cbsBlue = ThemeHelper.getColor(5);
			final int turnoverRed = Color.rgb(220, 34, 41);
			
			final View bgGroup = hudView.findViewById(R.id.hud_bg_group);
			final Drawable background = bgGroup.getBackground();

			ValueAnimator inAnim = ValueAnimator.ofObject(new ArgbEvaluator(), cbsBlue, turnoverRed);
			inAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					background.setColorFilter(new PorterDuffColorFilter((Integer)animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getActivity().getWindow().setStatusBarColor((Integer)animator.getAnimatedValue());
					}
				}
			});
			inAnim.setDuration(300);

			final ValueAnimator outAnim = ValueAnimator.ofObject(new ArgbEvaluator(), turnoverRed, cbsBlue);
			outAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override public void onAnimationUpdate(ValueAnimator animator) {
					background.setColorFilter(new PorterDuffColorFilter((Integer)animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getActivity().getWindow().setStatusBarColor((Integer)animator.getAnimatedValue());
					}
				}
			});
			// Only a cancel of the fade back clears the filter here. A normal end leaves the last
			// frame, which is the theme color.
			outAnim.addListener(new SimpleAnimatorListener() {
				@Override public void onAnimationCancel(Animator animation) {
					background.clearColorFilter();					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getActivity().getWindow().setStatusBarColor(cbsBlue);
					}
				}
			});
			inAnim.addListener(new SimpleAnimatorListener() {
				@Override public void onAnimationEnd(Animator animation) {
					animateHudCover(outAnim, turnoverAwayTeam? awayBitmap : homeBitmap, turnoverType, turnoverPlayDescription, turnoverPlayerId, turnoverRed, R.drawable.bg_hud_red);
					// The fields are cleared after being passed to the cover, so a later update
					// does not replay the same turnover.
					turnoverPlayDescription = turnoverPlayerId = turnoverType = null;
				}
				@Override public void onAnimationCancel(Animator animation) {
					background.clearColorFilter();					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						getActivity().getWindow().setStatusBarColor(cbsBlue);
					}
					turnoverPlayDescription = turnoverPlayerId = turnoverType = null;
				}
			});
			inAnim.start();			
		}else if(torqUpdate==null || isPossessionAnimated) {
						
			// The icon on the side that lost the ball slides to the other icon's x over 450 ms
			// after a 150 ms delay, while the down text fades out over 200 ms. On end or cancel
			// both x values are restored, the source is hidden, the target is shown and the text
			// alpha goes back to 1.
			if (isPossessionAnimated && (isNowAwayPossession || isNowHomePossession)) {
				final View currentPossessionView;
				final View targetPossessionView;
				if(isNowAwayPossession == true) {
					currentPossessionView = hPossession;
					targetPossessionView = aPossession;
				} else {
					currentPossessionView = aPossession;
					targetPossessionView = hPossession;
				}
				
				if(possessionAnimationSet!=null && possessionAnimationSet.isRunning()){
					possessionAnimationSet.cancel();
				}
				possessionAnimationSet = new AnimatorSet();
				
				ObjectAnimator alphaTextOut = ObjectAnimator.ofFloat(downDistance, "alpha", 1, 0).setDuration(200);
				ObjectAnimator translatePossIndicator = ObjectAnimator.ofFloat(currentPossessionView, "x", currentPossessionView.getX(), targetPossessionView.getX()).setDuration(450);
							
				translatePossIndicator.setStartDelay(150);
				possessionAnimationSet.playTogether(alphaTextOut, translatePossIndicator);
				
				final View fCurrentPossesionView = currentPossessionView;
				final View fTargetPossesionView = targetPossessionView;
				final float currentViewX =currentPossessionView.getX();
				final float targetViewX = targetPossessionView.getX();
				possessionAnimationSet.addListener(new SimpleAnimatorListener(){
					@Override public void onAnimationEnd(Animator animation)	{
						fCurrentPossesionView.setVisibility(View.INVISIBLE);
						fCurrentPossesionView.setX(currentViewX);
						fTargetPossesionView.setX(targetViewX);
						fTargetPossesionView.setVisibility(View.VISIBLE);
						downDistance.setAlpha(1);
					}
					@Override public void onAnimationCancel(Animator animation)	{
						fCurrentPossesionView.setVisibility(View.INVISIBLE);
						fCurrentPossesionView.setX(currentViewX);
						fTargetPossesionView.setX(targetViewX);
						fTargetPossesionView.setVisibility(View.VISIBLE);
						downDistance.setAlpha(1);
					}
				});
				possessionAnimationSet.start();
				
			} else {
				// If neither team matches the possession id, both icons are hidden.
				hPossession.setVisibility(isNowHomePossession ? View.VISIBLE : View.INVISIBLE);
				aPossession.setVisibility(isNowAwayPossession ?  View.VISIBLE :  View.INVISIBLE);
			}
		} else {
			hPossession.setVisibility(isNowHomePossession ? View.VISIBLE : View.INVISIBLE);
			aPossession.setVisibility(isNowAwayPossession ?  View.VISIBLE :  View.INVISIBLE);
		} 
	}

	/**
	 * True only for a scoreboard update whose last play did not score and has a sub-action whose
	 * possession team differs from the play's starting team with type FumbleReturn or
	 * InterceptionReturn. Sub-actions are scanned from last to first, and other differing types
	 * are skipped. On a match it fills the turnover fields, including the away flag, taken from
	 * the play's starting possession team. Any exception is logged and gives false.
	 */
	private boolean isTorqBasedTurnover(TorqUpdateBase torqUpdate) {
		if(torqUpdate instanceof TorqScoreboardUpdate){	
			JSONObject updateJSON = torqUpdate.getUpdateJSON();
			try {	
				if(updateJSON!=null) {
					JSONObject gameStatus = torqUpdate.getUpdateJSON().optJSONObject("game_status");
					if(gameStatus!=null) {
						JSONObject lastPlay = gameStatus.optJSONObject("last_play");
						if(lastPlay!=null) {
							SportsAction action = SportsAction.Create(14, lastPlay);
							String initialTeamInPossession = action.getTeamInPossessionId();
							if(initialTeamInPossession.length() > 0 && !action.isScoreOnPlay()) {
								for(int i = action.getSubActionCount() -1; i >= 0; i--) {
									if(!initialTeamInPossession.equals(action.getSubAction(i).getTeamInPossessionId())) {										
										String type = action.getSubAction(i).getPlayType();
										if("FumbleReturn".equals(type)) {
											turnoverType = "FUMBLE";
										} else if("InterceptionReturn".equals(type)){
											turnoverType = "INTERCEPTION";
										} else {
											continue;
										}
										turnoverPlayDescription = lastPlay.getString("description");
										turnoverPlayerId = action.getSubAction(i).getPlayerId();
										turnoverAwayTeam = isAwayTeamId(action.getTeamInPossessionId());
										return true;
									}
								}
							}
						}						
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		}
		return false;
	}
	
	
	/**
	 * League 0 shows the upper-case nickname. League 1 shows a non-zero rank in 12-pixel,
	 * 175-alpha white, then the abbreviation. The span is set before the abbreviation is appended,
	 * so only the rank carries that style. Other leagues leave the text unchanged.
	 */
	@Override
	protected void setTeamName(TextView textView, Team team) {
		if (team != null) {
			if(mLeagueInt == 0) {
				textView.setText(team.getPropertyValue("nickname").toUpperCase());
			} else if(1 == mLeagueInt) {
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				SportsRank rank = team.getRank(null);
				if(rank!=null && rank.getValue()!=0) {
					ssb.append(String.valueOf(rank.getValue())).append(' ');
				}
				ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(12.0), Color.argb(175, 255, 255, 255), null), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append(team.getAbbreviatedName().toUpperCase());
				textView.setText(ssb);
			}
		}
	}
	@Override
	protected RecyclerView.Adapter createLiveRecyclerAdapter() {
		return new LiveFootballRecyclerAdapter(this);
	}
	@Override
	protected RecyclerView.Adapter createSummaryRecyclerAdapter(RecyclerView view) {
		return new SummaryFootballRecyclerAdapter(this, view);
	}
	@Override
	protected RecyclerView.Adapter createMatchupRecyclerAdapter(RecyclerView view) {
		return new MatchupFootballRecyclerAdapter(this, view);
	}
	@Override
	protected StatsRecyclerAdapter createTeamStatsRecyclerAdapter(RecyclerView view) {
		return new StatsRecyclerAdapter(this, view);
	}
	
	/**
	 * Caches built together by reprocessEventActions. Null means not yet built, and the getters
	 * below rebuild on demand.
	 */
	ArrayList<Object> processedPlays;
	ArrayList<SportsAction> processedScorePlays;
	ArrayList<SportsAction> processedScoreDrives;

	ArrayList<SportsAction> processedHomeDrives, processedAwayDrives;
	@Override
	protected String getTopicParam(boolean quoteItems, boolean persistentFileRequest) {
		StringBuilder sb = new StringBuilder();

		if(mEvent == null){
			return sb.toString();
		}
		
		boolean fullRequest = false;
		// The "forcePersistence" preference is read only when diagnostics are enabled, and it
		// forces the full list.
		if(Diagnostics.getInstance().isEnabled()){
			fullRequest = Preferences.getSimplePref("forcePersistence", false);
		}
		
		if (mEvent.shouldConnectToTorq() || persistentFileRequest || fullRequest) {
			String cbsId = mEvent.getPropertyValue("cbs-abbr"); 
			if(cbsId.length() > 0) {								
				String s_league = (mLeagueInt == 0) ? "nfl" : "ncaaf";
				// A persistent-file request without force skips the scoreboard and scores topics,
				// and the plays and drives topics below.
				if (!persistentFileRequest || fullRequest) {
					if (quoteItems)
						sb.append('"');
					sb.append("/").append(s_league).append("/scoreboard/").append(cbsId);
					if (quoteItems)
						sb.append('"');
					sb.append(',');
					if (quoteItems)
						sb.append('"');
					sb.append("/").append(s_league).append("/gametracker/").append(cbsId).append("/scores");
					if (quoteItems)
						sb.append('"');
				}
				
				if (mEvent.isEnhancedTorq()) {
					if(!persistentFileRequest || fullRequest) {
						sb.append(',');
						if (quoteItems)
							sb.append('"');
						sb.append("/").append(s_league).append("/gametracker/").append(cbsId).append("/plays");
						if (quoteItems)
							sb.append('"');
						sb.append(',');
						if (quoteItems)
							sb.append('"');
						sb.append("/").append(s_league).append("/gametracker/").append(cbsId).append("/drives");
						if (quoteItems)
							sb.append('"');
						// This trailing comma exists only when plays and drives were written. In a
						// reduced request ts comes first and the list still has no leading comma.
						sb.append(',');
					}
					if (quoteItems)
						sb.append('"');
					sb.append("/").append(s_league).append("/gametracker/").append(cbsId).append("/ts");
					if (quoteItems)
						sb.append('"');
					sb.append(',');
					if (quoteItems)
						sb.append('"');
					sb.append("/").append(s_league).append("/gametracker/").append(cbsId).append("/leaders");
					if (quoteItems)
						sb.append('"');
				}
			}
		}
		return sb.toString();
	}
	
	@Override
	protected String getTopicParam(boolean quoteItems) {
		return getTopicParam(quoteItems, false);
	}
	
	@Override
	protected TorqUpdateBase onTorqTopicUpdated(boolean delta, String topic, Object updateBody) {
		TorqUpdateBase update = null;
		try{
			// Non-football events return null without rebuilding the lists.
			if(!(mEvent instanceof FootballEvent)){
				return null;
			}
			FootballEvent footballEvent = (FootballEvent)mEvent;
			if(topic.endsWith("/drives")) {
				if (updateBody instanceof JSONArray) {
					update = footballEvent.applyTorqDrives(delta, (JSONArray)updateBody);
				} else if (updateBody instanceof JSONObject) {
					update = footballEvent.applyTorqDrives(delta, ((JSONObject)updateBody).getJSONArray("drives"));
				}
			} else if(topic.endsWith("/scores")) {
				// Scores are captured before applying, so bit 1 is set only when either side's
				// text actually changed.
				String awayScore = getTeamsScore(mAwayTeam, false); 
				String homeScore = getTeamsScore(mHomeTeam, true);
				if (updateBody instanceof JSONObject) {
					footballEvent.applyTorqScores(delta, ((JSONObject)updateBody).getJSONArray("scores"));
				} else if (updateBody instanceof JSONArray) {
					footballEvent.applyTorqScores(delta, (JSONArray) updateBody);
				}
				
				update = new TorqScoresUpdate();
				if(!getTeamsScore(mAwayTeam, false).equals(awayScore) || !getTeamsScore(mHomeTeam, true).equals(homeScore)){
					update.type |= 1;
				}
			}else if (topic.endsWith("/leaders")) {
				if (updateBody instanceof JSONObject) {
					footballEvent.applyTorqLeadersStats(delta, ((JSONObject)updateBody).getJSONArray("leaders"));
				} else if (updateBody instanceof JSONArray) {
					footballEvent.applyTorqLeadersStats(delta, (JSONArray) updateBody);
				}
				hasTorqPlayerStats = true;
				update = new TorqLeadersUpdate();
			} else {
				update = super.onTorqTopicUpdated(delta, topic, updateBody);
			}			
		}catch(Exception e){
			Diagnostics.e(TAG, e);
		}
		
		// Play and drive updates rebuild all processed lists at once.
		if (update instanceof TorqPlaysUpdate) {
			clearProcessedPlays();
		} else if (update instanceof TorqDrivesUpdate) {
			clearProcessedPlays();
		}
		return update;
	}
	
	@Override
	protected void onPufiUpdated() {
		super.onPufiUpdated();
		clearProcessedPlays();
	}
	
	/**
	 * Rebuilds immediately rather than nulling the caches, so the getters return new lists right
	 * away.
	 */
	private void clearProcessedPlays(){
		reprocessEventActions();
	}
	

	protected ArrayList<Object> getProcessedPlays() {
		if(processedPlays==null){
			Diagnostics.v(TAG, "processedPlays is null, reprocessing");
			reprocessEventActions();
		}
		return processedPlays;
	}	
	protected ArrayList<SportsAction> getProcessedScorePlays() {
		if(processedScorePlays==null){
			Diagnostics.v(TAG, "processedScorePlays is null, reprocessing");
			reprocessEventActions();
		}
		return processedScorePlays;
	}
	protected ArrayList<SportsAction> getProcessedScoreDrives() {
		if(processedScoreDrives==null){
			Diagnostics.v(TAG, "getProcessedScoreDrives is null, reprocessing");
			reprocessEventActions();
		}
		return processedScoreDrives;
	}
	/**
	 * Either side's list being null triggers a full rebuild of all lists.
	 */
	protected ArrayList<SportsAction> getProcessedTeamDrives(boolean isAway) {
		if((isAway && processedAwayDrives==null) || (!isAway && processedHomeDrives==null)){
			Diagnostics.v(TAG, "getProcessedTeamDrives is null, reprocessing");
			reprocessEventActions();
		}
		return isAway? processedAwayDrives : processedHomeDrives;
	}
	
	/**
	 * Chooses one source: enhanced topic data while live updates are active, then "stats" actions,
	 * then the default path. Exceptions are logged and the lists keep their previous values.
	 */
	protected void reprocessEventActions() {
		try {
			if (mEvent!=null) {
				if(mEvent.hasActiveTorqUpdates() && mEvent.isEnhancedTorq()) {
					processPlaysFromTorq();
				} else if("stats".equals(mEvent.getActionsProvider())) {
					processPlaysFromStats();
				} else {
					processPlaysFromPufi();
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Only actions of type 10 are kept. Every one of them goes into the score-drive list and is
	 * split by team id, and the play and score-play lists are set empty.
	 */
	protected void processPlaysFromStats() {
		ArrayList<SportsAction> scoreDriveItems = new ArrayList<SportsAction>();
		ArrayList<SportsAction> homeDrives = new ArrayList<SportsAction>();
		ArrayList<SportsAction> awayDrives = new ArrayList<SportsAction>();
		
		int count = mEvent.getEventActionsCount();
		for (int i = 0; i < count; i++) {
			SportsAction action = mEvent.getEventAction(i);
			if (action.getActionType() == 10) {
				scoreDriveItems.add(action);
				if(action.getTeamId().equals(getHomeTeamId())){
					homeDrives.add(action);
				}else if(action.getTeamId().equals(getAwayTeamId())){
					awayDrives.add(action);
				}
			} 
		}
		processedPlays =  new ArrayList<Object>();
		processedScorePlays = new ArrayList<SportsAction>();
		processedScoreDrives = scoreDriveItems;
		processedHomeDrives = homeDrives;
		processedAwayDrives = awayDrives;
	}
	
	/**
	 * Builds a chronological list, each type 10 action followed by its sub-plays, then reverses it
	 * so the newest comes first. Example: drives A(p1,p2) with a result and B(p3) build
	 * [A,p1,p2,endA,B,p3,endB], stored as [endB,p3,B,endA,p2,p1,A]. Type 13 actions become score
	 * plays.
	 */
	protected void processPlaysFromPufi() {
		ArrayList<Object> playItems = new ArrayList<Object>();
		ArrayList<SportsAction> scoreItems = new ArrayList<SportsAction>();
		ArrayList<SportsAction> scoreDriveItems = new ArrayList<SportsAction>();
		ArrayList<SportsAction> homeDrives = new ArrayList<SportsAction>();
		ArrayList<SportsAction> awayDrives = new ArrayList<SportsAction>();
		ArrayList<SportsAction> allDrives = new ArrayList<SportsAction>();

		int count = mEvent.getEventActionsCount();
		SportsAction curDrive = null;
		int curperiod = 1;
		boolean isStatsPbp = mEvent.getActionsProvider().equals("stats-pbp"); 
		for (int i = 0; i < count; i++) {
			SportsAction action = mEvent.getEventAction(i);
			if (action.getActionType() == 10) {
				if (curDrive != null) {
					// An end marker for the previous drive is added only if it has a drive-result
					// or the provider is "stats-pbp". The last drive gets one unconditionally
					// after the loop.
					if (curDrive.getPropertyValue("drive-result").length() > 0 || isStatsPbp) {
						SportsAction driveEnd = curDrive.clone(11); 
						playItems.add(driveEnd);
					}
				}
				curDrive = action;
				int subcount = action.getSubActionCount();
				String period_value = action.getPropertyValue("period-value");
				int period = Utils.ParseInteger(period_value);
				if(period != curperiod && period > curperiod)
					curperiod = period;

				String id = action.getTeamId();
				allDrives.add(action);
				// Team matching also accepts the team's "cbs-id" property. Drives matching neither
				// team stay in allDrives but in no team list.
				if(id.equals(getHomeTeamId()) || id.equals(mHomeTeam.getPropertyValue("cbs-id"))){
					homeDrives.add(action);
				}else if(id.equals(getAwayTeamId()) || id.equals(mAwayTeam.getPropertyValue("cbs-id"))){
					awayDrives.add(action);
				}
				
				playItems.add(action);
				
				boolean bScoreOnPlay = false;
				for (int j = 0; j < subcount; j++) {
					SportsAction play = action.getSubAction(j);
					period = Utils.ParseInteger(play.getPropertyValue("period-value"));
					if(period != curperiod && period > curperiod)
						curperiod = period;
					// The first sub-play of each drive is flagged "first-play".
					if (j == 0 )
						play.setProperty("first-play", "true");
					if(play.isScoreOnPlay())
						bScoreOnPlay = true;
					playItems.add(play);
				}
				// A drive enters the score-drive list if any of its sub-plays scored.
				if (bScoreOnPlay) {
					scoreDriveItems.add(curDrive);
				}
			} else if (action.getActionType() == 13) {
				scoreItems.add(action);
				// allDrives holds only drives seen so far, so a score is matched against earlier
				// drives.
				setDriveInfoOnScoreAction(action, allDrives);
			}
		}
		if (curDrive != null) {
			SportsAction driveEnd = curDrive.clone(11); 
			playItems.add(driveEnd);
		}

		Collections.reverse(playItems);
		
		processedPlays =  playItems;
		processedScorePlays = scoreItems;
		processedScoreDrives = scoreDriveItems;
		processedAwayDrives = awayDrives;
		processedHomeDrives = homeDrives;
	}
	/**
	 * Copies plays, duration, yards and the score type from the drive whose sub-action sequence
	 * range holds the score. A score before a drive's first play goes to the previous drive.
	 * Example: A spans 10 to 20, B spans 25 to 30, score 22 is assigned to A. A score before the
	 * first drive with plays gets no drive stats.
	 */
	private void setDriveInfoOnScoreAction(SportsAction action, ArrayList<SportsAction> drives){
		int sequenceNum = action.getSequenceNumber();
		if(drives!=null) {
			SportsAction lastDrive = null;
			for (int j = 0; j < drives.size(); j++){
				SportsAction drive = drives.get(j);
				if(drive.getSubActionCount() > 0) {
					int firstSequence = drive.getSubAction(0).getSequenceNumber();

					int lastSequence = firstSequence;
					if(drive.getSubActionCount()>1){
						lastSequence = drive.getSubAction(drive.getSubActionCount()-1).getSequenceNumber();
					}
					// a score before this drive's first play belongs to the previous drive
					if(sequenceNum < firstSequence) {
						drive = lastDrive;
						firstSequence = sequenceNum;
					} 
					
					if(drive!=null && (firstSequence<=sequenceNum && lastSequence>=sequenceNum)) {
						action.setProperty("drive-plays", drive.getDrivePlays());
						action.setProperty("drive-duration", drive.getDriveDuration());
						action.setProperty("drive-yards", drive.getDriveYards());
						action.setProperty("driveResult", action.getPropertyValue("score-type"));
						break;
					}
					
				}
				// This runs after any reassignment above, so it may hold the previous drive rather
				// than the current one.
				lastDrive = drive;
			}
		}
	}

	/**
	 * Walks the drive list and the id-ordered play list together with one shared playIndex, so
	 * each play is consumed once. A drive takes plays from its starting id through its ending id.
	 * Each drive is listed before its first play and followed by an end marker, and the whole list
	 * is reversed at the end.
	 */
	protected void processPlaysFromTorq() {
		ArrayList<Object> playItems = new ArrayList<Object>();
		ArrayList<SportsAction> scoreItems = new ArrayList<SportsAction>();
		ArrayList<SportsAction> scoreDriveItems = new ArrayList<SportsAction>();
		ArrayList<SportsAction> homeDrives = new ArrayList<SportsAction>();
		ArrayList<SportsAction> awayDrives = new ArrayList<SportsAction>();

		FootballEvent footballEvent = (FootballEvent)mEvent;
		
		int curperiod = 1;
		// get the drives and the plays
		ArrayList<SportsAction> drives = footballEvent.getTorqDrives();
		ArrayList<SportsAction> plays = footballEvent.getPlays();
		int playIndex = 0;
		FootballDrive previousDrive = null;
		
		// Plays without drives are copied as they are. Otherwise the for statement below runs as
		// the else branch.
		if(plays != null && (drives == null || drives.size() == 0)){
			playItems.addAll(plays);
		}else 
		
		// loop through each of the drives, 
		for (int i = 0; drives != null && i < drives.size() && plays != null; i++) {
			FootballDrive drive = (FootballDrive) drives.get(i);
			// Sub-actions are cleared first so a rebuild does not add the same plays to a drive
			// twice.
			drive.clearSubActions();
			String endingPlayId = drive.getPropertyValue("ending_play_id");
			String startingPlayId = drive.getPropertyValue("starting_play_id");

			int startId = Utils.ParseInteger(startingPlayId);
			int endId = Utils.ParseInteger(endingPlayId);
			while(playIndex < plays.size()){
				SportsAction action = plays.get(playIndex);
				String playId = action.getID();
				int curPlayId = Utils.ParseInteger(playId);
				// An ending id of 0 disables both bounds, so the drive takes every remaining play.
				if (endId != 0) {
					// A play before this drive's start falls in the gap after the previous drive
					// and is appended there. Example: previous drive ends at 40 and this one
					// starts at 45, so plays 41 to 44 join the previous drive. With no previous
					// drive the play is left out of the play list, but a scoring one still becomes
					// a score item.
					if (curPlayId < startId) {
						if (action.isScoreOnPlay()) {
								SportsAction score = action.clone(13);
								ArrayList<SportsObject> scores = footballEvent.getScores();
								if(scores!=null)
								{
									String id = action.getID();
									for (int j = 0; j < scores.size(); j++) {
										SportsObject scoreObj = scores.get(j);
										if (id.equals(scoreObj.getID())) {
											score.setProperty("home_score", scoreObj.getPropertyValue("home_score"));
											score.setProperty("away_score", scoreObj.getPropertyValue("away_score"));
											score.setProperty("time_remaining", scoreObj.getPropertyValue("time_remaining"));
											if(score.getSubActionCount()>0){
												score.setProperty("score-type", score.getSubAction(0).getPropertyValue("type"));
											}
											score.setProperty("team_in_possession", scoreObj.getPropertyValue("scoring_team"));
										}
									}
								}
								scoreItems.add(score);
						}
						if(previousDrive != null){
							previousDrive.addSubAction(action);
							playItems.add(action);
						}
						playIndex++;
						continue;
					}
					// A play past the ending id is left for the next drive.
					if (curPlayId > endId) {
						break;
					}
				}
				// A drive's first play is flagged only when there is no previous drive or the
				// previous drive scored.
				if (drive.getSubActionCount() == 0 && (previousDrive == null || previousDrive.isScoringDrive())) {
					action.setProperty("first-play", "true");										
				}
				int period = action.getPeriodValue();
				if(period != curperiod && period > curperiod){
					curperiod = period;
				}
				
				// The drive header is added once, just before its first play. A scoring drive also
				// goes into both score lists, so scoreItems mixes drive objects with score clones.
				if(drive.getSubActionCount() == 0){
					playItems.add(drive);
					if(drive.isScoringDrive()){					
						scoreItems.add(drive);
						scoreDriveItems.add(drive);
					}
					
				}
				drive.addSubAction(action);
				playItems.add(action);
				
				boolean isScoreOnPlay = action.isScoreOnPlay();
				// A PointAfterTouchdownReturn or MissedPointAfterTouchdown sub-play also counts as
				// a score.
				if(!isScoreOnPlay && action.getSubActionCount()>0){
					// check for subactions indication score on play
					for (int j = 0; j < action.getSubActionCount(); j++){
						String subPlayType = action.getSubAction(j).getPlayType();
						if("PointAfterTouchdownReturn".equals(subPlayType) || "MissedPointAfterTouchdown".equals(subPlayType)){
							isScoreOnPlay = true;
							break;
						}
					}
				}
				
				// The score clone takes team, scores, clock and result from the score entry with
				// the same id, plus the drive's totals so far.
				if(isScoreOnPlay) {
					SportsAction score = action.clone(13);
					ArrayList<SportsObject> scores = footballEvent.getScores();
					if(scores!=null)
					{
						String id = action.getID();
						for (int j = 0; j < scores.size(); j++) {
							SportsObject scoreObj = scores.get(j);
							if (id.equals(scoreObj.getID())) {
								score.setProperty("team_in_possession", scoreObj.getPropertyValue("scoring_team"));
								score.setProperty("home_score", scoreObj.getPropertyValue("home_score"));
								score.setProperty("away_score", scoreObj.getPropertyValue("away_score"));
								score.setProperty("time_remaining", scoreObj.getPropertyValue("time_remaining"));
								score.setProperty("driveResult", scoreObj.getPropertyValue("type"));
								break;
							}
						}
					}
					score.setProperty("drive-plays", drive.getDrivePlays());
					score.setProperty("drive-duration", drive.getDriveDuration());
					score.setProperty("drive-yards", drive.getDriveYards());
					
					scoreItems.add(score);
				}
				
				playIndex++;
				// Stops after consuming the ending play so the next drive starts with the
				// following one.
				if(endId == curPlayId){
					break;
				}
			}
			String driveId = drive.getTeamId();
			// Drives are split by the teams' "cbs-id" property, not by getHomeTeamId.
			if (driveId.equals(mHomeTeam.getPropertyValue("cbs-id"))) {
				homeDrives.add(drive);
			}else if (driveId.equals(mAwayTeam.getPropertyValue("cbs-id"))) {
				awayDrives.add(drive);
			}
			previousDrive = drive;
			// Every drive gets an end marker, even one that matched no plays and so has no header.
			SportsAction driveEnd = drive.clone(11);
			playItems.add(driveEnd);
		}
		
		Collections.reverse(playItems);
		
		processedPlays =  playItems;
		processedScorePlays = scoreItems;
		processedAwayDrives = awayDrives;
		processedHomeDrives = homeDrives;
		processedScoreDrives = scoreDriveItems;
	}
}
