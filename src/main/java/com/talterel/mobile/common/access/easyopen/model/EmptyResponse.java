package com.talterel.mobile.common.access.easyopen.model;

/**
 * Response that is expected to have no payload.
 */
public class EmptyResponse extends BaseResponse {
}
