<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Storage</h1>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.ControllerWebPlugin">Controllers</a> | <a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.AboutWebPlugin">About</a></p>
      <h2>Enclosures</h2>
      <xsl:call-template name="objects"><xsl:with-param name="rows" select="//Enclosure"/></xsl:call-template>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
