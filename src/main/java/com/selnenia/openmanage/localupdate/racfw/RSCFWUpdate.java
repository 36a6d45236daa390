package com.selnenia.openmanage.localupdate.racfw;

/**
 * Each doUpdate replaces the shared thread object and blocks until the update returns.
 */
public class RSCFWUpdate
{
    	private static int returnCode = -1;
    	private static RSCFWThread RSCThread = null;
    	private static String unzipPath = null;	
    	private static String zipImage =  null;

	public static void main (String[] args)
	{
		doUpdate (args[0], 0);
    	}

	//
	// doUpdate: Where flags = 1, is assumed to perform -d update
	// and flags = 0, is assumed to perform -f update
    	public static int doUpdate (String path, int dFlag )
	{
    		RSCThread = new RSCFWThread ();
		returnCode = RSCThread.startTFTPServer(path, dFlag);
		return returnCode;
    	}

	public int getFWUpdateCode(){
		// Before the first doUpdate call RSCThread is null, and this throws NullPointerException.
		return RSCThread.getFWUpdateCode();
	}

}
