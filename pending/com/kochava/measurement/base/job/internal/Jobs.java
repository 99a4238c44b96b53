/*
 * Central registry of string IDs for categories, jobs, public API jobs, dependencies, monitors and
 * groups. It also holds factory methods that build each Group from a module name, a category, its
 * own ID and a list of other IDs. The lists chain the phases: each Start group lists the Complete
 * group or groups before it, and each Complete group lists its own Start group plus the jobs or
 * dependencies of its phase. Traced from the root, public API priority 1 leads to priority 2, then
 * to config, datapoints, install and post-install. The queue groups list config, datapoints,
 * priority 3, install and sleep.
 */
package com.kochava.measurement.base.job.internal;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each value equals its field name, except the categories, which use readable labels.
 */
@SuppressWarnings("WeakerAccess")
public final class Jobs
{
	// region Categories ======================================================================

	@NonNull public static String CategoryConfig = "Config";
	/**
	 * Label passed as the category argument; JobAlternateIp, NetworkChangeMonitor and both
	 * datapoint groups use this one.
	 */
	@NonNull public static String CategoryDatapoints = "Datapoints";
	@NonNull public static String CategoryInstall = "Install";
	@NonNull public static String CategoryPublicApiPostInstall = "Public API Post Install";
	@NonNull public static String CategoryPublicApiPriority1 = "Public API Priority 1";
	@NonNull public static String CategoryPublicApiPriority2 = "Public API Priority 2";
	@NonNull public static String CategoryPublicApiPriority3 = "Public API Priority 3";
	@NonNull public static String CategoryQueues = "Queues";
	@NonNull public static String CategoryRateLimiting = "Rate Limiting";
	@NonNull public static String CategorySleep = "Sleep";

	// endregion Categories

	// region Jobs ============================================================================

	@NonNull public static String JobAlternateIp = "JobAlternateIp";
	/**
	 * Job IDs double as the id fields of job classes, as JobAlternateIp.id shows, and appear in
	 * group lists and PersistentJobs.
	 */
	@NonNull public static String JobAmazonAdvertisingId = "JobAmazonAdvertisingId";
	@NonNull public static String JobBackFillPayloads = "JobBackFillPayloads";
	@NonNull public static String JobConfig = "JobConfig";
	@NonNull public static String JobConfigNotifyCompleted = "JobConfigNotifyCompleted";
	@NonNull public static String JobGoogleAdvertisingId = "JobGoogleAdvertisingId";
	@NonNull public static String JobGoogleAppSetId = "JobGoogleAppSetId";
	@NonNull public static String JobGoogleReferrer = "JobGoogleReferrer";
	@NonNull public static String JobHuaweiAdvertisingId = "JobHuaweiAdvertisingId";
	@NonNull public static String JobHuaweiReferrer = "JobHuaweiReferrer";
	@NonNull public static String JobInstall = "JobInstall";
	@NonNull public static String JobMetaAttributionId = "JobMetaAttributionId";
	@NonNull public static String JobMetaReferrer = "JobMetaReferrer";
	@NonNull public static String JobPayloadQueueClicks = "JobPayloadQueueClicks";
	@NonNull public static String JobPayloadQueueEvents = "JobPayloadQueueEvents";
	@NonNull public static String JobPayloadQueueIdentityLinks = "JobPayloadQueueIdentityLinks";
	@NonNull public static String JobPayloadQueueSessions = "JobPayloadQueueSessions";
	@NonNull public static String JobPayloadQueueUpdates = "JobPayloadQueueUpdates";
	@NonNull public static String JobSamsungCloudAdvertisingId = "JobSamsungCloudAdvertisingId";
	@NonNull public static String JobSamsungReferrer = "JobSamsungReferrer";
	@NonNull public static String JobUpdateInstall = "JobUpdateInstall";


	/**
	 * Holds all 21 IDs from the region above, in a different order, including JobAlternateIp,
	 * which is built with JobType.Persistent. The Arrays.asList view is fixed-size, so add or
	 * remove throws UnsupportedOperationException.
	 */
	@NonNull public static List<String> PersistentJobs = Arrays.asList(
			JobConfig,
			JobConfigNotifyCompleted,
			JobBackFillPayloads,
			JobGoogleReferrer,
			JobGoogleAdvertisingId,
			JobSamsungCloudAdvertisingId,
			JobGoogleAppSetId,
			JobAmazonAdvertisingId,
			JobHuaweiReferrer,
			JobHuaweiAdvertisingId,
			JobSamsungReferrer,
			JobMetaAttributionId,
			JobMetaReferrer,

			JobInstall,
			JobUpdateInstall,

			JobPayloadQueueClicks,
			JobPayloadQueueUpdates,
			JobPayloadQueueIdentityLinks,
			JobPayloadQueueSessions,
			JobPayloadQueueEvents,

			JobAlternateIp
	);

