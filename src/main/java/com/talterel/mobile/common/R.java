package com.talterel.mobile.common;

public final class R {
}
