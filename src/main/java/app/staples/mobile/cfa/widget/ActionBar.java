/*
 * Lays out a custom top bar whose children are shown or hidden by the PageType held in its state,
 * with a title, guest label and cart badge. setConfig and setPageWithTitle write the type and an
 * optional title into state, then update() pushes them to each child's visibility and text.
 * setCartCount fills in the cart badge. The last-built bar is kept in a static field for
 * getInstance(). onMeasure hands each visible child what width is left, in child order, and
 * onLayout packs left-gravity children rightward, right-gravity children leftward and centres the
 * rest.
 */
package app.staples.mobile.cfa.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

import app.staples.mobile.cfa.cart.CartManager;

import com.talterel.mobile.common.access.Access;

/**
 * <p>Custom Action bar for display on the top of pages.</p>
 * The {@link PageType} passed to {@code ActionBar#setConfig} decides which views are shown.
 */
public class ActionBar extends LinearLayout {

  private static final String TAG = ActionBar.class.getSimpleName();

  // Most recently created ActionBar.
  private static ActionBar instance;

  // views
  public ImageView logoView;
  public ImageView backButton;
  public ImageView menuButton;
  public BadgeImageView cartIcon;
  public TextView cartQtyText;
  public ImageView homeButton;
  public TextView guestLabel;
  public ImageView helpButton;
  public ImageView accountButton;
  public ImageView searchButton;
  public ImageView scanButton;
  public TextView titleText;
  public VisibilityListener cartBadge;
  /**
   * Static, so one label is shared by every ActionBar, and update() on any bar sets its
   * visibility.
   */
  public static TextView secondaryLabel;

  /**
   * Gates the scan button: while false, update() hides it whatever the page type says.
   */
  public boolean scanEnabled = false;

  // state
  public ActionBarState state;
  public ActionBarState pendingState;

  public ActionBar(Context context) {
    this(context, null);
  }

