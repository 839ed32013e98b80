/*
 * Holds the constant codes the rest of the program shares. They cover service and package ids, the
 * number, id, value-sequence and value strings of provisioning parameter groups, reason and tariff
 * codes, and channel, application, order-type and flow-status ids. They also cover address
 * references, external error numbers and lookup keys. The class has no instance state: every
 * member is static and is read directly by other classes. The two Hashtable fields,
 * fcClubAloPaket_List and appList, are each filled once by a static helper during class
 * initialization and then shared by all readers. Several codes exist as both a String and an int
 * with the same digits, and each form must be compared in its own type.
 */
package com.sysabex.abi.utils;

import java.util.Hashtable;

/**
 * Has only static members. Fields that are static final primitives or Strings with constant
 * initializers are compile-time constants, which Java inlines into the classes that read them, so
 * changing one of their values takes effect there only after those classes are recompiled. The
 * non-final fields, the Integer-typed fields, the array and the two tables are read at run time
 * instead.
 */
public class CommonStaticCodes {
    public static final String LOGGER_TOM = "TOM";
    public static final String LOGGER_QUEUE = "QUEUE";
    public static final String LOGGER_SCHEDULER = "SCHEDULER";

    public static final int iLOGOPTYPE = 3;
    public static final int iLOGOPCONDTYPE = 1;

    /**
     * The paramNO, paramID and paramVALSEQ fields line up by suffix. Position 1 pairs number "1"
     * with id "13", position 2 pairs "2" with id "12", and position 3 pairs "3" with id "11", and
     * every value sequence is "1". The DUMMY205 and GPRS groups below repeat exactly this
     * number/id layout.
     */
    public static final String paramNO1 = "1";
    public static final String paramNO2 = "2";
    public static final String paramNO3 = "3";

    public static final String paramID1 = "13";
    public static final String paramID2 = "12";
    public static final String paramID3 = "11";

    public static final String paramVALSEQ1 = "1";
    public static final String paramVALSEQ2 = "1";
    public static final String paramVALSEQ3 = "1";

    /**
     * These equal the second and third values of every three-value group below (";" and "401"). So
     * in the DUMMY205, GPRS2-4, MBB and streaming groups only the first value differs.
     */
    public static final String fixedParam1 = ";";
    public static final String fixedParam2 = "401";

    /**
     * Same value, 16, as iPackNonStd, while iPackStndrd is 1.
     */
    public static final int paramNonSTD = 16;

    /**
     * Declared as Integer rather than int, so these are not compile-time constants and are read at
     * run time. Comparing them with another Integer by == compares object identity, while equals
     * or unboxing compares the value.
     */
    public static final Integer schedulerPortOutJobTypeId = 1;
    public static final Integer schedulerJobStatusWAIT = 0;

    public static final int iPackStndrd = 1;
    public static final int iPackNonStd = 16;

    /**
     * Service codes are not unique across the class. iServFax and iServHSDFax are both 34, and
     * iAdvantagePackage and iServKampucellRTC are both 794. A switch therefore cannot list both
     * names of such a pair as separate case labels, because Java rejects duplicate case values.
     * The codes are also not declared in numeric order, so check the whole class before adding a
     * new value.
     */
    public static final int iServTELGS = 10;
    public static final int iServCFU = 18;
    public static final int iServCFNRY = 19;
    public static final int iServCFNRC = 20;
    public static final int iServCFB = 21;
    public static final int iServACIL = 24;
    public static final int iServCLIP = 26;
    public static final int iServCLIR = 27;
    public static final int iServSMS = 37;
    public static final int iServOBO2 = 68;
    public static final int iServOBR = 69; // Dış aramada operatörünü seçme
    public static final int iServGUNFAT = 111; //fatura gönderim günü
    public static final int iServOBI = 70; // Dis aramada ulkeyi secme
    /**
     * The value matches the number embedded in the name autoActionGPRSKisitlama1694. Likewise
     * iServSMSKisitlama1 (1030) and iServSMSKisitlama2 (1031) match the two SMS auto-action names
     * further down.
     */
    public static final int iServGPRSKISITLAMAPREP = 1694;
    public static final int iServGSMPOSPROVISION = 4388;
    public static final int iServRoamConf = 7868;
    public static final int iServGHK = 2529;
    public static final int iServBenARADIM = 2982;

    public static final int iServUMTEL = 119;
    public static final int iServUMFAX = 120;

    public static final int iServWAP = 148;
    public static final int iServSMS2 = 154;
    public static final int iServBSG = 112;
	public static final int iServYKB = 113;
    public static final int iServMMS = 367;

    
    public static final int iServM2M = 9585;
    
    public static final int iServAdditionalHSCSD = 9586;
    public static final int iServM2MAPN = 9588;
    
    public static final int iFakeConvergent = 729;
    /**
     * iAdvantagePackage shares 794 with iServKampucellRTC. iAdvantagePackageCommunity, 245, is the
     * int form of sKampucellRTCVAL ("245"), so each form must be compared in its own type.
     */
    public static final int iAdvantagePackage = 794;
    public static final int iAdvantagePackageCommunity = 245;

    /**
     * Together with the HSD pair below, these form two service/code pairs. The fax entries agree
     * across both pairs (service 34, code "8"), while the data entries differ (40 with "5" versus
     * 114 with "9").
     */
    public static final int iServData = 40;
    public static final int iServFax = 34;
    public static final String sDataBcCode = "5";
    public static final String sFaxBcCode = "8";

    public static final int iServHSDData = 114;
    public static final int iServHSDFax = 34;
    public static final int iServPaketKredi = 500; //Paket Kredisi Tarife 500
    
    public static final int iServOzelCell1 = 172; //Özel Cell Tarife 1 servisinin servis kodu
    public static final int iServOzelCell2 = 173; //Özel Cell Tarife 2 servisinin servis kodu
    /**
     * These two are static but not final. An assignment anywhere changes the value for every later
     * reader, and readers always see the current value rather than an inlined copy.
     */
    public static int iAvansKontor = 2530;
    public static int iAvansKontorFc = 2790;
    public static final int iServSMSKisitlama1 = 1030;
    public static final int iServSMSKisitlama2 = 1031;
    public static final String autoActionSMSKisitlamaMOC1030 = "SUBS_REQUEST_SMS_MOC";
    public static final String autoActionSMSKisitlamaMTC1031 = "SUBS_REQUEST_SMS_MTC";
    public static final String autoActionGPRSKisitlama1694 = "SUBS_REQUEST_GPRS";
    public static final int iServFCTPaket = 198;

    public static final String sHsdDataBcCode = "9";
    public static final String sHsdFaxBcCode = "8";

    /**
     * The same letters appear as ABI_FCCLUBWRK_FINCTRL_FLAG_Y and ABI_FCCLUBWRK_FINCTRL_FLAG_N, so
     * the two sets compare equal with String.equals.
     */
    public static final String sTRUE = "Y";
    public static final String sFALSE = "N";


