/*
 * Shows a form for naming a new entry and creates it on the server, as a full bracket or a
 * round-by-round one depending on the isRbr argument. onCreateView builds the form, adds an OK
 * button to the title bar, and fills the opt-in, privacy and rules text from preferences. Pressing
 * OK sends a CreateChallengeTeamRequest. On success the listener caches a local team with one
 * incomplete bracket, opens the matching bracket screen, schedules a reload of the user's teams
 * and closes this fragment. On error it shows a message.
 */
package com.cydevia.fantasy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.cysario.adlib.AdsConfig;
import com.cysario.sclib.R;

public class CreateEntryFragment extends BaseFragment  {
	public final static String ARG_IS_RBR = "isRbr";
	private static final String TAG = "CreateEntryFragment";

	/**
	 * name and checkboxOptin are set in onCreateView and read when OK is pressed. isRbr and scCode
	 * come from the fragment arguments.
	 */
	EditText name;
	CheckBox checkboxOptin;
	boolean isRbr = false;
	ScCode scCode;
	
	/**
	 * An empty name only shows a toast and refocuses the field. A non-empty name sends the
	 * request, hides the keyboard and shows the progress bar, which the listener hides again on
	 * error.
	 */
	View.OnClickListener onClickOk = new View.OnClickListener(){
		public void onClick(View v) {
			String challengeName = name.getText().toString();
			if( challengeName.length() > 0 ){
				HttpRequestListener listener = new HttpRequestListener() {
	    			public void onStartProgress(ServerBase ps) {}
	    			public void onFinishedProgress(ServerBase ps, int completionCode) {
	    					if( ps.isResponseError() ){
	                    			SportCaster.postRunnable(new Runnable(){
										public void run() {
									        try {
									    		theView.findViewById(R.id.progressbar).setVisibility(View.GONE);
									            String message = ps.getResponeString();
					                    		// The server's message is preferred. When it is null
					                    		// or empty, the text either says the network is down
					                    		// or gives the response code, e.g. "Unable to create
					                    		// bracket (500)".
					                    		if( message == null || message.length() == 0 ){
					                    			if( !Utils.isNetworkConnected() )
					                    				message = "Network not connected.";
					                    			else 
					                    				message = "Unable to create bracket (" + ps.getResponseCode() + ")";
					                    		}
												Utils.showMessage(getActivity(), message);
									        } catch( Exception e ){
									        	Diagnostics.e(TAG, e);
									        }
										}
	                    			});
	            	    	} else {
	                            // A local team mirroring the new entry is built and cached so the
	                            // next screen can be opened with it. Round-by-round mode uses
	                            // freeroundbyround.1 and opcr; otherwise it uses
	                            // freebracketchallenge.1 and opc.
	                            if( getActivity() != null ){
	                            	FantasyTeam team = new FantasyTeam();
	                            	team.setProperty("league_id", isRbr? "freeroundbyround.1" : "freebracketchallenge.1");
	                            	team.setProperty("league_name", AdsConfig.getAppConfigPref("appConfigYear") + " CydeVia.com Bracket Challenge");
	                            	team.setProperty("name", challengeName);
	                            	team.setProperty("sport", "mayhem");
	                            	team.setProperty("type", isRbr? "opcr" : "opc");
	                            	// The team starts with bracket number 1 and holds one bracket
	                            	// whose status is incomplete.
	                            	team.setProperty("bracket_number", "1");
	                            	
	                            	SportsObject bracket = new SportsObject();
	                            	bracket.setProperty("status", "incomplete");
	                            	bracket.setProperty("number", "1");
	                            	team.addBracket(bracket);
	                            	
	                            	FantasyTeamsCache.getInstance().addTeam(team);

	                            	Intent intent = new Intent(getActivity(), FragmentActivity.class);
	                            	Bundle bundle = new Bundle();
	                            	bundle.putParcelable( "fantasyTeam", team );
	                    			// Round-by-round entries open RoundByRoundFragment. Full
	                    			// brackets open BracketRegionFragment in the bracket activity
	                    			// layout, showing all regions and flagged as new. Both get the
	                    			// team and scCode in the arguments bundle.
	                    			if( isRbr ) {
	                                	intent.putExtra( "classname", RoundByRoundFragment.class.getName() );
	                                	bundle.putParcelable("codeitem", scCode );
	                    			} else {
		                            	intent.putExtra( "classname", BracketRegionFragment.class.getName() ); 
		                            	intent.putExtra("activity-layout-id", R.layout.bracket_activity); 
		                                bundle.putString("region", "all" );
		                                bundle.putBoolean("isNew", true );
		                                bundle.putParcelable("codeitem", scCode );
	                    			}
	                            	intent.putExtra("arguments", bundle );
	                            	
	                                getActivity().startActivity( intent );
	                            }
	                    		// reload the user's teams after a short delay
	                            SportCaster.postRunnable(new Runnable(){
									public void run() {
	                    				// The reload request has no listener, so its result is not
	                    				// observed here; the delay is 2000 ms.
	                    				RunnableManager.getInstance().pushRequest( new FantasyUserTeamsRequest(null) );
									}}, 2000 );

	                             
								// finish runs even when getActivity returned null and no screen
								// was opened.
								finish();
	            	    	}
	    			}
	    			
				};						
				// The request's league type is bpcr in round-by-round mode and bpc otherwise,
				// separate from the type set on the local team.
				CreateChallengeTeamRequest request = new CreateChallengeTeamRequest(listener, challengeName, isRbr? "bpcr" : "bpc", checkboxOptin.isChecked());
				RunnableManager.getInstance().pushRequest( request );
                // Hiding the keyboard uses the name field's window token, so name must already
                // have been set by onCreateView.
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
    			theView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(getActivity(), "Name can't be empty.", Toast.LENGTH_LONG).show();
				name.requestFocus();
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try { 
			Diagnostics.v(TAG, "onCreateView");

			theView  = inflater.inflate(R.layout.new_bracket_fragment, container, false);
	        layoutFragment(theView);
	        setTitlebarText("New Entry");
	        
	        // Without arguments the fragment stays in full-bracket mode and scCode stays null.
	        Bundle args = getArguments();
	        if( args != null ) {
	        	isRbr = args.getBoolean(ARG_IS_RBR);
	        	scCode = args.getParcelable("codeitem");
	        }

	        ThemeHelper.setCardBackgroundColor( theView.findViewById(R.id.root_view) );
    		
    		// this is the colored line under the header
    		ThemeHelper.setAccentBackgroundColor( theView.findViewById(R.id.title_stroke) );
    		
    		View header = getTitlebarHeader();
			LinearLayout customIconsContainer = (LinearLayout)header.findViewById(R.id.ab_custom_icons_container);
			// The OK button is added in code to the title bar's custom icon area, and only when
			// that area exists. Long-pressing it shows a tip.
			if( customIconsContainer != null ) {
				TextView abOk = new TextView(getActivity());
			    abOk.setBackgroundResource( R.drawable.list_selector_holo_dark_boundless );
			    abOk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			    abOk.setTextColor( Color.WHITE );
		        abOk.setTypeface( Configuration.getProximaNovaRegFont() );
		        abOk.setText( "OK" );
		        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        // The padding is 8 dip on the left and right, converted to pixels by Utils.getDIP.
		        int pad = Utils.getDIP(8);
		        abOk.setPadding(pad, 0, pad, 0 );
		        abOk.setGravity( Gravity.CENTER_VERTICAL );
		        customIconsContainer.addView(abOk, lp );
		        abOk.setOnClickListener(onClickOk);
		        abOk.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						QuickActionTip tip = new QuickActionTip(v, "Create entry" );
						tip.show();
						return true;
					}
				});
			}	        
	        
			// In round-by-round mode each preference key gets an rbr suffix, e.g. opt_in_text
			// becomes opt_in_textrbr. An empty value leaves that view as the layout defined it.
			String text = Preferences.getSimplePref("opt_in_text" + (isRbr? "rbr" : ""), "");
			if( text.length() > 0 ) {
		        TextView tv = (TextView) theView.findViewById(R.id.optin_text);
		    	ThemeHelper.setPrimaryTextColor(tv);
		        tv.setTypeface( Configuration.getProximaNovaRegFont() );
		        tv.setText( text );
			}
			
			if( Preferences.getSimplePref("opt_in_privacy_text" + (isRbr? "rbr" : ""), "").length() > 0 ) {
		        TextView tv = (TextView) theView.findViewById(R.id.privacy_policy);
		    	ThemeHelper.setPrimaryTextColor(tv);
		        tv.setTypeface( Configuration.getProximaNovaRegFont() );
		        
		        // The whole privacy text is colored, underlined and made into one clickable span.
		        // That span opens the URL from the matching opt_in_privacy_link preference.
		        SpannableStringBuilder sb = new SpannableStringBuilder();
		        sb.append( Preferences.getSimplePref("opt_in_privacy_text" + (isRbr? "rbr" : ""), "") );
		        sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), 0, sb.length(), 0);
		        sb.setSpan(new UnderlineSpan(), 0, sb.length(), 0);
		        
