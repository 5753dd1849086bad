/*
 * Holds one checkout purchase's amounts, currency, text fields, flags and optional nested objects,
 * and carries them across Android Parcels. Callers create it through the nested builder, which
 * needs a total and a currency and sets the review action to "Continue" unless told otherwise; the
 * private builder constructor copies every builder field. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order, and each nullable amount or nested object is
 * preceded by a 0/1 presence byte so that null survives the round trip. CREATOR sends Parcel reads
 * through the nested creator class into the Parcel constructor.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.checkout.vco.model.walletservices.external.common.NvPair;
import com.pelvinex.checkout.vco.model.walletservices.external.common.NvPairs;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ThreeDSSetup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The purchase transaction information relevant to the Visa Checkout SDK and it's operation.
 *
 */
public class PurchaseInfo implements Parcelable {

    /**
     * Required amount, written without a presence byte, so it must be non-null whenever the object
     * is parcelled, because writeToParcel calls toString on it directly.
     */
    private BigDecimal mTotal;
    private String mCurrency;
    private String mOrderId;
    private String mDescription;
    private String mReviewMessage;
    /**
     * Parcelled as a plain list of NvPair; on read, a fresh NvPairs is created and the list is
     * appended to it, not reused.
     */
    private NvPairs mCustomData;
    /**
     * The builder sets this only through setThreeDSSetup, which makes it from two booleans.
     */
    private ThreeDSSetup mThreeDSSetup;
    private String mMerchantRequestId;
    private String mSourceId;
    /**
     * Holds one of the UserReviewAction strings; the builder starts it at "Continue".
     */
    private String mUserReviewAction;
    /**
     * Null means the amount was not given; each optional amount is parcelled as a presence byte,
     * followed by the string only when the byte is 1.
     */
    private BigDecimal mSubTotal;
    private BigDecimal mShippingHandling;
    private BigDecimal mTax;
    private BigDecimal mDiscount;
    private BigDecimal mGiftWrap;
    private BigDecimal mMisc;
    private String mPromoCode;
    private boolean mShippingAddressRequired;
    private String mReferenceCallId;
    private VisaUserInfo mVisaUserInfo;
    private boolean isEasyMode;

