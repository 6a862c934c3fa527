/*
 * Static reflection helpers that turn a property name into an accessor name, look up constructors,
 * methods and fields by name, and call them. A property such as "name" becomes "getName",
 * "setName" or "isName" by capitalising its first letter; the name then goes to a Method lookup
 * and to Method.invoke. Class names given as strings are resolved with Class.forName, and the
 * overloads that take strings funnel into the Class-based ones. No state is kept between calls;
 * the name builders also print the built name to standard output.
 */
package com.veltezo.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * <B>系统名称：</B>反射处理<BR>
 * <B>模块名称：</B><BR>
 * <B>中文类名：</B>ReflectUtil<BR>
 * <B>概要说明：</B>反射处理<BR>
 *<BR>
 * <B>版本信息：</B><BR>
 *
 */
public class ReflectUtil{
    
    /**
     * 
     * <B>方法名称：</B>获得属性的返回值类型<BR>
     * <B>概要说明：</B>先找get方法，不存在时找is方法<BR>
     * @param clazzName 类名
     * @param property 属性名称
     * @return Class<?> 返回值类型
     */
	public static Class<?> getReturyType(String clazzName , String property) throws SecurityException, NoSuchMethodException, ClassNotFoundException{
		// For "name" this looks for a public no-argument "getName"; the class must be given by its
		// fully qualified name.
		String method = getGetMethod(property); 
		Class<?> clazz = Class.forName(clazzName);
		// A null parameter-type array makes getMethod look for a method with no parameters.
		try{
		    return getReturyType(clazz, method, null); 
		}catch(NoSuchMethodException e){
		    System.out.println("clazzName类中，不存在" + method + "方法");
		    // Only when the getter is missing is "isName" tried; if that also fails, its
		    // NoSuchMethodException reaches the caller.
		    method = getIsMethod(property);
		    return getReturyType(clazz, method, null); 
		}
	}
    
    public static String getIsMethod(String property){
		StringBuffer sb = new  StringBuffer("is");
		sb.append(property);
		// Index 2 is the property's first character, so "active" becomes "isActive"; an empty
		// property throws StringIndexOutOfBoundsException here.
		sb.setCharAt(2, Character.toUpperCase(sb.charAt(2)));
		System.out.println("the getMeth is " + sb);
		return sb.toString();	
	}
    
