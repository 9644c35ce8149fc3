/*
 * Contract for entities exposing a Long identifier through getter and setter.
 */
package at.mimetor.tools.db;

public interface Identifiable {

    Long getId();
    void setId(Long id);

}
