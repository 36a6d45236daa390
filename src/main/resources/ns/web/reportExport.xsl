<?xml version="1.0"?>
<!-- The server log files and the directory that holds them. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Server Log Files</h2>
      <p>Directory: <xsl:value-of select="//LogPath"/></p>
      <ul><xsl:for-each select="//LogFile"><li><xsl:value-of select="."/></li></xsl:for-each></ul>
      <xsl:if test="not(//LogFile)"><p>No log files.</p></xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
