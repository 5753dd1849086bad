/*
 * Cart-refresh listener used when the request in MainActivity$16 succeeds. It updates the
 * ActionBar cart badge; only when the activity's current fragment is the HomeFragment does it also
 * reload that fragment's configurator, if one is loaded, and refresh its cards.
 */
package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.configurator.AppConfigurator;

final class MainActivity$16$1 implements AddToCartListener {
    final MainActivity$16 host;

    MainActivity$16$1(MainActivity$16 host) {
      this.host = host;
    }

    @Override
    public void onAddToCartResult(String response)
    {
      ActionBar.getInstance().setCartCount(CartManager.getCartCount());
      // The fragment is read when the refresh finishes, so it reflects whatever screen is showing
      // at that moment.
      Fragment fragment = host.activity.getCurrentFragment();
      if ((fragment instanceof HomeFragment)) {
        if (AppConfigurator.getInstance().getConfigurator() != null) {
          ((HomeFragment)fragment).reloadConfigurator();
        }
        ((HomeFragment)fragment).refreshCards();
      }
    }
  }
