/*
 * Static wrappers for analytics and crash reporting, all driven from the main activity. init hands
 * the activity to UserAction and its application context to CrashReport. The other methods set the
 * reported user id or start UserAction speed tests against a fixed list of ip:port entries and one
 * domain.
 */
package com.tencent.clover;

import android.app.Activity;

import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class Dengta {
	
	public static void init(Activity mainActivity) {
		UserAction.initUserAction(mainActivity); 
		CrashReport.initCrashReport(mainActivity.getApplicationContext(), null, false); 
	}
	
	public static void setUserID(String id) {
		UserAction.setUserID(id);
	}
	
	public static void testSpeedIp( ) {						
		List<String> portIpList = new ArrayList<String>();	
		portIpList.add("203.0.113.1:80");
		portIpList.add("203.0.113.1:80");
		portIpList.add("203.0.113.2:80");
		portIpList.add("203.0.113.2:80");			
		UserAction.testSpeedIp(portIpList);						
	 
	}
	
	public static void testSpeedDomain( ) {					
		List<String> domainList = new ArrayList<String>();	
		domainList.add("http://monitor.example");		
		UserAction.testSpeedDomain(domainList); 	
	}
	
}
