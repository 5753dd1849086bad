/*
 * Second step of enrollment. It receives the terms list that EnrollmentManager.enrollUser fetched,
 * wraps each entry's GUID in a SerializableGuid and appends them to the held request's terms list.
 * It then posts that request to the account endpoint, with EnrollUserCallback handling the reply.
 * A failed terms fetch posts event 12 with the generic error string, and no enrollment is sent.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.request.arm.EnrollUserRequest;
import com.pelvinex.checkout.vco.response.GetTermsAndConditionsResponse;
import com.pelvinex.checkout.vco.response.arm.EnrollUserResponse;
import com.pelvinex.checkout.vco.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

final class TermsCallback extends ResponseHandler<GetTermsAndConditionsResponse> {

    private EnrollmentManager owner;

    private EnrollUserRequest request;

    TermsCallback(EnrollmentManager owner, EnrollUserRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onSuccess(final ApiResponse<GetTermsAndConditionsResponse> apiResponse) {
        super.onSuccess(apiResponse);

        final GetTermsAndConditionsResponse termsResponse = apiResponse.getData();

        List<SerializableGuid> termsGUIDs;
        termsGUIDs = new ArrayList<>();

        // An empty terms list leaves no GUIDs to add, and the enrollment is still posted.
        for (TermsAndConditionsEntry entry : termsResponse.getTC()) {
            SerializableGuid tosIDObject = new SerializableGuid();
            tosIDObject.setGuid(entry.getGuid());
            termsGUIDs.add(tosIDObject);
        }
        // enrollUser asks for the terms only with a built request, so the request is never null
        // here.
        if (request != null) {
            // The GUIDs are appended to the list the request already holds rather than replacing
            // it.
            request.getTermsGUIDs().addAll(termsGUIDs);
        }
        // Submit the enrollment with the collected terms GUIDs.
        Builder builder = new Builder<>();
        builder.url("/consumer-api/v1/account/ARMGUID")
                .method(HttpMethod.POST)
                .header("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
                .header("content-type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .header("X-THMID", CheckoutSession.getInstance().getSessionId())
                .body(request)
                .responseType(EnrollUserResponse.class)
                .param(2, "Create Account Action")
                .param(3, "true")
                .param(4, ErrorMessages.crimeaCode321);
        // The owner and the same request are passed on, so the enroll callback can sign in with
        // the request's credentials.
        builder.build().enqueue(new EnrollUserCallback(owner, request));
    }

    @Override
    public final void onError(ApiResponse<GetTermsAndConditionsResponse> apiResponse) {
        super.onError(apiResponse);
        EventBus.getInstance().notifyObservers(new EventMessage(12,
                R.string.vco_common_error_somethingWentWrong));
    }
}
