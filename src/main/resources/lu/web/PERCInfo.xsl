<?xml version="1.0" encoding="UTF-8"?>
<!-- RAID controllers: drivers (DriverInfo) and firmware (PERCAdaptersInfo) from Ludb, new
     controllers from nluda; an administrator (ADMIN) picks a controller to update. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>RAID Controllers</h1>
      <h2>Drivers</h2>
      <xsl:apply-templates select="//DriverInfo//Entry"><xsl:with-param name="cts" select="'PERCDR'"/></xsl:apply-templates>
      <xsl:if test="//PERCAdaptersInfo">
        <h2>Firmware</h2>
        <xsl:apply-templates select="//PERCAdaptersInfo//Entry"><xsl:with-param name="cts" select="'PERCFW'"/></xsl:apply-templates>
      </xsl:if>
      <xsl:for-each select="//NewDevices/Entry">
        <p><xsl:value-of select="@name"/>: <xsl:value-of select="@vendorVersion"/></p>
      </xsl:for-each>
    </body></html>
  </xsl:template>
  <xsl:template match="Entry">
    <xsl:param name="cts"/>
    <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.lu.webplugins.LURedirectWebPlugin">
      <xsl:value-of select="@name"/>: <xsl:value-of select="@vendorVersion"/>
      <input type="hidden" name="cts" value="{$cts}"/>
      <input type="hidden" name="DeviceID" value="{@DeviceID}"/>
      <input type="hidden" name="SubDeviceID" value="{@SubDeviceID}"/>
      <xsl:if test="//ADMIN = 'true'"><input type="submit" value="Update"/></xsl:if>
    </form>
  </xsl:template>
</xsl:stylesheet>
