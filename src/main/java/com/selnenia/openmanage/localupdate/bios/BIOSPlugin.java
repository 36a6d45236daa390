/*
 * Validates a BIOS image file against this machine and hands it to native code to load, and
 * reports the running BIOS version as an inventory component. update first checks that the file
 * opens, asks BiosJni for the image's CRC and gets the machine's system ID from HAPI. It then runs
 * isValidBiosFileSelected, which checks the header tags, searches the file's system ID table and
 * compares the file's last four bytes with that CRC. The image is loaded only when that check
 * passes and native code reports update support; the localized success message is then printed and
 * returned. update and inventory each put a fresh BiosJni in a shared field.
 */
package com.selnenia.openmanage.localupdate.bios;

import com.selnenia.openmanage.localupdate.exceptions.GetMachineIDException;
import com.selnenia.openmanage.localupdate.exceptions.InventoryFailedException;
import com.selnenia.openmanage.localupdate.exceptions.UnabletoLoadBiosException;
import com.selnenia.openmanage.localupdate.exceptions.UpdateFailedException;
import com.selnenia.openmanage.localupdate.main.HAPI;
import com.selnenia.openmanage.localupdate.main.LUPluginInterface;
import com.selnenia.openmanage.localupdate.main.ServerComponent;
import com.selnenia.openmanage.localupdate.main.ServerComponentCtr;
import com.selnenia.openmanage.localupdate.utils.Debug;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.MissingResourceException;

/**
 * plugin overview. This class is the interface to the outside world.
 */
///////////////////////////////////////
public class BIOSPlugin implements LUPluginInterface {
    
    /**
     * Categories this plugin accepts, matched case-insensitively by isCategorySupported.
     */
    String[] SupportedCategory = {"BIOS"};
    
    /**
     * Set from HAPI.getInstance() on each update call and used only to look up the system ID.
     */
    private HAPI hapi;
    
    /**
     * Replaced with a new BiosJni by every update and inventory call.
     */
    private BiosJni bios;
    
    /**
     * A first read shorter than this is rejected before any header field is examined.
     */
    private static final int BIOS_FILE_MIN_LENGTH = 51;
    /**
     * Size of every read; all header offsets below are looked up in the first chunk, so each must
     * fall under 1000.
     */
    private static final int READ_LENGTH = 1000;
    /**
     * The system ID table is 24 bytes starting at offset 60, read as 12 two-byte entries.
     */
    private static final int SYSTEM_ID_BYTES_OFFSET = 60;
    private static final int SYSTEM_ID_BYTES_LENGTH = 24;
    /**
     * A value of 1 in this header byte selects the double-byte decoding of the system ID table.
     */
    private static final int USE_DOUBLEBYTES_OFFSET = 51;
    
    /**
     * Chooses how the high bytes of system ID table entries are decoded; set by
     * isValidBiosFileSelected.
     */
    private boolean m_DoubleByte = false;
    
    /**
     * Created with the plugin, so a missing message bundle makes the constructor throw
     * MissingResourceException.
     */
    private BIOSPlugin1Message pluginMsg = new BIOSPlugin1Message();
    
    /**
     * BIOS plugin constructor
     */
    public BIOSPlugin() throws MissingResourceException {
    }
    
