/*
 * Holds the signed-in user's profile as a serializable bean that is filled field by field through
 * its setters and read back through its getters. printUserInfo writes a one-line summary to
 * standard output. Nothing here checks or converts a value, so each field holds whatever its
 * setter last received, or the Java default (null, 0 or false) if it was never set.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * The signed-in user (MyApplication.userInfo), from get_users_by_id / users_login. levelId 9 is an
 * administrator; userType is IsQuanGuan (0 = may not create circles); lotteryState is IsCardState (1 =
 * may draw cards).
 */
public class UserInfo implements Serializable {
	/**
	 * The user id is kept as a string, so compare it with equals rather than ==.
	 */
	private String userId;
	private int levelId;
	/**
	 * The total score and unGetScore are longs, so the sums stay clear of int overflow.
	 */
	private long score;
	private int state;
	private String password;
	private int sex;
	private String mobile;
	private String phone;
	private String email;
	private String lastLoginDate;
	private String lastLoginIp;
	private int registerType;
	private String openId;
	private String nickname;
	private String photoFile;
	private String signName;
	private String createTime;
	private String createUserId;
	private String token;
	private long unGetScore;
	private int surDays;
	/**
	 * The blacklist end time is kept as raw text and is not parsed in this class.
	 */
	private String blackEndTime;
	/**
	 * userType and lotteryState are plain int codes whose meanings are given in the class comment.
	 * Nothing here checks that a value falls within those codes.
	 */
	private int userType;
	private int lotteryState;
	private boolean hasUnclaimedScore;
	private boolean signed;

	/**
	 * The printed labels do not match the field names, for example UsersID for userId and
	 * UsersTotalScore for score. Search the log by these labels. Fields that were never set print
	 * as null or 0.
	 */
	public void printUserInfo() {
		System.out.println("UsersID=" + userId + " NickName=" + nickname + " UsersLevelID=" + levelId
				+ " UsersTotalScore=" + score + " UnGetScore=" + unGetScore + " OpenID=" + openId);
	}

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public int getLevelId() { return levelId; }
	public void setLevelId(int levelId) { this.levelId = levelId; }
	public long getScore() { return score; }
	public void setScore(long score) { this.score = score; }
	public void setState(int state) { this.state = state; }
	public void setPassword(String password) { this.password = password; }
	public void setSex(int sex) { this.sex = sex; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setEmail(String email) { this.email = email; }
	public void setLastLoginDate(String lastLoginDate) { this.lastLoginDate = lastLoginDate; }
	public void setLastLoginIp(String lastLoginIp) { this.lastLoginIp = lastLoginIp; }
	public void setRegisterType(int registerType) { this.registerType = registerType; }
	public String getOpenId() { return openId; }
	public void setOpenId(String openId) { this.openId = openId; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getPhotoFile() { return photoFile; }
	public void setPhotoFile(String photoFile) { this.photoFile = photoFile; }
	public void setSignName(String signName) { this.signName = signName; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setCreateUserId(String createUserId) { this.createUserId = createUserId; }
	public void setToken(String token) { this.token = token; }
	public long getUnGetScore() { return unGetScore; }
	public void setUnGetScore(long unGetScore) { this.unGetScore = unGetScore; }
	public void setSurDays(int surDays) { this.surDays = surDays; }
	public String getBlackEndTime() { return blackEndTime; }
	public void setBlackEndTime(String blackEndTime) { this.blackEndTime = blackEndTime; }
	public int getUserType() { return userType; }
	public void setUserType(int userType) { this.userType = userType; }
	public int getLotteryState() { return lotteryState; }
	public void setLotteryState(int lotteryState) { this.lotteryState = lotteryState; }
	/**
	 * The getter has the same name as its boolean field. Java allows this because fields and
	 * methods live in separate namespaces.
	 */
	public boolean hasUnclaimedScore() { return hasUnclaimedScore; }
	public void setHasUnclaimedScore(boolean hasUnclaimedScore) { this.hasUnclaimedScore = hasUnclaimedScore; }
	public void setSigned(boolean signed) { this.signed = signed; }
}
