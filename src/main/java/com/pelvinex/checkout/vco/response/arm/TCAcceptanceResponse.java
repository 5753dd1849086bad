package com.pelvinex.checkout.vco.response.arm;

import com.pelvinex.internal.ResultStatus;

public class TCAcceptanceResponse {

	private ResultStatus status;

	/**
	 * Boxed so a missing acceptance date stays null instead of 0; check for null before unboxing.
	 */
	private Long dateAccepted;

	/**
	 * @return the status
	 */
	public ResultStatus getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(ResultStatus status) {
		this.status = status;
	}

	/**
	 * @return the dateAccepted
	 */
	public Long getDateAccepted() {
		return dateAccepted;
	}

	/**
	 * @param dateAccepted
	 *            the dateAccepted to set
	 */
	public void setDateAccepted(Long dateAccepted) {
		this.dateAccepted = dateAccepted;
	}

}