  public ActionBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ActionBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Each new bar overwrites the shared reference, so getInstance() returns the most recently
    // constructed one.
    instance = this;
    state = new ActionBarState(this, (byte) 0);
  }
  /**
   * the static method for fetching ActionBar instance.
   * @return The instance of ActionBar
   */
  public static ActionBar getInstance() {
    // Returns null if no ActionBar has been constructed yet.
    return instance;
  }

  /**
   * Sets the type of action bar, without a custom title.
   * @param type Specifies the setting to apply the action bar to.
   */
  public void setConfig(final PageType type) {
    // Clearing the title makes update() fall back to the type's own title resource, or hide the
    // title if there is none.
    this.state.item = type;
    this.state.title = null;
    update();
  }

  /**
   * Immediately sets the action bar's page to the specified {@link app.staples.mobile.cfa.widget.PageType}
   * ,specifying a custom title.
   * @param type Specifies the setting to apply the action bar to.
   * @param title Specifies the page title to use.
   */
  public final void setPageWithTitle(final PageType type, final String title) {
    this.state.item = type;
    this.state.title = title;
    update();
  }

  /**
   * Gets the page name represented by the current state of the action bar.
   * @return name The page name.
   */
    public String getPageName() {
        String name = null;
        if (state.item != null) {
          // A positive resource id wins; only types without one use the fixed English names below,
          // and any other such type leaves name as null.
          if (state.item.title > 0) {
            name = getResources().getString(state.item.title);
          } else {
            switch (state.item) {
            case BROWSE:
              name = "Browse";
              break;
            case BUNDLE:
              name = "Bundle";
              break;
            case SKU:
              name = "SKU";
              break;
            case DEFAULT:
              name = "Home";
              break;
            case QUERY:
              name = "Search";
              break;
            case SEARCH:
              name = "Search Results";
              break;
            }
          }
        }
        return name;
      }

  /** Enforces the current state of the action bar, by POJO setting. */
  public final void update() {
    if (state.item == null) {
      return;
    }

    // Each view follows one PageType flag as written here: for example, the logo follows
    // showHelpLink and the back button follows showBackButton.
    logoView.setVisibility(state.item.showHelpLink ? VISIBLE : GONE);
    backButton.setVisibility(state.item.showBackButton ? VISIBLE : GONE);
    menuButton.setVisibility(state.item.showMenu ? VISIBLE : GONE);
    cartIcon.setVisibility(state.item.showCategories ? VISIBLE : GONE);
    // The guest label needs both the page flag and a guest login, so a signed-in user never sees
    // it here.
    guestLabel.setVisibility(state.item.showStoreFinder
                                 && Access.getInstance().isGuestLogin() ? VISIBLE : GONE);
    cartQtyText.setVisibility(state.item.showBrowseNav ? VISIBLE : GONE);
    homeButton.setVisibility(state.item.showSearch ? VISIBLE : GONE);
    helpButton.setVisibility(state.item.showRewardsBanner ? VISIBLE : GONE);
    secondaryLabel.setVisibility(state.item.showLegalFooter ? VISIBLE : GONE);
    accountButton.setVisibility(state.item.showFooter ? VISIBLE : GONE);
    // With scanning enabled, the button follows hideHeader.
    if (scanEnabled) {
      scanButton.setVisibility(state.item.hideHeader ? VISIBLE : GONE);
    } else {
      scanButton.setVisibility(GONE);
    }
    searchButton.setVisibility(state.item.showLogo ? VISIBLE : GONE);
    // The badge is shown only when the cart icon itself is visible and the cart holds at least one
    // item, so a hidden icon never leaves a stray badge.
    if (cartIcon.getVisibility() == VISIBLE && CartManager.getCartCount() > 0) {
      cartBadge.onVisibilityChanged(true);
    } else {
      cartBadge.onVisibilityChanged(false);
    }

    // A custom title takes priority, then the type's string resource; with neither, the title view
    // is removed from layout.
    if (state.title != null) {
      titleText.setVisibility(VISIBLE);
      titleText.setText(state.title);
    } else if (state.item.title != 0) {
      titleText.setVisibility(VISIBLE);
      titleText.setText(state.item.title);
    } else {
      titleText.setVisibility(GONE);
    }
  }

  /**
   * Sets the Guest label visibility based on the parameter passed
   * @param displayStore: Determines the Guest label visibility
   */
  public final void setGuestLabelVisible(final boolean displayStore) {

    // Guests see the label; a signed-in user gets INVISIBLE, which keeps its space so the other
    // views do not shift; false removes it with GONE.
    if (displayStore && Access.getInstance().isGuestLogin()) {
      guestLabel.setVisibility(VISIBLE);
    } else if (displayStore && !Access.getInstance().isGuestLogin()) {
      guestLabel.setVisibility(INVISIBLE);
    } else if (!displayStore) {
      guestLabel.setVisibility(GONE);
    }

  }

  /**
   * Shows the number of items in the cart; a count of 0 clears the badge and
   * shows the empty cart icon.
   */
  public void setCartCount(int count) {
    // set the amount in view
    cartIcon.setText(count == 0 ? null : Integer.toString(count));

    // The plural resource picks its wording by count, and the count is also passed as the format
    // argument.
    cartQtyText.setText(getResources().getQuantityString(
        R.plurals.cart_qty, count, Integer.valueOf(count)));

    // An empty cart always hides the badge and shows the plain black icon on a transparent
    // background.
    if (count == 0) {
      cartBadge.onVisibilityChanged(false);
      cartIcon.setBackgroundColor(Color.TRANSPARENT);
      cartIcon.setImageResource(R.drawable.ic_cart_black_new);
    } else {
      // A non-zero count shows the badge only if the cart icon is currently visible, matching the
      // rule in update().
      if (cartIcon.getVisibility() == VISIBLE) {
        cartBadge.onVisibilityChanged(true);
      } else {
        cartBadge.onVisibilityChanged(false);
      }
      cartIcon.setImageResource(R.drawable.ic_cart_white_new);
      cartIcon.setBackgroundColor(getResources().getColor(R.color.staples_red));
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int height = View.MeasureSpec.getSize(heightMeasureSpec);
    final int width = View.MeasureSpec.getSize(widthMeasureSpec);

    // Width still free for later children; each visible child's margins and measured width are
    // taken from it in turn.
    int totalWidth = width - getPaddingLeft() - getPaddingRight();

    View child;
    LayoutParams params;

    int maxChildBottom = 0;

    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      params = (LayoutParams) child.getLayoutParams();

      // For example, width 400 with padding 8 and 8 leaves 384; margins of 4 and 4 leave 376, the
      // most this child may take.
      totalWidth -= params.leftMargin + params.rightMargin;
      child.measure(
          View.MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

      // If that child measures 48 wide, 328 is left for the next one, so earlier children get
      // first claim on space.
      totalWidth -= child.getMeasuredWidth();

      int childBottom = child.getMeasuredHeight() + params.topMargin;
      // The bar needs to be as tall as its tallest child plus that child's vertical margins.
      maxChildBottom = Math.max(maxChildBottom, childBottom + params.bottomMargin);
    }

    // Width is always taken from the spec as given; height is the padding plus the tallest child,
    // limited by the parent's height spec.
    setMeasuredDimension(width, resolveSize(
        getPaddingTop() + getPaddingBottom() + maxChildBottom,
        heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // minX and maxX mark the free span still left between the children already placed on the left
    // and on the right.
    int childLeft = getPaddingLeft();
    int childTop = getPaddingTop();

    int childRight = r - l - getPaddingRight();
    int childBottom = b - t - getPaddingBottom();

    int childWidth;
    int childHeight;
    int minX = childLeft;
    int maxX = childRight;

    int gravity;
    View child;
    LayoutParams params;

    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      childWidth = child.getMeasuredWidth();
      childHeight = child.getMeasuredHeight();
      params = (LayoutParams) child.getLayoutParams();
      gravity = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
      switch (gravity) {
        case Gravity.CENTER_HORIZONTAL:
          minX += params.leftMargin;
          maxX -= params.rightMargin;
          // Centred children are placed in the span still free but do not narrow it, so later
          // children can overlap them. For example, minX 60, maxX 336 and width 100 give left
          // (60+336-100)/2 = 148.
          childLeft = (minX + maxX - childWidth) / 2;
          break;

        case Gravity.RIGHT:
          // For example, maxX 392, width 48 and right margin 4 give left 340; the left margin then
          // brings maxX down to 336 for the next right child.
          maxX -= childWidth + params.rightMargin;
          childLeft = maxX;
          maxX -= params.leftMargin;
          break;

        case Gravity.NO_GRAVITY:
        case Gravity.LEFT:
        default:
          // Left, unset and unknown gravity pack from the left, moving minX past the child and its
          // right margin.
          childLeft = minX + params.leftMargin;
          minX = childLeft + childWidth + params.rightMargin;
          break;
      }

      gravity = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
      switch (gravity) {
        case Gravity.CENTER_VERTICAL:
          // Centres within the padded height: with no padding, height 56 and child 24, the top is
          // (56-24)/2 = 16.
          childTop = getPaddingTop() + (childBottom - getPaddingTop() - childHeight) / 2;
          break;

        case Gravity.BOTTOM:
          childTop = childBottom - childHeight;
          break;

        case Gravity.NO_GRAVITY:
        case Gravity.TOP:
        default:
          childTop = getPaddingTop();
          break;
      }

      // Each child keeps its measured size; only its position comes from the gravity steps above.
      child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }
  }
}
