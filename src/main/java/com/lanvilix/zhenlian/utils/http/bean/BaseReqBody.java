package com.lanvilix.zhenlian.utils.http.bean;

import com.lanvilix.zhenlian.utils.data.UserDataUtils;

/**
 * A request body that names who sends it; the calls fill in the fields they need.
 */
public class BaseReqBody {
    public Integer userId;
    public Long orgId;
    public String content;
    public String medicineId;

    /**
     * @param withUser fills in the logged-in user and organisation
     */
    public BaseReqBody(boolean withUser) {
        if (withUser) {
            userId = UserDataUtils.getInstance().getUserInfo().getId();
            orgId = UserDataUtils.getInstance().getOrgInfo().getId();
        }
    }
}
