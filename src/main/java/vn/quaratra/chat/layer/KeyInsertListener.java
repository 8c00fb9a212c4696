/*
 * Callback bound to one emoticon index that splices EMOTICONS[keyIndex] into the chat input at the
 * cursor and then moves the cursor past the inserted text; the value passed to accept is ignored.
 */
package vn.quaratra.chat.layer;

import vn.quaratra.ui.widget.EmotionParser;
import vn.me.engine.ui.ValueCallback;

final class KeyInsertListener implements ValueCallback {
    final ChatLayer owner;
    final int keyIndex;

    KeyInsertListener(ChatLayer chat, int index) {
        super();
        this.owner = chat;
        this.keyIndex = index;
    }
    
    @Override
	public final void accept(Object obj) {
        String affterStr;
        String beforeStr = owner.inputField.getText();
        int pos = owner.inputField.getCursorPosition();
        // A cursor at the very end fails pos < length and takes the append branch; e.g. text "hi",
        // cursor 1 and a two-character emoticon give a four-character text with the cursor at 1 +
        // 2 = 3.
        if (pos >= 0 && pos < beforeStr.length()) {
            affterStr = beforeStr.substring(0, pos) + EmotionParser.EMOTICONS[this.keyIndex] + beforeStr.substring(pos, beforeStr.length());
        } else {
            affterStr = beforeStr + EmotionParser.EMOTICONS[this.keyIndex];
        }
        owner.inputField.setText(affterStr);
        owner.inputField.setCursorPosition(EmotionParser.EMOTICONS[this.keyIndex].length() + pos);
    }
}
