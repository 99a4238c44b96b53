/*
 * Per-account identity map that keeps one live object per user, status, message and list id. It
 * holds them weakly so the cache never keeps them alive by itself. The prepare methods swap
 * incoming objects for the cached instance and, when asked, copy fresh fields into it. For each
 * user it records the newest status id, message id and `created_at`, so a user's profile is
 * overwritten only from that user's newest item. All access is synchronized on the instance. It
 * also wires ChunkDataList instances to a disk directory under the account tag.
 */
package com.cydevia.tweetcaster.data;

import com.cydevia.sportcaster.SportCaster;
import com.cydevia.twitapi.Json;
import com.cydevia.twitapi.TwitList;
import com.cydevia.twitapi.TwitMessage;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.twitapi.TwitUser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

public class SessionCache {

	/**
	 * Entries whose referent has been collected stay as keys, and lookups then return null as if
	 * absent.
	 */
	private final Hashtable<String, WeakReference<TwitUser>> users;
	private final Hashtable<String, WeakReference<TwitStatus>> statuses;
	private final Hashtable<String, WeakReference<TwitMessage>> messages;
	private final Hashtable<String, WeakReference<TwitList>> lists;
	private final Hashtable<String, String[]> user_rids;

	private File data_cache_dir;
	private String tag;
	private AccountManager accountManager;
	
	SessionCache(AccountManager accountManager, String tag) {
		super();
		this.accountManager=accountManager;

		this.tag = tag;

		user_rids = new Hashtable<String, String[]>();

		users = new Hashtable<String, WeakReference<TwitUser>>();
		statuses = new Hashtable<String, WeakReference<TwitStatus>>();
		messages = new Hashtable<String, WeakReference<TwitMessage>>();
		lists = new Hashtable<String, WeakReference<TwitList>>();

		// With a null tag, or if the directory can't be created, `data_cache_dir` stays null and
		// disk caching for chunk lists is switched off.
		data_cache_dir = (tag != null) ?
			CacheManager.getDataCacheDir(SportCaster.getInstance(), tag) : null;
		if((data_cache_dir != null) && !data_cache_dir.exists()) {
			if(!data_cache_dir.mkdirs()) data_cache_dir = null;
		}
	}
	
	// per user: [0] latest status id, [1] latest message id, [2] latest created_at
	private synchronized String[] getUserRids(String user_id) {
		String rids[] = user_rids.get(user_id);
		// The array is created on first use and returned by reference, so callers update the
		// per-user record in place.
		if(rids == null) user_rids.put(user_id, rids = new String[3]);
		return rids;
	}

	private synchronized TwitUser getUser(String id) {
		TwitUser u = null;
		WeakReference<TwitUser> v = users.get(id);
		if(v != null) u = v.get();
		return u;
	}
	final synchronized TwitStatus getStatus(String id) {
		TwitStatus s = null;
		WeakReference<TwitStatus> v = statuses.get(id);
		if(v != null) s = v.get();
		return s;
	}
	private synchronized TwitMessage getMessage(String id) {
		TwitMessage m = null;
		WeakReference<TwitMessage> v = messages.get(id);
		if(v != null) m = v.get();
		return m;
	}
	private synchronized TwitList getList(String id) {
		TwitList l = null;
		WeakReference<TwitList> v = lists.get(id);
		if(v != null) l = v.get();
		return l;
	}

	final synchronized HashSet<String> getScreenNameList() {
		HashSet<String> res = new HashSet<String>();
		for(WeakReference<TwitUser> u : users.values()) {
			TwitUser user = u.get();
			if(user != null) res.add(user.screen_name);
		}
		return res;
	}

	/**
	 * With hard=true, the incoming data is copied into any cached instance; otherwise a cached
	 * instance wins unchanged. Either way, the returned object is the one callers should keep.
	 */
	final synchronized TwitUser prepareUser(TwitUser use, boolean hard) {
		if(use == null) return use;

		TwitUser user = getUser(use.id);

		if(hard || (user == null)) {
			if(user == null) {
				users.put(use.id, new WeakReference<TwitUser>(use));
			} else {
				Json.copy(use, user);
				use = user;
			}
		} else {
			use = user;
		}

		if(hard) {
			// A hard update to the account's own user, whose id equals the tag, also persists the
			// account list.
			if ((use != null) && (use.id.equals(tag))) {
				accountManager.saveAccounts();
			}
		}

		return use;
	}

	final synchronized ArrayList<TwitUser> prepareUsers(ArrayList<TwitUser> res) {
		if(res == null) return res;

		for(int i = 0; i < res.size(); ++i) {
			Object object = res.get(i);

			if(object instanceof TwitUser) {
				TwitUser u = (TwitUser) object;
				TwitUser v = prepareUser(u, true);
				// The slot is replaced only when the cache already held a different instance for
				// that id.
				if(u != v) res.set(i, v);
			}
		}
		return res;
	}