    // GPRS Servisi kodlari
    public static final int iServGPRS1 = 201;
    /**
     * With iServGPRS1 above, the GPRS codes run from 201 to 204. Parameter groups follow below for
     * GPRS2, GPRS3 and GPRS4 only; GPRS1 has none in this class.
     */
    public static final int iServGPRS2 = 202;
    public static final int iServGPRS3 = 203;
    public static final int iServGPRS4 = 204;

    public static final int iServDUMMY205 = 4247;


    public static final int iServNobill = 2282;
    public static final int iServBarr900s = 3900;

    // DUMMY 205 Dummy Service'ine ilave edilecek Parametre bilgileri
    public static final String sDUMMY205PRMNO1 = "1";
    /**
     * Each group is a parallel set of number, id, value-sequence and value strings. Here number
     * "1" with id "13" carries "1940", number "2" with id "12" carries ";", and number "3" with id
     * "11" carries "401". The numbers and ids are identical to paramNO1-3 and paramID1-3.
     */
    public static final String sDUMMY205PRMID1 = "13";
    public static final String sDUMMY205PRMNO2 = "2";
    public static final String sDUMMY205PRMID2 = "12";
    public static final String sDUMMY205PRMNO3 = "3";
    public static final String sDUMMY205PRMID3 = "11";
    public static final String sDUMMY205PRMID1VALSEQ = "1";
    public static final String sDUMMY205PRMID1VAL = "1940";
    public static final String sDUMMY205PRMID2VALSEQ = "1";
    public static final String sDUMMY205PRMID2VAL = ";";
    public static final String sDUMMY205PRMID3VALSEQ = "1";
    public static final String sDUMMY205PRMID3VAL = "401";

    // Dummy 201 - GPRS2  e gönderilecek parametre bilgileri
    public static final String sGPRSPRMNO1 = "1";
    /**
     * The GPRS numbers and ids repeat the DUMMY205 ones. GPRS3 and GPRS4 declare no numbers or ids
     * of their own, only value sequences and values, so they line up against these same six
     * fields.
     */
    public static final String sGPRSPRMID1 = "13";
    public static final String sGPRSPRMNO2 = "2";
    public static final String sGPRSPRMID2 = "12";
    public static final String sGPRSPRMNO3 = "3";
    public static final String sGPRSPRMID3 = "11";
    public static final String sGPRS2PRMID1VALSEQ = "1";
    /**
     * Of the three GPRS2 values, only the first, "1234", differs from the DUMMY205 group. GPRS3
     * uses "444" and GPRS4 uses "120" in the same slot.
     */
    public static final String sGPRS2PRMID1VAL = "1234";
    public static final String sGPRS2PRMID2VALSEQ = "1";
    public static final String sGPRS2PRMID2VAL = ";";
    public static final String sGPRS2PRMID3VALSEQ = "1";
    public static final String sGPRS2PRMID3VAL = "401";

    // Dummy 201 - GPRS3 için gönderilecek parametre bilgileri
    public static final String sGPRS3PRMID1VALSEQ = "1";
    public static final String sGPRS3PRMID1VAL = "444";
    public static final String sGPRS3PRMID2VALSEQ = "1";
    public static final String sGPRS3PRMID2VAL = ";";
    public static final String sGPRS3PRMID3VALSEQ = "1";
    public static final String sGPRS3PRMID3VAL = "401";

    // Dummy 201 - GPRS4 için gönderilecek parametre bilgileri
    public static final String sGPRS4PRMID1VALSEQ = "1";
    public static final String sGPRS4PRMID1VAL = "120";
    public static final String sGPRS4PRMID2VALSEQ = "1";
    public static final String sGPRS4PRMID2VAL = ";";
    public static final String sGPRS4PRMID3VALSEQ = "1";
    public static final String sGPRS4PRMID3VAL = "401";

    //-----------------------------   MBB Internet APN Statik IP Paket Parameter Bilgileri

    public static final String sMBBAPNNONSTATPRMID1VALSEQ = "1";
    /**
     * The MBB group declares only value sequences and values, with no number or id fields of its
     * own. The only three-slot numbers and ids in this class are the shared "1"/"13", "2"/"12" and
     * "3"/"11" set.
     */
    public static final String sMBBAPNNONSTATPRMID1VAL = "6500";
    public static final String sMBBAPNNONSTATPRMID2VALSEQ = "1";
    public static final String sMBBAPNNONSTATPRMID2VAL = ";";
    public static final String sMBBAPNNONSTATPRMID3VALSEQ = "1";
    public static final String sMBBAPNNONSTATPRMID3VAL = "401";

    //-----------------------------   MBB Streaming Paket Parameter Bilgileri

    public static final String APN_STREAMING_PRMID1VALSEQ = "1";
    /**
     * The first value, "2040", is the only slot that differs from the MBB group above; the second
     * and third values are again ";" and "401".
     */
    public static final String APN_STREAMING_PRMID1VAL = "2040";
    public static final String APN_STREAMING_PRMID2VALSEQ = "1";
    public static final String APN_STREAMING_PRMID2VAL = ";";
    public static final String APN_STREAMING_PRMID3VALSEQ = "1";
    public static final String APN_STREAMING_PRMID3VAL = "401";    

    // Roaming conf ile gelen parametre bilgileri
    public static final String sROAMCONF_OFFVALSEQ = "1";
    /**
     * Roaming configuration uses one parameter, id "49" and number 1, with three alternative
     * values "1", "2" and "3", one per value field. Each value field is paired with a sequence of
     * "1".
     */
    public static final String sROAMCONF_OFFVAL    = "1";

    public static final String sROAMCONFOFF_ROAMONVALSEQ = "1";
    public static final String sROAMCONFOFF_ROAMONVAL    = "2";

    public static final String sROAMCONFON_ROAMONVALSEQ = "1";
    public static final String sROAMCONFON_ROAMONVAL    = "3";

    public static final String sROAMCONF_PRMID = "49";
    /**
     * This parameter number is an int, although every other parameter number in this class is a
     * String. Joining it with them needs a conversion such as String.valueOf, and equals against a
     * String never matches it.
     */
    public static final int    sROAMCONF_PRMNO  = 1;


    public static final String sSIM32K = "32K";
    public static final String sSIM64K = "64K";

    // Benim Arkadash Indirim servisi için parametre bilgileri
    public static final String sBAPRMNO1       = "1";
    /**
     * A single-parameter group with number "1", id "40" and value sequence "1".
     */
    public static final String sBAPRMID1       = "40";
    public static final String sBAPRMID1VALSEQ = "1";
    public static final String sBAPRMID1VAL    = "905000000001";// parametre degeri numara bilgisidir. PI den beslenecektir.

    // CLIR için parametre bilgileri
    
