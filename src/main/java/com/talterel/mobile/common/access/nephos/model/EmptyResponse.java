/*
 * An error-reporting response type with no fields of its own beyond BaseResponse.
 */
package com.talterel.mobile.common.access.nephos.model;

public class EmptyResponse extends BaseResponse {

}
