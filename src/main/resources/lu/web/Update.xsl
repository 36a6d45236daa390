<?xml version="1.0" encoding="UTF-8"?>
<!-- Update summary: the machine (hipda), its BIOS and firmware (hipda), the remote access
     controller's firmware (drsda), RAID controller drivers and firmware (Ludb), new devices
     (nluda), and for an administrator (ADMIN) the update pages the menu components (Ludb and
     nluda) offer. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <xsl:variable name="m" select="//Result[BIOS]"/>
    <html><body>
      <h1>Update Summary</h1>
      <p><xsl:value-of select="//OEMInfo/ProductName"/><xsl:text> </xsl:text><xsl:value-of select="//System/Model"/></p>
      <table>
        <tr><th>Component</th><th>Version</th></tr>
        <xsl:for-each select="//BIOS[Version]"><tr><td>BIOS</td><td><xsl:value-of select="Version"/></td></tr></xsl:for-each>
        <xsl:for-each select="//FirmwareList/Firmware"><tr><td><xsl:value-of select="FWText"/></td><td><xsl:value-of select="Version"/></td></tr></xsl:for-each>
        <xsl:for-each select="//RSCHealth"><tr><td><xsl:value-of select="ProductName"/> Firmware</td><td><xsl:value-of select="FirmwareVersion"/></td></tr></xsl:for-each>
        <xsl:for-each select="//DRAC2//Entry | //DriverInfo//Entry | //ADAPTERS//Entry | //NewDevices/Entry">
          <tr><td><xsl:value-of select="@name"/><xsl:if test="ancestor::DriverInfo"> Driver</xsl:if><xsl:if test="ancestor::ADAPTERS"> Firmware</xsl:if></td>
              <td><xsl:value-of select="@vendorVersion"/></td></tr>
        </xsl:for-each>
      </table>
      <xsl:if test="//ADMIN = 'true'">
        <h2>Updates</h2>
        <ul>
          <xsl:if test="$m/BIOS/Update = 1"><li><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts=BIOS">BIOS</a></li></xsl:if>
          <xsl:if test="$m/Firmware/Update = 1"><li><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts=FW">Firmware</a></li></xsl:if>
          <xsl:if test="$m/RAC/Update = 1"><li><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts=RACFW">RAC Firmware</a></li></xsl:if>
          <xsl:if test="$m/FW_PERC/Update = 1 or $m/DR_PERC/Update = 1"><li><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.PERCUpdateWebPlugin">RAID Controllers</a></li></xsl:if>
          <xsl:for-each select="//NewDevices/Entry[@updateable = 'true']">
            <li><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts={@category}"><xsl:value-of select="@name"/></a></li>
          </xsl:for-each>
        </ul>
      </xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
