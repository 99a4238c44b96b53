/*
 * Shows a Twitter user's profile screen (name, handle, bio, location, link, counts, verified
 * badge, avatar) and lets the viewer follow or unfollow, open web pages for the account, and view
 * the avatar larger. The screen name comes from the intent's data URI or extra. getUser fills the
 * user field from the DB cache at once and, when a session exists, asks the session for fresh
 * data, whose callback calls displayUser again. Without a session the scroll view is swapped for
 * sign-in messaging, and the TWITTER_SIGNED_IN and TWITTER_SIGNED_OUT broadcasts swap the two back
 * and forth.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.tweetcaster.NewAccountActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.tweetcaster.data.SessionBase;
import com.cydevia.twitapi.TwitUser;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.TweetHelper;
import com.handmark.widget.ProfileBitmapView;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SpannableLinkMovementMethod;

import java.util.regex.Matcher;

public class Profile extends BaseActivity 
{
	public OmnitureData getOmnitureData() { return null; }
	protected String TAG() { return "Profile"; }
	public Profile() { setActivityLayoutId(R.layout.profile); }
	
	/**
	 * Null until the cache or the network lookup yields a user; displayUser and the click handlers
	 * all read it.
	 */
	private TwitUser user;
	/**
	 * League code from the intent; it picks the title bar icon, is passed to doLinkify, and is
	 * forwarded to PhotoDetails.
	 */
	private String league;
	/**
	 * Screen name kept without a leading "@", and reused after a sign-in broadcast to fetch the
	 * user again.
	 */
	private String name;
	/**
	 * Holds the sign-in prompt that replaces the profile scroll view while there is no session.
	 */
	private FrameLayout mTwitterMessaging;
	
	@Override
	public void onCreateBefore(Bundle savedInstanceState)
	{
        // The extras are read before the superclass call, so league and name are already set while
        // it runs.
        league = getIntent().getStringExtra("league");
        name = getIntent().getStringExtra("com.handmark.sportcaster.screen_name");

		super.onCreateBefore(savedInstanceState);

        // View lookups come after super.onCreateBefore, which is the call that sets up the layout.
        ThemeHelper.setBackgroundColor(findViewById(R.id.root_view));
        mTwitterMessaging = (FrameLayout) findViewById(R.id.twitter_messaging_container);
        findViewById(R.id.follow).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A tap is ignored until there is a session and a loaded user.
				if (SportCaster.getKernel().getCurrentSession() == null) return;
				if (user == null) return;
				
				// following is a string flag, and only the exact value "true" counts as following;
				// null or anything else takes the follow branch.
				if (user.following != null && user.following.equals("true")) {
					// On success both the button label and user.following change, so the next
					// tap takes the other branch.
					SportCaster.getKernel().getCurrentSession().destroyFriendship(user.id, Profile.this,
							new SessionBase.TwitSerivceCallbackResultData<TwitUser>() {
								@Override
								public void ready(SessionBase.TwitSerivceResultData<TwitUser> result) {
									// The result is dropped if the activity is finishing or the
									// request failed, so the label and flag stay unchanged.
									if (!isFinishing() && result != null) {
										if (result.success) {
											user.following = "false";
											TextView tv = (TextView)findViewById(R.id.follow);
											tv.setText("FOLLOW");
										}
									}
								}
							});
				} else {
					SportCaster.getKernel().getCurrentSession().createFriendship(user.id, null, true, Profile.this,
							new SessionBase.TwitSerivceCallbackResultData<TwitUser>() {
								@Override
								public void ready(SessionBase.TwitSerivceResultData<TwitUser> result) {
									if (!isFinishing() && result != null) {
										if (result.success) {
											user.following = "true";
											TextView tv = (TextView)findViewById(R.id.follow);
											tv.setText("FOLLOWING");
										}
									}
								}
							});					
				}
			}
		});
        findViewById(R.id.account_info).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					// Opens the user's mobile Twitter page in WebViewActivity; any exception
					// thrown while building or starting the intent is logged through Diagnostics
					// instead of propagating.
					Intent activity = new Intent(v.getContext(), WebViewActivity.class);
					activity.putExtra("url", "https://mobile.twitter.com/" + user.screen_name);
					startActivity(activity);
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
			}
		});
        findViewById(R.id.following_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					// The following and followers pages also pass a title of "@" plus the screen
					// name for the web view.
					Intent activity = new Intent(v.getContext(), WebViewActivity.class);
					activity.putExtra("url", "https://mobile.twitter.com/" + user.screen_name + "/following");
					activity.putExtra("title", "@" + user.screen_name);
					startActivity(activity);
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
			}
		});
        findViewById(R.id.followers_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					Intent activity = new Intent(v.getContext(), WebViewActivity.class);
					activity.putExtra("url", "https://mobile.twitter.com/" + user.screen_name + "/followers");
					activity.putExtra("title", "@" + user.screen_name);					
					startActivity(activity);
				}
				catch (Exception e)
				{
					Diagnostics.e(TAG(), e);
				}
			}
		});

		// A data URI that matches profileMatcher takes precedence over the screen_name extra. The
		// first character of the profileMatcher match is dropped before it is used as the name.
		if (getIntent().getDataString() != null) {
			Matcher m = Kernel.profileMatcher.matcher(getIntent().getDataString());
			if (m.find())
				this.name = m.group().substring(1);
		}
		// With no name, no lookup runs, user stays null, and displayUser only logs and returns.
		if (this.name != null) {
	        // A leading "@" is stripped, e.g. "@fan" becomes "fan", so the cache and session
	        // receive the bare handle.
	        if (this.name.startsWith("@"))
	            this.name = this.name.substring(1);
	
	        // The cached user is assigned synchronously, so the displayUser call below can show it
	        // before the network reply arrives.
	        getUser(this.name);
		}
        displayUser();

        setTitlebarText("Profile");
		
		// With no session, getUser only read the cache, so the sign-in prompt is shown instead of
		// the profile.
		if (SportCaster.getKernel().getCurrentSession() == null) {
			includeTwitterMessaging(mTwitterMessaging);
			ThemeHelper.setBackgroundColor(mTwitterMessaging);
			findViewById(R.id.profile_scrollview).setVisibility(View.GONE);
			mTwitterMessaging.setVisibility(View.VISIBLE);
		}
	}

    @Override
    protected void onSetLeagueIcon(ImageView iv)
    {
        iv.setImageResource(Constants.leagueOverviewIconFromCode(league));
    }

	/**
	 * Handles the two actions registered in setReceiverFilters; a sign-in reruns the same lookup
	 * done in onCreateBefore.
	 */
	public void onBroadcastReceived(Context context, Intent intent)
	{
        String action = intent.getAction();

        if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN"))
        {
            findViewById(R.id.profile_scrollview).setVisibility(View.VISIBLE);
            mTwitterMessaging.setVisibility(View.GONE);

            if (this.name != null) {
    			if (this.name.startsWith("@"))
    				this.name = this.name.substring(1);
    
    			getUser(this.name);
            }
            displayUser();

        }
        else if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT"))
        {
            // Sign-out only swaps visibility, and the loaded user and its views are left as they
            // were.
            findViewById(R.id.profile_scrollview).setVisibility(View.GONE);
            mTwitterMessaging.setVisibility(View.VISIBLE);
        }
	}

    /**
     * Overwrites every profile view from the user field, so it can run again whenever user
     * changes, as it does from the getUser callback; with a null user it logs and does nothing.
     */
    private void displayUser() {
    	
    	if (user == null) {
    		Diagnostics.e(TAG(), "user == null");
    		return;
    	}
    	
    	ThemeHelper.setCardBackground(findViewById(R.id.layout_group1));
    	ThemeHelper.setCardBackground(findViewById(R.id.layout_group2));

    	if (ThemeHelper.isDarkTheme())
    	{
    		// The stroke is translucent white on the dark theme and translucent black on the light
    		// one, so it stays faint on either background.
    		findViewById(R.id.stroke).setBackgroundColor(Color.argb(0x1A, 0xFF, 0xFF, 0xFF));    		
    	}
    	else
    	{
    		findViewById(R.id.stroke).setBackgroundColor(Color.argb(0x1A, 0x00, 0x00, 0x00));
    	}
    	
        TextView tv = (TextView)findViewById(R.id.user_name);
        tv.setText(user.name);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setPrimaryTextColor(tv);

        tv = (TextView)findViewById(R.id.screen_name);
        tv.setText("@" + user.screen_name);
        ThemeHelper.setTertiaryTextColor(tv);

        tv = (TextView)findViewById(R.id.bio);
        // A null or empty bio hides the view; location and link below follow the same rule.
        if (user.description == null || user.description.length() == 0) {
        	tv.setVisibility(View.GONE);
        } else {
	        tv.setVisibility(View.VISIBLE);
	        tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());
	        tv.setFocusable(false);
	        tv.setLinkTextColor(ThemeHelper.getColor(4));
	        tv.setTypeface(Configuration.getProximaNovaRegFont());
	        tv.setText(user.description);
	        ThemeHelper.setSecondaryTextColor(tv);
	
	        // doLinkify runs after setText, so it works on the text just set.
	        TweetHelper.doLinkify(tv, league, false);
        }

        tv = (TextView)findViewById(R.id.location);
        if (user.location == null || user.location.length() == 0) {
        	tv.setVisibility(View.GONE);
        } else {
	        tv.setVisibility(View.VISIBLE);
	        tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());
	        tv.setFocusable(false);
	        tv.setLinkTextColor(ThemeHelper.getColor(4));
	        tv.setTypeface(Configuration.getProximaNovaRegFont());
	        tv.setText(user.location);
	        ThemeHelper.setSecondaryTextColor(tv);
	
	        TweetHelper.doLinkify(tv, league, false);
        }

        tv = (TextView)findViewById(R.id.web);
        if (user.url == null || user.url.length() == 0) {
        	tv.setVisibility(View.GONE);        
        } else {
	        tv.setVisibility(View.VISIBLE);
	        tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());
	        tv.setFocusable(false);
	        tv.setLinkTextColor(ThemeHelper.getColor(4));
	        tv.setTypeface(Configuration.getProximaNovaRegFont());
	        tv.setText(user.url);
	        ThemeHelper.setSecondaryTextColor(tv);

	        TweetHelper.doLinkify(tv, league, false);
        }
        
        tv = (TextView)findViewById(R.id.following);
        tv.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setText(user.friends_count);
        
        tv = (TextView)findViewById(R.id.following_label);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setSecondaryTextColor(tv);

        tv = (TextView)findViewById(R.id.followers);
        tv.setTypeface(Configuration.getProximaNovaSboldFont());
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setText(user.followers_count);

        tv = (TextView)findViewById(R.id.followers_label);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        ThemeHelper.setSecondaryTextColor(tv);
        
		// The label mirrors the following flag by the same rule the follow button's click handler
		// uses.
		tv = (TextView)findViewById(R.id.follow);
		tv.setTypeface(Configuration.getProximaNovaRegFont());
		if (user.following != null && user.following.equals("true")) {
			tv.setText("FOLLOWING");
		} else {
			tv.setText("FOLLOW");
		}

        if (user.verified != null && user.verified.equals("true"))
            findViewById(R.id.verified).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.verified).setVisibility(View.GONE);

        // Without an avatar URL no image is loaded and the avatar gets no click handler.
        if (user.profile_image_url != null) {
        	ProfileBitmapView iv = (ProfileBitmapView) findViewById(R.id.image);
        	iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try
					{
						Intent activity = new Intent(Profile.this, PhotoDetails.class);
						// Removing "_normal" before the dot gives PhotoDetails another image
						// variant, e.g. "pic_normal.png" becomes "pic.png"; a URL without
						// "_normal." is passed unchanged.
						activity.putExtra("image-url", user.profile_image_url.replace("_normal.", "."));
						activity.putExtra("league", league);
				        startActivity(activity);
					}
					catch (Exception e)
					{
						Diagnostics.e(TAG(), e);
					}
				}
			});
        	// The in-page avatar uses the "_reasonably_small" variant, e.g. "pic_normal.png"
        	// becomes "pic_reasonably_small.png".
        	String profile_url = user.profile_image_url.replace("_normal.", "_reasonably_small.");
            ImageLoader.displayImage(profile_url,iv);
        }
	}
	
	/**
	 * The parameter shadows the name field. A failed or empty network reply never clears a user
	 * already taken from the cache.
	 */
	private void getUser(String name) {
		SessionBase.TwitSerivceCallbackResultData<TwitUser> callback =  new SessionBase.TwitSerivceCallbackResultData<TwitUser>() {
			@Override
			public void ready(SessionBase.TwitSerivceResultData<TwitUser> result) {
				if (!isFinishing() && result != null && result.success) {
					user = result.data;
					displayUser();
				}
			}
		};
		
		// This may set user to null when the cache has no entry for the name.
		user = Kernel.getDBCacheManager().getTwitUser(name);
		// Without a session only the cache result is used.
		if (SportCaster.getKernel().getCurrentSession() != null) {
			SportCaster.getKernel().getCurrentSession().getUser(name, this, callback, false);
		}
	}

    @Override
    public void setReceiverFilters(IntentFilter filter)
    {
        filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
        filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
    }

    /**
     * Inflates the sign-in prompt once; a container that already has a child is left alone, so
     * repeated calls add no duplicates.
     */
    protected void includeTwitterMessaging(FrameLayout container) {
    	if (container == null) return;
    	if (container.getChildCount() > 0) return;
    	try {
    		
    		LayoutInflater inflater = LayoutInflater.from(container.getContext());
    		View v = inflater.inflate(R.layout.twitter_signin_messaging, null);
    		
    		TextView tv = (TextView)v.findViewById(R.id.message);
    		ThemeHelper.setSecondaryTextColor(tv);
    		// The screen name fills "%%", e.g. "fan" gives "To view the profile for fan, sign in
    		// to Twitter."
    		tv.setText("To view the profile for %%, sign in to Twitter.".replace("%%", this.name));
    		container.addView(v);

	        tv = (TextView)v.findViewById(R.id.signin);
	        ThemeHelper.setPrimaryTextColor(tv);
	        tv.setTypeface(Configuration.getProximaNovaBoldFont());
	        tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), NewAccountActivity.class);
					Profile.this.startActivityForResult(intent, 0);
				}
			});	 
	        
	        tv = (TextView)v.findViewById(R.id.newtotwitter_text);
	        ThemeHelper.setSecondaryTextColor(tv);
	        tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());
	        // "New to Twitter? " is 16 characters, so start is 16 and the color, bold, underline
	        // and click spans cover only "Sign up" (16 to 23); the period is appended after the
	        // spans.
	        SpannableStringBuilder sb = new SpannableStringBuilder();
	        sb.append("New to Twitter? ");
	        int start = sb.length();
	        sb.append("Sign up");
	        sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, sb.length(), 0);
	        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
	        sb.setSpan(new UnderlineSpan(), start, sb.length(), 0);
            // Unlike the sign-in button, this link passes create_new=true to NewAccountActivity.
            SimpleClickableSpan clickable = new SimpleClickableSpan(sb.subSequence(start, sb.length()).toString())
            {
                public void onClick(View widget)
                {
                    Intent intent = new Intent(widget.getContext(), NewAccountActivity.class);
					intent.putExtra("create_new", true);
                    Profile.this.startActivityForResult(intent, 0);
                }
            };
            sb.setSpan(clickable, start, sb.length(), 0);
            sb.append(".");
            tv.setText(sb);
			
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
    }    
}
