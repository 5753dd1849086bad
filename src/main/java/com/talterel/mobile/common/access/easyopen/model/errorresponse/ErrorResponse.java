package com.talterel.mobile.common.access.easyopen.model.errorresponse;

import java.util.List;

/**
 * A class to hold Error Response received from easyopen<br>
 * 
 * 
 */
public class ErrorResponse {
		
	/**
	 * Nothing in this class assigns this list, so callers should expect null.
	 */
	List<Errors> errors;

	/**
	 * To get list of Errors object in ErrorResponse
	 * @return  List<Errors> List of Errors
	 */
	public List<Errors> getErrors() {
		return errors;
	}

	
	
	
}
