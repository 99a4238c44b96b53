/*
 * Shows a draft prospect's profile: header fields come from the argument bundle, and the rest
 * comes from an XML feed fetched for the player id. setArguments must run before onCreateView,
 * because onCreateView reads the copied fields and only queues the request when mPlayerId is
 * non-null. getPlayerProspect's SAX pass fills mTopics and the four SportsObject fields through
 * xmlHandler. onFinished then swaps in a fresh ViewPagerAdapter, whose tab list (LOWDOWN, optional
 * ANALYSIS and HISTORY) is derived from whichever topic keys were parsed. Each page is built in
 * instantiateItem from those shared fields and keyed by its title string.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.handmark.widget.TvListView;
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

/**
 * Fragment whose header and pager pages are all built in code from fields filled by setArguments
 * and by the feed parse.
 */
public class PlayerProspectFragment extends BaseFragment {
	
	/**
	 * Returned by getFragmentName and TAG(), and used as the log tag.
	 */
	private static final String TAG = "PlayerProspectFragment";
	
	/**
	 * Maps a topic's name attribute to its raw HTML text. The set of keys decides which tabs
	 * ViewPagerAdapter.update creates, so it must be filled before an adapter is constructed. The
	 * shown code never clears it; a repeated topic name overwrites the earlier text.
	 */
	final HashMap<String, String> mTopics = new HashMap<String, String>();
	
	private String mWeight;
	private String mHeight;
	private String mSchoolName;
	private String mPlayerName;
	private String mPlayerId;
	private String mPosition;
	private String mNflTeamAbbr;
	private String mRank;
	private String mOverallRank;
	/**
	 * Read with Bundle.getInt, so it is 0 when the key is absent; 0 makes the LOWDOWN page show "-
	 * - -" instead of a team and pick.
	 */
	private int mPick;
	private int mRound;
	/**
	 * Each of these stays null until xmlHandler meets the matching element; the LOWDOWN page skips
	 * its draft or combine section while the field is null.
	 */
	SportsObject player_data;
	SportsObject details_data;
	SportsObject combine_data;
	SportsObject proday_data;
	PagerSlidingTabStrip tabStrip;
	TvViewPager viewPager;
    ViewPagerAdapter mAdapter;
    /**
     * Position last passed to setPrimaryItem; -1 until the pager reports a primary page.
     */
    private int mCurIndex = -1;
    /**
     * Built and fired in setArguments, so each setArguments call sends one state-tracking event
     * before any view exists.
     */
    private OmnitureData omnitureData;
	
