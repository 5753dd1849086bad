/*
 * Immutable bundle of what is needed to add a credit card: type, number, expiry month and year,
 * and notes. All are set once in the constructor and exposed only through getters.
 */
package com.talterel.mobile.common.access.channel.model.member;

public class AddCreditCard {

	private String cardType;
	private String cardNumber;
	private String cardExpirationMonth;
	private String cardExpirationYear;
	private String notes;
	
	/**
	 * Stores each argument as given with no checks, so null, blank or malformed values pass
	 * through. Expiry month and year stay strings, so no numeric range is enforced.
	 */
	public AddCreditCard(String cardType, String cardNumber,
			String cardExpirationMonth, String cardExpirationYear, String notes) {
		super();
		this.cardType = cardType;
		this.notes = notes;
		this.cardNumber = cardNumber;
		this.cardExpirationMonth = cardExpirationMonth;
		this.cardExpirationYear = cardExpirationYear;
	}

	/**
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * @return the cardNumber
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * @return the cardExpirationMonth
	 */
	public String getCardExpirationMonth() {
		return cardExpirationMonth;
	}

	/**
	 * @return the cardExpirationYear
	 */
	public String getCardExpirationYear() {
		return cardExpirationYear;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}
	
	
}
