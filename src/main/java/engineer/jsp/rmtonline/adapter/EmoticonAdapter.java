/*
 * Feeds a list or grid with one editable text cell for each string in the given emoticon list. A
 * tap on a cell goes through EmoticonClickListener, which reads the package-private listener field
 * and the emoji helpers here.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import engineer.jsp.rmtonline.listener.KeyClickListener;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.ArrayList;

public final class EmoticonAdapter extends BaseAdapter {

	private boolean disabled = false;
	private Context context;
	private ArrayList<String> emoticons;
	private int limit;
	/**
	 * Package-private so EmoticonClickListener can pass the tapped text to it.
	 */
	KeyClickListener listener;

	public EmoticonAdapter(Context context, ArrayList<String> emoticons, int limit,
			KeyClickListener listener) {
		this.context = context;
		this.emoticons = emoticons;
		this.limit = limit;
		this.listener = listener;
	}

	private int getLimit() {
		return this.limit;
	}

	private String getEmoticon(int position) {
		return this.emoticons.get(position);
	}

	@Override
	public final int getCount() {
		return emoticons.size();
	}

	@Override
	public final Object getItem(int i) {
		return emoticons.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(ResourceHelper.getLayoutId(context, "emoticons_item"), null);
		}
		String text = this.emoticons.get(position);

		EditText itemText = (EditText) view.findViewById(ResourceHelper.getId(context,
				"emojis_item"));
		itemText.setText(text);
		itemText.setOnClickListener(new EmoticonClickListener(this, text));

		return view;
	}
	

	/**
	 * Turns a Unicode code point into a String; a code point above the basic plane becomes a
	 * two-char surrogate pair through Character.toChars.
	 */
	String toEmojiString(int emojiInt) {
		return new String(Character.toChars(emojiInt));
	}

	private static String codePointToString(int codePoint) {
		return new String(Character.toChars(codePoint));
	}

	// Emoji code point input is switched off
	boolean isEmojiEnabled() {
		return false;
	}

}
