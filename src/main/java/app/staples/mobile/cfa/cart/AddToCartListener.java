package app.staples.mobile.cfa.cart;

/**
 * Receives the outcome of CartManager.addToCart.
 */
public interface AddToCartListener {

    /**
     * Callback method for Cart Request Response
     *
     * @param response error message, or null on success
     */
    public void onAddToCartResult(String response);
}
