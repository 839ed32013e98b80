/*
 * Provides a template step that enrols a GSM number as a user of a VPN user group. execute first
 * rejects numbers that already have an MVPN subscription. It then collects the holding company,
 * the group's numbering-plan attach code, the dealer code, the access info and the contract's
 * basic data, and builds a User with one VPN number. Building that user also picks a free short
 * number and saves it to the product preferences, so the preference is stored before the
 * subclass's callAddUser runs. Subclasses choose the first short-number candidate, perform the add
 * call and judge its result.
 */
package com.sysabex.abi.process.step.vpn.add;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.CO_BASIC_DATA;
import com.drarimex.ucc.bo.LIST_CONTRACT;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.vpn.VpnServiceUtil;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.UserUtil;
import com.sysabex.toska.ejb.uccs.UCAPIOperations;
import com.sysabex.toska.model.SubscriptionProduct;
import com.sysabex.toska.model.uccs.UcapiHeaderToska;
import com.sysabex.toska.model.vpn.VPNAccessInfo;
import com.sysabex.vpn.model.Company;
import com.sysabex.vpn.model.NumberingPlanItem;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.UserGroup;
import com.sysabex.vpn.model.UserNetworkData;
import com.sysabex.vpn.model.VPNNumber;
import com.sysabex.vpn.util.CommonStaticCodes;

import java.util.ArrayList;

public abstract class AbstractVpnSubscriptionAddUserStep extends AbstractStep {

	/**
	 * Receives the fully built user together with the attach code, TM code and dealer code that
	 * addUser collected earlier.
	 */
	protected abstract User callAddUser(ProcessContext ctx, int attachCode,
			String tamTboCode, VPNAccessInfo vpnAccessInfo, int tmCode,
			User vpnUser) throws AbiException;

	protected abstract void validateAddUser(User newVpnUer)
			throws AbiException;

