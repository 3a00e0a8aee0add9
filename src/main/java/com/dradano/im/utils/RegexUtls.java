/*
 * Delegates mobile-number checks to ValidationUtils.isMobile and adds no rules of its own.
 */
package com.dradano.im.utils;

import com.miritix.heshequ.utils.ValidationUtils;

/**
 * 正则校验
 */
public class RegexUtls {

	public static boolean isMobileNO(String mobile) {
		return ValidationUtils.isMobile(mobile);
	}
}
