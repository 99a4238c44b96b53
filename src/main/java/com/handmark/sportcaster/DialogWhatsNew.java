/*
 * Shows a themed "What's New" dialog with a fixed title and fixed release-note text, both set in
 * the regular font.
 */
package com.handmark.sportcaster;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.ThemeHelper;

public class DialogWhatsNew extends MyDialogFragment {
	
	private static final String TAG = "DialogWhatsNew";

	public DialogWhatsNew() {
		super();
		// No title bar; the layout supplies its own title view.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogTheme);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Exceptions during setup are logged, and the view returned may be null or only partly
		// filled.
		try {
			view = inflater.inflate(R.layout.dialog_whatsnew, container, false);
			ThemeHelper.setCardBackgroundColor(view.findViewById(R.id.root_view));
			
			ThemeHelper.setAccentBackgroundColor(view.findViewById(R.id.title_stroke));
			
			TextView tv = (TextView)view.findViewById(R.id.title);
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setTypeface(Configuration.getProximaNovaRegFont());
			
			tv.setText("What's New");
			
			TextView tv1 = (TextView)view.findViewById(R.id.message);
			ThemeHelper.setPrimaryTextColor(tv1);
			tv1.setTypeface(Configuration.getProximaNovaRegFont());			
			

			// The notes are plain text, with a blank line after each entry.
			SpannableStringBuilder sb = new SpannableStringBuilder();
			
			sb.append("Introducing Office Pool Manager - play against your friends and colleagues in a free football picks pool\n\n");
			sb.append("Rio Olympics - follow along with our coverage of the 2016 Olympics, getting the latest news, medal winners, and schedule updates\n\n");

			// Lets any clickable spans in the message respond to touches.
			tv1.setMovementMethod(LinkMovementMethod.getInstance());
			tv1.setText(sb);
			
			
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
		return view;
	}
}
