/*
 * Holds the numeric error codes of the product type change steps. ProductTypeChangeSMSStep
 * compares flow status codes against them to pick an SMS template and to decide how to throw.
 */
package com.sysabex.abi.process.step.productTypeChange.util;

public class ProductTypeChangeUtil {

	// Hata Kodları
	public static final int PRODUCT_DEACTIVE_ERROR = 679;
	public static final int SHARED_GPRSCELL_ERROR = 680;
	/**
	 * Lies outside the 679–695 block and has no SMS template in ProductTypeChangeSMSStep.
	 */
	public static final int SHARED_GPRSCELL_MEMBER_ERROR = 2086;
	public static final int DUAL_CARD_ERROR = 681;
	public static final int BLACKLIST_ERROR = 682; // Fraud ya da BlackListteler
	public static final int FRAUD_ACTION_ERROR = 683;
	public static final int CANDO_ERROR = 684;
	public static final int DEACTIVATION_ERROR = 685;
	public static final int SHARED_GRPSCELL_REQUEST_ERROR = 686;
	public static final int NUMBER_CHANGE_REQUEST_ERROR = 687;
	public static final int TAKEOVER_REQUEST_ERROR = 688;
	public static final int TARIFF_CHANGE_ERROR = 689; // Billing hatası ile olusan hata
	public static final int TARIFF_CHANGE_REQUEST_ERROR = 2084; // Iceriden uretilen hata
	public static final int SERVICE_VALIDATION_ERROR = 2085; // Iceriden uretilen hata
	public static final int PRODUCT_TYPE_CHANGE_REQUEST_ERROR = 690;
	public static final int BASIC_CONVERGENCE_REQUEST_ERROR = 691;
	public static final int NEW_SUBSCRIPTION_REQUEST_ERROR = 692;
	public static final int PORTIN_REQUEST_ERROR = 693;
	public static final int PORTOUT_REQUEST_ERROR = 694;
	public static final int PLATFORMED_SERVICES_ERROR = 695;
	/**
	 * Also the starting code in ProductTypeChangeSMSStep, where it means no specific error was
	 * found, so no SMS is sent.
	 */
	public static final int GENERAL_ERROR = 699;
}
