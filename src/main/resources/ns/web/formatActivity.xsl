<?xml version="1.0"?>
<!-- The exported activity log (a text file): one line per entry, time, kind, user and message. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xpath="xalan://org.apache.xalan.xpath.XPath" exclude-result-prefixes="xpath">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:for-each select="//Activity">
      <xsl:value-of select="concat(xpath:call('ns_convertTime', '1', string(Time)), '&#9;', Type, '&#9;', UserID, '&#9;', Message, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
