<?xml version="1.0"?>
<!-- Shared by the response stylesheets (imported): turns the network start server's JXML reply
     into the XML the ns API and pages read. A server error becomes <Error> with its ErrorType and
     Status -1; records are copied with bare tags (<Tag>value</Tag>, no namespace declarations). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jxml="http://www.jareva.com/jxml" exclude-result-prefixes="jxml">
  <xsl:output method="xml" omit-xml-declaration="yes"/>

  <xsl:template match="/jxml:message">
    <xsl:apply-templates select="jxml:error|jxml:response"/>
  </xsl:template>

  <xsl:template match="jxml:error">
    <Error><xsl:apply-templates select="*" mode="copy"/><Status>-1</Status></Error>
  </xsl:template>

  <xsl:template match="*" mode="copy">
    <xsl:element name="{name()}" namespace="{namespace-uri()}">
      <xsl:copy-of select="@*"/>
      <xsl:apply-templates mode="copy"/>
    </xsl:element>
  </xsl:template>
</xsl:stylesheet>
