<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Enclosure <xsl:value-of select="Enclosure/@name"/> on <xsl:value-of select="Enclosure/@controllerName"/></h1>
      <xsl:apply-templates select="//Error"/>
      <h2>Fans</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//fans/Fan"/></xsl:call-template>
      <h2>Temperature probes</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//tempprobes/TempProbe"/></xsl:call-template>
      <h2>Power supplies</h2><xsl:call-template name="objects"><xsl:with-param name="rows" select="//powersupplies/PowerSupply"/></xsl:call-template>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
