/*
 * Reacts to radio service broadcasts. A stop ends any comScore listening session. Other actions
 * that carry a show id show an error toast, update the ongoing notification when the preference
 * allows it, and start or end tracking. Actions without a show id but with a league are treated as
 * news podcasts and only get toasts and notifications.
 */
package com.handmark.sportcaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.handmark.utils.NotificationsHelper;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.PodcastItem;
import com.handmark.data.RadioShow;
import com.handmark.data.RadioShowsCache;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.ComscoreTracking;
import com.handmark.utils.Preferences;

public class RadioReceiver extends BroadcastReceiver
{
    private static final String TAG = "RadioReceiver";

	// So we can track the user listening time
	static ComscoreTracking comscoreTracking;

	@Override
    public void onReceive(Context context, Intent intent)
    {
		Diagnostics.d(TAG, "onReceive() " + intent);

        String action = intent.getAction();
        
        // The stop action is checked with the constant first, so a null action is safe here, and
        // the session ends whatever extras came with it.
        if("com.handmark.sportcaster.radioservice.stopped".equals(action)){
        	if (comscoreTracking != null) {
	    		comscoreTracking.contentComplete();
	    		comscoreTracking.endSession();
        		comscoreTracking = null;
        	}
        }else{
        String showid = intent.getStringExtra("radio-show-id");
        if (showid != null)
        {
            // An id that is not in RadioShowsCache is ignored entirely.
            RadioShow show = RadioShowsCache.getInstance().getShowFromId(showid);
            if (show != null)
            {
                // Find the podcast too, if specified
                PodcastItem podcast = show.getPodcastFromId(intent.getStringExtra("podcast-id"));
                
                if (action.equals("com.handmark.sportcaster.radioservice.failed"))
                {
                	String desc = show.getShowDescription();
                	if(podcast!=null) desc = podcast.getDesc();
                    // The toast names the podcast's description when a podcast was found,
                    // otherwise the show's.
                    Toast.makeText(context, "Error starting " + desc, Toast.LENGTH_LONG).show();                	
                }
                else if (action.equals("com.handmark.sportcaster.radioservice.started"))
                {
                	// The ongoing notification is only updated when radioOngoingPref is on; it
                	// defaults to off.
                	if (Preferences.getSimplePref("radioOngoingPref", false)) {
                	    if (podcast != null)
                            NotificationsHelper.setRadioNotification(context, podcast, "com.handmark.sportcaster.radioservice.play");
                	    else
                            NotificationsHelper.setRadioNotification(context, show, "com.handmark.sportcaster.radioservice.play");
                	}
                	
                	// Duration stays 0 for a show played without a podcast.
                	long dur = 0;
                	
                	if (podcast != null)
                		dur = podcast.getVideoDurationInMillisecond();
                	
                	String s = null;
                	
                	if (podcast != null)
                		s = podcast.getTitle();
                	else
                		s = show.getShowName();
	        		// An existing session is reused, so a second start without a pause keeps the
	        		// first show's id, duration and title.
	        		if (comscoreTracking == null) {
	    		    	comscoreTracking = new ComscoreTracking(showid, dur, s);
	        		}
	        		comscoreTracking.playAudioContent();
                }
                else if (action.equals("com.handmark.sportcaster.radioservice.paused"))
                {
                	if (Preferences.getSimplePref("radioOngoingPref", false)) {
                	    if (podcast != null)
                            NotificationsHelper.setRadioNotification(context, podcast, "com.handmark.sportcaster.radioservice.pause");
                	    else
                            NotificationsHelper.setRadioNotification(context, show, "com.handmark.sportcaster.radioservice.pause");
                	}
                	// Pausing ends and clears the session, so the next start builds a new one with
                	// the current show's values.
                	if (comscoreTracking != null) {
	    	    		comscoreTracking.contentComplete();
	    	    		comscoreTracking.endSession();
                		comscoreTracking = null;
                	}
                }
            }
        }
        else
        {
            // Podcasts that come with a league and no show id go through the news cache, with no
            // tracking.
            String league = intent.getStringExtra("league");
            if (league != null)
            {            
                // If the cache has no item for the id, a NewsItem is built from the url, title and
                // league extras so the toast and notification still have data.
                NewsItem newsitem = NewsCache.getInstance(league).getItem(intent.getStringExtra("podcast-id"));
                if (newsitem == null) {
                    newsitem = new NewsItem(intent.getStringExtra("podcast-id"));
                    newsitem.setProperty("podcasturl", intent.getStringExtra("url"));
                    newsitem.setProperty("HeadLine", intent.getStringExtra("title"));
                    newsitem.setProperty("league", league);
                }
                if (action.equals("com.handmark.sportcaster.radioservice.failed"))
                {
                	String desc = newsitem.getTitle();
                    Toast.makeText(context, "Error starting " + desc, Toast.LENGTH_LONG).show();                	
                }
                else if (action.equals("com.handmark.sportcaster.radioservice.started"))
                {
                    // Unlike the show path, these notifications are not gated by radioOngoingPref.
                    NotificationsHelper.setRadioNotification(context, newsitem, "com.handmark.sportcaster.radioservice.play");
                }
                else if (action.equals("com.handmark.sportcaster.radioservice.paused"))
                {
                    NotificationsHelper.setRadioNotification(context, newsitem, "com.handmark.sportcaster.radioservice.pause");
                }
            }
        }
        }
    }
}
