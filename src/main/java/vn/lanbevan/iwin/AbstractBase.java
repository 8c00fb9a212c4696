/*
 * Empty abstract base class that only has a public no-argument constructor.
 */
package vn.lanbevan.iwin;

public abstract class AbstractBase {
	public AbstractBase() {
	}
}
