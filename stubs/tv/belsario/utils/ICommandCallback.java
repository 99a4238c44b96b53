// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.utils;

/** Answers a request the SDK makes of the app. */
public interface ICommandCallback<T> {
    void onSuccess(T result);
}
