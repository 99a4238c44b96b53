/*
 * Runs calls to a Twitter-style service on one background worker thread and hands their results
 * back to callers through typed callbacks. Each public request method wraps a service call in a
 * command object. Its run() does the network and cache work off the UI thread, and its ready()
 * copies the outcome into a shared result object. The worker then calls finish(), which posts the
 * callback to the activity's UI thread when that activity is still alive. Commands wait in a
 * single queue owned by TaskList, which pauses while an error dialog is open and restarts itself
 * if its loop dies. The friend and follower lists chain two commands: one fetches ids, and the
 * other looks up users in batches of 100.
 */
package com.handmark.tweetcaster.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.handmark.data.Joined;
import com.handmark.sportcaster.SportCaster;
import com.cydevia.twitapi.Json;
import com.cydevia.twitapi.TwitException;
import com.cydevia.twitapi.TwitExceptionNetworkError;
import com.cydevia.twitapi.TwitExceptionProtocolError;
import com.cydevia.twitapi.TwitObjectList;
import com.cydevia.twitapi.TwitSearchItem;
import com.cydevia.twitapi.TwitSearchItemList;
import com.cydevia.twitapi.TwitServiceSport;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;
import com.cydevia.twitapi.TwitUserList;
import com.cysario.sclib.R;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Owns the service client, the cache helper and the worker queue. The request methods below build
 * a command and hand it to taskList rather than calling the service on the caller's thread.
 */
public class SessionBase {
    
    /**
     * Result carrying two values, used by the cursor lists below, where data1 is the page of users
     * and data2 the next cursor.
     */
    public static final class TwitSerivceResultData2<T, D> extends TwitSerivceResult {
        public T data1;
        public D data2;
    }
    
    public static final class TwitSerivceResultData<T> extends TwitSerivceResult {
        public T data;
    }
    
    public static final class TwitSerivceResultEmpty extends TwitSerivceResult {
    }
    
    /**
     * The worker sets success to false before run() and to true after it returns. error holds the
     * exception when a failed command is finished, either directly or after its error dialog is
     * cancelled.
     */
    public static class TwitSerivceResult {
        public TwitException error;
        public boolean success;
    }
    
    /**
     * Callback shortcuts that let callers name the callback type by the shape of the result
     * instead of spelling out the nested generic.
     */
    public static abstract class TwitSerivceCallbackResultData2<T, D> extends TwitSerivceCallback<TwitSerivceResultData2<T, D>> {
        
    }
    
    public static abstract class TwitSerivceCallbackResultData<T> extends TwitSerivceCallback<TwitSerivceResultData<T>> {
        
    }
    
    public static abstract class TwitSerivceCallbackResultEmpty extends TwitSerivceCallback<TwitSerivceResultEmpty> {
        
    }
    
    /**
     * ready(result) receives the result after the command's own ready() has filled it. Whether it
     * runs on the UI thread depends on the branch taken in finish().
     */
    public static abstract class TwitSerivceCallback<T extends TwitSerivceResult> {

        public abstract void ready(T result);
    }

    /**
     * Each command subclass creates its matching result object in the constructor. This must
     * happen before the command is queued, because the worker writes result.success before calling
     * run().
     */
    public abstract class TwitServiceCommandResultData2<T, D> extends  TwitSerivceCommand<TwitSerivceResultData2<T,D>> {
        protected TwitServiceCommandResultData2(boolean blocking, boolean noninteractive, Activity activity, 
                TwitSerivceCallback<TwitSerivceResultData2<T,D>> callback) {
            super(blocking, noninteractive, activity, callback);
            result = new TwitSerivceResultData2<T, D>();
        }
        
    }
    
    public abstract class TwitServiceCommandResultData<T> extends  TwitSerivceCommand<TwitSerivceResultData<T>> {
        protected TwitServiceCommandResultData(boolean blocking, boolean noninteractive, Activity activity, 
                TwitSerivceCallback<TwitSerivceResultData<T>> callback) {
            super(blocking, noninteractive, activity, callback);
            result = new TwitSerivceResultData<T>();
        }
        
    }
    
    protected abstract class TwitServiceCommandResultEmpty extends TwitSerivceCommand<TwitSerivceResultEmpty> {
        protected TwitServiceCommandResultEmpty(boolean blocking, boolean noninteractive, Activity activity, 
                TwitSerivceCallback<TwitSerivceResultEmpty> callback) {
            super(blocking, noninteractive, activity, callback);
            result = new TwitSerivceResultEmpty();
        }
        
    }
    
