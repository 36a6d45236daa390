<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="servtag"/>
  <xsl:template match="/">
    <html><body>
      <h1>System Configuration of <xsl:value-of select="$servtag"/></h1>
      <xsl:if test="not(/*//*[not(*)])"><p>The deployment engine has no configuration of this system.</p></xsl:if>
      <table border="1">
        <xsl:for-each select="/*//*[not(*)]">
          <tr><td><xsl:for-each select="ancestor::*[position() &lt; last()]"><xsl:value-of select="name()"/>/</xsl:for-each><xsl:value-of select="name()"/></td>
            <td><xsl:value-of select="."/></td></tr>
        </xsl:for-each>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin">Back</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
