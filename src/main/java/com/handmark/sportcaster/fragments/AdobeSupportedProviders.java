/*
 * Lists the TV providers returned by the Adobe Pass flow as tappable logo tiles and passes the
 * chosen one to AdobePassHelper. onResume starts the flow once, or again after a cancel. Its
 * listener builds the tile grid when cached providers arrive, closes the screen on sign-in or
 * failure, and plays live video once a token is verified. A tapped tile reaches onClick through
 * its Mvpd tag. The flowStarted and hasSelectedProvider flags decide when onStop clears the manual
 * selection; onDestroyView clears it whenever the user is not signed in.
 */
package com.handmark.sportcaster.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.cydevia.api.Api;
import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.adapters.AbsBaseAdapter;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.utils.VideoHelper;

import java.util.ArrayList;

public class AdobeSupportedProviders extends BaseFragment implements View.OnClickListener {

	private static final String TAG = "AdobeSupportedProviders";
	
	LinearLayout providerListView;
	ProgressBar progress;
	/**
	 * Set once a tile is tapped, so onStop leaves the selection alone while sign-in continues.
	 */
	boolean hasSelectedProvider = false;
	/**
	 * Read from the "playVideo" argument, default true; returned to the flow as its answer to
	 * whether a token should be verified.
	 */
	boolean playVideo = true;
	/**
	 * Keeps onResume from restarting the flow on every resume unless it was cancelled; onStop
	 * resets it when it clears the selection.
	 */
	boolean flowStarted = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView");
		
