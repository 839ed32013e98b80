package com.sysabex.abi.dao.provision.contract;

/**
 * Contract provisioning on the billing system. Callers obtain it from the factory with the UCAPI
 * source and work on the UCAPI implementation, so no member is called through this interface.
 */
public interface ContractOperationsDAO {
}
