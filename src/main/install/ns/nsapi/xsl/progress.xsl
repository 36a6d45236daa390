<?xml version="1.0"?>
<!-- The progress of a system's running action: <SubStatus>percent</SubStatus>, none when it has none. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jxml="http://www.jareva.com/jxml" exclude-result-prefixes="jxml">
  <xsl:import href="common.xsl"/>

  <xsl:template match="jxml:response">
    <Progress><xsl:if test="string(System/Progress)"><SubStatus><xsl:value-of select="System/Progress"/></SubStatus></xsl:if></Progress>
  </xsl:template>
</xsl:stylesheet>
