// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk.entity;

public class GameRoleInfo {
    public String serverID, serverName, gameRoleName, gameRoleID, gameUserLevel, vipLevel, gameBalance,
            partyName, roleCreateTime, partyId, gameRoleGender, gameRolePower, partyRoleId, partyRoleName,
            professionId, profession, friendlist;

    public void setServerID(String s) { serverID = s; }
    public void setServerName(String s) { serverName = s; }
    public void setGameRoleName(String s) { gameRoleName = s; }
    public void setGameRoleID(String s) { gameRoleID = s; }
    public void setGameUserLevel(String s) { gameUserLevel = s; }
    public void setVipLevel(String s) { vipLevel = s; }
    public void setGameBalance(String s) { gameBalance = s; }
    public void setPartyName(String s) { partyName = s; }
    public void setRoleCreateTime(String s) { roleCreateTime = s; }
    public void setPartyId(String s) { partyId = s; }
    public void setGameRoleGender(String s) { gameRoleGender = s; }
    public void setGameRolePower(String s) { gameRolePower = s; }
    public void setPartyRoleId(String s) { partyRoleId = s; }
    public void setPartyRoleName(String s) { partyRoleName = s; }
    public void setProfessionId(String s) { professionId = s; }
    public void setProfession(String s) { profession = s; }
    public void setFriendlist(String s) { friendlist = s; }
}
