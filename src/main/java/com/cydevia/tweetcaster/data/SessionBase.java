/*
 * Runs the session's Twitter requests as command objects on a single background worker thread and
 * hands each outcome to a callback. Each public method builds an anonymous command: its run() does
 * the network and cache work on the worker, and its ready() copies fields into the shared result
 * object. finish() then delivers the result on the activity's UI thread, or directly on the
 * calling thread when there is no live activity. The paged loaders return list objects whose
 * loadData() queues such commands. Network and protocol failures of interactive commands pause the
 * whole queue behind an alert dialog until the user retries or dismisses it.
 */
package com.cydevia.tweetcaster.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cydevia.data.Joined;
import com.cydevia.sportcaster.SportCaster;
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

public class SessionBase {

	public static final class TwitSerivceResultEmpty extends TwitSerivceResult {
	}
	public static final class TwitSerivceResultData<T> extends TwitSerivceResult {
		public T data;
	}

	public static final class TwitSerivceResultData2<T,D> extends TwitSerivceResult {
		public T data1;
		public D data2;
	}
	public static abstract class TwitSerivceCallback<T extends TwitSerivceResult> {
		public abstract void ready(T result);
	}

	public static abstract class TwitSerivceCallbackResultEmpty extends TwitSerivceCallback<TwitSerivceResultEmpty> {
	}

	public static abstract class TwitSerivceCallbackResultData<T> extends TwitSerivceCallback<TwitSerivceResultData<T>> {
	}

	public static abstract class TwitSerivceCallbackResultData2<T, D> extends TwitSerivceCallback<TwitSerivceResultData2<T, D>> {
	}

	/**
	 * run() sets success to false before each run and to true only when run() returns without a
	 * TwitException. error is set only when a TwitException ends the command. The ready() methods
	 * fill data only on success, so after a failure the data fields stay null.
	 */
	public static class TwitSerivceResult {
		public boolean success;
		public TwitException error;
	}

	/**
	 * This is the worker thread that every command is queued on. One instance is started by the
	 * constructor, and run() starts a replacement if the loop dies.
	 */
	protected class TaskList extends Thread {
		/**
		 * The worker takes tasks from the end of this list. Blocking tasks are appended at the
		 * end, so they run next; non-blocking ones go to index 0 and wait behind everything
		 * queued. Example: queue non-blocking A, then B, then blocking C, giving [B, A, C]; they
		 * run as C, A, B.
		 */
		private ArrayList<TwitSerivceCommand<?>> task_list = new ArrayList<TwitSerivceCommand<?>>();
		/**
		 * While this is true the worker takes no task, so one error dialog holds back the whole
		 * queue. Only the dialog handlers and the rate-limit branch clear it, each followed by
		 * notifyAll so the loop wakes up.
		 */
		private boolean error_dialog_showing;

