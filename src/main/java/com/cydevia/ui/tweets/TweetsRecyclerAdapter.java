/*
 * Shows cached tweets from a database cursor whose query is an OR of the selections of all enabled
 * Joined items, optionally narrowed by a text filter, and handles the row actions. fillSelections
 * runs the pipeline: each Joined refreshes its selection, updateIds maps tweet ids to list indexes
 * and records per-item id bounds, constructSelection rebuilds the query and reopens the cursor on
 * the UI thread, and refresh asks the active session for the joined timeline, whose callback
 * replaces the list and repeats the last two steps. Row kinds come from the cursor's "type"
 * column. The action listeners share mSelectedPosition and read the cursor at that position, so a
 * row must be selected before its buttons act. Loading progress reaches OnTweetLoadedListener on
 * the UI thread.
 */
package com.cydevia.ui.tweets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.ExecutorManager;
import com.cydevia.data.Configuration;
import com.cydevia.data.Joined;
import com.cydevia.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.NewAccountActivity;
import com.cydevia.tweetcaster.data.Kernel;
import com.cydevia.tweetcaster.data.SessionBase;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.TweetHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter provides the tweets and handles events
 */
public class TweetsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IListTweets {

    public static final String TAG = "TweetsRecyclerAdapter";
    /**
     * Page size for a normal fetch across several items; TWEET_COUNT_BIG is used when only one
     * item is joined or a load-more fetch is made, and it is also the id threshold in
     * getItemViewType.
     */
    private static final int TWEET_COUNT = 20;
    private static final int TWEET_COUNT_BIG = 100;

    /**
     * LOADMORE and GAP share one layout and one holder class; only the cursor's "type" value tells
     * them apart.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_LOADMORE = 1;
    private static final int VIEW_TYPE_GAP = 2;
    private static final int VIEW_TYPE_INVALID_TWEET_ID = 3;

    /**
     * Static, so shared by every instance and set only in the constructor; if the sample cursor
     * comes back null they keep their last value, 0 at first, and a missing column yields -1.
     */
    private static int columnTId, columnTText, columnTUser, columnTScreenName, columnTRetweetedStatus;
    private static int columnUScreenName;

    public Activity activity;
    private LayoutInflater inflater;
    /**
     * mapping from tweet id to a list index; a tweet matching the selection of
     * several joined items is mapped to the first of them
     */
    private LongSparseArray<Integer> tweetIdsToListIndex = new LongSparseArray<>();
    /**
     * View models cached by adapter position; the cache is dropped whenever the cursor is
     * replaced, because positions then point at other rows.
     */
    private SparseArray<TweetViewModel> tweets = new SparseArray<>();
    /**
     * Set by updateIds so the cache is emptied at the next bind on the UI thread rather than from
     * the load callback.
     */
    private boolean clearTweetsOnNextBind;
    //cached color
    private int awayColor = 0xff233a17;
    private int homeColor = 0xff233a17;
    private boolean teamsSet = false;

    /**
     * filter is the user's search text used in a LIKE clause; selection is the combined OR query,
     * or null when no item contributes one.
     */
    private String filter, selection;

    public Cursor cursor;
    protected List<Joined> list;
    private String mLeague;
    private OnTweetLoadedListener mOnTweetLoadedListener;
    /**
     * The single expanded row; the action listeners move the cursor here instead of reading the
     * clicked view's tag.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    /**
     * The view's tag must be the profile's screen name as a String.
     */
    private final View.OnClickListener profileClickListener = view -> TweetHelper.onProfileOpen(view.getContext(), (String) view.getTag());

