<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Remote Access Controller Summary</title></head><body>
      <h1>Remote Access Controller Summary</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><td>ProductName</td><td><xsl:value-of select="//RSCSummary/ProductName"/></td></tr>
        <tr><td>FirmwareVersion</td><td><xsl:value-of select="//RSCSummary/FirmwareVersion"/></td></tr>
        <tr><td>NICEnable</td><td><xsl:value-of select="//RSCSummary/NICEnable"/></td></tr>
        <tr><td>IPAddress</td><td><xsl:value-of select="//RSCSummary/IPAddress"/></td></tr>
        <tr><td>DialInEnable</td><td><xsl:value-of select="//RSCSummary/DialInEnable"/></td></tr>
        <tr><td>ResetCount</td><td><xsl:value-of select="//RSCSummary/ResetCount"/></td></tr>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
