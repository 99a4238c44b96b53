/*
 * Holds a log message with its optional format arguments and throwable, set once in the
 * constructor and only read afterwards; EMPTY is one shared instance whose fields are all null.
 */
package tv.belsario.repackaged;

/**
 *
 * LogRecord
 *
 * - a log message with optional format arguments and throwable
 *
 */
public class LogRecord
{
    public static LogRecord EMPTY = new LogRecord(null);

    private String message;
    private Throwable throwable;
    private Object[] args;

    public LogRecord(String message) { this(message, null, null); }

    public LogRecord(String message, Object[] args, Throwable throwable)
    {
        this.message = message;
        this.throwable = throwable;
        this.args = args;
    }

    public Object[] getArgs() { return args; }

    public String getMessage() { return message; }

    public Throwable getThrowable() { return throwable; }
}