	final synchronized TwitStatus prepareStatus(TwitStatus use, boolean hard) {
		if(use == null) return use;

		TwitStatus status = getStatus(use.id);

		if(hard || (status == null)) {
			if(use.user != null) {
				String[] rids = getUserRids(use.user.id);

				boolean ne = false;
				// Ids are compared as decimal strings, where the longer one is larger and equal
				// lengths compare lexically. For example, "1000" beats "999", which plain
				// `compareTo` would rank the other way.
				if((rids[0] == null)
					|| (use.id.length() > rids[0].length())
					|| ((use.id.length() == rids[0].length()) && (use.id.compareTo(rids[0]) > 0))) {
					rids[0] = use.id;

					try {
						// The user counts as newer only if this timestamp is strictly later than
						// the recorded one; a parse failure leaves `ne` false.
						ne = (rids[2] == null) ?
							true : Kernel.tdf.parse(use.created_at).getTime() > Kernel.tdf.parse(rids[2]).getTime();
						if(ne) {
							rids[2] = use.created_at;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 

				// A user embedded in an older status is not copied over the cached profile,
				// because `ne` stays false.
				use.user = prepareUser(use.user, ne);
			}

			if(status == null) {
				// A status not yet cached is stored and returned as-is.
				statuses.put(use.id, new WeakReference<TwitStatus>(use));
				return use;
			} else {
				Json.copy(use, status);
				use = status;
			}
		} else {
			use = status;
		}

		return use;
	}

	final synchronized ArrayList<TwitStatus> prepareStatuses(ArrayList<TwitStatus> res) {
		if(res == null) return res;

		for(int i = 0; i < res.size(); ++i) {
			Object object = res.get(i);

			if(object instanceof TwitStatus) {
				TwitStatus u = (TwitStatus) object;
				TwitStatus v = prepareStatus(u, true);
				if(u != v) res.set(i, v);
			}
		}

		return res;
	}

	/**
	 * The `hard` flag is ignored: a cached message is always returned without merging the new
	 * copy.
	 */
	private synchronized TwitMessage prepareMessage(TwitMessage message, boolean hard) {
		if(message == null) return message;

		TwitMessage msg = getMessage(message.id);

		if(msg == null) {
			if(message.sender != null) {
				String[] rids = getUserRids(message.sender.id);

				boolean ne = false;
				if((rids[1] == null)
						|| (message.id.length() > rids[1].length())
						|| ((message.id.length() == rids[1].length()) && (message.id.compareTo(rids[1]) > 0))) {
					rids[1] = message.id;
					try {
						ne = (rids[2] == null) ?
							true : Kernel.tdf.parse(message.created_at).getTime() > Kernel.tdf.parse(rids[2]).getTime();
						if(ne) {
							rids[2] = message.created_at;
							ne = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else ne = false;

				message.sender = prepareUser(message.sender, ne);
			}

			// For the recipient, a newer message id alone makes the profile update hard; no
			// timestamp is checked.
			if(message.recipient != null) {
				String[] rids = getUserRids(message.recipient.id);

				boolean ne = false;
				if((rids[1] == null)
						|| (message.id.length() > rids[1].length())
						|| ((message.id.length() == rids[1].length()) && (message.id.compareTo(rids[1]) > 0))) {
					rids[1] = message.id;
					ne = true;
				}

				message.recipient = prepareUser(message.recipient, ne);
			}

			messages.put(message.id, new WeakReference<TwitMessage>(message));
		} else {
			message = msg;
		}

		return message;
	}

	final synchronized ArrayList<TwitMessage> prepareMessages(ArrayList<TwitMessage> res) {
		if(res == null) return res;

		for(int i = 0; i < res.size(); ++i) {
			TwitMessage u = res.get(i);
			TwitMessage v = prepareMessage(u, true);
			if(u != v) res.set(i, v);
		}

		return res;
	}

	final synchronized TwitList prepareList(TwitList use, boolean hard) {
		if(use == null) return use;

		TwitList list = getList(use.id);

		// A cached list is returned unchanged, while the owner of a new list is always merged
		// hard.
		if(list == null) {
			if(use.user != null) {
				use.user  = prepareUser(use.user, true);
			}

			lists.put(use.id, new WeakReference<TwitList>(use)); 
		} else {
			use = list;
		}

		return use;
	}

	final synchronized ArrayList<TwitList> prepareLists(ArrayList<TwitList> res) {
		if(res == null) return res;

		for(int i = 0; i < res.size(); ++i) {
			TwitList u = res.get(i);
			TwitList v = prepareList(u, true);
			if(u != v) res.set(i, v);
		}

		return res;
	}

	/**
	 * Fills the list from its subdirectory first, then registers a listener that rewrites the
	 * cache on each change; nothing happens when disk caching is off or the directory can't be
	 * made.
	 */
	final synchronized void prepareChunkDataList(String name, final ChunkDataList<?> list) {
		if(data_cache_dir != null) {
			final File cache_dir = new File(data_cache_dir, name);
			if(cache_dir.exists() || cache_dir.mkdirs()) {
				list.loadFromCache(cache_dir);
				list.addEventsListener(new DataList.EventsListener() {
					@Override
					public void onChange() {
						list.saveToCache(cache_dir);
					}
				});
			}
		}
	}
	
}
