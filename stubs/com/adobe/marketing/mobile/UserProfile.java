// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves. Analytics records nothing: no identity is known and URLs pass unchanged.
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<? extends Extension> EXTENSION = Extension.class;

    private UserProfile() {
    }
}
