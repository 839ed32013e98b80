/*
 * Stand-in for the TariffAPI's query remote interface (outside code, served on the ATOM/TariffAPI
 * server as TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote).
 */
package com.ralvara.tariffapi.service.ejb;

import com.ralvara.tariffapi.data.beans.ContractEcsOffers;
import com.ralvara.tariffapi.data.beans.OptionalService;
import com.ralvara.tariffapi.data.beans.Tariff;
import com.ralvara.tariffapi.exceptions.TariffApiException;

import java.util.List;

public interface TariffQueryRemote {

	Tariff findTariffByTariffOffer(String offerId) throws TariffApiException;

	List<OptionalService> findTariffOptionsByChnOprId(String offerId, int chnOprId) throws TariffApiException;

	ContractEcsOffers getCustomerTariffAndOption(int coId, String msisdn, int option) throws TariffApiException;
}
