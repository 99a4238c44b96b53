/*
 * Shows a username and password form, sends a PlatformLogin request through RunnableManager, and
 * handles the server replies in onFinishedProgress. Sign-in runs in two stages: a successful login
 * saves the favorite-teams string it returned and queues a FantasyUserTeamsRequest. When that
 * request completes, the fragment broadcasts the signed-in intent and then either finishes or
 * opens SettingsActivity so the user can finish setting up teams. The values passed to
 * setArguments choose the title wording and whether the teams screen may be shown, and onResume
 * closes the fragment whenever a user is already logged in.
 */
package com.cydevia.fantasy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevia.notifications.NotificationsHelper;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.cysario.sclib.R;

/**
 * Passed to every request it queues as the HttpRequestListener, so both login stages report back
 * to onFinishedProgress on this instance.
 */
public class SigninFragment extends BaseFragment implements HttpRequestListener {

	private static final String TAG = "SigninFragment";
	
	public static final String ARG_OMNITURE_DATA = "omnitureData";
	public static final String ARG_CODE_ITEM = "codeitem";
	public static final String ARG_FROM_WELCOME = "fromwelcome";
	public static final String ARG_AS_SIGN_IN = "asSignIn";
	public static final String ARG_SHOW_TEAMS = "showTeams";
	
	OmnitureData omnitureData;
	private ScCode mCode;
	boolean bFromWelcome;
	boolean bAsSignIn;
	boolean bShowTeams;
	/**
	 * Comma-separated favorites from the login reply, kept between the two request stages; each
	 * entry is read as league code, a hyphen, then team abbreviation, e.g. "league-ABBR".
	 */
	private String mFavoriteTeams;
	
