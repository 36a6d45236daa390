package com.selnenia.openmanage.localupdate.utils;

import com.selnenia.openmanage.localupdate.exceptions.CreateWorkSpaceException;
import com.selnenia.openmanage.localupdate.exceptions.ResourceFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Random;

/**
 * Paths are built by joining strings with "/" under resourceFilePath. That directory must already
 * exist, because only single-level mkdir is used.
 */
public class DirUtil {
   private String resourceFilePath = "";

   public DirUtil(String path) {
      resourceFilePath = path;
   }  //  DirUtil()

   /**
    * Creates a randomly named directory under the workspace directory
    * and returns its path.
    */
   public String createRandomDir()
      throws CreateWorkSpaceException, ResourceFileException
   {
	  try {
	    // Ensures resourceFilePath/workspace exists. Both exceptions are logged and rethrown
	    // unchanged.
	    cleanUpWorkspaceDir();
	  }
      catch (ResourceFileException rfe) {
		 Debug.out("DirUtil", "createRandomDir", "ResourceFileException thrown from cleanUpWorkspaceDir");
		 throw rfe;
	  }
	  catch (CreateWorkSpaceException cwse) {
		 Debug.out("DirUtil", "createRandomDir", "CreateWorkSpaceException thrown from cleanUpWorkspaceDir");
		 throw cwse;
	  }

      Random random = new Random();

      // nextInt can be negative, so names such as "-1534" occur. A new Random is made on each
      // call.
      Integer number = new Integer(random.nextInt());
      String dirName = number.toString();

      File randomDir = new File(resourceFilePath + "/workspace/" + dirName);

      // An existing directory with the same name is reused without error, so the returned
      // directory may not be empty.
      if (!randomDir.exists()) {
		 boolean mkdirResult = randomDir.mkdir();
		 if (mkdirResult == false) {
			Debug.out("DirUtil", "createRandomDir", "Could not create random directory");
			throw new CreateWorkSpaceException();
		 }
	  }

      return randomDir.getPath();
   }

   /**
    * Makes sure the workspace directory exists, creating it if needed.
    */
   private void cleanUpWorkspaceDir()
      throws ResourceFileException, CreateWorkSpaceException {
      // mkdir creates only the last level, so a missing resourceFilePath ends in
      // CreateWorkSpaceException.
      File workspaceDir = new File(resourceFilePath + "/workspace");

        if (!workspaceDir.exists()) {
          boolean mkdirResult = workspaceDir.mkdir();
          if (mkdirResult == false) {
	         Debug.out("CLI", "Main", "Could not create worspace directory");
	         Debug.msg("CLI_MSG_WORKSPACE_CREATE", Debug.MSG_LEVEL_SYSTEM_ONLY);
	         throw new CreateWorkSpaceException();
          }
      }
   }

   /**
    * Enumerates and copies file from srcpath to destpath
    * @param srcPath Source path containing files to copy
    * @param destPath destination directory where files needs to be copied
    *
    * @return True if files are copied successfully to destination directory else false
    */
   public boolean EnumerateAndCopyDir(String srcPath, String destPath) {
      File dstpath = new File(destPath);
      File newSrcPath = new File(srcPath);

     /*
      *  If the destination directory has not yet been created
      *  then create that directory.
      */
      if (!dstpath.exists()) {
         // Single-level mkdir is enough here because each parent is created before its children
         // are visited.
         boolean mkdirResult = dstpath.mkdir();
      if (mkdirResult == false) {
	   	     Debug.out("CLI", "EnumerateAndCopyDir", "Could not create directory for copying files into");
    	     return (false);
    	  }
      }

      String fileList[] = newSrcPath.list();
      // list() gives null when srcPath is no readable directory
      if (fileList == null)
         return (false);
      int cntFileList = Array.getLength(fileList);

      // Stops at the first failure and returns false, leaving whatever was already copied in
      // destPath.
      for (int i = 0; i < cntFileList; i++) {
         /*
         * All the files and subdirectories in
         * this directory are listed here -
         * if any of these contain subdirectories then recursivley call
         * this function
         */
         File file = new File(newSrcPath.toString() + "/" + fileList[i]);

         if (!file.exists()) {
            Debug.out("Cli", "EnumerateAndCopyDir", "File Did not exist: " + file.toString());
            return (false);
         }

         String newdstpath = destPath + "/" + fileList[i];

         // Subdirectories recurse with the matching destination subpath, e.g. src/a/b is copied
         // into dest/a/b.
         if (file.isDirectory()) {
            boolean newresult = EnumerateAndCopyDir(file.toString(), newdstpath);
            if (newresult == false) {
               Debug.out("Cli", "EnumerateAndCopyDir", "Could not copy files: " + file.toString() + " " + newdstpath);
               return (false);
            }
         }
         else {
            boolean newresult = copyfile(newSrcPath.toString() + "/" + fileList[i], newdstpath);

            if (newresult == false) {
               Debug.out("Cli", "EnumerateAndCopyDir", "Could not copy files: " + newdstpath);
               return (false);
            }
		 }
      }

      return (true);
   }    //  EnumerateAndCopyDir

