/*
 * Keeps the stored Twitter accounts, a private session for each, and the selected account, all
 * behind a lazily built singleton. On construction it reads the account list from JSON in the
 * default shared preferences. It restores the selection from the saved last_login screen name and
 * builds a sport session bound to the first account, or to none. create verifies a new token pair
 * over the network, then adds a session, saves the list, selects the account and rebuilds the
 * sport session. remove deletes an account from the list and saves it, also dropping the session
 * and cache folder when that account is the selected one.
 */
package com.handmark.tweetcaster.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.handmark.app.SportcasterApp;
import com.handmark.data.SessionSport;
import com.cydevia.twitapi.Json;
import com.cydevia.twitapi.TwitService;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class AccountManager 
{
	/**
	 * Accounts in stored order; get, select(int) and create index into this list.
	 */
	private ArrayList<Account> account_list;
	/**
	 * The selected account, or null. It decides getCurrentSession and is saved by screen name as
	 * last_login.
	 */
	private Account last_account;
	
	private Hashtable<String, SessionPrivate> sessions;
	
	/**
	 * Sport session bound to the first account at startup, to a newly created account, or to no
	 * account after a removal.
	 */
	private SessionSport sportSession;
	
	private static AccountManager sSelf;
	/**
	 * The first call builds the manager from the given context's preferences; later calls return
	 * that same instance and ignore the context.
	 */
	public static AccountManager instance(Context context)
	{
		if (sSelf == null)
			sSelf = new AccountManager(context, true);
		return sSelf;
	}
	
	private AccountManager(Context context, boolean init_sessions)
	{
		// Must run first, because the session loop and the sport session both read account_list.
		getAccounts(context);
		
		if (init_sessions)
		{
			sessions =new Hashtable<String, SessionPrivate>();
			for (int i=0; i < account_list.size(); ++i)
			{
				Account acc = account_list.get(i);
				sessions.put(acc.user.id, new SessionPrivate(new SessionCache(this, acc.user.id), acc));
			}
		}
		
		if(account_list.size() == 0)
			initSportSession(context, null);
		else 
			initSportSession(context, account_list.get(0));
	}

	private void initSportSession(Context context,	Account account) {
		sportSession = new SessionSport(context,new SessionCache(null,null),account);
	}
	
	private void getAccounts(Context context)
	{
		SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(context);
		
		String accounts =prefs.getString("accounts", null);
		
		if (accounts !=null)
		{
			// A parse failure is printed and leaves the list null, so it becomes an empty list
			// below.
			try { account_list =(ArrayList<Account>) Json.read(accounts, Account.class);} catch (Exception ex) { ex.printStackTrace(); }
		}

		if (account_list ==null)
			account_list =new ArrayList<Account>();
		
		String last_login =prefs.getString("last_login", "");
		
		// Only OAuth accounts whose screen name equals last_login can be selected; if several
		// match, the last one wins. Every stored account must have a user.
		for (int i=0; i < account_list.size(); ++i)
		{
			Account acc = account_list.get(i);
			
			if (acc.user.screen_name.equals(last_login) && acc.is_oauth.equals("true"))
				last_account =acc;
		}
			
	}
	
	public boolean hasOldAccounts()
	{
		for (int i=0; i < account_list.size(); ++i)
		{
			Account acc = account_list.get(i);
			if (!acc.is_oauth.equals("true"))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the position of the first account with this user id, or null, which create reads as
	 * 'append'.
	 */
	public Integer getAccountPos(String user_id)
	{
		for (int i=0; i < account_list.size(); ++i)
		{
			Account acc = account_list.get(i);
			
			if (acc.user.id.equals(user_id))
				return i;
		}
		return null;
	}	
	
	/**
	 * Prefers the selected account's private session and falls back to the sport session.
	 */
	public SessionBase getActiveSession() {
		return getCurrentSession()!=null? getCurrentSession():
											 getSessionSport();
	}
	
	public SessionPrivate getCurrentSession()
	{
		return last_account !=null? sessions.get(last_account.user.id): null;
	}
	
	public SessionSport getSessionSport() {
		return sportSession;
	}	

	public SessionPrivate getSession(String user_id)
	{
		return sessions.get(user_id);
	}
	
	public Account getAccount(String user_id)
	{
		for (Account account: account_list)
			if (account.user.id.equals(user_id))
				return account;
		return null;
	}
	
	public Account getCurrentAccount()
	{
		return last_account;
	}
	
	/**
	 * An index at or past the end gives null, which clears the selection.
	 */
	public void select(int location)
	{
		Account account =get(location);
		select (account);
	}
	
	public void select(String user_id)
	{
		Account account = getAccount(user_id);
		select (account);
	}
	
	public void select(Account account)
	{
		// Selecting the account already selected skips the write. A null account clears the
		// selection without touching last_login.
		if (account !=last_account)
		{
			last_account =account;
			if (last_account!=null && last_account.user!=null)
				saveLastLogin(last_account.user.screen_name);
		}
	}
	
	/**
	 * verifyCredentials is a network call made before any state changes, so if it throws, nothing
	 * is added or saved. A null position appends the account and selects the new last index; with
	 * two accounts, for example, it becomes position 2. Otherwise the account replaces the one at
	 * that position.
	 */
	public void create(final Integer position, final String[] oauth_token_and_secret, String pin) throws Exception
	{
		final Account account = new Account();
			
		account.oauthToken = oauth_token_and_secret[0];
		account.oauthSecret = oauth_token_and_secret[1];
		account.is_oauth ="true";
		
		TwitService twitService = new TwitService();
		twitService.setOauthAuthorization(account.oauthToken, account.oauthSecret);

		account.user = twitService.verifyCredentials();
		
		sessions.put(account.user.id, new SessionPrivate(new SessionCache(this, account.user.id), account));
		
		if (position ==null)
			account_list.add(account);
		else
			account_list.set(position, account);

		saveAccounts();
			
		select(position==null?account_list.size()-1:position);
		
		initSportSession(SportcasterApp.getAppContext(),account);
	}

	public void remove(Account account) 
	{		
		// The session and cached data are dropped only when the selected account is removed; the
		// sport session is reset to no account in either case.
		account_list.remove(account);
		
		if (account ==last_account)
		{
			sessions.remove(last_account.user.id);
			
			File cdir =CacheManager.getDataCacheDir(SportcasterApp.getAppContext(), last_account.user.id);
			if (cdir!=null && cdir.exists())
			{
				try {
					// Deletes the account's cache folder recursively and waits for that to finish
					// before destroying the process.
					Process process = Runtime.getRuntime().exec(new String[]{"rm", "-r", cdir.getAbsolutePath()});
					try { process.waitFor(); }
					finally { process.destroy(); }
				}
				catch(Exception ex) { ex.printStackTrace(); }
			}
				
			last_account = null;
		}
		
		saveAccounts();
		
		initSportSession(SportcasterApp.getAppContext(), null);
	}

	public int size()
	{
		return account_list.size();
	}
	
	public Account get(int location)
	{
		// Returns null for any index at or past the end.
		return account_list.size() > location ? account_list.get(location) : null;
	}

	void saveAccounts()
	{
		String accounts = null;
		// If serialization fails, the stored list is left as it was.
		try { accounts = Json.write(account_list);} catch (Exception ex) { ex.printStackTrace(); }
		
		if (accounts!=null)
		{
			SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(SportcasterApp.getAppContext());
			SharedPreferences.Editor ed =prefs.edit();
			
			ed.putString("accounts", accounts);
			ed.commit();
		}
	}

	void saveLastLogin(String login)
	{
		SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(SportcasterApp.getAppContext());
		SharedPreferences.Editor ed =prefs.edit();
		
		ed.putString("last_login", login);
		ed.commit();
	}	

}
