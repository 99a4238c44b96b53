/*
 * Fills one list row with a drive summary: duration, yards, plays, and the team logo and
 * abbreviation. createViewForHolder inflates the row layout, and generateHolder wraps it in a
 * ViewHolder that looks up the child views once and applies theme colors. bindToHolder clears
 * those views and fills them from driveInfo, which setDriveInfo can swap for newer data before the
 * next bind.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.sports.SportsAction;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

public class FootballDriveRV
{
	private static String TAG = "FootballDriveRV";

    BaseGameTrackerController controller;
    SportsAction driveInfo;
    int leagueInt;

	public FootballDriveRV(BaseGameTrackerController controller, SportsAction driveSummary)
	{
		super();
		this.driveInfo = driveSummary;
		// The league value is copied once here and does not follow later changes on the
		// controller.
		this.leagueInt = controller.mLeagueInt;
		this.controller = controller;
	}
	
	public void setDriveInfo(SportsAction updatedDriveInfo)
	{
		driveInfo = updatedDriveInfo;
	}

	public void bindToHolder(ViewHolder holder)
	{
        try
        {
			// Clearing first means a recycled holder shows no values from its previous row, even
			// if a later step throws and the exception is only logged.
			holder.resetViews();

			String totalTime = driveInfo.getDriveDuration();
			// Empty values fall back to "0:00" for duration and "0" for yards and plays.
			if (totalTime.length() == 0) totalTime = "0:00";
			holder.driveDuration.setText(totalTime);
			holder.durationLabel.setVisibility(View.VISIBLE);
	
			String yardsStr = driveInfo.getDriveYards();
			if (yardsStr.length() == 0) yardsStr = "0";
			holder.yardsValue.setText(yardsStr);
			// The singular label is used only when the value is exactly "1", so "1.0" or "01"
			// still show the plural.
			holder.yardsLabel.setText("1".equals(yardsStr) ? "YD" : "YDS");
			
			String plays = driveInfo.getDrivePlays();
			if (plays.length() == 0) plays = "0";
			holder.playsValue.setText(plays);
			holder.playsLabel.setText("1".equals(plays) ? "PLAY" : "PLAYS");
			holder.playsLabel.setVisibility(View.VISIBLE);
	
			Bitmap teamLogo = null;
			String teamAbbrev = null;
			String teamId = driveInfo.getTeamId();
	
			// A team id that matches neither team leaves the logo and the abbreviation null, so
			// both views end up empty.
			if (controller.isHomeTeamId(teamId))
			{
				teamLogo = controller.homeBitmap;
				teamAbbrev = controller.mHomeTeam.getAbbreviatedName();
			}
			else if (controller.isAwayTeamId(teamId))
			{
				teamLogo = controller.awayBitmap;
				teamAbbrev = controller.mAwayTeam.getAbbreviatedName();
			}
			holder.teamAbbv.setText(teamAbbrev);
			
			holder.teamLogo.setImageBitmap(teamLogo);
        }
        catch (Exception e)
        {
            Diagnostics.e(TAG, e);
        }
	}
	
	public static View createViewForHolder(ViewGroup parent)
	{
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.game_tracker_live_football_drive_bar, parent, false);
	}
	
	public static Object generateHolder(View v)
	{
		return new ViewHolder(v);
	}
	
	/**
	 * Caches the row's child views. Theme colors are applied once here at creation, not on each
	 * bind.
	 */
	public static class ViewHolder
	{	
		View root;
		ImageView teamLogo;
		TextView teamAbbv;
		TextView playsValue;
		TextView playsLabel;
		TextView yardsValue;
		TextView yardsLabel;
		TextView driveDuration;
		TextView durationLabel;
		
		ViewHolder(View v)
		{
			root = v;
			teamLogo = (ImageView)v.findViewById(R.id.team_logo);
			teamAbbv = (TextView)v.findViewById(R.id.team_abbv);
			playsValue = (TextView)v.findViewById(R.id.plays_value);
			playsLabel = (TextView)v.findViewById(R.id.plays_label);
			yardsValue = (TextView)v.findViewById(R.id.yards_value);
			yardsLabel = (TextView)v.findViewById(R.id.yards_label);
			driveDuration = (TextView)v.findViewById(R.id.drive_duration);
			durationLabel = (TextView)v.findViewById(R.id.duration_label);
			
			ThemeHelper.setPrimaryTextColor(teamAbbv);
			ThemeHelper.setTertiaryTextColor(playsValue);
			ThemeHelper.setTertiaryTextColor(playsLabel);
			ThemeHelper.setTertiaryTextColor(yardsValue);
			ThemeHelper.setTertiaryTextColor(yardsLabel);
			ThemeHelper.setTertiaryTextColor(driveDuration);
			ThemeHelper.setTertiaryTextColor(durationLabel);
			ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.top_stroke));
			ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));

			ThemeHelper.setBackgroundColor(v);
		}
		
		/**
		 * Only the value views are cleared, because bindToHolder sets every label on each bind.
		 */
		void resetViews()
		{
			teamLogo.setImageDrawable(null);
			teamAbbv.setText("");
			playsValue.setText("");
			yardsValue.setText("");
			driveDuration.setText("");
		}
	}

}
