/*
 * Keeps one in-memory instance per id for users, statuses, direct messages and lists, so the same
 * entity fetched twice ends up as one shared object. Objects are held through weak references, so
 * a cached object can be collected once nothing else refers to it, after which lookups return
 * null. The prepare methods register a fresh API object or update the cached one and return the
 * instance callers should keep; the list variants swap elements in place. Per-user rids arrays
 * record the newest ids and date seen, and they decide whether a nested user is overwritten. The
 * cache also owns a per-tag directory used to persist ChunkDataLists.
 */
package com.handmark.tweetcaster.data;

import com.handmark.app.SportcasterApp;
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
import java.util.Iterator;
import java.util.Map;

public class SessionCache {
	/**
	 * Per user id: slot 0 holds the newest status id, slot 1 the newest message id, and slot 2 the
	 * created_at of the latest status or sender message that won its id check; entries are never
	 * removed.
	 */
	private final Hashtable<String, String[]> user_rids;
	private final Hashtable<String, WeakReference<TwitUser>> users;
	private final Hashtable<String, WeakReference<TwitStatus>> statuses;
	private final Hashtable<String, WeakReference<TwitMessage>> messages;
	private final Hashtable<String, WeakReference<TwitList>> lists;
	/**
	 * Compared with user ids in prepareUser, and a forced update of that user also saves the
	 * accounts.
	 */
	private String tag;
	private File data_cache_dir;
	private AccountManager accountManager;

	SessionCache(
			final AccountManager accountManager, 
			final String cache_tag)
	{
		this.accountManager = accountManager;
		this.tag = cache_tag;

		user_rids = new Hashtable<String, String[]>();
		users = new Hashtable<String, WeakReference<TwitUser>>();
		statuses = new Hashtable<String, WeakReference<TwitStatus>>();
		messages = new Hashtable<String, WeakReference<TwitMessage>>();
		lists = new Hashtable<String, WeakReference<TwitList>>();

		// A null tag, or a directory that cannot be created, leaves data_cache_dir null, which
		// turns prepareChunkDataList into a no-op.
		data_cache_dir = (cache_tag != null ? CacheManager.getDataCacheDir(SportcasterApp.getAppContext(), cache_tag) : null);
		if (data_cache_dir != null){
			if (!data_cache_dir.exists()){
				if (!data_cache_dir.mkdirs()){
					data_cache_dir = null;
				}
			}
		}
	}

	/**
	 * Creates the array on first use and returns the stored instance, so callers update the shared
	 * slots in place.
	 */
	synchronized final String[] getUserRids(final String id){
		String[] rids = user_rids.get(id);
		if (rids == null){
			rids = new String[3];
			user_rids.put(id, rids);
		}
		return rids;
	}

	/**
	 * Returns null both for an unknown id and for an object that has already been collected.
	 */
	synchronized final TwitUser getUser(final String id){
		WeakReference<TwitUser> wr = users.get(id);
		return (wr != null ? wr.get() : null);
	}

	synchronized final TwitStatus getStatus(final String id){
		WeakReference<TwitStatus> wr = statuses.get(id);
		return (wr != null ? wr.get() : null);
	}

	synchronized final TwitMessage getMessage(final String id){
		WeakReference<TwitMessage> wr = messages.get(id);
		return (wr != null ? wr.get() : null);
	}

	synchronized final TwitList getList(final String id){
		WeakReference<TwitList> wr = lists.get(id);
		return (wr != null ? wr.get() : null);
	}

	synchronized final HashSet<String> getScreenNameList(){
		HashSet<String> res_hs = new HashSet<String>();
		Iterator<Map.Entry<String, WeakReference<TwitUser>>> i = users.entrySet().iterator();
		while (i.hasNext()){
			Map.Entry<?, ?> e = i.next();
			TwitUser u = (TwitUser)((WeakReference<?>)e.getValue()).get();
			if (u != null) res_hs.add(u.screen_name);
		}
		return res_hs;
	}

	/**
	 * Without force_update, an existing cached user wins and the fields of s are dropped; with it,
	 * the cached object is updated through Json.copy and returned. An uncached user is always
	 * registered as given, and null passes through unchanged.
	 */
	synchronized final TwitUser prepareUser(TwitUser s, final boolean force_update){
		if (s != null){
			final TwitUser uc = getUser(s.id);
			if (force_update || uc == null){
				if (uc != null){
					Json.copy(s, uc);
					s = uc;
				}else{
					users.put(s.id, new WeakReference<TwitUser>(s));
				}
			}else{
				s = uc;
			}
		}		

		// Accounts are saved only for a forced update of the user whose id equals this cache's
		// tag.
		if (force_update && s != null)
			if (s.id.equals(tag))
				accountManager.saveAccounts();
		return s;
	}

	/**
	 * Every element is forced, and a slot is replaced only when the cached instance differs from
	 * the one passed in.
	 */
	synchronized final ArrayList<TwitUser> prepareUsers(final ArrayList<TwitUser> dat){
		if (dat != null){
			for (int i=0; i < dat.size(); i++) {
				final Object x = dat.get(i);
				if (x instanceof TwitUser){
					TwitUser s = (TwitUser)x;
					final TwitUser ss = prepareUser(s, true);
					if (s != ss){
						dat.set(i, ss);
					}
				}
			}
		}
		return dat;
	}

