<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Upload a Certificate</title></head><body>
      <h1>Upload a Certificate</h1>
      <xsl:call-template name="status"/>
      <xsl:choose>
        <xsl:when test="//SMStatus = '0'"><p>The certificate was uploaded.</p></xsl:when>
        <xsl:when test="not(//SMStatus)"><p>The certificate was not uploaded.</p></xsl:when>
      </xsl:choose>
      <p><a href="{$plugin}RACCSRView">Certificates</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
