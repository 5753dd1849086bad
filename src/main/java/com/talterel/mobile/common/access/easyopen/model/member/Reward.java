/*
 * Has no fields or methods, so it carries no data.
 */
package com.talterel.mobile.common.access.easyopen.model.member;

public class Reward {
}
