<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Controller <xsl:value-of select="/OMA/Name"/></h1>
      <xsl:apply-templates select="//Error"/>
      <xsl:for-each select="//ArrayDisks/Channel">
        <h2><xsl:choose>
          <xsl:when test="TYPE = 'ENCLOSURE'"><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.EnclosureInfoWebPlugin&amp;ID={ID}&amp;Name={Name}&amp;ControllerID={/OMA/ID}&amp;ControllerName={/OMA/Name}"><xsl:value-of select="Name"/></a></xsl:when>
          <xsl:otherwise><xsl:value-of select="Name"/></xsl:otherwise>
        </xsl:choose> (<xsl:call-template name="status"><xsl:with-param name="code" select="ObjStatus"/></xsl:call-template>)</h2>
        <xsl:call-template name="objects"><xsl:with-param name="rows" select="Disks/ArrayDisk"/></xsl:call-template>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
