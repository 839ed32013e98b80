/*
 * Abstract bean type for data access objects, requiring each subclass to get and set its User.
 */
package com.sysabex.abi.dao;

import com.sysabex.abi.ejb.AbiAbstractBean;
import com.sysabex.abi.model.User;

public abstract class DataAccessObject extends AbiAbstractBean {

    public abstract User getDaoUser();
    public abstract void setDaoUser(User daoUser) ;
}
