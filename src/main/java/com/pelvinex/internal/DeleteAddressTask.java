/*
 * Deletes the checkout flow's currently selected shipping address through the address manager when
 * the task runs.
 */
package com.pelvinex.internal;

final class DeleteAddressTask implements Runnable
{
    private Navigator navigator;

    DeleteAddressTask(Navigator navigator)
    {
        this.navigator = navigator;
    }

    @Override
    public void run()
    {
        AddressManager.getInstance().deleteAddress(CheckoutFlowData.getInstance().getCurrentlySelectedShippingAddress());
    }
}
