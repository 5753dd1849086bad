package app.staples.mobile.cfa;

import android.app.Fragment;

import app.staples.mobile.cfa.cards.HomeFragment;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.widget.ActionBar;

import com.talterel.mobile.configurator.AppConfigurator;

final class MainActivity$16$1 implements AddToCartListener {
    final MainActivity$16 host;

    MainActivity$16$1(MainActivity$16 paramAnonymous16) {
      host = paramAnonymous16;
    }

    @Override
    public void onAddToCartResult(String paramString)
    {
      ActionBar.getInstance().setCartCount(CartManager.getCartCount());
      // Only the home fragment reacts; on any other fragment just the cart badge changes.
      Fragment localFragment = host.activity.getCurrentFragment();
      if ((localFragment instanceof HomeFragment)) {
        // The configurator is reloaded only when one is loaded; cards are refreshed either way.
        if (AppConfigurator.getInstance().getConfigurator() != null) {
          ((HomeFragment)localFragment).reloadConfigurator();
        }
        ((HomeFragment)localFragment).refreshCards();
      }
    }
  }
