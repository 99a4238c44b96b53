/*
 * Shows the user's leagues as cards in a RecyclerView, keeping only the teams whose type is "opm".
 * Each card shows the league name and logo and has four buttons. Every button carries its team as
 * a view tag, and one shared listener per button opens a screen with the league id, team id and
 * league name as extras. Text and divider colors are set again on each bind to match the current
 * theme. Two item decorations are nested here for the list: one adds vertical gaps and one draws a
 * shadow drawable under each card.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.fantasy.FantasyTeam;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.OpmFinancesActivity;
import com.handmark.sportcaster.OpmMakePicksActivity;
import com.handmark.sportcaster.OpmStandingsActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ViewAllPicksActivity;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.ProfileBitmapView;

import java.util.ArrayList;

public class OpmHomeRecyclerAdapter extends RecyclerView.Adapter<OpmHomeRecyclerAdapter.ViewHolder> {

    private static final String TAG = "OpmHomeRecyclerAdapter";

	/**
	 * Filtered copy built in the constructor. It is never null after construction, and the
	 * caller's list is not kept.
	 */
	private ArrayList<FantasyTeam> mItems;
    /**
     * One instance serves every row. The team comes from the tag set in onBindViewHolder, and a
     * view with no tag does nothing. The other three listeners below follow the same steps and
     * differ only in the activity they start.
     */
    private View.OnClickListener makePicksClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	FantasyTeam item = (FantasyTeam)v.getTag();
            if (item != null) {
                Intent intent = new Intent(v.getContext(), OpmMakePicksActivity.class);
                intent.putExtra("league_id", item.getLeagueId());
                intent.putExtra("team_id", item.getTeamId());
                intent.putExtra("league_name", item.getLeagueName());
                v.getContext().startActivity(intent);
            }
        }
    };
    
    private View.OnClickListener viewAllPicksClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	FantasyTeam item = (FantasyTeam)v.getTag();
            if (item != null) {
                Intent intent = new Intent(v.getContext(), ViewAllPicksActivity.class);
                intent.putExtra("league_id", item.getLeagueId());
                intent.putExtra("team_id", item.getTeamId());
                intent.putExtra("league_name", item.getLeagueName());
                v.getContext().startActivity(intent);
            }
        }
    };
    
    private View.OnClickListener standingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	FantasyTeam item = (FantasyTeam)v.getTag();
            if (item != null) {
                Intent intent = new Intent(v.getContext(), OpmStandingsActivity.class);
                intent.putExtra("league_id", item.getLeagueId());
                intent.putExtra("team_id", item.getTeamId());
                intent.putExtra("league_name", item.getLeagueName());
                v.getContext().startActivity(intent);
            }
        }
    };
    
    private View.OnClickListener financesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	FantasyTeam item = (FantasyTeam)v.getTag();
            if (item != null) {
                Intent intent = new Intent(v.getContext(), OpmFinancesActivity.class);
                intent.putExtra("league_id", item.getLeagueId());
                intent.putExtra("team_id", item.getTeamId());
                intent.putExtra("league_name", item.getLeagueName());
                v.getContext().startActivity(intent);
            }
        }
    };
    
	/**
	 * Holds the views of one opm_home_item card, looked up once so binding does not search the
	 * tree again.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		/**
		 * Stored as received from onCreateViewHolder. The adapter does not override
		 * getItemViewType, so this is the RecyclerView default of 0.
		 */
		int viewType;
		View root;
		TextView league_name;
		ProfileBitmapView logo_icon;
		TextView make_picks_button; 
		TextView view_all_picks_button;
		TextView standings_button;
		TextView finances_button;
		View divider_h1;
		View divider_h2;
		View divider_h3;
		View divider_v1;
		View divider_v2;

		public ViewHolder(View v, int viewType) {
			super(v);
			this.viewType = viewType;

			root = v;
			league_name = (TextView) v.findViewById(R.id.title);
			logo_icon = (ProfileBitmapView) v.findViewById(R.id.logo_icon);
			make_picks_button = (TextView) v.findViewById(R.id.make_picks_button);
			view_all_picks_button = (TextView) v.findViewById(R.id.view_all_picks_button);
			standings_button = (TextView) v.findViewById(R.id.standings_button);
			finances_button = (TextView) v.findViewById(R.id.finances_button);
			divider_h1 = v.findViewById(R.id.divider_h1);
			divider_h2 = v.findViewById(R.id.divider_h2);
			divider_h3 = v.findViewById(R.id.divider_h3);
            divider_v1 = v.findViewById(R.id.divider_v1);
            divider_v2 = v.findViewById(R.id.divider_v2);

		}
	}

	public OpmHomeRecyclerAdapter(ArrayList<FantasyTeam> items) {
		// The teams are filtered before the RecyclerView first asks for getItemCount.
		buildItems(items);
		notifyDataSetChanged();
	}

    /**
     * A null input gives an empty list. Matching teams stay in input order, and calling equals on
     * the literal means a null type is skipped, not thrown. For example, teams of type "opm", null
     * and "x" give one card.
     */
    private void buildItems(ArrayList<FantasyTeam> items) {
        mItems = new ArrayList<FantasyTeam>();
        if (items != null) {
            for (FantasyTeam item : items) {
                if ("opm".equals(item.getType())) {
                    mItems.add(item);
                }
            }
        }
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = null;

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// attachToRoot is false because the RecyclerView adds the view itself. The parent is
		// passed so the layout's root params are applied.
		v = inflater.inflate(R.layout.opm_home_item, parent, false);

		return new ViewHolder(v, viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Any failure while binding is logged and the card is left partly bound. An out-of-range
		// position makes getItem return null and lands here.
		try {
			final FantasyTeam item = getItem(position);
			
			holder.league_name.setText(item.getLeagueName());
			holder.league_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			ThemeHelper.setPrimaryTextColor(holder.league_name);
			
			holder.logo_icon.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(new ImageCallback(item.getLogoUrl(), holder.logo_icon), holder.logo_icon);
			
			// The listeners are shared, so setting the tag on every bind keeps a recycled card
			// pointing at its current team.
			holder.make_picks_button.setOnClickListener(makePicksClickListener);
			holder.make_picks_button.setTag(item);
			
			holder.view_all_picks_button.setOnClickListener(viewAllPicksClickListener);
			holder.view_all_picks_button.setTag(item);
			
			holder.standings_button.setOnClickListener(standingsClickListener);
			holder.standings_button.setTag(item);
			
			holder.finances_button.setOnClickListener(financesClickListener);
			holder.finances_button.setTag(item);
			
			Resources res = holder.root.getContext().getResources();
			// Both branches set the same three button colors and five divider backgrounds, so a
			// recycled holder never keeps the other theme's colors. The make picks button keeps
			// its layout color in both themes.
			if (ThemeHelper.isDarkTheme()) {
				int white_color = res.getColor(R.color.white);
				holder.view_all_picks_button.setTextColor(white_color);
				holder.standings_button.setTextColor(white_color);
				holder.finances_button.setTextColor(white_color);
				
				holder.divider_h1.setBackgroundResource(R.color.grey_20);
				holder.divider_h2.setBackgroundResource(R.color.grey_20);
				holder.divider_h3.setBackgroundResource(R.color.grey_20);
                holder.divider_v1.setBackgroundResource(R.color.grey_20);
                holder.divider_v2.setBackgroundResource(R.color.grey_20);
			} else {
				int blue_button_bg_color = res.getColor(R.color.blue_button_bg_color);
				holder.view_all_picks_button.setTextColor(blue_button_bg_color);
				holder.standings_button.setTextColor(blue_button_bg_color);
				holder.finances_button.setTextColor(blue_button_bg_color);

                holder.divider_h1.setBackgroundResource(R.color.opm_stroke_light);
                holder.divider_h2.setBackgroundResource(R.color.opm_stroke_light);
                holder.divider_h3.setBackgroundResource(R.color.opm_stroke_light);
                holder.divider_v1.setBackgroundResource(R.color.opm_stroke_light);
                holder.divider_v2.setBackgroundResource(R.color.opm_stroke_light);
            }
            ThemeHelper.setSelectorBackground(holder.root);
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	/**
	 * Returns null for a negative or too-large position instead of throwing.
	 */
	public FantasyTeam getItem(int position) {
		return mItems != null && position >= 0 && position < mItems.size() ? mItems.get(position) : null;
	}

	@Override
	public int getItemCount() {
		return mItems != null ? mItems.size() : 0;
	}
	
	/**
	 * Adds the spacing from Utils.getDIP(12) below every item and above the first one only. This
	 * keeps the gap at the top of the list equal to the gaps between cards.
	 */
	public static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int space = Utils.getDIP(12);
            // getChildPosition gives the adapter position, so only the real first item gets a top
            // gap, not whichever card is on screen first after scrolling.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
        }
    }
	
	/**
	 * In onDraw, which runs before the item views are drawn, paints the divider shadow under each
	 * attached child across the width inside the padding.
	 */
	public static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public DividerItemDecoration(Context context) {
            // The drawable is loaded once and reused for every child on every draw pass.
            mDivider = ContextCompat.getDrawable(context, R.drawable.opm_home_divider_shadow);
        }
        
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts right below the child's margin box and is as tall as the
                // drawable's intrinsic height. For example, a child bottom of 300, a margin of 0
                // and an intrinsic height of 6 give bounds from 300 to 306.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

    }

}
