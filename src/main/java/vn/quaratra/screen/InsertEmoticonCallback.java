/*
 * Inserts emoticon number index from EmotionParser.EMOTICONS into the chat input text at the
 * cursor, then moves the cursor past it.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

/** Inserts the tapped emoticon at the cursor of the chat input and moves the cursor past it. */
final class InsertEmoticonCallback implements ValueCallback {
    final ChatScreen owner;
    final int index;

    InsertEmoticonCallback(ChatScreen owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void accept(Object o) {
        String text = owner.inputField.textInput.getText();
        int position = owner.inputField.textInput.getCursorPosition();
        // A cursor inside the text splits it: "hello" with cursor 2 becomes "he", then the
        // emoticon, then "llo". A negative cursor, or one at or past the end, appends the
        // emoticon.
        String newText = position >= 0 && position < text.length() ?
                text.substring(0, position) + vn.quaratra.ui.widget.EmotionParser.EMOTICONS[index] + text.substring(position, text.length()) : text + vn.quaratra.ui.widget.EmotionParser.EMOTICONS[index];
        owner.inputField.textInput.setText(newText);
        owner.inputField.textInput.setCursorPosition(position + vn.quaratra.ui.widget.EmotionParser.EMOTICONS[index].length());
    }
}
