/*
 * Abstract base fragment that, on each resume, finds the titlebar, contextual header and search
 * bar in the hosting activity, wires their buttons to overridable callbacks and re-applies the
 * cached title. It also takes an ad unit ID from the arguments. The found views are cached in
 * fields, so the title, enable and search methods do nothing until layoutFragment has run with an
 * attached activity. The overflow popover is built on demand from the items subclasses add, and it
 * is dismissed on pause. The refresh spinner keeps a nesting counter that posted runnables change
 * under one static lock.
 */
package com.cydevia.sportcaster.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.quickaction.PopupWindow;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cydevia.view.animation.AnimationUtils;
import com.cydevia.view.animation.SimpleAnimationListener;
import com.cysario.sclib.R;

/**
 * Base fragment that wires up the shared titlebar, search and overflow controls.
 * 
 * @see com.cydevia.utils.OmnitureData.OmnitureDataProvider
 * @see com.cydevia.data.Configuration
 * 
 */
public abstract class BaseFragment extends Fragment implements OmnitureData.OmnitureDataProvider {

	/**
	 * Tag used for every Diagnostics log call in this class; each subclass supplies it.
	 */
	public abstract String TAG();
	
	/**
	 * If the Bundle contains the ad unit ID extra, then it will be set on
	 * 		{@link #mAdUnitId} in {@link #onResume()}.
	 */
	public static final String EXTRA_AD_UNIT_ID = "ad-unit-id";
	
	/**
	 * Read from Configuration in field initialisers, so each value reflects the layout when the
	 * fragment object is constructed.
	 */
	protected boolean mIsLargeDevice = Configuration.isLargeLayout();
	protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();
	/**
	 * Depends on the two fields above, so it must stay declared after them. The three layout
	 * flags are read once, when the instance is created; mIsPortrait is read again on each attach.
	 */
	protected boolean mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
	/**
	 * Initial value only; onAttach overwrites it with the orientation current at attach time.
	 */
	protected boolean mIsPortrait = Configuration.isPortrait();
	
	/**
	 * When non-null, getView returns this instead of the fragment's own view; onDestroyView clears
	 * it so the framework view is used again.
	 */
	protected View theView;
	protected boolean mRefreshAvailable = false;
	/**
	 * Set in onCreate; when true the overflow icon stays hidden and the overflow popover anchors
	 * to the fragment's view instead of the icon.
	 */
	protected boolean mHasPermanentMenuKey = false;

	private View layoutTitlebar;
	private View layoutContextual;
	private View layoutSearch;
	private View iconOverflow;
	private View iconRefresh;
	private View iconSearch;
	private CharSequence strTitleText;
	/**
	 * Number of showUpdateProgress(true) calls not yet matched by a false call; the spinner starts
	 * on the 0 to 1 step and stops when the count returns to 0.
	 */
	private int nUpdateDepth = 0;
	/**
	 * Only changed by enableOverflow when the overflow icon exists; showOverflow() with no
	 * argument opens the popover only while this is true.
	 */
	private boolean overflowEnabled = false;
	private TextWatcher mSearchWatcher;
	
	protected EditText eSearch;
	protected QuickActionPopover mOverflow;
	protected String mAdUnitId;

	/**
	 * Static, so progress updates from every BaseFragment instance run one at a time against their
	 * counters.
	 */
	private static final Object csLock = new Object();
	
    /**
     * Finishes the hosting activity.
     */
    protected void finish() {
    	// Exceptions from finishing are logged rather than thrown, and nothing happens when the
    	// fragment is detached.
    	try {
	    	FragmentActivity activity = getActivity();
	    	if (null != activity) {
	    		activity.finish();
	    	}
    	} catch (Exception e) {
    		Diagnostics.e(TAG(), e);
    	}
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mIsPortrait = Configuration.isPortrait();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields across configuration changes, which is why
        // orientation is re-read in onAttach.
        setRetainInstance(true);        
        // getActivity() is non-null here because onAttach precedes onCreate.
        mHasPermanentMenuKey =  ViewConfiguration.get(getActivity()).hasPermanentMenuKey();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		theView = null;
	}
	
