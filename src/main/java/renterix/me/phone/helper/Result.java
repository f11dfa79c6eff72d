/*
 * One app event as an immutable key and value. Listeners compare the key string and cast the value
 * to the type that key carries.
 */
package renterix.me.phone.helper;

/**
 * An app event: a key that names it and the value it carries (may be null). Posted through
 * SelveVelApp.postEvent and handed to every ResultListener.
 */
public class Result {

    private final String key;
    private final Object value;

    public Result(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
