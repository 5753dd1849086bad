/*
 * Resolves the button's color, height, width and animation setting from XML attributes or setters,
 * snaps the sizes to supported values and publishes the result to the SdkSettings singleton. The
 * constructor reads the styled attributes and falls back to defaults for missing or invalid
 * values. It then calls adjustMerchantButtonSizes, which both size setters also call, so the
 * published sizes follow every size change. The annotation interfaces only hold constants for the
 * accepted values.
 */
package com.pelvinex.checkout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.utils.AddressFormatter;
import com.pelvinex.internal.SdkSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VisaButtonParams {

    private static final String TAG = VisaButtonParams.class.getCanonicalName();

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonColor {

        String STANDARD = "STANDARD";
        String NEUTRAL = "NEUTRAL";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonWidthHeightParams {

        int HEIGHT_SMALL = 34;
        int HEIGHT_MEDIUM = 47;

        int WIDTH_SMALL = 154;
        int WIDTH_MEDIUM = 213;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportedWidthParams {

        String WRAP_CONTENT = "WRAP_CONTENT";
        String MATCH_PARENT = "MATCH_PARENT";
    }

    private String mButtonColor = ButtonColor.STANDARD;

    /**
     * Heights are in dp and end up as 34 or 47 after adjustment; widths are in dp or the
     * LayoutParams.MATCH_PARENT constant.
     */
    private int mButtonHeightDp = ButtonWidthHeightParams.HEIGHT_MEDIUM;

    private int mButtonWidthDp = ButtonWidthHeightParams.WIDTH_MEDIUM;


    /**
     * Derived as height times 1.5, truncated: 51 for a 34 dp button and 70 for a 47 dp one.
     */
    private int mButtonCardThumbWidth;

    private boolean mAnimation = true;

    public VisaButtonParams(Context context, AttributeSet attrsSet) {

        if (attrsSet != null) {

            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrsSet,
                    R.styleable.VisaCheckoutButton, 0, 0);
            if (typedArray != null) {

                try {

                    String color = typedArray
                            .getString(R.styleable.VisaCheckoutButton_buttonColor);
                    
                    // Defaults to true when the attribute is absent.
                    mAnimation = typedArray
                            .getBoolean(R.styleable.VisaCheckoutButton_animation, true);

                    /***** Set the user Defined button color *********/
                    if (!TextUtils.isEmpty(color)) {
                        try {
                            // Only STANDARD or NEUTRAL pass, compared case-insensitively, and the
                            // value is kept as written, so "neutral" stays lowercase. Anything
                            // else throws into the catch below and resets to STANDARD.
                            if (!color.equalsIgnoreCase(ButtonColor.STANDARD)
                                    && !color.equalsIgnoreCase(ButtonColor.NEUTRAL)) {
                                throw new IllegalArgumentException(color);
                            }
                            mButtonColor = color;
                        } catch (IllegalArgumentException e) {
                            /******* If the user specifies an invalid color then set the default*********/
                            mButtonColor = ButtonColor.STANDARD;
                        }

                    }

                    /**** Set the user defined Button height */

                    mButtonHeightDp = typedArray.getInteger(
                            R.styleable.VisaCheckoutButton_buttonHeight,
                            ButtonWidthHeightParams.HEIGHT_MEDIUM);

                    /******* Get the user defined button width ****************/
                    String width = typedArray.getString(R.styleable.VisaCheckoutButton_buttonWidth);

                    // An absent or empty width, WRAP_CONTENT or non-numeric text all give 213 dp,
                    // and MATCH_PARENT maps to the LayoutParams constant. Any other number is kept
                    // as is until adjustMerchantButtonSizes clamps it.
                    if (!TextUtils.isEmpty(width)) {

                        if (width.equalsIgnoreCase(SupportedWidthParams.MATCH_PARENT)) {
                            mButtonWidthDp = LayoutParams.MATCH_PARENT;
                        } else if (width.equalsIgnoreCase(SupportedWidthParams.WRAP_CONTENT)) {
                            mButtonWidthDp = ButtonWidthHeightParams.WIDTH_MEDIUM;
                        } else {
                            try {
                                mButtonWidthDp = Integer.parseInt(width);
                            } catch (NumberFormatException ex) {
                                /***** Catch the invalid width enter by the user *********/
                                ex.getLocalizedMessage();
                                mButtonWidthDp = ButtonWidthHeightParams.WIDTH_MEDIUM;
                            }
                        }
                    } else {
                        /******** If the user not entered the width set to default width (medium) *******/
                        mButtonWidthDp = ButtonWidthHeightParams.WIDTH_MEDIUM;
                    }

                } catch (Exception ex) {
                    /*****
                     * 
                     * Do nothing if an exception occurs.Default values of the height and width will be used
                     * 
                     *****/
                    ex.getMessage();
                } finally {
                    // Recycling in finally releases the TypedArray even when reading throws;
                    // values read before the exception stay set and the rest keep their defaults.
                    typedArray.recycle();
                }

            }

        }
        adjustMerchantButtonSizes(context);
    }

    /**
     * Resolves the button sizes to supported values and passes them to SdkSettings.
     * 
     */
    public void adjustMerchantButtonSizes(Context context) {

        /**** Get the screen width ********/
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen width is converted to dp so it can cap the dp button width.
        int screenWidth = metrics.widthPixels;

        /****** Convert the width into Device Independant pixel *******/
        screenWidth = (int) AddressFormatter.convertPixelsToDp(context, screenWidth);

        /******** Snap the height to a supported value ***********/
        if (mButtonHeightDp < ButtonWidthHeightParams.HEIGHT_MEDIUM) {
            // Any height below 47 becomes 34 and anything else becomes 47, so 40 gives 34 and 60
            // gives 47.
            mButtonHeightDp = ButtonWidthHeightParams.HEIGHT_SMALL;
        } else {
            mButtonHeightDp = ButtonWidthHeightParams.HEIGHT_MEDIUM;
        }
        // MATCH_PARENT is a negative constant, and without this check it would be raised to the
        // minimum width.
        if (mButtonWidthDp != LayoutParams.MATCH_PARENT) {

            if (mButtonHeightDp == ButtonWidthHeightParams.HEIGHT_SMALL) {
                // Width is raised to the minimum for the chosen height, then capped at the screen
                // width. Example: height 34 and width 100 on a 360 dp screen give 154; width 500
                // gives 360.
                mButtonWidthDp = (mButtonWidthDp < ButtonWidthHeightParams.WIDTH_SMALL) ? ButtonWidthHeightParams.WIDTH_SMALL
                        : mButtonWidthDp;
                mButtonWidthDp = (mButtonWidthDp < screenWidth) ? mButtonWidthDp : screenWidth;
            } else {
                mButtonWidthDp = (mButtonWidthDp < ButtonWidthHeightParams.WIDTH_MEDIUM) ? 
                        ButtonWidthHeightParams.WIDTH_MEDIUM
                        : mButtonWidthDp;
                mButtonWidthDp = (mButtonWidthDp < screenWidth) ? mButtonWidthDp : screenWidth;
            }
        }

        mButtonCardThumbWidth = (int) ((float) mButtonHeightDp * 1.5);

        // Runs on every adjustment, so SdkSettings receives the snapped sizes and the color after
        // each size setter call.
        SdkSettings.getInstance().setImageSize(mButtonHeightDp, mButtonWidthDp);

        SdkSettings.getInstance().setSdkLabel(mButtonColor);

    }

    /**
     * @return the mButtonCardThumbWidth
     */
    public int getButtonCardThumbWidth() {
        return mButtonCardThumbWidth;
    }

    /**
     * @return the mButtonColor
     */
    public String getColor() {
        return mButtonColor;
    }

    /**
     * @return the mButtonHeight
     */
    public int getButtonHeightDp() {
        return mButtonHeightDp;
    }

    /**
     * @return the mButtonWidth
     */
    public int getButtonWidthDp() {
        return mButtonWidthDp;
    }

    /**
     * @param widthParam the mButtonWidth to set
     */
    public void setButtonWidthDp(Context context, int widthParam) {

        // Widths under 154, other than MATCH_PARENT, become the medium 213 rather than 154. For
        // example, 100 becomes 213 while 160 is kept; adjustMerchantButtonSizes may then raise or
        // cap it.
        int width = widthParam;
        /****** 
         * 
         * if the merchant specifies an invalid width (other than design guidelines) the set the
         * default width
         *****/
        if (width != LayoutParams.MATCH_PARENT && width < ButtonWidthHeightParams.WIDTH_SMALL) {
            width = ButtonWidthHeightParams.WIDTH_MEDIUM;
        }

        mButtonWidthDp = width;

        adjustMerchantButtonSizes(context);
    }

    /**
     * @param heightParam the mButtonHeight to set
     */
    public void setButtonHeightDp(Context context, int heightParam) {
        int height = heightParam;

        // No check is made here; adjustMerchantButtonSizes snaps the value to 34 or 47 and
        // re-derives the width and thumb size from it.
        this.mButtonHeightDp = height;

        adjustMerchantButtonSizes(context);
    }

    /**
     * @return the mAnimation
     */
    public boolean isAnimation() {
        return mAnimation;
    }

    /**
     * @param mAnimation the mAnimation to set
     */
    public void setAnimation(boolean mAnimation) {
        // Changes only the stored flag; unlike the size setters it does not publish anything to
        // SdkSettings.
        this.mAnimation = mAnimation;
    }


}