		// Any failure is logged and whatever theView holds at that point is still returned.
		try {

			theView = inflater.inflate(R.layout.watchcbssn_supported_providers, container, false);
			layoutFragment(theView);

			onSetMargins(theView);

			setTitlebarText("Choose a Provider");
			
			ThemeHelper.setBackgroundColor(theView);
			
			TextView topLabel = (TextView) theView.findViewById(R.id.top_label);
			TextView bottomLabel = (TextView) theView.findViewById(R.id.bottom_label);
			
			if (ThemeHelper.isDarkTheme()) {
				ThemeHelper.setPrimaryTextColor(topLabel);
				ThemeHelper.setPrimaryTextColor(bottomLabel);
			}
			
			TextView view_schedule = (TextView) theView.findViewById(R.id.view_schedule);
			view_schedule.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showTvSchedule();
				}
			});
			
			providerListView = (LinearLayout) theView.findViewById(R.id.mvpd_list);
			progress = (ProgressBar) theView.findViewById(R.id.progressbar);
			// Stays visible until adobeCachedProvidersAvailable hides it.
			progress.setVisibility(View.VISIBLE);
			
			Bundle args = getArguments();
			if (args != null) {
				playVideo = args.getBoolean("playVideo", true);
			}
		} catch (Exception e) {
			Diagnostics.e(TAG,  e);
		}
		
		return theView;

	}
	
	/**
	 * Leaves through a deep link handled by Navigator; NEW_TASK with CLEAR_TASK starts a fresh
	 * task, dropping the existing one along with this screen.
	 */
	private void showTvSchedule() {
	    Intent nav = new Intent(getActivity(), Navigator.class);
        nav.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nav.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        nav.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nav.setData(Uri.parse("cbssportsapp://launch/tvschedule"));
        startActivity(nav);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Clears only when the flow was started, no tile was picked and the user is not signed in.
		if (!hasSelectedProvider && 
				flowStarted && 
				!AdobePassHelper.isSignedIn()) {
			AdobePassHelper.manuallySelectedProvider(null);
			flowStarted = false;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Used only to show the spinner again on return while a login is still running.
		boolean loginInProgress = Preferences.getSimplePref("loginInProgress", false);

		if (!flowStarted || AdobePassHelper.didCancelFlow()) {
			flowStarted = true;
			AdobePassHelper.startAdobePassFlow(new AdobePassHelper.AdobePassEventListener(getActivity()) {

				@Override
				public void adobePassFlowFailed(String error) {
					super.adobePassFlowFailed(error);
					finish();
				}
				
				@Override
				public boolean adobePassSupportsManualSelection() {
					return true;
				}
				
				@Override
				public void adobeCachedProvidersAvailable(ArrayList<Mvpd> mvpdList) {
					Diagnostics.v(TAG, "adobeCachedProvidersAvailable " + (mvpdList != null ? mvpdList.size() : 0));
							
					if (progress != null) {
						progress.setVisibility(View.GONE);
					}
					
					if (mvpdList != null && mvpdList.size() > 0) {
						ProvidersAdapter providersAdapter = new ProvidersAdapter(mvpdList);
						
						providerListView.removeAllViews();
						
						// Each tile goes into the most recently created row.
						LinearLayout row = null;
						int count = providersAdapter.getCount();
						for (int i = 0; i < count; i++) {
							// Five or fewer providers get one row each; with more, a row starts at
							// each even index so tiles pair up, e.g. 7 providers give rows of 2,
							// 2, 2 and 1.
							if (i % 2 == 0 || count <= 5) {
								row = new LinearLayout(getContext());
								row.setOrientation(LinearLayout.HORIZONTAL);
								
								LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								llp.topMargin = llp.bottomMargin = Utils.getDIP(4);
								providerListView.addView(row, llp);
							}
							row.addView(providersAdapter.getView(i, null, providerListView));
						}
						
						// With more than five providers and an odd count the last row holds one
						// tile, so a weight-1 empty view is added as its second slot.
						if (row != null && row.getChildCount() == 1 && count > 5) {
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
									ViewGroup.LayoutParams.MATCH_PARENT);
							params.weight = 1.0f;
							
							params.rightMargin = params.leftMargin = Utils.getDIP(4);
							row.addView(new View(getContext()), params);
						}
						
						// The adapter only produced the tile views, so it is released once every
						// tile is added.
						providersAdapter.onDestroy();
					}
					
				}
				
				@Override
				public boolean adobePassShouldSignIn() {
					return true;
				}
				
				@Override
				public void adobePassSignedIn() {
					getActivity().setResult(Activity.RESULT_OK);
					finish();
				}
				
				@Override
				public boolean adobePassShouldVerifyToken() {
					return playVideo;
				}

				@Override
				public void adobePassTokenVerified(String videoUrl, String title, String guid) {
            		// Uses the activity context held by Configuration and marks the stream live;
            		// getOmnitureData here returns null.
            		VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(Configuration.getActivityContext());
            		config.setVideoUrl(videoUrl);
            		config.setTitle(title);
            		config.setGuid(guid);
            		config.setIsLive(true);
            		config.setContentType("live video");
            		config.setOmnitureData(getOmnitureData()); 
            		VideoHelper.startVideo(config); 
				}
			});
		} else if (loginInProgress && progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}

	@Override
	protected void onClickBack(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			Object tag = v.getTag();
			// Only tiles built by ProvidersAdapter carry an Mvpd tag, so other clicks do nothing.
			if (tag instanceof Mvpd) {
				hasSelectedProvider = true;
				AdobePassHelper.manuallySelectedProvider((Mvpd) tag);
			}
		}
		
	}

	/**
	 * Side padding is 45dp on xlarge, 36dp on large and 0 otherwise; in landscape it becomes half
	 * the width left over beyond the screen height, less a size-dependent amount.
	 */
	private void onSetMargins(View view) {
		if (view != null) {
			int margin = 0;
			if (Configuration.isXLargeLayout()) {
				margin = Utils.getDIP(45);
			} else if (Configuration.isLargeLayout()) {
				margin = Utils.getDIP(36);
			}
			
			if (Configuration.isLandscape()) {
				// E.g. at density 1 on a large 1280x800 screen: (1280 - 800 - 72) / 2 = 204, then
				// 204 - 20 = 184 px on each side.
				margin = (Configuration.getScreenWidth() - Configuration.getScreenHeight() - 2 * margin) / 2;
				if (!Configuration.isXLargeLayout()) {
					if (Configuration.isLargeLayout()) {
						margin = margin - Utils.getDIP(20);
					} else {
						margin = margin - Utils.getDIP(40);
					}
				}
			}

			view.setPadding(margin, view.getPaddingTop(), margin, view.getPaddingBottom());

		}
	}

	/**
	 * Holds the Mvpd list in AbsBaseAdapter's mItems; here it is not attached to a list, and the
	 * caller asks for each view by position.
	 */
	private class ProvidersAdapter extends AbsBaseAdapter {
		
		ProvidersAdapter(ArrayList<Mvpd> mvpds) {
			mItems.addAll(mvpds);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The caller always passes null, so a fresh row is inflated for each provider.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adobe_provider_row, parent, false);
			}

			Object rowItem = getItem(position);
			if (rowItem instanceof Mvpd) {
			
				final Mvpd mvpd = (Mvpd) rowItem;
				
				final TextView label = (TextView) convertView.findViewById(R.id.provider_name);
				final ImageView iv = (ImageView) convertView.findViewById(R.id.thumbnail);
				// If the logo fails to load, the row falls back to the provider's display name and
				// hides the image, posted through SportCaster.postRunnable.
				ImageLoader.displayImage(new ImageCallback(getLogoUrl(mvpd), iv) {

					@Override
					protected void onError(int errorcode) {
						SportCaster.postRunnable(new Runnable() {
							
							@Override
							public void run() {
								label.setVisibility(View.VISIBLE);
								label.setText(mvpd.getDisplayName());
								
								iv.setVisibility(View.GONE);
							}
						});
					}
				}, iv);
				
				// The tag carries the Mvpd to onClick, and the fragment itself is the listener.
				convertView.setTag(mvpd);
				convertView.setOnClickListener(AdobeSupportedProviders.this);
			}
			
			
			return convertView;
		}

		@Override
		public String TAG() {
			return AdobeSupportedProviders.TAG;
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {
		}
		
		private String getLogoUrl(Mvpd mvpd) {
			// E.g. an id "Prov1" gives "<base>/images/cbssn/tvauth/prov1.png".
			return Api.getCbsWebBaseUrl() + "/images/cbssn/tvauth/" + mvpd.getId().toLowerCase() + ".png";
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unlike onStop, this clears the selection whenever the user is not signed in, even after
		// a tile was tapped.
		if (!AdobePassHelper.isSignedIn()) {
			AdobePassHelper.manuallySelectedProvider(null);
		}
	}
}
