/*
 * Serializable holder for how an ad is drawn: background and foreground colours, text size, width,
 * height and animation type. Every value is a boxed Integer that stays null until set, except the
 * animation type, which starts at 0, so readers must handle null before unboxing.
 */
package cn.melvono.vip.feng.vo;

import java.io.Serializable;

/**
 * 广告显示参数
 *
 */
public class AdsParamsVo implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer adsBgColor = null;	// 背景色
	private Integer adsForegoundColor = null;	//	前景色
	private Integer adsTypeFaceSize = null;	// 字体大小
	private Integer adsWidth = null;	// 广告宽
	private Integer adsHeight = null;	// 广告高
	/**
	 * The only field with a non-null default, so getAdsAnimType can be unboxed on a fresh object.
	 */
	private Integer adsAnimType = 0;	// 动画类型
	
	public Integer getAdsAnimType() {
		return adsAnimType;
	}
	public Integer getAdsBgColor() {
		return adsBgColor;
	}
	public Integer getAdsForegoundColor() {
		return adsForegoundColor;
	}
	public Integer getAdsHeight() {
		return adsHeight;
	}
	public Integer getAdsTypeFaceSize() {
		return adsTypeFaceSize;
	}
	public Integer getAdsWidth() {
		return adsWidth;
	}
	public void setAdsAnimType(Integer adsAnimType) {
		this.adsAnimType = adsAnimType;
	}
	public void setAdsBgColor(Integer adsBgColor) {
		this.adsBgColor = adsBgColor;
	}
	public void setAdsForegoundColor(Integer adsForegoundColor) {
		this.adsForegoundColor = adsForegoundColor;
	}
	public void setAdsHeight(Integer adsHeight) {
		this.adsHeight = adsHeight;
	}
	public void setAdsTypeFaceSize(Integer adsTypeFaceSize) {
		this.adsTypeFaceSize = adsTypeFaceSize;
	}
	public void setAdsWidth(Integer adsWidth) {
		this.adsWidth = adsWidth;
	}
	
}
