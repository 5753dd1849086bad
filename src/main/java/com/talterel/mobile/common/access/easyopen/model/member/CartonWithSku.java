package com.talterel.mobile.common.access.easyopen.model.member;

import java.util.List;

/**
 * A POJO class that holds carton with sku.<br>
 * 
 * 
 */
public class CartonWithSku {

	/**
	 * There are no setters, and nothing in this class assigns these fields. Each may be null,
	 * including scanData.
	 */
	private String carrierCode;
	private String trackingNumber;
	private List<ScanData> scanData;
	
	/**
	 * @return Returns the carrierCode.
	 */
	public String getCarrierCode() {
		return carrierCode;
	}
	
	/**
	 * @return Returns the trackingNumber.
	 */
	public String getTrackingNumber() {
		return trackingNumber;
	}
	
	/**
	 * @return Returns the scanData.
	 */
	public List<ScanData> getScanData() {
		return scanData;
	}
	
	
}
