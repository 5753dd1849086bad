package com.talterel.mobile.common.access.channel.model.cart;

/**
 * Description class holds the response of ShoppingCart Web Service.
 * It contains the values longDescription, shortDescription and message.
 * 
 */
public class Description {
	
	/**
	 * Only this field lacks a setter; message and shortDescription can be changed after the object
	 * is built.
	 */
	private String longDescription;
	
	private String shortDescription;
	
	private String message;
	
	/**
	 * This method returns longDescription.
	 */
	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * This method returns shortDescription.
	 */
	public String getShortDescription() {
		return shortDescription;
	}
	/**
	 * This method returns message.
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
	/**
	 * Constructor with no arguments
	 */
	public Description(){
		
	}
	

}
