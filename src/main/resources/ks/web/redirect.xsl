<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <xsl:for-each select="//KSREDIR">
        <h1>System <xsl:value-of select="SERVTAG"/></h1>
        <xsl:choose>
          <xsl:when test="LAUNCH"><p><a href="{LAUNCH}"><xsl:value-of select="LAUNCH"/></a></p><iframe src="{LAUNCH}" width="100%" height="400"/></xsl:when>
          <xsl:otherwise><p>The system is not ready.</p></xsl:otherwise>
        </xsl:choose>
        <p><xsl:call-template name="link"><xsl:with-param name="u" select="ONBACK"/><xsl:with-param name="text">Back</xsl:with-param></xsl:call-template>
          <xsl:call-template name="link"><xsl:with-param name="u" select="ONCANCEL"/><xsl:with-param name="text">Cancel</xsl:with-param></xsl:call-template></p>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
