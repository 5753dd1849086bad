/*
 * Has no fields or methods, so it carries no data.
 */
package com.talterel.mobile.common.access.easyopen.model.errorresponse;

public class Errors {
}
