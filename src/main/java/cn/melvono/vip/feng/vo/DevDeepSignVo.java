/*
 * Plain Serializable record of one sign-in step. It is kept in DevAdsVo's deep sign list, so it
 * travels with the offer in an Intent.
 */
package cn.melvono.vip.feng.vo;

import java.io.Serializable;

/**
 * One sign-in step of an offer: the day it falls on ("0" today), the interval, whether it can be
 * signed now (mark 1), the points and the action to do.
 */
public class DevDeepSignVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String signid;
	/**
	 * A string, not a number, so checks compare the text; for example, "0".
	 */
	private String signDay;
	private int signInterval;
	private int signMark;
	/**
	 * An int, unlike the string score values of DevAdsVo.
	 */
	private int signEgg;
	private String signMsg;
	/**
	 * A field named getScoreType, so its accessors are getGetScoreType and setGetScoreType.
	 */
	private String getScoreType;
	private int signStatus;

	public String getSignid() {
		return signid;
	}

	public void setSignid(String signid) {
		this.signid = signid;
	}

	public String getSignDay() {
		return signDay;
	}

	public void setSignDay(String signDay) {
		this.signDay = signDay;
	}

	public int getSignInterval() {
		return signInterval;
	}

	public void setSignInterval(int signInterval) {
		this.signInterval = signInterval;
	}

	public int getSignMark() {
		return signMark;
	}

	public void setSignMark(int signMark) {
		this.signMark = signMark;
	}

	public int getSignEgg() {
		return signEgg;
	}

	public void setSignEgg(int signEgg) {
		this.signEgg = signEgg;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	public String getGetScoreType() {
		return getScoreType;
	}

	public void setGetScoreType(String getScoreType) {
		this.getScoreType = getScoreType;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}
}
