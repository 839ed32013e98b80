-- ABI reference data.

-- == The start ==
INSERT INTO TNOTIFICATION_GROUP (NGROUP_ID, VNAME, NPARENT_GROUP_ID) VALUES (1, 'ABI operations', NULL);
INSERT INTO TNOTIFICATION_GROUP_MEMBER (NMEMBER_ID, NGROUP_ID, VEMAIL) VALUES (1, 1, 'abi-operations@localhost');
-- job type 1: at the porting time, put the port-out product into the workflow queue
INSERT INTO TSCHEDULED_JOB_TYPE (NSCH_JOB_TYPE_ID, VDESCRIPTION, NNOTIFICATION_GROUP_ID) VALUES (1, 'PORT OUT', 1);

-- == Data layer, part 1: order types, workflow transitions, error definitions ==

-- == Data layer, part 2: code lists, references, parameters, address hierarchy ==

-- Parameters and reference lists (label, value id, description).
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('NPORT_OUT_CONTRACT_REASON_ID', 1, 'Numara tasima ile cikis', 1, 1),
('NPORT_OUT_CONTRACT_REASON_ID', 2, 'Numara tasima iptali', 1, 2),
('NMIMZA_SMS_ENABLED', 1, '1', 1, 0),
('NMIMZA_SMS_SERVICE_NUMBER', 1, '7777', 1, 0),
('NMIMZA_SMS_SERVICE_VARIANT_ID', 1, '101', 1, 0),
('MIMZA_EMAIL_CONFIRM_SUBJECT', 1, 'Mobil imza basvurunuz', 1, 0),
('MIMZA_EMAIL_CONFIRM_FROM', 1, 'mobilimza@localhost', 1, 0),
('MIMZA_EMAIL_SERVER', 1, 'localhost:3025', 1, 0),
('MIMZA_EMAIL_CONFIRM_BODY', 1, 'Sayin abonemiz, mobil imza basvurunuz alinmistir.', 1, 1),
('MIMZA_EMAIL_CONFIRM_BODY', 2, 'Bilgilerinizi onaylamak icin yanitlayiniz.', 1, 2),
('MIMZA_TEACHCK_CERT_EXPIRE_DATE', 30, '30', 1, 0),
('MIMZA_TEAWAIT_CERT_EXPIRE_DATE', 15, '15', 1, 0),
('NDEFAULT_SMS_BLOCK_START_TIME', 22, '22', 1, 0),
('NDEFAULT_SMS_BLOCK_END_TIME', 9, '9', 1, 0),
('NDEFAULT_SMS_SEND_TIME', 10, '10', 1, 0),
('NMAX_PREPAID_COUNT_TR', 5, 'Turk vatandasi icin en fazla on odemeli hat', 1, 0),
('NMAX_PREPAID_COUNT_FOREIGN', 2, 'Yabanci uyruklu icin en fazla on odemeli hat', 1, 0),
('NPORT_IN_PREP_DEF_INIT_AIRTIME', 1, '5', 1, 0),
('NCOUNT_NAME_REASON_ID', 250, 'Devir', 1, 1),
('NCOUNT_NAME_REASON_ID', 341, 'Isim degisikligi', 1, 2),
('NNEWSUBS_APPL_ROLE_CONTROL', 1, '1', 1, 0),
('VNEWSUBS_APPLICATION_ROLE_REF', 1, 'BAYI_YETKILI', 1, 1),
('VNEWSUBS_APPLICATION_ROLE_REF', 2, 'KURUMSAL_SATIS', 1, 2),
('VDATA_QUALITY_ID_NO', 1, '11111111111', 1, 1),
('VDATA_QUALITY_ID_NO', 2, '12345678901', 1, 2),
('VALID_KAMPUS_PARAM_LIST', 1, 'KAMPUS', 1, 0),
('NSIMCARD_CORP_FEE', 1, '10', 1, 0),
('NSIMCARD_CORP_FEE', 2, '15', 1, 0),
('NCHANNEL_REF', 0, 'Merkez', 1, 0),
('NCHANNEL_REF', 1, 'Bayi', 1, 1),
('NCHANNEL_REF', 2, 'Web', 1, 2),
('NCHANNEL_REF', 3, 'Cagri Merkezi', 1, 3),
('NAPPLICATION_REF', 1, 'ABI Ekranlari', 1, 1),
('NAPPLICATION_REF', 27, 'Online Satis', 1, 2),
('VTARIFF_CHNL_OPR_FOR_NEWSUBS', 1, '11', 1, 0),
('VTARIFF_CHNL_OPR_FOR_NEWSUBS', 27, '12', 1, 0),
('VTARIFF_CHNL_OPR_FOR_PORTIN', 1, '21', 1, 0),
('VTARIFF_CHNL_OPR_FOR_PORTIN', 27, '22', 1, 0),
('NABIDEFAULT_TARIFF_RULE', 1, '101', 1, 1),
('NABIDEFAULT_TARIFF_RULE', 2, '102', 1, 2),
('NABIDEFAULT_TARIFF_RULE', 3, '103', 1, 3),
('NABIDEFAULT_TARIFF_RULE', 4, '201', 1, 4),
('NABIDEFAULT_TARIFF_RULE', 5, '202', 1, 5),
('NABIDEFAULT_TARIFF_RULE', 6, '203', 1, 6),
('NCLEARED_CREDIT_FEE_EV_CODE', 0, '18', 1, 0),
('VCLEARED_CREDIT_FEE_GLCODE', 0, '6001002', 1, 0),
('NCLEARED_CREDIT_FEE_PERIODS', 0, '1', 1, 0),
('NCLEARED_CREDIT_TAX_RATIO', 0, '1.18', 1, 0),
('VTARIFF_VPN_SLEEP_SECONDS', 0, '2', 1, 0),
('VTARIFF_MVPN_INFO_SMS_TEXT', 0, 'Sirket ici numara grubunuza eklendiniz.', 1, 0),
('VCRM_CHANNEL_FOR_QDB', 0, '40', 1, 0),
('VCRM_CHANNEL_FOR_QDB', 1, '41', 1, 1),
('VCRM_CHANNEL_APPLICATION_FOR_QDB', 27, '180', 1, 0),
('VWELCOME_SMS_TEXT', 1, 'Faturali hattiniz kullanima acilmistir. Hos geldiniz.', 1, 1),
('VWELCOME_SMS_TEXT', 2, 'Hazir kart hattiniz kullanima acilmistir. Hos geldiniz.', 1, 2);

