/*
 * Lets the user edit a league's scoring rules: a weight and a bonus for each round, two league
 * options, and an optional block of extra rules text. ScoringRulesAdapter fetches a
 * ScoringRulesCache inside a RunnableManager request, then applies it through
 * SportCaster.postRunnable in setCache. setCache turns the cache into row objects, each of which
 * builds and keeps its own view, and places those views straight into a LinearLayout. The pickers
 * started from the rows write the chosen values back into the row objects. The DONE button reads
 * the rows, sends them as a JSON payload in a ScoringRulesRequest, and onFinishedProgress either
 * reports the error or broadcasts the new rules and closes the screen.
 */
package com.cydevia.fantasy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionTip;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditScoringRulesFragment extends BaseFragment implements HttpRequestListener
{
	private final static String TAG = "EditScoringRulesFragment";
	/**
	 * Created when the instance is initialised, so the constructor below can track it right away.
	 */
	private OmnitureData omnitureData = OmnitureData.newInstance("scoring rules edit scoring rules", null, "opm");
	private ScoringRulesAdapter adapter;
	/**
	 * Rules help text taken from the cache's "text" property in setCache and shown as HTML by
	 * showHelp; it stays null until the cache has been applied.
	 */
	private String mHelptext;
	private String mLeagueid;
	private String mSportid;
	/**
	 * Set when the user picks a different bracket count; after a successful save it makes
	 * onFinishedProgress also send a FantasyUserTeamsRequest.
	 */
	private boolean mUpdateTeams = false;
	
	@Override
	public OmnitureData getOmnitureData() 
	{
		return omnitureData;
	}

	/**
	 * Records the analytics state each time the fragment object is constructed.
	 */
	public EditScoringRulesFragment() 
	{
		omnitureData.trackState();
	}
	
	/**
	 * Copies the league and sport ids out of the arguments; args must be non-null. The adapter's
	 * cache load reads these fields, so arguments have to be set before layoutFragment creates the
	 * adapter.
	 */
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
		mLeagueid = args.getString("leagueid");
		mSportid = args.getString("sportid");
	}
	
	@Override
	public String getFragmentName() 
	{
		return "EditScoringRulesFragment";
	}

	@Override
	public String TAG() 
	{
		return "EditScoringRulesFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		Diagnostics.v("EditScoringRulesFragment", "onCreateView");
		theView = inflater.inflate(R.layout.edit_rules_fragment, container, false);
		layoutFragment(theView);
		// Tablet layouts get the plain themed background; other layouts get the card background.
		if (Configuration.isTabletLayout())
		{
			ThemeHelper.setBackgroundColor(theView);
		}
		else
		{
			ThemeHelper.setCardBackgroundColor(theView);
		}
		return theView;
	}
	
	@Override
	public void onDestroyView()
	{
		// Lets the adapter release its resources before the base class tears the view down.
		if (adapter != null)
		{
			adapter.onDestroy();
		}
		super.onDestroyView();
	}
	
	/**
	 * Sets up the header (DONE and HELP) and creates a new adapter, which starts loading the rules
	 * at once.
	 */
	@Override
	protected void layoutFragment(View screen)
	{
		super.layoutFragment(screen);

		// set activity to portrait mode
		if (Configuration.getSwDp() < 600)
		{
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContextualTitle("DONE");
		RelativeLayout header = (RelativeLayout) getContextualHeader();
		View done = header.findViewById(R.id.contextual_done);
		done.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					// Splits the adapter's rows into round rows and option/text rows; headers,
					// spacers and section headers match neither test and are left out of the
					// payload.
					ArrayList<RoundItem> rounds = new ArrayList<RoundItem>();
					ArrayList<Object> other = new ArrayList<Object>();
					for (int i = 0; i < adapter.getCount(); i++)
					{
						Object item = adapter.getItem(i);
						if (item instanceof EditScoringRulesFragment.RoundItem)
							rounds.add((EditScoringRulesFragment.RoundItem) item);
						else
						if (item instanceof EditScoringRulesFragment.RoundOption)
							other.add(item);
						else
						if (item instanceof EditScoringRulesFragment.TextItem)
							other.add(item);
					}
					
					// Payload shape, for example
					// {"rounds":[{"id":"1","weight":"2","bonus":"none"}],"uses_final_game_score_tiebreaker":"1","number_of_brackets":"3","constitution":"..."}.
					JSONObject postData = new JSONObject();
					JSONArray roundsArray = new JSONArray();
					postData.put("rounds", roundsArray);
					Iterator<RoundItem> items = rounds.iterator();
					while (items.hasNext())
					{
						RoundItem item = items.next();
						JSONObject roundObject = new JSONObject();
						roundObject.put("id", item.getRoundId());
						String w = item.getWeight();
						// A blank weight cancels the whole save: a message names the round,
						// nothing is sent and no progress is shown.
						if (w.length() == 0)
						{
							Utils.showMessage(v.getContext(), "Weight for " + FantasyHelper.getRoundName(item.getRoundId()) + " must have a value.");
							return;
						}
						// The weight is read from the row's EditText once its view exists, so
						// typed values are the ones posted.
						roundObject.put("weight", item.getWeight());
						roundObject.put("bonus", item.getBonus());
						roundsArray.put(roundObject);
					}
					Iterator<Object> othros = other.iterator();
					while (othros.hasNext())
					{
						Object o = othros.next();
						if (o instanceof RoundOption)
						{
							RoundOption option = (RoundOption) o;
							postData.put(option.getTag(), option.getValue());
						}
						else
						if (o instanceof TextItem)
						{
							String tag = ((TextItem) o).getTag();
							// TextItem's tag is set to "constitution" and never changed in this
							// class, so the rules text is posted under that key.
							if (tag != null)
							{
								postData.put(tag, ((TextItem) o).getText());
							}
						}
					}
					// Progress is shown before the request is queued; the error branch of
					// onFinishedProgress hides it, and the success branch closes the fragment.
					showUpdateProgress(true);
					// The fragment is passed as the HttpRequestListener, so the result comes back
					// through onFinishedProgress; the body is sent as the form field "payload"
					// holding the JSON text.
					RunnableManager.getInstance().pushRequest(new ScoringRulesRequest(EditScoringRulesFragment.this, mLeagueid, mSportid, "payload=" + postData.toString()));
				}
				catch (Throwable e)
				{
					// Any failure while building or queuing the request is only logged, so the
					// user stays on the screen with no message.
					Diagnostics.e(TAG, e);
				}
			}
		});

		//add help option
		TextView helpAb = new TextView(getActivity());
		// The HELP text button is added on the right of the contextual header; a tap opens the
		// help dialog and a long press shows a "View Help" tip.
		int padding = Utils.getDIP(8f);
		helpAb.setPadding(padding, padding, padding, padding);
		helpAb.setBackgroundResource(R.drawable.list_selector_holo_dark_boundless);
		helpAb.setText("HELP");
		helpAb.setTextSize(14f);
		helpAb.setTextColor(Color.WHITE);
		helpAb.setGravity(Gravity.CENTER);
		helpAb.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				QuickActionTip qa = new QuickActionTip(v, "View Help");
				qa.show();
				return true;
			}
		});

		// Full header height with wrap-content width lets the button fill the header's height on
		// the right edge.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		header.addView(helpAb, rlp);

		helpAb.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View _v)
			{
				showHelp();
			}
		});

		// layoutFragment can run more than once, so the previous adapter is destroyed before a new
		// one replaces it.
		if (adapter != null)
			adapter.onDestroy();
		adapter = new ScoringRulesAdapter();
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) 
	{
		iv.setImageResource(R.drawable.ic_ab_back);
	}

	@Override
	protected void onClickBack(View v) 
	{
		finish();
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		// The landscape and screen-size values used by setTabletMargins change on rotation, so the
		// side padding is computed again.
		if (Configuration.isTabletLayout())
		{
			LinearLayout layout = (LinearLayout) getView().findViewById(R.id.rules_layout);
			setTabletMargins(layout);
		}
	}

	/**
	 * Centres the rules column on tablets through horizontal padding. The base is 90 dp, or 36 dp
	 * on large layouts. In landscape the padding becomes (screenWidth − screenHeight − 2·margin) /
	 * 2; for example, width 1280, height 800 and margin 90 give (1280 − 800 − 180) / 2 = 150 on
	 * each side.
	 */
	private void setTabletMargins(View view)
    {
        if (view != null)
        {
            int margin = Utils.getDIP(90);
            if (Configuration.isLargeLayout()) margin = Utils.getDIP(36);

            if (Configuration.isLandscape())
            {
            	margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2)) / 2;
            }
            view.setPadding(margin, 0, margin, 0);
		}
	}

	private void showHelp()
	{
		try
		{
			// Reuses the dialog_whatsnew layout to show mHelptext; tapping the title or the
			// message closes the dialog.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_whatsnew, null);
			final Dialog winDialog = new Dialog(getActivity(), R.style.MyDialogTheme);

			// set background
			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			// Title
			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText("Scoring Help");
			tv.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View _v)
				{
					winDialog.dismiss();
				}
			});

			// Message text
			tv = (TextView)view.findViewById(R.id.message);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			tv.setText(Html.fromHtml(mHelptext));
			tv.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View _v)
				{
					winDialog.dismiss();
				}
			});
			// The scroll area is fixed at 380 dp before setContentView, so long help text scrolls
			// inside the dialog.
			View mv = view.findViewById(R.id.message_scrollview);
			ViewGroup.LayoutParams lp = mv.getLayoutParams();
			lp.height = Utils.getDIP(380);

			winDialog.setContentView(view);
			winDialog.show();
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Radio dialog for one round's bonus; the choice is written through RoundItem.setBonus, which
	 * also updates that row's shown text.
	 */
	private void showBonusItemPopup(String title, final EditScoringRulesFragment.RoundItem round)
	{
		try
		{
            // Show popup to pick the round bonus
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rules_bonus, null);
			final Dialog winDialog = new Dialog(getActivity(), R.style.MyDialogTheme);

            // set background
            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			// Title
			TextView tv = (TextView)view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(title);

            ThemeHelper.setPrimaryTextColor((TextView)view.findViewById(R.id.none));
            ((TextView)view.findViewById(R.id.none)).setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setPrimaryTextColor((TextView)view.findViewById(R.id.add_seed));
            ((TextView)view.findViewById(R.id.add_seed)).setTypeface(Configuration.getProximaNovaRegFont());
            ThemeHelper.setPrimaryTextColor((TextView)view.findViewById(R.id.mult_seed));
            ((TextView)view.findViewById(R.id.mult_seed)).setTypeface(Configuration.getProximaNovaRegFont());

			// Help option
			tv = (TextView)view.findViewById(R.id.help);
			ThemeHelper.setAccentTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View _v)
				{
					showHelp();
				}
			});

            // Select current selection
			RadioGroup group = (RadioGroup)view.findViewById(R.id.radio_group);
            // Preselects the button matching the current code; an unrecognised code leaves no
            // button checked.
            if (round.getBonus().equals("none"))
            {
            	group.check(R.id.none);
            }
            else
            if (round.getBonus().equals("plus_seed"))
			{
				group.check(R.id.add_seed);
			}
            else
            if (round.getBonus().equals("times_seed"))
            {
				group.check(R.id.mult_seed);
			}

            // The listener is attached after the preselection, so the check above does not write
            // back or close the dialog.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                	if (checkedId == R.id.none)
					{
						round.setBonus("none");
                    } else if (checkedId == R.id.add_seed)
                    {
                        round.setBonus("plus_seed");
					} else if (checkedId == R.id.mult_seed)
					{
						round.setBonus("times_seed");
					}
					winDialog.dismiss();
			    }
		    });


			winDialog.setContentView(view);
			winDialog.show();
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	/**
	 * Builds a radio dialog from the option's descriptions at run time; the choice is stored in
	 * the RoundOption, and choosing a bracket count flags mUpdateTeams.
	 */
	private void showOptionItemPopup(String title, final EditScoringRulesFragment.RoundOption option)
	{
		try
		{
			
            // Show popup to pick an option value
			
			Context context = getActivity();
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_rules_option, null);
			final Dialog winDialog = new Dialog(context, R.style.MyDialogTheme);

            // set background
            ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));

			// Title
			TextView tv = (TextView)view.findViewById(R.id.title);
            ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setText(title);

			// RoundOption's constructor already replaces null options with the descriptions, so
			// for rows built in this class the fallback below is not reached.
			String[] descriptions = option.getDescriptions();
			String[] options = option.getOptions();
			if (options == null)
				options = descriptions;
			
     		RadioGroup group = (RadioGroup)view.findViewById(R.id.radio_group);
			
			// add one radio button per option
			LayoutInflater inflater = LayoutInflater.from(context);
			// Each button shows descriptions[i] and carries options[i] as its tag. For the
			// tiebreaker, picking "Game Total Score" stores the value "1".
			for (int i = 0; i < descriptions.length; i++)
			{
				RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, Utils.getDIP(48));

				RadioButton rb = (RadioButton) inflater.inflate(R.layout.radio_button, group, false);
				ThemeHelper.setPrimaryTextColor(rb);
				// The button id is its index, which is how findViewById(checkedId) in the listener
				// finds the chosen button.
				rb.setId(i);
				rb.setTypeface(Configuration.getProximaNovaRegFont());
				rb.setText(descriptions[i]);
				rb.setTag(options[i]);
	            // If the option has no value this throws; the dialog is then not shown and the
	            // exception is logged by the catch below.
	            if (option.getValue().equals(options[i]))
	            {
	            	rb.setChecked(true);
	            }
	            
				group.addView(rb, lp);
			}

            // Added after the initial check so the preselected button does not fire a change.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
                {
					// The flag is set whenever the bracket count changes, even if the user later
					// returns to the old value.
					if (option.getTag().equals("number_of_brackets"))
					mUpdateTeams = true;
					
					RadioButton rb = (RadioButton)group.findViewById(checkedId);
					// The button's text becomes the shown description and its tag becomes the
					// stored value.
					option.setValue(rb.getText().toString(), (String) rb.getTag());
					winDialog.dismiss();
			    }
		    });


			winDialog.setContentView(view);
			winDialog.show();
		}
		catch (Exception e)
		{
			Diagnostics.e(TAG, e);
		}
	}

	@Override
	public void onStartProgress(ServerBase ps) 
	{
	}

	/**
	 * Completion callback for the ScoringRulesRequest queued by the DONE button.
	 */
	@Override
	public void onFinishedProgress(final ServerBase ps, int completionCode) 
	{
		// On error the user stays on the screen with their edits kept, so they can try again.
		if (ps.isResponseError())
		{
			hideUpdateProgress();
			SportCaster.postRunnable(new Runnable() 
			{
				@Override
				public void run() 
				{
					// When the server returns no text, the message falls back to a network notice
					// or, if the network is connected, the numeric response code.
					String message = ps.getResponeString();
					if (message == null || message.length() == 0)
					{
						if (!Utils.isNetworkConnected())
						{
							message = "Network not connected.";
						}
						else
						{
							message = String.valueOf(ps.getResponseCode());
						}
					}
					Utils.showMessage(getActivity(), "Unable to complete request: " + message);
				}
			});
		}
		else
		{
			// broadcast that the rules have been updated
			Intent intent = new Intent("com.handmark.sportcaster.CYDEVIA_RULES_UPDATED");
			// Listeners receive the league id and the two option values read back from the
			// adapter's RoundOption rows.
			intent.putExtra("league-id", mLeagueid);
			for (int i = 0; i < adapter.getCount(); i++)
			{
				Object item = adapter.getItem(i);
				if (item instanceof RoundOption)
				{
					RoundOption ro = (RoundOption) item;
					if (ro.getTag().equals("uses_final_game_score_tiebreaker"))
					{
						// Stored as a boolean: true only when the tiebreaker value is "1".
						intent.putExtra("uses_final_game_score_tiebreaker", ro.getValue().equals("1"));
					}
					else
					if (ro.getTag().equals("number_of_brackets"))
					{
						// The bracket value ("1" to "10") is sent as an int.
						intent.putExtra("number_of_brackets", Utils.ParseInteger(ro.getValue()));
					}
				}
			}
			
			// Refreshes the user's teams only if the bracket count was changed in this session.
			if(mUpdateTeams)
			{
				FantasyUserTeamsRequest fantasyUserTeamsRequest = new FantasyUserTeamsRequest(null);
				RunnableManager.getInstance().pushRequest(fantasyUserTeamsRequest);
			}
			
			// Sent through the application context so the broadcast does not rely on the
			// fragment's activity.
			SportcasterApp.getAppContext().sendBroadcast(intent);
			
			// The screen closes only after a successful save.
			finish();
		}
	}

	/**
	 * Holds the editable rows as model objects; setCache places their views straight into
	 * R.id.rules_layout instead of attaching the adapter to a list.
	 */
	class ScoringRulesAdapter extends AbsBaseAdapter
	{
		public ScoringRulesAdapter()
		{
			super();
			
			// The cache is fetched inside a RunnableManager request, and setCache runs through
			// SportCaster.postRunnable, so the rows and views are built in a posted runnable.
			RunnableManager.getInstance().pushRequest(new Runnable() 
			{
				@Override
				public void run() 
				{
					final ScoringRulesCache cache = ScoringRulesCache.getInstance(mLeagueid, mSportid);
					SportCaster.postRunnable(new Runnable() 
					{
						@Override
						public void run() 
						{
							setCache(cache);						
						}
					});
				}
			});
		}

		@Override
		public String TAG() 
		{
			return "ScoringRulesAdapter";
		}

		@Override
		public void onResume() 
		{
		}

		@Override
		public void onPause() 
		{
		}
		
		/**
		 * Rebuilds every row from the cache. Row order: an optional tablet spacer, the SCORING
		 * header, one RoundItem per round, a spacer, the tiebreaker and max-brackets options, an
		 * optional ADDITIONAL RULES header and text, and a final spacer.
		 */
		public void setCache(ScoringRulesCache cache)
		{
			String value;
			// Clearing first means a repeat call replaces the rows instead of appending to them.
			mItems.clear();

			mHelptext = cache.getPropertyValue("text");

			if (mIsTabletDevice)
			{
				Spacer space0 = new Spacer();
				mItems.add(space0);
			}

			// Round rows follow the cache's round order, with indexes 0 to size − 1.
			RoundHeader h1= new RoundHeader();
			mItems.add(h1);
			int count = cache.size();
			for (int i = 0; i < count; i++)
			{
				RoundItem item = new RoundItem(cache.getRound(i));
				mItems.add(item);
			}

			Spacer space1= new Spacer();
			mItems.add(space1);

			// ********** Champion Tiebreaker **********
			value = cache.getPropertyValue("uses_final_game_score_tiebreaker");
			// The tiebreaker shows "None" or "Game Total Score" and stores "0" or "1"; the bracket
			// option below has null options, so its values are the same strings it shows.
			mItems.add(new RoundOption("Champion Tiebreaker", value, new String[] {"None", "Game Total Score"}, new String[] {"0", "1"} , "uses_final_game_score_tiebreaker"));

            // max number of brackets a user can enter
			mItems.add(new RoundOption("Max brackets per user", cache.getPropertyValue("number_of_brackets"), new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, null, "number_of_brackets"));

			// additional rules text
			value = cache.getPropertyValue("constitution");
			// The rules text row is added only when the league has non-empty text, so when there
			// is none no "constitution" key is posted.
			if (value != null && value.length() > 0)
			{
				mItems.add(new SectionHeader("ADDITIONAL RULES"));				
				TextItem rules = new TextItem(value, 16, true);
				mItems.add(rules);
			}

			Spacer space2= new Spacer();
			mItems.add(space2);

			// notifyDataSetChanged keeps the adapter's count in step even when there is no view to
			// fill below.
			notifyDataSetChanged();
			View root = EditScoringRulesFragment.this.getView();
			// If the fragment's view is already gone, the rows are kept but nothing is drawn.
			if (root == null)
				return;
			// Existing children are removed because each row object keeps its own view and these
			// are fresh rows.
			LinearLayout layout = (LinearLayout) root.findViewById(R.id.rules_layout);
			layout.removeAllViews();
			
			if (Configuration.isTabletLayout())
			{
				setTabletMargins(layout);
			}
			
			// Each row builds and keeps its view on first getView, so the DONE handler and the
			// pickers later read and update these same views.
			for (int i = 0; i < getCount(); i++)
			{
				layout.addView(getView(i, null, layout));
			}
		}
		
		/**
		 * No row acts as a selectable list item; rows handle taps on their own views.
		 */
		@Override
		public boolean isEnabled(int position) 
		{
			return false;
		}

		/**
		 * Sends each row type to its own view builder; SectionHeader rows also get the tablet card
		 * background, and unknown types fall back to the base adapter.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = null;
			Object item = getItem(position);
			if (item instanceof EditScoringRulesFragment.RoundItem)
			{
				view = ((EditScoringRulesFragment.RoundItem) item).getView(convertView, parent);
			}
			else
			if (item instanceof EditScoringRulesFragment.RoundOption)
			{
				view = ((EditScoringRulesFragment.RoundOption) item).getView(convertView, parent);
			}
			else
			if (item instanceof EditScoringRulesFragment.RoundHeader)
			{
				view = ((EditScoringRulesFragment.RoundHeader) item).getView(convertView, parent);
			}
			else
			if (item instanceof TextItem)
			{
				view = ((TextItem) item).getView(convertView, parent);
			}
			else
			if (item instanceof Spacer)
			{
				view = ((Spacer) item).getView(convertView, parent);
			}
			else
			if (item instanceof SectionHeader)
			{
				SectionHeader _item = (SectionHeader) item;
			    view = _item.getView(convertView, parent);
			    if (mIsTabletDevice)
			    {
				    if (ThemeHelper.isDarkTheme())
				    {
				    	view.setBackgroundResource(R.drawable.bg_card_dark_center);
				    }
				    else
				    {
				    	view.setBackgroundResource(R.drawable.bg_card_light_center);
				    }
			    }
			}
			else
			{
				view = super.getView(position, convertView, parent);
			}
			return view;
		}
	}

	/**
	 * One round's scoring row, wrapping the round object from the cache.
	 */
	class RoundItem
	{
		/**
		 * Supplies the round id and the weight and bonus loaded from the server.
		 */
		private SportsObject round;
		/**
		 * Bonus picked in the dialog; once set it takes priority over the round's stored bonus.
		 */
		private String bonus;
		/**
		 * Built once by getView and kept, so later calls read the weight EditText and update the
		 * bonus label.
		 */
		private View view;
		
		public RoundItem(SportsObject _round)
		{
			round = _round;
		}
		
		public String getRoundId()
		{
			return round.getPropertyValue("id");
		}

		/**
		 * Reads the live EditText once the view exists, otherwise the stored "weight" property, so
		 * typed edits reach the payload.
		 */
		public String getWeight()
		{
			String value;
			
			if (view != null)
			{
				TextView tv = (TextView) view.findViewById(R.id.weight);
				value = tv.getText().toString();
			}
			else
			{
				value = round.getPropertyValue("weight");
			}
			return value;
		}
		
		public String getBonus()
		{
			return bonus != null ? bonus : round.getPropertyValue("bonus");
		}

		/**
		 * Needs getView to have run first, because it writes the display text into the row's value
		 * view; an unknown code shows no text.
		 */
		public void setBonus(String b)
		{
			bonus = b;
			String display = null;
			if (b.equals("none"))
			{
				display = "None";
			}
			else
			if (b.equals("plus_seed"))
			{
				display = "+ Seed";
			}
			else
			if (b.equals("times_seed"))
			{
				display = "x Seed";
			}
			TextView tv = (TextView) view.findViewById(R.id.value);
			tv.setText(display);
		}
		
		/**
		 * Builds a 48 dp row with the round name (taking the spare width), a 68 dp numeric weight
		 * box and an 88 dp tappable bonus box; convertView is ignored and the first view built is
		 * reused.
		 */
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				String title = null;
				// Round ids 1 to 6 map to the tournament round names; other ids leave the title
				// null.
				final int id = round.getPropertyValueInt("id");
				switch (id)
				{
					case 1: 
						title = "Round 1";
						break;
					case 2: 
						title = "Round 2";
						break;
					case 3: 
						title = "Sweet 16";
						break;
					case 4: 
						title = "Elite Eight";
						break;
					case 5: 
						title = "Final Four";
						break;
					case 6: 
						title = "Championship";
						break;
				}
				String dialog_title = title + " Bonus";

				// The weight is read before view is assigned, so it comes from the round's stored
				// property.
				final String weight = getWeight();
				String bonus = getBonus();
				if (bonus.equals("none"))
				{
					bonus = "None";
				}
				else
				if (bonus.equals("plus_seed"))
				{
					bonus = "+ Seed";
				}
				else
				if (bonus.equals("times_seed"))
				{
					bonus = "x Seed";
				}


				Context context = parent.getContext();
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout hlayout = new LinearLayout(context);
				hlayout.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDIP(48));
				layout.addView(hlayout, ll);

				TextView label = new TextView(context);
				label.setTypeface(Configuration.getProximaNovaSboldFont());
	            label.setText(title);
	            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	            label.setPadding(Utils.getDIP(16), 0, 0, 0);
	            label.setId(R.id.label);
				ll = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
				hlayout.addView(label, ll);

				EditText weightTV = new EditText(context);
				weightTV.setTypeface(Configuration.getProximaNovaRegFont());
				weightTV.setText(weight);
				weightTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	            weightTV.setId(R.id.weight);
	            weightTV.setGravity(Gravity.CENTER);
	            // A number input type keeps the weight to digits.
	            weightTV.setInputType(InputType.TYPE_CLASS_NUMBER);
				ll = new LinearLayout.LayoutParams(Utils.getDIP(68), LayoutParams.WRAP_CONTENT);
				ll.leftMargin = Utils.getDIP(16);
				ll.rightMargin = Utils.getDIP(16);
				hlayout.addView(weightTV, ll);

				RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rl_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				RelativeLayout spinLayout = new RelativeLayout(context);

				TextView valueTV = new TextView(context);
				valueTV.setTypeface(Configuration.getProximaNovaRegFont());
				valueTV.setText(bonus);
				valueTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				valueTV.setId(R.id.value);
				valueTV.setGravity(Gravity.CENTER);
				spinLayout.addView(valueTV, rl_lp);

				ImageView down_arrow = new ImageView(context);
				down_arrow.setImageResource(R.drawable.spinner_dark);
				RelativeLayout.LayoutParams rl_lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rl_lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rl_lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				spinLayout.addView(down_arrow, rl_lp2);

				ImageView stroke = new ImageView(context);
				ThemeHelper.setSingleStrokeBackgroundColor(stroke);
				RelativeLayout.LayoutParams rl_lp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDIP(1));
				rl_lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				spinLayout.addView(stroke, rl_lp3);

				spinLayout.setBackgroundResource(R.drawable.list_selector_holo_dark);

				// Tapping the bonus box opens the bonus picker for this row, titled "<round>
				// Bonus".
				spinLayout.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View _v)
					{
						showBonusItemPopup(dialog_title, RoundItem.this);
					}
				});

				ll = new LinearLayout.LayoutParams(Utils.getDIP(88), LayoutParams.WRAP_CONTENT);
				ll.leftMargin = Utils.getDIP(16);
				ll.rightMargin = Utils.getDIP(16);
				ll.topMargin = Utils.getDIP(8);
				ll.bottomMargin = Utils.getDIP(8);
				hlayout.addView(spinLayout, ll);

				view = layout;
			}
			
            // Text colours and tablet backgrounds are set on every call, so theme changes reach
            // the kept view.
            ThemeHelper.setPrimaryTextColor((TextView) view.findViewById(R.id.label));
            ThemeHelper.setPrimaryTextColor((TextView) view.findViewById(R.id.weight));
            ThemeHelper.setPrimaryTextColor((TextView) view.findViewById(R.id.value));

			if (mIsTabletDevice)
			{
				if (ThemeHelper.isDarkTheme())
				{
					view.setBackgroundResource(R.drawable.bg_card_dark_center);
				}
				else
				{
					view.setBackgroundResource(R.drawable.bg_card_light_center);
				}
			}

			return view;
		}
	}

	/**
	 * A league option row whose value is chosen from a fixed list, stored as a code and shown as
	 * its matching description.
	 */
	class RoundOption
	{
		private String label;
		private String value;
		private String[] descriptions;
		private String[] options;
		private String tag;
		private View view;
		
		/**
		 * With null options the descriptions double as the stored values, so getOptions never
		 * returns null for rows built here.
		 */
		public RoundOption(String _label, String _value, String[] _descriptions, String[] _options, String _tag)
		{
			if (_options == null)
				_options = _descriptions;
			
			label = _label;
			value = _value;
			tag = _tag;
			descriptions = _descriptions;
			options = _options;
		}
		
		public String getTag()
		{
			return tag;
		}
		
		public String getValue()
		{
			return value;
		}
		
		/**
		 * Finds the description at the same index as the current value; for example, value "1"
		 * with options {"0","1"} gives "Game Total Score". A value not in the list shows as an
		 * empty string.
		 */
		public String getDescription()
		{
			int index = 0;
			for (String o : options)
			{
				if (o.equals(value))
					return descriptions[index];
				index++;
			}
			
			return "";
		}
		
		/**
		 * Needs the view from getView, since it also replaces the shown description.
		 */
		public void setValue(String description, String value)
		{
			this.value = value;
			TextView tv = (TextView) view.findViewById(R.id.value);
			tv.setText(description);
		}
		
		public String[] getOptions()
		{
			return options;
		}
		
		public String[] getDescriptions()
		{
			return descriptions;
		}
		
		/**
		 * Builds a FrameLayout holding a 2 dp divider, an 18 dp label and a 14 dp description; the
		 * view is built once and reused.
		 */
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				Context context = parent.getContext();
				FrameLayout frame = new FrameLayout(context);
				view = frame;
				
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				frame.addView(layout);
				
				ImageView stroke = new ImageView(context);
				ThemeHelper.setSingleStrokeBackgroundColor(stroke);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDIP(2));
				layout.addView(stroke, ll);

				TextView label0 = new TextView(context);
				label0.setTypeface(Configuration.getProximaNovaSboldFont());
				label0.setText(label);
				label0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				label0.setId(R.id.label);
				ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				ll.leftMargin = Utils.getDIP(16);
				ll.topMargin = Utils.getDIP(4);
				layout.addView(label0, ll);

				TextView value = new TextView(context);
				value.setTypeface(Configuration.getProximaNovaRegFont());
				value.setText(getDescription());
				value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				value.setId(R.id.value);
				value.setPadding(0, 0, 0, Utils.getDIP(16));
				ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				ll.leftMargin = Utils.getDIP(16);
				ll.topMargin = Utils.getDIP(4);
				layout.addView(value, ll);

				layout.setBackgroundResource(R.drawable.list_selector_holo_dark);

				// Tapping the row opens the option picker, using the row label as the dialog
				// title.
				layout.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View _v)
					{
						showOptionItemPopup(label, RoundOption.this);
					}
				});
			}
				
			// Colours and tablet backgrounds are set again on every call so the kept view follows
			// the current theme.
			TextView label = (TextView) view.findViewById(R.id.label);
            ThemeHelper.setPrimaryTextColor(label);
            TextView value = (TextView) view.findViewById(R.id.value);
            ThemeHelper.setTertiaryTextColor(value);

            if (mIsTabletDevice)
            {
     			if (ThemeHelper.isDarkTheme())
     			{
     				view.setBackgroundResource(R.drawable.bg_card_dark_center);
     			}
     			else
     			{
     				view.setBackgroundResource(R.drawable.bg_card_light_center);
     			}
            }

			return view;	
		}
	}

	/**
	 * The editable extra-rules text row; DONE posts its edited text under its tag.
	 */
	class TextItem
	{
		private String label;
		private int textsize;
		/**
		 * Fixed to "constitution", the key used for this text when reading the cache and when
		 * posting.
		 */
		private String tag = "constitution";
		/**
		 * Marks the last row of a card: it gets a 16 dp bottom padding and, on tablets, the bottom
		 * card background.
		 */
		private boolean lastitem = false;
		private View view;
		
		public TextItem(String label, int textSize, boolean _lastitem)
		{
			this.label = label;
			this.textsize = textSize;
			this.lastitem = _lastitem;
		}
		
		/**
		 * Reads the live EditText, so getView must have run first.
		 */
		public String getText()
		{
			EditText tv = (EditText) view.findViewById(R.id.text);
			return tv.getText().toString();
		}
		
		public String getTag()
		{
			return tag;
		}
		
		/**
		 * Builds a single EditText that fills the width and is kept for reuse.
		 */
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				Context context = parent.getContext();
				LinearLayout layout = new LinearLayout(context);
				
				EditText tv = new EditText(context);
	            ThemeHelper.setTertiaryTextColor(tv);
	            tv.setTypeface(Configuration.getProximaNovaRegFont());
	            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
	            tv.setId(R.id.text);
	            tv.setGravity(Gravity.TOP);
	            tv.setTag("constitution");
	            if (lastitem)
	            	tv.setPadding(Utils.getDIP(16), Utils.getDIP(8), Utils.getDIP(16), Utils.getDIP(16));
	            else
	            	tv.setPadding(Utils.getDIP(16), Utils.getDIP(8), Utils.getDIP(16), 0);
				layout.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				view = layout;
			}
				
			// Each call resets the text to the value given when the row was made, so typed text
			// survives only while getView is not called again.
			EditText textView = (EditText) view.findViewById(R.id.text);
			textView.setText(label);

			if (mIsTabletDevice)
			{
				if (lastitem)
				{
					if (ThemeHelper.isDarkTheme())
					{
						view.setBackgroundResource(R.drawable.bg_card_dark_bottom);
					}
					else
					{
						view.setBackgroundResource(R.drawable.bg_card_light_bottom);
					}
				}
				else
				{
					if (ThemeHelper.isDarkTheme())
					{
						view.setBackgroundResource(R.drawable.bg_card_dark_center);
					}
					else
					{
						view.setBackgroundResource(R.drawable.bg_card_light_center);
					}
				}
			}
			
			return view;	
		}
	}

	/**
	 * Column header row: "SCORING", a 100 dp "WEIGHT" column and a 120 dp "BONUS" column, over a 2
	 * dp divider.
	 */
	class RoundHeader
	{
		private View view;
		
		public View getView(View convertView, ViewGroup parent)
		{
			if (view == null)
			{
				Context context = parent.getContext();
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout hlayout = new LinearLayout(context);
				hlayout.setGravity(Gravity.BOTTOM);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDIP(32));
				layout.addView(hlayout, ll);

				TextView label = new TextView(context);
	            ThemeHelper.setTertiaryTextColor(label);
	            label.setTypeface(Configuration.getProximaNovaSboldFont());
	            label.setText("SCORING");
	            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            label.setPadding(Utils.getDIP(16), 0, 0, 0);
	            label.setId(R.id.label);
				ll = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
				hlayout.addView(label, ll);

				TextView valueTV = new TextView(context);
	            ThemeHelper.setTertiaryTextColor(valueTV);
	            valueTV.setTypeface(Configuration.getProximaNovaSboldFont());
	            valueTV.setText("WEIGHT");
	            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            valueTV.setId(R.id.weight); 
	            valueTV.setGravity(Gravity.CENTER);
				ll = new LinearLayout.LayoutParams(Utils.getDIP(100), LayoutParams.WRAP_CONTENT);
				hlayout.addView(valueTV, ll);

				TextView valueTV1 = new TextView(context);
	            ThemeHelper.setTertiaryTextColor(valueTV1);
	            valueTV1.setTypeface(Configuration.getProximaNovaSboldFont());
	            valueTV1.setText("BONUS");
	            valueTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            valueTV1.setId(R.id.value); 
	            valueTV1.setGravity(Gravity.CENTER);
				ll = new LinearLayout.LayoutParams(Utils.getDIP(120), LayoutParams.WRAP_CONTENT);
				hlayout.addView(valueTV1, ll);

				ImageView stroke = new ImageView(context);				
				// The divider colour comes from the theme helper's colour table.
				stroke.setBackgroundColor(ThemeHelper.getColor(3));
				ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDIP(2));
				layout.addView(stroke, ll);

				view = layout;
			}

			// On tablets the header is styled as the top of the card that the centre rows
			// continue.
			if (mIsTabletDevice)
			{
 				if (ThemeHelper.isDarkTheme())
 				{
 					view.setBackgroundResource(R.drawable.bg_card_dark_top);
				}
				else
				{
					view.setBackgroundResource(R.drawable.bg_card_light_top);
				}
			}
			
			return view;	
		}
	}

	/**
	 * Vertical gap between groups of rows; one ImageView with 16 dp top padding is built and
	 * returned on every call.
	 */
	class Spacer
	{
		private ImageView filler;
		
		public View getView(View convertView, ViewGroup parent)
		{
			if (filler == null)
			{
				filler = new ImageView(parent.getContext());
				filler.setPadding(0, Utils.getDIP(16), 0, 0);
			}
			
			return filler;
		}
	}
}
