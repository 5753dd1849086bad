package app.staples;

/**
 * The attribute sets of the widget package's custom views. Each view reads its attributes by
 * index, in the order given here (the order they are declared in res/values/main.xml, which is
 * also ascending id order, as obtainStyledAttributes needs).
 */
public final class Styleables
{
  public static final int[] BadgeImageView = { R.attr.badgeTextSize, R.attr.badgeTextColor, R.attr.badgeText, R.attr.badgeColor };
  public static final int[] DualHintEdit = { R.attr.hintText, R.attr.hintTextSize, R.attr.hintPadding, R.attr.hintTextColor };
  public static final int[] IndicatorBlock = { R.attr.indicatorTextSize, R.attr.indicatorTextStyle, R.attr.indicatorTextColor, R.attr.indicatorCornerRadius, R.attr.indicatorSpacing };
  public static final int[] QuantityEditor = { R.attr.minQuantity, R.attr.maxQuantity, R.attr.dialogWidth };
  public static final int[] RatingStars = { R.attr.ratingTextSize, R.attr.ratingGravity, R.attr.ratingLabel };
  public static final int[] RobotoTextViewStyle = { R.attr.robotoTypeface };

  private Styleables() {}
}
