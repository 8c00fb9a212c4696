/*
 * Inserts the emoticon at the clicked grid position into the activity's message input at the
 * cursor, or at the end when there is no cursor, then puts the cursor just after it. The whole
 * text is rebuilt as before, then the emoticon, then after, and set again, rather than edited in
 * place.
 */
package vn.lanbevan.iwin;

import android.view.View;
import android.widget.AdapterView;

import vn.quaratra.ui.widget.EmotionParser;

final class InsertItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    InsertItemClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        if (activity.messageInput != null) {
            // position indexes EMOTICONS directly, so the grid must list the emoticons in the same
            // order.
            final CharSequence emotion = EmotionParser.EMOTICONS[position];
            int start = activity.messageInput.getSelectionStart();
            int end = activity.messageInput.getSelectionEnd();

            final int inputLength = activity.messageInput.length();
            // A negative end means there is no selection: end falls back to start if start is
            // valid, otherwise to the text length; e.g. start -1, end -1 and length 7 give end 7.
            if (end < 0) {
                if (start >= 0) {
                    end = start;
                } else {
                    end = inputLength;
                }
            }

            // end is clamped to the text length so subSequence stays in range; only end is used,
            // so with a selection from 2 to 5 the selected text stays and the emoticon goes in at
            // 5.
            final int min = Math.min(inputLength, end);
            CharSequence before = "";
            CharSequence after = "";
            if (min > 0) {
                before = activity.messageInput
                        .getText().subSequence(0, min);
            }
            if (min < inputLength) {
                after = activity.messageInput
                        .getText()
                        .subSequence(min,
                                inputLength);
            }

            final StringBuffer builder = new StringBuffer();
            builder.append(before).append(emotion).append(after);

            activity.messageInput.setText(builder);

            // Exceptions from setSelection are swallowed, so a failed cursor move still keeps the
            // inserted text.
            try {
                // e.g. before "he" and a 3-character emoticon give cursor position 5, capped at
                // the new length.
                final int pos = Math.min(before.length()
                        + emotion.length(), activity.messageInput.length());
                activity.messageInput.setSelection(pos);
            } catch (Exception e) {
            }

        }
    }
}
