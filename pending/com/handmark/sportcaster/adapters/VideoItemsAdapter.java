/*
 * Shows news items from a NewsCache as list rows of up to three cards each, choosing how many
 * cards share a row from device size and orientation. setCache calls updateAvailableItems, which
 * flattens the cache and hands it to buildItemsArray to group the items into LayoutContainer rows.
 * getView inflates or reuses a row and, for each pane, calls clearPane to create or reset its
 * ViewHolder and then layoutPane to fill it. Tapping a pane opens ChannelDetails, and tapping a
 * thumbnail starts video playback and sets bVideoStarted, which onResume reads and clears. Rows
 * leaving the screen are reset through onMovedToScrapHeap.
 */
package com.handmark.sportcaster.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * Implements RecyclerListener so the list reports rows that scroll into the scrap heap, letting
 * their panes be reset.
 */
public class VideoItemsAdapter extends AbsBaseAdapter implements AbsListView.RecyclerListener {
	private static final String TAG = "VideoItemsAdapter";	
	protected String mLeague;
	protected NewsCache mCache;
	protected int mLeagueInt;
	protected int position;
	protected String mTitle;
	protected OmnitureData omnitureData;
	/**
	 * Set by the thumbnail click listener, then read and cleared in onResume.
	 */
	protected boolean bVideoStarted = false;
	/**
	 * Read only when the league code is not recognised (leagueFromCode gives -1), to pass the
	 * parent code to the details screen.
	 */
	private ScCode mCode;
	
	public VideoItemsAdapter(String league, NewsCache cache, String title, int position, OmnitureData omnitureData) {
		this.mLeague = league;
		this.position = position;
		this.mTitle = title;
		setCache(cache);
		this.omnitureData = omnitureData;
	}
	
	@Override
	public String TAG() {
		return TAG;
	}

	public NewsCache getCache() {
		return mCache;
	}	
	
	/**
	 * A null cache keeps the current cache and league, but items are still rebuilt and the change
	 * is still notified.
	 */
	public void setCache(NewsCache cache) {
		if (cache != null) {
			mLeague = cache.getLeague();
			mLeagueInt = Constants.leagueFromCode(mLeague);
			mCache = cache;
		}
		// The rebuild must come before notifyDataSetChanged so the list reads the new rows.
		updateAvailableItems(true);
		notifyDataSetChanged();
	}

	public void setCode(ScCode code) {
		this.mCode = code;
		
	}
	
	@Override
	public void onResume() {
		// On the first resume after a thumbnail started a video, calls onUxInactive once; clearing
		// the flag stops later resumes from repeating it.
		if (bVideoStarted) {
			comScore.onUxInactive();
		}
		bVideoStarted = false;
	}
	
	@Override
	public void onPause() {
	}
	
	/**
	 * One list row. Its layoutId is also given to the inflated view as its id, which is how
	 * getView knows a convertView can be reused.
	 */
	class LayoutContainer {
		int layoutId;
		ArrayList<Object> mItems = new ArrayList<Object>();
	}
	
	@Override
	public void setListView(ListView listview) {
		super.setListView(listview);
		// Registers this adapter so onMovedToScrapHeap is called for recycled rows.
		listview.setRecyclerListener(this);
	}
	
