<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Remote Access Controller Firmware</title></head><body>
      <h1>Remote Access Controller Firmware</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><td>ProductName</td><td><xsl:value-of select="//RSCSummary/ProductName"/></td></tr>
        <tr><td>FirmwareVersion</td><td><xsl:value-of select="//RSCSummary/FirmwareVersion"/></td></tr>
      </table>
      <p>Firmware updates are loaded over TFTP from the address and path set on <a href="{$plugin}DRSCRemoteFeatures">Remote Features</a>.</p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
