package com.brileren.android.core;

import com.brileren.android.util.AsyncCallback;
import com.brileren.android.util.ExecutorServices;
import com.brileren.android.util.Logger;
import com.brileren.android.util.RequestUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class centralizes managing the SDK's network requests.
 */
public class RequestManager {

    private final PreferenceManager preferenceManager;
    private final Logger logger;
    private final Constants constants;
    private final RequestUtil requestUtil;

    /**
     * User-Agent is sent only when the platform defines http.agent. Accept-Language is always
     * DEFAULT_LANGUAGE.
     */
    private Map<String, String> setupRequestHeaders() {
        Map<String, String> requestHeaders = new HashMap<>();
        if (System.getProperty("http.agent") != null) {
            requestHeaders.put("User-Agent", System.getProperty("http.agent"));
        }
        requestHeaders.put("Accept-Language", constants.DEFAULT_LANGUAGE);
        return requestHeaders;
    }

    /**
     * Implements an initializer for the RequestManager class.
     *
     * @param preferenceManager The {@link PreferenceManager} instance
     * @param logger            The {@link Logger} instance
     */
    public RequestManager(PreferenceManager preferenceManager, Logger logger) {
        this.preferenceManager = preferenceManager;
        this.logger = logger;
        this.constants = new Constants();
        this.requestUtil = new RequestUtil();
    }

    private void scheduleRequestsHelper(ExecutorService executorService,
                                        ScheduledExecutorService schedularService,
                                        List<Future<?>> tasks
    ) {
        try {
            // Polls every second, starting at once, and returns early while any task is still
            // running. When all tasks are done, both executors are shut down, which also drops the
            // pending 60-second timeout below. An empty task list shuts them down on the first
            // poll.
            schedularService.scheduleAtFixedRate(() -> {
                // Shutdown once all tasks are complete
                for (Future<?> task : tasks) {
                    if (!task.isDone()) {
                        return;
                    }
                }
                executorService.shutdownNow();
                schedularService.shutdownNow();
            }, 0, 1, TimeUnit.SECONDS);
            // Hard cap: after 60 seconds both executors are shut down with shutdownNow, which
            // interrupts any request still running.
            schedularService.schedule(() -> {
                logger.w("scheduled process timed out");
                executorService.shutdownNow();
                schedularService.shutdownNow();
            }, 60, TimeUnit.SECONDS);
        } catch (Exception e) {
            logger.w("an error occurred during a scheduled process");
            logger.d(String.valueOf(e));
            // If scheduling itself fails, nothing else would shut the executors down, so it is
            // done here at once.
            executorService.shutdownNow();
            schedularService.shutdownNow();
        }
    }

    /**
     * Returns a boolean value of whether the entirety of the response is stale, based on the
     * value provided for delay.
     *
     * @param response The raw JSON response
     * @return a boolean value of whether the entirety of the response is stale,
     * based on the value provided for delay
     */
    public boolean isResponseStale(String response) {
        try {
            // The cached response must carry a "timestamp" field in epoch seconds, as added by the
            // fetch callbacks.
            JSONObject data = new JSONObject(response);
            long all = data.getLong("timestamp");
            long now = System.currentTimeMillis() / 1000;
            // Stale once at least 6 hours (21600 seconds) old. A response saved at 1,000,000 is
            // stale from 1,021,600 on. A timestamp in the future never counts as stale.
            return now - (constants.REQUEST_DATA_DELAY_HOURS * 3600) >= all;
        } catch (Exception e) {
            logger.w("failed to determine stale cached response");
            // A missing, unparseable or null response counts as stale, so it is fetched again.
            return true;
        }
    }

