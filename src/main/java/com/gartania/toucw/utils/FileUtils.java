/*
 * Reads and writes whole UTF-8 text files, by name, in the app's private files directory. It can
 * also report whether a file exists there.
 */
package com.gartania.toucw.utils;

import android.content.Context;

import com.gartania.toucw.app.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 应用目录下的文本缓存文件（如address.txt）
 */
public class FileUtils {

	private File dir;

	public FileUtils() {
		// Without an argument it falls back to the application context from MyApplication.
		this(MyApplication.getMyApplication());
	}

	public FileUtils(Context context) {
		dir = context.getFilesDir();
	}

	public boolean isHave(String fileName) {
		return new File(dir, fileName).exists();
	}

	public void saveFile(String content, String fileName) {
		try {
			// A FileOutputStream opened without append truncates the file, so saveFile replaces
			// any earlier content.
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			// A failed write is only logged, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	public String bufferReadFile(String fileName) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dir, fileName)), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line gets a trailing "\n", so a file with no final newline reads back with
				// one added, and "\r\n" line ends become "\n".
				sb.append(line).append("\n");
			}
			reader.close();
		} catch (IOException e) {
			// A missing file or read error returns whatever was read so far, which may be an empty
			// string.
			e.printStackTrace();
		}
		return sb.toString();
	}
}
