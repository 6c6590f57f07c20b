/*
 * Mutable bundle of everything one ad request needs: where to send it and with what parameters,
 * how to parse the reply, and where and how to show the result. It has no logic of its own.
 * Callers fill it through the setters and pass it on, and every field keeps its Java default, 0 or
 * null, until set.
 */
package cn.melvono.vip.feng.vo;

import android.content.Context;
import android.widget.LinearLayout;

import cn.melvono.vip.feng.dao.DataParser;

import java.io.InputStream;
import java.util.List;

/**
 * 发送请求参数
 * 
 */
public class RequestVo {
	/**
	 * Primitive ints such as this default to 0, not null, so an unset count cannot be told apart
	 * from a set zero.
	 */
	private int itemNum; // 条目个数
	private String xmlName; // XML节点名称
	private String xmlType; // 内容类型
	private int adsAnimiType; // 广告动画类型
	private String dirName; // 子文件夹名称
	private int returnedDataType; // 请求返回数据类型
	private String requestUrl; // 请求地址
	/**
	 * A raw List, so the element type is not checked here; readers must cast whatever the caller
	 * put in.
	 */
	private List requestParam; // 请求参数
	private AdsParamsVo adsParams; // 广告参数
	/**
	 * Holding a view and a Context ties this object to that screen for as long as it is kept.
	 */
	private LinearLayout linearLayout; // LinearLayout容器
	private Context context; // 所在类的Context
	private DataParser dataParser; // 数据解析器
	private String requestName; // 请求名称
	/**
	 * Only the stream reference is held here; opening and closing it are left to whoever sets and
	 * reads it.
	 */
	private InputStream xmlStream; // XML数据
	private int adsType; // 广告类型

	public int getAdsAnimiType() {
		return adsAnimiType;
	}

	public AdsParamsVo getAdsParams() {
		return adsParams;
	}

	public int getAdsType() {
		return adsType;
	}

	public Context getContext() {
		return context;
	}

	public DataParser getDataParser() {
		return dataParser;
	}

	public String getDirName() {
		return dirName;
	}

	public int getItemNum() {
		return itemNum;
	}

	public LinearLayout getLinearLayout() {
		return linearLayout;
	}

	public String getRequestName() {
		return requestName;
	}

	public List getRequestParam() {
		return requestParam;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public int getReturnedDataType() {
		return returnedDataType;
	}

	public String getXmlName() {
		return xmlName;
	}

	public InputStream getXmlStream() {
		return xmlStream;
	}

	public String getXmlType() {
		return xmlType;
	}

	public void setAdsAnimiType(int adsAnimiType) {
		this.adsAnimiType = adsAnimiType;
	}

	public void setAdsParams(AdsParamsVo adsParams) {
		this.adsParams = adsParams;
	}

	public void setAdsType(int adsType) {
		this.adsType = adsType;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDataParser(DataParser dataParser) {
		this.dataParser = dataParser;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	public void setLinearLayout(LinearLayout linearLayout) {
		this.linearLayout = linearLayout;
	}

	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	public void setRequestParam(List requestParam) {
		this.requestParam = requestParam;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public void setReturnedDataType(int returnedDataType) {
		this.returnedDataType = returnedDataType;
	}

	public void setXmlName(String xmlName) {
		this.xmlName = xmlName;
	}

	public void setXmlStream(InputStream xmlStream) {
		this.xmlStream = xmlStream;
	}

	public void setXmlType(String xmlType) {
		this.xmlType = xmlType;
	}
}
