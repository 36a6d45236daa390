package com.selnenia.openmanage.localupdate.racfw;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.openmanage.localupdate.firmware.FirmJni;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Runs racadm fwupdate on its own thread while startTFTPServer waits on this object's monitor for
 * isComplete.
 */
class RSCFWThread implements Runnable
{
    	String filePath = null;
    	int returnCode = -1;
	int updateCode = 0;
    	boolean isComplete = false;
	FileWriter fileWriter;
	PrintWriter pw;
	File file;
	private FirmJni fw;
	int dFlag = -1;


	// return code ranges of the racadm update command
	private int globalErrorCode = 143;
	private int racadmErrorCode = 144;
	/**
	 * Codes 128 to 142 are passed back unchanged, and codes 0 to 5 all count as success and become
	 * 0.
	 */
	private int lowErrorCode = 128;
	private int highErrorCode = 142;
	private int lowSuccessCode = 0;
	private int highSuccessCode = 5;
	/**
	 * Returned when racadm exits with 255.
	 */
	private int fileNotFoundCode = 145;


   /*
    ** This method returns the integer status code of the firmware update
    ** 0 = NOT UPDATING
    ** 1 = UPDATING
    */
    public int getFWUpdateCode(){
        return updateCode;
    }


    /**
     * Starts the update thread and waits until it has finished.
     *
     * @return 0 on success, otherwise an error code
     */
    public synchronized int startTFTPServer(String path, int flag){
	// path is the firmware directory. A flag of 0 selects -f firmimg.bin and any other value
	// selects -d.
	filePath = path;
	dFlag = flag;

	OMACSUtil util = new OMACSUtil();
	String omaInstallPath = util.getOMAInstallPath();
	try{
		// The log is optional. If it cannot be opened, pw stays null and debugPrint writes
		// nothing.
		file = new File(omaInstallPath + "/../oma/log/RSCFWUpdate.log");
		fileWriter = new FileWriter(file);
		pw = new PrintWriter(fileWriter, true);
	}
		catch(Exception e){
	}
	new Thread(this).start();
        // wait() releases the monitor so that run(), which is also synchronized, can enter. The
        // loop repeats on wakeups that arrive before isComplete is set.
        while (!isComplete) {
            try{
           	wait();
            }catch(Exception exception){
		System.out.println(exception);
	    }
        }
        return returnCode;
    }


    public synchronized void run(){
	try
	{

			fw = new FirmJni();
			String command = "";
		try
		{
			// Pauses 10 seconds before issuing the command. An interrupt only shortens the pause.
			Thread.sleep(10000);
		}
		catch(InterruptedException ie)
		{
		}


		// Check the invocation call that was triggered...
		//
		if (dFlag == 0)
		{
			debugPrint ("Calling with racadm -p -f firmimg.bin");
			// For example, filePath C:\dup gives -f "C:\dup\firmimg.bin".
			command = "racadm.exe fwupdate -p -u -f \"" + filePath + "\\firmimg.bin" + "\"";
		}
		else
		{
			debugPrint ("Calling with racadm -p -d");
			command = "racadm.exe fwupdate -p -u -d \"" + filePath + "\"";
		}

		// Marks updating for getFWUpdateCode. This class never sets it back to 0.
		updateCode = 1;

		returnCode = fw.serverExecuteSilentCommand (command);
		if ((returnCode < this.lowSuccessCode) || (returnCode > this.highSuccessCode))
		{
			checkFTPReturnCode (returnCode);
		}
		else
		{
			this.returnCode = 0;
			isComplete = true;
		}
	}
	finally
	{
	    // Wakes the caller blocked in startTFTPServer, also when the command failed to run.
	    isComplete = true;
	    notifyAll();
	}
    }

    /**
     * Maps a failing exit code. For example, 255 gives 145, 130 stays 130, and 6 or -1 gives 143.
     */
    private void checkFTPReturnCode (int retcode)
    {
		// 255 means the file was not found; codes inside the error range
		// are kept, everything else maps to the global error code.
		//
		if (retcode == 255)
		{
			this.returnCode = this.fileNotFoundCode;
		}
		else if ((retcode >= this.lowErrorCode) && (retcode <= this.highErrorCode))
		{
			this.returnCode = retcode;
		}
		else
		{
			this.returnCode = this.globalErrorCode;
		}

		this.isComplete = true;
    }


    public void debugPrint(String msg)
    {
	if (pw != null)
	{
		pw.println (msg);
	}
    }


}
