// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va;

/** Base of the delegate a {@link Heartbeat} is built with. */
public abstract class HeartbeatDelegate {
}