    /**
     * Fetches the app's configuration menu data.
     *
     * @param executorService The {@link ExecutorService} instance
     * @return a {@link Future} instance, for awaiting the request's completion
     */
    public Future<?> fetchMenuData(ExecutorService executorService) throws MalformedURLException {
        URL requestURL = new URL(constants.PARAMOUNT_BASE_URL + "/config/menu.json");
        Map<String, String> headers = setupRequestHeaders();
        List<String> paths = Collections.singletonList("preferences");
        AsyncCallback<JSONObject> callback = new AsyncCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    logger.d("fetched menu data");
                    JSONObject requestResponse = requestUtil.filterJSONResponse(
                            response, paths);
                    // Stamped in seconds after filtering, so isResponseStale can judge the cache
                    // later. Saving then fires MENU_RESPONSE_UPDATED.
                    requestResponse.put("timestamp", System.currentTimeMillis() / 1000);
                    preferenceManager.saveCachedMenuResponse(requestResponse.toString());
                } catch (Exception e) {
                    logger.w("an error occurred while handling fetched menu data.");
                    logger.d(String.valueOf(e));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request leaves the cached menu untouched and triggers no event.
                logger.w("an error occurred fetching menu data");
                logger.d(String.valueOf(e));
            }
        };
        return requestUtil.asyncGetJSON(requestURL, headers, executorService, callback);
    }

    /**
     * Fetches the app's configuration property data.
     *
     * @param propertyCode    The source ID for the requested property ID
     * @param executorService The {@link ExecutorService} instance
     * @return a {@link Future} instance, for awaiting the request's completion
     */
    public Future<?> fetchPropertyData(String propertyCode,
                                       ExecutorService executorService
    ) throws MalformedURLException {
        URL requestURL = new URL(constants.PARAMOUNT_BASE_URL
                + "/config/" + propertyCode + ".json");
        Map<String, String> headers = setupRequestHeaders();
        // Only these top-level paths are passed to the filter for the cached property response.
        List<String> paths = Arrays.asList("experiences", "consent");
        AsyncCallback<JSONObject> callback = new AsyncCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    logger.d("fetched property data");
                    JSONObject requestResponse = requestUtil.filterJSONResponse(
                            response, paths);
                    // Stamped the same way as the menu data. Saving fires
                    // PROPERTY_RESPONSE_UPDATED and, when a jurisdiction is stored, the ready
                    // events.
                    requestResponse.put("timestamp", System.currentTimeMillis() / 1000);
                    preferenceManager.saveCachedPropertyResponse(requestResponse.toString());
                } catch (Exception e) {
                    logger.w("an error occurred while handling fetched property data");
                    logger.d(String.valueOf(e));
                }
            }

            @Override
            public void onFailure(Exception e) {
                logger.w("an error occurred fetching property data");
                logger.d(String.valueOf(e));
            }
        };
        return requestUtil.asyncGetJSON(requestURL, headers, executorService, callback);
    }

    /**
     * Fetches the consent data for the identifiers provided.
     *
     * @param organizationCode The organization code, used to identify the organization
     *                         that is making a request to our CMP
     * @param propertyCode     The property code, used to identify the property that is making a
     *                         request to our CMP
     * @param identities       The user identifiers used to retrieve the user consent data
     * @param environmentCode  The environment code, used to identify the environment
     * @param jurisdictionCode The jurisdiction code, used to identify the jurisdiction of the user
     * @param executorService  The {@link ExecutorService} instance
     * @param callback         A {@link AsyncCallback} instance, for implementing callback functions
     *                         for handling {@link AsyncCallback#onSuccess} and
     *                         {@link AsyncCallback#onFailure} resolutions
     * @return a {@link Future} instance, for awaiting the request's completion
     */
    public Future<?> fetchConsentData(String organizationCode,
                                      String propertyCode,
                                      Map<String, String> identities,
                                      String environmentCode, String jurisdictionCode,
                                      ExecutorService executorService,
                                      AsyncCallback<JSONObject> callback
    ) throws MalformedURLException, JSONException {
        URL requestURL = new URL(constants.PROVIDER_BASE_URL + "/web/v3/consent/"
                + organizationCode + "/get");
        Map<String, String> headers = setupRequestHeaders();
        JSONObject formBody = new JSONObject();
        formBody.put("organizationCode", organizationCode);
        formBody.put("propertyCode", propertyCode);
        // identities is sent as a nested JSON object mapping identifier names to values.
        formBody.put("identities", new JSONObject(identities));
        // Optional codes are left out of the body entirely rather than sent as null.
        if (environmentCode != null) {
            formBody.put("environmentCode", environmentCode);
        }
        if (jurisdictionCode != null) {
            formBody.put("jurisdictionCode", jurisdictionCode);
        }

        // Nothing is cached here; the caller's callback receives the response.
        return requestUtil.asyncPostJSON(requestURL, headers, formBody, executorService, callback);
    }

    /**
     * Refreshes the app's configuration menu data only if needed.
     *
     * @param executorService The {@link ExecutorService} instance
     * @return a {@link Future} instance, for awaiting the request's completion
     */
    public Future<?> refreshMenuData(ExecutorService executorService) {
        try {
            String cachedResponse = preferenceManager.getCachedMenuResponse();
            // A fresh cache skips the network, but a no-op task is still submitted so callers
            // always have a Future to wait on.
            if (cachedResponse != null && !isResponseStale(cachedResponse)) {
                logger.d("skipped fetching menu data");
                return executorService.submit(() -> {
                });
            } else {
                return fetchMenuData(executorService);
            }
        } catch (Exception e) {
            logger.w("an error occurred while refreshing cached menu response");
            logger.d(String.valueOf(e));
            // On failure, such as a malformed URL, the same kind of no-op Future is returned
            // instead of throwing.
            return executorService.submit(() -> {
            });
        }
    }

    /**
     * Refreshes the app's configuration property data only if needed.
     *
     * @param propertyCode    The source ID for the requested property ID
     * @param executorService The {@link ExecutorService} instance
     * @return a {@link Future} instance, for awaiting the request's completion
     */
    public Future<?> refreshPropertyData(String propertyCode,
                                         ExecutorService executorService) {
        try {
            String cachedResponse = preferenceManager.getCachedPropertyResponse();
            if (cachedResponse != null && !isResponseStale(cachedResponse)) {
                logger.d("skipped fetching property data");
                return executorService.submit(() -> {
                });
            } else {
                return fetchPropertyData(propertyCode, executorService);
            }
        } catch (Exception e) {
            logger.w("an error occurred while refreshing cached property response");
            logger.d(String.valueOf(e));
            return executorService.submit(() -> {
            });
        }
    }

    /**
     * This method contains checks scheduling the fetchMenuData, and fetchPropertyData.
     *
     * @param propertyCode The source ID for the requested property ID
     * @return an {@link ExecutorServices} instance, for awaiting the request's completion
     */
    public ExecutorServices scheduleFetchAllData(String propertyCode) {
        // Both executors are created on each call and shut down by scheduleRequestsHelper. This
        // one is single-threaded, so work submitted to it runs one task at a time, in order.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        ScheduledExecutorService schedularService = Executors.newScheduledThreadPool(1);
        List<Future<?>> tasks = new ArrayList<>();
        try {
            tasks.add(refreshMenuData(executorService));
            tasks.add(refreshPropertyData(propertyCode, executorService));
            // Must run after both tasks are added, because the completion poll reads this list.
            scheduleRequestsHelper(executorService, schedularService, tasks);
        } catch (Exception e) {
            logger.w("an error occurred while scheduling to fetch all data");
        }

        // Returned even if scheduling failed, holding whatever tasks were added before the
        // failure.
        return new ExecutorServices(
                executorService,
                schedularService,
                tasks.toArray(new Future<?>[0])
        );
    }

    /**
     * This method contains checks scheduling the fetchConsentData method.
     *
     * @param organizationCode The organization code, used to identify the organization
     *                         that is making a request to our CMP
     * @param propertyCode     The property code, used to identify the property that is making a
     *                         request to our CMP
     * @param identities       The user identifiers used to retrieve the user consent data
     * @param environmentCode  The environment code, used to identify the environment
     * @param jurisdictionCode The jurisdiction code, used to identify the jurisdiction of the user
     * @param callback         A {@link AsyncCallback} instance, for implementing callback functions
     *                         for handling {@link AsyncCallback#onSuccess} and
     *                         {@link AsyncCallback#onFailure} resolutions
     * @return an {@link ExecutorServices} instance, for scheduling asynchronous tasks
     */
    public ExecutorServices scheduleFetchConsentData(String organizationCode,
                                                     String propertyCode,
                                                     Map<String, String> identities,
                                                     String environmentCode, String jurisdictionCode,
                                                     AsyncCallback<JSONObject> callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        ScheduledExecutorService schedularService = Executors.newScheduledThreadPool(1);
        List<Future<?>> tasks = new ArrayList<>();
        try {
            // Same lifecycle as scheduleFetchAllData, with the consent request as the only task.
            tasks.add(fetchConsentData(organizationCode, propertyCode, identities,
                    environmentCode, jurisdictionCode, executorService, callback));
            scheduleRequestsHelper(executorService, schedularService, tasks);
        } catch (Exception e) {
            logger.w("an error occurred while scheduling to fetch consent data");
            logger.d(String.valueOf(e));
        }

        return new ExecutorServices(
                executorService,
                schedularService,
                tasks.toArray(new Future<?>[0])
        );
    }

}
