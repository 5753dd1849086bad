/*
 * Sends the card calls of checkout: add, edit and delete a card, and fetch card-bins metadata.
 * Each public method builds an HttpRequest from session values in CheckoutSession and intent
 * values in CheckoutFlowData, executes it with a callback object and returns at once. The
 * callbacks, not these methods, update the cached card list and post events when the response
 * arrives. The add, edit and bins URLs read the API key from the CheckoutSession profile, so a
 * profile must be set before they are called. Add and edit also read the cached intent id, so
 * intent data must be set before they are called.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import com.pelvinex.checkout.vco.model.walletservices.external.common.AccountCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.CardBase;
import com.pelvinex.checkout.vco.model.walletservices.external.common.SavedCard;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.request.walletservice.PaymentInstrumentCreateRequest;
import com.pelvinex.checkout.vco.request.walletservice.PaymentInstrumentUpdateRequest;
import com.pelvinex.checkout.vco.response.CardBinsMetadataResponse;
import com.pelvinex.checkout.vco.response.walletservice.PaymentInstrumentResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Singleton that sends the payment-instrument calls. Each method builds an HttpRequest and returns
 * at once; the matching callback updates CheckoutFlowData when the response arrives.
 */
public class PaymentInstrumentService extends BaseHelper {
    static final String tag = PaymentInstrumentService.class.getSimpleName();
    private static PaymentInstrumentService instance;

    /**
     * The instance is created lazily on first call, without synchronisation.
     */
    public static PaymentInstrumentService getInstance() {
        if (instance == null)
            instance = new PaymentInstrumentService();
        return instance;
    }

    /**
     * Add a new payment instrument.
     *
     * @param accountCard the account card to add
     * @param billingAddressId the id of the billing address
     */
    public final void addCard(AccountCard accountCard, String billingAddressId) {
        // buildAddRequest writes the encoded account number back into the caller's AccountCard
        // before the request is built.
        PaymentInstrumentCreateRequest request = buildAddRequest(accountCard,
                billingAddressId);

        Builder<PaymentInstrumentResponse> builder = new Builder<>();
        // Headers carry the correlation and checkout ids from CheckoutSession. Extra 3 is "true"
        // here but "false" for edit and bins, and extra 4 is the same ErrorMessages value that
        // edit uses.
        HttpRequest<PaymentInstrumentResponse> paymentInstrumentCreateRequest = builder
            .setUrl(String.format("/wallet-services-web/pi/account/ARMGUID/paymentinstrument?apikey=%s", CheckoutSession
                    .getInstance().getProfile().getApiKey()))
            .setMethod(HttpMethod.POST)
            .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
            .addHeader("content-type", "application/json; charset=UTF-8")
            .addHeader("Accept", "application/json")
            .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
            .setJsonBody(request).setResponseType(PaymentInstrumentResponse.class)
            .addExtra(2, "Add Card Action".toString())
            .addExtra(3, "true")
            .addExtra(4, ErrorMessages.addCardAction).build();
        // AddCardCallback merges the returned card into the cached list once the response arrives.
        paymentInstrumentCreateRequest.execute(new AddCardCallback(this));
    }

    /**
     * Build a request object for adding a new payment instrument.  If
     * the payment instrument includes a card number, it is URL-encoded
     * with '+' turned back into spaces.
     *
     * The request is set with the current intent id.
     */
    private static PaymentInstrumentCreateRequest buildAddRequest(AccountCard accountCard,
            String billingAddressId) {
        PaymentInstrumentCreateRequest request =
                new PaymentInstrumentCreateRequest();

        // A null card or empty number skips encoding. URLEncoder turns spaces into '+', and the
        // replace turns them back, so "4111 1111" stays "4111 1111". Characters such as '/' become
        // percent escapes, and a literal '+' becomes "%2B", which the replace does not touch.
        if (accountCard != null && !TextUtils.isEmpty(accountCard.getAccountNumber())) {
            try {
                accountCard.setAccountNumber(URLEncoder
                        .encode(accountCard.getAccountNumber(), "UTF-8").replace("+", " "));
            } catch (UnsupportedEncodingException uee) {

            }
        }

        request.setPaymentInstrument(accountCard);
        // Cached intent data with an intent is required, since this chain dereferences both.
        request.setIntentId(CheckoutFlowData.getInstance().getIntentData().getIntent()
                .getIntentId());
        request.setBillingAddressId(billingAddressId);
        return request;
    }