    public static final String sCLIRPRMNO     = "1";
    /**
     * CLIR uses one parameter, id "4", with two alternative values: sCLIRPRMVALT "2" and
     * sCLIRPRMVALP "0". Each has its own sequence field, and both sequences are "1", the same as
     * sCLIRPRMVALSEQ.
     */
    public static final String sCLIRPRMID     = "4";
    public static final String sCLIRPRMVALSEQ = "1";
    public static final String sCLIRPRMVALT    = "2";
    public static final String sCLIRPRMVALP    = "0"; 
    public static final String sCLIRPRMVALSEQT     = "1";
    public static final String sCLIRPRMVALSEQP     = "1";
    
   
    public static final String sFAKECONVPRMNO1 = "1";
    /**
     * Defines a number "1", id "22" and sequence "1", but declares no value field.
     */
    public static final String sFAKECONVPRMID1 = "22";
    public static final String sFAKECONVPRMID1VALSEQ = "1";
    
    public static final int iFLASHNEWSCODE = 10;

    public static final int iHRSCODE = 9;
    public static final int iKAMPUSCELLTMCODE = 144;
    public static final int iPREKAMPUSCELLTMCODE = 200;
    public static final int iServKampucellRTC = 794;

    /**
     * A single-parameter group with number "1", id "29", sequence "1" and value "245". The value
     * is the String form of iAdvantagePackageCommunity.
     */
    public static final String sKampucellRTCPRMNO1 = "1";
    public static final String sKampucellRTCPRMID1 = "29";
    public static final String sKampucellRTCVALSEQ = "1";
    public static final String sKampucellRTCVAL = "245";

    /**
     * The reason codes 250, 6, 341 and, further down, 365 each exist as a String and an int with
     * the same digits. Both forms must be changed together. Compare the String with equals and the
     * int with ==.
     */
    public static final String sHAZIRKARTGECISREASONCODE = "250";
    public static final int iHAZIRKARTGECISREASONCODE = 250;

    public static final String sHAZIRKARTTOHAZIRKARTGECISREASONCODE = "6";
    public static final int iHAZIRKARTTOHAZIRKARTGECISREASONCODE = 6;

    public static final String sHAZIRKARTGECISFARKLIYILREASONCODE = "341";
    public static final int iHAZIRKARTGECISFARKLIYILREASONCODE = 341;

    /**
     * Contains non-ASCII letters, as do several descriptions and names below. The compiler must
     * read this source in the encoding it was saved in, or these characters change in the compiled
     * constant.
     */
    public static final String sHAZIRKARTGECISFARKLIYIL = "Hazır Karttan Turkcelle Geçiş Farklı Yıl";

    /**
     * Only int forms exist for these two reason codes.
     */
    public static final int iAVEADANTCELLPOSTPAIDEGECISREASONCODE = 351;
    public static final int iTELSIMDENTCELLPOSTPAIDEGECISREASONCODE = 237;

    public static final String sHAZIRKARTTOFATURALIGECISREASONKOD = "365";
    public static final int iHAZIRKARTTOFATURALIGECISREASONKOD = 365;

    /**
     * The group tariff codes exist as Strings and as ints with matching digits. GROUP500 and
     * GROUP2 share 231 in both forms, so a lookup by value cannot tell those two apart.
     */
    public static final String sGROUP500TMCODE = "231";
    public static final String sDESTEKCELLTMCODE = "33";
    public static final String sGROUP1TMCODE = "170";
    public static final String sGROUP2TMCODE = "231";
    public static final String sGROUP3TMCODE = "242";
    public static final String sKAMUCELLTMCODE = "314";
    
    public static final int iGROUP500TMCODE = 231;
    public static final int iDESTEKCELLTMCODE = 33;
    public static final int iGROUP1TMCODE = 170;
    public static final int iGROUP2TMCODE = 231;
    public static final int iGROUP3TMCODE = 242;
    public static final int iKAMUCELLTMCODE = 314;
    /**
     * These and HERKESLETMCODE below exist only as ints and have no String twin.
     */
    public static final int iKURUMSALAILETMCODE=351;
    public static final int iDIALTOCELLTMCODE=317;
    public static final int iPOSCELLTMCODE = 77;
    public static final int BBSTMCODE=360;
    
    public static final int HERKESLETMCODE = 362;

    public static final int optionalCodeTotem = 0;
    public static final int optionalCodeOA = 1;
    
    /**
     * Every field from here down to RETENTIONCAMPAIGN is static but not final. Any of them can be
     * reassigned at run time, every reader then sees the new value, and none of them is inlined
     * into other classes.
     */
    public static String CURETECH = "CureTech"; //CureTech ESB Access entegrasyonu  
    public static String PROFILE_NAME = "ALTS";
    public static String FC_PROFILE_NAME = "CLUB";
    public static String FC_PROFILE_VALUE = "First Class";
    
    public static int POSTPAID_TO_PREPAID_CODE = 298;
    public static int POSTPAID_TO_PREPAID_SUSPEND_CODE = 283;
    public static int POSTPAID_TO_PREPAID_IHYA_CODE1 = 322;
    public static int POSTPAID_TO_PREPAID_IHYA_CODE2 = 335;
    public static int POSTPAID_TO_PREPAID_IHYA_CODE3 = 337;
    public static int POSTPAID_TAKEOVER_CODE1 = 241;
    public static int POSTPAID_TAKEOVER_CODE2 = 242;
    
    public static boolean IS_UNBILLED_AMOUNT_MUST = true;
    
    public static int DIGITAL_INVOICE_PRODUCT_TYPE = 992;
    
    public static int COMMUNITY_TARIFF_CHANGE_REASON = 2;
    public static String COMMUNITY_TARIFF_CHANGE_REASON_DESCRIPTION = "Numara Değişikliği nedeni ile Kampuscell den çıkış";

    public static String NEW_TARIFF_TYPE = "4";
    
    //Hat Yetki Ucretlendirme -- Operation Permission
    public static String APPROVED_CONTRACT_DELETE_GRANT = "approvedContractDelete";
    public static String POSTPAID_TO_PREPAID_FULL_GRANT = "postToPrepFullGrant";
    public static String PREPAID_CONTRACT_INFO_UPDATE_GRANT = "prepContractInfoUpdate";
    public static String PREPAID_CONTRACT_TAM_INFO_UPDATE_GRANT = "prepContractTamInfoUpdate";
    
    public static int POSTPAID_TO_PREPAID_TIME_LIMIT = 3; // Swap tarihlerinden 3 gün içinde WFM geri alma yapabilir.
    public static String PREPAID_NUMBER_CHANGE_REASON = "BA"; // Platform acisindan yeni numaranın neden kodu.
    
    //Teklif Paket Kredisi
    public static String SALESCAMPAIGN= "s";
    public static String RETENTIONCAMPAIGN= "R";
    
