/*
 * Turns a throwable and its cause chain into readable text, converts any throwable into an
 * unchecked one, strips stack traces, and puts a message and a chain dump into a map.
 */
package com.veltezo.util;

import java.util.HashMap;
import java.util.Map;

public class ExceptionUtil {
    
	/**
	 * 递归输出造成异常的异常链
	 */
	public static void outputException(Throwable ex, StringBuffer sb){
		// Each level appends its toString() and its frames, then recurses into the cause, so the
		// innermost cause ends up last.
		sb.append("\r\n\tcause by ")
		.append(ex.toString());
		for (StackTraceElement stack : ex.getStackTrace()) {
			sb.append("\r\n\t  at ").append(stack.toString());
		}
		//如果存在cause则递归输出
		if(ex.getCause() != null)
			outputException(ex.getCause(), sb);
	}
	
	/**
	 * 获得造成异常的异常链详细信息
	 */
	public static String getExceptionCauseDetail(Throwable ex) {
		StringBuffer msg = new StringBuffer();
		outputException(ex, msg);
		return msg.toString();
	}
	
	/**
	 * 递归输出造成异常的异常链
	 */
	public static void outputException(Throwable ex, StringBuilder sb){
		// Same output as the StringBuffer overload, written to a StringBuilder.
		sb.append("\r\n\tcause by ")
		.append(ex.toString());
		for (StackTraceElement stack : ex.getStackTrace()) {
			sb.append("\r\n\t  at ").append(stack.toString());
		}
		//如果存在cause则递归输出
		if(ex.getCause() != null)
			outputException(ex.getCause(), sb);
	}
	
	public static RuntimeException wrap(Throwable e){
		if(e instanceof RuntimeException){
			return (RuntimeException) e;
		}
		
		String message=e.getMessage();
		if(message==null||message.length()==0){
			message=e.getClass().getName();
		}
		
		// The new exception takes e's cause rather than e itself, plus e's stack trace. e's class
		// name therefore appears only when it stands in for an empty message.
		RuntimeException ex = new RuntimeException(message,e.getCause());
		ex.setStackTrace(e.getStackTrace());
		return ex;
	}
	
	/**
	 * 清除异常的堆栈信息，并返回该异常
	 */
	public static <T extends Throwable>T clearStackTrace(T e){
		// Uses an empty array rather than null, since setStackTrace rejects null.
		e.setStackTrace(new StackTraceElement[0]);
		return e;
	}
	    
	/**
	 * 获取异常的连环错误.
	 * @return String 错误信息的字符串
	 */
	public static String getExcLinkStackTrace(Throwable exc){
	    StringBuffer result= new StringBuffer();
	    Throwable cause = exc;
	    while (cause != null) {
	        result.append(cause.getClass().getName());
	        result.append(": ");
	        result.append(cause.getMessage());
	        // Header lines end with the platform line separator, while each frame line starts with
	        // a bare \n.
	        result.append(System.getProperty("line.separator"));
	        StackTraceElement[] stackTraces = cause.getStackTrace();
	        for (int i = 0; i < stackTraces.length; i++) {
	            result.append("\n        at: ");
	            result.append(stackTraces[i].toString());
	            result.append(System.getProperty("line.separator"));
	        }
	        result.append(System.getProperty("line.separator"));
	        cause = cause.getCause();
	    }
	    return result.toString();
	}	

	public static void unwrapException(Throwable exception,Map<String,Object> model)
	{
		
		if(exception==null)return;
		
		if(model==null){
			model=new HashMap<String,Object>();
		}
		
		{
			//针对一般异常的信息
			model.put("message", exception.getMessage());
			// "message" may be null, and "detail" holds the full cause chain from
			// getExcLinkStackTrace.
			model.put("detail", getExcLinkStackTrace(exception));
		}
		
	}

}
