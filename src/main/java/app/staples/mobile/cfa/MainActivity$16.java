/*
 * Retrofit callback that refreshes the cart whether the request succeeds or fails. The result and
 * the error are both ignored; only the refresh listener differs, and each listener reaches the
 * activity through this callback.
 */
package app.staples.mobile.cfa;

import app.staples.mobile.cfa.cart.CartManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class MainActivity$16 implements Callback<Object> {
  MainActivity$16(MainActivity activity) {
    this.activity = activity;
  }
  
  final MainActivity activity;
  
  @Override
  public void success(Object result, Response response)
  {
    CartManager.refreshCart(new MainActivity$16$1(this));
  }
  
  @Override
  public void failure(RetrofitError error)
  {
    CartManager.refreshCart(new MainActivity$16$2(this));
  }
}