	/**
	 * A row is closed by setting curLayout to null, and the next item opens a new one. For
	 * example, five items on a landscape phone give rows of 2, 2 and 1, and on a portrait phone
	 * five rows of 1. Seven items on a tablet that is not large give rows of 3, 3 and 1.
	 */
	protected ArrayList<Object> buildItemsArray(ArrayList<Object> sourceItems) {
		ArrayList<Object> tempItems = new ArrayList<Object>();
		LayoutContainer curLayout = null;
		// Orientation is read again on every rebuild, and getView and layoutPane use the same
		// field.
		mIsPortrait = Configuration.isPortrait();
		for (Object item : sourceItems) {
			if (mIsTabletDevice) {
				boolean biglayout = false;
				if (curLayout == null) {				
					int layoutid = 0;
					layoutid = R.layout.news_layout;			
					curLayout = new LayoutContainer();
					curLayout.layoutId = layoutid;
					tempItems.add(curLayout);
				}
				curLayout.mItems.add(item);				
				// On large tablets a portrait row closes at two items and a landscape row at
				// three.
				if (mIsLargeDevice) {				
					if (mIsPortrait) {
						if (biglayout) {
							curLayout = null;
						} else if (curLayout.mItems.size()>=2) {
							curLayout = null;
						}
					} else {
						if (curLayout.mItems.size()>=3) {
							curLayout = null;
						}
					}
				} else {
					if (curLayout.mItems.size()>=3) {
						curLayout = null;
					}
				}				
			} else {
				if (curLayout == null) {				
					curLayout = new LayoutContainer();
					curLayout.layoutId = R.layout.news_layout;
					tempItems.add(curLayout);
				}
				curLayout.mItems.add(item);
				// landscape phones show two items per row, portrait one
				if (mIsPortrait || curLayout.mItems.size()>=2) {
					curLayout = null;
				}
			}
		}
		return tempItems;
	}

	@Override
	public void updateAvailableItems(boolean bRefresh) {
		// mItems first holds the flat list of NewsItems and is then replaced by the
		// LayoutContainer rows. Null cache entries are skipped.
		mItems.clear();
		for (int i=0;i<mCache.size();i++) {
			NewsItem item = (NewsItem)mCache.getItem(i);
			if (item != null) {
				mItems.add(item);
			}
		}		
		ArrayList<Object> tempItems = buildItemsArray(mItems);
		mItems.clear();
		if (tempItems != null) {
			mItems.addAll(tempItems);		
		}
	}	

	@Override
	public void onMovedToScrapHeap(View view) {
		// All three pane ids are tried; clearPane does nothing when a layout lacks a pane.
		clearPane(view.findViewById(R.id.pane1));
		clearPane(view.findViewById(R.id.pane2));
		clearPane(view.findViewById(R.id.pane3));
	}	
	
	@Override
	public boolean isEnabled(int position) {
		// Whole rows are never selectable. Clicks are handled by the listeners set on each pane
		// and thumbnail.
		return false;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View nv = null;
		Object mItem = getItem(position);
		Context context = parent.getContext();
		if (mItem instanceof LayoutContainer) {
			LayoutContainer layoutContainer = (LayoutContainer)mItem;
			int count = layoutContainer.mItems.size();
			 // A convertView is reused only if its id matches the layout id set at inflation; any
			 // other view causes a fresh inflate.
			 if (convertView != null && convertView.getId()==layoutContainer.layoutId) {
			 	nv = convertView;
			 	
			 } else {
			 	LayoutInflater vi = LayoutInflater.from(context);	
			 	nv = vi.inflate(layoutContainer.layoutId, null);
			 	nv.setId(layoutContainer.layoutId);
			 }
			 
			 // Panes past the row's item count are hidden. INVISIBLE keeps the empty slot's space,
			 // while GONE removes it. For example, the last row on a landscape phone with one item
			 // gets pane2 INVISIBLE and pane3 GONE.
			 for (int i=0;i<3;i++) {
				 View nv_pane = null;
				 if (i==0) {
					 nv_pane = nv.findViewById(R.id.pane1);
				 } else if (i==1) {
					 nv_pane = nv.findViewById(R.id.pane2);
				 } else if (i==2) {
					 nv_pane = nv.findViewById(R.id.pane3);
				 }
				 
				 if (nv_pane != null) {
					if (i<count) {
						Object nItem = layoutContainer.mItems.get(i);
						nv_pane.setVisibility(View.VISIBLE);
						// clearPane creates the ViewHolder on a pane's first use, so the getTag
						// below returns a holder.
						clearPane(nv_pane);
						ViewHolder vh = (ViewHolder)nv_pane.getTag();
						vh.nItem = nItem;
						layoutPane(nv_pane);
					} else {
						if (mIsTabletDevice) {
							if (mIsXLargeDevice) {
								nv_pane.setVisibility(View.INVISIBLE);
							} else if (mIsLargeDevice) {
								if (mIsPortrait) {
									if (i==2) {
										nv_pane.setVisibility(View.GONE);
									} else {
										nv_pane.setVisibility(View.INVISIBLE);
									}
								} else {
									nv_pane.setVisibility(View.INVISIBLE);
								}
							} else {
								nv_pane.setVisibility(View.INVISIBLE);
							}
						} else {
							if (mIsPortrait || i>=2) {
								nv_pane.setVisibility(View.GONE);
							} else {
								nv_pane.setVisibility(View.INVISIBLE);
							}
						}
					}				 
				 }
			 }				 
		} else {
			nv = super.getView(position, convertView, parent);
		}
		return nv;
	}
	
