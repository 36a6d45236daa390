<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Disk <xsl:value-of select="//Disk/@disk"/></h1>
      <xsl:apply-templates select="//Error"/>
      <h2>Virtual disks</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//vdisks/VirtualDisk"/></xsl:call-template>
      <h2>Volumes</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//volumes/Volume"/></xsl:call-template>
      <h2>Array disks</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//arraydisks/ArrayDisk"/></xsl:call-template>
      <h2>Controllers</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//controllers/arraydisk/Controller"/></xsl:call-template>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
