/*
 * Arithmetic and money helpers. They pass doubles through BigDecimal built from each value's
 * decimal string form and convert between yuan and fen at a ratio of 100.
 */
package com.dorlario.cgupay.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 这个类提供了一些运算方法
 */
public class NumberUtils {
	
	/**
	 * 提供精确的乘法运算。
	 * 
	 * @param v1
	 *            被乘数
	 * @param v2
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double multiply(double v1, double v2){
		// Going through Double.toString makes 0.1 exactly 0.1 rather than its binary expansion, so
		// multiply(0.1, 3) returns 0.3.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double divide(double v1, double v2, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("不能小于0");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Rounds half up at the given scale: divide(1, 3, 2) gives 0.33 and divide(2, 3, 2) gives
		// 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	private static String formatDecimal(double d, String decimal) {
		
		DecimalFormat df = new DecimalFormat(decimal);  
		return df.format(d);  
		
	}

	public static String yuanToFen(String moneyYuan){		
		double dMoneyYuan = parseDouble(moneyYuan);
		double ratio = parseDouble("100");
		double moneyFen = multiply(dMoneyYuan,ratio);
		// Pattern "0" prints a whole number, so "12.34" becomes 1234.0 and then "1234".
		// Non-numeric input throws NumberFormatException from Double.valueOf.
		return formatDecimal(moneyFen, "0");
	}
		
	public static double divideDefault(double d1,double d2){
		int numberPrecision = 10;
		// Ten decimal places before the half-up rounding.
		return divide(d1, d2, numberPrecision);
	}
	
	public static String fenToYuan(String moneyFen){		
		double dMoneyFen = parseDouble(moneyFen);
		double ratio = parseDouble("100");
		double moneyYuan = divideDefault(dMoneyFen,ratio);
		// "0.##" keeps at most two decimals and drops trailing zeros: "1230" gives 12.3, printed
		// as "12.3", and "100" gives "1".
		return formatDecimal(moneyYuan, "0.##");
	}

	private static double parseDouble(String numberString){
		return Double.valueOf(numberString).doubleValue();
	}
	
	
}
