/*
 * Carries one offer's server fields: identity, download URL and size, display texts, score values,
 * package name, sign-in settings and a list of sign steps. The soft ID keys the download listeners
 * and the cached APK file. The package name keys the DevConstants maps and the install check. The
 * whole object is Serializable, including the sign list, so it can be written into an Intent; the
 * Bitmap is transient and arrives as null.
 */
package cn.melvono.vip.feng.vo;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One offer of the wall. It travels to the detail screen in an Intent, so it is Serializable; the
 * icon bitmap does not travel.
 */
public class DevAdsVo implements Serializable {
	/**
	 * Fixed at 1, so a serialized copy still reads as this class after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Becomes the string key that MyDownloadManager uses for listeners and for the file name
	 * <softID>.apk.
	 */
	private int softID;
	private int installed;
	private int scoreType;
	private int softType;
	private int signType;
	private int signmark;
	private int signStatus;
	private int signinterval;
	private int softGetScoreId;
	private int ad_type;
	/**
	 * Read by DevLoader.getScoreState.
	 */
	private int softScoreState;
	/**
	 * The URL that startDownload fetches.
	 */
	private String softDown;
	private String softSize;
	private String softName;
	private String softComm;
	private String softBtnActi;
	private String softBtnUnit;
	private String softScore;
	/**
	 * The key of the DevConstants maps. DevInstallGetter looks it up in the package manager, and
	 * DevJiFenService sends it as packagename.
	 */
	private String softPack;
	private String softIconUrl;
	private String softDownCount;
	private String softProperty;
	private String signMess;
	private String signid;
	private String signDays;
	private String softCompany;
	/**
	 * The getter and setter return and store this same array, not a copy.
	 */
	private String[] softDiyImageUrl;
	private boolean canGetScore;
	/**
	 * Transient, so it is not serialized; after passing through an Intent it is null until it is
	 * set again.
	 */
	private transient Bitmap softIcon;
	/** The offer's sign-in days (DevDeepSignVo). */
	private final List deepSignList = new ArrayList();

	public int getSoftID() {
		return softID;
	}

	public void setSoftID(int softID) {
		this.softID = softID;
	}

	public int getInstalled() {
		return installed;
	}

	public void setInstalled(int installed) {
		this.installed = installed;
	}

	public int getScoreType() {
		return scoreType;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	public int getSoftType() {
		return softType;
	}

	public void setSoftType(int softType) {
		this.softType = softType;
	}

	public int getSignType() {
		return signType;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

	public int getSignmark() {
		return signmark;
	}

	public void setSignmark(int signmark) {
		this.signmark = signmark;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public void setSigninterval(int signinterval) {
		this.signinterval = signinterval;
	}

	public int getSoftGetScoreId() {
		return softGetScoreId;
	}

	public void setSoftGetScoreId(int softGetScoreId) {
		this.softGetScoreId = softGetScoreId;
	}

	public int getAd_type() {
		return ad_type;
	}

	public void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}

	public int getSoftScoreState() {
		return softScoreState;
	}

	public void setSoftScoreState(int softScoreState) {
		this.softScoreState = softScoreState;
	}

	public String getSoftDown() {
		return softDown;
	}

	public void setSoftDown(String softDown) {
		this.softDown = softDown;
	}

	public String getSoftSize() {
		return softSize;
	}

	public void setSoftSize(String softSize) {
		this.softSize = softSize;
	}

	public String getSoftName() {
		return softName;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public String getSoftComm() {
		return softComm;
	}

	public void setSoftComm(String softComm) {
		this.softComm = softComm;
	}

	public String getSoftBtnActi() {
		return softBtnActi;
	}

	public void setSoftBtnActi(String softBtnActi) {
		this.softBtnActi = softBtnActi;
	}

	public void setSoftBtnUnit(String softBtnUnit) {
		this.softBtnUnit = softBtnUnit;
	}

	public String getSoftScore() {
		return softScore;
	}

	public void setSoftScore(String softScore) {
		this.softScore = softScore;
	}

	public String getSoftPack() {
		return softPack;
	}

	public void setSoftPack(String softPack) {
		this.softPack = softPack;
	}

	public String getSoftIconUrl() {
		return softIconUrl;
	}

	public void setSoftIconUrl(String softIconUrl) {
		this.softIconUrl = softIconUrl;
	}

	public String getSoftDownCount() {
		return softDownCount;
	}

	public void setSoftDownCount(String softDownCount) {
		this.softDownCount = softDownCount;
	}

	public String getSoftProperty() {
		return softProperty;
	}

	public void setSoftProperty(String softProperty) {
		this.softProperty = softProperty;
	}

	public void setSignMess(String signMess) {
		this.signMess = signMess;
	}

	public String getSignid() {
		return signid;
	}

	public void setSignid(String signid) {
		this.signid = signid;
	}

	public void setSignDays(String signDays) {
		this.signDays = signDays;
	}

	public String getSoftCompany() {
		return softCompany;
	}

	public void setSoftCompany(String softCompany) {
		this.softCompany = softCompany;
	}

	public String[] getSoftDiyImageUrl() {
		return softDiyImageUrl;
	}

	public void setSoftDiyImageUrl(String[] softDiyImageUrl) {
		this.softDiyImageUrl = softDiyImageUrl;
	}

	public boolean isCanGetScore() {
		return canGetScore;
	}

	public void setCanGetScore(boolean canGetScore) {
		this.canGetScore = canGetScore;
	}

	public void setSoftIcon(Bitmap softIcon) {
		this.softIcon = softIcon;
	}

	public List getDeepSignList() {
		return deepSignList;
	}
}
