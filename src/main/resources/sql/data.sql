-- ABI reference data.

-- == The start ==

-- == Data layer, part 1: order types, workflow transitions, error definitions ==

-- == Data layer, part 2: code lists, references, parameters, address hierarchy ==

-- == end of reference data ==