	// endregion Jobs

	// region Public API Jobs =================================================================

	/**
	 * Priority is used to order for public API use
	 * <p>
	 * Priority 1 posts are basic settings
	 * Priority 2 posts are configurations
	 * Priority 3 posts are used to actually perform actions
	 */

	@NonNull public static String JobExecuteAdvancedInstruction = "JobExecuteAdvancedInstruction";
	/**
	 * Public API jobs are spread over the groups. Advanced instruction, privacy profile and
	 * consent are in priority 1; the register, limit-ad-tracking and install ID jobs are in
	 * priority 2; standard deeplink, event and default parameter jobs are in priority 3. Deferred
	 * deeplink and install attribution are in post-install.
	 */
	@NonNull public static String JobRegisterDeeplinksAugmentation = "JobRegisterDeeplinksAugmentation";
	@NonNull public static String JobRegisterDeeplinkWrapperDomain = "JobRegisterDeeplinkWrapperDomain";
	@NonNull public static String JobRegisterCustomIdentifier = "JobRegisterCustomIdentifier";
	@NonNull public static String JobRegisterCustomValue = "JobRegisterCustomValue";
	@NonNull public static String JobRegisterIdentityLink = "JobRegisterIdentityLink";
	@NonNull public static String JobSetAppLimitAdTracking = "JobSetAppLimitAdTracking";
	@NonNull public static String JobSetConsentState = "JobSetConsentState";
	@NonNull public static String JobUpdatePrivacyProfile = "JobUpdatePrivacyProfile";
	@NonNull public static String JobRetrieveInstallAttribution = "JobRetrieveInstallAttribution";
	@NonNull public static String JobRetrieveInstallId = "JobRetrieveInstallId";
	@NonNull public static String JobProcessDeferredDeeplink = "JobProcessDeferredDeeplink";
	@NonNull public static String JobProcessStandardDeeplink = "JobProcessStandardDeeplink";
	@NonNull public static String JobBuildEvent = "JobBuildEvent";
	@NonNull public static String JobRegisterDefaultEventParameter = "JobRegisterDefaultEventParameter";

	//region Public API Dependencies ==========================================================

	@NonNull public static String DependencyHostSleep = "DependencyHostSleep";
	/**
	 * Together with DependencyHostSleep, this ID makes up GroupSleep.
	 */
	@NonNull public static String DependencyPrivacyProfileSleep = "DependencyPrivacyProfileSleep";

	@NonNull public static String DependencyAttributionWait = "DependencyAttributionWait";
	/**
	 * GroupInstallComplete lists this dependency, not JobInstall, next to GroupInstallStart.
	 */
	@NonNull public static String DependencyInstallCompleted = "DependencyInstallCompleted";
	/**
	 * GroupQueuesBase lists this and DependencyInstallTrackingWait, so the queue phase also takes
	 * in rate limiting and install tracking.
	 */
	@NonNull public static String DependencyRateLimit = "DependencyRateLimit";
	@NonNull public static String DependencyInstallTrackingWait = "DependencyInstallTrackingWait";
	@NonNull public static String DependencyClickTrackingWait = "DependencyClickTrackingWait";
	@NonNull public static String DependencyIdentityLinkTrackingWait = "DependencyIdentityLinkTrackingWait";

	//endregion Public API Dependencies =======================================================

	//region Public API Monitors ==============================================================

	@NonNull public static String MonitorNetworkChange = "MonitorNetworkChange";

	//endregion Public API Monitors ===========================================================

	//region Order Jobs =======================================================================

	@NonNull public static String OrderIdEvents = "OrderIdEvents";

	//endregion Order Jobs ====================================================================

	//endregion Public API Jobs

	// region Groups ==========================================================================

	/**
	 * GroupPublicApiPriority1 IDs
	 */
	@NonNull public static String GroupPublicApiPriority1Complete = "GroupPublicApiPriority1Complete";

