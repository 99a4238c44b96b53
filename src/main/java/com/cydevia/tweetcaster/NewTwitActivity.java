/*
 * Screen for writing and posting a tweet. It seeds the edit box from intent extras as a reply, a
 * retweet with comment or a new tweet, then keeps a remaining-character counter and the send
 * button in step with the text. Sign-in and sign-out broadcasts switch between the editor and an
 * inflated sign-in prompt; the receiver is registered in onCreateBefore and unregistered in
 * onDestroy. A send tap runs post_listener, uploadAttachments, afterUploadAttachments, sendTweet
 * and then sendTweetNext, which posts through the current session and finishes on success. Back
 * with non-empty text opens a draft dialog instead of leaving.
 */
package com.cydevia.tweetcaster;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.sportcaster.BaseActivity;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.tweetcaster.data.SessionBase;
import com.cydevia.tweetcaster.data.SessionPrivate;
import com.cydevia.twitapi.TwitStatus;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SimpleTextWatcher;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class NewTwitActivity extends BaseActivity {

	/**
	 * Holds the sign-in prompt. It is assigned in onCreateBefore, so a broadcast handled before
	 * then finds it null and only toggles the bottom bar, editor and send listener.
	 */
	protected FrameLayout mTwitterMessaging;
	/**
	 * Forwards every matching broadcast to onBroadcastReceived, so a subclass can change the
	 * handling by overriding that method instead of replacing the receiver.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onBroadcastReceived(context, intent);
		}
	};
	
	
	public NewTwitActivity() {
		setActivityLayoutId(R.layout.new_tweet_layout);
	}

	/**
	 * Called once in onCreateBefore before registration. Only the actions added here reach the
	 * receiver, and these two are the ones onBroadcastReceived tells apart.
	 */
	public void setReceiverFilters(IntentFilter filter) {
		filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
		filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
	}

	/**
	 * Signed-in shows the bottom bar and editor, rewires send and hides the prompt; signed-out
	 * does the reverse. Any other action changes nothing, and nothing runs once the activity is
	 * finishing.
	 */
	public void onBroadcastReceived(Context context, Intent intent) {
		if (isFinishing())
			return;
		
		String action = intent.getAction();
		if(action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN")) {
			View layout = findViewById(R.id.bottombar_layout);
			if(layout != null)
				layout.setVisibility(View.VISIBLE);
			layout = findViewById(R.id.text_new_tweet);
			if(layout != null) {
				layout.setVisibility(View.VISIBLE);
			}
			// Puts back the send listener that was removed on sign-out or in onCreateBefore when
			// no session existed.
			findViewById(R.id.post_twit).setOnClickListener(post_listener);

			if(mTwitterMessaging != null) {
				mTwitterMessaging.setVisibility(View.GONE);
			}
		}
		else if(action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")){
			View layout = findViewById(R.id.bottombar_layout);
			if(layout != null)
				layout.setVisibility(View.GONE);
			layout = findViewById(R.id.text_new_tweet);
			if(layout != null) {
				layout.setVisibility(View.GONE);
			}
			findViewById(R.id.post_twit).setOnClickListener(null);

			if(mTwitterMessaging != null) {
				// includeTwitterMessaging inflates only into an empty container, so repeated
				// sign-outs reuse the same prompt instead of stacking copies.
				includeTwitterMessaging(mTwitterMessaging);
				mTwitterMessaging.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Setting the selection to the text length puts the cursor after the last character, so typing
	 * continues the prefilled text.
	 */
	private void setTextAndCursorToEnd(EditText eText, String value) {
		eText.setText(value);
		eText.setSelection(eText.getText().length());
	}

	private void setTextAndCursorToStart(EditText eText, String value) {
		// Appends the hashtag after any given text and puts the cursor at the start, so typing
		// goes before the tag. For example, "RT x" becomes "RT x #CydeVia ".
		if (value != null && value.length() > 0)
			eText.setText(value + " #CydeVia ");
		else
			eText.setText(" #CydeVia ");
		eText.setSelection(0);
	}	
	/**
	 * The receiver is registered before the rest of setup so a sign-in change during setup is
	 * still seen. All later steps sit in one try, so a throw partway leaves the remaining steps
	 * undone and only prints the trace.
	 */
	protected void onCreateBefore(Bundle savedInstanceState) {
		IntentFilter filter = new IntentFilter();
		setReceiverFilters(filter);
		ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		try {
			super.onCreateBefore(savedInstanceState);
			
			length_text = (TextView)findViewById(R.id.length_text);
			edit = (EditText)findViewById(R.id.text_new_tweet);

			ThemeHelper.setBackgroundColor(findViewById(R.id.root_view));
			ThemeHelper.setPrimaryTextColor(edit);
			// Every change recomputes the counter, including the programmatic setText calls below,
			// so the counter and button match the prefilled text from the start.
			edit.addTextChangedListener(new SimpleTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					computeTwitLength();
				}
			});

			if(savedInstanceState != null) {
				String text = savedInstanceState.getString("twit_text");
				setTextAndCursorToEnd(edit, text);
			}
			
			findViewById(R.id.post_twit).setOnClickListener(post_listener);

			text_to = getIntent().getStringExtra("com.handmark.tweetcaster.to");
			String intent_type = getIntent().getStringExtra("com.handmark.tweetcaster.type");
			String retweet = getIntent().getStringExtra("com.handmark.tweetcaster.retweet");
			// Kept in a field and passed unchanged to newStatusWithPhoto for every post from this
			// screen; it is null when the extra is absent.
			in_reply_to_status_id = getIntent().getStringExtra("com.handmark.tweetcaster.in_reply_to_status_id");
			TextView title = (TextView)findViewById(R.id.new_twit_title);

			if (intent_type != null && intent_type.equals("reply")) {
				// The prefix is a mention of text_to, a space, the fixed hashtag and a trailing
				// space, and the cursor goes after it.
				final String reply_text = "@" + text_to + " #CydeVia ";

				setTextAndCursorToEnd(edit, reply_text);
				// Capitalizes the first letter typed after the reply prefix
				TextWatcher watcher = new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					// Rewrites the reply when exactly one character has been typed after the
					// prefix. For text_to "bob", reply_text is "@bob #CydeVia " (16 chars), so
					// only a 17-char buffer is checked. A lowercase letter is replaced by its
					// uppercase form.
					public void afterTextChanged(Editable s) {
						String str = s.toString();
						int length = str.length();
						int min_insertion_index = reply_text.length();
						int new_letter_index = min_insertion_index + 1;
						if (length > min_insertion_index && new_letter_index == length) {
							String new_letter = str.substring(min_insertion_index, new_letter_index);					
							if (new_letter.equals(" "))
								return;
							char c = new_letter.charAt(0);
							if (Character.isLetter(c) && Character.isLowerCase(c)) {
								// Clearing and reinserting inside afterTextChanged fires this
								// watcher again. The new buffer has the same length, but its extra
								// letter is now uppercase, so the lowercase check fails and the
								// recursion stops there.
								s.clear();
								s.insert(0, reply_text + new_letter.toUpperCase());
							}
						}
					}
				};

				edit.addTextChangedListener(watcher);
				title.setText("Reply");
			} else { 
				// A retweet supplies the starting text verbatim. Without one the text starts empty
				// and the title keeps its layout value.
				String text = "";
				if (retweet != null) {
					title.setText("RT with Comment");
					text = retweet;
				}

				// pre-tag the tweet with a hashtag if applicable
				String hashtag = getIntent().getStringExtra("com.handmark.sportcaster.fans_hashtag");
				if (hashtag != null && !hashtag.equals("")) {
					// The hashtag is joined with a space only when text already exists. For
					// example, retweet "RT x" and hashtag "#a" give "RT x #a", which
					// setTextAndCursorToStart then follows with the fixed tag.
					text += (text.length() > 0 ? " " : "") + hashtag;
				}
				setTextAndCursorToStart(edit, text);
			}

			mTwitterMessaging = (FrameLayout)findViewById(R.id.twitter_messaging_container);
			// With no session the screen starts in the signed-out state: bar, editor and send
			// listener are off and the prompt is shown, much as in the signed-out broadcast
			// branch.
			if(SportCaster.getKernel().getCurrentSession() == null) {
				View layout = findViewById(R.id.bottombar_layout);
				if(layout != null)
					layout.setVisibility(View.GONE);

				edit.setVisibility(View.GONE);
				findViewById(R.id.post_twit).setOnClickListener(null);

				includeTwitterMessaging(mTwitterMessaging);
				mTwitterMessaging.setVisibility(View.VISIBLE);
			}
		} catch(Throwable th) {
			th.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration at the start of onCreateBefore.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	protected void onAddOverflowItems(QuickActionPopover qa) {
		
	}
	
	@Override
	protected boolean onBackKeyPressed() {
		// The prefilled text is never empty, since both prefill paths add the fixed tag. Back
		// therefore asks about the draft unless the user has deleted everything.
		if (getText().length() != 0) {
			showDraftDialog();
			return true;
		}
		return super.onBackKeyPressed();
	}
	

	/**
	 * Posts only from the current account, as a one-element id list. Latitude and longitude stay
	 * null, so no location is sent.
	 */
	private void sendTweet(final String text) {
		if (isFinishing())
			return;	
		ArrayList<String> user_ids = new ArrayList<String>();
		user_ids.add(SportCaster.getKernel().accountManager.getCurrentAccount().user.id);
		String lat = null;
		String lon = null;
		sendTweetNext(user_ids, text, lat, lon);
	}

	/** Send Tweet *Request* */
	private void sendTweetNext(final ArrayList<String> ids, final String text, final String lat, final String lon) {
		// ProgressDialog.show already displays the dialog; the callback dismisses it when the
		// request reports back.
		final ProgressDialog dlg = ProgressDialog.show(NewTwitActivity.this, "", getText(R.string.title_processing));
		// On success the first id is dropped and the same text is sent for the next id; once none
		// remain, a toast shows and the activity finishes. On failure a toast shows, the id stays
		// in the list and the screen stays open for another try.
		final SessionBase.TwitSerivceCallbackResultData<TwitStatus> callback =  new SessionBase.TwitSerivceCallbackResultData<TwitStatus>() {
			public void ready(SessionBase.TwitSerivceResultData<TwitStatus> data) {
				if (isFinishing())
					return;
				dlg.dismiss();
				if (data.success) {
					ids.remove(0);
					if (!ids.isEmpty()) {
						sendTweetNext(ids, text, lat, lon);
					} else {
						Toast.makeText(getApplicationContext(), R.string.toast_twit_send_successfully, Toast.LENGTH_SHORT).show();
						finish();
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.toast_twit_send_failed, Toast.LENGTH_SHORT).show();
				}
			}
		};
		// The photo argument and one other argument are null, so a text-only status is posted. An
		// empty id list finishes without posting.
		if (!ids.isEmpty()) {
			SessionPrivate session = SportCaster.getKernel().accountManager.getCurrentSession();
			if (SportCaster.LOG)
				System.out.println("newStatus " + in_reply_to_status_id);
			session.newStatusWithPhoto(text, null, lat, lon, in_reply_to_status_id, null, this, callback);	
			dlg.show();
		} else {
			finish();
		}
	}
	
	private String getText() {
		// Returns "" when the editor is missing or has no text, so callers never get null and can
		// call length directly.
		return (edit != null && edit.getText() != null) ? edit.getText().toString() : "";
	}

	/**
	 * The counter is the limit minus the text length and can go negative; for example, 150
	 * characters show -10. The button is disabled only at zero length, so the over-length case is
	 * caught in afterUploadAttachments.
	 */
	private void computeTwitLength() {
		int len = getText().length();
		length_text.setText(String.valueOf(MAX_TWEET_LENGTH - len));
		ImageView v = (ImageView)findViewById(R.id.post_twit);
		if (len == 0) {
			v.setImageResource(R.drawable.ic_send_disabled);
			v.setEnabled(false);
		} else {
			v.setImageResource(R.drawable.ic_send_normal);
			v.setEnabled(true);
		}
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Empty text is not saved, so a restore then reads null and setTextAndCursorToEnd gets
		// null.
		String text = getText();
		if(!TextUtils.isEmpty(text)) {
			outState.putString("twit_text", text);
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same draft check as onBackKeyPressed. With text present it shows the dialog and returns
		// false without passing the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getText().length() != 0) {
				showDraftDialog();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * OK discards the draft by finishing; Cancel only closes the dialog. Any exception while
	 * building the dialog is logged through Diagnostics under TAG.
	 */
	private void showDraftDialog() {
		try {
			final View root_view = LayoutInflater.from(this).inflate(R.layout.dialog_draft, null);
			final Dialog win = new Dialog(NewTwitActivity.this);
			
			ThemeHelper.setCardBackgroundColor(root_view.findViewById(R.id.root_view));
			
			win.setContentView(root_view);
			win.show();
			
			TextView button = (TextView) root_view.findViewById(R.id.ok);
			ThemeHelper.setAccentTextColor(button);
			button.setTypeface(Configuration.getProximaNovaBoldFont());
			
			button = (TextView) root_view.findViewById(R.id.cancel);
			ThemeHelper.setAccentTextColor(button);
			button.setTypeface(Configuration.getProximaNovaBoldFont());
			
			ThemeHelper.setPrimaryTextColor((TextView) root_view.findViewById(tv.belsario.R.id.text));
			
			root_view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					win.dismiss();
					finish();
				}
			});
			root_view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					win.dismiss();
				}
			});
		} catch(Exception ex) {
			Diagnostics.e(TAG(), ex);
		}
	}
	
	/**
	 * Created with the instance, so it already exists when onCreateBefore and the broadcast
	 * handler attach it.
	 */
	View.OnClickListener post_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			uploadAttachments();
		}
	};

	/**
	 * Has no attachment work of its own and goes straight to the length check and send.
	 */
	private void uploadAttachments() {
		afterUploadAttachments();
	}
	
	// Last call before send Tweet *Request*
	private void afterUploadAttachments() {
		String tweet_text = getText();
		// The length is counted in String.length units, so 141 is rejected with a long toast and
		// nothing is sent, while exactly 140 is allowed.
		if (tweet_text.length() > MAX_TWEET_LENGTH) {
			Toast.makeText(this, R.string.label_twit_must_be_140, Toast.LENGTH_LONG).show();
			return;
		}
		
		sendTweet(tweet_text);
	}

	protected void includeTwitterMessaging(FrameLayout container) {
		// The child-count guard makes inflation happen once per container; later calls leave the
		// existing prompt as it is.
		if(container != null && container.getChildCount() <= 0) {
			try {
				View view = LayoutInflater.from(container.getContext()).inflate(R.layout.twitter_signin_messaging, null);
				
				TextView txt = (TextView) view.findViewById(tv.belsario.R.id.message);
				ThemeHelper.setSecondaryTextColor(txt);
				txt.setText("To send a tweet, sign in to Twitter.");
				container.addView(view);
				
				TextView button = (TextView) view.findViewById(R.id.signin);
				ThemeHelper.setPrimaryTextColor(button);
				button.setTypeface(Configuration.getProximaNovaBoldFont());
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
	                     startActivityForResult(new Intent(v.getContext(), NewAccountActivity.class), 0);
	                }
	            });
				
				TextView mSignInText = (TextView) view.findViewById(R.id.newtotwitter_text);
				ThemeHelper.setSecondaryTextColor(mSignInText);

				mSignInText.setMovementMethod(SpannableLinkMovementMethod.getInstance());
				SpannableStringBuilder SS = new SpannableStringBuilder();
				SS.append("New to Twitter? ");
				// "New to Twitter? " is 16 characters, so color, bold, underline and the click
				// span all cover offsets 16 to 23, the words "Sign up".
				int start = SS.length();
				SS.append("Sign up");
				SS.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, SS.length(), 0);
				SS.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, SS.length(), 0);
				SS.setSpan(new UnderlineSpan(), start, SS.length(), 0);
				SS.setSpan(new SimpleClickableSpan(SS.subSequence(start, SS.length()).toString()) {
					@Override
					public void onClick(View widget) {
						Intent intent = new Intent(widget.getContext(), NewAccountActivity.class);
						// Starts the same account activity as the sign-in button, differing only
						// in the create_new extra.
						intent.putExtra("create_new", true);
						startActivityForResult(intent, 0);
					}
				}, start, SS.length(), 0);
				SS.append(".");
				mSignInText.setText(SS);
			} catch(Exception ex) {
				Diagnostics.e(TAG(), ex);
			}
		}
	}
	
	@Override
	protected String TAG() {
		return "NewTwitActivity";
	}
	
	/**
	 * This screen reports no OmnitureData.
	 * @return always null.
 	 */
	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}

	String text_to;
	private EditText edit;
	private TextView length_text;
	
	String in_reply_to_status_id;
	/**
	 * Shared by the counter in computeTwitLength and the pre-send check in afterUploadAttachments.
	 */
	public static final int MAX_TWEET_LENGTH = 140;
}
