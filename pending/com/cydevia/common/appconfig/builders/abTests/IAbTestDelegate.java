package com.cydevia.common.appconfig.builders.abTests;

import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest;
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant;

/**
 * A null variant means the user runs no variant of that test.
 */
public interface IAbTestDelegate {
    Variant getVariantForTest(String abTestName, int userBucketNumber, String userUuid);

    java.util.List<kotlin.Pair<AbTest, Variant>> getActiveAbTestVariantPairs(int userBucketNumber, String userUuid);

    java.util.List<AbTest> getAbTests();
}
