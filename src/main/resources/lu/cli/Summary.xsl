<?xml version="1.0" encoding="UTF-8"?>
<!-- summary: the update utility's product summary (OMA: ProductName, Version, Build, Manufacturer, Description). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/OMA">
    <xsl:for-each select="*">
      <xsl:value-of select="concat(name(), ': ', ., '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