INSERT INTO TCODE_LIST (VLIST, NCODE_ID, VDESC, NSTATUS, NORDER) VALUES
('BANK', 10, 'Ziraat Bankasi', 1, 1), ('BANK', 12, 'Halk Bankasi', 1, 2), ('BANK', 15, 'Vakiflar Bankasi', 1, 3),
('BANK', 46, 'Akbank', 1, 4), ('BANK', 64, 'Is Bankasi', 1, 5),
('COUNTRY', 90, 'Turkiye', 1, 1), ('COUNTRY', 49, 'Almanya', 1, 2), ('COUNTRY', 44, 'Ingiltere', 1, 3),
('COUNTRY', 31, 'Hollanda', 1, 4), ('COUNTRY', 994, 'Azerbaycan', 1, 5),
('CAMPAIGN', 1, 'Yeni Hat Kampanyasi', 1, 1), ('CAMPAIGN', 2, 'Numara Tasima Kampanyasi', 1, 2),
('CAMPAIGN', 3, 'Cihaz Kampanyasi', 1, 3), ('CAMPAIGN', 4, 'Kurumsal Kampanya', 0, 4),
('CAMP_DEV_RELATION', 1, 'Cihaz Kampanyasi - Akilli Telefon', 1, 1),
('DATA_MODE', 1, 'GPRS', 1, 1), ('DATA_MODE', 2, '3G', 1, 2),
('DATA_SERVICE', 1, 'Mobil Internet', 1, 1), ('DATA_SERVICE', 2, 'MMS', 1, 2),
('OCC', 1, 'Hat Acilis Ucreti', 1, 1), ('OCC', 2, 'Sim Kart Degisim Ucreti', 1, 2),
('OCC_TYPE', 1, 'Tek Seferlik', 1, 1), ('OCC_TYPE', 2, 'Aylik', 1, 2),
('PREP_ACT_TYPE', 1, 'Normal Aktivasyon', 1, 1), ('PREP_ACT_TYPE', 2, 'Toplu Aktivasyon', 1, 2),
('PREP_CAMPAIGN', 1, 'Hazir Kart Hos Geldin', 1, 1),
('PREP_CHARGE_PERIOD', 1, 'Haftalik', 1, 1), ('PREP_CHARGE_PERIOD', 2, 'Aylik', 1, 2),
('PREP_CONTOUR_PACKET', 1, 'Kontor 50', 1, 1), ('PREP_CONTOUR_PACKET', 2, 'Kontor 100', 1, 2),
('PREP_SIM_REASON', 1, 'Kayip', 1, 1), ('PREP_SIM_REASON', 2, 'Arizali', 1, 2),
('PREP_TARIFF', 201, 'Hazir Kart Standart', 1, 1), ('PREP_TARIFF', 202, 'Hazir Kart Genc', 1, 2),
('REASON', 1, 'Yeni Abonelik', 1, 1), ('REASON', 250, 'Devir', 1, 2), ('REASON', 341, 'Isim Degisikligi', 1, 3),
('REASON', 365, 'Faturasizdan Faturaliya', 1, 4),
('TRADE_NAME', 1, 'Anonim Sirketi', 1, 1), ('TRADE_NAME', 2, 'Limited Sirketi', 1, 2),
('SP_BOARD_RECORD', 1, 'Ticaret Sicil Gazetesi', 1, 1),
('INTERNET_PROFILE', 1, 'internet', 1, 1), ('INTERNET_PROFILE', 2, 'wap', 1, 2),
('NETWORK_TYPE', 2, '2G', 1, 1), ('NETWORK_TYPE', 3, '3G', 1, 2);

