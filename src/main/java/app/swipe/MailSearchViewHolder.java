/*
 * Search-result row that binds a mail with the box it came from and shows that box's label. It
 * also highlights every case-insensitive occurrence of the search query in the subject and body.
 * Each match gets a background color and bold style, and the rest of the text is left as is.
 */
package app.swipe;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.MailViewHolder;

import app.model.MailMessage;

public class MailSearchViewHolder extends MailViewHolder {
	public MailSearchViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Overridden so that the box type label is made visible rather than hidden in these rows.
	 */
	@Override
	public void hideMailBoxType() {
		tvMailBoxType.setVisibility(View.VISIBLE);
	}

	public void bindMail(@NonNull MailMessage item, @NonNull String query) {
		BoxType boxType = item.getBox();
		bind(item, boxType);
		setBoxTypeLabel(boxType);
		Resources resource = context.getResources();

		// Highlighting reads the text already in each view, so it has to run after bind.
		highlightMatches(tvSubject, query, resource.getColor(R.color.grey_warm), resource.getColor(R.color.accent_color));
		highlightMatches(tvBody, query, resource.getColor(R.color.grey_warm), resource.getColor(R.color.accent_color));
	}

	public final void setBoxTypeLabel(BoxType boxType) {
		tvMailBoxType.setText(boxType.getValue());

	}

	public static void highlightMatches(TextView textView, @NonNull String query, @ColorInt int textColor, @ColorInt int highlightColor) {
		String string = textView.getText().toString();
		Spannable spannable = new SpannableStringBuilder(string);

		int start = 0;
		String _query = lowerCaseChars(query);
		String lowerCaseText = lowerCaseChars(string);
		// an empty query matches nothing
		while (!_query.isEmpty() && (start = lowerCaseText.indexOf(_query, start)) != -1) {
			// Both strings are lower-cased char by char, so lengths and indices match the
			// original. For example, text "Re: re-run" with query "re" marks [0,2) and [4,6).
			// Because start becomes end, "aaa" with query "aa" matches only once.
			int end = start + query.length();
			BackgroundColorSpan span = new BackgroundColorSpan(highlightColor);
			spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
			spannable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			start = end;
		}

		textView.setText(spannable, TextView.BufferType.SPANNABLE);
	}

	// Lower-cases char by char so that indices stay aligned with the original text.
	private static String lowerCaseChars(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = Character.toLowerCase(chars[i]);
		}
		return new String(chars);
	}
}