    /**
     * Returns true only when the header tags match, the system ID appears in the file's table (or
     * is 140), and the file's last four bytes, read as a little-endian hex string, equal biosCRC
     * ignoring case. It reads the first 1000 bytes and, for longer files, reads the rest in
     * 1000-byte chunks to reach the tail.
     */
    private boolean isValidBiosFileSelected(String biosFile, String biosCRC, int systemID) {
        byte[] biosData = new byte[READ_LENGTH];
        int bytesRead = 0;
        int totalBytesRead = 0;
        byte[] lastBytes = new byte[READ_LENGTH];
        byte[] newCRC = new byte[4];
        String fileCRC = new String();
        try {
            FileInputStream instream = new FileInputStream(biosFile);
            bytesRead = instream.read(biosData, 0, READ_LENGTH);
            
            if (bytesRead < BIOS_FILE_MIN_LENGTH) {
                instream.close();
                return false;
            }
            
            //$RBUCopyright(c) Dell Computer Corporation$......
            String rbuTag = new String(biosData, 0, 4, "UTF-8");
            String copyrightTag = new String(biosData, 8, 9, "UTF-8");
            String vendorTag = new String(biosData, 23, 25, "UTF-8");
            // All three ASCII tags must match exactly: four bytes at offset 0, nine at 8 and
            // twenty-five at 23.
            if (!(rbuTag.equals("$RBU") && copyrightTag.equals("Copyright") && vendorTag.equals("Dell Computer Corporation"))) {
                instream.close();
                return false;
            }
            
            //System ID 140 skips the system ID and CRC checks
            if (systemID==140) {
                instream.close();
                return true;
            }
            //convert system id to hex string
            String sysIdString;
            // Lower-case hex with no leading zeros, e.g. 303 becomes "12f", so table entries must
            // be rendered the same way to match.
            sysIdString = Integer.toHexString(systemID);
            
            //Check if it is double bytes.
            if ((biosData[USE_DOUBLEBYTES_OFFSET] == 1)) {
                m_DoubleByte = true;
            }
            //For example 10 is 0x0a
            int index = 0;
            String lowByte = "";
            String highByte = "";
            String tableID = "";
            int found = 0;
            if (m_DoubleByte) {
                // The index is advanced a second time inside the loop to consume each entry's high
                // byte, so the loop visits 12 low-byte/high-byte pairs.
                for (index = 0; index < SYSTEM_ID_BYTES_LENGTH; index++) {
                    // handle the first byte
                    lowByte = Integer.toHexString(biosData[SYSTEM_ID_BYTES_OFFSET + index]);
                    // A negative byte sign-extends to eight hex digits, e.g. (byte)0x9C gives
                    // "ffffff9c"; keeping the text from position 6 leaves "9c".
                    if (lowByte.length() > 7) {
                        lowByte = lowByte.substring(6);
                    }
                    // Padding to two digits keeps the low byte in place when a high byte is
                    // prefixed, e.g. 0x05 becomes "05".
                    if (lowByte.length() < 2) {
                        lowByte = "0".concat(lowByte);
                    }
                    // handle the second byte
                    index ++;
                    highByte = Integer.toHexString(biosData[SYSTEM_ID_BYTES_OFFSET + index]);
                    if (highByte.length() > 7) {
                        highByte = highByte.substring(6);
                    }
                    
                    // system ID. highByte is the most significant byte; a zero one adds no digit.
                    tableID = highByte.equals("0") ? lowByte : highByte.concat(lowByte);
                    if (sysIdString.equalsIgnoreCase(tableID)) {
                        found = 1;
                        break;
                    }
                }
            } else {
                for (index = 0; index < SYSTEM_ID_BYTES_LENGTH; index++) {
                    // handle the first byte
                    lowByte = Integer.toHexString(biosData[SYSTEM_ID_BYTES_OFFSET + index]);
                    if (lowByte.length() > 7) {
                        lowByte = lowByte.substring(6);
                    }
                    if (lowByte.length() < 2) {
                        lowByte = "0".concat(lowByte);
                    }
                    // handle the second byte
                    index ++;
                    // if the most signigicant byte is zero, we don't need to worry about the shift
                    if (biosData[SYSTEM_ID_BYTES_OFFSET + index] != 0) {
                        // In the single-byte layout the high byte is shifted right by three, e.g.
                        // 0x08 becomes 1, so bytes 0x2F and 0x08 give "12f". Masking with 0xff
                        // first keeps bytes of 0x80 and above positive, so 0xF8 shifts to 31
                        // ("1f").
                        highByte = Integer.toHexString((biosData[SYSTEM_ID_BYTES_OFFSET + index] & 0xff) >> 3);
                        if (highByte.length() > 7) {
                            highByte = highByte.substring(6);
                        }
                        // system ID. highByte is the most significant byte.
                        tableID = highByte.concat(lowByte);
                    } else {
                        // we don't need to worry about the shift
                        tableID = lowByte;
                    }
                    if (sysIdString.equalsIgnoreCase(tableID)) {
                        found = 1;
                        break;
                    }
                }
            }
            // With no matching entry the file is rejected without reading the rest of it.
            if (found == 0) {
                instream.close();
                return false;
            }
            //get the last 4 bytes of the file
            if (bytesRead < READ_LENGTH) {
                //	if filelength is less than 1000 bytes
                //extract the last 4 byte from hdr
                for (index = 0; index < 4; index++) {
                    newCRC[index] = biosData[bytesRead - 4 + index];
                }
            } else {
                //	file size is >=1000 bytes
                totalBytesRead = bytesRead;
                // Each full chunk is copied into biosData. When a short final chunk ends the loop,
                // biosData still holds the full chunk before it, which is needed when the four
                // tail bytes straddle two chunks.
                while (bytesRead > 0) {
                    bytesRead = instream.read(lastBytes, 0, READ_LENGTH);
                    if (bytesRead < READ_LENGTH) {
                        break;
                    }
                    totalBytesRead = totalBytesRead + bytesRead;
                    for (int j = 0; j < READ_LENGTH; j++)
                        biosData[j] = lastBytes[j];
                }
                // read() returns -1 at end of file, which means no bytes in the last chunk
                if (bytesRead < 0) {
                    bytesRead = 0;
                }
                
                if (bytesRead >= 4) {
                    for (index = 0; index < 4; index++) {
                        newCRC[index] = lastBytes[bytesRead - 4 + index];
                    }
                } else {
                    // If the last chunk has fewer than four bytes, the leading CRC bytes come from
                    // the end of the previous chunk. Example: with 2 bytes, newCRC[3] and
                    // newCRC[2] are lastBytes[1] and lastBytes[0], and newCRC[1] and newCRC[0] are
                    // biosData[999] and biosData[998].
                    for (index = 3; index >= 0; index--) {
                        if ((bytesRead - 4 + index) >= 0) {
                            newCRC[index] = lastBytes[bytesRead - 4 + index];
                        } else {
                            newCRC[index] = biosData[READ_LENGTH + bytesRead - 4 + index];
                        }
                    }
                }
            }
            
            instream.close();
        } catch (java.io.FileNotFoundException f) {			
            Debug.out("BIOSPlugin", "isValidBiosFileSelected", "FileNotFoundException: " + f);
        } catch (java.io.IOException e) {					
            Debug.out("BIOSPlugin", "isValidBiosFileSelected", "IOException: " + e);
        }
        
        // put the crc bytes into a string
        int index = 0;
        //newCRC is a byte array; bytes of 0x80 and above are sign-extended
        //during the conversion from byte to int, so only the last two hex digits are kept.
        String crcByte;
        // Prepending each byte puts newCRC[0] last, so bytes 78 56 34 12 give "12345678".
        for (index = 0; index < 4; index++) {
            crcByte = Integer.toHexString(newCRC[index]);
            if (crcByte.length() > 7) {
                crcByte = crcByte.substring(6);
            }
            if (crcByte.length() < 2) {
                crcByte = "0".concat(crcByte);
            }
            fileCRC = crcByte.concat(fileCRC);
        }
        
        // A native CRC of seven hex digits gets one leading zero so it lines up with the
        // eight-digit file string.
        if (biosCRC.length() < 8)
            biosCRC = "0".concat(biosCRC);
        String msg = new String();
        msg = "The crc from .hdr is " + fileCRC;
        Debug.out("BIOSPlugin", "isValidBiosFileSelected", msg);
        msg = "The crc from what we count is " + biosCRC;
        Debug.out("BIOSPlugin", "isValidBiosFileSelected", msg);
        if (fileCRC.equalsIgnoreCase(biosCRC)) {
            return true;
        }
        return false;
    }
    
