/*
 * Shows a league's tweets in a RecyclerView with pull-to-refresh. newInstance packs the league,
 * placement code, placement extra and OmnitureData into the arguments Bundle, and onCreateView
 * reads them back to build a single JoinedFaniumList item for a TweetsRecyclerAdapter. The refresh
 * spinner is turned on once the view is set up, a swipe asks the adapter to refresh, and the
 * adapter's stop-loading callback turns the spinner off. The Activity held between onAttach and
 * onDetach supplies strings and serves as the adapter's context.
 */
package com.cydevia.leaguesections.tweets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.data.Joined;
import com.cydevia.data.JoinedFaniumList;
import com.cydevia.ui.tweets.TweetsRecyclerAdapter;
import com.cydevia.utils.OmnitureData;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class TweetsFragment extends Fragment {
	/**
	 * Set only when the attached context is an Activity, and cleared in onDetach.
	 */
	private Activity activity;
	private static final String EXTRA_PARCELABLE_LEAGUE = "league";
	private static final String EXTRA_PARCELABLE_PLACEMENT_CODE = "placementCode";
	private static final String EXTRA_PARCELABLE_PLACEMENT_EXTRA = "placementExtra";
	private static final String EXTRA_PARCELABLE_OMNITURE_DATA = "omnitureData";

	private TweetsRecyclerAdapter adapter;

	private SwipeRefreshLayout refreshLayout;

	/**
	 * Values travel through the arguments Bundle, which the framework restores when it recreates
	 * the fragment.
	 */
	public static TweetsFragment newInstance(String league, String placementCode, String placementExtra, OmnitureData omnitureData){
		TweetsFragment fragment = new TweetsFragment();

		Bundle args = new Bundle();

		args.putString(EXTRA_PARCELABLE_LEAGUE, league);
		args.putString(EXTRA_PARCELABLE_PLACEMENT_CODE, placementCode);
		args.putString(EXTRA_PARCELABLE_PLACEMENT_EXTRA, placementExtra);

		args.putParcelable(EXTRA_PARCELABLE_OMNITURE_DATA, omnitureData);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity){
			this.activity = (Activity) context;
		}
	}

	@Override
	public void onDetach() {
		this.activity = null;
		super.onDetach();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tweets, container, false);

		refreshLayout = rootView.findViewById(com.handmark.sportcaster.R.id.refresh_layout);
		RecyclerView recyclerView = rootView.findViewById(R.id.tweets_recycler_view);

		// Without arguments the bare layout is returned, with no adapter or refresh listener
		// attached.
		Bundle args = getArguments();
		if (args == null){
			return rootView;
		}

		final String league = args.getString(EXTRA_PARCELABLE_LEAGUE);
		final String placementCode = args.getString(EXTRA_PARCELABLE_PLACEMENT_CODE);
		final String placementExtra = args.getString(EXTRA_PARCELABLE_PLACEMENT_EXTRA);

		final OmnitureData omnitureData = args.getParcelable(EXTRA_PARCELABLE_OMNITURE_DATA);

		// All three strings must be non-empty, otherwise the view is returned without an adapter.
		if (!TextUtils.isEmpty(league) && !TextUtils.isEmpty(placementCode) && !TextUtils.isEmpty(placementExtra) && placementExtra.length() > 0){
			ArrayList<Joined> items = new ArrayList<>();
			// With "fanium/abc" the split gives two parts and "abc" is used; with "abc" the single
			// part "abc" is used; any other form takes the first segment, so "x/y/z" yields "x".
			String[] results = placementExtra.split("/");

			if (results.length == 2 && results[0].equals("fanium")){
				items.add(new JoinedFaniumList(results[1], activity.getString(R.string.load_more_tweets, placementCode)));
			} else {
				items.add(new JoinedFaniumList(results[0], activity.getString(R.string.load_more_tweets, placementCode)));
			}

			refreshLayout.setColorSchemeResources(R.color.cbs_blue);
			refreshLayout.setOnRefreshListener(getOnRefreshListener());
			// Posting queues the call behind the current setup work; the spinner then stays on
			// until OnStopLoading.
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.setRefreshing(true);
				}
			});

			adapter = new TweetsRecyclerAdapter(activity, null, omnitureData);
			adapter.setLeague(league);
			adapter.setOnTweetLoadedListener(getTweetLoadedListener());
			adapter.setItems(items);

			recyclerView.setHasFixedSize(true);
			recyclerView.setAdapter(adapter);
		}

		return rootView;
	}

	private SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
		return new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Guards against a swipe arriving while no adapter exists.
				if (adapter != null) {
					adapter.refresh();
				}
			}
		};
	}

	private TweetsRecyclerAdapter.OnTweetLoadedListener getTweetLoadedListener() {
		// Only the stop callback acts: it turns off the spinner started in onCreateView or by a
		// swipe.
		return new TweetsRecyclerAdapter.OnTweetLoadedListener() {
			@Override
			public void OnStartLoading() {
			}

			@Override
			public void OnNewTweetLoaded(int tweetCount) {
			}

			@Override
			public void OnStopLoading() {
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(false);
				}
			}
		};
	}
}
