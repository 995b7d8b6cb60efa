/*
 * Holds global mutable state in static fields: FirstStartActivity writes studentStage,
 * SecondActivity maps it to one of the eight mode keys in currentMode, and JudgeActivity reads
 * both to build questions and to label saved records.
 */
package com.evlelor.kousuan;

import android.app.Application;

public class ApplicationGParams extends Application
{
	public static String ADD_10 = "10_add";
	public static String SUB_10 = "10_sub";
	public static String ADD_SUB_20 = "20_add_sub";
	public static String ADD_SUB_100 = "100_add_sub";
	public static String ADD_200 = "200_add";
	public static String SUB_200 = "200_sub";
	public static String MUL_10 = "10_mul";
	public static String DIV_10 = "10_div";

	public static String EVERYDAY_TAG = "KouSuan_EveryDay";
	public static String studentStage = "baby";
	public static String currentMode = ADD_10;
	public static int sessionCount = 0;
	public static String nameKey = "NAME";
	public static String userName = "";
	public static String adChannel = "360";
}
