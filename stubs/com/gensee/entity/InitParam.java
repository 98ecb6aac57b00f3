// Plain stand-in for the Gensee live/VOD SDK (not served here): the parameters of a broadcast or recording.
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * What identifies a broadcast or a recording and who joins it.
 */
public class InitParam {
    private String domain;
    private String liveId;
    private String loginAccount;
    private String loginPwd;
    private String vodPwd;
    private String joinPwd;
    private String nickName;
    private long userId;
    private String k;
    private ServiceType serviceType;

    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getLiveId() { return liveId; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public void setLoginAccount(String loginAccount) { this.loginAccount = loginAccount; }
    public void setLoginPwd(String loginPwd) { this.loginPwd = loginPwd; }
    public void setVodPwd(String vodPwd) { this.vodPwd = vodPwd; }
    public void setJoinPwd(String joinPwd) { this.joinPwd = joinPwd; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public void setK(String k) { this.k = k; }
    public void setServiceType(ServiceType serviceType) { this.serviceType = serviceType; }
}
