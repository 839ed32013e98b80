/*
 * Stand-in for the TARMAN tariff manager's main remote interface (outside code, served on the ATOM
 * server as TmBean#com.sysabex.serman.tarman.service.ejb.TmBeanRemote).
 */
package com.sysabex.serman.tarman.service.ejb;

import com.ralvara.tariffapi.exceptions.TariffApiException;
import com.sysabex.serman.tarman.data.model.AtomPackage;
import com.sysabex.serman.tarman.data.model.Contract;
import com.sysabex.serman.tarman.data.model.Tariff;
import com.sysabex.serman.tarman.data.model.TariffChangeResult;
import com.sysabex.serman.tarman.data.model.TariffDiscountedMsisdnPackage;
import com.sysabex.serman.tarman.exception.RuleViolationException;

import java.rmi.RemoteException;
import java.util.List;

public interface TmBeanRemote {

	TariffChangeResult changeTariffMain(AtomPackage atomPackage);

	TariffChangeResult changeTariffGeneric(AtomPackage atomPackage);

	TariffChangeResult deactivateOptionHistoryWithCR(String msisdn, int coId, Integer oldTmCode, Integer newTmCode,
			String userName, int chnOprId);

	Tariff findTariffByTmCode(int tmCode, int paymentType);

	List<TariffDiscountedMsisdnPackage> findValidDiscountedMsisdnPackagesFor(Tariff tariff);

	List<Tariff> findValidTariffsFor(int coId, int customerId, int customerType, int chnOprId, int companyId,
			int productType);

	void activationRuleControl(Contract contract, String coId, String msisdn, int sncode, int chnOprId)
			throws RuleViolationException, TariffApiException, RemoteException;

	void deactivationRuleControl(Contract contract, String coId, String msisdn, int sncode, int chnOprId)
			throws RuleViolationException, TariffApiException, RemoteException;
}
