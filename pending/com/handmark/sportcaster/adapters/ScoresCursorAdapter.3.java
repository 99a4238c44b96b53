package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.data.Configuration;

/**
 * Silences Android lint's CutPasteId check for this class.
 */
@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {
    
    /**
     * Text colors passed to setTextColor. The live and future groups style their own row types,
     * and clrAltStatus colors the status label of other events.
     */
    protected int cLiveTeam;
    protected int cLiveStatus;
    protected int cLiveScore;
    protected int cLiveRecord;
    protected int cLiveTV;
    protected int cLiveRank;
    protected int cFutureTeam;
    protected int cFutureStatus;
    protected int cFutureRecord;
    protected int cFutureTV;
    protected int cFutureRank;
    protected int clrAltStatus;
    
    /**
     * Holds the child views of one row. The nickname views may be null when the row layout lacks
     * them, and every styling method checks for that before using them.
     */
    public class ViewHolder {
        View view;
        
        ImageView home_logo;
        ImageView away_logo;
        TextView home_team;
        TextView away_team;
        TextView network;        
        TextView home_team_rank;
        TextView away_team_rank;        
        TextView status;
        TextView lineunder;
        TextView moneyline;
        TextView home_team_record;
        TextView away_team_record;
        TextView home_team_score;
        TextView away_team_score;
        
        boolean isVideo;
        
        TextView event_name;
        TextView event_desc;
        TextView event_status;
        ImageView event_liveicon;
        TextView event_livetext;
        TextView event_leader_label;
        TextView event_leader_value;
        TextView event_site;
        ImageView event_icon;
        ImageView livevideo_icon;
                               
        public long index;
        public String cbsId;
        public boolean isAnimating;        
         
        TextView down_distance;
        ImageView away_possession;
        ImageView home_possession;
        
        TextView home_nickname;
        TextView away_nickname;
        
        ImageView video_reminder;
	}
    
    /**
     * Styles a row for an event in progress with the live colors for status, network, teams,
     * ranks, records and scores.
     */
    protected void layoutTypeCurrentEvent(ViewHolder holder, View view, boolean isSoccer) {
        
        // While the row is animating, this method changes nothing, not even the background, so the
        // row keeps its earlier styling until it is called again with isAnimating false.
        if (!holder.isAnimating) {
        	
            holder.status.setTextColor(cLiveStatus);
            holder.network.setTextColor(cLiveTV);
                       
            // The split name layout is used only when the row has a nickname view and the sport is
            // not soccer: the team line shrinks to 14 or 16 dip in regular weight and the nickname
            // shows in bold.
            if ((holder.away_nickname != null) && !isSoccer) {
            	// mIsLargeDevice is tested first, so a device flagged both large and extra large
            	// gets 14 dip; with neither flag the text size is left as it was.
            	if (mIsLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            	} else if (mIsXLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            	}
            	            	
            	holder.away_team.setTextColor(cLiveTeam);
            	holder.away_team.setTypeface(Configuration.getProximaNovaRegFont());                
            	
            	holder.away_nickname.setTextColor(cLiveTeam);
            	holder.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());        	
                holder.away_nickname.setVisibility(View.VISIBLE);
            } else {
            	// With no nickname the single team line gets the larger 18 or 22 dip, and any
            	// nickname view is hidden so it does not stay visible from an earlier styling of
            	// this view.
            	if (mIsLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            	} else if (mIsXLargeDevice) {
            		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	}
            	if (holder.away_nickname != null) {
            		holder.away_nickname.setVisibility(View.GONE);
            	}
                holder.away_team.setTextColor(cLiveTeam);            	
            }
            
            if ((holder.home_nickname != null) && !isSoccer) {
            	if (mIsLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            	} else if (mIsXLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            	}            	
            	
            	holder.home_team.setTextColor(cLiveTeam);
            	holder.home_team.setTypeface(Configuration.getProximaNovaRegFont());
               
            	holder.home_nickname.setTextColor(cLiveTeam);
            	holder.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());                
                holder.home_nickname.setVisibility(View.VISIBLE);
                
            } else {
            	
            	if (mIsLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            	} else if (mIsXLargeDevice) {
            		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	}
            	
            	if (holder.home_nickname != null) {
            		holder.home_nickname.setVisibility(View.GONE);
            	}            	
                holder.home_team.setTextColor(cLiveTeam);        	
            }
               
            holder.away_team_rank.setTextColor(cLiveRank);
            holder.home_team_rank.setTextColor(cLiveRank);
            holder.away_team_record.setTextColor(cLiveRecord);
            holder.home_team_record.setTextColor(cLiveRecord);
            holder.away_team_score.setTextColor(cLiveScore);
            holder.home_team_score.setTextColor(cLiveScore);
            
            // Each layout method passes its own background code: 1 for live rows, 2 for pre-event
            // rows, 3 for other rows.
            setViewBackground(view, 1);                
        }
    }
    
    /**
     * Styles a row for an event that has not started. It colors the line and money line, and it
     * leaves score colors and text untouched.
     */
    protected void layoutTypePreEvent(ViewHolder holder, View view, boolean isSoccer) {
        holder.lineunder.setTextColor(cFutureTeam);
        holder.moneyline.setTextColor(cFutureTeam);        
       
        if ((holder.away_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}            	
        	
        	holder.away_team.setTextColor(cFutureTeam);
        	holder.away_team.setTypeface(Configuration.getProximaNovaRegFont());
        	
        	holder.away_nickname.setTextColor(cFutureTeam);
        	holder.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
            
            holder.away_nickname.setVisibility(View.VISIBLE);
        } else {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}            	
        	
        	if (holder.away_nickname != null) {
        		holder.away_nickname.setVisibility(View.GONE);
        	}            	
            holder.away_team.setTextColor(cFutureTeam);        	
        }
        
        if ((holder.home_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}
        	

        	holder.home_team.setTextColor(cFutureTeam);
           	holder.home_team.setTypeface(Configuration.getProximaNovaRegFont());        	
        	
            holder.home_nickname.setTextColor(cFutureTeam);
        	holder.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());            
            
            holder.home_nickname.setVisibility(View.VISIBLE);
        } else {
        	
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}
        	
            if (holder.home_nickname != null) {
            	holder.home_nickname.setVisibility(View.GONE);
            }            	
           
            holder.home_team.setTextColor(cFutureTeam);      	
        }
        
        holder.away_team_rank.setTextColor(cFutureRank);
        holder.home_team_rank.setTextColor(cFutureRank);
        holder.away_team_record.setTextColor(cFutureRecord);
        holder.home_team_record.setTextColor(cFutureRecord);
        holder.network.setTextColor(cFutureTV);
        holder.status.setTextColor(cFutureStatus);
        
        setViewBackground(view, 2);                
    }
    
    /**
     * Styles rows that are neither live nor pre-event. Teams and records take the future colors,
     * and rank colors are left unchanged.
     */
    protected void layoutTypeOther(ViewHolder holder, View view, int eventstatus, boolean isSoccer) {
    	
        if ((holder.away_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}            	
        	
           	holder.away_team.setTextColor(cFutureTeam);
           	holder.away_team.setTypeface(Configuration.getProximaNovaRegFont());
           	 
       	 	holder.away_nickname.setTextColor(cFutureTeam);
       	 	holder.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
            
            holder.away_nickname.setVisibility(View.VISIBLE);
        } else {
        	if (mIsLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}            	
        	
        	if (holder.away_nickname != null) {
        		holder.away_nickname.setVisibility(View.GONE);
        	}            	
            holder.away_team.setTextColor(cFutureTeam);        	
        }
        
        if ((holder.home_nickname != null) && !isSoccer) {
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	}

        	holder.home_team.setTextColor(cFutureTeam);
           	holder.home_team.setTypeface(Configuration.getProximaNovaRegFont());
          
            holder.home_nickname.setTextColor(cFutureTeam);
           	holder.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());            
            
            holder.home_nickname.setVisibility(View.VISIBLE);
        } else {
        	
        	if (mIsLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        	} else if (mIsXLargeDevice) {
        		holder.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        	}
        	
            if (holder.home_nickname != null) {
            	holder.home_nickname.setVisibility(View.GONE);
            }            	
           
            holder.home_team.setTextColor(cFutureTeam);      	
        }
        
        holder.away_team_record.setTextColor(cFutureRecord);
        holder.home_team_record.setTextColor(cFutureRecord);

        // Scores and network text are cleared because rows in these states show neither.
        holder.away_team_score.setText("");
        holder.home_team_score.setText(""); 
        holder.network.setText("");
        
	    // Status labels here use the alternate color instead of the live or future status color.
	    holder.status.setTextColor(clrAltStatus);
	    
        // Only statuses 4, 5, 6 and 10 get a label here; any other value leaves the status text
        // the row already had.
        switch (eventstatus) {
            case 4:
                holder.status.setText("POSTPONED");
                break;
            case 5:
                holder.status.setText("RESCHEDULED");
                break;
            case 6:
                holder.status.setText("CANCELED");
                break;            
            case 10:
                holder.status.setText("SUSPENDED");
                break;
        }
        
        setViewBackground(view, 3);                
    }
        
}
