/*
 * Issues random UUID tickets and records each issue time in a shared concurrent map. A ticket is
 * accepted only while it is younger than the timeout, and a daemon timer removes expired entries
 * every ten seconds.
 */
package com.veltezo.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TicketUtil {
		
	private static Map<String, Long> table = new ConcurrentHashMap<String, Long>();
	
	// 超时时间（毫秒）
	private static int time_out_s = 1000 * 60 * 60;  
	
	static { // 启动定时清理工作
		// A daemon timer, so it never keeps the JVM alive after other threads end.
		Timer timer = new Timer(true);
		
		// A ticket_time_out system property, read once at class load, replaces the one-hour
		// default in milliseconds; an unparsable value is printed and ignored.
		String timeOutStr = System.getProperty("ticket_time_out"); 
		if(!StringUtil.isEmpty(timeOutStr)){ 
			try { 
				time_out_s = Integer.valueOf(timeOutStr); 
			} catch (Exception e) { 
				e.printStackTrace(); 
			} 
		} 
		
		timer.schedule(new TimerTask() {
			@Override
			public void run() { 
				clearTimeOut();
			}
			
			// Expired keys are gathered first, then removed in a second pass.
			private void clearTimeOut(){
				List<String> rk = new ArrayList<String>();
				Iterator<Map.Entry<String, Long>> it = table.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, Long> e = it.next();
					if(timeOut(e.getValue())){ 
						rk.add(e.getKey());
					}
				}
				
				for(int i = 0; i < rk.size(); i++){
					table.remove(rk.get(i)); 
				}
			}
			
		}, 1000 * 10, 1000 * 10);
		
	}
	
	public static String getTicket() {
		String ticket = UUID.randomUUID().toString();
		table.put(ticket, System.currentTimeMillis());
		return ticket;
	}
	
	private static boolean timeOut(long timeMillis) {
		if(System.currentTimeMillis() - timeMillis > time_out_s) {
			return true;
		}
		return false;
	}
	
	public static boolean valideTicket(String ticket) {
		
		if(StringUtil.isEmpty(ticket)) {
			return false;
		}
		
		Long setTime = table.get(ticket);
		 
		if(setTime == null) {
			return false; 
		}else {
			// Expiry is rechecked here, so a ticket is rejected as soon as it passes the timeout,
			// even before the next sweep deletes it.
			if(timeOut(setTime)) {
				return false;
			}
		}
		
		return true;
	}

}
