-- ABI schema. H2 in Oracle mode stands where Oracle stood.

-- == The start: the work queue and the scheduled jobs ==

-- == Data layer, part 1: orders, products, customers, documents, statuses, external transactions, errors, workflow ==

-- == Data layer, part 2: reference data, code lists, CRM, WPBX, subscription and billing tables ==

-- == end of schema ==
