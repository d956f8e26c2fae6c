/*
 * Global settings; SUBSCRIBER_ID stays -1 until CmgameApplication picks a billing route.
 */
package org.cocos2dx.cpp;

public class MyConfig {
	public static int PT_ID = 3;

	public static String TALKINGDATAID = "YOUR_TALKINGDATA_APP_ID";
	public static String TALKINGDATACHANNELID = "当乐";
	public static int SUBSCRIBER_ID = -1;
}
