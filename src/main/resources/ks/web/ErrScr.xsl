<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>Error</h1>
      <p><xsl:value-of select="//ERRMSG"/></p>
      <p><xsl:call-template name="link"><xsl:with-param name="u" select="//ONBACK"/><xsl:with-param name="text">Back</xsl:with-param></xsl:call-template></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