	@Override
	public void onResume() {
		  super.onResume();
		  
		  if (getView() != null) {
			  // Views are looked up again on every resume because they belong to the activity, not
			  // to this fragment.
			  layoutFragment(getView());
			  
			  if( null != getTitlebarHeader() ) {
				  // Restores this fragment's title in the activity's titlebar, which other code
				  // may have changed while this fragment was paused.
				  if(null!=strTitleText) {
					  setTitlebarText(strTitleText);
				  }
				  
				  onSetLeagueIcon((ImageView) (getTitlebarHeader().findViewById(R.id.back_icon)) );
			  }
			  
			  Bundle args = getArguments();
			  if (args != null) {
				  String adUnit = args.getString(EXTRA_AD_UNIT_ID);
				  if (adUnit != null && adUnit.length() > 0) {
					  // A leading slash is dropped, e.g. "/news/top" becomes "news/top"; a missing
					  // or empty extra leaves mAdUnitId as it was.
					  if (adUnit.startsWith("/")) {
						  adUnit = adUnit.substring(1);
					  }
					  mAdUnitId = adUnit;
				  }
			  }
		  }
	}
	
	@Override
	public void onPause() {
		// Detaches the watcher from the activity-owned EditText while paused; layoutFragment adds
		// a fresh one on the next resume.
		if (eSearch != null && mSearchWatcher != null) {
			eSearch.removeTextChangedListener(mSearchWatcher);
		}
		if (mOverflow != null) {
			// Cleared here and also in the popover's dismiss listener, so a later pause does not
			// dismiss a stale popover.
			mOverflow.dismiss();
			mOverflow = null;
		}
		super.onPause();
	}
	
	public void setTitleBarElevation(float elevation) {
		View titlebarHeader = getTitlebarHeader();
		if( null != titlebarHeader ) {
			titlebarHeader.setElevation(elevation);
		}
	}
	
	/**
	 * Caches each header view and sets its listeners; a missing view only skips its own wiring,
	 * and a null activity skips all of it.
	 */
	protected void layoutFragment(View screen) {
		if (screen == null)
			return;
        
		ThemeHelper.setBackgroundColor(screen);
		
		if (getActivity() != null) {
			layoutTitlebar = getActivity().findViewById(R.id.titlebar_layout);
			if( null != layoutTitlebar ) {
				View back = layoutTitlebar.findViewById(R.id.back);
				if( null != back ) {
					back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BaseFragment.this.onClickBack(v);
						}
					});
				}
				
