/*
 * Builds an OnboardingPagerAdapter over three drawable ids and checks several things: each
 * instantiated page is its own key object, it sits on the colour for its position, and it is added
 * to the container. It also checks that destroyItem removes a page.
 */
package app.staples.mobile.cfa.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import app.staples.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The onboarding pages: one page an image, the first three each on their own colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingPagerAdapterTest {

  @Test
  public void eachImageIsAPageOnItsColour() {
    Application app = RuntimeEnvironment.getApplication();
    OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(app,
        new ArrayList<>(Arrays.asList(R.drawable.no_photo, R.drawable.no_photo, R.drawable.no_photo)));
    // A FrameLayout serves as the container, so its child count shows how many pages the adapter
    // has added.
    FrameLayout pager = new FrameLayout(app);
    assertEquals(3, adapter.getCount());
    // Colour resource ids expected for positions 0, 1 and 2 in order; getColor resolves them to
    // the ARGB values that the ColorDrawable background is compared with.
    int[] colours = {R.color.staples_red, R.color.staples_orange, R.color.staples_electric_blue};
    for (int i = 0; i < 3; i++) {
      View page = (View) adapter.instantiateItem(pager, i);
      assertTrue(adapter.isViewFromObject(page, page));
      View layout = page.findViewById(R.id.onboarding_item_layot);
      assertEquals(app.getResources().getColor(colours[i]), ((ColorDrawable) layout.getBackground()).getColor());
    }
    assertEquals(3, pager.getChildCount());
    // Destroying position 0 takes one child away, so the 3 pages become 2.
    adapter.destroyItem(pager, 0, pager.getChildAt(0));
    assertEquals(2, pager.getChildCount());
  }
}
