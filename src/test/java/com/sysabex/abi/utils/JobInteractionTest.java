package com.sysabex.abi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.FlowLog;

/**
 * Job opens a call-centre interaction with a service request through the CRM's interaction
 * workflow and hands back the ids the CRM gave it.
 */
class JobInteractionTest {

	@BeforeAll
	static void boot() throws Exception {
		weblogic.Server.boot();
	}

	@Test
	void interactionIdsComeFromTheRecordedServiceRequest() throws Exception {
		String result = Job.createInteractionId(4711, "http://localhost:7001/cc2/interaction", "NETFLOW-7", "TPL1", "3");

		String[] ids = result.split("\\^");
		assertEquals(3, ids.length);
		FlowLog.Entry recorded = FlowLog.latest("CC2_INTERACTION", ids[1]);
		assertEquals("NETFLOW-7", recorded.operation);
		assertNotEquals(ids[0], ids[2]);
	}
}