				iconOverflow = layoutTitlebar.findViewById(R.id.ab_overflow);
				if (null != iconOverflow) {
					// Devices with a hardware menu key get no overflow icon, so no click listener
					// is set for it.
					if (mHasPermanentMenuKey) {
						iconOverflow.setVisibility(View.GONE);
					} else {
						iconOverflow.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									showOverflow(v);
								} catch (Exception e) {
						    		Diagnostics.e(TAG(), e);
								}
							}
						});
					}
				}				
				
				iconRefresh = layoutTitlebar.findViewById(R.id.ab_refresh);
				if( null != iconRefresh ) {
					iconRefresh.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BaseFragment.this.onClickRefresh(v);
						}
					});
					// A long press shows a small tip naming the button, instead of a click.
					iconRefresh.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							new QuickActionTip(v, "Refresh").show();
							return true;
						}
					});
				}
				
				iconSearch = layoutTitlebar.findViewById(R.id.ab_search);
				if( null != iconSearch ) {
					iconSearch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BaseFragment.this.onClickSearch();
						}
					});
					
					iconSearch.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							new QuickActionTip(v, "Search").show();
							return true;
						}
					});
				}
				
				TextView tv_add_teams = (TextView) layoutTitlebar.findViewById(R.id.tv_add_teams);
				if( null != tv_add_teams ) {
					tv_add_teams.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BaseFragment.this.onAddTeams();
						}
					});
				}
			}
			
			layoutContextual = getActivity().findViewById(R.id.contextual_header);

			layoutSearch = getActivity().findViewById(R.id.search_layout); 
			if( null != layoutSearch ) {
				View back = layoutSearch.findViewById(R.id.search_back);
				if( null != back ) {
					back.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BaseFragment.this.onClickSearchBack(v);
						}
					});
				}
				// The cast assumes the search layout always contains an EditText with this ID.
				eSearch = (EditText) layoutSearch.findViewById(R.id.search);
				eSearch.setOnKeyListener(mSearchKeyListener);
				// Removes the watcher from the previous resume so repeated resumes do not stack
				// watchers on the same field.
				if (mSearchWatcher != null) {
					eSearch.removeTextChangedListener(mSearchWatcher);
				}
				mSearchWatcher = new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// The clear button is visible only while the field has text; clearing it
						// to "" hides the button through this same callback.
						if (s.length() > 0) {
							layoutSearch.findViewById(R.id.clear).setVisibility(View.VISIBLE);
						} else {
							layoutSearch.findViewById(R.id.clear).setVisibility(View.GONE);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				};
				eSearch.addTextChangedListener(mSearchWatcher);
				
				layoutSearch.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 onClearSearch();
					}
				});
			}			
		}
	}
	
	public void showSearch() {
		if (layoutSearch != null && eSearch != null) {
			// Focus and the keyboard are requested only after the slide-in animation ends, so the
			// keyboard does not open over a bar still moving in.
			AnimationUtils.slideInFromRight(layoutSearch, new SimpleAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					eSearch.requestFocus(View.FOCUS_DOWN);
					
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(eSearch, InputMethodManager.SHOW_FORCED);
				}
			}, 0);
		}
	}
	
	public boolean hideSearch() {
		// Returns true only when the bar was visible and is now sliding out with its text cleared,
		// so callers can tell whether anything was closed.
		if (layoutSearch != null && layoutSearch.getVisibility() == View.VISIBLE) {
			AnimationUtils.slideOutToRight(layoutSearch, null, 0);
			onClearSearch();
			return true;
		}
		
		return false;
	}
	
	public void hideNoSearchResults() {
		View view = getView();
		if( null != view ) {
			// Looks up the message view in another R class and hides it if present; used when a
			// search is cleared.
			TextView tvError = (TextView) view.findViewById(tv.belsario.R.id.message);
			if( null != tvError ) {
				tvError.setVisibility(View.GONE);
			}
		}
	}
	
	protected void onClearSearch() {
		hideNoSearchResults();
		if (eSearch != null) {
			eSearch.setText("");
		}
	}

	/**
	 * Gets the title of the titlebar.
	 */
	public String getTitlebarText() {
		// Returns the text cached by setTitlebarText, not the text currently shown in the
		// TextView.
		return strTitleText.toString();
	}

	public void setTitlebarText(CharSequence text) {
		if( null != getTitlebarHeader() ) {
			TextView title = (TextView) getTitlebarHeader().findViewById(tv.belsario.R.id.title);
			if( null != title ) {
				// Spannable builder titles may wrap onto several lines; every other CharSequence
				// is forced to one line. The text is cached only when the title view exists.
				if (text instanceof SpannableStringBuilder) {
					title.setSingleLine(false);
				} else {
					title.setSingleLine(true);
				}
				strTitleText = text;
				title.setText(text);
			}
		}
	}
	
	/**
	 * Not all titles have spinners, so be sure it's there before
	 * you try to hide it.
	 */
	protected void hideTitlebarSpinner() {
		if (null != getTitlebarHeader()) {
			View spinner = getTitlebarHeader().findViewById(R.id.title_spinner);
			if (null != spinner) {
				spinner.setVisibility(View.GONE);
			}
			View title = getTitlebarHeader().findViewById(tv.belsario.R.id.title);
			if (null != title) {
				title.setVisibility(View.VISIBLE);
			}
		}
	}

	protected View getContextualHeader() {
		return layoutContextual;
	}

	protected void setContextualTitle(String title) {
		if( null != getContextualHeader() ) {
			TextView tv = (TextView) getContextualHeader().findViewById(R.id.contextual_title);
			if( null != tv ) {
				// Does nothing until layoutFragment has found a contextual header containing this
				// title view.
				tv.setText(title); // TODO : string resource!
			}
		}
	}
	
	public View getTitlebarHeader() {
		return layoutTitlebar;
	}
	
	public boolean isRefreshAvailable() {
		return mRefreshAvailable;
	}
	
	/**
	 * Called when back is pressed. Does nothing by default.
	 * @param v back view
	 */
	protected void onClickBack(View v) {

	}

	/**
	 * Called when back is pressed from the search layout.
	 * 
	 * @param v back view
	 */
	protected void onClickSearchBack(View v) {
		try {
			hideSearch();
			
			// Uses the window token of the tapped back view to close the keyboard, and only when
			// an input method is active.
			InputMethodManager iMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

			if (iMgr.isActive() && v != null) {
				iMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		} catch (Exception e) {
    		Diagnostics.e(TAG(), e);
		}
	}
	
	protected void onSetLeagueIcon(ImageView iv) {
		// Can be optionally implemented by subclasses.
	}
	
	protected void onClickSearch() {
		try {
			showSearch();
		} catch (Exception e) {
    		Diagnostics.e(TAG(), e);
		}
	}
	
	public void enableOverflow(boolean enabled) {
		if( null != iconOverflow ) {
			if (!mHasPermanentMenuKey) {
				// With a hardware menu key the icon stays hidden, but the flag is still stored so
				// showOverflow() can open the popover from the menu key.
				iconOverflow.setVisibility(enabled ? View.VISIBLE : View.GONE);
			}
			overflowEnabled = enabled;
		}
	}
	
	protected void onAddOverflowItems(QuickActionPopover qap) {
		// Optional override by subclass.
	}
	
	/**
	 * Called when refresh pressed.
	 * 
	 * @param v refresh view
	 */
	protected void onClickRefresh(View v) {
		// Optional override by subclass.
	}

	public void enableRefresh(boolean enabled) {
		// Stored even when no refresh icon was found, so isRefreshAvailable reflects the request.
		mRefreshAvailable = enabled;
		if (null != iconRefresh) {
			
			// If progress is showing, don't do anything to the refresh icon.
			if (enabled && getTitlebarHeader() != null) {
				// While the progress view is showing, a request to enable leaves the icon's
				// visibility alone; a request to disable always hides it.
				View progress = getTitlebarHeader().findViewById(R.id.ab_progress);
				if (progress != null && progress.getVisibility() == View.VISIBLE) {
					return;
				}
			}
			
			iconRefresh.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}
	
	public void enableSearch(boolean enabled) {
		if (null != iconSearch) {
			iconSearch.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Returns the view found for the given ID, or null if the titlebar or that view is missing.
	 */
	public View enableIcon(int iconid, boolean enabled) {
		View icon = null;
		if( null != getTitlebarHeader() ) {
			icon = getTitlebarHeader().findViewById(iconid);
			if (null != icon) {
				icon.setVisibility(enabled ? View.VISIBLE : View.GONE);
			}
		}
		return icon;
	}
	
	public void onAddTeams() {
		// Optional override by subclass.
	}
	
	public void showOverflow() {
		if (overflowEnabled) {
			showOverflow(iconOverflow);
		}
	}
	
	public void showOverflow(View anchor) {
		if (anchor == null)
			return;
		
		try {
			View parent = anchor;
			// On menu-key devices the popover hangs from the fragment's root view and is
			// bottom-aligned with a width of 240 dip; otherwise it hangs below the tapped icon.
			if (mHasPermanentMenuKey) {
				parent = this.getView();
			}

			mOverflow = new QuickActionPopover(parent, R.layout.quickaction_popup_day);
			// Subclasses fill the popover here; with no items added it is built but never shown.
			onAddOverflowItems(mOverflow);
			
			if (mHasPermanentMenuKey) {
				mOverflow.setAnimStyle(3);
				mOverflow.setRequiredDimensions(Utils.getDIP(240), 0);
				mOverflow.setAlignBottom();
			} else {
				mOverflow.setAnimStyle(7);
				mOverflow.setAlignTop();
			}
			
			// Clears the field so pause handling skips a popover that has already closed.
			mOverflow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					mOverflow = null;
				}
			});
			
			if (mOverflow.getActionItemCount() > 0) {
				mOverflow.show();
			}
		} catch (Exception e) {
    		Diagnostics.e(TAG(), e);
		}
	}
	

	
	public void showUpdateProgress(boolean show) {
		showUpdateProgress(getView(), show);
	}
	
	public void hideUpdateProgress() {
		// Zeroing first makes the following false call close the spinner at once: the count drops
		// to -1, is clamped to 0, and the animation stops.
		nUpdateDepth = 0;
		showUpdateProgress(getView(), false);
	}
	
	public void showUpdateProgress(final View screen, final boolean show) {
		if (screen == null) {
			Diagnostics.e(TAG(), "showUpdateProgress, screen == null");
			return;
		}
		
		// All work runs later inside the posted runnable; the screen argument is only checked for
		// null. Example: true, true gives a count of 2 with one animator; false leaves 1, still
		// spinning; another false reaches 0 and stops it.
		SportCaster.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				synchronized(csLock) {
					try {
						if( null != getTitlebarHeader() ) {
							if (show) {
								if (nUpdateDepth == 0) {
									View iconRefresh = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
									if (null != iconRefresh) {
										// An animator left in the icon's tag is cancelled before a
										// new one starts, so only one rotation runs at a time.
										if( iconRefresh.getTag() instanceof ObjectAnimator ) {
					        				ObjectAnimator oa = (ObjectAnimator)(iconRefresh.getTag());
					        				oa.cancel();
					        			}
										
										// Spins the icon one full turn every 750 ms at constant
										// speed and repeats until the repeat count is changed.
										final ObjectAnimator oa = ObjectAnimator.ofFloat(iconRefresh, "rotation", 0f, 360f);
										oa.setRepeatCount(ObjectAnimator.INFINITE);
										oa.setInterpolator(new LinearInterpolator());
										oa.setDuration(750).start();
										iconRefresh.setTag(oa);
									}
								}
								nUpdateDepth++;
							} else {
								--nUpdateDepth;
								if (nUpdateDepth < 0) {
									nUpdateDepth = 0;
								}							
								// if we have no depth left, then we turn off the animation, whether or
								// not refresh is still enabled.
								if (nUpdateDepth == 0) {
									View iconRefresh = getTitlebarHeader().findViewById(R.id.ab_refresh_icon);
									if (null != iconRefresh) {
										if( iconRefresh.getTag() instanceof ObjectAnimator ) {
						        				ObjectAnimator oa = (ObjectAnimator)(iconRefresh.getTag());
						        				// make the animation go away nicely after it finishes its current cycle
						        				oa.setRepeatCount(0);
						        				// Clearing the tag means a later start will not
						        				// cancel this animator while it finishes its last
						        				// turn.
						        				iconRefresh.setTag(null);
						        		}
									}
								}
							}
						}
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}
			}
		});
	}
	
	private View.OnKeyListener mSearchKeyListener = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Search or Enter only closes the keyboard; returning false lets the EditText and
			// other listeners still handle the key.
			if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager iMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

				if (iMgr.isActive()) {
					iMgr.hideSoftInputFromWindow(eSearch.getWindowToken(), 0);
				}
			}
			
			return false;
		}
	};

	/**
	 * Returns theView if it is set, otherwise the fragment's own view.
	 */
	@Override
	public View getView() {
		View view = theView;
		if (view == null) {
			view = super.getView();
			if (view == null) {
				Diagnostics.v(TAG(), "getView() == null");
				// Prints the current stack trace so callers that ask for the view when none exists
				// can be found; null is still returned.
				Thread.dumpStack();
			}
		}
		
		return view;
	}
	
	
}
