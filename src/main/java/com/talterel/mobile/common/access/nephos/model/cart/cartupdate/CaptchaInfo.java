/*
 * Holds the captcha site key string that the cart data carries.
 */
package com.talterel.mobile.common.access.nephos.model.cart.cartupdate;

public class CaptchaInfo {

    public String siteKey;

}
