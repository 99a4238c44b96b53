/*
 * Adapts a plain named logger to the marker-taking logging interface by dropping the marker and
 * calling the unmarked method at the same level. Each trace, debug, info, warn and error overload
 * takes the same message and arguments as its unmarked counterpart. Whether anything is written,
 * and how, is decided entirely by the subclass's unmarked implementations. The adapter itself
 * holds no state of its own.
 */
package tv.belsario.repackaged;

/**
 * Base logger that ignores the {@link LogMarker} argument and forwards each
 * call to the matching method without it.
 */
public abstract class AbstractLoggerAdapter extends BaseNamedLogger implements MarkerLogger {

    /**
     * Fixed stream identifier for Java serialization; changing it stops previously written
     * instances from being read back.
     */
    private static final long serialVersionUID = 9044267456635152283L;

    @Override
    public void logTrace(LogMarker level, String msg) {
        // The marker is discarded here, so a trace call gives the same output whatever marker is
        // passed.
        this.logTrace(msg);
    }

    @Override
    public void logTraceValue(LogMarker level, String msg, Object arg) {
        this.logTraceValue(msg, arg);
    }

    @Override
    public void logTraceValues(LogMarker level, String msg, Object arg0, Object arg1) {
        this.logTraceValues(msg, arg0, arg1);
    }

    @Override
    public void logTraceThrowable(LogMarker level, String msg, Throwable t) {
        this.logTraceThrowable(msg, t);
    }

    @Override
    public void logTraceArgs(LogMarker level, String msg, Object... args) {
        // The array is handed on as-is, so the unmarked varargs method gets the caller's array
        // rather than one wrapped inside another.
        this.logTraceArgs(msg, args);
    }

    @Override
    public boolean isTraceEnabled(LogMarker level) {
        // Because the marker is ignored, this answers the same for every marker, including null.
        return this.isTraceEnabled();
    }

    @Override
    public void logDebug(LogMarker level, String msg) {
        this.logDebug(msg);
    }

    @Override
    public void logDebugValue(LogMarker level, String msg, Object arg) {
        this.logDebugValue(msg, arg);
    }

    @Override
    public void logDebugValues(LogMarker level, String msg, Object arg0, Object arg1) {
        this.logDebugValues(msg, arg0, arg1);
    }

    @Override
    public void logDebugThrowable(LogMarker level, String msg, Throwable t) {
        this.logDebugThrowable(msg, t);
    }

    @Override
    public void logDebugArgs(LogMarker level, String msg, Object... args) {
        this.logDebugArgs(msg, args);
    }

    @Override
    public void logInfo(LogMarker level, String msg) {
        this.logInfo(msg);
    }

    @Override
    public void logInfoValue(LogMarker level, String msg, Object arg) {
        this.logInfoValue(msg, arg);
    }

    @Override
    public void logInfoValues(LogMarker level, String msg, Object arg0, Object arg1) {
        this.logInfoValues(msg, arg0, arg1);
    }

    @Override
    public void logInfoThrowable(LogMarker level, String msg, Throwable t) {
        this.logInfoThrowable(msg, t);
    }

    @Override
    public void logInfoArgs(LogMarker level, String msg, Object... args) {
        this.logInfoArgs(msg, args);
    }

    @Override
    public boolean isInfoEnabled(LogMarker level) {
        return this.isInfoEnabled();
    }

    @Override
    public void logWarn(LogMarker level, String msg) {
        this.logWarn(msg);
    }

    @Override
    public void logWarnValue(LogMarker level, String msg, Object arg) {
        this.logWarnValue(msg, arg);
    }

    @Override
    public void logWarnValues(LogMarker level, String msg, Object arg0, Object arg1) {
        this.logWarnValues(msg, arg0, arg1);
    }

    @Override
    public void logWarnThrowable(LogMarker level, String msg, Throwable t) {
        this.logWarnThrowable(msg, t);
    }

    @Override
    public void logWarnArgs(LogMarker level, String msg, Object... args) {
        this.logWarnArgs(msg, args);
    }

    @Override
    public boolean isWarnEnabled(LogMarker level) {
        return this.isWarnEnabled();
    }

    @Override
    public void logError(LogMarker level, String msg) {
        this.logError(msg);
    }

    @Override
    public void logErrorValue(LogMarker level, String msg, Object arg) {
        this.logErrorValue(msg, arg);
    }

    @Override
    public void logErrorValues(LogMarker level, String msg, Object arg0, Object arg1) {
        this.logErrorValues(msg, arg0, arg1);
    }

    @Override
    public void logErrorThrowable(LogMarker level, String msg, Throwable t) {
        this.logErrorThrowable(msg, t);
    }

    @Override
    public void logErrorArgs(LogMarker level, String msg, Object... args) {
        this.logErrorArgs(msg, args);
    }

    @Override
    public boolean isErrorEnabled(LogMarker level) {
        return this.isErrorEnabled();
    }

    @Override
    public boolean isEnabledForLevel(LogMarker level) {
        return this.isDebugEnabled();
    }

    @Override
    public String toString() {
        // Builds the label from the runtime class and the logger name; for example, a subclass
        // named a.b.FileLog with the name "net" gives "a.b.FileLog(net)".
        return this.getClass().getName() + "(" + this.getName() + ")";
    }

}