INSERT INTO TKOD (VKOD_TYPE, NKOD, VDESC, NSTATUS) VALUES
('CACTICON', 1, 'Aktif', 1), ('CACTICON', 2, 'Pasif', 1),
('CCLASS', 1, 'Hazirlik', 1), ('CCLASS', 2, '1. Sinif', 1),
('CDISTRIBUTOR', 1, 'Merkez Dagitim', 1),
('CDOCUUNI', 1, 'Ogrenci Belgesi', 1),
('CGSMDEVICE', 1, 'Akilli Telefon', 1), ('CGSMDEVICE', 2, 'Tablet', 1),
('CINTERESTUNI', 1, 'Muhendislik', 1),
('CKURUMTIPI', 1, 'Kamu', 1), ('CKURUMTIPI', 2, 'Ozel', 1),
('COTHERGSMUNI', 1, 'Diger', 1),
('CTOTEMPCNT', 1, '1-10', 1), ('CTOTEMPCNT', 2, '11-50', 1), ('CTOTEMPCNT', 3, '51+', 1),
('CUNITYPE', 1, 'Devlet', 1), ('CUNITYPE', 2, 'Vakif', 1),
('CUNIVMAR', 1, 'Ankara Universitesi', 1), ('CUNIVMAR', 2, 'Istanbul Universitesi', 1),
('MHNDCAP', 1, 'Yok', 1), ('MHNDCAP', 2, 'Var', 1);