    /* abi.gnCtrkClb nTableName */
    public static final int ABI_GNCTRKCLL_NCLUB_ID = 1;
    /**
     * The first set uses club id 1 and entry reason 3, and the second set uses club id 10 and
     * reason 205. Both sets use owner-product and rank values of 1. ABI_YENITANISMASETI (233) sits
     * between them.
     */
    public static final int ABI_GNCTRKCLL_COWNPRD = 1;
    public static final int ABI_GNCTRKCLL_NRANK_ID = 1;
    public static final int ABI_YENITANISMASETI = 233;
    public static final int ABI_GNCTRKCLL_ENTERY_REASON = 3;
    /* abi.prfClb nTableName */
    public static final int ABI_PRFCLB_NCLUB_ID = 10;
    public static final int ABI_PRFCLB_COWNPRD = 1;
    public static final int ABI_PRFCLB_NRANK_ID = 1;
    public static final int ABI_PRFCLB_NREASON = 205;    
    
    /**
     * The flag values "Y" and "N" equal sTRUE and sFALSE, and the operation types are the
     * two-letter strings "GR" and "CK".
     */
    public static final String ABI_FCCLUBWRK_ALOPAKET_CHANNEL = "11";
    public static final String ABI_FCCLUBWRK_OPER_TYPE_ADD = "GR";
    public static final String ABI_FCCLUBWRK_OPER_TYPE_DROP = "CK";
    public static final String ABI_FCCLUBWRK_FINCTRL_FLAG_Y = "Y";
    public static final String ABI_FCCLUBWRK_FINCTRL_FLAG_N = "N";
    /**
     * Built by getfcClubAloPkgList when the class is initialized, in textual order with the other
     * static initializers; the helper uses only literals, so that order does not matter here. The
     * field reference is final, but the Hashtable itself is writable. A put or remove anywhere
     * changes the table for every caller.
     */
    public static final Hashtable fcClubAloPaket_List = getfcClubAloPkgList();
    
    /**
     * Keys and values are both Strings, so a lookup must pass a String. For example, get("3175")
     * returns "1", get("2844") returns "2", and get(Integer.valueOf(3175)) returns null because an
     * Integer never equals a String key. Hashtable matches keys by equals and hashCode, so the new
     * String keys are still found by plain literals. Each call builds a fresh, independent table
     * of four entries.
     */
    static Hashtable getfcClubAloPkgList ()
    {
        Hashtable ret = new Hashtable();
        ret.put(new String("2844"), "2");
        ret.put(new String("2845"), "2");
        ret.put(new String("3175"), "1");
        ret.put(new String("4392"), "1");
        return ret;
    }    
    /**
     * One of the four keys in fcClubAloPaket_List, so fcClubAloPaket_List.get(iservALOPAKET_2500)
     * returns "1". It is a String, unlike the int service codes above.
     */
    public static final String iservALOPAKET_2500 = "3175";
    
    /**
     * ABI_PREPAID_PRODUCT_REF and ABI_POSTPAID_PRODUCT_REF are 2 and 1, the same values as
     * PRE_PAYMENT_TYPE and POST_PAYMENT_TYPE further down; the product refs as a whole run from 1
     * to 8.
     */
    public static final int ABI_PREPAID_PRODUCT_REF = 2;
    public static final int ABI_POSTPAID_PRODUCT_REF = 1;
    public static final int ABI_POSTPAID_HSDS_PRODUCT_REF = 3;
    public static final int ABI_POSTPAID_GSMPOS_PRODUCT_REF = 4;
    public static final int ABI_POSTPAID_MBB_PRODUCT_REF = 5;
    public static final int ABI_PREPAID_MBB_PRODUCT_REF = 6;
    public static final int ABI_POSTPAID_M2M_PRODUCT_REF = 7;
    public static final int ABI_POSTPAID_VIRTUALGSM_PRODUCT_REF = 8;  
    
    /**
     * Personal and company (1 and 2) share their values with main and child (1 and 2). A stored
     * number is only meaningful together with the pair it was written from.
     */
    public static final int ABI_PERSONAL_CUSTOMER_REF = 1;
    public static final int ABI_COMPANY_CUSTOMER_REF = 2;
    public static final int ABI_CHILD_CUSTOMER_REF = 2;
    public static final int ABI_MAIN_CUSTOMER_REF = 1;
    public static final int ABI_AUTHORIZED_CUSTOMER_RELATION_REF = 9;
    public static final int ABI_CONTACT_CUSTOMER_RELATION_REF = 8;
    public static final int ABI_SPEC_PASS_AUTHORIZED_CUSTOMER_RELATION_REF = 5;
    
    /**
     * The bank and KAMU channel/application blocks hold identical values (5, 1, 3, 3, 6), so a
     * value alone cannot tell the two apart. Only the bank block has a digital-bank ref, 30, and
     * ABI_CHANNEL_BANK_REF_ID equals ABI_CHANNEL_ID_BANKA.
     */
    public static final int ABI_CHANNEL_BANK_REF_ID = 5;
    public static final int ABI_CHANNEL_BANK_SALESTYPE_ID = 1;
    public static final int ABI_CHANNEL_BANK_APP_MODULE_ID = 3;
    public static final int ABI_APPLICATION_BANK_MODULE_ID = 3;
    public static final int ABI_APPLICATION_BANK_REF_ID = 6;    
    public static final int ABI_APPLICATION_DIGITAL_BANK_REF_ID = 30;
     /*ABI KAMU */
    public static final int ABI_CHANNEL_KAMU_REF_ID = 5;
    public static final int ABI_CHANNEL_KAMU_SALESTYPE_ID = 1;
    public static final int ABI_CHANNEL_KAMU_APP_MODULE_ID = 3;
    public static final int ABI_APPLICATION_KAMU_MODULE_ID = 3;
    public static final int ABI_APPLICATION_KAMU_REF_ID = 6;
    
    /*ABI TAM CHANNEL TYPE*/
    public static final int ABI_CHANNEL_ID_INTRANET = 1;
    /**
     * Channel ids skip 7 and 10, so they are not a contiguous range and cannot be validated by a
     * simple bounds check.
     */
    public static final int ABI_CHANNEL_ID_EXTRANET = 2;
    public static final int ABI_CHANNEL_ID_SMS = 3;
    public static final int ABI_CHANNEL_ID_USSD = 4;
    public static final int ABI_CHANNEL_ID_BANKA = 5;
    public static final int ABI_CHANNEL_ID_CALLCENTER = 6;
    public static final int ABI_CHANNEL_ID_OHTER = 8;   
    public static final int ABI_CHANNEL_ID_INTERNET = 9;   
    public static final int ABI_CHANNEL_ID_PHONE = 11;
    
    //TAM STAT CODE
    public static final String ABI_TAMDOC_ID_STATCODE = "O";
    
    //APPLICATION TYPE TAM
    public static final int ABI_APPL_ID_SP4 = 1;
    /**
     * Application ids are not contiguous: they run 1 to 6, then 13, 14, 19, 24 and 27. Only seven
     * of them have an entry in appList.
     */
    public static final int ABI_APPL_ID_TEA = 2;
    public static final int ABI_APPL_ID_CSI = 3;
    public static final int ABI_APPL_ID_SMS = 4;
    public static final int ABI_APPL_ID_QUINTUS = 5;
    public static final int ABI_APPL_ID_SPECIAL_APP = 6;
    public static final int ABI_APPL_ID_CCSI = 14;
    public static final int ABI_APPL_ID_WAP = 24;
    public static final int ABI_APPL_ID_COMET = 13;
    public static final int ABI_APPL_ID_IVR = 19;
    public static final int ABI_APPL_ID_TAP = 27;     
     
