/*
 * Stand-in for the Keops sub-opportunity update answer (outside .NET data contract).
 */
package org.datacontract.schemas._2004._07.KurumsalEkipRandevu_ABIIntegration_Service;

public class SubOptyUpdateResponse {
	private String result;

	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
}