	public static String getGetMethod(String property){
		StringBuffer sb = new  StringBuffer("get");
		sb.append(property);
		// Index 3 is the first character after "get", so "name" becomes "getName"; an empty
		// property throws.
		sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));
		System.out.println("the getMeth is " + sb);
		return sb.toString();	
	}
	public static String getSetMethod(String property){
		StringBuffer sb = new  StringBuffer("set");
		sb.append(property);
		// Builds the setter name the same way, for example "name" becomes "setName"; an empty
		// property throws.
		sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));
		System.out.println("the getMeth is " + sb);
		return sb.toString();	
	}
    
	
    /**
     * 
     * <B>方法名称：</B>创建对象<BR>
     * <B>概要说明：</B><BR>
     * @param clazzName 类名
     * @return Object 对象
     */
	public static Object createObject(String clazzName ) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
		Class<?> clazz = Class.forName(clazzName);
		return createObject(clazz);
	}
    
    /**
     * 
     * <B>方法名称：</B>创建对象<BR>
     * <B>概要说明：</B><BR>
     * @param clazz 类
     * @return Object 对象
     */
	public static Object createObject(Class<?> clazz ) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
	    // Needs an accessible no-argument constructor; an exception thrown by that constructor
	    // propagates as it is.
	    return clazz.newInstance();
	}
    
    
    /**
     * 
     * <B>方法名称：</B>创建对象<BR>
     * <B>概要说明：</B><BR>
     * @param className 类名
     * @param types types 类型
     * @param params 参数
     * @return Object 对象
     */
	public static Object createObject(String className,Class<?>[] types,Object[] params ) throws ClassNotFoundException, SecurityException, IllegalArgumentException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
		Class<?> clazz = Class.forName(className);
		return createObject(clazz,types,params);
	}
    
    
    
    
   /**
    * 
    * <B>方法名称：</B>创建对象<BR>
    * <B>概要说明：</B><BR>
    * @param c Class
    * @param types types 类型
    * @param params 参数
    * @return Object 对象
    */
	public static Object createObject(Class<?> c ,Class<?>[] types,Object[] params) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
		 // Only public constructors are found, and the types must match the declared parameter
		 // types exactly; params must follow the same order and length.
		 Constructor<?> constructor = c.getConstructor(types);
		 return constructor.newInstance(params);    
	}

	/**
	 * 
	 * <B>方法名称：</B>获得返回值类型<BR>
	 * <B>概要说明：</B><BR>
	 * @param cls 类名
	 * @param method 方法名称
	 * @param clss 参数类型
	 * @return Class<?> 返回值
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 */
	public static Class<?> getReturyType(String cls, String method,String[] clss) throws SecurityException, NoSuchMethodException, ClassNotFoundException{
		Class<?> cls2 = Class.forName(cls);
		Method mth; 
		// Names must be fully qualified; a primitive name such as "int" fails in Class.forName.
		if(clss != null && clss.length>0){
			Class[] clss2 = new Class[clss.length];
			for(int i=0;i<clss.length;i++){
				clss2[i] = Class.forName(clss[i]);
			}
			// With parameter types, the lookup uses getDeclaredMethod, which sees only methods
			// declared on that class (any access) but not inherited ones, unlike the no-argument
			// branch below.
			mth = cls2.getDeclaredMethod(method, clss2);	
		}else{
			mth = cls2.getMethod(method); 
		}
		return mth.getReturnType();
	}
    
	public static Class<?> getReturyType(Class<?> cls, String method,Class<?>[] clss) throws SecurityException, NoSuchMethodException{
	    // Finds public methods, inherited ones included; null clss means no parameters.
	    Method mth = cls.getMethod(method, clss);
		return mth.getReturnType();
	}
	/**
	 * 
	 * <B>方法名称：</B>获得 返回值类型<BR>
	 * <B>概要说明：</B><BR>
	 * @param cls 类名
	 * @param method 方法名称
	 * @param clss 参数类型
	 * @return Class<?> 返回值类型
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 */
	public static Class<?> getReturyDeclaredType(Class<?> cls, String method,Class<?>[] clss) throws SecurityException, NoSuchMethodException{
	    // Sees methods of any access declared on cls itself, but not those it inherits.
	    Method mth = cls.getDeclaredMethod(method, clss);
		return mth.getReturnType();
	}
	
	public static void setPropertyValue(Object model,String property,Object propertyValue) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException{
		Class<?> clazz = model.getClass();
		// Only fields declared on the model's runtime class are found; a field inherited from a
		// superclass raises NoSuchFieldException.
		Field field  = clazz.getDeclaredField(property);	
		field.setAccessible(true);
		field.set(model, propertyValue);
		// Resets the accessible flag on this Field object after the write.
		field.setAccessible(false);
	}
	
	
	public static Object getPropertyValue2(Object model,String property) throws Exception{
		// Same lookup as in setPropertyValue, so superclass fields are not found; the accessible
		// flag is left set.
		Field field = model.getClass().getDeclaredField(property); 
		field.setAccessible(true);
		return field.get(model);
	}
	/**
	 * 
	 * <B>方法名称：</B>获得值对象<BR>
	 * <B>概要说明：</B><BR>
	 * @param cls 类名
	 * @param model 值对象
	 * @param property 属性
	 * @return Object 属性值
	 */
	public static Object getPropertyValue2(Class<?> cls,Object model,String property) throws Exception{
		// Passing the declaring class lets this reach a field declared in a superclass of the
		// model's class; model must be an instance of cls.
		Field field = cls.getDeclaredField(property); 
		field.setAccessible(true);
		return field.get(model);
	}
    
	
	public static Object getIsPropertyValue(Object model,String property) throws Exception{
		
		StringBuffer sb = new  StringBuffer("is");
		sb.append(property);
		// For "active" this calls model.isActive() with no arguments through invoke(Object,
		// String).
		sb.setCharAt(2, Character.toUpperCase(sb.charAt(2)));
		System.out.println("the is Meth is " + sb);
		return invoke(model, sb.toString());
		
	}   
	
	public static Object getPropertyValue(Object model,String property) throws Exception{
		
		StringBuffer sb = new  StringBuffer("get");
		sb.append(property);
		// For "name" this calls model.getName() with no arguments.
		sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));
		System.out.println("the getMeth is " + sb);
		return invoke(model, sb.toString());	
		
	}   
	
	public static Object invoke(Object obj,String method,Class<?>[] clas) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// Null values makes Method.invoke call the method with no arguments.
		return invoke(obj,method,clas,null);
	}
    
    /**
     * 
     * <B>方法名称：</B>反射对象方法<BR>
     * <B>概要说明：</B><BR>
     * @param obj 对象
     * @param method 方法
     * @param clas 参数类型
     * @param values 参数
     * @return Object 反射处理结果
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
	public static Object invoke(Object obj,String method,Class<?>[] clas,Object[] values) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
	    // The lookup uses the object's runtime class and public methods only; setAccessible then
	    // allows the call even when the declaring class is not public.
	    Method mth = obj.getClass().getMethod(method, clas);
	    mth.setAccessible(true);
		return mth.invoke(obj, values);
	}
	
    /**
     * 
     * <B>方法名称：</B>反射对象方法<BR>
     * <B>概要说明：</B><BR>
     * @param obj 对象
     * @param method 方法
     * @param clas 参数类型
     * @param values 参数
     * @return Object 反射处理结果
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static Object invoke(Object obj,Method method,Class<?>[] clas,Object[] values) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
        method.setAccessible(true);
        return method.invoke(obj, values);
    }

	public static Object invoke(String cls,Object obj,String method,Class<?>[] clas,Object[] values) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException{
		Class<?> cls2 = Class.forName(cls);
		Method mth ;
		// Both branches use getMethod, so a null or empty clas both look for a public no-argument
		// method.
		if(clas != null && clas.length>0){
			mth = cls2.getMethod(method, clas);	
		}else{
			mth = cls2.getMethod(method); 
		}
		return mth.invoke(obj, values);
	}
    
	public static Object invoke(String cls,Object obj,String method,String[] clas,Object[] values) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException{
		Class<?> cls2 = Class.forName(cls);
		Method mth; 
		if(clas != null && clas.length>0){
			// Each parameter type is loaded by its fully qualified name before the public-method
			// lookup.
			Class[] clss2 = new Class[clas.length];
			for(int i=0;i<clas.length;i++){
				clss2[i] = Class.forName(clas[i]);
			}
			mth = cls2.getMethod(method, clss2);	
		}else{
			mth = cls2.getMethod(method); 
		}
		return mth.invoke(obj, values);
	}
	
    
	public static Object invoke(Class<?> cls,Object obj,String method,Class<?>[] clas,Object[] values) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// getDeclaredMethod finds private and protected methods declared on cls, which is why the
		// accessible flag is set before the call.
		Method mth = cls.getDeclaredMethod(method, clas);
		mth.setAccessible(true);
		return mth.invoke(obj, values);
	}
    
	
	public static Object invoke(Object obj,String method) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// Passes null parameter types and, through the next overload, null arguments, so the
		// target must take no parameters.
		return invoke(obj,method,null);
	}

}
