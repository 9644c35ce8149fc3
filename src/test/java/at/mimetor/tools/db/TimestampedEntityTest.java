/*
 * Persists a Dokument through the persistence unit "test" and checks its timestamps. After the
 * insert, createDate and lastModified are equal. After a later update, createDate is unchanged and
 * lastModified is strictly later.
 */
package at.mimetor.tools.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Persistence;

import org.junit.jupiter.api.Test;

class TimestampedEntityTest {

	@Entity
	public static class Dokument extends AbstractTimestampedEntity {
		@Id
		@GeneratedValue
		Long id;
		String titel;
		Calendar createDate;
		Calendar lastModified;

		public Calendar getLastModified() {
			return lastModified;
		}

		public Calendar getCreateDate() {
			return createDate;
		}

		public void setLastModified(Calendar lastModified) {
			this.lastModified = lastModified;
		}

		public void setCreateDate(Calendar createDate) {
			this.createDate = createDate;
		}
	}

	@Test
	void zeitstempelBeiPersistUndUpdate() throws Exception {
		EntityManager em = Persistence.createEntityManagerFactory("test").createEntityManager();
		em.getTransaction().begin();
		Dokument dokument = new Dokument();
		em.persist(dokument);
		em.getTransaction().commit();
		Calendar erstellt = dokument.getCreateDate();
		assertEquals(erstellt, dokument.getLastModified());

		// Waits 5 ms so the update's timestamp can be strictly after the creation time.
		Thread.sleep(5);
		em.getTransaction().begin();
		// Changing a field of the managed entity makes the commit write an update.
		dokument.titel = "neu";
		em.getTransaction().commit();
		assertEquals(erstellt, dokument.getCreateDate());
		assertTrue(dokument.getLastModified().after(erstellt));
	}
}
