/*
 * Stand-in for the BACA SIM/IMSI answer (outside JAX-WS data class).
 */
package com.ralvara.mimza.baca.service.ws;

import java.util.List;

public class SimAndImsiList {
	private List<SimAndImsi> outputData;
	private String resultCode;
	private String resultDesc;

	public List<SimAndImsi> getOutputData() { return outputData; }
	public void setOutputData(List<SimAndImsi> outputData) { this.outputData = outputData; }
	public String getResultCode() { return resultCode; }
	public void setResultCode(String resultCode) { this.resultCode = resultCode; }
	public String getResultDesc() { return resultDesc; }
	public void setResultDesc(String resultDesc) { this.resultDesc = resultDesc; }
}
