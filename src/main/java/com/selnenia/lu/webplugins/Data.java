/*
 * Starts a RunData thread over a fresh set of DataItem objects, then turns their progress into
 * ProgressBar XML each time getData is polled. The item array and the offset are static, so
 * getData always reads the set built by the most recent constructor, and it needs a constructor to
 * have run first because the array starts null.
 */
package com.selnenia.lu.webplugins;

public class Data
{
	private static DataItem[] dataItem;
	private static int count = 0;

	public Data(int numItems, String filePath, String shortName, String device)
	{
		dataItem = new DataItem[numItems];
		for (int i = 0; i < numItems; i++)
		{
			dataItem[i] = new DataItem(i);
		}
		new RunData(dataItem, filePath, shortName, device).start();
	}

	public Data(int numItems, String filePath, String shortName, String device, String language, String country, String userInfo, String componentType)
	{
		dataItem = new DataItem[numItems];
		for (int i = 0; i < numItems; i++)
		{
			dataItem[i] = new DataItem(i);
		}
		new RunData(dataItem, filePath, shortName, device, language, country, userInfo, componentType).start();
	}


	public static String getData()
	{
		// The offset grows by 8 per call (8, 16 ... 88), and the call that would reach 96 restarts
		// it at 16, so an unfinished bar moves forward between polls.
		count += 8;
		if (count >= 92)
		{
			count = 16;
		}
		boolean isComplete = false;
		for (int i = 0; i < dataItem.length; i++)
		{
			// A single finished item is enough to mark the whole report complete.
			if (dataItem[i].getAllPassesDone().compareTo("true") == 0 || dataItem[i].getExecStatus() == 0)
			{
				isComplete = true;
			}

		}

		String xmlString = "";
		xmlString += "<ProgressBar progressdata=\"true\">";

		xmlString += "<ProgressData iscomplete=\"" + isComplete + "\">";

		String message = "The update failed.  Please click View Results button for more information.";
		int passCount;

		for (int i = 0; i < dataItem.length; i++)
		{
			passCount = 0;

			if (dataItem[i].getAllPassesDone().compareTo("true") == 0)
			{
				passCount = 1;

			}
			// From the first item at 80 percent or more, that item and every later one get offset
			// 0, and the next call restarts from 8; with offset 24, an item at 50 reports 74.
			if (dataItem[i].getPercentComplete() >= 80)
			{
				count = 0;
			}

			xmlString += "<DataBar name=\"" + dataItem[i].getName() + "\"" + " percentcomplete=\"" + (dataItem[i].getPercentComplete() + count) + "\"" + " execstatus=\"" + dataItem[i].getExecStatus() + "\"" + " allpassesdone=\"" + dataItem[i].getAllPassesDone() + "\"" + " passnum=\"" + "1\"" + " totalpasses=\"" + "1\"" + " message=\"" + message + "\"" + "/>";
		}

		xmlString += "</ProgressData>";
		xmlString += "</ProgressBar>";
		return xmlString;
	}
}
