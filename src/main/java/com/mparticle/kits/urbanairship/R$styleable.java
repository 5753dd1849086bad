/*
 * Groups attribute IDs into arrays, one per widget or theme, and gives each attribute an index
 * into its array. A widget reads its XML attributes by passing an array to obtainStyledAttributes
 * and then fetching each value with the matching index constant. Each index must equal the
 * position of that attribute's ID in the array, so reordering an array without renumbering its
 * constants reads the wrong attribute.
 */
package com.mparticle.kits.urbanairship;

public final class R$styleable {
    /**
     * Worked case: BannerView_bannerActionButtonTextAppearance is 6, and BannerView[6] is
     * 2130771974, which is R$attr.bannerActionButtonTextAppearance.
     */
    public static final int BannerView_bannerActionButtonTextAppearance = 6;
    public static final int BannerView_bannerDismissButtonDrawable = 4;
    public static final int BannerView_bannerFontPath = 0;
    public static final int BannerView_bannerNoDismissButton = 5;
    public static final int BannerView_bannerPrimaryColor = 2;
    public static final int BannerView_bannerSecondaryColor = 3;
    public static final int BannerView_bannerTextAppearance = 1;
    /**
     * The CardView indices start at 2 because positions 0 and 1 of the CardView array hold IDs not
     * named in R$attr; positions 5 to 15 have no index constant here.
     */
    public static final int CardView_optCardBackgroundColor = 2;
    public static final int CardView_optCardCornerRadius = 3;
    public static final int CardView_optCardElevation = 4;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int MessageCenter_messageCenterDividerColor = 7;
    public static final int MessageCenter_messageCenterEmptyMessageText = 6;
    public static final int MessageCenter_messageCenterEmptyMessageTextAppearance = 5;
    public static final int MessageCenter_messageCenterItemBackground = 0;
    public static final int MessageCenter_messageCenterItemDateTextAppearance = 2;
    public static final int MessageCenter_messageCenterItemIconEnabled = 8;
    public static final int MessageCenter_messageCenterItemIconPlaceholder = 9;
    public static final int MessageCenter_messageCenterItemTitleTextAppearance = 1;
    public static final int MessageCenter_messageNotSelectedText = 4;
    public static final int MessageCenter_messageNotSelectedTextAppearance = 3;
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int States_ua_state_highlighted = 0;
    /**
     * Index 9 of TextAppearance is 2130771989, R$attr.urbanAirshipFontPath; the other ten
     * positions have no named index in this class.
     */
    public static final int TextAppearance_urbanAirshipFontPath = 9;
    public static final int Theme_inAppMessageBannerStyle = 0;
    public static final int Theme_messageCenterStyle = 1;
    public static final int UAWebView_mixed_content_mode = 0;
    /**
     * These two indices point at 16842754 and 16842753, IDs that R$attr does not define;
     * android_label takes index 0, the lower of the two.
     */
    public static final int UrbanAirshipActionButton_android_icon = 1;
    public static final int UrbanAirshipActionButton_android_label = 0;
    /**
     * Each array lists its IDs in ascending order, and the index constants above follow that
     * order.
     */
    public static final int[] BannerView = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int[] CardView = new int[]{16843071, 16843072, 2130771975, 2130771976, 2130771977, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172};
    public static final int[] LoadingImageView = new int[]{2130772237, 2130772238, 2130772239};
    public static final int[] MessageCenter = new int[]{2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
    public static final int[] SignInButton = new int[]{2130772310, 2130772311, 2130772312};
    public static final int[] States = new int[]{2130771988};
    public static final int[] TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106, 16843107, 16843108, 2130771989, 2130772043};
    public static final int[] Theme = new int[]{2130771990, 2130771991};
    public static final int[] UAWebView = new int[]{2130772386};
    public static final int[] UrbanAirshipActionButton = new int[]{16842753, 16842754};
}
