/*
 * Wraps a single string flag, is_certificate, with constructors, an accessor pair and toString.
 */
package com.gartania.toucw.bean;

public class CertificateInfo {
	/**
	 * Stays null after the no-argument constructor, so callers should handle null as well as the
	 * flag's values.
	 */
	private String is_certificate;

	public CertificateInfo() {

	}

	public CertificateInfo(String is_certificate) {
		this.is_certificate = is_certificate;
	}

	public String getIs_certificate() {
		return is_certificate;
	}

	public void setIs_certificate(String is_certificate) {
		this.is_certificate = is_certificate;
	}

	@Override
	public String toString() {
		return "CertificateInfo [is_certificate=" + is_certificate + "]";
	}

}
