/*
 * Serializable holder for one service image: an id, an image string, a flag, a local File and a
 * Bitmap, filled either by the five-argument constructor or by the setters.
 */
package com.gartania.toucw.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class ServiceImgInfo implements Serializable {
	private String id;
	private String service_img;
	private String flag;
	private File file;
	/**
	 * Marked transient, so Java serialization skips it: a copy that went through serialization
	 * comes back with a null bitmap, while id, service_img, flag and file are kept.
	 */
	private transient Bitmap bitmap;

	public ServiceImgInfo() {
	}

	public ServiceImgInfo(String id, String service_img, String flag, File file, Bitmap bitmap) {
		this.id = id;
		this.service_img = service_img;
		this.flag = flag;
		this.file = file;
		this.bitmap = bitmap;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getService_img() {
		return service_img;
	}

	public void setService_img(String service_img) {
		this.service_img = service_img;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
