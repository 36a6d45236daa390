<?xml version="1.0" encoding="UTF-8"?>
<!-- drac2fwversion: the card's firmware inventory from Ludb (OMA3/DRAC2/Result). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:for-each select="//Entry"><xsl:value-of select="concat(@name, ': ', @vendorVersion, '&#10;')"/></xsl:for-each>
    <xsl:if test="not(//Entry)"><xsl:value-of select="concat('Status: ', normalize-space(//SMStatus), ' ', normalize-space(//Message))"/></xsl:if>
  </xsl:template>
</xsl:stylesheet>
