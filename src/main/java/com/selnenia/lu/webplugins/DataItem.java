/*
 * Holds one bar's name, percent and execution status; writeData sets both numbers under the item's
 * lock, and the getters read them back.
 */
package com.selnenia.lu.webplugins;

public class DataItem
{
	private String name;
	private int percentcomplete;
	private int execstatus = 3; // default execution status until writeData is called
	private String allpassesdone;
	private String passnum;
	private String totalpasses;
	private String message;

	public DataItem(int i)
	{
		name = "pgrbar" + i;
	}

	public synchronized void writeData(int percentCompleted, int execstatusParam)
	{
		percentcomplete = percentCompleted;
		execstatus = execstatusParam;
	}

	public String getName()
	{
		return name;
	}

	public int getPercentComplete()
	{
		return percentcomplete;
	}

	public int getExecStatus()
	{
		return execstatus;
	}

	/**
	 * New items report false because execstatus starts at 3; reaching 100 percent or status 0
	 * switches the result to true.
	 */
	public String getAllPassesDone()
	{
		if (percentcomplete == 100 || getExecStatus() == 0)
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
}