    private View.OnClickListener loadMoreListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the cursor position of the load-more row; other tags are ignored. The
            // row's text column holds the Joined value used to find the item.
            if (v.getTag() instanceof Integer) {
                cursor.moveToPosition((Integer) v.getTag());
                int pos = getIndexByValue(cursor.getString(columnTText));
                if (pos != -1) {
                    // Starts the fetch for that one item and marks its load-more row as loading in
                    // the database; requery then lets the row show the new state.
                    getJoinedTimeline(list, pos, true);
                    Kernel.getDBCacheManager().setLoadMoreToLoad(
                            list.get(pos).selection, true);
                    cursor.requery();
                    notifyDataSetChanged();
                }
            }
        }
    };

    private View.OnClickListener reTweetListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final Context context = view.getContext();
            // Without a signed-in session a sign-in dialog is shown instead of the popover.
            if (SportCaster.getKernel().getCurrentSession() == null) {
                doRequestSignin(context, omnitureData);
                return;
            }
            final QuickActionPopover qa = new QuickActionPopover(view, R.layout.quickaction_popup_day);

            // Fixes the popover width at 240 dip; a height of 0 leaves it free.
            qa.setRequiredDimensions(Utils.getDIP(240), 0);
            ThemedActionItem item1 = new ThemedActionItem(context.getString(R.string.retweet));
            qa.addActionItem(item1);
            item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cursor is moved when the item is tapped, not when the popover opens;
                    // with no selected row (-1) moveToPosition fails and nothing happens.
                    if (!cursor.moveToPosition(mSelectedPosition))
                        return;
                    long id = cursor.getLong(cursor.getColumnIndex("tweet_id"));
                    TweetHelper.onRetweet(TweetsRecyclerAdapter.this, id);
                    qa.dismiss();
                }
            });
            item1 = new ThemedActionItem(context.getString(R.string.retweet_with_comments));
            qa.addActionItem(item1);
            item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cursor.moveToPosition(mSelectedPosition))
                        return;
                    long id = cursor.getLong(cursor.getColumnIndex("tweet_id"));
                    TweetHelper.onRetweetWithComment(TweetsRecyclerAdapter.this, id);
                    qa.dismiss();
                }
            });
            qa.show();
        }
    };

    private View.OnClickListener replyListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (SportCaster.getKernel().getCurrentSession() == null) {
                doRequestSignin(view.getContext(), omnitureData);
                return;
            }
            // Acts on the selected row; if the selection was cleared, the move fails and the reply
            // is skipped.
            if (!cursor.moveToPosition(mSelectedPosition))
                return;
            long id = cursor.getLong(cursor.getColumnIndex("tweet_id"));
            TweetHelper.onReply(view.getContext(), id, true);
        }
    };

    private View.OnClickListener unFavoritesListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (SportCaster.getKernel().getCurrentSession() == null) {
                doRequestSignin(view.getContext(), omnitureData);
                return;
            }
            if (!cursor.moveToPosition(mSelectedPosition))
                return;
            long id = cursor.getLong(cursor.getColumnIndex("tweet_id"));
            // onFavorite returns true when the state changed; updateSelection then reopens the
            // cursor and clears cached view models so the row shows the new favorite flag.
            if (TweetHelper.onFavorite(activity, id, false))
                updateSelection();
        }
    };

    private View.OnClickListener favoritesListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (SportCaster.getKernel().getCurrentSession() == null) {
                doRequestSignin(view.getContext(), omnitureData);
                return;
            }
            if (!cursor.moveToPosition(mSelectedPosition))
                return;
            long id = cursor.getLong(cursor.getColumnIndex("tweet_id"));
            if (TweetHelper.onFavorite(activity, id, true))
                updateSelection();
        }
    };

    /**
     * Builds the text from the selected row and hands it to the system share chooser.
     */
    private View.OnClickListener shareListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (!cursor.moveToPosition(mSelectedPosition))
                return;
            Context context = view.getContext();
            String text = createShareText(context);
            if (text != null) {
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_SUBJECT, context.getText(R.string.text_subject_share));
                intent2.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(intent2,
                        context.getText(R.string.share)));
            }
        }
    };

    private OmnitureData omnitureData;

    /**
     * Toggles selection: tapping the selected row clears it. Example: selected 3, tap 5, so rows 3
     * and 5 rebind; tap 5 again, so the selection becomes NO_POSITION and only row 5 rebinds.
     */
    private View.OnClickListener onSelectTweetClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            int previous = mSelectedPosition;
            // The view's tag must be the row position as an Integer, or the unboxing cast fails.
            mSelectedPosition = (int) view.getTag();

            if (previous == mSelectedPosition) {
                mSelectedPosition = RecyclerView.NO_POSITION;
            }
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            if (mSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(mSelectedPosition);
            }
        }
    };

    /**
     * Cursors for ids 1 are opened only to learn the column layout and are closed at once. With a
     * non-null list, fillSelections also starts the first network load.
     */
    public TweetsRecyclerAdapter(Activity activity,
                                 ArrayList<Joined> list, OmnitureData omnitureData) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
        this.omnitureData = omnitureData;

        Cursor c = Kernel.getDBCacheManager().getTweet(1);
        if (c != null) {
            columnTId = c.getColumnIndex("tweet_id");
            columnTText = c.getColumnIndex("text");
            columnTUser = c.getColumnIndex("user");
            columnTScreenName = c.getColumnIndex("screen_name");
            columnTRetweetedStatus = c.getColumnIndex("retweeted_status");
            c.close();
        }
        c = Kernel.getDBCacheManager().getUser(1);
        if (c != null) {
            columnUScreenName = c.getColumnIndex("screen_name");
            c.close();
        }
        if (list != null)
            fillSelections();
    }

    /**
     * Affects only holders created after this call.
     */
    public void setTeamColors(int awayPrimaryColor, int homePrimaryColor) {
        awayColor = awayPrimaryColor;
        homeColor = homePrimaryColor;
        teamsSet = true;
    }

    /**
     * Resets teamsSet so new holders use uncolored defaults until setTeamColors runs again; list
     * must not be null, as fillSelections iterates it.
     */
    public void setItems(List<Joined> list) {
        teamsSet = false;
        this.list = list;
        fillSelections();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Does nothing until a selection exists. Otherwise it closes the old cursor, drops cached
     * models and opens a new one.
     */
    public void setFilter(String filter) {
        if (selection == null)
            return;
        if (cursor != null)
            cursor.close();
        tweets.clear();
        // A null or empty filter clears the search and queries the plain selection.
        if (filter == null || filter.length() == 0) {
            cursor = Kernel.getDBCacheManager().getTweetsCursor(selection);
            this.filter = null;
        } else {
            this.filter = filter;
            cursor = Kernel.getDBCacheManager().getTweetsCursor(
                    addFilter(selection));
        }
        notifyDataSetChanged();
    }

    /**
     * Call after Joined enabled flags change so selections, ids and the cursor are rebuilt.
     */
    public void notifyEnabledSetChanged() {
        fillSelections();
    }

    /**
     * An index of -1 means all items, not load more, so the page size is 20 unless only one item
     * is joined.
     */
    public void refresh() {
        getJoinedTimeline(list, -1, false);
    }

    public void setLeague(String league) {
        mLeague = league;
    }

    /**
     * Update adatper (on UI thread)
     */
    public void update() {
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing())
                    return;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rowView;
        // An unknown view type falls through to null.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                rowView = inflater.inflate(R.layout.tweet_combined, viewGroup, false);
                return new TweetViewHolder(rowView,
                        teamsSet,
                        awayColor,
                        homeColor,
                        onSelectTweetClickListener,
                        shareListener,
                        replyListener,
                        reTweetListener,
                        favoritesListener,
                        unFavoritesListener,
                        profileClickListener);
            case VIEW_TYPE_LOADMORE:
            case VIEW_TYPE_GAP:
                rowView = inflater.inflate(R.layout.tweet_load_more, viewGroup, false);
                return new LoadMoreTweetViewHolder(rowView, teamsSet, awayColor, homeColor, loadMoreListener);
            case VIEW_TYPE_INVALID_TWEET_ID:
                rowView = inflater.inflate(R.layout.tweet_invalid, viewGroup, false);
                // Invalid-id rows get a plain holder; nothing is bound to them.
                return new RecyclerView.ViewHolder(rowView) {
                };

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cursor is shared positional state; every bind, type query and id query moves it.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        if (holder instanceof TweetViewHolder) {
            if (clearTweetsOnNextBind) {
                clearTweetsOnNextBind = false;
                tweets.clear();
            }
            // Example: tweet id 500 matched by items 1 and 3 maps to index 1, so it takes the
            // reversed flag of list item 1.
            TweetViewModel viewModel = tweets.get(position);
            if (viewModel == null) {
                viewModel = new TweetViewModel(cursor);
                long id = cursor.getLong(columnTId);
                Integer index = tweetIdsToListIndex.get(id);
                // The size check guards against a list replaced by the load callback with fewer
                // items than the mapping expects.
                if (index != null && list != null && list.size() > index) {
                    viewModel.reversed = list.get(index).reversed;
                }
                tweets.put(position, viewModel);
            }
            ((TweetViewHolder) holder).onBindViewHolder(mLeague, viewModel, position == mSelectedPosition);
        } else if (holder instanceof LoadMoreTweetViewHolder) {
            // The Joined index is found by matching the row's text column against each item's
            // value.
            boolean favorited = 1 == cursor.getInt(cursor.getColumnIndex("favorited"));
            ((LoadMoreTweetViewHolder) holder).onBindViewHolder(cursor, getIndexByValue(cursor.getString(columnTText)), list, favorited);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //we can't determine view only by provided list of joined items, the type is returned by cursor
        // also cursor can be null or have no values
        if (cursor != null && !cursor.isClosed() && cursor.getCount() != 0) {
            try {
                // A missing column or bad position throws; the exception is logged and the row
                // shows as normal.
                cursor.moveToPosition(position);
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                //type 1 is "load more", type 2 is a gap
                if (type == 1) {
                    return VIEW_TYPE_LOADMORE;
                } else if (type == 2) {
                    return VIEW_TYPE_GAP;
                }
                long id = cursor.getLong(columnTId);

                //if the list is not empty but the id is not matching any id - return default view type (0)
                Integer index = tweetIdsToListIndex.get(id);
                if (index == null) {
                    return super.getItemViewType(position);
                }
                //ids smaller than 100 are shown as invalid
                if (id < TWEET_COUNT_BIG) {
                    return VIEW_TYPE_INVALID_TWEET_ID;
                }
                return VIEW_TYPE_NORMAL;
            } catch (Exception e) {
                Diagnostics.w(TAG, e);
                return VIEW_TYPE_NORMAL;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Uses the tweet id as the stable item id, or 0 when there is no row at that position.
     */
    @Override
    public long getItemId(int position) {
        if (cursor != null && cursor.moveToPosition(position))
            return cursor.getLong(columnTId);
        return 0;
    }

    @Override
    public int getItemCount() {
        if (cursor == null || cursor.isClosed())
            return 0;
        return cursor.getCount();
    }

    /**
     * clean runs in the background over the current list; the activity is nulled so pending UI
     * posts see it and stop.
     */
    public void onDestroy() {
        clean();
        if (cursor != null)
            cursor.close();
        activity = null;
    }

    //region private methods

    private String addFilter(String selection) {
        // Doubles single quotes so the filter stays inside the SQL literal; example: filter it's
        // yields "(A) and text LIKE '%it''s%'".
        return selection
                + " and "
                + "text"
                + " LIKE '%"
                + this.filter.replaceAll("'", "''") + "%'";
    }

    /**
     * Example: enabled items with selections A and B give "(A or B)"; disabled or empty ones are
     * skipped, and when none remain the result "()" becomes null.
     */
    private void constructSelection() {
        selection = "(";
        Joined j;
        for (int i = 0; i < list.size(); i++) {
            j = list.get(i);
            if (!j.enabled || j.selection == null || j.selection.length() == 0)
                continue;
            if (!selection.equals("("))
                selection += " or ";
            selection += j.selection;
        }
        selection += ")";
        if (selection.equals("()"))
            selection = null;

        //update cursor
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSelection();
            }
        });

    }

    /**
     * With a selection, the cursor is reopened and the adapter notified; a cursor with rows is
     * posted through update, an empty one is notified directly. With no selection, the cursor is
     * closed and set to null if there was one or the list is empty; list must not be null here.
     */
    private void updateSelection() {
        if (selection != null) {
            if (cursor != null)
                cursor.close();
            tweets.clear();
            cursor = Kernel.getDBCacheManager().getTweetsCursor(
                    filter != null ? addFilter(selection) : selection);
            if (cursor.moveToFirst())
                update();
            else
                notifyDataSetChanged();
        } else if (cursor != null || list.size() == 0) {
            if (cursor != null)
                cursor.close();
            cursor = null;
            update();
        }
    }

    private String createShareText(Context context) {
        Cursor user = Kernel.getDBCacheManager().getUser(cursor.getLong(columnTUser));
        String name;
        if (!user.moveToFirst())
            name = cursor.getString(columnTScreenName);
        else
            name = user.getString(columnUScreenName);
        user.close();
        StringBuilder builder = new StringBuilder();
        builder.append('@');
        builder.append(name);
        builder.append(' ');

        // A retweeted_status of 0 means a plain tweet; otherwise the original tweet and its author
        // supply the text.
        long retweetId = cursor.getLong(columnTRetweetedStatus);
        if (retweetId != 0) {
            Cursor reTweet = Kernel.getDBCacheManager().getTweet(retweetId);
            reTweet.moveToFirst();
            Cursor user2 = Kernel.getDBCacheManager().getUser(reTweet.getLong(columnTUser));
            user2.moveToFirst();
            builder.append('@');
            builder.append(user2.getString(columnUScreenName));
            builder.append(' ');
            builder.append(reTweet.getString(columnTText));
            reTweet.close();
            user2.close();
        } else {
            builder.append(cursor.getString(columnTText));
        }
        builder.append('\n');
        builder.append(context.getText(R.string.text_shared_via_sportcaster));
        return builder.toString();
    }

    /**
     * For each enabled item with a selection, sinceId is the id of the cursor's first row and
     * maxId that of its last, both 0 when the query is empty. The shared mapping is rebuilt and
     * the model cache flagged for clearing.
     */
    private void updateIds() {
        tweetIdsToListIndex.clear();
        clearTweetsOnNextBind = true;
        Cursor cursor;
        Joined joined;
        long max = 0;
        for (int i = 0; i < list.size(); i++) {
            joined = list.get(i);
            if (!joined.enabled
                    || joined.selection == null
                    || joined.selection.length() == 0)
                continue;
            cursor = Kernel.getDBCacheManager().getTweetsCursor(joined.selection);
            if (!cursor.moveToFirst()) {
                joined.sinceId = 0;
                joined.maxId = 0;
                cursor.close();
                continue;
            }
            joined.sinceId = cursor.getLong(columnTId);
            do {
                // Only the first item that matches an id is kept, so lower list indexes win.
                if (tweetIdsToListIndex.get(cursor.getLong(columnTId)) == null) {
                    tweetIdsToListIndex.put(cursor.getLong(columnTId), i);
                }
            } while (cursor.moveToNext());
            cursor.moveToLast();
            joined.maxId = cursor.getLong(columnTId);
            if (joined.sinceId != joined.maxId && max < joined.maxId)
                max = joined.maxId;
            cursor.close();
        }
    }

    /**
     * Fill selections in joined objects.
     * Selections are strings used to handle filtering and quering cursor.
     * This method is called whenever list change (selected/unselected list/team.
     */
    private void fillSelections() {
        // Each enabled Joined rebuilds its own selection from the activity before ids and the
        // combined query are derived from them; then refresh starts a fetch.
        for (Joined j : list) {
            if (!j.enabled)
                continue;
            j.updateSelection(activity);
        }
        updateIds();
        constructSelection();
        refresh();
    }

    /**
     * Passes 0 for sinceId and maxId.
     */
    private void getJoinedTimeline(List<Joined> list, int index,
                                   boolean isLoadMore) {
        getJoinedTimeline(list, index, 0, 0, isLoadMore);
    }

    /**
     * On success the list is replaced with result.data, the summed new-tweet count is reported,
     * and ids and selection are rebuilt. On failure the item's load-more and gap flags are reset
     * and the cursor requeried. onComplete runs after either.
     */
    private void getJoinedTimeline(List<Joined> list, final int index,
                                   long sinceId, long maxId, boolean isLoadMore) {
        SessionBase.TwitSerivceCallbackResultData<List<Joined>> c = new SessionBase.TwitSerivceCallbackResultData<List<Joined>>() {
            @Override
            public void ready(SessionBase.TwitSerivceResultData<List<Joined>> result) {
                if (result.success) {
                    TweetsRecyclerAdapter.this.list = result.data;
                    newTweetsLoaded(getNewTweetsCount());
                    updateIds();
                    constructSelection();
                } else {
                    onFail();
                    // index is -1 for a full refresh, when no single row's flags need resetting.
                    if (index != -1) {
                        Kernel.getDBCacheManager().setLoadMoreToLoad(
                                TweetsRecyclerAdapter.this.list.get(index).selection, false);
                        Kernel.getDBCacheManager().setGapToLoad(
                                TweetsRecyclerAdapter.this.list.get(index).selection, false);
                        cursor.requery();
                    }
                    update();
                }
                onComplete();
            }
        };
        // Example: one joined item or a specific index asks for 100 tweets; several items with
        // index -1 ask for 20. The count is sent as a String.
        int count = (this.list != null && this.list.size() == 1) || index != -1 ? TWEET_COUNT_BIG
                : TWEET_COUNT;
        // Without an active session no request is made and OnStartLoading is not called.
        if (SportCaster.getKernel().getActiveSession() == null)
            return;

        SportCaster.getKernel().getActiveSession()
                .getJoinedTimeline(activity.getApplicationContext(), list, index, sinceId,
                        maxId, isLoadMore, count + "",
                        c);

        if (mOnTweetLoadedListener != null)
            mOnTweetLoadedListener.OnStartLoading();
    }

    /**
     * Get count of new tweets over all joined items.
     *
     * @return sum of new tweets.
     */
    private int getNewTweetsCount() {
        // Example: items with 3, 0 and 5 new tweets give 8.
        int count = 0;
        for (Joined j : list) {
            count += j.newTweets;
        }
        return count;
    }

    /***
     * Remove old tweets in the background, keeping the 200 newest of each joined selection.
     */
    private void clean() {
        // For each item, the type-0 rows are queried; with 200 or fewer nothing happens. Otherwise
        // the id at position 200 (the 201st row in the cursor's order) is read and every tweet
        // whose id is below it is removed. Example: 250 rows remove those with ids below row 200's
        // id.
        if (list == null)
            return;
        // Runs on a background executor, so it reads the list field when it runs, not when it is
        // called.
        ExecutorManager.run(() -> {
            for (Joined j : list) {
                if (j.selection == null || j.selection.length() == 0)
                    continue;
                Cursor c = Kernel.getDBCacheManager().getTweetsCursor(
                        j.selection + " and " + "type"
                                + "=0");
                if (c.getCount() < 201) {
                    c.close();
                    continue;
                }
                c.moveToPosition(200);
                long id = c.getLong(c
                        .getColumnIndex("tweet_id"));
                c.close();
                Kernel.getDBCacheManager().removeTweets(
                        "tweet_id" + "<" + id);
            }
        });
    }

    /**
     * Called when loading tweets is done.
     * The listener is notified on the UI thread.
     */
    private void onComplete() {
        // Both checks matter, since the activity may finish between posting and running.
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing())
                    return;
                if (mOnTweetLoadedListener != null)
                    mOnTweetLoadedListener.OnStopLoading();
            }
        });
    }

    /**
     * Run on failure when loading tweets (notifies the listener).
     */
    private void onFail() {
        // The listener's default OnServiceFailure only logs a warning.
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(() -> {
            if (activity == null || activity.isFinishing())
                return;
            if (mOnTweetLoadedListener != null)
                mOnTweetLoadedListener.OnServiceFailure();
        });
    }

    /**
     * Get list index by value
     *
     * @param value value used for searching
     * @return index, or -1 if not found
     */
    private int getIndexByValue(String value) {
        // Returns the first item whose non-null value equals the given string; items with a null
        // value are skipped.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).value != null && list.get(i).value.equals(value))
                return i;
        }
        return -1;
    }

    public void setOnTweetLoadedListener(OnTweetLoadedListener listener) {
        mOnTweetLoadedListener = listener;
    }

    /**
     * Reports the summed new-tweet count on the UI thread; skipped if the activity is gone or
     * finishing.
     */
    private void newTweetsLoaded(final int count) {
        if (activity == null || activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mOnTweetLoadedListener != null)
                    mOnTweetLoadedListener.OnNewTweetLoaded(count);
            }
        });
    }

    /**
     * Show dialog to request sign in ot twitter.
     *
     * @param context application or activity context
     */
    private void doRequestSignin(final Context context, final OmnitureData omnitureData) {
        // Any failure while building the dialog is logged and no dialog is shown.
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_twittersignin, null);
            final Dialog winDialog = new Dialog(context);

            ThemeHelper.setCardBackgroundColor(v.findViewById(R.id.root_view));
            ThemeHelper.setPrimaryTextColor((TextView) v.findViewById(tv.belsario.R.id.text));

            TextView bt_cancel = (TextView) v.findViewById(R.id.cancel);
            ThemeHelper.setAccentTextColor(bt_cancel);
            bt_cancel.setTypeface(Configuration.getProximaNovaBoldFont());
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    winDialog.dismiss();
                }
            });

            TextView bt_ok = (TextView) v.findViewById(R.id.ok);
            ThemeHelper.setAccentTextColor(bt_ok);
            bt_ok.setTypeface(Configuration.getProximaNovaBoldFont());
            // OK opens NewAccountActivity, passing omnitureData under the "omnitureData" extra,
            // and closes the dialog.
            bt_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), NewAccountActivity.class);
                    intent.putExtra("omnitureData", omnitureData);
                    v.getContext().startActivity(intent);
                    winDialog.dismiss();
                }
            });
            winDialog.setContentView(v);
            winDialog.show();
        } catch (Exception e) {
            Diagnostics.e("doRequestSignin", e);
        }
    }
    //endregion

    //region interfaces

    /**
     * Callback interface for tweet loading
     */
    public interface OnTweetLoadedListener {

        /**
         * Called right after a timeline request is issued.
         */
        void OnStartLoading();

        /**
         * Called after each request result, whether it succeeded or failed.
         */
        void OnStopLoading();

        /**
         * Receives the sum of newTweets across all items after a successful load.
         */
        void OnNewTweetLoaded(int count);

        /**
         * Called when a request fails; overriding is optional.
         */
        default void OnServiceFailure() {
            Diagnostics.w(TAG, "Service failure.");
        }
    }
    //endregion
}
