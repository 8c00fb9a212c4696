/*
 * Wraps a list of Quest objects, stored as given by the setter.
 */
package iwin.vn.json.message.objects.quest;

import java.util.List;

public class RequestQuest {
    List<Quest> quests;

    public RequestQuest() {
    }

    public final void setQuests(List<Quest> quests) {
        this.quests = quests;
    }
}