    /**
     * Validates and loads fullFileName and returns the localized success message. A missing file,
     * an unavailable system ID, a rejected image, an unsupported platform and a failed load are
     * each raised as UpdateFailedException.
     */
    public String
    update(String fullFileName, String mode) throws UpdateFailedException {
        // Try an open the file to see if it exists!
        bios = new BiosJni();
        try {
            // The file is opened and closed only to prove it exists and can be read before native
            // code is given its path.
            FileInputStream is = new FileInputStream(fullFileName);
            is.close();
        } catch (FileNotFoundException e) {			
            Debug.out("BIOSPlugin", "update", "FileNotFoundException: " + e);
            throw new UpdateFailedException("Update failed, unable to find the update file.");
        } catch (IOException e) {
            Debug.out("BIOSPlugin", "update", "IOException: " + e);
            throw new UpdateFailedException("Update failed, unable to find the update file.");
        }
        
        // The native CRC of the whole file is later compared with the file's own last four bytes.
        String biosChecksum = bios.getCRC(fullFileName);
        
        hapi = HAPI.getInstance();
        int systemID = 0;
        try {
            // A reseller ID of zero means none is set, so the server's own machine ID is used
            // instead.
            systemID = hapi.resellerMachineID();
            if (systemID == 0) {
                //no reseller ID, so use the machineID instead
                systemID = hapi.serverMachineID();
            }
        } catch (GetMachineIDException e) {
            Debug.out("BIOSPlugin", "update", e.getMessage());
            throw new UpdateFailedException("Update failed, unable to get the local machine's systemID.");
        }
        
        if (!isValidBiosFileSelected(fullFileName, biosChecksum, systemID)) {
            Debug.out("BIOSPlugin", "update", "The BIOS hdr file is bad ... ");
            throw new UpdateFailedException("Update failed, the supplied BIOS image is not valid.");
        }
        Debug.out("BIOSPlugin", "update", "The BIOS hdr file is good ... ");
        
        if (bios.serverBiosUpdateSupport() == true) {
            try {
                // updateBios throws instead of returning false when loading fails, so the success
                // message is printed to standard output and logged only after a successful load.
                if (bios.updateBios(fullFileName) == true) {					
                    pluginMsg.display("BIOSUpdateSuccess");
                    Debug.msg("PLUGIN_MSG", pluginMsg.getString("BIOSUpdateSuccess"), Debug.MSG_LEVEL_LOG_ONLY);

                }
            } catch (UnabletoLoadBiosException e) {
                Debug.out("BIOSPlugin", "update", "UnabletoLoadBiosException: " + e);
                throw new UpdateFailedException("Update failed, unable to load the BIOS image.");
            }
        } else {
            Debug.out("BIOSPlugin", "update", "The Bios update is not supported.");
            throw new UpdateFailedException("Update failed, the Bios update is not supported on this system.");
        }
	// Reached only after a successful load, because every other branch throws.
	return pluginMsg.getString("BIOSUpdateSuccess");
    }
    
