/*
 * Serializable pair of a key and a value, both held in final fields set once by the constructor.
 */
package at.mimetor.tools.keyvalue;

import java.io.Serializable;

/**
 * A key with its value.
 */
public class KeyValue<K, V> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final K key;
    private final V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