	/**
	 * GroupPublicApiPriority2 IDs
	 */
	@NonNull public static String GroupPublicApiPriority2Start = "GroupPublicApiPriority2Start";
	@NonNull public static String GroupPublicApiPriority2Complete = "GroupPublicApiPriority2Complete";

	/**
	 * GroupPublicApiPriority3 IDs
	 */
	@NonNull public static String GroupPublicApiPriority3Start = "GroupPublicApiPriority3Start";
	@NonNull public static String GroupPublicApiPriority3Complete = "GroupPublicApiPriority3Complete";


	/**
	 * GroupPublicApiPostInstall IDs
	 */
	@NonNull public static String GroupPublicApiPostInstallStart = "GroupPublicApiPostInstallStart";
	@NonNull public static String GroupPublicApiPostInstallComplete = "GroupPublicApiPostInstallComplete";

	/**
	 * GroupConfig IDs
	 */
	@NonNull public static String GroupConfigStart = "GroupConfigStart";
	@NonNull public static String GroupConfigComplete = "GroupConfigComplete";

	/**
	 * GroupInstall IDs
	 */
	@NonNull public static String GroupInstallStart = "GroupInstallStart";
	@NonNull public static String GroupInstallComplete = "GroupInstallComplete";

	/**
	 * GroupQueues IDs
	 */
	@NonNull public static String GroupQueuesStart = "GroupQueuesStart";
	@NonNull public static String GroupQueuesComplete = "GroupQueuesComplete";
	@NonNull public static String GroupQueuesBase = "GroupQueuesBase";

	/**
	 * GroupSleep ID
	 */
	@NonNull public static String GroupSleep = "GroupSleep";

	/**
	 * GroupDatapoints IDs
	 */
	@NonNull public static String GroupDatapointsStart = "GroupDatapointsStart";
	/**
	 * Both GroupInstallStart and GroupQueuesStart list this ID, so install and queues come after
	 * every datapoint job, JobAlternateIp included.
	 */
	@NonNull public static String GroupDatapointsComplete = "GroupDatapointsComplete";

	// endregion Groups

	public Jobs()
	{
	}

	/**
	 * Closes the config phase by listing GroupConfigStart and JobConfig.
	 */
	@NonNull
	public static Group buildGroupConfigComplete()
	{
		return new Group("Base", CategoryConfig, GroupConfigComplete,
				Arrays.asList(
						GroupConfigStart,
						JobConfig
				)
		);
	}

	@NonNull
	public static Group buildGroupConfigStart()
	{
		// Config begins after public API priority 2 completes, and priority 2 itself follows
		// priority 1.
		return new Group("Base", CategoryConfig, GroupConfigStart,
				Collections.singletonList(
						GroupPublicApiPriority2Complete
				)
		);
	}

	@NonNull
	public static Group buildGroupDatapointsComplete()
	{
		// Lists GroupDatapointsStart and 11 datapoint jobs; JobAlternateIp lists
		// GroupDatapointsStart in turn, which places it between the two datapoint groups.
		return new Group("Base", CategoryDatapoints, GroupDatapointsComplete,
				Arrays.asList(
						GroupDatapointsStart,
						JobAmazonAdvertisingId,
						JobGoogleAdvertisingId,
						JobGoogleAppSetId,
						JobGoogleReferrer,
						JobHuaweiAdvertisingId,
						JobHuaweiReferrer,
						JobMetaAttributionId,
						JobMetaReferrer,
						JobSamsungCloudAdvertisingId,
						JobSamsungReferrer,
						JobAlternateIp
				)
		);
	}

	@NonNull
	public static Group buildGroupDatapointsStart()
	{
		// The datapoints phase follows config completion.
		return new Group("Base", CategoryDatapoints, GroupDatapointsStart,
				Collections.singletonList(
						GroupConfigComplete
				)
		);
	}

	@NonNull
	public static Group buildGroupInstallComplete()
	{
		return new Group("Base", CategoryInstall, GroupInstallComplete,
				Arrays.asList(
						GroupInstallStart,
						DependencyInstallCompleted
				)
		);
	}