    /**
     * Reads the Parcel in exactly the order writeToParcel writes it; reading one value out of
     * place shifts every later read and corrupts the object.
     */
    private PurchaseInfo(Parcel in) {
        // BigDecimal travels as its toString form, which this constructor parses back with the
        // same scale, e.g. "10.50" stays scale 2 and "1E+3" comes back as 1E+3.
        mTotal = new BigDecimal(in.readString());
        mCurrency = in.readString();
        // Presence byte: 1 means a value string follows, and 0 means nothing follows and the field
        // stays null.
        if (in.readByte() == 1) {
            mSubTotal = new BigDecimal(in.readString());
        }
        if (in.readByte() == 1) {
            mShippingHandling = new BigDecimal(in.readString());
        }
        if (in.readByte() == 1) {
            mTax = new BigDecimal(in.readString());
        }
        if (in.readByte() == 1) {
            mDiscount = new BigDecimal(in.readString());
        }
        if (in.readByte() == 1) {
            mGiftWrap = new BigDecimal(in.readString());
        }
        if (in.readByte() == 1) {
            mMisc = new BigDecimal(in.readString());
        }
        mDescription = in.readString();
        mOrderId = in.readString();
        mReviewMessage = in.readString();
        mSourceId = in.readString();
        mMerchantRequestId = in.readString();
        mPromoCode = in.readString();
        // Booleans travel as a single byte, where 1 means true and any other value reads as false.
        mShippingAddressRequired = in.readByte() == 1;
        mUserReviewAction = in.readString();
        // Custom data is optional; when its flag is 1, the NvPair list that follows is copied into
        // a new NvPairs holder.
        if (in.readByte() == 1) {
            ArrayList<NvPair> pairs = new ArrayList<>();
            // NvPair's class loader is passed so that the list elements can be instantiated when
            // the Parcel crosses process boundaries.
            in.readList(pairs, NvPair.class.getClassLoader());
            NvPairs customData = new NvPairs();
            customData.getNvPairs().addAll(pairs);
            mCustomData = customData;
        }
        mReferenceCallId = in.readString();
        if (in.readByte() == 1) {
            // The nested parcelables are read only after their presence byte, which matches the
            // if/else in writeToParcel.
            mThreeDSSetup = in.readParcelable(ThreeDSSetup.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            mVisaUserInfo = in.readParcelable(VisaUserInfo.class.getClassLoader());
        }
        // The final byte of the layout; any new field must be added after it in both this
        // constructor and writeToParcel.
        isEasyMode = in.readByte() == 1;
    }

    /**
     * Copies references, not copies of the objects, so two build() calls on one builder share the
     * same NvPairs, ThreeDSSetup and VisaUserInfo instances.
     */
    private PurchaseInfo(PurchaseInfoBuilder purchaseInfoBuilder) {
        mTotal = purchaseInfoBuilder.mTotal;
        mCurrency = purchaseInfoBuilder.mCurrency;
        mSubTotal = purchaseInfoBuilder.mSubTotal;
        mShippingHandling = purchaseInfoBuilder.mShippingHandling;
        mTax = purchaseInfoBuilder.mTax;
        mDiscount = purchaseInfoBuilder.mDiscount;
        mGiftWrap = purchaseInfoBuilder.mGiftWrap;
        mMisc = purchaseInfoBuilder.mMisc;
        mDescription = purchaseInfoBuilder.mDescription;
        mOrderId = purchaseInfoBuilder.mOrderId;
        mReviewMessage = purchaseInfoBuilder.mReviewMessage;
        mSourceId = purchaseInfoBuilder.mSourceId;
        mMerchantRequestId = purchaseInfoBuilder.mMerchantRequestId;
        mPromoCode = purchaseInfoBuilder.mPromoCode;
        mShippingAddressRequired = purchaseInfoBuilder.mShippingAddressRequired;
        mUserReviewAction = purchaseInfoBuilder.mUserReviewAction;
        mCustomData = purchaseInfoBuilder.mCustomData;
        mReferenceCallId = purchaseInfoBuilder.mReferenceCallId;
        mThreeDSSetup = purchaseInfoBuilder.mThreeDSSetup;
        mVisaUserInfo = purchaseInfoBuilder.mVisaUserInfo;
        isEasyMode = purchaseInfoBuilder.isEasyMode;
    }

    /**
     * Total amount of the transaction.
     *
     * @return The <code>BigDecimal</code> representation amount of the total transaction.
     */
    public BigDecimal getTotal() {
        return mTotal;
    }

    /**
     * Gets the {@link Currency} of the checkout
     */
    public String getCurrency() {
        return mCurrency;
    }

    /**
     * Gets the Visa user information
     */
    public VisaUserInfo getVisaUserInfo() {
        return mVisaUserInfo;
    }

    /**
     * The subTotal amount of the transaction. May be null.
     */
    public BigDecimal getSubTotal() {
        return mSubTotal;
    }

    /**
     * Cost of delivery and handling. May be null.
     */
    public BigDecimal getShippingHandling() {
        return mShippingHandling;
    }

    /**
     * {@link ThreeDSSetup} the setup parameters for gathering 3DS data
     */
    public ThreeDSSetup getThreeDSSetup() {
        return mThreeDSSetup;
    }

    /**
     * The tax related to the order total. May be null.
     */
    public BigDecimal getTax() {
        return mTax;
    }

    /**
     * A discount applied to the overall purchase. May be null.
     */
    public BigDecimal getDiscount() {
        return mDiscount;
    }

    /**
     * The gift wrap amount of the purchase. May be null.
     */
    public BigDecimal getGiftWrap() {
        return mGiftWrap;
    }

    /**
     * Miscellaneous extra charges related to the purchase. May be null.
     */
    public BigDecimal getMisc() {
        return mMisc;
    }

    /**
     * The Description of the transaction. May be null.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Gets the transaction order id or number. May be null.
     */
    public String getOrderId() {
        return mOrderId;
    }

    /**
     * The merchant's customized message for the review view.
     */
    public String getReviewMessage() {
        return mReviewMessage;
    }

    /**
     * The merchant request id. May be null.
     */
    public String getMerchantRequestId() {
        return mMerchantRequestId;
    }

    /**
     * The source Id. May be null.
     */
    public String getSourceId() {
        return mSourceId;
    }

    /**
     * The Merchant defined promotional code. May be null.
     */
    public String getPromoCode() {
        return mPromoCode;
    }

    /**
     * Whether the consumer's shipping address is required.
     */
    public boolean isShippingAddressRequired() {
        return mShippingAddressRequired;
    }

    /**
     * The action offered on the review view. May be null.
     *
     * @see UserReviewAction
     */
    public String getUserReviewAction() {
        return mUserReviewAction;
    }

    /**
     * Additional custom data. May be null.
     *
     */
    public NvPairs getCustomData() {
        return mCustomData;
    }

    /**
     * The reference call ID.
     *
     */
    public String getReferenceCallId() {
        return mReferenceCallId;
    }

    /** @ignore */
    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields carries a file descriptor.
        return 0;
    }

