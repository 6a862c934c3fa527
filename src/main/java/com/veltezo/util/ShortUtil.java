/*
 * Converts an object to short, casting a Short directly and otherwise narrowing
 * NumberUtil.objToInt's result.
 */
package com.veltezo.util;

public class ShortUtil {
	
	/**
	 * 对象转换为short类型
	 * @param obj
	 * @return
	 */
	public static short objToShort(Object obj){
		
		if (obj instanceof Short) {
			return (Short) obj;
		}
		
		return (short) NumberUtil.objToInt(obj);
	}

}
