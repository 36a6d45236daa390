package com.selnenia.om.ns.api;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class NetStartRaid
 * 
 * This class contains utilities to parse Raid information.
 */
public class NetStartRaid{
  public static int MAX_CHANNEL = 4; 
  public static int MAX_PHYSICAL_PER_CHANNEL = 16; 
  public static int MAX_PHYSICAL_PER_ARRAY = 16; 
  public static int MAX_ARRAY = 16;
  public static int MAX_SPAN = 4;
  public static int MAX_LOGICAL_DISK = 16;

  public static String GET_RAID_COMMAND = "megarc -LogPhysInfo -a0 megarc -FreeSpaceInfo -a0 megarc -ldInfo -a0 -Lall";

  /**
   * This method parses raid data into an XML string and returns it.
   */
  public static String parseRaidData(String logicalphysicalInfo, String freeSpaceInfo, String logicalInfo){
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseRaidData: start ...");
    
    // create a structure to store parsed data
    RaidSetting raidsetting = new RaidSetting();
    // use private method to assemble 
    raidsetting.myPhysicalDisks = parsePhysicalData(logicalphysicalInfo);
    raidsetting.myArrays = parseArrayData(freeSpaceInfo);
    raidsetting.myLogicalDisks = parseLogicalData(logicalInfo);
    // then link physical disk and array
    for(int t = 0; t < raidsetting.myArrays.totalArray; t++){
      // The inner loop stops at the first null slot, which parseArrayData leaves after the last
      // disk it read for each array.
      for(int p = 0; raidsetting.myArrays.myArray[t].myDisks[p] != null; p++){
	int c  = raidsetting.myArrays.myArray[t].myDisks[p].channelID; // identify channel
	int d  = raidsetting.myArrays.myArray[t].myDisks[p].physicalID; // and physical disk id
	// This slot is only filled from the physical data; a pair missing there is skipped.
	if (raidsetting.myPhysicalDisks.disks[c][d] != null)
	  raidsetting.myPhysicalDisks.disks[c][d].masterArray = raidsetting.myArrays.myArray[t].arrayID;
      }
    }
    
    // convert to XML string
    String xml = toXML(raidsetting);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseRaidData: " + xml);
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseRaidData: end ...");
    return xml;
  }

