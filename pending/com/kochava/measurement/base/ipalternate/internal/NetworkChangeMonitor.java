/*
 * Watches for networks with internet access becoming available and records when that happens.
 * initialize registers a ConnectivityManager callback for networks with the internet and validated
 * capabilities. Each onAvailable call fires the monitor's trigger, and onTrigger writes the
 * current time into the shared JobCache, where JobAlternateIp.isActionComplete reads it. onCancel
 * unregisters the callback; if registration throws, the monitor holds no manager and gets no
 * callbacks.
 */
package com.kochava.measurement.base.ipalternate.internal;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.DeviceUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.measurement.base.job.internal.JobParams;
import com.kochava.measurement.base.job.internal.Jobs;
import com.kochava.measurement.base.job.internal.Monitor;
import com.kochava.measurement.base.log.internal.Logger;

public final class NetworkChangeMonitor
		extends Monitor<Void>
{
	@NonNull public static final String id = Jobs.MonitorNetworkChange;

	@NonNull private static final ClassLoggerApi networkChangeLogger = Logger.getInstance().buildClassLogger("Base", id);

	/**
	 * Non-null only while the callback is registered; onCancel uses it to tell whether
	 * unregistering is needed.
	 */
	@Nullable private ConnectivityManager connectivityManager = null;

	@NonNull
	private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback()
	{
		@Override
		public void onAvailable(@NonNull final Network network)
		{
			trigger(null);
		}
	};

	private NetworkChangeMonitor()
	{
		super("Base", Jobs.CategoryDatapoints, id, Logger.getInstance().buildClassLogger("Base", id));
	}

	@NonNull
	public static NetworkChangeMonitor build()
	{
		return new NetworkChangeMonitor();
	}

	@Override
	protected void onCancel()
	{
		if (connectivityManager != null) {
			// The field is cleared before unregistering so a second cancel does nothing. The
			// IllegalArgumentException Android throws for a callback that is not registered is
			// swallowed.
			final ConnectivityManager localConnectivityManager = connectivityManager;
			connectivityManager = null;

			try {
				localConnectivityManager.unregisterNetworkCallback(networkCallback);
			} catch (final IllegalArgumentException ignore) {
			}
		}
	}

	@Override
	protected void initialize(@NonNull final JobParams params)
	{
		try {
			// Any RuntimeException here or during registration, such as a SecurityException for a
			// missing network-state permission, is logged, and the field is reset so onCancel
			// skips unregistering.
			connectivityManager = DeviceUtil.getConnectivityManager(params.instanceState.getContext());

			final NetworkRequest.Builder builder = new NetworkRequest.Builder()
					.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

			builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

			connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
		} catch (final RuntimeException ignore) {
			networkChangeLogger.trace("Unable to register Network Change Monitor: permission not granted");
			connectivityManager = null;
		}
	}

	/**
	 * Records the time of the latest network change.
	 */
	@Override
	protected boolean onTrigger(@NonNull final JobParams params, @Nullable final Void data)
	{
		// Only the time is recorded; the trigger carries no data.
		params.cache.setIpAlternateLastNetworkChangeMillis(TimeUtil.currentTimeMillis());
		return false;
	}
}
