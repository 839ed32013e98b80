package com.sysabex.abi.ejb.integration;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.thy.wstest.Service_asmx.MilesQuerry;
import com.thy.wstest.Service_asmx.ServiceLocator;

import java.util.List;

/**
 * Asks the airline's miles-card query service whether a card number belongs to a member; the
 * answer's error code says ("00" member, "01" no member, "05"/"55" malformed number). The
 * service's address is the TREFERENCE label MILES_CARD_WS_URL.
 */
public class CardValidationBean extends AbiAbstractBean {

	public static final String MILES_CARD_WS_URL = "MILES_CARD_WS_URL";

	private CommonCodesReadDAO commonCodesReadDAO = (CommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, DataAccessObjectFactory.JDBC);

	public MilesQuerry isValidMember(String memberId) throws AbiException {
		List urls = commonCodesReadDAO.getActiveReferenceInfo(MILES_CARD_WS_URL);
		if (urls == null || urls.isEmpty()) {
			AbiException ae = new AbiException(18);
			ae.setGuiDescription("ABI.TREFERENCE tablosunda " + MILES_CARD_WS_URL + " tipinde bir tanim bulunamadi. Lutfen tanimlayin.");
			throw ae;
		}
		try {
			ServiceLocator locator = new ServiceLocator();
			locator.setServiceSoapEndpointAddress(((Option) urls.get(0)).getDescription());
			MilesQuerry answer = locator.getServiceSoap().milesQuerry(memberId);
			log.debug("Miles card " + memberId + " error code " + answer.getErrorCode());
			return answer;
		} catch (Exception e) {
			throw AbiException.asAbiException(e);
		}
	}
}