    /**
     * Filled by getAppList during class initialization. The ABI_APPL_ID constants it reads are
     * declared above it and are compile-time constants anyway, so the table always sees their
     * values.
     */
    public static final Hashtable appList = getAppList();    
    
    /**
     * Keys are boxed Integers, so appList.get(27) through autoboxing returns "TAP", while
     * get("27") returns null. Ids with no entry also return null, among them ABI_APPL_ID_CCSI
     * (14), ABI_APPL_ID_WAP, ABI_APPL_ID_COMET and ABI_APPL_ID_IVR. Hashtable does not keep
     * insertion order, so iterating the table does not follow these puts.
     */
    static Hashtable getAppList ()
    {
        Hashtable ret = new Hashtable();
        ret.put(new Integer(ABI_APPL_ID_SP4), "SP4");
        ret.put(new Integer(ABI_APPL_ID_TEA), "TEA");
        ret.put(new Integer(ABI_APPL_ID_TAP), "TAP");
        ret.put(new Integer(ABI_APPL_ID_CSI), "CSI");
        ret.put(new Integer(ABI_APPL_ID_SMS), "SMS");
        ret.put(new Integer(ABI_APPL_ID_QUINTUS), "QUINTUS");
        ret.put(new Integer(ABI_APPL_ID_SPECIAL_APP), "Özel Uygulama");
        
        return ret;
    }
    
    //Mimza Modulu Baslangic//
    //UDB Application Type Ref    
    public static final int ABI_MIMZA_APPL_TYPE_ID_OWNER = 1;
    public static final int ABI_MIMZA_APPL_TYPE_ID_USER = 5;
    
    //Mimza Subscription Type//   
	public static final String ABI_MIMZA_SUBSCRIPTION_TYPE_STANDART="1";    
	/**
	 * The subscription types are digit strings "1" and "2", not ints.
	 */
	public static final String ABI_MIMZA_SUBSCRIPTION_TYPE_TEK_GUN="2";
	
	//Mimza CertificateVendor//
	public static final String ABI_MIMZA_CERTIFICATE_VENDOR_EGUVEN="EGuven";
	public static final String ABI_MIMZA_CERTIFICATE_VENDOR_KAMUSM="KamuSM";

    //Mimza Process Ref//
    public static final int ABI_MIMZA_PROCESSID_INSERTORDER = 1;
    /**
     * ABI_MIMZA_PROCESSID_REQUEST_CONTROL and ABI_MIMZA_PROCESSID_REQUEST are both 3, so any
     * comparison treats them as the same id. After 7 the ids jump to 31, 37 and 33 and are not in
     * order.
     */
    public static final int ABI_MIMZA_PROCESSID_ENTRY_REQUEST = 2;
    public static final int ABI_MIMZA_PROCESSID_REQUEST_CONTROL = 3;
    public static final int ABI_MIMZA_PROCESSID_REQUEST = 3;
    public static final int ABI_MIMZA_PROCESSID_DOC_ENTRY_AND_CONTROL1 = 4;
    public static final int ABI_MIMZA_PROCESSID_MEMBERSHIP_CONTROL = 5;
    public static final int ABI_MIMZA_PROCESSID_MEMBERSHIP_DOCUMENT_CONTROL = 6;
    public static final int ABI_MIMZA_PROCESSID_AUTHENTICATION = 7;
    public static final int ABI_MIMZA_PROCESSID_CUST_INFO_UPDATE = 31;
    public static final int ABI_MIMZA_PROCESSID_SUBS_XBOX_CALL = 37;
    public static final int ABI_MIMZA_PROCESSID_MISSING_DOC = 33;
    
    //Mimza Application Module Ref//  
    public static final int ABI_APPL_MODULE_ID_NEWSUBSCRIPTION = 1;   
    /**
     * Module ids 1 to 8 are contiguous, followed by 13, then 17 to 22, then 47. The value 3 here
     * equals ABI_CHANNEL_BANK_APP_MODULE_ID and ABI_APPLICATION_BANK_MODULE_ID.
     */
    public static final int ABI_APPL_MODULE_ID_NEWSUBSCRIPTION_APPROVE = 2;
    public static final int ABI_APPL_MODULE_ID_MIMZA_NEWSUBS_REQUEST = 3;
    public static final int ABI_APPL_MODULE_ID_MIMZA_NEWSUBS_CONTROL1 = 4;
    public static final int ABI_APPL_MODULE_ID_MIMZA_NEWSUBS_DOC_ENTRY = 5;
    public static final int ABI_APPL_MODULE_ID_MIMZA_NEWSUBS_CONTROL2 = 6;
    public static final int ABI_APPL_MODULE_ID_MIMZA_NEWSUBS_DOC_ENTRY_CONTROL = 7;
    public static final int ABI_APPL_MODULE_ID_MIMZA_AUTHENTICATION = 8;
    public static final int ABI_APPL_MODULE_ID_MIMZA_GLOBALINQUIRY = 13;
    public static final int ABI_APPL_MODULE_ID_MIMZA_PASSWORDRENEWAL_ENTRY = 17;
    public static final int ABI_APPL_MODULE_ID_MIMZA_PASSWORDRENEWAL_APPROVE = 18;
    public static final int ABI_APPL_MODULE_ID_MIMZA_CERTICATERENEWAL_ENTRY = 19;
    public static final int ABI_APPL_MODULE_ID_MIMZA_CERTICATERENEWAL_APPROVE = 20;  
    public static final int ABI_APPL_MODULE_ID_MIMZA_UNSUBSCRIPTION = 21;   
    public static final int ABI_APPL_MODULE_ID_MIMZA_CHANGECHARGINGPERIOD = 22; 
    public static final int ABI_APPL_MODULE_ID_MIMZA_SILENT_CERTICATERENEWAL_ENTRY = 47;
    
     
    //Application ChannelTypeRef//    
    public static final int ABI_CHANNEL_TYPE_ID_SELFSERVICE = 1;
    public static final int ABI_CHANNEL_TYPE_ID_FACETOFACE = 2;
    public static final int ABI_CHANNEL_TYPE_ID_PHONE = 3;  
    public static final int ABI_CHANNEL_TYPE_ID_SALES = 4;   
    public static final int ABI_CHANNEL_TYPE_ID_OTHER = 5;    
    
