/*
 * Keeps one lazily created IndependenceHolder that every getInstance call shares.
 */
package vn.quaratra.modules.independence;

public final class IndependenceHolder {
	private static IndependenceHolder instance;

	public static IndependenceHolder getInstance() {
		// Created on the first call only.
		if (instance == null) {
			instance = new IndependenceHolder();
		}
		return instance;
	}
}
