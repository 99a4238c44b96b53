package com.handmark.sportcaster.adapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.NoDataDoThis;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {

    protected boolean isPaused=false;

	protected boolean bConfigureWatchlist=false;

    protected Cursor cursor;

	protected int columnType;

    protected HashMap<String,ConfigData> mConfigStateMap;

    protected int columnFavorited;

    public class ViewHolder {

        ImageView event_liveicon;
        TextView event_livetext;
    	TextView status;
    	TextView event_status;
    	TextView event_name;
    	TextView event_desc;
    	TextView event_site;
    	ImageView event_icon;
    	TextView event_leader_label;
    	TextView event_leader_value;
    	TextView down_distance;
        
		TextView home_team;
		TextView home_team_score;
		TextView home_team_record;
		TextView home_team_rank;
		ImageView home_logo;
		ImageView home_possession;

		TextView home_nickname;
		
		TextView away_team;
		TextView away_team_score;
		TextView away_team_record;
		TextView away_team_rank;
		ImageView away_logo;
		ImageView away_possession;
		
		TextView away_nickname;
		
		TextView network;
		TextView moneyline;
		TextView lineunder;
        ImageView video_reminder;
        ImageView livevideo_icon;
		
		/**
		 * The row position passed to getData and getSportsEvent; -1 means the holder has no data
		 * row.
		 */
		public long index;

		View view;

		public String cbsId;

		boolean isVideo;

		public boolean isAnimating;
    }

    protected int mLeagueInt;
    
    /**
     * Reads the row the cursor is currently positioned on, so the caller must move the cursor
     * first. In configure mode a selected item wins and returns early; otherwise favorite or
     * watchlist wins over the event-state color.
     */
    protected void setViewBackground(CardView cardView, int cursorType) {

		if (cursor.getInt(cursor.getColumnIndex("league")) == 93) {
		} else {

			// The neutral color is set first so a recycled card still gets a defined color when
			// cursorType matches none of the cases below.
			cardView.setCardBackgroundColor(ThemeHelper.getColor(11));

			StringBuilder str =new StringBuilder(cursor.getString(cursor.getColumnIndex("event-id")));
			str.append('-');
			str.append(cursor.getString(cursor.getColumnIndex("league")));
			String itemId = str.toString();

			if (bConfigureWatchlist) {
				boolean bSelected=false;
				if (mConfigStateMap!=null) {
					if (mConfigStateMap.containsKey(itemId)) {
						ConfigData data = mConfigStateMap.get(itemId);
						bSelected=data.enabled;
					}
				}

				if (bSelected) {
					cardView.setCardBackgroundColor(SportcasterApp.getAppContext().getResources()
							.getColor(R.color.cbs_blue));
					return;
				}
			}

			String alertString = cursor.getString(columnFavorited);
			// Only the exact string "true" counts as favorited; null or any other value does not.
			boolean alert = alertString != null && alertString.equals("true");
            if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId)) {
				cardView.setCardBackgroundColor(ThemeHelper.getColor(15));
            } else {
				// Types 0 and 3 share the post-event color.
				if (cursorType == 0
						|| cursorType == 3) { // post event
					cardView.setCardBackgroundColor(ThemeHelper.getColor(16));

				} else if (cursorType == 1) { // mid event
					cardView.setCardBackgroundColor(ThemeHelper.getColor(17));

				} else if (cursorType == 2) { // pre event
					cardView.setCardBackgroundColor(ThemeHelper.getColor(18));
				}
			}
		}
    }

    /**
     * Cards get plain colors, while other views get drawables with dark and light theme variants.
     * For a non-card view, a cursorType outside 0 to 3 keeps whatever background the recycled view
     * already had.
     */
    protected void setViewBackground(View view, int cursorType) {

        if (view instanceof CardView) {
            setViewBackground((CardView)view, cursorType);
        } else {

            // League 93 rows use the live-video background and skip the watchlist and favorite
            // checks.
            if (cursor.getInt(cursor.getColumnIndex("league")) == 93) {
                if (ThemeHelper.isDarkTheme()) {
                    view.setBackgroundResource(R.drawable.bg_scores_item_livevideo);
                }
                else {
                    view.setBackgroundResource(R.drawable.bg_scores_item_livevideo_light);
                }
            } else {

                StringBuilder str = new StringBuilder(cursor.getString(cursor.getColumnIndex("event-id")));
                str.append('-');
                str.append(cursor.getString(cursor.getColumnIndex("league")));
                String itemId = str.toString();

                if (bConfigureWatchlist) {
                    boolean bSelected = false;
                    if (mConfigStateMap != null) {
                        if (mConfigStateMap.containsKey(itemId)) {
                            ConfigData data = mConfigStateMap.get(itemId);
                            bSelected = data.enabled;
                        }
                    }

                    if (bSelected) {
                        view.setBackgroundResource(R.drawable.bg_scores_item_watchlist);
                        return;
                    }
                }

                if (cursorType == 0
                        || cursorType == 3) { // post event
                    String alertString = cursor.getString(columnFavorited);
                    boolean alert = alertString != null && alertString.equals("true");
                    if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId))
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
                        }
                    else {
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_postevent);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_postevent_light);
                        }
                    }
                } else if (cursorType == 1) { // mid event
                    String alertString = cursor.getString(columnFavorited);
                    boolean alert = alertString != null && alertString.equals("true");
                    if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId))
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
                        }
                    else {
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_midevent);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_midevent_light);
                        }
                    }
                } else if (cursorType == 2) { // pre event
                    String alertString = cursor.getString(columnFavorited);
                    boolean alert = alertString != null && alertString.equals("true");
                    if (alert || Preferences.isWatchlistItem(SportcasterApp.getAppContext(), itemId))
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_favorite_light);
                        }
                    else {
                        if (ThemeHelper.isDarkTheme()) {
                            view.setBackgroundResource(R.drawable.bg_scores_item_preevent);
                        } else {
                            view.setBackgroundResource(R.drawable.bg_scores_item_preevent_light);
                        }
                    }
                }
            }
        }
    }

	protected void onHandleViewClick(View view) {

		ViewHolder holder = (ViewHolder) view.getTag();
		
		if (holder!=null) {
            
            // An index of -1 marks a holder that is not bound to a data row, so the tap is
            // ignored.
            if (holder.index==-1) {
            	return;
            }
        	
            final String[] data = getData((int) holder.index);
            
            if (data != null) {
            	
            	
            	Context ctx = view.getContext();
            	
            	if (bConfigureWatchlist) {

            		// With no map, configure mode ignores taps and setViewBackground treats every
            		// item as unselected.
            		if (mConfigStateMap!=null) {
                		// This must build the same event-league key that setViewBackground looks
                		// up, for example "4411-2" for event 4411 in league 2; if the formats
                		// differ, taps would toggle entries that are never drawn as selected.
                		StringBuilder str=new StringBuilder(data[7]);
                		str.append('-');
                		str.append(data[5]);
                		ConfigData entry;
                		// Entries are never removed. A repeated tap flips the flag, and the first
                		// tap on an item creates it already enabled.
                		if (mConfigStateMap.containsKey(str.toString())) {
                			entry=mConfigStateMap.get(str.toString());
                			entry.enabled=!entry.enabled;
                		} else {

                			entry=new ConfigData();
                			entry.enabled=true;
                			entry.eventId=data[7];

                			mConfigStateMap.put(str.toString(), entry);
                		}

			            // The card is repainted before the broadcast so the selection shows at
			            // once; the broadcast carries the new state and the same key.
			            setViewBackground(holder.view, cursor.getInt(columnType));

						Intent intent = new Intent("com.handmark.sportcaster.WATCHLIST_CHANGED");
						intent.putExtra("state", entry.enabled);
						intent.putExtra("itemid", str.toString());
						ctx.sendBroadcast(intent);

            		}
            	}
            	else {
            	
	            	// When doThis returns true the click is fully handled there and no screen is
	            	// opened.
	            	if (NoDataDoThis.doThis(ctx, Constants.leagueDescFromId(mLeagueInt),data[6])){
	            		// You do this if you don't have data.
	            	}
	            	else {
		                if ("hsfb".equals(data[5])) //high school
		                {
		                	// This opens a web page built from the event's "event-url" property,
		                	// with the title formed as data[3] + " @ " + data[4].
		                	Intent intent = new Intent(ctx, WebViewActivity.class);
		                	intent.putExtra("url", this.getSportsEvent((int) holder.index).getPropertyValue("event-url"));
		                	intent.putExtra("title", data[3] + " @ " + data[4]);
		                    intent.putExtra("league",Constants.leagueDescFromId(mLeagueInt));
			
			                ((Activity) view.getContext()).startActivity(intent);
		                } else //regular scores
		                {

							Intent intent;

			            	// The view's context is cast to Activity, so this adapter must be used
			            	// inside an Activity or the cast fails.
			            	if (Configuration.isTabletLayout()) {
			            		// open tablet - game detail activity
			                	intent = new Intent((Activity) ctx, GameDetailsTablet.class);
			            	} else {
			            		// open phone game detail activity
			                	intent = new Intent((Activity) ctx, GameDetails.class);
			            	}

							intent.putExtra("type", 0);

                        	intent.putExtra("data", data);

                            // The parsed event travels inside its own Bundle under "sportsevent",
                            // next to the raw string array under "data".
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("sportsevent", EventsCache.getSportsEventFromCursor(cursor, (int) holder.index));

                            intent.putExtra("sportsevent", bundle);


							((Activity)ctx).startActivity(intent);

		                }
	            	}
            	}
            }
        }
	}
	
	class ImageCallback extends ImageLoader.AbsLoadImageCallback {
		
		String url;

		/**
		 * The view's context must be an Activity because it is cast both here and when the image
		 * arrives.
		 */
		public ImageCallback(String url,View view) {
			
			super(null,(Activity) view.getContext(), view);
			this.url = url;
		}
		
		/**
		 * Bitmaps arriving after the activity has started finishing are dropped. Running out of
		 * memory is caught and triggers a recovery attempt instead of crashing.
		 */
		@Override
		protected void onReady(Bitmap bm) {
			
			try {
				ImageView iv = (ImageView) view;
				Activity a = (Activity) iv.getContext();
				if (!a.isFinishing()) {
					iv.setImageBitmap(bm);
					iv.setVisibility(View.VISIBLE);
				} 
			} catch (OutOfMemoryError e) { 
				e.printStackTrace();
				Utils.tryMemoryRecovery();
			} catch(Exception e) {
			      e.printStackTrace();
			    } 
		}

		@Override
		public String getUrl() {
			return url;
		}

		@Override
		public Rect getScaledRect() {
			return null;
		}

		@Override
		public void stub() {
		}
	}

    /**
     * State for one item in watchlist configure mode, keyed in mConfigStateMap by
     * "event-id-league".
     */
    public class ConfigData {
        boolean enabled;
        String eventId;
        String eventName;
    }

    
    /**
     * The league leaders card rotates through leaderCategories, showing each category for
     * ANIM_DELAY ms.
     */
    public class LeagueLeaders {

	    static final int ANIM_DELAY = 3000;

	    int currentCategoryIndex = 0;
	
	    View contentArea;
	    TextView rank1;
	    TextView leader1;
	    TextView points1;
	    TextView rank2;
	    TextView leader2;
	    TextView points2;
	    TextView rank3;
	    TextView leader3;
	    TextView points3;
	    
	    TextView leadersLabel;
	    TextView statLabel;

	    JSONArray leaderCategories;
        View myView;
	    
	    public View getView(View convertView, ViewGroup parent) {

			Context c = parent.getContext();
	
	    	// A recycled view is reused only when its root id is league_leaders_card; any other
	    	// row is replaced by a fresh inflate.
	    	if (convertView == null || convertView.getId() != R.id.league_leaders_card) {
	    		
	    		if (useCards(c)) {
					convertView = LayoutInflater.from(c).inflate(R.layout.scores_league_leaders_card, parent, false);
				    CardView card = (CardView) convertView.findViewById(R.id.card);

				    card.setCardBackgroundColor(ThemeHelper.getColor(11));

		    	} else {
		    		
					 convertView = LayoutInflater.from(c).inflate(R.layout.scores_league_leaders_grid, parent, false);

				        if (ThemeHelper.isDarkTheme()) {
                            convertView.setBackgroundResource(R.drawable.bg_scores_item_midevent);
                        }
                        else {
                            convertView.setBackgroundResource(R.drawable.bg_scores_item_midevent_light);
                        }
		    	}
	    	}
	    	
	    	contentArea = (View) convertView.findViewById(R.id.leaders_content_area);
	    	contentArea.setOnClickListener(onClickLeaders);
	    	
	    	leadersLabel = (TextView) convertView.findViewById(R.id.daily_leaders_label);
	    	statLabel = (TextView) convertView.findViewById(R.id.stat_label);
	    	rank1 = (TextView) convertView.findViewById(R.id.rank_1);
	    	leader1 = (TextView) convertView.findViewById(R.id.leader_1);
	    	points1 = (TextView) convertView.findViewById(R.id.points_1);
	    	
	    	if (Configuration.isTabletLayout()) {
		    	rank1.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setTertiaryTextColor(rank1);
		    		
		    	// Rows 2 and 3 are looked up only on tablets and stay null otherwise; every later
		    	// use of them is guarded by isTabletLayout.
		    	rank2 = (TextView) convertView.findViewById(R.id.rank_2);
		    	leader2 = (TextView) convertView.findViewById(R.id.leader_2);
		    	points2 = (TextView) convertView.findViewById(R.id.points_2);
		    	
		    	rank3 = (TextView) convertView.findViewById(R.id.rank_3);
		    	leader3 = (TextView) convertView.findViewById(R.id.leader_3);
		    	points3 = (TextView) convertView.findViewById(R.id.points_3);
		    	
		    	rank2.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setTertiaryTextColor(rank2);
		    	
		    	leader2.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(leader2);
		    	points2.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(points2);
		    	
		    	rank3.setTypeface(Configuration.getProximaNovaRegFont());
		    	ThemeHelper.setTertiaryTextColor(rank3);
		    	leader3.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(leader3);
		    	points3.setTypeface(Configuration.getProximaNovaSboldFont());
		    	ThemeHelper.setPrimaryTextColor(points3);
	    	}

	    	leadersLabel.setTypeface(Configuration.getProximaNovaRegFont());
	    	ThemeHelper.setAccentTextColor(leadersLabel);

	    	statLabel.setTypeface(Configuration.getProximaNovaRegFont());

	    	leader1.setTypeface(Configuration.getProximaNovaSboldFont());
	    	ThemeHelper.setPrimaryTextColor(leader1);
	    	points1.setTypeface(Configuration.getProximaNovaSboldFont());
	    	ThemeHelper.setPrimaryTextColor(points1);
	    	
	    	onBindData();

	    	// Removing before posting keeps at most one rotation pending, so repeated getView
	    	// calls restart the 3000 ms wait instead of stacking rotations.
	    	SportCaster.removeRunnable(rotateData);

			if (!isPaused) {
	    	  SportCaster.postRunnable(rotateData, LeagueLeaders.ANIM_DELAY);
			}

            myView = convertView;
	    	  
	    	return convertView;
	    }

	    /**
	     * Fades the stat fields out over 800 ms, rebinds the next category when the fade ends,
	     * then fades them back in. Tablets animate all three rows; other layouts animate only the
	     * first row and the label.
	     */
	    void onRotate() {
	    	
	    	Diagnostics.v("LeagueLeaders", "onRotate");
	    	
	    	// contentArea is set only by getView, so a rotation that fires before any view exists
	    	// does nothing.
	    	if (contentArea == null) return;

	    	if (Configuration.isTabletLayout()) {
		    	AnimatorSet animSet = new AnimatorSet();
	    		animSet.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {}
					@Override
					public void onAnimationCancel(Animator animation) {}
					@Override
					public void onAnimationRepeat(Animator animation) {}
					@Override
					public void onAnimationEnd(Animator animation) {
						
						// When paused at the end of the fade-out, nothing is rebound and no
						// further rotation is scheduled until getView posts one again.
						if (!isPaused) {
							
							//updateData
							onBindData();
							
				    		AnimatorSet animSet = new AnimatorSet();
				    		
				    		animSet.playTogether(
						 			ObjectAnimator.ofFloat(statLabel, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(rank1, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(leader1, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(points1, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(rank2, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(leader2, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(points2, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(rank3, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(leader3, "alpha", 0f, 1f),
						 			ObjectAnimator.ofFloat(points3, "alpha", 0f, 1f));
						 		animSet.setDuration(800);
						 		animSet.start();

						 		SportCaster.removeRunnable(rotateData);
						 		// This is posted as the fade-in starts, so 3500 ms minus the 800
						 		// ms fade leaves the new category fully shown for about 2700 ms
						 		// before the next fade-out.
						 		SportCaster.postRunnable(rotateData, LeagueLeaders.ANIM_DELAY + 500);
						}
					}
				});
			 		
			 	animSet.playTogether(
			 			ObjectAnimator.ofFloat(statLabel, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(rank1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(leader1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(rank2, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(leader2, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points2, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(rank3, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(leader3, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points3, "alpha", 1f, 0f));
			 		animSet.setDuration(800);
			 		animSet.start();
	    	} else {
	    		AnimatorSet animSet = new AnimatorSet();
	    		animSet.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {}
					@Override
					public void onAnimationCancel(Animator animation) {}
					@Override
					public void onAnimationRepeat(Animator animation) {}
					@Override
					public void onAnimationEnd(Animator animation) {
						
						if (!isPaused) {
							
							//updateData
							onBindData();
							
				    		AnimatorSet animSet = new AnimatorSet();
				    		
					 		animSet.playTogether(
					 			ObjectAnimator.ofFloat(leader1, "alpha", 0f, 1f),
					 			ObjectAnimator.ofFloat(statLabel, "alpha", 0f, 1f),
					 			ObjectAnimator.ofFloat(points1, "alpha", 0f, 1f));
					 		animSet.setDuration(800);
					 		animSet.start();

						 	SportCaster.removeRunnable(rotateData);
						 	SportCaster.postRunnable(rotateData, LeagueLeaders.ANIM_DELAY + 500);
						}
					}
				});
	    			
			 	animSet.playTogether(
			 			ObjectAnimator.ofFloat(leader1, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(statLabel, "alpha", 1f, 0f),
			 			ObjectAnimator.ofFloat(points1, "alpha", 1f, 0f));
			 		animSet.setDuration(800);
			 		animSet.start();

	    	}
	    	
	    }
	    
	    /**
	     * Moves to the next leader category and shows its top players. The index advances before
	     * reading, so with 3 categories and currentCategoryIndex starting at 0 the order shown is
	     * 1, 2, 0, 1 and so on; every getView call also advances it. Any exception is logged and
	     * leaves whatever was already bound on screen.
	     */
	    private void onBindData() {
            try {
                if (leaderCategories != null && leaderCategories.length() > 0) {

                    // advance to the next category, wrapping around
                    int newIndex = currentCategoryIndex + 1;
                    if (newIndex >= leaderCategories.length())
                        newIndex = 0;

                    JSONObject next = leaderCategories.getJSONObject(newIndex);

                    if (next != null && next.has("player")) {

                        JSONArray players = next.getJSONArray("player");
                        final int PLAYER_COUNT = players.length();

                        if (PLAYER_COUNT > 0) {

                            // rank1 can be absent from the phone layout, so it is the only
                            // first-row field checked for null.
                            if (rank1 != null)
                                rank1.setText("1.");

                            onBindRow(players.getJSONObject(0), leader1, points1);

                            statLabel.setText(next.getString("label"));
                        }

                        if (Configuration.isTabletLayout()) {

                            // Portrait tablets cap the rows: large layouts show 1 and others show
                            // 2, while landscape shows every player. With 5 players on a portrait
                            // non-large tablet, rows 1 and 2 are bound and row 3 is hidden.
                            int PLAYERS_TO_SHOW = PLAYER_COUNT;
                            if (Configuration.isPortrait()) {
                                if (Configuration.isLargeLayout()) {
                                    PLAYERS_TO_SHOW = Math.min(PLAYERS_TO_SHOW, 1);
                                } else {
                                    PLAYERS_TO_SHOW = Math.min(PLAYERS_TO_SHOW, 2);
                                }
                            }

                            if (PLAYERS_TO_SHOW > 1) {
                                rank2.setVisibility(View.VISIBLE);
                                rank2.setText("2.");
                                onBindRow(players.getJSONObject(1), leader2, points2);
                            } else {

                                // These rows stay INVISIBLE rather than GONE, so the card keeps
                                // the same height whatever the player count.
                                leader2.setVisibility(View.INVISIBLE);
                                points2.setVisibility(View.INVISIBLE);
                                rank2.setVisibility(View.INVISIBLE);
                            }
                            if (PLAYERS_TO_SHOW > 2) {
                                rank3.setVisibility(View.VISIBLE);
                                rank3.setText("3.");
                                onBindRow(players.getJSONObject(2), leader3, points3);
                                leader3.setVisibility(View.VISIBLE);
                                points3.setVisibility(View.VISIBLE);
                            } else {

                                leader3.setVisibility(View.INVISIBLE);
                                points3.setVisibility(View.INVISIBLE);
                                rank3.setVisibility(View.INVISIBLE);
                            }
                        }
                        // The index is committed only when the category had a "player" key;
                        // otherwise the same category is tried again on the next bind.
                        currentCategoryIndex = newIndex;
                    }
                }

            } catch (Exception e) {
                Diagnostics.e(TAG(), e);
            }
        }
	    
	    private void onBindRow(JSONObject row, TextView leader, TextView pointsView) {
	    	try {
	    		
	    		SpannableStringBuilder builder = new SpannableStringBuilder();
		    	builder.append(row.getString("first_name"));
		    	builder.append(' ');
		    	builder.append(row.getString("last_name"));
		    	// The span runs from after the last name to the end. For first_name "A", last_name
		    	// "B" and team_abbr "XY" the text is "A B, XY" and the regular typeface covers ",
		    	// XY" (3 to 7), so the name keeps the field's semibold font.
		    	int index = builder.length();
		    	builder.append(", ");
		    	builder.append(row.getString("team_abbr"));
		    	builder.setSpan(
		    			new CustomTypefaceTextAppSpan(Configuration.getProximaNovaRegFont(), 0, 0, null, null), 
		    			index, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		    	// Visibility is restored here because an earlier category with fewer players may
		    	// have hidden this row.
		    	leader.setVisibility(View.VISIBLE);
		    	leader.setText(builder);
		    	pointsView.setVisibility(View.VISIBLE);
		    	pointsView.setText(row.getString("stat"));
	    	} catch (Exception e) {
	    		Diagnostics.e(TAG(), e);
	    	}
	    }
	}
}
