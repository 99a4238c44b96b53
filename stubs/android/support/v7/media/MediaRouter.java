// Stand-in for the mediarouter-v7 support library (android.support.v7.app.MediaRouteButton,
// android.support.v7.media), which no registry here serves.
package android.support.v7.media;

/** Media routes: the devices that media can play on. */
public final class MediaRouter {
    private MediaRouter() {
    }

    /** One route. */
    public static class RouteInfo {
        private RouteInfo() {
        }
    }
}
