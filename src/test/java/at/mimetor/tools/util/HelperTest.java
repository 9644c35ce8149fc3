/*
 * Checks three small helpers. CopyPropertyHelper copies bean properties, IssueHelper builds an
 * issue key, and KeyValueUtils turns varargs into a list. Antrag is a plain bean with a String, a
 * Date and a Calendar property.
 */
package at.mimetor.tools.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.mimetor.tools.ContainerTest;
import at.mimetor.tools.keyvalue.KeyValueUtils;
import at.mimetor.tools.keyvalue.StringKeyValue;
import at.mimetor.tools.requirement.Issue;
import at.mimetor.tools.requirement.IssueHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class HelperTest extends ContainerTest {

	public static class Antrag {
		private String name;
		private Date eingang;
		private Calendar erledigt;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Date getEingang() {
			return eingang;
		}

		public void setEingang(Date eingang) {
			this.eingang = eingang;
		}

		public Calendar getErledigt() {
			return erledigt;
		}

		public void setErledigt(Calendar erledigt) {
			this.erledigt = erledigt;
		}
	}

	@Test
	void eigenschaftenWerdenKopiert() throws Exception {
		Antrag antrag = new Antrag();
		antrag.setName("A-1");
		antrag.setEingang(new Date(1000L));
		antrag.setErledigt(Calendar.getInstance());
		CopyPropertyHelper helper = bean(CopyPropertyHelper.class);
		Antrag kopie = helper.copyProperties(antrag, new Antrag());
		assertEquals("A-1", kopie.getName());
		assertEquals(new Date(1000L), kopie.getEingang());
		// The calendars are compared through getTime, so only the same instant is required, not
		// the same instance.
		assertEquals(antrag.getErledigt().getTime(), kopie.getErledigt().getTime());

		List<Object> liste = new ArrayList<>(List.of(antrag, new Antrag()));
		// Creates one Antrag per element and copies into it. The second source has no values set,
		// so its copy has none either.
		List<Antrag> kopien = helper.copyPropertiesList(liste, Antrag.class);
		assertEquals("A-1", kopien.get(0).getName());
		assertNull(kopien.get(1).getEingang());

		// A null source or a null target class is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> helper.copyProperties(null, new Antrag()));
		assertThrows(IllegalArgumentException.class, () -> helper.copyPropertiesList(liste, null));
	}

	@Test
	void issueKeyAusPrefixUndKey() {
		Issue issue = new Issue() {
			public String getIssueString() {
				return null;
			}

			public String getProjectPrefix() {
				return "ABC";
			}

			public int getKey() {
				return 42;
			}

			public String getDescription() {
				return null;
			}
		};
		// The key is the prefix, a hyphen and the number: ABC and 42 give ABC-42.
		assertEquals("ABC-42", IssueHelper.createKey(issue));
		assertThrows(IllegalArgumentException.class, () -> IssueHelper.createKey(null));
	}

	@Test
	void keyValuesAlsListe() {
		StringKeyValue a = new StringKeyValue("a", "1");
		StringKeyValue b = new StringKeyValue("b", "2");
		List<StringKeyValue> liste = KeyValueUtils.transformVariableToList(a, b);
		assertEquals(2, liste.size());
		// The list keeps the arguments' order and the very instances passed.
		assertSame(b, liste.get(1));
		// The cast passes null as the array itself rather than as one null element, and the result
		// is then null.
		assertNull(KeyValueUtils.transformVariableToList((StringKeyValue[]) null));
	}
}
