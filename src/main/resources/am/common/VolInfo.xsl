<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Volume <xsl:value-of select="//Disks/@volumename"/></h1>
      <xsl:apply-templates select="//Error"/>
      <h2>Disks</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//Disks/Disk"/></xsl:call-template>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