  /**
   * This method parses physical disk information from given Raid information string.
   */
  private static PhysicalDisks parsePhysicalData(String physical){
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: start ...");
    
    // create a new object
    PhysicalDisks ref = new PhysicalDisks();
    // initialize the object
    for(int c = 0; c < MAX_CHANNEL ; c++)
      for(int d = 0; d < MAX_PHYSICAL_PER_CHANNEL; d++)
	ref.disks[c][d] = null;

    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: initialize done");

    // fields are separated by whitespace, one disk per line
    // first field is size, fifth field is disk id
    // line end char:
    String EOL = "\n";
    String TOKEN = " \t\n\r\f";

    // scan the string, use RAID Channel as separator
    // once per channel
    for(int c = 0; c < MAX_CHANNEL; c++){
      // Each "RAID Channel n" header becomes "%", so splitting gives the text before the first
      // channel as piece 0, then one piece per channel.
      physical = NetStartUtil.replace(physical, "RAID Channel " + c, "%");
    }

    // parse string into pieces
    String[] pieces = NetStartUtil.split(physical, "%");
    // for each piece, it is a channel

    for(int t = 0; t < pieces.length-1; t++){
      // Piece 0 is the text before the first channel header and is skipped.
      String thisline = pieces[t+1];

      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: get a Channel:\r\n" + thisline);
      // split it into lines
      StringTokenizer strtok = new StringTokenizer(thisline, EOL);

      // process each line to get useful parameters
      while (strtok.hasMoreTokens()){
	thisline = strtok.nextToken();
	NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: get line:\r\n" + thisline);
	StringTokenizer fields = new StringTokenizer(thisline, TOKEN);
        NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: tokens in thisLine: " + fields.countTokens());

        // Lines with fewer than five whitespace fields, such as headers, are ignored.
        if (fields.countTokens() >= 5) {
          try {
            // The channel is the position of the piece, not the number in the text, so channels
            // must appear in order from 0 with no gaps.
            int c = t;
	    String token = fields.nextToken();
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: get token: " + token);
	    // deal with the case of xxxMB
	    if(token.endsWith("MB"))
	      token = token.substring(0, token.length()-2);

            // A size like "8678MB" has its suffix removed above and parses as 8678.
            int s = Integer.parseInt(token);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData(): get a size string " + token + " and size int " + s);
	
	    // skip the next three fields
	    fields.nextToken();
	    fields.nextToken();
	    fields.nextToken();
	    // The fifth field is the disk id, which indexes the channel's slots, so a later line with
	    // the same channel and id replaces an earlier one.
	    token = fields.nextToken();
            int d = Integer.parseInt(token);
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData(): get a ID string " + token + " and ID int " + d);

            ref.disks[c][d] = new PhysicalDisk();
            ref.disks[c][d].channelID = c;
            ref.disks[c][d].physicalID = d;
            ref.disks[c][d].physicalSize = s;
            // A value of -1 means the disk is in no array until parseRaidData links it.
            ref.disks[c][d].masterArray= -1;
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData(): assembled a physical disk");
         
          }
	  catch (NumberFormatException e) {
            // A line that fails to parse is traced and skipped, and the remaining lines are still
            // read.
            NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS,e);
          } 
	  catch (NoSuchElementException e) {
            NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS,e);
          }
        } else {
	    // in case of invalid Raid Info body
            NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: invalid line");
        }
      }
    }
    
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: end ...");
    return ref;
  }


  /**
   * This method parses array information from found array free space.
   */
  private static Arrays parseArrayData(String array){
    // create a new array object
    Arrays ref = new Arrays();
    // initialize the object
    for(int t = 0; t < MAX_ARRAY ; t++)
      ref.myArray[t] = null;

    // the third line of each array lists its disks as channel:disk pairs
    // line end char:
    String EOL = "\n";
    // The colon is a delimiter, so "0:1" reads as channel 0, disk 1.
    String TOKEN = " :\t\n\r\f";

    // scan the string, use Array as separator
    // once per possible array
    for(int c = 0; c < MAX_ARRAY; c++){
      // With the colon, "Array 1:" never matches inside "Array 10:". Only "Array 0:" through
      // "Array 15:" act as separators.
      array = NetStartUtil.replace(array, "Array " + c + ":", "%");
    }

    // parse string into pieces
    String[] pieces = NetStartUtil.split(array, "%");

    // The pieces minus the text before the first array marker give the array count.
    ref.totalArray = pieces.length - 1;
    // for each piece, it is an array
    for(int t = 0; t < ref.totalArray; t++){
      ref.myArray[t] = new Array();
      // The array id is its position in the text, not the number after "Array".
      ref.myArray[t].arrayID = t;
      for(int u = 0; u < MAX_PHYSICAL_PER_ARRAY; u++){
	ref.myArray[t].myDisks[u] = null;
      }

      String thisline = pieces[t+1];

      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseArrayData: get a Array:\r\n" + thisline);
      // split it into lines
      StringTokenizer strtok = new StringTokenizer(thisline, EOL);

      int totaldisk = 0;
      // StringTokenizer skips empty lines, so blank lines do not count toward these three.
      thisline = strtok.nextToken(); // skip the first line
      thisline = strtok.nextToken(); // skip the second line
      thisline = strtok.nextToken(); // this line is what we want
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseArrayData: get disk line:\r\n" + thisline);

      StringTokenizer fields = new StringTokenizer(thisline, TOKEN);
      NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseArrayData: tokens in thisLine: " + fields.countTokens());

      // read channel and disk id pairs until the line ends or a token is not a number
      while (fields.hasMoreTokens()){
        try{
          String token = fields.nextToken();
          // got channel ID
          int c = Integer.parseInt(token);
          NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parseArrayData(): get a channel string " + token + " and channel int " + c);

          token = fields.nextToken();
          // got disk ID
          int d = Integer.parseInt(token);
          NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData(): get a disk string " + token + " and disk int " + d);
	
          // Disks fill slots from 0 upward, and the unused slots stay null.
          ref.myArray[t].myDisks[totaldisk] = new PhysicalDisk();
          ref.myArray[t].myDisks[totaldisk].channelID = c;
          ref.myArray[t].myDisks[totaldisk].physicalID = d;

	  NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData(): add a physical disk to this array: " + totaldisk);
	  totaldisk++;
         }
	 catch (NumberFormatException e) {
           NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS,e);
	   // A non-numeric token ends this array's list, and the pairs read so far are kept.
	   break;
         } 
	 catch (NoSuchElementException e) {
           NetStartUtil.traceException(NetStartDefines.DEBUG_EXEPTIONS,e);
	   // A channel with no disk id after it is dropped.
	   break;
         }  
      }
    }
    
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, parsePhysicalData: end ...");
    return ref;
  }


  /**
   * This method returns an empty logical disk structure;
   * the logical disk string is not parsed.
   */
  private static LogicalDisks parseLogicalData(String logical){
    // All slots stay null and the logical string is not read.
    LogicalDisks ref = new LogicalDisks();
    for(int i = 0; i < MAX_LOGICAL_DISK; i++)
      ref.myLogicalDisks[i] = null;

    return ref;
  }

  /**
   * This method is used to get XML string from given Raid structure.
   */
  private static String toXML(RaidSetting raidsetting){
    StringBuffer buf = new StringBuffer("");

    buf.append("<RaidSetting>");
    // Output is ordered by channel and then disk id, and a disk that belongs to no array shows -1
    // as its array.
    for(int c = 0; c < MAX_CHANNEL ; c++)
      for(int d = 0; d < MAX_PHYSICAL_PER_CHANNEL; d++){
        if(raidsetting.myPhysicalDisks.disks[c][d] != null){
	  buf.append("<Physical>");
	    buf.append("<Channel>");
              buf.append(raidsetting.myPhysicalDisks.disks[c][d].channelID);
	    buf.append("</Channel>");
	    buf.append("<Disk>");
	      buf.append(raidsetting.myPhysicalDisks.disks[c][d].physicalID);
	    buf.append("</Disk>");
	    buf.append("<Size>");
	      buf.append(raidsetting.myPhysicalDisks.disks[c][d].physicalSize);
	    buf.append("</Size>");
	    buf.append("<Array>");
	      buf.append(raidsetting.myPhysicalDisks.disks[c][d].masterArray);
	    buf.append("</Array>");
	  buf.append("</Physical>");
        }
      }
    buf.append("</RaidSetting>");
  
    return buf.toString();
  }

  /**
   * This method generate a valid Raid command line. Return with whole command line.
   * Example:  megarc -addCfg -a0 -R0[0:0,1:1,2:2,3:3] -sz1000
   */
  public static String generateRaidCommand(String[] channelList, String[] diskList, String raidLevel, String sizeMB){
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, generateRaidCommand(): start and params are raidLevel=" + raidLevel + " sizeMB=" + sizeMB);
    StringBuffer buf = new StringBuffer("megarc ");

    // assuming only RAID1, RAID10, RAID5 and RAID0 are allowed
    if(raidLevel.equalsIgnoreCase("raid10")){
      // raid 10
      buf.append("-spanAddCfg -a0 -R10 ");

      // then add each sub array
      for(int t = 0; t < channelList.length/2; t++){
        // Disks are paired in list order into sub-arrays. Four disks give -array0 and -array1, and
        // an odd last disk is left out.
        buf.append("-array");
          buf.append(t);
          buf.append("[");
          buf.append(toNumber(channelList[2*t]));
          buf.append(":");
          buf.append(toNumber(diskList[2*t]));
          buf.append(",");
          buf.append(toNumber(channelList[2*t+1]));
	  buf.append(":");
	  buf.append(toNumber(diskList[2*t+1]));
          buf.append("] ");
      }
      buf.append("-sz");
      buf.append(toNumber(sizeMB));
    }
    else{
      // simple configuration
      buf.append("-addCfg -a0 -R");
      // The level is the last character only, so "raid5" gives 5 and "raid50" gives 0.
      char level = raidLevel.charAt(raidLevel.length() - 1);
      if(level < '0' || level > '9')
        throw new IllegalArgumentException("invalid raid level: " + raidLevel);
      buf.append(level); // this generate 1, 0 or 5
      buf.append("[");        
      for(int t = 0; t < channelList.length; t++){
        buf.append(toNumber(channelList[t]));
	buf.append(":");
	buf.append(toNumber(diskList[t]));
	// A comma goes between pairs and none goes after the last one.
	if(t < channelList.length -1)
	  buf.append(",");
       }
      buf.append("] -sz"); 
      buf.append(toNumber(sizeMB));
    }

    String ret = buf.toString();
    NetStartUtil.trace(NetStartDefines.DEBUG_LOGIC_HELP, "NetStartRaid.java, generateRaidCommand(): end and command is: " + ret);
    return ret;
  }

  /**
   * Converts a channel, disk or size value to its numeric form for the command line.
   */
  private static int toNumber(String value){
    // Surrounding spaces are trimmed, and non-numeric input throws NumberFormatException to the
    // caller, so only integers reach the command line.
    return Integer.parseInt(value.trim());
  }
                                           

  /**
   * Extended variant; only the first four parameters are used and the
   * result is the same as generateRaidCommand.
   */
  public static String generateRaidCommandAdvance(String[] channelList, String[] diskList, String raidLevel, String sizeMB,
  						  String newID, String[] newChannel, String newDisk, String newSize, 
						  String[] updateID, String[] updateSize){
    // The extra parameters play no part in the result.
    return generateRaidCommand(channelList, diskList, raidLevel, sizeMB);
  }



}
