<?xml version="1.0" encoding="UTF-8"?>
<!-- newdevicesupdate -?: usage help with the new devices that nluda lists (Help/NewDevices/Entry). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:text>newdevicesupdate path=&lt;file&gt; device=&lt;category&gt;: applies the update package (absolute path of the Update Package file) to the new device of the category.&#10;Categories:&#10;</xsl:text>
    <xsl:for-each select="//Entry"><xsl:value-of select="concat('  ', @category, ': ', @name, '&#10;')"/></xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
