/*
 * Cart update response carrying only the error fields from BaseResponse.
 */
package com.talterel.mobile.common.access.channel.model.cart;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

public class CartUpdate extends BaseResponse {
}
