/*
 * Cart-refresh listener used when the request in MainActivity$16 fails. It does the same work as
 * the success listener: update the cart badge and, on the home screen, reload the configurator
 * when present and then refresh the cards.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.configurator.AppConfigurator;

final class MainActivity$16$2 implements AddToCartListener {
    final MainActivity$16 host;

    MainActivity$16$2(MainActivity$16 host) {
      this.host = host;
    }

    @Override
    public void onAddToCartResult(String response)
    {
      ActionBar.getInstance().setCartCount(CartManager.getCartCount());
      Fragment fragment = host.activity.getCurrentFragment();
      if ((fragment instanceof HomeFragment)) {
        // reloadConfigurator runs only if AppConfigurator holds a configurator, but refreshCards
        // runs either way.
        if (AppConfigurator.getInstance().getConfigurator() != null) {
          ((HomeFragment)fragment).reloadConfigurator();
        }
        ((HomeFragment)fragment).refreshCards();
      }
    }
  }
