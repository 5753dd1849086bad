package com.talterel.mobile.common.access.channel.model.member;

import java.util.List;

public class MemberDetail {
    private List<Member> member;

    public List<Member> getMember() {
        return member;
    }
}
