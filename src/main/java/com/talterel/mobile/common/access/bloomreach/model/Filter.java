package com.talterel.mobile.common.access.bloomreach.model;

public class Filter {
}