INSERT INTO TPAYMENT_TYPE (NPAYMENT_TYPE_ID, VDESC) VALUES (1, 'Faturali'), (2, 'Hazir Kart');
INSERT INTO TSERVICE_TYPE (NSERVICE_TYPE_ID, VDESC) VALUES
(1, 'GSM'), (2, 'HSD'), (3, 'GSM POS'), (4, 'Mobil Genisbant'), (5, 'M2M'), (6, 'Sanal GSM');
INSERT INTO TPRODUCT_TYPE (NPRODUCT_TYPE_ID, VDESC, NPAYMENT_TYPE_ID, NSTATUS) VALUES
(1, 'Faturali GSM', 1, 1), (2, 'Hazir Kart GSM', 2, 1), (3, 'Faturali HSD', 1, 1), (4, 'Faturali GSM POS', 1, 1),
(5, 'Faturali Mobil Genisbant', 1, 1), (6, 'Hazir Kart Mobil Genisbant', 2, 1), (7, 'Faturali M2M', 1, 1),
(8, 'Faturali Sanal GSM', 1, 0);
INSERT INTO TAVAILABLE_PAYMENT_TYPE (NORDER_TYPE_ID, NCUSTOMER_TYPE_ID, NCHANNEL_ID, NPAYMENT_TYPE_ID) VALUES
(1, 1, NULL, 1), (1, 1, NULL, 2), (1, 2, NULL, 1), (1, 2, 0, 2), (2, 1, NULL, 1), (2, 1, NULL, 2), (2, 2, NULL, 1);
INSERT INTO TAVAILABLE_PRODUCT_TYPE (NORDER_TYPE_ID, NCUSTOMER_TYPE_ID, NCHANNEL_ID, NAPPLICATION_ID, NPRODUCT_TYPE_ID) VALUES
(1, 1, NULL, NULL, 1), (1, 1, NULL, NULL, 2), (1, 1, NULL, NULL, 5), (1, 1, NULL, NULL, 6), (1, 2, NULL, NULL, 1),
(1, 2, NULL, NULL, 3), (1, 2, NULL, NULL, 4), (1, 2, NULL, NULL, 5), (1, 2, 0, NULL, 7), (2, 1, NULL, NULL, 1), (2, 1, NULL, NULL, 2);
INSERT INTO TAVAILABLE_SERVICE_TYPE (NORDER_TYPE_ID, NCUSTOMER_TYPE_ID, NPAYMENT_TYPE_ID, NCHANNEL_ID, NSERVICE_TYPE_ID) VALUES
(1, 1, 1, NULL, 1), (1, 1, 1, NULL, 4), (1, 1, 2, NULL, 1), (1, 1, 2, NULL, 4), (1, 2, 1, NULL, 1), (1, 2, 1, NULL, 2),
(1, 2, 1, NULL, 3), (1, 2, 1, NULL, 4), (1, 2, 1, 0, 5);

-- Address hierarchy: a few cities, districts, villages, quarters and roads.
INSERT INTO TCITY (NCITY_ID, NCITY_CODE, VCITY_NAME, VREGION_NAME) VALUES
(1, 6, 'ANKARA', 'IC ANADOLU'), (2, 34, 'ISTANBUL', 'MARMARA'), (3, 35, 'IZMIR', 'EGE'),
(4, 16, 'BURSA', 'MARMARA'), (5, 7, 'ANTALYA', 'AKDENIZ');
INSERT INTO TDISTRICT (NDISTRICT_ID, NCITY_ID, VNAME) VALUES
(101, 1, 'CANKAYA'), (102, 1, 'KECIOREN'), (103, 1, 'POLATLI'), (201, 2, 'KADIKOY'), (202, 2, 'BESIKTAS'),
(203, 2, 'SILE'), (301, 3, 'KONAK'), (302, 3, 'BORNOVA'), (401, 4, 'NILUFER'), (501, 5, 'MURATPASA');
INSERT INTO TVILLAGE (NVILLAGE_ID, NDISTRICT_ID, VNAME) VALUES
(1031, 103, 'SARIOZ'), (2031, 203, 'AGVA');
INSERT INTO TQUARTER (NQUARTER_ID, NDISTRICT_ID, NVILLAGE_ID, VNAME) VALUES
(10101, 101, NULL, 'KIZILAY MAHALLESI'), (10102, 101, NULL, 'BAHCELIEVLER MAHALLESI'), (10201, 102, NULL, 'ETLIK MAHALLESI'),
(10301, 103, 1031, 'SARIOZ MERKEZ'), (20101, 201, NULL, 'MODA MAHALLESI'), (20102, 201, NULL, 'CAFERAGA MAHALLESI'),
(20201, 202, NULL, 'LEVENT MAHALLESI'), (20301, 203, 2031, 'AGVA MERKEZ'), (30101, 301, NULL, 'ALSANCAK MAHALLESI'),
(30201, 302, NULL, 'EVKA 3 MAHALLESI'), (40101, 401, NULL, 'GORUKLE MAHALLESI'), (50101, 501, NULL, 'LARA MAHALLESI');
INSERT INTO TROAD (NROAD_ID, NQUARTER_ID, NROAD_TYPE, VNAME) VALUES
(1010101, 10101, 1, 'ATATURK BULVARI'), (1010102, 10101, 2, 'MITHATPASA CADDESI'), (1010103, 10101, 2, 'SAKARYA SOKAK'),
(1010201, 10102, 1, '7. CADDE'), (2010101, 20101, 1, 'MODA CADDESI'), (2010102, 20101, 2, 'AHMET RASIM SOKAK'),
(2010201, 20102, 2, 'BAHARIYE CADDESI'), (2020101, 20201, 1, 'BUYUKDERE CADDESI'), (3010101, 30101, 1, 'KIBRIS SEHITLERI CADDESI'),
(5010101, 50101, 2, 'LARA CADDESI');

