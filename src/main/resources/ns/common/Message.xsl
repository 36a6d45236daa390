<?xml version="1.0"?>
<!-- Static message page; the text comes from the "message" parameter. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="message"/>
  <xsl:template match="/">
    <html><body><h2>Network Install</h2><p><xsl:value-of select="$message"/></p>
    <p><a href="/">Start page</a></p></body></html>
  </xsl:template>
</xsl:stylesheet>