   /**
    * copies file from srcfile to destfile
    * @param srcFile
    * @param destFile
    *
    * @return true if file is copied successfully to destFile else false.
    */
   public boolean copyfile(String srcFile, String destFile) {
      try (FileInputStream source = new FileInputStream(srcFile);
           // An existing destFile is truncated and overwritten.
           FileOutputStream destination = new FileOutputStream(destFile)) {
         /* copies resource to local file system */
         int charRead = 0;

         byte writtenByte[] = new byte[100];

         // read may return fewer than 100 bytes, so only charRead bytes of the buffer are written.
         while ((charRead = source.read(writtenByte)) != -1) {
            destination.write(writtenByte, 0, charRead);
         }

         return (true);
      }  //  try
      catch (FileNotFoundException fnfe) {
         Debug.out("LocalUpdate", "copyfile", "IOException: " + fnfe);

         return (false);
      }
      catch (IOException ioe) {
         Debug.out("LocalUpdate", "copyfile", "IOException: " + ioe);

         return (false);
      }
   }  //  copyfile

   /**
    * Recursively deletes the given file or directory.
    * @param path file or directory to delete
    *
    * @return true if the path existed and its contents were processed, else false.
    */
   public boolean EnumerateAndDeleteDir(String path) {
     /*
      *  Verify that the path to delete exists
      */
	  File fileToDelete = new File(path);
	  boolean deleteResult = false;

	  // A missing path returns false, including a child that disappears between list() and the
	  // check.
	  if (fileToDelete.exists()) {
		 if (fileToDelete.isDirectory() == true) {
			String fileList[] = fileToDelete.list();
			// list() gives null when the directory cannot be read
			if (fileList == null)
			   return (false);

			int cntFileList = Array.getLength(fileList);

			for ( int i = 0; i < cntFileList; i++) {
           	   /*
                * All the files and subdirectories in
           	    * this directory are listed here -
           	    * if any of these contain subdirectories then recursivley call
           	    * this function
           	    */

			   File file = new File(fileToDelete.toString() + "/" + fileList[i]);
               if (!file.exists()) {
			     Debug.out("Cli", "EnumerateAndDeleteDir", "File did not exist: " + file.toString());
			     return(false);
				}
			    // Children are deleted first because File.delete fails on a non-empty directory.
			    boolean result = EnumerateAndDeleteDir(file.toString());
			    if (result == false) {
			        Debug.out("Cli", "EnumerateAndDeleteDir", "Could not delete files: " + file.toString());
				    return(false);
				}
			 }	 // for
		  } // if not a file

		  // The delete result is only logged. true is returned once the path existed and every
		  // child was processed.
		  deleteResult = fileToDelete.delete();
		  Debug.out("CLI", "EnumerateAndDeleteDir", "Deleting file: " + fileToDelete.toString() + " result of delete: " + deleteResult);

		  return (true);
	  } // if file exists
      else {
		 Debug.out("Cli", "EnumerateAndDeleteDir", "File does not exist : " + path);
	     return(false);
	  }
   }  //  EnumerateAndDeleteDir
}  //  DirUtil
