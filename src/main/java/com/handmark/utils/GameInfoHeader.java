/*
 * Fills a reusable game-info header view for one SportsEvent with a status/time line and a network
 * line. For one channel, a logo image takes the place of the network text. getView first reuses or
 * inflates the layout, then applies one of two color schemes. It then picks the status text from
 * the event status code and the sport, and last decides what the network line shows. The event is
 * fixed at construction and may be null; in that case only the colors are applied, and the texts
 * keep whatever the reused view held.
 */
package com.handmark.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.cysario.sclib.R;

import java.util.Calendar;

public class GameInfoHeader {
	SportsEvent mEvent;
	
	public GameInfoHeader(SportsEvent event) {
		mEvent = event;
	}
	
	public View getView(View v, ViewGroup group) {
		Context context = group.getContext();
		
		// A recycled view is reused only when its id equals the layout resource id, which is
		// stamped on the view right after inflating; any other view passed in is replaced by a
		// fresh one.
		if (v == null || v.getId() != R.layout.gameinfo_header) {
			v = LayoutInflater.from(context).inflate(R.layout.gameinfo_header, null);
			v.setId(R.layout.gameinfo_header);
			TextView tv = (TextView)v.findViewById(R.id.gameinfo_status_time);
			// The font is set only on a fresh inflate, since a reused view already carries it.
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
		}

		TextView gameinfo_status_time = (TextView)v.findViewById(R.id.gameinfo_status_time);
        TextView gameinfo_tv_network = (TextView)v.findViewById(R.id.gameinfo_tv_network);
        
        // sport code 29 is golf
        boolean isMasters = (mEvent != null && mEvent.getSportCode() == 29 && Constants.isMastersEvent(mEvent.getID()));
        // Both branches set the same colors, background and stroke visibility, so a view recycled
        // from the other scheme is fully reset.
        if (isMasters) {
            gameinfo_status_time.setTextColor(Color.WHITE);
            gameinfo_tv_network.setTextColor(Color.LTGRAY);
            v.setBackgroundResource(R.color.black_50);
            
            // for the Masters, hide the top/bottom strokes
            v.findViewById(R.id.score_header_top_stroke).setVisibility(View.GONE);
            v.findViewById(R.id.score_header_bottom_stroke).setVisibility(View.GONE);
        } else {
            ThemeHelper.setAccentTextColor(gameinfo_status_time);
            ThemeHelper.setSecondaryTextColor(gameinfo_tv_network);
            ThemeHelper.setBackgroundColor(v);
            v.findViewById(R.id.score_header_top_stroke).setVisibility(View.VISIBLE);
            v.findViewById(R.id.score_header_bottom_stroke).setVisibility(View.VISIBLE);
        }

		if (mEvent != null) {
			long lstartdate = mEvent.getStartDate();
			long lenddate = mEvent.getEndDate();
			
			int eventstatus = mEvent.getEventStatus();
			// 1 = pregame
			if(eventstatus == 1){
				StringBuilder sbDate = new StringBuilder();
				
				// Same-month ranges print the end as a bare day number: a start on the 5th and an
				// end on the 8th of one month give the short start date followed by " - 8".
				// Otherwise the full short end date follows, unless the end date is zero.
				if (Utils.isSameMonth(lstartdate, lenddate)) {
					sbDate.append(Utils.formatDateShort(context, lstartdate, false));
					sbDate.append(" - ");
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(lenddate);
					sbDate.append(cal.get(Calendar.DAY_OF_MONTH));
				} else {
	                sbDate.append(Utils.formatDateShort(context, lstartdate, false));
					if (lenddate != 0) {
	                    sbDate.append(" - ");
	                    sbDate.append(Utils.formatDateShort(context, lenddate, false));
					}
				}
				
				// golf shows the date before the time, other sports the time first; the date is shown in caps
                StringBuilder sb = new StringBuilder();
                if (mEvent.getSportCode() == 29) {
                    sb.append(sbDate.toString().toUpperCase());
                    sb.append(" ");
                    sb.append(mEvent.getStartTime());
                } else {
                    sb.append(mEvent.getStartTime());
                    sb.append(" ");
                    sb.append(sbDate.toString().toUpperCase());
                }

				gameinfo_status_time.setText(sb);
			}
			else if(eventstatus == 4)
			{	
				gameinfo_status_time.setText("POSTPONED");
			}
			else if(eventstatus == 6)
			{	
				gameinfo_status_time.setText("CANCELED");
			}
			// 2 = live, 10 = suspended, 7 = delayed
			else if(eventstatus == 2 || eventstatus == 10 || eventstatus == 7)
			{
                // Golf shows the round and its state, and motor racing shows the lap count; for
                // any other sport the builder stays empty and the status line is cleared.
                StringBuilder sb = new StringBuilder();
                if (mEvent.getSportCode() == 29) {
                    sb.append("ROUND ");
                    sb.append(mEvent.getPropertyValue("round"));
                    
                    // A suspended round reports only that. Otherwise the round is COMPLETE when
                    // its "break" property is "true", and a delayed event appends DELAYED after
                    // the state.
                    if (eventstatus == 10) {
                        sb.append(" - SUSPENDED");
                    } else {
                        boolean isRoundComplete = mEvent.getPropertyValue("break").equals("true");
                        if (isRoundComplete) {
                            sb.append(" - COMPLETE");
                        } else {
                            sb.append(" - IN PROGRESS");
                        }

                        if (eventstatus == 7) {
                            sb.append("  DELAYED");
                        }
                    }
                } else if ((Constants.isMotorRacing(mEvent.getSportCode()))) {
                	String lap = mEvent.getPropertyValue("lap");
                	String laps = mEvent.getPropertyValue("laps-total");
                    sb.append("LAP ");
                    sb.append(lap);
                    sb.append("/");
                    sb.append(laps);
                    
                    // A yellow "flag-state" adds the caution note: lap 40 of 200 under yellow
                    // reads "LAP 40/200 - UNDER CAUTION".
                    if (mEvent.getPropertyValue("flag-state").equals("yellow")) {
                        sb.append(" - UNDER CAUTION");
                    }
                }
                
                gameinfo_status_time.setText(sb);
				
			}

            // 3 = final
            if(eventstatus == 3)
			{	
                // The text is "FINAL", plus "/PLAYOFF" when the participant at position 0, cast to
                // Player, has its playoff property set to "true".
                StringBuilder sb = new StringBuilder();
                sb.append("FINAL");

                Player p = (Player)mEvent.getParticipantByPosition(0);
                if (p != null && p.getPropertyValue("playoff").equals("true")) {
                    sb.append("/PLAYOFF");
                }
                gameinfo_status_time.setText(sb);

                // For a final event, the network line is reused for the uppercased start–end date
                // range, and the logo is hidden so the dates show.
                StringBuilder sbDate = new StringBuilder();
                sbDate.append(Utils.formatDateShort(context, lstartdate, true));
                if (lenddate != 0) {
                    sbDate.append(" - ");
                    sbDate.append(Utils.formatDateShort(context, lenddate, true));
                }
                gameinfo_tv_network.setText(sbDate.toString().toUpperCase());
                gameinfo_tv_network.setVisibility(View.VISIBLE);
                v.findViewById(R.id.gameinfo_cbs_logo).setVisibility(View.GONE);
			}
            else if (eventstatus != 3)
            {
    			// Every non-final status, including postponed and canceled, shows the network. The
    			// logo image replaces the text when the channel string equals the one it is
    			// compared with; otherwise the text is shown and the logo hidden.
    			ImageView cbs_logo = (ImageView)v.findViewById(R.id.gameinfo_cbs_logo);
                String tv_network = mEvent.getTVChannel();
                if (tv_network.equals("CBS")) {
       				cbs_logo.setImageResource(R.drawable.cbs_logo);
                    cbs_logo.setVisibility(View.VISIBLE);
                    gameinfo_tv_network.setVisibility(View.GONE);
                } else {
                    gameinfo_tv_network.setText(tv_network);
                    gameinfo_tv_network.setVisibility(View.VISIBLE);
                    cbs_logo.setVisibility(View.GONE);
	            }
			}
		}
		
		return v;
	}
}
