package com.handmark.sportcaster.viewcontroller;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.text.Layout.Alignment;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;

import java.util.ArrayList;

public class BaseballEventController extends EventController {
	private boolean mEventIsLive = false;

	/**
	 * A pitch or hit marker shown on the field, with the play it belongs to.
	 */
	class PitchOrHit {
		boolean isPitch;
		int pitch_seq;
		SportsAction play;
		View real;
		View temp;
		double x;
		double y;
	}

	/**
	 * This adapter also places base, position and shot markers on the field and fills their
	 * popups.
	 */
	class LiveActionsAdapter extends BasballActionsAdapter {
		protected AbsoluteLayout shotContainer;
		protected ArrayList<PitchOrHit> pitches_hits = new ArrayList<PitchOrHit>();
		protected String teamid = ""; // if live players need to know which team popup info is showing for

		/**
		 * Adds a colored square turned into a diamond, centered on a field point, and returns the
		 * added view.
		 */
		private View displayRunnerOnBase(AbsoluteLayout frame, int color, Point pt, double fieldWidth, double fieldHeight) {
			// scale field coordinates to the current field height
			double py = fieldHeight / 384;
			// x is scaled by the height ratio too, which keeps the field's aspect ratio;
			// fieldWidth only enters through the centering pad.
			double cx = (double) pt.x * py; // center x
			double cy = (double) pt.y * py; // center y

			ImageView base = new ImageView(BaseballEventController.this.getContext());

			// create image
			Shape shape = new RectShape();
			ShapeDrawable shotDrawable = new ShapeDrawable(shape);
			shotDrawable.getPaint().setColor(color);

			base.setBackgroundDrawable(shotDrawable);

			// rotate the square by 45 degrees so it shows as a base diamond
			if (Build.VERSION.SDK_INT < 11) {
				// Before API 11 views have no setRotation, so a zero-length animation that fills
				// after holds the 45 degree turn. Both branches pivot on the top-left corner, so
				// both place the marker the same way.
				RotateAnimation animation = new RotateAnimation(45, 45, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(0);
				base.setAnimation(animation);
				animation.startNow();
			} else {
				base.setPivotX(0);
				base.setPivotY(0);
				base.setRotation(45);
			}

			int width = Utils.getDIP(7);
			int height = Utils.getDIP(7);

			// larger layouts get a larger base marker
			if (Configuration.isXLargeLayout()) {
				width = Utils.getDIP(13);
				height = Utils.getDIP(13);
			} else if (Configuration.isLargeLayout()) {
				width = Utils.getDIP(10);
				height = Utils.getDIP(10);
			}
			// field Y maxes at 384 and frame maxes at 432
			double field_x_pad = (fieldWidth - (432 * fieldHeight / 384));
			// The cast binds before the division, so the pad is truncated first and then halved in
			// integer math; a pad of 67.9 gives 67 / 2 = 33.
			int x_adjustment = (int) field_x_pad / 2;

			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, (int) cx
			        + x_adjustment - (width / 2), (int) cy - (height / 2));

			frame.addView(base, params);

			return base;
		}

		/**
		 * Adds a black label with white text, centered on a field point, sized from the measured
		 * name.
		 */
		private View displayPlayerPosition(AbsoluteLayout frame, String name, Point pt, double fieldWidth,
		        double fieldHeight) {
			// scale field coordinates to the current field height
			double py = fieldHeight / 384;

			int padding = Utils.getDIP(4);

			// create the player position text views
			TextView tv = new TextView(BaseballEventController.this.getContext());

			// larger layouts get larger text and padding
			if (Configuration.isXLargeLayout()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				padding = Utils.getDIP(8);
			} else if (Configuration.isLargeLayout() && Configuration.isPortrait()) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				padding = Utils.getDIP(6);
			} else
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			tv.setPadding(padding, padding, padding, padding);
			tv.setText(name);

			tv.setBackgroundColor(Color.BLACK);

			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);