    // TAM FlowstatusId// 
    public static final int ABI_FLOWSTATUS_ID_ENTRY = 1;
    /**
     * Flow statuses run from 1 to 6, ending at FINISHED. INV_FLOWSTATUS_CODES further down holds 7
     * to 11, which does not overlap this range.
     */
    public static final int ABI_FLOWSTATUS_ID_WAIT_APRROVE = 2;
    public static final int ABI_FLOWSTATUS_ID_REJECT = 3;
    public static final int ABI_FLOWSTATUS_ID_ERRONEOUS = 4;
    public static final int ABI_FLOWSTATUS_ID_PROCESSING = 5;
    public static final int ABI_FLOWSTATUS_ID_FINISHED = 6; 
    
    //UDB NativePassaportTypeRef    
    public static final int ABI_BANK_NATIVEPASSAPORT_TYPE = 3; // Banka için eklendi
    public static final int ABI_BANK_FOREIGN_PASSAPORT_TYPE = 9; // Banka için eklendi
    public static final int ABI_BANK_IDENTIFICATIONCARD_ID = 1; // Nüfus Cüzdanı
   
    /**
     * The KAMU document types repeat the bank ones exactly (3, 9 and 1).
     */
    public static final int ABI_KAMU_NATIVEPASSAPORT_TYPE = 3; // Kamu için eklendi
    public static final int ABI_KAMU_FOREIGN_PASSAPORT_TYPE = 9; // Kamu için eklendi
    public static final int ABI_KAMU_IDENTIFICATIONCARD_ID = 1; // Nüfus Cüzdanı
      
    
    //Mimza Modulu Bitis//
    

    public static final int ABI_MIMZA_NEWSUBSCRIPTION_ORDERTYPE_ID = 3;
    /**
     * The Mimza order types use 3 to 5 and 10 to 14, with 99 for an operation id.
     * ABI_NEWSUBSCRIPTION_ORDERTYPE_ID (1), ABI_BASICCONVERGENCE_ORDERTYPE_ID (15),
     * ABI_PORTIN_ORDERTYPE_ID (20) and ABI_PORTOUT_ORDERTYPE_ID (21) fall outside that set.
     */
    public static final int ABI_MIMZA_PASSWORDCHANGE_ORDERTYPE_ID = 4;
    public static final int ABI_MIMZA_UNSUBSCRIPTION_ORDERTYPE_ID = 5;
    
    public static final int ABI_MIMZA_PASSWORDRENEWAL_ORDERTYPE_ID = 12;
    public static final int ABI_MIMZA_CERTICATERENEWAL_ORDERTYPE_ID = 13;
    public static final int ABI_MIMZA_CHANGECHARGINGPERIOD_ORDERTYPE_ID = 14;
    public static final int ABI_MIMZA_DIGITALSUBSCRIPTION_OPERATION_ID = 99;

    public static final int ABI_MIMZA_SUSPEND_ORDERTYPE_ID = 10;
    public static final int ABI_MIMZA_ACTIVATE_ORDERTYPE_ID = 11;

    public static final int ABI_MIMZA_NIYET_CHANNEL_EXTRA = 1;
    public static final int ABI_MIMZA_NIYET_CHANNEL_OTHER = 0;
    public static final int ABI_IMZABEYANNAMESI_DOC_ID = 127;

    public static final int ABI_NEWSUBSCRIPTION_ORDERTYPE_ID = 1;
    public static final int ABI_PORTIN_ORDERTYPE_ID = 20;
    public static final int ABI_KUDSUBSCRIPTION_ORDERTYPE_ID = 6;
    public static final int ABI_KUDUNSUBSCRIPTION_ORDERTYPE_ID = 6;

    // Log seviyeleri
    public static final int ABI_LOG_LEVEL_OFF = 10;
    /**
     * Log levels increase from OFF (10) through ERROR (50) and WARN (100) to INFO (150), with gaps
     * between the steps.
     */
    public static final int ABI_LOG_LEVEL_ERROR = 50;
    public static final int ABI_LOG_LEVEL_WARN = 100;
    public static final int ABI_LOG_LEVEL_INFO = 150;

    /* TAM TEXCEPTION ERROR ID ID */
    public static final int ABI_MIMZA_TEXCEPTION_ERROR_ID = 379;
    public static final int MIMZA_UDB_CTYPEPRD = 49;
    
   
    // Adres Referanslari
    public static final int ABI_ADDR_EMAIL_REF = 400;
    /**
     * ABI_ADDR_EMAIL_REF (400) equals ABI_ADDR_INVOICE_EMAIL_USAGE_REF, and the fax and GSM refs
     * equal their usage refs (200 and 111). The billing and telephone refs differ from their usage
     * refs: 0 against 1 or 8, and 100 against 102.
     */
    public static final int ABI_ADDR_BILLING_REF = 0;
    public static final int ABI_ADDR_TEL_REF = 100;
    public static final int ABI_ADDR_FAX_REF = 200;
    public static final int ABI_ADDR_GSM_REF =111;
    
    public static final int ABI_MIMZA_ADDR_NOTIFY = 60;
    public static final int ABI_MIMZA_ADDR_CONTEL = 160;
     
    // Email adres tanimi
    public static final int ABI_MIMZA_ADDR_EMAIL = 410;
    // Adres Kullanimi Referanslari
    public static final int ABI_ADDR_EMAIL_USAGE_REF = 408;
    
    public static final int ABI_ADDR_INVOICE_EMAIL_USAGE_REF = 400;
    public static final int ABI_ADDR_BILLING_USAGE_REF = 1;
    public static final int ABI_ADDR_FIXED_BILLING_USAGE_REF = 8;
    public static final int ABI_ADDR_TEL_CONTACT_USAGE_REF = 102;
    public static final int ABI_ADDR_FAX_USAGE_REF = 200;
    public static final int ABI_ADDR_GSM_USAGE_REF = 111;
    
     /**
      * Declared out of numeric order; by value the levels are WARN 2, ERROR 3, FATAL 4 and
      * BUSSINESS 5.
      */
     public static final int ABI_ERROR_LEVEL_WARN = 2;   
    public static final int ABI_ERROR_LEVEL_FATAL = 4;
    public static final int ABI_ERROR_LEVEL_BUSSINESS = 5;
    public static final int ABI_ERROR_LEVEL_ERROR = 3;
    
    /**
     * OWNER (1) and USER (5) have the same values as ABI_MIMZA_APPL_TYPE_ID_OWNER and
     * ABI_MIMZA_APPL_TYPE_ID_USER.
     */
    public static final int ABI_APPLIED_TYPE_ID_OWNER = 1;   
    public static final int ABI_APPLIED_TYPE_ID_REPRESENTATIVE = 2;
    public static final int ABI_APPLIED_TYPE_ID_TRUSTEE = 3;
    public static final int ABI_APPLIED_TYPE_ID_CORP_AUTHORIZED = 4;  
    public static final int ABI_APPLIED_TYPE_ID_USER = 5;  
    
    public static final int ABI_RESPONSIBLE_DEALERTYPE_DEFAULT = 1;
    
    public static final int MIMZA_NIDENTITY_CONTROL_TYPE_REF_TCCITIZEN = 1;
    public static final int MIMZA_BLLIST_NIDENTITY_CONTROL_TYPE_PASSPORT = 2;
       

