/*
 * Holds the row data in order, an optional lantern task always at index 0 followed by cake tasks,
 * and binds each to a CakeTaskRow for the recycler.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.moonfestival.MoonCakeTask;
import iwin.vn.json.message.moonfestival.MoonLanternTask;

import vn.quaratra.recycler.ListenerRegistry;

public final class TaskListAdapter extends ListenerRegistry {
    private Array<Object> tasks = new Array<>();

    @Override
    public final int getCount() {
        return tasks.size;
    }

    @Override
    public final Actor getView(int index, Actor currentView) {
        // CakeTaskRow binds both kinds, so any recycled view fits any index.
        CakeTaskRow taskRow;
        if (currentView == null) {
            taskRow = new CakeTaskRow();
        } else {
            taskRow = (CakeTaskRow) currentView;
        }

        taskRow.bindTask(getTask(index));
        return taskRow;
    }

    public final Object getTask(int index) {
        // Returns null only when the list is empty, letting callers test index 0 without a size
        // check.
        return tasks.size > 0 ? tasks.get(index) : null;
    }

    public final void addCakeTask(MoonCakeTask task) {
        tasks.add(task);
    }

    /**
     * Replaces an existing lantern task, otherwise puts the new one before the cake tasks.
     */
    public final void setLanternTask(MoonLanternTask task) {
        if (getTask(0) instanceof MoonLanternTask) {
            tasks.set(0, task);
        } else if (tasks.size > 0) {
            tasks.insert(0, task);
        } else {
            tasks.add(task);
        }

    }

    public final void clear() {
        tasks.clear();
    }

    public final void removeLanternTask() {
        if (getTask(0) instanceof MoonLanternTask) {
            tasks.removeIndex(0);
        }

    }
}
