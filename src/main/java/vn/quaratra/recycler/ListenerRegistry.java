/*
 * Base for item providers that keeps a list of change listeners and calls each non-null one when
 * notifyListeners runs.
 */
package vn.quaratra.recycler;

import com.badlogic.gdx.utils.Array;

public abstract class ListenerRegistry implements ItemProvider {
    private Array<DataChangeListener> listeners = new Array<DataChangeListener>();
    
    public final void addListener(DataChangeListener listener) {
        // Prevent duplicates
        if (!listeners.contains(listener, false)) {
            listeners.add(listener);
        }
    }
    
    public final void removeListener(DataChangeListener listener) {
        listeners.removeValue(listener, false);
    }
    
    // tells every registered listener that the data changed
    public final void notifyListeners() {
        for (DataChangeListener listener : listeners) {
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }
}
