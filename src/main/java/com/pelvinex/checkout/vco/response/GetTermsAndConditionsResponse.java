/*
 * Holds a list of terms-and-conditions entries, which its only accessor creates empty on first
 * read.
 */
package com.pelvinex.checkout.vco.response;

import com.pelvinex.internal.TermsAndConditionsEntry;

import java.util.ArrayList;
import java.util.List;

public class GetTermsAndConditionsResponse {

	private List<TermsAndConditionsEntry> TC;
	
	public List<TermsAndConditionsEntry> getTC() {
		if (TC == null) {
			TC = new ArrayList<>();
		}
		return TC;
	}
	
}
