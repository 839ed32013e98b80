/*
 * Stand-in for the VALID (CPCM) rule engine's remote interface (outside code, served on the VALID
 * server as valid#com.ralvetro.valid.services.ejb.CPCMService).
 */
package com.ralvetro.valid.services.ejb;

import com.ralvetro.valid.core.model.ValidRequest;
import com.ralvetro.valid.core.model.ValidResponse;

public interface CPCMService {

	ValidResponse executeRule(ValidRequest request);
}
