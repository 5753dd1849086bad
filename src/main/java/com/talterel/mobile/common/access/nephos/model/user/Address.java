package com.talterel.mobile.common.access.nephos.model.user;

public class Address {
}