	/**
	 * A null return makes findAvailableShortNum start from a random number instead.
	 */
	protected abstract String getInitialShortNumCandidate(ProcessContext ctx)
			throws AbiException;

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		log.debug(ctx.getTrxId() + " starting.");
		addUser(ctx);
		log.debug(ctx.getTrxId() + " ended.");
	}

	private void addUser(ProcessContext ctx) throws AbiException {
		final int EXC_ALREADY_MVPN = 664;
		SubscriptionProduct product = subscriptionDao.findGSMSubscription(getMsisdn(ctx), VpnServiceUtil.CTYPEPRD_MVPN);
		boolean hasSubscription = (product != null);
		if (hasSubscription) {
			// Error 664 is raised before any VPN service call is made, so nothing is written for a
			// number that is already a member.
			throwAbiExc(EXC_ALREADY_MVPN);
		}

		VpnInfo vpnInfo = ctx.getProduct().getVpnInfo();
		log.debug(ctx.getTrxId() + " companyReferenceId="
				+ vpnInfo.getCompanyReferenceId() + ", userGroupReferenceId="
				+ vpnInfo.getUserGroupReferenceId());
		Company vpnCompany = VpnServiceUtil.getHoldingInfo2(vpnInfo
				.getCompanyReferenceId());

		NumberingPlanItem plan = VpnServiceUtil.queryNumberPlan(vpnInfo
				.getUserGroupReferenceId());
		log.debug(ctx.getTrxId() + " attachCode=" + plan.getAttachCode());
		// The attach code is later prepended to each short-number candidate when uniqueness is
		// checked.
		int attachCode = plan.getAttachCode();
		String tamTboCode = getDealerCode(ctx);
		VPNAccessInfo vpnAccessInfo = getVPNAccessInfo(ctx);
		// The contract read sends the dealer code as the agent id, and the TM code passed to
		// callAddUser comes from the returned basic data.
		CO_BASIC_DATA co_basic_data = readCoBasicData(ctx, tamTboCode);
		int tmCode = co_basic_data.getTMCODE();
		// This call also selects and saves the short number.
		User vpnUser = buildVpnUser(ctx, co_basic_data, vpnCompany, attachCode);

		User newVpnUer = callAddUser(ctx, attachCode, tamTboCode,
				vpnAccessInfo, tmCode, vpnUser);
		validateAddUser(newVpnUer);
	}

	protected User buildVpnUser(ProcessContext ctx,
			CO_BASIC_DATA co_basic_data, Company vpnCompany, int attachCode)
			throws AbiException {
		User vpnUser = new User();
		VPNNumber vpnNumber = new VPNNumber();
		String msisdn = getMsisdn(ctx);
		Product product = ctx.getProduct();
		VpnInfo vpnInfo = product.getVpnInfo();

		vpnNumber.setPhoneType(1);
		vpnUser.setPaymentType(product.getPaymentType());
		vpnUser.setServiceLocation(co_basic_data.getACC_MARKET()
				.getSERVICE_LOCATION());
		vpnUser.setServiceArea(co_basic_data.getACC_MARKET().getSERVICE_AREA());
		vpnUser.setInformation("");
		vpnUser.setName(msisdn);
		vpnNumber.setNprd(findUdbProductId(msisdn));
		vpnNumber.setProtocolClass("Undefined");
		UserNetworkData networkData = new UserNetworkData();
		networkData
		.setTerminatingTriggering(CommonStaticCodes.USER_NETWORK_TERM_TRIGGER_UNDEFINED);
		vpnNumber.setUserNetworkData(networkData);
		vpnNumber.setPrepaidBusinessCallActivated(false);
		vpnNumber.setPrepaidPersonalCallActivated(false);
		vpnNumber.setDestinationNumber(msisdn);
		vpnNumber.setPrivateNumber(findAvailableShortNum(ctx, attachCode,
				getInitialShortNumCandidate(ctx)));
		UserGroup userGroup = new UserGroup();
		userGroup.setReferenceId(vpnInfo.getUserGroupReferenceId());
		// A new Company carries only the reference id, TSP id and customer identifier, copied from
		// the holding info instead of using the fetched object directly.
		Company company = new Company();
		company.setReferenceId(vpnInfo.getCompanyReferenceId());
		company.setTspId(vpnCompany.getTspId());
		company.setCustomerIdentifier(vpnCompany.getCustomerIdentifier());
		userGroup.setCompany(company);
		vpnUser.setUserGroup(userGroup);

		ArrayList vpnNumbers = new ArrayList();
		vpnNumbers.add(vpnNumber);
		vpnUser.setVpnNumbers(vpnNumbers);

		return vpnUser;
	}

	protected VPNAccessInfo getVPNAccessInfo(ProcessContext ctx) {
		VPNAccessInfo vpnAccessInfo = VpnSubscriptionUtil.buildVpnAccessInfo(ctx);
		// Whatever channel buildVpnUser sets is overwritten with 40.
		vpnAccessInfo.setChannelId(40);
		return vpnAccessInfo;
	}

	protected CO_BASIC_DATA readCoBasicData(ProcessContext ctx, String tamTboCode) throws AbiException {
		LIST_CONTRACT list_contract = getListContract(ctx, tamTboCode);
		return list_contract.getCO_BASIC_DATA();
	}

	protected LIST_CONTRACT getListContract(ProcessContext ctx, String tamTboCode) throws AbiException {
		com.sysabex.abi.model.User user = getUser(ctx);
		// With no update-table user, the header goes out with a null user id.
		String userUid = user == null ? null : user.getUsername();

		LIST_CONTRACT list_contract = null;
		UcapiHeaderToska ucapiHeader = new UcapiHeaderToska();
		ucapiHeader.setChannel("TEA-VPN");
		ucapiHeader.setUserId(userUid);
		ucapiHeader.setAgentId(tamTboCode);
		// The transaction id is the current time in milliseconds, so two reads in the same
		// millisecond share an id.
		ucapiHeader.setTransactionId(String.valueOf(System.currentTimeMillis()));
		CONTRACT_IDENTIFIER ci = new CONTRACT_IDENTIFIER();
		ci.setMSISDN(getMsisdn(ctx));
		try {
			UCAPIOperations ucapiOperations = (UCAPIOperations) AbiConnectionHelper
					.getToskaEJB("UCAPIOperationsEJB");
			list_contract = ucapiOperations.readContract(ci, "CO_BASIC_DATA",
					ucapiHeader);
		} catch (Exception e) {
			throwAsAbiExc(e);
		}
		return list_contract;
	}

	protected String getDealerCode(ProcessContext ctx) throws AbiException {
		com.sysabex.abi.model.User user = getUser(ctx);

		// Returns null when either the user or its channel is missing, and that null then becomes
		// the agent id and the dealer code.
		if (isNotNull(user) && isNotNull(user.getChannel())) {
			return user.getChannel().getDealerCode();
		} else {
			return null;
		}
	}

	private com.sysabex.abi.model.User getUser(ProcessContext ctx)
			throws AbiException {
		return UserUtil.getUpdateTableUser(ctx.getOrder());
	}

	private String findAvailableShortNum(ProcessContext ctx, int attachCode,
			String initialShortNumCandidate) throws AbiException {
		String userGroupReferenceId = ctx.getProduct().getVpnInfo()
				.getUserGroupReferenceId();
		String candidateShortNum;

		log.debug(ctx.getTrxId() + " gelen kisa numara="
				+ initialShortNumCandidate);
		// A supplied candidate is only replaced if it has a reserved prefix. Random replacements
		// already avoid reserved prefixes through generateRandomShortNum.
		if (isNotNull(initialShortNumCandidate)) {
			candidateShortNum = initialShortNumCandidate;
			String reason = VpnServiceUtil.ctrlReservedNumber(candidateShortNum);
			boolean isReserved = isNotNull(reason);
			if (isReserved) {
				candidateShortNum = VpnServiceUtil.generateRandomShortNum();
				log.debug(ctx.getTrxId() + " " + reason
						+ "; yeni kisa numara denenecek: " + candidateShortNum);
			}
		} else {
			candidateShortNum = VpnServiceUtil.generateRandomShortNum();
			log.debug(ctx.getTrxId() + " kisa numara denenecek: "
					+ candidateShortNum);
		}

		// Keeps drawing random numbers until one is unique in the group and passes the attach-code
		// prefix rule. The loop has no attempt limit.
		while (not(VpnServiceUtil.isAvailablePrivateNumber(
				userGroupReferenceId, attachCode, candidateShortNum))) {
			candidateShortNum = VpnServiceUtil.generateRandomShortNum();
			log.debug(ctx.getTrxId() + " yeni kisa numara denenecek: "
					+ candidateShortNum + ", attachCode=" + attachCode);
		}
		log.debug(ctx.getTrxId() + " uygun kisa numara bulundu: "
				+ candidateShortNum);
		// The chosen number is saved before the VPN add call, so it is stored even if that call
		// later fails.
		saveShortNum(ctx, candidateShortNum);
		return candidateShortNum;
	}

	private void saveShortNum(ProcessContext ctx, String candidateShortNum)
			throws AbiException {
		ProductPreferences productPreferences = ctx.getProduct().getProductPreferences();
		if (isNull(productPreferences)) {
			// Creates empty preferences when the product has none, so the setters below do not hit
			// null.
			ctx.getProduct().setProductPreferences(new ProductPreferences());
		}
		if (isNotNull(candidateShortNum)) {
			// The short number must be all digits, because Integer.parseInt throws
			// NumberFormatException otherwise.
			ctx.getProduct().getProductPreferences().setShortCode(Integer.parseInt(candidateShortNum));
		}else{
			ctx.getProduct().getProductPreferences().setShortCode(null);
		}
		// The cast requires productOperationsDAO to be a JDBCProductOperationsDAO; the "abi"
		// connection is set before the update and released in finally even if the update throws.
		JDBCProductOperationsDAO jdbcP=(JDBCProductOperationsDAO) productOperationsDAO;
		jdbcP.setConnection(jdbcP.getConnection("abi"));
		try {
			productOperationsDAO.updateInsertProductPreference(ctx.getProduct(), ctx.getOrder());
		} finally{
			jdbcP.cleanConnection();
		}
	}
}
