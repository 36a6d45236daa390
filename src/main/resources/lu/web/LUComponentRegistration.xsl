<?xml version="1.0" encoding="UTF-8"?>
<!-- Menu of the update service: from the menu components of Ludb and nluda (OMA/Result). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml"/>
  <xsl:template match="/">
    <xsl:variable name="m" select="//Result"/>
    <Components>
      <Component name="Update Summary" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.UpdateWebPlugin"/>
      <xsl:if test="$m/BIOS/Update = 1"><Component name="BIOS Update" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts=BIOS"/></xsl:if>
      <xsl:if test="$m/Firmware/Update = 1"><Component name="Firmware Update" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts=FW"/></xsl:if>
      <xsl:if test="$m/RAC/Update = 1"><Component name="RAC Firmware Update" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts=RACFW"/></xsl:if>
      <xsl:if test="$m/FW_PERC/View = 1 or $m/DR_PERC/View = 1"><Component name="RAID Controller Update" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.PERCUpdateWebPlugin"/></xsl:if>
      <xsl:if test="$m/DR_PERC/View = 1"><Component name="OS Drivers" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.OSDriversWebPlugin"/></xsl:if>
      <xsl:for-each select="$m/*[Update = 1 and not(contains('|BIOS|Firmware|RAC|FW_PERC|DR_PERC|', concat('|', name(), '|')))]">
        <Component name="{name()} Update" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkglistWebPlugin&amp;cts={name()}"/>
      </xsl:for-each>
      <Component name="Product" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.SummaryWebPlugin"/>
      <Component name="About" url="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.AboutWebPlugin"/>
    </Components>
  </xsl:template>
</xsl:stylesheet>