	/**
	 * Copies every profile value out of the bundle; args must be non-null because it is
	 * dereferenced right away. Missing string keys leave the field null, and each consumer in
	 * onCreateView and the LOWDOWN page checks for that.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		mPlayerId = args.getString("playerid");
		mPlayerName = args.getString("playerName");
		mWeight = args.getString("weight");
		mHeight = args.getString("height");
		mSchoolName = args.getString("schoolName");
		mPosition = args.getString("position");
		mNflTeamAbbr = args.getString("teamAbbr");
		mRound = args.getInt("round");
		mPick = args.getInt("pick");
		mRank = args.getString("rank");
		mOverallRank = args.getString("overallRank");
		omnitureData = OmnitureData.newInstance("draft player profile", "nfl");
		omnitureData.setPlayerId(mPlayerId);
		omnitureData.setPlayerName(mPlayerName);
		omnitureData.trackState();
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
	public String TAG() {
		return TAG;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView");
        // The view is inflated and passed to layoutFragment before any lookup below, because
        // layoutFragment creates the pager and tab strip that onFinished later reuses.
        theView = inflater.inflate(R.layout.draft_player_prospect, container, false);
        layoutFragment(theView);
        if (mPlayerName != null)
        	setTitlebarText(mPlayerName);
        ThemeHelper.setBackgroundColor(theView);
        // Colour index 14 is also given to the tab strip in layoutFragment, so the header and tabs
        // share one background.
        theView.findViewById(R.id.hud_container).setBackgroundColor(ThemeHelper.getColor(14));
        // Registers with the filter built in setReceiverFilters.
        doRegisterReceiver();
        if (savedInstanceState != null)
			Diagnostics.v(TAG, "onCreateView got savedBundle " + savedInstanceState); 
        
        TextView tv;
        ImageView iv;
        
        tv = (TextView) theView.findViewById(R.id.school_name);
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        if (mSchoolName != null)
        	tv.setText(mSchoolName);
        tv = (TextView) theView.findViewById(R.id.player_position);
        ThemeHelper.setPrimaryTextColor(tv);
        tv.setTypeface(Configuration.getProximaNovaSboldFont());
        if (mPosition != null)
        	tv.setText(mPosition);
        // Left blank here; onFinished fills it from the parsed player element's "experience"
        // value.
        tv = (TextView) theView.findViewById(R.id.year_in_school);
        ThemeHelper.setTertiaryTextColor(tv);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        tv = (TextView) theView.findViewById(R.id.player_demo);
        ThemeHelper.setTertiaryTextColor(tv);
        tv.setTypeface(Configuration.getProximaNovaRegFont());
        
        // Configure the height/weight demographics
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (mHeight != null)
        	sb.append(mHeight);
        if (mWeight != null) {
        	if (sb.length() > 0)
        		sb.append(", ");
        	sb.append(mWeight);
        	sb.append(" LBS");
        }
        tv.setText(sb);
        
        iv = (ImageView) theView.findViewById(R.id.player_icon);
    	if (iv != null) {
    		if (mPlayerId != null) {
    			// A placeholder is shown first so the slot is never empty while the image loads or
    			// if both image URLs fail.
    			iv.setImageResource(R.drawable.roster_icon);
    			Player p = new Player();
    			p.setProperty("cbs-id", mPlayerId);
    			// The host-relative template has its PLAYERID token swapped for the id; if that
    			// load fails, PlayerIconCallback.onError tries a second URL.
    			String url = Api.getHost() + "/images/football/nfl/players/60x80/PLAYERID.jpg";
    			url = url.replace("PLAYERID", mPlayerId);
    			ImageLoader.displayCachedImage(new PlayerIconCallback(mPlayerId, url, iv), iv);
    		}
        }
        
        // Without an id there is nothing to request, so the fragment closes and the loading view
        // is never shown.
        if (mPlayerId == null ) {
            Diagnostics.e(TAG, "mPlayerId == null");
            finish();
        } else {
	        // Made visible only here and faded out in onFinished, whether the request succeeds or
	        // fails.
	        theView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
	        RunnableManager.getInstance().pushRequest(new getPlayerProspect());
        }
        return theView;
    }
	
	/**
	 * Detaching the adapter lets the pager drop its pages. Clearing mAdapter is what makes the
	 * next layoutFragment call build a new adapter and rewire the tab strip instead of skipping
	 * setup.
	 */
	@Override
    public void onDestroyView() {
        Diagnostics.d(TAG, "onDestroyView()");
        
        if (viewPager != null){
			viewPager.setAdapter(null);
		}
        mAdapter = null;
       
        super.onDestroyView();
    }
	
