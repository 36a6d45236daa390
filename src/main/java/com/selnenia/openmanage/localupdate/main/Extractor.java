/*
 * Extracts every entry of a zip archive under a destination directory. Each entry name is joined
 * to the destination with '/', and backslashes become '/'. isInsideDir then rejects any entry
 * whose canonical path falls outside the destination before anything is written for it. Parent
 * directories are created as needed, directory entries produce only folders, and file data is
 * copied in chunks of up to 16 KB. Every failure is reported as UnzipFileException, and the
 * ZipFile is closed by try-with-resources.
 */
package com.selnenia.openmanage.localupdate.main;

import com.selnenia.openmanage.localupdate.exceptions.UnzipFileException;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class Extractor {
    
    /* no error */
    private static final int ERROR_NO_ERROR = 0;
    
    /* Unable to open zip file */
    private static final int ERROR_UNABLE_OPENZIPFILE = 1;
    
    /* Internal Error */
    private static final int ERROR_INTERNALERROR = 2;
    
    /* Unable to create directory */
    private static final int ERROR_UNABLE_CREATE_DIR = 3;
    
    /* Unable to open file within zip file for output */
    private static final int ERROR_OPENFILE = 4;
    
    /* Unable to open file within zip file for reading */
    private static final int ERROR_READ_EXTRACTEDFILE = 5;
    
    /* Unable to write file within zip file */
    private static final int ERROR_WRITE_EXTRACTEDFILE = 6;
    
    /* Unable to close file */
    private static final int ERROR_CLOSE_FILE = 7;
    
    /* Unable to go to next file */
    private static final int ERROR_GOTO_NEXT_FILE = 8;
    
    /*
     * Extracts all entries of the zip file into the destination directory,
     * creating any needed subdirectories.
     */
    public static void unzipLUComponents(String zipFilePath, String dest) throws UnzipFileException
    {
        File zipSource = new File(zipFilePath);
        // A missing archive fails before the destination is touched.
        if(!zipSource.exists())
        throw new UnzipFileException("Zip File does not exist");
        try
        {
            // A null destination makes the File constructor throw NullPointerException, which
            // becomes the exception below. mkdir creates only the last level of the path.
            File destDir = new File(dest);
            if(!destDir.exists())
            destDir.mkdir();
        }
        catch(NullPointerException e)
        {
            throw new UnzipFileException("Not a valid destination for Zip File.");
        }
        try(ZipFile zipFile = new ZipFile(zipSource))
        {
            Enumeration entries = zipFile.entries();
            do
            {
                if(!entries.hasMoreElements())
                break;
                ZipEntry zipEntry = (ZipEntry)entries.nextElement();
                // For dest "out" and entry "a\b.txt" this gives "out/a/b.txt". Replacing after the
                // join also turns backslashes in dest into slashes.
                String fullPath = (new StringBuffer()).append(dest).append('/').append(zipEntry.getName()).toString().replace('\\', '/');
                // The containment check runs before any directory is created or file opened, so a
                // rejected entry leaves nothing behind.
                if(!isInsideDir(new File(dest), new File(fullPath)))
                throw new UnzipFileException("Zip entry lies outside the destination directory: " + zipEntry.getName());
                // The joined '/' guarantees at least one slash. A directory entry "a/" gives
                // fullPath "out/a/" and parentDir "out/a", so the folder is made here before the
                // entry is skipped.
                File parentDir = new File(fullPath.substring(0, fullPath.lastIndexOf('/')));
                if(!parentDir.exists() && !parentDir.mkdirs())
                throw new UnzipFileException("Could not create unzip directories");
                if(zipEntry.isDirectory())
                continue;
                InputStream inputStream = null;
                try
                {
                    inputStream = zipFile.getInputStream(zipEntry);
                }
                catch(IOException e)
                {
                    throw new UnzipFileException("Could not get input stream from zip file");
                }
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
                DataOutputStream dataOutputStream = null;
                try
                {
                    dataOutputStream = new DataOutputStream(new FileOutputStream(new File(fullPath)));
                }
                catch(IOException e)
                {
                    throw new UnzipFileException("Could not create output file");
                }
                try
                {
                    // The loop copies exactly entrySize bytes. Size 40000 reads chunks of 16384,
                    // 16384 and 7232. Size 0 asks for 0 bytes, read returns 0, and the do-while
                    // exits after one pass, leaving an empty file.
                    int entrySize = (int)zipEntry.getSize();
                    int bytesRead = 0;
                    int totalRead = 0;
                    byte buffer[] = new byte[16384];
                    // copy the entry in chunks of at most 16 KB
                    do
                    {
                        int chunkSize = 16384;
                        if(entrySize - totalRead < chunkSize)
                        chunkSize = entrySize - totalRead;
                        // read may return fewer bytes than asked, and the loop repeats until
                        // totalRead reaches entrySize. Data that ends before entrySize fails.
                        bytesRead = dataInputStream.read(buffer, 0, chunkSize);
                        // read returns -1 only at end of data, so the loop reaches this branch
                        // when the data ends before entrySize bytes.
                        if(bytesRead >= 0)
                        dataOutputStream.write(buffer, 0, bytesRead);
                        else
                        throw new IOException("Zip entry ends before its size: " + zipEntry.getName());
                        totalRead += bytesRead;
                    } while(entrySize > totalRead);
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    inputStream.close();
                    bufferedInputStream.close();
                    dataInputStream.close();
                }
                catch(IOException e)
                {
                    throw new UnzipFileException(e.toString());
                }
                finally
                {
                    dataOutputStream.close();
                }
            } while(true);
        }
        catch(ZipException e)
        {
            throw new UnzipFileException("Error creating zip file");
        }
        catch(IOException e)
        {
            throw new UnzipFileException("Error creating zip file");
        }
    }
    
    /*
     * Returns true if target resolves to baseDir or to a location below it.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException
    {
        // Canonical paths resolve "..", "." and symbolic links. With base "/tmp/out", entry "../x"
        // becomes "/tmp/x" and is rejected.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if(targetPath.equals(basePath))
        return true;
        // Appending the separator stops a sibling such as "/tmp/outside" from matching the prefix
        // of "/tmp/out".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }
    
}
