/*
 * Soccer score header view. getHudLayout picks the pre-event, live or post-event layout from the
 * event state. updateHudMidevent fills the live layout: it styles the score, record, box and clock
 * views, then writes the scores, a status line, the TV channel and the team records. It reads
 * event and team data through eventInfoHelper and does nothing while that or its event is null.
 */
package com.cydevia.eventdetails.v1.soccer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.common.hud.TeamSportHudView;
import com.cydevia.utils.ChannelUtils;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class SoccerHud extends TeamSportHudView{
	public SoccerHud(Context context){
		super(context);
	}

	public SoccerHud(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public SoccerHud(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	protected int getHudLayout() {
		int hudLayout;
		if(eventInfoHelper != null && eventInfoHelper.getEvent() != null && !eventInfoHelper.getEvent().isPreEvent()){
			if(GameDetailsEventInfoHelper.isLiveEvent(eventInfoHelper.getEvent())){
				hudLayout = R.layout.hud_soccer_midevent;
			}else{
				hudLayout = R.layout.hud_soccer_postevent;
			}
		}else{
			hudLayout = R.layout.hud_soccer_preevent;
		}
		return hudLayout;
	}

	@Override
	public void updateHudMidevent(){
		// The view lookups below assume the mid-event layout is the one inflated.
		if(eventInfoHelper == null || eventInfoHelper.getEvent() == null)
			return;

		SportsEvent event = eventInfoHelper.getEvent();
		ScTeam awayTeam = eventInfoHelper.getAwayTeam();
		ScTeam homeTeam = eventInfoHelper.getHomeTeam();

		TextView txtAwayScore = (TextView) findViewById(R.id.away_score);
		txtAwayScore.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(txtAwayScore);
		txtAwayScore.setText(awayTeam.getScore());

		TextView txtHomeScore = (TextView) findViewById(R.id.home_score);
		txtHomeScore.setTypeface(Configuration.getProximaNovaBoldFont());
		ThemeHelper.setPrimaryTextColor(txtHomeScore);
		txtHomeScore.setText(homeTeam.getScore());

		TextView txtAwayRecord = (TextView) findViewById(R.id.away_record);
		txtAwayRecord.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(txtAwayRecord);

		TextView txtHomeRecord = (TextView) findViewById(R.id.home_record);
		txtHomeRecord.setTypeface(Configuration.getProximaNovaSboldFont());
		ThemeHelper.setSecondaryTextColor(txtHomeRecord);

		TextView topBox = (TextView) findViewById(R.id.top_box_text);
		ThemeHelper.setSecondaryTextColor(topBox);

		TextView bottomBox = (TextView) findViewById(R.id.bottom_box_text);
		bottomBox.setTypeface(Configuration.getProximaNovaSboldFont());
		bottomBox.setText("");
		ThemeHelper.setPrimaryTextColor(bottomBox);

		TextView txtRemaining = (TextView) findViewById(R.id.event_timeremaining);
		txtRemaining.setTypeface(Configuration.getProximaNovaBoldFont());
		txtRemaining.setTextColor(ContextCompat.getColor(getContext(), R.color.live_red));

		//pull the logos inward on narrow screens
		if(Configuration.getScreenWidth() < 500){
			View imgHomeLogo = findViewById(com.handmark.sportcaster.R.id.home_logo);
			RelativeLayout.LayoutParams homeLogoParams = (RelativeLayout.LayoutParams) imgHomeLogo.getLayoutParams();
			homeLogoParams.leftMargin -= Utils.getDIP(20);

			View imgAwayLogo = findViewById(com.handmark.sportcaster.R.id.away_logo);
			RelativeLayout.LayoutParams awayLogoParams = (RelativeLayout.LayoutParams) imgAwayLogo.getLayoutParams();
			awayLogoParams.rightMargin -= Utils.getDIP(20);
		}

		String timeText = event.getTimeRemaining();
		StringBuilder remaining = new StringBuilder();
		int status = event.getEventStatus();
		// Status 2 with period "5" shows "PEN" and the shootout score, home first: home 4 and away
		// 3 gives "PEN\n4-3". Other live periods show the time remaining.
		if(status == 2){
			String period = event.getPeriod();
			if("5".equals(period)){
				remaining.append("PEN\n");
				String p1 = awayTeam.getPropertyValue("goals-shootout");
				String p2 = homeTeam.getPropertyValue("goals-shootout");
				remaining.append(p2).append("-").append(p1);
				txtRemaining.setGravity(Gravity.CENTER_HORIZONTAL);
			}else{
				remaining.append(timeText);
			}
		}else if(status == 8){
			if(event.getPeriod().equals("1")){
				remaining.append("HT");
			}else{
				remaining.append("END ");
				if(event.getPeriod().equals("2")){
					remaining.append("2nd");
				}else if(event.getPeriod().equals("3")){
					remaining.append("ET1");
				}else{
					remaining.append("ET2");
				}
			}
		}
		txtRemaining.setText(remaining);

		// This runs after the bottom box was cleared above, so the bottom box ends up with only
		// what this call sets.
		updateBottomBoxPreevent(event, awayTeam, homeTeam, txtAwayRecord, txtHomeRecord, bottomBox);

		String tvchannel = event.getTVChannel();
		// With no TV channel the top box is hidden.
		if(!tvchannel.isEmpty()){
			topBox.setText(ChannelUtils.INSTANCE.getTVStationLogoAsSpannable(tvchannel, ChannelUtils.INSTANCE.getParamountPlusNetworks(), true, false, false));
		}else{
			topBox.setVisibility(GONE);
		}

		// Team records are filled only when the event has no name.
		if(event.getEventName().isEmpty()){
			txtAwayRecord.setText(awayTeam.getRecord());
			txtHomeRecord.setText(homeTeam.getRecord());
		}
	}
}
