/*
 * Supplies a best-effort recent location for logged events through one shared instance. It
 * combines the passive and network providers of LocationManager, a Google Play services
 * LocationClient, and a cached fix that client callbacks also update. Setup in init fetches the
 * system services and may connect the client, moving to a single background thread when called on
 * the main looper. Every read is gated by okToTrack, which needs the services, the enabled flag,
 * granted permissions and an enabled network or GPS provider. getLastLocation keeps the newest fix
 * by timestamp and pairs it with the current Wi-Fi BSSID and signal strength.
 * enableLocationTracking flips the flag and either reruns init or disconnects the client.
 */
package com.yahoo.uda.yi13n;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Gets the location information of the next event object to be logged.
 */
@SuppressLint("NewApi")
public class LocationTracker implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, LocationListener
{

    /**
     * Created lazily inside the synchronized getInstance, so only one tracker is built even under
     * concurrent first calls.
     */
    private static LocationTracker sInstance = null;
    private LocationManager mLocationManager = null;
    private WifiManager mWifiManager = null;
    /**
     * Newest fix seen so far. It is written by getLastLocation, onConnected and onLocationChanged,
     * and getLastLocation uses it as a fallback candidate when every provider returns null.
     */
    private Location mLastLocation = null;
    /**
     * Starts false, so okToTrack fails during the constructor's init and no LocationClient is
     * created until enableLocationTracking(true) runs init again.
     */
    public boolean mLocationTrackingEnabled = false;
    public LocationClient mLocationClient = null;
    /**
     * One worker thread, so queued initialization runs execute one at a time in submission order.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor(new YI13NNamedThreadFactory("YI13NLocationInitThread-"));
    
    //Private functions
    private LocationTracker()
    {
        init();
    }

    private void init()
    {
    	
    	// On the main looper the work is queued so service lookups and client setup stay off the
    	// UI thread. On any other thread it runs synchronously and the caller waits.
    	if(Looper.myLooper() == Looper.getMainLooper())
    	{
    		try
    		{
                mExecutor.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        initializationWork();
                    }
                });

    		}
    		catch(RejectedExecutionException rejectedExecutionException)
    		{
    			// If the executor refuses the task, initialization is skipped entirely, and this
    			// is reported only when console logging is on.
    			if(YI13N.getInstance().getConsoleLoggingEnabled())
    				InternalLogger.log("Location Tracker initialization failed due to rejectedExecutionException: "+rejectedExecutionException.getMessage());
    		}
    	}
    	else
    	{
    		initializationWork();
    	}
    }

	private void initializationWork()
	{
		// The null checks let init run repeatedly without fetching the system services again; only
		// the client step repeats.
		if (mLocationManager == null)
		{
		    mLocationManager =  (LocationManager) YI13N.getInstance().appContext.getSystemService(Context.LOCATION_SERVICE);
		}
		if (mWifiManager == null)
		{
		    mWifiManager =  (WifiManager) YI13N.getInstance().appContext.getSystemService(Context.WIFI_SERVICE);
		}
		
		// The Play services client is started only when GooglePlayWrapper reports the services are
		// available. Otherwise only the LocationManager providers can supply fixes.
		if (GooglePlayWrapper.servicesConnected())
		{
		    initiateGPLocationClient();
		}
	}

    /**
     * Creates and connects the Google Play services location client, if tracking is allowed.
     */
    protected void initiateGPLocationClient()
    {
        //Check if it's ok to track.
        if (!okToTrack())
        {
            InternalLogger.log("Location Tracker : not allowed to initialize googlePlay service");
            return;
        }
        
        try
        {
            // An existing client is reused, so re-enabling tracking reconnects the same object.
            // connect returns at once, and the outcome arrives in onConnected or
            // onConnectionFailed.
            if(mLocationClient == null)
            {            
                mLocationClient = new LocationClient(YI13N.getInstance().appContext, this, this);
            }

            mLocationClient.connect();
            
        }
        catch(Exception e)
        {
            // Any setup failure is only logged. The client may stay null or unconnected, and
            // isLocationClientAvailable then reports false, so that source yields null.
            if (YI13N.getInstance().getConsoleLoggingEnabled())
                InternalLogger.log("LocationTracker : Exception happened when trying to initialize the GP Location client : " + e.toString());
        }

    }
    
