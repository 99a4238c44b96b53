// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), which no
// registry here serves. Analytics records nothing: no identity is known and URLs pass unchanged.
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState {
        UNKNOWN, AUTHENTICATED
    }
}
