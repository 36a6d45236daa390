<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Paging Test</title></head><body>
      <h1>Paging Test</h1>
      <xsl:call-template name="status"/>
      <xsl:if test="//SMStatus = '0'"><p>The test page was sent for user <xsl:value-of select="//OID"/>.</p></xsl:if>
      <p><a href="{$plugin}DRSCGetUserEntry&amp;oid={//OID}">User</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
