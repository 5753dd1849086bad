package com.talterel.mobile.common.access.easyopen.model.kiosk;

/**
 * A POJO class which hold the kiosk session
 * 
 * 
 */
public class KioskSession{

	private String storeNumber;
	private String kioskNumber;
	
	/**
	 * Both values are stored exactly as given, with no null or format check. The setters below can
	 * replace either one later.
	 */
	public KioskSession(String storeNo, String kioskNo) {
		this.storeNumber=storeNo;
		this.kioskNumber=kioskNo;
	}
	
	/**
	 * @return storeNumber
	 */
	public String getStoreNumber() {
		return storeNumber;
	}
	
	/**
	 * @param storeNo storeNumber to set
	 */
	public void setStoreNumber(String storeNo) {
		this.storeNumber = storeNo;
	}
	
	/**
	 * @return kioskNumber
	 */
	public String getKioskNumber() {
		return kioskNumber;
	}
	
	/**
	 * @param kioskNo kioskNumber to set
	 */
	public void setKioskNumber(String kioskNo) {
		this.kioskNumber = kioskNo;
	}	
	
}
