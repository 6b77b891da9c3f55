/*
 * Pairs one FuWuFaBuHistoryInfo with a list of ServiceNameInfo entries; both start null and change
 * only through their setters.
 */
package com.gartania.toucw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务信息类
 */
public class ServiceInfo implements Serializable {

	/**
	 * Java serialization also writes this field and the list below, so the objects they hold at
	 * runtime must be serializable or writing an instance fails.
	 */
	private FuWuFaBuHistoryInfo fuWuFaBuHistoryInfo;

	private List<ServiceNameInfo> service_name;

	public FuWuFaBuHistoryInfo getFuWuFaBuHistoryInfo() {
		return fuWuFaBuHistoryInfo;
	}

	public void setFuWuFaBuHistoryInfo(
			FuWuFaBuHistoryInfo fuWuFaBuHistoryInfo) {
		this.fuWuFaBuHistoryInfo = fuWuFaBuHistoryInfo;
	}

	public List<ServiceNameInfo> getService_name() {
		return service_name;
	}

	public void setService_name(List<ServiceNameInfo> service_name) {
		this.service_name = service_name;
	}

}