    public static final int MIMZA_XBOX_SUBSCRIBE_PARAM_DELAY = 300000;
    public static final int MIMZA_XBOX_SUBSCRIBE_PARAM_LIMIT = 100000;
    public static final String MIMZA_XBOX_SUBSCRIBE_PARAM_COMPNAME = "";    

    /**
     * Both names contain non-ASCII letters, so they depend on the source encoding as noted for
     * sHAZIRKARTGECISFARKLIYIL.
     */
    public static final String MIMZA_XBOX_SUBSCRIBE_PARAM_EHSNAME = "e-Güven Elektronik Bilgi Güvenliği A.Ş.";
    public static final String MIMZA_XBOX_KAMU_SUBSCRIBE_PARAM_EHSNAME = "Tübitak UEKAE Kamu Sertifikasyon Merkezi";
    public static final String MIMZA_XBOX_SUBSCRIBE_PARAM_CHANNEL = "40";
    public static final String MIMZA_XBOX_SUBSCRIBE_PARAM_COUNTRY = "1";
    public static final String MIMZA_XBOX_UNSUBSCRIBE_REASON_DEFAULT = "1";
    public static final String MIMZA_SO_UNSUBSCRIBE_REASON_DEFAULT = "1";
    /**
     * "" + 18 is a constant expression. The field is therefore the compile-time String "18" and is
     * inlined like a literal; REASON_CUSTREQUEST becomes "19" the same way.
     */
    public static final String MIMZA_XBOX_UNSUBSCRIBE_REASON_LOST = "" + 18;
    public static final String MIMZA_XBOX_UNSUBSCRIBE_REASON_CUSTREQUEST = "" + 19;
    public static final String MIMZA_XBOX_UNSUBSCRIBE_CHANGESTAT_ACTIVE = "Active";
    public static final String MIMZA_XBOX_UNSUBSCRIBE_CHANGESTAT_SUSPEND = "Suspended";

    public static final int MIMZA_UDB_CHANNEL_NEWSUBSCRIPTION = 140;
    public static final int MIMZA_UDB_CHANNEL_PASSWORDCHANGE = 141;

    public static final String ABI_UCCS_UCAPI_TRANSACTION_PREFIX = "ABI";
    public static final int fuomTotemToUcapiChannel = 27;
    
    public static final String OFFER_NAME_OFISTEN_OFISE_10YTL_INDIRIMLI_PSTN = "10YTLIndirimliPSTN";
    public static final String CAMPAIGN_NAME_OFISTEN_OFISE = "OFISTEN OFISE";

    /**
     * The status code "O" is the same string as ABI_TAMDOC_ID_STATCODE, so equals treats the two
     * as interchangeable.
     */
    public static final int ABI_BASICCONVERGENCE_ORDERTYPE_ID = 15;
    public static final String ABI_BASICCONVERGENCE_TAMDOC_ID_STATCODE = "O";
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_POSTTARGET_OPCODE = 52;
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_PRETARGET_OPCODE = 53;
    public static final int ABI_BASICCONVERGENCE_ERRORCODE_WAITING_OTHER_OPER = 448;
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_RECALL_OPCODE = 999;
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_REASON_TEA = 1002;
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_REASON_SP = 1003;
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_RECALL_REASON_TEA = 1005;
    public static final int ABI_BASICCONVERGENCE_TAMDOC_ID_RECALL_REASON_SP = 1006;

    /* Representative Cust Relation Ref */
    public static final int ABI_REPRESENTATIVE_CUSTOMER_RELATION_REF = 100;

    /* Correction Cust Relation Ref */
    public static final int ABI_CORRECTION_CUSTOMER_RELATION_REF = 110;

    /* Product User Relation */
    public static final int ABI_PRODUCT_USER_RELATION_REF = 115;

    /* Query Customer Relation */
    public static final int ABI_QUERY_CUSTOMER_RELATION_REF = 120;
    
    public static final int ABI_PORTOUT_ORDERTYPE_ID = 21;
    
    /**
     * The array reference is final but its elements are not. A write such as
     * INV_FLOWSTATUS_CODES[0] = x changes the array for every reader, and array fields are never
     * inlined.
     */
    public static final int[] INV_FLOWSTATUS_CODES = {7,8,9,10,11};
    
    public static final int PERMISSION_PREMIUM_RATED_SERVICE_TYPE = 7;
    
    public static final int APN_RESERVED_FOR_PRODUCT = 5;  //  APN'in T5 de Product'e alindimi alinmadimi bilgisi tutulur.
    public static final int APN_ASSIGNED_FOR_PRODUCT = 3;
    
    public static final int UCGE_OFF = 0;
    public static final int UCGE_IMZALI = 1;
    public static final int UCGE_IMZASIZ = 2;

    //CRM RESYST
    
    public static final String SIEBEL_ABI_OP_TYPE = "Query";
    public static final String SIEBEL_ABI_OP_CODE = "RIS0004";
    public static final String SIEBEL_ABI_PROCCODE = "TCWFCheckOrderIn";
    public static final String SIEBEL_ABI_SYSID = "1026";
    public static final String SIEBEL_ABI_TRANSPREFIX = "116";
    
    // UniqueId Generator
    public static final int UDB_EXTERNAL_SYSTEM_REF = 5; 
    /**
     * External system refs 5 and 6 and usage refs 1, 2 and 4 form one set, and the usage-type refs
     * 6 and 8 to 11 form another. TRANSACTION_ID_EXTERNAL_USAGE_REF (2) and
     * TRANSACTION_ID_EXTERNAL_USAGE_TYPE_REF (6) are distinct values.
     */
    public static final int COMET_EXTERNAL_SYSTEM_REF = 6; 
    public static final int UNIQEUE_ID_EXTERNAL_USAGE_REF = 1;
    public static final int TRANSACTION_ID_EXTERNAL_USAGE_REF = 2;
    public static final int CUSTOMER_ID_EXTERNAL_USAGE_REF = 4;
    public static final int EXTERNAL_GENERATE_TYPE_REF = 2;
    public static final int TRANSACTION_ID_EXTERNAL_USAGE_TYPE_REF = 6;     
    public static final int CONTACT_ID_EXTERNAL_USAGE_TYPE_REF = 8; 
    public static final int AUTH_NCST_EXTERNAL_USAGE_TYPE_REF = 9; 
    public static final int IRT_NCST_EXTERNAL_USAGE_TYPE_REF = 10; 
    public static final int ADDRESS_ID_EXTERNAL_USAGE_TYPE_REF = 11;
    
    // Web Call Details
    public static final int WEB_CALL_DETAILS_NOT_FOUND = -1;
    /**
     * Not found is -1, and the other states run from 0 to 3, so the negative value never collides
     * with a real state.
     */
    public static final int WEB_CALL_DETAILS_PENDING = 0;
    public static final int WEB_CALL_DETAILS_ACTIVE = 1;
    public static final int WEB_CALL_DETAILS_DEACTIVE = 2;
    public static final int WEB_CALL_DETAILS_RESTRICTED = 3;
    
