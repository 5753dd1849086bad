/*
 * Callback for the intent DELETE request; success and error only pass the response on to the
 * ResponseHandler base methods.
 */
package com.pelvinex.internal;

final class IntentDeleteCallback extends ResponseHandler
{
	private WalletIntentManager parent = null;
	
	IntentDeleteCallback(WalletIntentManager parentClass)
	{
		parent = parentClass;
	}
	
	@Override
	public final void onSuccess(ApiResponse callBackData)
	{
		super.onSuccess(callBackData);
	}
	
	@Override
	public final void onError(ApiResponse callBackData)
	{
		super.onError(callBackData);
	}
}
