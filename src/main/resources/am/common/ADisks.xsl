<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Array disks of <xsl:value-of select="//Disks/@disk"/></h1>
      <xsl:apply-templates select="//Error"/>
      <xsl:call-template name="objects"><xsl:with-param name="rows" select="//Disks/ArrayDisk"/></xsl:call-template>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
