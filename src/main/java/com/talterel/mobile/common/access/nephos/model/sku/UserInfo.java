/*
 * Declares no fields or methods; Price.getUserInfo() returns an instance of it.
 */
package com.talterel.mobile.common.access.nephos.model.sku;

public class UserInfo {
}