    /**
     * To Edit an existing card
     *
     * @param instrument edited card data
     * @param billingAddressId address id
     */
    public final void editCard(SavedCard instrument, String billingAddressId) {
        // A null card posts event 19, the same event EditCardCallback posts on error, and sends
        // nothing.
        if (instrument == null) {
            EventBus.getInstance().notifyObservers(new EventMessage(19));
            return;
        }
        // Only the editable fields are copied into a fresh CardBase. The card id goes in the URL
        // path instead of the body.
        CardBase paymentInstrument = new CardBase();
        paymentInstrument.setCvv(instrument.getCvv());
        paymentInstrument.setExpirationDate(instrument.getExpirationDate());
        paymentInstrument.setDefault(instrument.getDefault());
        paymentInstrument.setNameOnCard(instrument.getNameOnCard());
        paymentInstrument.setNickName(instrument.getNickName());
        paymentInstrument.setComboProcessMethodChanged(instrument.isComboProcessMethodChanged());
        paymentInstrument.setPaymentType(instrument.getPaymentType());

        PaymentInstrumentUpdateRequest request = new PaymentInstrumentUpdateRequest();
        request.setIntentId(CheckoutFlowData.getInstance()
            .getIntentData().getIntent().getIntentId());
        request.setPaymentInstrument(paymentInstrument);
        request.setBillingAddressId(billingAddressId);

        String paymentInstrumentId = instrument.getId();
        Builder<PaymentInstrumentResponse> builder = new Builder<>();

        // The request is a PUT to the card's own path. Extra 3 is "false", while extra 4 reuses
        // the add-card value.
        HttpRequest<PaymentInstrumentResponse> paymentInstrumentUpdateRequest = builder
            .setUrl(String.format("/wallet-services-web/pi/account/ARMGUID/paymentinstrument/%s?apikey=%s",
                    paymentInstrumentId, CheckoutSession
                    .getInstance().getProfile().getApiKey()))
            .setMethod(HttpMethod.PUT)
            .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
            .addHeader("content-type", "application/json; charset=UTF-8")
            .addHeader("Accept", "application/json")
            .addHeader("X-THMID", CheckoutSession.getInstance().getCheckoutId())
            .setJsonBody(request)
            .setResponseType(PaymentInstrumentResponse.class)
            .addExtra(2, "Edit Card Action".toString())
            .addExtra(3, "false")
            .addExtra(4, ErrorMessages.addCardAction).build();
        paymentInstrumentUpdateRequest.execute(new EditCardCallback(this));
    }

    /**
     * Deletes a card
     *
     * @param instrument the card to delete
     */
    public final void deleteCard(SavedCard instrument) {
        // instrument must not be null, because its id is read here. The same object goes to
        // DeleteCardCallback, which removes it from the cache by id.
        HttpRequest<ServiceResponse> request = WalletRequests
                .deletePaymentInstrumentRequest(instrument.getId());
        request.execute(new DeleteCardCallback(this, instrument));
    }

    /**
     * Fetch card bins metadata
     */
    public final void fetchCardBins() {
        // This is a GET with no body and no X-THMID header. CardBinsCallback keeps only the first
        // bins entry from the response.
        HttpRequest<CardBinsMetadataResponse> cardBinsQuery = new Builder<CardBinsMetadataResponse>().setUrl(String.format("/cardMetadataSvc/cardBins?apikey=%s", CheckoutSession
                    .getInstance().getProfile().getApiKey()))
            .setMethod(HttpMethod.GET)
            .addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
            .addHeader("content-type", "application/json; charset=UTF-8")
            .addHeader("Accept", "application/json")
            .setResponseType(CardBinsMetadataResponse.class)
            .addExtra(3, "false").build();
        cardBinsQuery.execute(new CardBinsCallback(this));
    }
}
