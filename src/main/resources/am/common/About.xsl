<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>About</h1><p><xsl:value-of select="//About/Name"/> version <xsl:value-of select="//About/Version"/></p></body></html>
  </xsl:template>
</xsl:stylesheet>