	/**
	 * Fills an already reset pane from the NewsItem stored in its holder.
	 */
	protected void layoutPane(View pane) {
		ViewHolder vh = (ViewHolder)pane.getTag();
		if (vh == null) {
			Diagnostics.e(TAG, "layoutPane, vh == null");
		} else {
			NewsItem nItem = (NewsItem)vh.nItem;
			vh.other.setVisibility(View.VISIBLE);
			vh.author.setVisibility(View.GONE);
			// Masks off alpha and formats six hex digits, so a color of 0xFF336699 becomes
			// "#336699".
			String duration_color = String.format("#%06X", (0xFFFFFF & ThemeHelper.getColor(4)));
			String duration = " <small><font face=\"ProximaNova-Sbold\" color=\""+duration_color+"\">" + nItem.getDuration() + "</font></small>";
			vh.title.setText(Html.fromHtml(nItem.getCoverTitle() + duration));			
			// An empty age leaves the timestamp hidden, as clearPane left it.
			String age = getAge(nItem.getTimestampLong());
			if (age.length()>0) {
				vh.timestamp.setText(age);
				vh.timestamp.setVisibility(View.VISIBLE);
			}	
			String url = nItem.getCoverUrl();
			if (url.length()>0) {
				// Images are requested at a fixed 350 by 240 dip. Because the cache key includes
				// the pixel size, the same URL at another size is cached under its own entry.
				Rect rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
				int width = rc.width();
				int height = rc.height();
				String key = url + "_" + width + "_" + height;
				Bitmap bitmap = EnclosureImageCache.getInstance().getBitmap(key);
				// A cached bitmap is shown at once; otherwise NewsImageCallback loads it through
				// ImageLoader.
				if (bitmap != null ) {
					ImageLoader.removeView(vh.image);
					vh.image.setImageBitmap(bitmap);
					vh.image.setVisibility(View.VISIBLE);
				} else {
					ImageLoader.displayImage(new NewsImageCallback(url, vh.image, rc), vh.image);
				}
				// Title size is changed only on xlarge devices: 18 dip in portrait, 20 in
				// landscape.
				if (mIsXLargeDevice) {
					if (mIsPortrait) {
						vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					} else {
						vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}
				}
				if (vh.play_video_image != null) {
					vh.play_video_image.setVisibility(View.VISIBLE);
				}
			} else {
				ImageLoader.removeView(vh.image);
				if (vh.play_video_image != null) {
					vh.play_video_image.setVisibility(View.GONE);
				}
				// When there is no cover, league values 97 and 98 show an empty league/team line
				// with 8 dip of top padding, while other leagues add padding to the title instead.
				// clearPane undoes both paddings.
				if (mLeagueInt == 97 || mLeagueInt == 98) {
					vh.league_or_team.setText("");
					vh.league_or_team.setPadding(0, Utils.getDIP(8), 0, 0);
					vh.league_or_team.setVisibility(View.VISIBLE);
				} else {
					vh.title.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(12));
				}
			}
			
			// A missing team name is built from the team id as city plus nickname and written back
			// into the item's "teamname" property, so later binds skip the lookup.
			if (mLeagueInt == 98) {
				String teamname = nItem.getPropertyValue("teamname");
				if (teamname.length() == 0) {
					String cbsid = nItem.getPropertyValue("teamid");
					if (cbsid.length()>0) {
						Team team =	Preferences.getTeamFromCbsid(pane.getContext(), cbsid);
						if (team != null) {
							teamname = team.getCityName() + " " + team.getPropertyValue("nickname");
							nItem.setProperty("teamname", teamname);
						}						
					}
				}
				vh.league_or_team.setText(teamname);
				vh.league_or_team.setVisibility(View.VISIBLE);				
			}					
		}
	}
	
	class ViewHolder {
		Object nItem;
		View cover;
		View other;
		View video;
		TextView title;
		TextView author;
		TextView timestamp;
		TextView league_or_team;
		ImageView image;
		ImageView play_video_image;
		View pane;
		int[] titlePadding;
	}		
	
	/**
	 * Creates the holder on first sight of a pane, then resets visibility, theme colors, padding
	 * and image on every call. Returns true only when the holder was created here.
	 */
	protected boolean clearPane(View pane) {
		boolean bCreatedViewholder = false;
		if (pane != null) {
			ViewHolder vh = (ViewHolder)pane.getTag();
			if (vh == null) {
				vh = createViewHolder();
				bCreatedViewholder = true;				
				vh.pane = pane;
				vh.cover = (View)pane.findViewById(R.id.cover_story);
				vh.other = (View)pane.findViewById(R.id.other_story);
				vh.video = (View)pane.findViewById(R.id.livevideo_content);
				vh.title = (TextView)pane.findViewById(R.id.title);
				vh.title.setTypeface(Configuration.getJubilatBoldFont());
				// The layout's original title padding is captured once so every reset can restore
				// it after layoutPane changes it.
				vh.titlePadding = new int[] {vh.title.getPaddingLeft(), vh.title.getPaddingTop(), vh.title.getPaddingRight(), vh.title.getPaddingBottom()};
				vh.author = (TextView)pane.findViewById(R.id.author);
				vh.author.setTypeface(Configuration.getProximaNovaSboldFont());
				vh.timestamp = (TextView)pane.findViewById(R.id.timestamp);
				vh.timestamp.setTypeface(Configuration.getProximaNovaRegFont());
				vh.league_or_team = (TextView)pane.findViewById(R.id.league_or_team);
				vh.league_or_team.setTypeface(Configuration.getProximaNovaSboldFont());
				vh.image = (ImageView)pane.findViewById(R.id.image);
				vh.image.setOnClickListener(onClickThumbnailListener);
				// The thumbnail's tag is the holder as well, so getItemTag resolves a thumbnail
				// click to its NewsItem.
				vh.image.setTag(vh);
				vh.play_video_image = (ImageView)pane.findViewById(R.id.play_video_image); 				
				pane.setOnClickListener(onClickListener);
				pane.setTag(vh);
			}
			// Theme colors and the card background are applied again on each reset.
			ThemeHelper.setPrimaryTextColor(vh.title);
			ThemeHelper.setSecondaryTextColor(vh.author);
			ThemeHelper.setTertiaryTextColor(vh.timestamp);
			ThemeHelper.setAccentTextColor(vh.league_or_team);
			ThemeHelper.setCardBackground(pane);
			vh.cover.setVisibility(View.GONE);
			vh.other.setVisibility(View.GONE);	
			vh.video.setVisibility(View.GONE);	
			vh.timestamp.setVisibility(View.GONE);
			vh.league_or_team.setVisibility(View.GONE);
			vh.league_or_team.setPadding(0, 0, 0, 0);
			vh.title.setPadding(vh.titlePadding[0], vh.titlePadding[1], vh.titlePadding[2], vh.titlePadding[3]);
			vh.image.setImageBitmap(null);
		}
		return bCreatedViewholder;
	}
	
	protected ViewHolder createViewHolder() {
		return new ViewHolder();
	}
	
	/**
	 * For example, a timestamp 90 minutes old gives 90 minutes, 1 hour and 0 days, so "1h ago".
	 * Thirty seconds gives "Just now". Five hours or more, or a negative timestamp, gives "".
	 * Future times are clamped to zero and read "Just now".
	 */
	protected String getAge(long dt) {
		String result = "";
		if (dt>=0) {
			long diff = System.currentTimeMillis() - dt;
			if (diff<0) { diff = 0; }
			long minutes = diff/1000/60;
			long hours = minutes/60;
			long days = hours/24;
			if (days==0) {
				if (hours==0) {
					if (minutes==0) {
						return "Just now";
					} else {
						return "" + minutes + "m ago";
					}
				} else if (hours<5) {
					return "" + hours + "h ago";
				}
			}
		}
		return result;
	}	
	
	/**
	 * Pane and thumbnail tags are both ViewHolders and resolve to their item; any other tag is
	 * returned unchanged.
	 */
	protected Object getItemTag(View v) {
		Object tag = v.getTag();
		if (tag instanceof ViewHolder) {
			ViewHolder vh = (ViewHolder)tag;
			tag = vh.nItem;
		}
		return tag;
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				// The cast assumes the view's context is an Activity; a failed cast is caught and
				// logged below.
				Activity parentActivity = (Activity)v.getContext();
				if (parentActivity != null) {
					Object tag = getItemTag(v);
						if (tag instanceof NewsItem) {
						// Makes this adapter's cache the shared NewsCache instance before
						// ChannelDetails is started.
						NewsCache.setInstance(mCache);
						NewsItem nItem = (NewsItem)tag;
						Intent intent = new Intent(parentActivity, ChannelDetails.class);
						Bundle ibundle = new Bundle();
						ibundle.putParcelable("newsitem", nItem);
						intent.putExtra("newsitem", ibundle);
						intent.putExtra("league", mLeague);
						intent.putExtra("title", mTitle);
						int league = Constants.leagueFromCode(mLeague);
						// A value of -1 means the league code is not recognised, so the parent of
						// mCode is passed instead when one exists.
						if (league == -1 && mCode != null) {
							ScCode code = mCode.getParentCode();
							if (code != null) {
								Bundle cbundle = new Bundle();
								cbundle.putParcelable("codeitem", code);
								intent.putExtra("codeitem", cbundle);
							}
						}
						parentActivity.startActivity(intent);
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		} 
	};	
	
	View.OnClickListener onClickThumbnailListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				Activity parentActivity = (Activity)v.getContext();
				if (parentActivity != null) {
					Object tag = getItemTag(v);
					if (tag instanceof NewsItem) {
						NewsItem nItem = (NewsItem)tag;
						// Plays the item's article URL with its title and cover URL, then records
						// the play through omnitureData when it is set.
						VideoHelper.startVideo(v.getContext(), nItem.getArticleUrl(), null, false, nItem.getTitle(), null, nItem.getCoverUrl());
						if (omnitureData != null) omnitureData.trackAction("trackVideoPlayStart", nItem.getID(), nItem.getTitle(), "video");
						// onResume reads this flag on the return from playback.
						bVideoStarted = true;
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
		} 
	};
	
	/**
	 * Loads cover images at low priority. Once a bitmap arrives, it fades the image in over 300 ms
	 * and then sets the background to color 0, which is transparent.
	 */
	class NewsImageCallback extends ImageCallback {
		public NewsImageCallback(String url, View v, Rect rc) {
			super(url, v, rc);
		}
		@Override
		public boolean isHighPriority() {
			return false;
		}
		
		@Override
		protected void onReady(Bitmap bitmap) {
			super.onReady(bitmap);
			if (bitmap != null) {
				final View iv = (View)view;
				AnimationUtils.fadeIn(iv, new SimpleAnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						iv.setBackgroundColor(0);
					}
				}, 0, 300);		
			}
		}
	};	
	
}