    //make BIOSComponent
    public void
    inventory(ServerComponentCtr components) throws InventoryFailedException {
        
        bios = new BiosJni();
        short componentID = 0;
        String componentName = "BIOS";
        String componentDescription = "BIOS ServerComponent";
        String biosVersion = bios.serverBiosVersion();
        if ("".equals(biosVersion))
            throw new InventoryFailedException("Inventory failed, unable to inventory the BIOS.");
        
        ServerComponent biosComponent = new BIOSComponent();
        biosComponent.setType(componentID);
        biosComponent.setName(componentName);
        biosComponent.setVersion(biosVersion);
        biosComponent.setDescription(componentDescription);
        
        components.addComponent(biosComponent);
        
    }
    
    /**
     * query operation determines if the category (e.g., firmware category name "BIOS") is
     * supported by the library
     *
     * @param category category name to check for support
     *
     * @return true if "category" is supported; otherwise false
     *
     */
    public boolean 
    isCategorySupported(String category) {
        // The match ignores case, so "bios" is accepted; a null category throws
        // NullPointerException on the first comparison.
        int i=0;
        
        while (i < SupportedCategory.length) {
            if (category.equalsIgnoreCase(SupportedCategory[i]))
                return true;
            i++;
        }
        return false;
        
    }
    
}
