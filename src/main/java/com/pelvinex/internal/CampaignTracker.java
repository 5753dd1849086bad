/*
 * Records a marketing campaign from an incoming URL and reports checkout events against it to a
 * marketing service. saveCampaignFromUrl decodes the URL's VURL payload and stores a campaign id,
 * a three-day expiry and a JSON request template in the default SharedPreferences.
 * registerCampaign then posts the campaign and stores the guid taken from the response's Location
 * header. trackEvent sends an event at once when that guid exists, and otherwise queues the event
 * name in pendingEvents, which registerCampaign flushes after it responds. An expired campaign is
 * wiped by clearCampaignData instead of being registered or reported.
 */
package com.pelvinex.internal;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.pelvinex.checkout.vco.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.vco.request.marketing.CampaignEventRequest;
import com.pelvinex.checkout.vco.request.marketing.NewCampaignRequest;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CampaignTracker extends BaseHelper {

	/**
	 * Campaign id used when the URL carries neither a cmpid parameter nor any parameter whose name
	 * starts with "ni".
	 */
	final private String defaultCampaign = "ORGANIC";

	// Saved campaign keys
	final private String cmpIdKey = "cmpid";
	/**
	 * Preference keys: guid holds the campaign id returned by the server, cmp_data the JSON event
	 * template and exp_time the formatted expiry.
	 */
	final private String guidKey = "guid";
	final private String cmpDataKey = "cmp_data";
	final private String expTimeKey = "exp_time";

	//Campaign Data Keys
	final private String niFlowKey = "niflow";
	final private String niCallerKey = "nicaller";
	final private String niPtfKey = "niptf";
	final private String niCmpKey = "nicmp";
	final private String niChnKey = "nichn";
	final private String niCmpgKey = "nicmpg";
	final private String niSegKey = "niseg";
	final private String niSiteKey = "nisite";
	final private String niPlcKey = "niplc";
	final private String localeKey = "locale";
	final private String countryKey = "country";
	final private String urlKey = "url";
	final private String redirectKey = "redirect";

	// General data keys
	final private String merchantChannel = "MERCHANT";
	final private String apiKeyCaller = "API_KEY";
	final private String adAgency = "adAgency";
	/**
	 * Also used as a preference key; it holds a random UUID shared by all events of one saved
	 * campaign.
	 */
	final private String relationshipIdKey = "eventRelelationshipID";

	// Event attribute keys
	final private String armGuidKey = "ARMGUID";
	final private String correlationIdKey = "correlationId";
	final private String paymentInstrumentGuidKey = "paymentInstrumentGuid";
	final private String intentIdKey = "intentId";
	final private String vurlKey = "VURL";

	SharedPreferences preferences;
	/**
	 * Names of events tracked before a guid was stored; registerCampaign sends and removes them
	 * once it gets a response.
	 */
	ArrayList pendingEvents;
	/**
	 * Minute precision, 12-hour clock with an AM/PM marker; expiry is both written and compared in
	 * this format, so it is checked to the minute.
	 */
	private SimpleDateFormat dateFormat;
	private String paymentInstrumentGuid;
	/**
	 * Last non-empty intent id given to trackEvent; clearCampaignData empties it.
	 */
	String intentId;
	/**
	 * Parameters of the most recently decoded URL; buildCampaignRequest reads them, so it must run
	 * after saveCampaignFromUrl has filled them.
	 */
	private HashMap<String, String> queryParams;
	private static CampaignTracker instance;

	public static CampaignTracker getInstance() {
		if (instance == null) {
			instance = new CampaignTracker();
		}
		return instance;
	}

	/**
	 * The default preferences are opened here, so getContext from BaseHelper must already return a
	 * context when the tracker is first built.
	 */
	public CampaignTracker() {
		preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		pendingEvents = new ArrayList();
		dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
	}

	/**
	 * Acts only when a campaign id is saved and no guid is stored yet, so an already registered
	 * campaign is not posted again.
	 */
	public final void registerCampaign() {
		final String campId = preferences.getString(cmpIdKey,"").toString();
		final String rgId = preferences.getString(guidKey,"").toString();
		if (!"".equals(campId) && "".equals(rgId)) {
			// An expired campaign is cleared instead of registered
			if (isCampaignExpired()) {
				clearCampaignData();
			} else {

				final NewCampaignRequest req = new NewCampaignRequest();

				req.setCampaignName(campId);

				Builder<ServiceResponse> builder = new Builder<>();

				builder.setUrl("/marketing/v1/marketing/campaign")
						.setMethod(HttpMethod.POST)
						.addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
						.addHeader("Accept","application/json")
						.addHeader("content-type","application/json; charset=UTF-8")
						.setJsonBody(req)
						.setResponseType(ServiceResponse.class);

				HttpRequest<ServiceResponse> api = builder.build();

				api.execute(new ResponseHandler<ServiceResponse>() {
                    @Override
                    public void onSuccess(final ApiResponse<ServiceResponse> response) {
                        super.onSuccess(response);
                        if (response != null
                                && response.getHeaders() != null && !response.getHeaders().isEmpty()) {
                            Map<String, List<String>> headers = response.getHeaders();
                            if(headers.containsKey("Location")) {
                                // The guid is the last path segment of the first Location value;
                                // for example ".../campaign/abc123" stores "abc123".
                                String[] locationArr = headers.get("Location").get(0).split("\\/");
                                preferences.edit().putString(guidKey, locationArr[locationArr.length - 1]).apply();
                            }
                        }
                            // Queued events are sent from newest to oldest, and each is removed
                            // after its send call; sendCampaignEvent sends nothing for them if no
                            // guid was stored just above.
                            ArrayList events = pendingEvents;
                            for (int i = events.size() - 1; i >= 0; i--) {
                                sendCampaignEvent((String) events.get(i), intentId);
                                events.remove(i);
                            }

                    }

                    @Override
                    public void onError(final ApiResponse<ServiceResponse> response) {
                        super.onError(response);
                        if (response != null && response.getHeaders() != null && !response.getHeaders().isEmpty()) {
                            Map<String, List<String>> headers = response.getHeaders();
                            if(headers.containsKey("Location")) {
                                String[] locationArr = headers.get("Location").get(0).split("\\/");
                                preferences.edit().putString(guidKey, locationArr[locationArr.length - 1]).apply();
                            }
                        }
						// A 409 status flushes the queue the same way as success, using whatever
						// guid the Location header supplied.
						if (response.getStatusCode() == 409) {
                            ArrayList events = pendingEvents;
                            for (int i = events.size() - 1; i >= 0; i--) {
                                sendCampaignEvent((String) events.get(i), intentId);
                                events.remove(i);
                            }
                        }
                    }
                });
            }

        }
    }

	/**
	 * Returns true when no expiry is stored and false when the stored text cannot be parsed.
	 */
	private boolean isCampaignExpired() {
		try {
			String time = preferences.getString(expTimeKey, "");
			if("".equals(time)) {
				return true;
			}
			Date expTime = dateFormat.parse(time);
			Calendar calendar = Calendar.getInstance();
			Date date = new Date();
			calendar.setTime(date);
			// The current time is formatted and parsed back so seconds are dropped and both dates
			// compare at the same precision; a campaign saved at 10:15 AM counts as expired from
			// 10:16 AM three days later.
			String formattedDate = dateFormat.format(calendar.getTime());
			Date compareDate = dateFormat.parse(formattedDate);
			return compareDate.after(expTime);
		} catch (ParseException ex) {
			ex.getMessage();
		}
		return false;
	}

	/**
	 * The cmpid key is left in place, while queued events are dropped by replacing the list.
	 */
	public final void clearCampaignData() {
		preferences.edit().putString(guidKey, "").apply();
		preferences.edit().putString(expTimeKey, "").apply();
		preferences.edit().putString(cmpDataKey, "").apply();
		preferences.edit().putString(relationshipIdKey, "").apply();
		intentId = "";
		pendingEvents = new ArrayList();
	}

	/**
	 * Sends nothing when no guid is stored; an expired campaign is cleared instead of reported.
	 */
	public final void sendCampaignEvent(String eventName, String intentId) {
		if (isCampaignExpired()) {
			clearCampaignData();
		} else if (!"".equals(preferences.getString(guidKey, "").toString())) {
				String paymentInstrumentGuid = this.paymentInstrumentGuid;
				CampaignEventRequest obj = null;
				final String campData = preferences.getString(cmpDataKey, "");

				// With no saved template, the body object stays null.
				if (!"".equals(campData)) {
					Gson gson = new Gson();
					obj = gson.fromJson(campData, CampaignEventRequest.class);
					// The flow is EXPRESS_CHECKOUT in the "EXO" view mode and PAY_ENROLL in any
					// other mode.
					if ("EXO".equals(CheckoutSession.getInstance().getViewMode())) {
						obj.setFlow("EXPRESS_CHECKOUT".toString());
					} else {
						obj.setFlow("PAY_ENROLL".toString());
					}
					obj.setEventName(eventName.toString());
					String correlationId = CheckoutSession.getInstance().getCorrelationId();

					List<Attribute> attributeList = new ArrayList<>();

					// Only these event names add an extra attribute; every event then gets the
					// correlation id attribute after it.
					if (eventName.equals("ADD_PAYMENT_INSTRUMENT")) {
						final Attribute attribute = new Attribute();
						attribute.setAttributeKey(paymentInstrumentGuidKey);
						// Comes from the field trackEvent last set, not from a parameter of this
						// method.
						attribute.setAttributeValue(paymentInstrumentGuid);
						attributeList.add(attribute);
					} else if (eventName.equals("SET_INTENT") || eventName.equals("UPDATE_INTENT")) {
						final Attribute attribute = new Attribute();
						attribute.setAttributeKey(intentIdKey);
						attribute.setAttributeValue(intentId);
						attributeList.add(attribute);
					}

					Attribute attribute = new Attribute();
					attribute.setAttributeKey(correlationIdKey);
					attribute.setAttributeValue(correlationId);
					attributeList.add(attribute);

					obj.setCampaignEventAttributes(attributeList);
				}

				String guid = preferences.getString(guidKey, "").toString();

				Builder<ServiceResponse> builder = new Builder<>();

				builder.setUrl(String.format("/marketing/v1/marketing/campaign/%s/events", guid))
						.setMethod(HttpMethod.POST)
						.addHeader("X-CORRELATION-ID", CheckoutSession.getInstance().getCorrelationId())
						.addHeader("Accept","application/json")
						.addHeader("content-type","application/json; charset=UTF-8")
						.addHeader("User-Agent", System.getProperty("http.agent"))
						.setJsonBody(obj)
						.setResponseType(ServiceResponse.class);

				HttpRequest<ServiceResponse> api = builder.build();

				api.execute(new ResponseHandler<ServiceResponse>() {
                    @Override
                    public void onSuccess(final ApiResponse<ServiceResponse> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(final ApiResponse<ServiceResponse> response) {
                        super.onError(response);
                    }
                });

		}
	}

	/**
	 * Empty ids leave the stored values untouched, so "LOGIN" tracked with "" keeps an intent id
	 * from an earlier call.
	 */
	final public void trackEvent(String eventName, String itnId, String payGuid) {
		if (!itnId.isEmpty()) {
			this.intentId = itnId;
		}
		if (!payGuid.isEmpty()) {
			paymentInstrumentGuid = payGuid;
		}

		final String rgId = preferences.getString(guidKey,"").toString();
		if (!rgId.isEmpty()) {
			sendCampaignEvent(eventName, this.intentId);
		} else {
			// Held until registerCampaign gets a response and flushes the queue.
			pendingEvents.add(eventName);
		}
	}

	public final void saveCampaignFromUrl(String url) {
		// Consent defaults to true when it was never stored, so a campaign is saved unless consent
		// is stored as false.
		if (PreferenceStore.getInstance().getBoolean("vco_cookie_policy_consent", true)) {
			// A null url passes this check; decodeUrlData then returns "" from its catch, so only
			// the clearing takes effect.
			if (url == null || !url.isEmpty()) {
				clearCampaignData();
				final String queryData = decodeUrlData(url);
				if (!"".equals(queryData)) {
					String cmpId = "";
					String niData = "";
					String[] pairs = queryData.split("\\&");
					queryParams =  new HashMap();
					for (String pair : pairs) {
						// A pair like "a=b=c" keeps only "b", while "a=" or "a" splits into fewer
						// than two parts and is skipped; a repeated key keeps its last value.
						final String[] nameValuePair = pair.split("\\=");
						if (nameValuePair.length < 2) {
							continue;
						}
						queryParams.put(nameValuePair[0].toString(), nameValuePair[1].toString());
					}

					for (Map.Entry<String, String> entry : queryParams.entrySet()) {
						if (entry.getKey().equals(cmpIdKey)) {
							cmpId = entry.getValue().toString();
						}
						// HashMap order is unspecified, so several "ni" values are joined in no
						// fixed order; nicmp=spring and nichn=email give either "springemail" or
						// "emailspring".
						if (entry.getKey().toString().startsWith("ni")) {
							niData += entry.getValue().toString();
						}
					}
					// Without a campaign id, the joined "ni" values or the default campaign are used
					if (cmpId.length() == 0) {
						if (niData.length() > 0) {
							cmpId = niData;
						} else {
							cmpId = defaultCampaign;
						}
					}

					final CampaignEventRequest requestObj = buildCampaignRequest();

					// The whole decoded query is kept as the request's url.
					requestObj.setUrl(queryData);

					final Gson gson = new Gson();
					final String json = gson.toJson(requestObj);
					preferences.edit().putString(cmpIdKey, cmpId).apply();

					final Calendar calendar = Calendar.getInstance();
					Date date = new Date();
					calendar.setTime(date);
					// Expiry is three calendar days after now, written in the minute format used
					// by isCampaignExpired.
					calendar.add(Calendar.DATE, 3);
					final String expDate = dateFormat.format(calendar.getTime());

					preferences.edit().putString(expTimeKey, expDate).apply();
					preferences.edit().putString(cmpDataKey, json).apply();
				}
			}
		}
	}

	// Extracts the VURL parameter and decodes its URL-encoded Base64 payload
	private static String decodeUrlData (String data) {
		String decodedUrl = "";
		try {
			String encodedQuery = data;
			String simpleUrlQuery = data;
			// Input not starting with VURL is cut from the first "VURL" to the next "&", so
			// "a=1&VURL=xyz&b=2" becomes "VURL=xyz"; without any "VURL", indexOf gives -1,
			// substring throws and the catch leaves "".
			if (!encodedQuery.startsWith("VURL")) {
				simpleUrlQuery = encodedQuery.substring(encodedQuery.indexOf("VURL"));
				if (simpleUrlQuery.contains("&")) {
					simpleUrlQuery = simpleUrlQuery.substring(0, simpleUrlQuery.indexOf("&"));
				}
			}
			// Input that already starts with VURL is not cut at "&", so later parameters stay
			// attached; replace removes every "VURL=".
			if (simpleUrlQuery.contains("VURL=")) {
				simpleUrlQuery = simpleUrlQuery.replace("VURL=", "");
			}
			// URL decoding runs before Base64 decoding, so escapes such as %3D become "=" padding
			// first.
			String decoded =  URLDecoder.decode(simpleUrlQuery, "UTF-8");
			decodedUrl = new String(Base64.decode(decoded, Base64.DEFAULT), "UTF-8");
		} catch (Exception ex) {
			ex.getMessage();
		}
		return decodedUrl;
	}

	/**
	 * Copies known parameters onto a new request and ignores unknown keys.
	 */
	private CampaignEventRequest buildCampaignRequest() {
		final CampaignEventRequest requestObj = new CampaignEventRequest();

		for (Map.Entry<String, String> entry : queryParams.entrySet()) {
			// A null value ends the loop and leaves any later entries unread.
			if (entry.getValue() == null) {
				break;
			} else if (entry.getKey().equals(countryKey)) {
				requestObj.setCountry(entry.getValue().toString());
			} else if (entry.getKey().equals(localeKey)) {
				// Only the language part is kept; for example "en-US" gives "en".
				requestObj.setLanguageCode(entry.getValue().toString().split("\\-")[0].toString());
			} else if (entry.getKey().equals(redirectKey)) {
				requestObj.setRedirectURL(entry.getValue().toString());
			} else if (entry.getKey().equals(countryKey)) {
				requestObj.setCountry(entry.getValue().toString());
			} else if (entry.getKey().equals(niFlowKey)) {
				requestObj.setNiflow(entry.getValue().toString());
			} else if (entry.getKey().equals(niCallerKey)) {
				requestObj.setNicaller(entry.getValue().toString());
			} else if (entry.getKey().equals(niPtfKey)) {
				requestObj.setNiptf(entry.getValue().toString());
			} else if (entry.getKey().equals(niCmpKey)) {
				requestObj.setNicmp(entry.getValue().toString());
			} else if (entry.getKey().equals(niChnKey)) {
				requestObj.setNichn(entry.getValue().toString());
			} else if (entry.getKey().equals(niCmpgKey)) {
				requestObj.setNicmpg(entry.getValue().toString());
			} else if (entry.getKey().equals(niSegKey)) {
				requestObj.setNiseg(entry.getValue().toString());
			} else if (entry.getKey().equals(niSiteKey)) {
				requestObj.setNisite(entry.getValue().toString());
			} else if (entry.getKey().equals(niPlcKey)) {
				requestObj.setNiplc(entry.getValue().toString());
			} else if (entry.getKey().equals(adAgency)) {
				requestObj.setAdAgency(entry.getValue().toString());
			}
		}

		// The UUID is generated once and reused until clearCampaignData empties it;
		// saveCampaignFromUrl clears first, so each saved URL gets a fresh id.
		if ("".equals(preferences.getString(relationshipIdKey, ""))) {
			preferences.edit().putString(relationshipIdKey, UUID.randomUUID().toString()).apply();;
		}

		requestObj.setEventsRelationshipId(preferences.getString(relationshipIdKey, ""));
		requestObj.setChannel(merchantChannel);
		// Needs a loaded profile in CheckoutSession to supply the API key.
		requestObj.setCaller(CheckoutSession.getInstance().getProfile().getApiKey());
		requestObj.setCallerType(apiKeyCaller);

		return requestObj;
	}
}
