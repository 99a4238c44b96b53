/*
 * Builds the pages of a league's news pager. Each page stands for one ScCode tab of type news,
 * tweets or videos, or their fantasy variants, and instantiateItem picks a builder for it by type.
 * A page first shows a "Loading..." or message TextView, then is rebuilt into a SwipeRefreshLayout
 * holding a RecyclerView once a saved cache or a CbsNewsRequest/CbsVideosRequest result arrives.
 * Requests run through RunnableManager, and their listeners post results back to the UI thread
 * with SportCaster.postRunnable. Pages are found in mContainer by a tag equal to their tab title,
 * so titles are kept unique. Swipe-refresh state is shared between the swipe gestures and request
 * completion through two fields.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.Joined;
import com.handmark.data.JoinedFaniumList;
import com.handmark.data.NewsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.server.CbsNewsRequest;
import com.handmark.server.CbsVideosRequest;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.tweetcaster.data.DBCacheManager;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureOntology;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.TelviNexView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class LeagueNewsAdapter extends AbsLeaguePagerAdapter
{
    private static final String TAG = "LeagueNewsAdapter";
    /**
     * Layout handed to onDoRefresh. The next news or video completion, or a news refresh that
     * builds no request, stops its spinner and sets it back to null.
     */
    private SwipeRefreshLayout mRefreshView;
    /**
     * Set by each page's own swipe listener just before refresh(). Completions stop its spinner,
     * but it keeps pointing at the last swiped layout.
     */
    private SwipeRefreshLayout currentRefreshLayout;    
    /**
     * Comma-joined team id list built by createRequestRunnable for a "myteams" code, and passed to
     * the news adapter of "myteams" pages.
     */
    private String mListIds;
    /**
     * Chooses between the fantasy code types and the regular ones when updateAvailableItems
     * filters the child codes.
     */
    private boolean mFantasy = false;
    /**
     * True when mLeague did not match a regular league code. It makes requests use the code's
     * "list" property as the league, makes adapters receive the code, and changes the tracking
     * tags.
     */
    private boolean mFeaturedLeague = false;
 
	/**
	 * Shows exactly one tab for the given code and passes no league. With mLeague null, requests
	 * take the league from the code's "list" property, and adapters get setCode.
	 */
	public LeagueNewsAdapter(BaseFragment f, ScCode code) {
		super(f, null);
		mItems.add(code);
	}

    public LeagueNewsAdapter(BaseFragment f, String league, boolean bFantasy) {
        super(f, league);
        mFantasy = bFantasy;
        // Tabs are built right away, so the pager has its items before the first instantiateItem.
        updateAvailableItems();
    }
    
    @Override
    public String TAG() {
    	return TAG;
    }
    
    /**
     * Rebuilds mItems from the child codes of the league's code. In fantasy mode it keeps
     * fantasynews, fantasytweets and fantasyvideos children whose code equals the parent code.
     * Otherwise it keeps news, tweets and videos children with that code, plus any news child
     * whose code starts with "myteams". For example, with parent code "nfl", a news child "nfl" is
     * kept and a tweets child "nba" is dropped.
     */
    public void updateAvailableItems() {
    	mItems.clear();
    	mFeaturedLeague = false;
    	ScCode parent = CodesCache.getInstance().getCodeForLeague(mLeague);
    	if(parent == null) {
    		// Could be a featured league
    		parent = CodesCache.getInstance().getCodeForFeaturedLeague(mLeague);
    		// The flag is set whenever the regular lookup fails, even if the featured lookup also
    		// returns null; in that case mItems stays empty.
    		mFeaturedLeague = true;
    	}
    	
		if(parent != null) {
	    	String parentcode = parent.getCode();
	    	ArrayList<ScCode> codes = CodesCache.getInstance().getChildCodes(null, parent.getID(), true);
	    	for(ScCode code : codes) {
	    		boolean bAddItemCode = false;
	    		if(mFantasy) {
	    	        if ((code.getType().equals("fantasynews") || code.getType().equals("fantasytweets") || code.getType().equals("fantasyvideos")) && code.getCode().equals(parentcode)) {
		    			bAddItemCode = true;
		    		} 
		    	} else {
		    		if(code.getType().equals("news")) {
		    			if(code.getCode().startsWith("myteams")) {
		    				bAddItemCode = true;
		    			} else if(code.getCode().equals(parentcode)) {
			    			bAddItemCode = true;
			    		}
		    		} else if(code.getType().equals("tweets")) {
		    			if(code.getCode().equals(parentcode)) {
			    			bAddItemCode = true;
			    		}
		    		} else if(code.getType().equals("videos")) {
		    			if(code.getCode().equals(parentcode)) {
			    			bAddItemCode = true;
			    		}
		    		}
		    	}
	    		// Pages are located by title, so a second code with an already used name is not
	    		// added. Rejected and non-matching codes are only logged when diagnostics are on.
	    		if(bAddItemCode && !itemTabAlreadyExists(code)) {
	    			mItems.add(code);
	    		} else {
	    			if(Diagnostics.getInstance().isEnabled(4)) {
	    				Diagnostics.e(TAG, "A tab named " + code.getName() + " for code=" + code.getCode());
	    			}
	    		}
	    		notifyDataSetChanged();
	    	}
		}
    }
    
    /**
     * Linear scan of mItems comparing names exactly, which is case-sensitive.
     */
    private boolean itemTabAlreadyExists(ScCode code) {
    	// tabs are matched by name
    	for(ScCode c : mItems) {
    		if(c.getName().equals(code.getName())) 
    			return true;
    	}
    	return false;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	destroyNewsAdapter(position, object);
        super.destroyItem(container, position, object);
    }

    /**
     * Calls onDestroy on the NewsRecyclerAdapter shown at the given position.
     */
    private void destroyNewsAdapter(int position, Object object) {
    	if(mContainer!=null && position>=0 && position<mItems.size()){
            // The object is the key returned by instantiateItem, which is the title string, so it
            // is used as the tag directly. Only news RecyclerViews carry the "newsRecyclerList"
            // tag, so video and tweet pages are not touched here.
            View v = mContainer.findViewWithTag(object instanceof String ? object : getTitle(position));
            if (v!=null) {
                RecyclerView recyclerView = (RecyclerView) v.findViewWithTag("newsRecyclerList");
                if (recyclerView!=null && recyclerView.getAdapter() instanceof NewsRecyclerAdapter) {
                	Diagnostics.v(TAG(), "destroyNewsAdapter @ "+position);
                	((NewsRecyclerAdapter)recyclerView.getAdapter()).onDestroy();
                }
                
            }
    	}
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	
    	//checks for full screen case
    	TelviNexView playerView = TelviNexView.getCurrentPlayingView();
    	if (playerView != null) {
    		playerView.onCheckFullScreen();	
    	}
    	
        onApplyOnConfigurationChanged(mCurIndex);
        onApplyOnConfigurationChanged(mCurIndex-1);
        onApplyOnConfigurationChanged(mCurIndex+1);
    }
    

    /**
     * Column rule: a phone uses 1 column in portrait and 2 in landscape. A tablet uses 2 when it
     * is a large layout in portrait, else 3; for example, a large tablet in landscape gets 3. The
     * cast assumes a StaggeredGridLayoutManager, which both the news and video builders install.
     * Only news adapters have their own cache passed back through setCache; video pages just get
     * the new span count.
     */
    private void onApplyOnConfigurationChanged(int position) {
        synchronized (csLock) {
            if (mContainer != null) {
                View v = mContainer.findViewWithTag(getTitle(position));
                if (v instanceof SwipeRefreshLayout) {
                    final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) v;
                    for (int i = 0; i < refreshLayout.getChildCount(); ++i)
                    {
                        if (refreshLayout.getChildAt(i) instanceof RecyclerView) {
                            RecyclerView recyclerView = (RecyclerView) refreshLayout.getChildAt(i);
                           
                            int cols = com.handmark.data.Configuration.isLandscape() ? 2 : 1;
                            if (com.handmark.data.Configuration.isTabletLayout()) {
                            	cols = (com.handmark.data.Configuration.isLargeLayout() && com.handmark.data.Configuration.isPortrait()) ? 2 : 3;
                            }
                            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                            manager.setSpanCount(cols);

                            if (recyclerView.getAdapter() instanceof NewsRecyclerAdapter) {
                                NewsRecyclerAdapter adapter = (NewsRecyclerAdapter) recyclerView.getAdapter(); 
                                adapter.setCache(adapter.getCache());
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onThemeChanged() {
        onApplyOnThemeChanged(mCurIndex);
        if(mCurIndex > 0)
        	onApplyOnThemeChanged(mCurIndex-1);
        onApplyOnThemeChanged(mCurIndex+1);
    }
    
    /**
     * Handles three page shapes: a plain message TextView, the inflated "myteams" no-items layout
     * (a Relative or Linear layout with text and a graphic), or a list page. For a list page the
     * RecyclerView adapter is told its data changed so the rows bind again under the new theme.
     */
    private void onApplyOnThemeChanged(int position) {
        synchronized (csLock) {
            if (mContainer != null) {
                View view = mContainer.findViewWithTag(getTitle(position));
                if (view instanceof TextView) { 
                	TextView tv = (TextView) view;
                	ThemeHelper.setPrimaryTextColor(tv);
                    
                } else if (view instanceof RelativeLayout || view instanceof LinearLayout) {
                	TextView tv = (TextView)view.findViewById(R.id.text);
                	ThemeHelper.setPrimaryTextColor(tv);
                	if(view.findViewById(R.id.sports_graphic)!=null){
                		((ImageView)view.findViewById(R.id.sports_graphic)).setImageResource(ThemeHelper.isDarkTheme()?R.drawable.star_graphic_dark:R.drawable.sports_graphic);
                	}
                } else {
                	RecyclerView recyclerView = getRecyclerViewFromTag(mContainer, getTitle(position));
                	if (recyclerView != null) {
                		RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                		if (adapter != null) {
                			adapter.notifyDataSetChanged();
                		}
                	}
                }
            }
        }
    }
    
    @Override
    public void refresh() {

    	try {
	    	if (mCurIndex !=-1 && mCurIndex<mItems.size()) {
		        ScCode code = mItems.get(mCurIndex);
		        if (code.getType().equals("news") || code.getType().equals("fantasynews")){
		        	getNews(mCurIndex);
		        } else if(code.getType().equals("tweets") || code.getType().equals("fantasytweets")) {
                    getTweets(mCurIndex);
                } else {
	        		getVideos(mCurIndex);
		        }
	    	}
    	}catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
    }

	@Override
	public String getTitle(int position) {
		if (position >= 0 && position < mItems.size()) {
			return super.getTitle(position);
		}
		return "";
	}

    @Override
    public int getCount() {
    	// keep one page for the empty message
        if (mItems.size() == 0)
            return 1;

        return super.getCount();
    }
    
    @Override
    protected void onPageChanged() {
		if (mLeagueInt == 98) { 
        	//my teams
			omnitureData = OmnitureData.newInstance("my teams news",null);
        	omnitureData.trackState();
		} else {
	    	if (mCurIndex !=-1 && mCurIndex<mItems.size()) {
		    	ScCode code = mItems.get(mCurIndex);
		    	String league = mLeague;
                String tag = code.getType();
                String productline = null;
                if(mFeaturedLeague) {
                	String feaTag = code.getCode() + " " + code.getType();
					if(OmnitureOntology.getInstance().tagExists(feaTag)) {
						tag = feaTag;
					}
					productline = code.getDescription();
		    	} else {
			    	if(league == null) {
			    		// Get the league from parent code
			        	ScCode parent = CodesCache.getInstance().getCodeById(code.getParentId());
			        	if(parent != null) {
			        		league = parent.getCode();
			        	}
			        }
                    
                    //mapping code to omniture tag
                    if (code.getCode().equals("myteamshome")) {
                    	//my teams news
                    	tag = "my teams news";
                    }
                    else if (tag.equals("videos")) {
                    	//videos
                    	tag = "videos-news";
                    }
                    else if (tag.equals("fantasynews")) {
	                    //news
	                	tag = "news";
                    }
                    else if (tag.equals("fantasytweets")) {
	                    //tweets
	                	tag = "tweets";
                    }
	    		}
            	// The stored omnitureData is also what the "add teams" click handlers pass on to
            	// SettingsActivity.
            	omnitureData = OmnitureData.newInstance(tag, league, productline).setShowName(code.getName());
  	            omnitureData.trackState();
	    	}
		}
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
    	if (position >= 0 && position < mItems.size()) {
	        ScCode code = mItems.get(position);
	        if (code.getType().equals("news") || code.getType().equals("fantasynews")){
	            return instantiateNewsItem(container, position);
	        } else if(code.getType().equals("tweets") || code.getType().equals("fantasytweets")) {
                return instantiateTweetsItem(container, position);
            } else {
	        	return instantiateVideoItem(container, position, null);
	        }
    	} else {
    		return instantiateVideoItem(container, position, null);
    	}
    }

    /**
     * Two-phase load. The return value comes from the three-argument builder with a null cache,
     * which starts a network fetch and shows a message view. Meanwhile a background task loads the
     * saved cache for the league and, if an activity is attached, rebuilds the page from it on the
     * UI thread. The background step runs only when mLeague is set, and "myteams" codes read the
     * cache under the my-teams league description.
     */
    public Object instantiateNewsItem(final ViewGroup container, final int position) {
    	RunnableManager.getInstance().pushRequest(new Runnable() {
    		
			@Override
			public void run() {
				try {
					if(mLeague != null) {
	    				String league = mLeague;
	    				ScCode sccode = mItems.get(position);
	    				if(sccode.getCode().startsWith("myteams")) {
		    				league = Constants.leagueDescFromId(98);
		    			}
	    				final NewsCache cache = NewsCache.getTempInstance();
	    				cache.setCurrentSelection(league);
						cache.LoadFromCache();
	
						if (activity != null) {
							activity.runOnUiThread(new Runnable() {
	
								@Override
								public void run() {
									instantiateNewsItem(container, position, cache);
								}
							});
						}
					} 
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		});
    	return instantiateNewsItem(container, position, null);
	}
    
    /**
     * A null cache starts getNews and falls through to a message view. A non-null cache either
     * updates the adapter of an existing list page or replaces the placeholder with a new list
     * page. If the new adapter has no items, the page shows "No news" instead. A "myteams" code
     * with no saved favorites skips all of this and goes to the onboarding layout below.
     */
    public Object instantiateNewsItem(ViewGroup container, int position, NewsCache cache) {
        final String name = getTitle(position);
        String message = "Loading...";
        ScCode sccode=null;
        if (position >= 0 && position < mItems.size()) {
            sccode = mItems.get(position);
            
            if (sccode.getCode().startsWith("myteams") && Preferences.getScheduleFavorites(activity).length()==0) {
            	// no favorites are set. Add the view for the action of adding favorites
            } else {
	            if (cache==null) {
	            	getNews(position);
	            } else {
	                View view = container.findViewWithTag(name);
	                if (view instanceof SwipeRefreshLayout) {
	                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
	                    for (int i = 0; i < refreshLayout.getChildCount(); ++i)
	                    {
	                        if (refreshLayout.getChildAt(i) instanceof RecyclerView) {
	                            RecyclerView recyclerView = (RecyclerView) refreshLayout.getChildAt(i);
	
	                            // The cast assumes a news page's RecyclerView holds a
	                            // NewsRecyclerAdapter; feeding it the new cache keeps the existing
	                            // view and its scroll position.
	                            NewsRecyclerAdapter adapter = (NewsRecyclerAdapter) recyclerView.getAdapter();
	                            adapter.setCache(cache);
	                            return name;
	                        }
	                    }
	                    // A SwipeRefreshLayout without a RecyclerView child is left as it is.
	                    return name;
	                } else if (view != null) {
	                	// Removes the "Loading..." or other placeholder so only one view carries
	                	// this title tag.
	                	container.removeView(view);
	                }
	                
	                // "myteams" pages are built without video items.
	                boolean includeVideo = true;
	                if (sccode.getCode().startsWith("myteams")) 
	                	includeVideo = false;
	
	                final NewsRecyclerAdapter adapter = new NewsRecyclerAdapter(cache, fragment, includeVideo, OmnitureData.newInstance("my teams news",null));
	                if(sccode.getCode().startsWith("myteams")) {
	                	adapter.setListIds(mListIds);
	                }
	                if(mLeague == null || mFeaturedLeague) {
	                	adapter.setCode(sccode);
	                }
	                
	                // An empty adapter builds no list; the code falls through with "No news" after
	                // the placeholder has already been removed.
	                if (adapter.getItemCount() > 0) {
	                    int cols = com.handmark.data.Configuration.isLandscape() ? 2 : 1;
	                    if (com.handmark.data.Configuration.isTabletLayout()) {
	                    	cols = (com.handmark.data.Configuration.isLargeLayout() && com.handmark.data.Configuration.isPortrait()) ? 2 : 3;
	                    }
	                    final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(container.getContext());
	                    refreshLayout.setColorSchemeResources(R.color.cbs_blue);
	
	                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL);
	                    RecyclerView recyclerView = new RecyclerView(getContext());
	                    // This tag is what destroyNewsAdapter searches for inside the page.
	                    recyclerView.setTag("newsRecyclerList");
	                    recyclerView.setLayoutManager(manager);
	                    
	                    
	                    
	                    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	                                                           @Override
	                                                           public void onRefresh() {
	                                                               // Remembering the swiped layout lets the request
	                                                               // completion stop this page's spinner.
	                                                               currentRefreshLayout = refreshLayout;
	                                                               refresh();
	                                                           }
	                                                       }
	                    );
	
	                    recyclerView.setHasFixedSize(true);
	                    recyclerView.setAdapter(adapter);
	                    refreshLayout.addView(recyclerView);
	
	                    container.addView(refreshLayout);
	                    // The tag is set after addView; lookups by title need it before any later
	                    // refresh or destroy.
	                    refreshLayout.setTag(name);
	                    notifyDataSetChanged();
	                    return name;
	                } else {
	                	message = "No news";
	                }
	            }
            }
        }
        
        // The onboarding layout replaces a list or message view. It is only inflated when the view
        // already under this tag is not the root_noitems_layout, so repeat calls do not stack
        // copies.
        if(sccode != null && sccode.getCode().startsWith("myteams") && Preferences.getScheduleFavorites(activity).length()==0  ) {
        	View view = container.findViewWithTag(name);
        	boolean removeExistingView = (view instanceof SwipeRefreshLayout || view instanceof TextView);
            if (removeExistingView) {
                container.removeView(view);
            }
        	if(!(view!=null && view.getId()==R.id.root_noitems_layout)){
        		// Avoid to add the layout if already there ....
            	View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.myteams_noitems_layout, container, false);
            	TextView tv = (TextView)layout.findViewById(R.id.text);
            	ThemeHelper.setPrimaryTextColor(tv);
        		((ImageView)layout.findViewById(R.id.sports_graphic)).setImageResource(ThemeHelper.isDarkTheme()?R.drawable.star_graphic_dark:R.drawable.sports_graphic);
            	// Opens SettingsActivity with a "type" extra and the current tracking data, after
            	// recording the click.
            	layout.findViewById(R.id.add_teams).setOnClickListener(new View.OnClickListener() {
        		     @Override
        		     public void onClick(View v) {
        		    	 omnitureData.trackClick("onboarding|add teams");
	 	            	 Intent intent = new Intent(activity, SettingsActivity.class);
	 	            	 intent.putExtra("type", 4);
	 	            	 intent.putExtra("omnitureData", omnitureData);
	 	            	 v.getContext().startActivity(intent);
        		     }
        		 });
            	layout.setTag(name);
            	container.addView(layout);
                notifyDataSetChanged();
        	}
        } else if (activity!=null){
            // The message view is added without removing an earlier view under the same tag.
            TextView tv = new TextView(activity);
        	tv.setGravity(Gravity.CENTER);
        	tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
        	tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        	tv.setText(message);
            tv.setTag(name);
            ThemeHelper.setPrimaryTextColor(tv);
        	container.addView(tv);
        }

        return name;
    }
    
    /**
     * Builds a tweet list page from the code's "list" property. A value of the form "fanium/<id>",
     * for example "fanium/123", splits into two parts and adds one JoinedFaniumList titled "Load
     * more <code> tweets". Any other form gives an empty item list, and an empty property adds no
     * page at all. The ListView's parent, which holds the swipe layout, is what gets tagged and
     * added.
     */
    public Object instantiateTweetsItem(ViewGroup container, int position) {
    	final String name = getTitle(position);
    	if (position >= 0 && position < mItems.size()) {
    		ScCode code = mItems.get(position);
    		if (code != null) {
    			String list = code.getPropertyValue("list");
    			if (list.length()>0) {
    				ArrayList<Joined> items = new ArrayList<Joined>();
    				String[] listParts = list.split("/");
    				if (listParts.length == 2) {
        				if (listParts[0].equals("fanium")) {
        					items.add(new JoinedFaniumList(listParts[1], "Load more "+code.getCode()+" tweets"));
        				}
        			}
        			
        			ListView listView = getNewListView(false, false, true);
        			TimelineCursorAdapter adapter = new TabletTweetsAdapter(fragment.getActivity(), items, omnitureData);
    				
        			// Padding is applied before the null check; setTabletMargins ignores a null
        			// view.
        			setTabletMargins(listView);
        					    		
        			if (listView != null) {
            			adapter.setLeague(mLeague);
        				adapter.setOnTweetLoadedListener(tweet_load_listener);
        				adapter.setListView(listView);
                		View swipeRefreshParent = (View)listView.getParent();
                		swipeRefreshParent.setTag(name);
                        container.addView(swipeRefreshParent);
        			}
    			}
    		}
    	}
    	return name;
    }


    /**
     * Three outcomes. A null cache shows "Loading..." and, in the background, loads the saved
     * video cache for the league and code ID, then replaces the page with a rebuild from it; it
     * also starts a network fetch whose errors are ignored. A non-empty cache updates or builds a
     * list page. An empty cache or an out-of-range position shows a message: "No videos", or "No
     * favorite teams configured" when mItems is empty.
     */
    public Object instantiateVideoItem(final ViewGroup container, final int position, NewsCache cache) {
        final String name = getTitle(position);
        String message = "No videos";
        if (mItems.size() == 0)
        	message = "No favorite teams configured";
        if (position >= 0 && position < mItems.size()) {
        	final ScCode code = mItems.get(position); 
	        if (cache==null) {
	        	message = "Loading...";
	        	RunnableManager.getInstance().pushRequest(new Runnable() {
	                @Override
	                public void run() {
	                	final NewsCache cache = NewsCache.getTempInstance();
	                    cache.setVideoCurrentSelection(mLeague, code.getID());
	                    cache.LoadFromCache();
	                    
	                	SportCaster.postRunnable(new Runnable() {
	    	    			@Override
	    	    			public void run() {
	    	    				if (mContainer!=null) {    
	    	    				    View view = mContainer.findViewWithTag(getTitle(position));
	    	    				    if (view!=null)
	    	    				    	mContainer.removeView(view);	    	    				    	

	    	    					// If the saved cache is empty, this call shows "No videos"
	    	    					// until the network result rebuilds the page.
	    	    					instantiateVideoItem(mContainer, 
	                	    				position, cache);
	    	    					notifyDataSetChanged();
	    	    				}
	    	    			}
	    	            });
	                	
	                	
	                }
	            });
	        	try {
	        		getVideos(position);
	        	} catch (Exception ex) {
	        		
	        	}
	        } else if (cache.size()>0) {
	            View view = container.findViewWithTag(name);
	            if (view instanceof SwipeRefreshLayout) {
	                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
	                for (int i = 0; i < refreshLayout.getChildCount(); ++i)
	                {
	                    if (refreshLayout.getChildAt(i) instanceof RecyclerView) {
	                        RecyclerView recyclerView = (RecyclerView) refreshLayout.getChildAt(i);

	                        // The cast assumes a video page's RecyclerView holds a
	                        // VideoRecyclerAdapter.
	                        VideoRecyclerAdapter adapter = (VideoRecyclerAdapter) recyclerView.getAdapter();
	                        adapter.setCache(cache);
	                        return name;
	                    }
	                }
	                return name;
	            } else if (view != null) {
	            	container.removeView(view);
	            }
	            OmnitureData d = OmnitureData.newInstance("videos-news",mLeague,null).setShowName(code.getName());
	            VideoRecyclerAdapter adapter = new VideoRecyclerAdapter(mLeague, cache, fragment, code.getName(), position, d);
	            // Adapters for a code-driven or featured pager also get the tab's code.
	            if(mLeague == null || mFeaturedLeague) {
                	adapter.setCode(mItems.get(position));
                }
	            if (adapter.getItemCount() > 0) {
	                final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(container.getContext());
	                refreshLayout.setColorSchemeResources(R.color.cbs_blue);
	                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            currentRefreshLayout = refreshLayout;
                            refresh();
                        }
                    }
	                );
	                                           
	                                               

	                // Same column rule as onApplyOnConfigurationChanged.
	                int cols = com.handmark.data.Configuration.isLandscape() ? 2 : 1;
	                if (com.handmark.data.Configuration.isTabletLayout()) {
	                	cols = (com.handmark.data.Configuration.isLargeLayout() && com.handmark.data.Configuration.isPortrait()) ? 2 : 3;
	                }
	                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(cols, StaggeredGridLayoutManager.VERTICAL);
	                RecyclerView recyclerView = new RecyclerView(getContext());
	                recyclerView.setLayoutManager(manager);

	                recyclerView.setHasFixedSize(true);
	                recyclerView.setAdapter(adapter);
	                refreshLayout.addView(recyclerView);

	                container.addView(refreshLayout);
	                refreshLayout.setTag(name);
	                notifyDataSetChanged();
	                return name;
	            }
	        }
        }
        // Only for the "myteams" league with no saved favorites. The existing view under the tag
        // is kept if it is a LinearLayout, so the onboarding layout is not added twice.
        if(mLeague!=null && mLeague.equals("myteams") && Preferences.getScheduleFavorites(activity).length()==0){
        	View view = container.findViewWithTag(name);
            if (!(view instanceof LinearLayout)) {
            	View layout = LayoutInflater.from(activity).inflate(R.layout.myteams_noitems_layout, container, false);
            	TextView tv = (TextView)layout.findViewById(R.id.text);
            	ThemeHelper.setPrimaryTextColor(tv);
        		((ImageView)layout.findViewById(R.id.sports_graphic)).setImageResource(ThemeHelper.isDarkTheme()?R.drawable.star_graphic_dark:R.drawable.sports_graphic);
            	layout.findViewById(R.id.add_teams).setOnClickListener(new View.OnClickListener() {
        		     @Override
        		     public void onClick(View v) {
        		    	 Intent intent = new Intent(activity, SettingsActivity.class);
        		    	 intent.putExtra("type", 4);
        		    	 intent.putExtra("omnitureData", omnitureData);
        		    	 activity.startActivity(intent);
        		     }
        		 });
            	layout.setTag(name);
            	container.addView(layout);
                notifyDataSetChanged();
        	}
        } else if (activity!=null) {
            // The old view is removed first, so the Loading text is replaced rather than stacked.
            View oldView = container.findViewWithTag(name);
            if (oldView != null)
            	container.removeView(oldView);
            TextView tv = new TextView(activity);
        	tv.setGravity(Gravity.CENTER);
        	tv.setTypeface(com.handmark.data.Configuration.getProximaNovaBoldFont());
        	tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setText(message);
            tv.setTag(name);
            ThemeHelper.setPrimaryTextColor(tv);
        	container.addView(tv);
        }

        return name;
    }

    @Override
    protected void onDoRefresh(SwipeRefreshLayout refreshView, int position) {

    	try {
	    	mRefreshView = refreshView;
	    	
	        ScCode code = mItems.get(position);
	        if (code.getType().equals("news") || code.getType().equals("fantasynews")){
	        	getNews(position);
	        } else if(code.getType().equals("tweets") || code.getType().equals("fantasytweets")) {
                getTweets(position);
            } else {
	    		getVideos(position);
	        }
    	}catch (Exception e) {
    		Diagnostics.e(TAG, e);
    	}
    }

    /**
     * On completion, nothing happens if the activity is finishing. Otherwise progress is hidden
     * and both spinners are stopped on the UI thread. On an error or a 304 reply, the stored
     * timestamp and ETag are cleared, so the next request goes out unconditional. On success, the
     * timestamp and ETag are saved and the page is rebuilt from the response cache. Keys use the
     * request's league, for example "etag-news-nfl" and "last-etag-news-nfl".
     */
    private void getNews(final int position) {
    	if (position >= 0 && position < mItems.size()) {
          ScCode code = mItems.get(position);

          final long start = System.currentTimeMillis();
          HttpRequestListener listener = new HttpRequestListener() {

              @Override
              public void onStartProgress(ServerBase ps) {
              }

              @Override
              public void onFinishedProgress(final ServerBase ps, int completionCode) {
            	  if(activity!=null && activity.isFinishing()) 
            		  return;
            	  
                  long end = System.currentTimeMillis()-start;
                  if (Diagnostics.getInstance().isEnabled(4)) {
                      Diagnostics.e(TAG, "finished in " + end + "ms");
                  }
                  if (fragment!=null)
                      fragment.showUpdateProgress(false);

                  final String etag2 = "etag-news-" + ((CbsNewsRequest)ps).getLeague();
                  SportCaster.postRunnable(new Runnable() {
                      @Override
                      public void run() {
            				if (currentRefreshLayout != null) {
            					currentRefreshLayout.setRefreshing(false);
            				}
                          if (mRefreshView != null) {
                              mRefreshView.setRefreshing(false);
                              mRefreshView = null;
                          }
                      }
                  });


                  if (ps.isResponseError()
                		  || completionCode == 304
                		  ) {
                      Preferences.setSimplePref("last-" + etag2, 0L);
                      Preferences.setSimplePref(etag2, null);
                  } else {
                      SportCaster.postRunnable(new Runnable() {
                          @Override
                          public void run() {
            	  				 synchronized (csLock) {
            	  					if (mContainer!=null) {
            	 						NewsCache cache = ((CbsNewsRequest)ps).getCache();
            	 						Preferences.setSimplePref("last-" + etag2, System.currentTimeMillis());
            	 						Preferences.setSimplePref(etag2, ps.getETag());
            	              			instantiateNewsItem(mContainer, position, cache);
            	  					}
            	  				 }
                          }

                      });
                  }
              }
          };

            if (fragment!=null)
                fragment.showUpdateProgress(true);


          Runnable runnable = createRequestRunnable(code,listener);

          // A null runnable means a "myteams" tab produced no usable team ids, so the spinner and
          // progress are stopped right away.
          if(runnable != null)
          	RunnableManager.getInstance().pushRequest(runnable);
          else {
        	  if (mRefreshView != null) {
                  mRefreshView.setRefreshing(false);
                  mRefreshView = null;
              }
        	if (fragment!=null)
              fragment.showUpdateProgress(false);
        }
          
		} else {
			Diagnostics
					.e(TAG, "getNews, invalid position");
		}

    }
    
    /**
     * Picks the request league. A featured or league-less pager uses the code's "list" property
     * and marks the code as featured. A "myteams" code builds a team id list from the saved
     * favorites. Anything else uses mLeague with the code. Returns null only when the "myteams" id
     * list comes out empty. The "myteams" branch needs mContainer to be set, because it reads its
     * context.
     */
    private Runnable createRequestRunnable(ScCode code, HttpRequestListener listener) {
    	String league = mLeague;
    	String listids = null;
		String featuredLeagueCode = null;
    	if(mFeaturedLeague || league == null) { 
    		// Featured league or no league set
    		league = code.getPropertyValue("list");
    		featuredLeagueCode = code.getCode();
		} else if(code.getCode().startsWith("myteams")) {
			Context context = mContainer.getContext();
	    	// Create news for my teams
	    	StringBuilder sb = new StringBuilder();
	        // Favorites are comma-separated "teamid-leaguecode" entries; for example
	        // "12-nfl,30-nba" yields team "12" in the league for "nfl", and so on.
	        String items_arr = Preferences.getScheduleFavorites(context);
	        String[] faves=null;
	        if (items_arr.length()>0)
	         faves = items_arr.split(",");
	        String[] itemSplit;
	        if (faves != null && faves.length > 0) {
	            for (String r : faves) {
	                itemSplit = r.split("-");
	                String teamid = itemSplit[0];
	                int leagueint = Constants.leagueFromCode(itemSplit[1]);
	                // skip soccer leagues other than league 32
	                if(Constants.isSoccerLeague(leagueint)) {
	                	if(leagueint != 32) {
	                		continue;
	                	}
	                }
	
	                Team team = DBCacheManager.instance(context).getTeam(teamid, leagueint);
	                if(team != null) {
	                	String cbsId = team.getPropertyValue("cbs-id");
	                	// Each team contributes its "cbs-id" property unless it is empty, "null"
	                	// or "0"; for example ids "501" and "0" produce "501".
	                	if (cbsId.length()>0 && !"null".equals(cbsId) && !"0".equals(cbsId)) { 
	                    	if (sb.length()>0) sb.append(",");
	                    	sb.append(cbsId);
	                	}
	                }
	            }
	        }
	        if(sb.length() != 0) {
	            league = Constants.leagueDescFromId(98);
				listids = sb.toString();
		        mListIds = listids;
	        } else {
	        	return null;
	        }
		}
		
    	String etag2 = "etag-news-" + league;
        // A stored ETag is only reused when its timestamp is non-zero and from today, so the first
        // request of each day is always unconditional.
        long last = Preferences.getSimplePref("last-" + etag2,0L);
        String eTag = Preferences.getSimplePref(etag2,"");
        if (!Utils.isToday(last)||last == 0)
             eTag="";
        
        CbsNewsRequest req;
        // With team ids, the request is built from the id list; otherwise it is built from the
        // code itself.
        if (listids != null && listids.length()>0)
            req = new CbsNewsRequest(listener, league, listids, eTag);
        else
            req = new CbsNewsRequest(listener, league, code, eTag);
        
        if(featuredLeagueCode != null) {
        	req.setFeaturedLeague(featuredLeagueCode);
        }
    	return req;
    }

    /**
     * Refreshes the tweet page for the position by asking its TimelineCursorAdapter to reload. It
     * does nothing if the page's ListView is not found or holds another adapter type.
     */
    private void getTweets(int position) {
    	synchronized (csLock) {
    		if (mContainer!=null && position!=-1 && position < mItems.size()) {
    			ListView view = getListViewFromTag(getTitle(position));
    			if (view!=null) {
    				ListAdapter adapter = view.getAdapter();
    				if (adapter instanceof TimelineCursorAdapter) {
    					TimelineCursorAdapter cursorAdapter = (TimelineCursorAdapter)adapter;
    					cursorAdapter.refresh();
    				}
    			}
    		}
    	}
	}

	/**
	 * Shows and hides the fragment's progress on the UI thread while tweets load. On stop, it
	 * clears the spinner of the page at mCurIndex, which may differ from the page that loaded if
	 * the user has moved on.
	 */
	private TimelineCursorAdapter.OnTweetLoadedListener tweet_load_listener = new TimelineCursorAdapter.OnTweetLoadedListener() {

		@Override
		public void OnStartLoading() {
			if (fragment != null && fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						fragment.showUpdateProgress(true);
					}
				});
			}
		}

		@Override
		public void OnTweetLoaded(int num_tweets) {
		}

		@Override
		public void OnStopLoading() {
			if (fragment != null && fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						fragment.showUpdateProgress(false);
						
	    				View v = mContainer.findViewWithTag(getTitle(mCurIndex));
	    				if (v instanceof SwipeRefreshLayout) {
	    				    ((SwipeRefreshLayout)v).setRefreshing(false);
	    				}    
					}
				});
			}
		}
	};
	
    /**
     * The video URL template comes from the code's "list" property. URLDecoder turns '+' into
     * spaces, so spaces are changed back to '+'. The [NETWORK] and [TYPE] placeholders become
     * "WIFI" or "3G". "&limit=50" is added with '&', so the decoded template is expected to carry
     * a query string already. An empty template sends no request.
     */
    private void getVideos(final int position) throws UnsupportedEncodingException {
        ScCode code = mItems.get(position);
        if (code!=null) {
            final String identifier = code.getID();
            String url = URLDecoder.decode(code.getPropertyValue("list"),"utf-8").replace(' ','+');

            if (com.handmark.data.Configuration.isWifiConnected()) {
            	url = url.replace("[NETWORK]", "WIFI");
            	url = url.replace("[TYPE]", "WIFI");
            } else {
            	url = url.replace("[NETWORK]", "3G");
            	url = url.replace("[TYPE]", "3G");
            }

  	 		final long start = System.currentTimeMillis();

  	        HttpRequestListener listener = new HttpRequestListener() {

  	            @Override
  	            public void onStartProgress(ServerBase ps) {
  	            }

  	            @Override
  	            public void onFinishedProgress(final ServerBase ps, int completionCode) {
  	            	if(activity!=null && activity.isFinishing()) 
  	          		  	return;
  	            	
  	                long end = System.currentTimeMillis()-start;
  	                if (Diagnostics.getInstance().isEnabled(4)) {
  	                    Diagnostics.e(TAG, "finished in " + end + "ms");
  	                }

  	                // All completion work, including stopping spinners and rebuilding the page,
  	                // only runs when a fragment is attached.
  	                if (fragment!=null) {
  	  	                fragment.showUpdateProgress(false);
  	  	                
			            SportCaster.postRunnable(new Runnable() {
	      					@Override
	      					public void run() {
	      						CbsVideosRequest req = (CbsVideosRequest)ps;
				  				if (currentRefreshLayout != null) {
				  					currentRefreshLayout.setRefreshing(false);
				  				}                    
	      						if (mRefreshView != null) {
	      							mRefreshView.setRefreshing(false);
	      							mRefreshView = null;
	      						}
				  				// On an error, the page keeps whatever view it already has.
				  				if (!ps.isResponseError()) {
				  					synchronized (csLock) {
				  						if (mContainer!=null) {
				  							instantiateVideoItem(mContainer, position, req.getCache());
				  						}
				  					}
				  				}
				  			}
  	  	                });
  	                }
  	            }
  	        };

            if(url!=null && url.length()>0) {
	  	  	    if (fragment!=null)
	  	  	      fragment.showUpdateProgress(true);
	  	  	    
            	url += "&limit=50";	
            	RunnableManager.getInstance().pushRequest(new CbsVideosRequest(listener, url, mLeague, identifier));
            }
        }
    }
    
    /**
     * Base padding is 2dp, 6dp for a large layout, or 8dp for an extra-large one. In landscape,
     * the padding becomes half of (width - height - 2*base), leaving the list about as wide as the
     * screen height plus twice the base. For example, 1280x800 with a 12px base gives
     * (1280-800-24)/2 = 228px per side. On a large layout, 5dp more is taken off.
     */
    private void setTabletMargins(View listview) {
    	if (listview != null) {
    		int margin = Utils.getDIP(2.0);
    		if (com.handmark.data.Configuration.isLargeLayout())
    			margin = Utils.getDIP(6.0);
    		else if (com.handmark.data.Configuration.isXLargeLayout()) {
    			margin = Utils.getDIP(8.0);
    		}

    		if (com.handmark.data.Configuration.isLandscape()) {
    			margin = (com.handmark.data.Configuration.getScreenWidth() - com.handmark.data.Configuration.getScreenHeight() - (margin*2)) / 2;
    			if (com.handmark.data.Configuration.isLargeLayout()) {
    				margin = margin - Utils.getDIP(5.0);
    			}
    		}
    		listview.setPadding(margin, 0, margin, 0);
    	}
    }
    
	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		if("home".equals(mLeague) || "myteams".equals(mLeague)) {
			filter.addAction("com.handmark.sportcaster.MYTEAMS_CHANGED");
			filter.addAction("com.handmark.sportcaster.MYTEAMS_REFRESH");
		}
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action.equals("com.handmark.sportcaster.MYTEAMS_CHANGED") || action.equals("com.handmark.sportcaster.MYTEAMS_REFRESH")) {
				if (Preferences.getScheduleFavorites(activity).length()>0) { 
					refresh();
				} else {
					// If not favorite  at least reset the view (add the message to add favorites ...)
					instantiateNewsItem(mContainer, mItems.size()-1, null);
				}
			}
		}
	}
}
