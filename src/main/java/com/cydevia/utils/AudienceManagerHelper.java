package com.cydevia.utils;

import android.text.TextUtils;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.cydevia.common.privacy.repository.ConsentRepo;
import com.cydevia.debug.Diagnostics;
import com.cydevia.login.repository.UserManager;

import io.branch.referral.Branch;

/**
 * Reads the Adobe visitor identifiers and sets them as request metadata on the Branch instance,
 * provided performance tracking is allowed and the user is not under 18.
 */
public class AudienceManagerHelper implements Runnable {
    private static final String TAG = "AudienceManagerHelper";

    private Branch branchInstance;

    public AudienceManagerHelper() {
    }

    public AudienceManagerHelper(Branch branchInstance) {
        this.branchInstance = branchInstance;
    }

    @Override
    public void run() {
        // Nothing is read or sent without a Branch instance, Performance consent, and a user who
        // is not under 18. The no-argument constructor leaves the instance null, so that path
        // always returns here.
        if (branchInstance == null || !ConsentRepo.INSTANCE.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)
                || UserManager.INSTANCE.isUserUnder18()) {
            return;
        }
        // Each lookup writes its own metadata key, so the visitor-id chain and the cloud-id lookup
        // do not depend on each other's result.
        Analytics.getVisitorIdentifier(vid -> {
            if (!TextUtils.isEmpty(vid)) {
                branchInstance.setRequestMetadata("$analytics_visitor_id", vid);
                return;
            }
            // No visitor id: fall back to the tracking identifier
            Analytics.getTrackingIdentifier(tid -> {
                if (!TextUtils.isEmpty(tid)) {
                    // This key is set only when the visitor id came back null or empty.
                    branchInstance.setRequestMetadata("$adobe_visitor_id", tid);
                }
            });
        });
        Identity.getExperienceCloudId(adobeId -> {
            if (!TextUtils.isEmpty(adobeId)) {
                branchInstance.setRequestMetadata("$marketing_cloud_visitor_id", adobeId);
                Diagnostics.v(TAG, "marketingCloudId is " + adobeId);
            }
        });
    }
}
