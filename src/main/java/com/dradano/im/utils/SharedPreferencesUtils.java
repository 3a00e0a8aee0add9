package com.dradano.im.utils;

/**
 * 共享偏好工具类</br>
 * 
 */
public class SharedPreferencesUtils {
	
}
