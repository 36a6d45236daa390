<?xml version="1.0"?>
<!-- Error page: the ErrorType, its message (from the reply, else the text the code has for it)
     and its parameters. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Error</h2>
      <xsl:for-each select="//ErrorType">
        <p>Error <xsl:value-of select="."/>:
          <xsl:choose>
            <xsl:when test="normalize-space(../ErrorMessage)"><xsl:value-of select="../ErrorMessage"/></xsl:when>
            <xsl:when test=". = 10010">JXML Connector error.</xsl:when>
            <xsl:when test=". = 10011">JXML Parser error.</xsl:when>
            <xsl:when test=". = 10007">Cannot get free storage ID.</xsl:when>
            <xsl:when test=". = 11017">Destination directory does not exist.</xsl:when>
            <xsl:when test=". = 11018">A system with this service tag already exists.</xsl:when>
            <xsl:when test=". = 11019">The system cannot launch the RAID package.</xsl:when>
            <xsl:when test=". = 11020">The RAID package returned an error.</xsl:when>
            <xsl:when test=". = 11997">Internal error.</xsl:when>
            <xsl:when test=". = 12505">The configuration cannot be saved.</xsl:when>
            <xsl:when test=". = 12508">A configuration with this name already exists.</xsl:when>
            <xsl:when test=". = 12612">The DHCP scope conflicts with another scope.</xsl:when>
            <xsl:when test=". = 12613">A DHCP scope with this name already exists.</xsl:when>
            <xsl:when test=". = 12615">The DHCP scope cannot be deleted.</xsl:when>
            <xsl:when test=". = 12616">The DHCP server cannot be reached.</xsl:when>
            <xsl:otherwise>Unknown error.</xsl:otherwise>
          </xsl:choose>
        </p>
        <xsl:if test="../*[starts-with(name(), 'Param')][normalize-space()]">
          <ul><xsl:for-each select="../*[starts-with(name(), 'Param')][normalize-space()]">
            <li><xsl:value-of select="."/></li></xsl:for-each></ul>
        </xsl:if>
      </xsl:for-each>
      <xsl:if test="not(//ErrorType)"><p>Unknown error.</p></xsl:if>
      <xsl:choose>
        <xsl:when test="//onback"><p><a href="{//onback}">Back</a></p></xsl:when>
        <xsl:otherwise><p><a href="javascript:history.back()">Back</a></p></xsl:otherwise>
      </xsl:choose>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
