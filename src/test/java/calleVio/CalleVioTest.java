/*
 * Checks that CalleVio.GetSoftwareVersion turns a device type, a reported version and build-date
 * strings into a version number. The tests cover three cases: a reported value taken as it stands,
 * an older version looked up from a date string, and zero for an unknown type or date.
 */
package calleVio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CalleVioTest {

	/**
	 * Passes the last four string slots as empty, so only the first four date slots can match.
	 */
	static int version(int type, int reported, String v2020, String v2018, String newer, String v2016) {
		return CalleVio.GetSoftwareVersion(type, reported, v2020, v2018, newer, v2016, "", "", "", "");
	}

	@Test
	void reportedVersionAtThresholdIsTakenAsIs() {
		assertEquals(71, version(3, 71, "", "", "", ""));
		assertEquals(22, version(4, 22, "", "", "", ""));
		assertEquals(16, version(52, 16, "", "", "", ""));
		// For type 58 even a reported -1 comes back unchanged.
		assertEquals(-1, version(58, -1, "", "", "", ""));
	}

	@Test
	void olderVersionsAreFoundByTheirBuildDates() {
		assertEquals(69, version(3, 0, "SW 18.8.20", "", "", ""));
		assertEquals(62, version(3, 0, "", "SW 22.8.18", "", ""));
		assertEquals(51, version(3, 0, "", "", "SW 28.9.17", ""));
		assertEquals(20, version(4, 0, "SW 18.1.20", "", "", ""));
		assertEquals(1, version(4, 0, "", "", "", "SW 27.3.17"));
		assertEquals(4, version(5, 0, "", "SW 13.12.18", "", ""));
		assertEquals(9, version(5, 0, "SW 29.10.19", "", "", ""));
	}

	@Test
	void aDateIsFoundBeforeTheShorterDateItContains() {
		// "SW 16.1.20" contains "6.1.20", so the longer date must be matched first; otherwise this
		// would yield 66 instead of 68.
		assertEquals(68, version(3, 0, "SW 16.1.20", "", "", ""));
		assertEquals(66, version(3, 0, "SW 6.1.20", "", "", ""));
	}

	@Test
	void unknownTypeOrDateGivesZero() {
		// Type 9 gives 0 even when it reports 99.
		assertEquals(0, version(9, 99, "", "", "", ""));
		assertEquals(0, version(3, 0, "SW 1.1.10", "", "", ""));
	}
}