    /**
     * Based on the apps permissions, we try to get the location
     */
    private Location getLastKnownNetworkLocation()
    {
        //variables
        Location lastKnownNetworkLocation = null;        
        String providerString = null;

        
        //Logic : has permission is a check against what permissions the app asks for. The app must ask for either
        //access_fine_location or access_coarse_location. This will enable the network provider
        
        //check other permissions
        if (okToTrack() && hasNetworkPVPermission())
        {
            providerString = android.location.LocationManager.NETWORK_PROVIDER;
            // getLastKnownLocation may return null. The null reaches freshestLocation, which
            // treats it as a missing candidate.
            lastKnownNetworkLocation = mLocationManager.getLastKnownLocation(providerString);
        }
        
        return lastKnownNetworkLocation;
    }

    /**
     * Gets the last location known to the passive provider.
     */
    private Location getLastKnownLocationByPassiveProvider()
    {
        //variables
        Location lastKnownLocationByPassiveProvider = null;        
        String providerString = null;
        
        //check other permissions
        if (okToTrack() && hasPassivePVPermission())
        {
            // The passive provider needs ACCESS_FINE_LOCATION only; coarse permission alone is not
            // enough here.
            providerString = android.location.LocationManager.PASSIVE_PROVIDER;
            lastKnownLocationByPassiveProvider = mLocationManager.getLastKnownLocation(providerString);
        }
        
        
        return lastKnownLocationByPassiveProvider;
    }

    /**
     * Based on the apps permissions, we try to get the gp service location
     */
    private Location getLastKnownGPServiceLocation()
    {
        //variables
        Location lastKnownGPServiceLocation = null;        
    
        // The client must be connected. getLastLocation can still throw, and then the exception is
        // logged and null is returned.
        if (okToTrack() && isLocationClientAvailable())
        {
        	try
            {
                lastKnownGPServiceLocation = mLocationClient.getLastLocation();
        	}
        	catch(IllegalStateException illegalStateException)
        	{
        		if (YI13N.getInstance().getConsoleLoggingEnabled())
                    InternalLogger.log("LocationTracker : location retrieval failed due to illegal state exception : " + illegalStateException.toString());
        	}
			catch(Exception exception)
        	{
        		if (YI13N.getInstance().getConsoleLoggingEnabled())
                    InternalLogger.log("LocationTracker : location retrieval failed due to exception : " + exception.toString());
        	}
        }
               
        return lastKnownGPServiceLocation;
    }
    
    protected void annotateLocation(Event newEvent)
    {
        // Events are annotated only while tracking is allowed; otherwise they are passed over
        // untouched.
        if (okToTrack())
        {
        	newEvent.annotateLocation();
        }
    }
    
    /**
     * Returns the non-null argument, or the one with the larger getTime. Ties go to newLocation:
     * old at 1000 and new at 1000 returns new, while old at 2000 and new at 1000 returns old. Two
     * nulls give null.
     */
    private Location freshestLocation(Location oldLocation, Location newLocation)
    {
        //variables
        Location freshestLastLocation = null;
        
        if (oldLocation == null && newLocation != null)
        {
            freshestLastLocation = newLocation;
        }
        else if (oldLocation != null && newLocation == null)
        {
            freshestLastLocation = oldLocation;
        }
        else if (oldLocation == null && newLocation == null)
        {
            freshestLastLocation = null;
        }
        else if (oldLocation != null && newLocation != null)
        {
            if (oldLocation.getTime() > newLocation.getTime())
            {
                freshestLastLocation = oldLocation;
            }
            else
            {
                freshestLastLocation = newLocation;
            }
        }
        
        return freshestLastLocation;
    }

