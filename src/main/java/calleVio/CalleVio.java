/*
 * Turns a device type code plus what the device reported into an integer software version number.
 * The single static method first trusts the reported number once it reaches a threshold set for
 * each type. Otherwise it searches the version strings for known substrings in a fixed order and
 * returns the number tied to the first hit, falling back to 0 when nothing matches.
 */
package calleVio;

public class CalleVio {
	

	/**
	 * Of the string parameters, the code reads only versionNumber3W0150120,
	 * versionNumber3W2304108, newVersion and, for type 4, versionNumber3W0620163. Each is
	 * dereferenced once its check is reached, so a null there throws NullPointerException.
	 */
	static public int GetSoftwareVersion(int deviceTypeVersionID, int SoftwareversionResponed, String versionNumber3W0150120, String versionNumber3W2304108, String newVersion, String versionNumber3W0620163, String versionNumber3W220515, String versionNumber3W0130114, String versionNumber3W150113, String versionNumber3W220482) {
		
		// Type 3 uses threshold 71: a reported 75 is returned as 75, while a reported 70 falls
		// through to the string checks.
		if (deviceTypeVersionID == 3) {
			
			// contains() matches substrings, so order matters: a string holding "16.1.20" also
			// contains "6.1.20", and only because the 16.1.20 test comes first does it yield 68
			// rather than 66.
			if (SoftwareversionResponed >= 71 ) return SoftwareversionResponed; // return last version available:
			else if (versionNumber3W0150120.contains("18.8.20")) return 69;
			else if (versionNumber3W0150120.contains("16.1.20")) return 68;
			else if (versionNumber3W0150120.contains("15.1.20")) return 67;
			else if (versionNumber3W0150120.contains("6.1.20")) return 66;
			else if (versionNumber3W0150120.contains("30.10.19")) return 65;
			else if (versionNumber3W0150120.contains("19.3.19")) return 64;

			
			else if (versionNumber3W2304108.contains("6.9.18")) return 63;
			else if (versionNumber3W2304108.contains("22.8.18")) return 62;
			else if (versionNumber3W2304108.contains("25.4.18")) return 61;
			else if (versionNumber3W2304108.contains("24.4.18")) return 60;
			
			else if (newVersion.contains("22.3.18")) return 59;
			else if (newVersion.contains("12.2.18")) return 58;
			else if (newVersion.contains("14.12.17")) return 57;
			else if (newVersion.contains("13.12.17")) return 56;
			else if (newVersion.contains("17.10.17")) return 55;
			else if (newVersion.contains("16.10.17")) return 54;
			else if (newVersion.contains("13.10.17")) return 53;
			else if (newVersion.contains("9.10.17")) return 52;
			else if (newVersion.contains("28.9.17")) return 51;
	
		}

		else if (deviceTypeVersionID == 4) {
			// Type 4 uses threshold 22, and its last fallback reads versionNumber3W0620163, which
			// no other type checks.
			if (SoftwareversionResponed >= 22 ) return SoftwareversionResponed; // return last version available
			else if (versionNumber3W0150120.contains("17.8.20")) return 21;
			else if (versionNumber3W0150120.contains("18.1.20")) return 20;
			else if (versionNumber3W0150120.contains("7.1.20")) return 19;
			else if (versionNumber3W0150120.contains("28.10.19")) return 18;
			else if (versionNumber3W0150120.contains("10.9.19")) return 17;
			else if (versionNumber3W0150120.contains("6.5.19")) return 16;
			else if (versionNumber3W0150120.contains("12.3.19")) return 15;
			else if (versionNumber3W0150120.contains("10.1.19")) return 14;
			
			else if (versionNumber3W2304108.contains("11.9.18")) return 13;
			else if (versionNumber3W2304108.contains("18.5.18")) return 12;
			else if (versionNumber3W2304108.contains("23.4.18")) return 11;

			else if (newVersion.contains("4.4.18")) return 10;
			else if (newVersion.contains("19.2.18")) return 8;
			else if (newVersion.contains("8.1.18")) return 7;
			else if (newVersion.contains("7.12.17")) return 6;
			else if (newVersion.contains("14.10.17")) return 5;
			else if (newVersion.contains("11.10.17")) return 4;
			else if (newVersion.contains("25.9.17")) return 3;
			
			else if (versionNumber3W0620163.contains("14.8.17")) return 2;
			else if (versionNumber3W0620163.contains("27.3.17")) return 1;

			
		}
		else if (deviceTypeVersionID == 5||deviceTypeVersionID == 52) {
			// Types 5 and 52 share this one table with threshold 16, so a reported 16 or higher is
			// returned unchanged for either.
			if (SoftwareversionResponed >= 16 ) return SoftwareversionResponed; // return last version available
			else if (versionNumber3W0150120.contains("6.8.21")) return 15;
			else if (versionNumber3W0150120.contains("9.3.21")) return 14;
			else if (versionNumber3W0150120.contains("19.8.20")) return 13;
			else if (versionNumber3W0150120.contains("17.1.20")) return 12;
			else if (versionNumber3W0150120.contains("8.1.20")) return 10;
			else if (versionNumber3W0150120.contains("29.10.19")) return 9;
			else if (versionNumber3W0150120.contains("9.9.19")) return 8;
			else if (versionNumber3W0150120.contains("3.6.19")) return 7;
			else if (versionNumber3W0150120.contains("10.5.19")) {
				return 6;	
			}
			else if (versionNumber3W0150120.contains("2.4.19")) {
				return 5;	
			}
			else if (versionNumber3W0150120.contains("8.1.19")) {
				return 4;	
			}
			
			
			else if (versionNumber3W2304108.contains("13.12.18")) {
				return 4;	
			}

			else if (versionNumber3W2304108.contains("12.11.18")) return 3;
			else if (versionNumber3W2304108.contains("4.10.18")) return 2;
			else if (versionNumber3W2304108.contains("14.9.18")) return 1;
			

		} 

		else if (deviceTypeVersionID == 58) {
			// Type 58 has no threshold or string table: whatever the device reported is returned,
			// including 0 or a negative value.
			return SoftwareversionResponed;
		}
		// Reached for any other type, or when no threshold or substring matched, e.g. type 3
		// reporting 50 with none of the listed markers in its strings.
		return 0;

	}
}
