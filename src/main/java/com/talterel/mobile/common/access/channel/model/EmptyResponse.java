package com.talterel.mobile.common.access.channel.model;

/**
 * Response without any body fields of its own.
 */
@SuppressWarnings("serial")
public class EmptyResponse extends BaseResponse {

}