INSERT INTO TEQUIPMENT (NEQUIPMENT_ID, VDESC, NSTATUS) VALUES
(1, 'Akilli Telefon 4G', 1), (2, 'Tablet 10 inc', 1), (3, 'USB Modem', 1), (4, 'Tuslu Telefon', 0);

INSERT INTO TEXCEPTION_REASON (NEXCEPTION_REASON_REL_ID, NREASON_RELATION_ID, NEXCEPTION_ID, NREASON_PUBLISH_ID, NREASON_ID,
  VREASON_DESC, NPUBLISH_SYSTEM_ID, NPUBLISH_TYPE_ID, NREASON_TYPE_ID, NPUBLISH_VALUE, NSTATUS, VCODE, NRETRY_COUNT, VUSER_DESC) VALUES
(1, 1, 23, 1, 501, 'Hatta bekleyen kapatma talebi var', 1, 1, 1, 7001, 1, 'EB10023', 0, 'Kapatma talebi bekliyor'),
(2, 2, 2063, 2, 502, 'Hatta dolandiricilik kaydi var', 1, 1, 1, 7002, 1, 'EB12063', 0, 'Dolandiricilik kaydi'),
(3, 3, 436, 3, 503, 'Kimlik numarasi veri kalitesi listesinde', 2, 1, 1, 7003, 1, 'EDQ0001', 0, 'Kimlik no kabul edilmedi'),
(4, 4, 671, 4, 504, 'Numara bekleyen baska islem', 2, 2, 1, NULL, 1, 'EB10127', 3, 'Bekleyen islem');

INSERT INTO THLR (NHLR_CODE, VDESC) VALUES (1, 'ANKARA HLR 1'), (2, 'ISTANBUL HLR 1'), (3, 'ISTANBUL HLR 2'), (4, 'IZMIR HLR 1');
INSERT INTO TMIMZA_SUBSCRIBER_TYPE (VGSM_NO, NSUBSCRIBER_TYPE) VALUES ('5321112233', 1), ('5324445566', 2);
INSERT INTO TOPERATOR_PREFIX (NPREFIX, NOPERATOR_CODE) VALUES
(530, 1), (531, 1), (532, 1), (533, 1), (534, 1), (535, 1), (536, 1), (537, 1), (538, 1), (539, 1),
(541, 2), (542, 2), (543, 2), (544, 2), (545, 2), (546, 2), (505, 3), (506, 3), (507, 3), (551, 3), (552, 3), (555, 3);
INSERT INTO TREASON_REPLACE (NORDER_TYPE_ID, NAPPLICATION_ID, NCUSTOMER_TYPE_ID, NREASON_ID, NPRODUCT_TYPE_ID, NCAMPAIGN_ID,
  NRATE_PLAN_ID, NOPERATOR_ID, NREPLACE_TYPE, NREPLACE_REASON_ID, NSTATUS) VALUES
