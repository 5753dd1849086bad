/*
 * Adds no members, so it carries only what BaseResponse holds.
 */
package com.talterel.mobile.common.access.easyopen.model.cart;

import com.talterel.mobile.common.access.easyopen.model.BaseResponse;

public class DeleteFromCart extends BaseResponse {
}
