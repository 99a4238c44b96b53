/*
 * Keeps one shared account registry, loaded from default shared preferences where the account list
 * is stored as JSON, with one private session per account keyed by user id and a sport session
 * rebuilt around a chosen account or none. The selected account lives in last_account and its
 * screen name is persisted, so the next load can restore it. create verifies new credentials with
 * the Twitter service before storing and selecting them, and remove drops an account and, if it
 * was selected, its session and cache folder. account_list, sessions and last_account are shared
 * by all methods and must stay consistent.
 */
package com.cydevia.tweetcaster.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cydevia.data.SessionSport;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.twitapi.Json;
import com.cydevia.twitapi.TwitService;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class AccountManager {
	
	/**
	 * sessions of all accounts, keyed by user id
	 */
	private Hashtable<String, SessionPrivate> sessions;
	private SessionSport sportSession;
	
	/**
	 * all accounts
	 */
	private ArrayList<Account> account_list;
	
	/**
	 * current account user
	 */
	private Account last_account;
	
	private static AccountManager m_self = null;
	/**
	 * getAccounts must run first, because both the session loop and the sport session read
	 * account_list; the sport session uses the first account, not the restored last_account.
	 */
	private AccountManager(Context context, boolean initSessions){
		getAccounts(context);
		if (initSessions ) {
			
			// initialize sessions
			this.sessions = new Hashtable<String, SessionPrivate>();
			for (int i=0;i<account_list.size();i++) {
				Account account = account_list.get(i);
				SessionPrivate session = new SessionPrivate (
						new SessionCache(this, account.user.id), account);
				
				// If two stored accounts share a user id, the later one's session replaces the
				// earlier one's.
				sessions.put(account.user.id, session);
			}
		}

        if (account_list.size() == 0)
            initSportSession(context, null);
        else {
            initSportSession(context, account_list.get(0));
        }
	}
	/**
	 * Only the first caller's context is used; later calls return the existing instance and ignore
	 * their context.
	 */
	public static AccountManager instance(Context context) {
		if (m_self == null) {
			m_self = new AccountManager(context, true);
		}
		return m_self;
	}

    private void initSportSession(Context context, Account account) {
        // Each call builds a fresh sport session with a cache that has no manager or user id,
        // replacing the previous one.
        this.sportSession = new SessionSport(context, new SessionCache(null, null), account);
    }

	// load saved accounts and the last logged-in account
	private void getAccounts (Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		
		String accounts = pref.getString("accounts", null);
		
		if (accounts != null) {
			try {
				// A parse failure is printed and leaves account_list null, which the check below
				// turns into an empty list.
				account_list = (ArrayList<Account>)Json.read(accounts, Account.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		
		// After this, account_list is never null, whether the preference was missing or
		// unreadable.
		if (account_list == null) {
			account_list = new ArrayList<Account>();
		}
		
		String lastLogin = pref.getString("last_login", "");
		// No break, so the last entry matching both the saved screen name and an is_oauth of
		// "true" wins; with no match last_account stays null.
		for (int i=0; i<account_list.size(); i++) {
			Account sc = account_list.get(i);
			if (sc.user.screen_name.equals(lastLogin) && sc.is_oauth.equals("true")) {
				last_account = sc;
			}
		}
	}
	
	/**
	 * Boxed return so "not found" can be null; returns the index of the first account with that
	 * id.
	 */
	public Integer getAccountPos (String userid) {
		for (int i=0; i<account_list.size(); i++) {
			Account sc = account_list.get(i);
			if (sc.user.id.equals(userid)) {
				return i;
			}
		}
		return null;
	}
	
	/**
	 * Falls back to the sport session whenever no account is selected or no session exists for it.
	 */
	public SessionBase getActiveSession () {
		SessionBase session = getCurrentSession();
		if (session != null)
			return session;
		else
			return getSessionSport();
	}
    	
	public SessionPrivate getCurrentSession () {
		return last_account != null ? sessions.get(last_account.user.id) : null;
	}
	
	public SessionSport getSessionSport () {
		return sportSession;
	}
    	
	public Account getAccount (String userid) {
		for (Account cur : account_list) {
			if (cur.user.id.equals(userid)) {
				return cur;
			}
		}
		return null;
	}
    	
    public Account getCurrentAccount () {
    	return last_account;
    }
    
    /**
     * A position at or past the end makes get return null, which clears the selection.
     */
    public void select (int pos) {
    	select (get(pos));
	}
	
	public void select (String userid) {
		select (getAccount(userid));	
	}
	
	/**
	 * Compared by identity; selecting null clears the current account but leaves the saved
	 * last_login preference untouched.
	 */
	public void select (Account acc) {
		if (acc != last_account) {
			last_account = acc;
			if (acc != null && acc.user != null)
				saveLastLogin(last_account.user.screen_name);	
		}
	}
    	
    /**
     * oauth[0] is the token and oauth[1] the secret; if verifyCredentials throws, nothing is
     * stored or selected. A non-null position replaces the account at that existing index.
     */
    public void create (Integer position, String[] oauth, String pin) throws Exception {
    	
    	Account acc = new Account();
    		
    	acc.oauthToken = oauth[0];
    	acc.oauthSecret = oauth[1];	
    	acc.is_oauth = "true";
    	TwitService twitterService = new TwitService();
    	twitterService.setOauthAuthorization(acc.oauthToken, acc.oauthSecret);
    	
    	acc.user = twitterService.verifyCredentials();
    	sessions.put(acc.user.id, new SessionPrivate(
    				new SessionCache(this, acc.user.id), acc));
    	    	
    	if (position == null)
    		account_list.add(acc);
    	else
    		account_list.set(position, acc);
    	
    	saveAccounts();
    	// Example: with two accounts and a null position, the new one lands at index 2 and
    	// select(2) picks it.
    	select(position == null ?  account_list.size() - 1 : position);

        initSportSession(SportCaster.getInstance(), acc);
    }
    
    public void remove (Account acc) {
    	// Account does not override equals, so this removes the same object, not an equal copy.
    	account_list.remove(acc);
    	
    	// Only when the selected account is removed are its session and cache folder deleted;
    	// removing any other account leaves its session in the map.
    	if (acc == last_account) {
    		sessions.remove(last_account.user.id);
    		File pathToTheFolder = CacheManager.getDataCacheDir(SportCaster.getInstance(), last_account.user.id);
    		if (pathToTheFolder.exists()) {
    			try {
    				// Deletes the folder by running rm -r in a separate process, waits for it, and
    				// destroys the process in finally; any failure is printed and ignored.
    				Process process = Runtime.getRuntime().exec(
    						new String[]{"rm", "-r", pathToTheFolder.getAbsolutePath()});
    				try {
    					process.waitFor();
    				} finally {
    					process.destroy();
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		// Nothing is selected afterwards, and the stored last_login value is not cleared.
    		last_account = null;
		}
    	
    	saveAccounts();
        // The sport session is reset to no account even when other accounts remain.
        initSportSession(SportCaster.getInstance(), null);
    }
    
    public int size () {
    	return account_list.size();
    }
    
    public Account get (int pos) {
    	if (account_list.size() > pos)
    		return account_list.get(pos);
    	else
    		return null;
    }
        	
	/**
	 * If serialization fails nothing is written, so the previously stored list stays; apply writes
	 * asynchronously.
	 */
	void saveAccounts () {
    	String s = null;
    	try {
			s = Json.write(account_list);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	if (s != null) {
    		SharedPreferences.Editor editor = 
    				PreferenceManager.getDefaultSharedPreferences(SportCaster.getInstance()).edit();
    		editor.putString("accounts", s);
    		editor.apply();
    	}
    }
    
	/**
	 * This screen name is what getAccounts matches on the next load.
	 */
	private void saveLastLogin (String login) {
		SharedPreferences.Editor editor = 
				PreferenceManager.getDefaultSharedPreferences(SportCaster.getInstance()).edit();
		editor.putString("last_login", login);
		editor.apply();
    }
}
