package com.miritix.heshequ.utils;

/**
 * 计算工具类
 */
public class CalculationUtils {
	/**
	 * 实现两点之间的距离计算,返回米
	 * @param long1 第一点经度
	 * @param lat1 第一点纬度
	 * @param long2 第二点经度
	 * @param lat2 第二点纬度
	 * @return 距离（米）
	 */
	public static int distance(double long1, double lat1, double long2,
			double lat2) {
		// Haversine formula on a sphere of radius R metres.
		double a, b, R;
		R = 6378137; // 地球半径
		// 纬度
		lat1 = lat1 * Math.PI / 180.0;
		lat2 = lat2 * Math.PI / 180.0;
		// 纬度差、经度差
		a = lat1 - lat2;
		b = (long1 - long2) * Math.PI / 180.0;

		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		d = 2
				* R
				* Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
						* Math.cos(lat2) * sb2 * sb2));
		// Truncates toward zero. The main example, 0.003981 degrees of latitude apart, gives about
		// 443 metres.
		return (int) d;
	}
	/**
	 * Quick manual check of distance on two points at the same longitude.
	 */
	public static void main(String[] args) {
		System.out.println(CalculationUtils.distance(104.068306, 30.553321,104.068306, 30.557302));
	}
}