    /**
     * Is easy mode enabled?
     */
    public boolean isEasyMode() {
        return isEasyMode;
    }

    /**
     * PurchaseInfo creator
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PurchaseInfo> CREATOR = new PurchaseInfoCreator();

    /**
     * Raw Parcelable.Creator exposed through CREATOR; Android finds that static field when it
     * unparcels a PurchaseInfo.
     */
    static final class PurchaseInfoCreator implements Parcelable.Creator {
        @Override
        public PurchaseInfo createFromParcel(Parcel source) {
            // Delegates to the private Parcel constructor, which consumes the Parcel from its
            // current position.
            return new PurchaseInfo(source);
        }

        @Override
        public PurchaseInfo[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new PurchaseInfo[size];
        }
    }

    /** @ignore */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Total and currency come first with no presence byte, mirroring the first two reads of
        // the Parcel constructor.
        dest.writeString(mTotal.toString());
        dest.writeString(mCurrency);
        // Writes 0 or 1 and then the value only when present, e.g. a tax of 2.50 gives byte 1
        // followed by "2.50", and a null tax gives byte 0 alone.
        dest.writeByte((byte) (mSubTotal == null ? 0 : 1));
        if (mSubTotal != null) {
            dest.writeString(mSubTotal.toString());
        }
        dest.writeByte((byte) (mShippingHandling == null ? 0 : 1));
        if (mShippingHandling != null) {
            dest.writeString(mShippingHandling.toString());
        }
        dest.writeByte((byte) (mTax == null ? 0 : 1));
        if (mTax != null) {
            dest.writeString(mTax.toString());
        }
        dest.writeByte((byte) (mDiscount == null ? 0 : 1));
        if (mDiscount != null) {
            dest.writeString(mDiscount.toString());
        }
        dest.writeByte((byte) (mGiftWrap == null ? 0 : 1));
        if (mGiftWrap != null) {
            dest.writeString(mGiftWrap.toString());
        }
        dest.writeByte((byte) (mMisc == null ? 0 : 1));
        if (mMisc != null) {
            dest.writeString(mMisc.toString());
        }
        dest.writeString(mDescription);
        dest.writeString(mOrderId);
        dest.writeString(mReviewMessage);
        dest.writeString(mSourceId);
        dest.writeString(mMerchantRequestId);
        dest.writeString(mPromoCode);
        dest.writeByte((byte) (mShippingAddressRequired ? 1 : 0));
        dest.writeString(mUserReviewAction);
        // The flag is computed once so that the byte written and the branch taken cannot disagree.
        int customDataFlag = mCustomData == null ? 0 : 1;
        dest.writeByte((byte) customDataFlag);
        if (customDataFlag == 1) {
            // writeList writes every NvPair in order; the Parcel constructor reads them back into
            // a new list with readList.
            dest.writeList(mCustomData.getNvPairs());
        }
        dest.writeString(mReferenceCallId);
        // The nested objects use the same presence byte scheme, and flags is passed through to
        // their own writeToParcel.
        if (mThreeDSSetup != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(mThreeDSSetup, flags);
        } else {
            dest.writeByte((byte) 0);
        }
        if (mVisaUserInfo != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(mVisaUserInfo, flags);
        } else {
            dest.writeByte((byte) 0);
        }
        // Last value in the layout, read by the final line of the Parcel constructor.
        dest.writeByte((byte) (isEasyMode ? 1 : 0));
    }

    /**
     * Review screen configuration.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserReviewAction {
        /**
         * Allowed review action strings; source retention means the annotation only guides tooling
         * on setUserReviewAction and is gone at runtime.
         */
        String PAY = "Pay";
        String CONTINUE = "Continue";
        String ADD_CARD_TO_MERCHANT = "Add Card to Merchant";
    }

    /**
     * ISO 4217 currency codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Currency {
        /**
         * Currency codes stored as plain strings; nothing here checks that mCurrency is one of
         * them.
         */
        String AED = "AED";
        String ARS = "ARS";
        String AUD = "AUD";
        String BRL = "BRL";
        String CAD = "CAD";
        String CLP = "CLP";
        String CNY = "CNY";
        String COP = "COP";
        String EUR = "EUR";
        String GBP = "GBP";
        String HKD = "HKD";
        String INR = "INR";
        String KWD = "KWD";
        String MXN = "MXN";
        String MYR = "MYR";
        String NZD = "NZD";
        String PEN = "PEN";
        String PLN = "PLN";
        String QAR = "QAR";
        String SAR = "SAR";
        String SGD = "SGD";
        String UAH = "UAH";
        String USD = "USD";
        String ZAR = "ZAR";
    }

    /**
     * Builds a PurchaseInfo from its total and currency; the rest is optional.
     */
    public static class PurchaseInfoBuilder {
        /**
         * Total and currency are fixed by the constructor and have no setters.
         */
        private final BigDecimal mTotal;
        private final String mCurrency;
        private BigDecimal mSubTotal;
        private BigDecimal mShippingHandling;
        private BigDecimal mTax;
        private BigDecimal mDiscount;
        private BigDecimal mGiftWrap;
        private BigDecimal mMisc;
        private String mDescription;
        private String mOrderId;
        private String mReviewMessage;
        private String mSourceId;
        private String mMerchantRequestId;
        private String mPromoCode;
        private boolean mShippingAddressRequired;
        /**
         * Default used when setUserReviewAction is never called.
         */
        private String mUserReviewAction = UserReviewAction.CONTINUE;
        private NvPairs mCustomData;
        private String mReferenceCallId;
        private ThreeDSSetup mThreeDSSetup;
        private VisaUserInfo mVisaUserInfo;
        private boolean isEasyMode;

        /**
         * Takes both arguments as given, without null checks; a null total is only noticed when
         * the built object is parcelled.
         */
        public PurchaseInfoBuilder(BigDecimal total, String currency) {
            mTotal = total;
            mCurrency = currency;
        }

        public PurchaseInfoBuilder setSubTotal(BigDecimal subTotal) {
            mSubTotal = subTotal;
            return this;
        }

        public PurchaseInfoBuilder setShippingHandling(BigDecimal shippingHandling) {
            mShippingHandling = shippingHandling;
            return this;
        }

        public PurchaseInfoBuilder setTax(BigDecimal tax) {
            mTax = tax;
            return this;
        }

        public PurchaseInfoBuilder setDiscount(BigDecimal discount) {
            mDiscount = discount;
            return this;
        }

        public PurchaseInfoBuilder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public PurchaseInfoBuilder setOrderId(String orderId) {
            mOrderId = orderId;
            return this;
        }

        public PurchaseInfoBuilder setShippingAddressRequired(boolean shippingAddressRequired) {
            mShippingAddressRequired = shippingAddressRequired;
            return this;
        }

        public PurchaseInfoBuilder setUserReviewAction(@UserReviewAction String userReviewAction) {
            mUserReviewAction = userReviewAction;
            return this;
        }

        public PurchaseInfoBuilder setVisaUserInfo(VisaUserInfo visaUserInfo) {
            mVisaUserInfo = visaUserInfo;
            return this;
        }

        /** 3-D Secure: on, and whether the issuer's challenge may be skipped. */
        public PurchaseInfoBuilder setThreeDSSetup(boolean threeDSActive, boolean suppressChallenge) {
            // Each call builds a new ThreeDSSetup, which replaces any earlier one.
            mThreeDSSetup = new ThreeDSSetup(threeDSActive, suppressChallenge);
            return this;
        }

        public PurchaseInfo build() {
            // The builder keeps its state, so it can build further instances after this call.
            return new PurchaseInfo(this);
        }
    }
}
