// Stand-in for the console's command-line plugin base class. Arguments are "name=value" strings;
// the front end (com.selnenia.oma.console.Cli) adds the user's "omausrinfo" and "omausrmask".
package com.selnenia.oma.cliplugins;

import com.selnenia.oma.common.InvalidRequestException;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.db.DataBridgeBroker;

public abstract class AOMACLIPlugin
{
  public abstract int getRequiredUserRights(String[] args);

  public abstract CLIPCmdResponse sendRequest(String[] args) throws InvalidRequestException;

  public abstract void destroyCLIP();

  /** True when the user asked for the command's usage help ("-?"). */
  public boolean isUsageHelp(String[] args)
  {
    for (String arg : args)
      if (arg.equals("-?"))
        return true;
    return false;
  }

  /** The usage help reply: message id and title, rendered by the application's cli stylesheet. */
  public CLIPCmdResponse setRespObjUsageXML(String[] args, int helpMsgId, String title, String xslFile)
  {
    CLIPCmdResponse response = new CLIPCmdResponse();
    response.pDataBuf = "<OMA><UsageHelp><MsgID>" + helpMsgId + "</MsgID><Title>" + title + "</Title></UsageHelp></OMA>";
    response.dataBufType = 21;
    response.pStyleBuf = getXSLDocPath(getClass().getName().split("\\.")[2], "cli", xslFile);
    response.styleBufType = 32;
    response.dataType = 41;
    return response;
  }

  public String getUserInfo(String[] args)
  {
    return getParamValueByName(args, "omausrinfo");
  }

  public int getUserRightsMask(String[] args)
  {
    return Integer.parseInt(getParamValueByName(args, "omausrmask"));
  }

  /** The value of the "name=value" argument, or "" when it is not given. */
  public String getParamValueByName(String[] args, String name)
  {
    for (String arg : args)
      if (arg.startsWith(name + "="))
        return arg.substring(name.length() + 1);
    return "";
  }

  public String getXSLDocPath(String app, String area, String file)
  {
    return new OMACSUtil().getXSLDocPath(null, app, area, file);
  }

  public String sendCmdToDA(String daName, String[] args)
  {
    return DataBridgeBroker.sendCmdToDA(daName, args);
  }
}