	synchronized final TwitStatus prepareStatus(TwitStatus s, final boolean force_update){
		if (s != null){
			final TwitStatus sc = getStatus(s.id);
			if (!force_update && sc != null){
				s = sc;
			}else{
				if (s.user != null){
					boolean fl = false;
					final String[] rids = getUserRids(s.user.id);

					// Ids are compared as decimal strings, length first and then lexically: "100"
					// beats "99" because 3 > 2, and "123" beats "120" through compareTo.
					if (rids[0] == null || 
							s.id.length() > rids[0].length() || 
							(s.id.length() == rids[0].length() && s.id.compareTo(rids[0]) > 0))
					{
						rids[0] = s.id;
						try{
							// A parse failure is logged and leaves fl false, but rids[0] has
							// already moved to this id.
							if (rids[2] == null || 
									Kernel.tdf.parse(s.created_at).getTime() > Kernel.tdf.parse(rids[2]).getTime())
							{
								fl = true;
								rids[2] = s.created_at;
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
					// The nested user is overwritten only when this status is the newest for that
					// user by both id and date.
					s.user = prepareUser(s.user, fl);
				}

				if (sc != null){
					Json.copy(s, sc);
					s = sc;
				}else{
					statuses.put(s.id, new WeakReference<TwitStatus>(s));
				}
			}
		}
		return s;
	}

	synchronized final ArrayList<TwitStatus> prepareStatuses(final ArrayList<TwitStatus> dat){
		if (dat != null){
			for (int i=0; i < dat.size(); i++) {
				final Object x = dat.get(i);
				if (x instanceof TwitStatus){
					TwitStatus s = (TwitStatus)x;
					final TwitStatus ss = prepareStatus(s, true);
					if (s != ss){
						dat.set(i, ss);
					}
				}
			}
		}
		return dat;
	}

	synchronized final TwitMessage prepareMessage(TwitMessage s, final boolean force_update){
		if (s != null){
			final TwitMessage sc = getMessage(s.id);
			// A cached message is returned as is, even when force_update is true, so only unseen
			// messages touch the rids or nested users.
			if (sc == null){
				if (s.sender != null){
					boolean fl = false;
					final String[] rids = getUserRids(s.sender.id);
					if (rids[1] == null || 
							s.id.length() > rids[1].length() || 
							(s.id.length() == rids[1].length() && s.id.compareTo(rids[1]) > 0))
					{
						rids[1] = s.id;
						try{
							if (rids[2] == null || 
									Kernel.tdf.parse(s.created_at).getTime() > Kernel.tdf.parse(rids[2]).getTime())
							{
								fl = true;
								rids[2] = s.created_at;
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
					s.sender = prepareUser(s.sender, fl);
				}
				if (s.recipient != null){
					boolean fl = false;
					final String[] rids = getUserRids(s.recipient.id);
					// This check has no date step, and it shares slot 1 with the sender; when the
					// sender and recipient are the same user, the sender branch has already stored
					// this id, so the equal ids fail here and fl stays false.
					if (rids[1] == null || 
							s.id.length() > rids[1].length() || 
							(s.id.length() == rids[1].length() && s.id.compareTo(rids[1]) > 0))
					{
						rids[1] = s.id;
						fl = true;
					}
					s.recipient = prepareUser(s.recipient, fl);
				}

				messages.put(s.id, new WeakReference<TwitMessage>(s));
			}else{
				s = sc;
			}
		}
		return s;
	}

	synchronized final ArrayList<TwitMessage> prepareMessages(final ArrayList<TwitMessage> dat){
		if (dat != null){
			for (int i=0; i < dat.size(); i++) {
				final TwitMessage s = dat.get(i);
				final TwitMessage ss = prepareMessage(s, true);
				if (s != ss){
					dat.set(i, ss);
				}
			}
		}
		return dat;
	}

	synchronized final TwitList prepareList(TwitList s, final boolean force_update){
		if (s != null){
			final TwitList sc = getList(s.id);
			// On first registration the list owner is always forced into the cache; a cached list
			// is returned unchanged.
			if (sc == null){
				if (s.user != null){
					s.user = prepareUser(s.user, true);
				}
				lists.put(s.id, new WeakReference<TwitList>(s));
			}else{
				s = sc;
			}
		}
		return s;
	}

	synchronized final ArrayList<TwitList> prepareLists(final ArrayList<TwitList> dat){
		if (dat != null){
			for (int i=0; i < dat.size(); i++) {
				final TwitList s = dat.get(i);
				final TwitList ss = prepareList(s, true);
				if (s != ss){
					dat.set(i, ss);
				}
			}
		}
		return dat;
	}

	/**
	 * The tag parameter shadows the field and names a subdirectory. The list is loaded once, then
	 * written back on every change.
	 */
	synchronized final void prepareChunkDataList(final String tag, final ChunkDataList<?> list){
		if (data_cache_dir != null){
			final File cache_dir = new File(data_cache_dir, tag);
			// Proceeds when the directory already exists or mkdirs succeeds; otherwise nothing is
			// loaded or listened to.
			if (cache_dir.exists() ? true : cache_dir.mkdirs()){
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
