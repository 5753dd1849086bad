/*
 * Add-to-cart listener bound directly to the activity rather than through a wrapping callback. It
 * updates the cart badge and, when the HomeFragment is current, reloads its configurator if one
 * exists and then refreshes its cards.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.configurator.AppConfigurator;

final class MainActivity$17 implements AddToCartListener {
	MainActivity$17(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
    @Override
    public void onAddToCartResult(String response) {
      ActionBar.getInstance().setCartCount(CartManager.getCartCount());
      Fragment fragment = activity.getCurrentFragment();
      if ((fragment instanceof HomeFragment)) {
        // A null configurator skips only the reload; the cards are still refreshed.
        if (AppConfigurator.getInstance().getConfigurator() != null) {
          ((HomeFragment)fragment).reloadConfigurator();
        }
        ((HomeFragment)fragment).refreshCards();
      }
    }
  }