		@Override
		public void run() {
			// This stays false when anything other than an interrupt leaves the loop, such as a
			// RuntimeException from run() or finish(). The finally block then starts a replacement
			// worker.
			boolean terminaed_ok = false;
			try {
				while (true) {
					TwitSerivceCommand<?> task;
					synchronized (this) {
						// The same condition is checked again after waking, because notifyAll
						// fires on every addTask and a wakeup does not mean there is work or that
						// the dialog has closed.
						if (error_dialog_showing || task_list.size() == 0) {
							try {
								wait();
							} catch (InterruptedException e) {
								// An interrupt is the only exit that does not start a replacement
								// thread.
								break;
							}
						}
						if (error_dialog_showing || task_list.size() == 0)
							continue;
						task = task_list.remove(task_list.size() - 1);
					}
					// This is reset on every attempt, so a task retried from the dialog starts
					// again as failed until run() returns.
					task.result.success = false;
					try {
						task.run();
						task.result.success = true;
					} catch (TwitException ex) {
						ex.printStackTrace();
						boolean is_ne = ex instanceof TwitExceptionNetworkError;
						boolean is_pe = ex instanceof TwitExceptionProtocolError;
						// A dialog appears only for network or protocol errors of an interactive
						// command whose activity is still alive. Every other failure falls through
						// to the normal error path below and finishes at once.
						if (!task.noninteractive && (is_ne || is_pe) && task.activity != null && !task.activity.isFinishing()) {
							// The flag is set before the dialog is posted, so the loop blocks on
							// its next pass until the UI thread has dealt with this error.
							error_dialog_showing = true;
							task.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The progress dialog is hidden rather than dismissed, so
									// Retry or cancel can show it again.
									if (task.blocking)
										task.pd.hide();
									// A message containing this phrase skips the dialog; the else
									// branch finishes the task with the error straight away.
									if(ex == null || ex.getMessage() == null || !ex.getMessage().contains("150 requests per hour")) {
										AlertDialog.Builder dialog = new AlertDialog.Builder(task.activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.title_attention)
												.setMessage(new StringBuilder().append(is_ne ? task.activity.getText(R.string.title_network_error) : task.activity.getText(R.string.title_protocol_error)).append("\n").append(ex.getMessage()).toString())
												.setOnCancelListener(new DialogInterface.OnCancelListener() {
													@Override
													public void onCancel(DialogInterface dialog) {
														if (task.blocking && task.activity != null) {
															task.activity.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	if (task.blocking)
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

										// Network errors offer Retry, which requeues the same
										// command object with its callback and progress dialog.
										// Protocol errors offer only OK.
										if (is_ne) {
											dialog.setPositiveButton(R.string.label_retry, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													if (task.blocking)
														task.activity.runOnUiThread(new Runnable() {
															@Override
															public void run() {
																task.pd.show();
															}
														});
													synchronized (TaskList.this) {
														// The task is appended straight to the end instead
														// of going through addTask, so it runs next whether
														// or not it is blocking.
														task_list.add(task);
														error_dialog_showing = false;
														TaskList.this.notifyAll();
													}
												}

											});
											dialog.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											});
										} else {
											dialog.setNeutralButton(R.string.label_ok, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
												}
											});
										}

										dialog.show();
									} else {
										task.result.error = ex;
										task.finish();
										synchronized (TaskList.this) {
											error_dialog_showing = false;
											TaskList.this.notifyAll();
										}
									}
								}
							});
							// finish is deferred here. The callback fires only after the dialog is
							// cancelled, after a retried run completes, or once no dialog is shown.
							continue;
						}
						// Failures that show no dialog record the error and fall through to
						// finish() below, like a successful run.
						task.result.error = ex;
					}
					task.finish();
				}
				terminaed_ok = true;
			} finally {
				if (!terminaed_ok) {
					// The replacement shares the same task_list object, so queued tasks survive.
					// The task that threw has already been removed and is not finished. Because
					// taskList is volatile, later addTask calls from other threads reach the new
					// worker.
					TaskList next = new TaskList();
					next.task_list = task_list;
					taskList = next;
					next.start();
				}
			}
		}

		/**
		 * This can be called from any thread, including the worker itself from inside a command's
		 * ready(), as the id loaders below do. The lock is reentrant, so that call does not
		 * deadlock.
		 */
		public void addTask(TwitSerivceCommand<?> task) {
			synchronized (this) {
				if (task.blocking)
					task_list.add(task);
				else
					task_list.add(0, task);
				notifyAll();
			}
		}

	}

	/**
	 * One queued request. Its run() executes on the worker, may throw TwitException, and may be
	 * run again after Retry. Its ready() turns the fields filled by run() into the result, and
	 * finish() delivers that result once to the callback.
	 */
	protected abstract class TwitSerivceCommand<T extends TwitSerivceResult> {

		private Activity activity;
		private boolean blocking;
		private boolean noninteractive;
		private TwitSerivceCallback<T> callback;
		/**
		 * This is created only for blocking commands; the other code touches it only when blocking
		 * is true.
		 */
		private ProgressDialog pd;
		/**
		 * Each of the three subclass constructors creates this object, so run() and ready() can
		 * rely on it being non-null.
		 */
		protected T result;

		/**
		 * Called by finish() on whichever thread finishes the command. That is normally the
		 * worker, or the UI thread when the task ends through the error dialog.
		 */
		protected abstract void ready();

		protected abstract void run() throws TwitException;

		/**
		 * A blocking command needs a non-null activity, because ProgressDialog.show and getText
		 * are called on it here. The constructor must therefore run where dialogs may be created.
		 * Non-blocking commands may pass a null activity.
		 */
		protected TwitSerivceCommand(boolean blocking, boolean noninteractive, Activity activity, TwitSerivceCallback<T> callback) {
			this.activity = activity;
			this.blocking = blocking;
			this.noninteractive = noninteractive;
			this.callback = callback;
			if (blocking)
				pd = ProgressDialog.show(activity, null, activity.getText(R.string.title_processing_long));
		}

		final void finish() {
			ready();
			Runnable action = new Runnable() {
				@Override
				public void run() {
					if (blocking && activity != null && !activity.isFinishing())
						pd.dismiss();
					if (callback != null)
						callback.ready(result);
					// Clearing these references means a second finish() reaches no callback. It
					// also means a finishing activity is not kept alive by the queued command.
					activity = null;
					callback = null;
				}
			};
			// With no live activity the callback runs on the calling thread, usually the worker,
			// so such callbacks must not touch views.
			if (activity == null || activity.isFinishing())
				action.run();
			else
				activity.runOnUiThread(action);
		}
	}

	/**
	 * The three subclasses differ only in the result type they create before any run.
	 */
	protected abstract class TwitServiceCommandResultEmpty extends TwitSerivceCommand<TwitSerivceResultEmpty> {

		protected TwitServiceCommandResultEmpty(boolean blocking, boolean noninteractive, Activity activity, TwitSerivceCallback<TwitSerivceResultEmpty> callback) {
			super(blocking, noninteractive, activity, callback);
			result = new TwitSerivceResultEmpty();
		}
	}

	public abstract class TwitServiceCommandResultData<T> extends TwitSerivceCommand<TwitSerivceResultData<T>> {

		protected TwitServiceCommandResultData(boolean blocking, boolean noninteractive, Activity activity, TwitSerivceCallback<TwitSerivceResultData<T>> callback) {
			super(blocking, noninteractive, activity, callback);
			result = new TwitSerivceResultData<T>();
		}
	}
	public abstract class TwitServiceCommandResultData2<T, D> extends TwitSerivceCommand<TwitSerivceResultData2<T, D>> {

		protected TwitServiceCommandResultData2(boolean blocking, boolean noninteractive, Activity activity, TwitSerivceCallback<TwitSerivceResultData2<T, D>> callback) {
			super(blocking, noninteractive, activity, callback);
			result = new TwitSerivceResultData2<T, D>();
		}

	}

	public String getVerifyCredentialsSignature(String request_url) {
		return twitService.getVerifyCredentialsSignature(request_url);
	}

	long account_id = 0L;

	protected final TwitServiceSport twitService;

	/**
	 * This is volatile because run() may replace it from the worker thread while other threads
	 * call addTask.
	 */
	protected volatile TaskList taskList;

	protected final SessionCache sessionCache;

	
	/**
	 * The worker is started here, so commands can be queued as soon as the session exists.
	 */
	protected SessionBase(SessionCache sessionCache) {
		this.sessionCache = sessionCache;
		twitService = new TwitServiceSport();
		taskList = new TaskList();
		taskList.start();
	}

	/**
	 * Broadcasts an empty intent carrying only the action. A null context, or a null or empty
	 * action, sends nothing.
	 */
	public void send(Context c, String action) {
		if (c == null)
			return;
		if (action == null || action.length() == 0)
			return;
		{
			Intent intent = new Intent();
			intent.setAction(action);
			c.sendBroadcast(intent);
		}
	}

	/**
	 * Interactive and non-blocking. The callback may fire twice: first with the cached members,
	 * then with the full list from the server.
	 */
	public final void getListMembers(final Activity activity, final String list_owner_name, final String list_name, final TwitSerivceCallbackResultData<ArrayList<TwitUser>> callback) {
		TwitServiceCommandResultData<ArrayList<TwitUser>> getMembers = new TwitServiceCommandResultData<ArrayList<TwitUser>>(false, false, activity, callback) {
			ArrayList<TwitUser> users = new ArrayList<TwitUser>();

			@Override
			public void run() throws TwitException {
				// The returned set is extended below and written back, so it must be mutable.
				Set<String> members = Kernel.getDBCacheManager().getListMembers(list_owner_name, list_name);
				// Deliver the cached members first, then refresh them from the server
				if (callback != null && members.size() > 0) {
					final ArrayList<TwitUser> cached = new ArrayList<TwitUser>();
					for (String id : members) {
						// Ids are stored as strings and parsed for the user lookup. An id with no
						// cached user is dropped from the early list.
						TwitUser user = Kernel.getDBCacheManager().getTwitUser(Long.parseLong(id));
						if (user != null)
							cached.add(user);
					}
					// The cached list goes out through a separate result object, marked as success.
					// When the network load finishes, the callback fires a second time with the
					// fresh list. Without an activity this early delivery is skipped.
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								TwitSerivceResultData<ArrayList<TwitUser>> cachedResult = new TwitSerivceResultData<ArrayList<TwitUser>>();
								cachedResult.success = true;
								cachedResult.data = cached;
								callback.ready(cachedResult);
							}
						});
					}
				}
				// Cleared because a Retry runs this method again on the same command, and the
				// pages from the first attempt would otherwise be counted twice.
				users.clear();
				// Paging starts at cursor "-1" and stops when the server returns "0". Example:
				// next_cursor values "57" then "0" mean two requests.
				String cursor = "-1";
				while (!cursor.equals("0")) {
					TwitUserList page = twitService.getListMembers(list_owner_name, list_name, cursor);
					cursor = page.next_cursor;
					users.addAll(page.users);
				}
				// New ids are added to the cached set, so ids already cached stay in it even if
				// the server no longer lists them.
				for (TwitUser user : users) {
					members.add(user.id);
				}
				Kernel.getDBCacheManager().putMembersToList(list_owner_name, list_name, members);
				Kernel.getDBCacheManager().putUsers(users);
			}

			@Override
			public void ready() {
				if (result.success) {
					result.data = users;
				}
			}
		};
		taskList.addTask(getMembers);
	}

	
	/**
	 * Returns the users in the order of required_order and drops ids the lookup did not return.
	 * Example: order [7, 5, 9] with lookup [5, 9, 7] gives [7, 5, 9]; if 9 is missing it gives [7,
	 * 5]. If two users share an id, the later one wins.
	 */
	private ArrayList<TwitUser> reorderUserList(final ArrayList<java.lang.String> required_order, final ArrayList<TwitUser> list_to_reorder) {
		final HashMap<String, TwitUser> h = new HashMap<String, TwitUser>();
		for (TwitUser u : list_to_reorder) {
			h.put(u.id, u);
		}
		ArrayList<TwitUser> res = new ArrayList<TwitUser>(list_to_reorder.size());
		for (String id : required_order) {
			TwitUser user = h.get(id);
			if (user != null)
				res.add(user);
		}
		return res;
	}

	// Followers methods
	// build a list of the user_id s first , and call lookupUsers
	public CursorDataList<TwitUser> getUserFollowers(final String user_id, final String screen_name) {
		// Ids are fetched page by page into a buffer, then resolved to users at most 100 at a
		// time. The buffer and cursor live in this list object and are shared by all its loadData
		// calls.
		return new CursorDataList<TwitUser>() {
			ArrayList<String> ids = new ArrayList<String>();
			// This is the server cursor for the next page of follower ids; it is null before the
			// first fetch and after invalidate().
			String id_cursor;
			ArrayList<TwitUser> user_list;

			@Override
			void loadData(String cursor, final Activity activity, TwitSerivceCallbackResultData2<ArrayList<TwitUser>, String> callback) {
				final TwitServiceCommandResultData2<ArrayList<TwitUser>, String> getFollowers = new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(false, true, activity, callback) {
					@Override
					public void run() throws TwitException {
						final ArrayList<String> list_to_lookup = new ArrayList<String>();
						// Takes the first 100 ids when more remain, otherwise all of them. Exactly
						// 100 ids go through the else branch and empty the buffer.
						if (ids.size() > 100) {
							for (int i = 0; i < 100; ++i) {
								list_to_lookup.add(ids.get(i));
							}
							// Removal runs from index 99 down to 0, so the earlier removals do not
							// shift the indexes still to be removed.
							for (int i = (list_to_lookup.size() - 1); i >= 0; i--) {
								ids.remove(i);
							}
						} else {
							list_to_lookup.addAll(ids);
							ids.clear();
						}
						user_list = twitService.lookUpUsers(list_to_lookup);
						user_list = reorderUserList(list_to_lookup, user_list);
						for (TwitUser u : user_list) {
							// The following flag is cleared before the users are cached.
							u.following = null;
						}
						Kernel.getDBCacheManager().putUsers(user_list);
					}

					@Override
					public void ready() {
						if (result.success) {
							result.data1 = user_list;
							// "1" tells the list that buffered ids remain. Example: with 250 ids,
							// the batches of 100, 100 and 50 report "1", "1", and then the
							// server's id_cursor.
							result.data2 = ids.size() == 0 ? id_cursor : "1";
						}
					}
				};

				// This command has no callback of its own. On success it chains the lookup
				// command; on failure, its ready() is the only path by which the list learns of
				// the error.
				final TwitServiceCommandResultData<TwitObjectList> idsCommand = new TwitServiceCommandResultData<TwitObjectList>(false, true, activity, null) {

					@Override
					protected void run() throws TwitException {
						final TwitObjectList twitObjectList = twitService.getFollowersIds(user_id, screen_name, id_cursor);
						if (twitObjectList != null) {
							ids.addAll(twitObjectList.ids);
							id_cursor = twitObjectList.next_cursor;
						}
					}

					@Override
					protected void ready() {
						if (result.success) {
							// Queued from the worker during finish(). As a non-blocking task it
							// goes to the front of the list, so it runs after tasks already
							// waiting.
							taskList.addTask(getFollowers);
						} else {
							// Error occurred
							lastException = result.error;
							// With no callback, the error is recorded on the list, status is set
							// to 3, and fireOnChange() is called.
							status = 3;
							fireOnChange();
						}
					}
				};
				// The ids are fetched only when the buffer is empty; otherwise the next batch is
				// looked up straight from the buffer.
				if (ids.size() == 0) {
					taskList.addTask(idsCommand);
				} else {
					taskList.addTask(getFollowers);
				}
			}

			// Drops the buffered ids and cursor, so the next load starts again from the first id
			// page.
			public void invalidate() {
				ids.clear();
				id_cursor = null;
				super.invalidate();
			}
		};
	}

	public final void getJoinedTimeline(final Context context, final List<Joined> list, final int onlyIndex, final long sinceId, final long maxId, final boolean down, final String count, final TwitSerivceCallbackResultData<List<Joined>> callback) {
		// The activity is null, so failures never show a dialog and the callback runs on the
		// worker thread.
		taskList.addTask(new TwitServiceCommandResultData<List<Joined>>(false, false, (Activity) null, callback) {

			@Override
			public void run() throws TwitException {
				if (SportCaster.LOG) {
					System.out.println("getJoinedTimeline start " + list.size());
				}
				int i = 0;
				for (final Joined joined : list) {
					// i advances only when onlyIndex is not -1, and it counts every entry, enabled
					// or not. A skipped entry still uses up an index.
					if ((onlyIndex == -1 || onlyIndex == i++) && joined.enabled) {
						// Example: if joined.sinceId is 500, no sinceId is passed and down is
						// false, then sinceLoadedId becomes 499. A non-zero sinceId argument
						// overrides this.
						if (sinceId == 0) {
							if (down || joined.sinceId == 0) {
								joined.sinceLoadedId = 0;
							} else {
								joined.sinceLoadedId = joined.sinceId - 1;
							}
						} else {
							joined.sinceLoadedId = sinceId;
						}
						// Example: if down is true, no maxId is passed and joined.maxId is 1000,
						// then maxLoadedId becomes 999. Otherwise it is 0 unless maxId is given.
						if (maxId == 0) {
							if (down && joined.maxId != 0) {
								joined.maxLoadedId = joined.maxId - 1;
							} else {
								joined.maxLoadedId = 0;
							}
						} else {
							joined.maxLoadedId = maxId;
						}
						joined.load(context, twitService, count);
						// A downward load that found no new tweets removes the load-more record;
						// every other load updates it with this entry's selection and value.
						if (down && joined.newTweets == 0) {
							DBCacheManager.instance(context).removeLoadMore(joined.selection);
						} else {
							DBCacheManager.instance(context).updateLoadMore(joined.selection, joined.value);
						}
						// An upward load that reached past the stored sinceId records the range
						// from sinceId to lastLoadedId. Otherwise, a load with both bounds given
						// removes the gap.
						if (!down && joined.sinceId != 0 && joined.lastLoadedId > joined.sinceId) {
							DBCacheManager.instance(context).updateGap(joined.selection, joined.value, joined.sinceId, joined.lastLoadedId);
						} else if (sinceId != 0 && maxId != 0) {
							DBCacheManager.instance(context).removeGap(joined.selection);
						}
					} else {
						// Entries that are skipped or disabled report zero new tweets, so the
						// caller does not see counts from an earlier load.
						joined.newTweets = 0;
					}
				}
			}

			@Override
			public void ready() {
				if (result.success) {
					// The same list is returned, with each entry updated in place.
					result.data = list;
				}
			}
		});
	}

	/**
	 * Non-interactive loader: failures never show a dialog and reach the list through the
	 * callback's result.
	 */
	public final ChunkDataList<TwitStatus> getListStatuses(final String user_name, final String list_name) {
		return new ChunkDataList<TwitStatus>() {
			@Override
			public void loadData(final String since_id, final String max_id, final String count, final Activity activity, final TwitSerivceCallbackResultData<ArrayList<TwitStatus>> callback) {
				TwitServiceCommandResultData<ArrayList<TwitStatus>> getList = new TwitServiceCommandResultData<ArrayList<TwitStatus>>(false, true, activity, callback) {
					ArrayList<TwitStatus> res;

					@Override
					public void run() throws TwitException {
						res = twitService.getListStatuses(user_name, list_name, since_id, max_id, count, null);
					}

					@Override
					public void ready() {
						if (result.success) {
							// prepareStatuses runs in ready(), on the thread that finishes the
							// command, before the callback sees the list.
							result.data = sessionCache.prepareStatuses(res);
						}
					}
				};
				taskList.addTask(getList);
			}

			@Override
			public ArrayList<TwitStatus> loadCacheData(BufferedInputStream bais) throws Exception {
				// The stream is parsed as a list of TwitStatus, and the unchecked cast relies on
				// Json.read returning an ArrayList.
				ArrayList<TwitStatus> list = (ArrayList<TwitStatus>) Json.read(bais, TwitStatus.class);
				return sessionCache.prepareStatuses(list);
			}
		};
	}

	/**
	 * Interactive overload. It stores the statuses in the database cache and reports only true on
	 * success, so callers read the tweets from the cache.
	 */
	public final void getListStatuses(final Activity activity, final String user_name, final String list_name, final String since_id, final String max_id, final String count, final TwitSerivceCallbackResultData<Boolean> callback) {
		TwitServiceCommandResultData<Boolean> getList = new TwitServiceCommandResultData<Boolean>(false, false, activity, callback) {

			ArrayList<TwitStatus> res;

			@Override
			public void run() throws TwitException {
				if (SportCaster.LOG) {
					System.out.println("getList start");
				}
				res = twitService.getListStatuses(user_name, list_name, since_id, max_id, count, null);
				if (SportCaster.LOG) {
					System.out.println("getList put " + res.size());
				}
				Kernel.getDBCacheManager().putTweets(res);
			}

			@Override
			public void ready() {
				if (result.success) {
					result.data = true;
				}
			}
		};
		taskList.addTask(getList);
	}

	/**
	 * The blocking argument is passed through, so a blocking search shows a progress dialog. In
	 * that case loadData must be called with a non-null activity on a thread that may create
	 * dialogs.
	 */
	public final PageDataList<TwitSearchItem> search(final boolean blocking, final String query, final String geocode) {
		return new PageDataList<TwitSearchItem>() {
			@Override
			void loadData(final Integer next_page, final Activity activity, final TwitSerivceCallbackResultData<ArrayList<TwitSearchItem>> callback) {
				TwitServiceCommandResultData<ArrayList<TwitSearchItem>> search = new TwitServiceCommandResultData<ArrayList<TwitSearchItem>>(blocking, true, activity, callback) {
					TwitSearchItemList res;

					@Override
					public void run() throws TwitException {
						res = twitService.search(query, geocode, next_page, PageDataList.PER_PAGE);
					}

					@Override
					public void ready() {
						if (result.success) {
							// Only the results list of the page goes to the callback.
							result.data = res.results;
						}
					}
				};
				taskList.addTask(search);
			}
		};
	}

	public final PageDataList<TwitUser> searchUsers(final String query) {
		return new PageDataList<TwitUser>() {
			@Override
			void loadData(final Integer next_page, final Activity activity, final TwitSerivceCallbackResultData<ArrayList<TwitUser>> callback) {
				TwitServiceCommandResultData<ArrayList<TwitUser>> command = new TwitServiceCommandResultData<ArrayList<TwitUser>>(false, true, activity, callback) {
					ArrayList<TwitUser> user_list;

					@Override
					public void run() throws TwitException {
						// next_page and PER_PAGE are passed through as given.
						user_list = twitService.searchUsers(query, next_page, PageDataList.PER_PAGE);
					}

					@Override
					public void ready() {
						if (result.success) {
							result.data = sessionCache.prepareUsers(user_list);
						}
					}
				};
				taskList.addTask(command);
			}
		};
	}

	/**
	 * The cursor is passed through to the server, and the response's next_cursor is returned as
	 * data2 for the next page.
	 */
	public final CursorDataList<TwitUser> suggestedUsers(final String slug) {
		return new CursorDataList<TwitUser>() {
			@Override
			void loadData(final String cursor, final Activity activity, final TwitSerivceCallbackResultData2<ArrayList<TwitUser>, String> callback) {
				TwitServiceCommandResultData2<ArrayList<TwitUser>, String> command = new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(false, true, activity, callback) {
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
				};
				taskList.addTask(command);
			}
		};
	}

	public final CursorDataList<TwitUser> recommendations() {
		return new CursorDataList<TwitUser>() {
			@Override
			void loadData(final String cursor, final Activity activity, final TwitSerivceCallbackResultData2<ArrayList<TwitUser>, String> callback) {
				TwitServiceCommandResultData2<ArrayList<TwitUser>, String> command = new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(false, true, activity, callback) {
					TwitUserList list;

					@Override
					public void run() throws TwitException {
						// The cursor argument is not sent; data2 still carries the response's
						// next_cursor.
						list = twitService.recommendations();
					}

					@Override
					public void ready() {
						if (result.success) {
							result.data1 = sessionCache.prepareUsers(list.users);
							result.data2 = list.next_cursor;
						}
					}
				};
				taskList.addTask(command);
			}
		};
	}

	/**
	 * Same buffering and 100-id batching as getUserFollowers, but over friend ids.
	 */
	public CursorDataList<TwitUser> getUserFriends(final String user_id, final String screen_name) {
		return new CursorDataList<TwitUser>() {
			ArrayList<String> ids = new ArrayList<String>();
			String id_cursor;
			ArrayList<TwitUser> user_list;

			@Override
			void loadData(String cursor, final Activity activity, TwitSerivceCallbackResultData2<ArrayList<TwitUser>, String> callback) {
				final TwitServiceCommandResultData2<ArrayList<TwitUser>, String> getTwitFriends = new TwitServiceCommandResultData2<ArrayList<TwitUser>, String>(false, true, activity, callback) {
					@Override
					public void run() throws TwitException {
						final ArrayList<String> list_to_lookup = new ArrayList<String>();
						if (ids.size() > 100) {
							for (int i = 0; i < 100; ++i) {
								list_to_lookup.add(ids.get(i));
							}
							for (int i = (list_to_lookup.size() - 1); i >= 0; i--) {
								ids.remove(i);
							}
						} else {
							list_to_lookup.addAll(ids);
							ids.clear();
						}
						user_list = twitService.lookUpUsers(list_to_lookup);
						user_list = reorderUserList(list_to_lookup, user_list);
						for (TwitUser u : user_list) {
							// Unlike the followers loader, each looked-up user's following flag is
							// set to "true" before caching.
							u.following = "true";
						}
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

				final TwitServiceCommandResultData<TwitObjectList> idsCommand = new TwitServiceCommandResultData<TwitObjectList>(false, true, activity, null) {

					@Override
					protected void run() throws TwitException {

						final TwitObjectList twitObjectList = twitService.getFriendIds(user_id, screen_name, id_cursor);
						if (twitObjectList != null) {
							ids.addAll(twitObjectList.ids);
							id_cursor = twitObjectList.next_cursor;
						}
					}

					@Override
					protected void ready() {
						if (result.success) {
							taskList.addTask(getTwitFriends);
						} else {
							// Error occurred
							status = 3;
							lastException = result.error;
							fireOnChange();
						}
					}
				};
				if (ids.size() == 0) {
					taskList.addTask(idsCommand);
				} else {
					taskList.addTask(getTwitFriends);
				}
			}

			// Here super.invalidate() runs before id_cursor is cleared, the reverse of the
			// followers loader.
			public void invalidate() {
				ids.clear();
				super.invalidate();
				id_cursor = null;
			}
		};
	}

	/**
	 * Interactive, with an optional progress dialog. The user is cached as returned by the server,
	 * and only the callback's copy goes through prepareUser.
	 */
	public final void getUser(final String screen_name, final Activity activity, final TwitSerivceCallbackResultData<TwitUser> callback, boolean blocking) {
		TwitServiceCommandResultData<TwitUser> getUser = new TwitServiceCommandResultData<TwitUser>(blocking, false, activity, callback) {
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
		};
		taskList.addTask(getUser);
	}

	public final void getSearch(final Activity activity, final String value, final int page, final int count, final TwitSerivceCallbackResultData<ArrayList<TwitUser>> callback) {
		TwitServiceCommandResultData<ArrayList<TwitUser>> search = new TwitServiceCommandResultData<ArrayList<TwitUser>>(false, false, activity, callback) {
			ArrayList<TwitUser> users = new ArrayList<TwitUser>();

			@Override
			public void run() throws TwitException {
				// The users field is replaced by the server list, so a Retry leaves no earlier
				// results behind.
				users = twitService.searchUsers(value, page, count);
				Kernel.getDBCacheManager().putUsers(users);
			}

			@Override
			public void ready() {
				if (result.success) {
					result.data = users;
				}
			}
		};
		taskList.addTask(search);
	}

	public final void getStatus(final String id, final Activity activity, final TwitSerivceCallbackResultData<TwitStatus> callback) {
		// Interactive and non-blocking; the status is not written to the database cache.
		TwitServiceCommandResultData<TwitStatus> getSt = new TwitServiceCommandResultData<TwitStatus>(false, false, activity, callback) {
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
		};
		taskList.addTask(getSt);
	}

	/**
	 * Same shape as the list loader: a non-interactive page load with prepared statuses, plus
	 * parsing of a cached JSON stream.
	 */
	public final ChunkDataList<TwitStatus> getUserTimeline(final String user_id) {
		return new ChunkDataList<TwitStatus>() {
			@Override
			public void loadData(final String since_id, final String max_id, final String count, final Activity activity, final TwitSerivceCallbackResultData<ArrayList<TwitStatus>> callback) {
				TwitServiceCommandResultData<ArrayList<TwitStatus>> uTimeline = new TwitServiceCommandResultData<ArrayList<TwitStatus>>(false, true, activity, callback) {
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
				};
				taskList.addTask(uTimeline);
			}

			@Override
			public ArrayList<TwitStatus> loadCacheData(BufferedInputStream bais) throws Exception {
				ArrayList<TwitStatus> list = (ArrayList<TwitStatus>) Json.read(bais, TwitStatus.class);
				return sessionCache.prepareStatuses(list);
			}
		};
	}

	/**
	 * Identical to getUserTimeline except that it pages through the user's favorites.
	 */
	public final ChunkDataList<TwitStatus> getUserFavorites(final String user_id) {
		return new ChunkDataList<TwitStatus>() {
			@Override
			public void loadData(final String since_id, final String max_id, final String count, final Activity activity, final TwitSerivceCallbackResultData<ArrayList<TwitStatus>> callback) {
				TwitServiceCommandResultData<ArrayList<TwitStatus>> uTimeline = new TwitServiceCommandResultData<ArrayList<TwitStatus>>(false, true, activity, callback) {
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
				};
				taskList.addTask(uTimeline);
			}

			@Override
			public ArrayList<TwitStatus> loadCacheData(BufferedInputStream bais) throws Exception {
				ArrayList<TwitStatus> list = (ArrayList<TwitStatus>) Json.read(bais, TwitStatus.class);
				return sessionCache.prepareStatuses(list);
			}
		};
	}

}
