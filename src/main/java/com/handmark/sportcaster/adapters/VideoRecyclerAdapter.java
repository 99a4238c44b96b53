/*
 * Builds a RecyclerView list of video rows from a NewsCache, wrapping each cache item that is not
 * excluded from mobile in a NewsVideoItemRV. setCache refreshes the league, rebuilds mItems and
 * notifies the view. getItemViewType, onCreateViewHolder and onBindViewHolder then use the single
 * video view type to inflate, hold and bind each row. Tapping a row opens ChannelDetails with the
 * tapped NewsItem, the league and the title, after this adapter's cache has been published as the
 * shared NewsCache instance.
 */
package com.handmark.sportcaster.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.data.Constants;
import com.handmark.data.NewsCache;
import com.handmark.data.NewsItem;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.ChannelDetails;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.OmnitureData;

import java.util.ArrayList;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.MyViewHolder> {

    private static final String TAG = "VideoRecyclerAdapter";
    /**
     * Replaced by the cache's own league whenever setCache gets a non-null cache, so the
     * constructor argument only stands when the cache is null.
     */
    protected String mLeague;
    /**
     * Numeric league from Constants.leagueFromCode; the click listener treats -1 as having no
     * single league and falls back to the parent code.
     */
    protected int mLeagueInt;
    /**
     * Read only by the click listener, to find a parent code when mLeagueInt is -1.
     */
    private ScCode mCode;

    protected NewsCache mCache;
    /**
     * Holds NewsVideoItemRV objects; it is typed as Object, so getItemViewType and
     * onBindViewHolder check each entry's type before using it.
     */
    protected ArrayList<Object> mItems = new ArrayList<Object>();
    /**
     * The only view type this adapter creates; getItemViewType returns -1 for anything else, and
     * such a holder gets no rootHolder.
     */
    private static final int VIEW_TYPE_VIDEO_ITEM = 3;
    protected int position;
    protected String mTitle;

    protected OmnitureData omnitureData;

    protected BaseFragment mFragment;

    /**
     * The fields are assigned before setCache because updateAvailableItems passes omnitureData
     * into every row it builds.
     */
    public VideoRecyclerAdapter(String league, NewsCache cache, BaseFragment fragment, String title, int position, OmnitureData omnitureData) {
        mLeague = league;
        this.position = position;
        mTitle = title;
        this.omnitureData = omnitureData;
        mFragment = fragment;
        setCache(cache);
    }


    public NewsCache getCache() {
        return mCache;
    }

    /**
     * A null cache keeps the previous league and cache, but the list is still rebuilt and the view
     * notified.
     */
    public void setCache(NewsCache cache) {
        if (cache != null) {
            mLeague = cache.getLeague();
            mLeagueInt = Constants.leagueFromCode(mLeague);
            mCache = cache;
        }
        updateAvailableItems();
        notifyDataSetChanged();
    }

    public void setCode(ScCode code) {
        mCode = code;
    }

    /**
     * Rebuilds from scratch and keeps cache order. For example, a cache of 5 where item 2 is null
     * and item 4 excludes mobile yields 3 rows at positions 0, 1 and 2.
     */
    public void updateAvailableItems() {
        mItems.clear();
        NewsItem item;
        for (int i = 0; i < mCache.size(); i++) {
            item = mCache.getItem(i);
            if (item != null && !item.excludeMobile()) {
                mItems.add(new NewsVideoItemRV(mLeagueInt, item, true, omnitureData));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        try {

            // getItem returns null for an out-of-range position, which reaches the else branch and
            // is logged rather than thrown.
            Object item = getItem(position);
            if (item instanceof NewsVideoItemRV) {
                // rootHolder was generated in MyViewHolder for the video view type; the row
                // receives onClickNewsListener so its taps come back to this adapter.
                NewsVideoItemRV.ViewHolder holder = (NewsVideoItemRV.ViewHolder) myViewHolder.rootHolder;
                ((NewsVideoItemRV) item).bindToHolder(holder,onClickNewsListener);
            } else {
                Diagnostics.e(TAG, "onCreateViewHolder: Unknown item " + item);
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Acts only when the tapped view's tag is a NewsItem; any other tag is logged and nothing
     * opens.
     */
    View.OnClickListener onClickNewsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
            Object tag = v.getTag();
            if (!(tag instanceof NewsItem)) {
                Diagnostics.e(TAG, "view tag not a news item! "
                        + tag);
            } else {
                NewsItem newsItem = (NewsItem) tag;
                String league = Constants.leagueDescFromId(mLeagueInt);
                ScCode parentcode = null;

                // Without a single league, use the league of the parent code
                if (mLeagueInt == -1 && mCode != null) {
                    parentcode = mCode.getParentCode();
                    if (parentcode != null) {
                        league = parentcode.getCode();
                    }
                }

                // Makes this adapter's cache the shared NewsCache instance before the activity is
                // started.
                NewsCache.setInstance(mCache);

                Intent intent = new Intent(v.getContext(), ChannelDetails.class);
                // Each parcelable goes in its own Bundle stored under the same key as the extra,
                // so the receiver must read the Bundle extra first and then the parcelable inside
                // it.
                Bundle bundle = new Bundle();
                bundle.putParcelable("newsitem", newsItem);
                intent.putExtra("newsitem", bundle);
                intent.putExtra("league", league);
                intent.putExtra("title", mTitle);
                // The codeitem extra is added only when the league was taken from a parent code.
                if (parentcode != null) {
                    bundle = new Bundle();
                    bundle.putParcelable("codeitem", parentcode);
                    intent.putExtra("codeitem", bundle);
                }

                v.getContext().startActivity(intent);
              }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
        }
    };

    /**
     * Returns null rather than throwing for negative or too-large positions.
     */
    public Object getItem(int position) {
        return mItems != null && position >= 0 && position < mItems.size() ? mItems
                .get(position) : null;
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof NewsVideoItemRV) {
            return VIEW_TYPE_VIDEO_ITEM;
        }
        Diagnostics.e(TAG, "Unknown getItemViewType for " + item);
        return -1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        if (VIEW_TYPE_VIDEO_ITEM == viewType) {
            v = NewsVideoItemRV.createViewForHolder(viewGroup);

        } else {
            Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type " + viewType);
        }
        return new MyViewHolder(v, viewType);
    }


    /**
     * Pairs the row view with the holder object that NewsVideoItemRV generates for it; rootHolder
     * stays null for any other view type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        Object rootHolder;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (VIEW_TYPE_VIDEO_ITEM == viewType) {
                rootHolder = NewsVideoItemRV.generateHolder(itemView);
            } else {
                Diagnostics.e(TAG, "onCreateViewHolder: Unknown view type " + viewType);
            }

        }
    }


}
