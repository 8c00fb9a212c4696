/*
 * Holds an ArrayList of Quest objects; getQuests returns that same list typed as List.
 */
package iwin.vn.json.message.objects.quest;

import java.util.ArrayList;
import java.util.List;

public class ResponseQuestList {

    ArrayList<Quest> quests;

    public ResponseQuestList() {
    }

    public final List<Quest> getQuests() {
        return quests;
    }
}
