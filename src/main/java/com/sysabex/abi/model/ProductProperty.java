/*
 * Holds the stored properties of one product, namely its ids, a status, create and modify stamps,
 * several values prefixed old, and a number of reference ids, as a serializable bean whose
 * accessors only store and return values. Fields start null until set, and the class sets none of
 * them itself, so the create and modify user and date hold whatever the caller writes. Three
 * fields hold references to other model types, which are serialized along with this object.
 */
package com.sysabex.abi.model;

import java.io.Serializable;
import java.util.Date;

public class ProductProperty implements Serializable {

    /**
     * Exposed through the static getSerialVersionUID below; changing it makes previously
     * serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 4375975527769557943L;

    private Long propertyId;

    /**
     * status is an Integer with no range check; null, 0 and any other value are stored as given.
     */
    private Integer status;

    private String createUser;

    /**
     * Dates are kept and returned as the same object, so mutating a Date after passing it in or
     * getting it back changes this holder as well.
     */
    private Date createDate;

    private String modifyUser;

    private Date modifyDate;

    private Long productId;

    private String oldSimno;

    private Integer oldSimType;

    private Integer operatorPaymentType;
    
    private Integer operatorServiceType;
    
    private Integer preferredProductTypeId;
    
    private Integer blackListRef;
    
    private Integer activationTypeRef;

    private Integer slotTimeId;
    
    private Integer oldProductTypeId;
    
    /**
     * NetworkType and Reason values are serialized with this object, so non-null ones must be
     * Serializable or writeObject throws NotSerializableException.
     */
    private NetworkType oldNetworkType;
    
    private Integer shippingAddressId;
    
    private Reason oldReason;
    
    /**
     * isDualSimKart is an Integer, not a boolean, so its accessors are getIsDualSimKart and
     * setIsDualSimKart and it is not a boolean bean property.
     */
    private Integer isDualSimKart;
    
    private Reason informationReason;
    /**
     * urunCpcmId and matchingRef are Integer ids stored without lookup or check.
     */
    private Integer urunCpcmId;
    
    private Integer matchingRef;
    
	public Integer getUrunCpcmId() {
		return urunCpcmId;
	}

	public void setUrunCpcmId(Integer urunCpcmId) {
		this.urunCpcmId = urunCpcmId;
	}

	public Integer getShippingAddressId() {
		return shippingAddressId;
	}

	public void setShippingAddressId(Integer shippingAddressId) {
		this.shippingAddressId = shippingAddressId;
	}

	public Long getPropertyId() {
        return propertyId;
    }

    /**
     * Stores the argument in propertyId despite the shorter parameter name.
     */
    public void setPropertyId( Long propertId ) {
        this.propertyId = propertId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus( Integer status ) {
        this.status = status;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser( String createUser ) {
        this.createUser = createUser;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate( Date createDate ) {
        this.createDate = createDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser( String modifyUser ) {
        this.modifyUser = modifyUser;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate( Date modifyDate ) {
        this.modifyDate = modifyDate;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId( Long productId ) {
        this.productId = productId;
    }

    public String getOldSimno() {
        return oldSimno;
    }

    public void setOldSimno( String oldSimno ) {
        this.oldSimno = oldSimno;
    }

    public Integer getOldSimType() {
        return oldSimType;
    }

    public void setOldSimType( Integer oldSimType ) {
        this.oldSimType = oldSimType;
    }

    
    public Integer getPreferredProductTypeId() {
		return preferredProductTypeId;
	}

	public void setPreferredProductTypeId(Integer preferredProductTypeId) {
		this.preferredProductTypeId = preferredProductTypeId;
	}

    public Integer getBlackListRef() {
		return blackListRef;
	}

	public void setBlackListRef(Integer blackListRef) {
		this.blackListRef = blackListRef;
	}

	public Integer getActivationTypeRef() {
		return activationTypeRef;
	}

	public void setActivationTypeRef(Integer activationTypeRef) {
		this.activationTypeRef = activationTypeRef;
	}
	
	public Integer getSlotTimeId(){
		return slotTimeId;
	}

	public void setSlotTimeId(Integer slotTimeId) {
		this.slotTimeId = slotTimeId;
	}

    public Integer getMatchingRef() {
        return matchingRef;
    }

    public void setMatchingRef(Integer matchingRef) {
        this.matchingRef = matchingRef;
    }

    /**
     * @return the operatorPaymentType
     */
    public Integer getOperatorPaymentType() {
        return operatorPaymentType;
    }

    /**
     * @param operatorPaymentType
     *            the operatorPaymentType to set
     */
    public void setOperatorPaymentType( Integer operatorPaymentType ) {
        this.operatorPaymentType = operatorPaymentType;
    }

    /**
     * @return the operatorServiceType
     */
    public Integer getOperatorServiceType() {
        return operatorServiceType;
    }

    /**
     * @param operatorServiceType
     *            the operatorServiceType to set
     */
    public void setOperatorServiceType( Integer operatorServiceType ) {
        this.operatorServiceType = operatorServiceType;
    }

    public Integer getOldProductTypeId() {
        return oldProductTypeId;
    }

    public void setOldProductTypeId(Integer oldProductTypeId) {
        this.oldProductTypeId = oldProductTypeId;
    }

    /**
     * Static, so bean introspection, which looks only at instance methods, does not treat it as a
     * property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public NetworkType getOldNetworkType() {
        return oldNetworkType;
    }

    public void setOldNetworkType(NetworkType oldNetworkType) {
        this.oldNetworkType = oldNetworkType;
    }

    public Reason getOldReason() {
        return oldReason;
    }

    public void setOldReason(Reason oldReason) {
        this.oldReason = oldReason;
    }

	
	/**
	 * oldReason and informationReason are separate Reason references; setting one leaves the other
	 * unchanged.
	 */
	public Reason getInformationReason() {
		return informationReason;
	}

	public void setInformationReason(Reason informationReason) {
		this.informationReason = informationReason;
	}

	public Integer getIsDualSimKart() {
		return isDualSimKart;
	}

	public void setIsDualSimKart(Integer isDualSimKart) {
		this.isDualSimKart = isDualSimKart;
	}
    
    
}
