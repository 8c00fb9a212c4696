/*
 * Access-ordered LinkedHashMap that evicts its eldest entry once a put takes it past maxSize. With
 * maxSize 2, putting a and b, reading a, then putting c drops b.
 */
package vn.me.engine.ui;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
	private LruCache owner;
	private int maxSize;
	
	LruMap(LruCache owner, int initialCapacity, int maxSize) {
		super(initialCapacity, 0.75f, true);
		this.owner = owner;
		this.maxSize = maxSize;
	}
	
	@Override
	public final boolean removeEldestEntry(Map.Entry eldest) {
		boolean removed = size() > maxSize;
		
		if (removed && owner.listener != null) {
			LruCache.RemovalListener removalListener = owner.listener;
			Object key = eldest.getKey();
			Object value = eldest.getValue();
			
		}
		
		return removed;
	}
}
