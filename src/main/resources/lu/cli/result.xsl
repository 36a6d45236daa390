<?xml version="1.0" encoding="UTF-8"?>
<!-- Result of an lu update command (OMA/Result: SMStatus and Message), as text; included by the
     commands' *Rslt.xsl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:for-each select="//Result">
      <xsl:text>Status: </xsl:text><xsl:value-of select="normalize-space(SMStatus)"/>
      <xsl:for-each select=".//Message"><xsl:text> </xsl:text><xsl:value-of select="normalize-space(text())"/></xsl:for-each>
      <xsl:for-each select="Parameter"><xsl:text> </xsl:text><xsl:value-of select="concat(@name, '=', @value)"/></xsl:for-each>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
    <xsl:if test="not(//Result)">No result.</xsl:if>
  </xsl:template>
</xsl:stylesheet>