			double cx = (double) pt.x * py; // center x
			double cy = (double) pt.y * py; // center y

			// measure size of player name
			Rect bounds = new Rect();
			// Measuring must follow setTextSize, since the bounds come from the paint's current
			// size.
			tv.getPaint().getTextBounds(name, 0, name.length(), bounds);

			// The box is the glyph bounds plus three paddings, one more than the two applied by
			// setPadding. For example, 40 px of text with 8 px padding gives a 64 px box.
			int width = bounds.width() + (padding * 3);
			int height = bounds.height() + (padding * 3);

			// field Y maxes at 384 and frame maxes at 432
			double field_x_pad = (fieldWidth - (432 * fieldHeight / 384));
			int x_adjustment = (int) field_x_pad / 2;

			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, (int) cx
			        + x_adjustment - (width / 2), (int) cy - (height / 2));

			frame.addView(tv, params);

			return tv;
		}

		/**
		 * display shot info for the given action
		 * 
		 * @param action
		 */
		@Override
		protected void showShotPopupForAction(SportsAction action) {
			if (shotContainer != null) {
				String sequence = action.getSequenceNumb();

				// loop through shots and click the one matching the action's sequence
				int count = shotContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = shotContainer.getChildAt(i);
					PitchOrHit porh = (PitchOrHit) child.getTag();
					// Children without a PitchOrHit tag are skipped, and only the first child
					// whose play has the same sequence number is clicked.
					if (porh != null && porh.play.getSequenceNumb().equals(sequence)) {
						mOnClickPitchOrHit.onClick(child);
						break;
					}
				}
			} else
				Diagnostics
				        .w("BaseballEventController", "showShotPopupForAction, shotContainer == null");
		}

		/**
		 * Only PitchOrHit items are handled. Pitches use the pitches popup and hits use the hits
		 * popup, placed at a fixed dip offset left of the field center.
		 */
		protected void showPitchOrHitPopup(Object item) {
			if (item instanceof PitchOrHit) {
				PitchOrHit porh = (PitchOrHit) item;

				View view;
				if (porh.isPitch)
					view = mHeader.findViewById(R.id.popup_pitches);
				else
					view = mHeader.findViewById(R.id.popup_hits);

				if (view != null) {
					// Player details, the icon and the pitcher name appear only when the event is
					// not live.
					boolean ispostevent = !mEventIsLive;
					int shotIndex = 0;
					// PitchOrHit does not override equals, so this is an identity match. If porh
					// is not in the list, shotIndex ends at size(), which leaves the left arrow
					// pointing at the last entry and hides the right arrow.
					for (PitchOrHit p : pitches_hits) {
						if (p.equals(porh))
							break;
						shotIndex++;
					}

					// use short circuit evaluation to avoid arrow index out of bound exceptions
					final int nPrevShotIndex = shotIndex - 1;

					try {
						final int nNextShotIndex = shotIndex + 1;

						AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view
						        .getLayoutParams();

						if (porh.isPitch)
							params.x = (int) ((fieldWidth / 2) - Utils.getDIP(80));
						else {
							if (ispostevent)
								params.x = (int) ((fieldWidth / 2) - Utils.getDIP(120));
							else
								params.x = (int) ((fieldWidth / 2) - Utils.getDIP(100));
						}
						params.y = Utils.getDIP(16);

						if (!porh.isPitch) {
							int color = 0;

							TextView top_text = (TextView) view.findViewById(R.id.top_text);
							if (top_text != null) {
								StringBuilder sb = new StringBuilder();
								// In the top half the away team bats, so the batter and line color
								// come from the away side. The pitcher is then looked up on the
								// home team.
								if (porh.play.getInningHalf().equalsIgnoreCase("Top")) {
									sb.append("TOP ");
									color = mAwayColorInt;
								} else {
									sb.append("BOTTOM ");
									color = mHomeColorInt;
								}
								sb.append(porh.play.getInning());
								top_text.setText(sb);
							}

							if (ispostevent) {
								Player player;
								if (porh.play.getInningHalf().equalsIgnoreCase("Top"))
									player = mAwayTeam.getPlayerById(porh.play.getBatterId());
								else
									player = mHomeTeam.getPlayerById(porh.play.getBatterId());
								// An unknown batter still gets a placeholder Player carrying only
								// the batter id, so the popup is filled rather than skipped.
								if (player == null) {
									player = new Player();
									player.setProperty("cbs-id", porh.play.getBatterId());
								}

								// player image
								String url = player.getProfileIconUrl(mLeagueInt);
								if (url != null) {
									ImageView icon = (ImageView) view.findViewById(R.id.popup_icon);
									icon.setVisibility(View.VISIBLE);
									icon.setImageResource(R.drawable.roster_icon);
									ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
								}

								TextView tv = (TextView) view.findViewById(R.id.popup_name);
								tv.setTypeface(Configuration.getProximaNovaBoldFont());
								tv.setText(player.getFullName());
								tv.setVisibility(View.VISIBLE);

								// set player's position and number
								String position = player.getPropertyValue("position");
								StringBuilder sb = new StringBuilder();
								sb.append("#");
								sb.append(player.getPropertyValue("uniform-number"));
								sb.append(" ");
								sb.append(position);

								TextView tv1 = (TextView) view.findViewById(R.id.popup_position);
								tv1.setTypeface(Configuration.getProximaNovaBoldFont());
								tv1.setText(sb);

								view.findViewById(R.id.popup_line).setBackgroundColor(color);
								view.findViewById(R.id.popup_line).setVisibility(View.VISIBLE);
							} else {
								view.findViewById(R.id.popup_icon).setVisibility(View.GONE);
								view.findViewById(R.id.popup_line).setVisibility(View.GONE);
							}

							TextView comment = (TextView) view.findViewById(R.id.comment);
							if (comment != null) {
								// set play description
								StringBuilder sb = new StringBuilder(porh.play.getActionDesc());

								if (mEventIsLive)
									comment.setPadding(0, 0, 0, Utils.getDIP(16));
								else
									comment.setPadding(0, 0, 0, Utils.getDIP(8));

								comment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

								// The description wraps within 240 - 28 - 28 = 184 dip. More than
								// two lines at 14 dip drops the text to 12 dip.
								int tvwidth = Utils.getDIP(240) - Utils.getDIP(28) - Utils.getDIP(28);
								StaticLayout sl = new StaticLayout(sb, comment.getPaint(), tvwidth,
								        Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
								if (sl.getLineCount() > 2) {
									if (mEventIsLive)
										comment.setPadding(0, 0, 0, Utils.getDIP(16));
									comment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
								}

								// add the pitcher's name
								if (ispostevent) {
									sb.append("\n\nPitching: ");
									Player player;
									if (porh.play.getInningHalf().equalsIgnoreCase("Top"))
										player = mHomeTeam.getPlayerById(porh.play.getPitcherId());
									else
										player = mAwayTeam.getPlayerById(porh.play.getPitcherId());
									if (player != null)
										sb.append(player.getFullName());
								}
								comment.setText(sb);

								comment.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										hideShotInfo();
									}
								});
							}

						} else {
							if (!mEventIsLive) {
								// at-bat and pitch number
								TextView atbat_desc = (TextView) view.findViewById(R.id.atbat_desc);
								if (atbat_desc != null) {
									StringBuilder sb = new StringBuilder();
									sb.append("At-Bat ");
									sb.append(porh.play.getPropertyValue("atbat-seq"));
									sb.append(": Pitch ");
									sb.append(porh.play.getPropertyValue("atbat-pitch-seq"));

									atbat_desc.setVisibility(View.VISIBLE);
									atbat_desc.setText(sb);
								}
							}

							TextView comment = (TextView) view.findViewById(R.id.comment);
							if (comment != null) {
								SpannableStringBuilder sb = new SpannableStringBuilder();

								String pitch_type = porh.play.getPitchType();
								// An unknown pitch type shows only the play description. Otherwise
								// the speed and type come first, then the description on its own
								// line in grey bold.
								if (!pitch_type.equals("unknown")) // if pitch type is known
								{
									String pitch_velocity = porh.play.getSubAction(0).getPitchSpeed();
									// A speed that is empty or "0" is treated as unknown and left
									// out.
									if (pitch_velocity.length() > 0 && !pitch_velocity.equals("0")) // if speed is known
									{
										sb.append(pitch_velocity);
										sb.append(" mph ");
									}
									sb.append(pitch_type);
									sb.append('\n');
									int start = sb.length();
									sb.append(porh.play.getActionDesc());

									sb.setSpan(new ForegroundColorSpan(Color.rgb(193, 193, 193)), start, sb.length(), 0);
									sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
								} else
									sb.append(porh.play.getActionDesc());

								comment.setText(sb);

								comment.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										hideShotInfo();
									}
								});
							}
						}

						// Set the next and previous arrows and corresponding shotIndex ranges
						if (nPrevShotIndex >= 0) {
							view.findViewById(R.id.arrow_left).setVisibility(View.VISIBLE);
							view.findViewById(R.id.arrow_left).setOnClickListener(
							        new View.OnClickListener() {

								        @Override
								        public void onClick(View v) {
									        // The list is checked again at click time because it
									        // may have changed since the popup was shown.
									        if (pitches_hits != null
									                && pitches_hits.size() > nPrevShotIndex) {
										        PitchOrHit p = pitches_hits.get(nPrevShotIndex);
										        showShotPopupForAction(p.play);
									        }
								        }
							        });
						} else
							view.findViewById(R.id.arrow_left).setVisibility(View.INVISIBLE);

						if (nNextShotIndex >= 0 && nNextShotIndex < pitches_hits.size()) {
							view.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
							view.findViewById(R.id.arrow_right).setOnClickListener(
							        new View.OnClickListener() {

								        @Override
								        public void onClick(View v) {
									        if (pitches_hits != null
									                && pitches_hits.size() > nNextShotIndex) {
										        PitchOrHit p = pitches_hits.get(nNextShotIndex);
										        showShotPopupForAction(p.play);
									        }
								        }
							        });
						} else
							view.findViewById(R.id.arrow_right).setVisibility(View.INVISIBLE);

						// Only a hidden popup fades in, so stepping between shots with the arrows
						// does not replay the animation.
						if (view.getVisibility() == View.GONE)
							// fade in over 300 milliseconds
							AnimationUtils.fadeIn(view, null, 0, 300);

						shotPopup = view;
					} catch (Exception e) {
						Diagnostics.e("BaseballEventController", e);
					}
				}
			}
		}

		protected void showFielderPopup(View v, boolean isBaserunner) {
			Player player = null;
			String playerid = null;
			Object item = v.getTag();
			if (item instanceof Player) {
				player = (Player) item;
				playerid = player.getPropertyValue("cbs-id");
			} else if (item instanceof String) {
				playerid = (String) item;
				// find player from cbs-id
				player = mAwayTeam.getPlayerByCbsId(playerid);
				if (player != null)
					teamid = mAwayTeamId;
				else {
					player = mHomeTeam.getPlayerByCbsId(playerid);
					teamid = mHomeTeamId;
				}
			}

			if (player != null) {
				View view = mHeader.findViewById(R.id.popup_fielder);
				if (view != null) {
					try {
						AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view
						        .getLayoutParams();
						params.x = (int) ((fieldWidth / 2) - Utils.getDIP(100));
						params.y = Utils.getDIP(16);

						// player image
						String url = player.getProfileIconUrl(mLeagueInt);
						if (url != null) {
							ImageView icon = (ImageView) view.findViewById(R.id.popup_icon);
							icon.setImageResource(R.drawable.roster_icon);
							ImageLoader.displayCachedImage(new ImageCallback(url, icon), icon);
						}

						// set player name, adjust position of line based on number of lines
						// in name, may grow to 2 lines
						TextView tv = (TextView) view.findViewById(R.id.popup_name);
						tv.setTypeface(Configuration.getProximaNovaBoldFont());
						tv.setText(player.getFullName());

						// Available name width is 200 - 8 - 40 - 8 - 16 = 128 dip. A longer name
						// wraps, and the line is then anchored below the position text instead of
						// the icon.
						int tvwidth = Utils.getDIP(200); // width
						tvwidth -= Utils.getDIP(8); // left padding
						tvwidth -= Utils.getDIP(40); // icon
						tvwidth -= Utils.getDIP(8); // left padding
						tvwidth -= Utils.getDIP(16); // right padding

						StaticLayout sl = new StaticLayout(player.getFullName(), tv.getPaint(), tvwidth,
						        Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
						int lineCount = sl.getLineCount();

						RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) view
						        .findViewById(R.id.popup_line).getLayoutParams();
						// addRule with the same verb replaces the earlier BELOW anchor, so reusing
						// these params across popups does not stack rules.
						if (lineCount == 1)
							rparams.addRule(RelativeLayout.BELOW, R.id.popup_icon);
						else
							rparams.addRule(RelativeLayout.BELOW, R.id.popup_position);

						// set player's position and number
						String position = player.getPropertyValue("position");
						StringBuilder sb = new StringBuilder();
						sb.append("#");
						sb.append(player.getPropertyValue("uniform-number"));
						sb.append(" ");
						sb.append(position);

						TextView tv1 = (TextView) view.findViewById(R.id.popup_position);
						tv1.setTypeface(Configuration.getProximaNovaBoldFont());
						tv1.setText(sb);

						// set line color
						int color;
						if (getPlayerTeamId().equals(mAwayTeamId))
							color = mAwayColorInt;
						else
							color = mHomeColorInt;
						view.findViewById(R.id.popup_line).setBackgroundColor(color);

						// set time and comment
						TextView time = (TextView) view.findViewById(R.id.popup_time);
						TextView comment = (TextView) view.findViewById(R.id.popup_comment);

						if (isBaserunner) {
							BaseballEvent event = BaseballEventController.this.getEvent();

							String id = player.getPropertyValue("cbs-id");
							// Bases are checked first, second, third. If the id matches none of
							// them, the time text is left as it was.
							if (event.getRunnerOnFirstId().equals(id))
								time.setText("ON FIRST");
							else if (event.getRunnerOnSecondId().equals(id))
								time.setText("ON SECOND");
							else if (event.getRunnerOnThirdId().equals(id))
								time.setText("ON THIRD");

							// find player comment at bat
							for (int i = 0; i < getCount(); i++) {
								item = getItem(i);
								if (item instanceof PlayerAtBat) {
									PlayerAtBat atbat = (PlayerAtBat) item;
									Player hitter = atbat.getHitter();
									if (hitter != null && hitter.getPropertyValue("cbs-id").equals(playerid)) {
										// use last sub-action for commentary
										SportsAction action = atbat.action.getSubAction(atbat.action
										        .getSubActionCount() - 1);
										comment.setText(action.getActionDesc());
									}
								}
							}
						} else {
							boolean usePitcherStats = false;
							time.setText("TODAY");
							// Pitcher positions P, RP and SP get pitcher stats; every other
							// position gets hitter stats.
							if (position.equals("P") || position.equals("RP") || position.equals("SP"))
								usePitcherStats = true;

							PbPHitterVsPitcher temp = new PbPHitterVsPitcher(player, usePitcherStats);

							if (usePitcherStats)
								comment.setText(temp.getPitcherDesc());
							else
								comment.setText(temp.getHitterDesc());
						}

						if (view.getVisibility() == View.GONE)
							// fade in over 300 milliseconds
							AnimationUtils.fadeIn(view, null, 0, 300);

						shotPopup = view;
					} catch (Exception e) {
						Diagnostics.e("BaseballEventController", e);
					}
				}
			}
		}
	}
}
