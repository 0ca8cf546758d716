/*
 * Click handler tied to one emoticon cell: a tap passes the cell's stored string to the adapter's
 * listener, or, when the adapter's emoji switch is on, a code point parsed from hex text.
 */
package engineer.jsp.rmtonline.adapter;

import android.view.View;

final class EmoticonClickListener implements View.OnClickListener {
	private EmoticonAdapter adapter;
	private final String text;

	EmoticonClickListener(EmoticonAdapter rmtEmoticonUtils, String text) {
		this.adapter = rmtEmoticonUtils;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.isEmojiEnabled()) {
			String hex = "1f600";
			int emoji = Integer.parseInt(hex, 16);
			String emojiStr = adapter.toEmojiString(emoji);
			adapter.listener.keyClickedIndex(emojiStr);
		} else {
			adapter.listener.keyClickedIndex(this.text);
		}
	}

}
