/*
 * Lazily creates one instance on the first getInstance call and returns it afterwards.
 */
package vn.quaratra.moonfestival;

public final class Singleton {
    private static Singleton instance;

    public static Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }
}