	/**
	 * Reads every argument as soon as they are assigned, so the fields are set before onCreateView
	 * runs; args must be non-null, a missing boolean reads as false and a missing parcelable as
	 * null.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		omnitureData = (OmnitureData) args.getParcelable(ARG_OMNITURE_DATA);
		mCode = (ScCode) args.getParcelable(ARG_CODE_ITEM);
		bFromWelcome = args.getBoolean(ARG_FROM_WELCOME);
		bAsSignIn = args.getBoolean(ARG_AS_SIGN_IN);
		bShowTeams = args.getBoolean(ARG_SHOW_TEAMS);
	}
	
	@Override
	public String getFragmentName() {
		return TAG;
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}

	@Override
	public String TAG() { return TAG; }
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView");
		
		// theView is the inherited field that layoutFragment and the base class work on.
		theView = inflater.inflate(R.layout.signin_fragment, container, false);
		
		layoutFragment(theView);
		
		return theView;		
	}
		
	@Override
	public void onResume() {
		super.onResume();

		// if they are already signed in then dismiss
		if (FantasyHelper.isLoggedIn()) {
			finish();
		}
	}
	
	
	@Override
	protected void layoutFragment(View theView) {
		
		super.layoutFragment(theView);

		// Phones lock to portrait; tablets give the content card a top margin of 100 dip in
		// portrait or 40 dip in landscape, the same values onConfigurationChanged applies after a
		// rotation.
		if(!Configuration.isTabletLayout()) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
			ThemeHelper.setBackgroundColor(theView);
		}
		else {
			ThemeHelper.setCardBackground(theView.findViewById(R.id.content_layout));

			if(Configuration.isTabletLayout()) {
				View content_layout = theView.findViewById(R.id.content_layout);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)content_layout.getLayoutParams();
				if(Configuration.isPortrait()) {
					params.topMargin = (int)Utils.getDIP(100f);
				}
				else {
					params.topMargin = (int)Utils.getDIP(40f);
				}

				ThemeHelper.setBackgroundColor(theView);
			}
		}		
		
		// bAsSignIn only switches the wording of the title and button between "Log In" and "Sign
		// in".
		setTitlebarText(bAsSignIn ? "Log In" : "Sign in");
		
        final TextView username = (TextView)theView.findViewById(R.id.username);
        final TextView password = (TextView)theView.findViewById(R.id.password);
		TextView forgot_cbsid = (TextView)theView.findViewById(R.id.forgot_cbsid);
		
		ThemeHelper.setPrimaryTextColor(username);
		ThemeHelper.setPrimaryTextColor(password);
		ThemeHelper.setPrimaryTextColor(forgot_cbsid);
		
		TextView signinButton = (TextView)theView.findViewById(R.id.btn_signin);
		if(bAsSignIn) {
			signinButton.setText("Log In");
		}
		ThemeHelper.setPrimaryTextColor(signinButton);
		ThemeHelper.setCardBackground(signinButton);
		signinButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Checks the username first, then the password; the request goes out only when
				// both fields are non-empty.
				if(username.getText().length() == 0) {
		        	new AlertDialog.Builder(getActivity())
		            .setMessage(R.string.enter_username_and_password)
		            .setPositiveButton("OK", null)
		            .show();    
				}
				else if(password.getText().length() == 0) {
		        	new AlertDialog.Builder(getActivity())
		            .setMessage(R.string.password_incorrect)
		            .setPositiveButton("OK", null)
		            .show();    
				}
				else {
					showUpdateProgress(true);
					// The fragment is passed as the listener, so the result arrives in
					// onFinishedProgress; the keyboard is hidden after the request is queued.
					RunnableManager.getInstance().pushRequest(new PlatformLogin(SigninFragment.this, username.getText().toString(), password.getText().toString()));
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(username.getWindowToken(), 0);			
				}
				
			}
		});
		
		// Builds "Forgot Member ID or password?" and uses start to record where each link begins:
		// "Forgot " is 7 chars, so the first link covers 7..16, " or " ends at 20, "password"
		// covers 20..28, and "?" is appended after the last span.
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("Forgot ");//0-7 
		int start = sb.length();
		sb.append("Member ID");
		if(ThemeHelper.isDarkTheme()) {
			sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.accent_dark)), start, sb.length(), 0);
		}
		else {
			sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.accent_light)), start, sb.length(), 0);
		}
		sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
		// Both clickable spans open WebViewActivity with a URL from FantasyHelper and pass mCode
		// wrapped in a Bundle under "codeitem".
		SimpleClickableSpan forgotClickable = new SimpleClickableSpan(sb.subSequence(start, sb.length()).toString()) {
            @Override
            public void onClick(View v) 
            {   
                /* start webview activity */
                Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                intent.putExtra("url", FantasyHelper.getForgotUserIdUrl());
                intent.putExtra("league", "settings");

                Bundle bundle = new Bundle();
                bundle.putParcelable("codeitem", mCode);
                intent.putExtra("codeitem", bundle);
                
