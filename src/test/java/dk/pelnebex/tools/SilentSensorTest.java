package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * While the sensor does not answer, a tool asks again every 540 ms and waits 750 ms for each
 * reply: each no-reply timer must end its own thread when it fires.
 */
class SilentSensorTest {

	@ParameterizedTest
	@ValueSource(classes = { DISC_HBLTWire.class, DISC_ProcapRF05_2Wire.class, HBCP.class, HBCP_4S.class, HBDF.class,
			HBDF_AO1.class, HBDF_MK2.class, HBDX.class, HBDX_2Wire.class, HBGS_NH3.class, HBIB.class, HBLC.class,
			HBMSTester.class, HBMSTester2.class, HBMS_LED.class, HBOC.class, HBSOQ.class, HBSR_SSR_IP.class, HBTS.class,
			HBUNICAP_SW.class, HBX_UNA_T.class, HB_2Wire_Switch.class })
	void leavesNoIdleTimerThread(Class<? extends HBToolBase> type) throws Exception {
		try (SensorLink link = SensorLink.connected()) {
			HBToolBase tool = link.open(type.getDeclaredConstructor().newInstance());
			try {
				link.collect(1000);
				Set<Thread> before = Thread.getAllStackTraces().keySet();
				link.collect(3300);
				assertEquals(0, idleTimerThreads(before), "timer threads left waiting");
			} finally {
				tool.dispose();
			}
		}
	}

	/** Timer threads started since before that wait with no task left, seen so twice 200 ms apart. */
	static int idleTimerThreads(Set<Thread> before) throws InterruptedException {
		Set<Thread> idle = new HashSet<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Timer-") && t.getState() == Thread.State.WAITING) {
				idle.add(t);
			}
		}
		Thread.sleep(200);
		idle.removeIf(t -> t.getState() != Thread.State.WAITING);
		return idle.size();
	}
}
