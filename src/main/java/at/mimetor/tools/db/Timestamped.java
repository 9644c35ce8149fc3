/*
 * Contract for entities carrying creation and last-modification Calendar timestamps.
 */
package at.mimetor.tools.db;

import java.util.Calendar;

public interface Timestamped {
    Calendar getLastModified();
    Calendar getCreateDate();

    void setLastModified(Calendar lastModified);
    void setCreateDate(Calendar createDate);
}
