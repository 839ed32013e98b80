/*
 * Holds one marketing record for a product: its own id, the product id it points to, and two
 * Integer ids, all wrapper types that stay null until their setters are called.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class ProductMarketingData implements Serializable {

    /**
     * Fixed at 1L, so serialized forms stay compatible only while the field set changes
     * compatibly.
     */
    private static final long serialVersionUID = 1L;
    private Long productMarketingId;
    private Long productId;
    private Integer averageBillAmountId;
    private Integer averageCounterAmountId;

    public Long getProductMarketingId() {
        return productMarketingId;
    }

    public void setProductMarketingId(Long productMarketingId) {
        this.productMarketingId = productMarketingId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getAverageBillAmountId() {
        return averageBillAmountId;
    }

    public void setAverageBillAmountId(Integer averageBillAmountId) {
        this.averageBillAmountId = averageBillAmountId;
    }

    public Integer getAverageCounterAmountId() {
        return averageCounterAmountId;
    }

    public void setAverageCounterAmountId(Integer averageCounterAmountId) {
        this.averageCounterAmountId = averageCounterAmountId;
    }
}
