/*
 * Stand-in for the BACA BSCS-adapter port interface (outside JAX-WS client).
 */
package com.ralvara.mimza.baca.service.ws;

import java.util.List;

public interface BscsEjb {

	SimAndImsiList getSimImsiInfo(HeaderInfo header, List<MsisdnAndCoid> msisdnList);
}
