/*
 * Declares the lookups that callers use to fill choice lists and to turn codes into text: cities,
 * countries, tariffs, campaigns, devices, banks, reasons, exception reasons and more. Every method
 * throws DataAccessException on failure. Collection results are raw Vector, List or ArrayList, so
 * callers cast the elements themselves. Filtered lookups are keyed by order type, customer type
 * and channel, and sendMail is the one member that sends rather than reads.
 */
package com.sysabex.abi.dao.common;

import com.sysabex.abi.dao.DataAccessException;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.ExceptionReason;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Read access to the code lists and reference tables (cities, tariffs, banks, reasons, TREFERENCE
 * entries, exception reasons ...). Lists of codes come back as Option(id, description).
 */
public interface CommonCodesReadDAO {

	/** Active TREFERENCE entries of a label, as Option(value id, description). */
	List getActiveReferenceInfo(String referenceTypeCode) throws DataAccessException;

	/** Every TREFERENCE entry of a label, active or not. */
	List getAllReferenceTypeInfo(String referenceTypeCode) throws DataAccessException;

	List getAllProductTypeInfo() throws DataAccessException;

	List getProductTypes() throws DataAccessException;

	/**
	 * Gives the payment types open to an order type, customer type and channel. A type picked from
	 * this result can be the paymentType that getAvailableServiceType and
	 * getAvailableProductTypesByAppId then narrow by.
	 */
	Vector getAvailablePaymentType(int orderTypeId, int customerType, int channel) throws DataAccessException;

	/**
	 * Unlike the int-keyed lookups, it takes boxed Integer keys, so a caller may pass null for any
	 * of them without an unboxing failure at the call site.
	 */
	List getAvailableProductTypesByAppId(Integer orderTypeId, Integer customerTypeId, Integer channelId,
			Integer applicationId, Integer paymentType) throws DataAccessException;

	Vector getAvailableServiceType(int orderTypeId, int customerType, int paymentType, int channel) throws DataAccessException;

	Vector getBankList() throws DataAccessException;

	Vector getCampDevRelation() throws DataAccessException;

	Vector getCampaignList() throws DataAccessException;

	/**
	 * Goes the other way from getCityDesc, from description to id. It returns a primitive int, so
	 * it can never hand back null for a city.
	 */
	int getCityCode(String cityDesc) throws DataAccessException;

	String getCityDesc(Integer cityId) throws DataAccessException;

	Vector getCityList() throws DataAccessException;

	Vector getCityOptionList() throws DataAccessException;

	Vector getCountryList() throws DataAccessException;

	Vector getDataModes() throws DataAccessException;

	Vector getDataServices() throws DataAccessException;

	Equipment getDevice(Integer equipmentId) throws DataAccessException;

	Vector getDeviceList() throws DataAccessException;

	/**
	 * This is one of three ways to look up an ExceptionReason: by its code here, by its own id in
	 * getExceptionReasonById, and by an exception id in getExceptionReasonByValue.
	 */
	ExceptionReason getExceptionReasonByCode(String code) throws DataAccessException;

	ExceptionReason getExceptionReasonById(Long reasonId) throws DataAccessException;

	ExceptionReason getExceptionReasonByValue(Long exceptionId) throws DataAccessException;

	String getHlrCodeDescription(int hlrCode) throws DataAccessException;

	int getMimzaSubscriberType(String gsmNo) throws DataAccessException;

	Vector getOccList() throws DataAccessException;

	Vector getOccTypeList() throws DataAccessException;

	int getOperatorCode(int prefix) throws DataAccessException;

	Vector getPrepActTypeList() throws DataAccessException;

	Vector getPrepCampaignList() throws DataAccessException;

	Vector getPrepChargePeriodList() throws DataAccessException;

	Vector getPrepContourPacketList() throws DataAccessException;

	Vector getPrepSimReasonsList() throws DataAccessException;

	Vector getPrepTariffList() throws DataAccessException;

	Vector getReasonList() throws DataAccessException;

	ArrayList getSpBoardRecordList() throws DataAccessException;

	Vector getTKodList(String kodType) throws DataAccessException;

	Vector getTariffList() throws DataAccessException;

	String getTariffTMDesc(Integer ratePlanId) throws DataAccessException;

	String getTboDesc(int costCenterId) throws DataAccessException;

	Vector getTradeNameList() throws DataAccessException;

	/**
	 * Returns an int, not a boolean. It takes the customer type together with several kinds of
	 * identity detail at once: id type and number, names, birth date, father's name, tax number
	 * and citizen number.
	 */
	int isAnyVip(Integer customerType, Integer idType, String idNo, String firstName, String lastName, Date birthDate,
			String fatherName, String taxNo, Long citizenNo) throws DataAccessException;

	boolean isCustSixMonthsOld(int customerType, Long ncst, Long nprd) throws DataAccessException;

	/**
	 * The only member that sends something instead of reading. The mail server is chosen on each
	 * call, and the attachment is passed as a String.
	 */
	void sendMail(String from, String to, String cc, String bcc, String subject, String body, String mailServer,
			String attachment) throws DataAccessException;

	/** The distributors of the device brand (all when brand is null). */
	public Vector getDistributorList(String brand) throws DataAccessException;

	/** The billing system's dealer id of a dealer code, or null. */
	public String getBscsDealerId(String dealerCode) throws DataAccessException;
}
