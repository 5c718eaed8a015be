package com.lanvilix.zhenlian.utils.data;

import android.text.TextUtils;

import com.lanvilix.zhenlian.module.my.bean.MemberInfo;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;

/**
 * The session in memory: tokens, user, organisation, membership and permissions, and what the
 * screens derive from them.
 */
public class UserDataUtils {
    private static final UserDataUtils instance = new UserDataUtils();

    private UserTokenBean userTokenBean;
    private UserInfo userInfo;
    private OrgInfo orgInfo;
    private MemberInfo memberInfo;
    private String permissionsList;
    private String domainAddress;
    /**
     * The organisation's approval state, as OrgInfo.approvalStatus gives it.
     */
    private int status;
    private int identityType = 1;

    public static UserDataUtils getInstance() {
        return instance;
    }

    public UserTokenBean getUserTokenBean() {
        return userTokenBean;
    }

    public void setUserTokenBean(UserTokenBean userTokenBean) {
        this.userTokenBean = userTokenBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The screens read the organisation without checking for it: until one is loaded it is an
     * empty one.
     */
    public OrgInfo getOrgInfo() {
        if (orgInfo == null) {
            orgInfo = new OrgInfo();
        }
        return orgInfo;
    }

    /**
     * Also takes the organisation's approval state as the status.
     */
    public void setOrgInfo(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
        if (orgInfo != null) {
            status = orgInfo.getApprovalStatus();
        }
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * @return the JSON text of the user's roles, which the screens search for permission codes
     */
    public String getPermissionsList() {
        return permissionsList;
    }

    public void setPermissionsList(String permissionsList) {
        this.permissionsList = permissionsList;
    }

    public String getDomainAddress() {
        return domainAddress;
    }

    public void setDomainAddress(String domainAddress) {
        this.domainAddress = domainAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public boolean isLogin() {
        return userTokenBean != null && !TextUtils.isEmpty(userTokenBean.getAccess_token());
    }

    /**
     * A doctor whose qualification the platform checked by hand.
     */
    public boolean isCheckDoctor() {
        return userTokenBean != null && userTokenBean.isCheckDoctor();
    }

    public boolean isDoctorOnline() {
        return userTokenBean != null && userTokenBean.getIs_online_doctor() == 1;
    }

    public boolean isDoctorVisits() {
        return userTokenBean != null && userTokenBean.getIs_visits_doctor() == 1;
    }

    /**
     * The owner of the clinic.
     */
    public boolean isBoss() {
        return userTokenBean != null && userTokenBean.getIs_clinic_owner() == 1;
    }

    /**
     * A visiting doctor who works for no organisation yet.
     */
    public boolean isDoctorVisitsNoSelectOrg() {
        return isDoctorVisits() && getOrgInfo().getId() == 0;
    }
}