	/**
	 * Pager and tab setup runs only while mAdapter is null, so repeated calls on a live view do
	 * nothing. Any exception is logged and swallowed, leaving setup partly done.
	 */
	@Override
	protected void layoutFragment(View screen) {
		if (screen != null) {
    		super.layoutFragment(screen);
			try {
				hideTitlebarSpinner();
				enableOverflow(false);
				if(mAdapter == null){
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
					tabStrip.setViewPager(viewPager);
					if (mAdapter.getCount() == 1)
						tabStrip.setVisibility(View.GONE);
					screen.findViewById(R.id.header_layout).bringToFront();
					
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
    	}
    }
	
    /**
	 * override setReceiverFilters to modify the broadcast receiver's intent filters
	 */
	@Override
	public void setReceiverFilters(IntentFilter filter) {
		// The only action added to the fragment's receiver filter.
		filter.addAction("NflDraftController.pickselection");
	}
	
	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
	}

	@Override
	protected void onClickBack(View v) {
		finish();
	}
	
	/*
     * class to retrieve the player prospect data
     */
	class getPlayerProspect extends ServerBase {
		public getPlayerProspect() {
			mContentType = "";
			mDo_post = false;
			mDoBasicAuth = false;
		}

		@Override
		protected String TAG() {
			return "getPlayerProspect";
		}

		@Override
		protected String constructUrl() {
			StringBuffer sb = new StringBuffer();
			sb.append(Api.getCbsWebBaseUrl() + "/partners/feeds/cysario/nfldraft_profiles/");
			sb.append(mPlayerId);
			return sb.toString();
		}

		/**
		 * Returns false, skipping the parse, when the activity is gone or finishing. Otherwise it
		 * parses this.data, gunzipping first when mResponseGzipped is set. A parse error is only
		 * logged, and true is still returned; anything the handler stored before the error stays
		 * in the fields.
		 */
		@Override
		public boolean ProcessResponse() throws EOFException {
			
			try {
				if(getActivity() == null || getActivity().isFinishing()){
					return false;
				}
				final ByteArrayInputStream stm = new ByteArrayInputStream(this.data);
				InputStream is = stm;
				
				if (mResponseGzipped)
					is = new GZIPInputStream(stm);
				
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();

				XMLReader xr = sp.getXMLReader();

				/* create a class instance of XML handler (defined below) */
				xmlHandler xmlHandler = new xmlHandler();
				xr.setContentHandler(xmlHandler);
				xr.parse(new InputSource(is));
				
			} catch (Exception e) {
				Diagnostics.w(TAG, "unable to parse response " + e);
				e.printStackTrace();
			}

			return true;
		}

		/**
		 * Runs its UI work inside a runnable posted through SportCaster.postRunnable; exceptions
		 * there are logged, not thrown.
		 */
		@Override
	    protected void onFinished(final int completionCode) {
			SportCaster.postRunnable(new Runnable() {
		        @Override
		        public void run() {
		            try {
		                // Fades the loading view over 250 ms before any branch, so it disappears
		                // on errors as well.
		                AnimationUtils.fadeOut((View) theView.findViewById(R.id.loading), null, 0, 250);
		                if (isResponseError()) {
                            String message = getResponeString();
                            // Falls back when the server gave no text: "Network not connected." if
                            // offline, otherwise the numeric completion code, e.g. "Unable to load
                            // profile: 404".
                            if(message == null || message.length() == 0){
                                if(!Utils.isNetworkConnected()){
                                    message = "Network not connected.";
                                }else{
                                    message = String.valueOf(completionCode);
                                }
                            }
		                	Toast.makeText(SportcasterApp.getAppContext(), "Unable to load profile: " + message, Toast.LENGTH_LONG).show();
		                } else if(viewPager == null) {
		                	Diagnostics.e(TAG(), "viewPager == null");
		                } else {  
				        	
					        // A new adapter is built rather than calling update on the old one, so
					        // the constructor recomputes the tab list from the now-filled mTopics
					        // and the pager re-instantiates every page.
					        mAdapter = new ViewPagerAdapter();
							viewPager.setAdapter(mAdapter);
							viewPager.setCurrentItem(0);
							if (player_data != null) {
								TextView tv = (TextView) getView().findViewById(R.id.year_in_school);
								String experience = player_data.getPropertyValue("experience");
								// Maps experience "2", "3" and "4" to class years; any other value
								// leaves the field blank.
								if (experience.equals("2"))
									tv.setText("SOPHOMORE");
								else if (experience.equals("3"))
									tv.setText("JUNIOR");
								else if (experience.equals("4"))
									tv.setText("SENIOR");
							}
							// The strip is rewired to the new adapter's titles and shown only when
							// there is more than the LOWDOWN page.
							if (mAdapter.getCount() > 1) {
								tabStrip.setViewPager(viewPager);
								tabStrip.setVisibility(View.VISIBLE);
							}
		                }
		            } catch(Exception e) {
			            Diagnostics.e("PlayerProspectFragment", e);
			        }
		        }
		    });
		}
	}

	/**
	 * Sets equal left and right padding, choosing dfltMargin, 36 dip for a large layout (checked
	 * first) or 45 dip for an extra-large one. On a landscape tablet it instead centres content in
	 * a height-wide column: with width 1280, height 800 and a 54-pixel margin, (1280 - 800 - 108)
	 * / 2 = 186, minus 20 dip unless extra-large.
	 */
	private void setTabletMargins(View view, int dfltMargin) {
		if (view != null) {
			int margin = dfltMargin;
			if (Configuration.isLargeLayout()) {
				margin = Utils.getDIP(36);
			} else if (Configuration.isXLargeLayout()) {
				margin = Utils.getDIP(45);
			}
			
			if (Configuration.isLandscape() && Configuration.isTabletLayout()) {
				margin = Configuration.getScreenWidth() - Configuration.getScreenHeight() - (margin * 2);
				margin = margin / 2;
				if (!Configuration.isXLargeLayout())
					margin = margin - Utils.getDIP(20);
			}
			// Only horizontal padding is set, so vertical spacing comes from each page's own
			// children.
			view.setPadding(margin, 0, margin, 0);
		}
	}

	/**
	 * Image callback for the header icon whose only addition is a second attempt on error.
	 */
	class PlayerIconCallback extends ImageCallback {

		String playerId;
		
		public PlayerIconCallback(String playerId, String url, View v) {
			super(url, v);
            this.playerId = playerId;
		}

		@Override
		protected void onError(int errorcode) {
			// The fallback URL comes from Player.getProfileIconUrl(1) and is loaded with a plain
			// ImageCallback, so a second failure does not recurse.
			if (playerId != null) {
				Player p = new Player();
				p.setProperty("cbs-id", playerId);
				url = p.getProfileIconUrl(1);
				ImageLoader.displayCachedImage(new ImageCallback(url, (View) view), view);
			}
		}

	}
	
	/*
	 * 
	 * xmlHandler class
	 * This class is used to process the xml response
	 */
	class xmlHandler extends DefaultHandler {
		String topic_name;
		StringBuilder sbToken;
		
		/*
		 * start an element tag
		 */
		@Override
		public void startElement(String uri, String name, String qName, Attributes atts) {

			// Text is buffered only for topics carrying a name attribute; a nameless topic leaves
			// sbToken null, so its text is ignored.
			if (name.equals("topic")) {
				topic_name = atts.getValue("name");
				if (topic_name != null)
					sbToken = new StringBuilder();
			} else if (name.equals("player")) {
				// Each of these keeps the element's attributes; a repeated element replaces the
				// earlier object.
				player_data = new SportsObject(atts);
			} else if (name.equals("details")) {
				details_data = new SportsObject(atts);
			} else if (name.equals("combine")) {
				combine_data = new SportsObject(atts);
			} else if (name.equals("proday")) {
				proday_data = new SportsObject(atts);
			}
			
		}

		/*
		 * end an element tag
		 */
		@Override
		public void endElement(String uri, String name, String qName) throws SAXException {
			// Every closing tag clears sbToken. A topic is stored only if no child element closes
			// inside it, and text after any other closing tag is dropped.
			if (sbToken != null && name.equals("topic")) {
				mTopics.put(topic_name, sbToken.toString());
				topic_name = null;
			}
			sbToken = null;
		}

		/*
		 * process the non-element data between tags
		 */
		@Override
		public void characters(char[] ch, int start, int length) {
			// May be called several times per text node, so the pieces are appended rather than
			// assigned.
			if (sbToken != null)
				sbToken.append(ch, start, length);
		}
	}
	
	/**
	 * Pager adapter whose page objects are the tab title strings; views are matched back to pages
	 * through their tag.
	 */
	class ViewPagerAdapter extends PagerAdapter implements TitleProvider {
		private final ArrayList<String> mItems = new ArrayList<String>();

		public ViewPagerAdapter() {
			update();
		}

		/**
		 * Always starts with LOWDOWN. "Overview" gets no tab of its own because it is drawn inside
		 * LOWDOWN, but it is counted so that only other keys trigger HISTORY. Example: keys
		 * {Overview, Analysis, Personal} give nTopics 2 and size 3, so the tabs are LOWDOWN,
		 * ANALYSIS, HISTORY; {Overview} alone gives just LOWDOWN.
		 */
		public void update() {
			mItems.clear();
	    	mItems.add("LOWDOWN");
	    	int nTopics = 0;
	    	if (mTopics.containsKey("Overview"))
	    		nTopics++;
	    	if (mTopics.containsKey("Analysis")) {
	    		mItems.add("ANALYSIS");
	    		nTopics++;
	    	}
	    	if (mTopics.size() > nTopics) {
	    		mItems.add("HISTORY");
	    	}
	    	
			notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			if (object instanceof String) {
				String name = (String) object;
				for(int i = 0; i < mItems.size(); i++){
					String title = getTitle(i);
					if(title != null && title.equals(name)){
						return i;
					}
				}
			} else {
				return PagerAdapter.POSITION_UNCHANGED;
			}

            return PagerAdapter.POSITION_NONE;
		}

		@Override
		public String getTitle(int position) {
			// Returns null for an out-of-range position instead of throwing; destroyItem and
			// getItemPosition depend on that.
			return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
		}

		@Override
		public CharSequence getPageTitle(int position){
			return getTitle(position);
		}
		
		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object item) {
			// A view belongs to a page when its tag equals the title returned by instantiateItem.
			Object o = view.getTag();
			return (o != null && o.equals(item));
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			if (position != mCurIndex) {
				mCurIndex = position;
			}
		}

		/**
		 * Finds the page's view by its title tag. For a list view it unwraps any header adapter so
		 * the AbsBaseAdapter underneath gets onDestroy before the view is removed.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			String name = getTitle(position);
			View view = container.findViewWithTag(name);
			if (view instanceof TvListView) {
				ListAdapter adapter = ((TvListView) view).getAdapter();
				if (adapter instanceof HeaderViewListAdapter)
					adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				if (adapter instanceof AbsBaseAdapter)
					((AbsBaseAdapter) adapter).onDestroy();
			}
			if (view != null)
				container.removeView(view);
		}
		
		@Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        String title = getTitle(position);
	        // Drops any view already tagged with this title so the container never holds two pages
	        // with the same tag.
	        View view = container.findViewWithTag(title);
	        if (view != null) {
	            container.removeView(view);
	        }

	        TextView tv;
	        // LOWDOWN stacks, in order, draft results (when details_data exists), combine results
	        // (when combine_data exists) and the overview card (when that topic exists).
	        if (title.equals("LOWDOWN")) {
	        	ScrollView scrollview = new ScrollView(container.getContext());
	        	view = scrollview;
	        	
	        	LinearLayout layout = new LinearLayout(container.getContext());
	        	layout.setOrientation(LinearLayout.VERTICAL);
	        	scrollview.addView(layout);
	        	setTabletMargins(scrollview, Utils.getDIP(8));
	        	
	        	// details_data only gates the section; the values shown come from the argument
	        	// bundle.
	        	if (details_data != null) {
		        	LinearLayout.LayoutParams params;
		        	
		        	tv = new TextView(container.getContext());
			        ThemeHelper.setTertiaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setPadding(Utils.getDIP(8), Utils.getDIP(16), 0, Utils.getDIP(8));
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			        tv.setText("DRAFT RESULTS");
			        layout.addView(tv);
	
			        // This weight-1, wrap-content params object is shared by all three draft
			        // cells.
			        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
			        
			        LinearLayout stats_layout = new LinearLayout(container.getContext());
			        ThemeHelper.setCardBackground(stats_layout);
			        layout.addView(stats_layout);
			        
			        tv = new TextView(container.getContext());
			        ThemeHelper.setPrimaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
		        	tv.setGravity(Gravity.CENTER);
		        	tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
			        SpannableStringBuilder sb = new SpannableStringBuilder();
		        	// The value gets a suffix from Utils.determinePostfix; a null or empty rank
		        	// shows "- -". The value is bold and the label line after the newline gets a
		        	// 14-dip font and theme colour 3.
		        	String stat = mOverallRank;
		        	if (stat != null && stat.length() != 0)
		        		stat = stat + Utils.determinePostfix(stat);
	        		else
		        		stat = "- -";
	        		sb.append(stat);
		        	sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
		        	int start = sb.length();
		        	sb.append("\n");
		        	sb.append("RANK");
		        	sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(14), null, null), start, sb.length(), 0);
		        	sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
			        tv.setText(sb);
			        stats_layout.addView(tv, params);
			        
			        tv = new TextView(container.getContext());
			        ThemeHelper.setPrimaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
		        	tv.setGravity(Gravity.CENTER);
		        	tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
			        sb = new SpannableStringBuilder();
		        	stat = mRank;
		        	if (stat != null && stat.length() != 0)
		        		stat = stat + Utils.determinePostfix(stat);
	        		else
		        		stat = "- -";
	        		sb.append(stat);
		        	sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
		        	start = sb.length();
		        	sb.append("\n");
		        	sb.append("RK POS");
		        	sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(14), null, null), start, sb.length(), 0);
		        	sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
			        tv.setText(sb);
			        stats_layout.addView(tv, params);
			        
			        tv = new TextView(container.getContext());
			        ThemeHelper.setPrimaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
		        	tv.setGravity(Gravity.CENTER);
		        	tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
			        sb = new SpannableStringBuilder();
			        // With a pick, the text reads like "DAL 17 (1)", that is team, pick and then
			        // round in brackets, with the pick and round in a 16-dip font.
			        if (mPick == 0) {
			        	sb.append("- - -");
			        } else {
				        String url = TeamHelper.getTeamLogoUrl(container.getContext(), "nfl", null, mNflTeamAbbr);
				        // The logo is drawn only when getBitmap returns a bitmap; then a "#"
				        // placeholder is added and covered by a 30-dip ImageSpan ahead of the team
				        // abbreviation.
				        Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(url, "nfl");
						if (bitmap != null) {
					    	bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
							BitmapDrawable d = new BitmapDrawable(container.getContext().getResources(), bitmap);
							d.setBounds(0, 0, Utils.getDIP(30), Utils.getDIP(30));
			        		sb.append("#");
							sb.setSpan(new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM), 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			        		sb.append(" ");
						}
				        sb.append(mNflTeamAbbr).append(" ");
			        	start = sb.length();
				        sb.append(Integer.toString(mPick));
				        sb.append(" (").append(Integer.toString(mRound)).append(")");
			        	sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(16), null, null), start, sb.length(), 0);
			        }
		        	// Bold is applied over the whole value line after the optional spans,
		        	// including the "- - -" case.
		        	sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
		        	start = sb.length();
		        	sb.append("\n");
		        	sb.append("DRAFTED BY/PICK/RD");
		        	sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(14), null, null), start, sb.length(), 0);
		        	sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
			        tv.setText(sb);
			        stats_layout.addView(tv, params);
	        	}
	        	
	        	// Each feed key pairs with the label at the same index in the matching names
	        	// array; both loops read exactly three entries.
	        	String[] topstats = {"fortyyd", "cone", "shuttle"};
	        	String[] botstats = {"bench", "vertical_jump", "broad_jump"};
	        	String[] topnames = {"40-YD", "CONE DRILL", "SHUTTLE"};
	        	String[] botnames = {"BENCH", "VERTICAL", "BROAD"};
	        	
	        	if (combine_data != null) {
		        	// this requires layout params of weight 1 and width 0dp
		        	LinearLayout.LayoutParams params;
		        	
		        	tv = new TextView(container.getContext());
			        ThemeHelper.setTertiaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setPadding(Utils.getDIP(8), Utils.getDIP(16), 0, Utils.getDIP(8));
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			        tv.setText("COMBINE RESULTS");
			        layout.addView(tv);
	
			        // Zero width with weight 1 splits each row into three equal columns whatever
			        // the text lengths.
			        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
			        
			        LinearLayout stats_layout = new LinearLayout(container.getContext());
			        stats_layout.setOrientation(LinearLayout.VERTICAL);
			        ThemeHelper.setCardBackground(stats_layout);
			        layout.addView(stats_layout);
	
			        LinearLayout top_layout = new LinearLayout(container.getContext());
			        stats_layout.addView(top_layout);
			        for (int i = 0; i < 3; i++) {
			        	String s = topstats[i];
			        	String n = topnames[i];
			        	tv = new TextView(container.getContext());
				        ThemeHelper.setPrimaryTextColor(tv);
				        tv.setTypeface(Configuration.getProximaNovaRegFont());
				        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
			        	tv.setGravity(Gravity.CENTER);
			        	tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
				        SpannableStringBuilder sb = new SpannableStringBuilder();
			        	String stat = combine_data.getPropertyValue(s);
			        	// Top-row values gain an "s", e.g. "4.52" becomes "4.52s"; an empty value
			        	// shows "- -". stat.length() requires getPropertyValue to return a
			        	// non-null string.
			        	if (stat.length() == 0)
			        		stat = "- -";
			        	else
			        		stat = stat + "s";
		        		sb.append(stat);
			        	sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
			        	int start = sb.length();
			        	sb.append("\n");
			        	sb.append(n);
			        	sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(14), null, null), start, sb.length(), 0);
			        	sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
				        tv.setText(sb);
				        top_layout.addView(tv, params);
			        }
	
			        LinearLayout bot_layout = new LinearLayout(container.getContext());
			        stats_layout.addView(bot_layout);
			        for (int i = 0; i < 3; i++) {
			        	String s = botstats[i];
			        	String n = botnames[i];
			        	tv = new TextView(container.getContext());
				        ThemeHelper.setPrimaryTextColor(tv);
				        tv.setTypeface(Configuration.getProximaNovaRegFont());
				        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
			        	tv.setGravity(Gravity.CENTER);
			        	tv.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(8));
				        SpannableStringBuilder sb = new SpannableStringBuilder();
			        	String stat = combine_data.getPropertyValue(s);
			        	// Bottom-row values are shown as given, with no unit suffix.
			        	if (stat.length() == 0)
			        		stat = "- -";
		        		sb.append(stat);
			        	sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
			        	int start = sb.length();
			        	sb.append("\n");
			        	sb.append(n);
			        	sb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, Utils.getDIP(14), null, null), start, sb.length(), 0);
			        	sb.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, sb.length(), 0);
				        tv.setText(sb);
				        bot_layout.addView(tv, params);
					}
        		}
  
	        	if (mTopics.containsKey("Overview")) {
	        		tv = new TextView(container.getContext());
			        ThemeHelper.setTertiaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setPadding(Utils.getDIP(8), Utils.getDIP(16), 0, Utils.getDIP(8));
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			        tv.setText("OVERVIEW");
			        layout.addView(tv);

			        tv = new TextView(container.getContext());
			        ThemeHelper.setCardBackground(tv);
			        ThemeHelper.setPrimaryTextColor(tv);
			        tv.setTypeface(Configuration.getProximaNovaRegFont());
			        tv.setPadding(Utils.getDIP(16), Utils.getDIP(16), Utils.getDIP(16), Utils.getDIP(16));
			        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
			        // The topic text is HTML, so it is rendered through Html.fromHtml.
			        tv.setText(Html.fromHtml(mTopics.get("Overview")));
			        layout.addView(tv);
	        	}
	        	
	        	
	        } else if (title.equals("ANALYSIS")) {
	        	ScrollView scrollview = new ScrollView(container.getContext());
	        	ThemeHelper.setCardBackgroundColor(scrollview);
	        	view = scrollview;
	        	
	        	LinearLayout layout = new LinearLayout(container.getContext());
	        	layout.setOrientation(LinearLayout.VERTICAL);
	        	scrollview.addView(layout);
	        	setTabletMargins(scrollview, Utils.getDIP(16));
        	
	        	tv = new TextView(container.getContext());
		        ThemeHelper.setPrimaryTextColor(tv);
		        tv.setTypeface(Configuration.getProximaNovaRegFont());
		        tv.setPadding(0, Utils.getDIP(16), 0, Utils.getDIP(16));
		        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
	        	// A missing "Analysis" topic leaves the page with an empty text view.
	        	String text = mTopics.get("Analysis");
	        	if (text != null) {
			        tv.setText(Html.fromHtml(text));
		        }
		        layout.addView(tv);
	        	
	        } else if (title.equals("HISTORY")) {
	        	ScrollView scrollview = new ScrollView(container.getContext());
	        	ThemeHelper.setCardBackgroundColor(scrollview);
	        	view = scrollview;
	        	
	        	LinearLayout layout = new LinearLayout(container.getContext());
	        	layout.setOrientation(LinearLayout.VERTICAL);
	        	scrollview.addView(layout);
	        	setTabletMargins(scrollview, Utils.getDIP(16));
	        	
	        	// Sections appear in a fixed order: Career Notes, Personal, then seasons, then
	        	// High School. addHistorySection skips any with no text, so a HISTORY tab
	        	// triggered by some other key can render none of these.
	        	addHistorySection(PlayerProspectFragment.this.getContext(), layout, "Career Notes", mTopics.get("Career Notes"));
	        	addHistorySection(PlayerProspectFragment.this.getContext(), layout, "Personal", mTopics.get("Personal"));
	        	// From configured year Y the loop asks for "Y Season" down to "Y-5 Season", six
	        	// keys newest first; a value of 0 skips all season sections.
	        	int currentYear = Utils.ParseInteger(AdsConfig.getAppConfigPref("appConfigYear"));
	        	if (currentYear != 0) {
		        	for (int i = currentYear; i > (currentYear-6); i--) {
		        		String key = i + " Season";
		        		addHistorySection(PlayerProspectFragment.this.getContext(), layout, key, mTopics.get(key));
		        	}
	        	}
	        	addHistorySection(PlayerProspectFragment.this.getContext(), layout, "High School", mTopics.get("High School"));
	        }

			// The tag is what destroyItem, isViewFromObject and the next instantiateItem use to
			// find this page again, so it must equal the returned title.
			if(view != null){
		        container.addView(view);
		        view.setTag(title);
			}

	        // The title string is the page object that getItemPosition and isViewFromObject
	        // compare against.
	        return title;
	    }
	    
	    /**
	     * Adds a 22-dip heading and an HTML body for one topic, or nothing at all when text is
	     * null.
	     */
	    private void addHistorySection(Context context, ViewGroup layout, String key, String text) {
	    	if (text != null) {
	    		TextView tv;
	    		tv = new TextView(context);
		        ThemeHelper.setPrimaryTextColor(tv);
		        tv.setTypeface(Configuration.getProximaNovaExtraBoldFont());
		        tv.setPadding(0, Utils.getDIP(16), 0, 0);
		        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
		        tv.setText(key);
		        layout.addView(tv);

	    		tv = new TextView(context);
		        ThemeHelper.setPrimaryTextColor(tv);
		        tv.setTypeface(Configuration.getProximaNovaRegFont());
		        tv.setPadding(0, Utils.getDIP(16), 0, 0);
		        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
		        tv.setText(Html.fromHtml(text));
		        layout.addView(tv);
	    	}
	    }
	}
	
}
