/*
 * Contract for objects with a readable and writable String name.
 */
package at.mimetor.tools.db;

public interface Nameable {

    String getName();

    void setName(String name);

}
