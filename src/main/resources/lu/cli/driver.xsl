<?xml version="1.0" encoding="UTF-8"?>
<!-- percdrvversion: the RAID controllers' drivers and firmware from Ludb (OMA2/DriverInfo,
     PERCFWInfo); ADMIN is true when the user may update them. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/OMA2">
    <xsl:text>Drivers:&#10;</xsl:text>
    <xsl:apply-templates select="DriverInfo//Entry"/>
    <xsl:text>Firmware:&#10;</xsl:text>
    <xsl:apply-templates select="PERCFWInfo//Entry"/>
  </xsl:template>
  <xsl:template match="Entry">
    <xsl:value-of select="concat('  ', @name, ': ', @vendorVersion)"/>
    <xsl:if test="/OMA2/ADMIN = 'true' and @Updateable = 1"> (updateable)</xsl:if>
    <xsl:text>&#10;</xsl:text>
  </xsl:template>
</xsl:stylesheet>
