<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>About the Remote Access Controller</title></head><body>
      <h1>About the Remote Access Controller</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><td>ProductName</td><td><xsl:value-of select="//RSCIdentificationObj/ProductName"/></td></tr>
        <tr><td>FirmwareVersion</td><td><xsl:value-of select="//RSCIdentificationObj/FirmwareVersion"/></td></tr>
        <tr><td>HardwareVersion</td><td><xsl:value-of select="//RSCIdentificationObj/HardwareVersion"/></td></tr>
        <tr><td>MACAddress</td><td><xsl:value-of select="//RSCIdentificationObj/MACAddress"/></td></tr>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
