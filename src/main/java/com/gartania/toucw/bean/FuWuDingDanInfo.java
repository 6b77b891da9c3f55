/*
 * Pairs a list of ServiceNameInfo entries with one ServiceDingDanInfo. Both start null because no
 * constructor sets them, and each getter returns the stored reference.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class FuWuDingDanInfo {
	private List<ServiceNameInfo> service_name;
	private ServiceDingDanInfo serviceDingDanInfo;

	public List<ServiceNameInfo> getService_name() {
		return service_name;
	}

	public void setService_name(List<ServiceNameInfo> service_name) {
		this.service_name = service_name;
	}

	public ServiceDingDanInfo getServiceDingDanInfo() {
		return serviceDingDanInfo;
	}

	public void setServiceDingDanInfo(ServiceDingDanInfo serviceDingDanInfo) {
		this.serviceDingDanInfo = serviceDingDanInfo;
	}

}