	@NonNull
	public static Group buildGroupInstallStart()
	{
		// Lists GroupConfigComplete alongside GroupDatapointsComplete, although config already
		// lies upstream of datapoints through GroupDatapointsStart.
		return new Group("Base", CategoryInstall, GroupInstallStart,
				Arrays.asList(
						GroupConfigComplete,
						GroupDatapointsComplete
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPostInstallComplete()
	{
		return new Group("Base", CategoryPublicApiPostInstall, GroupPublicApiPostInstallComplete,
				Arrays.asList(
						GroupPublicApiPostInstallStart,
						JobProcessDeferredDeeplink,
						JobRetrieveInstallAttribution
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPostInstallStart()
	{
		// Post-install starts once install completes; JobRetrieveInstallAttribution sits in this
		// phase.
		return new Group("Base", CategoryPublicApiPostInstall, GroupPublicApiPostInstallStart,
				Collections.singletonList(
						GroupInstallComplete
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPriority1Complete()
	{
		// Priority 1 has no Start group and its list holds only jobs, which makes it the root of
		// the public API chain.
		return new Group("Base", CategoryPublicApiPriority1, GroupPublicApiPriority1Complete,
				Arrays.asList(
						JobExecuteAdvancedInstruction,
						JobUpdatePrivacyProfile,
						JobSetConsentState
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPriority2Complete()
	{
		return new Group("Base", CategoryPublicApiPriority2, GroupPublicApiPriority2Complete,
				Arrays.asList(
						GroupPublicApiPriority2Start,
						JobRegisterCustomValue,
						JobRegisterCustomIdentifier,
						JobRegisterDeeplinksAugmentation,
						JobRegisterDeeplinkWrapperDomain,
						JobSetAppLimitAdTracking,
						JobRegisterIdentityLink,
						JobRetrieveInstallId
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPriority2Start()
	{
		// Priority 2 starts after priority 1 completes.
		return new Group("Base", CategoryPublicApiPriority2, GroupPublicApiPriority2Start,
				Collections.singletonList(
						GroupPublicApiPriority1Complete
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPriority3Complete()
	{
		return new Group("Base", CategoryPublicApiPriority3, GroupPublicApiPriority3Complete,
				Arrays.asList(
						GroupPublicApiPriority3Start,
						JobProcessStandardDeeplink,
						JobBuildEvent,
						JobRegisterDefaultEventParameter
				)
		);
	}

	@NonNull
	public static Group buildGroupPublicApiPriority3Start()
	{
		// Priority 3 starts after priority 2 completes, and so does config through
		// GroupConfigStart; the queue start group then lists priority 3 completion.
		return new Group("Base", CategoryPublicApiPriority3, GroupPublicApiPriority3Start,
				Collections.singletonList(
						GroupPublicApiPriority2Complete
				)
		);
	}

	@NonNull
	public static Group buildGroupQueuesBase()
	{
		// Combines queue start, payload back-fill, install completion, sleep, and the rate-limit
		// and install-tracking dependencies into one ID, which the queue completion group lists.
		return new Group("Base", CategoryQueues, GroupQueuesBase,
				Arrays.asList(
						GroupQueuesStart,
						JobBackFillPayloads,
						GroupInstallComplete,
						GroupSleep,
						DependencyRateLimit,
						DependencyInstallTrackingWait
				)
		);
	}

	@NonNull
	public static Group buildGroupQueuesComplete()
	{
		return new Group("Base", CategoryQueues, GroupQueuesComplete,
				Arrays.asList(
						GroupQueuesBase,
						JobPayloadQueueUpdates,
						JobPayloadQueueClicks,
						JobPayloadQueueIdentityLinks,
						JobPayloadQueueEvents,
						JobPayloadQueueSessions
				)
		);
	}

	@NonNull
	public static Group buildGroupQueuesStart()
	{
		// Queues start after config, public API priority 3 and datapoints complete.
		// JobPayloadQueueEvents, for example, is reached through GroupQueuesComplete, then
		// GroupQueuesBase, then this group.
		return new Group("Base", CategoryQueues, GroupQueuesStart,
				Arrays.asList(
						GroupConfigComplete,
						GroupPublicApiPriority3Complete,
						GroupDatapointsComplete
				)
		);
	}

	@NonNull
	public static Group buildGroupSleep()
	{
		// Has no Start group and lists only the host and privacy profile sleep dependencies.
		return new Group("Base", CategorySleep, GroupSleep,
				Arrays.asList(
						DependencyHostSleep,
						DependencyPrivacyProfileSleep
				)
		);
	}
}
