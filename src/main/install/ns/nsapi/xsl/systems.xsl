<?xml version="1.0"?>
<!-- Systems as <SystemGroup><System>...</System></SystemGroup>, each with its UI <Status>
     computed from its status codes by the XPath function ns_getSystemStatus. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jxml="http://www.jareva.com/jxml" xmlns:xpath="xalan://org.apache.xalan.xpath.XPath"
    exclude-result-prefixes="jxml xpath">
  <xsl:import href="common.xsl"/>

  <xsl:template match="jxml:response">
    <SystemGroup><xsl:apply-templates select="System"/></SystemGroup>
  </xsl:template>

  <xsl:template match="System">
    <System>
      <xsl:apply-templates select="*" mode="copy"/>
      <Status><xsl:value-of select="xpath:call('ns_getSystemStatus', string(ServerStatus), string(ServerAssetStatus),
          string(ServerSubStatus), string(SystemType), string(CapturedImageType), string(FirstNic))"/></Status>
    </System>
  </xsl:template>
</xsl:stylesheet>
