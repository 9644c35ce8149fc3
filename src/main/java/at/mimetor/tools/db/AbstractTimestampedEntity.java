/*
 * JPA mapped superclass that stamps Timestamped entities before insert and update, using one
 * Europe/Berlin Calendar instance for both fields.
 */
package at.mimetor.tools.db;

import java.util.Calendar;
import java.util.TimeZone;

import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

@MappedSuperclass
public abstract class AbstractTimestampedEntity implements Timestamped {
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Europe/Berlin");



    @PrePersist
    @PreUpdate
    public void prePersist() {
        final Calendar now = Calendar.getInstance(TIME_ZONE);
        // The create date is set only once, so later updates keep it.
        if(getCreateDate() == null) {
            setCreateDate(now);
        }
        setLastModified(now);
    }
}
