// Stand-in for the console's command-line reply: the data (XML) and the stylesheet that renders it.
package com.selnenia.oma.cliplugins;

public class CLIPCmdResponse
{
  public String pDataBuf;
  public int dataBufType;
  public String pStyleBuf;
  public int styleBufType;
  public int dataType;
  public int retCode;
}
