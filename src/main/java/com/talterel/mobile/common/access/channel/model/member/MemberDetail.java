/*
 * Extends BaseResponse with a list of members, which can be read but has no setter here.
 */
package com.talterel.mobile.common.access.channel.model.member;

import com.talterel.mobile.common.access.channel.model.BaseResponse;

import java.util.List;

public class MemberDetail extends BaseResponse {
    private List<Member> member;

    public List<Member> getMember() {
        return member;
    }
}