(NULL, NULL, NULL, 1, NULL, NULL, NULL, NULL, 2, 400, 1),
(NULL, 1, 1, 1, NULL, NULL, NULL, 2, 2, 401, 1),
(NULL, 1, 1, 1, NULL, NULL, NULL, 3, 2, 402, 1);
INSERT INTO TSIMCARD (VSIM_NO, NSIMCARD_TYPE, VIMSI, NHLR_CODE, VSIM_STATUS, NSTATUS) VALUES
('8990011234567890123', 1, '286010000000001', 1, 'a', 1),
('8990011234567890124', 2, '286010000000002', 2, 'a', 1),
('8990011234567890125', 3, '286010000000003', 3, 'r', 1);
INSERT INTO TTARIFF (NRATE_PLAN_ID, VDESC, NTM_CODE, VTM_DESC, NPAYMENT_TYPE_ID, NSTATUS) VALUES
(101, 'Faturali Ekonomik', 1101, 'EKONOMIK 250 DK', 1, 1), (102, 'Faturali Konusma', 1102, 'KONUSMA 500 DK', 1, 1),
(103, 'Faturali Kurumsal', 1103, 'KURUMSAL 1000 DK', 1, 1), (104, 'Faturali Eski Tarife', 1104, 'ESKI TARIFE', 1, 0),
(201, 'Hazir Kart Standart', 2201, 'HAZIR STANDART', 2, 1), (202, 'Hazir Kart Genc', 2202, 'HAZIR GENC', 2, 1),
(203, 'Hazir Kart Data', 2203, 'HAZIR DATA', 2, 1);
INSERT INTO TTBO (NCOST_CENTER_ID, VDESC) VALUES (100, 'Bayi Satis Temsilcisi'), (200, 'Kurumsal Satis Yoneticisi'), (300, 'Cagri Merkezi');
INSERT INTO TVIP_LIST (NVIP_ID, NCUSTOMER_TYPE, NID_TYPE, VID_NO, VFIRST_NAME, VLAST_NAME, DBIRTH_DATE, VFATHER_NAME, VTAX_NO, NCITIZEN_NO, NSTATUS) VALUES
(1, 101, 1, 'A12345678', 'MEHMET', 'YILMAZ', DATE '1960-05-01', 'ALI', NULL, 10000000146, 1),
(2, 102, 4, NULL, NULL, 'ORNEK HOLDING A.S.', NULL, NULL, '1234567890', NULL, 1);
INSERT INTO TPORT_ALLOCATION (DSLOT, NCAPACITY, NUSED) VALUES
(TIMESTAMP '2030-01-02 09:00:00', 2, 0), (TIMESTAMP '2030-01-02 12:00:00', 2, 0), (TIMESTAMP '2030-01-03 09:00:00', 5, 0);

-- Generic models: the classes and fields utils.GenericModelUtil stores.
INSERT INTO TGENERIC_MODEL_CLASS (NCLASS_ID, VCLASS_NAME, VOWNER_FIELD_NAME) VALUES
(1, 'com.sysabex.abi.model.WpbxModel', 'wpbxModel'),
(2, 'com.sysabex.abi.model.VpnInfo', 'vpnInfo'),
(3, 'com.sysabex.abi.model.BarrDebarrInfo', 'barrDebarrInfo'),
(4, 'com.sysabex.abi.model.MimzaInfo', 'mimzaInfo'),
(5, 'com.sysabex.abi.model.CreditCardPackageSaleInfo', 'creditCardPackageSaleInfo'),
(6, 'com.sysabex.abi.model.UsersRole', 'usersRoleId'),
(7, 'com.sysabex.abi.model.CustomerPreferences', 'customerPreferences');
INSERT INTO TGENERIC_MODEL_FIELD (NCLASS_ID, VFIELD_NAME, VFIELD_CLASS_NAME, NFIELD_TYPE_REF) VALUES
(1, 'dealerCode', 'java.lang.String', 1), (1, 'dealerName', 'java.lang.String', 1), (1, 'customerResponsible', 'java.lang.String', 1),
(1, 'kcmEmployee', 'java.lang.String', 1), (1, 'channelDealerCode', 'java.lang.String', 1), (1, 'channelDealerName', 'java.lang.String', 1),
(1, 'empUnsubsReasonId', 'java.lang.Integer', 0),
(2, 'selectedBarringList', 'java.lang.String', 1), (2, 'selectedAllowingList', 'java.lang.String', 1), (2, 'requestKey', 'java.lang.String', 1),
(2, 'companyReferenceId', 'java.lang.String', 1), (2, 'userGroupReferenceId', 'java.lang.String', 1), (2, 'vpnBarringList', 'java.lang.String', 1),
(2, 'sendSms', 'java.lang.String', 1), (2, 'empUnsubsReasonId', 'java.lang.Integer', 0), (2, 'stableKey', 'java.lang.String', 1),
(3, 'inoviceNumber', 'java.lang.String', 1), (3, 'usersNote', 'java.lang.String', 1), (3, 'userName', 'java.lang.String', 1),
(3, 'gsmNo', 'java.lang.String', 1), (3, 'bscsCoId', 'java.lang.String', 1), (3, 'status', 'java.lang.String', 1),
(3, 'autoEventCode', 'java.lang.String', 1), (3, 'instanceNumber', 'java.lang.String', 1),
(4, 'certificateVendor', 'java.lang.String', 1), (4, 'contractedCompany', 'java.lang.Integer', 0), (4, 'bankaNiyetExists', 'boolean', 1),
(4, 'mernisMatch', 'boolean', 1), (4, 'niyetChannel', 'int', 0), (4, 'bankUserName', 'java.lang.String', 1),
(4, 'firstName', 'java.lang.String', 1), (4, 'lastName', 'java.lang.String', 1), (4, 'birthDate', 'java.lang.String', 1),
(4, 'birthPlace', 'java.lang.String', 1), (4, 'firstNamePerc', 'java.lang.Integer', 0), (4, 'lastNamePerc', 'java.lang.Integer', 0),
(4, 'birthDatePerc', 'java.lang.Integer', 0), (4, 'birthPlacePerc', 'java.lang.Integer', 0), (4, 'mernisTotalPerc', 'java.lang.Integer', 0),
(4, 'companyId', 'int', 0), (4, 'mimzaContractNumber', 'java.lang.String', 1), (4, 'mimzaContractPeriod', 'int', 0),
(4, 'popcode', 'java.lang.String', 1), (4, 'eksikEvrak', 'boolean', 1), (4, 'channelSubscriptionType', 'java.lang.String', 1),
(4, 'kamuSMSubscription', 'boolean', 1), (4, 'payerMsisdn', 'java.lang.String', 1), (4, 'onlineActivation', 'java.lang.String', 1),
(5, 'ccNo', 'java.lang.String', 1), (5, 'amount', 'double', 0), (5, 'vposApplCode', 'int', 0), (5, 'vposChannel', 'java.lang.String', 1),
(5, 'processType', 'java.lang.String', 1), (5, 'breCatalogId', 'int', 0), (5, 'breChannel', 'int', 0),
(6, 'usersRole', 'java.lang.String', 1),
(7, 'dailyExtre', 'int', 0);

