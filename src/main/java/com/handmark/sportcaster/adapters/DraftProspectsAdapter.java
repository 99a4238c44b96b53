/*
 * Builds and maintains a list of draft prospects for either an NFL or an NBA draft, chosen by the
 * prefix of the ScCode. Each row wraps one prospect JSON object in a PlayerItem, and a FilterItem
 * header opens the popover that picks a position filter. setState, addProspect and removeProspect
 * post their work to SportCaster.postRunnable and change mItems, the set of seen positions and the
 * static undraftedPlayers list while holding the shared static csLock. After setState and
 * addProspect, a league-specific update_my_teams broadcast goes out. Tapping a row opens
 * FragmentActivity with a league-specific prospect fragment and the player's details.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.api.Api;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.fragments.PlayerProspectFragment;
import com.handmark.sportcaster.fragments.PlayerProspectFragmentNBA;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DraftProspectsAdapter extends AbsBaseAdapter {

	/**
	 * Only its getCode() prefix is read, to choose between the NFL and NBA paths.
	 */
	private ScCode mCode;

	public DraftProspectsAdapter(ScCode code) {
		mCode = code;
	}

  /**
   * Loads a player photo from a league image path and, when that load fails, shows the player's
   * college profile icon instead.
   */
  class PlayerIconCallback extends ImageCallback {
      String playerId;

      public PlayerIconCallback(String playerId, String url, View v) {
          super(url, v);
          this.playerId = playerId;
      }
      @Override
      protected void onError(int errorcode) {
          // The college league passed to getProfileIconUrl is 1 for the NFL league code 0 and 5
          // for the NBA league code 4. Any other league passes -1.
          if (playerId != null) {
              Player p = new Player();
              p.setProperty("cbs-id", playerId);
              // fall back to the college profile icon
              int league = getLeagueInt();
              int collegeLeague = -1;
              if (league == 0) {
                  collegeLeague = 1;
              } else if (league == 4) {
                  collegeLeague = 5;
              }
              url = p.getProfileIconUrl(collegeLeague);
              ImageLoader.displayCachedImage(new ImageCallback(url, (View)view), view);
          }
      }
  }


	/**
	 * One prospect row. Position abbreviation and position rank are parsed once in the
	 * constructor, while the school logo URL and team id are worked out on first render and
	 * cached.
	 */
	public class PlayerItem {
		Player p = new Player();
        JSONObject player;
        String teamId;
        String posAbbr;
        String posRank;
        String logoUrl;
		
		/**
		 * Records each position abbreviation in the adapter's mFilterItems, which limits the
		 * filter popover to positions that actually occur. The literal string "null" is skipped. A
		 * missing or malformed position is swallowed, which leaves posAbbr and posRank null.
		 */
		public PlayerItem(JSONObject candidate) {
			player = candidate;

            try {
                if (player.has("position")) {
                    JSONObject pos = player.getJSONObject("position");
                    posAbbr = pos.getString("abbr");
                    if (!posAbbr.equals("null")) {
                        mFilterItems.add(posAbbr);
                    }
                    if (pos.has("rank"))
                        posRank = pos.getString("rank");
                }
            } catch (Exception ex) {
            }
		}
		
		public View getView(View v, ViewGroup parent) {
			// A recycled view is reused only if it is a prospect row; a filter header row or any
			// other row gets a fresh inflate.
			if (v == null || v.getId() != R.id.draftprospect_list_item) {
		        LayoutInflater vi = LayoutInflater.from(parent.getContext());
		        v = vi.inflate(R.layout.draftprospect_list_item, parent, false);
			}
			
			try {
				TextView idx_tv = (TextView)v.findViewById(R.id.selection);
				idx_tv.setTypeface(Configuration.getProximaNovaSboldFont());
                ThemeHelper.setPrimaryTextColor(idx_tv);
				try {
					// A missing or non-numeric overallRank leaves the rank column blank rather
					// than failing the row.
					int overallRank = player.getInt("overallRank");
					idx_tv.setText(Integer.toString(overallRank));
				} catch (Exception e) {
					idx_tv.setText("");
				}
				ImageView iv = (ImageView)v.findViewById(R.id.icon);
				if (iv != null) {
					// Shows the placeholder first, so a recycled row never keeps another player's
					// photo while the new one loads.
					iv.setImageResource(R.drawable.roster_icon);
					p.setProperty("cbs-id", player.getString(("id")));
					if (player.has("schoolAbbr")) {
                        int league = getLeagueInt();
                        String code = null;
                        // The NFL path uses getLeagueString, giving "football/nfl". NBA prospects
                        // from the school abbreviation "INTL" use the pro "nba" path and all
                        // others use "collegebasketball". For example, an NBA prospect with id
                        // "123" at a college gives host +
                        // "/images/collegebasketball/players/60x80/123.jpg".
                        if (league == 0) {
                            code = "football/" + getLeagueString();
                        } else if (league == 4) {
                            if (player.getString("schoolAbbr").equals("INTL")) {
                                code = "nba";
                            } else
                                code = "collegebasketball";
                        }
                        String url = Api.getHost() + "/images/" + code + "/players/60x80/PLAYERID.jpg";
                        url = url.replace("PLAYERID", player.getString("id"));
                        ImageLoader.displayCachedImage(
                                new PlayerIconCallback(player.getString("id"), url, iv),
                                iv, true);
                    }
				}
				ImageView logo = (ImageView)v.findViewById(R.id.logo);
				if (logo != null) {
					// Hidden first, so that a prospect without a logo does not show the previous
					// occupant's logo.
					logo.setVisibility(View.GONE);
                    int league = getLeagueInt();
                    String code = null;
                    if (league == 0) {
                        code = "cfb";
                    } else if (league == 4) {
                        code = "cbk";
                    }
					// The logo URL is looked up once and cached on the item; "INTL" prospects
					// never get one.
					if (logoUrl == null && player.has("schoolAbbr")) {
                        if (!player.getString("schoolAbbr").equals("INTL"))
                            logoUrl = TeamHelper.getTeamLogoUrl(SportcasterApp.getAppContext(), code, null, player.getString("schoolAbbr"));
					}
					if ((logoUrl != null)) {
						ImageCallback cb = new ImageCallback(logoUrl, logo);
						ImageLoader.displayLogo(cb, logo, code);
					}
				}

				TextView text = (TextView)v.findViewById(R.id.text);
				TextView subtext = (TextView)v.findViewById(R.id.subtext);
				subtext.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setTertiaryTextColor(subtext);

				SpannableStringBuilder sb = new SpannableStringBuilder();
				
				// First name in the regular style and last name in bold, for example "John
				// **Smith**".
				sb.append(player.getString("firstName"));
				sb.append(" ");
				int start = sb.length();
				sb.append(player.getString("lastName"));
				sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), 0);
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				text.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setPrimaryTextColor(text);
				int parentwidth = parent.getWidth();
				// The width available for the name is the parent width minus four 16-unit margins
				// and a 120-unit allowance, each from Utils.getDIP. If those returned 48 and 360
				// pixels, a 1080-pixel parent would leave 1080 − 192 − 360 = 528.
				int tvwidth = parentwidth - (Utils.getDIP(16)*4) - Utils.getDIP(120);
				// Shrinks the name from 20 toward 14 until it fits on one line.
				setTextSize(text, sb, tvwidth, 1, 20, 14);
				text.setText(sb);

                SpannableStringBuilder sb1 = new SpannableStringBuilder();
                ((TextView) v.findViewById(R.id.pos_rank)).setText("");
                // The subtext reads "POS, School" when a position is known and just the school
                // otherwise. The rank is cleared above so that a recycled row never shows a stale
                // "(n)".
                if (posAbbr != null && !posAbbr.equals("null")) {
                    sb1.append(posAbbr);
                    sb1.append(", ");
                    TextView pos_rank = (TextView) v.findViewById(R.id.pos_rank);
                    ThemeHelper.setTertiaryTextColor(pos_rank);
                    pos_rank.setTypeface(Configuration.getProximaNovaRegFont());
                    pos_rank.setText("");
                    if (posRank != null && posRank.length() > 0 && !posRank.equals("null"))
                        pos_rank.setText("(" + posRank + ")");
                }
                sb1.append(player.getString("schoolName"));
				subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				subtext.setText(sb1);
                ViewGroup vg = (ViewGroup)v.findViewById(R.id.content_layout);
                // The click listener finds this item again through the tag set next.
                vg.setOnClickListener(onClickListener);
                vg.setTag(this);

				// set card background color
				if (teamId == null) {
	                // The college class passed to the team lookup is 1 for the NFL and 5 for the
	                // NBA. A failed lookup caches an empty string, so the lookup is not repeated
	                // on every bind.
	                int league = getLeagueInt();
	                int sclass = -1;
	                if (league == 0) {
	                    sclass = 1;
	                } else if (league == 4) {
	                    sclass = 5;
	                }
	                Team team = TeamHelper.getTeamFromCbsabbr(SportcasterApp.getAppContext(), player.getString("schoolAbbr"), sclass);
	                if (team != null)
	                	teamId = team.getID();
	                else
	                	teamId = "";
				}
                // Favorite status is read from preferences under the key teamId + "-cfb", for
                // example "42-cfb" when teamId is "42".
                boolean hilite = Preferences.isScheduleFavoriteItem(SportcasterApp.getAppContext(), teamId + "-cfb");
                CardView card = ((CardView)v);
                // Favorited schools get theme color 15 and all others get theme color 11.
                if (hilite)
                    card.setCardBackgroundColor(ThemeHelper.getColor(15));
                else
                    card.setCardBackgroundColor(ThemeHelper.getColor(11));
            } catch (Exception ex) {
				// Any JSON field that is missing (id, firstName, lastName, schoolName) ends
				// binding at that point; the error is logged and the partly filled view is still
				// returned.
				Diagnostics.e("PlayerItem", ex);
			}
			return v;
		}
		
		public String getPlayerFullName() throws JSONException {
			return player.getString("firstName") + " " + player.getString("lastName");
		}
		public String getPlayerTeam() throws JSONException {
			return player.getString("schoolAbbr");
		}
		public String getPlayerPosition() {
			// Returns an empty string instead of null or "null", so callers can split and compare
			// it without checks.
			return posAbbr != null && !posAbbr.equals("null") ? posAbbr :"";
		}

	    /**
	     * Recursive shrink-to-fit. It sets the large size and measures the text with a
	     * StaticLayout at tvwidth. If the text needs more than maxlines lines, it retries one unit
	     * smaller. When large reaches small, it fixes the size at small even if the text still
	     * overflows. For example, a name that wraps at 20 but not at 17 ends at 17 after four
	     * calls.
	     */
	    protected void setTextSize(TextView tv, CharSequence text, 
	    		int tvwidth, int maxlines, int largetextsize, int smalltextsize) {
	        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largetextsize);
			StaticLayout sl = new StaticLayout(text, 
					tv.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
			int lineCount = sl.getLineCount();
			if (lineCount > maxlines) {
				if (largetextsize > smalltextsize)
					setTextSize(tv, text, tvwidth, maxlines, largetextsize-1, smalltextsize);
				else
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smalltextsize);
			}
	    }
	}
	

	@Override
	protected ArrayList<Object> onFilterItems(String filter) {
		synchronized (csLock) {
			ArrayList<Object> newitems = new ArrayList<Object>();
			newitems.add(new FilterItem(filter));
			for (Object o : mItems) {
				if (o instanceof PlayerItem) {
					PlayerItem player = (PlayerItem)o;
					String p = player.getPlayerPosition();
					String delim = "-";
					if (p.indexOf('/') != -1)
						delim = "/";
					String[] parts = p.split(delim);
					for (int i=0;i<parts.length; i++) {
						if (parts[i].equals(filter)) {
							newitems.add(o);
							break;
						}
					}
				}
			}
			return newitems;
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public String TAG() {
		return "DraftProspectsAdapter";
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    Object o = getItem(position);
	    // Each item type renders itself; anything else falls back to the base adapter's view.
	    return (o instanceof PlayerItem) ? ((PlayerItem)o).getView(convertView, parent) :
            (o instanceof FilterItem) ? ((FilterItem)o).getView(convertView, parent) :
            super.getView(position, convertView, parent);
	}
	
	/**
	 * Positions seen among the loaded prospects, filled by the PlayerItem constructor and cleared
	 * by setState.
	 */
	private HashSet<String> mFilterItems = new HashSet<String>();

	View.OnClickListener onClickFilter = new View.OnClickListener() {
		// Lists "ALL POSITIONS", which clears the filter, and then, in the fixed order for the
		// league, only those positions present in mFilterItems. Choosing any entry applies the
		// filter and dismisses the popover.
		public void onClick(View v) {
			try {
			    final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
			    qa.setRequiredDimensions(Utils.getDIP(180), 0);
			    qa.setAlignTop();
			    ThemedActionItem menuitem = new ThemedActionItem("ALL POSITIONS");
			    menuitem.setOnClickListener(new View.OnClickListener() {
			    	public void onClick(View v) {
						setFilter(null);
			    		qa.dismiss();
			    	}
			    });
			    qa.addActionItem(menuitem);
                String[] positions = null;
                int league = getLeagueInt();
                if (league == 0) {
                    positions = new String[] {"QB", "RB", "WR", "TE", "FB", "C", "OG", "OT",
                            "DE", "DT", "ILB", "OLB", "CB", "FS", "SS", "K", "P", "LS"};
                } else if (league == 4) {
                    positions = new String[] {"PG", "SG", "PF", "SF", "C"};
                }
                for (final String pos : positions) {
                    if (mFilterItems.contains(pos)) {
                    	ThemedActionItem menuitem2 = new ThemedActionItem(pos);
                        menuitem2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                setFilter(pos);
                                qa.dismiss();
                            }
                        });
                        qa.addActionItem(menuitem2);
                    }
                }
			    qa.show();
			} catch (Exception ex) {
				Diagnostics.e(TAG(), ex);
			}
		}
	};

	/**
	 * Returns the league name only for the "nfl" and "nba" code prefixes; otherwise it logs and
	 * returns an empty string.
	 */
	private String getLeagueString() {
        if (mCode != null) {
            if (mCode.getCode().startsWith("nfl")) {
                return "nfl";
            } else if (mCode.getCode().startsWith("nba")) {
                return "nba";
            }
        }
        Diagnostics.e(TAG(), "Unable to determine leage from code " + mCode);
        return "";
    }

    /**
     * Maps the code prefix to the league codes used throughout the adapter: "nfl" gives 0, "nba"
     * gives 4, and anything else, including a null code, gives -1.
     */
    private int getLeagueInt() {
        if (mCode != null) {
            if (mCode.getCode().startsWith("nfl")) {
                return 0;
            } else if (mCode.getCode().startsWith("nba")) {
                return 4;
            }
        }
        Diagnostics.e(TAG(), "Unable to determine league from code " + mCode);
        return -1;
    }

	/**
	 * Header row that shows the active filter label and opens the position popover.
	 */
	class FilterItem {
		String filter;
		public FilterItem(String value) {
			filter = value;
		}
		
		public View getView(View convertView, ViewGroup parent) {
			// Reused only if the recycled view is a filter header; otherwise it is inflated.
			if (convertView == null || convertView.getId() != R.id.draftfilter_list_item) {
		        LayoutInflater vi = LayoutInflater.from(parent.getContext());
		        convertView = vi.inflate(R.layout.draftfilter_list_item, parent, false);
			}
			TextView tv = (TextView)convertView.findViewById(R.id.text);
            ThemeHelper.setAccentTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaSboldFont());
			tv.setText(filter);
			ImageView disclosure = (ImageView)convertView.findViewById(R.id.disclosure);
            if (ThemeHelper.isDarkTheme())
    			disclosure.setImageResource(R.drawable.ic_dropdown);
            else
                disclosure.setImageResource(R.drawable.ic_dropdown_blk);
			convertView.findViewById(R.id.content_layout).setOnClickListener(onClickFilter);
			return convertView;
		}
	}

	/**
	 * Opens the prospect detail screen for the PlayerItem stored in the clicked view's tag. The
	 * NFL uses PlayerProspectFragment and the NBA uses PlayerProspectFragmentNBA; any other league
	 * opens nothing.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
		    Object o = v.getTag();
		    boolean toplayer = (o instanceof PlayerItem);
		    try {
		        if (toplayer) {
		            PlayerItem playerItem = (PlayerItem)o;
		            Context context = v.getContext();
		            Intent intent = new Intent(context, FragmentActivity.class);
                    String classname = null;
                    int league = getLeagueInt();
                    if (league == 0) {
                        classname = PlayerProspectFragment.class.getName();
                    } else if (league == 4) {
                        classname = PlayerProspectFragmentNBA.class.getName();
                    }
                    if (classname != null) {
                        intent.putExtra("classname",  classname);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("codeitem", mCode);
                        // id, schoolName, height and weight are required here: if one is missing,
                        // getString throws, the outer catch logs it and no screen opens.
                        bundle.putString("playerid", playerItem.player.getString("id"));
                        bundle.putString("playerName", playerItem.getPlayerFullName());
                        bundle.putString("schoolName", playerItem.player.getString("schoolName"));
                        bundle.putString("height", playerItem.player.getString("height"));
                        bundle.putString("weight", playerItem.player.getString("weight"));
                        bundle.putString("position", playerItem.getPlayerPosition());
                        if (playerItem.player != null) {
                        	// Overall rank and position rank are optional, so they sit in their
                        	// own try and do not stop the launch when absent.
                        	try {
                        		if (playerItem.player.has("overallRank")) {
                                    bundle.putString("overallRank", playerItem.player.getString("overallRank"));
                        		}
                        		if (playerItem.player.has("position")) {
                        			JSONObject position = playerItem.player.getJSONObject("position");
                        			if (position != null && position.has("rank")) {
                        				bundle.putString("rank", position.getString("rank"));
                        			}
                        		}
                        	} catch (Exception ex2) {
                        		Diagnostics.e(TAG(), ex2);
                        	}
                        }
                        // Passes an ad unit id only when the hosting context provides one.
                        if (context instanceof AdUnitIdProvider) {
                            bundle.putString("ad-unit-id", ((AdUnitIdProvider)context).getAdUnitId(true));
                        }
                        intent.putExtra("arguments", bundle);
                        context.startActivity(intent);
                    }
		        }
        	} catch (Exception ex) {
        		Diagnostics.e("DraftProspectsAdapter", ex);
        	}
		}
	};
	/**
	 * Static and shared by all adapter instances. It holds prospects in load order and is read by
	 * index through getProspect. It is guarded by csLock like the instance lists.
	 */
	private static final ArrayList<PlayerItem> undraftedPlayers = new ArrayList<PlayerItem>();
    private static final Object csLock = new Object();

	/**
	 * Returns null when the index is past the end of the list.
	 */
	public static PlayerItem getProspect(int index) {
    	synchronized(csLock) {
    		if ((index < undraftedPlayers.size())) {
    			return undraftedPlayers.get(index);
    		}
    		return null;
    	}
    }

	/**
	 * Rebuilds every list from the JSON array on the posted runnable under csLock, then broadcasts
	 * the league's update action. A null body is only logged here: the length call inside the try
	 * then throws and is caught, so the lists end up empty and the change is still announced.
	 */
	public void setState(final JSONArray body) {
		if (body == null) {
			Diagnostics.w(TAG(), "setState, body == null");
		}
        SportCaster.postRunnable(new Runnable() {
            public void run() {
                synchronized(csLock) {
                    Diagnostics.d(TAG(), "setState");
                    mItems.clear();
                    mFilterItems.clear();
                    undraftedPlayers.clear();
                    try {
                        // The filter header appears only when more than five prospects are loaded.
                        if (body.length() > 5)
                            mItems.add(new FilterItem("ALL POSITIONS"));
                        for (int i = 0; i < body.length(); i++) {
                            JSONObject player = body.getJSONObject(i);

                            PlayerItem player_item = new PlayerItem(player);
                            undraftedPlayers.add(player_item);
                            mItems.add(player_item);
                        }
                    } catch (Exception ex) {
                        Diagnostics.e(TAG(), ex);
                    }
                    notifyDataSetChanged();
                }
                int league = getLeagueInt();
                String action = null;
                if (league == 0) {
                    action = "NflDraftController.update_my_teams";
                } else if (league == 4) {
                    action = "NbaDraftController.update_my_teams";
                }
                if (action != null) {
                    Intent evntupdate = new Intent(action);
                    SportcasterApp.getAppContext().sendBroadcast(evntupdate);
                }
            }
        });
	}
	
	/**
	 * Adds one prospect to undraftedPlayers at the end, and into the visible list in overall-rank
	 * order. The prospect goes before the first player whose rank is larger. For example, with
	 * ranks 3, 5 and 9 listed, rank 7 goes before 9. A prospect with no rank, or rank 0, is
	 * appended at the end.
	 */
	public void addProspect(final JSONObject body) {
        SportCaster.postRunnable(new Runnable() {
            public void run() {
                synchronized(csLock) {
                    Diagnostics.d(TAG(), "addProspect");
                    try {
                        PlayerItem player_item = new PlayerItem(body);
                        undraftedPlayers.add(player_item);
                        int draftrank = 0;
                        try {
                            draftrank = player_item.player.getInt("overallRank");
                        } catch (Exception ex) {
                        }
                        boolean inserted = false;
                        if (draftrank != 0) {
                            for (int i=0; i < getCount(); i++) {
                                Object o = getItem(i);
                                if ((o instanceof PlayerItem)) {
                                    PlayerItem titem = (PlayerItem)o;
                                    int trank = 0;
                                    try {
                                        trank = titem.player.getInt("overallRank");
                                    } catch (Exception ex2) {
                                    }
                                    // Players without a rank read as 0 and are never chosen as the
                                    // insertion point for a ranked prospect.
                                    if (draftrank < trank) {
                                        mItems.add(i, player_item);
                                        inserted = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!inserted) {
                            mItems.add(player_item);
                        }
                        notifyDataSetChanged();
                    } catch (Exception ex) {
                        Diagnostics.e(TAG(), ex);
                    }
                }
                int league = getLeagueInt();
                String action = null;
                if (league == 0) {
                    action = "NflDraftController.update_my_teams";
                } else if (league == 4) {
                    action = "NbaDraftController.update_my_teams";
                }
                if (action != null) {
                    Intent evntupdate = new Intent(action);
                    SportcasterApp.getAppContext().sendBroadcast(evntupdate);
                }
            }
        });
	}

	/**
	 * Removes the first prospect whose id matches, from both the visible list and
	 * undraftedPlayers. An unknown id changes nothing but still refreshes the list.
	 */
	public void removeProspect(final JSONObject body) {
        SportCaster.postRunnable(new Runnable() {
            public void run() {
                synchronized(csLock) {
                    Diagnostics.d(TAG(), "removeProspect");
                    try {
                        String playerid = body.getString("id");
                        for (Object o : mItems) {
                            if (!(o instanceof PlayerItem))
                                continue;
                            PlayerItem player_item = (PlayerItem) o;
                            if (player_item.player.getString("id").equals(playerid)) {
                                undraftedPlayers.remove(player_item);
                                mItems.remove(player_item);
                                // Breaking right after the removal keeps the for-each loop from
                                // touching the changed list again.
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    } catch (Exception ex) {
                        Diagnostics.e(TAG(), ex);
                    }
                }
            }
        });
	}
}
