/*
 * Holds the keys under which heartbeat tracking settings are read from the remote configuration.
 */
package com.handmark.utils;

public class UvpConst
{
    // Keys of the Adobe Heartbeat values in the remote configuration.
    public static final String HEARTBEAT_SITE_CATALYST_ADOBE_PUB_ID_KEY                = "heartbeatAdobePublisherId";
    public static final String HEARTBEAT_SITE_CATALYST_MARKETING_CLOUD_ID_KEY          = "heartbeatVisitorMarketingCloudOrgId";
    public static final String HEARTBEAT_SITE_CATALYST_SERVER_KEY                      = "heartbeatTrackingServer";
    public static final String HEARTBEAT_SITE_CATALYST_VISITOR_NAMESPACE_KEY           = "heartbeatVisitorNamespace";

}
