/*
 * Holds the shared database cache manager and the account manager, offers helpers that extract or
 * link URLs, @names and #tags in text, and loads images through three layers: an in-memory byte
 * cache, files on the SD card, then the network. The load methods look up the first two layers
 * either on the RunnableManager queue or directly, and fall back to queuing an ImageRunnable
 * download. That download fills the memory cache and, when given a path, writes the file named by
 * getKey. URLs that once answered 404 are kept in a static map that the logo loaders consult
 * before downloading again.
 */
package com.handmark.tweetcaster.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.EnclosureImageCache;
import com.handmark.data.LoadImageCallback;
import com.handmark.data.RunnableManager;
import com.handmark.data.SessionSport;
import com.handmark.debug.Diagnostics;
import com.handmark.server.ImageResize;
import com.handmark.sportcaster.SportCaster;
import com.cydevia.twitapi.TwitService;
import com.cydevia.twitapi.TwitterConsumerData;
import com.handmark.utils.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Kernel {
	/**
	 * Static and shared by every Kernel; created lazily by getDBCacheManager and closed by
	 * onDestroy.
	 */
	public static DBCacheManager dbCacheManager = null;
	private final String uiThread = Thread.currentThread().toString();
	private static final String TAG = "Kernel";
	public final Context context;
	public final AccountManager accountManager;

	public Kernel(Context context) {
		this.context = context;
		dbCacheManager = getDBCacheManager();
		this.accountManager = AccountManager.instance(context);
	}

	public static DBCacheManager getDBCacheManager() {
		// Built from the application context rather than a caller's context, so static callers can
		// use it before any Kernel exists.
		if (dbCacheManager == null) {
			dbCacheManager = DBCacheManager.instance(SportcasterApp
					.getAppContext());
		}
		return dbCacheManager;
	}

	public void onDestroy() {

		if (dbCacheManager != null) {
			dbCacheManager.close();
		}

	}

	public static final SimpleDateFormat tdf = new SimpleDateFormat(
			"EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
	public static final SimpleDateFormat sdfSearch = new SimpleDateFormat(
			"EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

	public static TwitterConsumerData consumer = new TwitterConsumerData(
			TwitService.consumer_key, TwitService.consumer_secret,
			"http://app.example");

	public HashSet<String> screennames = new HashSet<String>();

	/**
	 * Persists the set as one comma-joined string, e.g. {a, b} becomes "a,b"; HashSet order is
	 * unspecified, and an empty set stores an empty string.
	 */
	public void saveScreennames(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		StringBuilder builder = new StringBuilder();
		for (Iterator i = screennames.iterator(); i.hasNext();) {
			builder.append(i.next() + ",");
		}
		String names = builder.toString();
		// Drops the trailing comma left by the loop.
		if (names.length() > 0)
			names = names.substring(0, names.length() - 1);
		editor.putString("autocomplete_screennames", names);
		editor.commit();
	}

	public SessionBase getActiveSession() {
		return accountManager.getActiveSession();
	}

	public SessionSport getSportSession() {
		return accountManager.getSessionSport();
	}

	public SessionPrivate getCurrentSession() {
		return accountManager.getCurrentSession();
	}

	/**
	 * Returns every non-overlapping match in order; null text gives an empty list, never null.
	 */
	public static ArrayList<String> extractPattern(String text, Pattern p) {
		ArrayList<String> urls = new ArrayList<String>();
		if (text != null) {
			Matcher m = p.matcher(text);
			while (m.find()) {
				urls.add(m.group());
			}
		}
		return urls;
	}

	public static ArrayList<String> extractUrl(String text) {
		return extractPattern(text, android.util.Patterns.WEB_URL);
	}

	public static final Pattern profileMatcher = Pattern.compile("\\@\\w+");
	private final static String profileRegex = "\\@\\w+";
	public static final Pattern trendMatcher = Pattern.compile("#\\w+");
	private final static String trendRegex = "#\\w+";

	public static void linkify(TextView text) {
		try {
			Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS
					| Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
			Linkify.addLinks(text, profileMatcher,
					"com.handmark.sportcaster/profile://");
		} catch (Throwable e) {
			Diagnostics.e(TAG, e);
		}
	}

	public static void linkifyForTablet(TextView text) {
		try {
			Linkify.addLinks(text, android.util.Patterns.WEB_URL,
					"com.handmark.sportcaster/web_link://");
			Linkify.addLinks(text, profileMatcher,
					"com.handmark.sportcaster/profile://");
			Linkify.addLinks(text, trendMatcher,
					"com.handmark.sportcaster/trend://");
		} catch (Throwable e) {
			Diagnostics.e(TAG, e);
		}
	}

	public static void linkifyText(Spannable text) {
		try {
			Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS
					| Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
			Linkify.addLinks(text, profileMatcher, "http://twitter.com/");
			Linkify.addLinks(text, trendMatcher, "http://twitter.com/");
		} catch (Throwable e) {
			Diagnostics.e(TAG, e);
		}

	}

	public static ArrayList<String> extractProfiles(String text) {
		return extractPattern(text, profileMatcher);
	}

	public static ArrayList<String> extractTrends(String text) {
		return extractPattern(text, trendMatcher);
	}

	/**
	 * Only key presence matters, since the value is always true. Access is synchronized on the map
	 * because ImageRunnable writes it from worker threads. Nothing shown removes entries.
	 */
	static HashMap<String, Boolean> m404Responses = new HashMap<String, Boolean>();

	private static boolean is404(String url) {
		synchronized (m404Responses) {
			return m404Responses.containsKey(url);
		}
	}

	/**
	 * Delivers the error through SportCaster.postRunnable; an exception thrown by the callback is
	 * logged, not propagated.
	 */
	private static void postError(final LoadImageCallback c, final int code) {
		SportCaster.postRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					c.error(code);
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		});
	}

	/**
	 * Runs entirely on the caller's thread and calls the callback directly. A null or empty URL
	 * gives error 500. A memory hit gives ready, or stub if the bytes do not decode. Otherwise it
	 * tries the SD file under the league folder, and finally shows a stub and downloads.
	 */
	public void loadLogoImmediate(final LoadImageCallback c, String league) {
		final String url = c.getUrl();
		if (url == null || url.length() <= 0) {
			c.error(500);
			return;
		}

		byte[] b = EnclosureImageCache.getInstance().getImage(url);
		if (b != null) {
			Bitmap bitmap = Utils.decodePurgeableByteArray(b);
			if (bitmap != null) {
				c.ready(bitmap);
			} else {
				c.stub();
			}
		} else {
			// Stays null when no SD card is available, so the download skips writing a file.
			String sDSavePath = null;
			if (Configuration.getSDCardStatus()) {

				sDSavePath = Configuration.getSDCardRoot()
						+ Configuration.sdlocation(SportcasterApp
								.getAppContext()) + league + "/" + getKey(url);
				File s = new File(sDSavePath);
				if (s.exists()) {
					try {
						byte B[] = null;
						// The whole file is read into a buffer sized from its length in a single
						// read call.
						int byte_count = (int) s.length();
						B = new byte[byte_count];
						DataInputStream rd = new DataInputStream(
								new FileInputStream(s));
						if (rd != null) {
							try {
								rd.read(B);
							} finally {
								rd.close();
							}
						}
						Bitmap bitmap = Utils.decodePurgeableByteArray(B);
						if (bitmap != null) {
							// Promotes the decoded file into the memory cache so later loads skip
							// the disk.
							EnclosureImageCache.getInstance()
									.addImage(url, B);
							c.ready(bitmap);
							return;
						}else{
							// A file that does not decode is deleted and control falls through to
							// a fresh download.
							s.delete();
						}
					} catch (OutOfMemoryError e) {
						// Out of memory tries recovery and reports 500 rather than attempting a
						// download.
						Diagnostics.e(TAG, e);
						Utils.tryMemoryRecovery();
						c.error(500);
						return;
					} catch (Exception e) {
						Diagnostics.e(TAG, e);
						c.error(500);
						return;
					}
				}
			}
		
			c.stub();
			// URLs remembered as 404 fail at once; others are queued at the front, ahead of
			// pending requests.
			if (is404(c.getUrl())) {
				c.error(404);
			} else {
				RunnableManager.getInstance().pushRequestAtFront(
						new ImageRunnable(c, sDSavePath));
			}
		}

	}

	/**
	 * Same lookup order as loadLogoImmediate, but it runs on the RunnableManager queue and posts
	 * every callback call through SportCaster.postRunnable. A null callback is ignored. An
	 * undecodable SD file posts a stub, is deleted, and then falls through, so the stub is posted
	 * again before the download.
	 */
	public void loadLogo(final LoadImageCallback c, String league) {
		if (c == null) {
			return;
		}

		RunnableManager.getInstance().pushRequest(new Runnable() {

			@Override
			public void run() {
				final String url = c.getUrl();
				if (url == null || url.length() <= 0) {
					SportCaster.postRunnable(new Runnable() {

						@Override
						public void run() {
							try {
								c.error(500);
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});
					return;
				}

				byte[] b = EnclosureImageCache.getInstance().getImage(url);
				if (b != null) {
					final Bitmap bitmap = Utils.decodePurgeableByteArray(b);
					if (bitmap != null) {

						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								try {
									c.ready(bitmap);
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					} else {
						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								try {
									c.stub();
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					}
				} else {
					String sDSavePath = null;
					if (Configuration.getSDCardStatus()) {

						sDSavePath = Configuration.getSDCardRoot()
								+ Configuration.sdlocation(SportcasterApp
										.getAppContext()) + league + "/"
								+ getKey(url);
						File s = new File(sDSavePath);
						if (s.exists()) {
							try {
								byte B[] = null;
								int byte_count = (int) s.length();
								B = new byte[byte_count];
								DataInputStream rd = new DataInputStream(
										new FileInputStream(s));
								if (rd != null) {
									try {
										rd.read(B);
									} finally {
										rd.close();
									}
								}
								final Bitmap bitmap = Utils
										.decodePurgeableByteArray(B);
								if (bitmap != null) {
									EnclosureImageCache.getInstance().addImage(
											url, B);
									SportCaster.postRunnable(new Runnable() {

										@Override
										public void run() {
											try {
												c.ready(bitmap);
											} catch (Exception e) {
												Diagnostics.e(TAG, e);
											}
										}
									});
									return;
								}else{
									SportCaster.postRunnable(new Runnable() {

										@Override
										public void run() {
											try {
												c.stub();
											} catch (Exception e) {
												Diagnostics.e(TAG, e);
											}
										}
									});
									s.delete();
								}
							} catch (OutOfMemoryError e) {
								Diagnostics.e(TAG, e);
								Utils.tryMemoryRecovery();
								postError(c, 500);
								return;
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
								postError(c, 500);
								return;
							}
						}
					}
					// Copied into a final local because the anonymous Runnable can only capture
					// final variables. The 404 check and queuing happen inside the posted
					// runnable, and the download goes to the back of the queue.
					final String finalPath = sDSavePath;
					SportCaster.postRunnable(new Runnable() {

						@Override
						public void run() {
							try {

								c.stub();
								if (is404(c.getUrl())) {
									c.error(404);
								} else {
									RunnableManager.getInstance().pushRequest(
											new ImageRunnable(c, finalPath));
								}
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}

						}
					});

				}
			}

		});

	}

	public void loadCachedImage(final LoadImageCallback c) {
		loadCachedImage(c, false);
	}

	/**
	 * With isRunOnUI true the lookup runs on the caller's thread, but callback calls are still
	 * posted. The SD path has no league folder, and no 404 check is made before downloading.
	 */
	public void loadCachedImage(final LoadImageCallback c, boolean isRunOnUI) {
		if (c == null) {
			return;
		}
		Runnable runner = new Runnable() {

			@Override
			public void run() {
				final String url = c.getUrl();
				if (url == null || url.length() <= 0) {
					SportCaster.postRunnable(new Runnable() {

						@Override
						public void run() {
							try {
								c.error(500);
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});
					return;
				}

				byte[] b = EnclosureImageCache.getInstance().getImage(url);
				if (b != null) {
					final Bitmap bitmap = Utils.decodePurgeableByteArray(b);
					if (bitmap != null) {

						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								try {
									c.ready(bitmap);
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					} else {
						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								try {
									c.stub();
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					}
				} else {
					String sDSavePath = null;
					if (Configuration.getSDCardStatus()) {
						sDSavePath = Configuration.getSDCardRoot()
								+ Configuration.sdlocation(SportcasterApp
										.getAppContext()) + getKey(url);
						File s = new File(sDSavePath);
						if (s.exists()) {
							long timestamp = s.lastModified();
							long old = System.currentTimeMillis();
							// Math.abs makes files dated in the future also expire by their
							// distance from now.
							long diff = Math.abs(old - timestamp);
							// cached files older than a week are discarded
							if (diff < 7 * 24 * 3600 * 1000) {
								byte B[] = null;
								int byte_count = (int) s.length();
								B = new byte[byte_count];
								DataInputStream rd;
								// A failed read is logged and the image is downloaded again.
								try {
									rd = new DataInputStream(
											new FileInputStream(s));
									if (rd != null) {
										try {
											rd.read(B);
										} finally {
											rd.close();
										}
									}
								} catch (FileNotFoundException e) {
									Diagnostics.w(TAG, e);
									B = null;
								} catch (IOException e) {
									Diagnostics.w(TAG, e);
									B = null;
								}

								// A failed read leaves B null, which skips both branches below and
								// continues to a download.
								final Bitmap bitmap = B == null ? null : Utils
										.decodePurgeableByteArray(B);
								if (bitmap != null) {
									EnclosureImageCache.getInstance().addImage(
											url, B);
									SportCaster.postRunnable(new Runnable() {

										@Override
										public void run() {
											try {
												c.ready(bitmap);
											} catch (Exception e) {
												Diagnostics.e(TAG, e);
											}
										}
									});
									return;
								} else if (B != null) {
									SportCaster.postRunnable(new Runnable() {

										@Override
										public void run() {
											try {
												c.stub();
											} catch (Exception e) {
												Diagnostics.e(TAG, e);
											}
										}
									});
									return;
								}
							} else {
								// Expired files are removed before downloading a replacement.
								s.delete();
							}
						}
					}
					// Reached on a memory miss with no usable SD file, including after a failed
					// read.
					final String finalPath = sDSavePath;
					SportCaster.postRunnable(new Runnable() {

						@Override
						public void run() {
							try {
								c.stub();
								RunnableManager.getInstance().pushRequest(
										new ImageRunnable(c, finalPath));

							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}

						}
					});

				}

			}
		};
		if (isRunOnUI) {
			runner.run();
		} else {
			RunnableManager.getInstance().pushRequest(runner);
		}
	}

	private String getKey(String url) {
		int maxLen = url.length();
		int size = 16;
		// For URLs shorter than 16 characters the tail may start at index 0, so the last-slash
		// bound decides.
		if (size > maxLen) {
			size = maxLen;
		}
		int lastSlash = url.lastIndexOf("/") + 1;
		StringBuilder sb = new StringBuilder();
		sb.append(url.hashCode()).append("_");
		sb.append(maxLen).append("_");
		sb.append(url.substring(Math.max(lastSlash, maxLen - size)).replace(
				"?", "Q"));
		return sb.toString().replace(".png", "").replace(".jpg", "")
				.replace(".jpeg", "");
	}

	/**
	 * The cache key includes the scaled size when present, e.g. url + "_120_80". A hit calls
	 * existing rather than ready; undecodable bytes give 500. A miss shows a stub and queues an
	 * ImageRunnable without a path, so these images never reach the SD card.
	 */
	public void loadImage(final LoadImageCallback c) {
		if (c == null) {
			return;
		}

		RunnableManager.getInstance().pushRequest(new Runnable() {

			@Override
			public void run() {
				final String url = c.getUrl();
				if (url == null || url.length() <= 0) {
					SportCaster.postRunnable(new Runnable() {

						@Override
						public void run() {
							try {
								c.error(500);
							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}
						}
					});
					return;
				}

				Rect rc = c.getScaledRect();
				String key = null;
				if (rc != null) {
					key = url + "_" + rc.width() + "_" + rc.height();
				} else {
					key = url;
				}

				byte[] b = EnclosureImageCache.getInstance().getImage(key);
				if (b == null) {
					SportCaster.postRunnable(new Runnable() {

						@Override
						public void run() {
							try {
								c.stub();
								RunnableManager.getInstance().pushRequest(
										new ImageRunnable(c));

							} catch (Exception e) {
								Diagnostics.e(TAG, e);
							}

						}
					});

				} else {
					final Bitmap bitmap = Utils.decodePurgeableByteArray(b);
					if (bitmap != null) {

						SportCaster.postRunnable(new Runnable() {

							@Override
							public void run() {
								try {
									c.existing(bitmap);
								} catch (Exception e) {
									Diagnostics.e(TAG, e);
								}
							}
						});
					} else {
						postError(c, 500);
					}
				}

			}

		});
	}

	/**
	 * Downloads on a worker thread and calls its callback directly on that thread. The key is
	 * built the same way as in loadImage. Cancellation is checked before the network request and
	 * again before decoding. A successful decode is cached, reported, then written to path when
	 * one was given. The finally block drops the callback reference after any outcome.
	 */
	static class ImageRunnable implements Runnable {

		LoadImageCallback callback;
		String path;

		public ImageRunnable(LoadImageCallback c, String path) {
			callback = c;
			this.path = path;
		}

		public ImageRunnable(LoadImageCallback c) {
			callback = c;
		}

		@Override
		public void run() {
			try {
				if (callback.isCanceled()) {
					return;
				}

				try {
					byte[] b;
					String key;
					Rect rc = callback.getScaledRect();
					if (rc != null) {
						key = callback.getUrl() + "_" + rc.width() + "_"
								+ rc.height();
					} else {
						key = callback.getUrl();
					}

					b = EnclosureImageCache.getInstance().getImage(key);
					if (b == null) {
						ImageResize ps;
						// Without a scaled rect the full image is fetched with gzip encoding
						// disabled. Otherwise a square of the longer side is requested, e.g.
						// 120x80 becomes 120x120.
						if (rc == null) {
							ps = new ImageResize(callback.getUrl());
							ps.disableGzipEncoding();
						} else {
							int size = Math.max(rc.width(), rc.height());
							if (Diagnostics.getInstance().isEnabled(
									Log.DEBUG)) {
								Diagnostics.i(TAG,
										"ImageRunnable.run() requested("
												+ size + "x" + size + ")");
							}
							ps = new ImageResize(callback.getUrl(), size, size);
						}
						ps.setConnectTimeout(10000);
						ps.setReadTimeout(20000);
						int totalbytes = ps.doRequest(null, false, null);

						// Errors report the server's response code, and a 404 is remembered so the
						// logo loaders fail fast next time.
						if (ps.isResponseError() || ps.data == null) {
							Diagnostics.w(TAG,
									"Invalid image or error response.");
							callback.error(ps.getResponseCode());
							if (ps.getResponseCode() == 404) {
								synchronized (m404Responses) {
									m404Responses.put(callback.getUrl(), true);
								}
							}
							return;
						} else {
							Diagnostics.d(TAG,
									"ImageRunnable.run(), bytes returned="
											+ totalbytes);
							b = ps.data;
						}

					}

					if (callback.isCanceled()) {
						return;
					}

					final Bitmap bitmap = Utils.decodePurgeableByteArray(b);
					if (bitmap != null) {
						EnclosureImageCache.getInstance().addImage(key, b);
						callback.ready(bitmap);
						if (path != null) {
							// Removes the image extensions, as getKey does for the file name.
							path = path.replace(".png", "").replace(".jpg", "")
									.replace(".jpeg", "");
							File s;
							try {
								if (Configuration.getSDCardStatus()) {
									s = new File(path);
									DataOutputStream dw = new DataOutputStream(
											new FileOutputStream(s));
									try {
										dw.write(b);
										dw.flush();
									} catch (IOException e) {
										// A failed write removes the partial file so a later read
										// cannot pick up a truncated image.
										s.delete();
										throw e;
									} finally {
										dw.close();
									}
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						return;
					} else {
						Diagnostics.w(TAG, "Invalid image returned");
						callback.error(500);
						return;
					}

				} catch (Exception e) {
					Diagnostics.w(TAG, e);
				}
				// Reached only when the inner try threw, because every other path returns earlier.
				callback.error(500);
				return;
			} finally {
				callback = null;
			}
		}

	}

}
