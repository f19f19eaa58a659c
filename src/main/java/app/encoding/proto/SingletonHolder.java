/*
 * Lazily creates one shared SingletonHolder on the first getInstance call and returns that same
 * object afterwards, creating it under the class lock.
 */
package app.encoding.proto;

public final class SingletonHolder {
    public static SingletonHolder instance;

    public static synchronized SingletonHolder getInstance() {
        SingletonHolder singletonHolder;
        synchronized (SingletonHolder.class) {
            if (instance == null) {
                instance = new SingletonHolder();
            }
            singletonHolder = instance;
        }
        return singletonHolder;
    }
}
