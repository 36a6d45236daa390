<?xml version="1.0" encoding="UTF-8"?>
<!-- The drsc menu: one Component per menu component that the card reports. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml"/>
  <xsl:template match="/">
    <Components>
      <xsl:for-each select="//MenuComp">
        <Component name="{@name}" url="/servlet/DataArea?plugin=com.selnenia.drsc.webplugins.{@plugin}"/>
      </xsl:for-each>
    </Components>
  </xsl:template>
</xsl:stylesheet>