-- Rules and inventories of the common operations.
INSERT INTO TCONTRACT_BARRING (NCONTRACT_ID, VMSISDN, NBARRING_CODE, VDESC, NSTATUS) VALUES
(900001, '5321112233', 113, 'Eksik evrak kisiti', 1), (900002, '5324445566', 101, 'Borc kisiti', 1);
INSERT INTO TCAMPAIGN_RATE_PLAN (NREASON_ID, VCAMPAIGN, NTM_CODE, NSTATUS) VALUES
(1, 'YENIHAT', 1101, 1), (1, 'YENIHAT', 1102, 1), (NULL, 'KURUMSAL', 1103, 1);
INSERT INTO TCAMPAIGN_RATE_PLAN_OPTION (NRATE_PLAN_ID, NREASON_ID, VCAMPAIGN, NSN_CODE, NMIN_COUNT, NMAX_COUNT, NSTATUS) VALUES
(101, 1, 'YENIHAT', 450, 1, 2, 1), (102, 1, 'YENIHAT', 451, 0, 1, 1);
INSERT INTO TDEVICE_NETWORK_TYPE (VMSISDN, VIMEI, NNETWORK_TYPE) VALUES
('5321112233', '356938035643809', 2), ('5324445566', '356938035643810', 1);
INSERT INTO TWPBX_PRIME_NUMBER_RESERVATION (VMSISDN, NNCST, NSTATUS) VALUES ('3122000000', 500001, 1);

-- Billing system data.
INSERT INTO BSCS_BILLCYCLE (VBILLCYCLE, NSTATUS) VALUES ('01', 1), ('04', 1), ('09', 1), ('22', 0);
INSERT INTO BSCS_CUSTOMER (NCUSTOMER_ID, VCUSTCODE, NNCST, NKAPAK_NCST, VTAX_NO, VCOMPANY_NAME, VBILLCYCLE, VSEGMENT, NCREDIT_LIMIT, NUSED_LIMIT) VALUES
(300001, '1.10000001', 500001, 500001, '1234567890', 'ORNEK HOLDING A.S.', '04', 'KURUMSAL', 100, 40),
(300002, '1.10000001.00.00.100001', 500002, 500001, '1234567890', 'ORNEK HOLDING A.S.', '04', 'KURUMSAL', NULL, NULL),
(300003, '1.10000002', 500003, 500003, '9876543210', 'KUCUK ISLETME LTD.', '01', 'KOBI', 5, 5);

