/*
 * Drives a soccer play-by-play list and, when the screen allows, a field header that plots each
 * goal and shot attempt as a coloured dot. refreshFieldContent turns each action's area code into
 * field coordinates, then a posted runnable rebuilds the dot views, which createShotView adds to
 * the shared shots container. Tapping a dot or a shot row marks it with a black animated copy
 * placed over the hidden original and opens a team popup with the goal zone, player, time and
 * arrows to neighbouring shots. The shots list, activeShot and shotContainer are shared by these
 * steps, so the field must exist before shots can be plotted or selected.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.adapters.EventActionsAdapter;
import com.cydevia.eventdetails.v1.ui.model.ActiveShotHolder;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cydevia.view.animation.AnimationUtils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collections;

class SoccerActionsAdapter extends EventActionsAdapter {

	private static final String TAG = "SoccerActionsAdapter";
	
    /**
     * Shots in the order their actions appear in the items, rebuilt on each refresh;
     * showPlayerShot uses this order for the previous/next arrows.
     */
    private final ArrayList<SoccerShot> shots = new ArrayList<SoccerShot>();
    /**
     * Currently highlighted dot: the hidden real view plus the black copy drawn over it; null when
     * nothing is selected.
     */
    private ActiveShotHolder activeShot;

	protected GameDetailsEventInfoHelper eventInfoHelper;
	
	/**
	 * Set by createShotView when it adds a dot, so it stays null until the first dot is drawn;
	 * hideActiveShot and showShotPopupForAction do nothing without it.
	 */
	private AbsoluteLayout shotContainer;

    /**
     * Copies the team ids and colours from the helper into the inherited fields used by getView
     * and createShotView.
     */
    SoccerActionsAdapter(GameDetailsEventInfoHelper infoHelper, int tabIndex) {
    	this.eventInfoHelper = infoHelper;
    	
		awayTeamId = this.eventInfoHelper.getAwayTeamId();
		homeTeamId = this.eventInfoHelper.getHomeTeamId();
		awayColorInt = this.eventInfoHelper.getAwayColorInt();
		homeColorInt = this.eventInfoHelper.getHomeColorInt();
		
		this.tabIndex = tabIndex;
    }

	@Override
	public String TAG() {
		return SoccerActionsAdapter.class.getSimpleName();
	}

    @Override
    protected void hideActiveShot() {
		// Undoes what mOnClickShot did: stops the copy's animation, shows the real dot again and
		// removes the copy from the container.
		if(null != shotContainer && null != activeShot) {
			activeShot.temp.clearAnimation();
			activeShot.real.setVisibility(View.VISIBLE);
			shotContainer.removeView(activeShot.temp);
			activeShot = null;
		}
    }

    /**
     * The field is left out on screens narrower than 400 and for league values 20 and 24.
     */
    protected boolean showSoccerField() {
    	if(Configuration.getScreenWidth() < 400)
    		return false;
    	int leagueInt = eventInfoHelper.getLeagueInt();
    	return leagueInt != 20 && leagueInt != 24;
    }
    
    @Override
    public void setListView(ListView lv) {
		Context context = lv.getContext();
		// The header is inflated only once; later calls with a field already present just run the
		// base setup.
		if(showSoccerField() && null == mHeader) {
			fieldWidth = Configuration.getScreenWidth() ;
			// Keeps the field image at a 640:384 aspect ratio, e.g. a 720-wide screen gives a
			// height of 432.
			fieldHeight = fieldWidth * 384.0 / 640.0;
			mHeader = LayoutInflater.from(context).inflate(R.layout.pbp_soccer_field, null);
			if(Configuration.getScreenWidth() < 500) {
				((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.soccer_field_small);
			} else {
				((ImageView)mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.soccer_field);
			}
			// Added as a non-selectable header, so it scrolls with the list and list positions
			// count it.
			lv.addHeaderView(mHeader, null, false);
			super.setListView(lv);
			// Image and dot container get the same height so dot coordinates computed from
			// fieldHeight match the drawn field.
			mHeader.findViewById(R.id.image_field).getLayoutParams().height = (int)fieldHeight;
			mHeader.findViewById(R.id.shots_container).getLayoutParams().height = (int)fieldHeight;
			// Tapping anywhere on the field background closes the shot popup.
			mHeader.findViewById(R.id.header_root).setOnClickListener(v -> hideShotInfo());
		} else {
			super.setListView(lv);
		}

    }

    @Override
	protected void setFieldContainer(FrameLayout frame) {
		fieldHeight = getLandscapeTabletFieldHeight();
		fieldWidth = fieldHeight * 640.0 / 384.0;
		mHeader = LayoutInflater.from(frame.getContext()).inflate(R.layout.pbp_soccer_field, null);
		((ViewGroup)frame).addView(mHeader);
		frame.getLayoutParams().width = (int) fieldWidth;
		((ImageView) mHeader.findViewById(R.id.image_field)).setImageResource(R.drawable.soccer_field);
		mHeader.findViewById(R.id.header_root).setOnClickListener(v -> hideShotInfo());
	}


	protected ArrayList<Object> getFieldItems() {
    	return mItems;
    }

    /**
     * Computes dot positions here, then builds the views in a posted runnable; returns early until
     * a field size is known.
     */
    @Override
    protected void refreshFieldContent(View fieldContainer) {
		if(null == fieldContainer)
			return;
		if(0 == fieldWidth || 0 == fieldHeight)
			return;

		shots.clear();
		// The field is treated as a grid of 56 columns by 30 rows; e.g. a 640 by 384 field has
		// cells of about 11.43 by 12.8.
		double cellWidth = fieldWidth / 56;
		double cellHeight = fieldHeight / 30;
		
		SportsAction action = null;
		for(Object obj : getFieldItems()) {
    		if(obj instanceof SportsAction) {
    			action = (SportsAction)obj;
    			String area = null;
    			String type = null;
    			// Action type 1 reads the score-area fields and type 2 the score-attempt fields;
    			// other types keep a null area and are skipped. Only the type 1 shot type is
    			// lower-cased here.
    			switch(action.getActionType()) {
    			case 1:
    				area = action.getPropertyValue("score-area");
    				type = action.getPropertyValue("score-type").toLowerCase();
    				break;
    			case 2:
    				area = action.getPropertyValue("score-attempt-area");
    				type = action.getPropertyValue("score-attempt-type");
    				break;
    			default:
    				break;
    			}
				// An area needs a side letter, a row letter and a column number, so anything under
				// three characters is not plotted.
				if(null != area && area.length() >= 3) {
					SoccerShot shot = new SoccerShot();
					shot.action = action;
					shot.shot_type = type;
					shots.add(shot);

					char ch1 = area.charAt(0);
					char ch2 = area.charAt(1);
					// Column number plus one, counted in cells from the owning side's goal line.
					int tmp = Utils.ParseInteger(area.substring(2)) + 1;

					// Row letter A maps to row 2, B to row 3 and so on, centred in the cell.
					// Example with a 640 by 384 field and area HB10: y = 3 * 12.8 + 6.4 = 44.8,
					// tmp = 11, x = 640 - 11 * 11.43 + 5.71 = 520; VB10 would give x about 131.4.
					// A side letter other than H or V leaves x at its default.
					shot.y = (ch2 - 'A' + 2) * cellHeight + cellHeight / 2.0;
					if(ch1 == 'H') {
						// home is on the right side of the field
						shot.x = fieldWidth - tmp * cellWidth + cellWidth / 2.0;
					} else if(ch1 == 'V') {
						// visitor is on the left side of the field
						shot.x = tmp * cellWidth + cellWidth / 2.0;
    				}
				}
    		}
    	}
		// View work runs later inside the posted runnable, reading the shots list filled above.
		SportCaster.postRunnable(() -> {
			// if there was a shot selected, save the ID so we can re-select it after creating shot views
			String selectedActionId = null;
			// The old highlight must be removed before removeAllViews, while its real view still
			// carries the shot tag.
			if(null != activeShot) {
				SoccerShot shot = (SoccerShot) activeShot.real.getTag();
				hideActiveShot();
				selectedActionId = shot.action.getID();
			}

			ArrayList<SoccerShot> sorted = new ArrayList<SoccerShot>();
			sorted.addAll(shots);
			// Sorts by action type in descending order, so attempts (type 2) are added first and
			// goals (type 1) last, drawing goals over overlapping attempts; the stable sort keeps
			// item order within each type.
			Collections.sort(sorted, (lhs, rhs) -> {
				if(lhs.action.getActionType() < rhs.action.getActionType())
					return 1;
				if(lhs.action.getActionType() > rhs.action.getActionType())
					return -1;
				return 0;
			});

			View initialSelect = null;
			AbsoluteLayout container = (AbsoluteLayout)mHeader.findViewById(R.id.shots_container);
			container.removeAllViews();
			for(SoccerShot shot : sorted) {
				// createShotView with inContainer true already adds the dot to the container, so
				// the loop only wires the click handler and tag.
				View shotView = createShotView(container.getContext(), shot, true, false);
				shotView.setOnClickListener(mOnClickShot);
				shotView.setTag(shot);

				// the previously selected shot is re-selected once all the views are created
				if(null != selectedActionId && shot.action.getID().equals(selectedActionId)) {
					selectedActionId = null;
					initialSelect = shotView;
				}
			}

			if(null != initialSelect) {
				// Selecting through the click handler restores the highlight, popup and list
				// selection for the shot chosen before the refresh.
				mOnClickShot.onClick(initialSelect);
			}
		});
    }

    /**
     * Shared by field dots and showShotPopupForAction; views without a SoccerShot tag are ignored.
     */
    private View.OnClickListener mOnClickShot = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final SoccerShot shot = (SoccerShot)v.getTag();
			if(null != shot) {
				hideActiveShot();
				// The real dot is hidden rather than removed so hideActiveShot can show it again.
				v.setVisibility(View.INVISIBLE);
				activeShot = new ActiveShotHolder();
				// The copy is drawn black and added to the container at the same spot, covering
				// the hidden dot.
				activeShot.temp = createShotView(v.getContext(), shot, true, true);
				activeShot.real = v;
				activeShot.temp.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.tween));
				// The copy has no tag or listener and is not clickable, so taps and the id search
				// in showShotPopupForAction skip it.
				activeShot.temp.setClickable(false);
				showPlayerShot(shot);

				// Also moves the list selection to the shot's action.
				selectItem(shot.action);
			}
		}
	};

    /**
     * Builds a round dot centred on the shot's x and y, 21dip across or 30dip on extra-large
     * devices. Selected dots are black; otherwise the colour is the home colour when team-idref
     * equals the home id, else the away colour. Goals and own goals get the made icon, with a
     * separate variant outside the container; all others get the missed icon.
     */
    private View createShotView(Context context, SoccerShot shot, boolean inContainer, boolean selected) {
		int height = Utils.getDIP(21);
		if(mIsXLargeDevice) {
			height = Utils.getDIP(30);
		}
		ImageView img = new ImageView(context);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(height, height, (int)shot.x - height/2, (int)shot.y - height/2);

    	OvalShape oval = new OvalShape();
    	ShapeDrawable cd = new ShapeDrawable(oval);
    	String teamId = shot.action.getPropertyValue("team-idref");
    	if (selected) {
			cd.getPaint().setColor(Color.BLACK);
	    } else if(teamId.equals(eventInfoHelper.getHomeTeamId())) {
			cd.getPaint().setColor(homeColorInt);
		} else {
			cd.getPaint().setColor(awayColorInt);
		}
		img.setBackground(cd);
		
		if(null != shot.shot_type && (shot.shot_type.equals("own goal") || shot.shot_type.equals("goal"))) {
			if(inContainer) {
				img.setImageResource(R.drawable.bb_made);
			} else {
				img.setImageResource(R.drawable.bb_made_normal);
			}
		} else {
			img.setImageResource(R.drawable.bb_missed_normal);
		}
		// Dots for the field are added straight into the container; popup dots are returned for
		// the caller to place.
		if(inContainer) {
			shotContainer =(AbsoluteLayout)mHeader.findViewById(R.id.shots_container);
			shotContainer.addView(img, params);
		}

		return img;
	}

    private void showPlayerShot(SoccerShot shot) {
		try {
			String teamId = shot.action.getPropertyValue("team-idref");
			int index = 0;
			// Position of the shot by equals in the shots list; if absent, index ends at the list
			// size and no right arrow is shown.
			for(SoccerShot s : shots) {
				if(s.equals(shot))
					break;
				index++;
			}
			final int prev = index - 1;
			final int next = index + 1;
			View popup = null;
			int color = 0;
			// Only one popup is visible at a time: the away popup for away-team shots, the home
			// popup for any other team id; narrow screens get tighter padding and an 8dip side
			// margin.
			if(teamId.equals(eventInfoHelper.getAwayTeamId())) {
				popup = mHeader.findViewById(R.id.away_popup_container);
				mHeader.findViewById(R.id.home_popup_container).setVisibility(View.GONE);
				color = awayColorInt;
				if(Configuration.getScreenWidth() < 500) {
					((TextView)popup.findViewById(R.id.shot_time)).setPadding(0, Utils.getDIP(4), 0, Utils.getDIP(4));
					((RelativeLayout.LayoutParams)popup.getLayoutParams()).rightMargin = Utils.getDIP(8);
				}
			} else {
				popup = mHeader.findViewById(R.id.home_popup_container);
				mHeader.findViewById(R.id.away_popup_container).setVisibility(View.GONE);
				color = homeColorInt;
				if(Configuration.getScreenWidth() < 500) {
					((TextView)popup.findViewById(R.id.shot_time)).setPadding(0, Utils.getDIP(4), 0, Utils.getDIP(4));
					((RelativeLayout.LayoutParams)popup.getLayoutParams()).leftMargin = Utils.getDIP(8);
				}
			}
			popup.findViewById(R.id.shot_line).setBackgroundColor(color);
			
			// turn off all the field zones
			popup.findViewById(R.id.top_left).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.top_center).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.middle_left).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.middle_right).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.middle_center).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.bottom_left).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.bottom_right).setVisibility(View.INVISIBLE);
			popup.findViewById(R.id.bottom_center).setVisibility(View.INVISIBLE);
			
			
			// pick the zone for the selected shot
			RelativeLayout child = null;
			String zone = shot.action.getPropertyValue("score-zone").toLowerCase();
			// Zones are matched by name or number; numbers run 1-3 across the top, 4-6 across the
			// bottom from right to left, and 7-9 across the middle. An unmatched value leaves
			// every zone hidden.
			switch(zone) {
				case "top/left":
				case "1":
					child =  (RelativeLayout)popup.findViewById(R.id.top_left);
					break;
				case "top/center":
				case "2":
					child =  (RelativeLayout)popup.findViewById(R.id.top_center);
					break;
				case "top/right":
				case "3":
					child =  (RelativeLayout)popup.findViewById(R.id.top_right);
					break;
				case "bottom/left":
				case "6":
					child =  (RelativeLayout)popup.findViewById(R.id.bottom_left);
					break;
				case "bottom/center":
				case "5":
					child =  (RelativeLayout)popup.findViewById(R.id.bottom_center);
					break;
				case "bottom/right":
				case "4":
					child =  (RelativeLayout)popup.findViewById(R.id.bottom_right);
					break;
				case "middle/left":
				case "7":
					child =  (RelativeLayout)popup.findViewById(R.id.middle_left);
					break;
				case "middle/center":
				case "8":
					child =  (RelativeLayout)popup.findViewById(R.id.middle_center);
					break;
				case "middle/right":
				case "9":
					child =  (RelativeLayout)popup.findViewById(R.id.middle_right);
					break;
			}
			
			String teamName = "";

			// Home team name comes from participant position 0, any other team from position 1;
			// the name stays empty without an event.
			if(teamId.equals(eventInfoHelper.getHomeTeamId())) {
				if(eventInfoHelper.getEvent() != null)
					teamName = ((ScTeam)eventInfoHelper.getEvent().getParticipantByPosition(0)).getTeamName();
			} else {
				if(eventInfoHelper.getEvent() != null)
					teamName = ((ScTeam)eventInfoHelper.getEvent().getParticipantByPosition(1)).getTeamName();
			}


			TextView name = popup.findViewById(R.id.shot_name);
			name.setText(shot.action.getPropertyValue("player-full"));
			name.setTypeface(Configuration.getProximaNovaBoldFont());
			((TextView)popup.findViewById(R.id.shot_team)).setText(teamName.toUpperCase());
			((TextView)popup.findViewById(R.id.shot_time)).setText(shot.action.getPropertyValue("minutes-elapsed"));
			
			TextView commentTV = popup.findViewById(R.id.shot_comment);
			commentTV.setText(shot.action.getActionDesc());
			// Tapping the description closes the popup.
			commentTV.setOnClickListener(v -> hideShotInfo());

			// draw the shot marker in the zone
			if(null != child) {
				int height = Utils.getDIP(21);
				if(mIsXLargeDevice) {
					height = Utils.getDIP(30);
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Any dot left from an earlier shot is removed before the new one is centred in
				// the zone.
				child.removeAllViews();
				child.addView(createShotView(child.getContext(), shot, false, false), params);
				child.setVisibility(View.VISIBLE);
			}
			
			// Fades in only when the popup is hidden, so moving between shots of the same team
			// does not replay the animation.
			if(popup.getVisibility() == View.GONE) {
				AnimationUtils.fadeIn(popup, null, 0, 300);
			}

			if(prev >= 0) {
				popup.findViewById(R.id.shot_arrow_left).setVisibility(View.VISIBLE);
				// Arrow taps go through showShotPopupForAction, which finds the neighbouring
				// shot's dot by action id and selects it as a click would.
				popup.findViewById(R.id.shot_arrow_left).setOnClickListener(v -> showShotPopupForAction(shots.get(prev).action));
			} else {
				popup.findViewById(R.id.shot_arrow_left).setVisibility(View.INVISIBLE);
			}
			if(next >= 0 && next < shots.size()) {
				popup.findViewById(R.id.shot_arrow_right).setVisibility(View.VISIBLE);
				popup.findViewById(R.id.shot_arrow_right).setOnClickListener(v -> showShotPopupForAction(shots.get(next).action));
			} else {
				popup.findViewById(R.id.shot_arrow_right).setVisibility(View.INVISIBLE);
			}

			// Kept for the base class, which receives the popup currently shown.
			shotPopup = popup;
			
		} catch(Exception e) {
			// Any failure while filling the popup, such as a missing property or view, is logged
			// and the popup is left as it was.
			Diagnostics.e(TAG, e);			
		}
		
	}
    
    @Override
    protected void showShotPopupForAction(SportsAction action) {
		if(null == shotContainer) {
			Diagnostics.w(TAG, "showShotPopupForAction, shotContainer == null");
			return;
		}
		// find the shot in the container for the given action id
		String id = action.getID();
		int count = shotContainer.getChildCount();
		// Scans the dots for the one tagged with this action's id and selects it; does nothing
		// when no dot matches.
		for(int i = 0; i < count; i++) {
			View view = shotContainer.getChildAt(i);
			SoccerShot shot = (SoccerShot)view.getTag();
			if(null != shot && shot.action.getID().equals(id)) {
				mOnClickShot.onClick(view);
				return;
			}
		}
	}

	void updateViewClickAction(View v, SportsAction action)  {
		// Falls back to the attempt area when the score area is empty; rows whose area is under
		// three characters get the non-shot click handler and no selector.
		String area = action.getPropertyValue("score-area");
		if(area.length() == 0) {
			area = action.getPropertyValue("score-attempt-area");
		}
		if(null == area || area.length() < 3) {
			v.setOnClickListener(mOnClickNonShotItem);
			v.setBackgroundColor(Color.TRANSPARENT);
		} else {
			ThemeHelper.setSelectorBackground(v);
			v.setOnClickListener(mOnClickShotItem);
			v.setTag(action);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext() ;
		Object obj = getItem(position);
		if(obj instanceof SportsAction) {
			SportsAction action = (SportsAction)obj;
			// Recycles a row only if it came from the soccer item layout, since the base class may
			// supply other row types.
			if(null == convertView || convertView.getId() != R.id.soccer_pbp_item) {
				convertView = LayoutInflater.from(context).inflate(R.layout.soccer_pbp_item, parent, false);
				convertView.findViewById(R.id.away_stroke).setBackgroundColor(awayColorInt);
				convertView.findViewById(R.id.home_stroke).setBackgroundColor(homeColorInt);
				TextView inflatedComment = (TextView) convertView.findViewById(R.id.comment);
				// Each TextView's inflated typeface is stored in its tag so it can be restored
				// below after a bold font was set for an earlier action.
				inflatedComment.setTag(inflatedComment.getTypeface());
				TextView inflatedScore = (TextView) convertView.findViewById(R.id.score);
				inflatedScore.setTag(inflatedScore.getTypeface());
			}
			
        	updateViewClickAction(convertView, action);

			TextView tvShortInfo = (TextView) convertView.findViewById(R.id.comment);
			tvShortInfo.setText(action.getActionDesc());
			tvShortInfo.setTypeface((Typeface) tvShortInfo.getTag());

			TextView tvTime = (TextView) convertView.findViewById(R.id.time);
			tvTime.setText(action.getPropertyValue("minutes-elapsed"));

			TextView tvScore = (TextView) convertView.findViewById(R.id.score);
			tvScore.setText("");
			tvScore.setTypeface((Typeface) tvScore.getTag());

            ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
			int primaryColor = ThemeHelper.getColor(3), secondaryColor = ThemeHelper.getColor(1), tertiaryColor = ThemeHelper.getColor(1);
			boolean isInSaved = false;
			// The selected row shows white text on the acting team's colour.
			if (position == lastSelectedPosition) {
				primaryColor = Color.WHITE;
				secondaryColor = Color.WHITE;
				tertiaryColor = Color.WHITE;
				isInSaved = true;
			}

			tvShortInfo.setTextColor(primaryColor);
			tvTime.setTextColor(secondaryColor);
			tvScore.setTextColor(tertiaryColor);
			
			String teamId = action.getTeamId();
			// Rows with a team id show that team's side stroke; rows without one show no stroke
			// and use the accent colour as bold info lines.
			if(teamId.length() > 0) {
				boolean isAwayAction = false;
				
				if(teamId.equals(awayTeamId)) {
					if (isInSaved)
						convertView.setBackgroundColor(awayColorInt);
					isAwayAction = true;
					convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
					convertView.findViewById(R.id.away_stroke).setVisibility(View.VISIBLE);
				} else {
					if (isInSaved)
						convertView.setBackgroundColor(homeColorInt);
					convertView.findViewById(R.id.home_stroke).setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
				}

				String scoreTeam = action.getPropertyValue("score-team");
				if(scoreTeam.length() > 0) {
					String otherTeam = action.getPropertyValue("score-team-opposing");
					
					// For an own goal the two score values are swapped before the score line is
					// built.
					if(action.getPropertyValue("score-type").equals("Own Goal")) {
						String tmp = scoreTeam;
						scoreTeam = otherTeam;
						otherTeam = tmp;
					}

					StringBuilder scoreStr = new StringBuilder();
					// The score always reads away-home; for away actions the opposing value comes
					// first, e.g. score-team 2 and score-team-opposing 1 on an away action give
					// 1-2.
					if(isAwayAction) {
						scoreStr.append(otherTeam).append("-").append(scoreTeam);
					} else {
						scoreStr.append(scoreTeam).append("-").append(otherTeam);
					}
									
					// Goals (type 1) are shown in bold.
					if(action.getActionType() == 1) {
						tvShortInfo.setTypeface(Configuration.getProximaNovaSboldFont());
						tvScore.setTypeface(Configuration.getProximaNovaSboldFont());
					}
					
					tvScore.setText(scoreStr.toString());
				}
			} else {
				convertView.findViewById(R.id.away_stroke).setVisibility(View.INVISIBLE);
				convertView.findViewById(R.id.home_stroke).setVisibility(View.INVISIBLE);
				tvShortInfo.setTypeface(Configuration.getProximaNovaSboldFont());
                ThemeHelper.setAccentTextColor(tvShortInfo);
                ThemeHelper.setAccentTextColor(tvTime);
			}
		} else {
			// Non-action items are rendered by the base adapter.
			return super.getView(position, convertView, parent);
		}
		return convertView;
	}
}
