/*
 * Shows an NBA draft prospect's profile. The header fields come from the launch arguments, and a
 * background request fetches an XML profile for the remaining data. setArguments must run before
 * onCreateView, which builds the header, wires the pager through layoutFragment and queues
 * getPlayerProspect. The request's ProcessResponse parses the reply with xmlHandler into
 * player_data, details_data and mTopics. Its onFinished then posts UI work that installs a fresh
 * ViewPagerAdapter, so the tabs are rebuilt from the parsed data, and fills in the school year and
 * profile button. Each tab page is a ScrollView built on demand and tagged with its title.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.TvViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.api.Api;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.TvListView;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;
import com.viewpagerindicator.PagerSlidingTabStrip;
import com.viewpagerindicator.TitleProvider;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PlayerProspectFragmentNBA extends BaseFragment 
{
	/**
	 * Topic text keyed by each topic element's name attribute and filled by xmlHandler. The
	 * presence of "Analysis" decides whether the ANALYSIS tab exists, and that page reads
	 * Analysis, Strengths and Weaknesses from here. A later topic with the same name replaces the
	 * earlier text.
	 */
	final HashMap<String, String> mTopics = new HashMap<String, String>();
	/**
	 * Null until layoutFragment builds it. onDestroyView sets it back to null so the next view
	 * gets a new pager setup, and onFinished replaces it once data arrives.
	 */
	ViewPagerAdapter mAdapter;
	private String mPlayerId;
	private String mPlayerName;
	private String mHeight;
	private String mWeight;
	private String mSchoolName;
	private String mPosition;
	private String mNbaTeamAbbr;
	private int mRound;
	/**
	 * A pick of 0, which is also what getInt returns for a missing key, makes the drafted-by cell
	 * show a dash placeholder instead of team, pick and round.
	 */
	private int mPick;
	/**
	 * Rank strings from the arguments, shown on the LOWDOWN page with an ordinal suffix appended,
	 * or "- -" when null or empty.
	 */
	private String mRank;
	private String mOverallRank;
	private ScCode mCode;
	
	TvViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	/**
	 * Last primary page index recorded by setPrimaryItem; it starts at -1 so the first primary
	 * page always differs from it.
	 */
	private int mCurIndex = -1;
	private OmnitureData omnitureData;
	// The XML data
	SportsObject player_data;
	/**
	 * The parser replaces each of these on every player or details element, so the last one wins.
	 * Both stay null when the response lacks them: without details_data the LOWDOWN page is empty,
	 * and without player_data the year and profile button are skipped.
	 */
	SportsObject details_data;
	private static final String TAG = "PlayerProspectFragmentNBA";
	
	/**
	 * Copies the arguments into fields that onCreateView and the pages read later, so arguments
	 * must be set before the view is created. Missing string keys come back null and are skipped
	 * where they are shown.
	 */
	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
		mCode = args.getParcelable("codeitem");
		mPlayerId = args.getString("playerid");
		mPlayerName = args.getString("playerName");
		mWeight = args.getString("weight");
		mHeight = args.getString("height");
		mSchoolName = args.getString("schoolName");
		mPosition = args.getString("position");
		mNbaTeamAbbr = args.getString("teamAbbr");
		mRound = args.getInt("round");
		mPick = args.getInt("pick");
		mRank = args.getString("rank");
		mOverallRank = args.getString("overallRank");
		
		// Analytics state is built and tracked here, once per call to setArguments, and
		// getOmnitureData returns this same object.
		omnitureData = OmnitureData.newInstance("draft player profile", "nba");
		omnitureData.setPlayerId(mPlayerId);
		omnitureData.setPlayerName(mPlayerName);
		omnitureData.trackState();
	}
	
	@Override
	public String getFragmentName()
	{
		return TAG;
	}

	@Override
	public OmnitureData getOmnitureData() 
	{
		return omnitureData;
	}
	
	@Override
	public String TAG() 
	{
		return TAG;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		Diagnostics.v(TAG, "onCreateView");

		// layoutFragment needs the inflated view because it looks up the pager and tab strip
		// inside it.
		theView = inflater.inflate(R.layout.draft_player_prospect, container, false);
		layoutFragment(theView);
		
		setTitlebarText(mPlayerName);
		
		// Set the theme colors
		ThemeHelper.setBackgroundColor(theView);

		View textview = theView.findViewById(R.id.hud_container);
		textview.setBackgroundColor(ThemeHelper.getColor(14));

		doRegisterReceiver();
		if (savedInstanceState != null)
		{
			Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState);
		}
		// Add the school name
		TextView tv;
		tv = (TextView) theView.findViewById(R.id.school_name);
		ThemeHelper.setPrimaryTextColor(tv);
		tv.setTypeface(Configuration.getProximaNovaRegFont());
		if (mSchoolName != null)
			tv.setText(mSchoolName);
		
		// Add the player's position
		tv = (TextView) theView.findViewById(R.id.player_position);
		ThemeHelper.setPrimaryTextColor(tv);
		tv.setTypeface(Configuration.getProximaNovaSboldFont());
		if (mPosition != null)
			tv.setText(mPosition);
		
		// Year in school
		tv = (TextView) theView.findViewById(R.id.year_in_school);
		ThemeHelper.setTertiaryTextColor(tv);
		tv.setTypeface(Configuration.getProximaNovaRegFont());
		
		// Player demo (height, weight)
		tv = (TextView) theView.findViewById(R.id.player_demo);
		ThemeHelper.setTertiaryTextColor(tv);
		tv.setTypeface(Configuration.getProximaNovaRegFont());
		// Joins height and weight. For example, height "6-8" and weight "220" give "6-8, 220 LBS",
		// weight alone gives "220 LBS", and neither leaves the text empty.
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if (mHeight != null)
			sb.append(mHeight);
		if (mWeight != null) 
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(mWeight);
			sb.append(" LBS");
		}
		tv.setText(sb);
		
		// Player icon for header
		ImageView iv = (ImageView) theView.findViewById(R.id.player_icon);
		// Shows the default roster icon first, then asks the image loader for the player photo; a
		// failed load falls back through PlayerIconCallback.
		if (iv != null && mPlayerId != null)
		{
			iv.setImageResource(R.drawable.roster_icon);
			
			Player p = new Player();		
			p.setProperty("cbs-id", mPlayerId);
			// The replace applies only to the path literal, which is then appended to the host, so
			// the id lands in the file name of the path.
			String iconUrl = Api.getHost() + "/images/collegebasketball/players/60x80/PLAYERID.jpg".replace("PLAYERID", mPlayerId);
			ImageLoader.displayCachedImage(new PlayerIconCallback(mPlayerId, iconUrl, iv), iv);
		}

		// With no id there is nothing to fetch, so the fragment closes. Otherwise the spinner
		// stays up until onFinished fades it out.
		if (mPlayerId == null)
		{
			Diagnostics.e(TAG, "mPlayerId == null");
			finish();
		}
		else
		{
			// Show the spinny
			theView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			RunnableManager.getInstance().pushRequest(new getPlayerProspect());
		}

		return theView;
	}
	
	/**
	 * Image callback that keeps the player id so a failed photo load can try a second address.
	 */
	class PlayerIconCallback extends ImageCallback
	{
		String playerId;
		
		public PlayerIconCallback(String playerId, String url, View v)
		{
			super(url, v);
			this.playerId = playerId;
		}
		
		@Override
		protected void onError(int errorcode) 
		{
			// The retry uses a plain ImageCallback, so a second failure does not come back into
			// this method.
			if (playerId != null)
			{
				// try again with the standard profile icon url
				Player p = new Player();
				p.setProperty("cbs-id", playerId);
				// Overwrites the inherited url field with the profile icon address for this id.
				url = p.getProfileIconUrl(5);
				ImageLoader.displayCachedImage(new ImageCallback(url, (View) view), view);
			}
		}
	}
	
	/**
	 * Called from onFinished only for non-international players. The icon container is cleared
	 * first, so repeated calls leave a single button. Tapping it opens PlayerProfile with the
	 * league, id and name as extras, plus a Player parceled inside a Bundle.
	 */
	private void addProfileButton()
	{
		if (getActivity() == null || mPlayerId == null)
			return;
		
		LinearLayout custom_icons_container = (LinearLayout) getActivity().findViewById(R.id.ab_custom_icons_container);
		if (custom_icons_container != null)
		{
			custom_icons_container.removeAllViews();
			
			int padding = Utils.getDIP(8);
			FrameLayout button = new FrameLayout(getActivity());
			button.setPadding(padding, padding, padding, padding);
			button.setBackgroundResource(R.drawable.list_selector_holo_dark);
			
			TextView btnEdit = new TextView(getActivity());
			btnEdit.setText("Profile");
			btnEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			btnEdit.setTextColor(0xFFFFFFFF);
			btnEdit.setTypeface(Configuration.getProximaNovaRegFont());
			btnEdit.setPadding(padding, padding, padding, padding);
			btnEdit.setGravity(Gravity.CENTER);
			button.addView(btnEdit);
			
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			custom_icons_container.addView(button, params);
			
			button.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v)
				{
					try
					{
						Intent intent = new Intent(v.getContext(), PlayerProfile.class);
						intent.putExtra("league", "cbk");
						intent.putExtra("player_id", mPlayerId);
						intent.putExtra("screen_name", mPlayerName);

						Player p = new Player();
						p.setProperty("cbs-id", mPlayerId);
						p.setProperty("full", mPlayerName);
						Bundle b = new Bundle();
						b.putParcelable("player", p);
						intent.putExtra("player", b);
						
						startActivity(intent);
					}
					catch (Exception e)
					{
						Diagnostics.e(TAG, e);
					}
				}
			});
		}
	}
		
	/**
	 * Detaching the adapter and nulling mAdapter makes layoutFragment run its setup block again
	 * for the next view.
	 */
	@Override
	public void onDestroyView() 
	{
		Diagnostics.d(TAG, "onDestroyView()");
		if (viewPager != null)
			viewPager.setAdapter(null);
		mAdapter = null;
		
		super.onDestroyView();
	}
	  
	/**
	 * Returns early on a null screen. Apart from the titlebar calls, setup happens only while
	 * mAdapter is null.
	 */
	@Override
	protected void layoutFragment(View screen) 
	{
		if (screen == null)
			return;

		super.layoutFragment(screen);
		
		try
		{
			// No spinny by default
			hideTitlebarSpinner();
			
			// No overflow menu
			enableOverflow(false);
	
			// The adapter and pager are wired once per view; later calls skip this block.
			if (mAdapter == null)
			{
				mAdapter = new ViewPagerAdapter();	
	
				viewPager = (TvViewPager) screen.findViewById(R.id.view_pager);
	    		viewPager.setAdapter(mAdapter);
	    		viewPager.setCurrentItem(0);
	    		
				tabStrip = (PagerSlidingTabStrip) screen.findViewById(R.id.tabstrip);
				ThemeHelper.setPagerTheme(tabStrip);
	    		tabStrip.setBackgroundColor(ThemeHelper.getColor(14));
	    		tabStrip.setTextSelectedColor(ThemeHelper.getColor(4));
	    		tabStrip.setIndicatorColor(ThemeHelper.getColor(4));
				tabStrip.setTextColor(ActivityCompat.getColor(screen.getContext(), R.color.grey_50));
	    		
	    		// Hide the tab strip if there is only one tab
				tabStrip.setViewPager(viewPager);
				// At first setup only LOWDOWN exists unless mTopics already holds Analysis, so the
				// strip and its stroke normally start hidden. onFinished shows them again when a
				// second tab appears.
				if (mAdapter.getCount() == 1 )
	    		{
					screen.findViewById(R.id.hud_bottom_stroke).setVisibility(View.GONE);
	    			tabStrip.setVisibility(View.GONE);
	    		}
				
				// Always bring header layout to front
				screen.findViewById(R.id.header_layout).bringToFront();
			}
		} 
		catch (Exception e) 
		{
			// Any failure during setup is logged, and the fragment keeps whatever pieces were
			// already wired.
			Diagnostics.e(TAG, e);
		}
	}
	
	@Override
	protected String onSetAdPlacementId()
	{
		// Ad placement id returned to the base class for this screen.
		return "nbadraft";
	}
	
	@Override
	public void onSetTargetParams(AdView view, HashMap<String, String> targets)
	{
		// Adds the ADUNITID target from the stored site id prefix before the base class adds its
		// own targets.
		targets.put("ADUNITID", new StringBuilder(AdsConfig.getPref("siteIdPrefix")).toString());
		super.onSetTargetParams(view, targets);
	}

	@Override
	public void setReceiverFilters(IntentFilter filter) 
	{
		// Subscribes to the pick selection action. onBroadcastReceived below does nothing with it.
		filter.addAction("NbaDraftController.pickselection");
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) 
	{

	}
	
	@Override
	protected void onClickBack(View v) 
	{
		// Back navigation simply closes the fragment.
		finish();
	}

	/**
	 * SAX handler that matches on the local name argument. It collects character data only while
	 * inside a topic that has a name attribute. Because every end tag clears sbToken, a topic's
	 * text is stored only if no other element closes inside it before the topic ends.
	 */
	class xmlHandler extends DefaultHandler
	{
		StringBuilder sbToken;
		String topic_name;

		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) 
		{
			if (name.equals("topic"))
			{
				// Topic
				topic_name = atts.getValue("name");
				// A topic without a name attribute leaves sbToken null, so its text is ignored.
				if (topic_name != null)
					sbToken = new StringBuilder();
			}
			else if (name.equals("player"))
			{
				player_data = new SportsObject(atts);
			}
			else if (name.equals("details"))
			{
				details_data = new SportsObject(atts);
			}
		}

		@Override
		public void endElement(String uri, String name, String qName) throws SAXException 
		{
			if (sbToken != null && name.equals("topic"))
			{
				// Stores the buffered text under the topic's name, overwriting any earlier topic
				// with that name.
				mTopics.put(topic_name, sbToken.toString());
				topic_name = null;
			}
			// Cleared on every end tag, so text between elements after a topic is not appended.
			sbToken = null;
		}

		@Override
		public void characters(char ch[], int start, int length) 
		{
			if (sbToken != null)
				sbToken.append(ch, start, length);
		}
	};

	/**
	 * Request that fetches the XML profile for mPlayerId with a plain GET and no authentication.
	 */
	class getPlayerProspect extends ServerBase
	{
		public getPlayerProspect()
		{
			super();
			mContentType = "";
			mDo_post = false;
			mDoBasicAuth = false;
		}
		
		@Override
		protected String TAG() 
		{
			return "getPlayerProspect";
		}
		
		@Override
		protected String constructUrl() 
		{
			// The player id is the last path segment of the feed URL.
			return Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/nbadraft_profiles/" + mPlayerId;
		}
		
		/**
		 * Returns false only when the activity is gone or finishing, and then skips parsing.
		 * Otherwise it returns true even if parsing throws, and anything the handler stored before
		 * the error is kept and rendered.
		 */
		@Override
		public boolean ProcessResponse() throws EOFException 
		{		
			try
			{
				// If our activity has gone away, no point in parsing the rest
				if (getActivity() == null || getActivity().isFinishing())
					return false;
				
				// data holds the raw response body, and it is wrapped in a GZIP stream when the
				// response was flagged as gzipped.
				InputStream is = new ByteArrayInputStream(data);
			        
				// May be gzipped response
				if (mResponseGzipped)
					is = new GZIPInputStream(is);
		        
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				try
				{
					// Do not resolve external entities
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					// Parser does not support these features
				}
				// The handler writes straight into this fragment's fields, so the parsed results
				// are visible to onFinished and the adapter.
				xr.setContentHandler(new xmlHandler());
				xr.parse(new InputSource(is));
				
			}
			catch (Exception e) 
			{
				Diagnostics.w(TAG, "unable to parse response " + e);
				e.printStackTrace();
			}
			
			return true;
		}
		
		@Override
		protected void onFinished(final int completionCode)
		{
			SportCaster.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
				        // Hide spinny
						AnimationUtils.fadeOut((View) theView.findViewById(R.id.loading), null, 0, 250);
						
						if (isResponseError()) 
						{
							// Builds the error text: the server's response string if it has one,
							// otherwise "Network not connected." when offline, otherwise the
							// completion code. For example, a code of 404 gives "Unable to load
							// profile: 404".
							String message = getResponeString();
							if (message == null || message.length() == 0)
							{
								if (!Utils.isNetworkConnected())
									message = "Network not connected.";
								else
									message = String.valueOf(completionCode);
							}
							Toast.makeText(SportcasterApp.getAppContext(), "Unable to load profile: " + message, Toast.LENGTH_LONG).show();
						}
						else if (viewPager == null)
						{
							Diagnostics.e(TAG(), "viewPager == null");
						}
						else
						{					
							// A new adapter is installed instead of calling update on the old one,
							// so every page is rebuilt from the freshly parsed data and the tab
							// count reflects mTopics.
							mAdapter = new ViewPagerAdapter();
							viewPager.setAdapter(mAdapter);
							viewPager.setCurrentItem(0);
							
							if (player_data != null)
							{
								TextView tv = (TextView) getView().findViewById(R.id.year_in_school);
								String experience = player_data.getPropertyValue("experience");
								// Maps abbreviations case-insensitively: "fr." gives FRESHMAN,
								// "soph." SOPHOMORE, "jr." JUNIOR and "sr." SENIOR. Any other
								// value shows INTERNATIONAL when college is "INTL", else the raw
								// experience text.
								if (experience.equalsIgnoreCase("fr."))
									tv.setText("FRESHMAN");
								else if (experience.equalsIgnoreCase("soph."))
									tv.setText("SOPHOMORE");
								else if (experience.equalsIgnoreCase("jr."))
									tv.setText("JUNIOR");
								else if (experience.equalsIgnoreCase("sr."))
									tv.setText("SENIOR");
								else
								{
									if ("INTL".equals(player_data.getPropertyValue("college")))
										tv.setText("INTERNATIONAL");
									else
										tv.setText(experience);
								}
								
								// Only if a US player get the link to the college profile
								if (!"INTL".equals(player_data.getPropertyValue("college")))
									addProfileButton();
							}
							
							// Show the tab strip if there is more than one tab
				    		if (mAdapter.getCount() > 1 )
				    		{
				    			// The strip is pointed at the pager again because its adapter was
				    			// just replaced.
				    			tabStrip.setViewPager(viewPager);
				    			tabStrip.setVisibility(View.VISIBLE);
				    			getView().findViewById(R.id.hud_bottom_stroke).setVisibility(View.VISIBLE);
				    		}
						}
					}
					catch (Exception e) 
					{
						Diagnostics.e(TAG, e);
					}
				}
			});
		}
	}
	
	/**
	 * Pager adapter whose page objects are the tab title strings. instantiateItem tags each page
	 * view with its title, and isViewFromObject matches a view by comparing that tag to the title.
	 */
	class ViewPagerAdapter extends PagerAdapter implements TitleProvider
	{
		private final ArrayList<String> mItems = new ArrayList<String>();
		
		public ViewPagerAdapter()
		{
			update();
		}
		
		/**
		 * Rebuilds the tab list: LOWDOWN always comes first, and ANALYSIS is added second only
		 * when an Analysis topic was parsed, so the count is either 1 or 2.
		 */
		public void update()
		{
			mItems.clear();
			
			mItems.add("LOWDOWN");
			if (mTopics.containsKey("Analysis"))
				mItems.add("ANALYSIS");
			
			notifyDataSetChanged();
		}

		/**
		 * For a title object this returns the title's current index, or POSITION_NONE when it is
		 * no longer listed, so the pager drops that page. Any non-string object is reported as
		 * unchanged.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			if (object instanceof String)
			{
				String name = (String) object;
				for (int i = 0; i < mItems.size(); ++i)
				{
					String title = getTitle(i);
					if (title != null && title.equals(name))
						return i;
				}
				
				return POSITION_NONE;
			}
			else
			{
				return POSITION_UNCHANGED;
			}
		}

		/**
		 * Returns null for an out-of-range position instead of throwing.
		 */
		@Override
		public String getTitle(int position)
		{
			if (position >= 0 && position < mItems.size())
			{
				return mItems.get(position);
			}
			else
			{
				return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return getTitle(position);
		}
		
		@Override
		public int getCount() 
		{
			return mItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			Object tag = view.getTag();
			return (tag != null && tag.equals(object));
		}

	    @Override
	    public void setPrimaryItem(ViewGroup container, int position, Object object)
	    {
	        if (position != mCurIndex)
	        {
	   			mCurIndex = position;
	        }
	    }
		
		/**
		 * Finds the page by its title tag. For a TvListView the adapter is unwrapped from any
		 * header wrapper and, if it is an AbsBaseAdapter, told onDestroy before the view is
		 * removed.
		 */
		@Override
	    public void destroyItem(ViewGroup container, int position, Object object) 
		{
			String name = getTitle(position);
			
			View view = container.findViewWithTag(name);
        	if (view instanceof TvListView)
        	{
        		ListAdapter adapter = ((TvListView) view).getAdapter();		        			
				if (adapter instanceof HeaderViewListAdapter)
				{
					adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
        		}
				
				if (adapter instanceof AbsBaseAdapter)
					((AbsBaseAdapter) adapter).onDestroy();        			
        	}
       
        	if (view != null)
        		container.removeView(view);
	    }

	    /**
	     * Any existing view carrying the same title tag is removed first, so a rebuilt page does
	     * not appear twice in the container.
	     */
	    @Override
	    public Object instantiateItem(ViewGroup container, int position)
	    {
	    	String name = getTitle(position);
	    	View view = container.findViewWithTag(name);
        	if (view != null)
        	{
        		container.removeView(view);
        	}	
        	
        	if (name.equals("LOWDOWN"))
        	{
        		ScrollView scrollview = new ScrollView(container.getContext());
        	
        		view = scrollview;
        		LinearLayout layout = new LinearLayout(container.getContext());
        		layout.setOrientation(LinearLayout.VERTICAL);
        		scrollview.addView(layout);
        		
        		setTabletMargins(scrollview, Utils.getDIP(8));
        		
        		// With no details element parsed, the LOWDOWN page stays an empty scroll view.
        		if (details_data != null)
        		{
        			// Draft header
        			TextView tv = new TextView(container.getContext());
        			ThemeHelper.setTertiaryTextColor(tv);
            		tv.setTypeface(Configuration.getProximaNovaRegFont());
            		tv.setPadding(Utils.getDIP(8), Utils.getDIP(16), 0, Utils.getDIP(8));
            		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        			tv.setText("DRAFT RESULTS");
        			layout.addView(tv);
        			
        			// All the stats in a single card
        			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
					LinearLayout stats_layout = new LinearLayout(container.getContext());
					ThemeHelper.setCardBackground(stats_layout);
					layout.addView(stats_layout);
					
					//draft overall rank
	        		tv = new TextView(container.getContext());
	        		ThemeHelper.setPrimaryTextColor(tv);
	        		tv.setTypeface(Configuration.getProximaNovaRegFont());
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
	        		tv.setGravity(Gravity.CENTER);
	        		tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
	        		SpannableStringBuilder sb = new SpannableStringBuilder();
	        		String overall = mOverallRank;
	        		// Empty or missing ranks show "- -"; otherwise Utils.determinePostfix's suffix
	        		// is appended to the rank text.
	        		if (overall == null || overall.length() == 0)
	        			overall = "- -";
	        		else
	        			overall += Utils.determinePostfix(overall);
	        		sb.append(overall);
	        		// Each cell follows the same pattern: a bold value, then a newline and a label
	        		// spanned from start at 14 dp in theme color 3.
	        		sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);	        
	        		int start = sb.length();
	        		sb.append("\n");
	        		sb.append("RANK");
	        		sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(14), null, null), start, sb.length(), 0);
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
					tv.setText(sb);
					stats_layout.addView(tv, params);
					
	        		// Draft Rk Pos
					tv = new TextView(container.getContext());
	        		ThemeHelper.setPrimaryTextColor(tv);
	        		tv.setTypeface(Configuration.getProximaNovaRegFont());
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
	        		tv.setGravity(Gravity.CENTER);
	        		tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
	        		sb = new SpannableStringBuilder();
					String posRk = mRank;
	        		if (posRk == null || posRk.length() == 0)
	        			posRk = "- -";
	        		else
	        			posRk += Utils.determinePostfix(posRk);

	        		sb.append(posRk);
	        		sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);	        
	        		start = sb.length();
	        		sb.append("\n");
	        		sb.append("RK POS");
	        		sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(14), null, null), start, sb.length(), 0);
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
					tv.setText(sb);
					stats_layout.addView(tv, params);
					
					
	        		// Drafted By (incl. round and pick)
	        		tv = new TextView(container.getContext());
	        		ThemeHelper.setPrimaryTextColor(tv);
	        		tv.setTypeface(Configuration.getProximaNovaRegFont());
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
	        		tv.setGravity(Gravity.CENTER);
	        		tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
	        		sb = new SpannableStringBuilder();
	        		// With a pick, a team logo is inlined when the image cache returns a bitmap. A
	        		// "#" character carries the ImageSpan that draws the logo in a 30 dp box. For
	        		// example, team "ABC", pick 12 and round 1 give the logo, then "ABC 12 (1)",
	        		// with the pick and round at 16 dp.
	        		if (mPick == 0)
	        		{
	        			sb.append("- - -");
	        		}
	        		else
	        		{
	        			String logoUrl = TeamHelper.getTeamLogoUrl(container.getContext(), "nba", null, mNbaTeamAbbr);
    					Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(logoUrl, "nba");
    					if (bitmap != null)
    					{
        					bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
    						BitmapDrawable d = new BitmapDrawable(container.getContext().getResources(), bitmap);
    						d.setBounds(0, 0, Utils.getDIP(30), Utils.getDIP(30));
    						sb.append("#");
    						sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    						sb.append(" ");
    					}
	        			sb.append(mNbaTeamAbbr);
	        			sb.append(" ");
		        		int start1 = sb.length();
		        		sb.append(Integer.toString(mPick));
		        		sb.append(" (");
		        		sb.append(Integer.toString(mRound));
		        		sb.append(")");
		        		sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(16), null, null), start1, sb.length(), 0);
	        		}
	        		// Applied after the team, pick and round text is built, so the bold span
	        		// covers the whole value, including the logo placeholder.
	        		sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);	        
	        		start = sb.length();
	        		sb.append("\n");
	        		sb.append("DRAFTED BY/PICK/RD");
	        		sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(14), null, null), start, sb.length(), 0);
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
					tv.setText(sb);
					stats_layout.addView(tv, params);

	        		// Measurements header
        			tv = new TextView(container.getContext());
        			ThemeHelper.setTertiaryTextColor(tv);
            		tv.setTypeface(Configuration.getProximaNovaRegFont());
            		tv.setPadding(Utils.getDIP(8), Utils.getDIP(16), 0, Utils.getDIP(8));
            		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        			tv.setText("MEASUREMENTS");
        			layout.addView(tv);

        			// All draft measurements in a single UI box
        			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
					
					LinearLayout measurements_layout = new LinearLayout(container.getContext());
					ThemeHelper.setCardBackground(measurements_layout);
					layout.addView(measurements_layout);
					
					//wingspan
	        		tv = new TextView(container.getContext());
	        		ThemeHelper.setPrimaryTextColor(tv);
	        		tv.setTypeface(Configuration.getProximaNovaRegFont());
	        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
	        		tv.setGravity(Gravity.CENTER);
	        		tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
	        		sb = new SpannableStringBuilder();
	        		// An empty wingspan or vertical value is shown as "- -".
	        		String wingspan = details_data.getPropertyValue("wingspan");
	        		if (wingspan.length() == 0)
	        			wingspan = "- -";
	        		sb.append(wingspan);
	        		sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);	        
	        		start = sb.length();
	        		sb.append("\n");
	        		sb.append("WINGSPAN");
	        		sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(14), null, null), start, sb.length(), 0);
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
					tv.setText(sb);
					measurements_layout.addView(tv, params1);
					
					//vertical
					tv = new TextView(container.getContext());
					ThemeHelper.setPrimaryTextColor(tv);
					tv.setTypeface(Configuration.getProximaNovaRegFont());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
					sb = new SpannableStringBuilder();
					String vertical = details_data.getPropertyValue("vertical");
					if (vertical.length() == 0)
						vertical = "- -";
					sb.append(vertical);
					sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);	        
					start = sb.length();
					sb.append("\n");
					sb.append("VERTICAL");
					sb.setSpan(new TextAppearanceSpan("", Typeface.NORMAL, Utils.getDIP(14), null, null), start, sb.length(), 0);
					sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
					tv.setText(sb);
					measurements_layout.addView(tv, params1);
        		}
        	}
        	else if (name.equals("ANALYSIS"))
        	{
        		// Builds the analysis page with three text views for Analysis, Strengths and
        		// Weaknesses, all rendered from HTML. A missing topic still adds its view, just
        		// empty.
        		ScrollView scrollview = new ScrollView(container.getContext());
        		ThemeHelper.setCardBackgroundColor(scrollview);
        		
        		view = scrollview;
        		LinearLayout layout = new LinearLayout(container.getContext());
        		layout.setOrientation(LinearLayout.VERTICAL);
        		scrollview.addView(layout);
        		
        		setTabletMargins(scrollview, Utils.getDIP(16));
        		
        		TextView tv = new TextView(container.getContext());
        		ThemeHelper.setPrimaryTextColor(tv);
        		tv.setTypeface(Configuration.getProximaNovaRegFont());
        		tv.setPadding(0, Utils.getDIP(16), 0, Utils.getDIP(16));
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        		String text = mTopics.get("Analysis");
        		if (text != null)
        			tv.setText(Html.fromHtml(text));
        		layout.addView(tv);
        		
        		tv = new TextView(container.getContext());
        		ThemeHelper.setPrimaryTextColor(tv);
        		tv.setTypeface(Configuration.getProximaNovaRegFont());
        		tv.setPadding(0, Utils.getDIP(16), 0, Utils.getDIP(16));
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        		text = mTopics.get("Strengths");
        		if (text != null)
        		{
        			SpannableStringBuilder ssb = new SpannableStringBuilder();
        			// The bold label span covers only the label, since the HTML body is appended
        			// after the span is set.
        			ssb.append("STRENGTHS: ");
        			ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ssb.length(), 0);
        			ssb.append(Html.fromHtml(text));
        			tv.setText(ssb);
        		}
        		layout.addView(tv);
        		
        		tv = new TextView(container.getContext());
        		ThemeHelper.setPrimaryTextColor(tv);
        		tv.setTypeface(Configuration.getProximaNovaRegFont());
        		tv.setPadding(0, Utils.getDIP(16), 0, Utils.getDIP(16));
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        		text = mTopics.get("Weaknesses");
        		if (text != null)
        		{
        			SpannableStringBuilder ssb = new SpannableStringBuilder();
        			ssb.append("WEAKNESSES: ");
        			ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ssb.length(), 0);
        			ssb.append(Html.fromHtml(text));
        			tv.setText(ssb);
        		}
        		layout.addView(tv);
        	}
        	
        	// The view is null only when the title matches neither page. Tagging it with the title
        	// is what destroyItem and isViewFromObject rely on.
        	if (view != null)
        	{
        		container.addView(view);
        		view.setTag(name);
        	}	

	        // The title itself is returned as the page key.
	        return name;
	    }
	} 
	
	/**
	 * Sets equal left and right padding. The default margin becomes 36 dp on large layouts and 45
	 * dp on xlarge ones, checked in that order. On a landscape tablet the margin becomes half of
	 * what remains after the screen height and both margins are taken from the width. For example,
	 * width 1280, height 752 and margin 72 give (1280 - 752 - 144) / 2 = 192, and 20 dp more is
	 * subtracted unless the layout is xlarge.
	 */
	private void setTabletMargins(View view, int dfltMargin)
	{
		if (view == null)
			return;
		int margin = dfltMargin;
		if (Configuration.isLargeLayout())
			margin = Utils.getDIP(36);
		else if (Configuration.isXLargeLayout())
			margin = Utils.getDIP(45);
		
		// For landscape tablet mode, pad horizontally so the content
		// takes roughly the width of the portrait screen
		if (Configuration.isLandscape() && Configuration.isTabletLayout())
		{
			margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2)) / 2;
			if (Configuration.isXLargeLayout() == false)
				margin -= Utils.getDIP(20);
		}
		
		view.setPadding(margin, 0, margin, 0);
	}
	
}