-- Open requests on numbers.
INSERT INTO TDEACTIVATION_REQUEST (VMSISDN, NREASON_ID, NSTATUS, DREQUEST_DATE) VALUES ('5324445566', 1, 1, DATE '2024-01-10');
INSERT INTO TFRAUD_ACTION (VMSISDN, NACTION_ID, NSTATUS, DENTRY_DATE) VALUES ('5324445566', 3, 1, DATE '2024-01-10');
INSERT INTO TFRAUD_REASON (NCUSTOMER_ID, VMSISDN, NREASON_ID, NSTATUS, DENTRY_DATE) VALUES (300003, NULL, 12, 1, DATE '2024-01-10');
INSERT INTO TPRODUCT_TYPE_SERVICE_VALIDATION (NOLD_TYPE, NNEW_TYPE, NPAYMENT_TYPE, NCUSTOMER_TYPE, NSN_CODE) VALUES
(1, 34, NULL, NULL, 450), (1, 34, NULL, NULL, 451), (1, 5, 1, NULL, 460);

-- The CRM.
INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, VCOMPANY_NAME, DBIRTH_DATE, VTAX_NO, VCITIZEN_NO, NACTIVE_TYPE,
  VCSI_EMAIL_RESTRICTION, VSOURCE, DENTRY_DATE) VALUES
(500001, 2, NULL, NULL, 'ORNEK HOLDING A.S.', NULL, '1234567890', NULL, 1, 'N', 'ABI', TIMESTAMP '2015-03-01 10:00:00'),
(500003, 2, NULL, NULL, 'KUCUK ISLETME LTD.', NULL, '9876543210', NULL, 2, '1', 'ABI', TIMESTAMP '2023-11-01 10:00:00'),
(500010, 1, 'AYSE', 'KAYA', NULL, DATE '1985-02-14', NULL, '10000000078', 1, NULL, 'ABI', TIMESTAMP '2012-06-01 10:00:00');
INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPRODUCT_TYPE, NPAYMENT_TYPE, NNETWORK_TYPE, NBSCS_CUSTOMER_ID, NCONTRACT_ID, NSTATUS,
  DACTIVATION_DATE, DDEACTIVATION_DATE) VALUES
(600001, 500010, '5321112233', 1, 1, 3, 300010, 900001, 1, TIMESTAMP '2012-06-01 10:00:00', NULL),
(600002, 500010, '5324445566', 2, 2, 2, NULL, 900002, 1, TIMESTAMP '2012-06-05 10:00:00', NULL),
(600003, 500001, '5329990011', 1, 1, 3, 300002, 900003, 2, TIMESTAMP '2016-01-01 10:00:00', TIMESTAMP '2024-01-15 10:00:00');
INSERT INTO QDB_BLACKLIST (VID_NO, VTAX_NO, NCHANNEL, VREASON, NSTATUS) VALUES ('10000000999', NULL, NULL, 'Odenmemis borc', 1);
INSERT INTO QDB_DEFERRED_AUTO_EVENT (NEVENT_ID, NCONTRACT_ID, VEVENT, VPARAMS, NSTATUS) VALUES
(1, 900001, 'SEND_SMS', 'HOSGELDIN@1', 0), (2, 900001, 'SEND_SMS', 'TARIFE@101', 0);

INSERT INTO TWPBX_PRIME_NUMBER (VPRIME_NUMBER, NPN_ID, NNCST, NSERVICE_NPRD, DPN_ACT_DATE, VOLD_PRIME_NUMBER, NPN_FEE_SEQ, NSTATUS) VALUES
('3122000000', 1, 500001, 600003, DATE '2016-01-01', NULL, 7, 1),
('2123000000', 2, NULL, NULL, NULL, NULL, NULL, 1),
('2324000000', 3, NULL, NULL, NULL, NULL, NULL, 1);
INSERT INTO TWPBX_COMPANY_SUBSCRIPTION (NNCST, VPRIME_NUMBER, VDEALER_CODE, VDEALER_NAME, NSTATUS, DSTART_DATE) VALUES
(500001, '3122000000', 'D100', 'MERKEZ BAYI', 1, DATE '2016-01-01');
INSERT INTO QDB_SUBSCRIPTION (NSUBSCRIPTION_ID, NCST, VMSISDN, NTYPE_PRD, VDESCRIPTION, NSTATUS, DSTART_DATE) VALUES
(1, 500001, NULL, 27, 'PN_3122000000', 1, DATE '2016-01-01'),
(2, 500001, '5329990011', 26, '1001', 1, DATE '2016-01-02');


-- == end of reference data ==