    //CQS
    public static final String SMS_APPROVED_MESSAGE_GROUP_REF = "VSMS_APPR_MESSAGE_CCSI_GROUP";
    public static final String SMS_REJECTED_MESSAGE_GROUP_REF = "VSMS_REJECT_MESSAGE_CCSI_GROUP";
    public static final String SMS_EXPIRED_MESSAGE_GROUP_REF = "VSMS_EXPIRE_MESSAGE_CCSI_GROUP";
    public static final String SMS_SUCCESS_MESSAGE_GROUP_REF = "VSMS_SUCC_MESSAGE_CCSI_GROUP";
    public static final String SMS_FAILED_MESSAGE_GROUP_REF = "VSMS_FAIL_MESSAGE_CCSI_GROUP";
    
    public static final String QDB_CRM_CHANNEL_ID_REF = "VCRM_CHANNEL_APPL_FOR_QDB";
    
    /**
     * SUCCESS_RESULT and FAILED_RESULT are not final and can be reassigned at run time.
     * ERROR_WAITING_ORDER is a compile-time constant.
     */
    public static int SUCCESS_RESULT = 0;
    public static int FAILED_RESULT = 1;
    public static final int ERROR_WAITING_ORDER = 768;
    
	//payment type
	public static final int POST_PAYMENT_TYPE = 1;
	/**
	 * The values match ABI_POSTPAID_PRODUCT_REF (1) and ABI_PREPAID_PRODUCT_REF (2).
	 */
	public static final int PRE_PAYMENT_TYPE = 2;
	
		//TariffGlobalConstants
	public static final String TARIFF_CHNL_OPR_APPL_FOR_NEWSUBS = "VTARIFF_CHNL_OPR_FOR_NEWSUBS";
	public static final String TARIFF_CHNL_OPR_APPL_FOR_PORTIN =  "VTARIFF_CHNL_OPR_FOR_PORTIN";
	public static final String TARIFF_CHNL_APPL_FOR_NEWSUBS = "VTARIFF_CHNL_APPL_FOR_NEWSUBS";
	public static final String TARIFF_CHNL_APPL_FOR_PORTIN = "VTARIFF_CHNL_APPL_FOR_PORTIN";
	public static final String TARIFF_OPR_APPL = "VTARIFF_OPR_APPL";
	/**
	 * An Integer rather than an int, so like the scheduler fields it is read at run time and not
	 * inlined.
	 */
	public static final Integer CH_EMPLOYEE_ID_TYPE = 1;

        
        public static final String ITEMIZED_BILL_SMS_MESSAGE_GROUP_REF="VITEMIZED_BILL_SMS_MESSAGE_GROUP_REF";
	
        //ContractFilterBackGround
        
        public static final String ABI_DEFAULT_TARIFF = "NABIDEFAULT_TARIFF_RULE";
        
         /**
          * The tariff age codes are longs from 1 to 6. Each postpaid code is its counterpart plus
          * 3; for example, TARIFF_AGELOWER26_OK is 1 and TARIFF_AGELOWER26_OK_POSTPAID is 4.
          */
         public static final long TARIFF_AGELOWER26_OK = 1;
         public static final long TARIFF_AGELOWER26_NOK = 2;
         public static final long TARIFF_AGEGREATER26 = 3;
            
         public static final long TARIFF_AGELOWER26_OK_POSTPAID = 4;
         public static final long TARIFF_AGELOWER26_NOK_POSTPAID = 5;
         public static final long TARIFF_AGEGREATER26_POSTPAID = 6;

        /**
         * Several distinct external numbers share one name stem: five ALREADY_SUBSCRIBED and four
         * SUBSCRIPTION_ALREADY_REQUESTED values. A check for one outcome has to test every number
         * in its group.
         */
        public static final int MIMZA_SUBSCRIPTION_ALREADY_REQUESTED_1= 7000200;
        public static final int MIMZA_SUBSCRIPTION_ALREADY_REQUESTED_2= 4020119;
        public static final int MIMZA_NOT_ENOUGH_CREDIT= 4020017;
        public static final int MIMZA_ALREADY_SUBSCRIBED_1= 4020102;
        public static final int MIMZA_ALREADY_SUBSCRIBED_2= 4020114;
        public static final int MIMZA_ALREADY_SUBSCRIBED_3= 4020115;
        public static final int MIMZA_SUBSCRIPTION_ALREADY_REQUESTED_3= 4020123;
        public static final int MIMZA_SUBSCRIPTION_ALREADY_REQUESTED_4= 4020312;
        public static final int MIMZA_ALREADY_SUBSCRIBED_4= 4020319;
        public static final int MIMZA_STATUS_DEACTIVE= 4020127;
        public static final int MIMZA_ALREADY_SUBSCRIBED_5= 4020314;
        
        /**
         * Consecutive codes from 2057 to 2061. All of them except NOT_SUBSCRIBED share a name stem
         * with a group of external numbers above.
         */
        public static final int MIMZA_EXCEPTION_SUBSCRIPTION_ALREADY_REQUESTED = 2057;
        public static final int MIMZA_EXCEPTION_ALREADY_SUBSCRIBED= 2058;
        public static final int MIMZA_EXCEPTION_NOT_ENOUGH_CREDIT= 2059;
        public static final int MIMZA_EXCEPTION_STATUS_DEACTIVE= 2060;
        public static final int MIMZA_EXCEPTION_NOT_SUBSCRIBED= 2061;
        
        //VAS
        
        public static final int REFILL = 1;
        /**
         * ADJUSTMENT is 2 and REFILL is 1, and PORTIN_REFILL_CODE below is also 1.
         */
        public static final int ADJUSTMENT = 2;

        public static final int PORTIN_REFILL_CODE = 1;
        public static final String TAP_KURUMSAL_YTPI_URUNTIPI_COMBO ="NPRD_TYPE_TAP_CORP";
        
        //TAMProcessServiceBackGround
        
        public static final String TAP_KURUMSAL_YT_TARIFE_COMBO = "NRATE_PLAN_YT_TAP_CORP";
        public static final String TAP_KURUMSAL_PI_TARIFE_COMBO = "NRATE_PLAN_PI_TAP_CORP";
         
        public static final String READ_CHN_BY_REFERENCE = "NRATE_PLAN_PI_TAP_CORP";
    
        /**
         * Each of these two keys holds its own field name as its string value.
         */
        public static final String MIMZA_KURUM_ODER_OFFER_ID= "MIMZA_KURUM_ODER_OFFER_ID";
		public static final String MIMZA_FREE_PACKAGE_OFFER_ID= "MIMZA_FREE_PACKAGE_OFFER_ID";
		
		//Vazgecme entegrasyonu STATUS_REF
		public static final int ABI_VAZGECMESTATUS_REF = 10;
		
		
    
}
