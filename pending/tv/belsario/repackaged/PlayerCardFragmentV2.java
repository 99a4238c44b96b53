/*
 * Shows the currently playing video as a card with a title, subtitle and image above player
 * controls, and passes every control gesture to the attached presenter. Video data and status come
 * from the PlayerManager singleton, and the cast device comes from CastingSelection. Status pushes
 * arrive through onVideoStatusChanged and go to both the controls and the InsetsListener. Window
 * insets are applied from the StatusInsets cache when the view is created, and again whenever a
 * local "tv.belsario.action.INSETS_CHANGED" broadcast arrives; the receiver is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package tv.belsario.repackaged;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tv.belsario.R;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.ui.presentations.views.PlayerControlsStackView;
import tv.belsario.ui.presentations.views.TitledImageView;
import tv.belsario.ui.presentations.views.VideoControlsView;
import tv.belsario.ui.presentations.views.VideoProgressView;
import tv.belsario.utils.Logger;

public class PlayerCardFragmentV2 extends BaseCardFragment<PlayerCardContract.Presenter> implements PlayerCardContract.View2
{

	private static final String TAG = "PlayerCardFragmentV2";

	// View Segments
	private TitledImageView titledImageView;
	private PlayerControlsStackView controlsView;
	private InsetsListener insetsListener;

	// View Containers
	private View rootView;

	private final BroadcastReceiver insetsReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	Logger.d(TAG, "onReceive: " + intent.getAction() + " - " + intent.getExtras() + " rootView: " + rootView);
	        // rootView is null until onViewCreated assigns it, and applyCachedInsets dereferences
	        // it, so earlier broadcasts are dropped.
	        if (rootView == null) {
	            Logger.w(TAG, "rootView is null");
	            return;
	        }
			applyCachedInsets();
			
	    }
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.vzb_fragment_player_card_v2, parent, false);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		Logger.d(TAG, "onDestroyView: unregistering receiver, context = " + getContext());
		// Nothing is unregistered when getContext() returns null at this point.
		unregisterInsetsReceiver();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// updateCard can dismiss the card when no video is current; controlsView must already be
		// bound, which onViewCreated does before onResume runs.
		updateCard();
		controlsView.setDevice(CastingSelection.getInstance().getSelectedDevice());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// One InsetsListener is shared by the image view and the status updates in
		// onVideoStatusChanged.
		insetsListener = new InsetsListener(getActivity());

		titledImageView = (TitledImageView) view.findViewById(R.id.playerCard_titledImageView);
		titledImageView.setInsetsListener(insetsListener);

		controlsView = (PlayerControlsStackView) view.findViewById(R.id.playerCard_playerControlsStackView);
		controlsView.setOnDeviceInfoClickListener(deviceInfoClickListener);
		controlsView.setOnVideoControlButtonClickListener(controlsListener);
		controlsView.setOnVideoPositionChangeListener(positionListener);

		// rootView must be assigned before the next two calls, which both use it, including for
		// the receiver's context.
		rootView = view.findViewById(R.id.vzb_player_card);
		applyCachedInsets();
		registerInsetsReceiver();
	}

	private View.OnClickListener deviceInfoClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// Each listener looks up the presenter at click time and drops the event if none is
			// attached.
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.onDeviceInfoClicked(PlayerManager.getInstance().getCurrentVideo(), PlayerManager.getInstance().getCurrentStatus());
			}
		}
	};

	private VideoControlsView.OnVideoControlButtonClickListener controlsListener = new VideoControlsView.OnVideoControlButtonClickListener()
	{
		@Override
		public void onStopClicked()
		{
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.stop();
			}
		}

		@Override
		public void onPlayPauseClicked(boolean pause)
		{
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.setPaused(pause);
			}
		}

		@Override
		public void onRewindClicked()
		{
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.rewind();
			}
		}

		@Override
		public void onForwardClicked()
		{
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.forward();
			}
		}

		@Override
		public void onClosedCaptionsClicked()
		{
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.toggleClosedCaptions();
			}
		}

		@Override
		public void onSeek(long positionSeconds)
		{
			PlayerCardContract.Presenter presenter = getPresenter();
			if (presenter != null)
			{
				presenter.seekTo(positionSeconds);
			}
		}
	};

	private VideoProgressView.OnVideoPositionChangeListener positionListener = new VideoProgressView.OnVideoPositionChangeListener()
	{

		@Override
		public void onPositionChanged(long progressSeconds)
		{

			if (getPresenter() != null)
			{
				// Progress-bar drags and the controls' onSeek both end in seekTo, in seconds.
				getPresenter().seekTo(progressSeconds);
			}
		}
	};

	/*****************************************************************************
	 * Player callbacks
	 *****************************************************************************/

	@Override
	public void onPlayerReady()
	{

	}

	@Override
	public void onPlayerStopped()
	{

	}

	@Override
	public void onPlaybackPositionChanged(long position, long totalDuration)
	{

	}

	@Override
	public void onDurationChanged(long position, long totalDuration)
	{

	}

	@Override
	public void onVideoStatusChanged(VideoStatusMessage videoStatus)
	{
		// Both guards let status pushes arrive before the views are bound without failing.
		if (videoStatus != null && this.controlsView != null) {
			this.controlsView.showVideoStatus(videoStatus);
		}
		if (videoStatus != null && insetsListener != null) {
			insetsListener.onVideoStatus(videoStatus);
		}
	}

	@Override
	public void updateCard()
	{
		// The card dismisses itself when there is no current video or when titledImageView is not
		// yet bound, so a call before onViewCreated dismisses it even while a video is playing.
		VideoItem videoItem = PlayerManager.getInstance().getCurrentVideo();
		if (videoItem != null && titledImageView != null)
		{
			titledImageView.setTitle(videoItem.getTitle());
			titledImageView.setSubTitle(videoItem.getSubTitle());
			titledImageView.setImageUrl(videoItem.getImageUrl());
		}
		else
		{
			dismiss();
		}
	}

	private void registerInsetsReceiver() {
		Logger.d(TAG, "onViewCreated: Unregistering receiver first");
		// Unregistering first keeps a single registration if the view is created again, so each
		// broadcast is handled once.
		unregisterInsetsReceiver();
		Logger.d(TAG, "onViewCreated: Registering receiver for insets changed event");
		IntentFilter filter = new IntentFilter("tv.belsario.action.INSETS_CHANGED");
		// Registration takes rootView's context while unregistration uses getContext();
		// LocalBroadcastManager.getInstance resolves both to the application-wide instance.
		LocalBroadcastManager.getInstance(rootView.getContext()).registerReceiver(insetsReceiver, filter);
	}

	private void unregisterInsetsReceiver() {
		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(insetsReceiver);
		}
	}

	private void applyCachedInsets() {
		// Does nothing until some insets are cached, so the call in onViewCreated may do nothing
		// and a later broadcast applies them.
		if (StatusInsets.getCachedInsets() != null) {
			Logger.d(TAG, "onViewCreated: Applying cached insets: " + StatusInsets.getCachedInsets());
			StatusInsets.applyInsets(rootView, 0, 0, 0, 0, false, true, false, true, true);
		}
	}
}
