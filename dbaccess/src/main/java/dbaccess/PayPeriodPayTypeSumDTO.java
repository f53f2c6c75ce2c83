/*
 * Groups a pay type's id, name and rate type with a summed quantity and amount. Instances come
 * either from the five-argument constructor or from the empty one followed by setters, and nothing
 * is computed.
 */
package dbaccess;

import java.math.BigDecimal;

public class PayPeriodPayTypeSumDTO {
	
	private Integer payTypeId;
	private String payTypeName;
	/**
	 * rateType is free text, and no value is checked here.
	 */
	private String rateType; 
	private BigDecimal qty;
	private BigDecimal amount;
	/**
	 * Leaves all five fields null, so a caller using it must set each value before reading;
	 * otherwise the getters return null.
	 */
	public PayPeriodPayTypeSumDTO() {
		
	}
	
	/**
	 * Argument order is id, name, rate type, quantity, amount. Because qty and amount are both
	 * BigDecimal, passing them swapped still compiles and stores each in the other's place.
	 */
	public PayPeriodPayTypeSumDTO(Integer payTypeId, String payTypeName, String rateType, BigDecimal qty,
			BigDecimal amount) {
		this.payTypeId = payTypeId;
		this.payTypeName = payTypeName;
		this.rateType = rateType;
		this.qty = qty;
		this.amount = amount;
	}
	public Integer getPayTypeId() {
		return payTypeId;
	}
	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	public String getRateType() {
		return rateType;
	}
	public void setRateType(String rateType) {
		this.rateType = rateType;
	}
	public BigDecimal getQty() {
		return qty;
	}
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	@Override
	public String toString() {
		return "PayPeriodPayTypeSumDTO [payTypeId=" + payTypeId + ", payTypeName=" + payTypeName + ", rateType="
				+ rateType + ", qty=" + qty + ", amount=" + amount + "]";
	}
	
}
