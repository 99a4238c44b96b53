/*
 * Composes and posts one tweet, optionally with a single photo, from an Android screen.
 * onCreateBefore wires the editor, the remaining-character counter, the photo menu and the post
 * button, then prefills the text from the launching intent as a reply, a retweet with comment or a
 * plain post ending in a hashtag. A photo from the camera, the gallery or the newest MediaStore
 * image is kept in photo_attachment and previewed by updateAttachmentsView. Posting runs through
 * uploadAttachments and afterUploadAttachments: text over the limit goes through the Twitlonger
 * dialog first, otherwise sendTweet posts it with the photo through the current session. Sign-in
 * and sign-out broadcasts switch between the editor and a sign-in prompt.
 */
package com.handmark.tweetcaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.SportCaster;
import com.handmark.tweetcaster.data.Attachment;
import com.handmark.tweetcaster.data.PhotoAttachment;
import com.handmark.tweetcaster.data.SessionBase;
import com.handmark.tweetcaster.data.SessionPrivate;
import com.cydevia.twitapi.TwitStatus;
import com.handmark.twitlonger.TwitlongerApi;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SimpleTextWatcher;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.cysario.sclib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NewTwitActivity extends BaseActivity {
	/**
	 * Drives both the counter display and the Twitlonger routing; the counter can go negative,
	 * e.g. 150 typed characters shows -10.
	 */
	public static final int MAX_TWEET_LENGTH = 140;

	private EditText edit;
	private TextView length_text;
	/**
	 * At most one photo; null means none. It decides which photo menu items appear and whether
	 * back opens the draft dialog, and its Uri is sent with the post.
	 */
	private Attachment photo_attachment = null;
	/**
	 * Read from the intent in onCreateBefore and passed unchanged to newStatusWithPhoto; null when
	 * the intent has no such extra.
	 */
	String in_reply_to_status_id = null;
	/**
	 * Matched in onActivityResult; any other request code reaches the superclass there, but only
	 * when the result is RESULT_OK.
	 */
	final int REQUEST_FROM_GALLERY = 1;
	final int REQUEST_FROM_CAMERA = 2;
    /**
     * Holds the sign-in prompt, filled by includeTwitterMessaging and made visible while there is
     * no session.
     */
    protected FrameLayout mTwitterMessaging;
    String text_to;

	public NewTwitActivity() {
		setActivityLayoutId(R.layout.new_tweet_layout);
	}

	@Override public OmnitureData getOmnitureData() {
		return null;
	}

	@Override
	protected String TAG() {
		return "NewTwitActivity";
	}
    
    @Override
    public void setReceiverFilters(IntentFilter filter) {
    	// The sign-in and sign-out actions are the ones acted on in onBroadcastReceived; the three
    	// ad actions are registered only for tablet layouts.
    	filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_IN");
    	filter.addAction("com.handmark.sportcaster.TWITTER_SIGNED_OUT");
    	if (Configuration.isTabletLayout()) {
			filter.addAction("com.cysario.adlib.adview.requested");
			filter.addAction("com.cysario.adlib.adview.received");
			filter.addAction("com.cysario.adlib.adview.closed");
		}
    }
	
    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
    	// Views may already be torn down once finishing, so such broadcasts are ignored.
    	if (isFinishing()) return;
    	
    	String action = intent.getAction();
		// Sign-in shows the bottom bar and editor, reattaches post_listener and hides the prompt;
		// sign-out undoes each step and detaches the listener, so the post button does nothing
		// while signed out.
		if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_IN")) {
			View v = findViewById(R.id.bottombar_layout);
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
	        v = findViewById(R.id.text_new_tweet);
	        if (v != null) {
	        	v.setVisibility(View.VISIBLE);
	        }
	        findViewById(R.id.post_twit).setOnClickListener(post_listener);
	        if (mTwitterMessaging != null) {
	        	mTwitterMessaging.setVisibility(View.GONE);
	        }
		} else if (action != null && action.equals("com.handmark.sportcaster.TWITTER_SIGNED_OUT")) {
			View v = findViewById(R.id.bottombar_layout);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
	        v = findViewById(R.id.text_new_tweet);
	        if (v != null) {
	        	v.setVisibility(View.GONE);
	        }
	        findViewById(R.id.post_twit).setOnClickListener(null);
	        if (mTwitterMessaging != null) {
	    		// includeTwitterMessaging only inflates into an empty container, so repeated
	    		// sign-outs reuse the prompt built earlier.
	    		includeTwitterMessaging(mTwitterMessaging);
	    		mTwitterMessaging.setVisibility(View.VISIBLE);
	    	}
	        
		}
    }
	
	private void setTextAndCursorToEnd(EditText eText, String text)	{
		// Leaves the cursor after the text, so typing continues after a prefix such as "@name"
		// plus the hashtag.
		eText.setText(text);
		eText.setSelection(eText.getText().length());
	}

 	private void setTextAndCursorToStart(EditText eText, String text) {
		// The hashtag goes after any start text and the cursor is left at 0, so typing lands in
		// front. "RT x" becomes "RT x #CydeVia ", and null or empty text gives just " #CydeVia
		// ".
		String st = " #CydeVia ";
		if (text != null && text.length() > 0) st = text + st;
 		eText.setText(st);
 		eText.setSelection(0);
 	}
 	
	@Override
	protected void onCreateBefore(Bundle savedInstanceState) {
		// Any Throwable during setup is only printed, so a failure part-way leaves a partly wired
		// screen instead of ending the activity.
		try  {
			super.onCreateBefore(savedInstanceState);
			
	        length_text = (TextView)findViewById(R.id.length_text);
	        length_text.setTypeface(Configuration.getProximaNovaRegFont());
	        edit = (EditText) findViewById(R.id.text_new_tweet);
	        ThemeHelper.setBackgroundColor(findViewById(R.id.root_view));
	        ThemeHelper.setPrimaryTextColor(edit);
	        // Fires on typing and on every setText below, so the counter and post button are
	        // correct from the first prefill.
	        edit.addTextChangedListener( new SimpleTextWatcher() {				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					computeTwitLength();
				}
			});	        
	        
	        // With no camera feature the photo button is hidden; the preview tap is the only other
	        // way into the menu, and it exists only once a photo is attached.
	        if (checkCamera()) {
		        findViewById(R.id.camera_button).setOnClickListener(new OnClickListener() {
		        	@Override
		        	public void onClick(View v) {
		        		final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
		        		qa.setRequiredDimensions(Utils.getDIP(180), 0);
		        		onAddOverflowItems(qa);
		        		qa.show();
		        	}
		        });
	        } else {
				findViewById(R.id.camera_button).setVisibility(View.GONE);
			}
	        
			// Restores the draft saved by onSaveInstanceState; each prefill below is guarded by
			// savedInstanceState == null so it does not overwrite this text.
			if( savedInstanceState != null ) {
				String twit_text = savedInstanceState.getString("twit_text");
				setTextAndCursorToEnd(edit, twit_text);
			}		
			
			findViewById(R.id.post_twit).setOnClickListener(post_listener);
	        
			text_to = getIntent().getStringExtra("com.handmark.tweetcaster.to");
			String type = getIntent().getStringExtra("com.handmark.tweetcaster.type");
			in_reply_to_status_id = getIntent().getStringExtra("com.handmark.tweetcaster.in_reply_to_status_id");			
			final TextView title = (TextView) findViewById(R.id.new_twit_title);
			title.setTypeface(Configuration.getProximaNovaRegFont());
 			// Reply mode: the prefix is "@" + text_to + " #CydeVia ", placed with the cursor at
 			// its end, e.g. text_to "name" gives "@name #CydeVia ".
 			if (type != null && type.equals("reply")) {
 				
 				final String reply_text = "@" + text_to + " #CydeVia ";
 				 
 				if (savedInstanceState == null) setTextAndCursorToEnd(edit, reply_text);
 				
 				// Capitalizes the first letter typed right after the reply prefix
 				TextWatcher watcher2 = new TextWatcher(){
					@Override
					public void onTextChanged(CharSequence s, int start,int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {
						String text = s.toString();
						
						int len = text.length();
						int len0 = reply_text.length();
						// Acts only when the text is exactly one character longer than the prefix.
						// With a 16-character prefix and "h" typed, length is 17, so the content
						// becomes prefix + "H"; the rewrite re-runs this watcher, but the
						// character is now uppercase, so it stops there.
						if(len > len0 && len0 + 1 == len){
							String sub_text = text.substring(len0, len0 + 1);
							if (!sub_text.equals(" ")) {
								char ch = sub_text.charAt(0);
								if (Character.isLetter(ch) && Character.isLowerCase(ch)) {
									s.clear();
									s.insert(0,(reply_text + sub_text.toUpperCase()));										
								}
							}
						}								
					}
				};				
                edit.addTextChangedListener(watcher2);
				
                title.setText("Reply");
			} else {
				// Non-reply mode: starttext collects the retweet text, then the fans hashtag
				// joined by one space. Retweet "RT x" plus "#Fans" gives "RT x #Fans", which
				// setTextAndCursorToStart then extends with the fixed hashtag.
				String starttext = "";
				
				String retweet_text = getIntent().getStringExtra("com.handmark.tweetcaster.retweet");
				if (retweet_text != null) {
					title.setText("RT with Comment");
					starttext = retweet_text;
				}
				
				String fans_hashtag = getIntent().getStringExtra("com.handmark.sportcaster.fans_hashtag");
				if ((fans_hashtag != null) && !fans_hashtag.equals("")) {
					starttext = starttext + (starttext.length() > 0 ? " " : "") + fans_hashtag;
				}

				if (savedInstanceState == null) setTextAndCursorToStart(edit, starttext);
			}
 			
 			
 			
 			// With no current session the editor, bottom bar and post listener are disabled and
 			// the sign-in prompt is shown; a later sign-in broadcast reverses this.
 			mTwitterMessaging = (FrameLayout) findViewById(R.id.twitter_messaging_container);
 			if (SportCaster.getKernel().getCurrentSession() == null) {	    		
	    		View v = findViewById(R.id.bottombar_layout);
	    		if (v != null) {
					v.setVisibility(View.GONE);
				}
	            edit.setVisibility(View.GONE);
	            findViewById(R.id.post_twit).setOnClickListener(null);
	      		includeTwitterMessaging(mTwitterMessaging);
	      		mTwitterMessaging.setVisibility(View.VISIBLE);
			}
 			
		} 
		catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected boolean onBackKeyPressed() {
		// Empty text and no photo leave normally; otherwise the event is consumed and the draft
		// dialog decides, finishing only on OK.
		if (getText().length() == 0 && photo_attachment == null) {
			return super.onBackKeyPressed();
		}
		
		showDraftDialog();
		return true;
	}

	@Override
	protected void onAddOverflowItems(final QuickActionPopover qa) {
		if (photo_attachment != null) {
			ThemedActionItem menuitem = new ThemedActionItem("Remove photo");
			qa.addActionItem(menuitem);
			menuitem.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						photo_attachment = null;
						// Rebuilding with a null attachment empties images_frame, removing the
						// preview.
						updateAttachmentsView();
						qa.dismiss();
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}
			}); 
		} else {
			ThemedActionItem menuitem = new ThemedActionItem("Capture New");
			qa.addActionItem(menuitem);
			menuitem.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						pictureFromCameraClick();
						qa.dismiss();
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
				}
			});
			
			menuitem = new ThemedActionItem("Use last taken");
			qa.addActionItem(menuitem);
	        menuitem.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The first row is the newest image because getLastPictureTaken sorts by
					// DATE_TAKEN descending; column 0 is _ID and column 1 is DATA, per its
					// projection. With no row or an empty path nothing is attached, but the
					// popover still closes.
					Cursor media = getLastPictureTaken();
					String last = "";
					Long id = null;
					if (media != null && media.moveToFirst()) {
						last = media.getString(1);	
						id = media.getLong(0);
					}
	
					if (last != null && last.length() > 0 && id != null) {
						File f = new File(last);
						Diagnostics.v(TAG(), "last photo @ " + last + " exists as a file " + f.exists());
						
						// This attachment keeps the MediaStore id as well as a file Uri built from
						// DATA.
						photo_attachment = new PhotoAttachment(Uri.fromFile(f), id, getContentResolver());
						updateAttachmentsView();
					}
					
					qa.dismiss();
				}
			});
	        
			menuitem = new ThemedActionItem("Choose from Gallery");
			qa.addActionItem(menuitem);
			menuitem.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					pictureFromGalleryClick();
					qa.dismiss();
				}
			});
		}
	}

    /**
     * Kept in a field so the sign-in and sign-out handlers can attach and detach the same
     * listener.
     */
    OnClickListener post_listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			uploadAttachments();
		}
	};    
	 
	/**
	 * Location stays null, and the id list holds only the current account, so sendTweetNext posts
	 * once.
	 */
	private void sendTweet(final String text) {		
		if (!isFinishing()) {
		    String lat = null;
		    String lon = null;
		    final ArrayList<String> accountsIds = new ArrayList<String>();
		    
		    accountsIds.add(SportCaster.getKernel().accountManager.getCurrentAccount().user.id);
		    sendTweetNext(accountsIds, text, lat, lon);
		}
	}

	/**
	 * Posts once per queued id. On success the callback drops the head id and recurses, or toasts
	 * and finishes when the list is empty; on failure it toasts and leaves the screen open with
	 * the draft. An empty list finishes at once.
	 */
	private void sendTweetNext(final ArrayList<String> ids, final String text, String lat, String lon) {
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", getText(R.string.title_processing));
 
 		SessionBase.TwitSerivceCallbackResultData<TwitStatus> callback = new SessionBase.TwitSerivceCallbackResultData<TwitStatus>() {
			@Override
			public void ready(SessionBase.TwitSerivceResultData<TwitStatus> result) {
				// The reply can arrive after the activity has finished; then neither dialog nor
				// toast is touched.
				if (isFinishing()) return;
				
				progressDialog.dismiss();
				
				if (result.success) {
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
 		
 		if (!ids.isEmpty()) {
			SessionPrivate session = SportCaster.getKernel().accountManager.getCurrentSession();
			if (SportCaster.LOG) System.out.println("newStatus " + in_reply_to_status_id);
			Uri photoUri = null;
			// The photo, if any, travels with the status call itself; no separate upload happens.
			if (photo_attachment != null) photoUri = photo_attachment.getUri();
			session.newStatusWithPhoto(text, null, lat, lon, in_reply_to_status_id, photoUri, this, callback);
			progressDialog.show();
		} else {
			finish();
		}
	}
	
	private void showTwitlongerDialog() {
		// The post button sends the current editor text under the session's screen name, and the
		// dialog closes once postWithTwitlonger has been started.
		View view = LayoutInflater.from(this).inflate(R.layout.twitlonger_dialog, null);
		view.computeScroll();
		AlertDialog.Builder winAlert = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(R.string.title_twitlonger)
		.setView(view);
		
		final Dialog winDialog = winAlert.create();       
       
		winDialog.show();

		// Buttons are looked up in the inflated view, which setView put into the dialog.
		Button tl_cancel_btn = (Button)view.findViewById(R.id.tl_cancel_btn);
		Button tl_post_btn = (Button)view.findViewById(R.id.tl_post_btn);
	
		OnClickListener cancelListener = new OnClickListener(){
			@Override
			public void onClick(View v) {
				winDialog.dismiss();
			}		
		};
		
		OnClickListener postingListener = new OnClickListener(){
			@Override
			public void onClick(View v) {				
				postWithTwitlonger(SportCaster.getKernel().getCurrentSession().user.screen_name, getText());
				winDialog.dismiss();
			}		
		};
		
		tl_cancel_btn.setOnClickListener(cancelListener);
		tl_post_btn.setOnClickListener(postingListener);		
	}
	
	/**
	 * postLongTwit runs on a worker thread; its result is handed back through runOnUiThread to
	 * sendTweet and posted as an ordinary tweet. On any exception a failure toast is shown and
	 * nothing is posted.
	 */
	private void postWithTwitlonger(final String username, final String message){
		final ProgressDialog pd = ProgressDialog.show(NewTwitActivity.this, "", getText(R.string.title_processing_long));
		
		Thread twitlonger_thread = new Thread() {
			public void run() {
				try {
					final String twitlonger_content = TwitlongerApi.postLongTwit(username, message);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sendTweet(twitlonger_content);							
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), R.string.twitlonger_fail, Toast.LENGTH_SHORT).show();
						}
					});
				}
				
				// Reached after either branch, so the progress dialog closes on success and
				// failure alike, unless the activity is finishing.
				if (!isFinishing()) pd.dismiss();
			}
		};
		twitlonger_thread.start();		
	}
	
	/**
	 * Returns null when the query throws. managedQuery leaves the cursor to the Activity to
	 * manage, so callers don't close it.
	 */
	private Cursor getLastPictureTaken()
	{
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
									MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN,
									MediaStore.Images.ImageColumns.MIME_TYPE };
			final String orderBy = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
			cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
		} catch (Exception e) {
			Diagnostics.e(TAG(), e);
		}
		return cursor;
	}
		
	private void pictureFromGalleryClick() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_FROM_GALLERY);
		} catch (ActivityNotFoundException ex) {
			Diagnostics.e(TAG(), ex);
			Toast.makeText(getApplicationContext(), "Failed to start gallery", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void pictureFromCameraClick() {
    	// Without a camera this falls back to the gallery picker. With one, external storage must
    	// be mounted, because the capture is written to getTempFile; if no app resolves the
    	// capture intent, nothing happens.
    	if (!checkCamera())  {
    		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    		intent.setType("image/*");
    		startActivityForResult(intent, REQUEST_FROM_GALLERY);
    	} else {
    		if (!checkSD()) return;
    		
    		final Intent mediaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile()));
            if (mediaIntent.resolveActivity(getPackageManager()) != null) {
            	startActivityForResult(mediaIntent, REQUEST_FROM_CAMERA);
            }
    	}
	}    
	
	private boolean checkSD() {
		boolean ret = true;
		// Shows a toast as well as returning false, so callers just stop.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), R.string.toast_insert_sd_card, Toast.LENGTH_SHORT).show();
			ret = false;
		}
		
		return ret;
	}

	private boolean checkCamera() {
		boolean result = false;
		PackageManager pm = getPackageManager();
        
		// A null PackageManager counts as no camera.
		if (pm != null) result = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
		return result;
	}

	private File getTempFile() {
		// One fixed name, so each capture overwrites the last; onActivityResult reads the same
		// path back.
		return new File(Environment.getExternalStorageDirectory(), "image.tmp");
	}

	private String getText() {
		// Never returns null: an empty string stands in when the editor is missing or empty.
		String text = "";
		if (edit != null && edit.getText() != null) text = edit.getText().toString();
		
		return text;
	}
	
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Only RESULT_OK is handled; cancelled or failed results do nothing, and for these results
		// the superclass is not called either.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
        		case REQUEST_FROM_GALLERY : 
					try {
						Uri contentUri = data.getData();
						// Accepts the picked item only when its resolved MIME type contains
						// "image/".
						if (contentUri != null  && data.resolveType(this).contains("image/")) {
							photo_attachment = new PhotoAttachment(contentUri, getContentResolver());
							updateAttachmentsView();
						}
					} catch (OutOfMemoryError e) {
						Diagnostics.e(TAG(), e);
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
        			break;
        		case REQUEST_FROM_CAMERA :
        			try {
						// Copies the temp capture into MediaStore; the returned string is the new
						// item's content Uri, which becomes the attachment.
						String uriString = MediaStore.Images.Media.insertImage(
								getContentResolver(), getTempFile().getAbsolutePath(), null, null);
						
						photo_attachment = new PhotoAttachment(Uri.parse(uriString), getContentResolver());
						updateAttachmentsView();
					} catch (OutOfMemoryError e) {
						Diagnostics.e(TAG(), e);
					} catch (Exception e) {
						Diagnostics.e(TAG(), e);
					}
        			break;

        		default:
        			super.onActivityResult(requestCode, resultCode, data);
					break;
        	}
        }
	}
	
	private void computeTwitLength() {
		int textLength = getText().length();
		// Remaining count = 140 − length, e.g. 25 characters shows 115. Only empty text disables
		// posting, so over-limit text stays postable and takes the Twitlonger route.
		length_text.setText(String.valueOf(MAX_TWEET_LENGTH - textLength));
		ImageView post_button = (ImageView)findViewById(R.id.post_twit);
		if( textLength == 0 ) {
			post_button.setImageResource(R.drawable.ic_send_disabled);
			post_button.setEnabled(false);
		} else {
			post_button.setImageResource(R.drawable.ic_send_normal);
			post_button.setEnabled(true);
		}
	}
	
	protected void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState(outState);
		String text = getText();
		if( text.equals("") || text == null ) {
			//do nothing
		} else {
			// Saved under "twit_text", the key onCreateBefore reads back.
			outState.putString("twit_text", text);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		// Back with text or a photo opens the draft dialog instead of reaching the superclass;
		// every other key goes straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && (getText().length() != 0 || photo_attachment != null)) {
			showDraftDialog();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
	
		return ret;
	}
	
	/**
	 * A themed custom dialog: OK closes it and finishes the activity, discarding the draft; Cancel
	 * only closes it. Any setup error is logged and no dialog logic runs.
	 */
	private void showDraftDialog() {
		try {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_draft, null);
			final Dialog winDialog = new Dialog(this, R.style.MyDialogTheme);
			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			winDialog.setContentView(view);
			winDialog.show();

			TextView okView = (TextView) view.findViewById(R.id.ok);
			ThemeHelper.setAccentTextColor(okView);
			okView.setTypeface(Configuration.getProximaNovaBoldFont());
			TextView cancelView = (TextView) view.findViewById(R.id.cancel);
			ThemeHelper.setAccentTextColor(cancelView);
			cancelView.setTypeface(Configuration.getProximaNovaBoldFont());
			TextView textView = (TextView) view.findViewById(R.id.text);
			ThemeHelper.setPrimaryTextColor(textView);
			textView.setTypeface(Configuration.getProximaNovaRegFont());

			view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
					NewTwitActivity.this.finish();
				}
			});

			view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					winDialog.dismiss();
				}});
		} catch (final Exception e) {
			Diagnostics.e(TAG(), e);
		}
	}
		
	private void updateAttachmentsView() {
		// Recomputes the counter first, then clears and rebuilds images_frame, so at most one
		// preview is ever shown.
		computeTwitLength();
		
		final LinearLayout mainContainer = (LinearLayout) findViewById(R.id.images_frame);
		mainContainer.removeAllViews();
		
		int pad = Utils.getDIP(8);
		if(photo_attachment != null){
			View v = getAttachmentImageView(photo_attachment, LayoutParams.MATCH_PARENT);
			v.setPadding(0, pad, 0, 0);				
			mainContainer.addView(v);
		} 
	}
	
	/**
	 * Returns a square container of displayWidth (MATCH_PARENT here) with a centre-cropped
	 * preview; tapping it opens the same photo menu, which then offers "Remove photo". A null
	 * attachment gives an empty container, and a failed decode leaves a blank ImageView.
	 */
	private View getAttachmentImageView(Attachment attachment, int displayWidth) {
		ImageView preview = null;
		if(attachment != null){
			Bitmap bitmap = createImageBitmap(attachment.getUri());				
			preview = new ImageView(this);
			preview.setScaleType(ScaleType.CENTER_CROP);				
			LayoutParams layoutParams = new FrameLayout.LayoutParams(displayWidth, displayWidth);
			preview.setLayoutParams(layoutParams);

			preview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);
					qa.setRequiredDimensions(Utils.getDIP(180), 0);
					onAddOverflowItems(qa);
					qa.show();			
				}
			});
			
			preview.setTag(attachment);
			
			if(bitmap != null) preview.setImageBitmap(bitmap);
		}
		
		FrameLayout overlayContainer = new FrameLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayWidth, 1);
		overlayContainer.setLayoutParams(params);
		if(preview != null) overlayContainer.addView(preview);
		
		return overlayContainer;
	}

	/**
	 * Opens the Uri twice because the bounds pass consumes the first stream; the second stream is
	 * decoded with the chosen scale. Missing content is printed and gives a null bitmap.
	 */
	private Bitmap createImageBitmap(Uri uri){
		int scale;
		
		Bitmap bitmap = null;
		
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			try { scale = getImageScale(in); } finally { closeQuietly(in); }
			in = getContentResolver().openInputStream(uri);
			try { bitmap = getImageBitmap(in, scale); } finally { closeQuietly(in); }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}		
		
		return bitmap;
	}
	
	private void closeQuietly(InputStream in) {
		if (in == null) return;
		try {
			in.close();
		} catch (IOException e) {
			Diagnostics.e(TAG(), e);
		}
	}
	
	private Bitmap getImageBitmap(InputStream fileInputStream, int scale){
		Options options = new BitmapFactory.Options();
		// BitmapFactory keeps every scale-th pixel in each dimension, so scale 2 cuts memory to
		// about a quarter.
		options.inSampleSize = scale;
		return BitmapFactory.decodeStream(fileInputStream, null, options);					
	}
	
	// Halves the sample size while both dimensions stay at least 225 px
	private int getImageScale(InputStream fileInputStream) {
		int scale = 1;
		int tmpmax = 225;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(fileInputStream, null, options);
		int width_tmp = options.outWidth;
		int height_tmp = options.outHeight;
	
		// Example: 1000×800 halves to 500×400 (scale 2); halving again would give 250×200, and 200
		// < 225, so it stops at 2. If the bounds can't be read, outWidth and outHeight are -1 and
		// the scale stays 1.
		while (true) {	
			if (width_tmp / 2 >= tmpmax && height_tmp / 2 >= tmpmax){
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}else {
				break;
			}
		}
		
		return scale;
	}	
	
	private void uploadAttachments(){
		// Simply forwards; the photo goes out with the status in sendTweetNext, not through a
		// separate upload step.
		afterUploadAttachments();
	}
	
	private void afterUploadAttachments(){
		String text = getText();		
		// More than 140 characters goes to the Twitlonger dialog; 140 or fewer is posted directly.
		if(text.length() > MAX_TWEET_LENGTH){
			showTwitlongerDialog();
		}else{
			sendTweet(text);
		}		
	}

    protected void includeTwitterMessaging(FrameLayout container) {
    	// A container that already has children is left as is, so repeat calls never stack
    	// prompts.
    	if (container != null && container.getChildCount() <= 0) {
    		try {
    			View messaging = LayoutInflater.from(container.getContext()).inflate(R.layout.twitter_signin_messaging, null);
    			TextView messageView = (TextView) messaging.findViewById(R.id.message);
    			ThemeHelper.setSecondaryTextColor(messageView);
    			messageView.setText("To send a tweet, sign in to Twitter.");
    			container.addView(messaging);

    			TextView signinView = (TextView) messaging.findViewById(R.id.signin);
    			ThemeHelper.setPrimaryTextColor(signinView);
    			signinView.setTypeface(Configuration.getProximaNovaBoldFont());
    			signinView.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					// Both links open NewAccountActivity with request code 0; "Sign up" also
    					// sets create_new to true.
    					startActivityForResult(new Intent(v.getContext(), NewAccountActivity.class), 0);
    				}
    			});

    			TextView newToTwitterView = (TextView) messaging.findViewById(R.id.newtotwitter_text);
    			ThemeHelper.setSecondaryTextColor(newToTwitterView);
    			newToTwitterView.setMovementMethod(SpannableLinkMovementMethod.getInstance());
    			SpannableStringBuilder stringbuilder = new SpannableStringBuilder();
    			stringbuilder.append("New to Twitter? ");
    			// start marks where "Sign up" begins, so the colour, bold, underline and click
    			// spans cover only those words; the "." appended afterwards is outside them.
    			int start = stringbuilder.length();
    			stringbuilder.append("Sign up");
    			stringbuilder.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(4)), start, stringbuilder.length(), 0);
    			stringbuilder.setSpan(new StyleSpan(Typeface.BOLD), start, stringbuilder.length(), 0);
    			stringbuilder.setSpan(new UnderlineSpan(), start, stringbuilder.length(), 0);
    			SimpleClickableSpan clickable = new SimpleClickableSpan(stringbuilder.subSequence(start, stringbuilder.length()).toString()) {
    				@Override
    				public void onClick(View widget) {
    					Intent intent = new Intent(widget.getContext(), NewAccountActivity.class);
    					intent.putExtra("create_new", true);
    					startActivityForResult(intent, 0);
    				}
    			};
    			stringbuilder.setSpan(clickable, start, stringbuilder.length(), 0);
    			stringbuilder.append(".");
    			newToTwitterView.setText(stringbuilder);
    		} catch (Exception e) {
    			Diagnostics.e(TAG(), e);
    		}
    	}
    }
}
