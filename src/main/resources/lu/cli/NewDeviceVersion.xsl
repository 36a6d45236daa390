<?xml version="1.0" encoding="UTF-8"?>
<!-- newdevicesversion: the new devices from nluda (OMA2/NewDevices/Entry). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:for-each select="//Entry">
      <xsl:value-of select="concat(@name, ' (', @category, '): ', @vendorVersion)"/>
      <xsl:if test="@updateable = 'true'"> (updateable)</xsl:if>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
