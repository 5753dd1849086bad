/*
 * Plain holder for a postal address held as four package-visible strings.
 */
package app.staples.mobile.cfa.orders;

public final class Address2 {
	
	String street;
	String city;
	String state;
	String zipCode;

}
