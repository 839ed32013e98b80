-- ABI reference data.

-- == The start ==
INSERT INTO TNOTIFICATION_GROUP (NGROUP_ID, VNAME, NPARENT_GROUP_ID) VALUES (1, 'ABI operations', NULL);
INSERT INTO TNOTIFICATION_GROUP_MEMBER (NMEMBER_ID, NGROUP_ID, VEMAIL) VALUES (1, 1, 'abi-operations@localhost');
-- job type 1: at the porting time, put the port-out product into the workflow queue
INSERT INTO TSCHEDULED_JOB_TYPE (NSCH_JOB_TYPE_ID, VDESCRIPTION, NNOTIFICATION_GROUP_ID) VALUES (1, 'PORT OUT', 1);

-- == Data layer, part 1: order types, workflow transitions, error definitions ==

-- == Data layer, part 2: code lists, references, parameters, address hierarchy ==

-- == end of reference data ==
