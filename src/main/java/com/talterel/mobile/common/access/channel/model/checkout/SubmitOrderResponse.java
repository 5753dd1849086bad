/*
 * Holds the place-order reply: the order id, a second order number, a flag for whether a captcha
 * must be shown, and the ndSId and ndPayload values. The two order numbers have setters. The
 * captcha flag and the nd values have only getters, so they come from the reply itself.
 */
package com.talterel.mobile.common.access.channel.model.checkout;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

/**
 *	Respective Java bean for the Place Order Response 
 */
public class SubmitOrderResponse extends BaseResponse{

	private String orderId;

	private String staplesOrderNumber;

	/**
	 * Stays false when the reply leaves it out.
	 */
	private boolean showCaptcha;

	private String ndSId;
	private String ndPayload;

	public String getNdSId() {
		return this.ndSId;
	}

	public boolean isShowCaptcha() {
		return this.showCaptcha;
	}

	public String getNdPayload() {
		return this.ndPayload;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStaplesOrderNumber() {
		return this.staplesOrderNumber;
	}

	public void setStaplesOrderNumber(String staplesOrderNumber) {
		this.staplesOrderNumber = staplesOrderNumber;
	}

       /**
        * Shows only the two order numbers and leaves out the captcha flag and the nd values.
        */
       public String toString() {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("SubmitOrderResponse[")
                      .append("orderId : ")
                      .append(this.orderId)
                      .append(",\n")
                      .append("staplesOrderNumber : ")
                      .append(this.staplesOrderNumber)
                      .append(",\n")
                      .append("]");
            return strBuilder.toString();
       }

}
