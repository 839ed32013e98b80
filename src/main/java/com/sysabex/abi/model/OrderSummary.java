/*
 * Counts of order lines by outcome (total, ongoing, success, rejected, refused, cancelled), each
 * an Integer starting at 0. A derived final-state flag is true once the ongoing count is zero.
 */
package com.sysabex.abi.model;

public class OrderSummary {
		/**
		 * The counts are independent, and nothing here keeps total equal to the sum of the others.
		 */
		private Integer totalLineCount = new Integer(0);
		private Integer ongoingCount = new Integer(0);
        private Integer successCount = new Integer(0);
        private Integer rejectedCount = new Integer(0);
        private Integer refusedCount = new Integer(0);
		private Integer cancelledCount = new Integer(0);
		
		/**
		 * Derived only from ongoingCount: e.g. ongoing 0 with total 10 gives true, and ongoing 1
		 * gives false. After setOngoingCount(null), this throws NullPointerException on intValue.
		 */
		public boolean getFinalState() {
            if (ongoingCount.intValue() == 0)
                return true;
            else return false;

        }

        /**
         * The body is empty, so the argument is discarded and getFinalState keeps deriving its
         * value from ongoingCount.
         */
        public void setFinalState(boolean b) {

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