                getActivity().startActivity(intent);
            }
        };
		sb.setSpan(forgotClickable, start, sb.length(), 0);
		sb.append(" or ");
		start = sb.length();
		sb.append("password");


		if(ThemeHelper.isDarkTheme()) {
			sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.accent_dark)), start, sb.length(), 0);
		}
		else {
			sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.accent_light)), start, sb.length(), 0);
		}
		sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
		SimpleClickableSpan passwordClickable = new SimpleClickableSpan(sb.subSequence(start, sb.length()).toString()) {
            @Override
            public void onClick(View v) 
            {   
                /* start webview activity */
                Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                intent.putExtra("url", FantasyHelper.getResetPasswordUrl());
                intent.putExtra("league", "settings");
                
                Bundle bundle = new Bundle();
                bundle.putParcelable("codeitem", mCode);
                intent.putExtra("codeitem", bundle);
                
                getActivity().startActivity(intent);
            }
        };
		sb.setSpan(passwordClickable, start, sb.length(), 0);
		sb.append("?");
		
		
		// Without this movement method the TextView would not pass taps to the clickable spans.
		forgot_cbsid.setMovementMethod(SpannableLinkMovementMethod.getInstance());
		forgot_cbsid.setText(sb);
		
		// Waits 100 ms before focusing the username and forcing the keyboard; the getActivity
		// check skips this if the fragment was detached during the delay.
		SportCaster.postRunnable(new Runnable() {
            public void run() {
            	if(getActivity() != null) {
	  	        	username.requestFocus(View.FOCUS_DOWN);
	  	            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	  	            imm.showSoftInput(username, InputMethodManager.SHOW_FORCED);
            	}
            }
        }, 100);		
	}

	/**
	 * Reapplies the tablet top margin after a rotation; getView is null if the view has not been
	 * created yet.
	 */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		View view = getView();

		if(Configuration.isTabletLayout() && view != null) {
			View content_layout = view.findViewById(R.id.content_layout);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)content_layout.getLayoutParams();
			if(Configuration.isPortrait()) {
				params.topMargin = (int)Utils.getDIP(100f);
			}
			else {
				params.topMargin = (int)Utils.getDIP(40f);
			}
		}		
		
	}	

	@Override
	protected void onSetLeagueIcon(ImageView leagueIcon) {
		leagueIcon.setImageResource(R.drawable.ic_ab_back);
	}
	
	@Override
	protected void onClickBack(View v) {
		finish();
	}
		
    
	@Override
	public void onStartProgress(ServerBase request) {
	}

	/**
	 * Returns early when the activity is gone or finishing, because every path below uses it to
	 * show dialogs, send broadcasts or start activities.
	 */
	@Override
	public void onFinishedProgress(final ServerBase request, final int completionCode) {
		final Activity activity = getActivity();
		if(activity == null || activity.isFinishing())
			return;
		
		if(request.isResponseError()) {
			
			// A 406 completion code returns at once, before the progress indicator is hidden or
			// any message is shown.
			if(completionCode == 406) { // ignore this error
				return;
			}
			
			hideUpdateProgress();
			
			// An error on the teams request is still treated as signed in: the broadcast goes out,
			// and SettingsActivity opens with type 2 when bShowTeams is set.
			if(request instanceof FantasyUserTeamsRequest) {
                activity.sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_SIGNED_IN"));
                
                if(bShowTeams) {
                	// show settings..
                	Intent intent = new Intent(activity, SettingsActivity.class);
                	intent.putExtra("initial-launch", true);
                    intent.putExtra("fromlogin", true);
                    intent.putExtra("fromwelcome", bFromWelcome);
                    intent.putExtra("type", 2);
                    getActivity().startActivity(intent);               
                }
			}
			else {
				// The message is chosen in this order: server text, then "Network not connected.",
				// then the numeric code. For example, an empty body with the network up and code
				// 500 shows "Unable to sign in: 500".
				SportCaster.postRunnable(new Runnable() {
	                public void run() {
	        			String msg = request.getResponeString();
	        			if(msg == null || msg.length() == 0) {
	        				if(!Utils.isNetworkConnected()) {
	        					msg = "Network not connected.";
	        				}
	        				else {
	        					msg = String.valueOf(request.getResponseCode());
	        				}
	        			}
	        			Utils.showMessage(activity, "Unable to sign in: " + msg);
	                }
	            });					
			}
		}
		else {
			if(request instanceof PlatformLogin) {
				// The favorites are saved before the teams request is queued, because they are
				// needed only when that second reply arrives.
				mFavoriteTeams = ((PlatformLogin) request).getFavoriteTeamsReturned();

				RunnableManager.getInstance().pushRequest(new FantasyUserTeamsRequest(SigninFragment.this));
				
				// Runs once per install: the flag defaults to true and is cleared here, so only
				// the first successful login turns on the bracket notification preferences, and
				// this is skipped on the distribution BillingUtils checks for.
				if(Preferences.getSimplePref("initial-cydevia-logon", true)) {
					Preferences.setSimplePref("initial-cydevia-logon", false);
					
					if(!BillingUtils.isAmazonDistribution(getActivity())) {
						AuthenticatedNotificationPrefs.add("bracket-notifications", "mayhem_pick_deadline_1,mayhem_pick_deadline_2,mayhem_upset_alert,mayhem_round_start,mayhem_brackets_ready,mayhem_rbr_deadline");
						
						Preferences.setSimplePref("mayhem_brackets_ready", true);
						Preferences.setSimplePref("mayhem_pick_deadline_1", true);
						Preferences.setSimplePref("mayhem_pick_deadline_2", true);
						Preferences.setSimplePref("mayhem_upset_alert", true);
						Preferences.setSimplePref("mayhem_round_start", true);
						
						Preferences.updateUrbanAirshipTags(getActivity());				
					}
					
				}
				
				if(omnitureData != null) {
					omnitureData.trackAction("trackLogin");
				}
			}
			else if(request instanceof FantasyUserTeamsRequest) {
				// Sent before the favorites are reconciled, so listeners learn about the sign-in
				// even if the fragment finishes right afterwards.
				SportCaster.appInstance.sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_SIGNED_IN"));
				
				if(mFavoriteTeams != null && mFavoriteTeams.length() != 0) {
					StringBuilder sb = new StringBuilder();
					// Each entry must contain a hyphen; otherwise idx is -1 and substring throws.
					String [] faves = mFavoriteTeams.split(",");
					for(String fav : faves) {
						int idx = fav.indexOf("-");
						String league = fav.substring(0, idx);
						String teamabbr = fav.substring(idx+1);
						int leagueint = Constants.leagueFromCode(league);
						
						Team team = TeamHelper.getTeamFromCbsabbr(getActivity(), teamabbr, leagueint);
						if(team != null) {
							// Item ids combine the numeric team ID and the league description,
							// e.g. team 12 gives "12-" plus the description; only ids that are not
							// already schedule favorites are added, separated by commas.
							String itemid = String.valueOf(team.getID()) + "-" + Constants.leagueDescFromId(leagueint);
							if(!Preferences.isScheduleFavoriteItem(getActivity(), itemid)) {
								if(sb.length() > 0) {
									sb.append(",");
								}
								sb.append(itemid);
							}
						}
						else {
							// Entries that cannot be matched to a team are logged and skipped, so
							// they never appear in the item id list.
							Diagnostics.w(TAG, "Cound not reconcile: fav = " + fav);
						}
					}
					
					String sheduleFavorites = Preferences.getScheduleFavorites(getActivity());
					
					// Finishes when the teams screen is not wanted, or when there are no new
					// teams, the user did not come from the welcome flow, and there are no
					// existing favorites. With sb empty, the split passes an array holding one
					// empty string.
					if(!bShowTeams || (sb.length() == 0 && !bFromWelcome && sheduleFavorites.length() == 0)) {
						// set notification defaults for the teams
						NotificationsHelper.setNotificationDefaultsForTeams(null, sb.toString().split(","), true, omnitureData);
						
						// notify that my teams changed
						SportCaster.appInstance.sendBroadcast(new Intent("com.handmark.sportcaster.MYTEAMS_CHANGED"));

						finish();
					}
					else {
						// show teams activity so they can complete team setup
						Preferences.setSimplePref("initial-launch", false);
						// When none of the favorites are new but some already exist, the existing
						// ones are sent as itemids instead.
						if (sb.length() == 0 && sheduleFavorites.length() > 0) {
							sb.append(sheduleFavorites);
						}
						// push to settings activity
						Intent launchIntent = new Intent(getActivity(), SettingsActivity.class);
						launchIntent.putExtra("initial-launch", true);
						// This local tracking object hides the field and describes the onboarding
						// screen; it is tracked now and then passed to SettingsActivity.
						OmnitureData omnitureData = OmnitureData.newInstance("Onboarding - My Teams", null);
						omnitureData.trackState();
						launchIntent.putExtra("omnitureData", omnitureData);
						launchIntent.putExtra("fromlogin", true);	
                        launchIntent.putExtra("fromwelcome", bFromWelcome);
						launchIntent.putExtra("type", 2);
						launchIntent.putExtra("itemids", sb.toString());
						getActivity().startActivity(launchIntent);				
						
					}
				}
				else {
					// A login that returned no favorites simply closes the fragment.
					finish();
				}
			}
		}
	}

}