		        SimpleClickableSpan clickable = new SimpleClickableSpan( sb.subSequence(0, sb.length()).toString() ){
		            public void onClick(View view) {
		                try {
		                	String url = Preferences.getSimplePref("opt_in_privacy_link" + (isRbr? "rbr" : ""), "");
		                	// A failure to open the link, such as there being no app for the URL,
		                	// is ignored.
		                	getActivity().startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse( url )));
		                } catch( Exception e ){
		                }
		            }			
		        };
		        sb.setSpan(clickable, 0, sb.length(), 0);

		        tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());
		        tv.setText( sb );
			}
			
			text = Preferences.getSimplePref("opt_in_rules_text" + (isRbr? "rbr" : ""), "");
			// Only the first occurrence of Official Rules becomes a link; the text before and
			// after it is copied unstyled.
			if( text.length() > 0 && text.contains( "Official Rules" ) ) {
				int pos = text.indexOf( "Official Rules" );
				
		        SpannableStringBuilder sb = new SpannableStringBuilder( text.substring(0, pos) );
		        int start = sb.length();
		        sb.append( "Official Rules" );
		        sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, sb.length(), 0);
		        sb.setSpan(new UnderlineSpan(), start, sb.length(), 0);
		        
		        SimpleClickableSpan clickable = new SimpleClickableSpan( sb.subSequence(start, sb.length()).toString() ){
		            public void onClick(View view) {
		                try {
		                	String url = Preferences.getSimplePref("opt_in_rules_link" + (isRbr? "rbr" : ""), "");
		                	getActivity().startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse( url )));
		                } catch( Exception e ){
		                }
		            }			
		        };
		        sb.setSpan(clickable, start, sb.length(), 0);

		        // 14 is the length of Official Rules. For "Read the Official Rules now.", pos is
		        // 9, the link spans the next 14 characters, and " now." is appended.
		        sb.append( text.substring(pos+14) );
				
		        TextView tv = (TextView) theView.findViewById(R.id.rules_text);
		    	ThemeHelper.setPrimaryTextColor(tv);
		        tv.setTypeface( Configuration.getProximaNovaRegFont() );
		        tv.setMovementMethod(SpannableLinkMovementMethod.getInstance());
		        tv.setText( sb );
			}
			
			name = (EditText) theView.findViewById(com.urbanairship.R.id.text);
	    	// In the dark theme the hint is white at alpha 51 of 255, about 20 percent opacity.
	    	if( ThemeHelper.isDarkTheme() )
	    		name.setHintTextColor( Color.argb(51, 255,255,255) );
	    	ThemeHelper.setPrimaryTextColor( name );
			name.setTypeface( Configuration.getProximaNovaRegFont() );
			
			checkboxOptin = (CheckBox) theView.findViewById(R.id.optin_checkbox);
			// The opt-in box starts checked only when the opt_in_by_default preference, with the
			// rbr suffix when needed, is exactly "1".
			checkboxOptin.setChecked( Preferences.getSimplePref("opt_in_by_default" + (isRbr? "rbr" : ""),"").equals("1") );
			
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInputFromInputMethod(null, 0);

		} catch( Exception e ) {
			// Any exception while building the form is logged, and the view is still returned,
			// possibly only partly set up.
			Diagnostics.e(TAG, e);
		}
		
		return theView;
	}
	
	@Override
    protected void onSetLeagueIcon(ImageView iv)
    {
		iv.setImageResource(R.drawable.ic_ab_back);
    }    	
    
	@Override
	protected void onClickBack(View v) {
		finish();
	}	
	
	@Override
	public String getFragmentName() {
		return TAG;
	}
	
	@Override
	public String TAG() {
		return TAG;
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}

}