    /**
     * This is used to get the best estimate of the user's recent location. 
     */
    protected LocationContext getLastLocation()
    {
        //variables
        LocationContext trackerLocationNow = null;
        
        if (okToTrack())
        {
            //Get last known locations from different providers
            Location lastLocationByPassiveProvider = getLastKnownLocationByPassiveProvider();
            Location lastLocationByNetworkProvider = getLastKnownNetworkLocation();
            Location lastLocationByGPService = getLastKnownGPServiceLocation();
            
            //Compare them with the tracker's existing location to come up with best possible estimate.
            //(Taking the old location in case, we don't receive new ones or if we can't get new ones.
            Location deducedCurrentLocation = freshestLocation(lastLocationByPassiveProvider, lastLocationByGPService);
            // Because ties favour the second argument, equal timestamps resolve toward the later
            // candidate in this chain. Passive loses to the Play services fix, the result loses to
            // the network fix, and that result loses to the cached mLastLocation.
            deducedCurrentLocation = freshestLocation(deducedCurrentLocation, lastLocationByNetworkProvider);
            deducedCurrentLocation = freshestLocation(deducedCurrentLocation, mLastLocation);

            //Update the tracker's existing location. And separately populate the tracker's location context
            if (deducedCurrentLocation!=null)
            {
                // Caching the winner lets later calls still return it when every provider gives
                // null.
                mLastLocation = deducedCurrentLocation;

                // The Wi-Fi BSSID and RSSI are read now, at call time, not when the fix was taken.
                // getConnectionInfo is queried separately for each value.
                trackerLocationNow = new LocationContext(mLastLocation, 
                        mWifiManager.getConnectionInfo().getBSSID(), 
                        mWifiManager.getConnectionInfo().getRssi());
            }
        }
        
        return trackerLocationNow;
    }

    
    //Public functions
    public static synchronized LocationTracker getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new LocationTracker();
        }
        return sInstance;
    }

    
    private boolean hasLocationTrackingPermission()
    {
        boolean locationTrackingPermission = false;
        YI13N yi13n = YI13N.getInstance();
        boolean isNetworkPVEnabled = false;
        boolean isGPSEnabled = false;
        
        //check if the network or gps provider is enabled
        try{
            // A RuntimeException from isProviderEnabled counts as disabled. This includes the
            // NullPointerException thrown when mLocationManager is null, so both flags then stay
            // false and this method returns false.
            isNetworkPVEnabled = mLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        }catch(RuntimeException e){
        }
        
        try{
            isGPSEnabled = mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        }catch(RuntimeException e){
        }
        
        try
        {
            int level1 = yi13n.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            int level2 = yi13n.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
            int level3 = yi13n.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE");

            // Needs ACCESS_WIFI_STATE, plus fine or coarse location permission, plus the network
            // or GPS provider enabled. For example, coarse granted with GPS on but Wi-Fi state
            // denied gives false.
            if(level3 == PackageManager.PERMISSION_GRANTED &&
                            ((level1 == PackageManager.PERMISSION_GRANTED || level2 == PackageManager.PERMISSION_GRANTED) && 
                                            (isNetworkPVEnabled || isGPSEnabled))){
                locationTrackingPermission = true;
            }
        }
        catch (RuntimeException exception){}
        return locationTrackingPermission;
    }

    private boolean hasNetworkPVPermission()
    {
        boolean networkPVPermission = false;
        YI13N yi13n = YI13N.getInstance();
        
        try
        {
            int level1 = yi13n.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            int level2 = yi13n.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
            // A network fix is allowed with either location permission, but only while the network
            // provider is enabled. Any RuntimeException yields false.
            if((level1 == PackageManager.PERMISSION_GRANTED || level2 == PackageManager.PERMISSION_GRANTED) && mLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)){
                networkPVPermission = true;
            }
        }
        catch (RuntimeException exception){}
        return networkPVPermission;
    }

    private boolean hasPassivePVPermission()
    {
        boolean passivePVPermission = false;
        YI13N yi13n = YI13N.getInstance();
        try
        {
            int level1 = yi13n.appContext.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
            if(level1 == PackageManager.PERMISSION_GRANTED && mLocationManager.isProviderEnabled(android.location.LocationManager.PASSIVE_PROVIDER))
            {
                passivePVPermission = true;
            }
        }
        catch (RuntimeException exception){}
        return passivePVPermission;
    }
    
    /**
     * Whether location logging has been switched on.
     */
    private boolean locationLoggingEnabled()
    {
        return mLocationTrackingEnabled;
    }
    
    public boolean okToTrack()
    {
        // The checks short-circuit in order. The permission check runs last and queries providers
        // and permissions on each call, and getLastLocation triggers it several times per read.
        if( (mLocationManager == null && mLocationClient == null) || mWifiManager == null || !locationLoggingEnabled() || !hasLocationTrackingPermission())
        {
            return false;
        }
        return true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0)
    {
        // A failed connection is only logged. The client stays unconnected, so
        // getLastKnownGPServiceLocation returns null until a later init reconnects it.
        if (YI13N.getInstance().getConsoleLoggingEnabled())
            InternalLogger.log("LocationTracker : Location Client's connection failed");

    }

    @Override
    public void onConnected(Bundle arg0)
    {
        if (YI13N.getInstance().getConsoleLoggingEnabled())
            InternalLogger.log("LocationTracker : Location Client's connection happened successfully");
        try
        {
            // The cached location is replaced by whatever the client returns here, if it is
            // not older than the cached one.
            mLastLocation = freshestLocation(mLastLocation, mLocationClient.getLastLocation());
        }
    	catch(IllegalStateException illegalStateException)
    	{
    		if (YI13N.getInstance().getConsoleLoggingEnabled())
                InternalLogger.log("LocationTracker : location retrieval failed due to illegal state exception : " + illegalStateException.toString());
    	}
    	catch(Exception exception)
    	{
    		if (YI13N.getInstance().getConsoleLoggingEnabled())
                InternalLogger.log("LocationTracker : location retrieval failed due to exception : " + exception.toString());
    	}


    }

    @Override
    public void onDisconnected()
    {
        if (YI13N.getInstance().getConsoleLoggingEnabled())
            InternalLogger.log("LocationTracker : Location Client's connection dropped");
    }

    @Override
    public void onLocationChanged(Location location)
    {
        if (YI13N.getInstance().getConsoleLoggingEnabled())
            InternalLogger.log("LocationTracker : Location updated in the callback!");
            // This assignment sits outside the if and always runs. It replaces the cache without
            // the timestamp comparison that onConnected applies.
            mLastLocation = location;        
    }

    /**
     * If the location tracking flag is turn off , then we need to stop all geo logging
     */
    protected synchronized void setLocationTrackingFlag(final boolean locationTrackingEnabled)
    {
        // Only the flag changes here; connecting or disconnecting the client is left to
        // enableLocationTracking.
        mLocationTrackingEnabled = locationTrackingEnabled;
    }

    /**
     * Switches location tracking on or off, initializing or disconnecting the location client as needed.
     */
    protected void enableLocationTracking(boolean enableLocationTracking)
    {
        // If the requested state matches the current one, the call does nothing, so repeated
        // enables do not rerun init.
        if (mLocationTrackingEnabled != enableLocationTracking)
        {
        	setLocationTrackingFlag(enableLocationTracking);
        	if(enableLocationTracking)
        	{
        		//Run the initialization again now that tracking is allowed
        		LocationTracker.getInstance().init();
        	}
        	else if(isLocationClientAvailable())
        	{
        		// Disconnecting happens only when the client is connected. mLastLocation is kept,
        		// but with the flag off okToTrack fails and getLastLocation returns null.
        		mLocationClient.disconnect();
        	}
        }
    }
    
    private boolean isLocationClientAvailable()
    {
    	// Null-safe check: a client that was never created counts as not connected.
    	return (mLocationClient == null) ? false : mLocationClient.isConnected();
    }
}
