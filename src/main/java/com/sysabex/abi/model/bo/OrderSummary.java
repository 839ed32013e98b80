/*
 * Counts the lines of an order by outcome: total, ongoing, successful, rejected, refused and
 * cancelled, each held as an Integer that starts at zero. Each count is set on its own, and
 * nothing checks that the outcome counts add up to the total. getFinalState takes its answer from
 * ongoingCount alone, and setFinalState ignores its argument.
 */
package com.sysabex.abi.model.bo;

public class OrderSummary {
	private Integer		totalLineCount	= new Integer(0);
	private Integer		ongoingCount	= new Integer(0);
	private Integer		successCount	= new Integer(0);
	private Integer		rejectedCount	= new Integer(0);
	private Integer		refusedCount	= new Integer(0);
	private Integer		cancelledCount	= new Integer(0);
	
	/**
	 * True once no line is ongoing. For example, ongoing 0 with success 3 and rejected 1 gives
	 * true, while ongoing 2 gives false whatever the other counts are.
	 */
	public boolean getFinalState() {
		if (ongoingCount.intValue() == 0) return true;
		return false;
	}
	
	@SuppressWarnings("unused")
	public void setFinalState(boolean finalState) {
		// No Implementation Required
	}
	
	public Integer getTotalLineCount() {
		return totalLineCount;
	}
	public void setTotalLineCount(Integer totalLineCount) {
		this.totalLineCount = totalLineCount;
	}
	public Integer getOngoingCount() {
		return ongoingCount;
	}
	public void setOngoingCount(Integer ongoingCount) {
		this.ongoingCount = ongoingCount;
	}
	public Integer getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}
	public Integer getRejectedCount() {
		return rejectedCount;
	}
	public void setRejectedCount(Integer rejectedCount) {
		this.rejectedCount = rejectedCount;
	}
	public Integer getRefusedCount() {
		return refusedCount;
	}
	public void setRefusedCount(Integer refusedCount) {
		this.refusedCount = refusedCount;
	}
	public Integer getCancelledCount() {
		return cancelledCount;
	}
	public void setCancelledCount(Integer cancelledCount) {
		this.cancelledCount = cancelledCount;
	}
}
