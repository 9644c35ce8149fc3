/*
 * Contract for entities exposing a Long version through getter and setter.
 */
package at.mimetor.tools.db;

public interface Versionable {
    Long getVersion();
    void setVersion(Long version);
}
