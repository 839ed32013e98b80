-- ABI reference data.

-- == The start ==
INSERT INTO TNOTIFICATION_GROUP (NGROUP_ID, VNAME, NPARENT_GROUP_ID) VALUES (1, 'ABI operations', NULL);
INSERT INTO TNOTIFICATION_GROUP_MEMBER (NMEMBER_ID, NGROUP_ID, VEMAIL) VALUES (1, 1, 'abi-operations@localhost');
-- job type 1: at the porting time, put the port-out product into the workflow queue
INSERT INTO TSCHEDULED_JOB_TYPE (NSCH_JOB_TYPE_ID, VDESCRIPTION, NNOTIFICATION_GROUP_ID) VALUES (1, 'PORT OUT', 1);

-- == Data layer, part 1: order types, workflow transitions, error definitions ==
-- error definitions: every id the code raises or looks up; type 2 warning, 3 error (logged, queued again), 4 fatal, 5 business rejection (never queued)
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (13, 'ABI13', 3, 'Islem sirasinda hata olustu (CommonStaticFunctions, hata 13).', 'raised by CommonStaticFunctions, MobilImzaCertificateRenewalProcess, MobilImzaPasswordChangeProcess, MobilImzaPasswordRenewalProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (15, 'ABI15', 3, 'Islem sirasinda hata olustu (MobilImzaPasswordChangeProcess, hata 15).', 'raised by MobilImzaPasswordChangeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (18, 'ABI18', 3, 'Sistemde beklenmeyen bir hata olustu.', 'SYSTEM_ERROR: an error not matched to a defined one');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (19, 'E99', 3, 'Islem sirasinda hata olustu (PortinControlStep, hata 19).', 'raised by PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (23, 'ABI23', 5, 'Islem kontrolden gecmedi (BasicConvergenceValidationStep, hata 23).', 'raised by BasicConvergenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (25, 'ABI25', 5, 'Islem kontrolden gecmedi (BasicConvergenceValidationStep, hata 25).', 'raised by BasicConvergenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (80, 'ABI80', 5, 'Islem kontrolden gecmedi (PortinControlStep, hata 80).', 'raised by PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (145, 'ABI145', 5, 'Islem kontrolden gecmedi (PortinControlStep, hata 145).', 'raised by PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (241, 'ABI241', 5, 'Islem kontrolden gecmedi (AnonymousCallerRejectionValidationStep, hata 241).', 'raised by AnonymousCallerRejectionValidationStep, CorporateUserInfoChangeValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (376, 'ABI376', 3, 'Islem sirasinda hata olustu (FuzzyMatchingInfo, hata 376).', 'raised by FuzzyMatchingInfo');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (379, 'ABI379', 5, 'Islem kontrolden gecmedi (MimzaUnsubscriptionValidationStep, hata 379).', 'raised by MimzaUnsubscriptionValidationStep, MimzaUnsubscriptionXboxStep, MobilImzaPasswordChangeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (391, 'ABI391', 5, 'Islem kontrolden gecmedi (ControlStep, hata 391).', 'raised by ControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (408, 'EB10032', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 408).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (416, 'ABI416', 3, 'Islem sirasinda hata olustu (MimzaCertificateSuspendProcess, hata 416).', 'raised by MimzaCertificateSuspendProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (417, 'ABI417', 3, 'Islem sirasinda hata olustu (MimzaCertificateActivateProcess, hata 417).', 'raised by MimzaCertificateActivateProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (421, 'ABI421', 3, 'Islem sirasinda hata olustu (CustomerandContractStep, hata 421).', 'raised by CustomerandContractStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (422, 'ABI422', 3, 'Islem sirasinda hata olustu (ReactivateCustomerandContractStep, hata 422).', 'raised by ReactivateCustomerandContractStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (424, 'ABI424', 5, 'Islem kontrolden gecmedi (ControlStep, hata 424).', 'raised by ControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (425, 'EF10001', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 425).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (426, 'EF10002', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 426).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (427, 'EF10003', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 427).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (428, 'EF10004', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 428).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (429, 'EF10005', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 429).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (430, 'EF10006', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 430).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (434, 'EF10008', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 434).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (435, 'EF10009', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 435).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (436, 'EDQ0001', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 436).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (440, 'ABI440', 3, 'Islem sirasinda hata olustu (CommonStaticFunctions, hata 440).', 'raised by CommonStaticFunctions, MobilImzaPasswordRenewalProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (443, 'ABI443', 5, 'Islem kontrolden gecmedi (ControlStep, hata 443).', 'raised by ControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (448, 'ABI448', 5, 'Islem kontrolden gecmedi (ChatServicesOffValidationStep, hata 448).', 'raised by ChatServicesOffValidationStep, ChatServicesOnValidationStep, ClirOffValidationStep, ClirOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (455, 'ES20015', 5, 'Islem kontrolden gecmedi (PortinControlStep, hata 455).', 'raised by PortinControlStep, CheckDealerSalesRestrictionsStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (458, 'ABI458', 5, 'Islem kontrolden gecmedi (ControlStep, hata 458).', 'raised by ControlStep, PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (459, 'ABI459', 5, 'Islem kontrolden gecmedi (GiftMilIntegrationUtils, hata 459).', 'raised by GiftMilIntegrationUtils');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (461, 'ABI461', 5, 'Islem kontrolden gecmedi (GiftMilIntegrationUtils, hata 461).', 'raised by GiftMilIntegrationUtils');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (464, 'ABI464', 5, 'Islem kontrolden gecmedi (GiftMilIntegrationUtils, hata 464).', 'raised by GiftMilIntegrationUtils');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (465, 'ABI465', 5, 'Islem kontrolden gecmedi (GiftMilIntegrationUtils, hata 465).', 'raised by GiftMilIntegrationUtils');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (466, 'ABI466', 5, 'Islem kontrolden gecmedi (GiftMilIntegrationUtils, hata 466).', 'raised by GiftMilIntegrationUtils');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (467, 'ABI467', 5, 'Islem kontrolden gecmedi (ClirOnValidationStep, hata 467).', 'raised by ClirOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (468, 'ABI468', 5, 'Islem kontrolden gecmedi (ClirOffValidationStep, hata 468).', 'raised by ClirOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (470, 'ABI470', 5, 'Islem kontrolden gecmedi (CheckMernisIntegrationStep, hata 470).', 'raised by CheckMernisIntegrationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (471, 'ABI471', 5, 'Islem kontrolden gecmedi (PortinControlStep, hata 471).', 'raised by PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (472, 'ABI472', 5, 'Islem kontrolden gecmedi (RoamingOnValidationStep, hata 472).', 'raised by RoamingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (473, 'ABI473', 5, 'Islem kontrolden gecmedi (RoamingOffValidationStep, hata 473).', 'raised by RoamingOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (475, 'ABI475', 5, 'Islem kontrolden gecmedi (InternationalCallOffValidationStep, hata 475).', 'raised by InternationalCallOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (476, 'ABI476', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 476).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (479, 'ABI479', 5, 'Islem kontrolden gecmedi (DirectoryListingOnValidationStep, hata 479).', 'raised by DirectoryListingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (480, 'ABI480', 5, 'Islem kontrolden gecmedi (DirectoryListingOffValidationStep, hata 480).', 'raised by DirectoryListingOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (481, 'ABI481', 5, 'Islem kontrolden gecmedi (RoamingOnValidationStep, hata 481).', 'raised by RoamingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (482, 'ABI482', 5, 'Islem kontrolden gecmedi (RoamingOnValidationStep, hata 482).', 'raised by RoamingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (483, 'ABI483', 5, 'Islem kontrolden gecmedi (OzelCellOylamaOnValidationStep, hata 483).', 'raised by OzelCellOylamaOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (484, 'ABI484', 5, 'Islem kontrolden gecmedi (OzelCellOylamaOffValidationStep, hata 484).', 'raised by OzelCellOylamaOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (485, 'ABI485', 5, 'Islem kontrolden gecmedi (OzelCellSatinAlmaOnValidationStep, hata 485).', 'raised by OzelCellSatinAlmaOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (486, 'ABI486', 5, 'Islem kontrolden gecmedi (OzelCellSatinAlmaOffValidationStep, hata 486).', 'raised by OzelCellSatinAlmaOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (489, 'ABI489', 5, 'Islem kontrolden gecmedi (SrfCheckStep, hata 489).', 'raised by SrfCheckStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (500, 'ABI500', 3, 'Islem sirasinda hata olustu (CampaignOfferStep, hata 500).', 'raised by CampaignOfferStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (593, 'ABI593', 5, 'Islem kontrolden gecmedi (GprsActivationDeactivationValidationStep, hata 593).', 'raised by GprsActivationDeactivationValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (594, 'ABI594', 5, 'Islem kontrolden gecmedi (PremiumRatedServicesOnValidationStep, hata 594).', 'raised by PremiumRatedServicesOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (595, 'ABI595', 5, 'Islem kontrolden gecmedi (PremiumRatedServicesOffValidationStep, hata 595).', 'raised by PremiumRatedServicesOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (596, 'ABI596', 5, 'Islem kontrolden gecmedi (PremiumRatedServicesOffValidationStep, hata 596).', 'raised by PremiumRatedServicesOffValidationStep, PremiumRatedServicesOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (597, 'ABI597', 5, 'Islem kontrolden gecmedi (PremiumRatedServicesOffValidationStep, hata 597).', 'raised by PremiumRatedServicesOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (600, 'ABI600', 5, 'Islem kontrolden gecmedi (InformFCMSStep, hata 600).', 'raised by InformFCMSStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (613, 'ABI613', 3, 'Islem sirasinda hata olustu (ItemizedBillExecutionStep, hata 613).', 'raised by ItemizedBillExecutionStep, LimitedInvoicePrintExecutionStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (627, 'ABI627', 5, 'Islem kontrolden gecmedi (WpbxEmployeeNumberChangeValidationStep, hata 627).', 'raised by WpbxEmployeeNumberChangeValidationStep, WpbxEmployeeSubscriptionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (628, 'ABI628', 5, 'Islem kontrolden gecmedi (StaticIPSubscriptionValidationStep, hata 628).', 'raised by StaticIPSubscriptionValidationStep, StaticIPUnsubscriptionValidationStep, WpbxEmployeeNumberChangeValidationStep, WpbxEmployeeSubscri');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (630, 'ABI630', 5, 'Islem kontrolden gecmedi (ThreeG3G2GTransitionValidationStep, hata 630).', 'raised by ThreeG3G2GTransitionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (631, 'ABI631', 5, 'Islem kontrolden gecmedi (ThreeG3G2GTransitionValidationStep, hata 631).', 'raised by ThreeG3G2GTransitionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (633, 'ABI633', 5, 'Islem kontrolden gecmedi (ChatServicesOnValidationStep, hata 633).', 'raised by ChatServicesOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (634, 'ABI634', 3, 'Islem sirasinda hata olustu (CommonStaticFunctions, hata 634).', 'raised by CommonStaticFunctions, OrderUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (635, 'ABI635', 5, 'Islem kontrolden gecmedi (PTTSubscriptionOnValidationStep, hata 635).', 'raised by PTTSubscriptionOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (636, 'ABI636', 5, 'Islem kontrolden gecmedi (PTTSubscriptionOffValidationStep, hata 636).', 'raised by PTTSubscriptionOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (638, 'ABI638', 5, 'Islem kontrolden gecmedi (ThreeG2G3GTransitionValidationStep, hata 638).', 'raised by ThreeG2G3GTransitionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (640, 'ABI640', 5, 'Islem kontrolden gecmedi (ThreeG3G2GTransitionValidationStep, hata 640).', 'raised by ThreeG3G2GTransitionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (641, 'ABI641', 5, 'Islem kontrolden gecmedi (ThreeG2G3GSMSTransitionValidationStep, hata 641).', 'raised by ThreeG2G3GSMSTransitionValidationStep, ThreeG2G3GTransitionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (642, 'ABI642', 5, 'Islem kontrolden gecmedi (ThreeG3GServiceExistenceValidationStep, hata 642).', 'raised by ThreeG3GServiceExistenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (643, 'ABI643', 5, 'Islem kontrolden gecmedi (ThreeG3GServiceExistenceValidationStep, hata 643).', 'raised by ThreeG3GServiceExistenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (646, 'ABI646', 5, 'Islem kontrolden gecmedi (BarrDebarrValidationStep, hata 646).', 'raised by BarrDebarrValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (647, 'EB10113', 5, 'Islem kontrolden gecmedi (BarrDebarrValidationStep, hata 647).', 'raised by BarrDebarrValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (650, 'ABI650', 5, 'Islem kontrolden gecmedi (RestrictionValidationStep, hata 650).', 'raised by RestrictionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (652, 'ABI652', 5, 'Islem kontrolden gecmedi (RoamConfCallOnValidationStep, hata 652).', 'raised by RoamConfCallOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (668, 'ABI668', 5, 'Islem kontrolden gecmedi (VpnEmployeeSubscriptionValidationStep, hata 668).', 'raised by VpnEmployeeSubscriptionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (670, 'ABI670', 5, 'Islem kontrolden gecmedi (VpnEmployeeUnsubscriptionValidationStep, hata 670).', 'raised by VpnEmployeeUnsubscriptionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (671, 'ABI671', 5, 'Islem kontrolden gecmedi (ControlStep, hata 671).', 'raised by ControlStep, PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (672, 'ABI672', 5, 'Islem kontrolden gecmedi (RoamConfCallOnValidationStep, hata 672).', 'raised by RoamConfCallOnValidationStep, RoamingSixMonthControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (673, 'ABI673', 5, 'Islem kontrolden gecmedi (RoamConfCallOnValidationStep, hata 673).', 'raised by RoamConfCallOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (696, 'ABI696', 3, 'Islem sirasinda hata olustu (VpnUpdateShortNumberStep, hata 696).', 'raised by VpnUpdateShortNumberStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (721, 'ABI721', 5, 'Islem kontrolden gecmedi (RoamingDebtControlStep, hata 721).', 'raised by RoamingDebtControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (722, 'ABI722', 5, 'Islem kontrolden gecmedi (ATSSendLetterValidationStep, hata 722).', 'raised by ATSSendLetterValidationStep, ATSSendMailValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (761, 'ABI761', 5, 'Islem kontrolden gecmedi (WpbxEmployeeUnsubscriptionValidationStep, hata 761).', 'raised by WpbxEmployeeUnsubscriptionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (762, 'ABI762', 5, 'Islem kontrolden gecmedi (ThreeG2G3GSMSTransitionValidationStep, hata 762).', 'raised by ThreeG2G3GSMSTransitionValidationStep, ThreeG2G3GTransitionValidationStep, ThreeG3G2GTransitionValidationStep, ThreeG3GServiceExisten');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (763, 'ABI763', 5, 'Islem kontrolden gecmedi (InvoiceDetailQuerySubscriptionControlStep, hata 763).', 'raised by InvoiceDetailQuerySubscriptionControlStep, InvoiceDetailQuerySubscriptionExecutionStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (764, 'ABI764', 5, 'Islem kontrolden gecmedi (InvoiceDetailQuerySubscriptionControlStep, hata 764).', 'raised by InvoiceDetailQuerySubscriptionControlStep, InvoiceDetailQuerySubscriptionExecutionStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (768, 'ABI768', 5, 'Islem kontrolden gecmedi (InternationalCallOffValidationStep, hata 768).', 'raised by InternationalCallOffValidationStep, InternationalCallOnValidationStep, InvoiceDetailQuerySubscriptionControlStep, RoamingOffValidatio');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (769, 'ABI769', 3, 'Islem sirasinda hata olustu (VpnSubscriptionUtil, hata 769).', 'raised by VpnSubscriptionUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (770, 'ABI770', 5, 'Islem kontrolden gecmedi (InternationalCallOnValidationStep, hata 770).', 'raised by InternationalCallOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (771, 'ABI771', 5, 'Islem kontrolden gecmedi (InternationalCallOffValidationStep, hata 771).', 'raised by InternationalCallOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (772, 'ABI772', 5, 'Islem kontrolden gecmedi (RoamingOffValidationStep, hata 772).', 'raised by RoamingOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (773, 'ABI773', 5, 'Islem kontrolden gecmedi (RoamingOnValidationStep, hata 773).', 'raised by RoamingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (774, 'ABI774', 5, 'Islem kontrolden gecmedi (RoamingOnValidationStep, hata 774).', 'raised by RoamingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (775, 'ABI775', 5, 'Islem kontrolden gecmedi (RoamingOnValidationStep, hata 775).', 'raised by RoamingOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (778, 'ABI778', 5, 'Islem kontrolden gecmedi (InvoiceCopyDetailValidationStep, hata 778).', 'raised by InvoiceCopyDetailValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (780, 'ABI780', 3, 'Islem sirasinda hata olustu (RatePlanOperationsClient, hata 780).', 'raised by RatePlanOperationsClient');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (783, 'ABI783', 5, 'Islem kontrolden gecmedi (WpbxEmployeeSubscriptionValidationStep, hata 783).', 'raised by WpbxEmployeeSubscriptionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (785, 'ABI785', 5, 'Islem kontrolden gecmedi (PortinControlStep, hata 785).', 'raised by PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (786, 'ABI786', 5, 'Islem kontrolden gecmedi (ItemizedBillValidationStep, hata 786).', 'raised by ItemizedBillValidationStep, LimitedInvoicePrintValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (789, 'ABI789', 5, 'Islem kontrolden gecmedi (ChatServicesOnValidationStep, hata 789).', 'raised by ChatServicesOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (790, 'ABI790', 5, 'Islem kontrolden gecmedi (ChatServicesOffValidationStep, hata 790).', 'raised by ChatServicesOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (791, 'ABI791', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 791).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (792, 'ABI792', 5, 'Islem kontrolden gecmedi (PortinControlStep, hata 792).', 'raised by PortinControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (796, 'ABI796', 3, 'Islem sirasinda hata olustu (MnpPortinProcess, hata 796).', 'raised by MnpPortinProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (797, 'ABI797', 3, 'Islem sirasinda hata olustu (MnpPortinProcess, hata 797).', 'raised by MnpPortinProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (798, 'ABI798', 3, 'Islem sirasinda hata olustu (MnpPortinProcess, hata 798).', 'raised by MnpPortinProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (799, 'ABI799', 5, 'Islem kontrolden gecmedi (ItemizedBillValidationStep, hata 799).', 'raised by ItemizedBillValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (800, 'ABI800', 5, 'Islem kontrolden gecmedi (ItemizedBillValidationStep, hata 800).', 'raised by ItemizedBillValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2035, 'ABI2035', 5, 'Islem kontrolden gecmedi (ApnActivateValidationStep, hata 2035).', 'raised by ApnActivateValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2036, 'ABI2036', 5, 'Islem kontrolden gecmedi (ApnDeactivateValidationStep, hata 2036).', 'raised by ApnDeactivateValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2039, 'ABI2039', 5, 'Islem kontrolden gecmedi (SecureInternetAssignmentValidationStep, hata 2039).', 'raised by SecureInternetAssignmentValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2040, 'ABI2040', 5, 'Islem kontrolden gecmedi (SecureInternetAssignmentValidationStep, hata 2040).', 'raised by SecureInternetAssignmentValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2041, 'ABI2041', 5, 'Islem kontrolden gecmedi (SecureInternetAssignmentValidationStep, hata 2041).', 'raised by SecureInternetAssignmentValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2042, 'ABI2042', 3, 'Islem sirasinda hata olustu (SubscribeSecureInternetStep, hata 2042).', 'raised by SubscribeSecureInternetStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2044, 'ABI2044', 3, 'Islem sirasinda hata olustu (SecureInternetAssignmentStep, hata 2044).', 'raised by SecureInternetAssignmentStep, SecureInternetUnassignmentStep, StaticIPSubscriptionCreateStep, StaticIPUnsubscriptionCreateStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2045, 'ABI2045', 3, 'Islem sirasinda hata olustu (MimzaSendAgreementStep, hata 2045).', 'raised by MimzaSendAgreementStep, SecureInternetAssignmentStep, SecureInternetUnassignmentStep, StaticIPSubscriptionCreateStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2046, 'ABI2046', 3, 'Islem sirasinda hata olustu (SecureInternetAssignmentStep, hata 2046).', 'raised by SecureInternetAssignmentStep, SecureInternetUnassignmentStep, StaticIPSubscriptionCreateStep, StaticIPUnsubscriptionCreateStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2050, 'ABI2050', 3, 'Islem sirasinda hata olustu (FuzzyMatchingInfo, hata 2050).', 'raised by FuzzyMatchingInfo');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2051, 'ABI2051', 3, 'Islem sirasinda hata olustu (FuzzyMatchingInfo, hata 2051).', 'raised by FuzzyMatchingInfo');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2054, 'EB10115', 5, 'Islem kontrolden gecmedi (BarrDebarrValidationStep, hata 2054).', 'raised by BarrDebarrValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2055, 'EB10182', 5, 'Islem kontrolden gecmedi (BarrDebarrValidationStep, hata 2055).', 'raised by BarrDebarrValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2056, 'EB10183', 5, 'Islem kontrolden gecmedi (BarrDebarrValidationStep, hata 2056).', 'raised by BarrDebarrValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2057, 'ABI2057', 3, 'Islem sirasinda hata olustu (MobilImzaChangeChargingPeriodProcess, hata 2057).', 'raised by MobilImzaChangeChargingPeriodProcess, MobilImzaProcess, MobilImzaUnSubscribeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2058, 'ABI2058', 3, 'Islem sirasinda hata olustu (MobilImzaChangeChargingPeriodProcess, hata 2058).', 'raised by MobilImzaChangeChargingPeriodProcess, MobilImzaProcess, MobilImzaUnSubscribeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2059, 'ABI2059', 3, 'Islem sirasinda hata olustu (MobilImzaChangeChargingPeriodProcess, hata 2059).', 'raised by MobilImzaChangeChargingPeriodProcess, MobilImzaProcess, MobilImzaUnSubscribeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2060, 'ABI2060', 3, 'Islem sirasinda hata olustu (MobilImzaChangeChargingPeriodProcess, hata 2060).', 'raised by MobilImzaChangeChargingPeriodProcess, MobilImzaProcess, MobilImzaUnSubscribeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2061, 'ABI2061', 3, 'Islem sirasinda hata olustu (MobilImzaUnSubscribeProcess, hata 2061).', 'raised by MobilImzaUnSubscribeProcess');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2062, 'ABI2062', 5, 'Islem kontrolden gecmedi (ThreeG2G3GTransitionValidationStep, hata 2062).', 'raised by ThreeG2G3GTransitionValidationStep, ThreeG3G2GTransitionValidationStep, ThreeG3GServiceExistenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2063, 'ABI2063', 5, 'Islem kontrolden gecmedi (BasicConvergenceValidationStep, hata 2063).', 'raised by BasicConvergenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2067, 'ABI2067', 3, 'Islem sirasinda hata olustu (PromotionAssignStep, hata 2067).', 'raised by PromotionAssignStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2070, 'ABI2070', 5, 'Islem kontrolden gecmedi (ReferenceGsmValidationUtil, hata 2070).', 'raised by ReferenceGsmValidationUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2071, 'ABI2071', 5, 'Islem kontrolden gecmedi (ReferenceGsmValidationUtil, hata 2071).', 'raised by ReferenceGsmValidationUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2072, 'ABI2072', 5, 'Islem kontrolden gecmedi (ReferenceGsmValidationUtil, hata 2072).', 'raised by ReferenceGsmValidationUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2073, 'ABI2073', 5, 'Islem kontrolden gecmedi (ReferenceGsmValidationUtil, hata 2073).', 'raised by ReferenceGsmValidationUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2074, 'ABI2074', 5, 'Islem kontrolden gecmedi (ReferenceGsmValidationUtil, hata 2074).', 'raised by ReferenceGsmValidationUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2075, 'ABI2075', 5, 'Islem kontrolden gecmedi (ReferenceGsmValidationUtil, hata 2075).', 'raised by ReferenceGsmValidationUtil');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2077, 'ABI2077', 5, 'Islem kontrolden gecmedi (AbstractControlStep, hata 2077).', 'raised by AbstractControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2079, 'ABI2079', 5, 'Islem kontrolden gecmedi (StaticIPSubscriptionSOValidationStep, hata 2079).', 'raised by StaticIPSubscriptionSOValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2080, 'ABI2080', 3, 'Islem sirasinda hata olustu (PaymentDeBarrStep, hata 2080).', 'raised by PaymentDeBarrStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2082, 'ABI2082', 3, 'Islem sirasinda hata olustu (WpbxPlatformClient, hata 2082).', 'raised by WpbxPlatformClient');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2083, 'ABI2083', 5, 'Islem kontrolden gecmedi (GprsActivationAlreadyOnControlStep, hata 2083).', 'raised by GprsActivationAlreadyOnControlStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2087, 'ABI2087', 5, 'Islem kontrolden gecmedi (ClipOnValidationStep, hata 2087).', 'raised by ClipOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2088, 'ABI2088', 5, 'Islem kontrolden gecmedi (ClipOffValidationStep, hata 2088).', 'raised by ClipOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2089, 'ABI2089', 5, 'Islem kontrolden gecmedi (ColpOnValidationStep, hata 2089).', 'raised by ColpOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2090, 'ABI2090', 5, 'Islem kontrolden gecmedi (ColpOffValidationStep, hata 2090).', 'raised by ColpOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2091, 'ABI2091', 5, 'Islem kontrolden gecmedi (ColrOnValidationStep, hata 2091).', 'raised by ColrOnValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2092, 'ABI2092', 5, 'Islem kontrolden gecmedi (ColrOffValidationStep, hata 2092).', 'raised by ColrOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2093, 'ABI201302', 3, 'Islem sirasinda hata olustu (NoticeToMainMsisdnStep, hata 2093).', 'raised by NoticeToMainMsisdnStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2094, 'ABI2094', 5, 'Islem kontrolden gecmedi (SecureInternetUnassignmentValidationStep, hata 2094).', 'raised by SecureInternetUnassignmentValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2095, 'ABI2095', 5, 'Islem kontrolden gecmedi (WpbxEmployeeSubscriptionValidationStep, hata 2095).', 'raised by WpbxEmployeeSubscriptionValidationStep, WpbxEmployeeUnsubscriptionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2096, 'ABI2096', 3, 'Islem sirasinda hata olustu (WpbxEmployeeChargingStep, hata 2096).', 'raised by WpbxEmployeeChargingStep, WpbxEmployeeSubscriptionUccsStep, WpbxEmployeeUnsubscriptionUccsStep');
-- flow statuses
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (1, 'ENTRY');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (2, 'WAIT APPROVE');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (3, 'REJECT');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (4, 'ERRONEOUS');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (5, 'PROCESSING');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (6, 'FINISHED');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (7, 'CANCELLED');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (8, 'INVALID');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (9, 'INVALID');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (10, 'INVALID');
INSERT INTO TFLOW_STATUS (NFLOW_STATUS_ID, VDESC) VALUES (11, 'INVALID');
-- order types with a process class (the class that runs their flow)
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (1, 'NewSubscription', 'com.sysabex.abi.process.NewSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (3, 'MobilImza', 'com.sysabex.abi.process.MobilImzaProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (4, 'MobilImzaPasswordChange', 'com.sysabex.abi.process.MobilImzaPasswordChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (5, 'MobilImzaUnSubscribe', 'com.sysabex.abi.process.MobilImzaUnSubscribeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (6, 'RoamingOn', 'com.sysabex.abi.process.RoamingOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (7, 'RoamingOff', 'com.sysabex.abi.process.RoamingOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (10, 'MimzaCertificateSuspend', 'com.sysabex.abi.process.MimzaCertificateSuspendProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (11, 'MimzaCertificateActivate', 'com.sysabex.abi.process.MimzaCertificateActivateProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (12, 'MobilImzaPasswordRenewal', 'com.sysabex.abi.process.MobilImzaPasswordRenewalProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (13, 'MobilImzaCertificateRenewal', 'com.sysabex.abi.process.MobilImzaCertificateRenewalProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (14, 'MobilImzaChangeChargingPeriod', 'com.sysabex.abi.process.MobilImzaChangeChargingPeriodProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (15, 'BasicConvergence', 'com.sysabex.abi.process.BasicConvergenceProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (20, 'MnpPortin', 'com.sysabex.abi.process.MnpPortinProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (21, 'PortOut', 'com.sysabex.abi.process.PortOutProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (23, 'VpnEmployeeSubscription', 'com.sysabex.abi.process.VpnEmployeeSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (27, 'MnpPrePortin', 'com.sysabex.abi.process.MnpPrePortinProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (29, 'GiftMilSubscription', 'com.sysabex.abi.process.GiftMilSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (30, 'GiftMilUnSubscription', 'com.sysabex.abi.process.GiftMilUnSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (31, 'GiftMilUpdateSubscription', 'com.sysabex.abi.process.GiftMilUpdateSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (33, 'ClirOn', 'com.sysabex.abi.process.ClirOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (34, 'ClirOff', 'com.sysabex.abi.process.ClirOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (40, 'InternationalCallOn', 'com.sysabex.abi.process.InternationalCallOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (41, 'InternationalCallOff', 'com.sysabex.abi.process.InternationalCallOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (42, 'DirectoryListingOn', 'com.sysabex.abi.process.DirectoryListingOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (43, 'DirectoryListingOff', 'com.sysabex.abi.process.DirectoryListingOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (44, 'InitiatedReversalReactivation', 'com.sysabex.abi.process.InitiatedReversalReactivationProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (45, 'InitiatedReversalDeactivation', 'com.sysabex.abi.process.InitiatedReversalDeactivationProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (49, 'OzelCellOylamaOn', 'com.sysabex.abi.process.OzelCellOylamaOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (50, 'OzelCellOylamaOff', 'com.sysabex.abi.process.OzelCellOylamaOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (51, 'OzelCellSatinAlmaOn', 'com.sysabex.abi.process.OzelCellSatinAlmaOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (52, 'OzelCellSatinAlmaOff', 'com.sysabex.abi.process.OzelCellSatinAlmaOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (53, 'OzelCellSmsOn', 'com.sysabex.abi.process.OzelCellSmsOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (54, 'OzelCellSmsOff', 'com.sysabex.abi.process.OzelCellSmsOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (56, 'AnonymousCallerRejectionOn', 'com.sysabex.abi.process.AnonymousCallerRejectionOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (57, 'AnonymousCallerRejectionOff', 'com.sysabex.abi.process.AnonymousCallerRejectionOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (60, 'SimPhoneBookCopy', 'com.sysabex.abi.process.SimPhoneBookCopyProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (61, 'CorporateUserInfoChange', 'com.sysabex.abi.process.CorporateUserInfoChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (62, 'SimCardChange', 'com.sysabex.abi.process.SimCardChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (65, 'SmsBarringIncoming', 'com.sysabex.abi.process.SmsBarringIncomingProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (66, 'SmsDebarringIncoming', 'com.sysabex.abi.process.SmsDebarringIncomingProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (67, 'SmsBarringOutgoing', 'com.sysabex.abi.process.SmsBarringOutgoingProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (68, 'SmsDebarringOutgoing', 'com.sysabex.abi.process.SmsDebarringOutgoingProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (70, 'GprsActivation', 'com.sysabex.abi.process.GprsActivationProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (71, 'GprsDeactivation', 'com.sysabex.abi.process.GprsDeactivationProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (74, 'WirelessPbxCompanySubscription', 'com.sysabex.abi.process.WirelessPbxCompanySubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (75, 'WirelessPbxCompanyUnsubscription', 'com.sysabex.abi.process.WirelessPbxCompanyUnsubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (76, 'WirelessPbxEmployeeSubscription', 'com.sysabex.abi.process.WirelessPbxEmployeeSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (77, 'WirelessPbxEmployeeNumberChange', 'com.sysabex.abi.process.WirelessPbxEmployeeNumberChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (78, 'WirelessPbxEmployeeUnsubscription', 'com.sysabex.abi.process.WirelessPbxEmployeeUnsubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (80, 'PremiumRatedServicesOn', 'com.sysabex.abi.process.PremiumRatedServicesOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (81, 'PremiumRatedServicesOff', 'com.sysabex.abi.process.PremiumRatedServicesOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (84, 'ReceivedReversalReactivation', 'com.sysabex.abi.process.ReceivedReversalReactivationProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (85, 'ReceivedReversalDeactivation', 'com.sysabex.abi.process.ReceivedReversalDeactivationProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (87, 'WirelessPbxCompanyNumberChange', 'com.sysabex.abi.process.WirelessPbxCompanyNumberChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (88, 'ItemizedBill', 'com.sysabex.abi.process.ItemizedBillProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (89, 'LimitedInvoicePrint', 'com.sysabex.abi.process.LimitedInvoicePrintProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (90, 'TaxExemption', 'com.sysabex.abi.process.TaxExemptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (91, 'MimzaUnsubscribeAndReAuthorize', 'com.sysabex.abi.process.MimzaUnsubscribeAndReAuthorizeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (92, 'TransitionFrom3GTo2G', 'com.sysabex.abi.process.TransitionFrom3GTo2GProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (94, 'VideoCallTransition', 'com.sysabex.abi.process.VideoCallTransitionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (96, 'PTTSubscriptionOn', 'com.sysabex.abi.process.PTTSubscriptionOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (97, 'PTTSubscriptionOff', 'com.sysabex.abi.process.PTTSubscriptionOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (98, 'TransitionFrom2GTo3G', 'com.sysabex.abi.process.TransitionFrom2GTo3GProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (99, 'ThreeGOn', 'com.sysabex.abi.process.ThreeGOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (101, 'SubsReqDeBarr', 'com.sysabex.abi.process.SubsReqDeBarrProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (102, 'SubsReqBarrMtc', 'com.sysabex.abi.process.SubsReqBarrMtcProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (104, 'TariffChange', 'com.sysabex.abi.process.TariffChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (105, 'SubsReqBarrMoc', 'com.sysabex.abi.process.SubsReqBarrMocProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (106, 'PaymenDeBarr', 'com.sysabex.abi.process.PaymenDeBarrProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (109, 'VpnEmployeeUnsubscription', 'com.sysabex.abi.process.VpnEmployeeUnsubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (112, 'RoamConfCallOn', 'com.sysabex.abi.process.RoamConfCallOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (113, 'RoamConfCallOff', 'com.sysabex.abi.process.RoamConfCallOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (114, 'VpnRestriction', 'com.sysabex.abi.process.VpnRestrictionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (116, 'DataProductTypeChange', 'com.sysabex.abi.process.DataProductTypeChangeProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (117, 'VpnShortNumberUpdate', 'com.sysabex.abi.process.VpnShortNumberUpdateProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (118, 'InvoiceCopyDetail', 'com.sysabex.abi.process.InvoiceCopyDetailProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (119, 'ATSSendMail', 'com.sysabex.abi.process.ATSSendMailProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (120, 'ATSSendLetter', 'com.sysabex.abi.process.ATSSendLetterProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (121, 'InvoiceDetailQuerySubscription', 'com.sysabex.abi.process.InvoiceDetailQuerySubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (122, 'VpnSubscription', 'com.sysabex.abi.process.VpnSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (124, 'ActivationMessagesPermOn', 'com.sysabex.abi.process.ActivationMessagesPermOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (125, 'ActivationMessagesPermOff', 'com.sysabex.abi.process.ActivationMessagesPermOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (130, 'ChatServicesOn', 'com.sysabex.abi.process.ChatServicesOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (131, 'ChatServicesOff', 'com.sysabex.abi.process.ChatServicesOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (134, 'ApnActivate', 'com.sysabex.abi.process.ApnActivateProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (135, 'ApnDeactivate', 'com.sysabex.abi.process.ApnDeactivateProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (143, 'SecureInternetAssignment', 'com.sysabex.abi.process.SecureInternetAssignmentProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (144, 'SecureInternetUnassignment', 'com.sysabex.abi.process.SecureInternetUnassignmentProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (145, 'MissingDocumentDebarr', 'com.sysabex.abi.process.MissingDocumentDebarrProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (146, 'MissingDocumentBarr', 'com.sysabex.abi.process.MissingDocumentBarrProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (148, 'PromotionAssign', 'com.sysabex.abi.process.PromotionAssignProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (150, 'StaticIPSubscription', 'com.sysabex.abi.process.StaticIPSubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (152, 'StaticIPUnsubscription', 'com.sysabex.abi.process.StaticIPUnsubscriptionProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (156, 'ClipOn', 'com.sysabex.abi.process.ClipOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (157, 'ClipOff', 'com.sysabex.abi.process.ClipOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (159, 'ColpOn', 'com.sysabex.abi.process.ColpOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (160, 'ColpOff', 'com.sysabex.abi.process.ColpOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (162, 'ColrOn', 'com.sysabex.abi.process.ColrOnProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (163, 'ColrOff', 'com.sysabex.abi.process.ColrOffProcess');
INSERT INTO TORDER_TYPE (NORDER_TYPE_ID, VDESC, VPROCESS_CLASS) VALUES (17, 'TakeOver', NULL);
-- transitions: order type, process id, flow status id, sequence, success process/flow, failed process/flow,
-- error process/flow, order based, switch, stopper, exception id, description. A product enters at (1, 1);
-- a step at process P runs at (P, 5), and again at (P, 4) after an error; a wait is reached at (P, 1),
-- stands at (P, 2) and goes on from (P, 5) once approved, or ends from (P, 3) once rejected.
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 1, 1, 0, 380, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 380, 5, 1, 381, 5, 380, 4, 380, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 380, 4, 2, 381, 5, 380, 4, 380, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 381, 5, 3, 382, 5, 381, 4, 381, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 381, 4, 4, 382, 5, 381, 4, 381, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 382, 5, 5, 383, 5, 382, 4, 382, 4, 0, NULL, NULL, NULL, 'ATSSendLetterExecutionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 382, 4, 6, 383, 5, 382, 4, 382, 4, 0, NULL, NULL, NULL, 'ATSSendLetterExecutionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 383, 5, 7, 383, 6, 383, 4, 383, 4, 0, NULL, NULL, NULL, 'ATSSendLetterContactHistoryStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (120, 383, 4, 8, 383, 6, 383, 4, 383, 4, 0, NULL, NULL, NULL, 'ATSSendLetterContactHistoryStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 1, 1, 0, 376, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 376, 5, 1, 377, 5, 376, 4, 376, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 376, 4, 2, 377, 5, 376, 4, 376, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 377, 5, 3, 378, 5, 377, 4, 377, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 377, 4, 4, 378, 5, 377, 4, 377, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 378, 5, 5, 379, 5, 378, 4, 378, 4, 0, NULL, NULL, NULL, 'ATSSendMailExecutionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 378, 4, 6, 379, 5, 378, 4, 378, 4, 0, NULL, NULL, NULL, 'ATSSendMailExecutionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 379, 5, 7, 379, 6, 379, 4, 379, 4, 0, NULL, NULL, NULL, 'ATSSendMailContactHistoryStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (119, 379, 4, 8, 379, 6, 379, 4, 379, 4, 0, NULL, NULL, NULL, 'ATSSendMailContactHistoryStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 1, 1, 0, 426, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 426, 5, 1, 427, 5, 426, 4, 426, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 426, 4, 2, 427, 5, 426, 4, 426, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 427, 5, 3, 428, 5, 427, 4, 427, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 427, 4, 4, 428, 5, 427, 4, 427, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 428, 5, 5, 428, 6, 428, 4, 428, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (125, 428, 4, 6, 428, 6, 428, 4, 428, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 1, 1, 0, 423, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 423, 5, 1, 424, 5, 423, 4, 423, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 423, 4, 2, 424, 5, 423, 4, 423, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 424, 5, 3, 425, 5, 424, 4, 424, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 424, 4, 4, 425, 5, 424, 4, 424, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 425, 5, 5, 425, 6, 425, 4, 425, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (124, 425, 4, 6, 425, 6, 425, 4, 425, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 1, 1, 0, 140, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 140, 5, 1, 141, 5, 140, 4, 140, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionValidationStep.getStepForOff()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 140, 4, 2, 141, 5, 140, 4, 140, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionValidationStep.getStepForOff() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 141, 5, 3, 142, 5, 141, 4, 141, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 141, 4, 4, 142, 5, 141, 4, 141, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 142, 5, 5, 74, 5, 142, 4, 142, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionStep.forOff()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 142, 4, 6, 74, 5, 142, 4, 142, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionStep.forOff() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 74, 5, 7, 517, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStep(AnonymousCallerRejectionUtils.createRequestLog("Islem_deaktif"))');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 74, 4, 8, 517, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStep(AnonymousCallerRejectionUtils.createRequestLog("Islem_deaktif")) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (57, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 1, 1, 0, 137, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 137, 5, 1, 138, 5, 137, 4, 137, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionValidationStep.getStepForOn()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 137, 4, 2, 138, 5, 137, 4, 137, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionValidationStep.getStepForOn() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 138, 5, 3, 139, 5, 138, 4, 138, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 138, 4, 4, 139, 5, 138, 4, 138, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 139, 5, 5, 74, 5, 139, 4, 139, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionStep.forOn()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 139, 4, 6, 74, 5, 139, 4, 139, 4, 0, NULL, NULL, NULL, 'AnonymousCallerRejectionStep.forOn() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 74, 5, 7, 517, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStep(AnonymousCallerRejectionUtils.createRequestLog("Islem_aktif"))');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 74, 4, 8, 517, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStep(AnonymousCallerRejectionUtils.createRequestLog("Islem_aktif")) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (56, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 1, 1, 0, 446, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 446, 5, 1, 484, 5, 446, 4, 446, 4, 0, NULL, NULL, NULL, 'ApnActivateValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 446, 4, 2, 484, 5, 446, 4, 446, 4, 0, NULL, NULL, NULL, 'ApnActivateValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 484, 5, 3, 447, 5, 484, 4, 484, 4, 0, NULL, NULL, NULL, 'ApnBscsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 484, 4, 4, 447, 5, 484, 4, 484, 4, 0, NULL, NULL, NULL, 'ApnBscsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 447, 5, 5, 447, 6, 447, 4, 447, 4, 0, NULL, NULL, NULL, 'ApnActivateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (134, 447, 4, 6, 447, 6, 447, 4, 447, 4, 0, NULL, NULL, NULL, 'ApnActivateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (135, 1, 1, 0, 448, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (135, 448, 5, 1, 449, 5, 448, 4, 448, 4, 0, NULL, NULL, NULL, 'ApnDeactivateValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (135, 448, 4, 2, 449, 5, 448, 4, 448, 4, 0, NULL, NULL, NULL, 'ApnDeactivateValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (135, 449, 5, 3, 449, 6, 449, 4, 449, 4, 0, NULL, NULL, NULL, 'ApnDeactivateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (135, 449, 4, 4, 449, 6, 449, 4, 449, 4, 0, NULL, NULL, NULL, 'ApnDeactivateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 1, 1, 0, 52, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 52, 5, 1, 487, 5, 52, 4, 52, 4, 0, NULL, NULL, NULL, 'CheckDealerSalesRestrictionsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 52, 4, 2, 487, 5, 52, 4, 52, 4, 0, NULL, NULL, NULL, 'CheckDealerSalesRestrictionsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 487, 5, 3, 488, 5, 487, 4, 487, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_INFO_MESSAGE_BASIC_CONVERGENCE")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 487, 4, 4, 488, 5, 487, 4, 487, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_INFO_MESSAGE_BASIC_CONVERGENCE") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 488, 5, 5, 489, 5, 488, 4, 488, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSiebelCallListStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 488, 4, 6, 489, 5, 488, 4, 488, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSiebelCallListStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 489, 5, 7, 490, 5, 530, 5, 489, 4, 0, NULL, NULL, NULL, 'BasicConvergenceValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 489, 4, 8, 490, 5, 530, 5, 489, 4, 0, NULL, NULL, NULL, 'BasicConvergenceValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 490, 5, 9, 491, 5, 490, 4, 490, 4, 0, NULL, NULL, NULL, 'EnqueueToAQStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 490, 4, 10, 491, 5, 490, 4, 490, 4, 0, NULL, NULL, NULL, 'EnqueueToAQStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 491, 5, 11, 514, 5, 531, 5, 491, 4, 0, NULL, NULL, NULL, 'BasicConvergenceValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 491, 4, 12, 514, 5, 531, 5, 491, 4, 0, NULL, NULL, NULL, 'BasicConvergenceValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 514, 5, 13, 492, 5, 514, 4, 514, 4, 0, NULL, NULL, NULL, 'EnqueueToAQStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 514, 4, 14, 492, 5, 514, 4, 514, 4, 0, NULL, NULL, NULL, 'EnqueueToAQStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 492, 5, 15, 493, 5, 492, 4, 492, 4, 0, NULL, NULL, NULL, 'EnqueueToAQStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 492, 4, 16, 493, 5, 492, 4, 492, 4, 0, NULL, NULL, NULL, 'EnqueueToAQStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 493, 5, 17, 496, 5, 493, 4, 493, 4, 0, NULL, NULL, NULL, 'BasicConvergencePostMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 493, 4, 18, 496, 5, 493, 4, 493, 4, 0, NULL, NULL, NULL, 'BasicConvergencePostMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 496, 5, 19, 498, 5, 494, 5, 496, 4, 0, NULL, NULL, NULL, 'BasicConvergenceChurnControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 496, 4, 20, 498, 5, 494, 5, 496, 4, 0, NULL, NULL, NULL, 'BasicConvergenceChurnControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 498, 5, 21, 498, 6, 498, 4, 498, 4, 0, NULL, NULL, NULL, 'BasicConvergenceToskaAddressToAbiStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 498, 4, 22, 498, 6, 498, 4, 498, 4, 0, NULL, NULL, NULL, 'BasicConvergenceToskaAddressToAbiStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 530, 5, 23, 530, 6, 530, 4, 530, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_OTD_VALID_FAIL_DEAKTICATION")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 530, 4, 24, 530, 6, 530, 4, 530, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_OTD_VALID_FAIL_DEAKTICATION") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 531, 5, 25, 531, 6, 531, 4, 531, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_OTD_VALID_FAIL_DEAKTICATION")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 531, 4, 26, 531, 6, 531, 4, 531, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_OTD_VALID_FAIL_DEAKTICATION") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 494, 5, 27, 494, 6, 494, 4, 494, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_CONVINCE_MESSAGE_BASIC_CONVERGENCE")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (15, 494, 4, 28, 494, 6, 494, 4, 494, 4, 0, NULL, NULL, NULL, 'BasicConvergenceSendSMSToUserStep("VSMS_CHURN_CONVINCE_MESSAGE_BASIC_CONVERGENCE") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 1, 1, 0, 441, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 441, 5, 1, 442, 5, 441, 4, 441, 4, 0, NULL, NULL, NULL, 'ChatServicesOffValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 441, 4, 2, 442, 5, 441, 4, 441, 4, 0, NULL, NULL, NULL, 'ChatServicesOffValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 442, 5, 3, 443, 5, 442, 4, 442, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 442, 4, 4, 443, 5, 442, 4, 442, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 443, 5, 5, 517, 5, 443, 4, 443, 4, 0, NULL, NULL, NULL, 'ChatServicesOffStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 443, 4, 6, 517, 5, 443, 4, 443, 4, 0, NULL, NULL, NULL, 'ChatServicesOffStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 517, 5, 7, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (131, 517, 4, 8, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 1, 1, 0, 437, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 437, 5, 1, 438, 5, 437, 4, 437, 4, 0, NULL, NULL, NULL, 'ChatServicesOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 437, 4, 2, 438, 5, 437, 4, 437, 4, 0, NULL, NULL, NULL, 'ChatServicesOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 438, 5, 3, 439, 5, 438, 4, 438, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 438, 4, 4, 439, 5, 438, 4, 438, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 439, 5, 5, 440, 5, 439, 4, 439, 4, 0, NULL, NULL, NULL, 'ChatServicesOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 439, 4, 6, 440, 5, 439, 4, 439, 4, 0, NULL, NULL, NULL, 'ChatServicesOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 440, 5, 7, 517, 5, 440, 4, 440, 4, 0, NULL, NULL, NULL, 'ChatServicesOnInsertDocStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 440, 4, 8, 517, 5, 440, 4, 440, 4, 0, NULL, NULL, NULL, 'ChatServicesOnInsertDocStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (130, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 1, 1, 0, 519, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 519, 5, 1, 518, 5, 519, 4, 519, 4, 0, NULL, NULL, NULL, 'ClipOffValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 519, 4, 2, 518, 5, 519, 4, 519, 4, 0, NULL, NULL, NULL, 'ClipOffValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 518, 5, 3, 517, 5, 518, 4, 518, 4, 0, NULL, NULL, NULL, 'ClipOffStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 518, 4, 4, 517, 5, 518, 4, 518, 4, 0, NULL, NULL, NULL, 'ClipOffStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (157, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 1, 1, 0, 515, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 515, 5, 1, 516, 5, 515, 4, 515, 4, 0, NULL, NULL, NULL, 'ClipOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 515, 4, 2, 516, 5, 515, 4, 515, 4, 0, NULL, NULL, NULL, 'ClipOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 516, 5, 3, 517, 5, 516, 4, 516, 4, 0, NULL, NULL, NULL, 'ClipOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 516, 4, 4, 517, 5, 516, 4, 516, 4, 0, NULL, NULL, NULL, 'ClipOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (156, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 1, 1, 0, 84, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 84, 5, 1, 85, 5, 84, 4, 84, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 84, 4, 2, 85, 5, 84, 4, 84, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 85, 5, 3, 86, 5, 85, 4, 85, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 85, 4, 4, 86, 5, 85, 4, 85, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 86, 5, 5, 517, 5, 86, 4, 86, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 86, 4, 6, 517, 5, 86, 4, 86, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 517, 5, 7, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (34, 517, 4, 8, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 1, 1, 0, 81, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 81, 5, 1, 82, 5, 81, 4, 81, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 81, 4, 2, 82, 5, 81, 4, 81, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 82, 5, 3, 83, 5, 82, 4, 82, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 82, 4, 4, 83, 5, 82, 4, 82, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 83, 5, 5, 517, 5, 83, 4, 83, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 83, 4, 6, 517, 5, 83, 4, 83, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 517, 5, 7, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (33, 517, 4, 8, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 1, 1, 0, 522, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 522, 5, 1, 523, 5, 522, 4, 522, 4, 0, NULL, NULL, NULL, 'ColpOffValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 522, 4, 2, 523, 5, 522, 4, 522, 4, 0, NULL, NULL, NULL, 'ColpOffValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 523, 5, 3, 517, 5, 523, 4, 523, 4, 0, NULL, NULL, NULL, 'ColpOffStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 523, 4, 4, 517, 5, 523, 4, 523, 4, 0, NULL, NULL, NULL, 'ColpOffStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (160, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 1, 1, 0, 520, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 520, 5, 1, 521, 5, 520, 4, 520, 4, 0, NULL, NULL, NULL, 'ColpOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 520, 4, 2, 521, 5, 520, 4, 520, 4, 0, NULL, NULL, NULL, 'ColpOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 521, 5, 3, 517, 5, 521, 4, 521, 4, 0, NULL, NULL, NULL, 'ColpOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 521, 4, 4, 517, 5, 521, 4, 521, 4, 0, NULL, NULL, NULL, 'ColpOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (159, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 1, 1, 0, 526, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 526, 5, 1, 527, 5, 526, 4, 526, 4, 0, NULL, NULL, NULL, 'ColrOffValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 526, 4, 2, 527, 5, 526, 4, 526, 4, 0, NULL, NULL, NULL, 'ColrOffValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 527, 5, 3, 517, 5, 527, 4, 527, 4, 0, NULL, NULL, NULL, 'ColrOffStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 527, 4, 4, 517, 5, 527, 4, 527, 4, 0, NULL, NULL, NULL, 'ColrOffStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (163, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 1, 1, 0, 524, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 524, 5, 1, 525, 5, 524, 4, 524, 4, 0, NULL, NULL, NULL, 'ColrOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 524, 4, 2, 525, 5, 524, 4, 524, 4, 0, NULL, NULL, NULL, 'ColrOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 525, 5, 3, 517, 5, 525, 4, 525, 4, 0, NULL, NULL, NULL, 'ColrOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 525, 4, 4, 517, 5, 525, 4, 525, 4, 0, NULL, NULL, NULL, 'ColrOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (162, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 1, 1, 0, 174, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 174, 5, 1, 175, 5, 174, 4, 174, 4, 0, NULL, NULL, NULL, 'CorporateUserInfoChangeValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 174, 4, 2, 175, 5, 174, 4, 174, 4, 0, NULL, NULL, NULL, 'CorporateUserInfoChangeValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 175, 5, 3, 74, 5, 175, 4, 175, 4, 0, NULL, NULL, NULL, 'CorporateUserInfoChangeApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 175, 4, 4, 74, 5, 175, 4, 175, 4, 0, NULL, NULL, NULL, 'CorporateUserInfoChangeApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 74, 5, 5, 176, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 74, 4, 6, 176, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 176, 5, 7, 177, 5, 176, 4, 176, 4, 0, NULL, NULL, NULL, 'CorporateUserInfoChangeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 176, 4, 8, 177, 5, 176, 4, 176, 4, 0, NULL, NULL, NULL, 'CorporateUserInfoChangeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 177, 5, 9, 178, 5, 177, 4, 177, 4, 1, NULL, NULL, NULL, 'CorporateUserInfoChangeMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 177, 4, 10, 178, 5, 177, 4, 177, 4, 1, NULL, NULL, NULL, 'CorporateUserInfoChangeMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 178, 5, 11, 178, 6, 178, 4, 178, 4, 1, NULL, NULL, NULL, 'CorporateUserInfoChangeSmsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (61, 178, 4, 12, 178, 6, 178, 4, 178, 4, 1, NULL, NULL, NULL, 'CorporateUserInfoChangeSmsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 1, 1, 0, 360, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 360, 5, 1, 361, 1, 362, 5, 360, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 360, 4, 2, 361, 1, 362, 5, 360, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 361, 1, 3, 361, 2, 361, 3, 361, 4, 0, NULL, NULL, NULL, 'step (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 361, 2, 4, 361, 2, 361, 3, 361, 4, 0, NULL, NULL, NULL, 'step (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 361, 5, 5, 363, 5, 361, 3, 361, 4, 0, NULL, NULL, NULL, 'step (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 361, 3, 6, 361, 6, 361, 3, 361, 4, 0, NULL, NULL, NULL, 'step (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 361, 4, 7, 361, 2, 361, 3, 361, 4, 0, NULL, NULL, NULL, 'step (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 363, 5, 8, 364, 1, 363, 4, 363, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 363, 4, 9, 364, 1, 363, 4, 363, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 364, 1, 10, 364, 2, 364, 3, 364, 4, 0, NULL, NULL, NULL, 'step (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 364, 2, 11, 364, 2, 364, 3, 364, 4, 0, NULL, NULL, NULL, 'step (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 364, 5, 12, 373, 5, 364, 3, 364, 4, 0, NULL, NULL, NULL, 'step (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 364, 3, 13, 364, 6, 364, 3, 364, 4, 0, NULL, NULL, NULL, 'step (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 364, 4, 14, 364, 2, 364, 3, 364, 4, 0, NULL, NULL, NULL, 'step (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 362, 5, 15, 373, 5, 362, 4, 362, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 362, 4, 16, 373, 5, 362, 4, 362, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 373, 5, 17, 373, 6, 373, 4, 373, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (116, 373, 4, 18, 373, 6, 373, 4, 373, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 1, 1, 0, 113, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 113, 5, 1, 114, 5, 113, 4, 113, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 113, 4, 2, 114, 5, 113, 4, 113, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 114, 5, 3, 115, 5, 114, 4, 114, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 114, 4, 4, 115, 5, 114, 4, 114, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 115, 5, 5, 419, 5, 115, 4, 115, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 115, 4, 6, 419, 5, 115, 4, 115, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 419, 5, 7, 517, 5, 419, 4, 419, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 419, 4, 8, 517, 5, 419, 4, 419, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (43, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 1, 1, 0, 110, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 110, 5, 1, 111, 5, 110, 4, 110, 4, 0, NULL, NULL, NULL, 'DirectoryListingOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 110, 4, 2, 111, 5, 110, 4, 110, 4, 0, NULL, NULL, NULL, 'DirectoryListingOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 111, 5, 3, 112, 5, 111, 4, 111, 4, 0, NULL, NULL, NULL, 'DirectoryListingOnApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 111, 4, 4, 112, 5, 111, 4, 111, 4, 0, NULL, NULL, NULL, 'DirectoryListingOnApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 112, 5, 5, 418, 5, 112, 4, 112, 4, 0, NULL, NULL, NULL, 'DirectoryListingOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 112, 4, 6, 418, 5, 112, 4, 112, 4, 0, NULL, NULL, NULL, 'DirectoryListingOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 418, 5, 7, 517, 5, 418, 4, 418, 4, 1, NULL, NULL, NULL, 'DirectoryListingOnMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 418, 4, 8, 517, 5, 418, 4, 418, 4, 1, NULL, NULL, NULL, 'DirectoryListingOnMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (42, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 1, 1, 0, 64, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 64, 5, 1, 65, 5, 64, 4, 64, 4, 0, NULL, NULL, NULL, 'ValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 64, 4, 2, 65, 5, 64, 4, 64, 4, 0, NULL, NULL, NULL, 'ValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 65, 5, 3, 66, 5, 72, 5, 65, 4, 0, NULL, NULL, NULL, 'CreditCardControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 65, 4, 4, 66, 5, 72, 5, 65, 4, 0, NULL, NULL, NULL, 'CreditCardControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 66, 5, 5, 67, 5, 66, 4, 66, 4, 0, NULL, NULL, NULL, 'ApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 66, 4, 6, 67, 5, 66, 4, 66, 4, 0, NULL, NULL, NULL, 'ApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 67, 5, 7, 76, 5, 67, 4, 67, 4, 0, NULL, NULL, NULL, 'GiftMilSubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 67, 4, 8, 76, 5, 67, 4, 67, 4, 0, NULL, NULL, NULL, 'GiftMilSubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 76, 5, 9, 68, 5, 76, 4, 76, 4, 0, NULL, NULL, NULL, 'CreditCardControlSmsStep(true)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 76, 4, 10, 68, 5, 76, 4, 76, 4, 0, NULL, NULL, NULL, 'CreditCardControlSmsStep(true) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 68, 5, 11, 74, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForTea(506, 955)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 68, 4, 12, 74, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForTea(506, 955) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 74, 5, 13, 74, 6, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForSms(ORDERTYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 74, 4, 14, 74, 6, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForSms(ORDERTYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 72, 5, 15, 72, 6, 72, 4, 72, 4, 0, NULL, NULL, NULL, 'CreditCardControlSmsStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (29, 72, 4, 16, 72, 6, 72, 4, 72, 4, 0, NULL, NULL, NULL, 'CreditCardControlSmsStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 1, 1, 0, 69, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 69, 5, 1, 70, 5, 69, 4, 69, 4, 0, NULL, NULL, NULL, 'ValidationStepForUnsubscription()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 69, 4, 2, 70, 5, 69, 4, 69, 4, 0, NULL, NULL, NULL, 'ValidationStepForUnsubscription() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 70, 5, 3, 71, 5, 70, 4, 70, 4, 0, NULL, NULL, NULL, 'ApprovalStepForUnsubscription()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 70, 4, 4, 71, 5, 70, 4, 70, 4, 0, NULL, NULL, NULL, 'ApprovalStepForUnsubscription() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 71, 5, 5, 68, 5, 71, 4, 71, 4, 0, NULL, NULL, NULL, 'GiftMilUnSubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 71, 4, 6, 68, 5, 71, 4, 71, 4, 0, NULL, NULL, NULL, 'GiftMilUnSubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 68, 5, 7, 74, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForTea(506, 956)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 68, 4, 8, 74, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForTea(506, 956) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 74, 5, 9, 74, 6, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForSms(ORDERTYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (30, 74, 4, 10, 74, 6, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForSms(ORDERTYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 1, 1, 0, 64, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 64, 5, 1, 65, 5, 64, 4, 64, 4, 0, NULL, NULL, NULL, 'ValidationStepForUpdate()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 64, 4, 2, 65, 5, 64, 4, 64, 4, 0, NULL, NULL, NULL, 'ValidationStepForUpdate() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 65, 5, 3, 66, 5, 72, 5, 65, 4, 0, NULL, NULL, NULL, 'CreditCardControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 65, 4, 4, 66, 5, 72, 5, 65, 4, 0, NULL, NULL, NULL, 'CreditCardControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 66, 5, 5, 73, 5, 66, 4, 66, 4, 0, NULL, NULL, NULL, 'ApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 66, 4, 6, 73, 5, 66, 4, 66, 4, 0, NULL, NULL, NULL, 'ApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 73, 5, 7, 68, 5, 73, 4, 73, 4, 0, NULL, NULL, NULL, 'GiftMilUpdateSubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 73, 4, 8, 68, 5, 73, 4, 73, 4, 0, NULL, NULL, NULL, 'GiftMilUpdateSubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 68, 5, 9, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForTea(506, 954)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 68, 4, 10, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactHistoryStepForTea(506, 954) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 72, 5, 11, 72, 6, 72, 4, 72, 4, 0, NULL, NULL, NULL, 'process 72');
INSERT INTO TWORKFLOW_TRANSITION VALUES (31, 72, 4, 12, 72, 6, 72, 4, 72, 4, 0, NULL, NULL, NULL, 'process 72 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 1, 1, 0, 195, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 195, 5, 1, 507, 5, 195, 4, 195, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationValidationStep.activation()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 195, 4, 2, 507, 5, 195, 4, 195, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationValidationStep.activation() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 507, 5, 3, 196, 5, 211, 5, 507, 4, 0, NULL, NULL, NULL, 'GprsActivationAlreadyOnControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 507, 4, 4, 196, 5, 211, 5, 507, 4, 0, NULL, NULL, NULL, 'GprsActivationAlreadyOnControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 196, 5, 5, 197, 5, 196, 4, 196, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 196, 4, 6, 197, 5, 196, 4, 196, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 197, 5, 7, 211, 5, 197, 4, 197, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationStep.activation()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 197, 4, 8, 211, 5, 197, 4, 197, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationStep.activation() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 211, 5, 9, 517, 5, 211, 4, 211, 4, 1, NULL, NULL, NULL, 'GprsActivationMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 211, 4, 10, 517, 5, 211, 4, 211, 4, 1, NULL, NULL, NULL, 'GprsActivationMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 517, 5, 11, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (70, 517, 4, 12, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 1, 1, 0, 198, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 198, 5, 1, 199, 5, 198, 4, 198, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationValidationStep.deactivation()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 198, 4, 2, 199, 5, 198, 4, 198, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationValidationStep.deactivation() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 199, 5, 3, 200, 5, 199, 4, 199, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 199, 4, 4, 200, 5, 199, 4, 199, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 200, 5, 5, 212, 5, 200, 4, 200, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationStep.deactivation()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 200, 4, 6, 212, 5, 200, 4, 200, 4, 0, NULL, NULL, NULL, 'GprsActivationDeactivationStep.deactivation() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 212, 5, 7, 517, 5, 212, 4, 212, 4, 1, NULL, NULL, NULL, 'GprsDeactivationMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 212, 4, 8, 517, 5, 212, 4, 212, 4, 1, NULL, NULL, NULL, 'GprsDeactivationMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (71, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 1, 1, 0, 239, 1, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 239, 1, 1, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 239, 2, 2, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 239, 5, 3, 240, 1, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 239, 3, 4, 239, 6, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 239, 4, 5, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 240, 1, 6, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 240, 2, 7, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 240, 5, 8, 104, 5, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 240, 3, 9, 240, 6, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 240, 4, 10, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 104, 5, 11, 275, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 104, 4, 12, 275, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 275, 5, 13, 276, 5, 275, 4, 275, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 275, 4, 14, 276, 5, 275, 4, 275, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 276, 5, 15, 277, 1, 276, 4, 276, 4, 0, NULL, NULL, NULL, 'InformLNPReversalPortoutRequestStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 276, 4, 16, 277, 1, 276, 4, 276, 4, 0, NULL, NULL, NULL, 'InformLNPReversalPortoutRequestStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 277, 1, 17, 277, 2, 277, 3, 277, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 277, 2, 18, 277, 2, 277, 3, 277, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 277, 5, 19, 162, 5, 277, 3, 277, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 277, 3, 20, 277, 6, 277, 3, 277, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 277, 4, 21, 277, 2, 277, 3, 277, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 162, 5, 22, 278, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 162, 4, 23, 278, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 278, 5, 24, 279, 5, 278, 4, 278, 4, 0, NULL, NULL, NULL, 'UcapiStatusDeactivateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 278, 4, 25, 279, 5, 278, 4, 278, 4, 0, NULL, NULL, NULL, 'UcapiStatusDeactivateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 279, 5, 26, 280, 5, 279, 4, 279, 4, 0, NULL, NULL, NULL, 'QDBStatusUpdateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 279, 4, 27, 280, 5, 279, 4, 279, 4, 0, NULL, NULL, NULL, 'QDBStatusUpdateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 280, 5, 28, 281, 5, 280, 4, 280, 4, 0, NULL, NULL, NULL, 'DiscountUpdateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 280, 4, 29, 281, 5, 280, 4, 280, 4, 0, NULL, NULL, NULL, 'DiscountUpdateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 281, 5, 30, 282, 5, 281, 4, 281, 4, 0, NULL, NULL, NULL, 'NoBillUpdaterStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 281, 4, 31, 282, 5, 281, 4, 281, 4, 0, NULL, NULL, NULL, 'NoBillUpdaterStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 282, 5, 32, 283, 5, 282, 4, 282, 4, 0, NULL, NULL, NULL, 'DakikaBizdenStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 282, 4, 33, 283, 5, 282, 4, 282, 4, 0, NULL, NULL, NULL, 'DakikaBizdenStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 283, 5, 34, 284, 5, 283, 4, 283, 4, 0, NULL, NULL, NULL, 'DeactivationDAILogStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 283, 4, 35, 284, 5, 283, 4, 283, 4, 0, NULL, NULL, NULL, 'DeactivationDAILogStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 284, 5, 36, 285, 5, 284, 4, 284, 4, 0, NULL, NULL, NULL, 'CallBackRedListStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 284, 4, 37, 285, 5, 284, 4, 284, 4, 0, NULL, NULL, NULL, 'CallBackRedListStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 285, 5, 38, 286, 5, 285, 4, 285, 4, 0, NULL, NULL, NULL, 'CallBackRedListInternationalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 285, 4, 39, 286, 5, 285, 4, 285, 4, 0, NULL, NULL, NULL, 'CallBackRedListInternationalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 286, 5, 40, 287, 5, 286, 4, 286, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 286, 4, 41, 287, 5, 286, 4, 286, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 287, 5, 42, 163, 5, 287, 4, 287, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteInternationalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 287, 4, 43, 163, 5, 287, 4, 287, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteInternationalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 163, 5, 44, 288, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 163, 4, 45, 288, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 288, 5, 46, 168, 5, 288, 4, 288, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortoutStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 288, 4, 47, 168, 5, 288, 4, 288, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortoutStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 168, 5, 48, 272, 5, 168, 4, 168, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 168, 4, 49, 272, 5, 168, 4, 168, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 272, 5, 50, 273, 5, 272, 4, 272, 4, 0, NULL, NULL, NULL, 'InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 272, 4, 51, 273, 5, 272, 4, 272, 4, 0, NULL, NULL, NULL, 'InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 273, 5, 52, 273, 6, 273, 4, 273, 4, 0, NULL, NULL, NULL, 'InformTerminateByMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (45, 273, 4, 53, 273, 6, 273, 4, 273, 4, 0, NULL, NULL, NULL, 'InformTerminateByMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 1, 1, 0, 239, 1, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 239, 1, 1, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 239, 2, 2, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 239, 5, 3, 240, 1, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 239, 3, 4, 239, 6, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 239, 4, 5, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 240, 1, 6, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 240, 2, 7, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 240, 5, 8, 104, 5, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 240, 3, 9, 240, 6, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 240, 4, 10, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 104, 5, 11, 241, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 104, 4, 12, 241, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 241, 5, 13, 242, 5, 241, 4, 241, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 241, 4, 14, 242, 5, 241, 4, 241, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 242, 5, 15, 243, 1, 242, 4, 242, 4, 0, NULL, NULL, NULL, 'InformLNPReversalPortinRequestStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 242, 4, 16, 243, 1, 242, 4, 242, 4, 0, NULL, NULL, NULL, 'InformLNPReversalPortinRequestStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 243, 1, 17, 243, 2, 243, 3, 243, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 243, 2, 18, 243, 2, 243, 3, 243, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 243, 5, 19, 162, 5, 243, 3, 243, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 243, 3, 20, 243, 6, 243, 3, 243, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 243, 4, 21, 243, 2, 243, 3, 243, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 162, 5, 22, 270, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 162, 4, 23, 270, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 270, 5, 24, 271, 5, 270, 4, 270, 4, 0, NULL, NULL, NULL, 'InformApprovedBySmsStep(AbstractSmsStep.defaultConfiguration)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 270, 4, 25, 271, 5, 270, 4, 270, 4, 0, NULL, NULL, NULL, 'InformApprovedBySmsStep(AbstractSmsStep.defaultConfiguration) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 271, 5, 26, 153, 5, 271, 4, 271, 4, 0, NULL, NULL, NULL, 'InformAprrovedByMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 271, 4, 27, 153, 5, 271, 4, 271, 4, 0, NULL, NULL, NULL, 'InformAprrovedByMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 153, 5, 28, 244, 5, 153, 4, 153, 4, 0, NULL, NULL, NULL, 'ImportMSISDNStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 153, 4, 29, 244, 5, 153, 4, 153, 4, 0, NULL, NULL, NULL, 'ImportMSISDNStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 244, 5, 30, 194, 5, 244, 4, 244, 4, 0, NULL, NULL, NULL, 'UcapiStatusActivateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 244, 4, 31, 194, 5, 244, 4, 244, 4, 0, NULL, NULL, NULL, 'UcapiStatusActivateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 194, 5, 32, 245, 5, 194, 4, 194, 4, 0, NULL, NULL, NULL, 'ProductUDBReconnectStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 194, 4, 33, 245, 5, 194, 4, 194, 4, 0, NULL, NULL, NULL, 'ProductUDBReconnectStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 245, 5, 34, 168, 5, 245, 4, 245, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortinStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 245, 4, 35, 168, 5, 245, 4, 245, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortinStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 168, 5, 36, 163, 5, 168, 4, 168, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 168, 4, 37, 163, 5, 168, 4, 168, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 163, 5, 38, 272, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 163, 4, 39, 272, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 272, 5, 40, 273, 5, 272, 4, 272, 4, 0, NULL, NULL, NULL, 'InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 272, 4, 41, 273, 5, 272, 4, 272, 4, 0, NULL, NULL, NULL, 'InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 273, 5, 42, 273, 6, 273, 4, 273, 4, 0, NULL, NULL, NULL, 'InformTerminateByMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (44, 273, 4, 43, 273, 6, 273, 4, 273, 4, 0, NULL, NULL, NULL, 'InformTerminateByMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 1, 1, 0, 100, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 100, 5, 1, 101, 5, 387, 1, 100, 4, 0, NULL, NULL, NULL, 'InternationalCallOffValidationStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 100, 4, 2, 101, 5, 387, 1, 100, 4, 0, NULL, NULL, NULL, 'InternationalCallOffValidationStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 101, 5, 3, 102, 5, 101, 4, 101, 4, 0, NULL, NULL, NULL, 'InternationalCallOffApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 101, 4, 4, 102, 5, 101, 4, 101, 4, 0, NULL, NULL, NULL, 'InternationalCallOffApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 102, 5, 5, 471, 5, 102, 4, 102, 4, 0, NULL, NULL, NULL, 'InternationalCallOffStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 102, 4, 6, 471, 5, 102, 4, 102, 4, 0, NULL, NULL, NULL, 'InternationalCallOffStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 471, 5, 7, 517, 5, 471, 4, 471, 4, 1, NULL, NULL, NULL, 'InternationalCallOffMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 471, 4, 8, 517, 5, 471, 4, 471, 4, 1, NULL, NULL, NULL, 'InternationalCallOffMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 397, 5, 11, 417, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 397, 4, 12, 417, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 417, 5, 13, 101, 5, 417, 4, 417, 4, 0, NULL, NULL, NULL, 'InternationalCallOffValidationStep(true)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 417, 4, 14, 101, 5, 417, 4, 417, 4, 0, NULL, NULL, NULL, 'InternationalCallOffValidationStep(true) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 387, 1, 15, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 387, 2, 16, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 387, 5, 17, 397, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 387, 3, 18, 398, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 387, 4, 19, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 398, 5, 20, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 398, 4, 21, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 407, 5, 22, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (41, 407, 4, 23, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 1, 1, 0, 97, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 97, 5, 1, 98, 5, 387, 1, 97, 4, 0, NULL, NULL, NULL, 'InternationalCallOnValidationStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 97, 4, 2, 98, 5, 387, 1, 97, 4, 0, NULL, NULL, NULL, 'InternationalCallOnValidationStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 98, 5, 3, 99, 5, 98, 4, 98, 4, 0, NULL, NULL, NULL, 'InternationalCallOnApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 98, 4, 4, 99, 5, 98, 4, 98, 4, 0, NULL, NULL, NULL, 'InternationalCallOnApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 99, 5, 5, 470, 5, 99, 4, 99, 4, 0, NULL, NULL, NULL, 'InternationalCallOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 99, 4, 6, 470, 5, 99, 4, 99, 4, 0, NULL, NULL, NULL, 'InternationalCallOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 470, 5, 7, 517, 5, 470, 4, 470, 4, 1, NULL, NULL, NULL, 'InternationalCallOnMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 470, 4, 8, 517, 5, 470, 4, 470, 4, 1, NULL, NULL, NULL, 'InternationalCallOnMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 397, 5, 11, 416, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 397, 4, 12, 416, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 416, 5, 13, 98, 5, 416, 4, 416, 4, 0, NULL, NULL, NULL, 'InternationalCallOnValidationStep(true)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 416, 4, 14, 98, 5, 416, 4, 416, 4, 0, NULL, NULL, NULL, 'InternationalCallOnValidationStep(true) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 387, 1, 15, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 387, 2, 16, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 387, 5, 17, 397, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 387, 3, 18, 398, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 387, 4, 19, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 398, 5, 20, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 398, 4, 21, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 407, 5, 22, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (40, 407, 4, 23, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 1, 1, 0, 369, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 369, 5, 1, 371, 5, 369, 4, 369, 4, 0, NULL, NULL, NULL, 'InvoiceCopyDetailValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 369, 4, 2, 371, 5, 369, 4, 369, 4, 0, NULL, NULL, NULL, 'InvoiceCopyDetailValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 371, 5, 3, 375, 5, 371, 4, 371, 4, 0, NULL, NULL, NULL, 'InvoiceCopyDetailExecutionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 371, 4, 4, 375, 5, 371, 4, 371, 4, 0, NULL, NULL, NULL, 'InvoiceCopyDetailExecutionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 375, 5, 5, 375, 6, 375, 4, 375, 4, 0, NULL, NULL, NULL, 'InvoiceCopyDetailContactHistoryStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (118, 375, 4, 6, 375, 6, 375, 4, 375, 4, 0, NULL, NULL, NULL, 'InvoiceCopyDetailContactHistoryStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 1, 1, 0, 396, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 396, 5, 1, 400, 5, 387, 1, 396, 4, 0, NULL, NULL, NULL, 'InvoiceDetailQuerySubscriptionControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 396, 4, 2, 400, 5, 387, 1, 396, 4, 0, NULL, NULL, NULL, 'InvoiceDetailQuerySubscriptionControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 400, 5, 3, 400, 6, 400, 4, 400, 4, 0, NULL, NULL, NULL, 'InvoiceDetailQuerySubscriptionExecutionStep("VCRM_CHANNEL_APPL_FOR_QDB")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 400, 4, 4, 400, 6, 400, 4, 400, 4, 0, NULL, NULL, NULL, 'InvoiceDetailQuerySubscriptionExecutionStep("VCRM_CHANNEL_APPL_FOR_QDB") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 397, 5, 5, 400, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 397, 4, 6, 400, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 387, 1, 7, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep( false ) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 387, 2, 8, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep( false ) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 387, 5, 9, 397, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep( false ) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 387, 3, 10, 398, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep( false ) (rejected)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 387, 4, 11, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep( false ) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 398, 5, 12, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 398, 4, 13, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 407, 5, 14, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (121, 407, 4, 15, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 1, 1, 0, 259, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 259, 5, 1, 261, 5, 259, 4, 259, 4, 0, NULL, NULL, NULL, 'ItemizedBillValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 259, 4, 2, 261, 5, 259, 4, 259, 4, 0, NULL, NULL, NULL, 'ItemizedBillValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 261, 5, 3, 460, 5, 261, 4, 261, 4, 0, NULL, NULL, NULL, 'ItemizedBillExecutionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 261, 4, 4, 460, 5, 261, 4, 261, 4, 0, NULL, NULL, NULL, 'ItemizedBillExecutionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 460, 5, 5, 517, 5, 460, 4, 460, 4, 1, NULL, NULL, NULL, 'ItemizedBillMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 460, 4, 6, 517, 5, 460, 4, 460, 4, 1, NULL, NULL, NULL, 'ItemizedBillMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 517, 5, 7, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (88, 517, 4, 8, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 1, 1, 0, 262, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 262, 5, 1, 264, 5, 262, 4, 262, 4, 0, NULL, NULL, NULL, 'LimitedInvoicePrintValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 262, 4, 2, 264, 5, 262, 4, 262, 4, 0, NULL, NULL, NULL, 'LimitedInvoicePrintValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 264, 5, 3, 517, 5, 264, 4, 264, 4, 0, NULL, NULL, NULL, 'LimitedInvoicePrintExecutionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 264, 4, 4, 517, 5, 264, 4, 264, 4, 0, NULL, NULL, NULL, 'LimitedInvoicePrintExecutionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 517, 5, 5, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (89, 517, 4, 6, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (11, 1, 1, 0, 43, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (11, 43, 5, 1, 43, 6, 43, 4, 43, 4, 0, NULL, NULL, NULL, 'MimzaCertificateActivateProcess step 43');
INSERT INTO TWORKFLOW_TRANSITION VALUES (11, 43, 4, 2, 43, 6, 43, 4, 43, 4, 0, NULL, NULL, NULL, 'MimzaCertificateActivateProcess step 43 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (10, 1, 1, 0, 42, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (10, 42, 5, 1, 42, 6, 42, 4, 42, 4, 0, NULL, NULL, NULL, 'MimzaCertificateSuspendProcess step 42');
INSERT INTO TWORKFLOW_TRANSITION VALUES (10, 42, 4, 2, 42, 6, 42, 4, 42, 4, 0, NULL, NULL, NULL, 'MimzaCertificateSuspendProcess step 42 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 1, 1, 0, 268, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 268, 5, 1, 39, 5, 268, 4, 268, 4, 0, NULL, NULL, NULL, 'MimzaUnsubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 268, 4, 2, 39, 5, 268, 4, 268, 4, 0, NULL, NULL, NULL, 'MimzaUnsubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 39, 5, 3, 269, 5, 39, 4, 39, 4, 0, NULL, NULL, NULL, 'MimzaUnsubscriptionSOStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 39, 4, 4, 269, 5, 39, 4, 39, 4, 0, NULL, NULL, NULL, 'MimzaUnsubscriptionSOStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 269, 5, 5, 269, 6, 269, 4, 269, 4, 0, NULL, NULL, NULL, 'MimzaReAuthorizeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (91, 269, 4, 6, 269, 6, 269, 4, 269, 4, 0, NULL, NULL, NULL, 'MimzaReAuthorizeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (146, 1, 1, 0, 468, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (146, 468, 5, 1, 466, 5, 468, 4, 468, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (146, 468, 4, 2, 466, 5, 468, 4, 468, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (146, 466, 5, 3, 466, 6, 466, 4, 466, 4, 0, NULL, NULL, NULL, 'MissingDocumentBarrStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (146, 466, 4, 4, 466, 6, 466, 4, 466, 4, 0, NULL, NULL, NULL, 'MissingDocumentBarrStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (145, 1, 1, 0, 467, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (145, 467, 5, 1, 465, 5, 467, 4, 467, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (145, 467, 4, 2, 465, 5, 467, 4, 467, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (145, 465, 5, 3, 465, 6, 465, 4, 465, 4, 0, NULL, NULL, NULL, 'MissingDocumentDebarrStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (145, 465, 4, 4, 465, 6, 465, 4, 465, 4, 0, NULL, NULL, NULL, 'MissingDocumentDebarrStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 1, 1, 0, 104, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 104, 5, 1, 58, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 104, 4, 2, 58, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 58, 5, 3, 59, 5, 58, 4, 58, 4, 0, NULL, NULL, NULL, 'PortinControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 58, 4, 4, 59, 5, 58, 4, 58, 4, 0, NULL, NULL, NULL, 'PortinControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 59, 5, 5, 61, 1, 59, 4, 59, 4, 0, NULL, NULL, NULL, 'SrfCheckStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 59, 4, 6, 61, 1, 59, 4, 59, 4, 0, NULL, NULL, NULL, 'SrfCheckStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 61, 1, 7, 61, 2, 61, 3, 61, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 61, 2, 8, 61, 2, 61, 3, 61, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 61, 5, 9, 62, 1, 61, 3, 61, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 61, 3, 10, 61, 6, 61, 3, 61, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 61, 4, 11, 61, 2, 61, 3, 61, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 62, 1, 12, 62, 2, 62, 3, 62, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 62, 2, 13, 62, 2, 62, 3, 62, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 62, 5, 14, 103, 1, 62, 3, 62, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 62, 3, 15, 62, 6, 62, 3, 62, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 62, 4, 16, 62, 2, 62, 3, 62, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 103, 1, 17, 103, 2, 103, 3, 103, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 103, 2, 18, 103, 2, 103, 3, 103, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 103, 5, 19, 108, 1, 103, 3, 103, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 103, 3, 20, 103, 6, 103, 3, 103, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 103, 4, 21, 103, 2, 103, 3, 103, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 108, 1, 22, 108, 2, 108, 3, 108, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 108, 2, 23, 108, 2, 108, 3, 108, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 108, 5, 24, 134, 5, 108, 3, 108, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 108, 3, 25, 108, 6, 108, 3, 108, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 108, 4, 26, 108, 2, 108, 3, 108, 4, 0, NULL, NULL, NULL, 'DoNothingStep(processId.intValue(), this.getClass().getName(), true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 134, 5, 27, 145, 5, 134, 4, 134, 4, 0, NULL, NULL, NULL, 'InformLNPPortinRequestStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 134, 4, 28, 145, 5, 134, 4, 134, 4, 0, NULL, NULL, NULL, 'InformLNPPortinRequestStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 144, 5, 29, 145, 5, 144, 4, 144, 4, 1, NULL, NULL, NULL, 'InformLNPPortinCancelStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 144, 4, 30, 145, 5, 144, 4, 144, 4, 1, NULL, NULL, NULL, 'InformLNPPortinCancelStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 145, 5, 31, 153, 5, 145, 4, 145, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 145, 4, 32, 153, 5, 145, 4, 145, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 153, 5, 33, 154, 5, 153, 4, 153, 4, 0, NULL, NULL, NULL, 'ImportMSISDNStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 153, 4, 34, 154, 5, 153, 4, 153, 4, 0, NULL, NULL, NULL, 'ImportMSISDNStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 154, 5, 35, 157, 5, 154, 4, 154, 4, 0, NULL, NULL, NULL, 'InformQDBStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 154, 4, 36, 157, 5, 154, 4, 154, 4, 0, NULL, NULL, NULL, 'InformQDBStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 157, 5, 37, 161, 5, 157, 4, 157, 4, 1, NULL, NULL, NULL, 'InformLNPPortinAckNackStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 157, 4, 38, 161, 5, 157, 4, 157, 4, 1, NULL, NULL, NULL, 'InformLNPPortinAckNackStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 161, 5, 39, 68, 5, 161, 4, 161, 4, 0, NULL, NULL, NULL, 'InformSfaPortinReceivedStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 161, 4, 40, 68, 5, 161, 4, 161, 4, 0, NULL, NULL, NULL, 'InformSfaPortinReceivedStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 68, 5, 41, 9, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactLogStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 68, 4, 42, 9, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactLogStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 9, 5, 43, 10, 5, 9, 4, 9, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 9, 4, 44, 10, 5, 9, 4, 9, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 10, 5, 45, 11, 5, 10, 4, 10, 4, 0, NULL, NULL, NULL, 'CustomerandContractStep(true)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 10, 4, 46, 11, 5, 10, 4, 10, 4, 0, NULL, NULL, NULL, 'CustomerandContractStep(true) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 11, 5, 47, 12, 5, 11, 4, 11, 4, 0, NULL, NULL, NULL, 'SimPosInfoDial2CellStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 11, 4, 48, 12, 5, 11, 4, 11, 4, 0, NULL, NULL, NULL, 'SimPosInfoDial2CellStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 12, 5, 49, 13, 5, 12, 4, 12, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 12, 4, 50, 13, 5, 12, 4, 12, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 13, 5, 51, 14, 5, 13, 4, 13, 4, 0, NULL, NULL, NULL, 'ProductSaleUDBStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 13, 4, 52, 14, 5, 13, 4, 13, 4, 0, NULL, NULL, NULL, 'ProductSaleUDBStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 14, 5, 53, 15, 5, 14, 4, 14, 4, 0, NULL, NULL, NULL, 'AuthorizedPersonStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 14, 4, 54, 15, 5, 14, 4, 14, 4, 0, NULL, NULL, NULL, 'AuthorizedPersonStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 15, 5, 55, 22, 5, 15, 4, 15, 4, 0, NULL, NULL, NULL, 'OzelSifrePersonStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 15, 4, 56, 22, 5, 15, 4, 15, 4, 0, NULL, NULL, NULL, 'OzelSifrePersonStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 22, 5, 57, 25, 5, 22, 4, 22, 4, 0, NULL, NULL, NULL, 'UpdateTamDocsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 22, 4, 58, 25, 5, 22, 4, 22, 4, 0, NULL, NULL, NULL, 'UpdateTamDocsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 25, 5, 59, 26, 5, 25, 4, 25, 4, 0, NULL, NULL, NULL, 'OzelCellStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 25, 4, 60, 26, 5, 25, 4, 25, 4, 0, NULL, NULL, NULL, 'OzelCellStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 26, 5, 61, 500, 5, 26, 4, 26, 4, 0, NULL, NULL, NULL, 'FuomHanderStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 26, 4, 62, 500, 5, 26, 4, 26, 4, 0, NULL, NULL, NULL, 'FuomHanderStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 500, 5, 63, 28, 5, 500, 4, 500, 4, 0, NULL, NULL, NULL, 'BillCycleCreateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 500, 4, 64, 28, 5, 500, 4, 500, 4, 0, NULL, NULL, NULL, 'BillCycleCreateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 28, 5, 65, 29, 5, 28, 4, 28, 4, 0, NULL, NULL, NULL, 'TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_PORTIN", "VTARIFF_CHNL_OPR_FOR_PORTIN")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 28, 4, 66, 29, 5, 28, 4, 28, 4, 0, NULL, NULL, NULL, 'TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_PORTIN", "VTARIFF_CHNL_OPR_FOR_PORTIN") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 29, 5, 67, 35, 5, 29, 4, 29, 4, 0, NULL, NULL, NULL, 'CampaignOfferStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 29, 4, 68, 35, 5, 29, 4, 29, 4, 0, NULL, NULL, NULL, 'CampaignOfferStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 35, 5, 69, 36, 5, 35, 4, 35, 4, 0, NULL, NULL, NULL, 'YeniTanismaSetiStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 35, 4, 70, 36, 5, 35, 4, 35, 4, 0, NULL, NULL, NULL, 'YeniTanismaSetiStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 36, 5, 71, 46, 5, 36, 4, 36, 4, 0, NULL, NULL, NULL, 'ProfessionalClubStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 36, 4, 72, 46, 5, 36, 4, 36, 4, 0, NULL, NULL, NULL, 'ProfessionalClubStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 46, 5, 73, 77, 5, 46, 4, 46, 4, 0, NULL, NULL, NULL, 'GencSysabexStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 46, 4, 74, 77, 5, 46, 4, 46, 4, 0, NULL, NULL, NULL, 'GencSysabexStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 77, 5, 75, 162, 5, 77, 4, 77, 4, 0, NULL, NULL, NULL, 'AutoActionSendStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 77, 4, 76, 162, 5, 77, 4, 77, 4, 0, NULL, NULL, NULL, 'AutoActionSendStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 162, 5, 77, 163, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 162, 4, 78, 163, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 163, 5, 79, 164, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 163, 4, 80, 164, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 164, 5, 81, 165, 5, 164, 4, 164, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(2)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 164, 4, 82, 165, 5, 164, 4, 164, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(2) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 165, 5, 83, 168, 5, 165, 4, 165, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 165, 4, 84, 168, 5, 165, 4, 165, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 168, 5, 85, 171, 5, 168, 4, 168, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 168, 4, 86, 171, 5, 168, 4, 168, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(3) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 171, 5, 87, 172, 5, 171, 4, 171, 4, 0, NULL, NULL, NULL, 'InformPortinTimeBySmsStep(AbstractSmsStep.defaultConfiguration)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 171, 4, 88, 172, 5, 171, 4, 171, 4, 0, NULL, NULL, NULL, 'InformPortinTimeBySmsStep(AbstractSmsStep.defaultConfiguration) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 169, 5, 89, 172, 5, 169, 4, 169, 4, 0, NULL, NULL, NULL, 'InformRejectBySmsStep(AbstractSmsStep.defaultConfiguration)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 169, 4, 90, 172, 5, 169, 4, 169, 4, 0, NULL, NULL, NULL, 'InformRejectBySmsStep(AbstractSmsStep.defaultConfiguration) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 172, 5, 91, 191, 5, 172, 4, 172, 4, 0, NULL, NULL, NULL, 'InformPortinTimeByMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 172, 4, 92, 191, 5, 172, 4, 172, 4, 0, NULL, NULL, NULL, 'InformPortinTimeByMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 170, 5, 93, 191, 5, 170, 4, 170, 4, 0, NULL, NULL, NULL, 'InformRejectByMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 170, 4, 94, 191, 5, 170, 4, 170, 4, 0, NULL, NULL, NULL, 'InformRejectByMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 191, 5, 95, 173, 5, 191, 4, 191, 4, 0, NULL, NULL, NULL, 'TriggerSimCopyOrderStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 191, 4, 96, 173, 5, 191, 4, 191, 4, 0, NULL, NULL, NULL, 'TriggerSimCopyOrderStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 173, 5, 97, 194, 5, 173, 4, 173, 4, 0, NULL, NULL, NULL, 'InformSuccessByMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 173, 4, 98, 194, 5, 173, 4, 173, 4, 0, NULL, NULL, NULL, 'InformSuccessByMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 194, 5, 99, 193, 5, 194, 4, 194, 4, 0, NULL, NULL, NULL, 'UpdateProductSaleUDBStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 194, 4, 100, 193, 5, 194, 4, 194, 4, 0, NULL, NULL, NULL, 'UpdateProductSaleUDBStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 193, 5, 101, 192, 5, 193, 4, 193, 4, 0, NULL, NULL, NULL, 'SimCardChangeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 193, 4, 102, 192, 5, 193, 4, 193, 4, 0, NULL, NULL, NULL, 'SimCardChangeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 192, 5, 103, 258, 5, 192, 4, 192, 4, 0, NULL, NULL, NULL, 'InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 192, 4, 104, 258, 5, 192, 4, 192, 4, 0, NULL, NULL, NULL, 'InformTerminateBySmsStep(AbstractSmsStep.defaultConfiguration) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 258, 5, 105, 309, 5, 258, 4, 258, 4, 0, NULL, NULL, NULL, 'ContractServicesUpdateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 258, 4, 106, 309, 5, 258, 4, 258, 4, 0, NULL, NULL, NULL, 'ContractServicesUpdateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 309, 5, 107, 347, 5, 309, 4, 309, 4, 0, NULL, NULL, NULL, 'ContractLifeCycleChangeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 309, 4, 108, 347, 5, 309, 4, 309, 4, 0, NULL, NULL, NULL, 'ContractLifeCycleChangeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 347, 5, 109, 348, 5, 347, 4, 347, 4, 0, NULL, NULL, NULL, 'PermLocBasedServicesStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 347, 4, 110, 348, 5, 347, 4, 347, 4, 0, NULL, NULL, NULL, 'PermLocBasedServicesStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 348, 5, 111, 349, 5, 348, 4, 348, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 348, 4, 112, 349, 5, 348, 4, 348, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 349, 5, 113, 359, 5, 349, 4, 349, 4, 0, NULL, NULL, NULL, 'PermBilledServicesStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 349, 4, 114, 359, 5, 349, 4, 349, 4, 0, NULL, NULL, NULL, 'PermBilledServicesStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 359, 5, 115, 345, 5, 359, 4, 359, 4, 0, NULL, NULL, NULL, 'DeleteSimCardChangeFeeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 359, 4, 116, 345, 5, 359, 4, 359, 4, 0, NULL, NULL, NULL, 'DeleteSimCardChangeFeeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 345, 5, 117, 321, 5, 345, 4, 345, 4, 0, NULL, NULL, NULL, 'RefillStep("VPORT_IN_REACT_CARD_GROUP","NPORT_IN_REAC_PREP_DEF_INIT_AIRTIME")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 345, 4, 118, 321, 5, 345, 4, 345, 4, 0, NULL, NULL, NULL, 'RefillStep("VPORT_IN_REACT_CARD_GROUP","NPORT_IN_REAC_PREP_DEF_INIT_AIRTIME") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 321, 5, 119, 346, 5, 321, 4, 321, 4, 0, NULL, NULL, NULL, 'MbbWelcomeSmsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 321, 4, 120, 346, 5, 321, 4, 321, 4, 0, NULL, NULL, NULL, 'MbbWelcomeSmsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 346, 5, 121, 374, 5, 346, 4, 346, 4, 0, NULL, NULL, NULL, 'MbbWelcomeMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 346, 4, 122, 374, 5, 346, 4, 346, 4, 0, NULL, NULL, NULL, 'MbbWelcomeMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 374, 5, 123, 422, 5, 374, 4, 374, 4, 0, NULL, NULL, NULL, 'InformSDPAStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 374, 4, 124, 422, 5, 374, 4, 374, 4, 0, NULL, NULL, NULL, 'InformSDPAStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 422, 5, 125, 435, 5, 422, 4, 422, 4, 0, NULL, NULL, NULL, 'PublishVpnEventStep(PublishVpnEventStep.PORTIN)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 422, 4, 126, 435, 5, 422, 4, 422, 4, 0, NULL, NULL, NULL, 'PublishVpnEventStep(PublishVpnEventStep.PORTIN) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 435, 5, 127, 436, 5, 435, 4, 435, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 435, 4, 128, 436, 5, 435, 4, 435, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 436, 5, 129, 445, 5, 436, 4, 436, 4, 0, NULL, NULL, NULL, 'KamuFlagStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 436, 4, 130, 445, 5, 436, 4, 436, 4, 0, NULL, NULL, NULL, 'KamuFlagStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 445, 5, 131, 451, 5, 445, 4, 445, 4, 0, NULL, NULL, NULL, 'GiveBackClearedCreditsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 445, 4, 132, 451, 5, 445, 4, 445, 4, 0, NULL, NULL, NULL, 'GiveBackClearedCreditsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 451, 5, 133, 453, 5, 451, 4, 451, 4, 0, NULL, NULL, NULL, 'WelcomeSmsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 451, 4, 134, 453, 5, 451, 4, 451, 4, 0, NULL, NULL, NULL, 'WelcomeSmsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 453, 5, 135, 454, 5, 453, 4, 453, 4, 0, NULL, NULL, NULL, 'InformFCMSStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 453, 4, 136, 454, 5, 453, 4, 453, 4, 0, NULL, NULL, NULL, 'InformFCMSStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 454, 5, 137, 455, 5, 454, 4, 454, 4, 0, NULL, NULL, NULL, 'SubscribeSecureInternetStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 454, 4, 138, 455, 5, 454, 4, 454, 4, 0, NULL, NULL, NULL, 'SubscribeSecureInternetStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 455, 5, 139, 461, 5, 455, 4, 455, 4, 0, NULL, NULL, NULL, 'PersonalDataProcessingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 455, 4, 140, 461, 5, 455, 4, 455, 4, 0, NULL, NULL, NULL, 'PersonalDataProcessingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 461, 5, 141, 462, 5, 461, 4, 461, 4, 0, NULL, NULL, NULL, 'ResendDeferredAutoEventsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 461, 4, 142, 462, 5, 461, 4, 461, 4, 0, NULL, NULL, NULL, 'ResendDeferredAutoEventsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 462, 5, 143, 469, 5, 462, 4, 462, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 462, 4, 144, 469, 5, 462, 4, 462, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 469, 5, 145, 477, 5, 469, 4, 469, 4, 0, NULL, NULL, NULL, 'UpdateSIMCardStatusStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 469, 4, 146, 477, 5, 469, 4, 469, 4, 0, NULL, NULL, NULL, 'UpdateSIMCardStatusStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 477, 5, 147, 458, 5, 477, 4, 477, 4, 0, NULL, NULL, NULL, 'AssignBillTypeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 477, 4, 148, 458, 5, 477, 4, 477, 4, 0, NULL, NULL, NULL, 'AssignBillTypeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 458, 5, 149, 476, 5, 458, 4, 458, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 458, 4, 150, 476, 5, 458, 4, 458, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 476, 5, 151, 482, 5, 476, 4, 476, 4, 0, NULL, NULL, NULL, 'DualSimKartStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 476, 4, 152, 482, 5, 476, 4, 476, 4, 0, NULL, NULL, NULL, 'DualSimKartStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 482, 5, 153, 483, 5, 482, 4, 482, 4, 0, NULL, NULL, NULL, 'DualUpdateStartStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 482, 4, 154, 483, 5, 482, 4, 482, 4, 0, NULL, NULL, NULL, 'DualUpdateStartStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 483, 5, 155, 486, 5, 483, 4, 483, 4, 0, NULL, NULL, NULL, 'DualUpdateExitStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 483, 4, 156, 486, 5, 483, 4, 483, 4, 0, NULL, NULL, NULL, 'DualUpdateExitStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 486, 5, 157, 495, 5, 486, 4, 486, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 486, 4, 158, 495, 5, 486, 4, 486, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 495, 5, 159, 501, 5, 495, 4, 495, 4, 0, NULL, NULL, NULL, 'CallGateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 495, 4, 160, 501, 5, 495, 4, 495, 4, 0, NULL, NULL, NULL, 'CallGateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 501, 5, 161, 502, 5, 501, 4, 501, 4, 0, NULL, NULL, NULL, 'InformOpportunityStartStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 501, 4, 162, 502, 5, 501, 4, 501, 4, 0, NULL, NULL, NULL, 'InformOpportunityStartStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 502, 5, 163, 506, 5, 502, 4, 502, 4, 0, NULL, NULL, NULL, 'ProductUserStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 502, 4, 164, 506, 5, 502, 4, 502, 4, 0, NULL, NULL, NULL, 'ProductUserStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 506, 5, 165, 508, 5, 506, 4, 506, 4, 0, NULL, NULL, NULL, 'WelcomeIVRCallStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 506, 4, 166, 508, 5, 506, 4, 506, 4, 0, NULL, NULL, NULL, 'WelcomeIVRCallStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 508, 5, 167, 509, 5, 508, 4, 508, 4, 0, NULL, NULL, NULL, 'InformSubvansiyonStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 508, 4, 168, 509, 5, 508, 4, 508, 4, 0, NULL, NULL, NULL, 'InformSubvansiyonStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 509, 5, 169, 529, 5, 509, 4, 509, 4, 0, NULL, NULL, NULL, 'CustomerSaleUdbStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 509, 4, 170, 529, 5, 509, 4, 509, 4, 0, NULL, NULL, NULL, 'CustomerSaleUdbStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 529, 5, 171, 533, 5, 529, 4, 529, 4, 0, NULL, NULL, NULL, 'SimCardUpdateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 529, 4, 172, 533, 5, 529, 4, 529, 4, 0, NULL, NULL, NULL, 'SimCardUpdateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 533, 5, 173, 533, 6, 533, 4, 533, 4, 0, NULL, NULL, NULL, 'NoticeToMainMsisdnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (20, 533, 4, 174, 533, 6, 533, 4, 533, 4, 0, NULL, NULL, NULL, 'NoticeToMainMsisdnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 1, 1, 0, 135, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 135, 5, 1, 136, 5, 135, 4, 135, 4, 0, NULL, NULL, NULL, 'InformQdbStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 135, 4, 2, 136, 5, 135, 4, 135, 4, 0, NULL, NULL, NULL, 'InformQdbStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 136, 5, 3, 148, 5, 136, 4, 136, 4, 0, NULL, NULL, NULL, 'InformSfaStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 136, 4, 4, 148, 5, 136, 4, 136, 4, 0, NULL, NULL, NULL, 'InformSfaStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 148, 5, 5, 150, 1, 148, 4, 148, 4, 0, NULL, NULL, NULL, 'PreportinSmsStep(PreportinSmsStep.defaultConfiguration, CommonStaticCodes.INV_FLOWSTATUS_CODES)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 148, 4, 6, 150, 1, 148, 4, 148, 4, 0, NULL, NULL, NULL, 'PreportinSmsStep(PreportinSmsStep.defaultConfiguration, CommonStaticCodes.INV_FLOWSTATUS_CODES) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 150, 1, 7, 150, 2, 150, 3, 150, 4, 0, NULL, NULL, NULL, 'DoNothingStep(150, "Portin geldi", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 150, 2, 8, 150, 2, 150, 3, 150, 4, 0, NULL, NULL, NULL, 'DoNothingStep(150, "Portin geldi", true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 150, 5, 9, 151, 5, 150, 3, 150, 4, 0, NULL, NULL, NULL, 'DoNothingStep(150, "Portin geldi", true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 150, 3, 10, 150, 6, 150, 3, 150, 4, 0, NULL, NULL, NULL, 'DoNothingStep(150, "Portin geldi", true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 150, 4, 11, 150, 2, 150, 3, 150, 4, 0, NULL, NULL, NULL, 'DoNothingStep(150, "Portin geldi", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 151, 5, 12, 152, 5, 151, 4, 151, 4, 0, NULL, NULL, NULL, 'RemoveFromCallListQDBStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 151, 4, 13, 152, 5, 151, 4, 151, 4, 0, NULL, NULL, NULL, 'RemoveFromCallListQDBStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 152, 5, 14, 159, 5, 152, 4, 152, 4, 0, NULL, NULL, NULL, 'RemoveInvalidsFromSfaStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 152, 4, 15, 159, 5, 152, 4, 152, 4, 0, NULL, NULL, NULL, 'RemoveInvalidsFromSfaStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 159, 5, 16, 160, 5, 159, 4, 159, 4, 0, NULL, NULL, NULL, 'PreportinMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 159, 4, 17, 160, 5, 159, 4, 159, 4, 0, NULL, NULL, NULL, 'PreportinMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 160, 5, 18, 160, 6, 160, 4, 160, 4, 0, NULL, NULL, NULL, 'UpdateSfaStatusStep("Pre-Port-In", "CC-Ön Başv. Vazgeçti")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (27, 160, 4, 19, 160, 6, 160, 4, 160, 4, 0, NULL, NULL, NULL, 'UpdateSfaStatusStep("Pre-Port-In", "CC-Ön Başv. Vazgeçti") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 1, 1, 0, 50, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 1');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 1, 4, 1, 50, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 1 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 50, 5, 2, 7, 5, 50, 4, 50, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 50');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 50, 4, 3, 7, 5, 50, 4, 50, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 50 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 7, 5, 4, 51, 5, 7, 4, 7, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 7');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 7, 4, 5, 51, 5, 7, 4, 7, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 7 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 51, 5, 6, 51, 6, 51, 4, 51, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 51');
INSERT INTO TWORKFLOW_TRANSITION VALUES (13, 51, 4, 7, 51, 6, 51, 4, 51, 4, 0, NULL, NULL, NULL, 'MobilImzaCertificateRenewalProcess step 51 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (14, 1, 1, 0, 37, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaChangeChargingPeriodProcess step 1');
INSERT INTO TWORKFLOW_TRANSITION VALUES (14, 1, 4, 1, 37, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaChangeChargingPeriodProcess step 1 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (14, 37, 5, 2, 37, 6, 37, 4, 37, 4, 0, NULL, NULL, NULL, 'MobilImzaChangeChargingPeriodProcess step 37');
INSERT INTO TWORKFLOW_TRANSITION VALUES (14, 37, 4, 3, 37, 6, 37, 4, 37, 4, 0, NULL, NULL, NULL, 'MobilImzaChangeChargingPeriodProcess step 37 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 1, 1, 0, 2, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 1');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 1, 4, 1, 2, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 1 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 2, 5, 2, 3, 5, 2, 4, 2, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 2');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 2, 4, 3, 3, 5, 2, 4, 2, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 2 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 3, 5, 4, 4, 5, 3, 4, 3, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 3');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 3, 4, 5, 4, 5, 3, 4, 3, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 3 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 4, 5, 6, 38, 5, 4, 4, 4, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 4');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 4, 4, 7, 38, 5, 4, 4, 4, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 4 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 38, 5, 8, 31, 5, 38, 4, 38, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 38');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 38, 4, 9, 31, 5, 38, 4, 38, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 38 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 31, 5, 10, 39, 5, 31, 4, 31, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 31');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 31, 4, 11, 39, 5, 31, 4, 31, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 31 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 39, 5, 12, 39, 6, 39, 4, 39, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 39');
INSERT INTO TWORKFLOW_TRANSITION VALUES (4, 39, 4, 13, 39, 6, 39, 4, 39, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordChangeProcess step 39 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 1, 1, 0, 48, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 1');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 1, 4, 1, 48, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 1 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 48, 5, 2, 7, 5, 48, 4, 48, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 48');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 48, 4, 3, 7, 5, 48, 4, 48, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 48 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 7, 5, 4, 38, 5, 7, 4, 7, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 7');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 7, 4, 5, 38, 5, 7, 4, 7, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 7 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 38, 5, 6, 38, 6, 38, 4, 38, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 38');
INSERT INTO TWORKFLOW_TRANSITION VALUES (12, 38, 4, 7, 38, 6, 38, 4, 38, 4, 0, NULL, NULL, NULL, 'MobilImzaPasswordRenewalProcess step 38 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 1, 1, 0, 2, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 1');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 1, 4, 1, 2, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 1 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 2, 5, 2, 3, 5, 2, 4, 2, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 2');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 2, 4, 3, 3, 5, 2, 4, 2, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 2 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 3, 5, 4, 7, 5, 3, 4, 3, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 3');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 3, 4, 5, 7, 5, 3, 4, 3, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 3 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 7, 5, 6, 49, 5, 7, 4, 7, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 7');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 7, 4, 7, 49, 5, 7, 4, 7, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 7 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 49, 5, 8, 34, 5, 49, 4, 49, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 49');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 49, 4, 9, 34, 5, 49, 4, 49, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 49 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 34, 5, 10, 37, 5, 34, 4, 34, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 34');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 34, 4, 11, 37, 5, 34, 4, 34, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 34 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 37, 5, 12, 472, 5, 37, 4, 37, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 37');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 37, 4, 13, 472, 5, 37, 4, 37, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 37 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 472, 5, 14, 31, 5, 472, 4, 472, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 472');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 472, 4, 15, 31, 5, 472, 4, 472, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 472 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 31, 5, 16, 32, 5, 31, 4, 31, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 31');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 31, 4, 17, 32, 5, 31, 4, 31, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 31 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 32, 5, 18, 32, 6, 32, 4, 32, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 32');
INSERT INTO TWORKFLOW_TRANSITION VALUES (3, 32, 4, 19, 32, 6, 32, 4, 32, 4, 0, NULL, NULL, NULL, 'MobilImzaProcess step 32 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (5, 1, 1, 0, 39, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaUnSubscribeProcess step 1');
INSERT INTO TWORKFLOW_TRANSITION VALUES (5, 1, 4, 1, 39, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'MobilImzaUnSubscribeProcess step 1 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (5, 39, 5, 2, 39, 6, 39, 4, 39, 4, 0, NULL, NULL, NULL, 'MobilImzaUnSubscribeProcess step 39');
INSERT INTO TWORKFLOW_TRANSITION VALUES (5, 39, 4, 3, 39, 6, 39, 4, 39, 4, 0, NULL, NULL, NULL, 'MobilImzaUnSubscribeProcess step 39 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 1, 1, 0, 8, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 8, 5, 1, 9, 5, 8, 4, 8, 4, 0, NULL, NULL, NULL, 'ControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 8, 4, 2, 9, 5, 8, 4, 8, 4, 0, NULL, NULL, NULL, 'ControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 9, 5, 3, 10, 5, 9, 4, 9, 4, 0, NULL, NULL, NULL, 'CustomerandContractStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 9, 4, 4, 10, 5, 9, 4, 9, 4, 0, NULL, NULL, NULL, 'CustomerandContractStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 10, 5, 5, 11, 5, 10, 4, 10, 4, 0, NULL, NULL, NULL, 'CustomerandContractStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 10, 4, 6, 11, 5, 10, 4, 10, 4, 0, NULL, NULL, NULL, 'CustomerandContractStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 11, 5, 7, 12, 5, 11, 4, 11, 4, 0, NULL, NULL, NULL, 'SimPosInfoDial2CellStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 11, 4, 8, 12, 5, 11, 4, 11, 4, 0, NULL, NULL, NULL, 'SimPosInfoDial2CellStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 12, 5, 9, 13, 5, 12, 4, 12, 4, 0, NULL, NULL, NULL, 'ProductSaleUDBStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 12, 4, 10, 13, 5, 12, 4, 12, 4, 0, NULL, NULL, NULL, 'ProductSaleUDBStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 13, 5, 11, 509, 5, 13, 4, 13, 4, 0, NULL, NULL, NULL, 'ProductSaleUDBStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 13, 4, 12, 509, 5, 13, 4, 13, 4, 0, NULL, NULL, NULL, 'ProductSaleUDBStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 509, 5, 13, 14, 5, 509, 4, 509, 4, 0, NULL, NULL, NULL, 'CustomerSaleUdbStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 509, 4, 14, 14, 5, 509, 4, 509, 4, 0, NULL, NULL, NULL, 'CustomerSaleUdbStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 14, 5, 15, 15, 5, 14, 4, 14, 4, 0, NULL, NULL, NULL, 'AuthorizedPersonStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 14, 4, 16, 15, 5, 14, 4, 14, 4, 0, NULL, NULL, NULL, 'AuthorizedPersonStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 15, 5, 17, 17, 5, 15, 4, 15, 4, 0, NULL, NULL, NULL, 'OzelSifrePersonStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 15, 4, 18, 17, 5, 15, 4, 15, 4, 0, NULL, NULL, NULL, 'OzelSifrePersonStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 17, 5, 19, 20, 5, 17, 4, 17, 4, 0, NULL, NULL, NULL, 'WriteIAStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 17, 4, 20, 20, 5, 17, 4, 17, 4, 0, NULL, NULL, NULL, 'WriteIAStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 20, 5, 21, 22, 5, 20, 4, 20, 4, 0, NULL, NULL, NULL, 'HazirKartGecisStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 20, 4, 22, 22, 5, 20, 4, 20, 4, 0, NULL, NULL, NULL, 'HazirKartGecisStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 22, 5, 23, 23, 5, 22, 4, 22, 4, 0, NULL, NULL, NULL, 'UpdateTamDocsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 22, 4, 24, 23, 5, 22, 4, 22, 4, 0, NULL, NULL, NULL, 'UpdateTamDocsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 23, 5, 25, 25, 5, 23, 4, 23, 4, 0, NULL, NULL, NULL, 'StickerDeviceSubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 23, 4, 26, 25, 5, 23, 4, 23, 4, 0, NULL, NULL, NULL, 'StickerDeviceSubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 25, 5, 27, 27, 5, 25, 4, 25, 4, 0, NULL, NULL, NULL, 'OzelCellStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 25, 4, 28, 27, 5, 25, 4, 25, 4, 0, NULL, NULL, NULL, 'OzelCellStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 27, 5, 29, 28, 5, 27, 4, 27, 4, 0, NULL, NULL, NULL, 'TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_NEWSUBS", "VTARIFF_CHNL_OPR_FOR_NEWSUBS")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 27, 4, 30, 28, 5, 27, 4, 27, 4, 0, NULL, NULL, NULL, 'TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_NEWSUBS", "VTARIFF_CHNL_OPR_FOR_NEWSUBS") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 28, 5, 31, 29, 5, 28, 4, 28, 4, 0, NULL, NULL, NULL, 'TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_NEWSUBS", "VTARIFF_CHNL_OPR_FOR_NEWSUBS")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 28, 4, 32, 29, 5, 28, 4, 28, 4, 0, NULL, NULL, NULL, 'TariffProcessForDefiniteStep("VTARIFF_CHNL_APPL_FOR_NEWSUBS", "VTARIFF_CHNL_OPR_FOR_NEWSUBS") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 29, 5, 33, 35, 5, 29, 4, 29, 4, 0, NULL, NULL, NULL, 'CampaignOfferStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 29, 4, 34, 35, 5, 29, 4, 29, 4, 0, NULL, NULL, NULL, 'CampaignOfferStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 35, 5, 35, 36, 5, 35, 4, 35, 4, 0, NULL, NULL, NULL, 'YeniTanismaSetiStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 35, 4, 36, 36, 5, 35, 4, 35, 4, 0, NULL, NULL, NULL, 'YeniTanismaSetiStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 36, 5, 37, 40, 5, 36, 4, 36, 4, 0, NULL, NULL, NULL, 'ProfessionalClubStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 36, 4, 38, 40, 5, 36, 4, 36, 4, 0, NULL, NULL, NULL, 'ProfessionalClubStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 40, 5, 39, 45, 5, 40, 4, 40, 4, 0, NULL, NULL, NULL, 'FaturaliGecisStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 40, 4, 40, 45, 5, 40, 4, 40, 4, 0, NULL, NULL, NULL, 'FaturaliGecisStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 45, 5, 41, 46, 5, 45, 4, 45, 4, 0, NULL, NULL, NULL, 'FeeTicklerWriteDeactivatedStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 45, 4, 42, 46, 5, 45, 4, 45, 4, 0, NULL, NULL, NULL, 'FeeTicklerWriteDeactivatedStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 46, 5, 43, 56, 5, 46, 4, 46, 4, 0, NULL, NULL, NULL, 'GencSysabexStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 46, 4, 44, 56, 5, 46, 4, 46, 4, 0, NULL, NULL, NULL, 'GencSysabexStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 56, 5, 45, 63, 5, 56, 4, 56, 4, 0, NULL, NULL, NULL, 'RelateDefinedAPNWithProductStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 56, 4, 46, 63, 5, 56, 4, 56, 4, 0, NULL, NULL, NULL, 'RelateDefinedAPNWithProductStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 63, 5, 47, 77, 5, 63, 4, 63, 4, 0, NULL, NULL, NULL, 'CheckDealerSalesRestrictionsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 63, 4, 48, 77, 5, 63, 4, 63, 4, 0, NULL, NULL, NULL, 'CheckDealerSalesRestrictionsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 77, 5, 49, 87, 5, 77, 4, 77, 4, 0, NULL, NULL, NULL, 'AutoActionSendStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 77, 4, 50, 87, 5, 77, 4, 77, 4, 0, NULL, NULL, NULL, 'AutoActionSendStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 87, 5, 51, 309, 5, 90, 5, 87, 4, 0, NULL, NULL, NULL, 'CreditControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 87, 4, 52, 309, 5, 90, 5, 87, 4, 0, NULL, NULL, NULL, 'CreditControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 309, 5, 53, 347, 5, 309, 4, 309, 4, 0, NULL, NULL, NULL, 'ContractLifeCycleChangeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 309, 4, 54, 347, 5, 309, 4, 309, 4, 0, NULL, NULL, NULL, 'ContractLifeCycleChangeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 347, 5, 55, 348, 5, 347, 4, 347, 4, 0, NULL, NULL, NULL, 'PermLocBasedServicesStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 347, 4, 56, 348, 5, 347, 4, 347, 4, 0, NULL, NULL, NULL, 'PermLocBasedServicesStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 348, 5, 57, 349, 5, 348, 4, 348, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 348, 4, 58, 349, 5, 348, 4, 348, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 349, 5, 59, 68, 5, 349, 4, 349, 4, 0, NULL, NULL, NULL, 'PermBilledServicesStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 349, 4, 60, 68, 5, 349, 4, 349, 4, 0, NULL, NULL, NULL, 'PermBilledServicesStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 68, 5, 61, 321, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactLogStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 68, 4, 62, 321, 5, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'ContactLogStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 321, 5, 63, 346, 5, 321, 4, 321, 4, 0, NULL, NULL, NULL, 'MbbWelcomeSmsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 321, 4, 64, 346, 5, 321, 4, 321, 4, 0, NULL, NULL, NULL, 'MbbWelcomeSmsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 346, 5, 65, 374, 5, 346, 4, 346, 4, 0, NULL, NULL, NULL, 'MbbWelcomeMailStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 346, 4, 66, 374, 5, 346, 4, 346, 4, 0, NULL, NULL, NULL, 'MbbWelcomeMailStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 374, 5, 67, 422, 5, 374, 4, 374, 4, 0, NULL, NULL, NULL, 'InformSDPAStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 374, 4, 68, 422, 5, 374, 4, 374, 4, 0, NULL, NULL, NULL, 'InformSDPAStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 422, 5, 69, 436, 5, 422, 4, 422, 4, 0, NULL, NULL, NULL, 'PublishVpnEventStep(PublishVpnEventStep.YENI_TESIS)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 422, 4, 70, 436, 5, 422, 4, 422, 4, 0, NULL, NULL, NULL, 'PublishVpnEventStep(PublishVpnEventStep.YENI_TESIS) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 436, 5, 71, 453, 5, 436, 4, 436, 4, 0, NULL, NULL, NULL, 'KamuFlagStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 436, 4, 72, 453, 5, 436, 4, 436, 4, 0, NULL, NULL, NULL, 'KamuFlagStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 453, 5, 73, 454, 5, 453, 4, 453, 4, 0, NULL, NULL, NULL, 'InformFCMSStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 453, 4, 74, 454, 5, 453, 4, 453, 4, 0, NULL, NULL, NULL, 'InformFCMSStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 454, 5, 75, 455, 5, 454, 4, 454, 4, 0, NULL, NULL, NULL, 'SubscribeSecureInternetStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 454, 4, 76, 455, 5, 454, 4, 454, 4, 0, NULL, NULL, NULL, 'SubscribeSecureInternetStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 455, 5, 77, 458, 5, 455, 4, 455, 4, 0, NULL, NULL, NULL, 'PersonalDataProcessingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 455, 4, 78, 458, 5, 455, 4, 455, 4, 0, NULL, NULL, NULL, 'PersonalDataProcessingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 458, 5, 79, 462, 5, 458, 4, 458, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 458, 4, 80, 462, 5, 458, 4, 458, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 462, 5, 81, 477, 5, 462, 4, 462, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 462, 4, 82, 477, 5, 462, 4, 462, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 477, 5, 83, 485, 5, 477, 4, 477, 4, 0, NULL, NULL, NULL, 'AssignBillTypeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 477, 4, 84, 485, 5, 477, 4, 477, 4, 0, NULL, NULL, NULL, 'AssignBillTypeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 485, 5, 85, 476, 5, 485, 4, 485, 4, 0, NULL, NULL, NULL, 'AutoApproveStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 485, 4, 86, 476, 5, 485, 4, 485, 4, 0, NULL, NULL, NULL, 'AutoApproveStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 476, 5, 87, 482, 5, 476, 4, 476, 4, 0, NULL, NULL, NULL, 'DualSimKartStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 476, 4, 88, 482, 5, 476, 4, 476, 4, 0, NULL, NULL, NULL, 'DualSimKartStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 482, 5, 89, 483, 5, 482, 4, 482, 4, 0, NULL, NULL, NULL, 'DualUpdateStartStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 482, 4, 90, 483, 5, 482, 4, 482, 4, 0, NULL, NULL, NULL, 'DualUpdateStartStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 483, 5, 91, 502, 5, 483, 4, 483, 4, 0, NULL, NULL, NULL, 'DualUpdateExitStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 483, 4, 92, 502, 5, 483, 4, 483, 4, 0, NULL, NULL, NULL, 'DualUpdateExitStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 502, 5, 93, 506, 5, 502, 4, 502, 4, 0, NULL, NULL, NULL, 'ProductUserStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 502, 4, 94, 506, 5, 502, 4, 502, 4, 0, NULL, NULL, NULL, 'ProductUserStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 506, 5, 95, 486, 5, 506, 4, 506, 4, 0, NULL, NULL, NULL, 'WelcomeIVRCallStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 506, 4, 96, 486, 5, 506, 4, 506, 4, 0, NULL, NULL, NULL, 'WelcomeIVRCallStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 486, 5, 97, 501, 5, 486, 4, 486, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 486, 4, 98, 501, 5, 486, 4, 486, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 501, 5, 99, 508, 5, 501, 4, 501, 4, 0, NULL, NULL, NULL, 'InformOpportunityStartStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 501, 4, 100, 508, 5, 501, 4, 501, 4, 0, NULL, NULL, NULL, 'InformOpportunityStartStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 508, 5, 101, 528, 5, 508, 4, 508, 4, 0, NULL, NULL, NULL, 'InformSubvansiyonStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 508, 4, 102, 528, 5, 508, 4, 508, 4, 0, NULL, NULL, NULL, 'InformSubvansiyonStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 528, 5, 103, 533, 5, 528, 4, 528, 4, 0, NULL, NULL, NULL, 'SimCardFeeInsertStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 528, 4, 104, 533, 5, 528, 4, 528, 4, 0, NULL, NULL, NULL, 'SimCardFeeInsertStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 533, 5, 105, 533, 6, 533, 4, 533, 4, 0, NULL, NULL, NULL, 'NoticeToMainMsisdnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 533, 4, 106, 533, 6, 533, 4, 533, 4, 0, NULL, NULL, NULL, 'NoticeToMainMsisdnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 90, 5, 107, 90, 6, 90, 4, 90, 4, 0, NULL, NULL, NULL, 'InformCreditControlRejectStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (1, 90, 4, 108, 90, 6, 90, 4, 90, 4, 0, NULL, NULL, NULL, 'InformCreditControlRejectStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 1, 1, 0, 119, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 119, 5, 1, 120, 5, 119, 4, 119, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 119, 4, 2, 120, 5, 119, 4, 119, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 120, 5, 3, 121, 5, 120, 4, 120, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 120, 4, 4, 121, 5, 120, 4, 120, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 121, 5, 5, 68, 5, 121, 4, 121, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 121, 4, 6, 68, 5, 121, 4, 121, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 68, 5, 7, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (50, 68, 4, 8, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 1, 1, 0, 116, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 116, 5, 1, 117, 5, 116, 4, 116, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 116, 4, 2, 117, 5, 116, 4, 116, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 117, 5, 3, 118, 5, 117, 4, 117, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 117, 4, 4, 118, 5, 117, 4, 117, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 118, 5, 5, 68, 5, 118, 4, 118, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 118, 4, 6, 68, 5, 118, 4, 118, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 68, 5, 7, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (49, 68, 4, 8, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 1, 1, 0, 125, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 125, 5, 1, 126, 5, 125, 4, 125, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 125, 4, 2, 126, 5, 125, 4, 125, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 126, 5, 3, 127, 5, 126, 4, 126, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 126, 4, 4, 127, 5, 126, 4, 126, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 127, 5, 5, 68, 5, 127, 4, 127, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 127, 4, 6, 68, 5, 127, 4, 127, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 68, 5, 7, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (52, 68, 4, 8, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 1, 1, 0, 122, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 122, 5, 1, 123, 5, 122, 4, 122, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 122, 4, 2, 123, 5, 122, 4, 122, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 123, 5, 3, 124, 5, 123, 4, 123, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 123, 4, 4, 124, 5, 123, 4, 123, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 124, 5, 5, 68, 5, 124, 4, 124, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 124, 4, 6, 68, 5, 124, 4, 124, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 68, 5, 7, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (51, 68, 4, 8, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 1, 1, 0, 131, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 131, 5, 1, 132, 5, 131, 4, 131, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 131, 4, 2, 132, 5, 131, 4, 131, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 132, 5, 3, 133, 5, 132, 4, 132, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 132, 4, 4, 133, 5, 132, 4, 132, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 133, 5, 5, 68, 5, 133, 4, 133, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 133, 4, 6, 68, 5, 133, 4, 133, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 68, 5, 7, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (54, 68, 4, 8, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 1, 1, 0, 128, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 128, 5, 1, 129, 5, 128, 4, 128, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 128, 4, 2, 129, 5, 128, 4, 128, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 129, 5, 3, 130, 5, 129, 4, 129, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 129, 4, 4, 130, 5, 129, 4, 129, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 130, 5, 5, 68, 5, 130, 4, 130, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 130, 4, 6, 68, 5, 130, 4, 130, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 68, 5, 7, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (53, 68, 4, 8, 68, 6, 68, 4, 68, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 1, 1, 0, 301, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 301, 5, 1, 302, 5, 301, 4, 301, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 301, 4, 2, 302, 5, 301, 4, 301, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 302, 5, 3, 303, 5, 302, 4, 302, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 302, 4, 4, 303, 5, 302, 4, 302, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 303, 5, 5, 303, 6, 303, 4, 303, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (97, 303, 4, 6, 303, 6, 303, 4, 303, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 1, 1, 0, 298, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 298, 5, 1, 299, 5, 298, 4, 298, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 298, 4, 2, 299, 5, 298, 4, 298, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 299, 5, 3, 300, 5, 299, 4, 299, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 299, 4, 4, 300, 5, 299, 4, 299, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 300, 5, 5, 300, 6, 300, 4, 300, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (96, 300, 4, 6, 300, 6, 300, 4, 300, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (106, 1, 1, 0, 319, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (106, 319, 5, 1, 320, 5, 319, 4, 319, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (106, 319, 4, 2, 320, 5, 319, 4, 319, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (106, 320, 5, 3, 320, 6, 320, 4, 320, 4, 0, NULL, NULL, NULL, 'step');
INSERT INTO TWORKFLOW_TRANSITION VALUES (106, 320, 4, 4, 320, 6, 320, 4, 320, 4, 0, NULL, NULL, NULL, 'step (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (21, 1, 1, 0, 99, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (21, 99, 5, 1, 99, 6, 99, 4, 99, 4, 0, NULL, NULL, NULL, 'PortOutProcess step 99');
INSERT INTO TWORKFLOW_TRANSITION VALUES (21, 99, 4, 2, 99, 6, 99, 4, 99, 4, 0, NULL, NULL, NULL, 'PortOutProcess step 99 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (62, 1, 1, 0, 193, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (62, 193, 5, 1, 193, 6, 193, 4, 193, 4, 0, NULL, NULL, NULL, 'SimCardChangeProcess step 193');
INSERT INTO TWORKFLOW_TRANSITION VALUES (62, 193, 4, 2, 193, 6, 193, 4, 193, 4, 0, NULL, NULL, NULL, 'SimCardChangeProcess step 193 (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 1, 1, 0, 236, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 236, 5, 1, 237, 5, 236, 4, 236, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOffValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 236, 4, 2, 237, 5, 236, 4, 236, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOffValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 237, 5, 3, 238, 5, 237, 4, 237, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 237, 4, 4, 238, 5, 237, 4, 237, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 238, 5, 5, 238, 6, 238, 4, 238, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOffStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (81, 238, 4, 6, 238, 6, 238, 4, 238, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOffStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 1, 1, 0, 233, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 233, 5, 1, 234, 5, 233, 4, 233, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 233, 4, 2, 234, 5, 233, 4, 233, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 234, 5, 3, 235, 5, 234, 4, 234, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 234, 4, 4, 235, 5, 234, 4, 234, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 235, 5, 5, 235, 6, 235, 4, 235, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOnStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (80, 235, 4, 6, 235, 6, 235, 4, 235, 4, 0, NULL, NULL, NULL, 'PremiumRatedServicesOnStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (148, 1, 1, 0, 474, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (148, 474, 5, 1, 475, 5, 474, 4, 474, 4, 0, NULL, NULL, NULL, 'rstep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (148, 474, 4, 2, 475, 5, 474, 4, 474, 4, 0, NULL, NULL, NULL, 'rstep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (148, 475, 5, 3, 475, 6, 475, 4, 475, 4, 0, NULL, NULL, NULL, 'rstep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (148, 475, 4, 4, 475, 6, 475, 4, 475, 4, 0, NULL, NULL, NULL, 'rstep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 1, 1, 0, 240, 1, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 240, 1, 1, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 240, 2, 2, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 240, 5, 3, 104, 5, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 240, 3, 4, 240, 6, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 240, 4, 5, 240, 2, 240, 3, 240, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 104, 5, 6, 275, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 104, 4, 7, 275, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 275, 5, 8, 162, 5, 275, 4, 275, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 275, 4, 9, 162, 5, 275, 4, 275, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 162, 5, 10, 278, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 162, 4, 11, 278, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 278, 5, 12, 289, 5, 278, 4, 278, 4, 0, NULL, NULL, NULL, 'UcapiStatusDeactivateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 278, 4, 13, 289, 5, 278, 4, 278, 4, 0, NULL, NULL, NULL, 'UcapiStatusDeactivateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 289, 5, 14, 279, 5, 289, 4, 289, 4, 0, NULL, NULL, NULL, 'InitiatedReceipentReversalResponseStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 289, 4, 15, 279, 5, 289, 4, 289, 4, 0, NULL, NULL, NULL, 'InitiatedReceipentReversalResponseStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 279, 5, 16, 280, 5, 279, 4, 279, 4, 0, NULL, NULL, NULL, 'QDBStatusUpdateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 279, 4, 17, 280, 5, 279, 4, 279, 4, 0, NULL, NULL, NULL, 'QDBStatusUpdateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 280, 5, 18, 281, 5, 280, 4, 280, 4, 0, NULL, NULL, NULL, 'DiscountUpdateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 280, 4, 19, 281, 5, 280, 4, 280, 4, 0, NULL, NULL, NULL, 'DiscountUpdateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 281, 5, 20, 282, 5, 281, 4, 281, 4, 0, NULL, NULL, NULL, 'NoBillUpdaterStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 281, 4, 21, 282, 5, 281, 4, 281, 4, 0, NULL, NULL, NULL, 'NoBillUpdaterStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 282, 5, 22, 283, 5, 282, 4, 282, 4, 0, NULL, NULL, NULL, 'DakikaBizdenStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 282, 4, 23, 283, 5, 282, 4, 282, 4, 0, NULL, NULL, NULL, 'DakikaBizdenStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 283, 5, 24, 284, 5, 283, 4, 283, 4, 0, NULL, NULL, NULL, 'DeactivationDAILogStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 283, 4, 25, 284, 5, 283, 4, 283, 4, 0, NULL, NULL, NULL, 'DeactivationDAILogStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 284, 5, 26, 285, 5, 284, 4, 284, 4, 0, NULL, NULL, NULL, 'CallBackRedListStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 284, 4, 27, 285, 5, 284, 4, 284, 4, 0, NULL, NULL, NULL, 'CallBackRedListStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 285, 5, 28, 286, 5, 285, 4, 285, 4, 0, NULL, NULL, NULL, 'CallBackRedListInternationalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 285, 4, 29, 286, 5, 285, 4, 285, 4, 0, NULL, NULL, NULL, 'CallBackRedListInternationalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 286, 5, 30, 287, 5, 286, 4, 286, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 286, 4, 31, 287, 5, 286, 4, 286, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 287, 5, 32, 163, 5, 287, 4, 287, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteInternationalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 287, 4, 33, 163, 5, 287, 4, 287, 4, 0, NULL, NULL, NULL, 'CallBackPredefDeleteInternationalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 163, 5, 34, 288, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5,5)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 163, 4, 35, 288, 5, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5,5) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 288, 5, 36, 288, 6, 288, 4, 288, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortoutStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (85, 288, 4, 37, 288, 6, 288, 4, 288, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortoutStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 1, 1, 0, 239, 1, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 239, 1, 1, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 239, 2, 2, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 239, 5, 3, 104, 5, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 239, 3, 4, 239, 6, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 239, 4, 5, 239, 2, 239, 3, 239, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 104, 5, 6, 241, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 104, 4, 7, 241, 5, 104, 4, 104, 4, 0, NULL, NULL, NULL, 'InformCometStep(1, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 241, 5, 8, 162, 5, 241, 4, 241, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 241, 4, 9, 162, 5, 241, 4, 241, 4, 0, NULL, NULL, NULL, 'RelateOrdersStep(RELATIONAL_ORDER_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 162, 5, 10, 153, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 162, 4, 11, 153, 5, 162, 4, 162, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(4, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 153, 5, 12, 244, 5, 153, 4, 153, 4, 0, NULL, NULL, NULL, 'ImportMSISDNStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 153, 4, 13, 244, 5, 153, 4, 153, 4, 0, NULL, NULL, NULL, 'ImportMSISDNStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 244, 5, 14, 274, 5, 244, 4, 244, 4, 0, NULL, NULL, NULL, 'UcapiStatusActivateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 244, 4, 15, 274, 5, 244, 4, 244, 4, 0, NULL, NULL, NULL, 'UcapiStatusActivateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 274, 5, 16, 194, 5, 274, 4, 274, 4, 0, NULL, NULL, NULL, 'InitiatedDonorReversalResponseStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 274, 4, 17, 194, 5, 274, 4, 274, 4, 0, NULL, NULL, NULL, 'InitiatedDonorReversalResponseStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 194, 5, 18, 245, 5, 194, 4, 194, 4, 0, NULL, NULL, NULL, 'ProductUDBReconnectStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 194, 4, 19, 245, 5, 194, 4, 194, 4, 0, NULL, NULL, NULL, 'ProductUDBReconnectStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 245, 5, 20, 163, 5, 245, 4, 245, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortinStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 245, 4, 21, 163, 5, 245, 4, 245, 4, 0, NULL, NULL, NULL, 'InformQDBReversalPortinStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 163, 5, 22, 163, 6, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5, 4)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (84, 163, 4, 23, 163, 6, 163, 4, 163, 4, 0, NULL, NULL, NULL, 'UpdateCometStatusStep(5, 4) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 1, 1, 0, 342, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 342, 5, 1, 343, 5, 342, 4, 342, 4, 0, NULL, NULL, NULL, 'RoamConfCallOffValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 342, 4, 2, 343, 5, 342, 4, 342, 4, 0, NULL, NULL, NULL, 'RoamConfCallOffValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 343, 5, 3, 344, 5, 343, 4, 343, 4, 0, NULL, NULL, NULL, 'RoamConfCallOffApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 343, 4, 4, 344, 5, 343, 4, 343, 4, 0, NULL, NULL, NULL, 'RoamConfCallOffApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 344, 5, 5, 517, 5, 344, 4, 344, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnOffStep.off()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 344, 4, 6, 517, 5, 344, 4, 344, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnOffStep.off() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 517, 5, 7, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (113, 517, 4, 8, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 1, 1, 0, 339, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 339, 5, 1, 340, 5, 339, 4, 339, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 339, 4, 2, 340, 5, 339, 4, 339, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 340, 5, 3, 341, 5, 340, 4, 340, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 340, 4, 4, 341, 5, 340, 4, 340, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 341, 5, 5, 517, 5, 341, 4, 341, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnOffStep.on()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 341, 4, 6, 517, 5, 341, 4, 341, 4, 0, NULL, NULL, NULL, 'RoamConfCallOnOffStep.on() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 517, 5, 7, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (112, 517, 4, 8, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 1, 1, 0, 94, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 94, 5, 1, 95, 5, 387, 1, 94, 4, 0, NULL, NULL, NULL, 'RoamingOffValidationStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 94, 4, 2, 95, 5, 387, 1, 94, 4, 0, NULL, NULL, NULL, 'RoamingOffValidationStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 95, 5, 3, 96, 5, 95, 4, 95, 4, 0, NULL, NULL, NULL, 'RoamingOffApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 95, 4, 4, 96, 5, 95, 4, 95, 4, 0, NULL, NULL, NULL, 'RoamingOffApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 96, 5, 5, 391, 5, 96, 4, 96, 4, 0, NULL, NULL, NULL, 'RoamingOnOffStep.off()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 96, 4, 6, 391, 5, 96, 4, 96, 4, 0, NULL, NULL, NULL, 'RoamingOnOffStep.off() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 391, 5, 7, 517, 5, 391, 4, 391, 4, 1, NULL, NULL, NULL, 'RoamingOffMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 391, 4, 8, 517, 5, 391, 4, 391, 4, 1, NULL, NULL, NULL, 'RoamingOffMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 397, 5, 11, 421, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 397, 4, 12, 421, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 421, 5, 13, 95, 5, 421, 4, 421, 4, 0, NULL, NULL, NULL, 'RoamingOffValidationStep(true)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 421, 4, 14, 95, 5, 421, 4, 421, 4, 0, NULL, NULL, NULL, 'RoamingOffValidationStep(true) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 387, 1, 15, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 387, 2, 16, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 387, 5, 17, 397, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 387, 3, 18, 398, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 387, 4, 19, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 398, 5, 20, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 398, 4, 21, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 407, 5, 22, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (7, 407, 4, 23, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 1, 1, 0, 91, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 91, 5, 1, 393, 5, 387, 1, 91, 4, 0, NULL, NULL, NULL, 'RoamingOnValidationStep(false)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 91, 4, 2, 393, 5, 387, 1, 91, 4, 0, NULL, NULL, NULL, 'RoamingOnValidationStep(false) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 393, 5, 3, 394, 5, 393, 4, 393, 4, 0, NULL, NULL, NULL, 'RoamingVIPControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 393, 4, 4, 394, 5, 393, 4, 393, 4, 0, NULL, NULL, NULL, 'RoamingVIPControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 394, 5, 5, 395, 5, 394, 4, 394, 4, 0, NULL, NULL, NULL, 'RoamingSixMonthControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 394, 4, 6, 395, 5, 394, 4, 394, 4, 0, NULL, NULL, NULL, 'RoamingSixMonthControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 395, 5, 7, 92, 5, 395, 4, 395, 4, 0, NULL, NULL, NULL, 'RoamingDebtControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 395, 4, 8, 92, 5, 395, 4, 395, 4, 0, NULL, NULL, NULL, 'RoamingDebtControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 92, 5, 9, 93, 5, 92, 4, 92, 4, 0, NULL, NULL, NULL, 'RoamingOnApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 92, 4, 10, 93, 5, 92, 4, 92, 4, 0, NULL, NULL, NULL, 'RoamingOnApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 93, 5, 11, 390, 5, 93, 4, 93, 4, 0, NULL, NULL, NULL, 'RoamingOnOffStep.on()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 93, 4, 12, 390, 5, 93, 4, 93, 4, 0, NULL, NULL, NULL, 'RoamingOnOffStep.on() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 390, 5, 13, 517, 5, 390, 4, 390, 4, 1, NULL, NULL, NULL, 'RoamingOnMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 390, 4, 14, 517, 5, 390, 4, 390, 4, 1, NULL, NULL, NULL, 'RoamingOnMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 517, 5, 15, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 517, 4, 16, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 397, 5, 17, 420, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 397, 4, 18, 420, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 420, 5, 19, 393, 5, 420, 4, 420, 4, 0, NULL, NULL, NULL, 'RoamingOnValidationStep(true)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 420, 4, 20, 393, 5, 420, 4, 420, 4, 0, NULL, NULL, NULL, 'RoamingOnValidationStep(true) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 387, 1, 21, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 387, 2, 22, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 387, 5, 23, 397, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 387, 3, 24, 398, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 387, 4, 25, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 398, 5, 26, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 398, 4, 27, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 407, 5, 28, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (6, 407, 4, 29, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (143, 1, 1, 0, 457, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (143, 457, 5, 1, 456, 5, 457, 4, 457, 4, 0, NULL, NULL, NULL, 'SecureInternetAssignmentValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (143, 457, 4, 2, 456, 5, 457, 4, 457, 4, 0, NULL, NULL, NULL, 'SecureInternetAssignmentValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (143, 456, 5, 3, 456, 6, 456, 4, 456, 4, 0, NULL, NULL, NULL, 'SecureInternetAssignmentStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (143, 456, 4, 4, 456, 6, 456, 4, 456, 4, 0, NULL, NULL, NULL, 'SecureInternetAssignmentStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (144, 1, 1, 0, 463, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (144, 463, 5, 1, 464, 5, 463, 4, 463, 4, 0, NULL, NULL, NULL, 'SecureInternetUnassignmentValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (144, 463, 4, 2, 464, 5, 463, 4, 463, 4, 0, NULL, NULL, NULL, 'SecureInternetUnassignmentValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (144, 464, 5, 3, 464, 6, 464, 4, 464, 4, 0, NULL, NULL, NULL, 'SecureInternetUnassignmentStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (144, 464, 4, 4, 464, 6, 464, 4, 464, 4, 0, NULL, NULL, NULL, 'SecureInternetUnassignmentStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (60, 1, 1, 0, 166, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (60, 166, 5, 1, 167, 5, 166, 4, 166, 4, 0, NULL, NULL, NULL, 'SimCopyValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (60, 166, 4, 2, 167, 5, 166, 4, 166, 4, 0, NULL, NULL, NULL, 'SimCopyValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (60, 167, 5, 3, 167, 6, 167, 4, 167, 4, 0, NULL, NULL, NULL, 'SimCopySendSmsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (60, 167, 4, 4, 167, 6, 167, 4, 167, 4, 0, NULL, NULL, NULL, 'SimCopySendSmsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 1, 1, 0, 179, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 179, 5, 1, 180, 5, 179, 4, 179, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 179, 4, 2, 180, 5, 179, 4, 179, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 180, 5, 3, 181, 5, 180, 4, 180, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 180, 4, 4, 181, 5, 180, 4, 180, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 181, 5, 5, 216, 5, 181, 4, 181, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.barringForIncoming()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 181, 4, 6, 216, 5, 181, 4, 181, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.barringForIncoming() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 216, 5, 7, 517, 5, 216, 4, 216, 4, 1, NULL, NULL, NULL, 'SmsBarringInMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 216, 4, 8, 517, 5, 216, 4, 216, 4, 1, NULL, NULL, NULL, 'SmsBarringInMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (65, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 1, 1, 0, 185, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 185, 5, 1, 186, 5, 185, 4, 185, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 185, 4, 2, 186, 5, 185, 4, 185, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 186, 5, 3, 187, 5, 186, 4, 186, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 186, 4, 4, 187, 5, 186, 4, 186, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 187, 5, 5, 214, 5, 187, 4, 187, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.barringForOutgoing()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 187, 4, 6, 214, 5, 187, 4, 187, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.barringForOutgoing() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 214, 5, 7, 517, 5, 214, 4, 214, 4, 1, NULL, NULL, NULL, 'SmsBarringOutMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 214, 4, 8, 517, 5, 214, 4, 214, 4, 1, NULL, NULL, NULL, 'SmsBarringOutMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (67, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 1, 1, 0, 182, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 182, 5, 1, 183, 5, 182, 4, 182, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 182, 4, 2, 183, 5, 182, 4, 182, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 183, 5, 3, 184, 5, 183, 4, 183, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 183, 4, 4, 184, 5, 183, 4, 183, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 184, 5, 5, 215, 5, 184, 4, 184, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.debarringForIncoming()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 184, 4, 6, 215, 5, 184, 4, 184, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.debarringForIncoming() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 215, 5, 7, 517, 5, 215, 4, 215, 4, 1, NULL, NULL, NULL, 'SmsDebarringInMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 215, 4, 8, 517, 5, 215, 4, 215, 4, 1, NULL, NULL, NULL, 'SmsDebarringInMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (66, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 1, 1, 0, 188, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 188, 5, 1, 189, 5, 188, 4, 188, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 188, 4, 2, 189, 5, 188, 4, 188, 4, 0, NULL, NULL, NULL, 'SmsBarringValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 189, 5, 3, 190, 5, 189, 4, 189, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 189, 4, 4, 190, 5, 189, 4, 189, 4, 0, NULL, NULL, NULL, 'SmsBarringApprovalStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 190, 5, 5, 213, 5, 190, 4, 190, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.debarringForOutgoing()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 190, 4, 6, 213, 5, 190, 4, 190, 4, 0, NULL, NULL, NULL, 'SmsBarringStep.debarringForOutgoing() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 213, 5, 7, 517, 5, 213, 4, 213, 4, 1, NULL, NULL, NULL, 'SmsDebarringOutMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 213, 4, 8, 517, 5, 213, 4, 213, 4, 1, NULL, NULL, NULL, 'SmsDebarringOutMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 517, 5, 9, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (68, 517, 4, 10, 517, 6, 517, 4, 517, 4, 0, NULL, NULL, NULL, 'CustomerTouchTrack() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 1, 1, 0, 478, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 478, 5, 1, 479, 5, 478, 4, 478, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 478, 4, 2, 479, 5, 478, 4, 478, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 479, 5, 3, 74, 5, 479, 4, 479, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionSOValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 479, 4, 4, 74, 5, 479, 4, 479, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionSOValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 74, 5, 5, 480, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionUtil.buildChStepForStaticIP()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 74, 4, 6, 480, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionUtil.buildChStepForStaticIP() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 480, 5, 7, 481, 5, 480, 4, 480, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionCreateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 480, 4, 8, 481, 5, 480, 4, 480, 4, 0, NULL, NULL, NULL, 'StaticIPSubscriptionCreateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 481, 5, 9, 481, 6, 481, 4, 481, 4, 1, NULL, NULL, NULL, 'StaticIPSubscriptionMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (150, 481, 4, 10, 481, 6, 481, 4, 481, 4, 1, NULL, NULL, NULL, 'StaticIPSubscriptionMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (152, 1, 1, 0, 504, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (152, 504, 5, 1, 505, 5, 504, 4, 504, 4, 0, NULL, NULL, NULL, 'StaticIPUnsubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (152, 504, 4, 2, 505, 5, 504, 4, 504, 4, 0, NULL, NULL, NULL, 'StaticIPUnsubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (152, 505, 5, 3, 505, 6, 505, 4, 505, 4, 0, NULL, NULL, NULL, 'StaticIPUnsubscriptionCreateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (152, 505, 4, 4, 505, 6, 505, 4, 505, 4, 0, NULL, NULL, NULL, 'StaticIPUnsubscriptionCreateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 1, 1, 0, 317, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 317, 5, 1, 318, 5, 317, 4, 317, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 317, 4, 2, 318, 5, 317, 4, 317, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 318, 5, 3, 511, 5, 318, 4, 318, 4, 0, NULL, NULL, NULL, 'SubsReqBarrMocStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 318, 4, 4, 511, 5, 318, 4, 318, 4, 0, NULL, NULL, NULL, 'SubsReqBarrMocStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 511, 5, 5, 510, 5, 511, 4, 511, 4, 0, NULL, NULL, NULL, 'SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 511, 4, 6, 510, 5, 511, 4, 511, 4, 0, NULL, NULL, NULL, 'SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 510, 5, 7, 510, 6, 510, 4, 510, 4, 0, NULL, NULL, NULL, 'SubsReqSendSmsStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"),NOTIFICATION_TYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (105, 510, 4, 8, 510, 6, 510, 4, 510, 4, 0, NULL, NULL, NULL, 'SubsReqSendSmsStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"),NOTIFICATION_TYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 1, 1, 0, 315, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 315, 5, 1, 316, 5, 315, 4, 315, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 315, 4, 2, 316, 5, 315, 4, 315, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 316, 5, 3, 511, 5, 316, 4, 316, 4, 0, NULL, NULL, NULL, 'SubsReqBarrMtcStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 316, 4, 4, 511, 5, 316, 4, 316, 4, 0, NULL, NULL, NULL, 'SubsReqBarrMtcStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 511, 5, 5, 510, 5, 511, 4, 511, 4, 0, NULL, NULL, NULL, 'SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 511, 4, 6, 510, 5, 511, 4, 511, 4, 0, NULL, NULL, NULL, 'SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 510, 5, 7, 510, 6, 510, 4, 510, 4, 0, NULL, NULL, NULL, 'SubsReqSendSmsStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (102, 510, 4, 8, 510, 6, 510, 4, 510, 4, 0, NULL, NULL, NULL, 'SubsReqSendSmsStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_TERM_DATE_PARAM"), NOTIFICATION_TYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 1, 1, 0, 313, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 313, 5, 1, 314, 5, 313, 4, 313, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 313, 4, 2, 314, 5, 313, 4, 313, 4, 0, NULL, NULL, NULL, 'BarrDebarrValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 314, 5, 3, 511, 5, 314, 4, 314, 4, 0, NULL, NULL, NULL, 'SubsReqDeBarStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 314, 4, 4, 511, 5, 314, 4, 314, 4, 0, NULL, NULL, NULL, 'SubsReqDeBarStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 511, 5, 5, 510, 5, 511, 4, 511, 4, 0, NULL, NULL, NULL, 'SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_SUBS_DATE_PARAM"), NOTIFICATION_TYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 511, 4, 6, 510, 5, 511, 4, 511, 4, 0, NULL, NULL, NULL, 'SubsReqSendEmailStep(OP_NAME, AbiConfigurator.getProperty("NOKTA_OFFER_SUBS_DATE_PARAM"), NOTIFICATION_TYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 510, 5, 7, 510, 6, 510, 4, 510, 4, 0, NULL, NULL, NULL, 'SubsReqSendSmsStep(OP_NAME, null, NOTIFICATION_TYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (101, 510, 4, 8, 510, 6, 510, 4, 510, 4, 0, NULL, NULL, NULL, 'SubsReqSendSmsStep(OP_NAME, null, NOTIFICATION_TYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 1, 1, 0, 385, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 385, 5, 1, 388, 5, 387, 1, 385, 4, 0, NULL, NULL, NULL, 'TariffChangeControlStep(TARIFF_CHANNEL_ID_REF, TARIFF_OPERATION_ID_REF)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 385, 4, 2, 388, 5, 387, 1, 385, 4, 0, NULL, NULL, NULL, 'TariffChangeControlStep(TARIFF_CHANNEL_ID_REF, TARIFF_OPERATION_ID_REF) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 388, 5, 3, 388, 6, 388, 4, 388, 4, 0, NULL, NULL, NULL, 'TariffChangeStep(TARIFF_CHANNEL_ID_REF, TARIFF_OPERATION_ID_REF)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 388, 4, 4, 388, 6, 388, 4, 388, 4, 0, NULL, NULL, NULL, 'TariffChangeStep(TARIFF_CHANNEL_ID_REF, TARIFF_OPERATION_ID_REF) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 397, 5, 5, 388, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 397, 4, 6, 388, 5, 397, 4, 397, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_APPR_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 387, 1, 7, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 387, 2, 8, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 387, 5, 9, 397, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 387, 3, 10, 398, 5, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 387, 4, 11, 387, 2, 387, 3, 387, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 398, 5, 12, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP")');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 398, 4, 13, 407, 5, 398, 4, 398, 4, 0, NULL, NULL, NULL, 'InformResultBySMSToUserStep("VSMS_REJECT_MESSAGE_CCSI_GROUP") (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 407, 5, 14, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (104, 407, 4, 15, 407, 6, 407, 4, 407, 4, 0, NULL, NULL, NULL, 'InformResultByMailSpecPassAuthorizedStep(CommonStaticCodes.FAILED_RESULT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (90, 1, 1, 0, 265, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (90, 265, 5, 1, 267, 5, 265, 4, 265, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (90, 265, 4, 2, 267, 5, 265, 4, 265, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (90, 267, 5, 3, 267, 6, 267, 4, 267, 4, 0, NULL, NULL, NULL, 'TaxExemptExecutionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (90, 267, 4, 4, 267, 6, 267, 4, 267, 4, 0, NULL, NULL, NULL, 'TaxExemptExecutionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 1, 1, 0, 307, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 307, 5, 1, 308, 1, 307, 4, 307, 4, 0, NULL, NULL, NULL, 'ThreeG2G3GTransitionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 307, 4, 2, 308, 1, 307, 4, 307, 4, 0, NULL, NULL, NULL, 'ThreeG2G3GTransitionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 308, 1, 3, 308, 2, 308, 3, 308, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 308, 2, 4, 308, 2, 308, 3, 308, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 308, 5, 5, 292, 5, 308, 3, 308, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 308, 3, 6, 308, 6, 308, 3, 308, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 308, 4, 7, 308, 2, 308, 3, 308, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 292, 5, 8, 297, 1, 292, 4, 292, 4, 0, NULL, NULL, NULL, 'ThreeGOnOffStep(3)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 292, 4, 9, 297, 1, 292, 4, 292, 4, 0, NULL, NULL, NULL, 'ThreeGOnOffStep(3) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 297, 1, 10, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 297, 2, 11, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 297, 5, 12, 311, 5, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 297, 3, 13, 297, 6, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 297, 4, 14, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 311, 5, 15, 355, 5, 311, 4, 311, 4, 1, NULL, NULL, NULL, 'ThreeGOnMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 311, 4, 16, 355, 5, 311, 4, 311, 4, 1, NULL, NULL, NULL, 'ThreeGOnMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 355, 5, 17, 356, 5, 355, 4, 355, 4, 0, NULL, NULL, NULL, 'ThreeGOnSmsStep(ORDERTYPE_ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 355, 4, 18, 356, 5, 355, 4, 355, 4, 0, NULL, NULL, NULL, 'ThreeGOnSmsStep(ORDERTYPE_ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 356, 5, 19, 357, 5, 356, 4, 356, 4, 0, NULL, NULL, NULL, 'ThreeG2G3GSMSTransitionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 356, 4, 20, 357, 5, 356, 4, 356, 4, 0, NULL, NULL, NULL, 'ThreeG2G3GSMSTransitionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 357, 5, 21, 357, 6, 357, 4, 357, 4, 1, NULL, NULL, NULL, 'ThreeGOnPreOrderMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (99, 357, 4, 22, 357, 6, 357, 4, 357, 4, 1, NULL, NULL, NULL, 'ThreeGOnPreOrderMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 1, 1, 0, 305, 1, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 305, 1, 1, 305, 2, 305, 3, 305, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 305, 2, 2, 305, 2, 305, 3, 305, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 305, 5, 3, 291, 5, 305, 3, 305, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 305, 3, 4, 305, 6, 305, 3, 305, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 305, 4, 5, 305, 2, 305, 3, 305, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 291, 5, 6, 306, 1, 291, 4, 291, 4, 0, NULL, NULL, NULL, 'ThreeGWriteTsrvPermForMsisdnStep(THREE_G_CATEGORY, COPTOUT)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 291, 4, 7, 306, 1, 291, 4, 291, 4, 0, NULL, NULL, NULL, 'ThreeGWriteTsrvPermForMsisdnStep(THREE_G_CATEGORY, COPTOUT) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 306, 1, 8, 306, 2, 306, 3, 306, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 306, 2, 9, 306, 2, 306, 3, 306, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 306, 5, 10, 310, 5, 306, 3, 306, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 306, 3, 11, 306, 6, 306, 3, 306, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 306, 4, 12, 306, 2, 306, 3, 306, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 310, 5, 13, 310, 6, 310, 4, 310, 4, 1, NULL, NULL, NULL, 'ThreeGOnMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (98, 310, 4, 14, 310, 6, 310, 4, 310, 4, 1, NULL, NULL, NULL, 'ThreeGOnMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 1, 1, 0, 290, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 290, 5, 1, 292, 5, 290, 4, 290, 4, 0, NULL, NULL, NULL, 'ThreeG3G2GTransitionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 290, 4, 2, 292, 5, 290, 4, 290, 4, 0, NULL, NULL, NULL, 'ThreeG3G2GTransitionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 292, 5, 3, 293, 1, 292, 4, 292, 4, 0, NULL, NULL, NULL, 'ThreeGOnOffStep(2)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 292, 4, 4, 293, 1, 292, 4, 292, 4, 0, NULL, NULL, NULL, 'ThreeGOnOffStep(2) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 293, 1, 5, 293, 2, 293, 3, 293, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 293, 2, 6, 293, 2, 293, 3, 293, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 293, 5, 7, 297, 1, 293, 3, 293, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 293, 3, 8, 293, 6, 293, 3, 293, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 293, 4, 9, 293, 2, 293, 3, 293, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 297, 1, 10, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 297, 2, 11, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 297, 5, 12, 311, 5, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 297, 3, 13, 297, 6, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 297, 4, 14, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 311, 5, 15, 311, 6, 311, 4, 311, 4, 1, NULL, NULL, NULL, 'ThreeGOffMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (92, 311, 4, 16, 311, 6, 311, 4, 311, 4, 1, NULL, NULL, NULL, 'ThreeGOffMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 1, 1, 0, 294, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 294, 5, 1, 296, 1, 294, 4, 294, 4, 0, NULL, NULL, NULL, 'ThreeG3GServiceExistenceValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 294, 4, 2, 296, 1, 294, 4, 294, 4, 0, NULL, NULL, NULL, 'ThreeG3GServiceExistenceValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 296, 1, 3, 296, 2, 296, 3, 296, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 296, 2, 4, 296, 2, 296, 3, 296, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 296, 5, 5, 295, 5, 296, 3, 296, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 296, 3, 6, 296, 6, 296, 3, 296, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 296, 4, 7, 296, 2, 296, 3, 296, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 295, 5, 8, 297, 1, 295, 4, 295, 4, 0, NULL, NULL, NULL, 'TransitionVideoCallStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 295, 4, 9, 297, 1, 295, 4, 295, 4, 0, NULL, NULL, NULL, 'TransitionVideoCallStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 297, 1, 10, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 297, 2, 11, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 297, 5, 12, 311, 5, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 297, 3, 13, 297, 6, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 297, 4, 14, 297, 2, 297, 3, 297, 4, 0, NULL, NULL, NULL, 'DoNothingStep(false) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 311, 5, 15, 311, 6, 311, 4, 311, 4, 1, NULL, NULL, NULL, 'VideoCallMaillingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (94, 311, 4, 16, 311, 6, 311, 4, 311, 4, 1, NULL, NULL, NULL, 'VideoCallMaillingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 1, 1, 0, 323, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 323, 5, 1, 324, 5, 323, 4, 323, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 323, 4, 2, 324, 5, 323, 4, 323, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 324, 5, 3, 325, 5, 324, 4, 324, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 324, 4, 4, 325, 5, 324, 4, 324, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 325, 5, 5, 326, 5, 325, 4, 325, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 325, 4, 6, 326, 5, 325, 4, 325, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 326, 5, 7, 327, 5, 326, 4, 326, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSmsStep(23)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 326, 4, 8, 327, 5, 326, 4, 326, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSmsStep(23) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 327, 5, 9, 327, 6, 327, 4, 327, 4, 1, NULL, NULL, NULL, 'VpnEmployeeSubscriptionMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (23, 327, 4, 10, 327, 6, 327, 4, 327, 4, 1, NULL, NULL, NULL, 'VpnEmployeeSubscriptionMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 1, 1, 0, 328, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 328, 5, 1, 329, 5, 328, 4, 328, 4, 0, NULL, NULL, NULL, 'VpnEmployeeUnsubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 328, 4, 2, 329, 5, 328, 4, 328, 4, 0, NULL, NULL, NULL, 'VpnEmployeeUnsubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 329, 5, 3, 330, 5, 329, 4, 329, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 329, 4, 4, 330, 5, 329, 4, 329, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 330, 5, 5, 331, 5, 330, 4, 330, 4, 0, NULL, NULL, NULL, 'VpnEmployeeUnsubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 330, 4, 6, 331, 5, 330, 4, 330, 4, 0, NULL, NULL, NULL, 'VpnEmployeeUnsubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 331, 5, 7, 332, 5, 331, 4, 331, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSmsStep(109)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 331, 4, 8, 332, 5, 331, 4, 331, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSmsStep(109) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 332, 5, 9, 332, 6, 332, 4, 332, 4, 1, NULL, NULL, NULL, 'VpnEmployeeUnsubscriptionMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (109, 332, 4, 10, 332, 6, 332, 4, 332, 4, 1, NULL, NULL, NULL, 'VpnEmployeeUnsubscriptionMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 1, 1, 0, 351, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 351, 5, 1, 352, 5, 351, 4, 351, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 351, 4, 2, 352, 5, 351, 4, 351, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 352, 5, 3, 353, 5, 352, 4, 352, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 352, 4, 4, 353, 5, 352, 4, 352, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 353, 5, 5, 372, 5, 353, 4, 353, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 353, 4, 6, 372, 5, 353, 4, 353, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 372, 5, 7, 354, 5, 372, 4, 372, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 372, 4, 8, 354, 5, 372, 4, 372, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 354, 5, 9, 354, 6, 354, 4, 354, 4, 0, NULL, NULL, NULL, 'nextStep');
INSERT INTO TWORKFLOW_TRANSITION VALUES (114, 354, 4, 10, 354, 6, 354, 4, 354, 4, 0, NULL, NULL, NULL, 'nextStep (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 1, 1, 0, 365, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 365, 5, 1, 366, 5, 365, 4, 365, 4, 0, NULL, NULL, NULL, 'VpnUpdateShortNumberValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 365, 4, 2, 366, 5, 365, 4, 365, 4, 0, NULL, NULL, NULL, 'VpnUpdateShortNumberValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 366, 5, 3, 367, 5, 366, 4, 366, 4, 0, NULL, NULL, NULL, 'VpnUpdateShortNumberStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 366, 4, 4, 367, 5, 366, 4, 366, 4, 0, NULL, NULL, NULL, 'VpnUpdateShortNumberStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 367, 5, 5, 368, 5, 367, 4, 367, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSmsStep(ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 367, 4, 6, 368, 5, 367, 4, 367, 4, 0, NULL, NULL, NULL, 'VpnEmployeeSmsStep(ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 368, 5, 7, 368, 6, 368, 4, 368, 4, 1, NULL, NULL, NULL, 'VpnUpdateShortNumberMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (117, 368, 4, 8, 368, 6, 368, 4, 368, 4, 1, NULL, NULL, NULL, 'VpnUpdateShortNumberMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 1, 1, 0, 408, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 408, 5, 1, 409, 5, 408, 4, 408, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 408, 4, 2, 409, 5, 408, 4, 408, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 409, 5, 3, 411, 5, 410, 5, 409, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionCompanyControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 409, 4, 4, 411, 5, 410, 5, 409, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionCompanyControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 410, 5, 5, 414, 5, 410, 4, 410, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionAddUserStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 410, 4, 6, 414, 5, 410, 4, 410, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionAddUserStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 414, 5, 7, 414, 6, 414, 4, 414, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionSmsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 414, 4, 8, 414, 6, 414, 4, 414, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionSmsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 411, 5, 9, 412, 5, 413, 5, 411, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionHoldingControlStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 411, 4, 10, 412, 5, 413, 5, 411, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionHoldingControlStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 413, 5, 11, 410, 5, 413, 4, 413, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionCompanyCreateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 413, 4, 12, 410, 5, 413, 4, 413, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionCompanyCreateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 412, 5, 13, 413, 5, 412, 4, 412, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionHoldingCreateStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (122, 412, 4, 14, 413, 5, 412, 4, 412, 4, 0, NULL, NULL, NULL, 'VpnSubscriptionHoldingCreateStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 1, 1, 0, 252, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 252, 5, 1, 253, 5, 252, 4, 252, 4, 0, NULL, NULL, NULL, 'WpbxCompanyNumberChangeValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 252, 4, 2, 253, 5, 252, 4, 252, 4, 0, NULL, NULL, NULL, 'WpbxCompanyNumberChangeValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 253, 5, 3, 254, 5, 253, 4, 253, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 253, 4, 4, 254, 5, 253, 4, 253, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 254, 5, 5, 255, 5, 254, 4, 254, 4, 0, NULL, NULL, NULL, 'WpbxCompanyNumberChangePlatformStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 254, 4, 6, 255, 5, 254, 4, 254, 4, 0, NULL, NULL, NULL, 'WpbxCompanyNumberChangePlatformStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 255, 5, 7, 404, 5, 255, 4, 255, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUdbStep.numberChangeStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 255, 4, 8, 404, 5, 255, 4, 255, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUdbStep.numberChangeStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 404, 5, 9, 404, 6, 404, 4, 404, 4, 0, NULL, NULL, NULL, 'WpbxCompanyFeeInsertStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (87, 404, 4, 10, 404, 6, 404, 4, 404, 4, 0, NULL, NULL, NULL, 'WpbxCompanyFeeInsertStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 1, 1, 0, 246, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 246, 5, 1, 74, 5, 246, 4, 246, 4, 0, NULL, NULL, NULL, 'WpbxCompanySubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 246, 4, 2, 74, 5, 246, 4, 246, 4, 0, NULL, NULL, NULL, 'WpbxCompanySubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 74, 5, 3, 247, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForCompanySubs()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 74, 4, 4, 247, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForCompanySubs() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 247, 5, 5, 248, 5, 247, 4, 247, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 247, 4, 6, 248, 5, 247, 4, 247, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 248, 5, 7, 256, 5, 248, 4, 248, 4, 0, NULL, NULL, NULL, 'WpbxCompanySubscriptionPlatformStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 248, 4, 8, 256, 5, 248, 4, 248, 4, 0, NULL, NULL, NULL, 'WpbxCompanySubscriptionPlatformStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 256, 5, 9, 403, 5, 256, 4, 256, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUdbStep.subscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 256, 4, 10, 403, 5, 256, 4, 256, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUdbStep.subscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 403, 5, 11, 403, 6, 403, 4, 403, 4, 0, NULL, NULL, NULL, 'WpbxCompanyFeeInsertStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (74, 403, 4, 12, 403, 6, 403, 4, 403, 4, 0, NULL, NULL, NULL, 'WpbxCompanyFeeInsertStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 1, 1, 0, 249, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 249, 5, 1, 74, 5, 249, 4, 249, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUnsubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 249, 4, 2, 74, 5, 249, 4, 249, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUnsubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 74, 5, 3, 250, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForCompanyUnsubs()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 74, 4, 4, 250, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForCompanyUnsubs() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 250, 5, 5, 251, 5, 250, 4, 250, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 250, 4, 6, 251, 5, 250, 4, 250, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 251, 5, 7, 257, 5, 251, 4, 251, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUnsubscriptionPlatformStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 251, 4, 8, 257, 5, 251, 4, 251, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUnsubscriptionPlatformStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 257, 5, 9, 257, 6, 257, 4, 257, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUdbStep.unsubscriptionStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (75, 257, 4, 10, 257, 6, 257, 4, 257, 4, 0, NULL, NULL, NULL, 'WpbxCompanyUdbStep.unsubscriptionStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 1, 1, 0, 225, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 225, 5, 1, 226, 1, 225, 4, 225, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeNumberChangeValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 225, 4, 2, 226, 1, 225, 4, 225, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeNumberChangeValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 226, 1, 3, 226, 2, 226, 3, 226, 4, 0, NULL, NULL, NULL, 'DoNothingStep(226, "Onay", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 226, 2, 4, 226, 2, 226, 3, 226, 4, 0, NULL, NULL, NULL, 'DoNothingStep(226, "Onay", true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 226, 5, 5, 227, 5, 226, 3, 226, 4, 0, NULL, NULL, NULL, 'DoNothingStep(226, "Onay", true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 226, 3, 6, 226, 6, 226, 3, 226, 4, 0, NULL, NULL, NULL, 'DoNothingStep(226, "Onay", true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 226, 4, 7, 226, 2, 226, 3, 226, 4, 0, NULL, NULL, NULL, 'DoNothingStep(226, "Onay", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 227, 5, 8, 229, 5, 227, 4, 227, 4, 0, NULL, NULL, NULL, 'DoNothingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 227, 4, 9, 229, 5, 227, 4, 227, 4, 0, NULL, NULL, NULL, 'DoNothingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 229, 5, 10, 230, 5, 229, 4, 229, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeNumberChangePlatformStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 229, 4, 11, 230, 5, 229, 4, 229, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeNumberChangePlatformStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 230, 5, 12, 74, 5, 230, 4, 230, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeNumberChangeUdbStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 230, 4, 13, 74, 5, 230, 4, 230, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeNumberChangeUdbStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 74, 5, 14, 231, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForEmployeeNumber()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 74, 4, 15, 231, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForEmployeeNumber() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 231, 5, 16, 232, 5, 231, 4, 231, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSmsStep(ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 231, 4, 17, 232, 5, 231, 4, 231, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSmsStep(ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 232, 5, 18, 232, 6, 232, 4, 232, 4, 1, NULL, NULL, NULL, 'WpbxEmployeeNumberChangeMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (77, 232, 4, 19, 232, 6, 232, 4, 232, 4, 1, NULL, NULL, NULL, 'WpbxEmployeeNumberChangeMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 1, 1, 0, 203, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 203, 5, 1, 74, 5, 203, 4, 203, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 203, 4, 2, 74, 5, 203, 4, 203, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 74, 5, 3, 204, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForEmployeeSubs()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 74, 4, 4, 204, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForEmployeeSubs() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 204, 5, 5, 206, 5, 204, 4, 204, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionUccsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 204, 4, 6, 206, 5, 204, 4, 204, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionUccsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 206, 5, 7, 207, 5, 206, 4, 206, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionPlatformStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 206, 4, 8, 207, 5, 206, 4, 206, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionPlatformStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 207, 5, 9, 209, 1, 207, 4, 207, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionUdbStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 207, 4, 10, 209, 1, 207, 4, 207, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionUdbStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 209, 1, 11, 209, 2, 209, 3, 209, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "WPBX Çalışan Abonelik - Onay", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 209, 2, 12, 209, 2, 209, 3, 209, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "WPBX Çalışan Abonelik - Onay", true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 209, 5, 13, 350, 5, 209, 3, 209, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "WPBX Çalışan Abonelik - Onay", true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 209, 3, 14, 209, 6, 209, 3, 209, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "WPBX Çalışan Abonelik - Onay", true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 209, 4, 15, 209, 2, 209, 3, 209, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "WPBX Çalışan Abonelik - Onay", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 350, 5, 16, 405, 5, 350, 4, 350, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionBenAradimStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 350, 4, 17, 405, 5, 350, 4, 350, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionBenAradimStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 405, 5, 18, 208, 5, 405, 4, 405, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeChargingStep.subs()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 405, 4, 19, 208, 5, 405, 4, 405, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeChargingStep.subs() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 208, 5, 20, 210, 5, 208, 4, 208, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSmsStep(ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 208, 4, 21, 210, 5, 208, 4, 208, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSmsStep(ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 210, 5, 22, 210, 6, 210, 4, 210, 4, 1, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (76, 210, 4, 23, 210, 6, 210, 4, 210, 4, 1, NULL, NULL, NULL, 'WpbxEmployeeSubscriptionMailingStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 1, 1, 0, 217, 5, 1, 4, 1, 4, 0, NULL, NULL, NULL, 'entry');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 217, 5, 1, 218, 1, 217, 4, 217, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionValidationStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 217, 4, 2, 218, 1, 217, 4, 217, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionValidationStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 218, 1, 3, 218, 2, 218, 3, 218, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "Onay", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 218, 2, 4, 218, 2, 218, 3, 218, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "Onay", true) (waiting)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 218, 5, 5, 219, 5, 218, 3, 218, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "Onay", true) (approved: go on)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 218, 3, 6, 218, 6, 218, 3, 218, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "Onay", true) (rejected: end)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 218, 4, 7, 218, 2, 218, 3, 218, 4, 0, NULL, NULL, NULL, 'DoNothingStep(209, "Onay", true) (arrive, then wait)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 219, 5, 8, 221, 5, 219, 4, 219, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionUccsStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 219, 4, 9, 221, 5, 219, 4, 219, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionUccsStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 221, 5, 10, 222, 5, 221, 4, 221, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionPlatformStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 221, 4, 11, 222, 5, 221, 4, 221, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionPlatformStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 222, 5, 12, 450, 5, 222, 4, 222, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionUdbStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 222, 4, 13, 450, 5, 222, 4, 222, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionUdbStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 450, 5, 14, 74, 5, 450, 4, 450, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionBenAradimStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 450, 4, 15, 74, 5, 450, 4, 450, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionBenAradimStep() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 74, 5, 16, 406, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForEmployeeUnsubs()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 74, 4, 17, 406, 5, 74, 4, 74, 4, 0, NULL, NULL, NULL, 'WpbxSubscriptionUtil.buildChStepForEmployeeUnsubs() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 406, 5, 18, 223, 5, 406, 4, 406, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeChargingStep.unsubs()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 406, 4, 19, 223, 5, 406, 4, 406, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeChargingStep.unsubs() (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 223, 5, 20, 224, 5, 223, 4, 223, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSmsStep(ID)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 223, 4, 21, 224, 5, 223, 4, 223, 4, 0, NULL, NULL, NULL, 'WpbxEmployeeSmsStep(ID) (again after an error)');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 224, 5, 22, 224, 6, 224, 4, 224, 4, 1, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionMailingStep()');
INSERT INTO TWORKFLOW_TRANSITION VALUES (78, 224, 4, 23, 224, 6, 224, 4, 224, 4, 1, NULL, NULL, NULL, 'WpbxEmployeeUnsubscriptionMailingStep() (again after an error)');
-- open orders of these types on the same line block a new order of any type (line-changing orders)
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (1, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (1, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (1, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (1, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (1, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (1, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (3, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (3, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (3, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (3, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (3, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (3, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (4, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (4, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (4, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (4, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (4, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (4, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (5, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (5, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (5, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (5, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (5, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (5, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (6, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (6, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (6, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (6, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (6, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (6, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (7, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (7, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (7, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (7, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (7, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (7, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (10, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (10, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (10, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (10, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (10, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (10, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (11, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (11, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (11, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (11, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (11, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (11, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (12, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (12, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (12, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (12, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (12, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (12, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (13, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (13, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (13, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (13, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (13, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (13, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (14, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (14, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (14, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (14, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (14, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (14, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (15, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (15, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (15, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (15, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (15, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (15, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (20, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (20, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (20, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (20, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (20, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (20, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (21, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (21, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (21, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (21, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (21, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (21, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (23, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (23, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (23, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (23, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (23, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (23, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (27, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (27, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (27, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (27, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (27, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (27, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (29, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (29, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (29, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (29, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (29, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (29, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (30, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (30, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (30, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (30, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (30, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (30, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (31, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (31, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (31, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (31, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (31, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (31, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (33, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (33, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (33, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (33, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (33, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (33, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (34, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (34, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (34, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (34, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (34, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (34, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (40, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (40, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (40, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (40, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (40, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (40, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (41, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (41, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (41, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (41, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (41, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (41, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (42, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (42, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (42, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (42, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (42, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (42, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (43, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (43, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (43, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (43, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (43, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (43, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (44, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (44, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (44, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (44, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (44, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (44, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (45, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (45, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (45, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (45, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (45, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (45, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (49, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (49, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (49, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (49, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (49, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (49, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (50, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (50, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (50, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (50, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (50, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (50, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (51, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (51, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (51, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (51, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (51, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (51, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (52, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (52, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (52, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (52, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (52, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (52, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (53, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (53, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (53, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (53, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (53, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (53, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (54, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (54, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (54, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (54, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (54, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (54, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (56, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (56, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (56, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (56, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (56, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (56, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (57, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (57, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (57, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (57, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (57, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (57, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (60, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (60, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (60, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (60, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (60, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (60, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (61, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (61, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (61, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (61, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (61, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (61, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (62, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (62, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (62, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (62, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (62, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (62, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (65, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (65, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (65, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (65, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (65, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (65, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (66, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (66, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (66, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (66, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (66, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (66, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (67, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (67, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (67, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (67, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (67, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (67, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (68, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (68, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (68, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (68, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (68, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (68, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (70, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (70, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (70, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (70, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (70, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (70, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (71, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (71, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (71, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (71, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (71, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (71, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (74, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (74, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (74, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (74, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (74, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (74, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (75, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (75, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (75, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (75, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (75, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (75, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (76, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (76, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (76, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (76, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (76, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (76, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (77, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (77, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (77, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (77, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (77, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (77, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (78, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (78, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (78, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (78, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (78, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (78, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (80, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (80, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (80, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (80, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (80, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (80, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (81, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (81, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (81, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (81, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (81, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (81, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (84, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (84, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (84, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (84, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (84, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (84, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (85, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (85, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (85, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (85, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (85, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (85, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (87, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (87, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (87, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (87, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (87, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (87, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (88, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (88, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (88, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (88, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (88, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (88, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (89, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (89, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (89, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (89, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (89, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (89, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (90, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (90, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (90, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (90, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (90, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (90, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (91, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (91, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (91, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (91, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (91, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (91, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (92, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (92, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (92, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (92, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (92, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (92, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (94, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (94, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (94, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (94, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (94, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (94, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (96, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (96, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (96, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (96, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (96, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (96, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (97, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (97, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (97, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (97, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (97, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (97, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (98, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (98, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (98, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (98, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (98, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (98, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (99, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (99, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (99, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (99, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (99, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (99, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (101, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (101, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (101, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (101, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (101, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (101, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (102, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (102, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (102, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (102, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (102, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (102, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (104, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (104, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (104, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (104, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (104, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (104, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (105, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (105, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (105, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (105, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (105, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (105, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (106, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (106, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (106, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (106, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (106, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (106, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (109, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (109, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (109, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (109, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (109, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (109, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (112, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (112, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (112, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (112, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (112, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (112, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (113, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (113, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (113, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (113, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (113, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (113, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (114, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (114, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (114, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (114, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (114, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (114, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (116, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (116, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (116, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (116, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (116, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (116, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (117, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (117, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (117, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (117, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (117, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (117, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (118, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (118, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (118, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (118, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (118, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (118, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (119, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (119, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (119, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (119, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (119, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (119, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (120, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (120, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (120, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (120, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (120, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (120, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (121, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (121, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (121, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (121, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (121, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (121, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (122, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (122, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (122, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (122, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (122, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (122, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (124, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (124, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (124, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (124, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (124, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (124, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (125, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (125, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (125, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (125, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (125, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (125, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (130, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (130, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (130, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (130, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (130, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (130, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (131, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (131, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (131, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (131, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (131, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (131, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (134, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (134, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (134, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (134, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (134, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (134, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (135, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (135, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (135, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (135, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (135, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (135, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (143, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (143, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (143, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (143, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (143, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (143, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (144, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (144, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (144, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (144, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (144, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (144, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (145, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (145, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (145, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (145, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (145, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (145, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (146, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (146, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (146, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (146, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (146, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (146, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (148, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (148, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (148, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (148, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (148, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (148, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (150, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (150, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (150, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (150, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (150, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (150, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (152, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (152, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (152, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (152, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (152, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (152, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (156, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (156, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (156, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (156, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (156, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (156, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (157, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (157, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (157, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (157, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (157, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (157, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (159, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (159, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (159, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (159, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (159, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (159, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (160, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (160, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (160, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (160, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (160, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (160, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (162, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (162, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (162, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (162, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (162, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (162, 116);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (163, 1);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (163, 15);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (163, 17);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (163, 20);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (163, 21);
INSERT INTO TORDER_TYPE_WAIT_RULE (NORDER_TYPE_ID, NWAITING_ORDER_TYPE_ID) VALUES (163, 116);
-- a WPBX employee order waits for an open order of the company (subscription, number change) on the same short-code value
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (1, 76, 74, NULL, 1);
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (2, 76, 87, NULL, 1);
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (3, 77, 74, NULL, 1);
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (4, 77, 87, NULL, 1);
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (5, 77, 76, NULL, 1);
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (6, 78, 76, NULL, 1);
INSERT INTO TORDER_TYPE_RULE (NRULE_ID, NORDER_TYPE_ID, NPREREQ_ORDER_TYPE_ID, NUSAGE_REF, NSTATUS) VALUES (7, 78, 77, NULL, 1);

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
('VALID_KAMPUS_PARAM_LIST', 1, '420', 1, 1),
('VALID_KAMPUS_PARAM_LIST', 2, 'KAMPUS', 1, 2),
('NSIMCARD_CORP_FEE', 1, '10', 1, 0),
('NSIMCARD_CORP_FEE', 2, '15', 1, 0),
('NCHANNEL_REF', 0, 'Merkez', 1, 0),
('NCHANNEL_REF', 1, 'Bayi', 1, 1),
('NCHANNEL_REF', 2, 'Web', 1, 2),
('NCHANNEL_REF', 3, 'Cagri Merkezi', 1, 3),
('NAPPLICATION_REF', 1, 'ABI Ekranlari', 1, 1),
('NAPPLICATION_REF', 27, 'Online Satis', 1, 2),
('VTARIFF_CHNL_APPL_FOR_NEWSUBS', 1, '1', 1, 0),
('VTARIFF_CHNL_APPL_FOR_NEWSUBS', 27, '2', 1, 0),
('VTARIFF_CHNL_APPL_FOR_PORTIN', 1, '1', 1, 0),
('VTARIFF_CHNL_APPL_FOR_PORTIN', 27, '2', 1, 0),
('VTARIFF_CHHNL_APPL_FOR_TAR_PRO', 1, '3', 1, 0),
('VTARIFF_OPR_APPL_FOR_TAR_PRO', 1, '31', 1, 0),
('VTARIFF_CHNL_OPR_FOR_NEWSUBS', 1, '11', 1, 0),
('VTARIFF_CHNL_OPR_FOR_NEWSUBS', 27, '12', 1, 0),
('VTARIFF_CHNL_OPR_FOR_PORTIN', 1, '21', 1, 0),
('VTARIFF_CHNL_OPR_FOR_PORTIN', 27, '22', 1, 0),
('NABIDEFAULT_TARIFF_RULE', 1, '382', 1, 1),
('NABIDEFAULT_TARIFF_RULE', 2, '382', 1, 2),
('NABIDEFAULT_TARIFF_RULE', 3, '382', 1, 3),
('NABIDEFAULT_TARIFF_RULE', 4, '410', 1, 4),
('NABIDEFAULT_TARIFF_RULE', 5, '410', 1, 5),
('NABIDEFAULT_TARIFF_RULE', 6, '410', 1, 6),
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
('PREP_TARIFF', 382, 'Hazir Kart Standart', 1, 1), ('PREP_TARIFF', 309, 'Kurumsal Hazir Kart', 1, 2),
('REASON', 1, 'Yeni Abonelik', 1, 1), ('REASON', 250, 'Devir', 1, 2), ('REASON', 341, 'Isim Degisikligi', 1, 3),
('REASON', 365, 'Faturasizdan Faturaliya', 1, 4),
('TRADE_NAME', 1, 'Anonim Sirketi', 1, 1), ('TRADE_NAME', 2, 'Limited Sirketi', 1, 2),
('SP_BOARD_RECORD', 1, 'Ticaret Sicil Gazetesi', 1, 1),
('INTERNET_PROFILE', 1, 'internet', 1, 1), ('INTERNET_PROFILE', 2, 'wap', 1, 2),
('NETWORK_TYPE', 2, '2G', 1, 1), ('NETWORK_TYPE', 3, '3G', 1, 2);
-- the offer of the device campaign (3) a line sold with it takes, and its give-up fee
INSERT INTO TCOMET_OFFER (VGSMNO, NCAMPAIGN_ID, VCAMPAIGN, VFFPARAMS, NOFFER_ID, VOFFER_NAME, NACTION_TYPE, NGIVEUP_FEE) VALUES
(NULL, 3, 'Cihaz Kampanyasi', '$OBLIGATION{OBLG_RESPONSE=ACCEPTED}', 3, 'Cihaz Kampanyasi', NULL, 120);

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
(410, 'Faturali Ekonomik', 410, 'FATURALI EKONOMIK', 1, 1), (420, 'Faturali Kampus', 420, 'FATURALI KAMPUS', 1, 1),
(430, 'Faturali Kurumsal VPN', 430, 'FATURALI KURUMSAL VPN', 1, 1),
(382, 'Hazir Kart Standart', 382, 'HAZIR KART STANDART', 2, 1), (309, 'Kurumsal Hazir Kart', 309, 'KURUMSAL HAZIR KART', 2, 1);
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
(1, 'YENIHAT', 410, 1), (1, 'YENIHAT', 382, 1), (NULL, 'KURUMSAL', 430, 1);
INSERT INTO TCAMPAIGN_RATE_PLAN_OPTION (NRATE_PLAN_ID, NREASON_ID, VCAMPAIGN, NSN_CODE, NMIN_COUNT, NMAX_COUNT, NSTATUS) VALUES
(410, 1, 'YENIHAT', 302, 1, 2, 1), (382, 1, 'YENIHAT', 301, 0, 1, 1);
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
INSERT INTO QDB_SUBSCRIPTION (NSUBSCRIPTION_ID, NCST, VMSISDN, NTYPE_PRD, VDESCRIPTION, NSTATUS, DSTART_DATE) VALUES
(1, 500001, NULL, 27, 'PN_3122000000', 1, DATE '2016-01-01'),
(2, 500001, '5329990011', 26, '1001', 1, DATE '2016-01-02');


-- == CommonOperationsBean and AddressReferenceBean: sales-rule matrix, regions, dealers, documents, common-operations references ==
-- Customer types: 1 personal, 2 corporate. Channels (NCHANNEL_REF): 0 centre, 1 dealer, 2 web, 3 call centre.
INSERT INTO TCODE_LIST (VLIST, NCODE_ID, VDESC, NSTATUS, NORDER) VALUES
('SUB_REASON', 3651, 'Kampanyali Gecis', 1, 1), ('SUB_REASON', 3652, 'Standart Gecis', 1, 2), ('SUB_REASON', 2501, 'Sirket Birlesmesi', 1, 3);
-- Order type 1 (new subscription): reasons, rate plans, campaigns, network types and segment fees by customer type and channel.
INSERT INTO TSALE_MATRIX (NRULE_ID, NORDER_TYPE_ID, NCUSTOMER_TYPE_ID, NPRODUCT_TYPE_ID, NCAMPAIGN_ID, NRATE_PLAN_ID, NCHANNEL_ID,
  NMAIN_REASON_ID, NSUB_REASON_ID, NNETWORK_TYPE_ID, VSEGMENT, NFEE) VALUES
(1, 1, 1, NULL, NULL, NULL, NULL, 1, NULL, NULL, NULL, NULL),
(2, 1, 1, NULL, NULL, NULL, 1, 365, 3651, NULL, NULL, NULL),
(3, 1, 1, NULL, NULL, NULL, 1, 365, 3652, NULL, NULL, NULL),
(4, 1, 2, NULL, NULL, NULL, NULL, 250, 2501, NULL, NULL, NULL),
(5, 1, 2, NULL, NULL, NULL, 0, 341, NULL, NULL, NULL, NULL),
(6, 1, 1, 1, NULL, 410, NULL, NULL, NULL, NULL, NULL, NULL),
(7, 1, 2, 1, NULL, 430, 1, NULL, NULL, NULL, NULL, NULL),
(8, 1, 2, 1, NULL, 410, NULL, NULL, NULL, NULL, NULL, NULL),
(9, 1, 1, 2, NULL, 382, NULL, NULL, NULL, NULL, NULL, NULL),
(10, 1, 2, 2, NULL, 309, 0, NULL, NULL, NULL, NULL, NULL),
(11, 1, 1, 1, 1, 410, NULL, NULL, NULL, NULL, NULL, NULL),
(12, 1, 1, 1, 3, 410, 1, NULL, NULL, NULL, NULL, NULL),
(13, 1, 2, 1, 2, 410, NULL, NULL, NULL, NULL, NULL, NULL),
(14, 1, 1, NULL, NULL, NULL, NULL, NULL, NULL, 2, NULL, NULL),
(15, 1, 1, NULL, NULL, NULL, 1, NULL, NULL, 3, NULL, NULL),
(16, 1, 2, NULL, NULL, NULL, NULL, NULL, NULL, 3, NULL, NULL),
(17, 1, 2, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'KURUMSAL', 50),
(18, 1, 2, 1, NULL, NULL, NULL, NULL, NULL, NULL, 'KURUMSAL', 30),
(19, 1, 2, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'KOBI', 20);

INSERT INTO TREGION (NREGION_ID, NDISTRICT_ID, VNAME) VALUES
(1011, 101, 'KIZILAY SEMTI'), (1012, 101, 'BAHCELI SEMTI'), (1031, 103, 'SARIOZ BUCAGI');
INSERT INTO TREGION_PART (NREGION_ID, NQUARTER_ID, NVILLAGE_ID) VALUES
(1011, 10101, NULL), (1012, 10102, NULL), (1031, 10301, 1031);

INSERT INTO TDEALER (VDEALER_CODE, VNAME, VPARENT_DEALER_CODE, VDEALER_TYPE, VAPPLICATION, NCITY_ID, NPROVINCE_ID, NTAM_CUST_ID, NTBO_CUST_ID,
  VTBO_CUST_CODE) VALUES
('TAM001', 'KIZILAY ILETISIM', NULL, 'TAM', NULL, 1, 6, 800001, 810001, '2.10000001'),
('TAM002', 'ULUS GSM', NULL, 'TAM', NULL, 1, 6, 800002, 810002, '2.10000002'),
('TAM003', 'KADIKOY ILETISIM', NULL, 'TAM', NULL, 2, 34, 800003, 810003, '2.10000003'),
('BAYI0011', 'KIZILAY ILETISIM SUBE 1', 'TAM001', 'BAYI', NULL, 1, 6, NULL, NULL, NULL),
('BAYI0012', 'KIZILAY ILETISIM SUBE 2', 'TAM001', 'BAYI', NULL, 1, 6, NULL, NULL, NULL),
('TSN001', 'ANKARA SATIS NOKTASI', NULL, 'TSN', 'ABI', 1, 6, NULL, NULL, NULL),
('TDM001', 'ANKARA DAGITIM MERKEZI', NULL, 'TDM', NULL, 1, 6, NULL, NULL, NULL),
('TSN002', 'ISTANBUL SATIS NOKTASI', NULL, 'TSN', 'ABI', 2, 34, NULL, NULL, NULL),
('TS06', 'ANKARA KURUMSAL SATIS', NULL, 'TSALES', NULL, 1, 6, NULL, NULL, NULL),
('TS34', 'ISTANBUL KURUMSAL SATIS', NULL, 'TSALES', NULL, 2, 34, NULL, NULL, NULL);
-- The sales channels (NCHANNEL_REF): the application and dealer each is entered under, and the channel
-- name the contact history records for that dealer.
INSERT INTO TCHANNEL (NCHANNEL_ID, VDESC, NAPPLICATION_ID, VDEALER_CODE, VAPPLICATION_NAME, NSTATUS) VALUES
(0, 'Merkez', 1, 'TSN001', 'face-to-face', 1),
(1, 'Bayi', 1, 'TAM001', 'face-to-face', 1),
(2, 'Web', 27, 'WEB001', 'web', 1),
(3, 'Cagri Merkezi', 27, 'CCM001', 'call-center', 1);
INSERT INTO TMIMZA_PAYMENT_TYPE (VTAM_CODE, NCHANNEL_ID, NPAYMENT_TYPE_ID, VDESC) VALUES
(NULL, NULL, 1, 'Faturaya Yansitma'), ('TAM001', NULL, 2, 'Kredi Karti'), (NULL, 2, 3, 'Sanal POS');
INSERT INTO TSP_LDAP_USER (VSP_USER, VLDAP_USER) VALUES ('sp_ayse', 'uid=ayse.kaya,ou=dealers'), ('sp_ali', 'uid=ali.veli,ou=staff');

INSERT INTO TDOCUMENT_RULE (NDOC_TYPE, NCUSTOMER_TYPE, NCORPORATE, NDOCUMENT_TYPE_ID, VDESC, NORDER) VALUES
(1, 1, 0, 1, 'Kimlik Fotokopisi', 1), (1, 1, 0, 2, 'Abonelik Sozlesmesi', 2),
(1, 2, 1, 2, 'Abonelik Sozlesmesi', 1), (1, 2, 1, 3, 'Imza Sirkuleri', 2), (1, 2, 1, 4, 'Vergi Levhasi', 3),
(20, NULL, NULL, 5, 'Numara Tasima Formu', 1);
INSERT INTO TCORP_CONTACT (NCITY_ID, NDISTRICT_ID, NCUSTOMER_TYPE, NCHANNEL_ID, VEMAIL, VMSISDN, VSMS_TEXT) VALUES
(1, NULL, 2, NULL, 'kurumsal.ankara@localhost', '5320000006', 'Kurumsal musteriniz numara tasima talebinde bulundu.'),
(2, NULL, 2, NULL, 'kurumsal.istanbul@localhost', '5320000034', 'Kurumsal musteriniz numara tasima talebinde bulundu.');
INSERT INTO TKAPAK_ADDRESS (NCAMPAIGN_GROUP, NCITY_CODE, NADDRESS_TYPE, NADDRESS_SUB_TYPE, VADDRESS1, VADDRESS2, VPOSTAL_CODE, NCOUNTY, NQUARTER) VALUES
(1, 6, 1, 1, 'ATATURK BULVARI NO:1', 'KIZILAY', '06420', 101, 10101),
(1, 34, 1, 1, 'MODA CADDESI NO:5', 'KADIKOY', '34710', 201, 20101);

INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('NADDRESS_ISSUE_CONFIG_REF', 0, 'LISTEDE YOK', 1, 0),
('VVAS_SERVICE', 1, 'IMPS', 1, 1), ('VVAS_SERVICE', 2, 'GNCTRKCLL', 1, 2), ('VVAS_SERVICE', 3, 'KADEMELI', 1, 3),
('VIMPS_SERVICE', 1, 'IMPS', 1, 0),
('VGNC_SERVICE', 1, 'GNCTRKCLL', 1, 0),
('VKADEMELI_SERVICE', 1, 'KADEMELI', 1, 0),
('VTHREEG_DEVICE_CODE', 1, '1', 1, 0),
('VQUAKE_GSM', 1, '5327770001', 1, 0),
('NKTF_CUSTOMER_TYPE', 2, 'Kurumsal tarife formu', 1, 0);

-- == end of reference data ==

-- == CardValidationBean and ReferenceGsmValidationBean ==
-- Where the miles-card query service answers, and how long a reference GSM must have been postpaid
-- (months, the value id).
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('MILES_CARD_WS_URL', 1, 'http://localhost:7001/miles/Service.asmx', 1, 0),
('NREFERENCE_GSM_POSTPAID_MONTHS', 6, 'Referans GSM en az 6 aydir faturali olmali', 1, 0);
-- Reference GSM lines: 5301500001 passes every check; 5301500002's owner is blacklisted,
-- 5301500003 is barred, 5301500004 has a document not sent yet, 5301500005 became postpaid today.
INSERT INTO QDB_CUSTOMER (NCST, NCUSTOMER_TYPE, VFIRST_NAME, VLAST_NAME, DBIRTH_DATE, VCITIZEN_NO, NACTIVE_TYPE, VSOURCE, DENTRY_DATE) VALUES
(515001, 1, 'ELIF', 'DEMIR', DATE '1980-04-02', '15000000011', 1, 'ABI', TIMESTAMP '2014-03-01 10:00:00'),
(515002, 1, 'CAN', 'YILMAZ', DATE '1975-09-21', '15000000022', 1, 'ABI', TIMESTAMP '2014-03-01 10:00:00'),
(515003, 1, 'DENIZ', 'ACAR', DATE '1990-01-12', '15000000033', 1, 'ABI', TIMESTAMP '2014-03-01 10:00:00'),
(515004, 1, 'EMRE', 'KOC', DATE '1988-07-30', '15000000044', 1, 'ABI', TIMESTAMP '2014-03-01 10:00:00'),
(515005, 1, 'SEDA', 'UZUN', DATE '1992-11-05', '15000000055', 1, 'ABI', TIMESTAMP '2014-03-01 10:00:00');
INSERT INTO QDB_PRODUCT (NPRD, NCST, VMSISDN, NPRODUCT_TYPE, NPAYMENT_TYPE, NNETWORK_TYPE, NCONTRACT_ID, NSTATUS, DACTIVATION_DATE) VALUES
(615001, 515001, '5301500001', 1, 1, 3, 915001, 1, TIMESTAMP '2014-03-01 10:00:00'),
(615002, 515002, '5301500002', 1, 1, 3, 915002, 1, TIMESTAMP '2014-03-01 10:00:00'),
(615003, 515003, '5301500003', 1, 1, 3, 915003, 1, TIMESTAMP '2014-03-01 10:00:00'),
(615004, 515004, '5301500004', 1, 1, 3, 915004, 1, TIMESTAMP '2014-03-01 10:00:00'),
(615005, 515005, '5301500005', 1, 1, 3, 915005, 1, TIMESTAMP '2014-03-01 10:00:00');
INSERT INTO QDB_PRODUCT_TYPE_CHANGE (NNPRD, VMSISDN, NPREPAID_TO_POSTPAID, VUSER, NCHANNEL, DENTRY_DATE) VALUES
(615005, '5301500005', 1, 'ABI', 1, SYSDATE);
INSERT INTO QDB_BLACKLIST (VID_NO, VTAX_NO, NCHANNEL, VREASON, NSTATUS) VALUES ('15000000022', NULL, NULL, 'Odenmemis borc', 1);
INSERT INTO TCONTRACT_BARRING (NCONTRACT_ID, VMSISDN, NBARRING_CODE, VDESC, NSTATUS) VALUES (915003, '5301500003', 101, 'Borc kisiti', 1);
INSERT INTO TORDER (NORDER_ID, NORDER_TYPE_ID, NCUSTOMER_ID, DENTRY_DATE, VENTRY_USER) VALUES
(91500101, 1, NULL, TIMESTAMP '2014-03-01 10:00:00', 'ABI'),
(91500401, 1, NULL, TIMESTAMP '2014-03-01 10:00:00', 'ABI');
INSERT INTO TPRODUCT (NPRODUCT_ID, NORDER_ID, NGSMNO, NSERVICE_TYPE, NPAYMENT_TYPE, NFLOW_STATUS_ID, DENTRY_DATE, VENTRY_USER) VALUES
(91500101, 91500101, 5301500001, 1, 1, 6, TIMESTAMP '2014-03-01 10:00:00', 'ABI'),
(91500401, 91500401, 5301500004, 1, 1, 6, TIMESTAMP '2014-03-01 10:00:00', 'ABI');
INSERT INTO TDOCUMENT (NDOCUMENT_ID, NORDER_ID, NPRODUCT_ID, NDOCUMENT_TYPE_ID, NDOCUMENT_STATUS, VDISPATCH_ID, DDISPATCH_DATE, VENTRY_USER) VALUES
(91500101, 91500101, 91500101, 1, 1, 'SEVK-1501', DATE '2014-03-05', 'ABI'),
(91500401, 91500401, 91500401, 1, 1, NULL, NULL, 'ABI');
-- == SearchOperationsBean ==
-- Tariff-manager product types of ABI's product types (1 postpaid GSM ... 6 prepaid MBB), the VPN
-- messages of the tariff statuses, identity type codes, extra-package types, service providers,
-- authorized-person limits (0 = default; kind + 100 for foreign-operator persons), the services a
-- line moving from postpaid to prepaid may not keep, the USSD call-back roaming service, the
-- gift-point club and the channel operation of the mobile-VPN tariff list.
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VPRODUCT_TYPE_TO_QDB_TYPE', 1, '1', 1, 1),
('VPRODUCT_TYPE_TO_QDB_TYPE', 2, '2', 1, 2),
('VPRODUCT_TYPE_TO_QDB_TYPE', 3, '3', 1, 3),
('VPRODUCT_TYPE_TO_QDB_TYPE', 4, '4', 1, 4),
('VPRODUCT_TYPE_TO_QDB_TYPE', 5, '5', 1, 5),
('VPRODUCT_TYPE_TO_QDB_TYPE', 6, '6', 1, 6),
('VTARIFF_VPN_GUI_MESSAGE', 0, 'Tarife ve secenekleri VPN kullanimina uygun degildir.', 1, 0),
('VTARIFF_VPN_GUI_MESSAGE', 1, 'Tarife VPN kullanimina uygundur.', 1, 1),
('VID_TYPE_CODE', 1, 'TC', 1, 1),
('VID_TYPE_CODE', 2, 'NC', 1, 2),
('VID_TYPE_CODE', 3, 'PS', 1, 3),
('VID_TYPE_CODE', 4, 'VN', 1, 4),
('VEXTRA_TYPE', 1, 'EK_PAKET', 1, 1),
('VEXTRA_TYPE', 2, 'EK_INTERNET', 1, 2),
('VSERVICE_PROVIDER_NAME', 1, 'Sysabex Iletisim', 1, 1),
('VSERVICE_PROVIDER_NAME', 2, 'Sanal Operator', 1, 2),
('NAUTHORIZED_PERSON_LIMIT', 0, '3', 1, 0),
('NAUTHORIZED_PERSON_LIMIT', 101, '1', 1, 1),
('NPOST_TO_PRE_BLOCKING_SNCODE', 1, '400', 1, 1),
('NPOST_TO_PRE_BLOCKING_SNCODE', 2, '410', 1, 2),
('NUSSD_CALLBACK_ROAMING_SNCODE', 1, '128', 1, 1),
('NGIFT_POINT_CLUB_ID', 1, '7', 1, 1),
('VMVPN_TARIFF_CHNL_OPR', 1, '31', 1, 1);
INSERT INTO TDEALER_BSCS (VDEALER_CODE, NBSCS_DEALER_ID) VALUES ('BAYI001', 70001), ('BAYI002', 70002);
INSERT INTO TDISTRIBUTOR (NDISTRIBUTOR_ID, VDESC, VDEVICE_BRAND, NSTATUS) VALUES
(1, 'Merkez Dagitim', 'NOKIA', 1), (2, 'Anadolu Dagitim', 'SAMSUNG', 1), (3, 'Ege Dagitim', 'NOKIA', 1);
-- == OrderManagementBean part 2: time slots, APN firms ==
INSERT INTO TTIME_SLOT (NSLOT_ID, NCHANNEL_TYPE, VSTART_TIME, VEND_TIME, NSTATUS) VALUES
(1, NULL, '09:00', '12:00', 1),
(2, NULL, '13:00', '17:00', 1),
(3, 11, '18:00', '21:00', 1),
(4, NULL, '21:00', '23:00', 0);
INSERT INTO TAPN_FIRM (NFIRM_ID, VAPN_CODE, VFIRM_NAME, VTAX_NO, NFIRM_TYPE, VFIRM_TYPE_DESC, VAPN_SP_CODE, VAPN_SN_CODE, NNCST) VALUES
(10, 'ACME.CORP', 'Acme Lojistik A.S.', '1234567890', 1, 'Corporate', '512', '9501', 500001),
(10, 'ACME.M2M', 'Acme Lojistik A.S.', '1234567890', 1, 'Corporate', '512', '9502', 500001),
(20, 'BETA.NET', 'Beta Enerji Ltd.', '9876543210', 2, 'Public', '513', '9601', NULL);
-- the identity check's refusal of an identity on the blacklist
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (10040, 'EB10040', 5, 'Musteri kara listede oldugu icin islem yapilamaz.', 'the customer or identity is on the blacklist');

-- == Web-service beans: the operator's number-portability participant code (port ids and
-- reference numbers of new port-ins), a limit the basic-convergence order is checked against, what the
-- mobile-signature order status reports missing ==
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES ('VPARTICIPANT_REF', 1, 'ABI01', 1, 0);
-- the bank that sends mobile-signature requests (WebServiceMimzaBankRequest): its user, bank code and
-- signature, subscribing its customers to the standard mobile signature (offer 6011)
INSERT INTO TMIMZA_BANK_USER (VBANK_USER_ID, VBANK_CODE, VSIGNATURE, NAUTHORIZED_DIGITAL, NOFFER_ID) VALUES ('bankuser', 'B0001', 'banksignature', 0, 6011);
-- the dealer's limit of lines on one name that a basic-convergence order is checked against (step 52)
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES ('NSAME_NAME_LIMIT_FOR_NEWSUBS', 10, 'Bayi icin ayni isimle en fazla hat', 1, 0);
-- the SMS the basic-convergence flow sends the subscriber (step 487): its texts, variant, sender and short code
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VSMS_CHURN_INFO_MESSAGE_BASIC_CONVERGENCE', 1, 'Odeme tipi degisikligi talebiniz alinmistir.', 1, 0),
('VSMS_CHURN_CONVINCE_MESSAGE_BASIC_CONVERGENCE', 1, 'Hattiniz mevcut odeme tipiyle devam ediyor.', 1, 0),
('VSMS_VARIANT_BASIC_CONVERGENCE', 1, '606875051', 1, 0),
('VSMS_SENDER_BASIC_CONVERGENCE', 1, 'ABI', 1, 0),
('VSMS_SHORTCODE_BASIC_CONVERGENCE', 1, '4302', 1, 0);
-- the call-list segments of the CRM campaign the flow puts the subscriber on (step 488)
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VBC_1005OTDDIGER', 1, 'OTD_DIGER', 1, 0),
('VBC_1005OTDGOLD', 1, 'OTD_GOLD', 1, 0),
('VBC_1005OTDFC', 1, 'OTD_FC', 1, 0);
-- the tariff channel operation of the basic-convergence flow's rate-plan option queries (step 488), per channel
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VTARIFF_CHNL_OPR_FOR_BASIC_CONVERGENCE', 1, '31', 1, 0),
('VTARIFF_CHNL_OPR_FOR_BASIC_CONVERGENCE', 2, '31', 1, 0);
-- the CRM's product type of ABI product type 7 (M2M); 1-6 are in the SearchOperationsBean section
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES ('VPRODUCT_TYPE_TO_QDB_TYPE', 7, '7', 1, 7);
INSERT INTO TDOCUMENT_RULE (NDOC_TYPE, NCUSTOMER_TYPE, NCORPORATE, NDOCUMENT_TYPE_ID, VDESC, NORDER) VALUES
(3, NULL, NULL, 127, 'Imza Beyannamesi', 1);


-- == OrderManagementBean, part 1 ==
-- the CRM's service-request and activity codes of each order type whose flow ends with the customer
-- touch track (process 517, CustomerTouchTrack reads both as mandatory references)
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER)
SELECT 'VORDER_TYPE_SERVICE_REQUEST_CODE', T.NORDER_TYPE_ID, 'SR_' || UPPER(T.VDESC), 1, 0 FROM TORDER_TYPE T
WHERE T.NORDER_TYPE_ID IN (SELECT W.NORDER_TYPE_ID FROM TWORKFLOW_TRANSITION W WHERE W.NPROCESS_ID = 517);
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER)
SELECT 'VORDER_TYPE_ACTIVITY_CODE', T.NORDER_TYPE_ID, 'ACT_' || UPPER(T.VDESC), 1, 0 FROM TORDER_TYPE T
WHERE T.NORDER_TYPE_ID IN (SELECT W.NORDER_TYPE_ID FROM TWORKFLOW_TRANSITION W WHERE W.NPROCESS_ID = 517);

-- == Order flows part 2 (conversions, tariff change, 2G/3G, data add-ons) ==
-- the subscription manager's query service the data product-type change validation asks (this machine)
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('SDPA_QUERY_SERVICE_URL', 1, 'http://localhost:7001/sdp/GetSubscriptions', 1, 0);
-- the errors the 2G/3G video-call validation (632: the line has no 3G) and the promotion validation
-- (2066: not a virtual line) stop an order with
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (632, 'ABI632', 5, 'Hatta 3G servisi yok (ThreeG3GServiceExistenceValidationStep, hata 632).', 'raised by ThreeG3GServiceExistenceValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (2066, 'ABI2066', 5, 'Promosyon yalnizca sanal hatlara tanimlanabilir (PromotionAssignValidationStep, hata 2066).', 'raised by PromotionAssignValidationStep');
-- the data product-type change validation's refusal of a line whose number change waits
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (687, 'ABI687', 5, 'Hatta bekleyen numara degisikligi var (ProductTypeChangeValidationStep, hata 687).', 'raised by ProductTypeChangeValidationStep, ProductTypeChangeSMSStep');
-- the SMS the data product-type change sends when a number change of the line waits
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VPROTYPECHG_NUMBERCHREQ_SMS', 1, 'nolu hattinizda bekleyen numara degisikligi oldugundan urun tipi degisikligi yapilamadi.', 1, 0);
-- the tariff manager's refusals of a tariff change, its code -115nnnn reported as ETnnnn by the tariff
-- change steps (TariffChangeControlStep, TariffChangeStep): business rejections
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES
(1150002, 'ET0002', 5, 'Hatta bekleyen bir tarife degisikligi var.', 'tariff manager: a pending tariff change of the contract'),
(1150003, 'ET0003', 5, 'Hattin sozlesmesi bulunamadi.', 'tariff manager: no contract for the number'),
(1150004, 'ET0004', 5, 'Hattin sozlesmesi kapali.', 'tariff manager: the contract is deactivated'),
(1150005, 'ET0005', 5, 'Hat zaten istenen tarifede.', 'tariff manager: the contract is already on the tariff'),
(1150010, 'ET0010', 5, 'Tarife, tarife katalogunda yok.', 'tariff manager: the tariff is not in the catalogue'),
(1150011, 'ET0011', 5, 'Tarife bu kanal isleminde sunulmuyor.', 'tariff manager: the tariff is not offered on the channel operation'),
(1150012, 'ET0012', 5, 'Tarife bir topluluk secilmesini gerektiriyor.', 'tariff manager: the tariff needs a community'),
(1150013, 'ET0013', 5, 'Topluluk bu tarifeyle sunulmuyor.', 'tariff manager: the community is not offered with the tariff'),
(1150014, 'ET0014', 5, 'Servis bu tarifenin opsiyonu degil.', 'tariff manager: a service that is no option of the tariff'),
(1150015, 'ET0015', 5, 'Opsiyon grubundan izin verilenden fazla opsiyon secildi.', 'tariff manager: more options of a group than the tariff allows'),
(1150016, 'ET0016', 5, 'Tarifenin zorunlu opsiyon grubundan yeterli opsiyon secilmedi.', 'tariff manager: fewer options of a group than the tariff needs'),
(1150017, 'ET0017', 5, 'Tarifenin indirimli numara paketi yok.', 'tariff manager: discounted numbers on a tariff without their package'),
(1150018, 'ET0018', 5, 'Indirimli numara sayisi tarifenin sinirlari disinda.', 'tariff manager: a count of discounted numbers outside the tariff''s limits');

-- == Order flows, part 3 (supplementary services, network features, barring, account preferences, invoices) ==
-- the ÖzelCell SMS validation's refusals (already on / already off), business errors as their siblings 483-486
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (487, 'ABI487', 5, 'Islem kontrolden gecmedi (OzelCellSmsValidationStep, hata 487).', 'raised by OzelCellSmsValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (488, 'ABI488', 5, 'Islem kontrolden gecmedi (OzelCellSmsValidationStep, hata 488).', 'raised by OzelCellSmsValidationStep');
-- the CRM (QDB) channel of an application, as the invoice-detail query subscription (type 121) reads it
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VCRM_CHANNEL_APPL_FOR_QDB', 2, '180', 1, 0),
('VCRM_CHANNEL_APPL_FOR_QDB', 27, '180', 1, 0),
-- the billing service whose presence bars GPRS: the GPRS activation (type 70) finds GPRS already on without it
('VGPRS_ACTIVATION_ALREADY_ON_CONTROL_SN_CODE', 1, '3', 1, 0);
-- the CRM (QDB) channel of the face-to-face channel (2), which the anonymous-caller-rejection request log needs (RequestLog maps 2, 9, 10)
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES ('VCRM_CHANNEL_FOR_QDB', 2, '42', 1, 2);
-- the anonymous-caller-rejection validation's refusals (already on / already off)
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (498, 'ABI498', 5, 'Islem kontrolden gecmedi (AnonymousCallerRejectionValidationStep, hata 498).', 'raised by AnonymousCallerRejectionValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (499, 'ABI499', 5, 'Islem kontrolden gecmedi (AnonymousCallerRejectionValidationStep, hata 499).', 'raised by AnonymousCallerRejectionValidationStep');
-- refusals these flows raise: roaming conference call already off,
-- a malformed e-mail address of the corporate user or authorized person, a barring order on a line that is not active
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (651, 'ABI651', 5, 'Islem kontrolden gecmedi (RoamConfCallOffValidationStep, hata 651).', 'raised by RoamConfCallOffValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (431, 'ABI431', 5, 'Islem kontrolden gecmedi (CorporateUserInfoChangeValidationStep, hata 431).', 'raised by CorporateUserInfoChangeValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (598, 'ABI598', 5, 'Islem kontrolden gecmedi (CorporateUserInfoChangeValidationStep, hata 598).', 'raised by CorporateUserInfoChangeValidationStep');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (648, 'EB10114', 5, 'Hat aktif olmadigi icin islem yapilamaz (BarrDebarrValidationStep, hata 648).', 'raised by BarrDebarrValidationStep');

-- == Order flows of new subscription, number portability and reversal ==
-- stock for the flows' tries and tests (numbers 5331700000-5331799999): free SIM cards (already
-- carrying their check digit and F) and free directory numbers
INSERT INTO TSIM_CARD (VSIMNO, VSIM_TYPE, NSIM_VERSION, VSIM_NAME, VIMSI, NHLR_CODE, VHLR_DESC, NGSMNO, VSTATUS)
SELECT '89900117' || LPAD(X, 11, '0') || 'F', '1', 1, 'USIM', '28601' || LPAD(X, 10, '0'), 1, 'HLR1', NULL, 'r' FROM SYSTEM_RANGE(1, 40);
INSERT INTO TDIRECTORY_NUMBER (NGSMNO, VSTATUS, NHLR_CODE) SELECT 5331700000 + X, 'r', 1 FROM SYSTEM_RANGE(1, 40);
-- 5331700002-10 are numbers of operator 2 to be ported in: known to the number directory as allocated
UPDATE TDIRECTORY_NUMBER SET VSTATUS = 'a' WHERE NGSMNO BETWEEN 5331700002 AND 5331700010;
-- the same cards in the SIM inventory the MNP SIM-status service and the SIM-type query read
INSERT INTO TSIMCARD (VSIM_NO, NSIMCARD_TYPE, VIMSI, NHLR_CODE, VSIM_STATUS, NSTATUS)
SELECT VSIMNO, 1, VIMSI, NHLR_CODE, 'd', 1 FROM TSIM_CARD WHERE VSIMNO LIKE '89900117%';
-- the CRM's customer numbers given by sales start above those of the sample customers (500001...)
ALTER SEQUENCE SEQ_QDB_NCST RESTART WITH 510000;
-- the addresses (on this machine), timeouts and settings the subscription and port-in steps read
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('TARIFF_MANAGEMENT_FLOW_URL', 1, 'http://localhost:7001/soa/BO_FL4205_TariffOrder_EBS', 1, 0),
('TARIFF_MANAGEMENT_FLOW_CB_URL', 1, 'http://localhost:7001/ABI/WebServiceTariffCallBackOperations', 1, 0),
('TARIFF_MANAGEMENT_FLOW_TIMEOUT', 1, '30000', 1, 0),
('FL5001_WS_URL', 1, 'http://localhost:7001/soa/BO_FL5001_ChangeBillType_EBF', 1, 0),
('FL5001_WS_TIMEOUT', 1, '30000', 1, 0),
('FL5001_WS_OPTIONS_PAPERBILL', 1, 'PAPER', 1, 0),
('FL5001_WS_OPTIONS_NOBILL', 1, 'NOBILL', 1, 0),
('FL5001_WS_OPTIONS_EBILL', 1, 'EBILL', 1, 0),
('DUALUPDATE_WEBSERVICE_URL', 1, 'http://localhost:7001/soa/DualUpdateChecker', 1, 0),
('DUALUPDATE_WEBSERVICE_TIMEOUT', 1, '30000', 1, 0),
('F36_WS_URL', 1, 'http://localhost:7001/sdp/ServiceOrder', 1, 0),
('KEOPS_WEBSERVICE_URL', 1, 'http://localhost:7001/keops/Service.svc', 1, 0),
('KEOPS_WEBSERVICE_TIMEOUT', 1, '30000', 1, 0),
('MANAGE_SDPA_ACCOUNT_URL', 1, 'http://localhost:7001/soa/AccountManagement', 1, 0),
('MANAGE_SDPA_ACCOUNT_CB_URL', 1, 'http://localhost:7001/ABI/WebServiceCallBackOperations', 1, 0),
('OPPORTUNITY_WEBSERVICE_URL', 1, 'http://localhost:7001/sfa/OpportunityService', 1, 0),
('OPPORTUNITY_WEBSERVICE_TIMEOUT', 1, '30000', 1, 0),
('SUBVANSIYON_WEBSERVICE_URL', 1, 'http://localhost:7001/soa/BO_TSFA_BPEL_SUBVENTION_CONTROL', 1, 0),
('SUBVANSIYON_WEBSERVICE_TIMEOUT', 1, '30000', 1, 0),
('SECUREINTERNET_STANDARD_CATALOG', 1, '7001', 1, 0);
-- texts and senders of the welcome, port-in and reversal SMS, the e-mail service's address and login
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES
('VSMS_VARIANT_MBB_WELCOME', 1, '1', 1, 0),
('VSMS_SENDER_MBB_WELCOME', 1, 'Operator', 1, 0),
('VSMS_SHORTCODE_MBB_WELCOME', 1, '2166', 1, 0),
('VSMS_SRC_MSISDN_MBB_WELCOME', 1, '900000000000', 1, 0),
('VWELCOME_MBB_SMS_POST', 1, 'Faturali mobil internet hattiniz kullanima acildi.', 1, 0),
('VWELCOME_MBB_SMS_PREP', 1, 'Hazir kart mobil internet hattiniz kullanima acildi.', 1, 0),
('VEUROMSG_AUTH_URL', 1, 'http://localhost:7001/euromsg/auth', 1, 0),
('VEUROMSG_MEMBER_URL', 1, 'http://localhost:7001/euromsg/member', 1, 0),
('VEUROMSG_USERNAME', 1, 'abi', 1, 0),
('VEUROMSG_PASSWORD', 1, 'abi', 1, 0),
('VEUROMSG_TMPLT_ID_MBB_WELCOME', 1, 'MBB_WELCOME', 1, 0),
('DUAL_SIMKART_SERVICE_URL', 1, 'http://localhost:7001/soa/BO_FL4420_DualSimkart_EBF', 1, 0),
('DUAL_SIMKART_SERVICE_TIMEOUT', 1, '30000', 1, 0),
('VSMS_VARIANT_CCSI_GROUP', 1, '1', 1, 0),
('VSMS_SENDER_CCSI_GROUP', 1, 'Operator', 1, 0),
('VSMS_SHORTCODE_CCSI_GROUP', 1, '2166', 1, 0),
('VSMS_SRC_MSISDN_CCSI_GROUP', 1, '900000000000', 1, 0),
('VPORT_IN_FLAT_SMS', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VPORT_IN_FLAT_SMS', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VPORT_IN_FLAT_SMS', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VPORT_IN_CORPORATE_SMS', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VPORT_IN_CORPORATE_SMS', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VPORT_IN_CORPORATE_SMS', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VPORT_IN_FLAT_SMS_POST', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VPORT_IN_FLAT_SMS_POST', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VPORT_IN_FLAT_SMS_POST', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VPORT_IN_FLAT_SMS_PREP', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VPORT_IN_FLAT_SMS_PREP', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VPORT_IN_FLAT_SMS_PREP', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VPORT_IN_CORPORATE_SMS_POST', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VPORT_IN_CORPORATE_SMS_POST', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VPORT_IN_CORPORATE_SMS_POST', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VPORT_IN_CORPORATE_SMS_PREP', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VPORT_IN_CORPORATE_SMS_PREP', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VPORT_IN_CORPORATE_SMS_PREP', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VREVERSAL_FLAT_SMS', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VREVERSAL_FLAT_SMS', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VREVERSAL_FLAT_SMS', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3),
('VREVERSAL_CORPORATE_SMS', 1, '{0}numara tasima basvurunuz alindi.', 1, 1),
('VREVERSAL_CORPORATE_SMS', 2, '{0}numaraniz tasindi, hattiniz kullanimda.', 1, 2),
('VREVERSAL_CORPORATE_SMS', 3, '{0}numara tasima isleminiz sonlandi.', 1, 3);
-- steps written for one customer type only: the CRM customer sale (509) and the QDB call list of a
-- pre-port-in (135) cast the customer to a person, the sales CRM's pre-port-in account (136) to a
-- company; the other type passes them by
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (1, 2, 13, 5, 14, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (1, 2, 13, 4, 14, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (20, 2, 508, 5, 529, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (20, 2, 508, 4, 529, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (27, 2, 1, 1, 136, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (27, 1, 135, 5, 148, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (27, 1, 135, 4, 148, 5);
-- the sales checks' refusals that carry only a code (ControlStep, PortinControlStep)
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (10016, 'EB10016', 5, 'SIM kart veya GSM numarasi satisa uygun degil.', 'ctrlGsmNoSimNoStat: the SIM card or the number is not free in stock');
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES (10003, 'EB10003', 5, 'Bu numara icin devam eden baska bir satis var.', 'ctrlMsIsdn: the number is on another order still in its flow');
-- the port-in's notice to the sales CRM (161) is about a company's account
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (20, 1, 157, 5, 68, 5);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (20, 1, 157, 4, 68, 5);
-- the card group and initial airtime of the refill a ported-in line is given
INSERT INTO TREFERENCE (VREFERENCE, NVALUE_ID, VDESC, NSTATUS, NORDER) VALUES ('VPORT_IN_REACT_CARD_GROUP', 1, '1', 1, 0), ('NPORT_IN_REAC_PREP_DEF_INIT_AIRTIME', 1, '5', 1, 0);
-- a person's pre-port-in was not given to the sales CRM (136): no status to set there (160) either
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (27, 1, 159, 5, 160, 6);
INSERT INTO TWORKFLOW_CUSTOMER_ROUTE VALUES (27, 1, 159, 4, 160, 6);

-- == Order flows of corporate VPN, wireless PBX, mobile signature, loyalty and SIM ==
-- the error definitions the steps of these flows raise by their constants (business rejections, type 5)
INSERT INTO TABI_ERROR (NERROR_ID, VERROR_CODE, NERROR_TYPE, VGUI_DESC, VDESC) VALUES
(99, 'ABI99', 4, 'Mobil imza sertifika bilgisi alinamadi (hata 99).', 'raised by CommonStaticFunctions.checkCertificateStatus and the mobile-signature processes'),
(457, 'ABI457', 4, 'Sertifika askida, sertifika yenileme icin aktiflenmeli (hata 457).', 'raised by CommonStaticFunctions.checkCertificateStatus'),
(439, 'ABI439', 5, 'Mobil imza sifre yenileme kontrolden gecmedi (hata 439).', 'raised by MobilImzaPasswordRenewalProcess'),
(444, 'ABI444', 5, 'Mobil imza sertifika yenileme kontrolden gecmedi (hata 444).', 'raised by MobilImzaCertificateRenewalProcess'),
(460, 'ABI460', 5, 'Kart numarasi gecersiz (hata 460).', 'ERROR_CODE_INVALID_CARD, raised by GiftMilIntegrationUtils'),
(462, 'ABI462', 5, 'Kart zaten mil hediye aboneligine kayitli (hata 462).', 'ERROR_CODE_ALREADY_SUBS_CARD, raised by GiftMilIntegrationUtils'),
(463, 'ABI463', 5, 'Hat zaten mil hediye aboneligine kayitli (hata 463).', 'ERROR_CODE_ALREADY_SUBS_MSISDN, raised by GiftMilIntegrationUtils'),
(602, 'ABI602', 5, 'Hatta zaten kablosuz santral aboneligi var (hata 602).', 'EXC_ALREADY_WPBX, raised by the WPBX validation steps'),
(603, 'ABI603', 5, 'Kisa numara bicimi gecersiz (hata 603).', 'EXC_SHORT_NUM_FORMAT, raised by the WPBX employee validation steps'),
(614, 'ABI614', 5, 'Ana numara tanimli degil (hata 614).', 'EXC_UNDEFINED_PRIME_NUM, raised by the WPBX company validation steps'),
(615, 'ABI615', 5, 'Ana numara degismemis (hata 615).', 'EXC_UNCHANGED_PRIME_NUM, raised by WpbxCompanyNumberChangeValidationStep'),
(616, 'ABI616', 5, 'Sirketin calisan aboneligi var (hata 616).', 'EXC_HAS_EMPLOYEE_SUBS, raised by WpbxCompanyUnsubscriptionValidationStep'),
(617, 'ABI617', 5, 'Ana numara kullanimda (hata 617).', 'EXC_USED_PRIME_NUM, raised by the WPBX company validation steps'),
(618, 'ABI618', 5, 'Sirketin zaten kablosuz santral aboneligi var (hata 618).', 'EXC_ALREADY_SUBS, raised by WpbxCompanySubscriptionValidationStep'),
(619, 'ABI619', 5, 'Hat tipi kablosuz santrale uygun degil (hata 619).', 'EXC_FCT, raised by the WPBX validation steps'),
(622, 'ABI622', 5, 'Kablosuz santral aboneligi yok (hata 622).', 'EXC_NO_SUBS, raised by the WPBX validation steps'),
(623, 'ABI623', 5, 'Kablosuz santral aboneligi yok (hata 623).', 'EXC_NO_SUBS, raised by the WPBX validation steps'),
(629, 'ABI629', 5, 'Hatta mobil VPN aboneligi var (hata 629).', 'EXC_MVPN, raised by the WPBX employee validation steps'),
(637, 'ABI637', 5, 'Kisa numara kullanimda (hata 637).', 'EXC_SHORT_NUM_TAKEN, raised by the WPBX employee validation steps'),
(644, 'ABI644', 5, 'Kisa numara icin bekleyen talep var (hata 644).', 'EXC_WAITING_ORDERS_SHORT_NUM, raised by the WPBX employee validation steps'),
(663, 'ABI663', 5, 'Hatta kablosuz santral aboneligi var (hata 663).', 'EXC_WPBX, raised by VpnEmployeeSubscriptionValidationStep'),
(664, 'ABI664', 5, 'Hatta zaten mobil VPN aboneligi var (hata 664).', 'EXC_ALREADY_MVPN, raised by the VPN add steps'),
(669, 'ABI669', 5, 'Hatta mobil VPN aboneligi yok (hata 669).', 'EXC_NOT_MVPN, raised by VpnEmployeeUnsubscriptionValidationStep'),
(782, 'ABI782', 5, 'Hattin VPN durumu VPN aboneligine uygun degil (hata 782).', 'EXC_VPN_STATUS, raised by VpnSubscriptionValidationStep'),
(784, 'ABI784', 5, 'Tarife VPN icin uygun degil (hata 784).', 'EXC_TARIFF, raised by VpnEmployeeSubscriptionValidationStep'),
(2037, 'ABI2037', 3, 'VPN kisa numarasi tekil degil (hata 2037).', 'EXC_VPN_UNIQUE_INDEX_FAIL, raised by VpnSubscriptionUtil');
-- prime numbers (free) of the wireless PBX in the MSISDN range 53320xxxxx, for company subscriptions and number changes
INSERT INTO TWPBX_PRIME_NUMBER (VPRIME_NUMBER, NPN_ID, NNCST, NSERVICE_NPRD, DPN_ACT_DATE, VOLD_PRIME_NUMBER, NPN_FEE_SEQ, NSTATUS) VALUES
('5332000500', 2000, NULL, NULL, NULL, NULL, NULL, 1), ('5332000501', 2001, NULL, NULL, NULL, NULL, NULL, 1),
('5332000502', 2002, NULL, NULL, NULL, NULL, NULL, 1), ('5332000503', 2003, NULL, NULL, NULL, NULL, NULL, 1),
('5332000504', 2004, NULL, NULL, NULL, NULL, NULL, 1), ('5332000505', 2005, NULL, NULL, NULL, NULL, NULL, 1),
('5332000506', 2006, NULL, NULL, NULL, NULL, NULL, 1), ('5332000507', 2007, NULL, NULL, NULL, NULL, NULL, 1),
('5332000508', 2008, NULL, NULL, NULL, NULL, NULL, 1), ('5332000509', 2009, NULL, NULL, NULL, NULL, NULL, 1);
