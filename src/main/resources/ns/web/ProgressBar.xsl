<?xml version="1.0"?>
<!-- Progress of the system's running action; refreshes until it is complete. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="param"/>
  <xsl:template match="/">
    <html><head><xsl:if test="//isComplete != 'true'"><meta http-equiv="refresh" content="10"/></xsl:if></head>
    <body><h2>Progress of <xsl:value-of select="$param"/></h2>
      <table border="1" width="300"><tr><td bgcolor="#3366cc" width="{//percent}%"><xsl:value-of select="//percent"/>%</td><td/></tr></table>
      <xsl:if test="//isComplete = 'true'"><p>Complete.</p></xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
