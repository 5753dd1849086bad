package com.talterel.mobile.common.access.channel.model.processpayment;

public class UserData {
}
