/*
 * Size-bounded cache over an access-ordered LruMap. get marks an entry as most recent, and a put
 * that exceeds maxSize evicts the least recently used entry; values is a live view.
 */
package vn.me.engine.ui;

import java.util.Collection;
import java.util.Map;

public final class LruCache<K, V> {
	private Map<K, V> map;
	
	public interface RemovalListener<K, V> {
	
	}
	
	RemovalListener<K, V> listener;
	
	public LruCache(int maxSize) {
		map = new LruMap(this, maxSize + 1, maxSize);
	}
	
	public final V get(K key) {
		return map.get(key);
	}
	
	public final Collection<V> values() {
		return map.values();
	}
	
	public final void put(K key, V value) {
		map.put(key, value);
	}
}
