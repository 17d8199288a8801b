/*
 * Contract for upload requests that collect named string fields and named files, read back as two
 * maps keyed by parameter name.
 */
package com.example.shopsuzhouseller.base.net.uploadFile;

import java.io.File;
import java.util.Map;

/**
 * 上传文件接口类，上传文件的请求都要实现此接口
 *
 */
public interface MultiPartRequest {
	void addStringUpload(String param, String value);

	void addFileUpload(String param, File file);

	Map<String, File> getFileUploads();

	Map<String, String> getStringUploads();
}
