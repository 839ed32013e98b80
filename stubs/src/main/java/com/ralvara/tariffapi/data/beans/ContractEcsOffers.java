/*
 * Stand-in for the TariffAPI's offers of a contract (outside code, served on the ATOM/TariffAPI
 * server): the current tariff with its mandatory and optional services.
 */
package com.ralvara.tariffapi.data.beans;

import java.io.Serializable;
import java.util.List;

public class ContractEcsOffers implements Serializable {

	private static final long serialVersionUID = 1L;

	private CustomerTariff customerTariff;
	private List<CustomerMandatoryService> mandatoryServices;
	private List<CustomerOptionalService> optionalServices;

	public CustomerTariff getCustomerTariff() {
		return customerTariff;
	}

	public void setCustomerTariff(CustomerTariff customerTariff) {
		this.customerTariff = customerTariff;
	}

	public List<CustomerMandatoryService> getMandatoryServices() {
		return mandatoryServices;
	}

	public void setMandatoryServices(List<CustomerMandatoryService> mandatoryServices) {
		this.mandatoryServices = mandatoryServices;
	}

	public List<CustomerOptionalService> getOptionalServices() {
		return optionalServices;
	}

	public void setOptionalServices(List<CustomerOptionalService> optionalServices) {
		this.optionalServices = optionalServices;
	}
}
