<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Remote Features</title></head><body>
      <h1>Remote Features</h1>
      <xsl:call-template name="status"/>
      <form method="post" action="{$submit}SetRemoteInfo">
        <table>
          <tr><td>Remote floppy boot (TFTP)</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'EnableFloppy'"/><xsl:with-param name="on" select="//RHostFloppyTFTPEnable = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Floppy TFTP server</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'FloppyAddrBox'"/><xsl:with-param name="value" select="//RHostFloppyTFTPIPAddr"/></xsl:call-template></td></tr>
          <tr><td>Floppy image path</td><td><input name="RemoteFloppyTFTPPath" value="{//RHostFloppyTFTPPATH}"/></td></tr>
          <tr><td>Firmware update TFTP server</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'FWAddrBox'"/><xsl:with-param name="value" select="//RHostFWUpdateTFTPIPAddr"/></xsl:call-template></td></tr>
          <tr><td>Firmware image path</td><td><input name="RemoteFirmwareUpdatePath" value="{//RHostFWUpdateTFTPPath}"/></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
