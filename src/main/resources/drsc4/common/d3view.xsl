<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Remote Access</title></head><body>
      <h1>Remote Access</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><td>ProductName</td><td><xsl:value-of select="//RSCSummary/ProductName"/></td></tr>
        <tr><td>FirmwareVersion</td><td><xsl:value-of select="//RSCSummary/FirmwareVersion"/></td></tr>
        <tr><td>NICEnable</td><td><xsl:value-of select="//RSCSummary/NICEnable"/></td></tr>
        <tr><td>IPAddress</td><td><xsl:value-of select="//RSCSummary/IPAddress"/></td></tr>
        <tr><td>DialInEnable</td><td><xsl:value-of select="//RSCSummary/DialInEnable"/></td></tr>
        <tr><td>ResetCount</td><td><xsl:value-of select="//RSCSummary/ResetCount"/></td></tr>
      </table>
      <table border="1">
        <tr><td>RHostFloppyTFTPEnable</td><td><xsl:value-of select="//RemoteHostObj/RHostFloppyTFTPEnable"/></td></tr>
        <tr><td>RHostFloppyTFTPIPAddr</td><td><xsl:value-of select="//RemoteHostObj/RHostFloppyTFTPIPAddr"/></td></tr>
        <tr><td>RHostFloppyTFTPPATH</td><td><xsl:value-of select="//RemoteHostObj/RHostFloppyTFTPPATH"/></td></tr>
        <tr><td>RHostFWUpdateTFTPIPAddr</td><td><xsl:value-of select="//RemoteHostObj/RHostFWUpdateTFTPIPAddr"/></td></tr>
        <tr><td>RHostFWUpdateTFTPPath</td><td><xsl:value-of select="//RemoteHostObj/RHostFWUpdateTFTPPath"/></td></tr>
        <tr><td>RHostSMTPEnable</td><td><xsl:value-of select="//RemoteHostObj/RHostSMTPEnable"/></td></tr>
        <tr><td>SMTPAddr</td><td><xsl:value-of select="//RemoteHostObj/SMTPAddr"/></td></tr>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