    /**
     * Unit of work for the queue. run() is called on the worker thread and may throw; finish()
     * then calls ready() to move data from the command's own fields into result and delivers
     * result to the callback. blocking shows a progress dialog for the command's lifetime and
     * changes its queue position. noninteractive makes network and protocol errors go straight to
     * the callback instead of a dialog.
     */
    protected abstract class TwitSerivceCommand<T extends TwitSerivceResult> {
        protected abstract void run() throws TwitException;
        protected abstract void ready();
        protected T result;
        private boolean blocking;
        private boolean noninteractive;
        private ProgressDialog pd;
        private Activity activity;
        private TwitSerivceCallback<T> callback;
        /**
         * A blocking command needs a non-null activity, since its text is read here. It must also
         * be built on a thread that may show dialogs, because the progress dialog appears at
         * construction time, before the command is queued.
         */
        protected TwitSerivceCommand(boolean blocking, boolean noninteractive, Activity activity, 
                TwitSerivceCallback<T> callback)
        {
            this.activity = activity;
            this.blocking = blocking;
            this.noninteractive = noninteractive;
            this.callback = callback;
            if (blocking) {
                pd = ProgressDialog.show(activity, null, activity.getText(R.string.title_processing_long)); 
            }
        }
        /**
         * ready() runs on whichever thread calls finish: the worker for normal completion, or the
         * UI thread when finishing from an error dialog. The callback step is posted to the UI
         * thread only while the activity is alive. With no activity, as in getJoinedTimeline, or
         * with a finishing one, it runs inline on the calling thread.
         */
        final void finish() {
            ready();
            final Runnable cb = new Runnable() {
                public void run() {
                    // The progress dialog is dismissed only while the activity is alive, so no
                    // dismiss is attempted on a window that is going away.
                    if (blocking && activity != null && !activity.isFinishing()) {
                        pd.dismiss();
                    }
                    if (callback != null) {
                        callback.ready(result);
                    }
                    // Dropping the activity and callback afterwards releases them, and means a
                    // repeated finish would deliver nothing to the caller.
                    activity = null;
                    callback = null;
                }
            };
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(cb);
            } else {
                cb.run();
            }
        }
    };
    
    /**
     * Single worker thread that drains task_list. Blocking tasks are appended and taken from the
     * end, so the newest blocking task runs first. Non-blocking tasks are inserted at the front,
     * so they run after every queued blocking task, in the order they were added. Example: adding
     * non-blocking A, non-blocking B, then blocking C gives the list [B, A, C] and the run order
     * C, A, B.
     */
    protected class TaskList extends Thread {
        private ArrayList<TwitSerivceCommand<?>> task_list = 
            new ArrayList<TwitSerivceCommand<?>>();
        /**
         * While this is true the worker takes no tasks. It is set when an error dialog opens and
         * cleared, together with notifyAll, by whichever dialog action ends it.
         */
        private boolean error_dialog_showing;

        public void run() {
            boolean exit = false;
            try {
                while (true) {
                    TwitSerivceCommand<?> task;
                    synchronized (this) {
                        // Waits on this TaskList's monitor, which addTask and the dialog handlers
                        // notify.
                        if (error_dialog_showing || task_list.size() == 0) {
                            try {
                                wait();
                            } catch (InterruptedException e) {
                                // An interrupt is the only exit that suppresses the restart in the
                                // finally block.
                                exit = true;
                                break;
                            }
                        }
                        // Both conditions are checked again after waking, because a notify from a
                        // new task may arrive while a dialog still holds the queue, or the wait
                        // may end with nothing to do.
                        if (error_dialog_showing || task_list.size() == 0) {
                            continue;
                        }
                        // Only the removal needs the lock. The task itself runs unlocked, so
                        // addTask is never held up by a slow network call.
                        task = task_list.remove(task_list.size() - 1);
                    }
                    // Reset here so that a task put back by Retry counts as failed until its run()
                    // completes again.
                    task.result.success = false;
                    try {
                        task.run();
                        task.result.success = true;
                    } catch (final TwitException ex) {
                    	ex.printStackTrace();
                        // Only network and protocol errors can get a dialog. Any other
                        // TwitException, a noninteractive task, or a task without a live activity
                        // records the error and falls through to finish() below.
                        final boolean is_ne = ex instanceof TwitExceptionNetworkError;
                        final boolean is_pe = ex instanceof TwitExceptionProtocolError;
                        if (task.noninteractive || (!is_ne && !is_pe) || 
                                task.activity == null || task.activity.isFinishing()) {
                            task.result.error = ex;
                        } else {
                            // Setting this pauses the queue until the dialog is resolved, so later
                            // tasks neither run nor open more dialogs behind it.
                            error_dialog_showing = true;
                            task.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Hides rather than dismisses the progress dialog, so it can
                                    // be shown again on Retry or cancel.
                                    if (task.blocking) {
                                        task.pd.hide();
                                    }
                                    // asks to wait limit
                                    if(ex != null && ex.getMessage() != null && ex.getMessage().contains("150 requests per hour")) {
                                        // A message containing the hourly request-limit text skips
                                        // the dialog: the task finishes with the error at once and
                                        // the queue is released.
                                        task.result.error = ex;
                                        task.finish();
                                        synchronized (TaskList.this) {
                                            error_dialog_showing = false;
                                            TaskList.this.notifyAll();
                                        }
                                    	return;
                                    }
                                    // The dialog message is the localized network or protocol
                                    // error title, followed by the exception message on a new
                                    // line.
                                    AlertDialog.Builder adb = new AlertDialog.Builder(task.activity) 
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setTitle(R.string.title_attention)
                                        .setMessage((is_ne ? 
                                                    task.activity.getText(R.string.title_network_error) : 
                                                    task.activity.getText(R.string.title_protocol_error)) + 
                                                    "\n" + ex.getMessage())
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            // Single failure exit for the dialog: back, Cancel and
                                            // OK all end here through cancel(). It restores the
                                            // hidden progress dialog, finishes the task with the
                                            // error (finish's callback step dismisses that
                                            // dialog), and then releases the queue.
                                            public void onCancel(DialogInterface di) {
                                                if (task.blocking && task.activity != null) {
                                                    task.activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            task.pd.show();
                                                        }
                                                    });
                                                }
                                                task.result.error = ex;
                                                task.finish();
                                                synchronized (TaskList.this) {
                                                    error_dialog_showing = false;
                                                    TaskList.this.notifyAll();
                                                }
                                            }
                                        });
                                    // Network errors offer Retry and Cancel; protocol errors offer
                                    // only an OK button that behaves like cancel.
                                    if (is_ne) {
                                        adb.setPositiveButton(R.string.label_retry, 
                                                new DialogInterface.OnClickListener() {
                                                    // Retry shows the progress dialog again and
                                                    // re-queues the same command object, which keeps its
                                                    // result and callback.
                                                    public void onClick(DialogInterface di, int which) {
                                                        if (task.blocking) {
                                                            task.activity.runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    task.pd.show();
                                                                }
                                                            });
                                                        }
                                                        synchronized (TaskList.this) {
                                                            // Appended at the end, so the worker takes it next
                                                            // as soon as the queue is released here.
                                                            task_list.add(task);
                                                            error_dialog_showing = false;
                                                            TaskList.this.notifyAll();
                                                        }
                                                    }
                                                });
                                        adb.setNegativeButton(R.string.label_cancel, 
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface di, int which) {
                                                        di.cancel();
                                                    }
                                                });
                                    } else {
                                        adb.setNeutralButton(R.string.label_ok, 
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface di, int which) {
                                                        di.cancel();
                                                    }
                                                });
                                    }
                                    adb.show();
                                }
                            });
                            // Skips finish() for now. It is called later from the dialog on the UI
                            // thread or, on Retry, after the task runs again.
                            continue;
                        }
                    }
                    // Reached on success and on errors handled without a dialog.
                    task.finish();
                }
            } finally {
                // Any other exit, such as an unchecked exception thrown from a task, starts a new
                // TaskList. The new thread takes over the same task_list object, so queued tasks
                // are kept, though the task that was running is not re-queued.
                if (!exit) {
                    // restart after unexpected termination
                    TaskList next = new TaskList();
                    next.task_list = task_list;
                    // Later addTask calls made through taskList reach the new thread; because the
                    // field is volatile, other threads see the swap.
                    taskList = next;
                    next.start();
                }
            }
        }
        
        /**
         * Inserts by the blocking flag as described on the class, then wakes the worker. It may be
         * called from any thread, including from a command's ready() running on the worker itself.
         */
        public void addTask(TwitSerivceCommand<?> task) {
            synchronized (this) {
                if (task.blocking) {
                    task_list.add(task);
                } else {
                    task_list.add(0, task);
                }
                notifyAll();
            }
        }
    }
    
    protected final TwitServiceSport twitService;
    /**
     * Replaced by TaskList when its worker restarts, which is why this field is volatile.
     */
    protected volatile TaskList taskList;
    protected final SessionCache sessionCache;

    /**
     * Starts the worker at construction, so commands can be queued as soon as the session exists.
     */
    protected SessionBase(SessionCache sessionCache) {
        this.sessionCache = sessionCache;
        this.twitService = new TwitServiceSport();
        this.taskList = new TaskList();
        this.taskList.start();
    }
    
    long account_id = 0;
    
    /**
     * Delegates to the service client directly, without the queue, so it runs on the caller's
     * thread.
     */
    public String getVerifyCredentialsSignature(String url) {
        return twitService.getVerifyCredentialsSignature(url);
    }
    
    /**
     * Returns a paged list whose loadData queues one noninteractive search per page of
     * PageDataList.PER_PAGE items, so errors reach the callback instead of a dialog. result.data
     * is the service's result list as returned, not passed through sessionCache.
     */
    public final PageDataList<TwitSearchItem> search(final boolean blocking, final String query, final String geocode) {
        return new PageDataList<TwitSearchItem>() {
            void loadData(final Integer next_page, Activity activity, 
                    SessionBase.TwitSerivceCallbackResultData<ArrayList<TwitSearchItem>> callback) {
                taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitSearchItem>>(blocking, true, activity, callback) {
                    TwitSearchItemList searchResultList;
                    @Override
                    public void run() throws TwitException {
                        searchResultList = twitService.search(query, geocode, next_page, PageDataList.PER_PAGE);
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data = searchResultList.results;
                        }
                    }
                });       
            }
        };
    }
    
    /**
     * Fetches one user by screen name on the worker, writes the raw user to the database cache,
     * and returns it passed through sessionCache.prepareUser. The command is interactive, so
     * network and protocol errors raise the retry dialog while the activity is alive.
     */
    public final void getUser(final String screen_name, Activity activity, 
            SessionBase.TwitSerivceCallbackResultData<TwitUser> callback, final boolean blocking) {
        taskList.addTask(new TwitServiceCommandResultData<TwitUser>(blocking, false, activity, callback) {
            TwitUser user;
            @Override
            public void run() throws TwitException {
                user = twitService.getUser(null, screen_name);
                Kernel.getDBCacheManager().putUser(user);
            }
            @Override
            public void ready() {
                if (result.success) {
                    result.data = sessionCache.prepareUser(user, true);
                }
            }
        });
    }

    /**
     * Always non-blocking and interactive. The status goes through sessionCache.prepareStatus
     * before it reaches the callback.
     */
    public final void getStatus(final String id, Activity activity, 
            final SessionBase.TwitSerivceCallbackResultData<TwitStatus> callback) {
        taskList.addTask(new TwitServiceCommandResultData<TwitStatus>(false, false, activity, callback) {
            TwitStatus s;
            @Override
            public void run() throws TwitException {
            	s = twitService.statusShow(id);
            }
            @Override
            public void ready() {
            	if (result.success) {
            	    result.data = sessionCache.prepareStatus(s, true);
            	}
            }
        });
    }

    /**
     * Chunked timeline for one user. loadData queues a noninteractive fetch bounded by since_id,
     * max_id and count, and loadCacheData rebuilds a chunk from stored JSON; both pass the
     * statuses through sessionCache.prepareStatuses.
     */
    public final ChunkDataList<TwitStatus> getUserTimeline(final String user_id) {
        return new ChunkDataList<TwitStatus>() {
            public void loadData(final String since_id, final String max_id, final String count, 
                                Activity activity, TwitSerivceCallbackResultData<ArrayList<TwitStatus>> callback) {
                taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitStatus>>(
                        false, true, activity, callback) {
                    ArrayList<TwitStatus> res;
                    @Override
                    public void run() throws TwitException {
                        res = twitService.getUserTimeline(user_id, null, since_id, max_id, count, null);
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data = sessionCache.prepareStatuses(res);
                        }
                    }
                });       
            }
            // The annotation covers the unchecked cast of the parsed JSON value to a list of
            // statuses.
            @SuppressWarnings("unchecked")
            @Override
            public ArrayList<TwitStatus> loadCacheData(BufferedInputStream is) throws Exception {
                return sessionCache.prepareStatuses((ArrayList<TwitStatus>)Json.read(is, TwitStatus.class));
            }
        };
    }
    
    /**
     * Stores the list's statuses only in the database cache. On success the callback receives
     * true, not the tweets themselves.
     */
    public final void getListStatuses(Activity activity, final String user_name, final String list_name, final String since_id,
            final String max_id, final String count, 
            final SessionBase.TwitSerivceCallbackResultData<Boolean> callback) {
        taskList.addTask(new TwitServiceCommandResultData<Boolean>(false, false, activity, callback) {
            ArrayList<TwitStatus> res;
            @Override
            public void run() throws TwitException {
                if(SportCaster.LOG) System.out.println("getList start");
                res = twitService.getListStatuses(user_name, list_name, since_id, max_id, count, null);
                if(SportCaster.LOG) System.out.println("getList put " + res.size());
                Kernel.getDBCacheManager().putTweets(res);
            }
            @Override
            public void ready() {
                if (result.success) {
                    result.data = true;
                }
            }
        });       
    }
    
    /**
     * Loads every enabled Joined source, or only the one at onlyIndex when it is not -1, and
     * updates the load-more and gap rows in DBCacheManager for each. No activity is passed, so
     * errors never raise a dialog and the callback runs on the worker thread. The same list is
     * changed in place and returned as result.data.
     */
    public final void getJoinedTimeline(final Context context, final List<Joined> list, final int onlyIndex, final long sinceId, final long maxId, final boolean down,
            final String count, final SessionBase.TwitSerivceCallbackResultData<List<Joined>> callback) {
        taskList.addTask(new TwitServiceCommandResultData<List<Joined>>(false, false, null, callback) {
            @Override
            public void run() throws TwitException {
                if(SportCaster.LOG) System.out.println("getJoinedTimeline start " + list.size());
                int c = 0;
                for(Joined j : list) {
                    // With onlyIndex -1 the short-circuit skips c++, so c only counts entries when
                    // a single index is selected. For example, onlyIndex 2 loads the third entry
                    // and zeroes newTweets on all the others.
                    if(onlyIndex == -1 || onlyIndex == c++) {
                        if(j.enabled) {
                            // A zero sinceId means no explicit lower bound. When not loading
                            // downward, the source resumes just below its own stored sinceId; for
                            // example, j.sinceId 500 gives sinceLoadedId 499. When loading
                            // downward, or when no sinceId is stored, 0 is used.
                            if(sinceId == 0) {
                            	if(!down && j.sinceId != 0) {
                            		j.sinceLoadedId = j.sinceId - 1;
                            	} else {
                            		j.sinceLoadedId = 0;
                            	}
                            } else {
                                j.sinceLoadedId = sinceId;
                            }
                            // Mirror rule for the upper bound: only a downward load with a stored
                            // maxId uses maxId minus one (900 gives 899). Otherwise 0 is used,
                            // unless maxId was passed in.
                            if(maxId == 0) {
                            	if(down && j.maxId != 0) {
                            		j.maxLoadedId = j.maxId - 1;
                            	} else {
                            		j.maxLoadedId = 0;
                            	}
                            } else {
                                j.maxLoadedId = maxId;
                            }
                            // After load() returns, the source's newTweets and lastLoadedId decide
                            // the load-more and gap updates below.
                            j.load(context, twitService, count);
                            // update load more row if needed
                            if(down && j.newTweets == 0) {
                                // A downward load that brought no new tweets removes the load-more
                                // row; any other load refreshes it for this source's selection and
                                // value.
                                DBCacheManager.instance(context).removeLoadMore(j.selection);
                            } else {
                                DBCacheManager.instance(context).updateLoadMore(j.selection, j.value);
                            }
                            // add gap if not switched
                            if(!down && j.sinceId != 0 && j.lastLoadedId > j.sinceId) {
                                // When a non-downward load ends with lastLoadedId above the stored
                                // sinceId, that span is recorded as a gap. Otherwise a request
                                // with both bounds given removes any gap.
                                DBCacheManager.instance(context).updateGap(j.selection, j.value, j.sinceId, j.lastLoadedId);
                            } else {
                                if(sinceId != 0 && maxId != 0) DBCacheManager.instance(context).removeGap(j.selection);
                            }
                        } else {
                            // Disabled sources, like unselected ones, are not loaded, but their
                            // newTweets is reset to 0.
                            j.newTweets = 0;
                        }
                    } else {
                        j.newTweets = 0;
                    }
                }
            }
            @Override
            public void ready() {
                if (result.success) {
                    result.data = list;
                }
            }
        });       
    }
    
    /**
     * Broadcasts an intent whose action is the given string. A null context, or a null or empty
     * string, sends nothing.
     */
    public void send(Context c, String mes) {
        if(c != null && mes != null && mes.length() != 0) {
            Intent i = new Intent();
            i.setAction(mes);
            c.sendBroadcast(i);
        }
    }

    /**
     * Can call the callback twice. The first call, made when the database already holds members,
     * delivers users built from the cache. The second delivers the final result after paging
     * through the service. The command is interactive, so network errors can open the retry
     * dialog.
     */
    public final void getListMembers(Activity activity, final String list_owner_name, final String list_name,
            final SessionBase.TwitSerivceCallbackResultData<ArrayList<TwitUser>> callback) {
            taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitUser>>(false, false, activity, callback) {
        	ArrayList<TwitUser> users = new ArrayList<TwitUser>();
	        @Override
	        public void run() throws TwitException {
	        	// get list members from the list in cache db
	        	Set<String> set = Kernel.getDBCacheManager().getListMembers(list_owner_name, list_name);
	        	// put list members for quickly display of UI list 
	        	if(callback != null && set.size() > 0) {
	        		// A list separate from the command's users field, so the early result is not
	        		// changed by the server fetch that follows.
	        		final ArrayList<TwitUser> users = new ArrayList<TwitUser>();
	        		for(String id : set) {
	        			TwitUser t = Kernel.getDBCacheManager().getTwitUser(Long.parseLong(id));
		        		if(t != null) users.add(t);
	        		}

	            	// Posted to the UI thread directly rather than through finish(), and only when
	            	// an activity is given. Cached ids with no stored user are skipped.
	            	if(activity != null) activity.runOnUiThread(new Runnable() {
	                    public void run() {
	                        TwitSerivceResultData<ArrayList<TwitUser>> cached = new TwitSerivceResultData<ArrayList<TwitUser>>();
	                        cached.success = true;
	                        cached.data = users;
	                        callback.ready(cached);
	                    }
	                });
	        	}
	        	// connect to server and load all member users
	            this.users.clear();
	            // Cursor paging starts at "-1" and stops when the service returns "0"; each page's
	            // users are appended in order.
	            String cursor = "-1";
	            while(!cursor.equals("0")) {
		        	TwitUserList user_list = twitService.getListMembers(list_owner_name, list_name, cursor);
		        	cursor = user_list.next_cursor;
		        	this.users.addAll(user_list.users);
	            }

        	// put in cache db
        	for(TwitUser u : this.users) set.add(u.id);
        	// The stored member ids are the union of the cached ids and the ids just fetched, and
        	// the fetched users are cached as well.
        	Kernel.getDBCacheManager().putMembersToList(list_owner_name, list_name, set);
        	Kernel.getDBCacheManager().putUsers(this.users);
	        }

	        @Override
	        public void ready() {
	            if (result.success) {
	                	result.data = users; 
	            }
	        }
	    });       
    }
    
    /**
     * One page of user search results, written to the database cache and returned without going
     * through sessionCache.
     */
    public final void getSearch(Activity activity, final String value, final int page, final int count,
	            final SessionBase.TwitSerivceCallbackResultData<ArrayList<TwitUser>> callback) {
	    taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitUser>>(false, false, activity, callback) {
		ArrayList<TwitUser> users = new ArrayList<TwitUser>();
        @Override
        public void run() throws TwitException {
        	users =  twitService.searchUsers(value, page, count);
        	Kernel.getDBCacheManager().putUsers(users);
        }
        
        @Override
        public void ready() {
            if (result.success) {
                	result.data = users; 
            }
        }
    });       
	}

	/**
	 * Friends of a user, paged in two stages held in this list's own state. Ids come from the
	 * service by cursor into the ids buffer, and each loadData call looks up the next batch of up
	 * to 100 of them. The cursor argument is not used; id_cursor keeps the service cursor between
	 * calls.
	 */
	public CursorDataList<TwitUser> getUserFriends(final String user_id, final String screen_name) {
        return new CursorDataList<TwitUser>() {
            ArrayList<String> ids = new ArrayList<String>();
            String id_cursor;
            ArrayList<TwitUser> user_list;
			@Override
            void loadData(String cursor, Activity activity, 
                    TwitSerivceCallbackResultData2<ArrayList<TwitUser>,String> callback) {
                final TwitServiceCommandResultData2<ArrayList<TwitUser>, String> getTwitFriends = 
                    new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(false, true, activity, callback) {
					@Override
					public void run() throws TwitException {
					    ArrayList<String> next100Ids = new ArrayList<String>();
					    // Takes the first 100 buffered ids when more than 100 remain. For example,
					    // 250 ids are looked up in batches of 100, 100 and 50.
					    if(ids.size() > 100) {
					        for(int i = 0; i < 100; ++i) next100Ids.add(ids.get(i));
					        // Removing from index 99 down to 0 drops exactly the ids just copied,
					        // because removing high indices first leaves the lower ones in place.
					        for(int i = next100Ids.size() - 1; i >= 0; --i) ids.remove(i);
					    } else {
					        next100Ids.addAll(ids);
					        ids.clear();
					    }
                        user_list = twitService.lookUpUsers(next100Ids);
					    // Lookup results are put back into the order of the ids from the service,
					    // and ids that returned no user are dropped.
					    user_list = reorderUserList(next100Ids, user_list);
						// Every user in this list is marked "true" for following before caching,
						// overriding whatever the lookup returned.
						for(TwitUser u : user_list) u.following = "true"; // MAGIC force
						Kernel.getDBCacheManager().putUsers(user_list);
					}
					
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data1 = user_list;
                            // While buffered ids remain, the next cursor reported is "1"; once the
                            // buffer is empty, the service's id cursor is passed on. With 250 ids,
                            // the three calls report "1", "1", then id_cursor.
                            result.data2 = (ids.size() == 0 ? id_cursor : "1");
                        }
                    }
				};
                // Has no callback. On failure it reports through the list's own status,
                // lastException and fireOnChange, because the page callback belongs to the lookup
                // command.
                final TwitServiceCommandResultData<TwitObjectList> getTwitIds =
                    new TwitServiceCommandResultData<TwitObjectList>(false, true, activity, null) {
	                @Override
	                protected void run() throws TwitException {
	                    TwitObjectList twitObjects = twitService.getFriendIds(user_id, screen_name, id_cursor);
				        if(twitObjects != null) {
				            ids.addAll(twitObjects.ids);
				            id_cursor = twitObjects.next_cursor;
				        }
	                }
	                @Override
	                protected void ready() {
	                    // Runs on the worker. The lookup is non-blocking, so it goes to the front
	                    // of the list and runs after everything already queued.
	                    if(result.success) taskList.addTask(getTwitFriends);
	                    else {
	                    	status = 3;
	                    	lastException = result.error;
	    	        		fireOnChange();
	                    }
	                }
	            };
	            // With ids still buffered, the lookup runs directly; otherwise the id fetch runs
	            // first and its ready() queues the lookup.
	            if(ids.size() == 0) taskList.addTask(getTwitIds);
	            else taskList.addTask(getTwitFriends);
            }

			// Clears the buffer and the id cursor, so the next load starts again from the first
			// page of ids.
			@Override
			public void invalidate() {
				ids.clear();
				super.invalidate();
				id_cursor = null;
			}
			
        };
	}

    /**
     * Chunked statuses of a named list, loaded and read from cache the same way as
     * getUserTimeline.
     */
    public final ChunkDataList<TwitStatus> getListStatuses(final String user_name, final String list_name) {
        return new ChunkDataList<TwitStatus>() {
            public void loadData(final String since_id, final String max_id, final String count, 
                                Activity activity, TwitSerivceCallbackResultData<ArrayList<TwitStatus>> callback) {
                taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitStatus>>(
                        false, true, activity, callback) {
                    ArrayList<TwitStatus> res;
                    @Override
                    public void run() throws TwitException {
                        res = twitService.getListStatuses(user_name, list_name, since_id, max_id, count, null);
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data = sessionCache.prepareStatuses(res);
                        }
                    }
                });       
            }
            @SuppressWarnings("unchecked")
            @Override
            public ArrayList<TwitStatus> loadCacheData(BufferedInputStream is) throws Exception {
                return sessionCache.prepareStatuses((ArrayList<TwitStatus>)Json.read(is, TwitStatus.class));
            }
        };
    }
    
    /**
     * Favorites of one user, with the same loading and cache reading as getUserTimeline.
     */
    public final ChunkDataList<TwitStatus> getUserFavorites(final String user_id) {
        return new ChunkDataList<TwitStatus>() {
            public void loadData(final String since_id, final String max_id, final String count, 
                                Activity activity, TwitSerivceCallbackResultData<ArrayList<TwitStatus>> callback) {
                taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitStatus>>(
                        false, true, activity, callback) {
                    ArrayList<TwitStatus> res;
                    @Override
                    public void run() throws TwitException {
                    	res = twitService.getFavorites(user_id, null, since_id, max_id, count, null);
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data = sessionCache.prepareStatuses(res);
                        }
                    }
                });       
            }
            @SuppressWarnings("unchecked")
            @Override
            public ArrayList<TwitStatus> loadCacheData(BufferedInputStream is) throws Exception {
                return sessionCache.prepareStatuses((ArrayList<TwitStatus>)Json.read(is, TwitStatus.class));
            }
        };
    }
    
    /**
     * Uses the same two-stage id and lookup scheme as getUserFriends, but with follower ids.
     */
    public CursorDataList<TwitUser> getUserFollowers(final String user_id, final String screen_name) {
    	return new CursorDataList<TwitUser>() {
    		ArrayList<String> ids = new ArrayList<String>();
    		String id_cursor;
    		ArrayList<TwitUser> user_list;
            @Override
            void loadData(String cursor, Activity activity, 
                    TwitSerivceCallbackResultData2<ArrayList<TwitUser>,String> callback) {
                final TwitServiceCommandResultData2<ArrayList<TwitUser>, String> getFollowers = 
                    new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(false, true, activity, callback) {
                    @Override
                    public void run() throws TwitException {
                    	ArrayList<String> next100Ids = new ArrayList<String>();
                    	if(ids.size() > 100) {
	                    	for(int i = 0; i < 100; ++i) next100Ids.add(ids.get(i));
	                    	for(int i = next100Ids.size() - 1; i >= 0; --i) ids.remove(i);
                    	} else {
                    		next100Ids.addAll(ids);
                    		ids.clear();
                    	}
                        user_list = twitService.lookUpUsers(next100Ids);
                        user_list = reorderUserList(next100Ids, user_list);
                        // Follow state is cleared to null for every follower before caching,
                        // overriding whatever the lookup returned.
                        for(TwitUser u : user_list) u.following = null; // MAGIC undefined
                        Kernel.getDBCacheManager().putUsers(user_list);
                    }
                    
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data1 = user_list;
                            result.data2 = (ids.size() == 0 ? id_cursor : "1");
                        }
                    }
                };
                final TwitServiceCommandResultData<TwitObjectList> getTwitIds =
                    new TwitServiceCommandResultData<TwitObjectList>(false, true, activity, null) {
                    @Override
                    protected void run() throws TwitException {
                        TwitObjectList twitObjects = twitService.getFollowersIds(user_id, screen_name, id_cursor);
                        if(twitObjects != null) {
                            ids.addAll(twitObjects.ids);
                            id_cursor = twitObjects.next_cursor;
                        }
                    }
                    @Override
                    protected void ready() {
                        if(result.success) taskList.addTask(getFollowers);
                        else {
                            lastException = result.error;
                            status = 3;
                            fireOnChange();
                        }
                    }
                };
                if(ids.size() == 0) taskList.addTask(getTwitIds);
                else taskList.addTask(getFollowers);
            }
            
            @Override
            public void invalidate() {
            	ids.clear();
            	id_cursor = null;
            	super.invalidate();
            }
        };
    }
    
    /**
     * Builds a list in the order of required_order, matching users by id. Ids with no match are
     * skipped, and if a user id appears twice in list_to_reorder, the later one wins. For example,
     * ids [7, 3, 9] with users [9, 7] give [7, 9].
     */
    private ArrayList<TwitUser> reorderUserList(ArrayList<String> required_order, 
            ArrayList<TwitUser> list_to_reorder) {
        HashMap<String, TwitUser> map = new HashMap<String, TwitUser>();
        for (TwitUser user : list_to_reorder) {
            map.put(user.id, user);
        }
        ArrayList<TwitUser> list_reordered = new ArrayList<TwitUser>(list_to_reorder.size());
        for (String id : required_order) {
            TwitUser user = map.get(id);
            if (user != null) {
                list_reordered.add(user);
            }
        }
        return list_reordered;
    }

    /**
     * Suggested users for a slug, one cursor page per load. data1 holds the users prepared through
     * sessionCache, and data2 the service's next cursor.
     */
    public final CursorDataList<TwitUser> suggestedUsers(final String slug) {
        return new CursorDataList<TwitUser>() {
            @Override
            void loadData(final String cursor, Activity activity, 
                        SessionBase.TwitSerivceCallbackResultData2<ArrayList<TwitUser>,String> callback) {
                taskList.addTask(new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(
                        false, true, activity, callback) {
                    TwitUserList list;
                    @Override
                    public void run() throws TwitException {
                        list = twitService.suggestedUsers(slug, cursor);
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data1 = sessionCache.prepareUsers(list.users);
                            result.data2 = list.next_cursor;
                        }
                    }
                });       
            }
        };
    }

    /**
     * Recommendations come from a single call that ignores the cursor argument; the list's next
     * cursor is passed on as it is.
     */
    public final CursorDataList<TwitUser> recommendations() {
        return new CursorDataList<TwitUser>() {
            @Override
            void loadData(final String cursor, Activity activity, 
                        SessionBase.TwitSerivceCallbackResultData2<ArrayList<TwitUser>,String> callback) {
                taskList.addTask(new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(
                        false, true, activity, callback) {
                    TwitUserList list;
                    @Override
                    public void run() throws TwitException {
                        list = twitService.recommendations();
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data1 = sessionCache.prepareUsers(list.users);
                            result.data2 = list.next_cursor;
                        }
                    }
                });       
            }
        };
    }

    /**
     * Paged user search with PageDataList.PER_PAGE results per page, prepared through
     * sessionCache. The command is noninteractive, so errors go to the callback.
     */
    public final PageDataList<TwitUser> searchUsers(final String query) {
        return new PageDataList<TwitUser>() {
            void loadData(final Integer next_page, Activity activity, 
                    SessionBase.TwitSerivceCallbackResultData<ArrayList<TwitUser>> callback) {
                taskList.addTask(new TwitServiceCommandResultData<ArrayList<TwitUser>>(false, true, activity, callback) {
                    ArrayList<TwitUser> user_list;
                    @Override
                    public void run() throws TwitException {
                        user_list = twitService.searchUsers(query, next_page, PageDataList.PER_PAGE);
                    }
                    @Override
                    public void ready() {
                        if (result.success) {
                            result.data = sessionCache.prepareUsers(user_list);
                        }
                    }
                });       
            }
        };
    }
 
}
