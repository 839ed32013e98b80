/*
 * A link between orders: its own id, an order and product on one side, a child order and product
 * on the other, and an int relation reference. Order keeps arrays of these as its parent and child
 * relations.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class OrderRelation implements Serializable {


	private static final long serialVersionUID = 123456123L;
	private Long id;
	/**
	 * These ids are boxed Longs that start null, so a partial link can leave any of them unset.
	 */
	private Long orderId;
    private Long productId;
    private Long childOrderId;
    private Long childProductId;
    /**
     * A primitive int that reads 0 until it is set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int relationRef;


    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getChildOrderId() {
        return childOrderId;
    }

    public void setChildOrderId(Long childOrderId) {
        this.childOrderId = childOrderId;
    }

    public Long getChildProductId() {
        return childProductId;
    }

    public void setChildProductId(Long childProductId) {
        this.childProductId = childProductId;
    }

    public int getRelationRef() {
        return relationRef;
    }

    public void setRelationRef(int relationRef) {
        this.relationRef = relationRef;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
