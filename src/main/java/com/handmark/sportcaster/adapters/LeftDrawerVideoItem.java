/*
 * Represents one live video entry in the left drawer and starts playback when it is tapped.
 * bindToHolder shows the video title and makes this item the row's click listener. For items
 * flagged isCbsSN, onClick runs the AdobePassHelper flow, whose callback builds a live-video
 * PlayVideoConfig from the verified URL, title and guid. For other items it builds the config
 * straight from the LiveVideoItem and picks a track action from the browser playback mode. In both
 * routes a missing OmnitureData is filled in from the context when that context provides one.
 */
package com.handmark.sportcaster.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.settings.SettingsActivity;
import com.handmark.utils.AdobePassHelper;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.VideoHelper;

public class LeftDrawerVideoItem implements View.OnClickListener
{
	private static final String TAG = "LeftDrawerVideoItem";

	static final int VIEW_TYPE = 8;
	LiveVideoItem videoItem;
	/**
	 * May be null at construction; onClick replaces a null value with the context's OmnitureData
	 * and keeps it for later clicks.
	 */
	OmnitureData omnitureData;

	public LeftDrawerVideoItem(LiveVideoItem videoItem, OmnitureData omnitureData)
	{
		super();
		this.videoItem = videoItem;
		this.omnitureData = omnitureData;
	}

	static class ViewHolder
	{
		View rootView;
		TextView text;

		ViewHolder(View v)
		{
			rootView = v;
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
		}
	}

	public static View createViewForHolder(ViewGroup parent)
	{
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.left_drawer_video_item, parent, false);
	}

	public static Object generateHolder(View v)
	{
		return new ViewHolder(v);
	}

	public void bindToHolder(ViewHolder holder)
	{
		// With no video item the holder is left as it was, including any listener from an earlier
		// bind.
		if (videoItem != null)
		{
			holder.text.setText(videoItem.getTitle());
			holder.rootView.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(final View v)
	{
		try
		{
			if (videoItem != null && v != null)
			{
				if (videoItem.isCbsSN)
				{
					//SN specific logic
					AdobePassHelper.AdobePassEventListener eventCallback = new AdobePassHelper.AdobePassEventListener(v.getContext())
					{
						@Override
						public boolean adobePassShouldSignIn()
						{
							// Both this hook and adobePassShouldVerifyToken return true
							// unconditionally, so the flow is always asked to sign in and verify
							// for this item.
							return true;
						}

						@Override
						public boolean adobePassShouldVerifyToken()
						{
							return true;
						}

						@Override
						public void adobePassTokenVerified(String videoUrl, String title, String guid)
						{
							// The config is built from the callback's arguments rather than from
							// videoItem, and is marked as live with content type "live video".
							VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext());
							config.setVideoUrl(videoUrl);
							config.setTitle(title);
							config.setGuid(guid);
							config.setContentType("live video");
							config.setIsLive(true);
							if(omnitureData == null && v.getContext() instanceof OmnitureData.OmnitureDataProvider)
								omnitureData = ((OmnitureData.OmnitureDataProvider) v.getContext()).getOmnitureData();
							config.setOmnitureData(omnitureData);
							VideoHelper.startVideo(config);
						}

						@Override
						public void adobeSelectedProviderSupported(boolean supported)
						{
							// A dialog appears only for an unsupported provider; its button opens
							// SettingsActivity with the "type" extra set to 11.
							if(!supported)
								AdobePassHelper.showProviderNotSupportedDialog(v.getContext(),
										new View.OnClickListener()
										{
											@Override
											public void onClick(View view) {
												Intent settingsIntent = new Intent(v.getContext(), SettingsActivity.class);
												settingsIntent.putExtra("type", 11);
												v.getContext().startActivity(settingsIntent);
											}
										});
						}
					};
					AdobePassHelper.startAdobePassFlow(eventCallback);
				}
				else
				{
					if(omnitureData == null && v.getContext() instanceof OmnitureData.OmnitureDataProvider)
						omnitureData = ((OmnitureData.OmnitureDataProvider) v.getContext()).getOmnitureData();
					VideoHelper.PlayVideoConfig config = VideoHelper.PlayVideoConfig.create(v.getContext(), videoItem);
					config.setOmnitureData(omnitureData);
					// External playback is checked first; when neither browser mode applies, no
					// track action is set.
					if(config.isExternalBrowserPlayback())
						config.setTrackAction("liveVideoDrawerExternal");
					else if(config.isInternalBrowserPlayback())
						config.setTrackAction("liveVideoDrawerInternal");
					VideoHelper.startVideo(config);
				}
			}
		}
		catch (Exception e)
		{
			// Exceptions from either route are logged rather than rethrown. The AdobePass
			// callbacks run later, outside this try block.
			Diagnostics.e(TAG, e);
		}
	}
}
